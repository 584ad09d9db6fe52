/*
 * An internal frame that shows and edits dog stock records held in the hundebestand table. It
 * spreads them over five tabs (dog data, return, death, sale, intake) above a read-only table of
 * all dogs. setManager and setDBConnection must both run first: setDBConnection creates the table
 * loader and the sex combo data, then fills both through updateDLG(). Selecting a table row calls
 * codeSelected, which stores that row's hundenr and loads the record into the fields with
 * updateDLG(String). Each tab's save button writes only its own columns, inserting while isnew1 is
 * true and otherwise updating the row keyed by aktuellehundenr, and then calls
 * manager.updateAll(). The search panel rebuilds the table query, and the print and mail buttons
 * hand every field value to one report template.
 */
package Kita.Kitadb.dialoge.Hunde;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.calendarDLG;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.dialoge.tableCustom;
import Kita.Kitadb.dialoge.zubehoer.MailSendModul;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.tools.Datum;
import Kita.Kitadb.tools.comboData;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.tools.searchConstructor;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.windowManager;
import Kita.Kitadb.workSpaceControler;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * zwingerdaten
 */
public class zwinger extends JInternalFrame implements comInterf, dialogDispet, accesControl {

    private ButtonGroup bg_tier;
    private JButton B_abbruch5;
    private JButton B_abbruch6;
    private JButton B_abbruch7;
    private JButton B_abbruch8;
    private JButton B_openvoncal6;
    private JButton B_openvoncal7;
    private JButton B_openvoncal8;
    private JButton B_openvoncal9;
    private JButton B_speichern5;
    private JButton B_speichern6;
    private JButton B_speichern7;
    private JButton B_speichern8;
    private JButton B_speichern9;
    private JButton B_suchen;
    private JComboBox CB_colname;
    private JComboBox CB_geschlecht;
    private JTextField E_chip;
    private JTextArea E_grund;
    private JTextField E_name;
    private JTextArea E_rücknahme;
    private JTextField E_rücknahmeam;
    private JTextField E_search;
    private JTextField E_tätonummer;
    private JTextArea E_verkauf;
    private JTextField E_verkaufam;
    private JTextField E_verstorbenam;
    private JTextField E_wurftag;
    private JTextField E_zuchtbuchnummer;
    private JTextArea E_zugang;
    private JTextField E_zugangam;
    private JTextField E_zwingername;
    private JLabel L_search2;
    private JRadioButton RB_like;
    private JRadioButton RB_soundex;
    private JTable TB_zuchttiere;
    private ButtonGroup buttonGroup1;
    private ButtonGroup buttonGroup2;
    private ButtonGroup buttonGroup3;
    private JButton jButton39;
    private JButton jButton6;
    private JLabel jLabel1;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel12;
    private JPanel jPanel13;
    private JPanel jPanel15;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel8;
    private JPanel jPanel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane10;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private JScrollPane jScrollPane9;
    private JTabbedPane jTabbedPane1;
    private JTextArea jTextArea3;
    private JPanel l_type;
    /**
     * Shared query builder, used only by updateDLG(String) to load one record; each save handler
     * builds its own local sqlConstructor instead, so loading and saving never mix their
     * statements.
     */
    private sqlConstructor sql;
    /**
     * Assigned only in setDBConnection; every load, save and search in this class goes through it,
     * so that method must run before any of them.
     */
    private sqlControl connection;
    /**
     * Position value stored by setIndex and returned unchanged by getIndex.
     */
    private int index;
    /**
     * Set by setManager; it supplies mainframe to the print and mail handlers and is told through
     * updateAll() after every save, so it must be set before either button is used.
     */
    private workSpaceControler manager;
    private comInterf sender;
    private tableData codeUpdate;
    private tableCustom tc;

