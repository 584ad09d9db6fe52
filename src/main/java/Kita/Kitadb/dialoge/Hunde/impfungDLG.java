/*
 * Internal window for keeping dog treatment records in the impfungen table: a table lists the
 * records, and selecting a row loads that record into the edit fields. Save writes those fields
 * back, as an INSERT when isnew is set or as an UPDATE on aktuelleimnr otherwise. Delete removes
 * the selected row's record, and the search tab rebuilds the table query with a LIKE or soundex
 * filter. Dog identity fields are filled through Datas, which the stock and offspring dialogs call
 * back after jButton1 opens them with this window as target. setManager and setDBConnection must
 * run before any button is used, because manager, connection, TD_impfungen and the combo sources
 * stay null until then.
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
import Kita.Kitadb.tools.comboapo;
import Kita.Kitadb.tools.comborasse;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.tools.searchConstructor;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.windowManager;
import Kita.Kitadb.workSpaceControler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;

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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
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
 * Window that lists and edits treatment rows; it answers the window manager through getGroup,
 * getIndex and setIndex, receives its database through setDBConnection, and receives selected dogs
 * through Datas.
 */
public class impfungDLG extends javax.swing.JInternalFrame implements comInterf,dialogDispet,accesControl {
    /**
     * Shared statement builder, reused by delete, updateDLG(String) and Datas; the save handler
     * builds its own local one instead.
     */
    private sqlConstructor sql;
    /**
     * Database handle set in setDBConnection; every query in this class runs through it and reads
     * results via cursorNext and getResult.
     */
    private sqlControl connection;
    private int index;
    private workSpaceControler manager;
    private comInterf sender;
    private tableData codeUpdate;
    private tableCustom tc;
    private Datum impfdat, wiederdat;
    private String aktuelleKINR;
    /** Creates new form impfungDLG */
    public impfungDLG() {
        // initComponents must run first, since it creates TB_impfungen, CB_colname and the other
        // widgets that the following lines attach listeners and models to.
        initComponents();
        impfdat=new Datum();
        wiederdat=new Datum();
        sql=new sqlConstructor();
        
        // Every selection change in the table calls codeSelected, which loads the selected record
        // into the edit fields; codeSelected ignores events that leave no row selected.
        TB_impfungen.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                codeSelected();
            }
        });
        // The column choice combo starts with an empty model, and writeToCombo below fills it from
        // the column translations registered on the search constructor.
        CB_colname.setModel(new DefaultComboBoxModel());
        search = new searchConstructor("   ");
        // Each addToColTrans pairs a column of impfungen with a German caption; these four columns
        // are the ones offered for searching.
        search.addToColTrans("geimpftam","Behandlung am");
        search.addToColTrans("nächsteimpfung","nächste Behandlung");
        search.addToColTrans("hundename","Hundename");
        search.addToColTrans("typnr","Typ");
        search.writeToCombo(CB_colname);
        
        // The action's only effect is hiding the window; only the ESCAPE binding registered below
        // invokes it here, so its tooltip, icon, mnemonic and accelerator values do not act on
        // their own.
        Action action = new AbstractAction("Action Name") {
            // Die folgende Definition erfolgt durch Convenience Methods der Klasse AbstractAction
            {
                putValue(SHORT_DESCRIPTION, "Tool Tip Text");
                putValue(LONG_DESCRIPTION, "Context-Sensitive Help Text");
                putValue(SMALL_ICON, new ImageIcon("icon.gif")); // Icon von der Festplatte holen
                putValue(MNEMONIC_KEY, new Integer(KeyEvent.VK_A));
                putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke("control F2"));
            }
            public void actionPerformed(ActionEvent e) {
                setEscapeseq();
            } // Ende der Methode actionPerformed()
        }; // Ende der anonymen Klasse AbstractAction()
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes ESCAPE work while focus is on any control
        // inside the frame; the input map and action map must use the same key, here the action's
        // NAME value, or the key press finds no action.
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("ESCAPE"), action.getValue(action.NAME));
        getActionMap().put(action.getValue(action.NAME), action);
    }// Ende des Konstruktors

    //------------- ende Konstrukor --------------------------
    private void setEscapeseq(){
        // Hides the frame rather than disposing it, so the same instance and its field contents
        // survive and the window can be shown again.
        this.setVisible(false);
    }
    private void suchen(){
        // RB_like and RB_soundex share buttonGroup1 and RB_like starts selected, so exactly one of
        // these two branches runs and resets the WHERE part before adding its condition.
        if(RB_like.isSelected()){
            search.newWhere("  ");
            // The condition uses the column picked in CB_colname and the raw text of E_search; the
            // same fixed ORDER BY is appended in both branches.
            search.addLike((String)CB_colname.getSelectedItem(),E_search.getText());
            search.addVerknuepfung(" order by hundename,geimpftam,nächsteimpfung,typnr ");
        }
        if(RB_soundex.isSelected()){
            search.newWhere("  ");
            search.addSoundex((String)CB_colname.getSelectedItem(),E_search.getText());
            search.addVerknuepfung(" order by hundename,geimpftam,nächsteimpfung,typnr ");
        }
        // The select list must keep impfnr, because TD_impfungen uses it as the row key for
        // selection and deletion; search.getWhere supplies the filter and ordering built above.
        TD_impfungen.setQuery(" select impfnr,hundename,geimpftam,nächsteimpfung,typnr from impfungen "+search.getWhere());
        TD_impfungen.update();
    }
    
    //------------- Gui Kram -----------------------------------------------------------------------------------
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        buttonGroup1 = new ButtonGroup();
        jPanel4 = new JPanel();
        jScrollPane2 = new JScrollPane();
        jPanel5 = new JPanel();
        jTabbedPane1 = new JTabbedPane();
        jPanel2 = new JPanel();
        jPanel15 = new JPanel();
        jLabel3 = new JLabel();
        E_zuchtbuchnummer = new JTextField();
        jLabel4 = new JLabel();
        E_tätonummer = new JTextField();
        jLabel27 = new JLabel();
        E_chip = new JTextField();
        jLabel28 = new JLabel();
        E_wurftag = new JTextField();
        CB_geschlecht = new JComboBox();
        jLabel29 = new JLabel();
        jLabel30 = new JLabel();
        jLabel31 = new JLabel();
        jLabel32 = new JLabel();
        E_name = new JTextField();
        jButton1 = new JButton();
        jPanel6 = new JPanel();
        L_search1 = new JLabel();
        CB_colname = new JComboBox();
        E_search = new JTextField();
        l_type = new JPanel();
        RB_like = new JRadioButton();
        RB_soundex = new JRadioButton();
        B_suchen = new JButton();
        B_opengebcal2 = new JButton();
        jPanel1 = new JPanel();
        jPanel8 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jPanel10 = new JPanel();
        jScrollPane4 = new JScrollPane();
        TB_impfungen = new JTable();
        jPanel11 = new JPanel();
        jPanel12 = new JPanel();
        jPanel7 = new JPanel();
        CB_charge = new JComboBox();
        jButton9 = new JButton();
        B_opengebcal1 = new JButton();
        jLabel9 = new JLabel();
        B_opengebcal = new JButton();
        jLabel17 = new JLabel();
        jLabel21 = new JLabel();
        jLabel22 = new JLabel();
        jLabel23 = new JLabel();
        CB_typ = new JComboBox();
        E_datumam = new JTextField();
        E_datumnächste = new JTextField();
        jLabel1 = new JLabel();
        CB_arzt = new JComboBox();
        jButton10 = new JButton();
        jLabel2 = new JLabel();
        jPanel9 = new JPanel();
        jButton11 = new JButton();
        jPanel13 = new JPanel();
        jButton6 = new JButton();
        B_speichern = new JButton();
        B_löschen = new JButton();
        B_abbruch1 = new JButton();
        B_ok1 = new JButton();
        B_neu1 = new JButton();
        jButton39 = new JButton();
        jPanel14 = new JPanel();
        
        setClosable(true);
        setIconifiable(true);
        setTitle("Behandlungen");
        // HIDE_ON_CLOSE keeps the instance alive after the close button, matching the ESCAPE, OK
        // and cancel paths, which also only hide the frame.
        setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
        setPreferredSize(new Dimension(450, 300));
        // setSelected is vetoable, so a vetoed activation is only printed and construction
        // continues.
        try {
            setSelected(true);
        }
        catch (java.beans.PropertyVetoException e1) {
            e1.printStackTrace();
        }
        setNormalBounds(new Rectangle(0, 0, 450, 300));
        jPanel4.setLayout(new BorderLayout());
        
        jPanel5.setLayout(new BorderLayout());
        
        jPanel2.setLayout(new BorderLayout());
        
        jPanel15.setLayout(new AbsoluteLayout());
        
        jPanel15.setMinimumSize(new Dimension(760, 120));
        jLabel3.setFont(new Font("Dialog", 0, 12));
        jLabel3.setText("Zuchtbuchnummer:");
        // In AbsoluteConstraints the values are x, y, width and height, and -1 means the
        // component's preferred size is used for that dimension.
        jPanel15.add(jLabel3, new AbsoluteConstraints(250, 60, -1, -1));
        
        // The dog identity fields are read-only; they are filled only from a loaded treatment
        // record or from a dog chosen through Datas.
        E_zuchtbuchnummer.setEditable(false);
        E_zuchtbuchnummer.setToolTipText("Zuchtbuchnummer ");
        jPanel15.add(E_zuchtbuchnummer, new AbsoluteConstraints(370, 60, 140, -1));
        
        jLabel4.setFont(new Font("Dialog", 0, 12));
        jLabel4.setText("Tätonummer:");
        jPanel15.add(jLabel4, new AbsoluteConstraints(540, 60, -1, -1));
        
        E_tätonummer.setEditable(false);
        E_tätonummer.setToolTipText("Tätonummer");
        jPanel15.add(E_tätonummer, new AbsoluteConstraints(620, 60, 140, -1));
        
        jLabel27.setFont(new Font("Dialog", 0, 12));
        jLabel27.setText("Chipnummer:");
        jPanel15.add(jLabel27, new AbsoluteConstraints(10, 100, -1, -1));
        
        E_chip.setEditable(false);
        E_chip.setToolTipText("Chipnummer ");
        jPanel15.add(E_chip, new AbsoluteConstraints(100, 100, 140, -1));
        
        jLabel28.setFont(new Font("Dialog", 0, 12));
        jLabel28.setText("Wurftag:");
        jPanel15.add(jLabel28, new AbsoluteConstraints(310, 100, -1, -1));
        
        E_wurftag.setEditable(false);
        E_wurftag.setHorizontalAlignment(SwingConstants.CENTER);
        E_wurftag.setToolTipText("Datum ");
        jPanel15.add(E_wurftag, new AbsoluteConstraints(370, 100, 140, -1));
        
        CB_geschlecht.setToolTipText("Geschlecht ");
        jPanel15.add(CB_geschlecht, new AbsoluteConstraints(620, 100, 140, -1));
        
        jLabel29.setFont(new Font("Dialog", 0, 12));
        jLabel29.setText("Geschlecht:");
        jPanel15.add(jLabel29, new AbsoluteConstraints(540, 100, -1, -1));
        
        jPanel15.add(jLabel30, new AbsoluteConstraints(530, 100, -1, 40));
        
        jPanel15.add(jLabel31, new AbsoluteConstraints(0, 80, -1, 140));
        
        jLabel32.setFont(new Font("Dialog", 0, 12));
        jLabel32.setText("Name:");
        jPanel15.add(jLabel32, new AbsoluteConstraints(50, 60, -1, -1));
        
        E_name.setEditable(false);
        E_name.setToolTipText("Name");
        jPanel15.add(E_name, new AbsoluteConstraints(100, 60, 140, -1));
        
        jButton1.setText("Hund auswählen");
        jButton1.setToolTipText("Hund auswählen");
        // Opens the dog chooser; the chosen dog comes back through Datas.
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        
        jPanel15.add(jButton1, new AbsoluteConstraints(93, 20, 150, 30));
        
        jPanel2.add(jPanel15, BorderLayout.NORTH);
        
        jTabbedPane1.addTab("Hundedaten", jPanel2);
        
        jPanel6.setLayout(new AbsoluteLayout());
        
        L_search1.setFont(new Font("Dialog", 0, 12));
        L_search1.setText("Suchen nach:");
        jPanel6.add(L_search1, new AbsoluteConstraints(10, 10, -1, -1));
        
        CB_colname.setFont(new Font("Dialog", 0, 12));
        jPanel6.add(CB_colname, new AbsoluteConstraints(90, 10, 210, 20));
        
        // Pressing Enter in the search text starts the same search as the B_suchen button.
        E_search.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                E_searchActionPerformed(evt);
            }
        });
        
        jPanel6.add(E_search, new AbsoluteConstraints(90, 50, 210, -1));
        
        l_type.setLayout(new AbsoluteLayout());
        
        l_type.setBorder(new TitledBorder(new EtchedBorder(), "Filter", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12)));
        RB_like.setFont(new Font("Dialog", 0, 12));
        RB_like.setText("Enthält");
        RB_like.setSelected(true);
        buttonGroup1.add(RB_like);
        l_type.add(RB_like, new AbsoluteConstraints(6, 22, 108, 21));
        
        RB_soundex.setFont(new Font("Dialog", 0, 12));
        RB_soundex.setText("Unscharf");
        buttonGroup1.add(RB_soundex);
        l_type.add(RB_soundex, new AbsoluteConstraints(6, 43, 108, 21));
        
        jPanel6.add(l_type, new AbsoluteConstraints(340, 50, 120, 70));
        
        B_suchen.setFont(new Font("Dialog", 0, 12));
        B_suchen.setText("Suche Starten");
        B_suchen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                B_suchenActionPerformed(evt);
            }
        });
        
        jPanel6.add(B_suchen, new AbsoluteConstraints(470, 60, -1, -1));
        
        B_opengebcal2.setIcon(new ImageIcon(getClass().getResource("/icon-calendar.gif")));
        B_opengebcal2.setToolTipText("Kalender öffnen");
        // The calendar button for the search tab writes the chosen date into the search text
        // rather than into a record field.
        B_opengebcal2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                B_opengebcal2ActionPerformed(evt);
            }
        });
        
        jPanel6.add(B_opengebcal2, new AbsoluteConstraints(300, 50, 30, 20));
        
        jTabbedPane1.addTab("Suche", jPanel6);
        
        jPanel5.add(jTabbedPane1, BorderLayout.NORTH);
        
        jPanel1.setLayout(new BorderLayout());
        
        jPanel1.setPreferredSize(new Dimension(850, 870));
        jPanel8.setLayout(new BorderLayout());
        
        jPanel8.setPreferredSize(new Dimension(200, 300));
        jPanel10.setLayout(new BorderLayout());
        
        jPanel10.setPreferredSize(new Dimension(200, 100));
        // The four placeholder rows and captions are only the initial model; canEdit being all
        // false stops users from editing cells in place, so changes go through the edit fields and
        // the save button.
        TB_impfungen.setModel(new DefaultTableModel(
                new Object [][] {
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        },
        new String [] {
            "Name", "Behandlung am", "nächste Behandlung", "Typ"
        }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false, false, false
            };
            
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        }
        );
        jScrollPane4.setViewportView(TB_impfungen);
        
        jPanel10.add(jScrollPane4, BorderLayout.CENTER);
        
        jScrollPane1.setViewportView(jPanel10);
        
        jPanel8.add(jScrollPane1, BorderLayout.CENTER);
        
        jPanel1.add(jPanel8, BorderLayout.CENTER);
        
        jPanel11.setLayout(new BorderLayout());
        
        jPanel11.setMinimumSize(new Dimension(660, 280));
        jPanel7.setLayout(new AbsoluteLayout());
        
        jPanel7.setPreferredSize(new Dimension(630, 140));
        jPanel7.setMinimumSize(new Dimension(400, 230));
        CB_charge.setFont(new Font("Dialog", 0, 12));
        CB_charge.setToolTipText("Charge Nr ");
        // The explicit focus chain runs CB_typ, CB_charge, CB_arzt, E_datumam, E_datumnächste and
        // back to CB_typ, a closed loop of five controls.
        CB_charge.setNextFocusableComponent(CB_arzt);
        jPanel7.add(CB_charge, new AbsoluteConstraints(100, 110, 150, -1));
        
        jButton9.setText("...");
        jButton9.setToolTipText("Arzt bearbeiten");
        jButton9.setPreferredSize(new Dimension(30, 26));
        jButton9.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });
        
        jPanel7.add(jButton9, new AbsoluteConstraints(490, 110, -1, -1));
        
        B_opengebcal1.setIcon(new ImageIcon(getClass().getResource("/icon-calendar.gif")));
        B_opengebcal1.setToolTipText("Kalender öffnen");
        B_opengebcal1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                B_opengebcal1ActionPerformed(evt);
            }
        });
        
        jPanel7.add(B_opengebcal1, new AbsoluteConstraints(250, 30, 30, 20));
        
        jLabel9.setFont(new Font("Dialog", 0, 12));
        jLabel9.setText("Arzt:");
        jPanel7.add(jLabel9, new AbsoluteConstraints(300, 110, -1, -1));
        
        B_opengebcal.setIcon(new ImageIcon(getClass().getResource("/icon-calendar.gif")));
        B_opengebcal.setToolTipText("Kalender öffnen");
        B_opengebcal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                B_opengebcalActionPerformed(evt);
            }
        });
        
        jPanel7.add(B_opengebcal, new AbsoluteConstraints(570, 30, 30, 20));
        
        jLabel17.setFont(new Font("Dialog", 0, 12));
        jLabel17.setText("Typ :");
        jPanel7.add(jLabel17, new AbsoluteConstraints(70, 70, -1, -1));
        
        jLabel21.setFont(new Font("Dialog", 0, 12));
        jLabel21.setText("Nächste Behandlung:");
        jPanel7.add(jLabel21, new AbsoluteConstraints(290, 30, 120, 20));
        
        jLabel22.setFont(new Font("Dialog", 0, 12));
        jLabel22.setText("Behandlung am:");
        jPanel7.add(jLabel22, new AbsoluteConstraints(0, 30, 100, 20));
        
        jLabel23.setFont(new Font("Dialog", 0, 12));
        jLabel23.setText("Charge Nr.:");
        jPanel7.add(jLabel23, new AbsoluteConstraints(30, 110, -1, -1));
        
        CB_typ.setFont(new Font("Dialog", 0, 12));
        CB_typ.setToolTipText("Typ der Behandlung");
        CB_typ.setNextFocusableComponent(CB_charge);
        jPanel7.add(CB_typ, new AbsoluteConstraints(100, 70, 390, -1));
        
        // Both date fields are read-only; their text comes from the calendar buttons beside them
        // or from a loaded record.
        E_datumam.setEditable(false);
        E_datumam.setToolTipText("Behandlung am:");
        E_datumam.setNextFocusableComponent(E_datumnächste);
        jPanel7.add(E_datumam, new AbsoluteConstraints(100, 30, 150, 20));
        
        E_datumnächste.setEditable(false);
        E_datumnächste.setToolTipText("nächste Behandlung");
        E_datumnächste.setNextFocusableComponent(CB_typ);
        jPanel7.add(E_datumnächste, new AbsoluteConstraints(420, 30, 150, -1));
        
        jPanel7.add(jLabel1, new AbsoluteConstraints(730, 170, -1, 80));
        
        CB_arzt.setFont(new Font("Dialog", 0, 12));
        CB_arzt.setToolTipText("Arzt der die Behandlung durchgeführt hat");
        CB_arzt.setNextFocusableComponent(E_datumam);
        jPanel7.add(CB_arzt, new AbsoluteConstraints(340, 110, 150, -1));
        
        jButton10.setText("...");
        jButton10.setToolTipText("Charge Nr bearbeiten");
        jButton10.setPreferredSize(new Dimension(30, 26));
        jButton10.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton10ActionPerformed(evt);
            }
        });
        
        jPanel7.add(jButton10, new AbsoluteConstraints(250, 110, -1, -1));
        
        jPanel7.add(jLabel2, new AbsoluteConstraints(730, 190, -1, 50));
        
        jPanel7.add(jPanel9, new AbsoluteConstraints(760, 190, -1, 50));
        
        jButton11.setText("...");
        jButton11.setToolTipText("Typ der Behandlung bearbeiten");
        jButton11.setPreferredSize(new Dimension(30, 26));
        jButton11.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton11ActionPerformed(evt);
            }
        });
        
        jPanel7.add(jButton11, new AbsoluteConstraints(490, 70, -1, -1));
        
        jPanel12.add(jPanel7);
        
        jPanel11.add(jPanel12, BorderLayout.CENTER);
        
        jPanel13.setLayout(new AbsoluteLayout());
        
        jPanel13.setPreferredSize(new Dimension(250, 160));
        jPanel13.setMinimumSize(new Dimension(250, 160));
        jButton6.setFont(new Font("Dialog", 0, 12));
        jButton6.setIcon(new ImageIcon(getClass().getResource("/Print24.gif")));
        jButton6.setToolTipText("Drucken");
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        
        jPanel13.add(jButton6, new AbsoluteConstraints(10, 50, 110, 30));
        
        B_speichern.setFont(new Font("Dialog", 0, 12));
        B_speichern.setIcon(new ImageIcon(getClass().getResource("/bilder/speichern.gif")));
        B_speichern.setToolTipText("Speichern");
        B_speichern.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                B_speichernActionPerformed(evt);
            }
        });
        
        jPanel13.add(B_speichern, new AbsoluteConstraints(10, 90, 110, 30));
        
        B_löschen.setIcon(new ImageIcon(getClass().getResource("/bilder/Delete.gif")));
        B_löschen.setToolTipText("Löschen");
        B_löschen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                B_löschenActionPerformed(evt);
            }
        });
        
        jPanel13.add(B_löschen, new AbsoluteConstraints(10, 130, 110, 30));
        
        B_abbruch1.setIcon(new ImageIcon(getClass().getResource("/bilder/Stop24.gif")));
        B_abbruch1.setToolTipText("Abbruch");
        B_abbruch1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                B_abbruch1ActionPerformed(evt);
            }
        });
        
        jPanel13.add(B_abbruch1, new AbsoluteConstraints(130, 50, 110, 30));
        
        B_ok1.setFont(new Font("Dialog", 0, 12));
        B_ok1.setText("OK");
        B_ok1.setIcon(new ImageIcon(getClass().getResource("/bilder/TipOfTheDay24.gif")));
        B_ok1.setToolTipText("Bestätigen");
        B_ok1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                B_ok1ActionPerformed(evt);
            }
        });
        
        jPanel13.add(B_ok1, new AbsoluteConstraints(130, 90, 110, 30));
        
        B_neu1.setFont(new Font("Dialog", 0, 12));
        B_neu1.setText("Neu");
        B_neu1.setIcon(new ImageIcon(getClass().getResource("/bilder/New24.gif")));
        B_neu1.setToolTipText("Neuer Datensatz");
        B_neu1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                B_neu1ActionPerformed(evt);
            }
        });
        
        jPanel13.add(B_neu1, new AbsoluteConstraints(130, 130, 110, 30));
        
        jButton39.setText("  Per Mail");
        jButton39.setIcon(new ImageIcon(getClass().getResource("/email_klein.gif")));
        jButton39.setToolTipText("per Mail senden");
        jButton39.setMargin(new Insets(2, 4, 2, 4));
        jButton39.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton39ActionPerformed(evt);
            }
        });
        
        jPanel13.add(jButton39, new AbsoluteConstraints(10, 10, 110, 30));
        
        jPanel11.add(jPanel13, BorderLayout.EAST);
        
        jPanel11.add(jPanel14, BorderLayout.SOUTH);
        
        jPanel1.add(jPanel11, BorderLayout.NORTH);
        
        jPanel5.add(jPanel1, BorderLayout.CENTER);
        
        jScrollPane2.setViewportView(jPanel5);
        
        jPanel4.add(jScrollPane2, BorderLayout.CENTER);
        
        getContentPane().add(jPanel4, BorderLayout.CENTER);
        
        pack();
    }
    
    /**
     * Opens the apotheke dialog with this window as target; CD_typ reads the same apotheke table,
     * so CB_typ shows its changes after the next updateDLG.
     */
    private void jButton11ActionPerformed(ActionEvent evt) {
        manager.openDialogToSend("Kita.Kitadb.dialoge.Hunde.apotheke",this);
    }
    
    private void jButton1ActionPerformed(ActionEvent evt) {
        // Es ist eine Auswahl aus dem Zuchtbestand und der Nachzucht vorzunehmen.
        String[] optionen={"Ja","Nein"};
        int n=JOptionPane.showOptionDialog(null,"Wollen Sie den Hund aus dem Zuchtbestand auswählen? Wenn Sie hier Nein wählen können Sie ihren Hund aus der Nachzucht auswählen."
        ,"Ja/Nein",JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE,null,optionen,optionen[0]);
        if(n==JOptionPane.YES_OPTION){
            // Both choosers receive this window as target; the selected dog is delivered back
            // through Datas with typ Bestand or nachzucht.
            manager.openDialogToSend("Kita.Kitadb.dialoge.Hunde.hundebestand",this);
        }else if(n==JOptionPane.NO_OPTION){
            manager.openDialogToSend("Kita.Kitadb.dialoge.Hunde.nachzucht",this);
        }
    }
    
    /**
     * Prepares a mail whose attachment is the einzelimpfung report built from the current table
     * contents into a PDF under the base directory's tempreport folder; subject and message text
     * are set on the returned module afterwards.
     */
    private void jButton39ActionPerformed(ActionEvent evt) {
        print p=new print(manager.mainframe);
        MailSendModul msm=MailSendModul.prepareEMail(p,"/Kita/reportvorlagen/einzelimpfung.xml",kitamain.basedir+"/tempreport/druck.pdf",TB_impfungen,manager);
        msm.setMessage("\n  siehe Anhang ...");
        msm.setSubject("Impfungen");
    }
    
    private void B_opengebcal2ActionPerformed(ActionEvent evt) {
        // Reads the selected date as soon as show() returns and joins day, month and year with
        // dots in that order.
        calendarDLG cdl=new calendarDLG(null, true);
        manager.windowmanager.centerFrame(cdl);
        cdl.show();
        E_search.setText(cdl.getSelectedDatum().getTag()+"."+cdl.getSelectedDatum().getMonat()+"."+cdl.getSelectedDatum().getJahr());
    }
    
    
    /**
     * Prints the table's current rows, so a search filter in effect also limits what is printed.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {
        print p=new print(manager.mainframe);
        p.showReport(TB_impfungen,"/Kita/reportvorlagen/impfung.xml");
    }
    
    private void E_searchActionPerformed(ActionEvent evt) {
        suchen();
    }
    
    private void B_suchenActionPerformed(ActionEvent evt) {
        suchen();
    }
    
    private void B_neu1ActionPerformed(ActionEvent evt) {
        // Switches the next save to an INSERT and clears the text fields; the combo selections are
        // kept and are saved with the new record unless changed.
        isnew=true;
        E_name.setText("");
        E_zuchtbuchnummer.setText("");
        E_tätonummer.setText("");
        E_chip.setText("");
        E_wurftag.setText("");
        E_datumam.setText("");
        E_datumnächste.setText("");
    }
    
    /**
     * OK saves nothing; it hides the frame exactly like the cancel button and ESCAPE.
     */
    private void B_ok1ActionPerformed(ActionEvent evt) {
        this.setVisible(false);
    }
    
    private void B_abbruch1ActionPerformed(ActionEvent evt) {
        this.setVisible(false);
    }
    
    
    private void B_löschenActionPerformed(ActionEvent evt) {
        // getSelectedRow returns -1 when no row is selected, so the user is warned and nothing is
        // deleted.
        if(TB_impfungen.getSelectedRow()==-1){
            JOptionPane.showMessageDialog(this,"Sie haben keinen Datensatz ausgewählt.","ACHTUNG",JOptionPane.ERROR_MESSAGE);
            return;
        }
        int m=JOptionPane.showConfirmDialog(this,"Wollen Sie diesen Datensatz wirklich Löschen ","ACHTUNG",JOptionPane.OK_CANCEL_OPTION);
        if(m==JOptionPane.OK_OPTION){
            // The record is deleted by the key of the selected row, the impfnr that TD_impfungen
            // holds for it, and the manager is then asked to update all windows.
            sql.newQuery("DELETE FROM impfungen WHERE impfnr="+TD_impfungen.getKey(TB_impfungen.getSelectedRow()),false);
            connection.execSQL(sql);
            manager.updateAll();        }
    }
    private void B_speichernActionPerformed(ActionEvent evt) {
        // A fresh local builder is used, so this statement does not share state with the field sql
        // used by the load and delete paths.
        sqlConstructor sql=new sqlConstructor();
        // isnew is true at start, after Neu, and until a save inserts; selecting a row sets it
        // false, so the choice here follows the last of those actions.
        if(isnew){
            sql.prepInsert("impfungen");
            sql.addValues("hundename",sql.dbString(E_name.getText()));
            sql.addValues("zuchtbuchnr",sql.dbString(E_zuchtbuchnummer.getText()));
            sql.addValues("tätonummer",sql.dbString(E_tätonummer.getText()));
            sql.addValues("chip",sql.dbString(E_chip.getText()));
            sql.addValues("wurftag",sql.dbString(E_wurftag.getText()));
            // Combo values are stored as the selected item text; a combo with no selection passes
            // null to dbString.
            sql.addValues("geschlechtnr",sql.dbString((String)CB_geschlecht.getSelectedItem()));
            sql.addValues("typnr",sql.dbString((String)CB_typ.getSelectedItem()));
            sql.addValues("arztnr",sql.dbString((String)CB_arzt.getSelectedItem()));
            sql.addValues("chargenr",sql.dbString((String)CB_charge.getSelectedItem()));
            sql.addValues("geimpftam",sql.dbString(E_datumam.getText()));
            sql.addValues("nächsteimpfung",sql.dbString(E_datumnächste.getText()));
            sql.endInsert();
            connection.execSQL(sql);
            // The new row's generated id becomes aktuelleimnr and isnew is cleared, so pressing
            // save again updates this same row instead of inserting a duplicate.
            aktuelleimnr=""+connection.getLastId();
            isnew=false;
        }else{
            sql.prepUpdate("impfungen");
            sql.addValuesUpdate("hundename",sql.dbString(E_name.getText()));
            sql.addValuesUpdate("zuchtbuchnr",sql.dbString(E_zuchtbuchnummer.getText()));
            sql.addValuesUpdate("tätonummer",sql.dbString(E_tätonummer.getText()));
            sql.addValuesUpdate("chip",sql.dbString(E_chip.getText()));
            sql.addValuesUpdate("wurftag",sql.dbString(E_wurftag.getText()));
            sql.addValuesUpdate("geschlechtnr",sql.dbString((String)CB_geschlecht.getSelectedItem()));
            sql.addValuesUpdate("typnr",sql.dbString((String)CB_typ.getSelectedItem()));
            sql.addValuesUpdate("arztnr",sql.dbString((String)CB_arzt.getSelectedItem()));
            sql.addValuesUpdate("chargenr",sql.dbString((String)CB_charge.getSelectedItem()));
            sql.addValuesUpdate("geimpftam",sql.dbString(E_datumam.getText()));
            sql.addValuesUpdate("nächsteimpfung",sql.dbString(E_datumnächste.getText()));
            // The UPDATE targets aktuelleimnr, which starts as "0" and otherwise holds the last
            // selected, loaded or inserted impfnr.
            sql.endUpdate("impfnr="+aktuelleimnr);
            connection.execSQL(sql);
        }
        // After either branch the manager refreshes all windows, which is how this window's table
        // shows the saved change.
        manager.updateAll();      }
    
    private void B_opengebcalActionPerformed(ActionEvent evt) {
        calendarDLG cdl=new calendarDLG(null, true);
        manager.windowmanager.centerFrame(cdl);
        cdl.show();
        // The selected calendar date becomes the next treatment date, joined as day.month.year.
        E_datumnächste.setText(cdl.getSelectedDatum().getTag()+"."+cdl.getSelectedDatum().getMonat()+"."+cdl.getSelectedDatum().getJahr());
    }
    
    private void B_opengebcal1ActionPerformed(ActionEvent evt) {
        calendarDLG cdl=new calendarDLG(null, true);
        manager.windowmanager.centerFrame(cdl);        cdl.show();
        // The selected calendar date becomes the treatment date, in the same day.month.year form.
        E_datumam.setText(cdl.getSelectedDatum().getTag()+"."+cdl.getSelectedDatum().getMonat()+"."+cdl.getSelectedDatum().getJahr());
    }
    
    private void jButton9ActionPerformed(ActionEvent evt) {
        // Opens the doctors dialog; CD_arzt reads the ärzte table that feeds CB_arzt.
        manager.openDialogToSend("Kita.Kitadb.dialoge.Hunde.Aerzte",this);
    }
    
    private void jButton10ActionPerformed(ActionEvent evt) {
        // Asks the manager for a list editor on the charge table, the same table CD_charge reads
        // for CB_charge.
        manager.newListe("charge","ChargeNr Editor");
    }
    
    // Variables declaration
    private JButton B_abbruch1;
    private JButton B_löschen;
    private JButton B_neu1;
    private JButton B_ok1;
    private JButton B_opengebcal;
    private JButton B_opengebcal1;
    private JButton B_opengebcal2;
    private JButton B_speichern;
    private JButton B_suchen;
    private JComboBox CB_arzt;
    private JComboBox CB_charge;
    private JComboBox CB_colname;
    private JComboBox CB_geschlecht;
    private JComboBox CB_typ;
    private JTextField E_chip;
    private JTextField E_datumam;
    private JTextField E_datumnächste;
    private JTextField E_name;
    private JTextField E_search;
    private JTextField E_tätonummer;
    private JTextField E_wurftag;
    private JTextField E_zuchtbuchnummer;
    private JLabel L_search1;
    private JRadioButton RB_like;
    private JRadioButton RB_soundex;
    private JTable TB_impfungen;
    private ButtonGroup buttonGroup1;
    private JButton jButton1;
    private JButton jButton10;
    private JButton jButton11;
    private JButton jButton39;
    private JButton jButton6;
    private JButton jButton9;
    private JLabel jLabel1;
    private JLabel jLabel17;
    private JLabel jLabel2;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel3;
    private JLabel jLabel30;
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JLabel jLabel4;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel12;
    private JPanel jPanel13;
    private JPanel jPanel14;
    private JPanel jPanel15;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane4;
    private JTabbedPane jTabbedPane1;
    private JPanel l_type;
    // End of variables declaration
    
    //-------------------------- Methoden des Interfaces comInterf.class -----------------------------------------------
    
    // Bekommt den Namen der Gruppe auf die sich diese Komponente bezieht.
    public String getGroup(){
        // Fixed group name reported to the window manager for this window.
        return "Zucht";
    }
    // Bekommt einen Integerwert mitgeteilt bei dem es sich um den Index  der Komponente in der Hashmap des windowmanagers handelt.
    public int getIndex(){
        return index;
    }
    
    // Bekommt die gesetzten Zugriffsrechte angelegt
    public void setAcces(boolean read,boolean write,boolean delete){
        // Only the write and delete flags take effect here: they enable or disable the save and
        // delete buttons, while the read flag changes nothing.
        B_speichern.setEnabled(write);
        B_löschen.setEnabled(delete);
    }
    // generische Verbindung dbcon für  zur Verwendung für komplizierte Statements
    public void setDBConnection(sqlControl dbcon){
        // The connection must be stored before the combo sources and the table data are created,
        // since each of them is given it.
        connection=dbcon;
        // Each combo source is bound to one table; updateDLG fills only the doctor, type and
        // charge combos from theirs, and CB_geschlecht gets its items only through
        // selectComboBoxItem.
        CD_arzt=new comboData("ärzte",connection);
        CD_abteilung=new comboData("rassen",connection);
        CD_rasse=new comborasse("kaninchenrassen",connection);
        CD_rasse1=new comborasse("kaninchenrassen",connection);
        CD_typ=new comboapo("apotheke",connection);
        CD_charge=new comboData("charge",connection);
        CD_geschlecht=new comboData("geschlecht",connection);
        CD_zuchtverein=new comboData("zuchtverein",connection);
        CD_zuechter=new comboData("züchter",connection);
        
        // The table data binds TB_impfungen to the connection; its key column is impfnr, and
        // getKey(row) is used elsewhere as that row's impfnr.
        TD_impfungen=new tableData(TB_impfungen,connection);
        TD_impfungen.setKey("impfnr");
        // Default query with no filter; suchen replaces it with a filtered one, and updateDLG()
        // below runs it for the first time.
        TD_impfungen.setQuery("select impfnr,hundename,geimpftam,nächsteimpfung,typnr from impfungen  order by hundename,geimpftam,nächsteimpfung,typnr");
        updateDLG();
    }
    // setzen des Indexes
    public void setIndex(int ind){
        index=ind;
    }
    // Bekommt eine Referenz auf die aufrufende Instanz des workSpaceControlers
    public void setManager(workSpaceControler wkspcl){
        manager=wkspcl;
    }
    // Führt ein Update anhand des übergebenen Schlüssels(Auswahl/suche/iD)kann default sein String
    public void updateDLG(String schlüssel){
        inupdate=true;
        // The key is stored before the query, so a later save updates this record even when no row
        // matches it.
        aktuelleimnr=schlüssel;
        // Loads the full treatment row by impfnr; only a first result row is read, and with no
        // match the fields keep their previous contents.
        sql.newQuery("select * from impfungen A where impfnr="+aktuelleimnr,true);
        connection.execSQL(sql);
        if(connection.cursorNext()){
            E_name.setText(connection.getResult("hundename"));
            E_zuchtbuchnummer.setText(connection.getResult("zuchtbuchnr"));
            E_tätonummer.setText(connection.getResult("tätonummer"));
            E_chip.setText(connection.getResult("chip"));
            // selectComboBoxItem appends a stored value that the combo does not list yet, so a
            // loaded record always shows its own value.
            selectComboBoxItem(CB_geschlecht,connection.getResult("geschlechtnr"));
            E_wurftag.setText(connection.getResult("wurftag"));
            E_datumam.setText(connection.getResult("geimpftam"));
            E_datumnächste.setText(connection.getResult("nächsteimpfung"));
            selectComboBoxItem(CB_arzt,connection.getResult("arztnr"));
            selectComboBoxItem(CB_typ,connection.getResult("typnr"));
            selectComboBoxItem(CB_charge,connection.getResult("chargenr"));
            inupdate=false;
            // A stored birth date whose text is exactly 1.1.0 is shown as an empty field instead.
            if("1.1.0".equals(E_wurftag.getText())){
                E_wurftag.setText("");
            }
        }
    }
    public void setSender(comInterf send){
        // Stores the sending component passed in through the interface.
        sender=send;
    }
    
    
    //------------------------- ende interface comInterf.class-------------------------------------------------------------------------------------------
    public void codeSelected(){
        // Selection events can arrive when no row is selected; those are ignored so the fields
        // keep the last loaded record.
        if(TB_impfungen.getSelectedRowCount()!=0){
            aktuelleimnr=TD_impfungen.getKey(TB_impfungen.getSelectedRow());
            // A selected record is treated as existing, so the next save issues an UPDATE on its
            // impfnr instead of an INSERT.
            isnew=false;
            updateDLG(aktuelleimnr);
        }
    }
    
    public void updateDLG(){
        inupdate=true;
        // Single selection keeps getSelectedRow meaningful for loading, deleting and saving one
        // record at a time.
        TB_impfungen.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TD_impfungen.update();
        
        
        // For each combo the source is bound to its combo, reloaded from its table and then
        // written into the combo, in that order.
        CD_arzt.setDataChannge(CB_arzt);
        CD_arzt.updateData();
        CD_arzt.writeToCombo(CB_arzt);
        CD_typ.setDataChannge(CB_typ);
        CD_typ.updateData();
        CD_typ.writeToCombo(CB_typ);
        CD_charge.setDataChannge(CB_charge);
        CD_charge.updateData();
        CD_charge.writeToCombo(CB_charge);
        
        inupdate=false;
        
    }
    
    /**
     * Chooses INSERT (true) or UPDATE (false) in the save handler; set true by Neu, false by row
     * selection and after a successful insert.
     */
    private boolean isnew=true;
    private boolean isNew=true;
    /**
     * Table data behind TB_impfungen, created in setDBConnection; suchen replaces its query and
     * updateDLG() reruns it.
     */
    private tableData TD_impfungen;
    private comboData CD_geschlecht;
    private comboData CD_zuechter;
    private comboData CD_zuchtverein;
    private comboData CD_arzt;
    private comboapo CD_typ;
    private comboData CD_charge;
    
    /**
     * Search constructor set up in the constructor; suchen resets and refills its WHERE part on
     * each search.
     */
    private searchConstructor search;
    
    
    private comboData CD_abteilung;
    private comborasse CD_rasse;
    private comborasse CD_rasse1;
    
    /**
     * Raised while fields are filled programmatically in the updateDLG methods and Datas, and
     * lowered again after loading.
     */
    private boolean inupdate=false;
    
    
    
    /**
     * Receives a dog picked in another dialog: typ names the source, compared case-insensitively
     * with Bestand and nachzucht, and datas is the hundenr; any other typ leaves the fields
     * unchanged.
     */
    public void Datas(String typ, String datas){
        this.toFront();
        inupdate=true;
        this.toFront();
        if(typ.compareToIgnoreCase("Bestand")==0){
            // Both branches read from hundebestand by hundenr; the Bestand branch lists its
            // columns, while the nachzucht branch uses select *, and only name, stud book, tattoo,
            // chip, sex and birth date are copied.
            sql.newQuery("select A.körung,A.sch,A.hundename,A.rassennr,A.zuchtbuchnr,A.tätonummer,A.chip,A.kaufam,A.wurftag,A.haarnr,A.augennr,A.geschlechtnr,A.agröße,A.agewicht,A.wesennr,A.zuchtnr,A.gebrauchnr,A.fellnr,A.hdnr,A.ztmam,A.trachtvon,A.trachtbis,A.ztmbis,A.regnr,A.fcireg,A.zuchtart,A.zuchtempfehlungen,A.prüfungen,A.wesensbericht,A.zuchtbericht,A.bemerkungen,A.tier,A.zunr,A.zünr,A.Foto,A.fest from hundebestand A where hundenr="+datas,true);
            connection.execSQL(sql);
            if(connection.cursorNext()){
                E_name.setText(connection.getResult("hundename"));
                E_zuchtbuchnummer.setText(connection.getResult("zuchtbuchnr"));
                E_tätonummer.setText(connection.getResult("tätonummer"));
                E_chip.setText(connection.getResult("chip"));
                selectComboBoxItem(CB_geschlecht,connection.getResult("geschlechtnr"));
                
                // The birth date is parsed with Datum in format 2 and written back as format 1,
                // unlike updateDLG, which shows the stored text unchanged.
                E_wurftag.setText(new Datum().parse(connection.getResult("wurftag"),2).toString(1));
                
                inupdate=false;
            }
        }
        if(typ.compareToIgnoreCase("nachzucht")==0){
            sql.newQuery("select * from hundebestand A where hundenr="+datas,true);
            connection.execSQL(sql);
            if(connection.cursorNext()){
                E_name.setText(connection.getResult("hundename"));
                E_zuchtbuchnummer.setText(connection.getResult("zuchtbuchnr"));
                E_tätonummer.setText(connection.getResult("tätonummer"));
                E_chip.setText(connection.getResult("chip"));
                selectComboBoxItem(CB_geschlecht,connection.getResult("geschlechtnr"));
                
                E_wurftag.setText(new Datum().parse(connection.getResult("wurftag"),2).toString(1));                inupdate=false;
            }
        }
        
    }
    /**
     * Required by the interface; nothing needs to happen here when data is about to be received.
     */
    public void modtoRecive(){}
    
    //---------------Methoden für die Anzeige------------------------------------------
    private void selectComboBoxItem(JComboBox CB,String item){
        // Scans every entry and keeps the index of the last match; for entries a, b, a and item a,
        // found_at ends at 2.
        int found_at=-1;
        for(int i=0;i<CB.getItemCount();i++){
            String CB_item=(String)CB.getItemAt(i);
            // compareTo is exact and case-sensitive, so an item differing only in case is treated
            // as missing and gets appended.
            if(CB_item.compareTo(item)==0){
                found_at=i;
            }
        }
        // A missing item is appended and selected, e.g. item c with entries a, b, a lands at index
        // 3; with an empty combo the loop is skipped and the item is always added.
        if(found_at<0){
            CB.addItem(item);
            CB.setSelectedItem(item);
        }else{
            CB.setSelectedIndex(found_at);
        }
        
    }
    
    /**
     * impfnr of the record being edited, kept as text because it is concatenated into SQL; it
     * starts as "0" and is replaced by selection, loading or a successful insert.
     */
    private String aktuelleimnr="0";
}
