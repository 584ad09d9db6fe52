/*
 * Fills a Swing combo box with name-ordered rows of a table, limited to geschlecht 'männlich' and
 * nachzucht 0. updateData keeps each row's first column as key and its name column as text;
 * writeToCombo copies the texts into the box. getKey and setCombo map the selected index to and
 * from a key by position, so the box must list the vector in the same order, which means calling
 * writeToCombo after each updateData. lastindex keeps the selection across refills.
 */
package Kita.Kitadb.tools;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class combomann {

    private sqlControl connection;
    private Vector comdatas;
    private sqlConstructor sql;
    private cDataFeld dat;
    private String feld = "*";
    private String tabele;
    private int lastindex = -1;

    /**
     * Leaves connection null, so setDbConnection must be called before updateData.
     */
    public combomann(String table) {
        this.tabele = table;
        sql = new sqlConstructor();
        // The filter already holds a WHERE and ORDER BY; text added by setWehre goes before ORDER BY,
        // so it must start with AND or a similar continuation.
        sql.newQuery("SELECT * FROM " + table + " where geschlecht='männlich' and nachzucht=0 order by name", true);
        this.comdatas = new Vector();
    }

    public combomann(String table, sqlControl dbcon) {
        this.connection = dbcon;
        this.tabele = table;
        sql = new sqlConstructor();
        sql.newQuery("SELECT " + feld + " FROM " + tabele + " where geschlecht='männlich' and nachzucht=0 order by name", true);
        this.comdatas = new Vector();
    }

    /**
     * Clears the vector first, so an empty result leaves it empty. The first selected column
     * becomes the key, so a field list from setField must start with it and include name.
     */
    public void updateData() {
        comdatas.removeAllElements();
        connection.execSQL(sql);
        while (connection.cursorNext()) {
            dat = new cDataFeld();
            dat.ID = connection.getResult(1);
            dat.DATA = connection.getResult("name");
            comdatas.add(dat);
        }
    }

    public void setDataChannge(JComboBox cbox) {
        lastindex = cbox.getSelectedIndex();
    }

    public void setDbConnection(sqlControl dbcon) {
        this.connection = dbcon;
    }

    public Vector getDatas() {
        return this.comdatas;
    }

    public void writeToCombo(JComboBox cbox) {
        cbox.removeAllItems();
        DefaultComboBoxModel model = (DefaultComboBoxModel) cbox.getModel();
        Iterator dataIterator = comdatas.iterator();
        while (dataIterator.hasNext()) {
            cDataFeld dat = (cDataFeld) dataIterator.next();
            model.addElement(dat.DATA);
        }
        if (lastindex >= 0 && lastindex < cbox.getItemCount()) {
            cbox.setSelectedIndex(lastindex);
        }
        // Remembers the resulting selection so the next refill restores the same position.
        lastindex = cbox.getSelectedIndex();
    }

    /**
     * Returns the key at the selected position, or "-1" with no selection (index -1) or an index
     * past the vector. For example, selecting the first item returns the first row's ID.
     */
    public String getKey(JComboBox cbox) {
        int i = 0;
        DefaultComboBoxModel model = (DefaultComboBoxModel) cbox.getModel();
        int indexof = cbox.getSelectedIndex();
        Iterator dataIterator = comdatas.iterator();
        while (dataIterator.hasNext()) {
            cDataFeld dat = (cDataFeld) dataIterator.next();
            if (i == indexof) {
                return dat.ID;
            }
            i++;
        }
        return "-1";
    }

    /**
     * IDs are parsed as ints, so a non-numeric ID throws NumberFormatException. If no ID matches,
     * the box keeps its selection, which lastindex then records.
     */
    public void setCombo(int key, JComboBox combo) {
        int i = 0;
        Integer equ = new Integer(0);
        Iterator dataIterator = comdatas.iterator();
        while (dataIterator.hasNext()) {
            cDataFeld dat = (cDataFeld) dataIterator.next();
            equ = Integer.parseInt(dat.ID);
            if (key == equ) {
                combo.setSelectedIndex(i);
                break;
            }
            i++;
        }
        lastindex = combo.getSelectedIndex();
    }

    /**
     * Rebuilds the whole query with the fixed filter and ordering, dropping any condition added by
     * setWehre.
     */
    public void setField(String feld) {
        this.feld = feld;
        sql.newQuery("SELECT " + feld + " FROM " + tabele + " where geschlecht='männlich' and nachzucht=0 order by name", true);
    }

    /**
     * The replace puts the text in front of each occurrence of " order by name", so the added
     * condition lands inside the WHERE clause; a second call inserts a second condition.
     */
    public void setWehre(String where) {
        sql.newQuery(sql.getQuery().replace(" order by name", where + " order by name"), true);
    }
}