    /**
     * initComponents has to run first because the listener, search combo and key bindings below
     * all use components it creates.
     */
    public zwinger() {
        initComponents();
        sql = new sqlConstructor();
        // Selectionlistner beim Table Direkt
        TB_zuchttiere.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                codeSelected();
            }
        });
        // Starts CB_colname from an empty model so that it holds only the entries written by
        // search.writeToCombo below.
        CB_colname.setModel(new DefaultComboBoxModel());
        // Each addToColTrans call pairs a hundebestand column under the alias A (the alias the
        // queries use) with the label shown to the user; writeToCombo then fills CB_colname from
        // these six pairs, and suchen hands the chosen item back to the builder.
        search = new searchConstructor("   ");
        search.addToColTrans("A.rassennr", "Rasse");
        search.addToColTrans("A.hundename", "Name");
        search.addToColTrans("A.fellnr", "Fellfarbe");
        search.addToColTrans("A.tätonummer", "Tätonummer");
        search.addToColTrans("A.chip", "Chip");
        search.addToColTrans("A.wurftag", "Wurftag");
        search.writeToCombo(CB_colname);
        // *****************************************************:
        // Escape handling
        // **************************************************
        Action action = new AbstractAction("Action Name") {
            {
                putValue(SHORT_DESCRIPTION, "Tool Tip Text");
                putValue(LONG_DESCRIPTION, "Context-Sensitive Help Text");
                putValue(SMALL_ICON, new ImageIcon("icon.gif"));
                putValue(MNEMONIC_KEY, new Integer(KeyEvent.VK_A));
                putValue(ACCELERATOR_KEY,
                        KeyStroke.getKeyStroke("control F2"));
            }

            public void actionPerformed(ActionEvent evt) {
                setEscapeseq();
            }
        };
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Escape work while focus is on any child of this
        // frame, not only the frame itself; the action's name is the key that links this input map
        // entry to the action map entry.
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("ESCAPE"), action.getValue(Action.NAME));
        getActionMap().put(action.getValue(Action.NAME),
                action);

    }

    /**
     * Hides instead of disposing, the same as HIDE_ON_CLOSE and the four cancel buttons, so the
     * frame with its loaded record and field contents can be shown again.
     */
    private void setEscapeseq() {
        setVisible(false);
    }

    /**
     * Builds and runs a filtered query for the table. RB_like and RB_soundex share buttonGroup3
     * and RB_like starts selected, so normally exactly one of the two branches runs. Either branch
     * resets the where clause with newWhere, adds one condition on the chosen column and the typed
     * term, and appends the same ordering as the default query.
     */
    private void suchen() {
        if (RB_like.isSelected()) {
            search.newWhere("  ");
            search.addLike((String) CB_colname.getSelectedItem(), E_search.getText());
            search.addVerknuepfung(" order by A.rassennr,A.hundename,A.fellnr,A.tätonummer,A.chip,A.wurftag ");

        }
        if (RB_soundex.isSelected()) {
            search.newWhere("  ");
            search.addSoundex((String) CB_colname.getSelectedItem(), E_search.getText());
            search.addVerknuepfung(" order by A.rassennr,A.hundename,A.fellnr,A.tätonummer,A.chip,A.wurftag ");
        }
        // Keeps the column list of the query set in setDBConnection: hundenr first, matching
        // setKey("hundenr"), then the six values under the six table headings. DATE_FORMAT with
        // %d.%m.%Y renders wurftag as a two-digit day, a two-digit month and a four-digit year
        // separated by dots.
        TD_zuchttiere.setQuery("select hundenr,A.rassennr,A.hundename,A.fellnr,A.tätonummer,A.chip,DATE_FORMAT(A.wurftag,'%d.%m.%Y') from hundebestand A " + search.getWhere());
        // The new query only takes effect when update() reloads the table; that reload clears the
        // selection, so the form keeps showing the last loaded record until a row is picked again.
        TD_zuchttiere.update();
    }

    /**
     * Creates and places every component: a tab pane with five tabs in the north of jPanel1, the
     * dog table in its center, and the whole panel inside a scroll pane. The tabs use
     * AbsoluteLayout, so each control has fixed pixel coordinates.
     */
    private void initComponents() {
        bg_tier = new ButtonGroup();
        buttonGroup1 = new ButtonGroup();
        buttonGroup2 = new ButtonGroup();
        buttonGroup3 = new ButtonGroup();
        jPanel3 = new JPanel();
        jScrollPane5 = new JScrollPane();
        jPanel1 = new JPanel();
        jTabbedPane1 = new JTabbedPane();
        jPanel9 = new JPanel();
        jPanel12 = new JPanel();
        jLabel3 = new JLabel();
        E_zuchtbuchnummer = new JTextField();
        jLabel4 = new JLabel();
        E_tätonummer = new JTextField();
        jLabel13 = new JLabel();
        E_chip = new JTextField();
        jLabel14 = new JLabel();
        E_wurftag = new JTextField();
        CB_geschlecht = new JComboBox();
        jLabel15 = new JLabel();
        jButton6 = new JButton();
        jLabel27 = new JLabel();
        jPanel15 = new JPanel();
        jLabel28 = new JLabel();
        jLabel5 = new JLabel();
        E_zwingername = new JTextField();
        B_speichern9 = new JButton();
        jButton39 = new JButton();
        L_search2 = new JLabel();
        CB_colname = new JComboBox();
        E_search = new JTextField();
        l_type = new JPanel();
        RB_like = new JRadioButton();
        RB_soundex = new JRadioButton();
        B_suchen = new JButton();
        jLabel1 = new JLabel();
        E_name = new JTextField();
        jPanel8 = new JPanel();
        jLabel16 = new JLabel();
        E_rücknahmeam = new JTextField();
        B_openvoncal6 = new JButton();
        jScrollPane7 = new JScrollPane();
        E_rücknahme = new JTextArea();
        jLabel17 = new JLabel();
        B_speichern5 = new JButton();
        B_abbruch5 = new JButton();
        jPanel10 = new JPanel();
        jLabel18 = new JLabel();
        E_verstorbenam = new JTextField();
        B_openvoncal7 = new JButton();
        jScrollPane8 = new JScrollPane();
        E_grund = new JTextArea();
        jLabel19 = new JLabel();
        B_speichern6 = new JButton();
        B_abbruch6 = new JButton();
        jPanel11 = new JPanel();
        jLabel20 = new JLabel();
        E_verkaufam = new JTextField();
        B_openvoncal8 = new JButton();
        jTextArea3 = new JTextArea();
        jLabel21 = new JLabel();
        jScrollPane9 = new JScrollPane();
        E_verkauf = new JTextArea();
        B_speichern7 = new JButton();
        B_abbruch7 = new JButton();
        jPanel13 = new JPanel();
        jLabel22 = new JLabel();
        E_zugangam = new JTextField();
        B_openvoncal9 = new JButton();
        jLabel23 = new JLabel();
        jScrollPane10 = new JScrollPane();
        E_zugang = new JTextArea();
        jLabel24 = new JLabel();
        B_speichern8 = new JButton();
        B_abbruch8 = new JButton();
        jLabel25 = new JLabel();
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        TB_zuchttiere = new JTable();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Zwingerverwaltung/Bestand");
        // Closing only hides the frame, which keeps its state for the next time it is shown.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        jPanel3.setLayout(new java.awt.BorderLayout());

        jPanel1.setLayout(new java.awt.BorderLayout());

        jTabbedPane1.setPreferredSize(new java.awt.Dimension(811, 308));
        jPanel9.setLayout(new java.awt.BorderLayout());

        jPanel12.setLayout(new AbsoluteLayout());

        jPanel12.setPreferredSize(new java.awt.Dimension(769, 290));
        jLabel3.setFont(new Font("Dialog", 0, 12));
        jLabel3.setText("Zuchtbuchnummer:");
        jPanel12.add(jLabel3, new AbsoluteConstraints(20, 50, -1, -1));

        // The breeding book, tattoo, chip and birth date fields are read-only; they are only
        // filled by updateDLG(String), and no save handler writes them back.
        E_zuchtbuchnummer.setEditable(false);
        E_zuchtbuchnummer.setToolTipText("Zuchtbuchnummer eingeben");
        jPanel12.add(E_zuchtbuchnummer, new AbsoluteConstraints(140, 50, 140, -1));

        jLabel4.setFont(new Font("Dialog", 0, 12));
        jLabel4.setText("Tätonummer:");
        jPanel12.add(jLabel4, new AbsoluteConstraints(290, 50, -1, -1));

        E_tätonummer.setEditable(false);
        E_tätonummer.setToolTipText("Täto eingeben");
        jPanel12.add(E_tätonummer, new AbsoluteConstraints(370, 50, 140, -1));

        jLabel13.setFont(new Font("Dialog", 0, 12));
        jLabel13.setText("Chipnummer:");
        jPanel12.add(jLabel13, new AbsoluteConstraints(530, 50, -1, -1));

        E_chip.setEditable(false);
        E_chip.setToolTipText("Chipnummer eingeben");
        jPanel12.add(E_chip, new AbsoluteConstraints(610, 50, 140, -1));

        jLabel14.setFont(new Font("Dialog", 0, 12));
        jLabel14.setText("Wurftag:");
        jPanel12.add(jLabel14, new AbsoluteConstraints(80, 90, -1, -1));

        E_wurftag.setEditable(false);
        E_wurftag.setToolTipText("Datum ");
        jPanel12.add(E_wurftag, new AbsoluteConstraints(140, 90, 140, -1));

        // Receives its items from CD_geschlecht in updateDLG() and may gain extra entries through
        // selectComboBoxItem.
        CB_geschlecht.setToolTipText("Geschlecht auswählen");
        jPanel12.add(CB_geschlecht, new AbsoluteConstraints(140, 130, 140, -1));

        jLabel15.setFont(new Font("Dialog", 0, 12));
        jLabel15.setText("Geschlecht:");
        jPanel12.add(jLabel15, new AbsoluteConstraints(60, 130, -1, -1));

        jButton6.setFont(new Font("Dialog", 0, 12));
        jButton6.setText("Daten drucken");
        jButton6.setIcon(new ImageIcon(getClass().getResource("/Print24.gif")));
        jButton6.setToolTipText("Drucken");
        jButton6.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        jPanel12.add(jButton6, new AbsoluteConstraints(340, 90, 200, 30));

        jPanel12.add(jLabel27, new AbsoluteConstraints(530, 100, -1, 40));

        jPanel15.setLayout(new AbsoluteLayout());

        jPanel12.add(jPanel15, new AbsoluteConstraints(290, 130, -1, -1));

        jPanel12.add(jLabel28, new AbsoluteConstraints(0, 80, -1, 140));

        jLabel5.setFont(new Font("Dialog", 0, 12));
        jLabel5.setText("Zwingerbezeichung:");
        jPanel12.add(jLabel5, new AbsoluteConstraints(10, 170, -1, -1));

        // One of the two free-text fields on this tab; B_speichern9 stores it as zwingername.
        E_zwingername.setToolTipText("Zwingerbezeichnung eingeben");
        jPanel12.add(E_zwingername, new AbsoluteConstraints(140, 170, 140, -1));

        // Saves only the zwingername column; the name field above it is shown but not written by
        // this handler.
        B_speichern9.setFont(new Font("Dialog", 0, 12));
        B_speichern9.setIcon(new ImageIcon(getClass().getResource("/bilder/speichern.gif")));
        B_speichern9.setToolTipText("Speichern");
        B_speichern9.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                B_speichern9ActionPerformed(evt);
            }
        });

        jPanel12.add(B_speichern9, new AbsoluteConstraints(140, 200, 140, 30));

        jButton39.setText("  Per Mail");
        jButton39.setIcon(new ImageIcon(getClass().getResource("/email_klein.gif")));
        jButton39.setToolTipText("per Mail senden");
        jButton39.setMargin(new Insets(2, 4, 2, 4));
        jButton39.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton39ActionPerformed(evt);
            }
        });

        jPanel12.add(jButton39, new AbsoluteConstraints(340, 130, 200, 30));

        L_search2.setFont(new Font("Dialog", 0, 12));
        L_search2.setText("Suchen nach:");
        jPanel12.add(L_search2, new AbsoluteConstraints(300, 170, -1, -1));

        // Lists the labels written by search.writeToCombo; the selected one picks the column that
        // suchen filters on.
        CB_colname.setFont(new Font("Dialog", 0, 12));
        CB_colname.setToolTipText("Zuchfeld aussuchen");
        jPanel12.add(CB_colname, new AbsoluteConstraints(380, 170, 110, 20));

        // Pressing Enter here runs the same search as the B_suchen button.
        E_search.setToolTipText("Suchbegriff eingeben");
        E_search.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                E_searchActionPerformed(evt);
            }
        });

        jPanel12.add(E_search, new AbsoluteConstraints(380, 200, 130, -1));

        l_type.setLayout(new AbsoluteLayout());

        l_type.setBorder(new TitledBorder(new EtchedBorder(), "Filter", 0, 0, new Font("Dialog", 0, 12)));
        RB_like.setFont(new Font("Dialog", 0, 12));
        RB_like.setText("Enthält");
        // Selecting the Enthält filter up front means suchen always finds one filter button set,
        // because a ButtonGroup keeps its selection once one is chosen.
        RB_like.setSelected(true);
        buttonGroup3.add(RB_like);
        l_type.add(RB_like, new AbsoluteConstraints(6, 22, 108, 21));

        RB_soundex.setFont(new Font("Dialog", 0, 12));
        RB_soundex.setText("Unscharf");
        buttonGroup3.add(RB_soundex);
        l_type.add(RB_soundex, new AbsoluteConstraints(6, 43, 108, 21));

        jPanel12.add(l_type, new AbsoluteConstraints(530, 200, 120, 70));

        B_suchen.setFont(new Font("Dialog", 0, 12));
        B_suchen.setText("Suche Starten");
        B_suchen.setToolTipText("Startet die Suche");
        B_suchen.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                B_suchenActionPerformed(evt);
            }
        });

        jPanel12.add(B_suchen, new AbsoluteConstraints(660, 210, -1, -1));

        jLabel1.setFont(new Font("Dialog", 0, 12));
        jLabel1.setText("Name:");
        jLabel1.setToolTipText("Name des Hundes");
        jPanel12.add(jLabel1, new AbsoluteConstraints(90, 20, -1, -1));

        E_name.setToolTipText("Name des Hundes eingeben");
        jPanel12.add(E_name, new AbsoluteConstraints(140, 20, 370, -1));

        jPanel9.add(jPanel12, BorderLayout.NORTH);

        jTabbedPane1.addTab("Hundedaten", jPanel9);

        jPanel8.setLayout(new AbsoluteLayout());

        jLabel16.setFont(new Font("Dialog", 0, 12));
        jLabel16.setText("Rücknahme am:");
        jPanel8.add(jLabel16, new AbsoluteConstraints(20, 20, -1, -1));

        // The date fields on the four event tabs are read-only; they are filled only by their
        // calendar button or by loading a record.
        E_rücknahmeam.setEditable(false);
        E_rücknahmeam.setHorizontalAlignment(SwingConstants.CENTER);
        E_rücknahmeam.setToolTipText("Datum ");
        // This line and the matching call on the text area make Tab move back and forth between
        // the date field and its text area; the other three event tabs repeat the same pair.
        E_rücknahmeam.setNextFocusableComponent(E_rücknahme);
        jPanel8.add(E_rücknahmeam, new AbsoluteConstraints(120, 20, 140, -1));

        B_openvoncal6.setIcon(new ImageIcon(getClass().getResource("/icon-calendar.gif")));
        B_openvoncal6.setToolTipText("Kalender öffnen");
        B_openvoncal6.setPreferredSize(new java.awt.Dimension(20, 20));
        B_openvoncal6.setMaximumSize(new java.awt.Dimension(20, 34));
        B_openvoncal6.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                B_openvoncal6ActionPerformed(evt);
            }
        });

        jPanel8.add(B_openvoncal6, new AbsoluteConstraints(260, 20, 30, -1));

        E_rücknahme.setLineWrap(true);
        E_rücknahme.setToolTipText("Rücknahme von eingeben");
        E_rücknahme.setWrapStyleWord(true);
        E_rücknahme.setNextFocusableComponent(E_rücknahmeam);
        jScrollPane7.setViewportView(E_rücknahme);

        jPanel8.add(jScrollPane7, new AbsoluteConstraints(120, 60, 440, 110));

        jLabel17.setFont(new Font("Dialog", 0, 12));
        jLabel17.setText("Rücknahme von:");
        jPanel8.add(jLabel17, new AbsoluteConstraints(20, 60, -1, -1));

        B_speichern5.setFont(new Font("Dialog", 0, 12));
        B_speichern5.setIcon(new ImageIcon(getClass().getResource("/bilder/speichern.gif")));
        B_speichern5.setToolTipText("Speichern");
        B_speichern5.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                B_speichern5ActionPerformed(evt);
            }
        });

        jPanel8.add(B_speichern5, new AbsoluteConstraints(580, 10, 110, 30));

        B_abbruch5.setIcon(new ImageIcon(getClass().getResource("/bilder/Stop24.gif")));
        B_abbruch5.setToolTipText("Abbruch");
        B_abbruch5.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                B_abbruch5ActionPerformed(evt);
            }
        });

        jPanel8.add(B_abbruch5, new AbsoluteConstraints(580, 50, 110, 30));

        jTabbedPane1.addTab("Rücknahme", jPanel8);

        jPanel10.setLayout(new AbsoluteLayout());

        jLabel18.setFont(new Font("Dialog", 0, 12));
        jLabel18.setText("Verstorben am:");
        jPanel10.add(jLabel18, new AbsoluteConstraints(20, 20, -1, -1));

        E_verstorbenam.setEditable(false);
        E_verstorbenam.setHorizontalAlignment(SwingConstants.CENTER);
        E_verstorbenam.setToolTipText("Datum ");
        E_verstorbenam.setNextFocusableComponent(E_grund);
        jPanel10.add(E_verstorbenam, new AbsoluteConstraints(120, 20, 140, -1));

        B_openvoncal7.setIcon(new ImageIcon(getClass().getResource("/icon-calendar.gif")));
        B_openvoncal7.setToolTipText("Kalender öffnen");
        B_openvoncal7.setPreferredSize(new java.awt.Dimension(20, 20));
        B_openvoncal7.setMaximumSize(new java.awt.Dimension(20, 34));
        B_openvoncal7.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                B_openvoncal7ActionPerformed(evt);
            }
        });

        jPanel10.add(B_openvoncal7, new AbsoluteConstraints(260, 20, 30, -1));

        E_grund.setLineWrap(true);
        E_grund.setToolTipText("Grund für Versterben eingeben");
        E_grund.setWrapStyleWord(true);
        E_grund.setNextFocusableComponent(E_verstorbenam);
        jScrollPane8.setViewportView(E_grund);

        jPanel10.add(jScrollPane8, new AbsoluteConstraints(120, 60, 440, 110));

        jLabel19.setFont(new Font("Dialog", 0, 12));
        jLabel19.setText("Grund:");
        jPanel10.add(jLabel19, new AbsoluteConstraints(70, 60, -1, -1));

        B_speichern6.setFont(new Font("Dialog", 0, 12));
        B_speichern6.setIcon(new ImageIcon(getClass().getResource("/bilder/speichern.gif")));
        B_speichern6.setToolTipText("Speichern");
        B_speichern6.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                B_speichern6ActionPerformed(evt);
            }
        });

        jPanel10.add(B_speichern6, new AbsoluteConstraints(580, 10, 110, 30));

        B_abbruch6.setIcon(new ImageIcon(getClass().getResource("/bilder/Stop24.gif")));
        B_abbruch6.setToolTipText("Abbruch");
        B_abbruch6.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                B_abbruch6ActionPerformed(evt);
            }
        });

        jPanel10.add(B_abbruch6, new AbsoluteConstraints(580, 50, 110, 30));

        jTabbedPane1.addTab("Verstorben", jPanel10);

        jPanel11.setLayout(new AbsoluteLayout());

        jLabel20.setFont(new Font("Dialog", 0, 12));
        jLabel20.setText("Verkauf am:");
        jPanel11.add(jLabel20, new AbsoluteConstraints(40, 20, -1, -1));

        E_verkaufam.setEditable(false);
        E_verkaufam.setHorizontalAlignment(SwingConstants.CENTER);
        E_verkaufam.setToolTipText("Datum ");
        E_verkaufam.setNextFocusableComponent(E_verkauf);
        jPanel11.add(E_verkaufam, new AbsoluteConstraints(120, 20, 140, -1));

        B_openvoncal8.setIcon(new ImageIcon(getClass().getResource("/icon-calendar.gif")));
        B_openvoncal8.setToolTipText("Kalender öffnen");
        B_openvoncal8.setPreferredSize(new java.awt.Dimension(20, 20));
        B_openvoncal8.setMaximumSize(new java.awt.Dimension(20, 34));
        B_openvoncal8.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                B_openvoncal8ActionPerformed(evt);
            }
        });

        jPanel11.add(B_openvoncal8, new AbsoluteConstraints(260, 20, 30, -1));

        // jTextArea3 is placed at x 906, beyond the 811-pixel preferred width of the tab pane.
        jPanel11.add(jTextArea3, new AbsoluteConstraints(906, 7, -1, -1));

        jLabel21.setFont(new Font("Dialog", 0, 12));
        jLabel21.setText("Verkauf an:");
        jPanel11.add(jLabel21, new AbsoluteConstraints(40, 60, -1, -1));

        E_verkauf.setLineWrap(true);
        E_verkauf.setToolTipText("Verkauf an eingeben");
        E_verkauf.setWrapStyleWord(true);
        E_verkauf.setNextFocusableComponent(E_verkaufam);
        jScrollPane9.setViewportView(E_verkauf);

        jPanel11.add(jScrollPane9, new AbsoluteConstraints(120, 60, 440, 110));

        B_speichern7.setFont(new Font("Dialog", 0, 12));
        B_speichern7.setIcon(new ImageIcon(getClass().getResource("/bilder/speichern.gif")));
        B_speichern7.setToolTipText("Speichern");
        B_speichern7.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                B_speichern7ActionPerformed(evt);
            }
        });

        jPanel11.add(B_speichern7, new AbsoluteConstraints(580, 10, 110, 30));

        B_abbruch7.setIcon(new ImageIcon(getClass().getResource("/bilder/Stop24.gif")));
        B_abbruch7.setToolTipText("Abbruch");
        B_abbruch7.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                B_abbruch7ActionPerformed(evt);
            }
        });

        jPanel11.add(B_abbruch7, new AbsoluteConstraints(580, 50, 110, 30));

        jTabbedPane1.addTab("Verkauf", jPanel11);

        jPanel13.setLayout(new AbsoluteLayout());

        jLabel22.setFont(new Font("Dialog", 0, 12));
        jLabel22.setText("Zugang am:");
        jPanel13.add(jLabel22, new AbsoluteConstraints(40, 20, -1, -1));

        E_zugangam.setEditable(false);
        E_zugangam.setHorizontalAlignment(SwingConstants.CENTER);
        E_zugangam.setToolTipText("Datum ");
        E_zugangam.setNextFocusableComponent(E_zugang);
        jPanel13.add(E_zugangam, new AbsoluteConstraints(120, 20, 140, -1));

        B_openvoncal9.setIcon(new ImageIcon(getClass().getResource("/icon-calendar.gif")));
        B_openvoncal9.setToolTipText("Kalender öffnen");
        B_openvoncal9.setPreferredSize(new java.awt.Dimension(20, 20));
        B_openvoncal9.setMaximumSize(new java.awt.Dimension(20, 34));
        B_openvoncal9.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                B_openvoncal9ActionPerformed(evt);
            }
        });

        jPanel13.add(B_openvoncal9, new AbsoluteConstraints(260, 20, 30, -1));

        jPanel13.add(jLabel23, new AbsoluteConstraints(600, 130, -1, 50));

        E_zugang.setLineWrap(true);
        E_zugang.setToolTipText("Zugang von eingeben");
        E_zugang.setWrapStyleWord(true);
        E_zugang.setNextFocusableComponent(E_zugangam);
        jScrollPane10.setViewportView(E_zugang);

        jPanel13.add(jScrollPane10, new AbsoluteConstraints(120, 60, 440, 110));

        jLabel24.setFont(new Font("Dialog", 0, 12));
        jLabel24.setText("Zugang von:");
        jPanel13.add(jLabel24, new AbsoluteConstraints(40, 60, -1, -1));

        B_speichern8.setFont(new Font("Dialog", 0, 12));
        B_speichern8.setIcon(new ImageIcon(getClass().getResource("/bilder/speichern.gif")));
        B_speichern8.setToolTipText("Speichern");
        B_speichern8.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                B_speichern8ActionPerformed(evt);
            }
        });

        jPanel13.add(B_speichern8, new AbsoluteConstraints(580, 10, 110, 30));

        B_abbruch8.setIcon(new ImageIcon(getClass().getResource("/bilder/Stop24.gif")));
        B_abbruch8.setToolTipText("Abbruch");
        B_abbruch8.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                B_abbruch8ActionPerformed(evt);
            }
        });

        jPanel13.add(B_abbruch8, new AbsoluteConstraints(580, 50, 110, 30));

        jPanel13.add(jLabel25, new AbsoluteConstraints(730, 220, -1, 30));

        jTabbedPane1.addTab("Zugang", jPanel13);

        jPanel1.add(jTabbedPane1, BorderLayout.NORTH);

        jPanel2.setLayout(new java.awt.BorderLayout());

        // Placeholder model of four empty rows under the six headings; the tableData created in
        // setDBConnection fills the table when it loads.
        TB_zuchttiere.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null, null, null}, {null, null, null, null, null, null}, {null, null, null, null, null, null}, {null, null, null, null, null, null}}, new String[]{"Rasse", "Name", "Fellfarbe", "Täto", "Chip", "Wurftag"}) {

            // No cell can be edited, so a click only selects a row, and selecting a row loads that
            // record into the form.
            boolean[] canEdit = new boolean[]{false, false, false, false, false, false};

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        TB_zuchttiere.setToolTipText("Hund auswählen");
        jScrollPane1.setViewportView(TB_zuchttiere);

        jPanel2.add(jScrollPane1, BorderLayout.CENTER);

        jPanel1.add(jPanel2, BorderLayout.CENTER);

        jScrollPane5.setViewportView(jPanel1);

        jPanel3.add(jScrollPane5, BorderLayout.CENTER);

        getContentPane().add(jPanel3, BorderLayout.CENTER);

        pack();
    }

    /**
     * Sends the same report as jButton6 by mail. It fills the print object with the same fourteen
     * key and value pairs as the print handler; both lists must stay in step with the keys that
     * zwinger.xml expects. MailSendModul.prepareEMail gets the template, the output path druck.pdf
     * under kitamain.basedir/tempreport, the table and the manager, and the returned module then
     * gets its message and subject.
     */
    private void jButton39ActionPerformed(ActionEvent evt) {
        print p = new print(manager.mainframe);
        p.setValue("zwingername", E_zwingername.getText());
        p.setValue("zuchtbuch", E_zuchtbuchnummer.getText());
        p.setValue("täto", E_tätonummer.getText());
        p.setValue("chip", E_chip.getText());
        p.setValue("wurftag", E_wurftag.getText());
        // Cast to String because the combo items are read as strings; selectComboBoxItem adds its
        // entries as strings too.
        p.setValue("geschlecht", (String) CB_geschlecht.getSelectedItem());
        p.setValue("rücknahmeam", E_rücknahmeam.getText());
        p.setValue("rücknahme", E_rücknahme.getText());
        p.setValue("verstorben", E_verstorbenam.getText());
        p.setValue("grund", E_grund.getText());
        p.setValue("verkaufam", E_verkaufam.getText());
        p.setValue("verkauf", E_verkauf.getText());
        p.setValue("zugangam", E_zugangam.getText());
        p.setValue("zugang", E_zugang.getText());
        MailSendModul msm = MailSendModul.prepareEMail(p, "/Kita/reportvorlagen/zwinger.xml", kitamain.basedir + "/tempreport/druck.pdf", TB_zuchttiere, manager);
        msm.setMessage("\n  siehe Anhang ...");
        msm.setSubject("Zwinger");
    }

    /**
     * Saves the kennel name. While isnew1 is true it inserts a row that holds only zwingername,
     * stores the generated key from getLastId in aktuellehundenr and clears isnew1; otherwise it
     * updates the row with that key. For example, after selecting the row with hundenr 12, the
     * update ends with the condition hundenr=12. Because isnew1 is shared, a later save on any tab
     * then updates this same row instead of inserting again.
     */
    private void B_speichern9ActionPerformed(ActionEvent evt) {
        sqlConstructor sql = new sqlConstructor();
        if (isnew1) {
            sql.prepInsert("hundebestand");
            sql.addValues("zwingername", sql.dbString(E_zwingername.getText()));
            sql.endInsert();
            connection.execSQL(sql);
            // The key is kept as text because it is only ever concatenated into hundenr=
            // conditions.
            aktuellehundenr = "" + connection.getLastId();
            isnew1 = false;
        } else {
            sql.prepUpdate("hundebestand");
            sql.addValuesUpdate("zwingername", sql.dbString(E_zwingername.getText()));
            sql.endUpdate("hundenr=" + aktuellehundenr);
            connection.execSQL(sql);
        }
        // Runs after both branches, so the manager is notified after an insert and after an update
        // alike.
        manager.updateAll();
    }

    /**
     * Each cancel button only hides the frame; text typed but not saved stays in the fields until
     * another record is loaded.
     */
    private void B_abbruch8ActionPerformed(ActionEvent evt) {
        setVisible(false);
    }

    private void B_abbruch7ActionPerformed(ActionEvent evt) {
        setVisible(false);
    }

    private void B_abbruch6ActionPerformed(ActionEvent evt) {
        setVisible(false);
    }

    private void B_abbruch5ActionPerformed(ActionEvent evt) {
        setVisible(false);
    }

    /**
     * Fills the print object with the current field values and shows the report built from
     * zwinger.xml together with the dog table. The name field is not among the values passed.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {
        print p = new print(manager.mainframe);
        p.setValue("zwingername", E_zwingername.getText());
        p.setValue("zuchtbuch", E_zuchtbuchnummer.getText());
        p.setValue("täto", E_tätonummer.getText());
        p.setValue("chip", E_chip.getText());
        p.setValue("wurftag", E_wurftag.getText());
        p.setValue("geschlecht", (String) CB_geschlecht.getSelectedItem());
        p.setValue("rücknahmeam", E_rücknahmeam.getText());
        p.setValue("rücknahme", E_rücknahme.getText());
        p.setValue("verstorben", E_verstorbenam.getText());
        p.setValue("grund", E_grund.getText());
        p.setValue("verkaufam", E_verkaufam.getText());
        p.setValue("verkauf", E_verkauf.getText());
        p.setValue("zugangam", E_zugangam.getText());
        p.setValue("zugang", E_zugang.getText());
        p.showReport(TB_zuchttiere, "/Kita/reportvorlagen/zwinger.xml");
    }

    /**
     * Saves the sale text and sale date with the same insert-or-update rule as the other save
     * handlers. Both values go through dbString, so the date is stored as the text in the field,
     * for example the day.month.year string the calendar button wrote.
     */
    private void B_speichern7ActionPerformed(ActionEvent evt) {
        sqlConstructor sql = new sqlConstructor();

        if (isnew1) {
            sql.prepInsert("hundebestand");
            sql.addValues("verkauf", sql.dbString(E_verkauf.getText()));
            sql.addValues("verkaufam", sql.dbString(E_verkaufam.getText()));
            sql.endInsert();
            connection.execSQL(sql);
            aktuellehundenr = "" + connection.getLastId();
            isnew1 = false;
        } else {
            sql.prepUpdate("hundebestand");
            sql.addValuesUpdate("verkauf", sql.dbString(E_verkauf.getText()));
            sql.addValuesUpdate("verkaufam", sql.dbString(E_verkaufam.getText()));
            sql.endUpdate("hundenr=" + aktuellehundenr);
            connection.execSQL(sql);
        }
        manager.updateAll();

    }

    /**
     * Saves the intake text and intake date with the shared insert-or-update rule; an insert sets
     * only these two columns and makes the new row the current record for every tab.
     */
    private void B_speichern8ActionPerformed(ActionEvent evt) {
        sqlConstructor sql = new sqlConstructor();

        if (isnew1) {
            sql.prepInsert("hundebestand");
            sql.addValues("zugang", sql.dbString(E_zugang.getText()));
            sql.addValues("zugangam", sql.dbString(E_zugangam.getText()));
            sql.endInsert();
            connection.execSQL(sql);
            aktuellehundenr = "" + connection.getLastId();
            isnew1 = false;
        } else {
            sql.prepUpdate("hundebestand");
            sql.addValuesUpdate("zugang", sql.dbString(E_zugang.getText()));
            sql.addValuesUpdate("zugangam", sql.dbString(E_zugangam.getText()));
            sql.endUpdate("hundenr=" + aktuellehundenr);
            connection.execSQL(sql);
        }
        manager.updateAll();

    }

    /**
     * Opens the calendar dialog centered on screen and writes the chosen date into the intake date
     * field. The field is read only after show() returns, so it depends on the dialog being modal
     * (the second constructor argument). Day, month and year are joined with dots and no padding
     * is added here, so day 5 of month 3 gives text beginning 5.3. followed by the year.
     */
    private void B_openvoncal9ActionPerformed(ActionEvent evt) {

        calendarDLG cdl = new calendarDLG(null, true);
        windowManager.centerFrame(cdl);
        cdl.show();
        E_zugangam.setText(cdl.getSelectedDatum().getTag() + "." + cdl.getSelectedDatum().getMonat() + "." + cdl.getSelectedDatum().getJahr());

    }

    /**
     * Same calendar flow as the intake tab, written into the sale date field.
     */
    private void B_openvoncal8ActionPerformed(ActionEvent evt) {
        calendarDLG cdl = new calendarDLG(null, true);
        windowManager.centerFrame(cdl);
        cdl.show();
        E_verkaufam.setText(cdl.getSelectedDatum().getTag() + "." + cdl.getSelectedDatum().getMonat() + "." + cdl.getSelectedDatum().getJahr());

    }

    /**
     * Same calendar flow, written into the death date field.
     */
    private void B_openvoncal7ActionPerformed(ActionEvent evt) {
        calendarDLG cdl = new calendarDLG(null, true);
        windowManager.centerFrame(cdl);
        cdl.show();
        E_verstorbenam.setText(cdl.getSelectedDatum().getTag() + "." + cdl.getSelectedDatum().getMonat() + "." + cdl.getSelectedDatum().getJahr());

    }

    /**
     * Same calendar flow, written into the return date field.
     */
    private void B_openvoncal6ActionPerformed(ActionEvent evt) {
        calendarDLG cdl = new calendarDLG(null, true);
        windowManager.centerFrame(cdl);
        cdl.show();
        E_rücknahmeam.setText(cdl.getSelectedDatum().getTag() + "." + cdl.getSelectedDatum().getMonat() + "." + cdl.getSelectedDatum().getJahr());

    }

    /**
     * Saves the death reason and death date with the shared insert-or-update rule keyed by
     * aktuellehundenr.
     */
    private void B_speichern6ActionPerformed(ActionEvent evt) {
        sqlConstructor sql = new sqlConstructor();
        if (isnew1) {
            sql.prepInsert("hundebestand");
            sql.addValues("grund", sql.dbString(E_grund.getText()));
            sql.addValues("verstorbenam", sql.dbString(E_verstorbenam.getText()));
            sql.endInsert();
            connection.execSQL(sql);
            aktuellehundenr = "" + connection.getLastId();
            isnew1 = false;
        } else {
            sql.prepUpdate("hundebestand");
            sql.addValuesUpdate("grund", sql.dbString(E_grund.getText()));
            sql.addValuesUpdate("verstorbenam", sql.dbString(E_verstorbenam.getText()));
            sql.endUpdate("hundenr=" + aktuellehundenr);
            connection.execSQL(sql);
        }
        manager.updateAll();
    }

    /**
     * Saves the return text and return date with the shared insert-or-update rule; after an
     * insert, isnew1 is false, so further saves on any tab update this new row.
     */
    private void B_speichern5ActionPerformed(ActionEvent evt) {
        sqlConstructor sql = new sqlConstructor();

        if (isnew1) {

            sql.prepInsert("hundebestand");
            sql.addValues("rücknahme", sql.dbString(E_rücknahme.getText()));
            sql.addValues("rücknahmeam", sql.dbString(E_rücknahmeam.getText()));
            sql.endInsert();
            connection.execSQL(sql);
            aktuellehundenr = "" + connection.getLastId();
            isnew1 = false;
        } else {

            sql.prepUpdate("hundebestand");
            sql.addValuesUpdate("rücknahme", sql.dbString(E_rücknahme.getText()));
            sql.addValuesUpdate("rücknahmeam", sql.dbString(E_rücknahmeam.getText()));
            sql.endUpdate("hundenr=" + aktuellehundenr);
            connection.execSQL(sql);
        }
        manager.updateAll();

    }

    private void B_suchenActionPerformed(ActionEvent evt) {
        suchen();
    }

    private void E_searchActionPerformed(ActionEvent evt) {
        suchen();
    }

    /**
     * Fixed group name reported through the access control interface.
     */
    public String getGroup() {
        return "Zucht";
    }

    public int getIndex() {
        return index;
    }

    /**
     * Only the write flag has an effect here: it enables or disables all five save buttons
     * together, while search, print, mail and cancel stay available.
     */
    public void setAcces(boolean read, boolean write, boolean delete) {
        B_speichern5.setEnabled(write);
        B_speichern6.setEnabled(write);
        B_speichern7.setEnabled(write);
        B_speichern8.setEnabled(write);
        B_speichern9.setEnabled(write);
    }

    /**
     * Must be called after the components exist and before any load, save or search. It creates
     * the sex combo data and the table loader, sets hundenr as the row key and the unfiltered
     * query sorted by breed, name, coat, tattoo, chip and birth date, then fills both through
     * updateDLG().
     */
    public void setDBConnection(sqlControl dbcon) {
        connection = dbcon;
        CD_geschlecht = new comboData("geschlecht", connection);
        TD_zuchttiere = new tableData(TB_zuchttiere, connection);
        TD_zuchttiere.setKey("hundenr");
        TD_zuchttiere.setQuery("select hundenr,A.rassennr,A.hundename,A.fellnr,A.tätonummer,A.chip,DATE_FORMAT(A.wurftag,'%d.%m.%Y') from hundebestand A order by A.rassennr,A.hundename,A.fellnr,A.tätonummer,A.chip,A.wurftag");
        updateDLG();
    }

    public void setIndex(int ind) {
        this.index = ind;
    }

    public void setManager(workSpaceControler wkspcl) {
        manager = wkspcl;
    }

    /**
     * Loads one record by key into every field. The key is placed straight into the condition, so
     * it must be the numeric hundenr text taken from the table or from getLastId. If cursorNext
     * finds no row, nothing is changed and the fields keep the previous record's values.
     */
    public void updateDLG(String schlüssel) {
        aktuellehundenr = schlüssel;
        sql.newQuery("select * from hundebestand A where  hundenr=" + aktuellehundenr, true);
        connection.execSQL(sql);
        if (connection.cursorNext()) {
            E_name.setText(connection.getResult("hundename"));
            E_zwingername.setText(connection.getResult("zwingername"));
            E_zugang.setText(connection.getResult("zugang"));
            E_zugangam.setText(connection.getResult("zugangam"));
            E_verkauf.setText(connection.getResult("verkauf"));
            E_verkaufam.setText(connection.getResult("verkaufam"));
            E_grund.setText(connection.getResult("grund"));
            E_verstorbenam.setText(connection.getResult("verstorbenam"));
            E_rücknahme.setText(connection.getResult("rücknahme"));
            E_rücknahmeam.setText(connection.getResult("rücknahmeam"));
            E_zuchtbuchnummer.setText(connection.getResult("zuchtbuchnr"));
            E_tätonummer.setText(connection.getResult("tätonummer"));
            // Reads the stored birth date with input format 2 and writes it back with output
            // format 1; the check below then blanks the field when the result is the text 1.1.0.
            E_wurftag.setText(new Datum().parse(connection.getResult("wurftag"), 2).toString(1));
            E_chip.setText(connection.getResult("chip"));
            //setzen der CB_geschlecht auf eingetragenen Wert
            selectComboBoxItem(CB_geschlecht, connection.getResult("geschlechtnr"));
            if ("1.1.0".equals(E_wurftag.getText())) {
                E_wurftag.setText("");
            }

        }
    }

    public void setSender(comInterf send) {
        sender = send;
    }

    /**
     * Takes the key of the selected row, clears all four isnew flags so the save handlers update
     * instead of inserting, and loads the record. A selection cleared by a table reload gives a
     * count of 0 and is ignored, so the form keeps the last record.
     */
    public void codeSelected() {
        if (TB_zuchttiere.getSelectedRowCount() != 0) {
            aktuellehundenr = TD_zuchttiere.getKey(TB_zuchttiere.getSelectedRow());
            isnew1 = false;
            isnew2 = false;
            isnew3 = false;
            isnew4 = false;
            updateDLG(aktuellehundenr);
        }
    }

    /**
     * Refreshes the table and the sex combo. Single selection ensures getSelectedRow in
     * codeSelected names the only chosen row. The combo is refilled in order: register it with the
     * combo data, reload the data, then write it into the combo.
     */
    public void updateDLG() {
        TB_zuchttiere.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TD_zuchttiere.update();
        CD_geschlecht.setDataChannge(CB_geschlecht);
        CD_geschlecht.updateData();
        CD_geschlecht.writeToCombo(CB_geschlecht);

    }

    public void Datas(String typ, String datas) {
    }

    public void modtoRecive() {
        transmit = true;
    }

    /**
     * Selects item in CB by comparing it with every entry as a string. The loop does not stop
     * early, so with duplicate entries the last match is selected. If nothing matches, the value
     * is appended and selected. For example, with entries 1 and 2 and value 3, the combo grows to
     * three entries with 3 selected.
     */
    private void selectComboBoxItem(JComboBox CB, String item) {
        int found_at = -1;
        for (int i = 0; i
                < CB.getItemCount(); i++) {
            String CB_item = (String) CB.getItemAt(i);
            if (CB_item.compareTo(item) == 0) {
                found_at = i;
            }
        }
        if (found_at
                < 0) {
            // Eintrag fehlt: hinzufügen und auswählen
            CB.addItem(item);
            CB.setSelectedItem(item);
        } else {
            // Eintrag vorhanden: auswählen
            CB.setSelectedIndex(found_at);
        }
    }

    /**
     * Decides insert versus update for all five save handlers. It is true until a row is selected
     * or the first save inserts one, and codeSelected and every save handler set it to false.
     */
    private boolean isnew1 = true;
    private boolean isnew2 = true;
    private boolean isnew3 = true;
    private boolean isnew4 = true;
    private String aktuelleannr = "0";
    /**
     * Key of the record in the form, kept as text and concatenated into hundenr= conditions. It
     * starts at 0, is replaced by codeSelected or by getLastId after an insert, and is used in the
     * update conditions.
     */
    private String aktuellehundenr = "0";
    private boolean transmit = false;
    /**
     * Table loader bound to TB_zuchttiere. It is created only in setDBConnection and keyed on
     * hundenr so getKey can map a selected row back to its record.
     */
    private tableData TD_zuchttiere;
    /**
     * Search builder created in the constructor with the column labels; suchen resets and reuses
     * it for each search.
     */
    private searchConstructor search;
    private String tier;
    /**
     * Source of the sex combo items. It is created in setDBConnection and reloaded by each
     * updateDLG() call.
     */
    private comboData CD_geschlecht;
}
