/*
 * Shows the a_adressen rows in a table ordered by name and lets the user insert, update and delete
 * them through four text fields. Selecting a row reads that row again by its key and fills the
 * fields. Each change runs one statement on the shared sqlControl and then calls
 * manager.updateAll(). After modtoRecive the OK button is visible, and OK or a double-click hides
 * the window and passes the selected key to the sender with Datas("adresse", key). setDBConnection
 * must be called before the table is used, because the selection handler and the buttons need
 * dbcon and TD_adressen.
 */
package Kita.Kitadb.adress.dialoge;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Das Adressregister: Adressen anlegen, ändern, löschen. Im Sendemodus (openDialogToSend) gibt ein
 * Doppelklick oder "OK" den Schlüssel der gewählten Adresse mit Datas("adresse", id) an den Sender.
 */
public class eingabeDLG extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {

    /**
     * Shared connection. Each execSQL on it closes the result of the previous statement, so a row
     * must be read out before the next call.
     */
    private sqlControl dbcon;
    private workSpaceControler manager;
    private comInterf sender;
    /**
     * Maps table rows to their id values and is replaced on every updateDLG().
     */
    private tableData TD_adressen;
    /**
     * Position number kept for the workspace manager through setIndex and getIndex; nothing else
     * here reads it.
     */
    private int index;

    /** Creates new form eingabeDLG */
    public eingabeDLG() {
        initComponents();
        // With single selection, getSelectedRow names the one row that the fields, update, delete
        // and OK refer to.
        TB_adressen.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TB_adressen.getSelectionModel().addListSelectionListener(evt -> {
            // Adjusting events are skipped, so a mouse drag over the rows loads the fields once,
            // for the row where it ends.
            if (!evt.getValueIsAdjusting()) {
                rowSelected();
            }
        });
    }

    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        TB_adressen = new javax.swing.JTable();
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        e_name = new javax.swing.JTextField();
        e_strasse = new javax.swing.JTextField();
        e_plz = new javax.swing.JTextField();
        e_ort = new javax.swing.JTextField();
        B_neu = new javax.swing.JButton();
        B_speichern = new javax.swing.JButton();
        B_loeschen = new javax.swing.JButton();
        B_ok = new javax.swing.JButton();

