package Kita.Kitadb.tools;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;

import java.util.Vector;

/**
 * Eine Werteliste in einer JComboBox, wie comboalle: die erste Spalte der Tabelle ist der
 * Schlüssel, die zweite der angezeigte Text.
 */
public class comboData extends comboalle {

    private sqlControl connection;
    private sqlConstructor sql;

    public comboData(String table, sqlControl dbcon) {
        super(table, dbcon);
        connection = dbcon;
        sql = new sqlConstructor();
        // The query is fixed at construction. The table must keep the key in column 1 and the text
        // in column 2.
        sql.newQuery("SELECT * FROM " + table, true);
    }

    @Override
    public void updateData() {
        Vector daten = getDatas();
        // The list is emptied before reloading, so repeated calls do not duplicate entries.
        daten.removeAllElements();
        connection.execSQL(sql);
        while (connection.cursorNext()) {
            cDataFeld dat = new cDataFeld();
            dat.ID = connection.getResult(1);
            dat.DATA = connection.getResult(2);
            daten.add(dat);
        }
    }
}
