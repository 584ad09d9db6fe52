/*
 * Internal frame for planning shifts per employee and day. It holds a grid with one row per
 * employee and one column per day of a chosen range, an editor for ten shift slots that are global
 * or bound to one object or tour, and a query listing which employees had a given object, tour or
 * shift in a range. setManager and setDBConnection must both have been called before the dialog
 * works: every database step uses dbcon, and printing, mail and the calendar buttons use manager.
 * The date fields e_von and e_bis are parsed into the shared fields von and bis, which diffDates
 * and getFeiertage then read. A click on a day cell writes the shift, object and tour chosen in
 * the three combos of the selected record panel into the schichten table, reloads that cell and
 * recomputes the row's hours through calcStd. The grid can be passed to a report, handed to
 * MailSendModul for mail, or written as an HTML file to the temp directory and opened.
 */
package Kita.Kitadb.planer;

import Kita.Kitadb.adress.klassen.staticFkt;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.calendarDLG;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.dialoge.zubehoer.MailSendModul;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.textFocusListener;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.stammdaten.stammdatenKl;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.Date;
import java.util.Calendar;
import java.util.LinkedList;

import javax.swing.DefaultListModel;
import javax.swing.JColorChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class uebersichtDLG extends javax.swing.JInternalFrame implements comInterf,dialogDispet,accesControl{
    
    /**
     * Entry with a type code, an id and a text. The constructor derives the display prefix from
     * the type: 0 gives "Abwesenheit: ", 1 and 2 both give "WE ", and any other type keeps the
     * empty prefix. refreshLists shows each entry as prefix plus text.
     */
    public class listElem{
        public int typ;
        public int id;
        public String bez;
        public String prefix="";
        
        listElem(int t, int i, String b){
            typ=t;
            id=i;
            bez=b;
            if(this.typ==0) prefix="Abwesenheit: ";
            if(this.typ==1) prefix="WE ";
            if(this.typ==2) prefix="WE ";
        }
    }
    /**
     * Shift entries whose positions match the items of c_schichten once updateSchichtenCombo has
     * replaced the list. zeitleistenTabMouseClicked and b_einzelActionPerformed read it by the
     * combo's selected index. getSchichten appends its ten loaded slots to whatever list is
     * current at that moment.
     */
    private LinkedList schichtList=new LinkedList();
    /**
     * All objects followed by the "<<keins>>" entry with id -1, in the same order as the items of
     * c_objekte, so a combo index picks the matching entry. updateComboBoxen replaces it.
     */
    private LinkedList objektList=new LinkedList();
    /**
     * All tours followed by the "<<keine>>" entry with id -1, in the same order as the items of
     * c_touren, so a combo index picks the matching entry.
     */
    private LinkedList tourList=new LinkedList();
    private sqlControl dbcon;
    /**
     * One entry per row of a_mitarbeiter, in the query order of updateZeitleiste, which clears and
     * refills it on each run. An employee whose getZeitleiste returns null gets no grid row, so
     * list index and grid row only match while no employee is skipped.
     */
    public LinkedList statistikList=new LinkedList();
    private workSpaceControler manager;
    /**
     * Range parsed from e_von and e_bis. updateZeitleiste, the month buttons and
     * c_monateActionPerformed write these fields; diffDates and getFeiertage read them, so a range
     * must have been parsed before either is called.
     */
    private Date von,bis;
    public int frei_typ=1;
    /**
     * Set to true only at the end of setDBConnection. c_monateActionPerformed does nothing while
     * it is false, so the month selection made in the constructor does not try to build the grid
     * before a database connection exists.
     */
    public boolean progReady=false;
    LinkedList verfList =new LinkedList();
    LinkedList anzList =new LinkedList();
    /**
     * Loader for TB_anzeige, created anew by updateAnzeigeTable with the key column id.
     * anzeigeRowSelected and setSpeichernActionPerformed turn the selected table row into an id
     * through its getKey.
     */
    private tableData TD_anzeige;
    /**
     * Value stored by setIndex and returned by getIndex.
     */
    private int index;    
    /**
     * Loader for TB_einzel, replaced on each run of b_einzelActionPerformed.
     */
    private tableData TD_einzel;
    private javax.swing.JTable TB_anzeige;
    private javax.swing.JTable TB_einzel;
    private javax.swing.JPanel anzeigePanel;
    private javax.swing.JButton b_bis;
    private javax.swing.JButton b_druck;
    private javax.swing.JButton b_einzel;
    private javax.swing.JButton b_einzelDruck;
    private javax.swing.JButton b_email;
    private javax.swing.JButton b_monZurueck;
    private javax.swing.JButton b_monatVor;
    private javax.swing.JButton b_startzeitleiste;
    private javax.swing.JButton b_von;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.ButtonGroup buttonGroup3;
    private javax.swing.JCheckBox c1;
    private javax.swing.JCheckBox c10;
    private javax.swing.JCheckBox c2;
    private javax.swing.JCheckBox c3;
    private javax.swing.JCheckBox c4;
    private javax.swing.JCheckBox c5;
    private javax.swing.JCheckBox c6;
    private javax.swing.JCheckBox c7;
    private javax.swing.JCheckBox c8;
    private javax.swing.JCheckBox c9;
    private javax.swing.JComboBox c_monate;
    private javax.swing.JComboBox c_objekte;
    private javax.swing.JComboBox c_schichten;
    private javax.swing.JComboBox c_touren;
    private javax.swing.JTextField e_bis;
    private javax.swing.JTextField e_einzel;
    private javax.swing.JTextField e_von;
    /**
     * The slot editor has ten rows. Row n is formed by ebn under the label Bezeichnung, ekn under
     * Kürzel, evn and ein under Zeit von - bis, the colour label fn under Farbe and the check box
     * cn under aktiv. getSchichten fills row n from the slot with position n, and
     * setSpeichernActionPerformed saves it back.
     */
    private javax.swing.JTextField eb1;
    private javax.swing.JTextField eb10;
    private javax.swing.JTextField eb2;
    private javax.swing.JTextField eb3;
    private javax.swing.JTextField eb4;
    private javax.swing.JTextField eb5;
    private javax.swing.JTextField eb6;
    private javax.swing.JTextField eb7;
    private javax.swing.JTextField eb8;
    private javax.swing.JTextField eb9;
    private javax.swing.JTextField ei1;
    private javax.swing.JTextField ei10;
    private javax.swing.JTextField ei2;
    private javax.swing.JTextField ei3;
    private javax.swing.JTextField ei4;
    private javax.swing.JTextField ei5;
    private javax.swing.JTextField ei6;
    private javax.swing.JTextField ei7;
    private javax.swing.JTextField ei8;
    private javax.swing.JTextField ei9;
    private javax.swing.JTextField ek1;
    private javax.swing.JTextField ek10;
    private javax.swing.JTextField ek2;
    private javax.swing.JTextField ek3;
    private javax.swing.JTextField ek4;
    private javax.swing.JTextField ek5;
    private javax.swing.JTextField ek6;
    private javax.swing.JTextField ek7;
    private javax.swing.JTextField ek8;
    private javax.swing.JTextField ek9;
    private javax.swing.JTextField ev1;
    private javax.swing.JTextField ev10;
    private javax.swing.JTextField ev2;
    private javax.swing.JTextField ev3;
    private javax.swing.JTextField ev4;
    private javax.swing.JTextField ev5;
    private javax.swing.JTextField ev6;
    private javax.swing.JTextField ev7;
    private javax.swing.JTextField ev8;
    private javax.swing.JTextField ev9;
    private javax.swing.JLabel f1;
    private javax.swing.JLabel f10;
    private javax.swing.JLabel f2;
    private javax.swing.JLabel f3;
    private javax.swing.JLabel f4;
    private javax.swing.JLabel f5;
    private javax.swing.JLabel f6;
    private javax.swing.JLabel f7;
    private javax.swing.JLabel f8;
    private javax.swing.JLabel f9;
    private javax.swing.JButton jButton1;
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
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel13;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JPanel linksObenPanel;
    private javax.swing.JPanel linksPanel;
    private javax.swing.JPanel optPanel;
    private javax.swing.JRadioButton rad_global;
    private javax.swing.JRadioButton rad_obj;
    private javax.swing.JRadioButton rad_objekte;
    private javax.swing.JRadioButton rad_schicht;
    private javax.swing.JRadioButton rad_tour;
    private javax.swing.JRadioButton rad_touren;
    private javax.swing.JPanel rechtsPanel;
    private javax.swing.JPanel schichtenDefPanel;
    private javax.swing.JPanel schichtenPanel;
    private javax.swing.JButton setSpeichern;
    private javax.swing.JTabbedPane tabPane;
    private javax.swing.JTable zeitleistenTab;
    
    /**
     * Sets up the listeners and an initial range covering the current month. Database work waits
     * for setDBConnection.
     */
    public uebersichtDLG() {
        initComponents();        
        // Loads the slots of the clicked object or tour. The check on getValueIsAdjusting skips
        // the intermediate events of a drag, so a selection loads once when it settles.
        TB_anzeige.getSelectionModel().addListSelectionListener(
                new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                if (!evt.getValueIsAdjusting()) {
                    anzeigeRowSelected();
                }
            }
        });
        e_von.addFocusListener(new textFocusListener());
        e_bis.addFocusListener(new textFocusListener());
        // Single selection, so anzeigeRowSelected and setSpeichernActionPerformed deal with
        // exactly one row.
        TB_anzeige.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Cell selection lets getSelectedRow and getSelectedColumn in zeitleistenTabMouseClicked
        // name one day of one employee.
        zeitleistenTab.setCellSelectionEnabled(true);
        zeitleistenTab.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        // The initial range is the whole current month: day 1 first, then the actual last day of
        // that month. For example, in February 2024 e_von becomes 1.2.2024 and e_bis 29.2.2024.
        Calendar c=Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        c.set(Calendar.DATE,1);
        // One Date object serves both fields. dateToString reads its value at once, so moving it
        // to the month end afterwards does not change e_von.
        java.sql.Date d=new java.sql.Date(0);
        d.setTime(c.getTimeInMillis());
        e_von.setText(dateToString(d));
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DATE));
        d.setTime(c.getTimeInMillis());
        e_bis.setText(dateToString(d));
        // Calendar months run 0 to 11 in the same order as the combo items. The selection fires
        // c_monateActionPerformed, which returns at once because progReady is still false.
        c_monate.setSelectedIndex(c.get(Calendar.MONTH));
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Builds the tabbed area in the centre and the options panel above it. The tabs are
        // Planung with the grid at index 0, Schichten - Definition at index 1 and Einzelabfrage at
        // index 2. The options panel holds the range, the selected record combos and a legend for
        // the hours column.
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        buttonGroup3 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        tabPane = new javax.swing.JTabbedPane();
        jScrollPane1 = new javax.swing.JScrollPane();
        zeitleistenTab = new javax.swing.JTable();
        schichtenPanel = new javax.swing.JPanel();
        linksPanel = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        TB_anzeige = new javax.swing.JTable();
        linksObenPanel = new javax.swing.JPanel();
        anzeigePanel = new javax.swing.JPanel();
        rad_objekte = new javax.swing.JRadioButton();
        rad_touren = new javax.swing.JRadioButton();
        rad_global = new javax.swing.JRadioButton();
        rechtsPanel = new javax.swing.JPanel();
        schichtenDefPanel = new javax.swing.JPanel();
        eb1 = new javax.swing.JTextField();
        eb2 = new javax.swing.JTextField();
        eb3 = new javax.swing.JTextField();
        eb4 = new javax.swing.JTextField();
        eb5 = new javax.swing.JTextField();
        ek5 = new javax.swing.JTextField();
        ek4 = new javax.swing.JTextField();
        ek3 = new javax.swing.JTextField();
        ek2 = new javax.swing.JTextField();
        ek1 = new javax.swing.JTextField();
        ev1 = new javax.swing.JTextField();
        ev2 = new javax.swing.JTextField();
        ev3 = new javax.swing.JTextField();
        ev4 = new javax.swing.JTextField();
        ev5 = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        eb6 = new javax.swing.JTextField();
        eb7 = new javax.swing.JTextField();
        eb8 = new javax.swing.JTextField();
        eb9 = new javax.swing.JTextField();
        eb10 = new javax.swing.JTextField();
        ek10 = new javax.swing.JTextField();
        ek9 = new javax.swing.JTextField();
        ek8 = new javax.swing.JTextField();
        ek7 = new javax.swing.JTextField();
        ek6 = new javax.swing.JTextField();
        ev6 = new javax.swing.JTextField();
        ev7 = new javax.swing.JTextField();
        ev8 = new javax.swing.JTextField();
        ev9 = new javax.swing.JTextField();
        ev10 = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        ei1 = new javax.swing.JTextField();
        ei2 = new javax.swing.JTextField();
        ei3 = new javax.swing.JTextField();
        ei4 = new javax.swing.JTextField();
        ei5 = new javax.swing.JTextField();
        ei6 = new javax.swing.JTextField();
        ei7 = new javax.swing.JTextField();
        ei8 = new javax.swing.JTextField();
        ei9 = new javax.swing.JTextField();
        ei10 = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        c1 = new javax.swing.JCheckBox();
        c2 = new javax.swing.JCheckBox();
        c3 = new javax.swing.JCheckBox();
        c4 = new javax.swing.JCheckBox();
        c5 = new javax.swing.JCheckBox();
        c6 = new javax.swing.JCheckBox();
        c7 = new javax.swing.JCheckBox();
        c8 = new javax.swing.JCheckBox();
        c9 = new javax.swing.JCheckBox();
        c10 = new javax.swing.JCheckBox();
        jLabel8 = new javax.swing.JLabel();
        f1 = new javax.swing.JLabel();
        f2 = new javax.swing.JLabel();
        f3 = new javax.swing.JLabel();
        f4 = new javax.swing.JLabel();
        f5 = new javax.swing.JLabel();
        f6 = new javax.swing.JLabel();
        f7 = new javax.swing.JLabel();
        f8 = new javax.swing.JLabel();
        f9 = new javax.swing.JLabel();
        f10 = new javax.swing.JLabel();
        setSpeichern = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        rad_schicht = new javax.swing.JRadioButton();
        rad_obj = new javax.swing.JRadioButton();
        rad_tour = new javax.swing.JRadioButton();
        b_einzel = new javax.swing.JButton();
        b_einzelDruck = new javax.swing.JButton();
        e_einzel = new javax.swing.JTextField();
        jPanel7 = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        TB_einzel = new javax.swing.JTable();
        optPanel = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        b_von = new javax.swing.JButton();
        b_bis = new javax.swing.JButton();
        e_von = new javax.swing.JTextField();
        e_bis = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        c_monate = new javax.swing.JComboBox();
        b_monZurueck = new javax.swing.JButton();
        b_monatVor = new javax.swing.JButton();
        b_startzeitleiste = new javax.swing.JButton();
        b_druck = new javax.swing.JButton();
        b_email = new javax.swing.JButton();
        jLabel15 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jPanel13 = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        c_schichten = new javax.swing.JComboBox();
        jLabel14 = new javax.swing.JLabel();
        c_objekte = new javax.swing.JComboBox();
        c_touren = new javax.swing.JComboBox();
        jLabel16 = new javax.swing.JLabel();
        jPanel5 = new javax.swing.JPanel();
        jLabel17 = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        jLabel20 = new javax.swing.JLabel();
        jLabel21 = new javax.swing.JLabel();
        jLabel22 = new javax.swing.JLabel();
        jLabel23 = new javax.swing.JLabel();
        jLabel24 = new javax.swing.JLabel();
        jLabel25 = new javax.swing.JLabel();

        // Closing the frame only hides it, so its fields and grid remain for the next time it is
        // shown.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);

        jPanel1.setPreferredSize(new java.awt.Dimension(10, 420));
        jPanel1.setMinimumSize(new java.awt.Dimension(551, 500));
        jPanel1.setLayout(new java.awt.BorderLayout());

        tabPane.setBorder(javax.swing.BorderFactory.createTitledBorder("\u00dcbersicht"));
        tabPane.setPreferredSize(new java.awt.Dimension(490, 600));
        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        // Placeholder model. updateZeitleiste replaces it with one column per day and sets the
        // renderer and the editor.
        zeitleistenTab.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null}
            },
            new String [] {
                "Title 1"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Without auto resize, the fixed width of the day columns holds and the scroll pane
        // scrolls sideways instead.
        zeitleistenTab.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        // All grid editing runs through clicks. See zeitleistenTabMouseClicked for assigning a
        // shift and for the double click that prints one employee.
        zeitleistenTab.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                zeitleistenTabMouseClicked(evt);
            }
        });

        jScrollPane1.setViewportView(zeitleistenTab);

        tabPane.addTab("Planung", jScrollPane1);

        schichtenPanel.setLayout(new java.awt.BorderLayout());

        linksPanel.setPreferredSize(new java.awt.Dimension(300, 412));
        linksPanel.setLayout(new java.awt.BorderLayout());

        // The rows are loaded by updateAnzeigeTable from getSQLquery; no cell is editable.
        TB_anzeige.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Nr.", "Bezeichnung"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane2.setViewportView(TB_anzeige);

        linksPanel.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        // AbsoluteLayout places each component at the x, y, width and height given in its
        // AbsoluteConstraints; -1 keeps the preferred size.
        linksObenPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        anzeigePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("anzeigen"));
        anzeigePanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // buttonGroup2 makes the three scope choices exclusive. Each handler reloads the left
        // table and the slot fields.
        buttonGroup2.add(rad_objekte);
        rad_objekte.setText("Objekte");
        rad_objekte.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_objekteActionPerformed(evt);
            }
        });

        anzeigePanel.add(rad_objekte, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 20, -1, -1));

        buttonGroup2.add(rad_touren);
        rad_touren.setText("Touren");
        rad_touren.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_tourenActionPerformed(evt);
            }
        });

        anzeigePanel.add(rad_touren, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 20, -1, -1));

        buttonGroup2.add(rad_global);
        // Global is the default scope, matching the getSchichten(-1,-1) call in setDBConnection.
        rad_global.setSelected(true);
        rad_global.setText("Globale Schichten");
        rad_global.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_globalActionPerformed(evt);
            }
        });

        anzeigePanel.add(rad_global, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        linksObenPanel.add(anzeigePanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 300, 50));

        linksPanel.add(linksObenPanel, java.awt.BorderLayout.NORTH);

        schichtenPanel.add(linksPanel, java.awt.BorderLayout.WEST);

        rechtsPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        schichtenDefPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("zugeh\u00f6rige Schichten"));
        schichtenDefPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Slot rows sit 20 pixels apart from y 40, so row n is at 40 + 20*(n-1). Row 10 lies at y
        // 220, above the Speichern button at 250.
        eb1.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(eb1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 40, 110, -1));

        eb2.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(eb2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 60, 110, -1));

        eb3.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(eb3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 80, 110, -1));

        eb4.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(eb4, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 100, 110, -1));

        eb5.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(eb5, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 120, 110, -1));

        ek5.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        ek5.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ek5, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 120, 30, -1));

        ek4.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        ek4.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ek4, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 100, 30, -1));

        ek3.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        ek3.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ek3, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 80, 30, -1));

        ek2.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        ek2.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ek2, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 60, 30, -1));

        ek1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        ek1.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ek1, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 40, 30, -1));

        ev1.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ev1, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 40, 50, -1));

        ev2.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ev2, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 60, 50, -1));

        ev3.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ev3, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 80, 50, -1));

        ev4.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ev4, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 100, 50, -1));

        ev5.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ev5, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 120, 50, -1));

        jLabel4.setText("Bezeichnung");
        schichtenDefPanel.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, -1, -1));

        eb6.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(eb6, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 140, 110, -1));

        eb7.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(eb7, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 160, 110, -1));

        eb8.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(eb8, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 180, 110, -1));

        eb9.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(eb9, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 200, 110, -1));

        eb10.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(eb10, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 220, 110, -1));

        ek10.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        ek10.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ek10, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 220, 30, -1));

        ek9.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        ek9.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ek9, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 200, 30, -1));

        ek8.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        ek8.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ek8, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 180, 30, -1));

        ek7.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        ek7.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ek7, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 160, 30, -1));

        ek6.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        ek6.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ek6, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 140, 30, -1));

        ev6.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ev6, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 140, 50, -1));

        ev7.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ev7, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 160, 50, -1));

        ev8.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ev8, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 180, 50, -1));

        ev9.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ev9, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 200, 50, -1));

        ev10.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ev10, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 220, 50, -1));

        jLabel5.setText("K\u00fcrzel");
        schichtenDefPanel.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 20, -1, -1));

        ei1.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ei1, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 40, 50, -1));

        ei2.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ei2, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 60, 50, -1));

        ei3.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ei3, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 80, 50, -1));

        ei4.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ei4, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 100, 50, -1));

        ei5.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ei5, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 120, 50, -1));

        ei6.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ei6, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 140, 50, -1));

        ei7.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ei7, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 160, 50, -1));

        ei8.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ei8, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 180, 50, -1));

        ei9.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ei9, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 200, 50, -1));

        ei10.setBackground(new java.awt.Color(200, 230, 230));
        schichtenDefPanel.add(ei10, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 220, 50, -1));

        jLabel6.setText("Zeit von - bis");
        schichtenDefPanel.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 20, -1, -1));

        jLabel7.setText("aktiv");
        schichtenDefPanel.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 20, -1, -1));

        schichtenDefPanel.add(c1, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 40, -1, -1));

        schichtenDefPanel.add(c2, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 60, -1, -1));

        schichtenDefPanel.add(c3, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 80, -1, -1));

        schichtenDefPanel.add(c4, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 100, -1, -1));

        schichtenDefPanel.add(c5, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 120, -1, -1));

        schichtenDefPanel.add(c6, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 140, -1, -1));

        schichtenDefPanel.add(c7, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 160, -1, -1));

        schichtenDefPanel.add(c8, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 180, -1, -1));

        schichtenDefPanel.add(c9, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 200, -1, -1));

        schichtenDefPanel.add(c10, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 220, -1, -1));

        jLabel8.setText("Farbe");
        schichtenDefPanel.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 20, -1, -1));

        // Opaque, so the background is painted. That background holds the slot's colour; a click
        // opens the colour chooser through f1MouseClicked.
        f1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        f1.setText("...");
        f1.setOpaque(true);
        f1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                f1MouseClicked(evt);
            }
        });

        schichtenDefPanel.add(f1, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 40, 30, 20));

        f2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        f2.setText("...");
        f2.setOpaque(true);
        f2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                f2MouseClicked(evt);
            }
        });

        schichtenDefPanel.add(f2, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 60, 30, 20));

        f3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        f3.setText("...");
        f3.setOpaque(true);
        f3.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                f3MouseClicked(evt);
            }
        });

        schichtenDefPanel.add(f3, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 80, 30, 20));

        f4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        f4.setText("...");
        f4.setOpaque(true);
        f4.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                f4MouseClicked(evt);
            }
        });

        schichtenDefPanel.add(f4, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 100, 30, 20));

        f5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        f5.setText("...");
        f5.setOpaque(true);
        f5.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                f5MouseClicked(evt);
            }
        });

        schichtenDefPanel.add(f5, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 120, 30, 20));

        f6.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        f6.setText("...");
        f6.setOpaque(true);
        f6.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                f6MouseClicked(evt);
            }
        });

        schichtenDefPanel.add(f6, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 140, 30, 20));

        f7.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        f7.setText("...");
        f7.setOpaque(true);
        f7.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                f7MouseClicked(evt);
            }
        });

        schichtenDefPanel.add(f7, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 160, 30, 20));

        f8.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        f8.setText("...");
        f8.setOpaque(true);
        f8.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                f8MouseClicked(evt);
            }
        });

        schichtenDefPanel.add(f8, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 180, 30, 20));

        f9.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        f9.setText("...");
        f9.setOpaque(true);
        f9.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                f9MouseClicked(evt);
            }
        });

        schichtenDefPanel.add(f9, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 200, 30, 20));

        f10.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        f10.setText("...");
        f10.setOpaque(true);
        f10.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                f10MouseClicked(evt);
            }
        });

        schichtenDefPanel.add(f10, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 220, 30, 20));

        // Saves all ten rows for the scope chosen above the left table.
        setSpeichern.setText("Speichern");
        setSpeichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                setSpeichernActionPerformed(evt);
            }
        });

        schichtenDefPanel.add(setSpeichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 250, 170, 30));

        rechtsPanel.add(schichtenDefPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 0, 380, 290));

        schichtenPanel.add(rechtsPanel, java.awt.BorderLayout.CENTER);

        tabPane.addTab("Schichten - Definition", schichtenPanel);

        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel6.setPreferredSize(new java.awt.Dimension(380, 100));
        jPanel6.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Abfrage-Kriterium"));
        jPanel3.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // buttonGroup3 decides which combo of the selected record panel b_einzelActionPerformed
        // filters by. Schicht is the default.
        buttonGroup3.add(rad_schicht);
        rad_schicht.setSelected(true);
        rad_schicht.setText("Schicht");
        jPanel3.add(rad_schicht, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 20, -1, -1));

        buttonGroup3.add(rad_obj);
        rad_obj.setText("Objekt");
        jPanel3.add(rad_obj, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        buttonGroup3.add(rad_tour);
        rad_tour.setText("Tour");
        jPanel3.add(rad_tour, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 20, -1, -1));

        jPanel6.add(jPanel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 290, 50));

        b_einzel.setText("Anzeigen");
        b_einzel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_einzelActionPerformed(evt);
            }
        });

        jPanel6.add(b_einzel, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 20, 80, 40));

        b_einzelDruck.setText("Drucken");
        b_einzelDruck.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_einzelDruckActionPerformed(evt);
            }
        });

        jPanel6.add(b_einzelDruck, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, 20, 80, 40));

        // Read-only line where b_einzelActionPerformed writes the query title.
        // b_einzelDruckActionPerformed passes it to the report as titel.
        e_einzel.setEditable(false);
        e_einzel.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        e_einzel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel6.add(e_einzel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 490, -1));

        jPanel2.add(jPanel6, java.awt.BorderLayout.NORTH);

        jPanel7.setLayout(new java.awt.BorderLayout());

        // Placeholder; each query replaces the rows through TD_einzel.
        TB_einzel.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null}
            },
            new String [] {
                "Datum", "Mitarbeiter"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane3.setViewportView(TB_einzel);

        jPanel7.add(jScrollPane3, java.awt.BorderLayout.CENTER);

        jPanel2.add(jPanel7, java.awt.BorderLayout.CENTER);

        tabPane.addTab("Einzelabfrage", jPanel2);

        jPanel1.add(tabPane, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        optPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Optionen"));
        optPanel.setPreferredSize(new java.awt.Dimension(840, 170));
        optPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Anzeigezeitraum"));
        jPanel4.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Calendar icon loaded from the root of the classpath.
        b_von.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon-calendar.gif")));
        b_von.setToolTipText("Kalender \u00f6ffnen");
        b_von.setPreferredSize(new java.awt.Dimension(20, 20));
        b_von.setMaximumSize(new java.awt.Dimension(20, 34));
        // Opens the date picker for the start field.
        b_von.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_vonActionPerformed(evt);
            }
        });

        jPanel4.add(b_von, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 20, -1, 20));

        b_bis.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon-calendar.gif")));
        b_bis.setToolTipText("Kalender \u00f6ffnen");
        b_bis.setPreferredSize(new java.awt.Dimension(20, 20));
        b_bis.setMaximumSize(new java.awt.Dimension(20, 34));
        b_bis.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_bisActionPerformed(evt);
            }
        });

        jPanel4.add(b_bis, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 40, -1, -1));

        e_von.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_von.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.add(e_von, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 20, 90, -1));

        e_bis.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_bis.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.add(e_bis, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 40, 90, -1));

        jLabel10.setText("von");
        jPanel4.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, 20));

        jLabel9.setText("bis");
        jPanel4.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, 20));

        // Months in Calendar order, so the selected index can be passed directly to
        // Calendar.MONTH.
        c_monate.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Januar", "Februar", "März", "April", "Mai", "Juni", "Juli", "August", "September", "Oktober", "November", "Dezember" }));
        c_monate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c_monateActionPerformed(evt);
            }
        });

        jPanel4.add(c_monate, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 70, 90, -1));

        // Moves the range one month back.
        b_monZurueck.setText("<<");
        b_monZurueck.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_monZurueckActionPerformed(evt);
            }
        });

        jPanel4.add(b_monZurueck, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 50, -1));

        // Moves the range one month forward.
        b_monatVor.setText(">>");
        b_monatVor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_monatVorActionPerformed(evt);
            }
        });

        jPanel4.add(b_monatVor, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 70, 50, -1));

        // Rebuilds the grid from the typed range.
        b_startzeitleiste.setText("OK");
        b_startzeitleiste.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_startzeitleisteActionPerformed(evt);
            }
        });

        jPanel4.add(b_startzeitleiste, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 20, 60, 40));

        // Report of the grid as built by getDruckTab.
        b_druck.setText("Druck");
        b_druck.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_druckActionPerformed(evt);
            }
        });

        jPanel4.add(b_druck, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 40, 70, 30));

        b_email.setText("e-mail");
        b_email.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_emailActionPerformed(evt);
            }
        });

        jPanel4.add(b_email, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 70, 70, 30));

        jLabel15.setText("max. 1 Monat");
        jPanel4.add(jLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 10, 70, 30));

        // Writes the whole grid as HTML through htmlDruckAlt(-1) and opens it.
        jButton1.setText("Farbdruck");
        jButton1.setToolTipText("\u00f6ffnet die Gesamt\u00fcbersicht als HTML-Dokument im Browser (zum ausdrucken)");
        jButton1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jPanel4.add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 100, 70, 30));

        jLabel1.setText("Einzelausdruck:");
        jPanel4.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, -1, 20));

        // The double click named here is handled in zeitleistenTabMouseClicked and prints only
        // that employee's row.
        jLabel2.setText("Doppelklick auf Namen des Mitarbeiters");
        jPanel4.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 120, -1, 10));

        optPanel.add(jPanel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 290, 140));

        jPanel13.setBorder(javax.swing.BorderFactory.createTitledBorder("ausgew\u00e4hlter Datensatz"));
        jPanel13.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel11.setText("Schicht");
        jPanel13.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 110, -1, 20));

        jLabel12.setText("Objekt");
        jPanel13.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, -1, 20));

        jLabel13.setText("Tour");
        jPanel13.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, -1, 20));

        c_schichten.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                c_schichtenFocusLost(evt);
            }
        });

        jPanel13.add(c_schichten, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 110, 230, -1));

        jLabel14.setText("Klicken mit der linken Maustaste auf einen Tag in der unteren");
        jPanel13.add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        // Changing the object or the tour rebuilds c_schichten with the shifts active for that
        // pair.
        c_objekte.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c_objekteActionPerformed(evt);
            }
        });

        jPanel13.add(c_objekte, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 50, 230, -1));

        c_touren.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c_tourenActionPerformed(evt);
            }
        });

        jPanel13.add(c_touren, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 80, 230, -1));

        jLabel16.setText("Tabelle weist folgende Schicht zu:");
        jPanel13.add(jLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 35, -1, -1));

        optPanel.add(jPanel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 20, 310, 140));

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Erkl\u00e4rung"));
        jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel17.setText("Monatliche Sollstunden");
        jPanel5.add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 20, -1, -1));

        jLabel18.setText("des Mitarbeiters");
        jPanel5.add(jLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 35, -1, -1));

        jLabel19.setText("=");
        jPanel5.add(jLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, -1, -1));

        jLabel20.setText("Rest");
        jPanel5.add(jLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 85, -1, -1));

        jLabel21.setText("Soll");
        jPanel5.add(jLabel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        jLabel22.setText("bereits verplante Stunden");
        jPanel5.add(jLabel22, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 60, -1, -1));

        jLabel23.setText("noch offene Stunden dieses Monats");
        jPanel5.add(jLabel23, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 85, -1, -1));

        jLabel24.setText("\u00dcberstunden in diesem Monat");
        jPanel5.add(jLabel24, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 110, -1, -1));

        jLabel25.setText("\u00dcS");
        jPanel5.add(jLabel25, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 110, -1, -1));

        optPanel.add(jPanel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(610, 20, 220, 140));

        getContentPane().add(optPanel, java.awt.BorderLayout.NORTH);

        // Sizes the frame to the preferred sizes set above.
        pack();
    }

    /**
     * -1 asks for all grid rows.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        htmlDruckAlt(-1);
    }
    
    /**
     * Builds an HTML string of the whole grid: a header of MA, Std and day numbers, then one table
     * row per employee with each day cell coloured by its shift. The header numbers count days
     * from the start of the range, so column 2 is labelled 1 whatever the first date is.
     */
    private void farbDruck(){
        try {
            String data="<html><body><center><h1>";
            data+="Dienstplan<br>"+this.e_von.getText()+" - "+e_bis.getText()+"<br>";
            data+="</h1></center>";
            data+="<table border='1' width='100%' ><tr>";
            int lastcol=this.zeitleistenTab.getColumnCount();
            for(int i=0;i<lastcol;i++){
                if(i==0) data+="<td>MA</td>";
                if(i==1) data+="<td>Std</td>";
                if(i>1) data+="<td>"+(i-1)+"</td>";
            }
            data+="</tr>";
            
            
            int start=0;
            int ziel=this.zeitleistenTab.getRowCount();
            
            for(int i=start;i<ziel;i++){
                data+="<tr>";
                for(int ii=0;ii<this.zeitleistenTab.getColumnCount();ii++){
                    if(ii!=0&&ii!=1){
                        zeitleistenKl z=(zeitleistenKl)zeitleistenTab.getValueAt(i,ii);
                        // A stored colour of 0 is shown white. A colour saved from a label's
                        // getRGB includes the alpha byte, so a chosen black is stored as -16777216
                        // and not as 0.
                        int farbe=z.schicht.farbe;
                        Color c=new Color(z.schicht.farbe);
                        int r=c.getRed();
                        int g=c.getGreen();
                        int b=c.getBlue();
                        String farbeHex=Integer.toHexString(r);
                        farbeHex+=Integer.toHexString(g);
                        farbeHex+=Integer.toHexString(b);
                        if(farbe==0) farbeHex="FFFFFF";
                        data+="<td align='center' bgcolor=#'"+farbeHex+"'>";
                        // The cell text lists the shift short name, the object number and the tour
                        // number, each on its own line, and skips null parts. A day with none of
                        // them shows "-".
                        String text=new String();
                        if(z.schicht.kuerzel!=null) text+=z.schicht.kuerzel;
                        if(z.objekt.onr!=null) text+="<br>"+z.objekt.onr;
                        if(z.tour.tnr!=null) text+="<br>"+z.tour.tnr;
                        if(text.length()==0) text="-";
                        data+=text;
                        data+="</td>";
                    }else{// erste beiden Spalten
                        // Columns 0 and 1 hold the texts built by updateZeitleiste and calcStd;
                        // their newlines become HTML line breaks.
                        String s=(String)zeitleistenTab.getValueAt(i,ii);
                        s=s.replace("\n","<br>");
                        data+="<td align='left' bgcolor='FFFFFF'>";
                        data+=s;
                        data+="</td>";
                    }
                }
                data+="</tr>";
            }
            data+="</table>";
            data+="</body></html>";

            // Paper sizes are given in points of 1/72 inch.
            PageFormat page=new PageFormat();
            Paper pap=new Paper();
            pap.setSize(594,840);
            page.setPaper(pap);
            tabPane.setSelectedIndex(3);
        }catch(Exception e){
            // Any exception during the build is shown with its message in a dialog.
            JOptionPane.showMessageDialog(null,e.getMessage());
        }
        
    }
    /**
     * Builds HTML in which each employee gets a bold line with name and hours, followed by a table
     * of day cells broken into rows of ten under fixed day labels. selrow -1 takes every grid row;
     * any other value takes only that row.
     */
    private void htmlDruck(int selrow){
        try {
            new FileOutputStream(getDruckfile());
            String data="<html><head><title>Dienstplandruck</title></head><body>";
            int lastcol=this.zeitleistenTab.getColumnCount();

            data+="<center><h1>";
            data+="Dienstplan<br>"+this.e_von.getText()+" - "+e_bis.getText()+"<br>";
            data+="</h1></center>";
            // Label rows for days 1–10, 11–20, 21–30 and 31. They are fixed text and do not follow
            // the dates of the range.
            String zeile1="<td>1</td><td>2</td><td>3</td><td>4</td><td>5</td><td>6</td><td>7</td><td>8</td><td>9</td><td>10</td>";
            String zeile2="<td>11</td><td>12</td><td>13</td><td>14</td><td>15</td><td>16</td><td>17</td><td>18</td><td>19</td><td>20</td>";
            String zeile3="<td>21</td><td>22</td><td>23</td><td>24</td><td>25</td><td>26</td><td>27</td><td>28</td><td>29</td><td>30</td>";
            String zeile4="<td>31</td>";
            
            
            int start=0;
            int ziel=0;
            // For -1 the loop runs over all rows. Otherwise start and ziel bracket the single row:
            // selrow 4 gives start 4 and ziel 5.
            if(selrow==-1){
                ziel=this.zeitleistenTab.getRowCount();                              
            }
            else{
                start=selrow;
                ziel=selrow+1;
            }                

            
            for(int i=start;i<ziel;i++){
                // Newlines in column 0 become spaces, so the parts of the name sit on one line.
                String s=(String)zeitleistenTab.getValueAt(i,0);
                s=s.replace("\n"," ");
                data+="<b>"+s+"<br>";
                s=(String)zeitleistenTab.getValueAt(i,1);
                s=s.replace("\n"," ");
                data+=s+"</b>";
                data+="<table border='1' width='100%' ><tr>";
                data+="<tr>"+zeile1+"</tr><tr>";
                
                for(int ii=0;ii<this.zeitleistenTab.getColumnCount();ii++){
                    if(ii!=0&&ii!=1){
                        zeitleistenKl z=(zeitleistenKl)zeitleistenTab.getValueAt(i,ii);
                        int farbe=z.schicht.farbe;
                        Color c=new Color(z.schicht.farbe);
                        int r=c.getRed();
                        int g=c.getGreen();
                        int b=c.getBlue();
                        String farbeHex=Integer.toHexString(r);
                        farbeHex+=Integer.toHexString(g);
                        farbeHex+=Integer.toHexString(b);
                        if(farbe==0) farbeHex="FFFFFF";
                        data+="<td align='center' bgcolor='"+farbeHex+"'>";
                        String text=new String();
                        if(z.schicht.kuerzel!=null) text+=z.schicht.kuerzel;
                        if(z.objekt.onr!=null) text+="<br>"+z.objekt.onr;
                        if(z.tour.tnr!=null) text+="<br>"+z.tour.tnr;
                        if(text.length()==0) text="-";
                        data+=text;
                        data+="</td>";
                        // Day cells are columns 2 onward. After column 11, the tenth day, a new
                        // row starts with the labels 11–20, after column 21 with 21–30, and after
                        // column 31 with 31.
                        if(ii==11) data+="</tr><tr>"+zeile2+"<tr>";
                        if(ii==21) data+="</tr><tr>"+zeile3+"<tr>";
                        if(ii==31) data+="</tr><tr>"+zeile4+"<tr>";
                    }
                }
                data+="</tr>";
                data+="</table>";
            }
            
            data+="</body></html>";
            tabPane.setSelectedIndex(3);
            
        }catch(Exception e) {
            JOptionPane.showMessageDialog(null,e.getMessage());
        }
    }
    
    /**
     * Prints the single query with its title through the sec_einzel template.
     */
    private void b_einzelDruckActionPerformed(java.awt.event.ActionEvent evt) {
        // Runs the query again first, so the printed table and the title in e_einzel match the
        // current fields and criterion.
        b_einzel.doClick();
        // Uses manager, so setManager must have been called.
        print p=new print(manager.mainframe);
        p.setValue("titel",e_einzel.getText());
        p.showReport(TB_einzel,"/Kita/reportvorlagen/sec_einzel.xml");
    }
    
    
    /**
     * Fills TB_einzel with the dates and employees in the typed range that match one object, tour
     * or shift. The radio buttons choose the kind, and the matching combo of the selected record
     * panel supplies the entry.
     */
    private void b_einzelActionPerformed(java.awt.event.ActionEvent evt) {
        // von is required; bis falls back to von, which gives a one-day query.
        Date von=gt.getDatumFromTextfield(e_von);
        Date bis=gt.getDatumFromTextfield(e_bis);
        // Resets the title first, so a run that stops early does not leave the previous title
        // standing.
        e_einzel.setText(" --- ");
        if(von==null){ //muss angegeben werden
            JOptionPane.showMessageDialog(null,"Geben Sie ein Datum an!");
            return;
        }
        
        if(bis==null){ //Default auf von setzten, wenn bis nicht angageben
            bis=von;
        }
        
        int id;
        String krit=null;
        String spalte=null;
        String anzeige=null;
        String join=null;
        // The button group keeps exactly one of the three radio buttons set. Each branch takes the
        // list entry at the combo's index and builds four parts from it: the filter on its id, the
        // table to join, the join condition and the name for the title. The empty entries at the
        // end of the object and tour lists carry id -1; the empty shift entry carries id 0.
        if(rad_obj.isSelected()){
            int sel=this.c_objekte.getSelectedIndex();
            id=0;
            if(sel>=0){
                objektKl osel=(objektKl)objektList.get(sel);
                id=osel.id;
                krit=" o.id="+id;
                spalte="objekte o";
                anzeige=osel.bezeichnung;
                join="o.id=s.objekt";                
            }
        }else
            if(rad_tour.isSelected()){
                int sel=this.c_touren.getSelectedIndex();
                id=0;
                if(sel>=0){
                    tourKl tsel=(tourKl)tourList.get(sel);
                    id=tsel.id;
                    krit=" t.id="+id;
                    spalte="touren t";
                    anzeige=tsel.bezeichnung;
                    join="t.id=s.tour";                
                }
            }else
                if(this.rad_schicht.isSelected()){
                    int sel=this.c_schichten.getSelectedIndex();
                    id=0;
                    if(sel>=0){
                        schichtKl ssel=(schichtKl)schichtList.get(sel);
                        id=ssel.id;
                        krit=" z.id="+id;                                    
                        spalte="zeitleiste_set z";                                
                        anzeige=ssel.bezeichnung;
                        join="z.id=s.schicht";                
                    }
                }
                
                // The title shows one date when von and bis are equal, else von and bis separated
                // by " - ".
                String datum=gt.sqldateToString(von);
                if(von.getTime()!=bis.getTime())
                    datum+=" - "+gt.sqldateToString(bis);
                
                String titel="Einzel-Abfrage: "+anzeige+"  ( "+datum+" )";
                e_einzel.setText(titel);
                // Selects the schichten entries in the range, joined to their employee and to the
                // chosen table. The dates are compared inclusively at both ends, with
                // java.sql.Date.toString supplying yyyy-mm-dd literals. DATE_FORMAT and CONCAT are
                // MySQL functions: the result shows the date as dd.mm.yy and the employee as name,
                // vorname, ordered by date.
                String sql="SELECT s.id, DATE_FORMAT(s.datum,'%d.%m.%y'), CONCAT(m.name, ', ', m.vorname)  FROM "+
                        spalte+", schichten s, a_mitarbeiter m "+
                        
                        "WHERE  s.mnr=m.id "+
                        "AND datum>='"+von+"' "+
                        "AND datum<='"+bis+"' "+
                        "AND "+krit+" "+
                        "AND "+join+" "+
                        "GROUP BY id "+
                        "ORDER BY datum";
                System.out.println(sql);
                // A new loader on each run, keyed by the id column.
                TD_einzel=new tableData(TB_einzel,dbcon);
                TD_einzel.setKey("id");
                TD_einzel.setQuery(sql);
                TD_einzel.update();
    }
    
    /**
     * Global scope: the left table shows no objects or tours, and the slot fields load the global
     * slots with -1/-1.
     */
    private void rad_globalActionPerformed(java.awt.event.ActionEvent evt) {
        updateAnzeigeTable();
        getSchichten(-1,-1);
    }

    /**
     * The shift combo depends on both the object and the tour choice.
     */
    private void c_tourenActionPerformed(java.awt.event.ActionEvent evt) {
        updateSchichtenCombo();
    }

    private void c_objekteActionPerformed(java.awt.event.ActionEvent evt) {
        updateSchichtenCombo();
    }
    /**
     * Rebuilds schichtList and c_schichten from what getAktiveSchichten returns for the selected
     * object and tour ids, plus a trailing "<<keine>>" entry with id 0, which is then selected.
     * Without a selection an id stays 0, while the empty object and tour entries give -1. For
     * example, three active shifts give four items with index 3 selected, so a grid click then
     * clears that day.
     */
    private void updateSchichtenCombo(){
        c_schichten.removeAllItems();
        schichtKl sleer=new schichtKl();
        sleer.id=0;
        sleer.bezeichnung="<<keine>>";
        int sel=-1;
        int oid=0;
        int tid=0;
        sel=this.c_objekte.getSelectedIndex();
        if(sel>=0){
            objektKl osel=(objektKl)objektList.get(sel);
            oid=osel.id;
        }
        sel=this.c_touren.getSelectedIndex();
        if(sel>=0){
            tourKl tsel=(tourKl)tourList.get(sel);
            tid=tsel.id;
        }
        schichtKl sk=new schichtKl();
        schichtList=sk.getAktiveSchichten(dbcon,oid,tid);
        
        // The empty entry goes last, so index size()-1 below selects it.
        schichtList.add(sleer);
        if(schichtList!=null){
            for(int i=0;i<schichtList.size();i++){
                schichtKl s=(schichtKl)schichtList.get(i);
                c_schichten.addItem(s.bezeichnung);
            }
        }
        if(schichtList!=null)   c_schichten.setSelectedIndex(schichtList.size()-1);
    }
    
    /**
     * Object scope: the slot fields show the result for -2/-2 until a row in the left table is
     * chosen.
     */
    private void rad_tourenActionPerformed(java.awt.event.ActionEvent evt) {
        updateAnzeigeTable();
        getSchichten(-2,-2);
    }

    /**
     * Same as the tour scope: the left table switches to objects and the slot fields load -2/-2.
     */
    private void rad_objekteActionPerformed(java.awt.event.ActionEvent evt) {
        updateAnzeigeTable();
        getSchichten(-2,-2);
    }
    /**
     * Query for the left table by scope. Objects and tours return id, number and name, sorted by
     * number. Global returns a single empty text column without an id column.
     */
    private String getSQLquery(){
        String sql;
        sql="SELECT id, ";
        if(rad_objekte.isSelected()){
            sql+="onr, bezeichnung FROM objekte ORDER BY onr";
        }else if(rad_touren.isSelected()){
            sql+="tnr, bezeichnung FROM touren ORDER BY tnr";
        }else if(rad_global.isSelected()){
            sql="SELECT ''";
        }
        return sql;
    }
    private void updateAnzeigeTable(){
        // A new loader on each call, so TD_anzeige follows the scope it was last loaded for.
        TD_anzeige=new tableData(TB_anzeige,dbcon);
        TD_anzeige.setQuery(getSQLquery());
        TD_anzeige.setKey("id");
        TD_anzeige.update();
    }
    /** The chosen colour; cancelling the chooser (null) keeps the label's colour. */
    private Color farbe(Color gewaehlt, javax.swing.JLabel f){
        return gewaehlt!=null?gewaehlt:f.getBackground();
    }
    /**
     * Every colour label handler works the same way. The chooser starts at the label's colour, and
     * the result stays only in the label until setSpeichernActionPerformed stores its getRGB
     * value.
     */
    private void f7MouseClicked(java.awt.event.MouseEvent evt) {
        f7.setBackground(farbe(JColorChooser.showDialog(this,"Farbe wählen",f7.getBackground()),f7));
    }

    private void f8MouseClicked(java.awt.event.MouseEvent evt) {
        f8.setBackground(farbe(JColorChooser.showDialog(this,"Farbe wählen",f8.getBackground()),f8));
    }

    private void f9MouseClicked(java.awt.event.MouseEvent evt) {
        f9.setBackground(farbe(JColorChooser.showDialog(this,"Farbe wählen",f9.getBackground()),f9));
    }

    private void f10MouseClicked(java.awt.event.MouseEvent evt) {
        f10.setBackground(farbe(JColorChooser.showDialog(this,"Farbe wählen",f10.getBackground()),f10));
    }

  /**
   * Passes four things to MailSendModul.prepareEMail along with manager: the report base from
   * makeReport, the uebersicht template, a PDF path under kitamain.basedir/tempreport, and the
   * grid table from getDruckTab.
   */
  private void b_emailActionPerformed(ActionEvent evt) {
      MailSendModul.prepareEMail(
              makeReport()
              ,"/Kita/reportvorlagen/uebersicht.xml"
              ,kitamain.basedir+"/tempreport/druck.pdf"
              ,getDruckTab()
              ,manager);
  }
    /**
     * Report base with the logo and the branch name from the master data. A "*" in the stored logo
     * path is turned into a "/".
     */
    private print makeReport(){
        print p=new print(manager.mainframe);
        stammdatenKl s=new stammdatenKl(dbcon);
        String logo=s.logo.replace("*","/");
        p.setValue("logo",logo,true);
        p.setValue("filiale",s.name);
        return p;
    }
    private void b_druckActionPerformed(java.awt.event.ActionEvent evt) {
        // Report of the grid on the uebersicht template, with logo and branch name set by
        // makeReport.
        makeReport().showReport(getDruckTab(),"/Kita/reportvorlagen/uebersicht.xml");
    }

    /**
     * Builds a plain table for the reports. Column names are 0 to n-1, the first data row holds
     * labels, and one row follows per grid row. Day labels come from the dates in row 0, so the
     * grid must hold at least one employee row.
     */
    private JTable getDruckTab(){
            JTable druckTab=new JTable();
            java.util.Vector header=new java.util.Vector();
            DefaultTableModel dtm=new DefaultTableModel();

            for(int i=0;i<this.zeitleistenTab.getColumnCount();i++){
                    header.add(""+i);
            }
            dtm.setColumnIdentifiers(header);
            
            java.util.Vector dv=new java.util.Vector();
            // The label row has two fixed texts, then per day the weekday, day and month on three
            // lines. For example, Friday 1 March gives "Fr.\n1.\n3.".
            dv.add("Pnr.\nName");
            dv.add("Std.");
            
            for(int i=2;i<this.zeitleistenTab.getColumnCount();i++){
                zeitleistenKl z=(zeitleistenKl)zeitleistenTab.getValueAt(0,i);
                Calendar c=Calendar.getInstance();
                c.setTimeInMillis(z.datum.getTime());
                dv.add(getDowString(c.get(Calendar.DAY_OF_WEEK))+"\n"+c.get(Calendar.DAY_OF_MONTH)+".\n"+(c.get(Calendar.MONTH)+1)+".");

            }
            dtm.addRow(dv);
            
            
            // Each row copies the name and hours texts, then adds one cell per day. An absence
            // shows the first letter of its name and wins over any shift. A day without a shift
            // (id 0) is empty. Any other day shows the short name, object number and tour number
            // on three lines.
            for(int i=0;i<this.zeitleistenTab.getRowCount();i++){ //jede Zeile
                java.util.Vector v=new java.util.Vector();
                String name=(String)zeitleistenTab.getValueAt(i,0);
                v.add(name);                
                String std=(String)zeitleistenTab.getValueAt(i,1);
                v.add(std);
                for(int j=2;j<this.zeitleistenTab.getColumnCount();j++){ //jede Spalte
                    zeitleistenKl z=(zeitleistenKl)zeitleistenTab.getValueAt(i,j);
                    if(z.abwesend==1) v.add(z.abw_bez.charAt(0)+"");
                    else{
                        if(z.schicht.id==0) v.add("");
                        else
                            v.add(z.schicht.kuerzel+"\n"+z.objekt.onr+"\n"+z.tour.tnr);
                    }
                }
                dtm.addRow(v);
            }
            
            druckTab.setModel(dtm);
            return druckTab;
    }
    
    /**
     * Maps a Calendar day-of-week constant to a German abbreviation; any other value gives an
     * empty text.
     */
    private String getDowString(int dow){
        if(dow==Calendar.MONDAY) return "Mo.";
        if(dow==Calendar.TUESDAY) return "Di.";
        if(dow==Calendar.WEDNESDAY) return "Mi.";
        if(dow==Calendar.THURSDAY) return "Do.";
        if(dow==Calendar.FRIDAY) return "Fr.";
        if(dow==Calendar.SATURDAY) return "Sa.";
        if(dow==Calendar.SUNDAY) return "So.";
        return "";
    }
    /**
     * Moves the range to the chosen month in the year of e_von, or of today when e_von does not
     * parse. For example, e_von 15.3.2024 and the item Januar give 1.1.2024 to 31.1.2024. Returns
     * at once while progReady is false or nothing is selected.
     */
    private void c_monateActionPerformed(java.awt.event.ActionEvent evt) {
        int sel=c_monate.getSelectedIndex();
        if(sel<0) return;
        if(!this.progReady) return;
        von=parseDate(e_von.getText());
        Calendar c=Calendar.getInstance();
        if(von==null) c.setTimeInMillis(System.currentTimeMillis());
        else c.setTimeInMillis(von.getTime());
        // MONTH and DATE are both set before the next get, so the day is already 1 when the
        // calendar recomputes. A start such as 31.1 therefore cannot spill past February into
        // March.
        c.set(Calendar.MONTH,sel);
        c.set(Calendar.DATE,1);
        java.sql.Date d=new java.sql.Date(0);
        d.setTime(c.getTimeInMillis());
        e_von.setText(dateToString(d));
        // getActualMaximum works on the month just set, so February 2023 ends on 28 and February
        // 2024 on 29.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DATE));
        d.setTime(c.getTimeInMillis());
        e_bis.setText(dateToString(d));
        updateZeitleiste();
    }
    
    /**
     * Next month. The get makes the calendar compute first; MONTH+1 then relies on lenient
     * rollover, so 1.12.2024 moves to 1.1.2025 to 31.1.2025. Nothing happens when e_von does not
     * parse.
     */
    private void b_monatVorActionPerformed(java.awt.event.ActionEvent evt) {
        von=parseDate(e_von.getText());
        if(von==null) return;
        Calendar c=Calendar.getInstance();
        c.setTimeInMillis(von.getTime());
        c.set(Calendar.MONTH,c.get(Calendar.MONTH)+1);
        c.set(Calendar.DATE,1);
        java.sql.Date d=new java.sql.Date(0);
        d.setTime(c.getTimeInMillis());
        e_von.setText(dateToString(d));
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DATE));
        d.setTime(c.getTimeInMillis());
        e_bis.setText(dateToString(d));
        // Setting the combo fires c_monateActionPerformed. Once progReady is set, that handler
        // recomputes the same month from e_von and rebuilds the grid as well.
        c_monate.setSelectedIndex(c.get(Calendar.MONTH));
        updateZeitleiste();
    }
    
    /**
     * Previous month. MONTH-1 on January rolls back to December of the year before: 1.1.2025 gives
     * 1.12.2024 to 31.12.2024.
     */
    private void b_monZurueckActionPerformed(java.awt.event.ActionEvent evt) {
        von=parseDate(e_von.getText());
        if(von==null) return;
        Calendar c=Calendar.getInstance();
        c.setTimeInMillis(von.getTime());
        c.set(Calendar.MONTH,c.get(Calendar.MONTH)-1);
        c.set(Calendar.DATE,1);
        java.sql.Date d=new java.sql.Date(0);
        d.setTime(c.getTimeInMillis());
        e_von.setText(dateToString(d));
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DATE));
        d.setTime(c.getTimeInMillis());
        e_bis.setText(dateToString(d));
        // As in b_monatVorActionPerformed, setting the combo fires its handler with the month just
        // computed.
        c_monate.setSelectedIndex(c.get(Calendar.MONTH));
        updateZeitleiste();
    }
    
    
    
    
    /**
     * Rebuilds the grid for the typed range. It has one row per employee whose getZeitleiste list
     * is not null, and the columns MA and Std. followed by one column per day from von to bis
     * inclusive. calcStd then fills column 1 of each row.
     */
    private void updateZeitleiste(){
        // Shows the Planung tab. A caller that wants another tab selects it afterwards, as
        // setSpeichernActionPerformed does.
        this.tabPane.setSelectedIndex(0);

        zeitleistenTab.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        javax.swing.table.DefaultTableModel dtm=new javax.swing.table.DefaultTableModel();
        // The renderer and editor are set before the range is checked, so they apply even when the
        // grid is not rebuilt.
        zeitleisteCellRenderer r = new zeitleisteCellRenderer();
        zeitleisteEditor e=new zeitleisteEditor(new JTextField(),false);
        zeitleistenTab.setDefaultRenderer( Object.class, r);
        zeitleistenTab.setDefaultEditor(Object.class,e);
        
        von=parseDate(e_von.getText());
        bis=parseDate(e_bis.getText());
        // An unparsable or reversed range returns here, before the model is replaced, so the
        // previous grid stays.
        if(von==null||bis==null) return;
        if(von.getTime()>bis.getTime()) return;
        
        // Cleared before the reload, so employees from an earlier run do not remain.
        statistikList.clear();
        
        // bezeichnung+0 makes MySQL compare the text as a number, so the personnel numbers 2, 10
        // and 9 sort as 2, 9, 10. Name and first name decide ties.
        this.dbcon.setQuery("SELECT name, vorname, id, bezeichnung, soll FROM a_mitarbeiter ORDER BY bezeichnung+0, name, vorname");
        this.dbcon.execSQL();
        while(this.dbcon.cursorNext()){
            statistikKl stattmp=new statistikKl();
            stattmp.name=dbcon.getResult("name");
            stattmp.vorname=dbcon.getResult("vorname");
            stattmp.pnr=dbcon.getResult("bezeichnung");
            stattmp.soll=staticFkt.stringToFloat(dbcon.getResult("soll"));
            stattmp.mnr=dbcon.getResultInt("id");
            statistikList.add(stattmp);
        }
        
        //Kopfzeile erstellen
        java.util.Vector header=new java.util.Vector();
        header.add("MA");
        header.add("Std.");
        Calendar c=Calendar.getInstance();
        c.setTimeInMillis(von.getTime());
        // One header per day, labelled with the day of the month. Raising DAY_OF_MONTH by one
        // relies on lenient rollover, so 31.1 is followed by 1.2, and the labels run 30, 31, 1, 2
        // across a month end.
        while(c.getTimeInMillis()<=bis.getTime()){
            header.add(""+c.get(Calendar.DAY_OF_MONTH));
            c.set(Calendar.DAY_OF_MONTH,c.get(Calendar.DAY_OF_MONTH)+1);
        }
        dtm.setColumnIdentifiers(header);
        
        
        
        for(int i=0;i<statistikList.size();i++){//für jeden Mitarbeiter
            statistikKl stattmp=(statistikKl)statistikList.get(i);
            java.util.Vector row=new java.util.Vector();
            // Column 0 shows personnel number, name and first name on three lines. Column 1 starts
            // with the target hours and is overwritten by calcStd.
            row.add(stattmp.pnr+"\n"+stattmp.name+"\n"+stattmp.vorname);
            row.add("S: "+stattmp.soll);
            
            // The list supplies the day cells in order after the two text columns.
            LinkedList zlList= stattmp.getZeitleiste(dbcon,von,bis);
            if(zlList!=null){
                for(int j=0;j<zlList.size();j++){
                    zeitleistenKl zl=(zeitleistenKl)zlList.get(j);
                    row.add(zl);
                }
                dtm.addRow(row);
            }
        }
        
        zeitleistenTab.setModel(dtm);
        // calcStd reads the cells through the table, so the model must be in place first.
        for(int s=0;s<this.zeitleistenTab.getRowCount();s++){
            calcStd(s);
        }
       
        zeitleistenTab.setRowHeight(60);
        zeitleistenTab.setRowHeight(55);
        
        // Day columns are fixed at 27 pixels; the two text columns keep their default width.
        int col=zeitleistenTab.getColumnModel().getColumnCount();
        for(int i=2;i<col;i++){
            zeitleistenTab.getColumnModel().getColumn(i).setMinWidth(27);
            zeitleistenTab.getColumnModel().getColumn(i).setMaxWidth(27);
        }
    }
    
    private void c_schichtenFocusLost(java.awt.event.FocusEvent evt) {
    }
    
    /**
     * Formats as d.m.yyyy without leading zeros, e.g. 5.3.2024; parseDate reads this form back.
     */
    private String dateToString(java.sql.Date d){
        Calendar c=Calendar.getInstance();
        c.setTimeInMillis(d.getTime());
        return c.get(Calendar.DAY_OF_MONTH)+"."+(c.get(Calendar.MONTH)+1)+"."+c.get(Calendar.YEAR);
    }

    /**
     * Writes the hours summary of one grid row into column 1. The summary holds the target hours
     * from a_mitarbeiter, the planned hours from the day cells, and the difference as rest or
     * overtime. The employee id comes from the first day cell, so the row needs at least one day
     * column.
     */
    private void calcStd(int row){
        long sumstd=0;
        float soll=0;
        zeitleistenKl z=(zeitleistenKl)zeitleistenTab.getValueAt(row,2);
        dbcon.setQuery("SELECT soll FROM a_mitarbeiter WHERE id='"+z.mnr+"' ORDER BY name ASC");
        dbcon.execSQL();
        if(dbcon.cursorNext()){
            soll=staticFkt.stringToFloat(dbcon.getResult("soll"));
        }

        for(int i=2;i<this.zeitleistenTab.getColumnCount();i++){ //jede Spalte
            
            z=(zeitleistenKl)zeitleistenTab.getValueAt(row,i);
            // A day counts only when it is not an absence, has nd 0 and carries a shift. A shift
            // whose start and end are equal counts 24 hours. A shift ending before it starts wraps
            // past midnight, so 22:00 to 06:00 counts 24 − 22 + 6 = 8 hours; start and end are
            // taken as millisecond values on the same base day.
            if(z.abwesend==0){
                if(z.nd==0){
                    if(z.schicht.id!=0){
                        if(z.schicht.von.getTime()==z.schicht.bis.getTime()) sumstd+=24*3600*1000;
                        else if(z.schicht.von.getTime()<z.schicht.bis.getTime()) sumstd+=z.schicht.bis.getTime()-z.schicht.von.getTime();
                        else if(z.schicht.bis.getTime()<z.schicht.von.getTime()) sumstd+=24*3600*1000-z.schicht.von.getTime()+z.schicht.bis.getTime();
                    }
                }
            }
        }
        
        // Milliseconds become h:mm with a two-digit minute: 27 000 000 ms gives 7:30.
        int std=(int)(sumstd/(3600*1000));
        int min=(int)(sumstd%(3600*1000))/(60*1000);
        String minS=min+"";
        if(minS.length()<2) minS="0"+minS;
        
        String stdMin=std+":"+minS;
        
        // Target hours are a float whose fraction becomes minutes: 160.5 gives 160:30.
        int sollStd=(int)soll;
        int sollMin=(int)((soll-sollStd)*60);
        minS=sollMin+"";
        if(minS.length()<2) minS="0"+minS;
        
        String sollStdMin=sollStd+":"+minS;
        // A positive difference means hours still open; a negative one means overtime.
        long us=(int)(soll*3600000)-sumstd;
        
        int uebstd=(int)(us/(3600*1000));
        int uebmin=(int)(us%(3600*1000))/(60*1000);
        
        // For a negative difference both hours and minutes are negative. The absolute minutes and
        // the removed minus sign give a positive text, and the label carries the sign. Target 160
        // with 165:30 planned gives us = −5.5 h, hours −5, minutes −30, and the text "ÜS: 5:30".
        // Target 160 with 150 planned gives "Rest: 10:00".
        minS=Math.abs(uebmin)+"";
        if(minS.length()<2) minS="0"+minS;
        String usString=uebstd+":"+minS;
        
        usString=usString.replace("-","");
        
        if(us<0){
            usString="ÜS: "+usString;
        }else{
            usString="Rest: "+usString;            
        }

        // Three lines: target, planned, and rest or overtime, e.g. "Soll: 160:00\n= 150:00\nRest:
        // 10:00".
        this.zeitleistenTab.setValueAt("Soll: "+sollStdMin+"\n= "+stdMin+"\n"+usString,row,1);
    }
    
    
    /**
     * Handles grid clicks. A double click on column 0 writes that employee's row as HTML. A click
     * on a day cell assigns the shift, object and tour currently chosen in the three combos. It
     * inserts a schichten entry for that employee and date, updates the existing one, or deletes
     * it when the chosen shift has id 0.
     */
    private void zeitleistenTabMouseClicked(java.awt.event.MouseEvent evt) {
        int selrow=this.zeitleistenTab.getSelectedRow();
        int selcol=this.zeitleistenTab.getSelectedColumn();
        // A double click on the name column prints this row only. A double click on a day cell
        // goes on like a single click.
        if(evt.getClickCount()==2&&selcol==0){
            htmlDruckAlt(selrow);
            return;
        }
        // A click without a selected cell, or on the name or hours column, changes nothing.
        if(selrow<0||selcol<2) return;// Keine Zelle
        
        int sel=0;
        int id;
        zeitleistenKl selzl=(zeitleistenKl)zeitleistenTab.getValueAt(selrow,selcol);
        
        // Each id comes from the list entry at the combo's index, and is 0 when nothing is
        // selected. The empty shift entry gives 0; the empty object and tour entries give -1.
        sel=this.c_schichten.getSelectedIndex();
        int neuschicht=0;
        if(sel>=0){
            schichtKl ssel=(schichtKl)schichtList.get(sel);
            neuschicht=ssel.id;
        }
        
        sel=this.c_objekte.getSelectedIndex();
        int neuobjekt=0;
        if(sel>=0){
            objektKl osel=(objektKl)objektList.get(sel);
            neuobjekt=osel.id;
        }
        
        sel=this.c_touren.getSelectedIndex();
        int neutour=0;
        if(sel>=0){
            tourKl tsel=(tourKl)tourList.get(sel);
            neutour=tsel.id;
        }
            
        // Looks up the existing entry for this employee and date; id stays 0 when there is none.
        dbcon.setQuery("SELECT id FROM schichten WHERE datum='"+selzl.datum+"' "+"AND mnr='"+selzl.mnr+"'");
        dbcon.execSQL();
        id=0;
        if(dbcon.cursorNext()){
            id=dbcon.getResultInt("id");
        }
        
        // A shift id other than 0 inserts or updates the entry; a shift id of 0 deletes the entry
        // that was found.
        if(neuschicht!=0){ //Eintrag machen oder update
            if(id==0){ //insert
                dbcon.setQuery("INSERT INTO schichten "+
                        "(mnr, datum, schicht, objekt, tour) VALUES "+
                        "('"+selzl.mnr+"', '"+selzl.datum+"', '"+neuschicht+"', '"+neuobjekt+"', '"+neutour+"')");
                dbcon.execSQL();
            }
            else{ //update
                // The update changes shift, object and tour and keeps employee and date.
                dbcon.setQuery("UPDATE schichten SET " +
                        "schicht='"+neuschicht+"', "+
                        "objekt='"+neuobjekt+"', "+
                        "tour='"+neutour+"' WHERE "+
                        "id='"+id+"'");
                dbcon.execSQL();
            }
        }
        else{
            dbcon.setQuery("DELETE FROM schichten "+
                    "WHERE id='"+id+"'");
            dbcon.execSQL();
        }

        // The cell's shift, object and tour are reloaded from the database by the new ids, so the
        // grid shows the stored values.
        selzl.schicht.getSchichtFromDb(dbcon,neuschicht);
        selzl.objekt.getObjektVonDb(dbcon,neuobjekt);
        selzl.tour.getTourVonDb(dbcon,neutour);
        
        // This click sets nd to 0 with a shift and to 1 without; calcStd counts only days with nd
        // 0.
        if(neuschicht!=0) selzl.nd=0;
        else selzl.nd=1;
        
        zeitleistenTab.setValueAt(selzl,selrow,selcol);
        // Recomputes the hours text of this row only.
        calcStd(selrow);
    }
    
    
    /**
     * Refills the object and tour combos with all objects and tours, plus an empty entry at the
     * end with id -1, and selects that entry. Changing the contents and the selection fires the
     * combos' action listeners, which rebuild c_schichten from the current choice.
     */
    private void updateComboBoxen(){
        c_objekte.removeAllItems();
        objektKl oleer=new objektKl();
        oleer.id=-1;
        oleer.onr="";
        oleer.bezeichnung="<<keins>>";
        objektKl ok=new objektKl();
        objektList=ok.getAlleObjekte(dbcon);
        objektList.add(oleer);
        if(objektList!=null){
            for(int i=0;i<objektList.size();i++){
                objektKl o=(objektKl)objektList.get(i);
                // Items show number and name, so the empty entry shows a leading space before
                // "<<keins>>".
                c_objekte.addItem(o.onr+" "+o.bezeichnung);
            }
        }
        if(objektList!=null)   c_objekte.setSelectedIndex(objektList.size()-1); // auf keins setzen
        
        c_touren.removeAllItems();
        tourKl tleer=new tourKl();
        tleer.id=-1;
        tleer.tnr="";
        tleer.bezeichnung="<<keine>>";
        tourKl tk=new tourKl();
        tourList=tk.getAlleTouren(dbcon);
        tourList.add(tleer);
        if(tourList!=null){
            for(int i=0;i<tourList.size();i++){
                tourKl t=(tourKl)tourList.get(i);
                // Items show number and name, as for the objects.
                c_touren.addItem(t.tnr+" "+t.bezeichnung);
            }
        }
        if(tourList!=null)   c_touren.setSelectedIndex(tourList.size()-1); //auf keine setzen
        
    }
    private void f6MouseClicked(java.awt.event.MouseEvent evt) {
        f6.setBackground(farbe(JColorChooser.showDialog(this,"Farbe wählen",f6.getBackground()),f6));
    }
    
    private void f5MouseClicked(java.awt.event.MouseEvent evt) {
        f5.setBackground(farbe(JColorChooser.showDialog(this,"Farbe wählen",f5.getBackground()),f5));
    }
    
    private void f4MouseClicked(java.awt.event.MouseEvent evt) {
        f4.setBackground(farbe(JColorChooser.showDialog(this,"Farbe wählen",f4.getBackground()),f4));
    }
    
    private void f3MouseClicked(java.awt.event.MouseEvent evt) {
        f3.setBackground(farbe(JColorChooser.showDialog(this,"Farbe wählen",f3.getBackground()),f3));
    }
    
    
    private void initZlSettings(){
    }
    /**
     * Saves the ten slot rows for the chosen scope. Global uses -1 for both object and tour.
     * Otherwise a row of the left table must be selected; its key becomes the object id or the
     * tour id, or 0 when it does not parse.
     */
    private void setSpeichernActionPerformed(java.awt.event.ActionEvent evt) {
        schichtKl s=new schichtKl();
        if(this.rad_global.isSelected()){
            s.objektid=-1;
            s.tourid=-1;
        }else{
            int id=0;
            int sel=TB_anzeige.getSelectedRow();
            if(sel<0){
                JOptionPane.showMessageDialog(this,"Wählen Sie entweder 'gloable Schichten' oder ein(e) Tour/Objekt aus, der/dem die Schicht zugeordnet werden soll!");
                return;                
            }
            String idString=TD_anzeige.getKey(sel);
            try {
                id=Integer.parseInt(idString);
            }
            catch(NumberFormatException e) {
            }
            
            if(this.rad_objekte.isSelected()){
                s.objektid=id;
            }else if(this.rad_touren.isSelected()){
                s.tourid=id;
            }
        }
        
        // One schichtKl carries each slot in turn. pos selects the slot, the row's fields are
        // copied in, the time fields are rewritten with the values schichtKl returns for them, and
        // the slot is saved before the next row overwrites the fields.
        s.pos=1;
        s.bezeichnung=this.eb1.getText();
        s.kuerzel=this.ek1.getText();
        s.setVonTime(this.ev1.getText());
        s.setBisTime(this.ei1.getText());
        s.farbe=this.f1.getBackground().getRGB();
        s.aktiv=this.c1.isSelected();
        ev1.setText(s.getVonString());
        ei1.setText(s.getBisString());
        s.saveSchichtToDb(dbcon);
        
        // The same steps for slot 2; slots 3 to 10 follow in the same way.
        s.pos=2;
        s.bezeichnung=this.eb2.getText();
        s.kuerzel=this.ek2.getText();
        s.setVonTime(this.ev2.getText());
        s.setBisTime(this.ei2.getText());
        s.farbe=this.f2.getBackground().getRGB();
        s.aktiv=this.c2.isSelected();
        ev2.setText(s.getVonString());
        ei2.setText(s.getBisString());
        s.saveSchichtToDb(dbcon);
        
        s.pos=3;
        s.bezeichnung=this.eb3.getText();
        s.kuerzel=this.ek3.getText();
        s.setVonTime(this.ev3.getText());
        s.setBisTime(this.ei3.getText());
        s.farbe=this.f3.getBackground().getRGB();
        s.aktiv=this.c3.isSelected();
        ev3.setText(s.getVonString());
        ei3.setText(s.getBisString());
        s.saveSchichtToDb(dbcon);
        
        s.pos=4;
        s.bezeichnung=this.eb4.getText();
        s.kuerzel=this.ek4.getText();
        s.setVonTime(this.ev4.getText());
        s.setBisTime(this.ei4.getText());
        s.farbe=this.f4.getBackground().getRGB();
        s.aktiv=this.c4.isSelected();
        ev4.setText(s.getVonString());
        ei4.setText(s.getBisString());
        s.saveSchichtToDb(dbcon);
        
        s.pos=5;
        s.bezeichnung=this.eb5.getText();
        s.kuerzel=this.ek5.getText();
        s.setVonTime(this.ev5.getText());
        s.setBisTime(this.ei5.getText());
        s.farbe=this.f5.getBackground().getRGB();
        s.aktiv=this.c5.isSelected();
        ev5.setText(s.getVonString());
        ei5.setText(s.getBisString());
        s.saveSchichtToDb(dbcon);
        
        s.pos=6;
        s.bezeichnung=this.eb6.getText();
        s.kuerzel=this.ek6.getText();
        s.setVonTime(this.ev6.getText());
        s.setBisTime(this.ei6.getText());
        s.farbe=this.f6.getBackground().getRGB();
        s.aktiv=this.c6.isSelected();
        ev6.setText(s.getVonString());
        ei6.setText(s.getBisString());
        s.saveSchichtToDb(dbcon);
        
        s.pos=7;
        s.bezeichnung=this.eb7.getText();
        s.kuerzel=this.ek7.getText();
        s.setVonTime(this.ev7.getText());
        s.setBisTime(this.ei7.getText());
        s.farbe=this.f7.getBackground().getRGB();
        s.aktiv=this.c7.isSelected();
        ev7.setText(s.getVonString());
        ei7.setText(s.getBisString());
        s.saveSchichtToDb(dbcon);
        
        s.pos=8;
        s.bezeichnung=this.eb8.getText();
        s.kuerzel=this.ek8.getText();
        s.setVonTime(this.ev8.getText());
        s.setBisTime(this.ei8.getText());
        s.farbe=this.f8.getBackground().getRGB();
        s.aktiv=this.c8.isSelected();
        ev8.setText(s.getVonString());
        ei8.setText(s.getBisString());
        s.saveSchichtToDb(dbcon);
        
        s.pos=9;
        s.bezeichnung=this.eb9.getText();
        s.kuerzel=this.ek9.getText();
        s.setVonTime(this.ev9.getText());
        s.setBisTime(this.ei9.getText());
        s.farbe=this.f9.getBackground().getRGB();
        s.aktiv=this.c9.isSelected();
        ev9.setText(s.getVonString());
        ei9.setText(s.getBisString());
        s.saveSchichtToDb(dbcon);
        
        s.pos=10;
        s.bezeichnung=this.eb10.getText();
        s.kuerzel=this.ek10.getText();
        s.setVonTime(this.ev10.getText());
        s.setBisTime(this.ei10.getText());
        s.farbe=this.f10.getBackground().getRGB();
        s.aktiv=this.c10.isSelected();
        ev10.setText(s.getVonString());
        ei10.setText(s.getBisString());
        s.saveSchichtToDb(dbcon);
        // The shift combo and the grid are refreshed so that new names and colours show.
        // updateZeitleiste switches to Planung, so the slot tab is selected again afterwards.
        updateSchichtenCombo();
        updateZeitleiste();
        tabPane.setSelectedComponent(schichtenPanel);
    }
    
    private void f2MouseClicked(java.awt.event.MouseEvent evt) {
        f2.setBackground(farbe(JColorChooser.showDialog(this,"Farbe wählen",f2.getBackground()),f2));
    }
    
    private void f1MouseClicked(java.awt.event.MouseEvent evt) {
        f1.setBackground(farbe(JColorChooser.showDialog(this,"Farbe wählen",f1.getBackground()),f1));
    }
    /**
     * When e_bis does not parse it takes the text of e_von, which makes a one-day range.
     */
    private void b_startzeitleisteActionPerformed(java.awt.event.ActionEvent evt) {
        Date d=parseDate(e_bis.getText());
        if(d==null) e_bis.setText(e_von.getText());
        updateZeitleiste();
    }
    
    /**
     * Parses day.month.year, split at the first two dots, and returns null when a dot is missing
     * or a part is not a number. Two-digit years get 2000 added, so 5.3.24 is 5 March 2024. The
     * calendar is lenient, so 32.1.2024 becomes 1 February 2024. Hour, minute and second keep the
     * current time of day.
     */
    public Date parseDate(String s){
        int pos1=s.indexOf(".");
        int pos2=s.indexOf(".",pos1+1);
        if(pos1<0||pos2<0) return null;
        String tag=s.substring(0,pos1);
        String mon=s.substring(pos1+1,pos2);
        String jahr=s.substring(pos2+1);
        int tInt, mInt, jInt;
        try{
            tInt=Integer.parseInt(tag);
            mInt=Integer.parseInt(mon);
            jInt=Integer.parseInt(jahr);
        }catch(NumberFormatException e){
            return null;
        }
        if(jInt<100) jInt+=2000;
        Calendar cal = Calendar.getInstance();
        // Calendar months start at 0, hence mInt-1.
        cal.set(jInt, mInt-1, tInt);
        Date ret=new Date(0);
        ret.setTime(cal.getTimeInMillis());
        return ret;
    }
    
    /**
     * Opens calendarDLG, centred by the window manager. After show() returns, it writes the chosen
     * date as day.month.year, the form parseDate reads.
     */
    private void b_bisActionPerformed(java.awt.event.ActionEvent evt) {
        calendarDLG cdl=new calendarDLG(null,true);
        
        manager.windowmanager.centerFrame(cdl);
        
        cdl.show();
        e_bis.setText(cdl.getSelectedDatum().getTag()+"."+cdl.getSelectedDatum().getMonat()+"."+cdl.getSelectedDatum().getJahr());
    }
    
    /**
     * The same for the start date.
     */
    private void b_vonActionPerformed(java.awt.event.ActionEvent evt) {
        calendarDLG cdl=new calendarDLG(null,true);
        manager.windowmanager.centerFrame(cdl);
        
        cdl.show();
        e_von.setText(cdl.getSelectedDatum().getTag()+"."+cdl.getSelectedDatum().getMonat()+"."+cdl.getSelectedDatum().getJahr());
    }
    
    /**
     * Counts the days from von to bis inclusive. typ 1 leaves out Sundays, typ 2 leaves out
     * Saturdays and Sundays, and any other value counts all days. For example, 1.1.2024 to
     * 31.1.2024 gives 31, 27 with typ 1 and 23 with typ 2.
     */
    public long diffDates(int typ){ //0: alle Tage
        //1: ohne Sonntage
        //2: ohne Samstage und Sonntage
        long diff= bis.getTime()-von.getTime();
        // The millisecond difference is rounded to whole days, so a 23- or 25-hour day at a clock
        // change counts as one day, and +1 makes the end day count.
        diff=Math.round(diff/(1000.0*3600*24))+1;
        if(typ==0) return diff;
        Calendar cal=Calendar.getInstance();
        long tage=diff;
        cal.setTimeInMillis(von.getTime());
        // Visits each day of the range once from von and subtracts one for each day that the type
        // leaves out.
        for(int i=0;i<tage;i++){
            // Calendar steps by calendar days, also across a clock change.
            if(i>0) cal.add(Calendar.DATE,1);
            int dow=cal.get(Calendar.DAY_OF_WEEK);
            if(dow==Calendar.SUNDAY&&(typ==1||typ==2)){
                diff--;
            }
            if(dow==Calendar.SATURDAY&&typ==2){
                diff--;
            }
        }
        return diff;
    }
    
    /**
     * Collects the holiday dates in the range, as the values dbcon.getResult returns. Entries with
     * repeat 0 come from a query on the range. Each entry with repeat 1 is compared by day and
     * month with every day of the range and added with its stored date once per match. A repeating
     * 25 December therefore appears once for a December range and twice for a range that covers
     * two Decembers.
     */
    public LinkedList getFeiertage(){
        LinkedList feiertage=new LinkedList();
        // java.sql.Date.toString gives yyyy-mm-dd literals for the range bounds.
        dbcon.setQuery("SELECT datum FROM feiertage WHERE repeat='0' AND datum>='"+von+"' AND datum<='"+bis+"'");
        dbcon.execSQL();
        while(dbcon.cursorNext()) feiertage.add(dbcon.getResult("datum"));
        
        Calendar c_i=Calendar.getInstance();
        Calendar c_f=Calendar.getInstance();
        dbcon.setQuery("SELECT datum FROM feiertage WHERE repeat='1'");
        dbcon.execSQL();
        while(dbcon.cursorNext()){
            c_f.setTimeInMillis(gt.getDate(dbcon.getResult("datum")).getTime());
            c_i.setTimeInMillis(von.getTime());
            while(c_i.getTimeInMillis()<=bis.getTime()){
                if(c_i.get(Calendar.DAY_OF_MONTH)==c_f.get(Calendar.DAY_OF_MONTH)&&c_i.get(Calendar.MONTH)==c_f.get(Calendar.MONTH)){
                    feiertage.add(dbcon.getResult("datum"));
                }
                // Lenient rollover moves the walk across month ends.
                c_i.set(Calendar.DAY_OF_MONTH,c_i.get(Calendar.DAY_OF_MONTH)+1);
            }
        }
        return feiertage;
    }
    
    /**
     * Looks up the id of the absence type with this name. Backslashes are doubled first and quotes
     * escaped second, so the backslash added before a quote is not doubled again: O'Neil becomes
     * O\'Neil. A null name is put into the query as the text null. Returns the first id found, or
     * null when none matches.
     */
    public String getStatusId(String s){
        String bez=s==null?null:s.replace("\\","\\\\").replace("'","\\'");
        dbcon.setQuery("SELECT id FROM abw_typen WHERE bezeichnung='"+bez+"'");
        dbcon.execSQL();
        if(dbcon.cursorNext()) return dbcon.getResult("id");
        return null;
    }
    
    public void Datas(String typ, String datas){
    }
    
    public String getGroup(){
        // Fixed group name.
        return "Test";
    }
    
    public int getIndex(){
        return index;
    }
    
    public void modtoRecive(){
    }
    
    public void setAcces(boolean read,boolean write,boolean delete){
    }
    
    /**
     * The order matters. dbcon comes first because every later step queries it; then the global
     * slots, the left table and combos, and the grid. progReady is set last, so the month combo's
     * handler starts rebuilding only once the connection is in place.
     */
    public void setDBConnection(sqlControl dbcon){
        this.dbcon=dbcon;
        getSchichten(-1,-1);
        updateDLG();
        updateZeitleiste();
        this.progReady=true;
    }
    
    public void setIndex(int ind){
        index = ind;
    }
    
    /**
     * Stores the manager used by printing, mail and the calendar buttons, then calls init and
     * init_combo.
     */
    public void setManager(workSpaceControler wkspcl){
        manager = wkspcl;
        init();
        init_combo();
    }
    
    public void setSender(comInterf send){
    }
    
    /**
     * Reloads the left table for the current scope and refills the object and tour combos, which
     * in turn rebuilds c_schichten.
     */
    public void updateDLG(){
        updateAnzeigeTable();
        updateComboBoxen();
    }
    
    private void refreshLists(){
        DefaultListModel vlm = new DefaultListModel();
        DefaultListModel alm = new DefaultListModel();
        
        for(int i=0;i < verfList.size();i++){
            listElem l = (listElem)verfList.get(i);
            vlm.addElement(l.prefix + l.bez);
        }
        
        for(int i=0;i < anzList.size();i++){
            listElem l = (listElem)anzList.get(i);
            alm.addElement(l.prefix + l.bez);
        }
    }
    
    public void updateDLG(String schlüssel){
    }
    
    public void init(){
    }
    
    public void init_combo(){
    }
    
    /**
     * Turns yyyy-mm-dd into dd.mm.yyyy by position: 2024-03-05 gives 05.03.2024. The day must
     * start at position 8, and any text after it stays attached to the day.
     */
    public String sql2string(String s){
        return s.substring(8)+"."+s.substring(5,7)+"."+s.substring(0,4);
    }

    /**
     * Shows the shift slots of the object or tour selected in the left table. The kind that is not
     * shown keeps -2; the row of the global shifts loads -1/-1. An id that cannot be parsed stays -1.
     */
    private void anzeigeRowSelected(){
        int sel=TB_anzeige.getSelectedRow();
        int id=-1;
        if(sel<0)   return;
        if(sel>=0){
            String idString=TD_anzeige.getKey(sel);
            try {
                id=Integer.parseInt(idString);
            }
            catch(NumberFormatException e) {
            }
        }
        
        // Passed to getSchichten in the order tour, then object.
        int tid=-2, oid=-2;
        
        if(rad_objekte.isSelected()){
            oid=id;
        }else if(rad_touren.isSelected()){
            tid=id;
        }else{
            tid=oid=-1;
        }
        getSchichten(tid, oid);
        
    }
    
    /**
     * Loads slot positions 1 to 10 for the given tour and object ids into the ten editor rows and
     * appends each loaded slot to schichtList. The colour label gets new Color(farbe), which
     * ignores the alpha byte stored from getRGB.
     */
    private void getSchichten(int tid, int oid){
        schichtKl s=new schichtKl();
        
        // The last argument is the slot position; this block fills row 1, and the later blocks
        // pass 2 to 10 for their rows.
        s.getSchichtFromDb(dbcon,tid,oid,1);
        this.eb1.setText(s.bezeichnung);
        this.ek1.setText(s.kuerzel);
        this.ev1.setText(s.getVonString());
        this.ei1.setText(s.getBisString());
        this.f1.setBackground(new Color(s.farbe));
        this.c1.setSelected(s.aktiv);
        this.schichtList.add(s);
        
        s=new schichtKl();
        s.getSchichtFromDb(dbcon,tid,oid,2);
        this.eb2.setText(s.bezeichnung);
        this.ek2.setText(s.kuerzel);
        this.ev2.setText(s.getVonString());
        this.ei2.setText(s.getBisString());
        this.f2.setBackground(new Color(s.farbe));
        this.c2.setSelected(s.aktiv);
        this.schichtList.add(s);
        
        s=new schichtKl();
        s.getSchichtFromDb(dbcon,tid,oid,3);
        this.eb3.setText(s.bezeichnung);
        this.ek3.setText(s.kuerzel);
        this.ev3.setText(s.getVonString());
        this.ei3.setText(s.getBisString());
        this.f3.setBackground(new Color(s.farbe));
        this.c3.setSelected(s.aktiv);
        this.schichtList.add(s);
        
        s=new schichtKl();
        s.getSchichtFromDb(dbcon,tid,oid,4);
        this.eb4.setText(s.bezeichnung);
        this.ek4.setText(s.kuerzel);
        this.ev4.setText(s.getVonString());
        this.ei4.setText(s.getBisString());
        this.f4.setBackground(new Color(s.farbe));
        this.c4.setSelected(s.aktiv);
        this.schichtList.add(s);
        
        s=new schichtKl();
        s.getSchichtFromDb(dbcon,tid,oid,5);
        this.eb5.setText(s.bezeichnung);
        this.ek5.setText(s.kuerzel);
        this.ev5.setText(s.getVonString());
        this.ei5.setText(s.getBisString());
        this.f5.setBackground(new Color(s.farbe));
        this.c5.setSelected(s.aktiv);
        this.schichtList.add(s);
        
        s=new schichtKl();
        s.getSchichtFromDb(dbcon,tid,oid,6);
        this.eb6.setText(s.bezeichnung);
        this.ek6.setText(s.kuerzel);
        this.ev6.setText(s.getVonString());
        this.ei6.setText(s.getBisString());
        this.f6.setBackground(new Color(s.farbe));
        this.c6.setSelected(s.aktiv);
        this.schichtList.add(s);
        
        s=new schichtKl();
        s.getSchichtFromDb(dbcon,tid,oid,7);
        this.eb7.setText(s.bezeichnung);
        this.ek7.setText(s.kuerzel);
        this.ev7.setText(s.getVonString());
        this.ei7.setText(s.getBisString());
        this.f7.setBackground(new Color(s.farbe));
        this.c7.setSelected(s.aktiv);
        this.schichtList.add(s);
        
        s=new schichtKl();
        s.getSchichtFromDb(dbcon,tid,oid,8);
        this.eb8.setText(s.bezeichnung);
        this.ek8.setText(s.kuerzel);
        this.ev8.setText(s.getVonString());
        this.ei8.setText(s.getBisString());
        this.f8.setBackground(new Color(s.farbe));
        this.c8.setSelected(s.aktiv);
        this.schichtList.add(s);
        
        s=new schichtKl();
        s.getSchichtFromDb(dbcon,tid,oid,9);
        this.eb9.setText(s.bezeichnung);
        this.ek9.setText(s.kuerzel);
        this.ev9.setText(s.getVonString());
        this.ei9.setText(s.getBisString());
        this.f9.setBackground(new Color(s.farbe));
        this.c9.setSelected(s.aktiv);
        this.schichtList.add(s);
        
        s=new schichtKl();
        s.getSchichtFromDb(dbcon,tid,oid,10);
        this.eb10.setText(s.bezeichnung);
        this.ek10.setText(s.kuerzel);
        this.ev10.setText(s.getVonString());
        this.ei10.setText(s.getBisString());
        this.f10.setBackground(new Color(s.farbe));
        this.c10.setSelected(s.aktiv);
        this.schichtList.add(s);
        
    }
    
    /**
     * A fixed name in the system temp directory, so each print overwrites the previous file.
     */
    private File getDruckfile(){
        return new File(System.getProperty("java.io.tmpdir")+"/druck.html");
    }
        /**
         * Writes the grid to the temp HTML file as it goes: title and range, a header from the
         * grid's column names, then the rows. selrow -1 writes every row; any other value writes
         * only that row. Afterwards the file is opened by running explorer with its path.
         */
        private void htmlDruckAlt(int selrow){
        try {
            FileOutputStream fout=new FileOutputStream(getDruckfile());
            String data="<html><head><title>Dienstplandruck</title></head><body>";
            // getBytes encodes with the platform's default charset, umlauts included.
            fout.write(data.getBytes());
            
            int lastcol=this.zeitleistenTab.getColumnCount();

            fout.write("<center><h1>".getBytes());
            data="Dienstplan<br>"+this.e_von.getText()+" - "+e_bis.getText()+"<br>";
            fout.write(data.getBytes());
            fout.write("</h1></center>".getBytes());
            
            data="<table border='1' width='100%' ><tr>";
            fout.write(data.getBytes());

            // Header cells take the grid's column names, so the day columns show the day of the
            // month, unlike the running counter in farbDruck.
            for(int i=0;i<this.zeitleistenTab.getColumnCount();i++){
                data="<th>"+zeitleistenTab.getColumnName(i)+"</th>";
                fout.write(data.getBytes());
            }
            data="</tr>";
            fout.write(data.getBytes());
            
            int start=0;
            int ziel=0;
            // -1 covers all rows; otherwise start and ziel bracket the one row, e.g. selrow 2
            // gives 2 and 3.
            if(selrow==-1){
                ziel=this.zeitleistenTab.getRowCount();                              
            }
            else{
                start=selrow;
                ziel=selrow+1;
            }                

            
            for(int i=start;i<ziel;i++){
                fout.write("<tr>".getBytes());
                for(int ii=0;ii<this.zeitleistenTab.getColumnCount();ii++){
                    if(ii!=0&&ii!=1){
                        zeitleistenKl z=(zeitleistenKl)zeitleistenTab.getValueAt(i,ii);
                        int farbe=z.schicht.farbe;
                        Color c=new Color(z.schicht.farbe);
                        int r=c.getRed();
                        int g=c.getGreen();
                        int b=c.getBlue();
                        // two hex digits per colour component
                        String farbeHex=Integer.toHexString(0x100|r).substring(1);
                        // With 0x100 added, a component of 10 gives 10a, and substring(1) keeps
                        // 0a. So r 10, g 200 and b 5 give 0ac805.
                        farbeHex+=Integer.toHexString(0x100|g).substring(1);
                        farbeHex+=Integer.toHexString(0x100|b).substring(1);
                        // A stored 0 is printed white. A black chosen in the editor is stored with
                        // its alpha byte and is not 0.
                        if(farbe==0) farbeHex="FFFFFF";
                        data="<td align='center' bgcolor='"+farbeHex+"'>";
                        fout.write(data.getBytes());
                        String text=new String();
                        // Short name, object number and tour number on separate lines, skipping
                        // null parts; "-" when none is present.
                        if(z.schicht.kuerzel!=null) text+=z.schicht.kuerzel;
                        if(z.objekt.onr!=null) text+="<br>"+z.objekt.onr;
                        if(z.tour.tnr!=null) text+="<br>"+z.tour.tnr;
                        if(text.length()==0) text="-";
                        fout.write(text.getBytes());
                        fout.write("</td>".getBytes());
                    }else{// erste beiden Spalten
                        // Columns 0 and 1 are texts; their newlines become <br>, so name parts and
                        // hours lines stay on separate lines.
                        String s=(String)zeitleistenTab.getValueAt(i,ii);
                        s=s.replace("\n","<br>");
                        data="<td align='left' bgcolor='FFFFFF'>";
                        fout.write(data.getBytes());
                        fout.write(s.getBytes());
                        fout.write("</td>".getBytes());
                    }
                }
                fout.write("</tr>".getBytes());
            }
            
            data="</table>";
            fout.write(data.getBytes());
            data="</body></html>";
            fout.write(data.getBytes());
            // The file is flushed and closed before it is opened.
            fout.flush();
            fout.close();
            
            File f=getDruckfile();
            if(f==null) return;
            // Runs explorer with the absolute path of the written file.
            Runtime.getRuntime().exec("explorer "+f.getAbsolutePath());
        }catch(Exception e) {
            // Any failure while writing or opening shows its message in a dialog.
            JOptionPane.showMessageDialog(null,e.getMessage());
        }
    }
    
}
