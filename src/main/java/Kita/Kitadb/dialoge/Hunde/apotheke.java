/*
 * Shows a pharmacy table of medicines (name, batch number and expiry date) in an internal frame,
 * with a form for editing one record and a search tab. The host must call setDBConnection before
 * the frame is used, since it creates the table and combo data objects and loads the first
 * listing. Selecting a table row loads that record into the form through codeSelected and
 * updateDLG(String). The save button then inserts or updates depending on isnew, and aktuelleaponr
 * holds the key of the record in the form. A caller can also use it as a picker: after
 * modtoRecive, a double click or OK sends the current key to the sender through Datas("apo", key)
 * and hides the frame.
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
import Kita.Kitadb.tools.print;
import Kita.Kitadb.tools.searchConstructor;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Internal frame that lists and edits pharmacy records. It also acts as a comInterf partner, so
 * another dialog can receive the chosen record key through setSender and Datas.
 */
public class apotheke extends JInternalFrame implements comInterf,dialogDispet,accesControl {

    private JButton B_abbruch1;
    private JButton B_löschen;
    private JButton B_neu1;
    private JButton B_ok1;
    private JButton B_opengebcal2;
    private JButton B_speichern;
    private JButton B_suchen;
    private JComboBox CB_charge;
    private JComboBox CB_colname;
    private JTextArea E_bemerkungen;
    private JTextField E_medikamente;
    private JTextField E_search;
    private JTextField E_verfallsdatum;
    private JLabel L_search1;
    private JRadioButton RB_like;
    private JRadioButton RB_soundex;
    private JTable TB_apotheke;
    private ButtonGroup bg_tier;
    private ButtonGroup buttonGroup1;
    private ButtonGroup buttonGroup2;
    private ButtonGroup buttonGroup3;
    private JButton jButton11;
    private JButton jButton39;
    private JButton jButton6;
    private JLabel jLabel1;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel12;
    private JPanel jPanel13;
    private JPanel jPanel14;
    private JPanel jPanel15;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane5;
    private JTabbedPane jTabbedPane1;
    private JPanel l_type;
    /**
     * Shared query builder for the single-record load in updateDLG(String) and for the delete
     * statement; saving builds its own local instance.
     */
    private sqlConstructor sql;
    /**
     * Database link handed in by setDBConnection; every query in this frame runs through it and
     * reads results from its cursor.
     */
    private sqlControl connection;
    /**
     * Position number stored by setIndex and returned by getIndex; this class itself never reads
     * it.
     */
    private int index;
    /**
     * Workspace controller set by setManager; used for the main frame, centering dialogs, opening
     * the batch list editor and updateAll after changes.
     */
    private workSpaceControler manager;
    /**
     * Partner dialog that receives the selected record key through Datas("apo", key); it stays
     * null until setSender is called.
     */
    private comInterf sender;
    private tableData codeUpdate;
    private tableCustom tc;

