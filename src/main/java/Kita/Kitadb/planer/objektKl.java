package Kita.Kitadb.planer;

import Kita.Kitadb.dbacces.sqlControl;

import java.util.LinkedList;

/** Ein bewachtes Objekt (Tabelle objekte). */
public class objektKl {
    public int id;
    public String onr;
    public String bezeichnung;

    public objektKl() {

    }

    /**
     * Lädt das Objekt mit dieser id. Gibt es keins, bleibt id 0, und die Texte sind
     * "nicht vorhanden" / "-", wie bei tourKl.
     */
    public void getObjektVonDb(sqlControl dbcon, int nr) {
        // An id of 0 or one that does not exist gives the placeholder values below.
        dbcon.execSQL("SELECT onr, bezeichnung FROM objekte WHERE id=?", nr);
        if (dbcon.cursorNext()) {
            this.id = nr;
            this.onr = dbcon.getResult("onr");
            this.bezeichnung = dbcon.getResult("bezeichnung");
        } else {
            this.id = 0;
            this.onr = "-";
            this.bezeichnung = "nicht vorhanden";
        }
    }

    /**
     * A raw list of objektKl, sorted by onr. An empty table gives an empty list.
     */
    public LinkedList getAlleObjekte(sqlControl dbcon) {
        LinkedList retList = new LinkedList();
        dbcon.setQuery("SELECT id, onr, bezeichnung FROM objekte ORDER BY onr");
        dbcon.execSQL();
        while (dbcon.cursorNext()) {
            // Each row becomes a new instance; this object is not changed.
            objektKl ok = new objektKl();
            ok.id = dbcon.getResultInt("id");
            ok.onr = dbcon.getResult("onr");
            ok.bezeichnung = dbcon.getResult("bezeichnung");
            retList.add(ok);
        }
        return retList;
    }
}
