/*
 * Fills a Swing combo box from a table's rows. updateData keeps each row's first column as key and
 * its name column as text; writeToCombo copies the texts into the box. getKey and setCombo
 * translate between the selected index and a key by position, so writeToCombo should follow each
 * updateData to keep box and vector aligned. lastindex keeps the selection across refills.
 */
package Kita.Kitadb.tools;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class comborasse {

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
    public comborasse(String table) {
        this.tabele = table;
        sql = new sqlConstructor();
        sql.newQuery("SELECT * FROM " + table + " where aufliste=1", true);
        this.comdatas = new Vector();
    }

    /**
     * This query selects every row, with no aufliste filter, until setField rebuilds it with that
     * filter.
     */
    public comborasse(String table, sqlControl dbcon) {
        this.connection = dbcon;
        this.tabele = table;
        sql = new sqlConstructor();
        sql.newQuery("SELECT " + feld + " FROM " + tabele, true);
        this.comdatas = new Vector();
    }

    /**
     * Clears the vector first, so an empty result leaves it empty. The first selected column is
     * the key, so a field list from setField must start with it and include name.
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
     * beyond the vector.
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
     * IDs are parsed as ints, so a non-numeric ID throws NumberFormatException. If no ID equals
     * key, the selection stays and is recorded in lastindex.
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
     * Rebuilds the query with the aufliste=1 filter, discarding text added by setWehre.
     */
    public void setField(String feld) {
        this.feld = feld;
        sql.newQuery("SELECT " + feld + " FROM " + tabele + " where aufliste=1", true);
    }

    /**
     * Appends raw text to the current query. After the aufliste filter the text must start with a
     * space and AND, but after the unfiltered two-argument query it needs its own WHERE.
     */
    public void setWehre(String where) {
        sql.newQuery(sql.getQuery() + where, true);
    }
}
