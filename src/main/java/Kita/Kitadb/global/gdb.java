package Kita.Kitadb.global;

import Kita.Kitadb.dbacces.sqlControl;

import java.util.ArrayList;

/**
 * Schreibt eine Zeile: mit id 0 als neue Zeile (id ist danach der neue Schlüssel),
 * sonst als Änderung der Zeile mit dieser id.
 */
public class gdb {

    public int id;
    private final sqlControl dbcon;
    private final String tabelle;
    private final ArrayList<String> spalten = new ArrayList<String>();
    private final ArrayList<Object> werte = new ArrayList<Object>();

    public gdb(sqlControl dbcon, String tabelle, int id) {
        this.dbcon = dbcon;
        this.tabelle = tabelle;
        this.id = id;
    }

    public void add(String spalte, String wert) {
        spalten.add(spalte);
        werte.add(wert);
    }

    public void add(String spalte, float wert) {
        spalten.add(spalte);
        werte.add(wert);
    }

    public void add(String spalte, int wert) {
        spalten.add(spalte);
        werte.add(wert);
    }

    public void save() {
        // Example: columns name and ort give "name=?, ort=?". At least one add is needed before
        // save.
        String liste = String.join("=?, ", spalten) + "=?";
        if (id == 0) {
            // INSERT … SET is MySQL syntax.
            dbcon.execSQL("INSERT INTO " + tabelle + " SET " + liste, werte.toArray());
            // With the new id in place, a second save updates this row.
            id = dbcon.getLastId();
        } else {
            // id fills the WHERE placeholder and is removed afterwards, so werte matches spalten
            // again for the next save.
            werte.add(id);
            dbcon.execSQL("UPDATE " + tabelle + " SET " + liste + " WHERE id=?", werte.toArray());
            werte.remove(werte.size() - 1);
        }
    }

    /** Löscht die Zeilen von tabelle, die where erfüllen; where null löscht alle. */
    public static void deleteFromDb(sqlControl dbcon, String tabelle, String where) {
        // where is inserted as SQL text, without the WHERE keyword.
        dbcon.setQuery("DELETE FROM " + tabelle + (where == null ? "" : " WHERE " + where));
        dbcon.execSQL();
    }
}
