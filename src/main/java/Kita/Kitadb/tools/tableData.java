/*
 * Fills a JTable whose model is a DefaultTableModel from an SQL query run over sqlControl. The
 * first result column of each row is kept out of the table as that row's key. update clears the
 * model, runs the query, installs a striped renderer and copies the rows in, adding result columns
 * 4 and 5 onto two static sums in auswertung. getKey maps a row position back to its key, and
 * laufendeNummer rewrites one column with running numbers. Keys and model rows are added in the
 * same loop, so key n belongs to model row n.
 */
package Kita.Kitadb.tools;

import Kita.Kitadb.auswertung.dialoge.auswertung;
import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;

public class tableData {
    
    protected sqlControl connection;
    private sqlConstructor sql;
    private String query;
    protected JTable tabelle;
    /**
     * Holds the value of result column 1 for each model row, in the order the rows were added;
     * update empties it before refilling.
     */
    protected Vector keyColum;
    protected String key;
    
    public tableData(JTable table,sqlControl conn) {
        tabelle=table;
        connection=conn;
        sql=new sqlConstructor();
        keyColum=new Vector();
    }

    public void setQuery(String quer) {
        sql.newQuery(quer,true);
    }
        
    public String getQuery() {
        return sql.getQuery();
    }
    
    public void update() {   
        DefaultTableModel model=(DefaultTableModel)tabelle.getModel();
        
        // The row count is read before removing, because removing row 0 that many times empties
        // the model.
        int max_row=model.getRowCount();
        int max_colum=model.getColumnCount(),max_rescolum;
        
        keyColum.removeAllElements();
        //bisherige Einträge löschen
        for (int i=0;i<max_row;i++)
            model.removeRow(0);

        connection.execSQL(sql);
        Color col=Color.white;
        // Renderers for every model column are reinstalled on each update with the even, odd and
        // selected row colours given here.
        setRowColor(Color.decode("#D1ECD1"),Color.decode("#A5DAA5"),Color.decode("#55DD33"));

        //erste Spalte des Returnstatement wird fuer Key genutzt
        max_rescolum=connection.getColumCount();
        // Result column 1 is the key and does not go into the table, so the model needs at least
        // getColumCount()-1 columns; with 5 result columns it needs 4. With fewer, no rows or keys
        // are added, though the query has already run.
        if (max_colum>=max_rescolum-1) {
            Object[] obj=new Object[max_colum];
            while (connection.cursorNext()) {
                for (int i=2;i<=connection.getColumCount();i++) {
                    // Result column i lands in table column i-2, so result column 2 fills column
                    // 0. The same array is reused for every row, and each cell stores white as its
                    // colour.
                    obj[i-2]=new tableObject(connection.getResult(i),col);
                    // Result columns 4 and 5 (table columns 2 and 3) are parsed with
                    // gt.stringToFloat and added onto the static sums, which this method does not
                    // reset.
                    if (i==4)
                        auswertung.nettosumneu+=gt.stringToFloat(connection.getResult(i));
                    if (i==5)
                        auswertung.bruttosumneu+=gt.stringToFloat(connection.getResult(i));
                }
                model.addRow(obj);
                // The key is appended right after its row, so both share the same index.
                keyColum.add(connection.getResult(1));
            }
        }
    }
    
    public void  setKey(String colname) {
        key=colname;
    }

    /**
     * getKey
     * @param pos Position
     * @return Key @pos, "0" wenn nicht vorhanden
     */
    public String getKey(int pos) {
        // Vector.get throws ArrayIndexOutOfBoundsException for a negative or too large position;
        // before any update every position yields "0".
        try {
            return (String) keyColum.get(pos);
        } catch(ArrayIndexOutOfBoundsException e) {
            return "0";
        }
    }

    public void setTable(JTable tab) {
        tabelle = tab;
    }

    /**
     * getKey
     * @param pos Position
     * @param aufrufer wird nicht ausgewertet
     * @return Key @pos, "0" wenn nicht vorhanden
     */
    public String getKey(int pos,String aufrufer) {
        try {
            return (String) keyColum.get(pos);
        }
        catch(ArrayIndexOutOfBoundsException e) {
            return "0";
        }
    }
    
    /**
     * One renderer instance is shared by all columns. It shows each value's toString text in a
     * plain 12-point Dialog font, with white text on the selected colour for selected cells and
     * black text otherwise.
     */
    public void setRowColor(final Color gerade,final Color ungerade,final Color selected) {
        DefaultTableCellRenderer colorRenderer = new DefaultTableCellRenderer() {
            final Font font=new Font("Dialog",Font.PLAIN,12);
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
                try {
                    setFont(font);
                    // A null value (a cell the result left empty) shows as an empty cell.
                    setText(value == null ? "" : value.toString());

                    //Hintergrund Farbe
                    Color bkCol;
                    // row is the view row index, so rows 0, 2, 4 get gerade and rows 1, 3, 5 get
                    // ungerade.
                    if (row % 2 == 0) {
                        bkCol = gerade;
                    } else {
                        bkCol = ungerade;
                    }

                    setForeground(isSelected ? Color.WHITE : Color.BLACK);
                    setBackground(isSelected ? selected : bkCol);
                } catch(NullPointerException e) {
                }
                return(this);
            }
        };
        
        //Tablemodell
        DefaultTableModel model=(DefaultTableModel)tabelle.getModel();
        int max_colum=model.getColumnCount();
        DefaultTableColumnModel tcm=(DefaultTableColumnModel)tabelle.getColumnModel();

        // Only columns present in the model at call time get the renderer; getColumn(c) must exist
        // for each of them.
        for (int c=0;c<max_colum;c++) {
            tcm.getColumn(c).setCellRenderer( colorRenderer );
        }
    }
    
    //speichert Text mit Hintergrundfarbe
    public class tableObject {
        public String value;
        public Color bg_col;
        
        /**
         * Pairs a cell's text with a colour; toString returns the text, which the renderer
         * displays.
         */
        public tableObject(String text,Color col) {
            value=text;
            bg_col=col;
        }
        @Override
        public String toString() {
            return value;
        }
        
    }
    
    //korrigiert die laufende Nummerierung
    public void laufendeNummer(int col,int begin) {
        // Writes i+begin into column col of every view row; with begin 1 and three rows the cells
        // read 1, 2 and 3. The stored keys are left unchanged.
        for (int i=0;i<tabelle.getRowCount();i++) {
            tabelle.setValueAt(new tableObject(""+(i+begin),Color.WHITE), i, col);
        }
    }
    
}
