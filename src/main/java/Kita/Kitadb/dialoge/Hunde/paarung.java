/*
 * Keeps pairings of a male and a female dog. Each pairing is a wurf row holding both dogs' details
 * and six dates, plus a paarupdate row with the same wurfnr holding the zünr picked in
 * CB_zuechter. setManager and setDBConnection must run before use, because setDBConnection creates
 * TD_wurf and the combo loaders and then fills them through updateDLG(). A table selection runs
 * codeSelected, which records the row's key, clears isnew and loads the row, so B_speichern then
 * updates it; after B_neu, B_speichern inserts instead. Dog data arrives from hundebestand through
 * Datas, and in receive mode the chosen key goes to the sender through Datas("paar", key).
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
import Kita.Kitadb.tools.comboData;
import Kita.Kitadb.tools.comborasse;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.tools.searchConstructor;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableModel;

/**
 * A closable, resizable internal frame whose close button only hides it (HIDE_ON_CLOSE), as
 * Escape, B_abbruch and B_ok do, so one instance keeps its fields, isnew and transmit between
 * showings. The public methods after the variable block take calls from outside: setManager,
 * setDBConnection, setSender and modtoRecive configure it, and Datas receives results from dialogs
 * it opened.
 */
public class paarung extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl
{
    /**
     * Starts true, so the first save after opening inserts a new wurf even if no row was ever
     * selected.
     */
    private boolean isnew = true;
    /**
     * The current wurfnr as text, "0" until a row is loaded or saved. It is concatenated unquoted
     * after "wurfnr=" in the update and load queries, so it must hold the key exactly as the
     * database returns it.
     */
    private static String aktuellewurfnr = "0";
    /**
     * Receive mode flag: modtoRecive sets it, a double-click in TB_wurf hands the key to sender
     * only while it is true, and a successful hand-over clears it again.
     */
    private boolean transmit = false;
    /**
     * Builds the where clause for the search tab; its column list is set up once in the
     * constructor and the clause is rebuilt from scratch on each search.
     */
    private searchConstructor search;
    /**
     * Shared query builder for the calculation, deletion, loading and Datas; each use starts with
     * newQuery, which replaces the previous statement. B_speichern works with its own local
     * instance instead.
     */
    private sqlConstructor sql;
    /**
     * Set by setDBConnection; every query in this frame runs through it, and rows are read back
     * with cursorNext and getResult.
     */
    private sqlControl connection;
    /**
     * Loads TB_wurf and maps a table row to its wurfnr through getKey; created in setDBConnection,
     * so it is null before that call.
     */
    private tableData TD_wurf;
    /**
     * Position number given through setIndex and returned unchanged by getIndex.
     */
    private int index;
    private workSpaceControler manager;
    /**
     * Receiver of the chosen wurfnr; null until setSender is called.
     */
    private comInterf sender;
    private tableData codeUpdate;
    /**
     * Loaders for the male side's combos and for CB_zuechter; the female side gets its own loaders
     * over the same tables, so each of the seven combos is paired with exactly one loader in
     * updateDLG().
     */
    private comborasse CD_rasse;
    private comboData CD_haar;
    private comboData CD_augen;
    private comboData CD_zuechter;
    private tableCustom tc;
    /**
     * Female side loaders: CD_hürasse is a comborasse like CD_rasse, the other two are plain
     * comboData like their male counterparts.
     */
    private comborasse CD_hürasse;
    private comboData CD_hühaar;
    private comboData CD_hüaugen;
    
