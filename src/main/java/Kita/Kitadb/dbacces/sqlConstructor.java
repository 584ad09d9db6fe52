/*
 * Assembles INSERT and UPDATE statements as text in query, which
 * sqlControl.execSQL(sqlConstructor) reads with getQuery. Values are put in verbatim, so callers
 * pass literals from dbString, dbDate or the boolean overloads. prepInsert or prepUpdate must come
 * first, since they create the builders that the add methods append to.
 */
package Kita.Kitadb.dbacces;

import Kita.Kitadb.tools.Datum;

/**
 * Baut SQL-Anweisungen zusammen: INSERT mit prepInsert/addValues/endInsert,
 * UPDATE mit prepUpdate/addValuesUpdate/endUpdate. Die Werte kommen als fertige SQL-Literale.
 */
public class sqlConstructor {

    private String query = "";
    private String tabelle;
    private StringBuilder spalten;
    private StringBuilder werte;

    public void newQuery(String query, boolean abfrage) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public void prepInsert(String tabelle) {
        this.tabelle = tabelle;
        spalten = new StringBuilder();
        werte = new StringBuilder();
    }

    public void addValues(String spalte, String wert) {
        if (spalten.length() > 0) {
            spalten.append(",");
            werte.append(",");
        }
        spalten.append(spalte);
        werte.append(wert);
    }

    public void addValues(String spalte, boolean wert) {
        addValues(spalte, wert ? "1" : "0");
    }

    public void endInsert() {
        // For example, prepInsert("t"), addValues("a", "1") and addValues("b", true) give INSERT
        // INTO t (a,b) VALUES (1,1).
        query = "INSERT INTO " + tabelle + " (" + spalten + ") VALUES (" + werte + ")";
    }

    public void prepUpdate(String tabelle) {
        this.tabelle = tabelle;
        spalten = new StringBuilder();
    }

    public void addValuesUpdate(String spalte, String wert) {
        if (spalten.length() > 0) {
            spalten.append(",");
        }
        spalten.append(spalte).append("=").append(wert);
    }

    public void addValuesUpdate(String spalte, boolean wert) {
        addValuesUpdate(spalte, wert ? "1" : "0");
    }

    public void endUpdate(String where) {
        // where is inserted as given. After addValuesUpdate("a", "1") and addValuesUpdate("b",
        // "2") on table t, endUpdate("id=5") gives UPDATE t SET a=1,b=2 WHERE id=5.
        query = "UPDATE " + tabelle + " SET " + spalten + " WHERE " + where;
    }

    /** Text als SQL-Literal in Hochkommas, mit maskierten Sonderzeichen. */
    public String dbString(String s) {
        if (s == null) {
            return "NULL";
        }
        // Backslashes are doubled before quotes are escaped. In the reverse order, the backslash
        // added before each quote would be doubled too. For example, it's becomes 'it\'s', and
        // null gives the unquoted keyword NULL.
        return "'" + s.replace("\\", "\\\\").replace("'", "\\'") + "'";
    }

    public String dbDate(Datum d) {
        return dbString(d.toString(2));
    }
}
