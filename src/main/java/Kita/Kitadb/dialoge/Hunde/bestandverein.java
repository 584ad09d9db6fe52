/*
 * Shows a window for listing, searching, creating, editing and deleting dog records in the
 * vereinbestand table, with a form tab, a search tab and a result table below them. The frame
 * needs setDBConnection before it is used. That call builds a comboData for each lookup table and
 * a tableData bound to TB_zuchttiere, then calls updateDLG() to load the list and the combo boxes.
 * Selecting a row runs codeSelected, which stores the row's hundenr in aktuellehundenr and fills
 * the form through updateDLG(String). Saving inserts while isnew is true and otherwise updates
 * that hundenr. After modtoRecive, a double click hands the selected key to the registered sender
 * under the type "Bestand".
 */
package Kita.Kitadb.dialoge.Hunde;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.calendarDLG;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.dialoge.tableCustom;
import Kita.Kitadb.tools.Datum;
import Kita.Kitadb.tools.comboData;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.tools.searchConstructor;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * Closing the frame and pressing ESC only hide it and never dispose it, so one instance keeps its
 * selected dog, its transmit flag and its last search query from one showing to the next.
 */
public class bestandverein extends javax.swing.JInternalFrame implements comInterf,
        dialogDispet, accesControl {

    /** Creates new form bestandverein */
    public bestandverein() {

        initComponents();

        sql = new sqlConstructor();
        Action action;
        // Every change of the table selection, whether by mouse, by keyboard or by code, reloads
        // the form through codeSelected.
        TB_zuchttiere.getSelectionModel().addListSelectionListener(new
                ListSelectionListener() {

            public void valueChanged(ListSelectionEvent evt) {
                codeSelected();
            }
        });
        // CB_colname gets an empty model before search.writeToCombo is handed the combo. suchen
        // later passes the selected item of this combo back to addLike or addSoundex as the column
        // to filter on.
        CB_colname.setModel(new DefaultComboBoxModel());
        // The starting condition joins vereinbestand (A) to its race, coat, sex, hair, eye and
        // breeder tables. The same aliases appear in the from lists of suchen and setDBConnection,
        // so a change to an alias or a join has to be made in all three places.
        search = new searchConstructor(
                "  A.rassennr=B.rassennr and  A.fellnr=I.fellnr and A.geschlechtnr=E.geschlechtnr and A.haarnr=C.haarnr and A.augennr=D.augennr and A.zünr=K.zünr ");
        // Each call pairs a qualified column with the label shown for it. Only these seven columns
        // can be searched, and they match the seven columns the result table displays.
        search.addToColTrans("B.name", "Rasse");
        search.addToColTrans("A.hundename", "Name");
        search.addToColTrans("I.name", "Fellfarbe");
        search.addToColTrans("A.tätonummer", "Tätonummer");
        search.addToColTrans("A.chip", "Chip");
        search.addToColTrans("A.wurftag", "Wurftag");
        search.addToColTrans("K.name", "Züchter");

        search.writeToCombo(CB_colname);
        // ESC hides the dialog
        action = new AbstractAction("Action Name") {
            {
                putValue(Action.SHORT_DESCRIPTION, "Tool Tip Text");
                putValue(Action.LONG_DESCRIPTION, "Context-Sensitive Help Text");
                putValue(Action.SMALL_ICON, new ImageIcon("icon.gif"));
                putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_A));
                putValue(Action.ACCELERATOR_KEY,
                        KeyStroke.getKeyStroke("control F2"));
            }

            public void actionPerformed(ActionEvent evt) {
                setEscapeseq();
            }
        };
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes ESC work while any child of the frame has
        // focus, for example one of the text fields.
        this.getInputMap(this.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).
                put(KeyStroke.getKeyStroke("ESCAPE"),
                action.getValue(javax.swing.Action.NAME));
        this.getActionMap().put(action.getValue(javax.swing.Action.NAME), action);
    }

    /**
     * Hides the frame only. The transmit flag, the form contents and the selection are left as
     * they are.
     */
    private void setEscapeseq() {
        setVisible(false);
    }

    /**
     * Rebuilds the where clause on every call and then reloads the table with it. RB_like starts
     * selected and shares buttonGroup1 with RB_soundex, so a click leaves exactly one of them
     * selected and exactly one of the two branches runs.
     */
    private void suchen() {

        if (RB_like.isSelected()) {
            // newWhere resets the clause to the join conditions. "AND" then links the user's
            // condition to them. The order by text is appended through addVerknuepfung as well, so
            // it becomes part of what getWhere returns.
            search.newWhere(
                    " A.rassennr=B.rassennr and  A.fellnr=I.fellnr and A.geschlechtnr=E.geschlechtnr and A.haarnr=C.haarnr and A.augennr=D.augennr and A.zünr=K.zünr ");
            search.addVerknuepfung("AND");
            // The column is the label picked in CB_colname and the value is the raw text of
            // E_search. For example, choosing Name and typing Bello filters on the column paired
            // with Name in the constructor. An empty search field is passed on unchanged.
            search.addLike((String) CB_colname.getSelectedItem(), E_search.getText());
            search.addVerknuepfung(
                    " order by K.name,A.wurftag,B.name,A.hundename,I.name,A.tätonummer,A.chip ");
        }
        if (RB_soundex.isSelected()) {
            search.newWhere(
                    " A.rassennr=B.rassennr and  A.fellnr=I.fellnr and A.geschlechtnr=E.geschlechtnr and A.haarnr=C.haarnr and A.augennr=D.augennr and A.zünr=K.zünr ");
            search.addVerknuepfung("AND");
            // Unscharf works like Enthält except that addSoundex builds the condition for the
            // chosen column and text.
            search.addSoundex((String) CB_colname.getSelectedItem(), E_search.getText());
            search.addVerknuepfung(
                    " order by K.name,A.wurftag,B.name,A.hundename,I.name,A.tätonummer,A.chip ");
        }

        // The from list ends with "L " and getWhere's text follows it directly, so the where
        // keyword has to come from getWhere. Eight columns are selected against the seven headers
        // of the table, with hundenr first; setDBConnection names hundenr as the key that getKey
        // returns for a row. wesen, zucht, gebrauch, hd and zuchtverein have no join condition
        // here, so each dog row repeats once per combination of their rows and distinct folds the
        // repeats into one. If any of those tables is empty, no rows come back. DATE_FORMAT turns
        // a stored 2003-04-07 into 07.04.2003.
        TD_zuchttiere.setQuery(
                "select distinct hundenr,B.name,A.hundename,I.name,A.tätonummer,A.chip,DATE_FORMAT(A.wurftag,'%d.%m.%Y'),K.name "+
            "from vereinbestand A,rassentabelle B,haar C,augen D,geschlecht E,wesen F,"+
            "zucht G,gebrauch H,fell I,hd J,züchter K,zuchtverein L "+
         search.getWhere());
        // Runs the query that was just set, so the result table and printing both reflect the new
        // filter.
        TD_zuchttiere.update();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        bg_tier = new javax.swing.ButtonGroup();
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        buttonGroup3 = new javax.swing.ButtonGroup();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane5 = new javax.swing.JScrollPane();
        jPanel4 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        B_speichern = new javax.swing.JButton();
        B_löschen = new javax.swing.JButton();
        B_abbruch = new javax.swing.JButton();
        B_ok = new javax.swing.JButton();
        B_neu = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        E_name = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        E_zuchtbuchnummer = new javax.swing.JTextField();
        E_tätonummer = new javax.swing.JTextField();
        E_chip = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        E_wurftag = new javax.swing.JTextField();
        B_openvoncal2 = new javax.swing.JButton();
        CB_haar = new javax.swing.JComboBox();
        CB_augen = new javax.swing.JComboBox();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        CB_geschlecht = new javax.swing.JComboBox();
        E_größe = new javax.swing.JTextField();
        E_gewicht = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        CB_fell = new javax.swing.JComboBox();
        jScrollPane2 = new javax.swing.JScrollPane();
        E_prüfungen = new javax.swing.JTextArea();
        jScrollPane3 = new javax.swing.JScrollPane();
        E_bemerkungen = new javax.swing.JTextArea();
        jScrollPane4 = new javax.swing.JScrollPane();
        E_zuchtbericht = new javax.swing.JTextArea();
        jScrollPane6 = new javax.swing.JScrollPane();
        E_wesensbericht = new javax.swing.JTextArea();
        jScrollPane8 = new javax.swing.JScrollPane();
        E_zuchtempfehlungen = new javax.swing.JTextArea();
        jLabel21 = new javax.swing.JLabel();
        jLabel22 = new javax.swing.JLabel();
        jLabel23 = new javax.swing.JLabel();
        jLabel24 = new javax.swing.JLabel();
        jLabel25 = new javax.swing.JLabel();
        jLabel26 = new javax.swing.JLabel();
        CB_rasse = new javax.swing.JComboBox();
        jButton4 = new javax.swing.JButton();
        jButton6 = new javax.swing.JButton();
        jButton9 = new javax.swing.JButton();
        jButton13 = new javax.swing.JButton();
        jLabel27 = new javax.swing.JLabel();
        jLabel28 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jLabel33 = new javax.swing.JLabel();
        CB_zuechter = new javax.swing.JComboBox();
        jButton15 = new javax.swing.JButton();
        jLabel34 = new javax.swing.JLabel();
        CB_zuchtverein = new javax.swing.JComboBox();
        jButton16 = new javax.swing.JButton();
        jPanel17 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        L_search1 = new javax.swing.JLabel();
        CB_colname = new javax.swing.JComboBox();
        E_search = new javax.swing.JTextField();
        l_type = new javax.swing.JPanel();
        RB_like = new javax.swing.JRadioButton();
        RB_soundex = new javax.swing.JRadioButton();
        B_suchen = new javax.swing.JButton();
        jTabbedPane2 = new javax.swing.JTabbedPane();
        jScrollPane1 = new javax.swing.JScrollPane();
        TB_zuchttiere = new javax.swing.JTable();

        // These flags let the user close, minimise, resize and maximise the frame inside the
        // desktop.
        setClosable(true);
        setIconifiable(true);
        setResizable(true);
        setTitle("Vereinsbestand");
        // HIDE_ON_CLOSE keeps the instance alive, so the workspace can show it again later with
        // its state intact.
        setDefaultCloseOperation(javax.swing.JInternalFrame.HIDE_ON_CLOSE);
        setMaximizable(true);
        jPanel3.setLayout(new java.awt.BorderLayout());

        jPanel4.setLayout(new java.awt.BorderLayout());

        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel4.add(jPanel2, BorderLayout.CENTER);

        jTabbedPane1.setPreferredSize(new java.awt.Dimension(885, 520));
        // The NetBeans AbsoluteLayout places each component by its x, y, width and height in the
        // AbsoluteConstraints. A width or height of -1 means the component's preferred size, so
        // the awtextra library must be on the classpath.
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.setPreferredSize(new java.awt.Dimension(880, 600));
        jPanel1.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        jPanel1.setMinimumSize(new java.awt.Dimension(880, 590));
        B_speichern.setFont(new java.awt.Font("Dialog", 0, 12));
        // getResource returns null for a missing resource, and new ImageIcon(null URL) then throws
        // a NullPointerException, so the frame cannot be built unless every image used here is on
        // the classpath. The print and calendar icons are loaded from the classpath root, not from
        // /bilder.
        B_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif")));
        B_speichern.setToolTipText("Speichern");
        B_speichern.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                // Each button forwards to a private handler method further down. The buttons in
                // the right-hand column are stacked 40 pixels apart at x 770.
                B_speichernActionPerformed(evt);
            }
        }
        );

        jPanel1.add(B_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(770, 50, 110, 30));

        B_löschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif")));
        B_löschen.setToolTipText("Löschen");
        B_löschen.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                B_löschenActionPerformed(evt);
            }
        }
        );

        jPanel1.add(B_löschen, new org.netbeans.lib.awtextra.AbsoluteConstraints(770, 90, 110, 30));

        B_abbruch.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Stop24.gif")));
        B_abbruch.setToolTipText("Abbruch");
        B_abbruch.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                B_abbruchActionPerformed(evt);
            }
        }
        );

        jPanel1.add(B_abbruch, new org.netbeans.lib.awtextra.AbsoluteConstraints(770, 130, 110, 30));

        B_ok.setFont(new java.awt.Font("Dialog", 0, 12));
        B_ok.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/TipOfTheDay24.gif")));
        B_ok.setText("OK");
        B_ok.setToolTipText("Bestätigen");
        B_ok.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                B_okActionPerformed(evt);
            }
        }
        );

        jPanel1.add(B_ok, new org.netbeans.lib.awtextra.AbsoluteConstraints(770, 170, 110, 30));

        B_neu.setFont(new java.awt.Font("Dialog", 0, 12));
        B_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif")));
        B_neu.setText("Neu");
        B_neu.setToolTipText("Neuer Datensatz");
        B_neu.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                B_neuActionPerformed(evt);
            }
        }
        );

        jPanel1.add(B_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(770, 210, 110, 30));

        jButton5.setFont(new java.awt.Font("Dialog", 0, 12));
        // jButton5 prints the current contents of the result table.
        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif")));
        jButton5.setToolTipText("Drucken");
        jButton5.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton5ActionPerformed(evt);
            }
        }
        );

        jPanel1.add(jButton5, new org.netbeans.lib.awtextra.AbsoluteConstraints(770, 10, 110, 30));

        jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel1.setText("Name:");
        jLabel1.setToolTipText("Name des Hundes");
        jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 60, -1, -1));

        E_name.setToolTipText("Namen des Hundes eingeben");
        // Tab order runs E_name, E_zuchtbuchnummer, E_tätonummer, E_chip, E_wurftag, E_größe,
        // E_gewicht and then back to E_name. CB_rasse enters this chain at E_zuchtbuchnummer.
        // CB_haar leads to CB_augen, then CB_geschlecht, then E_größe, but nothing in the text
        // chain leads to those three combo boxes.
        E_name.setNextFocusableComponent(E_zuchtbuchnummer);
        jPanel1.add(E_name, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 60, 370, -1));

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel2.setText("Zuchtbuchnummer:");
        jPanel1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, -1, -1));

        jLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel3.setText("Tätonummer:");
        jPanel1.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 90, -1, -1));

        jLabel4.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel4.setText("Chipnummer:");
        jPanel1.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 90, -1, -1));

        E_zuchtbuchnummer.setToolTipText("Zuchtbuchnummer eingeben");
        E_zuchtbuchnummer.setNextFocusableComponent(E_tätonummer);
        jPanel1.add(E_zuchtbuchnummer, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 90, 140, -1));

        E_tätonummer.setToolTipText("Täto eingeben");
        E_tätonummer.setNextFocusableComponent(E_chip);
        jPanel1.add(E_tätonummer, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 90, 140, -1));

        E_chip.setToolTipText("Chipnummer eingeben");
        E_chip.setNextFocusableComponent(E_wurftag);
        jPanel1.add(E_chip, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 90, 140, -1));

        jLabel5.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel5.setText("Wurftag:");
        jPanel1.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 130, -1, -1));

        jLabel6.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel6.setText("Haarart:");
        jPanel1.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 130, -1, -1));

        jLabel7.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel7.setText("Augen:");
        jPanel1.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 130, -1, -1));

        // The text of E_wurftag is parsed with Datum().parse(text, 1) when saving.
        // updateDLG(String) writes it in the same format with toString(1), and the calendar button
        // fills it as well.
        E_wurftag.setToolTipText("Datum ");
        E_wurftag.setNextFocusableComponent(E_größe);
        jPanel1.add(E_wurftag, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 130, 140, -1));

        B_openvoncal2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon-calendar.gif")));
        B_openvoncal2.setToolTipText("Kalender öffnen");
        B_openvoncal2.setMaximumSize(new java.awt.Dimension(20, 34));
        B_openvoncal2.setPreferredSize(new java.awt.Dimension(20, 20));
        B_openvoncal2.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                B_openvoncal2ActionPerformed(evt);
            }
        }
        );

        jPanel1.add(B_openvoncal2, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 130, 30, -1));

        CB_haar.setToolTipText("Haarart auswählen");
        CB_haar.setNextFocusableComponent(CB_augen);
        // CB_haar, CB_augen, CB_geschlecht, CB_fell, CB_rasse, CB_zuechter and CB_zuchtverein hold
        // lookup entries. Their keys are read through the matching comboData when saving.
        jPanel1.add(CB_haar, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 130, 140, -1));

        CB_augen.setToolTipText("Augenfarbe auswählen");
        CB_augen.setNextFocusableComponent(CB_geschlecht);
        jPanel1.add(CB_augen, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 130, 140, -1));

        jLabel8.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel8.setText("Geschlecht:");
        jPanel1.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 170, -1, -1));

        jLabel9.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel9.setText("Größe:");
        jPanel1.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 170, -1, -1));

        jLabel10.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel10.setText("Gewicht:");
        jPanel1.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 170, -1, -1));

        CB_geschlecht.setToolTipText("Geschlecht auswählen");
        CB_geschlecht.setNextFocusableComponent(E_größe);
        jPanel1.add(CB_geschlecht, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 170, 140, -1));

        E_größe.setToolTipText("Größe in cm eingeben");
        E_größe.setNextFocusableComponent(E_gewicht);
        jPanel1.add(E_größe, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 170, 140, -1));

        E_gewicht.setToolTipText("Gewicht in kg eingeben");
        E_gewicht.setNextFocusableComponent(E_name);
        jPanel1.add(E_gewicht, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 170, 140, -1));

        jLabel14.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel14.setText("Fellfarbe:");
        jPanel1.add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 210, -1, -1));

        CB_fell.setToolTipText("Fellfarbe auswählen");
        jPanel1.add(CB_fell, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 210, 190, -1));

        E_prüfungen.setLineWrap(true);
        E_prüfungen.setToolTipText("Prüfungen eingeben");
        E_prüfungen.setWrapStyleWord(true);
        jScrollPane2.setViewportView(E_prüfungen);

        jPanel1.add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 270, 220, 80));

        E_bemerkungen.setLineWrap(true);
        E_bemerkungen.setToolTipText("Bemerkungen eingeben");
        E_bemerkungen.setWrapStyleWord(true);
        jScrollPane3.setViewportView(E_bemerkungen);

        jPanel1.add(jScrollPane3, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 390, 220, 80));

        E_zuchtbericht.setLineWrap(true);
        E_zuchtbericht.setToolTipText("Zuchtbericht eingeben");
        E_zuchtbericht.setWrapStyleWord(true);
        jScrollPane4.setViewportView(E_zuchtbericht);

        jPanel1.add(jScrollPane4, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 390, 220, 80));

        E_wesensbericht.setLineWrap(true);
        E_wesensbericht.setToolTipText("Wesensberricht eingeben");
        E_wesensbericht.setWrapStyleWord(true);
        jScrollPane6.setViewportView(E_wesensbericht);

        jPanel1.add(jScrollPane6, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 270, 220, 80));

        E_zuchtempfehlungen.setLineWrap(true);
        E_zuchtempfehlungen.setToolTipText("Zuchtempfehlungen eingeben");
        E_zuchtempfehlungen.setWrapStyleWord(true);
        jScrollPane8.setViewportView(E_zuchtempfehlungen);

        jPanel1.add(jScrollPane8, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 270, 220, 80));

        jLabel21.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel21.setText("Zuchtempfehlungen");
        jPanel1.add(jLabel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 250, -1, -1));

        jLabel22.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel22.setText("Prüfungen");
        jPanel1.add(jLabel22, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 250, -1, -1));

        jLabel23.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel23.setText("Wesensbericht");
        jPanel1.add(jLabel23, new org.netbeans.lib.awtextra.AbsoluteConstraints(610, 250, -1, -1));

        jLabel24.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel24.setText("Zuchtbericht");
        jPanel1.add(jLabel24, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 370, -1, -1));

        jLabel25.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel25.setText("Bemerkungen");
        jPanel1.add(jLabel25, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 370, -1, -1));

        jLabel26.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel26.setText("Rasse:");
        jPanel1.add(jLabel26, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 20, -1, -1));

        // Up to 25 races show in the open list before it scrolls.
        CB_rasse.setMaximumRowCount(25);
        CB_rasse.setToolTipText("Rasse auswählen");
        CB_rasse.setNextFocusableComponent(E_zuchtbuchnummer);
        jPanel1.add(CB_rasse, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 20, 370, -1));

        // Each small "..." button opens an editor for one lookup table through the workspace
        // manager. The table names it passes are the same ones setDBConnection gives to comboData.
        jButton4.setText("...");
        jButton4.setToolTipText("Haarart bearbeiten");
        jButton4.setPreferredSize(new java.awt.Dimension(30, 26));
        jButton4.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton4ActionPerformed(evt);
            }
        }
        );

        jPanel1.add(jButton4, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 130, 20, -1));

        jButton6.setText("...");
        jButton6.setToolTipText("Augen bearbeiten");
        jButton6.setPreferredSize(new java.awt.Dimension(30, 26));
        jButton6.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton6ActionPerformed(evt);
            }
        }
        );

        jPanel1.add(jButton6, new org.netbeans.lib.awtextra.AbsoluteConstraints(740, 130, 20, -1));

        jButton9.setText("...");
        jButton9.setToolTipText("Fellfarbe bearbeiten");
        jButton9.setPreferredSize(new java.awt.Dimension(30, 26));
        jButton9.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton9ActionPerformed(evt);
            }
        }
        );

        jPanel1.add(jButton9, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 210, 20, -1));

        jButton13.setText("...");
        jButton13.setToolTipText("Geschlecht bearbeiten");
        jButton13.setPreferredSize(new java.awt.Dimension(30, 26));
        jButton13.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton13ActionPerformed(evt);
            }
        }
        );

        jPanel1.add(jButton13, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 170, 20, -1));

        jLabel27.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel27.setText("cm");
        jPanel1.add(jLabel27, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 170, -1, -1));

        jLabel28.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel28.setText("kg");
        jPanel1.add(jLabel28, new org.netbeans.lib.awtextra.AbsoluteConstraints(740, 170, -1, -1));

        jButton1.setFont(new java.awt.Font("Dialog", 0, 12));
        jButton1.setText("Daten importieren");
        jButton1.setToolTipText("Datenimport");
        jButton1.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton1ActionPerformed(evt);
            }
        }
        );

        jPanel1.add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 20, 220, -1));

        jLabel33.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel33.setText("Züchter:");
        jPanel1.add(jLabel33, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 400, -1, -1));

        CB_zuechter.setFont(new java.awt.Font("Dialog", 0, 12));
        CB_zuechter.setToolTipText("Züchter auswählen");
        jPanel1.add(CB_zuechter, new org.netbeans.lib.awtextra.AbsoluteConstraints(660, 400, 130, -1));

        jButton15.setText("...");
        // This button runs jButton15ActionPerformed, which opens the Zuechter dialog.
        jButton15.setToolTipText("Zuchtverein bearbeiten");
        jButton15.setPreferredSize(new java.awt.Dimension(30, 26));
        jButton15.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton15ActionPerformed(evt);
            }
        }
        );

        jPanel1.add(jButton15, new org.netbeans.lib.awtextra.AbsoluteConstraints(790, 400, -1, -1));

        jLabel34.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel34.setText("Zuchtverein:");
        jPanel1.add(jLabel34, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 440, -1, -1));

        CB_zuchtverein.setFont(new java.awt.Font("Dialog", 0, 12));
        CB_zuchtverein.setToolTipText("Zuchtverein auswählen");
        jPanel1.add(CB_zuchtverein, new org.netbeans.lib.awtextra.AbsoluteConstraints(660, 440, 130, -1));

        jButton16.setText("...");
        jButton16.setToolTipText("Zuchtverein bearbeiten");
        jButton16.setPreferredSize(new java.awt.Dimension(30, 26));
        jButton16.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton16ActionPerformed(evt);
            }
        }
        );

        jPanel1.add(jButton16, new org.netbeans.lib.awtextra.AbsoluteConstraints(790, 440, -1, -1));

        // The first tab holds the record form and the second holds the search controls. Both sit
        // above the result table.
        jTabbedPane1.addTab("Vereinsbestand", jPanel1);

        jPanel17.setLayout(new java.awt.BorderLayout());

        jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        L_search1.setFont(new java.awt.Font("Dialog", 0, 12));
        L_search1.setText("Suchen nach:");
        jPanel5.add(L_search1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        CB_colname.setFont(new java.awt.Font("Dialog", 0, 12));
        CB_colname.setToolTipText("Zuchfeld aussuchen");
        jPanel5.add(CB_colname, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 10, 110, 20));

        E_search.setToolTipText("Suchbegriff eingeben");
        E_search.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                E_searchActionPerformed(evt);
            }
        }
        );

        jPanel5.add(E_search, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 10, 130, -1));

        l_type.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Groups the two filter modes under a titled etched border.
        l_type.setBorder(new TitledBorder(new EtchedBorder(), "Filter", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 12)));
        RB_like.setFont(new java.awt.Font("Dialog", 0, 12));
        RB_like.setText("Enthält");
        // Preselecting RB_like guarantees suchen has a filter mode even if the user never touches
        // the radio buttons.
        RB_like.setSelected(true);
        buttonGroup1.add(RB_like);
        l_type.add(RB_like, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 22, 108, 21));

        RB_soundex.setFont(new java.awt.Font("Dialog", 0, 12));
        RB_soundex.setText("Unscharf");
        buttonGroup1.add(RB_soundex);
        l_type.add(RB_soundex, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 43, 108, 21));

        jPanel5.add(l_type, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 10, 120, 70));

        B_suchen.setFont(new java.awt.Font("Dialog", 0, 12));
        B_suchen.setText("Suche Starten");
        B_suchen.setToolTipText("Start der Suche");
        B_suchen.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                B_suchenActionPerformed(evt);
            }
        }
        );

        jPanel5.add(B_suchen, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 20, -1, -1));

        jPanel17.add(jPanel5, BorderLayout.CENTER);

        jTabbedPane1.addTab("Suche", jPanel17);

        jPanel4.add(jTabbedPane1, BorderLayout.NORTH);

        // This placeholder model shows four empty rows under the seven display headers until
        // TD_zuchttiere is created in setDBConnection.
        TB_zuchttiere.setModel(new DefaultTableModel(
                                   new Object[][]
        {
            {null, null, null, null, null, null, null},
            {null, null, null, null, null, null, null},
            {null, null, null, null, null, null, null},
            {null, null, null, null, null, null, null}
        },
                                   new String []
        {
            "Rasse", "Name", "Fellfarbe", "Täto", "Chip", "Wurftag", "Züchter"
        }
                               )
                {
                    // isCellEditable indexes this array by column, so its length must equal the
                    // seven columns of this model. Every entry is false, so no cell can be edited
                    // in place and changes go through the form.
                    boolean[] canEdit = new boolean []
                    {
                        false, false, false, false, false, false, false
                    };

                    public boolean isCellEditable(int rowIndex, int columnIndex)
                    {
                        return canEdit[columnIndex];
                    }
                }
                                  );
                          TB_zuchttiere.setToolTipText("Hund auswählen");
                          // Double clicks are handled separately from selection: the selection
                          // listener loads the form, and this listener decides whether to send the
                          // key or show the form tab.
                          TB_zuchttiere.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                TB_zuchttiereMouseClicked(evt);
            }
        }
                                                        );

                        jScrollPane1.setViewportView(TB_zuchttiere);
            
                        jTabbedPane2.addTab("Stammdaten", jScrollPane1);

