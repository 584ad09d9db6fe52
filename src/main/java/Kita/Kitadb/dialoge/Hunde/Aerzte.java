/*
 * An internal frame for browsing, searching, editing, inserting and deleting rows of the ärzte
 * table, and the sprechzeiten rows tied to the doctor currently loaded. setDBConnection must run
 * before the frame is used, because it creates the tableData and comboData helpers that the
 * selection listeners, suchen and updateDLG all depend on. Selecting a doctor row sets
 * aktuellearztnr and loads the detail fields and that doctor's sprechzeiten. Selecting a
 * sprechzeiten row sets aktuellesprechnr and fills the time fields. The flags isnew and isnew2
 * decide whether each save button inserts or updates, and every write ends with
 * manager.updateAll().
 */
package Kita.Kitadb.dialoge.Hunde;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.dialoge.tableCustom;
import Kita.Kitadb.dialoge.zubehoer.MailSendModul;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.tools.comboData;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.tools.searchConstructor;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionListener;

/**
 * As a comInterf, another dialog can register itself through setSender and get the chosen doctor
 * key back through Datas. As an accesControl, it has its save and delete buttons switched on or
 * off by setAcces.
 */
public class Aerzte extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {


    /**
     * The shared field sql is created here and serves the delete and load queries. The two save
     * handlers build their own local instance instead.
     */
    public Aerzte() {

        // initComponents has to come first, because every statement below dereferences widgets
        // that it creates.
        initComponents();

        sql = new sqlConstructor();

        // The listener fires on every selection change. codeSelected itself ignores events where
        // no row is selected.
        TB_ärzte.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {

                codeSelected();
            }
        });

        TB_sprechzeiten.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {

                sprechzeitenSelected();

            }
        });

        // The designer model is replaced with an empty one, so that only the labels written by
        // search below appear in the column chooser.
        CB_colname.setModel(new DefaultComboBoxModel());

        search = new searchConstructor("   ");
        // Each pair links a column of the ärzte query to the label shown in CB_colname. suchen
        // later hands the chosen combo item back to search.
        search.addToColTrans("name", "Name des Arztes");
        search.addToColTrans("straße", "Straße");
        search.addToColTrans("plz", "PLZ");
        search.addToColTrans("ort", "Ort");

        search.writeToCombo(CB_colname);

        // Only the ESCAPE binding below ever triggers this action in this class. The other values
        // put on it are descriptive properties.
        Action action = new AbstractAction("Action Name") {
            {
                putValue(SHORT_DESCRIPTION, "Tool Tip Text");
                putValue(LONG_DESCRIPTION, "Context-Sensitive Help Text");
                putValue(SMALL_ICON, new ImageIcon("icon.gif"));
                putValue(MNEMONIC_KEY, new Integer('A'));
                putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke("control F2"));
            }

            public void actionPerformed(ActionEvent evt) {

                setEscapeseq();
            }
        };
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes ESC work while focus sits in any child of the
        // frame. The input map and the action map are linked by the same key, the action's NAME
        // value "Action Name".
        this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("ESCAPE"),
                action.getValue(Action.NAME));
        this.getActionMap().put(action.getValue(Action.NAME), action);
    }

    private void setEscapeseq() {
        // The frame is hidden, not disposed, which matches HIDE_ON_CLOSE. Its fields, selection
        // and loaded data therefore survive until it is shown again.
        this.setVisible(false);
    }

    /**
     * buttonGroup1 holds both radio buttons and RB_like starts selected, so exactly one of the two
     * branches runs. Each branch begins a fresh where clause, adds the condition for the chosen
     * column and the text typed in E_search, and appends the ordering.
     */
    private void suchen() {

        if (RB_like.isSelected()) {
            search.newWhere("  ");
            search.addLike((String) CB_colname.getSelectedItem(), E_search.getText());
            search.addVerknuepfung("order by name,straße,plz,ort");
        }

        if (RB_soundex.isSelected()) {
            search.newWhere("  ");
            search.addSoundex((String) CB_colname.getSelectedItem(), E_search.getText());
            search.addVerknuepfung("order by name,straße,plz,ort");
        }

        // The ordering is carried inside the getWhere() text, because addVerknuepfung appended it
        // to the where clause. TD_ärzte only exists after setDBConnection, so a search before that
        // call fails.
        TD_ärzte.setQuery(" select arztnr,name,straße,plz,ort from ärzte " + search.getWhere());
        TD_ärzte.update();

    }

    /**
     * Builds the widget tree. The outer scroll pane holds jPanel4, whose north is a tab pane with
     * the detail form ("Ärzte") and the search panel ("Suche"). Its center is a second tab pane
     * with the doctor list and the sprechzeiten editor. Every button and field listener is routed
     * to a handler method further down.
     */
    private void initComponents() { //GEN-BEGIN:initComponents

        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jPanel4 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jTabbedPane2 = new javax.swing.JTabbedPane();
        jPanel5 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        TB_ärzte = new javax.swing.JTable();
        jPanel6 = new javax.swing.JPanel();
        jPanel8 = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        TB_sprechzeiten = new javax.swing.JTable();
        jPanel9 = new javax.swing.JPanel();
        CB_wochentag = new javax.swing.JComboBox();
        jLabel10 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jButton8 = new javax.swing.JButton();
        B_speichern1 = new javax.swing.JButton();
        B_löschen1 = new javax.swing.JButton();
        B_neu2 = new javax.swing.JButton();
        jLabel11 = new javax.swing.JLabel();
        E_von = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        E_bis = new javax.swing.JTextField();
        jLabel15 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        E_undvon = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        E_undbis = new javax.swing.JTextField();
        jLabel20 = new javax.swing.JLabel();
        jLabel21 = new javax.swing.JLabel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel10 = new javax.swing.JPanel();
        jPanel11 = new javax.swing.JPanel();
        jPanel13 = new javax.swing.JPanel();
        jPanel15 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        E_mail = new javax.swing.JTextField();
        E_funk = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        E_fax = new javax.swing.JTextField();
        E_telefon = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        E_plz = new javax.swing.JTextField();
        E_ort = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        E_strasse = new javax.swing.JTextField();
        E_name = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jPanel14 = new javax.swing.JPanel();
        jPanel16 = new javax.swing.JPanel();
        jPanel17 = new javax.swing.JPanel();
        jScrollPane5 = new javax.swing.JScrollPane();
        E_bemerkungen = new javax.swing.JTextArea();
        jPanel18 = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        jPanel12 = new javax.swing.JPanel();
        jButton6 = new javax.swing.JButton();
        B_speichern = new javax.swing.JButton();
        B_löschen = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        jButton39 = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jPanel19 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        L_search2 = new javax.swing.JLabel();
        CB_colname = new javax.swing.JComboBox();
        E_search = new javax.swing.JTextField();
        l_type = new javax.swing.JPanel();
        RB_like = new javax.swing.JRadioButton();
        RB_soundex = new javax.swing.JRadioButton();
        B_suchen = new javax.swing.JButton();

        // GridLayout with one row and zero columns gives the single child, jPanel3, the whole
        // content pane.
        getContentPane().setLayout(new java.awt.GridLayout(1, 0));

        setClosable(true);
        setIconifiable(true);
        setResizable(true);
        setTitle("Ärzteverwaltung");
        // Closing the frame only hides it, like ESC and the Abbruch button, so the same instance
        // can be shown again with its state intact.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setMaximizable(true);
        jPanel3.setLayout(new java.awt.BorderLayout());

        jPanel4.setLayout(new java.awt.BorderLayout());

        jPanel4.setPreferredSize(new java.awt.Dimension(670, 878));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel5.setLayout(new java.awt.BorderLayout());

        // Every canEdit entry is false, so the list is read-only. Rows can be selected and
        // double-clicked but never edited in place.
        TB_ärzte.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Name des Arztes", "Straße", "PLZ", "Ort"
                }
        ) {

            boolean[] canEdit = new boolean[]{
                false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        // Clicks are forwarded to TB_ärzteMouseClicked, which reacts only to a double click.
        TB_ärzte.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TB_ärzteMouseClicked(evt);
            }
        });

        jScrollPane1.setViewportView(TB_ärzte);

        jPanel5.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jTabbedPane2.addTab("Ärzte", jPanel5);

        jPanel6.setLayout(new java.awt.BorderLayout());

        jPanel8.setLayout(new java.awt.BorderLayout());

        // The sprechzeiten list gets the same read-only treatment across its five columns.
        TB_sprechzeiten.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null, null},
                    {null, null, null, null, null},
                    {null, null, null, null, null},
                    {null, null, null, null, null}
                },
                new String[]{
                    "Wochentag", "von", "bis", "und_von", "und_bis"
                }
        ) {

            boolean[] canEdit = new boolean[]{
                false, false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });

        jScrollPane3.setViewportView(TB_sprechzeiten);

        jPanel8.add(jScrollPane3, java.awt.BorderLayout.CENTER);

        jPanel6.add(jPanel8, java.awt.BorderLayout.CENTER);

        // AbsoluteConstraints take x, y, width and height in that order. A -1 keeps the
        // component's preferred size for that dimension.
        jPanel9.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        CB_wochentag.setFont(new java.awt.Font("Dialog", 0, 12));
        CB_wochentag.setToolTipText("Wochentag auswählen");
        // The focus chain in this panel runs CB_wochentag, E_von, E_bis and back to CB_wochentag.
        // E_undvon also points to E_bis and E_undbis points to CB_wochentag.
        CB_wochentag.setNextFocusableComponent(E_von);
        jPanel9.add(CB_wochentag, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 10, 150, -1));

        jLabel10.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel10.setText("Wochentag:");
        jPanel9.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        jLabel12.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel12.setText("von:");
        jPanel9.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 50, -1, -1));

        jButton8.setFont(new java.awt.Font("Dialog", 0, 12));
        // getResource returns null when the image is not on the classpath root. ImageIcon then
        // fails on the null URL, so construction of the frame stops.
        jButton8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif")));
        jButton8.setToolTipText("Drucken");
        jButton8.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });

        // The print, save, delete and new buttons for sprechzeiten sit in a two-by-two block at x
        // 550 and 670, y 40 and 80.
        jPanel9.add(jButton8, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 40, 110, 30));

        B_speichern1.setFont(new java.awt.Font("Dialog", 0, 12));
        B_speichern1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif")));
        B_speichern1.setToolTipText("Speichern");
        B_speichern1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_speichern1ActionPerformed(evt);
            }
        });

        jPanel9.add(B_speichern1, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 80, 110, 30));

        B_löschen1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif")));
        B_löschen1.setToolTipText("Löschen");
        B_löschen1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_löschen1ActionPerformed(evt);
            }
        });

        jPanel9.add(B_löschen1, new org.netbeans.lib.awtextra.AbsoluteConstraints(670, 40, 110, 30));

        B_neu2.setFont(new java.awt.Font("Dialog", 0, 12));
        B_neu2.setText("Neu");
        B_neu2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif")));
        B_neu2.setToolTipText("Neuer Datensatz");
        B_neu2.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_neu2ActionPerformed(evt);
            }
        });

        jPanel9.add(B_neu2, new org.netbeans.lib.awtextra.AbsoluteConstraints(670, 80, 110, 30));

        jPanel9.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 100, -1, 50));

        // The four time fields are right-aligned and are saved as the entered text through
        // dbString, without parsing.
        E_von.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        E_von.setNextFocusableComponent(E_bis);
        jPanel9.add(E_von, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 50, 150, -1));

        jLabel14.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel14.setText("bis:");
        jPanel9.add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 80, -1, -1));

        E_bis.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        E_bis.setNextFocusableComponent(CB_wochentag);
        jPanel9.add(E_bis, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 80, 150, -1));

        jLabel15.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel15.setText("Uhr");
        jPanel9.add(jLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 50, -1, -1));

        jLabel16.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel16.setText("Uhr");
        jPanel9.add(jLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 80, -1, -1));

        jLabel17.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel17.setText("von:");
        jPanel9.add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 50, -1, -1));

        E_undvon.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        E_undvon.setNextFocusableComponent(E_bis);
        jPanel9.add(E_undvon, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 50, 150, -1));

        jLabel18.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel18.setText("Uhr");
        jPanel9.add(jLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 50, -1, -1));

        jLabel19.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel19.setText("bis:");
        jPanel9.add(jLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 80, -1, -1));

        E_undbis.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        E_undbis.setNextFocusableComponent(CB_wochentag);
        jPanel9.add(E_undbis, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 80, 150, -1));

        jLabel20.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel20.setText("Uhr");
        jPanel9.add(jLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 80, -1, -1));

        jLabel21.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel21.setText("und");
        jPanel9.add(jLabel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 50, -1, -1));

        jPanel6.add(jPanel9, java.awt.BorderLayout.NORTH);

        jTabbedPane2.addTab("Sprechzeiten", jPanel6);

        jPanel2.add(jTabbedPane2, java.awt.BorderLayout.CENTER);

        jPanel4.add(jPanel2, java.awt.BorderLayout.CENTER);

        // jTabbedPane1 holds the detail form and the search panel. It is placed at the north of
        // jPanel4, above the list tabs.
        jTabbedPane1.setPreferredSize(new java.awt.Dimension(607, 318));
        jPanel10.setLayout(new java.awt.BorderLayout());

        jPanel11.setLayout(new java.awt.BorderLayout());

        jPanel13.setLayout(new java.awt.BorderLayout());

        jPanel13.setPreferredSize(new java.awt.Dimension(330, 240));
        jPanel15.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel15.setPreferredSize(new java.awt.Dimension(200, 240));
        jLabel5.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel5.setText("E-Mail:");
        jPanel15.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 220, -1, 20));

        E_mail.setToolTipText("E_Mail eingeben");
        // The detail form's focus chain runs E_name, E_strasse, E_ort, E_plz, E_telefon, E_fax,
        // E_funk, E_mail and back to E_name. Each field sets its successor.
        E_mail.setNextFocusableComponent(E_name);
        jPanel15.add(E_mail, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 220, 230, -1));

        E_funk.setToolTipText("Funk eingeben");
        E_funk.setNextFocusableComponent(E_mail);
        jPanel15.add(E_funk, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 190, 230, -1));

        jLabel4.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel4.setText("Funk:");
        jPanel15.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 190, -1, -1));

        jLabel13.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel13.setText("Fax:");
        jPanel15.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 160, -1, -1));

        E_fax.setToolTipText("Fax eingeben");
        E_fax.setNextFocusableComponent(E_funk);
        jPanel15.add(E_fax, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 160, 230, -1));

        E_telefon.setToolTipText("Telefon eingeben");
        E_telefon.setNextFocusableComponent(E_fax);
        jPanel15.add(E_telefon, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 130, 230, -1));

        jLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel3.setText("Telefon:");
        jPanel15.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 130, -1, -1));

        jLabel9.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel9.setText("PLZ:");
        jPanel15.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 100, -1, 20));

        E_plz.setToolTipText("PLZ eingeben");
        E_plz.setPreferredSize(new java.awt.Dimension(40, 20));
        E_plz.setNextFocusableComponent(E_telefon);
        jPanel15.add(E_plz, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 100, 120, -1));

        E_ort.setToolTipText("Ort eingeben");
        E_ort.setPreferredSize(new java.awt.Dimension(40, 20));
        E_ort.setNextFocusableComponent(E_plz);
        E_ort.setMinimumSize(new java.awt.Dimension(40, 20));
        jPanel15.add(E_ort, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 70, 230, -1));

        jLabel8.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel8.setText("Ort:");
        jPanel15.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 70, -1, -1));

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel2.setText("Straße:");
        jPanel15.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 60, -1));

        E_strasse.setToolTipText("Straße eingeben");
        E_strasse.setNextFocusableComponent(E_ort);
        jPanel15.add(E_strasse, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 40, 230, -1));

        E_name.setToolTipText("Namen eingeben");
        E_name.setNextFocusableComponent(E_strasse);
        jPanel15.add(E_name, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 10, 230, -1));

        jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel1.setText("Name:");
        jPanel15.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, 40, -1));

        jPanel13.add(jPanel15, java.awt.BorderLayout.CENTER);

        jPanel11.add(jPanel13, java.awt.BorderLayout.WEST);

        jPanel14.setLayout(new java.awt.BorderLayout());

        jPanel16.setLayout(new java.awt.BorderLayout());

        jPanel17.setLayout(new java.awt.BorderLayout());

        // Bemerkungen wraps at word boundaries inside its scroll pane, so long remarks break
        // between words rather than mid-word.
        E_bemerkungen.setToolTipText("Bemerkungen eingeben");
        E_bemerkungen.setLineWrap(true);
        E_bemerkungen.setWrapStyleWord(true);
        E_bemerkungen.setPreferredSize(new java.awt.Dimension(40, 16));
        jScrollPane5.setViewportView(E_bemerkungen);

        jPanel17.add(jScrollPane5, java.awt.BorderLayout.CENTER);

        jPanel16.add(jPanel17, java.awt.BorderLayout.CENTER);

        jPanel18.setPreferredSize(new java.awt.Dimension(100, 10));
        jLabel7.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel7.setText("Bemerkungen:");
        jPanel18.add(jLabel7);

        jPanel16.add(jPanel18, java.awt.BorderLayout.WEST);

        jPanel14.add(jPanel16, java.awt.BorderLayout.CENTER);

        jPanel11.add(jPanel14, java.awt.BorderLayout.CENTER);

        jPanel10.add(jPanel11, java.awt.BorderLayout.CENTER);

        // The button column stacks its buttons 40 pixels apart from the top: mail at y 0, print,
        // save, delete, cancel, OK, and new at y 240.
        jPanel12.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel12.setPreferredSize(new java.awt.Dimension(130, 250));
        jButton6.setFont(new java.awt.Font("Dialog", 0, 12));
        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif")));
        jButton6.setToolTipText("Drucken");
        jButton6.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        jPanel12.add(jButton6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 110, 30));

        B_speichern.setFont(new java.awt.Font("Dialog", 0, 12));
        B_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif")));
        B_speichern.setToolTipText("Speichern");
        B_speichern.setPreferredSize(new java.awt.Dimension(58, 24));
        B_speichern.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_speichernActionPerformed(evt);
            }
        });

        jPanel12.add(B_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 110, 30));

        B_löschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif")));
        B_löschen.setToolTipText("Löschen");
        B_löschen.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_löschenActionPerformed(evt);
            }
        });

        jPanel12.add(B_löschen, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 120, 110, 30));

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Stop24.gif")));
        jButton3.setToolTipText("Abbruch");
        jButton3.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jPanel12.add(jButton3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 160, 110, 30));

        jButton4.setFont(new java.awt.Font("Dialog", 0, 12));
        jButton4.setText("OK");
        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/TipOfTheDay24.gif")));
        jButton4.setToolTipText("Bestätigen");
        jButton4.setPreferredSize(new java.awt.Dimension(58, 34));
        jButton4.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        jPanel12.add(jButton4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 200, 110, 30));

        jButton5.setFont(new java.awt.Font("Dialog", 0, 12));
        jButton5.setText("Neu");
        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif")));
        jButton5.setToolTipText("Neuer Datensatz");
        jButton5.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        jPanel12.add(jButton5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 240, 110, 30));

        jButton39.setText("  Per Mail");
        jButton39.setIcon(new javax.swing.ImageIcon(getClass().getResource("/email_klein.gif")));
        jButton39.setToolTipText("per Mail senden");
        jButton39.setMargin(new java.awt.Insets(2, 4, 2, 4));
        jButton39.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton39ActionPerformed(evt);
            }
        });

        jPanel12.add(jButton39, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 0, 110, 30));

        jPanel10.add(jPanel12, java.awt.BorderLayout.EAST);

        jPanel10.add(jPanel1, java.awt.BorderLayout.NORTH);

        jPanel10.add(jPanel19, java.awt.BorderLayout.SOUTH);

        jTabbedPane1.addTab("Ärzte", jPanel10);

        jPanel7.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        L_search2.setFont(new java.awt.Font("Dialog", 0, 12));
        L_search2.setText("Suchen nach:");
        jPanel7.add(L_search2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        CB_colname.setFont(new java.awt.Font("Dialog", 0, 12));
        jPanel7.add(CB_colname, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 10, 210, 20));

        E_search.setToolTipText("Suchbegriff eingeben");
        // Pressing Enter in the search field runs the same suchen() as the "Suche Starten" button.
        E_search.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                E_searchActionPerformed(evt);
            }
        });

        jPanel7.add(E_search, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 50, 130, -1));

        l_type.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The titled border only frames the two radio buttons. Their mutual exclusion comes from
        // buttonGroup1.
        l_type.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Filter", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 12)));
        RB_like.setFont(new java.awt.Font("Dialog", 0, 12));
        RB_like.setText("Enthält");
        // The preselected RB_like guarantees that suchen always has a filter mode chosen, even
        // before the user touches the radio buttons.
        RB_like.setSelected(true);
        buttonGroup1.add(RB_like);
        l_type.add(RB_like, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 22, 108, 21));

        RB_soundex.setFont(new java.awt.Font("Dialog", 0, 12));
        RB_soundex.setText("Unscharf");
        buttonGroup1.add(RB_soundex);
        l_type.add(RB_soundex, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 43, 108, 21));

        jPanel7.add(l_type, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 50, 120, 70));

        B_suchen.setFont(new java.awt.Font("Dialog", 0, 12));
        B_suchen.setText("Suche Starten");
        B_suchen.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_suchenActionPerformed(evt);
            }
        });

        jPanel7.add(B_suchen, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 60, -1, -1));

        jTabbedPane1.addTab("Suche", jPanel7);

        jPanel4.add(jTabbedPane1, java.awt.BorderLayout.NORTH);

        // jPanel4 prefers 670 by 878 pixels. jScrollPane2 lets a smaller frame scroll to reach the
        // lower parts.
        jScrollPane2.setViewportView(jPanel4);

        jPanel3.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel3);

        // pack sizes the frame to the preferred sizes set above.
        pack();
    }

