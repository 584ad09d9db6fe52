/*
 * Maintains the breed table rassentabelle. A read-only JTable lists each breed with its name and a
 * ja/nein flag, and selecting a row loads that record into the name field and checkbox above it.
 * setDBConnection must run before the list or any button that reads it is used, because it creates
 * the tableData helper and fills the table. After each save or delete, the workSpaceControler
 * given by setManager is asked to refresh the dialogs. The fields isnew and aktuellerassennr
 * together decide whether Save inserts or updates. In send mode, set by modtoRecive, OK or a
 * double click passes the current breed number to the sender and then leaves send mode.
 */
package Kita.Kitadb.dialoge.Hunde;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * Die Rassenliste (Tabelle rassentabelle) mit dem Merker aufliste. Im Sendemodus geht die gewählte
 * Rasse mit Datas("rasse", rassennr) an den anfordernden Dialog.
 */
public class rassenbearbeitungDLG extends javax.swing.JInternalFrame implements comInterf,
        dialogDispet, accesControl {

    /** Creates new form rassenbearbeitungDLG */
    public rassenbearbeitungDLG() {
        initComponents();
        // Every selection change loads the chosen record. The listener can only be added once
        // initComponents has created TB_rassen, and codeSelected reads TD_rassen, which exists
        // only after setDBConnection.
        TB_rassen.getSelectionModel().addListSelectionListener(evt -> codeSelected());
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new javax.swing.JPanel();
        E_name = new javax.swing.JTextField();
        CH_aufliste = new javax.swing.JCheckBox();
        B_neu = new javax.swing.JButton();
        B_speichern = new javax.swing.JButton();
        B_löschen = new javax.swing.JButton();
        B_ok = new javax.swing.JButton();
        B_abbruch = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        TB_rassen = new javax.swing.JTable();

        setClosable(true);
        setIconifiable(true);
        setResizable(true);
        setTitle("Rassen");
        setDefaultCloseOperation(javax.swing.JInternalFrame.HIDE_ON_CLOSE);
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        jPanel1.setPreferredSize(new java.awt.Dimension(470, 110));

        javax.swing.JLabel jLabel1 = new javax.swing.JLabel("Rasse:");
        jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
        jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 15, -1, -1));
        E_name.setToolTipText("Name der Rasse eingeben");
        jPanel1.add(E_name, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 12, 230, -1));
        CH_aufliste.setFont(new java.awt.Font("Dialog", 0, 12));
        CH_aufliste.setText("auf der Liste");
        CH_aufliste.setToolTipText("Rasse in den Auswahllisten zeigen");
        jPanel1.add(CH_aufliste, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 12, -1, -1));

        B_neu.setText("Neu");
        B_neu.addActionListener(e -> B_neuActionPerformed(e));
        jPanel1.add(B_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, 85, 30));
        B_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif")));
        B_speichern.setToolTipText("Speichern");
        B_speichern.addActionListener(e -> B_speichernActionPerformed(e));
        jPanel1.add(B_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 60, 85, 30));
        B_löschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif")));
        B_löschen.setToolTipText("Löschen");
        B_löschen.addActionListener(e -> B_löschenActionPerformed(e));
        jPanel1.add(B_löschen, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 60, 85, 30));
        B_ok.setText("OK");
        B_ok.setToolTipText("Bestätigen");
        B_ok.addActionListener(e -> senden());
        jPanel1.add(B_ok, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 60, 85, 30));
        B_abbruch.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Stop24.gif")));
        B_abbruch.setToolTipText("Abbruch");
        B_abbruch.addActionListener(e -> setVisible(false));
        jPanel1.add(B_abbruch, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 60, 85, 30));
        getContentPane().add(jPanel1, BorderLayout.NORTH);

        // No cell can be edited, so the table is only for choosing, and a double click does not
        // open a cell editor but reaches the mouse listener below.
        TB_rassen.setModel(new DefaultTableModel(new Object[0][], new String[]{"Rasse", "auf Liste"}) {
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        TB_rassen.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                // A double click sends only in send mode; otherwise it just selects the row like a
                // single click.
                if (evt.getClickCount() == 2 && transmit) {
                    senden();
                }
            }
        });
        jScrollPane1.setViewportView(TB_rassen);
        jScrollPane1.setPreferredSize(new java.awt.Dimension(470, 250));
        getContentPane().add(jScrollPane1, BorderLayout.CENTER);
        pack();
    }//GEN-END:initComponents

    /** OK: im Sendemodus geht die gewählte Rasse an den anfordernden Dialog. */
    private void senden() {
        // Outside send mode OK only hides the frame. The value sent is aktuellerassennr, which is
        // "0" until a row is selected or a new breed is saved; after selecting the row with key 5
        // it sends "5". Resetting transmit means a later OK sends nothing until modtoRecive is
        // called again.
        if (transmit) {
            sender.Datas("rasse", aktuellerassennr);
            transmit = false;
        }
        setVisible(false);
    }

    /**
     * Neu writes nothing yet: it only clears the fields and marks the next Save as an insert.
     */
    private void B_neuActionPerformed(ActionEvent evt) {
        isnew = true;
        E_name.setText("");
        CH_aufliste.setSelected(false);
    }

    private void B_speichernActionPerformed(ActionEvent evt) {
        // The new row's generated number is stored and isnew cleared, so pressing Save again
        // updates that same row instead of inserting a second copy. In both branches the checkbox
        // is stored as 1 or 0.
        if (isnew) {
            connection.execSQL("INSERT INTO rassentabelle (name,aufliste) VALUES (?,?)", E_name.getText(),
                    CH_aufliste.isSelected() ? 1 : 0);
            aktuellerassennr = "" + connection.getLastId();
            isnew = false;
        } else {
            connection.execSQL("UPDATE rassentabelle SET name=?,aufliste=? WHERE rassennr=?", E_name.getText(),
                    CH_aufliste.isSelected() ? 1 : 0, aktuellerassennr);
        }
        // Runs after both insert and update so the lists built on rassentabelle show the change.
        manager.updateAll();
    }

    private void B_löschenActionPerformed(ActionEvent evt) {
        // Delete uses the key of the selected table row, not aktuellerassennr, so a breed that was
        // just saved but not selected cannot be deleted.
        if (TB_rassen.getSelectedRow() == -1) {
            JOptionPane.showMessageDialog(this, "Sie haben keinen Datensatz ausgewählt.", "ACHTUNG",
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Only OK deletes; Cancel or closing the question returns another value and leaves the row
        // in place.
        int m = JOptionPane.showConfirmDialog(this, "Wollen Sie diesen Datensatz wirklich Löschen ", "ACHTUNG",
                JOptionPane.OK_CANCEL_OPTION);
        if (m == JOptionPane.OK_OPTION) {
            connection.execSQL("DELETE FROM rassentabelle WHERE rassennr=?", TD_rassen.getKey(TB_rassen.getSelectedRow()));
            manager.updateAll();
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton B_abbruch;
    private javax.swing.JButton B_löschen;
    private javax.swing.JButton B_neu;
    private javax.swing.JButton B_ok;
    private javax.swing.JButton B_speichern;
    private javax.swing.JCheckBox CH_aufliste;
    private javax.swing.JTextField E_name;
    private javax.swing.JTable TB_rassen;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration//GEN-END:variables

    public String getGroup() {
        return "Zucht";
    }

    public int getIndex() {
        return index;
    }

    /**
     * The read flag is not used here; only Save and Delete follow the rights, while Neu, OK and
     * Abbruch stay enabled.
     */
    public void setAcces(boolean read, boolean write, boolean delete) {
        B_speichern.setEnabled(write);
        B_löschen.setEnabled(delete);
    }

    public void setDBConnection(sqlControl dbcon) {
        connection = dbcon;
        // Binds the helper to TB_rassen with rassennr as the row key; the query sorts by name and
        // turns aufliste into the text ja or nein for display.
        TD_rassen = new tableData(TB_rassen, connection);
        TD_rassen.setKey("rassennr");
        TD_rassen.setQuery("select rassennr,name,if(aufliste=1,'ja','nein') from rassentabelle order by name");
        updateDLG();
    }

    public void setIndex(int ind) {
        index = ind;
    }

    public void setManager(workSpaceControler wkspcl) {
        manager = wkspcl;
    }

    /**
     * The key is stored even when no row matches it; in that case the fields keep whatever they
     * showed before.
     */
    public void updateDLG(String schlüssel) {
        aktuellerassennr = schlüssel;
        connection.execSQL("select * from rassentabelle where rassennr=?", schlüssel);
        if (connection.cursorNext()) {
            E_name.setText(connection.getResult("name"));
            CH_aufliste.setSelected(connection.getResultBoolean("aufliste"));
        }
    }

    public void setSender(comInterf send) {
        sender = send;
    }

    /**
     * When the selection is cleared, for example while the list reloads, the count is 0 and
     * nothing is loaded. Choosing a row also ends a pending Neu, so the next Save updates the
     * selected breed.
     */
    public void codeSelected() {
        if (TB_rassen.getSelectedRowCount() != 0) {
            isnew = false;
            updateDLG(TD_rassen.getKey(TB_rassen.getSelectedRow()));
        }
    }

    /**
     * Single selection keeps getSelectedRow pointing at the one row that is loaded or deleted.
     */
    public void updateDLG() {
        TB_rassen.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TD_rassen.update();
    }

    /**
     * Nothing is received here; this dialog only sends.
     */
    public void Datas(String typ, String datas) {
    }

    /**
     * Sets transmit, so the next OK or double click sends the current breed to the dialog set by
     * setSender.
     */
    public void modtoRecive() {
        transmit = true;
    }

    /**
     * Starts true, so Save before any row is chosen inserts a new breed.
     */
    private boolean isnew = true;
    private String aktuellerassennr = "0";
    private boolean transmit = false;
    private tableData TD_rassen;
    private sqlControl connection;
    private workSpaceControler manager;
    private int index;
    private comInterf sender;
}