// The form tabs sit north and the result table south in jPanel4. jPanel4 scrolls inside
// jScrollPane5, so a small frame can still reach every field.
jPanel4.add(jTabbedPane2, BorderLayout.SOUTH);

jScrollPane5.setViewportView(jPanel4);

jPanel3.add(jScrollPane5, BorderLayout.CENTER);

getContentPane().add(jPanel3, BorderLayout.CENTER);

// pack sizes the frame from the preferred sizes set above, including the 885 by 520 tab pane.
pack();
      }//GEN-END:initComponents

private void jButton16ActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton16ActionPerformed
{//GEN-HEADEREND:event_jButton16ActionPerformed
  // The dialog is looked up by its fully qualified class name in a string, so renaming or moving
  // that class breaks this call without any compile error. This frame is passed along with the
  // call.
  manager.openDialogToSend("Kita.Kitadb.dialoge.Hunde.Zuchtverein",this);
}//GEN-LAST:event_jButton16ActionPerformed

private void jButton15ActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton15ActionPerformed
{//GEN-HEADEREND:event_jButton15ActionPerformed
  manager.openDialogToSend("Kita.Kitadb.dialoge.Hunde.Zuechter",this);
}//GEN-LAST:event_jButton15ActionPerformed

private void jButton1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton1ActionPerformed
{//GEN-HEADEREND:event_jButton1ActionPerformed
  // Opens the import dialog centred on the main frame with a fixed size of 390 by 460. Half of
  // each dimension is subtracted from the main frame's centre. For example, a main frame at 0,0
  // sized 1024 by 768 gives x = 512 - 195 = 317 and y = 384 - 230 = 154.
  import1 importDlg=new import1(null,true);
  Rectangle rect=manager.mainframe.getBounds();
  rect.x=(rect.x+(rect.width/2))-195;
  rect.y=(rect.y+(rect.height/2))-230;
  rect.width=390;
  rect.height=460;

  // The import dialog receives this frame's database connection and manager before it is shown.
  importDlg.setDBConnection(connection);
  importDlg.setBounds(rect);
  importDlg.setManager(manager);
  importDlg.show();
}//GEN-LAST:event_jButton1ActionPerformed

