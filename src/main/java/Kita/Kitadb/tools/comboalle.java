/*
 * Fills a Swing combo box from a database table. updateData runs the stored query and keeps each
 * row's first column as its key and its tiername column as display text; writeToCombo then copies
 * those texts into the box. getKey and setCombo map between the box's selected index and a key.
 * Both rely on the box listing the vector's entries in the same order, so writeToCombo should
 * follow each updateData, while lastindex carries the selection across refills.
 */
package Kita.Kitadb.tools;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class comboalle {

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
    public comboalle(String table) {
        this.tabele = table;
        sql = new sqlConstructor();
        sql.newQuery("SELECT * FROM " + table, true);
        this.comdatas = new Vector();
    }

    public comboalle(String table, sqlControl dbcon) {
        this.connection = dbcon;
        this.tabele = table;
        sql = new sqlConstructor();
        sql.newQuery("SELECT " + feld + " FROM " + tabele, true);
        this.comdatas = new Vector();
    }

    /**
     * Clears the vector first, so an empty result leaves it empty. The key is whatever column the
     * SELECT lists first, so a field list from setField should start with the key column and
     * include tiername.
     */
    public void updateData() {
        comdatas.removeAllElements();
        connection.execSQL(sql);
        while (connection.cursorNext()) {
            dat = new cDataFeld();
            dat.ID = connection.getResult(1);
            dat.DATA = connection.getResult("tiername");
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
        // Remembers the resulting selection so the next refill restores the same position; an
        // index past the end of the refilled list (an appended item, or a shrunk list) is skipped.
        lastindex = cbox.getSelectedIndex();
    }

    /**
     * Walks the vector to the selected position and returns that entry's key. With no selection
     * (index -1) or an index past the vector's end it returns "-1"; for example, selection 2
     * returns the third row's ID.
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
     * Each stored ID is parsed as an int, so a non-numeric ID throws NumberFormatException. If no
     * ID equals key, the box keeps its current selection, and that selection is saved to
     * lastindex.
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
     * Rebuilds the query from scratch, dropping any text appended by setWehre.
     */
    public void setField(String feld) {
        this.feld = feld;
        sql.newQuery("SELECT " + feld + " FROM " + tabele, true);
    }

    /**
     * Appends raw text to the current query, so the text needs its own leading space and keyword;
     * calling this twice appends twice.
     */
    public void setWehre(String where) {
        sql.newQuery(sql.getQuery() + where, true);
    }
}
