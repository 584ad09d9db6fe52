/*
 * Loads a catalogue article by its article number and writes its fields back by id. The three
 * float columns are parsed from text with gt.stringToFloat on reading and bound as numbers on
 * writing.
 */
package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;

/** Ein Artikel des Warenkatalogs (Tabelle a_warenkatalog) mit seinem Bestand. */
public class warenkatalogKl {

    public int id;
    public String artikelnr = "";
    public String bezeichnung = "";
    public String einheitString = "";
    public float mwst;
    public float verkaufspreis;
    public float vorhanden;

    /** Der Artikel mit dieser Artikelnummer; null, wenn es ihn nicht gibt. */
    public static warenkatalogKl getWarenkatalogByArtikelnr(sqlControl dbcon, String artikelnr) {
        dbcon.execSQL("SELECT * FROM a_warenkatalog WHERE artikelnr=?", artikelnr);
        // Only the first returned row is read. If several rows share the article number, which one
        // comes back depends on the database.
        if (!dbcon.cursorNext()) {
            return null;
        }
        warenkatalogKl w = new warenkatalogKl();
        w.id = dbcon.getResultInt("id");
        w.artikelnr = dbcon.getResult("artikelnr");
        w.bezeichnung = dbcon.getResult("bezeichnung");
        w.einheitString = dbcon.getResult("einheit");
        w.mwst = gt.stringToFloat(dbcon.getResult("mwst"));
        w.verkaufspreis = gt.stringToFloat(dbcon.getResult("verkaufspreis"));
        w.vorhanden = gt.stringToFloat(dbcon.getResult("vorhanden"));
        return w;
    }

    /**
     * Updates the row whose id this object holds, so the object should come from
     * getWarenkatalogByArtikelnr or have its id set. The article number itself can be changed this
     * way. Nothing is inserted when no row matches.
     */
    public void saveArtikel(sqlControl dbcon) {
        dbcon.execSQL("UPDATE a_warenkatalog SET artikelnr=?, bezeichnung=?, einheit=?, mwst=?, verkaufspreis=?, "
                + "vorhanden=? WHERE id=?", artikelnr, bezeichnung, einheitString, mwst, verkaufspreis, vorhanden, id);
    }
}