private void jButton4ActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton4ActionPerformed
{//GEN-HEADEREND:event_jButton4ActionPerformed
  // Opens the list editor for the haar table. The same pattern follows for augen, geschlecht and
  // fell.
  manager.newListe("haar","Haarart Editor");
}//GEN-LAST:event_jButton4ActionPerformed

private void jButton6ActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton6ActionPerformed
{//GEN-HEADEREND:event_jButton6ActionPerformed
  manager.newListe("augen","Augen Editor");
}//GEN-LAST:event_jButton6ActionPerformed

private void jButton13ActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton13ActionPerformed
{//GEN-HEADEREND:event_jButton13ActionPerformed
  manager.newListe("geschlecht","Geschlecht Editor");
}//GEN-LAST:event_jButton13ActionPerformed

private void jButton9ActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton9ActionPerformed
{//GEN-HEADEREND:event_jButton9ActionPerformed
  manager.newListe("fell","Fellfarbe Editor");
}//GEN-LAST:event_jButton9ActionPerformed

private void TB_zuchttiereMouseClicked(MouseEvent evt)//GEN-FIRST:event_TB_zuchttiereMouseClicked
{//GEN-HEADEREND:event_TB_zuchttiereMouseClicked
// Only a double click acts. JTable changes the selection when the button is pressed, so by the
// second click the selection listener has already stored the clicked row's hundenr in
// aktuellehundenr.
if(evt.getClickCount()==2)
{
     // In transmit mode the key goes to sender as type "Bestand" and the frame hides. If sender is
     // null, the NullPointerException is swallowed before transmit is cleared, so the frame stays
     // visible and stays in transmit mode.
     if(transmit)
     {
        try
        {
                sender.Datas("Bestand", aktuellehundenr);
                transmit=false;
                this.setVisible(false);
        }
        catch(java.lang.NullPointerException ex)
        {}
    }
    else
    {
            // Outside transmit mode a double click switches to the form tab, where the record
            // loaded by the selection is shown.
            jTabbedPane1.setSelectedIndex(0);
    }

}
}//GEN-LAST:event_TB_zuchttiereMouseClicked

