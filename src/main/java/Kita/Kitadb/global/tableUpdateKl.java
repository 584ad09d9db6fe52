/*
 * Keeps the database schema and data in step with what the program expects. update() reads the ids
 * of finished updates from the global_update table, creating that table when the query yields no
 * result set. It then runs each numbered update method whose id is missing, in ascending order;
 * each method issues its SQL statements and then records its id through updateDone.
 * checkConsistence deletes positions whose invoice row no longer exists. The import methods copy
 * old invoice, delivery-note and order rows with their positions into rechnungsKl and positionsKl
 * records, then empty the old tables, all through the one sqlControl passed in.
 */
package Kita.Kitadb.global;

import Kita.Kitadb.adress.klassen.getFromDb;
import Kita.Kitadb.adress.klassen.positionKl;
import Kita.Kitadb.adress.klassen.rechnungKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.rechnung.positionsKl;
import Kita.Kitadb.rechnung.rechnungsKl;

import java.util.ArrayList;
import java.util.LinkedList;

public class tableUpdateKl {

	/**
	 * Name of the table holding one row per finished update id; update() creates it with a single
	 * auto-increment id column.
	 */
	private static final String DB = "global_update";
	
	/*
	 * Prüft, ob es bei der Rechnungstabelle Positionen gibt, deren Rechnungsid
	 * nicht in der Rechnungstabelle vorhanden ist. Wenn ja, werden diese Positionen gelöscht.
	 * => keine Positionen in der Datenbank, deren Rechnungen nicht mehr vorhanden sind
	 * returnwert gibt an, ob überhaupt Positionen gelöscht wurden
	 */
	public static boolean checkConsistence(sqlControl dbcon)
	{
		int counter = 0;
		dbcon.setQuery("SELECT DISTINCT(rechnungsid) FROM a_positionen");
		dbcon.execSQL();
		// All ids are read into the list first, since every later query in the loop goes through
		// the same dbcon and its cursor.
		LinkedList rechnungsidList = new LinkedList();
		while(dbcon.cursorNext())
		{
			rechnungsidList.add(dbcon.getResult("rechnungsid"));
		}
		for(int i=0;i<rechnungsidList.size();i++)
		{
			// The cast relies on getResult returning a String for the rechnungsid column.
			String rid = (String)rechnungsidList.get(i);
			dbcon.setQuery("SELECT id FROM a_rechnung WHERE id="+rid);
			dbcon.execSQL();
			if(!dbcon.cursorNext())//rechnungen nicht gefunden
			{
				dbcon.setQuery("DELETE FROM a_positionen WHERE rechnungsid="+rid);
				dbcon.execSQL();
				// counter counts invoice ids whose positions were deleted, not rows; e.g.
				// positions for ids 3 and 7 with only invoice 3 present delete the positions of 7,
				// counter becomes 1 and the method returns true.
				counter++;
			}
		}
		if(counter==0)
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	/* Wenn es keine Tabelle der durchgeführten updates gibt, wird
	 * diese angelegt; danach werden alle noch nicht erledigten updates ausgeführt
	 */
	public static void update(sqlControl dbcon) {
		
		//check table
		String query = "SELECT id FROM "+DB;
		dbcon.setQuery(query);
		dbcon.execSQL();
		// A null result set is taken as a sign that the table is missing, so it is created and the
		// same select is run again.
		if(dbcon.getResultSet()==null)
		{
			//table erstellen
			dbcon.setQuery("CREATE TABLE "+DB+" (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY);");
			dbcon.execSQL();
			dbcon.setQuery(query);
			dbcon.execSQL();
		}
		
		//für alle durchlaufen, die nicht in Liste der erledigten, Methode ausführen
		boolean updateAll = false;
		// If the select still yields no result set, done stays empty and updateAll forces every
		// update to run.
		if(dbcon.getResultSet()==null) {
			updateAll = true;
		}
		ArrayList<Integer> done = new ArrayList<Integer>();
		while(dbcon.cursorNext())
		{
			done.add(dbcon.getResultInt("id"));
		}
		
		//updates durchführen
		
		if(!done.contains(1)||updateAll)
		{
			u01EmailConfig(dbcon);
		}
		if(!done.contains(2)||updateAll)
		{
			u02FinanzAmt(dbcon);
		}
		if(!done.contains(3)||updateAll)
		{
			u03FloatToDecimal(dbcon);
		}
		if(!done.contains(4)||updateAll)
		{
			u04Mitarbeiter(dbcon);
		}
	}
	
	/**
	 * Records the id in the update table so later update() calls skip it; callers invoke it after
	 * issuing their statements, whose outcome is not inspected.
	 */
	private static void updateDone(sqlControl dbcon, int id) {
		dbcon.setQuery("INSERT INTO "+DB+" (ID) VALUES ("+id+")");
		dbcon.execSQL();
		System.err.println("Update done: "+id);
	}
	
	/**
	 * Adds the five SMTP settings columns to global_config; only the password column may stay
	 * null.
	 */
	private static void u01EmailConfig(sqlControl dbcon) {
		performSQLquery(dbcon,"ALTER TABLE global_config ADD COLUMN email_smtpserver VARCHAR(200) NOT NULL");
		performSQLquery(dbcon,"ALTER TABLE global_config ADD COLUMN email_smtpport INTEGER NOT NULL;");
		performSQLquery(dbcon,"ALTER TABLE global_config ADD COLUMN email_smtplogin VARCHAR(100) NOT NULL;");
		performSQLquery(dbcon,"ALTER TABLE global_config ADD COLUMN email_smtppwd VARCHAR(100);");
		performSQLquery(dbcon,"ALTER TABLE global_config ADD COLUMN email_smtpauth INTEGER NOT NULL;");
		
		updateDone(dbcon,1);
	}
	
	private static void performSQLquery(sqlControl dbcon, String query) {
		dbcon.setQuery(query);
		dbcon.execSQL();
	}

	private static void u02FinanzAmt(sqlControl dbcon) {
		dbcon.setQuery("ALTER TABLE s_stammdaten MODIFY finanzamt text");
		dbcon.execSQL();
		
		updateDone(dbcon, 2);
	}

	/**
	 * Empties the update table, so the next update() run finds no recorded ids and executes every
	 * update again.
	 */
	private static void resetAllUpdateStatus(sqlControl dbcon) {
		dbcon.setQuery("DELETE FROM "+DB);
		dbcon.execSQL();
	}
	
	
	
	/*Update der Rechnungen und Lieferscheine auf neue Tabellenstruktur
	 */
	public static int importNeuesRechnungsmodul(sqlControl dbcon)
	{
		// Invoices are imported before delivery notes; the returned total is the number of
		// documents imported by both, positions not counted.
		getFromDb get = new getFromDb();
		int counter =0;
		counter += importRechnungen(dbcon,get);
		counter += importLieferscheine(dbcon,get);
		return counter;
	}
	/**
	 * Copies every old a_rechnung row into a rechnungsKl of type R together with its a_positionen
	 * rows and returns how many invoices were saved; e.g. three old invoices, one with brutto 0,
	 * give 2.
	 */
	private static int importRechnungen(sqlControl dbcon,getFromDb get)
	{
		int counter=0;
		String table = "a_rechnung";
		String postable = "a_positionen";
		//alle rechnungen mit positionen importieren
		LinkedList rechnungsIdList =gt.getIdListFromDb(dbcon, table , "");
		
		for(int i=0;i<rechnungsIdList.size();i++)
		{
			int id = (Integer)rechnungsIdList.get(i);
			rechnungKl rOld = get.getRechnungById(dbcon, id);
			rechnungsKl rNew = new rechnungsKl();
			rNew.typ="R";
			rNew.anrede=rOld.anrede;
			rNew.name=gt.getErsteZeileString(rOld.empfaenger);
			rNew.anschrift=gt.getRestZeilenString(rOld.empfaenger);
			rNew.datum=rOld.datum;
			rNew.brutto=rOld.betragBrutto;
			rNew.netto=rOld.betragNetto;
			rNew.bearbeiter=rOld.bearbeiter;
			rNew.textOben=rOld.text;
			rNew.textUnten=rOld.text2;
			rNew.kontaktnr=rOld.kundennr;
			rNew.nr=rOld.rechnungsnr;
			// steuernr goes to context2; after it, old status 1, 2, 3, 4, 5 map to 1, 2, 6, 3, 4,
			// and any other value leaves rNew.status as rechnungsKl sets it.
			rNew.context2=rOld.steuernr;
			//status:
			if(rOld.status==1)rNew.status=1;
			else if(rOld.status==2)rNew.status=2;
			else if(rOld.status==3)rNew.status=6;
			else if(rOld.status==4)rNew.status=3;
			else if(rOld.status==5)rNew.status=4;
			
			//rechnung abspeichern!
			if(rNew.brutto==0)continue; // ohne Betrag weder Rechnung noch Positionen
			// Invoices with brutto 0 were skipped just above and are not counted; since both old
			// tables are emptied afterwards, they are not kept anywhere. Saving comes before the
			// positions because each position takes rNew.id.
			rNew.saveToDb(dbcon);
			
			//positionen für rechnung suchen und importieren:
			LinkedList positionsIdList =gt.getIdListFromDb(dbcon, postable , "WHERE rechnungsid="+rOld.id);	
			for(int j=0;j<positionsIdList.size();j++)
			{
				//positionen auslesen
				int pid = (Integer)positionsIdList.get(j);
				positionKl pOld = get.getPositionById(dbcon, pid);
				//positionen importieren
				positionsKl pNew = new positionsKl();
				pNew.artikelNr=pOld.artikelnr;
				pNew.bezeichnung=pOld.artikel;
				pNew.e_brutto=pOld.einzelpreis;
				pNew.e_netto=pOld.einzelpreisN;
				pNew.g_brutto=pOld.gesamtpreis;
				pNew.g_netto=pOld.gesamtpreisN;
				pNew.mwst_prozent=pOld.mwstProzent;
				pNew.menge=pOld.menge;
				pNew.einheit=pOld.einheit;
				pNew.posNr=pOld.pos;
				pNew.rechnungsid=rNew.id;
				pNew.saveToDb(dbcon);
			}
			
			counter++;
		}
		//alte raus
		gdb.deleteFromDb(dbcon, table, null);
		// Together with the line above, empties both old tables once every invoice has been
		// copied.
		gdb.deleteFromDb(dbcon, postable, null);
		
		return counter;
	}
	/**
	 * Same flow as importRechnungen for a_lieferschein and a_lieferpos with type L, linked by
	 * lieferid; amounts, status and tax number are not copied, no row is skipped, and positions
	 * carry no prices.
	 */
	private static int importLieferscheine(sqlControl dbcon,getFromDb get)
	{
		int counter=0;
		String table = "a_lieferschein";
		String postable = "a_lieferpos";
		//alle lieferscheine mit positionen importieren
		LinkedList lieferscheinIdList = gt.getIdListFromDb(dbcon, table , "");
		
		for(int i=0;i<lieferscheinIdList.size();i++)
		{
			int id = (Integer)lieferscheinIdList.get(i);
			rechnungKl rOld = get.getLieferscheinById(dbcon, id);
			rechnungsKl rNew = new rechnungsKl();
			rNew.typ="L";
			rNew.anrede=rOld.anrede;
			rNew.name=gt.getErsteZeileString(rOld.empfaenger);
			rNew.anschrift=gt.getRestZeilenString(rOld.empfaenger);
			rNew.datum=rOld.datum;
			rNew.bearbeiter=rOld.bearbeiter;
			rNew.textOben=rOld.text;
			rNew.textUnten=rOld.text2;
			rNew.kontaktnr=rOld.kundennr;
			rNew.nr=rOld.rechnungsnr;
			//lieferschein abspeichern!
			rNew.saveToDb(dbcon);
						
			//positionen für lieferschein suchen und importieren:
			LinkedList positionsIdList =gt.getIdListFromDb(dbcon, postable , "WHERE lieferid="+rOld.id);	
			for(int j=0;j<positionsIdList.size();j++)
			{
				//positionen auslesen
				int pid = (Integer)positionsIdList.get(j);
				positionKl pOld = get.getLieferscheinPositionById(dbcon, pid);
				//positionen importieren
				positionsKl pNew = new positionsKl();
				pNew.artikelNr=pOld.artikelnr;
				pNew.bezeichnung=pOld.artikel;
				pNew.menge=pOld.menge;
				pNew.einheit=pOld.einheit;
				pNew.posNr=pOld.pos;
				pNew.rechnungsid=rNew.id;
				pNew.saveToDb(dbcon);
			}
			
			counter++;
		}
		gdb.deleteFromDb(dbcon, table, null);
		gdb.deleteFromDb(dbcon, postable, null);
		
		return counter;
	}

	/**
	 * Same flow for a_bestellung and a_bestellpos with type B, linked by bestellid, also copying
	 * no prices onto positions.
	 */
	private static int importBestellungen(sqlControl dbcon,getFromDb get)
	{
		int counter=0;
		String table = "a_bestellung";
		String postable = "a_bestellpos";
		//alle bestellungen mit positionen importieren
		LinkedList bestellungsIdList = gt.getIdListFromDb(dbcon, table , "");
		
		for(int i=0;i<bestellungsIdList.size();i++)
		{
			int id = (Integer)bestellungsIdList.get(i);
			rechnungKl rOld = get.getBestellungById(dbcon, id);
			rechnungsKl rNew = new rechnungsKl();
			rNew.typ="B";
			rNew.anrede=rOld.anrede;
			rNew.name=gt.getErsteZeileString(rOld.empfaenger);
			rNew.anschrift=gt.getRestZeilenString(rOld.empfaenger);
			rNew.datum=rOld.datum;
			rNew.bearbeiter=rOld.bearbeiter;
			rNew.textOben=rOld.text;
			rNew.textUnten=rOld.text2;
			rNew.kontaktnr=rOld.kundennr;
			rNew.nr=rOld.rechnungsnr;
			//bestellung abspeichern!
			rNew.saveToDb(dbcon);
						
			//positionen für bestellung suchen und importieren:
			LinkedList positionsIdList =gt.getIdListFromDb(dbcon, postable , "WHERE bestellid="+rOld.id);	
			for(int j=0;j<positionsIdList.size();j++)
			{
				//positionen auslesen
				int pid = (Integer)positionsIdList.get(j);
				positionKl pOld = get.getBestellPositionById(dbcon, pid);
				//positionen importieren
				positionsKl pNew = new positionsKl();
				pNew.artikelNr=pOld.artikelnr;
				pNew.bezeichnung=pOld.artikel;
				pNew.menge=pOld.menge;
				pNew.einheit=pOld.einheit;
				pNew.posNr=pOld.pos;
				pNew.rechnungsid=rNew.id;
				pNew.saveToDb(dbcon);
			}
			
			counter++;
		}
		gdb.deleteFromDb(dbcon, table, null);
		gdb.deleteFromDb(dbcon, postable, null);
		
		return counter;
	}
	
	/**
	 * Turns money columns of the k_ tables into decimal(9,2), holding values up to 9999999.99 with
	 * exact cents.
	 */
	private static void u03FloatToDecimal(sqlControl dbcon) {
		performSQLquery(dbcon, "ALTER TABLE k_buchungen modify netto decimal(9,2);");
		performSQLquery(dbcon, "ALTER TABLE k_buchungen modify mwst decimal(9,2);");
		performSQLquery(dbcon, "ALTER TABLE k_buchungskonten modify tmpeinnahmen decimal(9,2);");
		performSQLquery(dbcon, "ALTER TABLE k_buchungskonten modify tmpausgaben decimal(9,2);");
		performSQLquery(dbcon, "ALTER TABLE k_buchungskonten modify tmpeinmwst decimal(9,2);");
		performSQLquery(dbcon, "ALTER TABLE k_buchungskonten modify tmpausmwst decimal(9,2);");
		performSQLquery(dbcon, "ALTER TABLE k_temp_kontoauszug modify betrag decimal(9,2);");
		performSQLquery(dbcon, "ALTER TABLE k_umbuchung modify betrag decimal(9,2);");
		performSQLquery(dbcon, "ALTER TABLE k_bestandskonten modify startstand decimal(9,2);");
		performSQLquery(dbcon, "ALTER TABLE k_bestandskonten modify tmpstand decimal(9,2);");
		performSQLquery(dbcon, "ALTER TABLE k_verbindlichkeiten modify betrag decimal(9,2);");
		performSQLquery(dbcon, "ALTER TABLE k_verbindlichkeiten modify mwst decimal(9,2);");
		
		// Rows with id 0 are removed before id becomes the primary key, since several such rows
		// would collide; the key is added before AUTO_INCREMENT, which MySQL allows only on an
		// indexed column.
		performSQLquery(dbcon, "DELETE FROM k_verbindlichkeiten WHERE id=0");
		performSQLquery(dbcon, "ALTER TABLE k_verbindlichkeiten modify id INT UNSIGNED NOT NULL");
		performSQLquery(dbcon, "ALTER TABLE k_verbindlichkeiten  ADD PRIMARY KEY (id)");
		performSQLquery(dbcon, "ALTER TABLE k_verbindlichkeiten modify id INT AUTO_INCREMENT");
		performSQLquery(dbcon, "ALTER TABLE k_verbindlichkeiten modify datum DATE");
		performSQLquery(dbcon, "ALTER TABLE k_verbindlichkeiten modify statusdatum DATE");
		
		// brutto gets decimal(8,2), at most 999999.99, one digit fewer than the other amounts.
		performSQLquery(dbcon, "ALTER TABLE k_buchungen modify brutto decimal(8,2)");
		
		updateDone(dbcon, 3);
	}
	
	private static void u04Mitarbeiter(sqlControl dbcon) {
		// soll becomes decimal(6,3), at most 999.999; bic and iban are added as nullable columns.
		performSQLquery(dbcon, "ALTER TABLE a_mitarbeiter modify soll decimal(6,3);");
		performSQLquery(dbcon, "ALTER TABLE a_mitarbeiter ADD COLUMN bic VARCHAR(50);");
		performSQLquery(dbcon, "ALTER TABLE a_mitarbeiter ADD COLUMN iban VARCHAR(50);");
		
		updateDone(dbcon, 4);
	}
}