        setClosable(true);
        setResizable(true);
        setTitle("Adressen");
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.BorderLayout());

        // Cells are read-only, so edits go through the fields below. The four headers match the
        // four columns after id in the query of updateDLG().
        TB_adressen.setModel(new javax.swing.table.DefaultTableModel(new Object[][]{},
                new String[]{"Name", "Straße", "PLZ", "Ort"}) {
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        TB_adressen.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TB_adressenMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(TB_adressen);
        jScrollPane1.setPreferredSize(new java.awt.Dimension(480, 200));
        getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel1.setLayout(new AbsoluteLayout());
        jPanel1.setPreferredSize(new java.awt.Dimension(500, 110));
        jLabel1.setText("Name");
        jPanel1.add(jLabel1, new AbsoluteConstraints(10, 10, -1, 20));
        jPanel1.add(e_name, new AbsoluteConstraints(80, 10, 220, -1));
        jLabel2.setText("Straße");
        jPanel1.add(jLabel2, new AbsoluteConstraints(10, 35, -1, 20));
        jPanel1.add(e_strasse, new AbsoluteConstraints(80, 35, 220, -1));
        jLabel3.setText("PLZ / Ort");
        jPanel1.add(jLabel3, new AbsoluteConstraints(10, 60, -1, 20));
        jPanel1.add(e_plz, new AbsoluteConstraints(80, 60, 60, -1));
        jPanel1.add(e_ort, new AbsoluteConstraints(145, 60, 155, -1));

        B_neu.setText("neu anlegen");
        B_neu.addActionListener(evt -> B_neuActionPerformed());
        jPanel1.add(B_neu, new AbsoluteConstraints(315, 10, 175, -1));
        B_speichern.setText("Änderungen speichern");
        B_speichern.addActionListener(evt -> B_speichernActionPerformed());
        jPanel1.add(B_speichern, new AbsoluteConstraints(315, 35, 175, -1));
        B_loeschen.setText("Löschen");
        B_loeschen.addActionListener(evt -> B_loeschenActionPerformed());
        jPanel1.add(B_loeschen, new AbsoluteConstraints(315, 60, 175, -1));
        B_ok.setText("OK");
        // Stays hidden until modtoRecive(). Its visibility also serves as the send-mode flag
        // tested on double-click.
        B_ok.setVisible(false);
        B_ok.addActionListener(evt -> B_okActionPerformed());
        jPanel1.add(B_ok, new AbsoluteConstraints(315, 85, 175, -1));
        getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

        pack();
    }

    private void rowSelected() {
        int sel = TB_adressen.getSelectedRow();
        // The selected row is -1 when the selection is cleared, for example when the table is
        // reloaded. The fields then keep their last text.
        if (sel < 0) {
            return;
        }
        // The row is read again by key instead of from the table cells, so the fields show the
        // values now stored in the table.
        dbcon.execSQL("SELECT * FROM a_adressen WHERE id=?", TD_adressen.getKey(sel));
        if (dbcon.cursorNext()) {
            e_name.setText(dbcon.getResult("name"));
            e_strasse.setText(dbcon.getResult("strasse"));
            e_plz.setText(dbcon.getResult("plz"));
            e_ort.setText(dbcon.getResult("ort"));
        }
    }

    private void B_neuActionPerformed() {
        // Inserts whatever the fields hold, empty strings included. No row needs to be selected,
        // so editing a loaded address and pressing this button creates a copy.
        dbcon.execSQL("INSERT INTO a_adressen (name, strasse, plz, ort) VALUES (?, ?, ?, ?)",
                e_name.getText(), e_strasse.getText(), e_plz.getText(), e_ort.getText());
        manager.updateAll();
    }

    private void B_speichernActionPerformed() {
        int sel = TB_adressen.getSelectedRow();
        if (sel < 0) {
            JOptionPane.showMessageDialog(this, "Wählen Sie eine Adresse aus.");
            return;
        }
        // The key comes from the selected row, while the values come from the fields, which may
        // have been edited since that row was loaded.
        dbcon.execSQL("UPDATE a_adressen SET name=?, strasse=?, plz=?, ort=? WHERE id=?", e_name.getText(),
                e_strasse.getText(), e_plz.getText(), e_ort.getText(), TD_adressen.getKey(sel));
        manager.updateAll();
    }

    private void B_loeschenActionPerformed() {
        int sel = TB_adressen.getSelectedRow();
        if (sel < 0) {
            JOptionPane.showMessageDialog(this, "Wählen Sie eine Adresse aus.");
            return;
        }
        // Runs at once, without a confirmation question.
        dbcon.execSQL("DELETE FROM a_adressen WHERE id=?", TD_adressen.getKey(sel));
        manager.updateAll();
    }

    private void TB_adressenMouseClicked(java.awt.event.MouseEvent evt) {
        // A double-click acts only in send mode and is otherwise ignored.
        if (evt.getClickCount() == 2 && B_ok.isVisible()) {
            B_okActionPerformed();
        }
    }

    /** Sendet die gewählte Adresse und verlässt den Sendemodus. */
    private void B_okActionPerformed() {
        int sel = TB_adressen.getSelectedRow();
        if (sel < 0) {
            JOptionPane.showMessageDialog(this, "Wählen Sie eine Adresse aus.");
            return;
        }
        // Send mode ends and the window is hidden before the key is handed over. sender must have
        // been set with setSender before this runs.
        B_ok.setVisible(false);
        setVisible(false);
        sender.Datas("adresse", TD_adressen.getKey(sel));
    }

    public String getGroup() {
        return "Adressen";
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int ind) {
        index = ind;
    }

    public void setManager(workSpaceControler wkspcl) {
        manager = wkspcl;
    }

    public void setDBConnection(sqlControl dbcon) {
        this.dbcon = dbcon;
        // Fills the table as soon as a connection arrives.
        updateDLG();
    }

    public void updateDLG() {
        // A fresh tableData is bound to the current connection each time, so a replaced connection
        // is picked up.
        TD_adressen = new tableData(TB_adressen, dbcon);
        TD_adressen.setQuery("SELECT id, name, strasse, plz, ort FROM a_adressen ORDER BY name");
        TD_adressen.setKey("id");
        TD_adressen.update();
    }

    public void updateDLG(String id) {
    }

    public void setSender(comInterf send) {
        sender = send;
    }

    public void modtoRecive() {
        // Only shows OK. The key goes out when OK is pressed or a row is double-clicked.
        B_ok.setVisible(true);
    }

    public void Datas(String typ, String datas) {
    }

    public void init() {
    }

    public void setAcces(boolean read, boolean write, boolean delete) {
        // write governs inserting and saving, and delete governs the delete button. OK and row
        // selection stay available.
        B_neu.setEnabled(write);
        B_speichern.setEnabled(write);
        B_loeschen.setEnabled(delete);
    }

    private javax.swing.JButton B_loeschen;
    private javax.swing.JButton B_neu;
    private javax.swing.JButton B_ok;
    private javax.swing.JButton B_speichern;
    private javax.swing.JTable TB_adressen;
    private javax.swing.JTextField e_name;
    private javax.swing.JTextField e_ort;
    private javax.swing.JTextField e_plz;
    private javax.swing.JTextField e_strasse;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
}