private void B_speichernActionPerformed(ActionEvent evt)//GEN-FIRST:event_B_speichernActionPerformed
{//GEN-HEADEREND:event_B_speichernActionPerformed
  // A local sqlConstructor shadows the shared sql field, so building this statement leaves the
  // state used by delete and updateDLG(String) untouched.
  sqlConstructor sql=new sqlConstructor();
  if(isnew)
  {
      // Only the columns shown on the form are written. Other columns that updateDLG(String)
      // selects, such as kaufam or regnr, are left out of the insert, and the update below never
      // changes them.
      sql.prepInsert("vereinbestand");
      sql.addValues("hundename",sql.dbString(E_name.getText()));
      // Each lookup column receives the key that the matching comboData reports for the current
      // combo selection. zünr comes from CB_zuechter and zunr from CB_zuchtverein.
      sql.addValues("rassennr",CD_rasse.getKey(CB_rasse));
      sql.addValues("zuchtbuchnr",sql.dbString(E_zuchtbuchnummer.getText()));
      sql.addValues("tätonummer",sql.dbString(E_tätonummer.getText()));
      sql.addValues("chip",sql.dbString(E_chip.getText()));
      // Mode 1 is the same format updateDLG(String) writes into E_wurftag, so a loaded date is
      // saved back unchanged.
      sql.addValues("wurftag",sql.dbDate(new Datum().parse(E_wurftag.getText(),1)));
      sql.addValues("haarnr",CD_haar.getKey(CB_haar));
      sql.addValues("augennr",CD_augen.getKey(CB_augen));
      sql.addValues("geschlechtnr",CD_geschlecht.getKey(CB_geschlecht));
      sql.addValues("agröße",sql.dbString(E_größe.getText()));
      sql.addValues("agewicht",sql.dbString(E_gewicht.getText()));
      sql.addValues("zünr",CD_zuechter.getKey(CB_zuechter));
      sql.addValues("zunr",CD_zuchtverein.getKey(CB_zuchtverein));
      sql.addValues("fellnr",CD_fell.getKey(CB_fell));
      sql.addValues("zuchtempfehlungen",sql.dbString(E_zuchtempfehlungen.getText()));
      sql.addValues("prüfungen",sql.dbString(E_prüfungen.getText()));
      sql.addValues("wesensbericht",sql.dbString(E_wesensbericht.getText()));
      sql.addValues("zuchtbericht",sql.dbString(E_zuchtbericht.getText()));
      sql.addValues("bemerkungen",sql.dbString(E_bemerkungen.getText()));
      sql.endInsert();
      // der neue Hund wird der aktuelle, ein weiteres Speichern ändert ihn
      if (connection.execSQL(sql.getQuery())) {
          aktuellehundenr = "" + connection.getLastId();
          isnew = false;
      }
  }else{
     
      // The update targets the row whose hundenr equals aktuellehundenr. That value is set by row
      // selection or by a successful insert, and it is joined into the statement as text.
      sql.prepUpdate("vereinbestand");           
      sql.addValuesUpdate("hundename",sql.dbString(E_name.getText()));
      sql.addValuesUpdate("rassennr",CD_rasse.getKey(CB_rasse));
      sql.addValuesUpdate("zuchtbuchnr",sql.dbString(E_zuchtbuchnummer.getText()));
      sql.addValuesUpdate("tätonummer",sql.dbString(E_tätonummer.getText()));
      sql.addValuesUpdate("chip",sql.dbString(E_chip.getText()));
      sql.addValuesUpdate("wurftag",sql.dbDate(new Datum().parse(E_wurftag.getText(),1)));
      sql.addValuesUpdate("haarnr",CD_haar.getKey(CB_haar));
      sql.addValuesUpdate("augennr",CD_augen.getKey(CB_augen));
      sql.addValuesUpdate("geschlechtnr",CD_geschlecht.getKey(CB_geschlecht));
      sql.addValuesUpdate("agröße",sql.dbString(E_größe.getText()));
      sql.addValuesUpdate("agewicht",sql.dbString(E_gewicht.getText()));
      sql.addValuesUpdate("zünr",CD_zuechter.getKey(CB_zuechter));
      sql.addValuesUpdate("zunr",CD_zuchtverein.getKey(CB_zuchtverein));
      sql.addValuesUpdate("fellnr",CD_fell.getKey(CB_fell));
      sql.addValuesUpdate("zuchtempfehlungen",sql.dbString(E_zuchtempfehlungen.getText()));
      sql.addValuesUpdate("prüfungen",sql.dbString(E_prüfungen.getText()));
      sql.addValuesUpdate("wesensbericht",sql.dbString(E_wesensbericht.getText()));
      sql.addValuesUpdate("zuchtbericht",sql.dbString(E_zuchtbericht.getText()));
      sql.addValuesUpdate("bemerkungen",sql.dbString(E_bemerkungen.getText()));
      sql.endUpdate("hundenr="+aktuellehundenr);
      connection.execSQL(sql);

    }
    // Runs after both the insert and the update paths, whatever their outcome, so other open
    // dialogs get the chance to refresh.
    manager.updateAll();
}//GEN-LAST:event_B_speichernActionPerformed