    /**
     * Builds the widgets first, since every later step refers to them. Nothing is loaded from the
     * database here; that waits for setDBConnection.
     */
    public paarung()
    {
        initComponents();
        sql=new sqlConstructor();
        // Any change of the table's selection, by mouse, keyboard or code, loads the selected wurf
        // through codeSelected, which is what switches the form from insert to update mode.
        TB_wurf.getSelectionModel().addListSelectionListener(new javax.swing.event.ListSelectionListener()
        {
            
            public void valueChanged(ListSelectionEvent evt)
            {
                codeSelected();
            }
        });
        // A fresh, empty model so that the search combo holds only what the searchConstructor
        // writes into it.
        CB_colname.setModel(new DefaultComboBoxModel());
        
        search=new searchConstructor("   ");
        // Each translation pairs a column qualified with the alias A, the alias suchen uses for
        // wurf, with a label; these three are the only columns offered for searching.
        search.addToColTrans("A.paarungstag","Paarungstag");        
        search.addToColTrans("A.aname","Name Rüde");        
        search.addToColTrans("A.hüname","Name Hündin");      
        search.writeToCombo(CB_colname);
        // The Escape binding needs only actionPerformed. The input map and the action map below
        // are linked through this action's NAME value, "Action Name", so both lookups must use
        // that same key.
        Action action=new AbstractAction("Action Name")
        {
            {
                putValue(Action.SHORT_DESCRIPTION,"Tool Tip Text");
                putValue(Action.LONG_DESCRIPTION,"Context-Sensitive Help Text");
                putValue(Action.SMALL_ICON,new ImageIcon("icon.gif"));
                putValue(Action.MNEMONIC_KEY,new Integer(KeyEvent.VK_A));
                putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke("control F2"));
            }
                    
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                setEscapeseq();
            }
        };
     // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets Escape hide the frame while focus is on any field
     // inside it, not only on the frame itself.
     getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
            .put(KeyStroke.getKeyStroke("ESCAPE"),action.getValue(Action.NAME));
     getActionMap().put(action.getValue(Action.NAME),action);
    }
    /**
     * Hides instead of disposing, so the same instance with its data can be shown again.
     */
    private void setEscapeseq()
    {
        this.setVisible(false);
    }
    /**
     * Both search modes rebuild the clause with newWhere, add one condition on the column picked
     * in CB_colname with the typed text, then append the ordering. RB_like and RB_soundex share
     * buttonGroup1 and RB_like starts selected, so exactly one branch runs. The ordering goes into
     * the where text through addVerknuepfung because the final query is just the fixed select plus
     * getWhere().
     */
    private void suchen()
    {
        if(RB_like.isSelected())
        {
            search.newWhere("  ");
            search.addLike((String)(CB_colname.getSelectedItem()),E_search.getText());
            search.addVerknuepfung(" order by A.wurftag,A.wurfstärke,A.gestorben ");
        }
        if(RB_soundex.isSelected())
        {
            search.newWhere("  ");
            search.addSoundex((String)(CB_colname.getSelectedItem()),E_search.getText());
            search.addVerknuepfung(" order by A.wurftag,A.wurfstärke,A.gestorben ");
        }
        // wurfnr is fetched together with the three displayed columns because TD_wurf was given it
        // as key in setDBConnection, and getKey relies on it to map rows back to pairings.
        TD_wurf.setQuery("select wurfnr,A.paarungstag,A.aname,A.hüname from wurf A "+search.getWhere());
        TD_wurf.update();
    }
    
    /**
     * Creates and places every widget. The first tab, "Paarungen", holds the form in jPanel1, with
     * the male dog on rows 20 to 140, the female dog on rows 180 to 300, six date fields, remarks
     * and the calculation, and the action buttons in jPanel8 on the east side; the second tab,
     * "Suche", holds the search controls. TB_wurf sits below the tabs and the whole stack scrolls
     * inside jScrollPane5. AbsoluteLayout places each widget at fixed x, y, width and height,
     * where -1 keeps the preferred size.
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
        jPanel5 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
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
        E_paarungstag = new javax.swing.JTextField();
        B_openvoncal2 = new javax.swing.JButton();
        CB_hühaar = new javax.swing.JComboBox();
        CB_hüaugen = new javax.swing.JComboBox();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        CB_hügeschlecht = new javax.swing.JComboBox();
        E_größe = new javax.swing.JTextField();
        E_gewicht = new javax.swing.JTextField();
        jScrollPane3 = new javax.swing.JScrollPane();
        E_bemerkungen = new javax.swing.JTextArea();
        jLabel25 = new javax.swing.JLabel();
        jLabel26 = new javax.swing.JLabel();
        CB_hürasse = new javax.swing.JComboBox();
        jButton4 = new javax.swing.JButton();
        jButton6 = new javax.swing.JButton();
        jLabel27 = new javax.swing.JLabel();
        CB_rasse = new javax.swing.JComboBox();
        E_hüname = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        E_hüzuchtbuchnummer = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        CB_augen = new javax.swing.JComboBox();
        jButton9 = new javax.swing.JButton();
        CB_geschlecht = new javax.swing.JComboBox();
        jLabel14 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        E_hügröße = new javax.swing.JTextField();
        CB_haar = new javax.swing.JComboBox();
        jLabel16 = new javax.swing.JLabel();
        jButton10 = new javax.swing.JButton();
        E_hütätonummer = new javax.swing.JTextField();
        jLabel17 = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        E_hüchip = new javax.swing.JTextField();
        E_hügewicht = new javax.swing.JTextField();
        jLabel19 = new javax.swing.JLabel();
        jLabel20 = new javax.swing.JLabel();
        jLabel21 = new javax.swing.JLabel();
        jLabel28 = new javax.swing.JLabel();
        jLabel29 = new javax.swing.JLabel();
        jLabel30 = new javax.swing.JLabel();
        jLabel31 = new javax.swing.JLabel();
        B_hund1 = new javax.swing.JButton();
        B_hund2 = new javax.swing.JButton();
        jLabel22 = new javax.swing.JLabel();
        E_paarungstag1 = new javax.swing.JTextField();
        B_openvoncal3 = new javax.swing.JButton();
        jLabel23 = new javax.swing.JLabel();
        E_paarungstag2 = new javax.swing.JTextField();
        B_openvoncal4 = new javax.swing.JButton();
        jLabel24 = new javax.swing.JLabel();
        E_paarungstag3 = new javax.swing.JTextField();
        B_openvoncal5 = new javax.swing.JButton();
        jLabel32 = new javax.swing.JLabel();
        E_paarungstag4 = new javax.swing.JTextField();
        B_openvoncal6 = new javax.swing.JButton();
        jLabel33 = new javax.swing.JLabel();
        E_paarungstag5 = new javax.swing.JTextField();
        B_openvoncal7 = new javax.swing.JButton();
        jLabel34 = new javax.swing.JLabel();
        CB_zuechter = new javax.swing.JComboBox();
        jButton15 = new javax.swing.JButton();
        jButton7 = new javax.swing.JButton();
        jButton8 = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        jLabel75 = new javax.swing.JLabel();
        jLabel76 = new javax.swing.JLabel();
        E_zucht = new javax.swing.JTextField();
        jLabel78 = new javax.swing.JLabel();
        jLabel77 = new javax.swing.JLabel();
        jPanel8 = new javax.swing.JPanel();
        jButton5 = new javax.swing.JButton();
        B_speichern = new javax.swing.JButton();
        B_löschen = new javax.swing.JButton();
        B_abbruch = new javax.swing.JButton();
        B_ok = new javax.swing.JButton();
        B_neu = new javax.swing.JButton();
        jButton39 = new javax.swing.JButton();
        jPanel18 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        L_search2 = new javax.swing.JLabel();
        CB_colname = new javax.swing.JComboBox();
        E_search = new javax.swing.JTextField();
        l_type = new javax.swing.JPanel();
        RB_like = new javax.swing.JRadioButton();
        RB_soundex = new javax.swing.JRadioButton();
        B_suchen = new javax.swing.JButton();
        B_openvoncal8 = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        TB_wurf = new javax.swing.JTable();
        // Hiding on close keeps this instance and its data alive after the user closes it.
        setClosable(true);
        setIconifiable(true);
        setResizable(true);
        setTitle("Paarungen");
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setMaximizable(true);
        jPanel3.setLayout(new java.awt.BorderLayout());
        
        jPanel4.setLayout(new java.awt.BorderLayout());
        
        jPanel2.setLayout(new java.awt.BorderLayout());
        
        jPanel4.add(jPanel2, java.awt.BorderLayout.CENTER);
        
        // The tabs get a fixed preferred size; jPanel1 asks for a larger minimum, and jScrollPane5
        // around everything lets the user scroll to whatever does not fit.
        jTabbedPane1.setPreferredSize(new java.awt.Dimension(865, 600));
        jPanel5.setLayout(new java.awt.BorderLayout());
        
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        
        jPanel1.setPreferredSize(new java.awt.Dimension(760, 560));
        jPanel1.setMaximumSize(new java.awt.Dimension(2147483647, 2147483647));
        jPanel1.setMinimumSize(new java.awt.Dimension(980, 890));
        jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel1.setText("Name:");
        jLabel1.setToolTipText("Name des Hundes");
        jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 50, -1, -1));
        
        // Tab order runs E_name, E_zuchtbuchnummer, E_tätonummer, E_chip, E_gewicht, E_größe, then
        // E_hüname, E_hüzuchtbuchnummer, E_hütätonummer, E_hüchip, E_hügewicht, E_hügröße,
        // E_paarungstag and back to E_name; a field added to the form must be linked into this
        // chain to be reachable by Tab.
        E_name.setToolTipText("Name des Hundes eingeben");
        E_name.setNextFocusableComponent(E_zuchtbuchnummer);
        jPanel1.add(E_name, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 50, 370, -1));
        
        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel2.setText("Zuchtbuchnummer:");
        jPanel1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, -1, -1));
        
        jLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel3.setText("Tätonummer:");
        jPanel1.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 80, -1, -1));
        
        jLabel4.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel4.setText("Chipnummer:");
        jPanel1.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 80, -1, -1));
        
        E_zuchtbuchnummer.setToolTipText("Zuchtbuchnummer eingeben");
        E_zuchtbuchnummer.setNextFocusableComponent(E_tätonummer);
        jPanel1.add(E_zuchtbuchnummer, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 80, 140, -1));
        
        E_tätonummer.setToolTipText("Täto eingeben");
        E_tätonummer.setNextFocusableComponent(E_chip);
        jPanel1.add(E_tätonummer, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 80, 140, -1));
        
        E_chip.setToolTipText("Chipnummer eingeben");
        E_chip.setNextFocusableComponent(E_gewicht);
        jPanel1.add(E_chip, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 80, 140, -1));
        
        // The date labels run one ahead of the field names: "Paarungstag1" labels E_paarungstag,
        // "Paarungstag2" labels E_paarungstag1, and so on up to "Paarungstag6" for E_paarungstag5,
        // which B_speichern stores as paarungstag and apaarungstag to epaarungstag.
        jLabel5.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel5.setText("Paarungstag1:");
        jPanel1.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 340, -1, -1));
        
        jLabel6.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel6.setText("Haarart:");
        jPanel1.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 110, -1, -1));
        
        jLabel7.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel7.setText("Augen:");
        jPanel1.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 110, -1, -1));
        
        // The date fields are read-only; text reaches them only through the calendar buttons or
        // when a wurf is loaded, and B_neu clears them.
        E_paarungstag.setEditable(false);
        E_paarungstag.setHorizontalAlignment(SwingConstants.TRAILING);
        E_paarungstag.setToolTipText("Datum ");
        E_paarungstag.setNextFocusableComponent(E_name);
        jPanel1.add(E_paarungstag, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 340, 120, -1));
        
        // The icon is loaded from the classpath root; if the file is missing, getResource returns
        // null and the ImageIcon constructor throws, so the frame cannot be built without it.
        B_openvoncal2.setIcon(new ImageIcon(getClass().getResource("/icon-calendar.gif")));
        B_openvoncal2.setToolTipText("Kalender öffnen");
        B_openvoncal2.setPreferredSize(new java.awt.Dimension(20, 20));
        B_openvoncal2.setMaximumSize(new java.awt.Dimension(20, 34));
        B_openvoncal2.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                B_openvoncal2ActionPerformed(evt);
            }
        });
        
        jPanel1.add(B_openvoncal2, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 340, 20, -1));
        
        CB_hühaar.setToolTipText("Haarart auswählen");
        jPanel1.add(CB_hühaar, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 270, 140, -1));
        
        CB_hüaugen.setToolTipText("Augenfarbe auswählen");
        jPanel1.add(CB_hüaugen, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 270, 140, -1));
        
        jLabel8.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel8.setText("Geschlecht:");
        jPanel1.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 140, -1, -1));
        
        jLabel9.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel9.setText("Größe:");
        jPanel1.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 140, -1, -1));
        
        jLabel10.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel10.setText("Gewicht:");
        jPanel1.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 110, -1, -1));
        
        CB_hügeschlecht.setToolTipText("Geschlecht auswählen");
        // The female gender combo holds only "Hündin" and the male one only "Rüde"; B_hund2,
        // B_hund1 and B_neu switch them between disabled and enabled, and nothing else changes
        // them.
        CB_hügeschlecht.setModel(new DefaultComboBoxModel(new String[]
        { "Hündin" }));
        jPanel1.add(CB_hügeschlecht, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 300, 140, -1));
        
        E_größe.setToolTipText("Größe in cm eingeben");
        E_größe.setNextFocusableComponent(E_hüname);
        jPanel1.add(E_größe, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 140, 140, -1));
        
        E_gewicht.setToolTipText("Gewicht in kg eingeben");
        E_gewicht.setNextFocusableComponent(E_größe);
        jPanel1.add(E_gewicht, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 110, 140, -1));
        
        E_bemerkungen.setToolTipText("Bemerkungen eingeben");
        E_bemerkungen.setLineWrap(true);
        E_bemerkungen.setWrapStyleWord(true);
        jScrollPane3.setViewportView(E_bemerkungen);
        jPanel1.add(jScrollPane3, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 410, 600, 80));
        
        jLabel25.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel25.setText("Bemerkungen");
        jPanel1.add(jLabel25, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 410, -1, -1));
        
        jLabel26.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel26.setText("Rasse:");
        jPanel1.add(jLabel26, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 20, -1, -1));
        
        CB_hürasse.setToolTipText("Hunderasse auswählen");
        CB_hürasse.setMaximumRowCount(25);
        jPanel1.add(CB_hürasse, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 180, 370, -1));
        
        // jButton4 and jButton6 sit next to the male hair and eye combos, jButton10 and jButton9
        // next to the female ones; each hair button and each eye button opens the same list editor
        // as its counterpart.
        jButton4.setText("...");
        jButton4.setToolTipText("Haarart bearbeiten");
        jButton4.setPreferredSize(new java.awt.Dimension(30, 26));
        jButton4.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton4ActionPerformed(evt);
            }
        });
        
        jPanel1.add(jButton4, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 110, 20, -1));
        
        jButton6.setText("...");
        jButton6.setToolTipText("Augenfarbe bearbeiten");
        jButton6.setPreferredSize(new java.awt.Dimension(30, 26));
        jButton6.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton6ActionPerformed(evt);
            }
        });
        
        jPanel1.add(jButton6, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 110, 20, -1));
        
        jLabel27.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel27.setText("Rasse:");
        jPanel1.add(jLabel27, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 180, -1, -1));
        
        CB_rasse.setToolTipText("Hunderasse auswählen");
        CB_rasse.setMaximumRowCount(25);
        jPanel1.add(CB_rasse, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 20, 370, -1));
        
        E_hüname.setToolTipText("Name der Hündin eingeben");
        E_hüname.setNextFocusableComponent(E_hüzuchtbuchnummer);
        jPanel1.add(E_hüname, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 210, 370, -1));
        
        jLabel11.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel11.setText("Name:");
        jLabel11.setToolTipText("Name des Hundes");
        jPanel1.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 210, -1, -1));
        
        jLabel12.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel12.setText("Zuchtbuchnummer:");
        jPanel1.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 240, -1, -1));
        
        E_hüzuchtbuchnummer.setToolTipText("Zuchtbuchnummer eingeben");
        E_hüzuchtbuchnummer.setNextFocusableComponent(E_hütätonummer);
        jPanel1.add(E_hüzuchtbuchnummer, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 240, 140, -1));
        
        jLabel13.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel13.setText("Augen:");
        jPanel1.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 270, -1, -1));
        
        CB_augen.setToolTipText("Augenfarbe auswählen");
        jPanel1.add(CB_augen, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 110, 140, -1));
        
        jButton9.setText("...");
        jButton9.setToolTipText("Augenfarbe bearbeiten");
        jButton9.setPreferredSize(new java.awt.Dimension(30, 26));
        jButton9.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton9ActionPerformed(evt);
            }
        });
        
        jPanel1.add(jButton9, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 270, 20, -1));
        
        CB_geschlecht.setToolTipText("Geschlecht auswählen");
        CB_geschlecht.setModel(new DefaultComboBoxModel(new String[]
        { "Rüde" }));
        jPanel1.add(CB_geschlecht, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 140, 140, -1));
        
        jLabel14.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel14.setText("Geschlecht:");
        jPanel1.add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 300, -1, -1));
        
        jLabel15.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel15.setText("Größe:");
        jPanel1.add(jLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 300, -1, -1));
        
        E_hügröße.setToolTipText("Größe in cm eingeben");
        E_hügröße.setNextFocusableComponent(E_paarungstag);
        jPanel1.add(E_hügröße, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 300, 140, -1));
        
        CB_haar.setToolTipText("Haarart auswählen");
        jPanel1.add(CB_haar, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 110, 140, -1));
        
        jLabel16.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel16.setText("Haarart:");
        jPanel1.add(jLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 270, -1, -1));
        
        jButton10.setText("...");
        jButton10.setToolTipText("Haarart bearbeiten");
        jButton10.setPreferredSize(new java.awt.Dimension(30, 26));
        jButton10.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton10ActionPerformed(evt);
            }
        });
        
        jPanel1.add(jButton10, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 270, 20, -1));
        
        E_hütätonummer.setToolTipText("Täto eingeben");
        E_hütätonummer.setNextFocusableComponent(E_hüchip);
        jPanel1.add(E_hütätonummer, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 240, 140, -1));
        
        jLabel17.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel17.setText("Tätonummer:");
        jPanel1.add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 240, -1, -1));
        
        jLabel18.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel18.setText("Chipnummer:");
        jPanel1.add(jLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 240, -1, -1));
        
        E_hüchip.setToolTipText("Chipnummer eingeben");
        E_hüchip.setNextFocusableComponent(E_hügewicht);
        jPanel1.add(E_hüchip, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 240, 140, -1));
        
        E_hügewicht.setToolTipText("Gewicht in kg eingeben");
        E_hügewicht.setNextFocusableComponent(E_hügröße);
        jPanel1.add(E_hügewicht, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 270, 140, -1));
        
        jLabel19.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel19.setText("Gewicht:");
        jPanel1.add(jLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 270, -1, -1));
        
        // Bold headings marking the two halves of the form: male fields on rows 20 to 140, female
        // fields on rows 180 to 300.
        jLabel20.setFont(new java.awt.Font("Dialog", 1, 18));
        jLabel20.setText("Rüde");
        jPanel1.add(jLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));
        
        jLabel21.setFont(new java.awt.Font("Dialog", 1, 18));
        jLabel21.setText("Hündin");
        jPanel1.add(jLabel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 180, -1, -1));
        
        jLabel28.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel28.setText("cm");
        jPanel1.add(jLabel28, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 300, -1, -1));
        
        jLabel29.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel29.setText("kg");
        jPanel1.add(jLabel29, new org.netbeans.lib.awtextra.AbsoluteConstraints(740, 270, -1, -1));
        
        jLabel30.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel30.setText("cm");
        jPanel1.add(jLabel30, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 140, -1, -1));
        
        jLabel31.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel31.setText("kg");
        jPanel1.add(jLabel31, new org.netbeans.lib.awtextra.AbsoluteConstraints(740, 110, -1, -1));
        
        // B_hund1 and B_hund2 are plain buttons used as side markers: their selected flag, set in
        // their handlers, decides which half Datas fills with the dog picked in hundebestand.
        B_hund1.setFont(new java.awt.Font("Dialog", 0, 12));
        B_hund1.setText("Hund auswählen");
        B_hund1.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                B_hund1ActionPerformed(evt);
            }
        });
        
        jPanel1.add(B_hund1, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 20, 200, -1));
        
        B_hund2.setFont(new java.awt.Font("Dialog", 0, 12));
        B_hund2.setText("Hund auswählen");
        B_hund2.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                B_hund2ActionPerformed(evt);
            }
        });
        
        jPanel1.add(B_hund2, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 180, 200, -1));
        
        jLabel22.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel22.setText("Paarungstag2:");
        jPanel1.add(jLabel22, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 340, -1, -1));
        
        E_paarungstag1.setEditable(false);
        E_paarungstag1.setHorizontalAlignment(SwingConstants.TRAILING);
        E_paarungstag1.setToolTipText("Datum ");
        E_paarungstag1.setNextFocusableComponent(E_name);
        jPanel1.add(E_paarungstag1, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 340, 120, -1));
        
        // B_openvoncal3 to B_openvoncal7 fill E_paarungstag1 to E_paarungstag5, while
        // B_openvoncal2 fills E_paarungstag and B_openvoncal8 the search field.
        B_openvoncal3.setIcon(new ImageIcon(getClass().getResource("/icon-calendar.gif")));
        B_openvoncal3.setToolTipText("Kalender öffnen");
        B_openvoncal3.setPreferredSize(new java.awt.Dimension(20, 20));
        B_openvoncal3.setMaximumSize(new java.awt.Dimension(20, 34));
        B_openvoncal3.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                B_openvoncal3ActionPerformed(evt);
            }
        });
        
        jPanel1.add(B_openvoncal3, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, 340, 20, -1));
        
        jLabel23.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel23.setText("Paarungstag3:");
        jPanel1.add(jLabel23, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 340, -1, -1));
        
        E_paarungstag2.setEditable(false);
        E_paarungstag2.setHorizontalAlignment(SwingConstants.TRAILING);
        E_paarungstag2.setToolTipText("Datum ");
        E_paarungstag2.setNextFocusableComponent(E_name);
        jPanel1.add(E_paarungstag2, new org.netbeans.lib.awtextra.AbsoluteConstraints(610, 340, 120, -1));
        
        B_openvoncal4.setIcon(new ImageIcon(getClass().getResource("/icon-calendar.gif")));
        B_openvoncal4.setToolTipText("Kalender öffnen");
        B_openvoncal4.setPreferredSize(new java.awt.Dimension(20, 20));
        B_openvoncal4.setMaximumSize(new java.awt.Dimension(20, 34));
        B_openvoncal4.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                B_openvoncal4ActionPerformed(evt);
            }
        });
        
        jPanel1.add(B_openvoncal4, new org.netbeans.lib.awtextra.AbsoluteConstraints(730, 340, 20, -1));
        
        jLabel24.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel24.setText("Paarungstag4:");
        jPanel1.add(jLabel24, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 370, -1, -1));
        
        E_paarungstag3.setEditable(false);
        E_paarungstag3.setHorizontalAlignment(SwingConstants.TRAILING);
        E_paarungstag3.setToolTipText("Datum ");
        E_paarungstag3.setNextFocusableComponent(E_name);
        jPanel1.add(E_paarungstag3, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 370, 120, -1));
        
        B_openvoncal5.setIcon(new ImageIcon(getClass().getResource("/icon-calendar.gif")));
        B_openvoncal5.setToolTipText("Kalender öffnen");
        B_openvoncal5.setPreferredSize(new java.awt.Dimension(20, 20));
        B_openvoncal5.setMaximumSize(new java.awt.Dimension(20, 34));
        B_openvoncal5.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                B_openvoncal5ActionPerformed(evt);
            }
        });
        
        jPanel1.add(B_openvoncal5, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 370, 20, -1));
        
        jLabel32.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel32.setText("Paarungstag5:");
        jPanel1.add(jLabel32, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 370, -1, -1));
        
        E_paarungstag4.setEditable(false);
        E_paarungstag4.setHorizontalAlignment(SwingConstants.TRAILING);
        E_paarungstag4.setToolTipText("Datum ");
        E_paarungstag4.setNextFocusableComponent(E_name);
        jPanel1.add(E_paarungstag4, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 370, 120, -1));
        
        B_openvoncal6.setIcon(new ImageIcon(getClass().getResource("/icon-calendar.gif")));
        B_openvoncal6.setToolTipText("Kalender öffnen");
        B_openvoncal6.setPreferredSize(new java.awt.Dimension(20, 20));
        B_openvoncal6.setMaximumSize(new java.awt.Dimension(20, 34));
        B_openvoncal6.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                B_openvoncal6ActionPerformed(evt);
            }
        });
        
        jPanel1.add(B_openvoncal6, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, 370, 20, -1));
        
        jLabel33.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel33.setText("Paarungstag6:");
        jPanel1.add(jLabel33, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 370, -1, -1));
        
        E_paarungstag5.setEditable(false);
        E_paarungstag5.setHorizontalAlignment(SwingConstants.TRAILING);
        E_paarungstag5.setToolTipText("Datum ");
        E_paarungstag5.setNextFocusableComponent(E_name);
        jPanel1.add(E_paarungstag5, new org.netbeans.lib.awtextra.AbsoluteConstraints(610, 370, 120, -1));
        
        B_openvoncal7.setIcon(new ImageIcon(getClass().getResource("/icon-calendar.gif")));
        B_openvoncal7.setToolTipText("Kalender öffnen");
        B_openvoncal7.setPreferredSize(new java.awt.Dimension(20, 20));
        B_openvoncal7.setMaximumSize(new java.awt.Dimension(20, 34));
        B_openvoncal7.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                B_openvoncal7ActionPerformed(evt);
            }
        });
        
        jPanel1.add(B_openvoncal7, new org.netbeans.lib.awtextra.AbsoluteConstraints(730, 370, 20, -1));
        
        jLabel34.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel34.setText("Züchter:");
        jPanel1.add(jLabel34, new org.netbeans.lib.awtextra.AbsoluteConstraints(540, 140, -1, -1));
        
        // CB_zuechter is the only combo whose value goes to paarupdate rather than to wurf.
        CB_zuechter.setFont(new java.awt.Font("Dialog", 0, 12));
        CB_zuechter.setToolTipText("Züchter auswählen");
        jPanel1.add(CB_zuechter, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 140, 130, -1));
        
        jButton15.setText("...");
        jButton15.setToolTipText("Zuchtverein bearbeiten");
        jButton15.setPreferredSize(new java.awt.Dimension(30, 26));
        jButton15.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton15ActionPerformed(evt);
            }
        });
        
        jPanel1.add(jButton15, new org.netbeans.lib.awtextra.AbsoluteConstraints(730, 140, -1, -1));
        
        // jButton7 sits by the male breed combo and jButton8 by the female one; both open the same
        // breed dialog.
        jButton7.setText("...");
        jButton7.setToolTipText("Rasse bearbeiten");
        jButton7.setPreferredSize(new java.awt.Dimension(30, 26));
        jButton7.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton7ActionPerformed(evt);
            }
        });
        
        jPanel1.add(jButton7, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 20, 20, -1));
        
        jButton8.setText("...");
        jButton8.setToolTipText("Rasse bearbeiten");
        jButton8.setPreferredSize(new java.awt.Dimension(30, 26));
        jButton8.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton8ActionPerformed(evt);
            }
        });
        
        jPanel1.add(jButton8, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 180, 20, -1));
        
        // Starts the estimate in jButton1ActionPerformed; the result appears in E_zucht, with the
        // % label beside it.
        jButton1.setText("Berechnung");
        jButton1.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton1ActionPerformed(evt);
            }
        });
        
        jPanel1.add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 510, -1, -1));
        
        jLabel75.setFont(new java.awt.Font("Dialog", 1, 14));
        jLabel75.setText("Achtung!");
        jPanel1.add(jLabel75, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 520, -1, -1));
        
        jLabel76.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel76.setText("Je höher der Inzuchtgradkoeffizient ist umso höher ist die Wahrscheinlichkeit das eine Inzuchtdepression auftritt.");
        jPanel1.add(jLabel76, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 540, -1, -1));
        
        // Read-only output of the calculation, always holding a whole number once filled.
        E_zucht.setEditable(false);
        E_zucht.setHorizontalAlignment(SwingConstants.RIGHT);
        jPanel1.add(E_zucht, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 520, 120, -1));
        
        jLabel78.setText("%");
        jPanel1.add(jLabel78, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 520, -1, -1));
        
        jLabel77.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel77.setText("Inzuchtgradkoeffizient");
        jPanel1.add(jLabel77, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 500, -1, -1));
        
        jPanel7.add(jPanel1);
        
        jPanel5.add(jPanel7, java.awt.BorderLayout.CENTER);
        
        // Button column, top to bottom in 40-pixel steps: mail, print, save, delete, cancel, OK
        // and new.
        jPanel8.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        
        jPanel8.setPreferredSize(new java.awt.Dimension(120, 280));
        jButton5.setFont(new java.awt.Font("Dialog", 0, 12));
        jButton5.setIcon(new ImageIcon(getClass().getResource("/Print24.gif")));
        jButton5.setToolTipText("Drucken");
        jButton5.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton5ActionPerformed(evt);
            }
        });
        
        jPanel8.add(jButton5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 100, 30));
        
        B_speichern.setFont(new java.awt.Font("Dialog", 0, 12));
        B_speichern.setIcon(new ImageIcon(getClass().getResource("/bilder/speichern.gif")));
        B_speichern.setToolTipText("Speichern");
        B_speichern.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                B_speichernActionPerformed(evt);
            }
        });
        
        jPanel8.add(B_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, 100, 30));
        
        B_löschen.setIcon(new ImageIcon(getClass().getResource("/bilder/Delete.gif")));
        B_löschen.setToolTipText("Löschen");
        B_löschen.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                B_löschenActionPerformed(evt);
            }
        });
        
        jPanel8.add(B_löschen, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 130, 100, 30));
        
        B_abbruch.setIcon(new ImageIcon(getClass().getResource("/bilder/Stop24.gif")));
        B_abbruch.setToolTipText("Abbruch");
        B_abbruch.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                B_abbruchActionPerformed(evt);
            }
        });
        
        jPanel8.add(B_abbruch, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 170, 100, 30));
        
        B_ok.setFont(new java.awt.Font("Dialog", 0, 12));
        B_ok.setText("OK");
        B_ok.setIcon(new ImageIcon(getClass().getResource("/bilder/TipOfTheDay24.gif")));
        B_ok.setToolTipText("Bestätigen");
        B_ok.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                B_okActionPerformed(evt);
            }
        });
        
        jPanel8.add(B_ok, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 210, 100, 30));
        
        B_neu.setFont(new java.awt.Font("Dialog", 0, 12));
        B_neu.setText("Neu");
        B_neu.setIcon(new ImageIcon(getClass().getResource("/bilder/New24.gif")));
        B_neu.setToolTipText("Neuer Datensatz");
        B_neu.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                B_neuActionPerformed(evt);
            }
        });
        
        jPanel8.add(B_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 250, 100, 30));
        
        jButton39.setText("  Per Mail");
        jButton39.setIcon(new ImageIcon(getClass().getResource("/email_klein.gif")));
        jButton39.setToolTipText("per Mail senden");
        jButton39.setMargin(new java.awt.Insets(2, 4, 2, 4));
        jButton39.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton39ActionPerformed(evt);
            }
        });
        
        jPanel8.add(jButton39, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 100, 30));
        
        jPanel5.add(jPanel8, java.awt.BorderLayout.EAST);
        
        jTabbedPane1.addTab("Paarungen", jPanel5);
        
        jPanel18.setLayout(new java.awt.BorderLayout());
        
        jPanel6.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        
        L_search2.setFont(new java.awt.Font("Dialog", 0, 12));
        L_search2.setText("Suchen nach:");
        jPanel6.add(L_search2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));
        
        CB_colname.setFont(new java.awt.Font("Dialog", 0, 12));
        CB_colname.setToolTipText("Suchfeld auswählen");
        jPanel6.add(CB_colname, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 10, 110, 20));
        
        E_search.setToolTipText("Suchbegriff eingeben");
        // Pressing Enter in the search field fires this listener and runs the same search as
        // B_suchen.
        E_search.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                E_searchActionPerformed(evt);
            }
        });
        
        jPanel6.add(E_search, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 10, 130, -1));
        
        l_type.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        
        l_type.setBorder(new TitledBorder(new EtchedBorder(), "Filter", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 12)));
        RB_like.setFont(new java.awt.Font("Dialog", 0, 12));
        RB_like.setText("Enthält");
        // RB_like starts selected and shares buttonGroup1 with RB_soundex, so one of the two is
        // always selected when suchen runs.
        RB_like.setSelected(true);
        buttonGroup1.add(RB_like);
        l_type.add(RB_like, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 22, 108, 21));
        
        RB_soundex.setFont(new java.awt.Font("Dialog", 0, 12));
        RB_soundex.setText("Unscharf");
        buttonGroup1.add(RB_soundex);
        l_type.add(RB_soundex, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 43, 108, 21));
        
        jPanel6.add(l_type, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 10, 120, 70));
        
        B_suchen.setFont(new java.awt.Font("Dialog", 0, 12));
        B_suchen.setText("Suche Starten");
        B_suchen.setToolTipText("Start der Suche");
        B_suchen.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                B_suchenActionPerformed(evt);
            }
        });
        
        jPanel6.add(B_suchen, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 20, -1, -1));
        
        // Fills the search text with a date chosen in the calendar, for searching on the
        // Paarungstag column.
        B_openvoncal8.setIcon(new ImageIcon(getClass().getResource("/icon-calendar.gif")));
        B_openvoncal8.setToolTipText("Kalender öffnen");
        B_openvoncal8.setPreferredSize(new java.awt.Dimension(20, 20));
        B_openvoncal8.setMaximumSize(new java.awt.Dimension(20, 34));
        B_openvoncal8.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                B_openvoncal8ActionPerformed(evt);
            }
        });
        
        jPanel6.add(B_openvoncal8, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 10, 20, -1));
        
        jPanel18.add(jPanel6, java.awt.BorderLayout.CENTER);
        
        jTabbedPane1.addTab("Suche", jPanel18);
        
        jPanel4.add(jTabbedPane1, java.awt.BorderLayout.NORTH);
        
        TB_wurf.setToolTipText("");
        // Three columns matching the three displayed query columns; the four empty rows are only
        // the table's starting content.
        TB_wurf.setModel(new DefaultTableModel(
                new Object[][]
                {
                    { null, null, null },
                { null, null, null },
                { null, null, null },
                { null, null, null }
            },
                new String[]
                {
                    "Paarungstag", "Name Rüde", "Name Hündin"
                }
                )
        {
            // One flag per column, all false, so isCellEditable refuses every cell and a
            // double-click never opens a cell editor.
            boolean[] canEdit = new boolean[]
            {
                false, false, false
            };
            
            public boolean isCellEditable(int rowIndex, int columnIndex)
            {
                return canEdit[columnIndex];
            }
        });
        // Only double-clicks are handled here; a single click needs no handler because the
        // selection listener already loads the row.
        TB_wurf.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                TB_wurfMouseClicked(evt);
            }
        });
        
        jScrollPane1.setViewportView(TB_wurf);
        
        jPanel4.add(jScrollPane1, java.awt.BorderLayout.CENTER);
        
        jScrollPane5.setViewportView(jPanel4);
        
        jPanel3.add(jScrollPane5, java.awt.BorderLayout.CENTER);
        
        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);
        
        // pack sizes the frame from the preferred sizes set above.
        pack();
    }//GEN-END:initComponents
    
    /**
     * Estimates an inbreeding percentage from hundestammbaum. Four lookups each yield 0, 3 or 4: 3
     * if the first query finds a row, else 4 if the second finds one, else 0. The male's number is
     * searched in column 2, then 4 or 6 (n1), and in 9, then 11 or 13 (n2); the female's in 10,
     * then 12 or 14 (n1_1), and in 3, then 5 or 7 (n2_1). Each side's two values are summed minus
     * one, mapped to a percentage, and both percentages are added.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton1ActionPerformed
    {
        double n1=0,n2=0,n1_1=0,n2_1=0;
        String hundenr1="0",hundenr2="0";
        // Both numbers come from the form, so they reflect whatever was loaded, picked from
        // hundebestand or typed; no check stops the queries when a field is empty.
        String zuchtbuch=sql.dbString(E_zuchtbuchnummer.getText());
        String hüzuchtbuch=sql.dbString(E_hüzuchtbuchnummer.getText());
        // Only whether a row exists matters here; the selected column is never read.
        sql.newQuery("select zuchtbuchnummer1 from hundestammbaum where zuchtbuchnummer2="+zuchtbuch,true);
        connection.execSQL(sql);
        if(connection.cursorNext())
        {
            n1=3;
        }else
        {
            // Reached only when the first query found nothing, so n1 becomes 4 only without a
            // match in column 2.
            sql.newQuery("select zuchtbuchnummer1 from hundestammbaum where zuchtbuchnummer4="+zuchtbuch+" or zuchtbuchnummer6="+zuchtbuch,true);
            connection.execSQL(sql);
            if(connection.cursorNext())
            {
                n1=4;
            }
        }
        // n2 is found independently of n1, with the same 3, 4 or 0 pattern on a second set of
        // columns.
        sql.newQuery("select zuchtbuchnummer1 from hundestammbaum where zuchtbuchnummer9="+zuchtbuch,true);
        connection.execSQL(sql);
        if(connection.cursorNext())
        {
            n2=3;
        }else
        {
            sql.newQuery("select zuchtbuchnummer1 from hundestammbaum where zuchtbuchnummer11="+zuchtbuch+" or zuchtbuchnummer13="+zuchtbuch,true);
            connection.execSQL(sql);
            if(connection.cursorNext())
            {
                n2=4;
            }
        }
        
        // The female side repeats the pattern with the female's number, selecting zuchtbuchnummer8
        // but again testing only whether a row exists.
        sql.newQuery("select zuchtbuchnummer8 from hundestammbaum where zuchtbuchnummer10="+hüzuchtbuch,true);
        connection.execSQL(sql);
        if(connection.cursorNext())
        {
            n1_1=3;
        }else
        {
            sql.newQuery("select zuchtbuchnummer8 from hundestammbaum where zuchtbuchnummer12="+hüzuchtbuch+" or zuchtbuchnummer14="+hüzuchtbuch,true);
            connection.execSQL(sql);
            if(connection.cursorNext())
            {
                n1_1=4;
            }
        }
        sql.newQuery("select zuchtbuchnummer8 from hundestammbaum where zuchtbuchnummer3="+hüzuchtbuch,true);
        connection.execSQL(sql);
        if(connection.cursorNext())
        {
            n2_1=3;
        }else
        {
            sql.newQuery("select zuchtbuchnummer8 from hundestammbaum where zuchtbuchnummer5="+hüzuchtbuch+" or zuchtbuchnummer7="+hüzuchtbuch,true);
            connection.execSQL(sql);
            if(connection.cursorNext())
            {
                n2_1=4;
            }
        }
        // Generationenabstand auf Rüden- und Hündinnenseite in Prozentwerte umrechnen
        double prozent1=0;
        double prozent2=0;
        double zahl1;
        double zahl2;
        // Worked example: n1=3 and n2=4 give zahl1=6; n1_1=3 and n2_1=0 give zahl2=2. A side with
        // no hit at all has both values 0, so its zahl is -1.
        zahl1=n1+n2-1;
        zahl2=n1_1+n2_1-1;
        // Each step halves the previous value, 25 for 2, 12.5 for 3 and so on to 0.09 for 10,
        // roughly 100 divided by 2 to the power of zahl1, to two decimals. A value with no branch,
        // such as -1, leaves prozent1 at 0. In the example zahl1=6 gives 1.56.
        if(zahl1==2)
        {
            prozent1=25;
        }
        if(zahl1==3)
        {
            prozent1=12.5;
        }
        if(zahl1==4)
        {
            prozent1=6.25;
        }
        if(zahl1==5)
        {
            prozent1=3.13;
        }
        if(zahl1==6)
        {
            prozent1=1.56;
        }
        if(zahl1==7)
        {
            prozent1=0.78;
        }
        if(zahl1==8)
        {
            prozent1=0.39;
        }
        if(zahl1==9)
        {
            prozent1=0.19;
        }
        if(zahl1==10)
        {
            prozent1=0.09;
        }
        // Same mapping for the female side; zahl2=2 from the example gives 25.
        if(zahl2==2)
        {
            prozent2=25;
        }
        if(zahl2==3)
        {
            prozent2=12.5;
        }
        if(zahl2==4)
        {
            prozent2=6.25;
        }
        if(zahl2==5)
        {
            prozent2=3.13;
        }
        if(zahl2==6)
        {
            prozent2=1.56;
        }
        if(zahl2==7)
        {
            prozent2=0.78;
        }
        if(zahl2==8)
        {
            prozent2=0.39;
        }
        if(zahl2==9)
        {
            prozent2=0.19;
        }
        if(zahl2==10)
        {
            prozent2=0.09;
        }
        // Example continued: 1.56 + 25 = 26.56, shown as "26" because the int cast drops the
        // fraction; a lone 3.13 would show "3", and any total under 1 shows "0".
        double prozent=0;
        prozent=prozent1+prozent2;
        E_zucht.setText(""+(int)prozent);
    }//GEN-LAST:event_jButton1ActionPerformed
    
    /**
     * Opens the breed dialog with this frame as receiver. A Datas call of type "rasse" only brings
     * this frame to the front; the breed combos are reloaded only by updateDLG().
     */
    private void jButton8ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton8ActionPerformed
    {//GEN-HEADEREND:event_jButton8ActionPerformed
        manager.openDialogToSend("Kita.Kitadb.dialoge.Hunde.rassenbearbeitungDLG",this);
    }//GEN-LAST:event_jButton8ActionPerformed
    
    /**
     * Male side breed button; opens the same dialog as jButton8.
     */
    private void jButton7ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton7ActionPerformed
    {//GEN-HEADEREND:event_jButton7ActionPerformed
        manager.openDialogToSend("Kita.Kitadb.dialoge.Hunde.rassenbearbeitungDLG",this);
    }//GEN-LAST:event_jButton7ActionPerformed
    
    /**
     * Opens the Zuechter dialog with this frame as receiver; Datas handles only the types "rasse"
     * and "Bestand", so CB_zuechter changes only when updateDLG() reloads it.
     */
    private void jButton15ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton15ActionPerformed
    {//GEN-HEADEREND:event_jButton15ActionPerformed
        manager.openDialogToSend("Kita.Kitadb.dialoge.Hunde.Zuechter",this);
    }//GEN-LAST:event_jButton15ActionPerformed
    
    /**
     * Hands the rows of TB_wurf, the paar.xml report template and a target path of druck.pdf under
     * kitamain.basedir/tempreport to prepareEMail, then sets message text and subject on the
     * module it returns.
     */
    private void jButton39ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton39ActionPerformed
    {//GEN-HEADEREND:event_jButton39ActionPerformed
        print p=new print(manager.mainframe);
        MailSendModul msm=MailSendModul.prepareEMail(p,"/Kita/reportvorlagen/paar.xml",kitamain.basedir+"/tempreport/druck.pdf",TB_wurf,manager);
        msm.setMessage("\n  siehe Anhang ...");
        msm.setSubject("Paarungen");
    }//GEN-LAST:event_jButton39ActionPerformed
    
    /**
     * The date is read after show() returns and written as tag, monat and jahr joined by dots into
     * the search field.
     */
    private void B_openvoncal8ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_B_openvoncal8ActionPerformed
    {//GEN-HEADEREND:event_B_openvoncal8ActionPerformed
        calendarDLG cdl=new calendarDLG(null,true);
        manager.windowmanager.centerFrame(cdl);
        cdl.show();
        E_search.setText(cdl.getSelectedDatum().getTag()+"."+cdl.getSelectedDatum().getMonat()+"."+cdl.getSelectedDatum().getJahr());
    }//GEN-LAST:event_B_openvoncal8ActionPerformed
    
    /**
     * Fills E_paarungstag5, the field labelled "Paarungstag6", by the same steps as the search
     * date.
     */
    private void B_openvoncal7ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_B_openvoncal7ActionPerformed
    {//GEN-HEADEREND:event_B_openvoncal7ActionPerformed
        calendarDLG cdl=new calendarDLG(null,true);
        manager.windowmanager.centerFrame(cdl);
        cdl.show();
        E_paarungstag5.setText(cdl.getSelectedDatum().getTag()+"."+cdl.getSelectedDatum().getMonat()+"."+cdl.getSelectedDatum().getJahr());
    }//GEN-LAST:event_B_openvoncal7ActionPerformed
    
    /**
     * Fills E_paarungstag4, labelled "Paarungstag5".
     */
    private void B_openvoncal6ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_B_openvoncal6ActionPerformed
    {//GEN-HEADEREND:event_B_openvoncal6ActionPerformed
        calendarDLG cdl=new calendarDLG(null,true);
        manager.windowmanager.centerFrame(cdl);
        cdl.show();
        E_paarungstag4.setText(cdl.getSelectedDatum().getTag()+"."+cdl.getSelectedDatum().getMonat()+"."+cdl.getSelectedDatum().getJahr());
    }//GEN-LAST:event_B_openvoncal6ActionPerformed
    
    /**
     * Fills E_paarungstag3, labelled "Paarungstag4".
     */
    private void B_openvoncal5ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_B_openvoncal5ActionPerformed
    {//GEN-HEADEREND:event_B_openvoncal5ActionPerformed
        calendarDLG cdl=new calendarDLG(null,true);
        manager.windowmanager.centerFrame(cdl);
        cdl.show();
        E_paarungstag3.setText(cdl.getSelectedDatum().getTag()+"."+cdl.getSelectedDatum().getMonat()+"."+cdl.getSelectedDatum().getJahr());
    }//GEN-LAST:event_B_openvoncal5ActionPerformed
    
    /**
     * Fills E_paarungstag2, labelled "Paarungstag3".
     */
    private void B_openvoncal4ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_B_openvoncal4ActionPerformed
    {//GEN-HEADEREND:event_B_openvoncal4ActionPerformed
        calendarDLG cdl=new calendarDLG(null,true);
        manager.windowmanager.centerFrame(cdl);
        cdl.show();
        E_paarungstag2.setText(cdl.getSelectedDatum().getTag()+"."+cdl.getSelectedDatum().getMonat()+"."+cdl.getSelectedDatum().getJahr());
    }//GEN-LAST:event_B_openvoncal4ActionPerformed
    
    /**
     * Fills E_paarungstag1, labelled "Paarungstag2".
     */
    private void B_openvoncal3ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_B_openvoncal3ActionPerformed
    {//GEN-HEADEREND:event_B_openvoncal3ActionPerformed
        calendarDLG cdl=new calendarDLG(null,true);
        manager.windowmanager.centerFrame(cdl);
        cdl.show();
        E_paarungstag1.setText(cdl.getSelectedDatum().getTag()+"."+cdl.getSelectedDatum().getMonat()+"."+cdl.getSelectedDatum().getJahr());
    }//GEN-LAST:event_B_openvoncal3ActionPerformed
    
    /**
     * Marks the female side as the one to fill, locks its fields and opens hundebestand with this
     * frame as receiver; the picked dog arrives through Datas("Bestand", hundenr). The lock lasts
     * until B_neu unlocks both sides, so clicking B_hund1 afterwards leaves both halves locked.
     */
    private void B_hund2ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_B_hund2ActionPerformed
    {//GEN-HEADEREND:event_B_hund2ActionPerformed
        B_hund2.setSelected(true);
        B_hund1.setSelected(false);
        CB_hüaugen.setEnabled(false);CB_hürasse.setEnabled(false);CB_hühaar.setEnabled(false);CB_hügeschlecht.setEnabled(false);
        E_hüname.setEditable(false);E_hüzuchtbuchnummer.setEditable(false);E_hütätonummer.setEditable(false);E_hüchip.setEditable(false);E_hügewicht.setEditable(false);E_hügröße.setEditable(false);
        manager.openDialogToSend("Kita.Kitadb.dialoge.Hunde.hundebestand",this);
    }//GEN-LAST:event_B_hund2ActionPerformed
    
    /**
     * Male counterpart of B_hund2: sets B_hund1's flag, which Datas checks first, so the picked
     * dog fills the male fields.
     */
    private void B_hund1ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_B_hund1ActionPerformed
    {//GEN-HEADEREND:event_B_hund1ActionPerformed
        B_hund1.setSelected(true);
        B_hund2.setSelected(false);
        CB_augen.setEnabled(false);CB_rasse.setEnabled(false);CB_haar.setEnabled(false);CB_geschlecht.setEnabled(false);
        E_name.setEditable(false);E_zuchtbuchnummer.setEditable(false);E_tätonummer.setEditable(false);E_chip.setEditable(false);E_gewicht.setEditable(false);E_größe.setEditable(false);
        manager.openDialogToSend("Kita.Kitadb.dialoge.Hunde.hundebestand",this);
    }//GEN-LAST:event_B_hund1ActionPerformed
    
    /**
     * The search button and Enter in E_search both run suchen().
     */
    private void B_suchenActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_B_suchenActionPerformed
    {//GEN-HEADEREND:event_B_suchenActionPerformed
        suchen();
    }//GEN-LAST:event_B_suchenActionPerformed
    
    private void E_searchActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_E_searchActionPerformed
    {//GEN-HEADEREND:event_E_searchActionPerformed
        suchen();
    }//GEN-LAST:event_E_searchActionPerformed
    
    /**
     * Fills E_paarungstag, the field labelled "Paarungstag1"; its value is stored as paarungstag.
     */
    private void B_openvoncal2ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_B_openvoncal2ActionPerformed
    {//GEN-HEADEREND:event_B_openvoncal2ActionPerformed
        calendarDLG cdl=new calendarDLG(null,true);
        manager.windowmanager.centerFrame(cdl);
        cdl.show();
        E_paarungstag.setText(cdl.getSelectedDatum().getTag()+"."+cdl.getSelectedDatum().getMonat()+"."+cdl.getSelectedDatum().getJahr());
    }//GEN-LAST:event_B_openvoncal2ActionPerformed
    
    /**
     * Opens the list editor for the haar table; jButton10 serves the female side, jButton4 the
     * male side. The hair combos show changes only after updateDLG() reloads them.
     */
    private void jButton10ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton10ActionPerformed
    {//GEN-HEADEREND:event_jButton10ActionPerformed
        manager.newListe("haar","Haarart Editor");
    }//GEN-LAST:event_jButton10ActionPerformed
    
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton4ActionPerformed
    {//GEN-HEADEREND:event_jButton4ActionPerformed
        manager.newListe("haar","Haarart Editor");
    }//GEN-LAST:event_jButton4ActionPerformed
    
    /**
     * Opens the list editor for the augen table; jButton9 serves the female side, jButton6 the
     * male side.
     */
    private void jButton9ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton9ActionPerformed
    {//GEN-HEADEREND:event_jButton9ActionPerformed
        manager.newListe("augen","Augen Editor");
    }//GEN-LAST:event_jButton9ActionPerformed
    
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton6ActionPerformed
    {//GEN-HEADEREND:event_jButton6ActionPerformed
        manager.newListe("augen","Augen Editor");
    }//GEN-LAST:event_jButton6ActionPerformed
    
    /**
     * Acts only on double-clicks. The first click already selected the row, so aktuellewurfnr
     * holds its key. In receive mode the key goes to sender, receive mode ends and the frame
     * hides; with sender still null the call throws NullPointerException, which is caught before
     * transmit is cleared, so the frame stays open in receive mode. Outside receive mode the first
     * tab is shown with the loaded row.
     */
    private void TB_wurfMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_TB_wurfMouseClicked
    {//GEN-HEADEREND:event_TB_wurfMouseClicked
        if(evt.getClickCount()==2)
        {
            if(transmit)
            {
                try
                {
                    sender.Datas("paar",aktuellewurfnr);
                    transmit=false;
                    this.setVisible(false);
                }catch(NullPointerException e){}
            }else
                jTabbedPane1.setSelectedIndex(0);
        }
    }//GEN-LAST:event_TB_wurfMouseClicked
    
    /**
     * Writes the form to the database. Text fields are stored as typed and combos as their
     * selected item text, each passed through dbString. The insert and the update write the same
     * 25 wurf columns and then write zünr into paarupdate, so a wurf and its paarupdate row share
     * one wurfnr.
     */
    private void B_speichernActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_B_speichernActionPerformed
    {//GEN-HEADEREND:event_B_speichernActionPerformed
        // This local builder hides the field sql for the rest of the method.
        sqlConstructor sql=new sqlConstructor();
        // The isnew flag decides between inserting a new wurf and updating the row keyed by
        // aktuellewurfnr. It is set by B_neu and cleared by codeSelected and by an insert.
        if(isnew)
        {
            // The column list here matches the update branch below one for one, so a new column
            // must be added in both.
            sql.prepInsert("wurf");
            sql.addValues("aname",sql.dbString(E_name.getText()));
            sql.addValues("hüname",sql.dbString(E_hüname.getText()));
            sql.addValues("rassennr",sql.dbString((String)CB_rasse.getSelectedItem()));
            sql.addValues("hürassennr",sql.dbString((String)CB_hürasse.getSelectedItem()));
            sql.addValues("zuchtbuchnr",sql.dbString(E_zuchtbuchnummer.getText()));
            sql.addValues("hüzuchtbuchnr",sql.dbString(E_hüzuchtbuchnummer.getText()));
            sql.addValues("tätonummer",sql.dbString(E_tätonummer.getText()));
            sql.addValues("hütätonummer",sql.dbString(E_hütätonummer.getText()));
            sql.addValues("chip",sql.dbString(E_chip.getText()));
            sql.addValues("hüchip",sql.dbString(E_hüchip.getText()));
            sql.addValues("hühaarnr",sql.dbString((String)CB_hühaar.getSelectedItem()));
            sql.addValues("haarnr",sql.dbString((String)CB_haar.getSelectedItem()));
            sql.addValues("augennr",sql.dbString((String)CB_augen.getSelectedItem()));
            sql.addValues("hüaugennr",sql.dbString((String)CB_hüaugen.getSelectedItem()));
            sql.addValues("agröße",sql.dbString(E_größe.getText()));
            sql.addValues("hügröße",sql.dbString(E_hügröße.getText()));
            sql.addValues("agewicht",sql.dbString(E_gewicht.getText()));
            sql.addValues("hügewicht",sql.dbString(E_hügewicht.getText()));
            sql.addValues("abemerkungen",sql.dbString(E_bemerkungen.getText()));
            sql.addValues("paarungstag",sql.dbString(E_paarungstag.getText()));
            sql.addValues("apaarungstag",sql.dbString(E_paarungstag1.getText()));
            sql.addValues("bpaarungstag",sql.dbString(E_paarungstag2.getText()));
            sql.addValues("cpaarungstag",sql.dbString(E_paarungstag3.getText()));
            sql.addValues("dpaarungstag",sql.dbString(E_paarungstag4.getText()));
            sql.addValues("epaarungstag",sql.dbString(E_paarungstag5.getText()));
            sql.endInsert();
            connection.execSQL(sql);
            
            // The new row's key is taken as the highest wurfnr in the table, and the paarupdate
            // row below is linked to it. If this query returns nothing, isnew stays true and no
            // paarupdate row is written.
            sql.newQuery("select max(wurfnr) as max from wurf",true);
            connection.execSQL(sql);
            if(connection.cursorNext())
            {
                // The new wurf becomes the current one, so a further save updates it.
                aktuellewurfnr = connection.getResult("max");
                isnew = false;
                // updateDLG(String) joins wurf and paarupdate, so without this row the new wurf
                // could not be loaded back into the form.
                sql.prepInsert("paarupdate");
                sql.addValues("zünr",sql.dbString((String)CB_zuechter.getSelectedItem()));
                sql.addValues("wurfnr",sql.dbString(connection.getResult("max")));
                sql.endInsert();
                connection.execSQL(sql);
            }
        }
        else
        {
            // Updates the row whose key aktuellewurfnr holds, set by codeSelected,
            // updateDLG(String) or an earlier insert.
            sql.prepUpdate("wurf");
            sql.addValuesUpdate("aname",sql.dbString(E_name.getText()));
            sql.addValuesUpdate("hüname",sql.dbString(E_hüname.getText()));
            sql.addValuesUpdate("rassennr",sql.dbString((String)CB_rasse.getSelectedItem()));
            sql.addValuesUpdate("hürassennr",sql.dbString((String)CB_hürasse.getSelectedItem()));
            sql.addValuesUpdate("zuchtbuchnr",sql.dbString(E_zuchtbuchnummer.getText()));
            sql.addValuesUpdate("hüzuchtbuchnr",sql.dbString(E_hüzuchtbuchnummer.getText()));
            sql.addValuesUpdate("tätonummer",sql.dbString(E_tätonummer.getText()));
            sql.addValuesUpdate("hütätonummer",sql.dbString(E_hütätonummer.getText()));
            sql.addValuesUpdate("chip",sql.dbString(E_chip.getText()));
            sql.addValuesUpdate("hüchip",sql.dbString(E_hüchip.getText()));
            sql.addValuesUpdate("hühaarnr",sql.dbString((String)CB_hühaar.getSelectedItem()));
            sql.addValuesUpdate("haarnr",sql.dbString((String)CB_haar.getSelectedItem()));
            sql.addValuesUpdate("augennr",sql.dbString((String)CB_augen.getSelectedItem()));
            sql.addValuesUpdate("hüaugennr",sql.dbString((String)CB_hüaugen.getSelectedItem()));
            sql.addValuesUpdate("agröße",sql.dbString(E_größe.getText()));
            sql.addValuesUpdate("hügröße",sql.dbString(E_hügröße.getText()));
            sql.addValuesUpdate("agewicht",sql.dbString(E_gewicht.getText()));
            sql.addValuesUpdate("hügewicht",sql.dbString(E_hügewicht.getText()));
            sql.addValuesUpdate("abemerkungen",sql.dbString(E_bemerkungen.getText()));
            sql.addValuesUpdate("paarungstag",sql.dbString(E_paarungstag.getText()));
            sql.addValuesUpdate("apaarungstag",sql.dbString(E_paarungstag1.getText()));
            sql.addValuesUpdate("bpaarungstag",sql.dbString(E_paarungstag2.getText()));
            sql.addValuesUpdate("cpaarungstag",sql.dbString(E_paarungstag3.getText()));
            sql.addValuesUpdate("dpaarungstag",sql.dbString(E_paarungstag4.getText()));
            sql.addValuesUpdate("epaarungstag",sql.dbString(E_paarungstag5.getText()));
            sql.endUpdate("wurfnr="+ aktuellewurfnr);
            connection.execSQL(sql);
            
            // Updates zünr for the same key; where no paarupdate row exists, this update changes
            // no row.
            sql.prepUpdate("paarupdate");
            sql.addValuesUpdate("zünr",sql.dbString((String)CB_zuechter.getSelectedItem()));
            sql.endUpdate("wurfnr="+ aktuellewurfnr);
            connection.execSQL(sql);
        }
        manager.updateAll();
    }//GEN-LAST:event_B_speichernActionPerformed
    
    /**
     * Deletes the selected row's wurf and paarupdate rows, both keyed by TD_wurf.getKey of the
     * selected row. With no selection it shows an error and returns; otherwise nothing happens
     * unless the user confirms with OK. aktuellewurfnr and isnew are left as they were.
     */
    private void B_löschenActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_B_löschenActionPerformed
    {//GEN-HEADEREND:event_B_löschenActionPerformed
        if(TB_wurf.getSelectedRow()==-1)
        {
            JOptionPane.showMessageDialog(this,"Sie haben keinen Datensatz ausgewählt.","ACHTUNG", JOptionPane.ERROR_MESSAGE);
            return;
        }
        int m=JOptionPane.showConfirmDialog(this,"Wollen Sie diesen Datensatz wirklich Löschen ","ACHTUNG",JOptionPane.OK_CANCEL_OPTION);
        if(m==JOptionPane.OK_OPTION)
        {
            sql.newQuery("DELETE FROM wurf WHERE wurfnr="+TD_wurf.getKey(TB_wurf.getSelectedRow()),false);
            connection.execSQL(sql);
            sql.newQuery("DELETE FROM paarupdate WHERE wurfnr="+TD_wurf.getKey(TB_wurf.getSelectedRow()),false);
            connection.execSQL(sql);
            manager.updateAll();
        }
    }//GEN-LAST:event_B_löschenActionPerformed
    
    /**
     * Hides without saving; edited fields keep their text until the next load or B_neu.
     */
    private void B_abbruchActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_B_abbruchActionPerformed
    {//GEN-HEADEREND:event_B_abbruchActionPerformed
        this.setVisible(false);
    }//GEN-LAST:event_B_abbruchActionPerformed
    
    /**
     * Unlike the double-click path, OK sends even when transmit is false and leaves transmit
     * unchanged.
     */
    private void B_okActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_B_okActionPerformed
    {//GEN-HEADEREND:event_B_okActionPerformed
        // Sends whatever key was loaded or saved last, or "0" if there was none.
        if (sender != null) sender.Datas("paar",aktuellewurfnr);
        this.setVisible(false);
    }//GEN-LAST:event_B_okActionPerformed
    
    /**
     * Switches to insert mode: isnew becomes true, every text field is emptied and both halves are
     * unlocked. The combos keep their selections, E_zucht keeps its last result, the B_hund flags
     * stay as they were, and aktuellewurfnr keeps the previous key until a save or a selection
     * changes it.
     */
    private void B_neuActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_B_neuActionPerformed
    {//GEN-HEADEREND:event_B_neuActionPerformed
        isnew = true;
        E_name.setText("");E_zuchtbuchnummer.setText("");E_tätonummer.setText("");E_chip.setText("");
        E_hüname.setText("");E_hüzuchtbuchnummer.setText("");E_hütätonummer.setText("");E_hüchip.setText("");
        E_paarungstag.setText("");E_paarungstag1.setText("");E_paarungstag2.setText("");E_paarungstag3.setText("");
        E_paarungstag4.setText("");E_paarungstag5.setText("");E_bemerkungen.setText("");
        E_gewicht.setText("");E_hügewicht.setText("");E_größe.setText("");E_hügröße.setText("");
        CB_hüaugen.setEnabled(true);CB_hürasse.setEnabled(true);CB_hühaar.setEnabled(true);CB_hügeschlecht.setEnabled(true);
        E_hüname.setEditable(true);E_hüzuchtbuchnummer.setEditable(true);E_hütätonummer.setEditable(true);E_hüchip.setEditable(true);E_hügewicht.setEditable(true);E_hügröße.setEditable(true);
        CB_augen.setEnabled(true);CB_rasse.setEnabled(true);CB_haar.setEnabled(true);CB_geschlecht.setEnabled(true);
        E_name.setEditable(true);E_zuchtbuchnummer.setEditable(true);E_tätonummer.setEditable(true);E_chip.setEditable(true);E_gewicht.setEditable(true);E_größe.setEditable(true);
    }//GEN-LAST:event_B_neuActionPerformed
    
    /**
     * Shows the rows of TB_wurf through the paar.xml report template, the same template the mail
     * button uses.
     */
    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton5ActionPerformed
    {//GEN-HEADEREND:event_jButton5ActionPerformed
        print p=new print(manager.mainframe);
        p.showReport(TB_wurf,"/Kita/reportvorlagen/paar.xml");
    }//GEN-LAST:event_jButton5ActionPerformed
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton B_abbruch;
    private javax.swing.JButton B_hund1;
    private javax.swing.JButton B_hund2;
    private javax.swing.JButton B_löschen;
    private javax.swing.JButton B_neu;
    private javax.swing.JButton B_ok;
    private javax.swing.JButton B_openvoncal2;
    private javax.swing.JButton B_openvoncal3;
    private javax.swing.JButton B_openvoncal4;
    private javax.swing.JButton B_openvoncal5;
    private javax.swing.JButton B_openvoncal6;
    private javax.swing.JButton B_openvoncal7;
    private javax.swing.JButton B_openvoncal8;
    private javax.swing.JButton B_speichern;
    private javax.swing.JButton B_suchen;
    private javax.swing.JComboBox CB_augen;
    private javax.swing.JComboBox CB_colname;
    private javax.swing.JComboBox CB_geschlecht;
    private javax.swing.JComboBox CB_haar;
    private javax.swing.JComboBox CB_hüaugen;
    private javax.swing.JComboBox CB_hügeschlecht;
    private javax.swing.JComboBox CB_hühaar;
    private javax.swing.JComboBox CB_hürasse;
    private javax.swing.JComboBox CB_rasse;
    private javax.swing.JComboBox CB_zuechter;
    private javax.swing.JTextArea E_bemerkungen;
    private javax.swing.JTextField E_chip;
    private javax.swing.JTextField E_gewicht;
    private javax.swing.JTextField E_größe;
    private javax.swing.JTextField E_hüchip;
    private javax.swing.JTextField E_hügewicht;
    private javax.swing.JTextField E_hügröße;
    private javax.swing.JTextField E_hüname;
    private javax.swing.JTextField E_hütätonummer;
    private javax.swing.JTextField E_hüzuchtbuchnummer;
    private javax.swing.JTextField E_name;
    private javax.swing.JTextField E_paarungstag;
    private javax.swing.JTextField E_paarungstag1;
    private javax.swing.JTextField E_paarungstag2;
    private javax.swing.JTextField E_paarungstag3;
    private javax.swing.JTextField E_paarungstag4;
    private javax.swing.JTextField E_paarungstag5;
    private javax.swing.JTextField E_search;
    private javax.swing.JTextField E_tätonummer;
    private javax.swing.JTextField E_zucht;
    private javax.swing.JTextField E_zuchtbuchnummer;
    private javax.swing.JLabel L_search2;
    private javax.swing.JRadioButton RB_like;
    private javax.swing.JRadioButton RB_soundex;
    private javax.swing.JTable TB_wurf;
    private javax.swing.ButtonGroup bg_tier;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.ButtonGroup buttonGroup3;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton10;
    private javax.swing.JButton jButton15;
    private javax.swing.JButton jButton39;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton7;
    private javax.swing.JButton jButton8;
    private javax.swing.JButton jButton9;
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
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel34;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel75;
    private javax.swing.JLabel jLabel76;
    private javax.swing.JLabel jLabel77;
    private javax.swing.JLabel jLabel78;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel18;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JPanel l_type;
    // End of variables declaration//GEN-END:variables
    //-------------------------------------------------------------------------------
    /*******************************************************************************************************************************
     *                                          Start der schnittstellenmethoden
     *******************************************************************************************************************************/
    //-------------------------------------------------------------------------------
    public String getGroup()
    {
        // Fixed group name reported for this frame.
        return "Zucht";
    }
    //-------------------------------------------------------------------------------
    public int getIndex()
    {
        return index;
    }
    //-------------------------------------------------------------------------------
    public void setAcces(boolean read, boolean write, boolean delete)
    {
        // Save and delete follow the write and delete rights; all other buttons stay as they are.
        B_speichern.setEnabled(write);
        B_löschen.setEnabled(delete);
    }
    //-------------------------------------------------------------------------------
    public void setDBConnection(sqlControl dbcon)
    {
        // Creates one loader per combo, two each for breed, hair and eyes and one for breeders,
        // then TD_wurf with wurfnr as key and its default query, and finally loads everything
        // through updateDLG(). Every query handler depends on this having run; calling it again
        // replaces all loaders and TD_wurf.
        connection=dbcon;
        CD_rasse=new comborasse("rassentabelle",connection);
        CD_haar=new comboData("haar",connection);
        CD_augen=new comboData("augen",connection);
        CD_zuechter=new comboData("züchter",connection);
        CD_hürasse=new comborasse("rassentabelle",connection);
        CD_hühaar=new comboData("haar",connection);
        CD_hüaugen=new comboData("augen",connection);
        TD_wurf=new tableData(TB_wurf,connection);
        TD_wurf.setKey("wurfnr");
        // This default query lists paarungstag and both names, matching the three table headers.
        TD_wurf.setQuery("select wurfnr,A.paarungstag,A.aname,A.hüname from wurf A order by A.wurftag,A.wurfstärke,A.gestorben");
        updateDLG();
    }
    //-------------------------------------------------------------------------------
    public void setIndex(int ind)
    {
        index = ind;
    }
    //-------------------------------------------------------------------------------
    public void setManager(workSpaceControler wkspcl)
    {
        // Every dialog, list editor, calendar centering, print and mail call goes through this
        // manager, so it must be set before any of those buttons is used.
        manager = wkspcl;
    }
    //-------------------------------------------------------------------------------
    public void updateDLG(String schlüssel)
    {
        // aktuellewurfnr is static, so every paarung frame shares the current key. Saving, OK and
        // double-click in one frame use whatever key another frame loaded or saved last.
        aktuellewurfnr = schlüssel;
        // Loads one pairing by joining wurf A and paarupdate B on the same key; without a matching
        // paarupdate row the query returns nothing and the form keeps its previous contents.
        sql.newQuery("select * from wurf A,paarupdate B where  A.wurfnr="+aktuellewurfnr+" and B.wurfnr="+ aktuellewurfnr,true);
        connection.execSQL(sql);
        if(connection.cursorNext())
        {
            // Each combo value goes through selectComboBoxItem, which adds a stored value the
            // combo does not list yet instead of leaving the old selection.
            selectComboBoxItem(CB_zuechter,connection.getResult("zünr"));
            
            E_name.setText(connection.getResult("aname"));
            selectComboBoxItem(CB_rasse,connection.getResult("rassennr"));
            E_zuchtbuchnummer.setText(connection.getResult("zuchtbuchnr"));
            E_tätonummer.setText(connection.getResult("tätonummer"));
            E_chip.setText(connection.getResult("chip"));
            selectComboBoxItem(CB_haar,connection.getResult("haarnr"));
            selectComboBoxItem(CB_augen,connection.getResult("augennr"));
            E_größe.setText(connection.getResult("agröße"));
            E_gewicht.setText(connection.getResult("agewicht"));
            
            E_hüname.setText(connection.getResult("hüname"));
            selectComboBoxItem(CB_hürasse,connection.getResult("hürassennr"));
            E_hüzuchtbuchnummer.setText(connection.getResult("hüzuchtbuchnr"));
            E_hütätonummer.setText(connection.getResult("hütätonummer"));
            E_hüchip.setText(connection.getResult("hüchip"));
            selectComboBoxItem(CB_hühaar,connection.getResult("hühaarnr"));
            selectComboBoxItem(CB_hüaugen,connection.getResult("hüaugennr"));
            E_hügröße.setText(connection.getResult("hügröße"));
            E_hügewicht.setText(connection.getResult("hügewicht"));
            
            
            // The remarks and six dates are shown as stored; the read-only date fields are filled
            // here without the calendar.
            E_bemerkungen.setText(connection.getResult("abemerkungen"));
            E_paarungstag.setText(connection.getResult("paarungstag"));
            E_paarungstag1.setText(connection.getResult("apaarungstag"));
            E_paarungstag2.setText(connection.getResult("bpaarungstag"));
            E_paarungstag3.setText(connection.getResult("cpaarungstag"));
            E_paarungstag4.setText(connection.getResult("dpaarungstag"));
            E_paarungstag5.setText(connection.getResult("epaarungstag"));
        }
    }
    //-------------------------------------------------------------------------------
    public void setSender(comInterf send)
    {
        // Receiver for Datas("paar", key) from OK and from a double-click in receive mode.
        sender = send;
    }
    //-------------------------------------------------------------------------------
    public void codeSelected()
    {
        // Runs on every selection change; with no selected row nothing changes and the form keeps
        // the last loaded pairing.
        if(TB_wurf.getSelectedRowCount()!=0)
        {
            aktuellewurfnr=TD_wurf.getKey(TB_wurf.getSelectedRow());
            isnew=false;
            updateDLG(aktuellewurfnr);
        }
    }

    public void updateDLG()
    {
        // Single selection makes getSelectedRow in codeSelected and B_löschen refer to the only
        // selected row.
        TB_wurf.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TD_wurf.update();
        
        // Each loader runs setDataChannge, updateData and writeToCombo in this order on its own
        // combo; the seven blocks differ only in loader and combo.
        CD_rasse.setDataChannge(CB_rasse);
        CD_rasse.updateData();
        CD_rasse.writeToCombo(CB_rasse);
        
        CD_haar.setDataChannge(CB_haar);
        CD_haar.updateData();
        CD_haar.writeToCombo(CB_haar);
        
        CD_augen.setDataChannge(CB_augen);
        CD_augen.updateData();
        CD_augen.writeToCombo(CB_augen);
        
        CD_zuechter.setDataChannge(CB_zuechter);
        CD_zuechter.updateData();
        CD_zuechter.writeToCombo(CB_zuechter);
        
        CD_hürasse.setDataChannge(CB_hürasse);
        CD_hürasse.updateData();
        CD_hürasse.writeToCombo(CB_hürasse);
        
        CD_hühaar.setDataChannge(CB_hühaar);
        CD_hühaar.updateData();
        CD_hühaar.writeToCombo(CB_hühaar);
        
        CD_hüaugen.setDataChannge(CB_hüaugen);
        CD_hüaugen.updateData();
        CD_hüaugen.writeToCombo(CB_hüaugen);
    }
    
    public void Datas(String typ,String datas)
    {
        // Dispatches on the type, ignoring case; any type other than "rasse" and "Bestand" does
        // nothing.
        if(typ.compareToIgnoreCase("rasse")==0)
        {
            this.toFront();
        }
        if(typ.compareToIgnoreCase("Bestand")==0)
        {
            this.toFront();
            // datas is the hundenr picked in hundebestand, concatenated unquoted into the query;
            // with no matching dog nothing is filled.
            sql.newQuery("select * from hundebestand A where hundenr="+datas,true);
            connection.execSQL(sql);
            if(connection.cursorNext())
            {
                // B_hund1's flag decides the side; when it is not set the female side is filled,
                // even if B_hund2 was never clicked.
                if(B_hund1.isSelected())
                {
                    E_name.setText(connection.getResult("hundename"));
                    selectComboBoxItem(CB_rasse,connection.getResult("rassennr"));
                    E_zuchtbuchnummer.setText(connection.getResult("zuchtbuchnr"));
                    E_tätonummer.setText(connection.getResult("tätonummer"));
                    E_chip.setText(connection.getResult("chip"));
                    selectComboBoxItem(CB_haar,connection.getResult("haarnr"));
                    selectComboBoxItem(CB_augen,connection.getResult("augennr"));
                    // hundebestand uses the same agröße and agewicht column names as wurf's male
                    // columns, so both branches read those names.
                    E_größe.setText(connection.getResult("agröße"));
                    E_gewicht.setText(connection.getResult("agewicht"));
                }else
                {
                    E_hüname.setText(connection.getResult("hundename"));
                    selectComboBoxItem(CB_hürasse,connection.getResult("rassennr"));
                    E_hüzuchtbuchnummer.setText(connection.getResult("zuchtbuchnr"));
                    E_hütätonummer.setText(connection.getResult("tätonummer"));
                    E_hüchip.setText(connection.getResult("chip"));
                    selectComboBoxItem(CB_hühaar,connection.getResult("haarnr"));
                    selectComboBoxItem(CB_hüaugen,connection.getResult("augennr"));
                    E_hügröße.setText(connection.getResult("agröße"));
                    E_hügewicht.setText(connection.getResult("agewicht"));
                }
            }
        }
    }
    
    /**
     * Turns on receive mode for the next double-click in TB_wurf.
     */
    public void modtoRecive()
    {
        transmit = true;
    }
    
    /**
     * Selects item in CB, adding it first when no entry equals it exactly. The scan runs to the
     * end, so with duplicates the last match wins: for entries a, b, a and item a, found_at ends
     * at 2. A null item is added to an empty combo, but compareTo throws NullPointerException once
     * there is an entry to compare, and a non-String entry throws ClassCastException.
     */
    private void selectComboBoxItem(JComboBox CB,String item)
    {
        String CB_item="";
        int found_at=-1;
        for(int i=0;i<CB.getItemCount();i++)
        {
            CB_item=(String)CB.getItemAt(i);
            if(CB_item.compareTo(item)==0)
            {
                found_at=i;
            }
        }
        if(found_at<0)
        {
            // An unknown stored value becomes a new entry, so loading rows can add entries to the
            // combo's list.
            CB.addItem(item);
            CB.setSelectedItem(item);
        }else
        {
            CB.setSelectedIndex(found_at);
        }
    }
    
}
