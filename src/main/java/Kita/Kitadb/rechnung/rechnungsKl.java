package Kita.Kitadb.rechnung;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gdb;

import java.sql.Date;

/**
 * Kopf eines Belegs des Rechnungsmoduls (Tabelle rg_rechnungen): typ "R" Rechnung, "L" Lieferschein,
 * "B" Bestellung. Seine Positionen stehen mit rechnungsid in rg_positionen.
 */
public class rechnungsKl {

    /**
     * Table of the headers. Positions in rg_positionen refer to their id through rechnungsid.
     */
    public static final String DB = "rg_rechnungen";

    public int id;
    public String typ = "R";
    public String anrede = "";
    public String name = "";
    public String anschrift = "";
    public Date datum;
    public float brutto;
    public float netto;
    public String bearbeiter = "";
    public String textOben = "";
    public String textUnten = "";
    public String kontaktnr = "";
    public String nr = "";
    public String context2 = "";
    public int status;

    /** Speichert den Beleg; ein neuer (id 0) erhält dabei seine id. */
    public void saveToDb(sqlControl dbcon) {
        // With id 0 a new row is made. Otherwise all fields below overwrite the row with this id.
        gdb db = new gdb(dbcon, DB, id);
        db.add("typ", typ);
        db.add("anrede", anrede);
        db.add("name", name);
        db.add("anschrift", anschrift);
        // Stored as "yyyy-mm-dd", or null if unset.
        db.add("datum", datum == null ? null : datum.toString());
        // brutto and netto are stored as given; nothing here derives one from the other.
        db.add("brutto", brutto);
        db.add("netto", netto);
        db.add("bearbeiter", bearbeiter);
        db.add("textOben", textOben);
        db.add("textUnten", textUnten);
        db.add("kontaktnr", kontaktnr);
        db.add("nr", nr);
        db.add("context2", context2);
        db.add("status", status);
        db.save();
        id = db.id;
    }
}