private void B_löschenActionPerformed(ActionEvent evt)//GEN-FIRST:event_B_löschenActionPerformed
{//GEN-HEADEREND:event_B_löschenActionPerformed
  // Deletion works on the highlighted table row, not on aktuellehundenr. With no row selected, the
  // method shows a message and returns without touching the database.
  if(TB_zuchttiere.getSelectedRow()==-1)
  {
    javax.swing.JOptionPane.showMessageDialog(this,"Sie haben keinen Datensatz ausgewählt.","ACHTUNG", javax.swing.JOptionPane.ERROR_MESSAGE);
    return;
  }

  // Closing the confirmation dialog returns CLOSED_OPTION, and Cancel returns CANCEL_OPTION, so
  // only an explicit OK deletes the record.
  int m= javax.swing.JOptionPane.showConfirmDialog(this,"Wollen Sie diesen Datensatz wirklich Löschen ","ACHTUNG", JOptionPane.OK_CANCEL_OPTION);
  if(m==JOptionPane.OK_OPTION)
  {
        // The key comes from TD_zuchttiere for the selected row. With SINGLE_SELECTION set in
        // updateDLG(), this is the only selected record.
        sql.newQuery("DELETE FROM vereinbestand WHERE hundenr="+TD_zuchttiere.getKey(TB_zuchttiere.getSelectedRow()),false);
        connection.execSQL(sql);
        manager.updateAll();
    }
}//GEN-LAST:event_B_löschenActionPerformed