    /** Creates new form Apotheke */
    public apotheke() {
        // initComponents must run first, because every line below uses components it creates.
        initComponents();
        sql = new sqlConstructor();
        
        // Any change in the table selection loads the selected record into the form. TD_apotheke
        // only exists after setDBConnection, so rows must not be selectable before that call.
        TB_apotheke.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent evt) {
                codeSelected();
            }
        });
        CB_colname.setModel(new DefaultComboBoxModel());

        // Search columns map the SQL column names to their display labels. writeToCombo then fills
        // the column chooser used by suchen.
        search = new searchConstructor("   ");
        search.addToColTrans("A.medikamente", "Medikament");
        search.addToColTrans("A.verfallsdatum", "Verfallsdatum");
        search.addToColTrans("A.chargenr","Charge");


        search.writeToCombo(CB_colname);
        // Hides the frame rather than closing it. The descriptive properties are set on the
        // action, but only the ESC key is bound to it below, through the shared name "Action
        // Name".
        Action action = new AbstractAction("Action Name") {
            {
                putValue(Action.SHORT_DESCRIPTION, "Tool Tip Text");
                putValue(Action.LONG_DESCRIPTION, "Context-Sensitive Help Text");
                putValue(Action.SMALL_ICON, new ImageIcon("icon.gif"));
                putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_A));
                putValue(Action.ACCELERATOR_KEY,
                        KeyStroke.getKeyStroke("control F2"));
            }

            @Override
            public void actionPerformed(ActionEvent evt) {
                setEscapeseq();
            }
        };

        // ESC hides the frame
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), action.getValue(Action.NAME));
        // The action map entry must use the same name key as the input map entry above. Otherwise
        // ESC would find no action.
        getActionMap().put(action.getValue(Action.NAME), action);

    }

    /**
     * Hides the frame without disposing it, matching HIDE_ON_CLOSE, so the same instance and its
     * state are reused when it is shown again.
     */
    private void setEscapeseq() {
        setVisible(false);
    }

    /**
     * Rebuilds the WHERE clause from the chosen column, the search text and the filter mode, then
     * reloads the table. RB_like and RB_soundex share buttonGroup1 and RB_like starts selected, so
     * exactly one branch runs. newWhere resets the previous condition first. The ordering clause
     * matches the default query in setDBConnection, so results are sorted the same way as the
     * unfiltered list.
     */
    private void suchen() {
        if (RB_like.isSelected()) {
            search.newWhere("  ");
            
            search.addLike((String) CB_colname.getSelectedItem(), E_search.getText());
            search.addVerknuepfung("order by A.medikamente,A.chargenr,A.verfallsdatum ");
            
        }
        if (RB_soundex.isSelected()) {
           search.newWhere("  ");
 
           search.addSoundex((String) CB_colname.getSelectedItem(), E_search.getText());
           search.addVerknuepfung("order by A.medikamente,A.chargenr,A.verfallsdatum ");
           

        }
        // aponr is selected first because TD_apotheke uses it as the row key (setKey("aponr")),
        // which codeSelected and the delete button read back.
        TD_apotheke.setQuery("select aponr,A.medikamente,A.chargenr,A.verfallsdatum from apotheke A " + search.getWhere());
        TD_apotheke.update();
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        bg_tier = new ButtonGroup();
        buttonGroup1 = new ButtonGroup();
        buttonGroup2 = new ButtonGroup();
        buttonGroup3 = new ButtonGroup();
        jPanel5 = new JPanel();
        jScrollPane3 = new JScrollPane();
        jLabel1 = new JLabel();
        jPanel3 = new JPanel();
        jScrollPane5 = new JScrollPane();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        TB_apotheke = new JTable();
        jTabbedPane1 = new JTabbedPane();
        jPanel4 = new JPanel();
        jPanel7 = new JPanel();
        jPanel11 = new JPanel();
        jPanel14 = new JPanel();
        jScrollPane2 = new JScrollPane();
        E_bemerkungen = new JTextArea();
        jPanel15 = new JPanel();
        jLabel4 = new JLabel();
        jPanel12 = new JPanel();
        jLabel3 = new JLabel();
        E_medikamente = new JTextField();
        CB_charge = new JComboBox();
        jButton11 = new JButton();
        B_opengebcal2 = new JButton();
        E_verfallsdatum = new JTextField();
        jLabel24 = new JLabel();
        jLabel25 = new JLabel();
        jPanel13 = new JPanel();
        jPanel8 = new JPanel();
        jButton6 = new JButton();
        B_speichern = new JButton();
        B_löschen = new JButton();
        B_abbruch1 = new JButton();
        B_ok1 = new JButton();
        B_neu1 = new JButton();
        jButton39 = new JButton();
        jPanel9 = new JPanel();
        jPanel10 = new JPanel();
        jPanel6 = new JPanel();
        L_search1 = new JLabel();
        CB_colname = new JComboBox();
        E_search = new JTextField();
        l_type = new JPanel();
        RB_like = new JRadioButton();
        RB_soundex = new JRadioButton();
        B_suchen = new JButton();

        jPanel5.setLayout(new AbsoluteLayout());

        jPanel5.add(jScrollPane3, new AbsoluteConstraints(420, 50, 260, 80));

        jPanel5.add(jLabel1, new AbsoluteConstraints(730, 210, -1, 40));

        setClosable(true);
        setIconifiable(true);
        setResizable(true);
        setTitle("Apotheke");
        setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
        setMaximizable(true);
        jPanel3.setLayout(new BorderLayout());

        jPanel1.setLayout(new BorderLayout());

        jPanel1.setPreferredSize(new Dimension(630, 636));
        jPanel2.setLayout(new BorderLayout());

        TB_apotheke.setToolTipText("");
        // The placeholder model gives four empty rows and three headers until TD_apotheke replaces
        // the content on its first update.
        TB_apotheke.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null}
            },
            new String [] {
                "Medikament", "Charge", "Verfallsdatum"
            }
        ) {
            // Edit flags per column index (0 to 2), all false, so the table is read-only and edits
            // go through the form fields instead.
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        TB_apotheke.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TB_apothekeMouseClicked(evt);
            }
        });

        jScrollPane1.setViewportView(TB_apotheke);

        jPanel2.add(jScrollPane1, BorderLayout.CENTER);

        jPanel1.add(jPanel2, BorderLayout.CENTER);

        jTabbedPane1.setPreferredSize(new Dimension(644, 318));
        jPanel4.setLayout(new BorderLayout());

        jPanel7.setLayout(new BorderLayout());

        jPanel11.setLayout(new BorderLayout());

        jPanel14.setLayout(new BorderLayout());

        E_bemerkungen.setToolTipText("Bemerkungen");
        E_bemerkungen.setLineWrap(true);
        E_bemerkungen.setWrapStyleWord(true);
        jScrollPane2.setViewportView(E_bemerkungen);

        jPanel14.add(jScrollPane2, BorderLayout.CENTER);

        jPanel11.add(jPanel14, BorderLayout.CENTER);

        jLabel4.setFont(new Font("Dialog", 0, 12));
        jLabel4.setText("Bemerkung:");
        jPanel15.add(jLabel4);

        jPanel11.add(jPanel15, BorderLayout.WEST);

        jPanel7.add(jPanel11, BorderLayout.CENTER);

        jPanel12.setLayout(new AbsoluteLayout());

        jLabel3.setFont(new Font("Dialog", 0, 12));
        jLabel3.setText("Medikament:");
        jPanel12.add(jLabel3, new AbsoluteConstraints(20, 40, -1, -1));

        E_medikamente.setToolTipText("Medikament");
        // The focus chain runs medicine, then batch, then expiry date, and back to medicine.
        E_medikamente.setNextFocusableComponent(CB_charge);
        jPanel12.add(E_medikamente, new AbsoluteConstraints(110, 40, 180, -1));

        CB_charge.setFont(new Font("Dialog", 0, 12));
        CB_charge.setToolTipText("Charge Nr des Medikaments");
        CB_charge.setNextFocusableComponent(E_verfallsdatum);
        jPanel12.add(CB_charge, new AbsoluteConstraints(110, 70, 180, -1));

        jButton11.setText("...");
        jButton11.setToolTipText("Charge Nr bearbeiten");
        jButton11.setPreferredSize(new Dimension(30, 26));
        jButton11.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton11ActionPerformed(evt);
            }
        });

        jPanel12.add(jButton11, new AbsoluteConstraints(290, 70, -1, -1));

        B_opengebcal2.setIcon(new ImageIcon(getClass().getResource("/icon-calendar.gif")));
        B_opengebcal2.setToolTipText("Kalender öffnen");
        B_opengebcal2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_opengebcal2ActionPerformed(evt);
            }
        });

        jPanel12.add(B_opengebcal2, new AbsoluteConstraints(290, 100, 30, 20));

        // The expiry date is not typed in. It is filled by the calendar button, by
        // updateDLG(String), or cleared by B_neu1.
        E_verfallsdatum.setEditable(false);
        E_verfallsdatum.setHorizontalAlignment(JTextField.CENTER);
        E_verfallsdatum.setToolTipText("Verfallsdatum");
        E_verfallsdatum.setNextFocusableComponent(E_medikamente);
        jPanel12.add(E_verfallsdatum, new AbsoluteConstraints(110, 100, 180, 20));

        jLabel24.setFont(new Font("Dialog", 0, 12));
        jLabel24.setText("Verfallsdatum:");
        jPanel12.add(jLabel24, new AbsoluteConstraints(10, 100, 90, 20));

        jLabel25.setFont(new Font("Dialog", 0, 12));
        jLabel25.setText("Charge Nr.:");
        jPanel12.add(jLabel25, new AbsoluteConstraints(30, 70, -1, -1));

        jPanel12.add(jPanel13, new AbsoluteConstraints(300, 130, 30, -1));

        jPanel7.add(jPanel12, BorderLayout.WEST);

        jPanel4.add(jPanel7, BorderLayout.CENTER);

        jPanel8.setLayout(new AbsoluteLayout());

        jPanel8.setPreferredSize(new Dimension(130, 240));
        jButton6.setFont(new Font("Dialog", 0, 12));
        jButton6.setIcon(new ImageIcon(getClass().getResource("/Print24.gif")));
        jButton6.setToolTipText("Drucken");
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        jPanel8.add(jButton6, new AbsoluteConstraints(10, 40, 110, 30));

        B_speichern.setFont(new Font("Dialog", 0, 12));
        B_speichern.setIcon(new ImageIcon(getClass().getResource("/bilder/speichern.gif")));
        B_speichern.setToolTipText("Speichern");
        B_speichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_speichernActionPerformed(evt);
            }
        });

        jPanel8.add(B_speichern, new AbsoluteConstraints(10, 80, 110, 30));

        B_löschen.setIcon(new ImageIcon(getClass().getResource("/bilder/Delete.gif")));
        B_löschen.setToolTipText("Löschen");
        B_löschen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_löschenActionPerformed(evt);
            }
        });

        jPanel8.add(B_löschen, new AbsoluteConstraints(10, 120, 110, 30));

        B_abbruch1.setIcon(new ImageIcon(getClass().getResource("/bilder/Stop24.gif")));
        B_abbruch1.setToolTipText("Abbruch");
        B_abbruch1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_abbruch1ActionPerformed(evt);
            }
        });

        jPanel8.add(B_abbruch1, new AbsoluteConstraints(10, 160, 110, 30));

        B_ok1.setFont(new Font("Dialog", 0, 12));
        B_ok1.setText("OK");
        B_ok1.setIcon(new ImageIcon(getClass().getResource("/bilder/TipOfTheDay24.gif")));
        B_ok1.setToolTipText("Bestätigen");
        B_ok1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_ok1ActionPerformed(evt);
            }
        });

        jPanel8.add(B_ok1, new AbsoluteConstraints(10, 200, 110, 30));

        B_neu1.setFont(new Font("Dialog", 0, 12));
        B_neu1.setText("Neu");
        B_neu1.setIcon(new ImageIcon(getClass().getResource("/bilder/New24.gif")));
        B_neu1.setToolTipText("Neuer Datensatz");
        B_neu1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_neu1ActionPerformed(evt);
            }
        });

        jPanel8.add(B_neu1, new AbsoluteConstraints(10, 240, 110, 30));

        jButton39.setText("  Per Mail");
        jButton39.setIcon(new ImageIcon(getClass().getResource("/email_klein.gif")));
        jButton39.setToolTipText("per Mail senden");
        jButton39.setMargin(new Insets(2, 4, 2, 4));
        jButton39.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton39ActionPerformed(evt);
            }
        });

        jPanel8.add(jButton39, new AbsoluteConstraints(10, 0, 110, 30));

        jPanel4.add(jPanel8, BorderLayout.EAST);

        jPanel4.add(jPanel9, BorderLayout.NORTH);

        jPanel4.add(jPanel10, BorderLayout.SOUTH);

        // Tab 0 is the edit form; TB_apothekeMouseClicked switches to it on a double click outside
        // transmit mode.
        jTabbedPane1.addTab("Apotheke", jPanel4);

        jPanel6.setLayout(new AbsoluteLayout());

        L_search1.setFont(new Font("Dialog", 0, 12));
        L_search1.setText("Suchen nach:");
        jPanel6.add(L_search1, new AbsoluteConstraints(10, 10, -1, -1));

        CB_colname.setFont(new Font("Dialog", 0, 12));
        jPanel6.add(CB_colname, new AbsoluteConstraints(90, 10, 110, 20));

        E_search.setToolTipText("Suchbegriff eingeben");
        E_search.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                E_searchActionPerformed(evt);
            }
        });

        jPanel6.add(E_search, new AbsoluteConstraints(90, 50, 130, -1));

        l_type.setLayout(new AbsoluteLayout());

        l_type.setBorder(new TitledBorder(new EtchedBorder(), "Filter", 0, 0, new Font("Dialog", 0, 12)));
        RB_like.setFont(new Font("Dialog", 0, 12));
        RB_like.setSelected(true);
        RB_like.setText("Enthält");
        buttonGroup1.add(RB_like);
        l_type.add(RB_like, new AbsoluteConstraints(6, 22, 108, 21));

        RB_soundex.setFont(new Font("Dialog", 0, 12));
        RB_soundex.setText("Unscharf");
        buttonGroup1.add(RB_soundex);
        l_type.add(RB_soundex, new AbsoluteConstraints(6, 43, 108, 21));

        jPanel6.add(l_type, new AbsoluteConstraints(240, 50, 120, 70));

        B_suchen.setFont(new Font("Dialog", 0, 12));
        B_suchen.setText("Suche Starten");
        B_suchen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_suchenActionPerformed(evt);
            }
        });

        jPanel6.add(B_suchen, new AbsoluteConstraints(370, 60, -1, -1));

        jTabbedPane1.addTab("Suche", jPanel6);

        jPanel1.add(jTabbedPane1, BorderLayout.NORTH);

        jScrollPane5.setViewportView(jPanel1);

        jPanel3.add(jScrollPane5, BorderLayout.CENTER);

        getContentPane().add(jPanel3, BorderLayout.CENTER);

        pack();
    }

    /**
     * Prepares an email with the table rendered through the apotheke report template to a PDF
     * under kitamain.basedir/tempreport. It then sets a fixed message body and subject on the
     * returned module.
     */
    private void jButton39ActionPerformed(java.awt.event.ActionEvent evt) {
        print p=new print(manager.mainframe);
        MailSendModul msm=MailSendModul.prepareEMail(p, "/Kita/reportvorlagen/apotheke.xml", kitamain.basedir + "/tempreport/druck.pdf",TB_apotheke,manager);
        msm.setMessage("\n  siehe Anhang ...");
        msm.setSubject("Apotheke");
    
    }

    /**
     * Only double clicks act. In transmit mode, the current key goes to the sender, transmit is
     * reset so later double clicks only switch tabs, and the frame hides. If no sender was set,
     * the NullPointerException is caught and the frame stays open. The key sent is aktuelleaponr,
     * which the first click's selection event has already updated through codeSelected.
     */
    private void TB_apothekeMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            if (transmit == true) {
                try {

                    sender.Datas("apo", aktuelleaponr);
                    transmit = false;
                    setVisible(false);
                } catch (NullPointerException e) {
                }
            } else {
                jTabbedPane1.setSelectedIndex(0);
            }
        }

    }

    /**
     * Prints the current table contents using the same report template as the mail button.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {
        print p = new print(manager.mainframe);
        p.showReport(TB_apotheke, "/Kita/reportvorlagen/apotheke.xml");
    }

    /**
     * Opens the list editor for the "charge" table, whose entries feed CB_charge through
     * CD_charge.
     */
    private void jButton11ActionPerformed(java.awt.event.ActionEvent evt) {
        manager.newListe("charge", "ChargeNr Editor");
    }

    private void E_searchActionPerformed(java.awt.event.ActionEvent evt) {
        suchen();
    }

    private void B_suchenActionPerformed(java.awt.event.ActionEvent evt) {
        suchen();
    }

    /**
     * If isnew is true, the form is inserted as a new row. The generated id becomes aktuelleaponr
     * and isnew is cleared, so pressing save again updates that same row instead of inserting a
     * duplicate. Otherwise the row whose aponr equals aktuelleaponr is updated. Every field value
     * passes through dbString before it is added to the statement. The local sql shadows the field
     * so the shared builder used for loading is left untouched.
     */
    private void B_speichernActionPerformed(java.awt.event.ActionEvent evt) {
        // isnew starts true, so saving before any row is selected or New is pressed inserts a
        // record.
        sqlConstructor sql = new sqlConstructor();
        if (isnew) {
            sql.prepInsert("apotheke");
            sql.addValues("chargenr", sql.dbString((String) CB_charge.getSelectedItem()));
            sql.addValues("verfallsdatum", sql.dbString(E_verfallsdatum.getText()));
            sql.addValues("bemerkungen", sql.dbString(E_bemerkungen.getText()));
            sql.addValues("medikamente", sql.dbString(E_medikamente.getText()));
            sql.endInsert();
            connection.execSQL(sql);
            aktuelleaponr = "" + connection.getLastId();
            isnew = false;
        } else {
            sql.prepUpdate("apotheke");
            sql.addValuesUpdate("chargenr", sql.dbString((String) CB_charge.getSelectedItem()));
            sql.addValuesUpdate("verfallsdatum", sql.dbString(E_verfallsdatum.getText()));
            sql.addValuesUpdate("bemerkungen", sql.dbString(E_bemerkungen.getText()));
            sql.addValuesUpdate("medikamente", sql.dbString(E_medikamente.getText()));
            sql.endUpdate("aponr=" + aktuelleaponr);
            connection.execSQL(sql);
        }

        // Called after both insert and update so that the workspace can refresh its views.
        manager.updateAll();

    }

    /**
     * Deletes the row selected in the table, using its key from TD_apotheke, not aktuelleaponr. It
     * returns early with an error message when nothing is selected (getSelectedRow is -1) and only
     * runs after the user confirms with OK.
     */
    private void B_löschenActionPerformed(java.awt.event.ActionEvent evt) {
        if (TB_apotheke.getSelectedRow() == -1) {
            JOptionPane.showMessageDialog(this, "Sie haben keinen Datensatz ausgewählt.", "ACHTUNG", JOptionPane.ERROR_MESSAGE);
            return;
        }
        int m = JOptionPane.showConfirmDialog(this, "Wollen Sie diesen Datensatz wirklich Löschen ", "ACHTUNG", JOptionPane.OK_CANCEL_OPTION);
        if (m == JOptionPane.OK_OPTION) {
            sql.newQuery("DELETE FROM apotheke WHERE aponr=" + TD_apotheke.getKey(TB_apotheke.getSelectedRow()), false);
            connection.execSQL(sql);
            manager.updateAll();

        }
    }

    /**
     * The calendar dialog is modal (second argument true), so show blocks until a date is chosen.
     * Only then is the expiry field filled. Parts are joined with dots without zero padding: day 5
     * and month 3 give "5.3." followed by the year.
     */
    private void B_opengebcal2ActionPerformed(java.awt.event.ActionEvent evt) {
        calendarDLG cdl = new calendarDLG(null, true);

        manager.windowmanager.centerFrame(cdl);

        cdl.show();

        E_verfallsdatum.setText(cdl.getSelectedDatum().getTag() + "." + cdl.getSelectedDatum().getMonat() + "." + cdl.getSelectedDatum().getJahr());
    }

 

    private void B_abbruch1ActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
    }

    /**
     * Unlike the double click, OK sends the current key whenever a sender exists, whether or not
     * transmit mode was set. The null check avoids a call when no sender is registered.
     */
    private void B_ok1ActionPerformed(java.awt.event.ActionEvent evt) {
        if (sender != null) sender.Datas("apo", aktuelleaponr);
        setVisible(false);
    }

    /**
     * Clears the form and marks the next save as an insert. aktuelleaponr keeps its old value
     * until the insert replaces it. Selecting index -1 leaves the batch combo with no selection.
     */
    private void B_neu1ActionPerformed(java.awt.event.ActionEvent evt) {
        isnew = true;
        E_medikamente.setText("");
        E_verfallsdatum.setText("");
        E_bemerkungen.setText("");
        CB_charge.setSelectedIndex(-1);
    }

    public String getGroup() {
        return "Zucht";

    }

    public int getIndex() {
        return index;

    }

    /**
     * Maps the access rights onto the buttons: write enables saving and delete enables deleting.
     */
    public void setAcces(boolean read, boolean write, boolean delete) {

        B_speichern.setEnabled(write);
        B_löschen.setEnabled(delete);

    }

    /**
     * Must be called before searching, selecting or saving. It builds the batch combo source and
     * the table loader with aponr as the key. The default query lists every record sorted by
     * medicine, batch and expiry date. updateDLG then fills the table and the combo.
     */
    public void setDBConnection(sqlControl dbcon) {
        connection = dbcon;
        CD_charge = new comboData("charge", connection);
        TD_apotheke = new tableData(TB_apotheke, connection);
        TD_apotheke.setKey("aponr");
        TD_apotheke.setQuery("select aponr,A.medikamente,A.chargenr,A.verfallsdatum from apotheke A order by A.medikamente,A.chargenr,A.verfallsdatum");
        updateDLG();


    }

    public void setIndex(int ind) {
        index = ind;

    }

    public void setManager(workSpaceControler wkspcl) {
        manager = wkspcl;
    }

    /**
     * Loads one record by key into the form. If the query returns no row, the form keeps its
     * previous values. The batch value goes through selectComboBoxItem, so a batch missing from
     * the list is added rather than lost. The key is concatenated straight into the WHERE clause.
     */
    public void updateDLG(String schlüssel) {
        aktuelleaponr = schlüssel;
        sql.newQuery("select * from apotheke A where aponr=" + aktuelleaponr, true);
        connection.execSQL(sql);
        if (connection.cursorNext()) {
            selectComboBoxItem(CB_charge, connection.getResult("chargenr"));
            E_medikamente.setText(connection.getResult("medikamente"));
            E_verfallsdatum.setText(connection.getResult("verfallsdatum"));
            E_bemerkungen.setText(connection.getResult("bemerkungen"));
        }
    }

    public void setSender(comInterf send) {
        sender = send;
    }

    /**
     * Runs on every selection change. When the selection is empty (count 0), nothing happens and
     * the form keeps its values. Otherwise the selected row's key becomes current and the form
     * switches to update mode.
     */
    public void codeSelected() {
        if (TB_apotheke.getSelectedRowCount() != 0) {
            aktuelleaponr = TD_apotheke.getKey(TB_apotheke.getSelectedRow());
            isnew = false;
            updateDLG(aktuelleaponr);
        }
    }

    /**
     * Single selection guarantees that getSelectedRow names the only selected row, which
     * codeSelected and delete rely on. The batch combo source is bound, reloaded and rewritten so
     * that new batch entries appear.
     */
    public void updateDLG() {
        TB_apotheke.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TD_apotheke.update();

        CD_charge.setDataChannge(CB_charge);
        CD_charge.updateData();
        CD_charge.writeToCombo(CB_charge);

    }

    public void Datas(String typ, String datas) {
    }

    /**
     * Puts the frame in picker mode, so the next double click on a row returns that key to the
     * sender and hides the frame.
     */
    public void modtoRecive() {
        transmit = true;
    }

    /**
     * Selects the entry equal to item by scanning every entry, so with duplicates the last match
     * wins. If no entry matches, item is appended and selected. Example: with entries "A" and "B",
     * item "B" selects index 1, while item "C" becomes a third entry and is selected. Every entry
     * is cast to String.
     */
    private void selectComboBoxItem(JComboBox CB, String item) {
        int found_at = -1;
        for (int i = 0; i < CB.getItemCount();
                i++) {
            String CB_item = (String) CB.getItemAt(i);
            if (CB_item.compareTo(item) == 0) {
                found_at = i;
            }

        }

        if (found_at < 0) {
            CB.addItem(item);
            CB.setSelectedItem(item);

        } else {
            CB.setSelectedIndex(found_at);

        }

    }
    /**
     * Decides whether save inserts (true) or updates (false). It is set by B_neu1, cleared by a
     * successful insert and by row selection.
     */
    private boolean isnew = true;
    private String aktuelleannr = "0";
    /**
     * Key of the record shown in the form. It is used as the WHERE key for updates and sent to the
     * sender; "0" until a record is loaded or inserted.
     */
    private String aktuelleaponr = "0";
    /**
     * True only between modtoRecive and the next double click that sends a key.
     */
    private boolean transmit = false;
    /**
     * Table loader bound to TB_apotheke, created in setDBConnection. Its query is replaced by
     * suchen and it maps row positions to aponr keys.
     */
    private tableData TD_apotheke;
    /**
     * Search builder created in the constructor; suchen rebuilds its WHERE clause on each search.
     */
    private searchConstructor search;
    private String tier;
      /**
       * Data source for the batch combo, created in setDBConnection from the "charge" table and
       * refreshed in updateDLG.
       */
      private comboData CD_charge;
};
