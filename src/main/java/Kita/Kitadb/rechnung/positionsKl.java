/*
 * Represents one invoice line in the rg_positionen table, with loading, saving, copying and
 * deleting. Lines are edited as drafts: newly added lines carry STATUS_NEU, lines marked for
 * removal carry STATUS_OBSOLET, and lines of a not yet saved invoice use rechnungsid 0.
 * saveTemporaries attaches the drafts to the saved invoice and can reduce stock first, while
 * deleteTemporariesyFromDb discards them. summenBerechnen derives unit and total prices from
 * either the net or the gross unit price, applying the discount before VAT.
 */
package Kita.Kitadb.rechnung;

import Kita.Kitadb.adress.klassen.warenkatalogKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.gdb;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.verein.klassen.tools;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Vector;

public class positionsKl
{
	public static final String DB = "rg_positionen";
	
	public static final int STATUS_STANDARD = 0;
	/**
	 * Positionen, die noch nicht mit der Rechnung bestaetigt wurden.
	 */
	public static final int STATUS_NEU = 1;
	/**
	 * Positionen, die geloescht werden, wenn man die Rechnung mit Speichern bestaetigt.
	 */
	public static final int STATUS_OBSOLET = 2;
	
	// Modi fuer Summen-Berechnung
	public static final int INPUT_NETTO = 1, INPUT_BRUTTO = 2;
	
	public int id;
	public String posNr = new String();
	public String artikelNr = new String();
	public float menge;
	public String einheit = new String();
	public String bezeichnung = new String();
	/**
	 * The e_ fields are per-unit prices and the g_ fields are totals multiplied by menge, as
	 * summenBerechnen fills them.
	 */
	public float e_netto;
	public float g_netto;
	/**
	 * Percentages are whole numbers, e.g. 19 for 19 %, and are divided by 100 in summenBerechnen.
	 */
	public float mwst_prozent;
	public float rabatt_prozent;
	public float e_brutto;
	public float g_brutto;
	/**
	 * Holds one of the STATUS_ constants.
	 */
	public int status;
	public int rechnungsid;
	
	/**
	 * Creates an unsaved line with quantity 1 and the default VAT rate from the mwst1 setting. Its
	 * number is one above the highest non-obsolete posnr of the invoice.
	 */
	public static positionsKl getNeuePosition(sqlControl dbcon, int rechnungsid)
	{
		
		float standardmwst = gt.stringToFloat(config.getConfig(dbcon, "rg_config", "mwst1", false));
		// Wenn rechnungsid kleiner Null dann zwischenspeichern
		if (rechnungsid < 0) rechnungsid = 0;
		positionsKl p = new positionsKl();
		p.rechnungsid = rechnungsid;
		p.mwst_prozent = standardmwst;
		p.menge = 1.0f;
		/* PosNr */
		dbcon.setQuery("SELECT posnr FROM " + DB + " WHERE rechnungsid=" + rechnungsid
				+ " AND status<>" + STATUS_OBSOLET + " ORDER BY posnr+0 DESC");
		dbcon.execSQL();
		// The first row holds the highest number because posnr+0 sorts numerically. Positions 2, 9
		// and 10 therefore give 11, not the text order that would put 9 first.
		if (dbcon.cursorNext())
		{
			int hoechstePosNr = gt.stringToInt(dbcon.getResult("posnr"));
			hoechstePosNr++;
			
			// If the incremented number is not positive, posNr keeps its empty default.
			if (hoechstePosNr > 0)
			{
				p.posNr = "" + hoechstePosNr;
			}
		} else
		{
			// With no existing lines, this becomes the invoice's first line.
			p.posNr = "1";
		}
		return p;
	}
	
	/**
	 * Writes every field through gdb, then takes gdb's id so later saves of this object address
	 * the same row. copyPositionenByRechnungsId sets id to 0 before calling this in order to write
	 * a new row.
	 */
	public void saveToDb(sqlControl dbcon)
	{
		// Negative invoice ids are stored as 0, the id used for lines of an invoice not yet saved.
		if (rechnungsid < 0) rechnungsid = 0;
		
		gdb db = new gdb(dbcon, DB, id);
		db.add("posNr", posNr);
		db.add("artikelNr", artikelNr);
		db.add("menge", menge);
		db.add("einheit", einheit);
		db.add("bezeichnung", bezeichnung);
		db.add("e_netto", e_netto);
		db.add("g_netto", g_netto);
		db.add("mwst_prozent", mwst_prozent);
		db.add("rabatt_prozent", rabatt_prozent);
		db.add("e_brutto", e_brutto);
		db.add("g_brutto", g_brutto);
		db.add("status", status);
		db.add("rechnungsid", rechnungsid);
		db.save();
		id = db.id;
	}
	