private void B_abbruchActionPerformed(ActionEvent evt)//GEN-FIRST:event_B_abbruchActionPerformed
{//GEN-HEADEREND:event_B_abbruchActionPerformed
  this.setVisible(false);
}//GEN-LAST:event_B_abbruchActionPerformed

private void B_okActionPerformed(ActionEvent evt)//GEN-FIRST:event_B_okActionPerformed
{//GEN-HEADEREND:event_B_okActionPerformed
  // Sends the current key to the registered sender whether or not transmit is set, and then hides
  // the frame. Without a sender it only hides. If no row was ever chosen, the key sent is the
  // initial "0".
  if (sender != null) sender.Datas("Bestand",aktuellehundenr);
  this.setVisible(false);
}//GEN-LAST:event_B_okActionPerformed

private void B_neuActionPerformed(ActionEvent evt)//GEN-FIRST:event_B_neuActionPerformed
{//GEN-HEADEREND:event_B_neuActionPerformed
  // Switching to new mode makes the next save insert a row. Only the text fields are cleared, so
  // the combo boxes keep their current selections and a new dog inherits them unless the user
  // changes them.
  isnew=true;
  E_name.setText("");
  E_zuchtbuchnummer.setText("");
  E_tätonummer.setText("");
  E_chip.setText("");
  E_wurftag.setText("");
  E_größe.setText("");
  E_gewicht.setText("");
  E_zuchtempfehlungen.setText("");
  E_prüfungen.setText("");
  E_wesensbericht.setText("");
  E_zuchtbericht.setText("");
  E_bemerkungen.setText("");
  aktuellerPath="/bilder/leer.gif";
}//GEN-LAST:event_B_neuActionPerformed

    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
      // Passes the table itself to the report, so the printout contains exactly the rows of the
      // last search or full load.
      print p = new print(manager.mainframe);  
      p.showReport(TB_zuchttiere, "/Kita/reportvorlagen/bestände.xml");
    }//GEN-LAST:event_jButton5ActionPerformed

    private void B_suchenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_suchenActionPerformed
      suchen();
    }//GEN-LAST:event_B_suchenActionPerformed

    private void B_openvoncal2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_openvoncal2ActionPerformed
      // Opens the calendar at the screen position of the button that was clicked. The selected
      // date is read back after show returns and written into E_wurftag as day, month and year
      // joined by dots.
      calendarDLG cdl = new calendarDLG(null,true);
	    JButton bu=(JButton)evt.getSource();
	  
	    cdl.setLocation(bu.getLocationOnScreen());
	    cdl.show();

        E_wurftag.setText(cdl.getSelectedDatum().getTag()+"."+cdl.getSelectedDatum().getMonat()+"."+cdl.getSelectedDatum().getJahr());
    }//GEN-LAST:event_B_openvoncal2ActionPerformed

    private void E_searchActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_E_searchActionPerformed
        // Pressing Enter in the search field runs the same search as the Suche Starten button.
        suchen();
    }//GEN-LAST:event_E_searchActionPerformed

// Variables declaration - do not modify//GEN-BEGIN:variables
private javax.swing.JButton B_abbruch;
private javax.swing.JButton B_löschen;
private javax.swing.JButton B_neu;
private javax.swing.JButton B_ok;
private javax.swing.JButton B_openvoncal2;
private javax.swing.JButton B_speichern;
private javax.swing.JButton B_suchen;
/**
 * Each lookup combo box except CB_colname has a comboData field with the same suffix, for example
 * CD_augen for CB_augen. That comboData fills the combo in updateDLG() and turns its selection
 * into a key when saving.
 */
