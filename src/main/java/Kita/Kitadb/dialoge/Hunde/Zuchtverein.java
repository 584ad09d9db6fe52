/*
 * Maintains the rows of the Zuchtverein table in one internal frame: a read-only list of name,
 * street, PLZ and town, a form tab with every column of the row, and a search tab that reloads the
 * list through a filtered query. Selecting a list row loads that row into the form through
 * codeSelected and updateDLG(String); Save then inserts or updates, Delete removes the selected
 * row, and print and mail build a report from the list. The fields isnew and aktuellezunr carry
 * the form's state between these handlers and decide whether Save inserts or updates and which key
 * OK and a double click pass to the sender. setDBConnection must run before any list, load, save
 * or delete action, because connection and TD_zuchtvereine stay null until then. setManager must
 * also run first, since print, mail, save and delete all use manager.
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
import Kita.Kitadb.tools.print;
import Kita.Kitadb.tools.searchConstructor;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Zuchtverein extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {
    /**
     * Shared statement builder for delete and for loading one row in updateDLG(String); save
     * builds its own local instance.
     */
    private sqlConstructor sql;
    /**
     * Database connection handed in through setDBConnection; every query in this frame runs
     * through it.
     */
    private sqlControl connection;
    /**
     * Index assigned from outside through setIndex and only returned by getIndex.
     */
    private int index;
    /**
     * Workspace controller from setManager; its mainframe owns the print objects, and updateAll is
     * called after each save and delete.
     */
    private workSpaceControler manager;
    /**
     * Optional receiver set through setSender; OK and a double click pass it the current key. It
     * stays null when nobody set it, so both calls check for null.
     */
    private comInterf sender;
    private tableData codeUpdate;
    private tableCustom tc;


    /** Creates new form Zuchtverein */
    public Zuchtverein() {
        // Must run first: the listener, combo and search setup below all use components that
        // initComponents creates, and would throw NullPointerException on null fields otherwise.
        initComponents();
        // Created here and not per call, so delete and updateDLG(String) reuse one builder and
        // reset it with newQuery each time.
        sql = new sqlConstructor();
        // Every change of the list selection runs codeSelected, which loads the chosen row into
        // the form. No check on getValueIsAdjusting is made, so one mouse gesture can load the
        // same row more than once.
        TB_zuchtvereine.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent evt) {
                codeSelected();
            }
        });
        //=============================================================
        //============Argumente Suchen ================================
        //=============================================================
        CB_colname.setModel(new DefaultComboBoxModel<String>());

        // Builder for the WHERE part of the search query; suchen resets it with newWhere before
        // each search.
        search = new searchConstructor("   ");
        // Each call pairs a column of Zuchtverein with a label. writeToCombo then fills
        // CB_colname, and suchen passes the selected item as the column argument to addLike or
        // addSoundex.
        search.addToColTrans("name", "Name des Vereins");
        search.addToColTrans("straße", "Straße");
        search.addToColTrans("plz", "PLZ");
        search.addToColTrans("ort", "Ort");
        search.writeToCombo(CB_colname);


        // Only the Action.NAME value and actionPerformed take effect here. The tool tip, icon,
        // mnemonic and Ctrl+F2 accelerator are used only when an action is attached to a button or
        // menu, and this one is bound through the input map only.
        Action escapeAction = new AbstractAction("Action Name") {

            {
                putValue(SHORT_DESCRIPTION, "Tool Tip Text");
                putValue(LONG_DESCRIPTION, "Context-Sensitive Help Text");
                // An ImageIcon built from a file path does not throw when the file is absent; it
                // just holds no image.
                putValue(SMALL_ICON, new ImageIcon("icon.gif"));
                putValue(MNEMONIC_KEY, new Integer(KeyEvent.VK_A));
                putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke("control F2"));

            }

            @Override
            public void actionPerformed(ActionEvent ev) {
                // Escape hides the frame, just as Abbruch and the window close button do
                // (HIDE_ON_CLOSE). The fields survive, so reopening shows the last loaded row.
                setEscapeseq();
            }
        };

        // The input map and the action map are linked only through the action's Action.NAME value
        // ("Action Name"). Both lines must use the same key, or Escape does nothing.
        this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("ESCAPE"), escapeAction.getValue(Action.NAME));
        this.getActionMap().put(escapeAction.getValue(Action.NAME), escapeAction);
    }

    /*=================================================================================*
     * esc Button
     *=================================================================================*/
    private void setEscapeseq() {
        // Hiding rather than disposing keeps the frame for reuse; aktuellezunr, isnew and the form
        // text stay as they were.
        this.setVisible(false);
    }

    /*=================================================================================*
     * Suchen
     *=================================================================================*/
    private void suchen() {
        // RB_like and RB_soundex share buttonGroup1 and RB_like starts selected, so at most one
        // branch runs. Each branch calls newWhere first so conditions from an earlier search do
        // not pile up.
        if (RB_like.isSelected()) {
            search.newWhere("  ");
            // Example: column choice "ort" and text "Berg" give addLike("ort", "Berg"); the exact
            // SQL text comes from searchConstructor.
            search.addLike((String) CB_colname.getSelectedItem(), E_search.getText());
            // The ORDER BY matches the initial query in setDBConnection, so filtered and
            // unfiltered lists sort the same way.
            search.addVerknuepfung("order by name,straße,plz,ort");
        }
        if (RB_soundex.isSelected()) {
            search.newWhere("  ");
            search.addSoundex((String) CB_colname.getSelectedItem(), E_search.getText());
            search.addVerknuepfung("order by name,straße,plz,ort");
        }
        // Keeps the same column list as the initial query in setDBConnection; only the WHERE and
        // ORDER BY part from search changes.
        TD_zuchtvereine.setQuery(" select zunr,name,straße,plz,ort " + "from Zuchtverein " + search.getWhere());
        // Reruns the query into TB_zuchtvereine. The new rows replace the old ones, and
        // codeSelected skips loading when no row ends up selected.
        TD_zuchtvereine.update();

    }

    /*=================================================================================*
     * Initialise
     *=================================================================================*/
    private void initComponents() {//GEN-BEGIN:initComponents
    	
        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jPanel4 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        TB_zuchtvereine = new javax.swing.JTable();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel6 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        jPanel9 = new javax.swing.JPanel();
        jPanel11 = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        E_bemerkungen = new javax.swing.JTextArea();
        jPanel12 = new javax.swing.JPanel();
        jLabel10 = new javax.swing.JLabel();
        jPanel10 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        E_name = new javax.swing.JTextField();
        E_straße = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        E_ort = new javax.swing.JTextField();
        E_plz = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        E_telefon = new javax.swing.JTextField();
        E_fax = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        E_funk = new javax.swing.JTextField();
        E_mail = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        E_homepage = new javax.swing.JTextField();
        E_täto = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        E_ansprechpartner = new javax.swing.JTextField();
        jPanel8 = new javax.swing.JPanel();
        jButton6 = new javax.swing.JButton();
        B_speichern = new javax.swing.JButton();
        B_löschen = new javax.swing.JButton();
        B_abbruch = new javax.swing.JButton();
        B_ok = new javax.swing.JButton();
        B_neu = new javax.swing.JButton();
        jButton39 = new javax.swing.JButton();
        jPanel13 = new javax.swing.JPanel();
        jPanel14 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        L_search1 = new javax.swing.JLabel();
        CB_colname = new javax.swing.JComboBox();
        E_search = new javax.swing.JTextField();
        l_type = new javax.swing.JPanel();
        RB_like = new javax.swing.JRadioButton();
        RB_soundex = new javax.swing.JRadioButton();
        B_suchen = new javax.swing.JButton();

        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 330, 0, 50));

        setClosable(true);
        setIconifiable(true);
        setResizable(true);
        setTitle("Zuchtvereine");
        // Closing only hides the frame, so the same instance and its state are reused when it is
        // shown again.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setMaximizable(true);
        jPanel3.setLayout(new java.awt.BorderLayout());

        jPanel4.setLayout(new java.awt.BorderLayout());

        jPanel4.setPreferredSize(new java.awt.Dimension(670, 760));
        jPanel2.setLayout(new java.awt.BorderLayout());

        // Four empty rows under four headers form the model until TD_zuchtvereine, created in
        // setDBConnection, fills the table from the database.
        TB_zuchtvereine.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Vereinsname", "Straße", "PLZ", "Ort"
                }) {
            // One flag per header, all false. A double click therefore opens no cell editor and
            // only reaches the selection listener and TB_zuchtvereineMouseClicked.
            boolean[] canEdit = new boolean[]{
                false, false, false, false
            };

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                // Indexed by column number. The array has exactly four entries, so it matches the
                // four headers above.
                return canEdit[columnIndex];
            }
        });
        // Reacts to double clicks only; single clicks are already handled by the selection
        // listener from the constructor.
        TB_zuchtvereine.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TB_zuchtvereineMouseClicked(evt);
            }
        });

        jScrollPane1.setViewportView(TB_zuchtvereine);

        jPanel2.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel4.add(jPanel2, java.awt.BorderLayout.CENTER);

        jPanel6.setLayout(new java.awt.BorderLayout());

        jPanel7.setLayout(new java.awt.BorderLayout());

        jPanel9.setLayout(new java.awt.BorderLayout());

        jPanel9.setPreferredSize(new java.awt.Dimension(330, 190));
        jPanel11.setLayout(new java.awt.BorderLayout());

        E_bemerkungen.setToolTipText("Bemerkungen eingeben");
        E_bemerkungen.setLineWrap(true);
        E_bemerkungen.setWrapStyleWord(true);
        E_bemerkungen.setPreferredSize(new java.awt.Dimension(80, 16));
        jScrollPane3.setViewportView(E_bemerkungen);

        jPanel11.add(jScrollPane3, java.awt.BorderLayout.CENTER);

        jPanel9.add(jPanel11, java.awt.BorderLayout.CENTER);

        jPanel12.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel12.setPreferredSize(new java.awt.Dimension(100, 10));
        jLabel10.setText("Bemerkungen:");
        jPanel12.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        jPanel9.add(jPanel12, java.awt.BorderLayout.WEST);

        jPanel7.add(jPanel9, java.awt.BorderLayout.CENTER);

        jPanel10.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel10.setPreferredSize(new java.awt.Dimension(350, 310));
        jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel1.setText("Vereinsname:");
        jPanel10.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        E_name.setToolTipText("Vereinsname eingeben");
        // Tab order: name → straße → ort → plz → telefon → fax → funk → mail → homepage → täto →
        // name. E_ansprechpartner leads on to straße, but no field leads to it, so Tab never
        // reaches it.
        E_name.setNextFocusableComponent(E_straße);
        jPanel10.add(E_name, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 10, 230, -1));

        E_straße.setToolTipText("Straße eingeben");
        E_straße.setNextFocusableComponent(E_ort);
        jPanel10.add(E_straße, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 70, 230, -1));

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel2.setText("Straße:");
        jPanel10.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 60, 50, 30));

        jLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel3.setText("Ort:");
        jPanel10.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 100, -1, -1));

        E_ort.setToolTipText("Ort eingeben");
        E_ort.setNextFocusableComponent(E_plz);
        jPanel10.add(E_ort, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 100, 230, -1));

        E_plz.setToolTipText("PLZ eingeben");
        E_plz.setNextFocusableComponent(E_telefon);
        jPanel10.add(E_plz, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 130, 230, -1));

        jLabel4.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel4.setText("PLZ:");
        jPanel10.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 130, -1, -1));

        jLabel5.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel5.setText("Telefon:");
        jPanel10.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 160, -1, -1));

        E_telefon.setToolTipText("Telefon eingeben");
        E_telefon.setNextFocusableComponent(E_fax);
        jPanel10.add(E_telefon, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 160, 230, -1));

        E_fax.setToolTipText("Fax eingeben");
        E_fax.setNextFocusableComponent(E_funk);
        jPanel10.add(E_fax, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 190, 230, -1));

        jLabel13.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel13.setText("Fax:");
        jPanel10.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 190, -1, -1));

        jLabel6.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel6.setText("Funk:");
        jPanel10.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 220, -1, -1));

        E_funk.setToolTipText("Funk eingeben");
        E_funk.setNextFocusableComponent(E_mail);
        jPanel10.add(E_funk, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 220, 230, -1));

        E_mail.setToolTipText("E-Mail eingeben");
        E_mail.setNextFocusableComponent(E_homepage);
        jPanel10.add(E_mail, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 250, 230, -1));

        jLabel7.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel7.setText("E-Mail:");
        jPanel10.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 250, -1, -1));

        jLabel8.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel8.setText("Homepage:");
        jPanel10.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 280, -1, -1));

        E_homepage.setToolTipText("Homepage eingeben");
        E_homepage.setNextFocusableComponent(E_täto);
        jPanel10.add(E_homepage, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 280, 230, -1));

        E_täto.setToolTipText("Vereinstäto eingeben");
        E_täto.setNextFocusableComponent(E_name);
        jPanel10.add(E_täto, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 310, 230, -1));

        jLabel9.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel9.setText("VereinsNr:");
        jPanel10.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 310, -1, -1));

        jLabel12.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel12.setText("Ansprechpartner:");
        jPanel10.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 40, -1, -1));

        E_ansprechpartner.setToolTipText("Ansprechpartner eingeben");
        E_ansprechpartner.setNextFocusableComponent(E_straße);
        jPanel10.add(E_ansprechpartner, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 40, 230, -1));

        jPanel7.add(jPanel10, java.awt.BorderLayout.WEST);

        jPanel6.add(jPanel7, java.awt.BorderLayout.CENTER);

        jPanel8.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel8.setPreferredSize(new java.awt.Dimension(130, 240));
        jButton6.setFont(new java.awt.Font("Dialog", 0, 12));
        // getResource returns null when the image is not on the classpath root, and ImageIcon(URL)
        // then throws NullPointerException, which stops the frame from being built. The same holds
        // for every button icon below.
        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif")));
        jButton6.setToolTipText("Drucken");
        jButton6.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        // Buttons sit in a fixed column, 40 pixels apart: mail at y 10, print 50, save 90, delete
        // 130, abort 170, OK 210 and new 250.
        jPanel8.add(jButton6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 110, 30));

        B_speichern.setFont(new java.awt.Font("Dialog", 0, 12));
        B_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif")));
        B_speichern.setToolTipText("Speichern");
        B_speichern.setPreferredSize(new java.awt.Dimension(58, 24));
        B_speichern.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_speichernActionPerformed(evt);
            }
        });

        jPanel8.add(B_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, 110, 30));

        B_löschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif")));
        B_löschen.setToolTipText("Löschen");
        B_löschen.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_löschenActionPerformed(evt);
            }
        });

        jPanel8.add(B_löschen, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 130, 110, 30));

        B_abbruch.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Stop24.gif")));
        B_abbruch.setToolTipText("Abbruch");
        B_abbruch.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_abbruchActionPerformed(evt);
            }
        });

        jPanel8.add(B_abbruch, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 170, 110, 30));

        B_ok.setFont(new java.awt.Font("Dialog", 0, 12));
        B_ok.setText("OK");
        B_ok.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/TipOfTheDay24.gif")));
        B_ok.setToolTipText("Bestätigen");
        B_ok.setPreferredSize(new java.awt.Dimension(58, 34));
        B_ok.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_okActionPerformed(evt);
            }
        });

        jPanel8.add(B_ok, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 210, 110, 30));

        B_neu.setFont(new java.awt.Font("Dialog", 0, 12));
        B_neu.setText("Neu");
        B_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif")));
        B_neu.setToolTipText("Neuer Datensatz");
        B_neu.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_neuActionPerformed(evt);
            }
        });

        jPanel8.add(B_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 250, 110, 30));

        jButton39.setText("  Per Mail");
        jButton39.setIcon(new javax.swing.ImageIcon(getClass().getResource("/email_klein.gif")));
        jButton39.setToolTipText("per Mail senden");
        jButton39.setMargin(new java.awt.Insets(2, 4, 2, 4));
        jButton39.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton39ActionPerformed(evt);
            }
        });

        jPanel8.add(jButton39, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 110, 30));

        jPanel6.add(jPanel8, java.awt.BorderLayout.EAST);

        jPanel6.add(jPanel13, java.awt.BorderLayout.NORTH);

        jPanel6.add(jPanel14, java.awt.BorderLayout.SOUTH);

        // The form tab is added first and so gets index 0; the double-click handler relies on this
        // when it calls setSelectedIndex(0).
        jTabbedPane1.addTab("Zuchtverein", jPanel6);

        jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        L_search1.setFont(new java.awt.Font("Dialog", 0, 12));
        L_search1.setText("Suchen nach:");
        jPanel5.add(L_search1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        CB_colname.setFont(new java.awt.Font("Dialog", 0, 12));
        jPanel5.add(CB_colname, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 10, 200, 20));

        E_search.setToolTipText("Suchbegriff eingeben");
        E_search.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                E_searchActionPerformed(evt);
            }
        });

        jPanel5.add(E_search, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 50, 130, -1));

        l_type.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        l_type.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Filter", 0, 0, new java.awt.Font("Dialog", 0, 12)));
        RB_like.setFont(new java.awt.Font("Dialog", 0, 12));
        RB_like.setText("Enthält");
        // Preselected, so the first search already runs the "Enthält" branch in suchen.
        RB_like.setSelected(true);
        buttonGroup1.add(RB_like);
        l_type.add(RB_like, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 22, 108, 21));

        RB_soundex.setFont(new java.awt.Font("Dialog", 0, 12));
        RB_soundex.setText("Unscharf");
        buttonGroup1.add(RB_soundex);
        l_type.add(RB_soundex, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 43, 108, 21));

        jPanel5.add(l_type, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 50, 120, 70));

        B_suchen.setFont(new java.awt.Font("Dialog", 0, 12));
        B_suchen.setText("Suche Starten");
        B_suchen.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_suchenActionPerformed(evt);
            }
        });

        jPanel5.add(B_suchen, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 60, -1, -1));

        jTabbedPane1.addTab("Suche", jPanel5);

        // The tab pane sits above the list in jPanel4, and all of jPanel4 scrolls inside
        // jScrollPane2 at its preferred 670×760 size.
        jPanel4.add(jTabbedPane1, java.awt.BorderLayout.NORTH);

        jScrollPane2.setViewportView(jPanel4);

        jPanel3.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        // Sizes the frame from the preferred sizes set above; it must come after all components
        // are added.
        pack();
    }//GEN-END:initComponents

    private void jButton39ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton39ActionPerformed
        // The print object is tied to the manager's mainframe, so setManager must have run before
        // this button is used.
        print p = new print(this.manager.mainframe);
        // Uses the same report template as the print button, with a PDF target under
        // kitamain.basedir. The table is passed as the data source, so the report covers whatever
        // rows the list holds, filtered or not.
        MailSendModul msm = MailSendModul.prepareEMail(p, "/Kita/reportvorlagen/zuchtvereine.xml", kitamain.basedir + "/tempreport/druck.pdf", TB_zuchtvereine, manager);
        // Message and subject are set on the returned module after preparation.
        msm.setMessage("\n  siehe Anhang ...");
        msm.setSubject("Zuchtvereine");
    }//GEN-LAST:event_jButton39ActionPerformed

    /*=================================================================================*
     * mouseclick
     *=================================================================================*/
    private void TB_zuchtvereineMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_TB_zuchtvereineMouseClicked
        // The first click of a double click has already changed the selection and run
        // codeSelected. By count 2, aktuellezunr therefore holds the clicked row's key; for
        // example a row with zunr 7 sends "7".
        if (evt.getClickCount() == 2) {
            // Switches to the form tab (index 0) so the loaded row is visible.
            jTabbedPane1.setSelectedIndex(0);
            // A sender set through setSender gets the key of the last loaded record under the
            // type "verein"; opened from the button bar there is none.
            if (sender != null) sender.Datas("verein", aktuellezunr);
        }

    }//GEN-LAST:event_TB_zuchtvereineMouseClicked

    /*=================================================================================*
     * Suchen
     *=================================================================================*/
    private void E_searchActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_E_searchActionPerformed
        // Pressing Enter in the search field runs the same search as the button.
        suchen();
    }//GEN-LAST:event_E_searchActionPerformed

    /*=================================================================================*
     * Suchen
     *=================================================================================*/
    private void B_suchenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_suchenActionPerformed
        // Uses the column, text and filter mode chosen on the search tab.
        suchen();
    }//GEN-LAST:event_B_suchenActionPerformed

    /*=================================================================================*
     * Drucken
     *=================================================================================*/
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        // The report gets the table itself, so a filtered list prints only the search hits.
        print p = new print(this.manager.mainframe);
        p.showReport(TB_zuchtvereine, "/Kita/reportvorlagen/zuchtvereine.xml");
    }//GEN-LAST:event_jButton6ActionPerformed

    /*=================================================================================*
     *  Datensatz Löschen
     *=================================================================================*/
    private void B_löschenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_löschenActionPerformed
        int m;
        // getSelectedRow returns -1 when nothing is selected; the handler stops here before any
        // key lookup.
        if (TB_zuchtvereine.getSelectedRow() == -1) {
            JOptionPane.showMessageDialog(this, "Sie haben keinen Datensatz ausgewählt.", "ACHTUNG", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Closing the dialog returns CLOSED_OPTION, and Cancel returns CANCEL_OPTION. Neither
        // equals OK_OPTION, so only OK deletes.
        m = JOptionPane.showConfirmDialog(this, "Wenn Sie diesen Datensatz löschen müssen Sie alle Datensätze neu eingeben!!!!\nWollen Sie diesen Datensatz wirklich Löschen!!!!", "ACHTUNG", JOptionPane.OK_CANCEL_OPTION);
        if (m == JOptionPane.OK_OPTION) {
            // The key comes from the selected list row through TD_zuchtvereine, not from
            // aktuellezunr. The row deleted is the one highlighted, even if the form shows
            // another.
            sql.newQuery("DELETE FROM zuchtverein WHERE zunr=" + TD_zuchtvereine.getKey(TB_zuchtvereine.getSelectedRow()), false);
            connection.execSQL(sql);
            // The form fields, aktuellezunr and isnew are left as they were after the delete; only
            // the refresh through the manager follows.
            manager.updateAll();
        }

    }//GEN-LAST:event_B_löschenActionPerformed

    /*=================================================================================*
     * neu
     *=================================================================================*/
    private void B_neuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_neuActionPerformed
        // Marks the next Save as an insert. aktuellezunr keeps the last loaded key, so OK pressed
        // before saving still sends that older key.
        this.isnew = true;
        // Clears all twelve form fields that Save writes, so a new row starts empty.
        E_ansprechpartner.setText("");
        E_name.setText("");
        E_straße.setText("");
        E_ort.setText("");
        E_plz.setText("");
        E_telefon.setText("");
        E_funk.setText("");
        E_mail.setText("");
        E_homepage.setText("");
        E_täto.setText("");
        E_fax.setText("");
        E_bemerkungen.setText("");

    }//GEN-LAST:event_B_neuActionPerformed

    /*=================================================================================*
     * OK
     *=================================================================================*/
    private void B_okActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_okActionPerformed
        // Sends the key of the row last loaded or inserted under type "verein"; with nothing
        // loaded yet it is the initial "0". The frame then hides in both cases.
        if (sender != null) sender.Datas("verein", aktuellezunr);
        setVisible(false);
    }//GEN-LAST:event_B_okActionPerformed

    /*=================================================================================*
     * Abbruch
     *=================================================================================*/
    private void B_abbruchActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_abbruchActionPerformed
        // Hides without saving; typed changes stay in the form until a row is loaded or Neu is
        // pressed.
        setVisible(false);
    }//GEN-LAST:event_B_abbruchActionPerformed

    /*=================================================================================*
     * save
     *=================================================================================*/
    private void B_speichernActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_speichernActionPerformed
        // The local builder shadows the field sql, so a save never changes the shared builder used
        // by delete and loading.
        sqlConstructor sql = new sqlConstructor();
        // True only for an empty name. A name of only spaces, such as "  ", is not empty and is
        // saved.
        if (E_name.getText().compareToIgnoreCase("") == 0) {
            JOptionPane.showMessageDialog(this, "Sie haben keinen Datensatz eingegeben.\nDieser Datensatz wurde nicht gespeichert!", "ACHTUNG", JOptionPane.ERROR_MESSAGE);
        } else {
            // isnew is true from construction and after "Neu". It turns false when codeSelected
            // loads a selected row, and after an insert, which keeps the new key in aktuellezunr.
            if (isnew) {
                // The insert writes the same twelve columns as the update branch. A new column
                // must be added to both branches and to updateDLG(String), or it is lost on save
                // or on load.
                sql.prepInsert("zuchtverein");
            	sql.addValues("fax", sql.dbString(E_fax.getText()));
                sql.addValues("Name", sql.dbString(E_name.getText()));
                sql.addValues("Straße", sql.dbString(E_straße.getText()));
                sql.addValues("Ort", sql.dbString(E_ort.getText()));
                sql.addValues("Plz", sql.dbString(E_plz.getText()));
                sql.addValues("Telefon", sql.dbString(E_telefon.getText()));
                sql.addValues("Funk", sql.dbString(E_funk.getText()));
                sql.addValues("Mail", sql.dbString(E_mail.getText()));
                sql.addValues("Homepage", sql.dbString(E_homepage.getText()));
                sql.addValues("Täto", sql.dbString(E_täto.getText()));
                sql.addValues("Bemerkungen", sql.dbString(E_bemerkungen.getText()));
                sql.addValues("ansprechpartner", sql.dbString(E_ansprechpartner.getText()));
                sql.endInsert();
                connection.execSQL(sql);
                // Reads the key generated by the insert just executed on the same connection and
                // stores it as text. The next Save then updates this row instead of inserting it
                // again.
                aktuellezunr = "" + connection.getLastId();
                isnew = false;
            } else {
                sql.prepUpdate("zuchtverein");
                sql.addValuesUpdate("ansprechpartner", sql.dbString(E_ansprechpartner.getText()));
                sql.addValuesUpdate("fax", sql.dbString(E_fax.getText()));
                sql.addValuesUpdate("Name", sql.dbString(E_name.getText()));
                sql.addValuesUpdate("Straße", sql.dbString(E_straße.getText()));
                sql.addValuesUpdate("Ort", sql.dbString(E_ort.getText()));
                sql.addValuesUpdate("Plz", sql.dbString(E_plz.getText()));
                sql.addValuesUpdate("Telefon", sql.dbString(E_telefon.getText()));
                sql.addValuesUpdate("Funk", sql.dbString(E_funk.getText()));
                sql.addValuesUpdate("Mail", sql.dbString(E_mail.getText()));
                sql.addValuesUpdate("Homepage", sql.dbString(E_homepage.getText()));
                sql.addValuesUpdate("Täto", sql.dbString(E_täto.getText()));
                sql.addValuesUpdate("Bemerkungen", sql.dbString(E_bemerkungen.getText()));
                // The update targets aktuellezunr, the record loaded or inserted last; the table
                // selection is gone after a reload.
                sql.endUpdate("zunr=" + aktuellezunr);
                connection.execSQL(sql);
            }
            // Runs after either branch so the list and other views can show the saved values.
            manager.updateAll();
        }
    }//GEN-LAST:event_B_speichernActionPerformed

    @Override
    public String getGroup() {
        // Constant group name reported to the caller of getGroup.
        return "Verwaltung";
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void setAcces(boolean read, boolean write, boolean delete) {
        // write controls Save and delete controls Delete. Neu, OK, Abbruch, print and mail stay
        // enabled whatever the flags are.
        B_speichern.setEnabled(write);
        B_löschen.setEnabled(delete);
    }

    @Override
    public void setDBConnection(sqlControl dbcon) {
        // The connection is stored before tableData is built, because tableData receives it and
        // every later query in this frame uses it.
        connection = dbcon;
        TD_zuchtvereine = new tableData(this.TB_zuchtvereine, connection);
        // The key column must stay in every query given to TD_zuchtvereine (both here and in
        // suchen), because getKey reads it to find zunr for delete and selection.
        TD_zuchtvereine.setKey("zunr");
        // The initial unfiltered list, sorted by name, street, PLZ and town; suchen later replaces
        // this query with a filtered one.
        TD_zuchtvereine.setQuery("select zunr,name,straße,plz,ort" + " from Zuchtverein order by name,straße,plz,ort");
        // Fills the list right away, so the table shows data as soon as the connection is set.
        updateDLG();
    }

    @Override
    public void setIndex(int ind) {
        this.index = ind;
    }

    @Override
    public void setManager(workSpaceControler wkspcl) {
        this.manager = wkspcl;
    }

    /**
     * Data sent to this frame is ignored; it only passes keys outward through sender.
     */
    @Override
    public void Datas(String typ, String datas) {
    }


    @Override
    public void updateDLG(String schlüssel) {
        // The key is stored before the query runs. If no row matches, the form keeps its previous
        // text while aktuellezunr already holds the new key. isnew is not changed here; only
        // codeSelected and an insert set it to false.
        aktuellezunr = schlüssel;
        sql.newQuery("select * from Zuchtverein  where  zunr=" + aktuellezunr, true);
        connection.execSQL(sql);
        // Only the first result row is read. zunr selects a single row, so at most one is
        // expected.
        if (connection.cursorNext()) {
        	// Each field reads the column of the same name that Save writes. A column missing from
        	// either place breaks the round trip.
        	E_ansprechpartner.setText(connection.getResult("ansprechpartner"));
            E_name.setText(connection.getResult("name"));
            E_straße.setText(connection.getResult("straße"));
            E_ort.setText(connection.getResult("ort"));
            E_plz.setText(connection.getResult("plz"));
            E_telefon.setText(connection.getResult("telefon"));
            E_funk.setText(connection.getResult("funk"));
            E_mail.setText(connection.getResult("mail"));
            E_homepage.setText(connection.getResult("homepage"));
            E_täto.setText(connection.getResult("täto"));
            E_bemerkungen.setText(connection.getResult("bemerkungen"));
            E_fax.setText(connection.getResult("fax"));
        }
    }

    @Override
    public void setSender(comInterf send) {
        this.sender = send;
    }

    public void codeSelected() {
        // The count is 0 when a reload or search clears the selection; nothing is loaded then, and
        // the form keeps its content.
        if (this.TB_zuchtvereine.getSelectedRowCount() != 0) {
            // The key is looked up from the list row through the key column set in
            // setDBConnection.
            aktuellezunr = TD_zuchtvereine.getKey(TB_zuchtvereine.getSelectedRow());
            isnew = false;
            updateDLG(aktuellezunr);
        }
    }

    /*=================================================================================*
     * ModulInit
     *=================================================================================*/
    @Override
    public void updateDLG() {
        // Single selection is required because delete and the selection listener both read
        // getSelectedRow() and take it as the one record being worked on. Set here rather than in
        // initComponents, so it applies once the table data is bound.
        TB_zuchtvereine.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Reruns whichever query TD_zuchtvereine holds now: the initial list, or the last search
        // after suchen.
        TD_zuchtvereine.update();
    }

    @Override
    public void modtoRecive() {
    }

    /**
     * True until a row is loaded or inserted. Decides whether Save sends an INSERT or an UPDATE.
     */
    private boolean isnew = true;
    /**
     * Key of the form's current row, as text ready to concatenate into SQL. It stays "0" until a
     * row is loaded or inserted.
     */
    private String aktuellezunr = "0";
    /**
     * Connects TB_zuchtvereine to the database. It is null until setDBConnection, so search,
     * delete and row selection depend on that call having run.
     */
    private tableData TD_zuchtvereine;
    /**
     * Holds the WHERE part between searches; set up in the constructor with the four searchable
     * columns.
     */
    private searchConstructor search;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton B_abbruch;
    private javax.swing.JButton B_löschen;
    private javax.swing.JButton B_neu;
    private javax.swing.JButton B_ok;
    private javax.swing.JButton B_speichern;
    private javax.swing.JButton B_suchen;
    /**
     * Raw combo type; its items are the strings written by search.writeToCombo, and suchen casts
     * the selected item back to String.
     */
    private javax.swing.JComboBox CB_colname;
    private javax.swing.JTextField E_ansprechpartner;
    private javax.swing.JTextArea E_bemerkungen;
    private javax.swing.JTextField E_fax;
    private javax.swing.JTextField E_funk;
    private javax.swing.JTextField E_homepage;
    private javax.swing.JTextField E_mail;
    private javax.swing.JTextField E_name;
    private javax.swing.JTextField E_ort;
    private javax.swing.JTextField E_plz;
    private javax.swing.JTextField E_search;
    private javax.swing.JTextField E_straße;
    private javax.swing.JTextField E_telefon;
    private javax.swing.JTextField E_täto;
    private javax.swing.JLabel L_search1;
    /**
     * Together with RB_soundex in buttonGroup1, so exactly one filter mode is chosen once RB_like
     * is preselected.
     */
    private javax.swing.JRadioButton RB_like;
    private javax.swing.JRadioButton RB_soundex;
    /**
     * List of rows; the selection listener, delete, print and mail all read it.
     */
    private javax.swing.JTable TB_zuchtvereine;
    private javax.swing.ButtonGroup buttonGroup1;
    /**
     * Mail button; it sends the list report as a PDF attachment through MailSendModul.
     */
    private javax.swing.JButton jButton39;
    /**
     * Print button; it shows the list report through print.showReport.
     */
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel13;
    private javax.swing.JPanel jPanel14;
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
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JPanel l_type;
    // End of variables declaration//GEN-END:variables
}