	/**
	 * Returns null when no row matches, because get(0) on an empty list throws and the exception
	 * is caught. Any other failure also gives null.
	 */
	public static positionsKl getFromDbById(sqlControl dbcon, int id)
	{
		try
		{
			return getFromDbByQuery(dbcon, "SELECT * FROM " + DB + " WHERE id=" + id).get(0);
		} catch (Exception e)
		{
			return null;
		}
	}
	
	/**
	 * Leaves out obsolete lines, so the list shows the invoice as it will be after saving.
	 */
	public static ArrayList<positionsKl> getFromDbByIdRechnung(sqlControl dbcon, int idRechnung)
	{
		return getFromDbByQuery(dbcon,
				"SELECT * FROM " + DB + " WHERE rechnungsid=" + idRechnung + " AND status<>"
						+ STATUS_OBSOLET);
	}
	
	/**
	 * Maps every result row to a new object and converts numeric text with gt.stringToFloat, so
	 * the query must return all the columns read here.
	 */
	public static ArrayList<positionsKl> getFromDbByQuery(sqlControl dbcon, String query)
	{
		dbcon.setQuery(query);
		dbcon.execSQL();
		ArrayList<positionsKl> list = new ArrayList<positionsKl>();
		
		while (dbcon.cursorNext())
		{
			positionsKl p = new positionsKl();
			p.id = dbcon.getResultInt("id");
			p.artikelNr = dbcon.getResult("artikelnr");
			p.bezeichnung = dbcon.getResult("bezeichnung");
			p.e_brutto = gt.stringToFloat(dbcon.getResult("e_brutto"));
			p.g_brutto = gt.stringToFloat(dbcon.getResult("g_brutto"));
			p.e_netto = gt.stringToFloat(dbcon.getResult("e_netto"));
			p.g_netto = gt.stringToFloat(dbcon.getResult("g_netto"));
			p.mwst_prozent = gt.stringToFloat(dbcon.getResult("mwst_prozent"));
			p.rabatt_prozent = gt.stringToFloat(dbcon.getResult("rabatt_prozent"));
			p.menge = gt.stringToFloat(dbcon.getResult("menge"));
			p.einheit = dbcon.getResult("einheit");
			p.posNr = dbcon.getResult("posnr");
			p.status = dbcon.getResultInt("status");
			p.rechnungsid = dbcon.getResultInt("rechnungsid");
			list.add(p);
		}
		
		return list;
	}
	
	public static void changeStatus(sqlControl dbcon, int pid, int status)
	{
		dbcon.setQuery("UPDATE " + DB + " SET status=" + status + " WHERE id=" + pid);
		dbcon.execSQL();
	}
	
	public static void deleteFromDb(sqlControl dbcon, int id)
	{
		dbcon.setQuery("DELETE FROM " + DB + " WHERE id=" + id);
		dbcon.execSQL();
	}
	
	public static void deleteFromDbByRechnungsId(sqlControl dbcon, int rid)
	{
		dbcon.setQuery("DELETE FROM " + DB + " WHERE rechnungsid=" + rid);
		dbcon.execSQL();
	}
	
	/**
	 * Copies article number, name, unit, VAT rate and sale price (as net unit price) from a
	 * catalogue entry. No totals are recomputed, so summenBerechnen has to follow.
	 */
	public void warenkatalogKlzuordnen(warenkatalogKl w)
	{
		this.artikelNr = w.artikelnr;
		this.bezeichnung = w.bezeichnung;
		this.einheit = w.einheitString;
		this.mwst_prozent = w.mwst;
		this.e_netto = w.verkaufspreis;
	}
	