private javax.swing.JComboBox CB_augen;
private javax.swing.JComboBox CB_colname;
private javax.swing.JComboBox CB_fell;
private javax.swing.JComboBox CB_geschlecht;
private javax.swing.JComboBox CB_haar;
private javax.swing.JComboBox CB_rasse;
private javax.swing.JComboBox CB_zuchtverein;
private javax.swing.JComboBox CB_zuechter;
private javax.swing.JTextArea E_bemerkungen;
private javax.swing.JTextField E_chip;
private javax.swing.JTextField E_gewicht;
private javax.swing.JTextField E_größe;
private javax.swing.JTextField E_name;
private javax.swing.JTextArea E_prüfungen;
private javax.swing.JTextField E_search;
private javax.swing.JTextField E_tätonummer;
private javax.swing.JTextArea E_wesensbericht;
private javax.swing.JTextField E_wurftag;
private javax.swing.JTextArea E_zuchtbericht;
private javax.swing.JTextField E_zuchtbuchnummer;
private javax.swing.JTextArea E_zuchtempfehlungen;
private javax.swing.JLabel L_search1;
private javax.swing.JRadioButton RB_like;
private javax.swing.JRadioButton RB_soundex;
/**
 * The result table's rows are loaded by TD_zuchttiere. Its selection drives codeSelected and the
 * delete button.
 */
