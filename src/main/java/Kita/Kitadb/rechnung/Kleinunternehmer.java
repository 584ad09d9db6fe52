/*
 * Decides whether the business is a tax-exempt small business. It reads the Kleinunternehmer row
 * of rg_config and, if the row is absent, asks the user and stores the answer. On that first run a
 * taxable user is also asked whether invoice totals start from net or gross prices, and this is
 * saved as the nettorechnung setting. The answer is cached in a static field until reset deletes
 * the row and clears the cache, so the next call asks again.
 */
package Kita.Kitadb.rechnung;

import Kita.Kitadb.adress.klassen.tools;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.config;
import Kita.Kitadb.kitamain;

import Tools.Dialoge.OptionsDialog;

public class Kleinunternehmer
{
	
	private static final String IDENT = "Kleinunternehmer";
	private static Boolean isKleinunternehmer = null;
	
	/**
	 * 
	 * @return true wenn Kleinunternehmer
	 */
	public static boolean isKleinunternehmer()
	{
		// The answer is cached until reset(), which deletes the row and clears this cache.
		if (isKleinunternehmer == null)
		{
			String val = config.getConfig(kitamain.getDbCon(), "rg_config", IDENT, true);
			
			// A missing row starts the dialog. The answer is stored as "1" or "0" so later runs
			// read it instead of asking.
			if (val == null)
			{
				// Existiert nicht, ueber Dialog abfragen
				isKleinunternehmer = frageKleinunternehmer();
				
				if (isKleinunternehmer)
				{
					val = "1";
				} else
				{
					val = "0";
				}
				
				config.setConfig(kitamain.getDbCon(), "rg_config", IDENT, val, IDENT);
				
				// Wenn nicht Kleinunternehmer, Netto oder Brutto abfragen
				if (!isKleinunternehmer)
				{
					// The net-or-gross question is asked only when the exemption answer comes from
					// the dialog and is negative.
					boolean netto = frageNettorechnung();
					
					config.setConfigBoolean(kitamain.getDbCon(), "rg_config",
							"nettorechnung", netto,
							"Summenberechnung Nettorechnung");
				}
			}
			else
			{
				// Only a stored value parsing to 1 means exempt, and every other value counts as
				// taxable.
				int valInt = tools.stringToInt(val);
				
				isKleinunternehmer = (valInt == 1);
			}
		}
		
		return isKleinunternehmer;
	}
	
	private static boolean frageKleinunternehmer()
	{
		String frage = "Sind Sie umsatzsteuerpflichtig oder Kleinunternehmer?"
				+ "\n\nHinweis: Sie können diese Auswahl auch später ändern unter Rechnungswesen -> Einstellungen.";
		
		OptionsDialog d = new OptionsDialog("Umsatzsteuerpflichtig?", frage, 1);
		
		d.addOption(0, "USt.-pflichtig", "umsatzsteuerpflichtiges Unternehmen");
		d.addOption(1, "Kleinunternehmer", "von der Umsatzsteuerpflicht befreiter Kleinunternehmer");
		
		// Option 1 means exempt, and any other return value of the dialog counts as taxable.
		int sel = d.open();
		
		return (sel == 1);
	}
	
	/**
	 * Gibt true zurueck wenn auf Basis der Netto-Preise gerechnet werden soll. Oder false wenn auf
	 * Basis von Brutto gerechnet werden soll.
	 */
	private static boolean frageNettorechnung()
	{
		String frage = "Wählen Sie einen Rechenweg zur Berechnung der Rechnungssummen aus."
				+ "\n\nHinweis: Sie können diese Auswahl auch später ändern unter Rechnungswesen -> "
				+ "Einstellungen.";
		
		OptionsDialog d = new OptionsDialog("Rechenweg zur Summen-Berechnung", frage, 1);
		
		d.addOption(0, "Netto-Basis", "Wenn Sie überwiegend auf Basis von Nettopreisen arbeiten.\n"
				+ "Rechenweg: Zunächst werden die Nettobeträge der Positionen addiert. Zu dieser "
				+ "Netto-Summe wird dann der MwSt.-Anteil addiert, um den Endbetrag zu erhalten.");
		d.addOption(1, "Brutto-Basis", "Wenn Sie überwiegend auf Basis von Bruttopreisen arbeiten.\n"
				+ "Rechenweg: Zunächst werden die Bruttobeträge der Positionen addiert. Von diesem Gesamtbetrag "
				+ "wird dann der MwSt.-Anteil abgezogen, um die Netto-Zwischensumme zu erhalten.");
		
		// Only option 0 selects net-based totals, and any other return value selects gross.
		int sel = d.open();
		
		return (sel == 0); // true -> Netto-Basis, false => Brutto-Basis
	}
	
	public static void reset()
	{
		String sql = "DELETE FROM rg_config WHERE FELD='" + IDENT + "'";
		sqlControl dbcon = kitamain.getDbCon();
		
		dbcon.setQuery(sql);
		dbcon.execSQL();
		// Clearing the cache is needed as well, otherwise the old answer would still be returned
		// after the row is gone.
		isKleinunternehmer = null;
	}
}