	/**
	 * Berechnet die Einzel- und Gesamtpreise der Position aus dem Netto- bzw. Brutto-Einzelpreis.
	 * 
	 * @param input
	 *          INPUT_NETTO oder INPUT_BRUTTO
	 */
	public void summenBerechnen(int input)
	{
		// Any input other than the two INPUT_ constants leaves every field unchanged.
		float e_mwst = 0, e_rabatt = 0;
		if (input == INPUT_NETTO)
		{
			// Rabatt und MWST berechnen
			e_rabatt = e_netto * rabatt_prozent / 100;
			// Net example: e_netto 100, 10 % discount, 19 % VAT, menge 2 gives e_rabatt 10, e_mwst
			// 17.1, g_netto 180, e_brutto 107.1 and g_brutto 214.2. e_netto itself stays the price
			// before discount.
			e_mwst = (e_netto - e_rabatt) * mwst_prozent / 100;
			
			// g_netto is quantity times the net price after the discount, like g_brutto below.
			g_netto = (e_netto - e_rabatt) * menge;
			
			// MWST auf den Netto Preis NACH Rabatt Abzug.
			e_brutto = (e_netto - e_rabatt + e_mwst);
			// summe_pos
			g_brutto = (e_brutto ) * menge;
		} else if (input == INPUT_BRUTTO)
		{
			
			// Gesamtpreis des Brutto Elementes uebernehmen
			g_brutto = e_brutto * menge;
			// MWST aus dem Brutto Preis entfernen
			if (mwst_prozent != 0)
				e_mwst = (e_brutto) - ((e_brutto) / (1 + (mwst_prozent / 100)));
			
			// Rabatt auf den Preis ohne MWST zurueckrechnen
			if (rabatt_prozent != 0)
				e_rabatt = 100 * (e_brutto - e_mwst) / (100 - rabatt_prozent)
						- (e_brutto - e_mwst);
			// Adding the discount back restores the net unit price before discount, so this mode
			// reverses the net mode. With e_brutto 107.1, 19 %, 10 % and menge 2 it gives e_mwst
			// 17.1, e_rabatt 10, e_netto 100, g_netto 180 and g_brutto 214.2, up to float
			// rounding.
			e_netto = e_brutto - e_mwst + e_rabatt;
			// Gesamtpreis berechnen
			g_netto = (e_netto - e_rabatt) * menge;
		}
	}
	
	/**
	 * Deletes matching lines of every invoice, not of one.
	 */
	public static void deleteByStatus(sqlControl dbcon, int status)
	{
		dbcon.setQuery("DELETE FROM " + DB + " WHERE status=" + status);
		dbcon.execSQL();
	}
	
	/**
	 * Discards every draft: all lines of unsaved invoices, all newly added lines of any invoice,
	 * and the obsolete mark, so marked lines count again.
	 */
	public static void deleteTemporariesyFromDb(sqlControl dbcon)
	{
		deleteFromDbByRechnungsId(dbcon, 0);
		deleteByStatus(dbcon, STATUS_NEU);
		dbcon.setQuery("UPDATE " + DB + " SET status=" + STATUS_STANDARD + " WHERE status="
				+ STATUS_OBSOLET);
		dbcon.execSQL();
	}
	
	/**
	 * 
	 * @param dbcon
	 * @param rid
	 * @param vom_lager_abziehen
	 *          Wenn true wird Vorhanden um die Menge der neuen Positionen reduziert.
	 */
	public static void saveTemporaries(sqlControl dbcon, int rid, boolean vom_lager_abziehen)
	{
		// Stock is reduced for every STATUS_NEU line in the table, whatever its invoice. The ids
		// are collected first because getFromDbById runs its own query on the same connection
		// object.
		if (vom_lager_abziehen)
		{
			dbcon.setQuery("SELECT id FROM " + DB + " WHERE status=" + STATUS_NEU);
			dbcon.execSQL();
			Vector<String> positionenIdListe = new Vector<String>();
			while (dbcon.cursorNext())
			{
				positionenIdListe.add(dbcon.getResult("id"));
			}
			
			for (int i = 0; i < positionenIdListe.size(); i++)
			{
				int posId = gt.stringToInt(positionenIdListe.get(i));
				positionsKl p = positionsKl.getFromDbById(dbcon, posId);
				
				if (p != null && !p.artikelNr.isEmpty())
				{
					warenkatalogKl w = warenkatalogKl.getWarenkatalogByArtikelnr(dbcon, p.artikelNr);
					
					if (w != null)
					{
						w.vorhanden -= p.menge;
						
						// Stock never goes below zero, e.g. 3 in stock minus 5 sold leaves 0.
						if (w.vorhanden < 0)
							w.vorhanden = 0;
						
						w.saveArtikel(dbcon);
					}
				}
			}
		}
		
		// zwischengespeicherte Positionen der Rechnung zuordnen
		dbcon.setQuery("UPDATE " + DB + " SET rechnungsid=" + rid + " WHERE rechnungsid=0");
		// Every line with rechnungsid 0 is claimed by this invoice, so drafts of only one unsaved
		// invoice can exist at a time.
		dbcon.execSQL();
		// obsolete Positionen der Rechnung loeschen
		dbcon.setQuery("DELETE FROM " + DB + " WHERE rechnungsid=" + rid + " AND status="
				+ STATUS_OBSOLET);
		dbcon.execSQL();
		// reset status
		dbcon.setQuery("UPDATE " + DB + " SET status=" + STATUS_STANDARD + " WHERE rechnungsid=" + rid);
		// This runs after the delete, otherwise obsolete lines would be turned back to
		// STATUS_STANDARD and kept.
		dbcon.execSQL();
	}
	