private javax.swing.JTable TB_zuchttiere;
private javax.swing.ButtonGroup bg_tier;
private javax.swing.ButtonGroup buttonGroup1;
private javax.swing.ButtonGroup buttonGroup2;
private javax.swing.ButtonGroup buttonGroup3;
private javax.swing.JButton jButton1;
private javax.swing.JButton jButton13;
private javax.swing.JButton jButton15;
private javax.swing.JButton jButton16;
private javax.swing.JButton jButton4;
private javax.swing.JButton jButton5;
private javax.swing.JButton jButton6;
private javax.swing.JButton jButton9;
private javax.swing.JLabel jLabel1;
private javax.swing.JLabel jLabel10;
private javax.swing.JLabel jLabel14;
private javax.swing.JLabel jLabel2;
private javax.swing.JLabel jLabel21;
private javax.swing.JLabel jLabel22;
private javax.swing.JLabel jLabel23;
private javax.swing.JLabel jLabel24;
private javax.swing.JLabel jLabel25;
private javax.swing.JLabel jLabel26;
private javax.swing.JLabel jLabel27;
private javax.swing.JLabel jLabel28;
private javax.swing.JLabel jLabel3;
private javax.swing.JLabel jLabel33;
private javax.swing.JLabel jLabel34;
private javax.swing.JLabel jLabel4;
private javax.swing.JLabel jLabel5;
private javax.swing.JLabel jLabel6;
private javax.swing.JLabel jLabel7;
private javax.swing.JLabel jLabel8;
private javax.swing.JLabel jLabel9;
private javax.swing.JPanel jPanel1;
private javax.swing.JPanel jPanel17;
private javax.swing.JPanel jPanel2;
private javax.swing.JPanel jPanel3;
private javax.swing.JPanel jPanel4;
private javax.swing.JPanel jPanel5;
private javax.swing.JScrollPane jScrollPane1;
private javax.swing.JScrollPane jScrollPane2;
private javax.swing.JScrollPane jScrollPane3;
private javax.swing.JScrollPane jScrollPane4;
private javax.swing.JScrollPane jScrollPane5;
private javax.swing.JScrollPane jScrollPane6;
private javax.swing.JScrollPane jScrollPane8;
private javax.swing.JTabbedPane jTabbedPane1;
private javax.swing.JTabbedPane jTabbedPane2;
private javax.swing.JPanel l_type;
// End of variables declaration//GEN-END:variables

    /** Getter for property group.
     * @return Value of property group.
     */
    public String getGroup() {
        // The group name is a constant and is not stored in any field.
        return "Zucht";
    }

    /** Getter for property index.
     * @return Value of property index.
     */
    public int getIndex() {
        return this.index;
    }

    public void setAcces(boolean read, boolean write, boolean delete) {
        // Only the write and delete flags affect the frame: they enable or disable the save and
        // delete buttons. The new, OK, import and print buttons stay enabled in every case.
        B_speichern.setEnabled(write);
        B_löschen.setEnabled(delete);
    }

    public void setDBConnection(sqlControl dbcon) {
        // The connection is stored before anything else, because every comboData and the tableData
        // created below receive it. Calling this method again replaces all of them and reloads the
        // frame.
        this.connection = dbcon;
        CD_rasse = new comboData("rassentabelle", connection);
        CD_haar = new comboData("haar", connection);
        CD_hd = new comboData("hd", connection);
        CD_augen = new comboData("augen", connection);
        CD_zuchtverein = new comboData("zuchtverein", connection);
        CD_zuechter = new comboData("züchter", connection);
        CD_geschlecht = new comboData("geschlecht", connection);
        CD_zucht = new comboData("zucht", connection);
        CD_gebrauch = new comboData("gebrauch", connection);
        CD_fell = new comboData("fell", connection);
        CD_wesen = new comboData("wesen", connection);
        TD_zuchttiere = new tableData(TB_zuchttiere, connection);
        // hundenr, the first selected column, serves as the row key that codeSelected and delete
        // obtain through getKey.
        TD_zuchttiere.setKey("hundenr");
        // The initial list has the same columns as a search but no user condition. It is ordered
        // by breeder name, birth date, race, dog name, coat, Täto and chip. The same cross product
        // with the five unjoined tables applies here, and distinct removes the repeats.
        TD_zuchttiere.setQuery("select distinct hundenr,B.name,A.hundename,I.name,A.tätonummer,A.chip,DATE_FORMAT(A.wurftag,'%d.%m.%Y'),K.name "+
                "from vereinbestand A,rassentabelle B,haar C,augen D,geschlecht E,wesen F,"+
                "zucht G,gebrauch H,fell I,hd J,züchter K,zuchtverein L where A.rassennr=B.rassennr and  A.fellnr=I.fellnr and A.geschlechtnr=E.geschlechtnr and A.haarnr=C.haarnr and A.augennr=D.augennr and A.zünr=K.zünr order by K.name,A.wurftag,B.name,A.hundename,I.name,A.tätonummer,A.chip");

        // Loads the table and fills the seven lookup combo boxes. Without this call, the combo
        // boxes stay empty and setCombo in updateDLG(String) has no entries to choose from.
        updateDLG();
    }

    /** Setter for property index.
     * @param ind New value of property index.
     */
    public void setIndex(int ind) {
        index = ind;
    }

    public void setManager(workSpaceControler wkspcl) {
        manager = wkspcl;
    }

    public void updateDLG(String schlüssel) {
        // The key is stored before the query runs, so a later save updates this hundenr even if no
        // row is found.
        aktuellehundenr = schlüssel;
         // Unlike the table query, this select also joins A.zunr to zuchtverein. A dog whose zunr
         // has no zuchtverein row appears in the list, but this query finds nothing for it. The
         // key is joined into the SQL as text.
         sql.newQuery("select distinct A.hundename,A.rassennr,A.zuchtbuchnr,A.tätonummer,A.chip,A.kaufam,A.wurftag,A.haarnr,A.augennr,A.geschlechtnr,A.agröße,A.agewicht,A.wesennr,A.zuchtnr,A.gebrauchnr,A.fellnr,A.hdnr,A.ztmam,A.trachtvon,A.trachtbis,A.ztmbis,A.regnr,A.fcireg,A.zuchtart,A.zuchtempfehlungen,A.prüfungen,A.wesensbericht,A.zuchtbericht,A.bemerkungen,A.tier,A.zunr,A.zünr,A.Foto,A.fest from vereinbestand A,rassentabelle B,haar C,augen D,geschlecht E,wesen F,zucht G,gebrauch H,fell I,hd J,züchter K,zuchtverein L where A.rassennr=B.rassennr and  A.fellnr=I.fellnr and A.zunr=L.zunr and  A.geschlechtnr=E.geschlechtnr and A.haarnr=C.haarnr and A.augennr=D.augennr and A.zünr=K.zünr and hundenr="+aktuellehundenr, true);
       
         connection.execSQL(sql);
         // Only the first result row is read. When the query returns nothing, every field keeps
         // what it showed before.
         if(connection.cursorNext()) {
            E_name.setText(connection.getResult("hundename"));
            // setCombo is handed the stored lookup key and the combo box. The comboData filled in
            // updateDLG() is the only source of entries for that combo.
            CD_rasse.setCombo(connection.getResultInt("rassennr"),CB_rasse) ;
            E_zuchtbuchnummer.setText(connection.getResult("zuchtbuchnr"));
            E_tätonummer.setText(connection.getResult("tätonummer"));
            E_chip.setText(connection.getResult("chip"));
            // The database date is parsed in mode 2 and rewritten in mode 1, the format save
            // parses with.
            E_wurftag.setText( new Datum().parse(connection.getResult("wurftag"),2).toString(1));
            CD_haar.setCombo(connection.getResultInt("haarnr"),CB_haar);
            CD_augen.setCombo(connection.getResultInt("augennr"),CB_augen);
            CD_geschlecht.setCombo(connection.getResultInt("geschlechtnr"),CB_geschlecht);
            E_größe.setText(connection.getResult("agröße"));
            E_gewicht.setText(connection.getResult("agewicht"));
            CD_fell.setCombo(connection.getResultInt("fellnr"),CB_fell);
            E_zuchtempfehlungen.setText(connection.getResult("zuchtempfehlungen"));
            E_prüfungen.setText(connection.getResult("prüfungen"));
            E_wesensbericht.setText(connection.getResult("wesensbericht"));
            E_zuchtbericht.setText(connection.getResult("zuchtbericht"));
            E_bemerkungen.setText(connection.getResult("bemerkungen"));
            CD_zuchtverein.setCombo(connection.getResultInt("zunr"),CB_zuchtverein);
            CD_zuechter.setCombo(connection.getResultInt("zünr"),CB_zuechter);
      }
    }

    /** Setter for property sender.
     * @param send New value of property sender.
     */
    public void setSender(comInterf send) {
        sender = send;
    }

    public void codeSelected() {
        // Skips the update while no row is selected, for example after the table is cleared, so
        // getKey is never asked for row -1.
        if (TB_zuchttiere.getSelectedRowCount() != 0) {
            aktuellehundenr = TD_zuchttiere.getKey(TB_zuchttiere.getSelectedRow());
            // Picking a row ends new mode: a save after Neu followed by a row selection updates
            // the selected dog instead of inserting.
            isnew = false;
            updateDLG(aktuellehundenr);
        }
    }

    public void updateDLG() {
        // Single selection makes getSelectedRow the only selected record for delete and
        // codeSelected.
        TB_zuchttiere.setSelectionMode(ListSelectionModel.
                                       SINGLE_SELECTION);
        // Rows are reloaded first from the query last set. After a search, the filtered query
        // remains in effect until setDBConnection sets the full one again.
        TD_zuchttiere.update();
        // The same three calls run for each of the seven lookups shown on the form. The hd, wesen,
        // zucht and gebrauch comboData are not refreshed here.
        CD_rasse.setDataChannge(CB_rasse);
        CD_rasse.updateData();
        CD_rasse.writeToCombo(CB_rasse);
        CD_haar.setDataChannge(CB_haar);
        CD_haar.updateData();
        CD_haar.writeToCombo(CB_haar);
        CD_augen.setDataChannge(CB_augen);
        CD_augen.updateData();
        CD_augen.writeToCombo(CB_augen);
        CD_geschlecht.setDataChannge(CB_geschlecht);
        CD_geschlecht.updateData();
        CD_geschlecht.writeToCombo(CB_geschlecht);
        CD_fell.setDataChannge(CB_fell);
        CD_fell.updateData();
        CD_fell.writeToCombo(CB_fell);
        CD_zuchtverein.setDataChannge(CB_zuchtverein);
        CD_zuchtverein.updateData();
        CD_zuchtverein.writeToCombo(CB_zuchtverein);
        CD_zuechter.setDataChannge(CB_zuechter);
        CD_zuechter.updateData();
        CD_zuechter.writeToCombo(CB_zuechter);
    }

    /** Brings this dialog to the front for known data types
     */
    public void Datas(String typ, String datas) {
        // Type matching ignores case, so "Züchter" and "züchter" both bring the frame to the
        // front. Any other type, "Bestand" included, is ignored, the datas argument is never read,
        // and a null typ throws a NullPointerException.
        if (typ.compareToIgnoreCase("züchter") == 0) {
            this.toFront();
        }
        if (typ.compareToIgnoreCase("verein") == 0) {
            this.toFront();
        }
        if (typ.compareToIgnoreCase("export") == 0) {
            this.toFront();
        }
        if (typ.compareToIgnoreCase("abstamm") == 0) {
            this.toFront();
        }
    }

    /** the dlg is in modus to transmit data to other dlg
     * typically a sender dlg of comInterf set in init communication process
     */
    public void modtoRecive() {
        // transmit is cleared only after a successful double-click send. B_ok, ESC and closing the
        // frame leave it set.
        transmit = true;
    }

    /**
     * Starts true, so the first save of a fresh frame inserts a row. A successful insert and a row
     * selection both set it to false, and Neu sets it back to true.
     */
    private boolean isnew=true;
    private String aktuelleannr = "0";
    /**
     * Holds the hundenr of the record in the form. The starting value "0" is what B_ok sends when
     * no row has been chosen yet.
     */
    private String aktuellehundenr = "0";
    private boolean transmit = false;
    private tableCustom tc;
    private tableData TD_zuchttiere;
    private searchConstructor search;
    private sqlControl connection;
    private workSpaceControler manager;
    private int index;
    /**
     * Shared statement builder for delete and updateDLG(String). Save works on its own local
     * instance instead.
     */
    private sqlConstructor sql;
    /**
     * Stays null until setSender is called. B_ok checks for null, while the double-click path
     * relies on catching the NullPointerException.
     */
    private comInterf sender;
    private tableData codeUpdate;
    private String tier;
    private comboData CD_hd;
    private comboData CD_haar;
    private comboData CD_augen;
    private comboData CD_geschlecht;
    private comboData CD_wesen;
    private comboData CD_zucht;
    private comboData CD_gebrauch;
    private comboData CD_fell;
    private comboData CD_rasse;
    private comboData CD_zuchtverein;
    private comboData CD_zuechter;
    private String aktuellerPath="";

}
