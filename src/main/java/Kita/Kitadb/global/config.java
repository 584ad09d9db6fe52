package Kita.Kitadb.global;

import Kita.Kitadb.dbacces.sqlControl;

/**
 * Einstellungen in Tabellen mit den Spalten FELD (Schlüssel), WERT und BESCHREIBUNG,
 * z.B. global_version und rg_config.
 */
public class config {

    /** Der Wert zu feld; fehlt er, null (wennFehltNull) oder "". */
    public static String getConfig(sqlControl dbcon, String tabelle, String feld, boolean wennFehltNull) {
        // Only feld is bound. tabelle goes into the SQL text as given.
        dbcon.execSQL("SELECT WERT FROM " + tabelle + " WHERE FELD=?", feld);
        if (dbcon.cursorNext()) {
            return dbcon.getResult("WERT");
        }
        // null lets callers tell a missing field from an empty one.
        return wennFehltNull ? null : "";
    }

    public static void setConfig(sqlControl dbcon, String tabelle, String feld, String wert, String beschreibung) {
        // REPLACE overwrites an existing row only if FELD is a unique key. Otherwise each call
        // adds a row.
        dbcon.execSQL("REPLACE INTO " + tabelle + " (FELD, WERT, BESCHREIBUNG) VALUES (?, ?, ?)",
                feld, wert, beschreibung);
    }

    public static void setConfigBoolean(sqlControl dbcon, String tabelle, String feld, boolean wert, String beschreibung) {
        // Stored as "1" or "0".
        setConfig(dbcon, tabelle, feld, wert ? "1" : "0", beschreibung);
    }
}