	/**
	 * Kopiert die Positionen mit der Id oldRId und schreibt sie mit der Id newRId in die Datenbank
	 */
	public static void copyPositionenByRechnungsId(sqlControl dbcon, int oldRId, int newRId)
	{
		// Lines of every status are copied with their status kept. The ids are collected first
		// because each getFromDbById call runs its own query on the same connection.
		LinkedList<String> posIdList = new LinkedList<String>(); // Liste der ids der Positionen
		
		// Positionen auswählen
		dbcon.setQuery("SELECT id FROM " + DB + " WHERE rechnungsid=" + oldRId);
		dbcon.execSQL();
		while (dbcon.cursorNext())
		{
			posIdList.add(dbcon.getResult("id")); // adden
		}
		
		// Positionen eintragen
		for (int i = 0; i < posIdList.size(); i++)
		{
			int id = gt.stringToInt(posIdList.get(i));
			positionsKl p = positionsKl.getFromDbById(dbcon, id); // Position auslesen
			p.rechnungsid = newRId; // Andere Rechnungsid
			p.id = 0; // Neue speichern
			p.saveToDb(dbcon); // Speichern
		}
	}
	
	/**
	 * Gibt aufgeteilte Bruttobetraege nach Mwst. Saetzen zurueck
	 * 
	 * @param dbcon
	 * @param id
	 *          - Rechnungs-id
	 * @return - Liste mit z.B. [19%, 199.99, 7%, 91.99].
	 */
	public static LinkedList<Double> getMwStSplit(sqlControl dbcon, int id)
	{
		// Produces a flat list that alternates a rate and its gross sum for each distinct VAT
		// rate. Unlike getFromDbByIdRechnung, the sums include lines of every status.
		dbcon.setQuery("SELECT SUM(g_brutto) AS brutto, mwst_prozent FROM rg_positionen WHERE rechnungsid="
				+ id + " GROUP BY mwst_prozent");
		dbcon.execSQL();
		
		LinkedList retList = new LinkedList<Double>();
		
		while (dbcon.cursorNext())
		{
			Double brutto = tools.stringToDouble(dbcon.getResult("brutto"));
			Double mwst_prozent = tools.stringToDouble(dbcon.getResult("mwst_prozent"));
			
			retList.add(mwst_prozent);
			retList.add(brutto);
		}
		return retList;
	}
	
	/**
	 * Sets the same five fields from a catalogue entry as warenkatalogKlzuordnen does.
	 */
	public void setWarenkatalogDaten(warenkatalogKl w)
	{
		this.artikelNr = w.artikelnr;
		this.bezeichnung = w.bezeichnung;
		this.e_netto = w.verkaufspreis;
		this.einheit = w.einheitString;
		this.mwst_prozent = w.mwst;		
	}
	
	/**
	 * TRUE: Wenn der Benutzer Rabatte angegeben hat
	 */
	public static boolean rabattSpalteAktiv(sqlControl dbcon, int rid)
	{
		dbcon.setQuery("SELECT COUNT(id) AS anzahl FROM rg_positionen WHERE rabatt_prozent>0 AND rechnungsid="+rid);
		dbcon.execSQL();
		
		// Counts discounted lines of the invoice of every status. If the count query returns no
		// row, the discount column is shown anyway.
		if(dbcon.cursorNext())
		{
			int c = dbcon.getResultInt("anzahl");
			
			if(c==0)
				return false;
			
			return true;
		}
		else
		{
			// Fehler
			return true;
		}
	}
	
}