//GEN-END:initComponents

    private void jButton39ActionPerformed(java.awt.event.ActionEvent evt) {

        // The mail module is prepared with the same report template that the print button uses,
        // the current TB_ärzte contents, and a PDF path under kitamain.basedir/tempreport. The
        // message and subject are then set on the returned module.
        print p = new print(manager.mainframe);
        MailSendModul msm = MailSendModul.prepareEMail(p, "/Kita/reportvorlagen/züchter_1.xml", kitamain.basedir + "/tempreport/druck.pdf", TB_ärzte, manager);
        msm.setMessage("\n  siehe Anhang ...");
        msm.setSubject("Ärzte");

    }

    private void TB_ärzteMouseClicked(java.awt.event.MouseEvent evt) {
        // The first click of a double click has already run codeSelected through the selection
        // listener. By the second click, aktuellearztnr already holds the clicked doctor's key.
        if (evt.getClickCount() == 2) {
            // Index 0 is the "Ärzte" detail tab. The view switches there even when the search tab
            // was showing.
            jTabbedPane1.setSelectedIndex(0);
            // sender is set only through setSender; opened from the button bar there is none.
            if (sender != null) sender.Datas("arzt", aktuellearztnr);

        }
    }

    private void E_searchActionPerformed(java.awt.event.ActionEvent evt) {

        // Enter in the search field and the search button share this one path into suchen.
        suchen();
    }

    private void B_suchenActionPerformed(java.awt.event.ActionEvent evt) {
        suchen();
    }

    private void jButton8ActionPerformed(java.awt.event.ActionEvent evt) {

        // Prints the sprechzeiten list as currently shown, that is, only the rows of the doctor
        // loaded last.
        print p = new print(manager.mainframe);
        p.showReport(TB_sprechzeiten, "/Kita/reportvorlagen/sprechzeiten.xml");
    }

    private void B_neu2ActionPerformed(java.awt.event.ActionEvent evt) {

        // With isnew2 true, the next sprechzeiten save inserts a new row for aktuellearztnr
        // instead of updating the selected one. The weekday combo keeps its current choice.
        isnew2 = true;

        E_von.setText("");
        E_bis.setText("");
        E_undvon.setText("");
        E_undbis.setText("");


    }

    private void B_löschen1ActionPerformed(java.awt.event.ActionEvent evt) {

        // getSelectedRow returns -1 when nothing is selected. The handler then warns and stops
        // before any SQL is built.
        if (TB_sprechzeiten.getSelectedRow() == -1) {

            JOptionPane.showMessageDialog(this, "Sie haben keinen Datensatz ausgewählt.", "ACHTUNG", JOptionPane.ERROR_MESSAGE);

            return;

        }

        int m = JOptionPane.showConfirmDialog(this, "Wenn Sie diesen Datensatz Löschen müssen Sie alle Datensätze neu eingeben!!!!\nWollen Sie diesen Datensatz wirklich Löschen ", "ACHTUNG", JOptionPane.OK_CANCEL_OPTION);

        // Any answer but OK leaves the row in place.
        if (m == JOptionPane.OK_OPTION) {

            // The row is addressed through aktuellesprechnr, the key recorded when the row was
            // last selected, not re-read from the table.
            sql.newQuery("DELETE FROM sprechzeiten WHERE sprechnr=" + aktuellesprechnr, false);
            connection.execSQL(sql);
            // After the delete, the workspace manager is asked to refresh.
            manager.updateAll();

        }

    }

    private void B_speichern1ActionPerformed(java.awt.event.ActionEvent evt) {

        // The local builder shadows the field sql, so building this statement leaves the shared
        // instance used elsewhere untouched.
        sqlConstructor sql = new sqlConstructor();

        if (isnew2) {

            sql.prepInsert("sprechzeiten");
            // arztnr is passed without dbString, as a bare key. Every text value is wrapped by
            // dbString before it enters the statement.
            sql.addValues("arztnr", aktuellearztnr);
            // The combo's item text is stored as wochnr. sprechzeitenSelected later matches that
            // stored text against the combo items through selectComboBoxItem.
            sql.addValues("wochnr", sql.dbString((String) CB_wochentag.getSelectedItem()));
            sql.addValues("von", sql.dbString(E_von.getText()));
            sql.addValues("bis", sql.dbString(E_bis.getText()));
            sql.addValues("undvon", sql.dbString(E_undvon.getText()));
            sql.addValues("undbis", sql.dbString(E_undbis.getText()));
            sql.endInsert();

            connection.execSQL(sql);

        } else {

            sql.prepUpdate("sprechzeiten");
            sql.addValuesUpdate("arztnr", aktuellearztnr);
            sql.addValuesUpdate("wochnr", sql.dbString((String) CB_wochentag.getSelectedItem()));
            sql.addValuesUpdate("von", sql.dbString(E_von.getText()));
            sql.addValuesUpdate("bis", sql.dbString(E_bis.getText()));
            sql.addValuesUpdate("undvon", sql.dbString(E_undvon.getText()));
            sql.addValuesUpdate("undbis", sql.dbString(E_undbis.getText()));
            // The update targets the row currently selected in TB_sprechzeiten. That row must
            // still be selected when save is pressed.
            sql.endUpdate("sprechnr=" + TD_sprechzeiten.getKey(TB_sprechzeiten.getSelectedRow()));

            connection.execSQL(sql);
        } //end of else
        // Both paths, insert and update, end with the same refresh through the manager.
        manager.updateAll();

    }

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {

        print p = new print(manager.mainframe);
        // The doctor list is printed with the same template the mail button attaches.
        p.showReport(TB_ärzte, "/Kita/reportvorlagen/züchter_1.xml");

    }

    private void B_löschenActionPerformed(java.awt.event.ActionEvent evt) {
        // Without a selected doctor row, the handler warns and no delete is attempted.
        if (TB_ärzte.getSelectedRow() == -1) {

            JOptionPane.showMessageDialog(this, "Sie haben keinen Datensatz ausgewählt.", "ACHTUNG", JOptionPane.ERROR_MESSAGE);

            return;

        }

        int m = JOptionPane.showConfirmDialog(this, "Wenn Sie diesen Datensatz löschen müssen Sie alle Datensätze neu eingeben!!!!\nWollen Sie diesen Datensatz wirklich Löschen!!!!", "ACHTUNG", JOptionPane.OK_CANCEL_OPTION);

        // Cancel, or closing the dialog, leaves the data untouched.
        if (m == JOptionPane.OK_OPTION) {

            // The delete key is read from the selected table row through TD_ärzte.getKey, not from
            // aktuellearztnr.
            sql.newQuery("DELETE FROM ärzte WHERE arztnr=" + TD_ärzte.getKey(TB_ärzte.getSelectedRow()), false);
            connection.execSQL(sql);
            manager.updateAll();

        }

    }

    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {
        // With isnew true, the next save inserts. aktuellearztnr keeps the old key until that
        // insert replaces it with the new id.
        isnew = true;

        E_name.setText("");
        E_strasse.setText("");
        E_ort.setText("");
        E_plz.setText("");
        E_telefon.setText("");
        E_funk.setText("");
        E_mail.setText("");
        E_fax.setText("");
        E_bemerkungen.setText("");
    }

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {
        // The registered sender receives aktuellearztnr, which is "0" if no doctor has been
        // selected or saved yet. The frame then hides.
        if (sender != null) sender.Datas("arzt", aktuellearztnr);
        setVisible(false);
    }

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        // Abbruch only hides the frame. Unsaved field edits remain in the widgets, and no key is
        // sent.
        setVisible(false);
    }

    private void B_speichernActionPerformed(java.awt.event.ActionEvent evt) {

        sqlConstructor sql = new sqlConstructor();

        // compareToIgnoreCase("") is 0 only for the empty string. A name of a single blank has
        // length 1, gives a non-zero result, and is saved.
        if (E_name.getText().compareToIgnoreCase("") == 0) {

            JOptionPane.showMessageDialog(this,
                    "Sie haben keinen Datensatz eingegeben.\nDieser Datensatz wurde nicht gespeichert!",
                    "ACHTUNG",
                    JOptionPane.ERROR_MESSAGE);

        } else {
            // isnew is true until a doctor row is selected or inserted, and again after "Neu". It
            // decides between an insert and an update keyed by aktuellearztnr.
            if (isnew) {

                sql.prepInsert("ärzte");
                sql.addValues("fax", sql.dbString(E_fax.getText()));
                sql.addValues("name", sql.dbString(E_name.getText()));
                sql.addValues("straße", sql.dbString(E_strasse.getText()));
                sql.addValues("ort", sql.dbString(E_ort.getText()));
                sql.addValues("plz", sql.dbString(E_plz.getText()));
                sql.addValues("telefon", sql.dbString(E_telefon.getText()));
                sql.addValues("funk", sql.dbString(E_funk.getText()));
                sql.addValues("mail", sql.dbString(E_mail.getText()));
                sql.addValues("bemerkungen", sql.dbString(E_bemerkungen.getText()));
                sql.endInsert();

                connection.execSQL(sql);
                // The generated key becomes the current doctor, and isnew becomes false. A second
                // save therefore updates the same row, and new sprechzeiten attach to it.
                aktuellearztnr = "" + connection.getLastId();
                isnew = false;
            } else {

                sql.prepUpdate("ärzte");
                sql.addValuesUpdate("fax", sql.dbString(E_fax.getText()));
                sql.addValuesUpdate("name", sql.dbString(E_name.getText()));
                sql.addValuesUpdate("straße", sql.dbString(E_strasse.getText()));
                sql.addValuesUpdate("ort", sql.dbString(E_ort.getText()));
                sql.addValuesUpdate("plz", sql.dbString(E_plz.getText()));
                sql.addValuesUpdate("telefon", sql.dbString(E_telefon.getText()));
                sql.addValuesUpdate("funk", sql.dbString(E_funk.getText()));
                sql.addValuesUpdate("mail", sql.dbString(E_mail.getText()));
                sql.addValuesUpdate("bemerkungen", sql.dbString(E_bemerkungen.getText()));
                // The update is addressed through aktuellearztnr, the doctor loaded or inserted
                // last; the table selection is gone after a reload.
                sql.endUpdate("arztnr=" + aktuellearztnr);

                connection.execSQL(sql);
            } //end of else
            // The refresh runs after both the insert and the update, but not when the empty-name
            // warning was shown.
            manager.updateAll();
        } // end of else

    }

    public String getGroup() {

        // The group name is a fixed string and does not depend on any state.
        return "Verwaltung";
    }

    public int getIndex() {

        // Returns whatever value setIndex stored last. The field defaults to 0.
        return index;
    }

    public void setAcces(boolean read, boolean write, boolean delete) {

        // The write flag enables both save buttons and the delete flag both delete buttons. The
        // print, mail, search, new, OK and cancel buttons stay enabled either way.
        B_speichern.setEnabled(write);
        B_löschen.setEnabled(delete);
        B_speichern1.setEnabled(write);
        B_löschen1.setEnabled(delete);

    }

    public void setDBConnection(sqlControl dbcon) {

        // This call has to precede any list, search or selection work, since TD_ärzte,
        // TD_sprechzeiten and CD_wochentag are created only here.
        connection = dbcon;
        CD_wochentag = new comboData("wochentag", connection);

        TD_ärzte = new tableData(TB_ärzte, connection);
        // setKey names the column that getKey returns for a row: arztnr here and sprechnr below.
        // The delete, save and selection handlers all rely on these keys.
        TD_ärzte.setKey("arztnr");
        TD_ärzte.setQuery("select arztnr,name,straße,plz,ort from ärzte order by name,straße,plz,ort");

        TD_sprechzeiten = new tableData(TB_sprechzeiten, connection);
        TD_sprechzeiten.setKey("sprechnr");
        // At this point aktuellearztnr is still "0", so the initial list asks for arztnr=0 and
        // selects four columns. updateDLG(String) swaps in a six-column query for the chosen
        // doctor.
        TD_sprechzeiten.setQuery("Select A.sprechnr,A.wochnr,A.von,A.bis "
                + "FROM sprechzeiten A "
                + "where arztnr=" + aktuellearztnr
                + " order by A.wochnr");

        // Runs the first load of both lists and the weekday combo.
        updateDLG();

    }

    public void setIndex(int ind) {
        // The index is only stored here and returned by getIndex.
        index = ind;
    }

    public void setManager(workSpaceControler wkspcl) {

        // The manager is used for the mainframe passed to print and for updateAll after each
        // write.
        manager = wkspcl;

    }

    public void updateDLG(String schlüssel) {

        // Only keys that parse as a long reach the SQL text. For example, "12 " passes and becomes
        // "12", while null or "abc" returns without changing anything.
        if (!isNumericKey(schlüssel)) {
            return;
        }

        aktuellearztnr = schlüssel.trim();

        sql.newQuery("select * from ärzte where arztnr=" + aktuellearztnr, true);
        connection.execSQL(sql);

        // When no row matches the key, cursorNext is false and the detail fields keep their
        // previous text. The sprechzeiten list is still reloaded for the new key.
        if (connection.cursorNext()) {

            E_name.setText(connection.getResult("name"));
            E_strasse.setText(connection.getResult("straße"));
            E_ort.setText(connection.getResult("ort"));
            E_plz.setText(connection.getResult("plz"));
            E_telefon.setText(connection.getResult("telefon"));
            E_fax.setText(connection.getResult("fax"));
            E_funk.setText(connection.getResult("funk"));
            E_mail.setText(connection.getResult("mail"));
            E_bemerkungen.setText(connection.getResult("bemerkungen"));

        }

        // This query adds undvon and undbis to the four columns of the initial query, and orders
        // the rows by wochnr.
        TD_sprechzeiten.setQuery("Select A.sprechnr,A.wochnr,A.von,A.bis,A.undvon,A.undbis "
                + "FROM sprechzeiten A "
                + "where arztnr=" + aktuellearztnr
                + " order by A.wochnr");
        TD_sprechzeiten.update();


    }

    public void setSender(comInterf send) {

        // Without this call, sender stays null, and the OK button and double click skip the
        // hand-off.
        sender = send;
    }

    /**
     * Long.parseLong accepts an optional sign, so "-5" counts as numeric. The empty string and
     * values outside the long range throw and give false.
     */
    private static boolean isNumericKey(String key) {
        if (key == null) {
            return false;
        }
        try {
            Long.parseLong(key.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    /**
     * Called when a row in the table TB_ärzte is selected.
     * Loads the selected doctor and the consulting hours into the dialog.
     */
    public void codeSelected() {

        // An event arriving while no row is selected changes nothing. This leaves the current
        // doctor and the isnew flag as they were.
        if (TB_ärzte.getSelectedRowCount() != 0) {

            aktuellearztnr = TD_ärzte.getKey(TB_ärzte.getSelectedRow());
            // isnew is cleared before loading, so a following save updates the selected doctor
            // instead of inserting a copy.
            isnew = false;
            updateDLG(aktuellearztnr);

        }

    }

    public void sprechzeitenSelected() {

        if (TB_sprechzeiten.getSelectedRowCount() != 0) {

            // Selecting a row switches the sprechzeiten save to update mode and records the key
            // used by the delete button.
            isnew2 = false;
            aktuellesprechnr = TD_sprechzeiten.getKey(TB_sprechzeiten.getSelectedRow());
            sql.newQuery("SELECT * FROM sprechzeiten A where sprechnr=" + TD_sprechzeiten.getKey(TB_sprechzeiten.getSelectedRow()), true);
            connection.execSQL(sql);

            if (connection.cursorNext()) {
                // The stored wochnr text is matched against the combo items. If the text is
                // missing, selectComboBoxItem appends it rather than leaving the old choice in
                // place.
                selectComboBoxItem(CB_wochentag, connection.getResult("wochnr"));

                E_von.setText(connection.getResult("von"));
                E_bis.setText(connection.getResult("bis"));
                E_undvon.setText(connection.getResult("undvon"));
                E_undbis.setText(connection.getResult("undbis"));

            }

        }

    }

    /**
     * this method updates all Elements of the dialog.
     * the method reciv data from the database and write
     * it into the dialogobjects.
     */
    public void updateDLG() {

        // update the dialog-table
        TB_ärzte.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // Single selection ensures that getSelectedRow names the only selected row, so
        // codeSelected and the delete handler always see one key.
        TD_ärzte.update();

        // The weekday values are reloaded and written into CB_wochentag on every refresh, which
        // keeps the combo in step with the wochentag table.
        CD_wochentag.setDataChannge(CB_wochentag);
        CD_wochentag.updateData();
        CD_wochentag.writeToCombo(CB_wochentag);

        TB_sprechzeiten.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // The sprechzeiten list reloads with whichever query was set last: the four-column one
        // from setDBConnection, or the six-column one of the doctor loaded last.
        TD_sprechzeiten.update();

    }

    /**
     * Data pushed to this dialog through comInterf is ignored, because the body is empty.
     */
    public void Datas(String typ, String datas) {

    }

    /**
     * The body is empty, so calling it has no effect.
     */
    public void modtoRecive() {
    }

    private void selectComboBoxItem(JComboBox CB, String item) {

        // Every item is compared, so with duplicates the last match wins. With items "Montag" and
        // "Dienstag", looking up "Dienstag" selects index 1, while "Samstag" is appended as a
        // third item and selected.
        int found_at = -1; // default not found

        for (int i = 0; i < CB.getItemCount(); i++) {

            String CB_item = (String) CB.getItemAt(i);
            if (CB_item.compareTo(item) == 0) {

                found_at = i;

            }

        }

        if (found_at < 0) { // not in the list yet: add and select it

            CB.addItem(item);
            CB.setSelectedItem(item);
        } else {
            CB.setSelectedIndex(found_at);
        }

    }

    /**
     * Starts true, so a sprechzeiten save before any row is selected inserts. sprechzeitenSelected
     * clears it, and B_neu2 sets it again.
     */
    private boolean isnew2 = true;

    /**
     * The shared builder, created in the constructor, serves the delete queries, updateDLG(String)
     * and sprechzeitenSelected.
     */
    private sqlConstructor sql;
    private sqlControl connection;
    private int index;
    private workSpaceControler manager;
    private tableCustom tc;
    private tableData TD_sprechzeiten;
    /**
     * Starts true, so saving before any doctor is chosen inserts. codeSelected and a successful
     * insert clear it, and the "Neu" button sets it again.
     */
    private boolean isnew = true;
    /**
     * Set only by sprechzeitenSelected. The sprechzeiten delete handler addresses its row with
     * this key.
     */
    private String aktuellesprechnr = "0";
    /**
     * Starts as "0", so the initial sprechzeiten query and an early OK use key 0 until a doctor is
     * selected, loaded or inserted.
     */
    private String aktuellearztnr = "0";
    private comboData CD_wochentag;
    private tableData TD_ärzte;
    /**
     * Null unless setSender was called. The OK button and double click check it before calling
     * Datas.
     */
    private comInterf sender;
    /**
     * Built in the constructor with the four column labels. suchen renews its where clause on
     * every search.
     */
    private searchConstructor search;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton B_löschen;
    private javax.swing.JButton B_löschen1;
    private javax.swing.JButton B_neu2;
    private javax.swing.JButton B_speichern;
    private javax.swing.JButton B_speichern1;
    private javax.swing.JButton B_suchen;
    private javax.swing.JComboBox CB_colname;
    /**
     * Filled from CD_wochentag in updateDLG. It can also grow through selectComboBoxItem when a
     * stored wochnr is not among its items.
     */
    private javax.swing.JComboBox CB_wochentag;
    private javax.swing.JTextArea E_bemerkungen;
    private javax.swing.JTextField E_bis;
    private javax.swing.JTextField E_fax;
    private javax.swing.JTextField E_funk;
    private javax.swing.JTextField E_mail;
    private javax.swing.JTextField E_name;
    private javax.swing.JTextField E_ort;
    private javax.swing.JTextField E_plz;
    private javax.swing.JTextField E_search;
    private javax.swing.JTextField E_strasse;
    private javax.swing.JTextField E_telefon;
    private javax.swing.JTextField E_undbis;
    private javax.swing.JTextField E_undvon;
    private javax.swing.JTextField E_von;
    private javax.swing.JLabel L_search2;
    /**
     * RB_like and RB_soundex share buttonGroup1, so selecting one deselects the other. suchen
     * branches on which is selected.
     */
    private javax.swing.JRadioButton RB_like;
    private javax.swing.JRadioButton RB_soundex;
    private javax.swing.JTable TB_sprechzeiten;
    /**
     * Selection changes on this table drive codeSelected, and double clicks drive
     * TB_ärzteMouseClicked.
     */
    private javax.swing.JTable TB_ärzte;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton39;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton8;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel13;
    private javax.swing.JPanel jPanel14;
    private javax.swing.JPanel jPanel15;
    private javax.swing.JPanel jPanel16;
    private javax.swing.JPanel jPanel17;
    private javax.swing.JPanel jPanel18;
    private javax.swing.JPanel jPanel19;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTabbedPane jTabbedPane2;
    private javax.swing.JPanel l_type;
    // End of variables declaration//GEN-END:variables
}
