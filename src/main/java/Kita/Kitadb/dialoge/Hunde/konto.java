/*
 * Manages bookings in the konto table: listing them, editing one at a time, filtering by text or
 * date, and charting income against expenses for a period. The constructor only builds widgets and
 * the search helper. setDBConnection creates the table and combo helpers and loads the data, so it
 * and setManager must run before the frame is used. A row selection loads that booking into the
 * form through codeSelected and updateDLG(String). B_speichern then inserts or updates it
 * depending on isnew and aktuellekontonr, after which manager.updateAll and kontostand refresh
 * other views and the balance.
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
import Kita.Kitadb.tools.ChecktNumber;
import Kita.Kitadb.tools.Datum;
import Kita.Kitadb.tools.KitaToolkit;
import Kita.Kitadb.tools.comboData;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.tools.searchConstructor;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Date;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.jfree.chart.ChartPanel;
import org.jfree.data.general.DefaultPieDataset;

/**
 * Runs as an internal frame of the workspace. Almost every handler reaches the database through
 * connection or the windows through manager, and both stay null until setDBConnection and
 * setManager are called, so the frame must not be shown before both are set.
 */
public class konto extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {

    /**
     * Runs no database code here, because connection is still null. Everything that reads data
     * waits for setDBConnection.
     */
    public konto() {

        initComponents();
        sql = new sqlConstructor();
        // Every change of the row selection goes through codeSelected, which ignores empty
        // selections and otherwise loads the selected booking into the form tab.
        TB_konto.getSelectionModel().addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                codeSelected();
            }
        });
        CB_colname.setModel(new DefaultComboBoxModel());
        search = new searchConstructor("   ");
        // Each addToColTrans call pairs a column of alias A with a label. writeToCombo below fills
        // CB_colname from these pairs, and suchen passes the selected combo item back to the
        // search builder, so new search columns must be added here before writeToCombo runs.
        search.addToColTrans("A.kontonummer", "Kontonummer");
        search.addToColTrans("A.bezeichnung", "Bezeichnung");
        search.addToColTrans("A.kontoartnr", "Kontoart");
        search.addToColTrans("A.betrag", "Betrag");

        search.writeToCombo(CB_colname);
        // Only this action's NAME is used, as the key that joins the input map to the action map
        // below. The tooltip, icon, mnemonic and the "control F2" accelerator set in the
        // initializer are properties only, and no key other than Escape is bound here.
        Action action = new AbstractAction("Action Name") {

            {
                putValue(Action.SHORT_DESCRIPTION, "Tool Tip Text");
                putValue(Action.LONG_DESCRIPTION, "Context-Sensitive Help Text");
                putValue(Action.SMALL_ICON, new ImageIcon("icon.gif"));
                putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_A));
                putValue(Action.ACCELERATOR_KEY,
                        KeyStroke.getKeyStroke("control F2"));

            }

            public void actionPerformed(ActionEvent ev) {
                setEscapeseq();
            }
        };
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets Escape work while any child of the frame has
        // focus, not only the frame itself. The key object must equal the one used with
        // getActionMap on the next statement, or the binding finds no action.
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
                KeyStroke.getKeyStroke("ESCAPE"),
                action.getValue(Action.NAME));
        getActionMap().put(action.getValue(Action.NAME), action);

    }

    /**
     * Hides rather than disposes, matching HIDE_ON_CLOSE, so the frame keeps its fields, selection
     * and isnew state and can be shown again.
     */
    private void setEscapeseq() {
        setVisible(false);

    }

    /**
     * Turns the CB_datinterw index into the enabled state of the date widgets and into the where
     * fragment that zeitraum later appends. No query runs here. The local sqlConstructor is used
     * only for dbString quoting. For example, index 4 with both dates picked gives " where A.datum
     * BETWEEN " followed by the two quoted toString(2) dates joined by " AND ".
     */
    private void datumsQuery() {
        sqlConstructor sql = new sqlConstructor();

        String dattyp = "A.datum";
        // The case indexes follow the model order "alle", "am", "bis", "ab", "zwischen". Indexes 1
        // to 3 enable only the first date, so "bis" compares A.datum <= vondat, not bisdat.
        switch (CB_datinterw.getSelectedIndex()) {
            case 0:
                E_bis.setEnabled(false);
                E_von.setEnabled(false);
                B_openbiscal.setEnabled(false);
                B_openvoncal.setEnabled(false);
                where = " ";
                break;
            case 1:
                E_bis.setEnabled(false);
                E_von.setEnabled(true);
                B_openbiscal.setEnabled(false);
                B_openvoncal.setEnabled(true);
                where = " where " + dattyp + "=" + sql.dbString(vondat.toString(2));
                break;

            case 2:
                E_bis.setEnabled(false);
                E_von.setEnabled(true);
                B_openbiscal.setEnabled(false);
                B_openvoncal.setEnabled(true);
                where = " where " + dattyp + "<=" + sql.dbString(vondat.toString(2));
                break;

            case 3:
                E_bis.setEnabled(false);
                E_von.setEnabled(true);
                B_openbiscal.setEnabled(false);
                B_openvoncal.setEnabled(true);
                where = " where " + dattyp + ">=" + sql.dbString(vondat.toString(2));
                break;
            case 4:
                E_bis.setEnabled(true);
                E_von.setEnabled(true);
                B_openbiscal.setEnabled(true);
                B_openvoncal.setEnabled(true);
                where = " where " + dattyp + " BETWEEN " + sql.dbString(vondat.toString(2)) + " AND " + sql.dbString(bisdat.toString(2));
                break;
        }
    }

    /**
     * Rebuilds search's where clause from the chosen column and text and reloads the table. The
     * two mode checks are separate ifs. If neither radio button is selected, getWhere returns
     * whatever the search builder last held.
     */
    private void suchen() {

        if (RB_like.isSelected()) {
            search.newWhere("  ");
            search.addLike((String) CB_colname.getSelectedItem(), E_search.getText());
            // The ordering is passed to the search builder as a clause after the condition, so
            // getWhere below already ends with it.
            search.addVerknuepfung("order by A.datum,A.kontonummer,A.bezeichnung,A.kontoartnr,A.betrag");
        }

        if (RB_soundex.isSelected()) {
            search.newWhere("  ");
            search.addSoundex((String) CB_colname.getSelectedItem(), E_search.getText());
            search.addVerknuepfung("order by A.datum,A.kontonummer,A.bezeichnung,A.kontoartnr,A.betrag");
        }
        // kontonr comes first because TD_konto uses it as the key column (set in setDBConnection),
        // and getKey reads it for selection and deletion. Unlike the other list queries, this one
        // shows datum and betrag unformatted.
        TD_konto.setQuery(" select A.kontonr,A.datum,A.kontonummer,A.bezeichnung,A.kontoartnr,A.betrag from konto A  " + search.getWhere());
        TD_konto.update();
    }

    /**
     * Lays out the three tabs (booking form, search and period, evaluation chart) above the table.
     * The whole panel sits in a scroll pane so the frame can be smaller than its content.
     */
    private void initComponents() {
        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        buttonGroup2 = new javax.swing.ButtonGroup();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jPanel4 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        TB_konto = new javax.swing.JTable();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel6 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        E_datum = new javax.swing.JTextField();
        B_openvoncal2 = new javax.swing.JButton();
        E_kontonummer = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        E_bezeichnung = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        CB_kontoart = new javax.swing.JComboBox<>();
        jButton9 = new javax.swing.JButton();
        jButton10 = new javax.swing.JButton();
        CB_steuerart = new javax.swing.JComboBox<>();
        jLabel8 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        E_betrag = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        RB_einnahme = new javax.swing.JRadioButton();
        RB_ausgabe = new javax.swing.JRadioButton();
        jLabel6 = new javax.swing.JLabel();
        E_kontostand = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jPanel8 = new javax.swing.JPanel();
        jButton4 = new javax.swing.JButton();
        B_speichern = new javax.swing.JButton();
        B_löschen = new javax.swing.JButton();
        B_abbruch = new javax.swing.JButton();
        B_ok = new javax.swing.JButton();
        B_neu = new javax.swing.JButton();
        jButton39 = new javax.swing.JButton();
        jPanel9 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        L_search1 = new javax.swing.JLabel();
        CB_colname = new javax.swing.JComboBox<>();
        E_search = new javax.swing.JTextField();
        l_type = new javax.swing.JPanel();
        RB_like = new javax.swing.JRadioButton();
        RB_soundex = new javax.swing.JRadioButton();
        B_suchen = new javax.swing.JButton();
        jLabel9 = new javax.swing.JLabel();
        CB_datinterw = new javax.swing.JComboBox<>();
        E_von = new javax.swing.JTextField();
        B_openvoncal = new javax.swing.JButton();
        E_bis = new javax.swing.JTextField();
        B_openbiscal = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jPanel17 = new javax.swing.JPanel();
        jPanel18 = new javax.swing.JPanel();
        jButton37 = new javax.swing.JButton();
        jLabel53 = new javax.swing.JLabel();
        E_von1 = new javax.swing.JTextField();
        B_openvoncal10 = new javax.swing.JButton();
        jLabel54 = new javax.swing.JLabel();
        E_bis1 = new javax.swing.JTextField();
        B_openvoncal11 = new javax.swing.JButton();
        jLabel10 = new javax.swing.JLabel();
        jPanel59 = new javax.swing.JPanel();
        jRadioButton1 = new javax.swing.JRadioButton();
        jRadioButton2 = new javax.swing.JRadioButton();
        jRadioButton3 = new javax.swing.JRadioButton();
        jPanel10 = new javax.swing.JPanel();
        diaPane2 = new javax.swing.JPanel();

        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 240, -1, 60));

        setClosable(true);
        setIconifiable(true);
        setResizable(true);
        setTitle("Konto");
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setMaximizable(true);
        jPanel3.setLayout(new java.awt.BorderLayout());

        jPanel4.setLayout(new java.awt.BorderLayout());

        jPanel2.setLayout(new java.awt.BorderLayout());

        // Until setDBConnection attaches TD_konto, the table shows these four blank rows under
        // five headers.
        TB_konto.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null},
                {null, null, null, null, null},
                {null, null, null, null, null},
                {null, null, null, null, null}
            },
            new String [] {
                "Datum", "KontoNr.", "Bezeichnung", "Kontoart", "Betrag"
            }
        ) {
            // No cell is editable. Changes go only through the form fields and B_speichern.
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Double clicks go to TB_kontoMouseClicked. Single-click selection is already covered by
        // the selection listener in the constructor.
        TB_konto.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TB_kontoMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(TB_konto);

        jPanel2.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel4.add(jPanel2, java.awt.BorderLayout.CENTER);

        jTabbedPane1.setPreferredSize(new java.awt.Dimension(794, 318));
        jPanel6.setLayout(new java.awt.BorderLayout());

        jPanel6.setPreferredSize(new java.awt.Dimension(710, 290));
        jPanel7.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel7.setPreferredSize(new java.awt.Dimension(580, 260));
        jLabel5.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel5.setText("Datum:");
        jPanel7.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 10, 50, -1));

        // The booking date cannot be typed. It comes from the calendar button, from
        // updateDLG(String) or from Datas.
        E_datum.setEditable(false);
        E_datum.setToolTipText("Buchungsdatum eingeben");
        // The focus chain runs datum to kontonummer to bezeichnung to betrag, and betrag points
        // back to kontonummer, so Tab cycles through the three typed fields.
        E_datum.setNextFocusableComponent(E_kontonummer);
        jPanel7.add(E_datum, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 10, 150, -1));

        B_openvoncal2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon-calendar.gif"))); // NOI18N
        B_openvoncal2.setToolTipText("Kalender öffnen");
        B_openvoncal2.setPreferredSize(new java.awt.Dimension(20, 20));
        B_openvoncal2.setMaximumSize(new java.awt.Dimension(20, 34));
        B_openvoncal2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_openvoncal2ActionPerformed(evt);
            }
        });
        jPanel7.add(B_openvoncal2, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 10, 30, -1));

        E_kontonummer.setToolTipText("Kontonummer eingeben");
        E_kontonummer.setNextFocusableComponent(E_bezeichnung);
        jPanel7.add(E_kontonummer, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 40, 180, -1));

        jLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel3.setText("Kontonummer:");
        jPanel7.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 40, 90, -1));

        jLabel4.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel4.setText("Bezeichnung:");
        jPanel7.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 70, 80, -1));

        E_bezeichnung.setToolTipText("Bezeichnung eingeben");
        E_bezeichnung.setNextFocusableComponent(E_betrag);
        jPanel7.add(E_bezeichnung, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 70, 520, -1));

        jLabel7.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel7.setText("Kontoart:");
        jPanel7.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 100, -1, -1));

        CB_kontoart.setFont(new java.awt.Font("Dialog", 0, 12));
        CB_kontoart.setToolTipText("Kontoart auswählen");
        // Up to 25 entries show without scrolling. The items come from CD_kontoart in updateDLG(),
        // and the steuerart combo below is filled the same way by CD_steuerart.
        CB_kontoart.setMaximumRowCount(25);
        jPanel7.add(CB_kontoart, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 100, 220, -1));

        jButton9.setText("...");
        jButton9.setToolTipText("Kontoart bearbeiten");
        jButton9.setPreferredSize(new java.awt.Dimension(30, 26));
        jButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });
        jPanel7.add(jButton9, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 100, -1, -1));

        jButton10.setText("...");
        jButton10.setToolTipText("Steuerart bearbeiten");
        jButton10.setPreferredSize(new java.awt.Dimension(30, 26));
        jButton10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton10ActionPerformed(evt);
            }
        });
        jPanel7.add(jButton10, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 140, -1, -1));

        CB_steuerart.setFont(new java.awt.Font("Dialog", 0, 12));
        CB_steuerart.setToolTipText("Steuerart auswählen");
        CB_steuerart.setMaximumRowCount(25);
        jPanel7.add(CB_steuerart, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 140, 220, -1));

        jLabel8.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel8.setText("Steuerart:");
        jPanel7.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 140, 60, -1));

        jLabel13.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel13.setText("Betrag:");
        jPanel7.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 180, -1, -1));

        E_betrag.setToolTipText("Betrag eingeben");
        E_betrag.setNextFocusableComponent(E_kontonummer);
        jPanel7.add(E_betrag, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 180, 180, -1));

        jLabel14.setText("€");
        jPanel7.add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 180, -1, -1));

        RB_einnahme.setFont(new java.awt.Font("Dialog", 0, 12));
        RB_einnahme.setText("Einahme");
        // RB_einnahme and RB_ausgabe share buttonGroup1, so at most one is on. The pair decides
        // the sign applied by ausgabe() and the two flags written on save. Einnahme is the
        // starting choice.
        RB_einnahme.setSelected(true);
        RB_einnahme.setToolTipText("Einnahme");
        buttonGroup1.add(RB_einnahme);
        jPanel7.add(RB_einnahme, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 110, -1, -1));

        RB_ausgabe.setFont(new java.awt.Font("Dialog", 0, 12));
        RB_ausgabe.setText("Ausgabe");
        RB_ausgabe.setToolTipText("Ausgabe");
        buttonGroup1.add(RB_ausgabe);
        // The mouse handler has an empty body. The sign of an expense is applied only when saving,
        // in ausgabe().
        RB_ausgabe.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                RB_ausgabeMouseClicked(evt);
            }
        });
        jPanel7.add(RB_ausgabe, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 150, -1, -1));

        jLabel6.setFont(new java.awt.Font("Dialog", 1, 18));
        jLabel6.setText("€");
        jPanel7.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 230, -1, -1));

        // Read-only. Filled only by kontostand().
        E_kontostand.setEditable(false);
        E_kontostand.setFont(new java.awt.Font("Dialog", 1, 18));
        E_kontostand.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        E_kontostand.setToolTipText("Kontostand");
        jPanel7.add(E_kontostand, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 220, 270, 40));

        jLabel2.setFont(new java.awt.Font("Dialog", 1, 18));
        jLabel2.setText("Kontostand:");
        jPanel7.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 230, -1, -1));

        jButton1.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 18));
        jButton1.setText("Kontostand aktualisieren!");
        jButton1.setToolTipText("Nach Buchungen Kontostand aktualisieren drücken");
        jButton1.setMargin(new java.awt.Insets(2, 2, 2, 2));
        // Recomputes the balance and reloads the table and combos. The tooltip asks for this after
        // bookings.
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel7.add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 220, 220, 40));

        jPanel6.add(jPanel7, java.awt.BorderLayout.CENTER);

        jPanel8.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel8.setPreferredSize(new java.awt.Dimension(130, 240));
        jButton4.setFont(new java.awt.Font("Dialog", 0, 12));
        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif")));
        jButton4.setToolTipText("Drucken");
        // Prints the current table contents with the shown balance as a report value.
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jPanel8.add(jButton4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 110, 30));

        B_speichern.setFont(new java.awt.Font("Dialog", 0, 12));
        B_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif")));
        B_speichern.setToolTipText("Speichern");
        // Whether this button is enabled is controlled by setAcces(write). The delete button below
        // is controlled by setAcces(delete).
        B_speichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_speichernActionPerformed(evt);
            }
        });
        jPanel8.add(B_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, 110, 30));

        B_löschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif")));
        B_löschen.setToolTipText("Löschen");
        B_löschen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_löschenActionPerformed(evt);
            }
        });
        jPanel8.add(B_löschen, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 130, 110, 30));

        B_abbruch.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Stop24.gif")));
        B_abbruch.setToolTipText("Abbruch");
        B_abbruch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_abbruchActionPerformed(evt);
            }
        });
        jPanel8.add(B_abbruch, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 170, 110, 30));

        B_ok.setFont(new java.awt.Font("Dialog", 0, 12));
        B_ok.setText("OK");
        B_ok.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/TipOfTheDay24.gif")));
        B_ok.setToolTipText("Bestätigen");
        // OK and Abbruch below both only hide the frame, and neither one saves the form.
        B_ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_okActionPerformed(evt);
            }
        });
        jPanel8.add(B_ok, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 210, 110, 30));

        B_neu.setFont(new java.awt.Font("Dialog", 0, 12));
        B_neu.setText("Neu");
        B_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif")));
        B_neu.setToolTipText("Neuer Datensatz");
        // Clears the form and sets isnew, so the next save inserts.
        B_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_neuActionPerformed(evt);
            }
        });
        jPanel8.add(B_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 250, 110, 30));

        jButton39.setText("  Per Mail");
        jButton39.setIcon(new javax.swing.ImageIcon(getClass().getResource("/email_klein.gif"))); // NOI18N
        jButton39.setToolTipText("per Mail senden");
        jButton39.setMargin(new java.awt.Insets(2, 4, 2, 4));
        jButton39.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton39ActionPerformed(evt);
            }
        });
        jPanel8.add(jButton39, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 110, 30));

        jPanel6.add(jPanel8, java.awt.BorderLayout.EAST);

        jPanel6.add(jPanel9, java.awt.BorderLayout.SOUTH);

        jTabbedPane1.addTab("Konto", jPanel6);

        jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        L_search1.setFont(new java.awt.Font("Dialog", 0, 12));
        L_search1.setText("Suchen nach:");
        jPanel5.add(L_search1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        CB_colname.setFont(new java.awt.Font("Dialog", 0, 12));
        jPanel5.add(CB_colname, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 10, 250, 20));

        // Pressing Enter in the search field runs the same search as the "Suche Starten" button.
        E_search.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                E_searchActionPerformed(evt);
            }
        });
        jPanel5.add(E_search, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 40, 130, -1));

        l_type.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        l_type.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Filter", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 12)));
        RB_like.setFont(new java.awt.Font("Dialog", 0, 12));
        RB_like.setText("Enthält");
        // Enthält is the starting search mode. RB_like and RB_soundex are not added to a
        // ButtonGroup here.
        RB_like.setSelected(true);
        l_type.add(RB_like, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 22, 108, 21));

        RB_soundex.setFont(new java.awt.Font("Dialog", 0, 12));
        RB_soundex.setText("Unscharf");
        l_type.add(RB_soundex, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 43, 108, 21));

        jPanel5.add(l_type, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 40, 120, 70));

        B_suchen.setFont(new java.awt.Font("Dialog", 0, 12));
        B_suchen.setText("Suche Starten");
        B_suchen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_suchenActionPerformed(evt);
            }
        });
        jPanel5.add(B_suchen, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 50, -1, -1));

        jLabel9.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel9.setText("Zeitraum für Kontoauszug");
        jPanel5.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 140, -1, -1));

        CB_datinterw.setFont(new java.awt.Font("Dialog", 0, 12));
        CB_datinterw.setToolTipText("Zeitraum auswählen");
        // The order of these strings fixes the case indexes in datumsQuery. Adding or reordering
        // entries means changing the switch too.
        CB_datinterw.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "alle", "am", "bis", "ab", "zwischen" }));
        CB_datinterw.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CB_datinterwActionPerformed(evt);
            }
        });
        jPanel5.add(CB_datinterw, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 170, 80, 20));

        // The from and to fields are read-only and start disabled. Dates arrive only through the
        // calendar buttons, whose handlers also re-run datumsQuery.
        E_von.setEditable(false);
        E_von.setToolTipText("Eingabe Datum für alle, am, ab, bis");
        E_von.setEnabled(false);
        jPanel5.add(E_von, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 170, 120, -1));

        B_openvoncal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon-calendar.gif"))); // NOI18N
        B_openvoncal.setToolTipText("Kalender öffnen");
        B_openvoncal.setEnabled(false);
        B_openvoncal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_openvoncalActionPerformed(evt);
            }
        });
        jPanel5.add(B_openvoncal, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 170, 30, 20));

        E_bis.setEditable(false);
        E_bis.setToolTipText("Eingabe Datum zwischen ( von bis )");
        E_bis.setEnabled(false);
        jPanel5.add(E_bis, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 170, 120, -1));

        B_openbiscal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon-calendar.gif"))); // NOI18N
        B_openbiscal.setToolTipText("Kalender öffnen");
        B_openbiscal.setEnabled(false);
        B_openbiscal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_openbiscalActionPerformed(evt);
            }
        });
        jPanel5.add(B_openbiscal, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 170, 30, 20));

        jButton3.setFont(new java.awt.Font("Dialog", 0, 12));
        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/edit.gif"))); // NOI18N
        // Lists the bookings for the chosen period through zeitraum, using the where fragment
        // built by datumsQuery.
        jButton3.setToolTipText("Ausgabe Kontoauszug für den gewählten Zeitraum");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jPanel5.add(jButton3, new org.netbeans.lib.awtextra.AbsoluteConstraints(430, 170, 110, 30));

        jTabbedPane1.addTab("Suche und Zeitraum für Kontoauszüge", jPanel5);

        jPanel17.setLayout(new java.awt.BorderLayout());

        jPanel18.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jButton37.setText("Auswertung ausgeben");
        jButton37.setToolTipText("Grafische Auswertung ausgeben");
        jButton37.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton37ActionPerformed(evt);
            }
        });
        jPanel18.add(jButton37, new org.netbeans.lib.awtextra.AbsoluteConstraints(610, 10, -1, -1));

        jLabel53.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel53.setText("von:");
        jPanel18.add(jLabel53, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 10, 30, -1));

        // E_von1 and E_bis1 are editable text. auswertung parses them with tools.parseDate, and
        // the calendar buttons beside them fill them too.
        E_von1.setHorizontalAlignment(javax.swing.JTextField.LEFT);
        E_von1.setToolTipText("von");
        E_von1.setBorder(new javax.swing.border.EtchedBorder());
        jPanel18.add(E_von1, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 10, 110, -1));

        B_openvoncal10.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon-calendar.gif"))); // NOI18N
        B_openvoncal10.setToolTipText("Kalender öffnen");
        B_openvoncal10.setPreferredSize(new java.awt.Dimension(20, 20));
        B_openvoncal10.setMaximumSize(new java.awt.Dimension(20, 34));
        B_openvoncal10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_openvoncal10ActionPerformed(evt);
            }
        });
        jPanel18.add(B_openvoncal10, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 10, 20, -1));

        jLabel54.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel54.setText("bis:");
        jPanel18.add(jLabel54, new org.netbeans.lib.awtextra.AbsoluteConstraints(430, 10, 30, -1));

        E_bis1.setHorizontalAlignment(javax.swing.JTextField.LEFT);
        E_bis1.setToolTipText("bis");
        E_bis1.setBorder(new javax.swing.border.EtchedBorder());
        jPanel18.add(E_bis1, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 10, 110, -1));

        B_openvoncal11.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon-calendar.gif"))); // NOI18N
        B_openvoncal11.setToolTipText("Kalender öffnen");
        B_openvoncal11.setPreferredSize(new java.awt.Dimension(20, 20));
        B_openvoncal11.setMaximumSize(new java.awt.Dimension(20, 34));
        B_openvoncal11.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_openvoncal11ActionPerformed(evt);
            }
        });
        jPanel18.add(B_openvoncal11, new org.netbeans.lib.awtextra.AbsoluteConstraints(570, 10, 20, -1));

        jLabel10.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel10.setText("Zeitraum für Auswertung auswählen:");
        jPanel18.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, -1, 20));

        jPanel18.add(jPanel59, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 10, -1, 30));

        jRadioButton1.setText("Alle Einnahmen im Zeitraum anzeigen");
        // The three display filters share buttonGroup2, so only one is selected at a time. None is
        // selected at first.
        buttonGroup2.add(jRadioButton1);
        jRadioButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton1ActionPerformed(evt);
            }
        });
        jPanel18.add(jRadioButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 40, -1, -1));

        jRadioButton2.setText("Alle Ausgaben im Zeitraum anzeigen");
        buttonGroup2.add(jRadioButton2);
        jRadioButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton2ActionPerformed(evt);
            }
        });
        jPanel18.add(jRadioButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 40, -1, -1));

        jRadioButton3.setText("Alle anzeigen");
        buttonGroup2.add(jRadioButton3);
        jRadioButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton3ActionPerformed(evt);
            }
        });
        jPanel18.add(jRadioButton3, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 40, -1, -1));

        jPanel18.add(jPanel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 40, -1, 30));

        jPanel17.add(jPanel18, java.awt.BorderLayout.NORTH);

        // The BorderLayout keeps the single chart panel added by auswertung filling the tab's
        // centre.
        diaPane2.setLayout(new java.awt.BorderLayout());

        jPanel17.add(diaPane2, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("Auswertung", jPanel17);

        jPanel4.add(jTabbedPane1, java.awt.BorderLayout.NORTH);

        jScrollPane2.setViewportView(jPanel4);

        jPanel3.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        pack();
    }

    /**
     * Lists every booking without a date filter. DATE_FORMAT shows the date as day.month.year and
     * ROUND trims the amount to two decimals, the same query setDBConnection installs. The
     * evaluation period fields are then cleared.
     */
    private void jRadioButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        TD_konto.setQuery("select A.kontonr,DATE_FORMAT(A.datum,'%d.%m.%Y'),A.kontonummer,A.bezeichnung,A.kontoartnr,ROUND(A.betrag,2) from konto A  order by A.datum,A.kontonummer,A.bezeichnung,A.kontoartnr,A.betrag");
        TB_konto.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        TD_konto.update();
        E_von1.setText("");
        E_bis1.setText("");

    }

    /**
     * Filters on the von and bis fields, which only auswertung sets. The list therefore follows
     * the period of the last "Auswertung ausgeben", not whatever E_von1 and E_bis1 show now.
     */
    private void jRadioButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        TD_konto.setQuery("select A.kontonr,DATE_FORMAT(A.datum,'%d.%m.%Y'),A.kontonummer,A.bezeichnung,A.kontoartnr,A.betrag from konto A where ausgabe='1' and datum between '" + von + "' and '" + bis + "' ORDER BY datum");
        TB_konto.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        TD_konto.update();
    }

    /**
     * Same as the expense filter but on einnahme='1', and also bound to the period stored by the
     * last auswertung run.
     */
    private void jRadioButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        TD_konto.setQuery("select A.kontonr,DATE_FORMAT(A.datum,'%d.%m.%Y'),A.kontonummer,A.bezeichnung,A.kontoartnr,A.betrag from konto A where einnahme='1' and datum between '" + von + "' and '" + bis + "' ORDER BY datum");
        TB_konto.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        TD_konto.update();
    }

    private void jButton37ActionPerformed(java.awt.event.ActionEvent evt) {
        auswertung();
    }

    /**
     * calendarDLG is modal, so show() blocks until the user closes it, and the picked day, month
     * and year are then joined with dots into E_bis1.
     */
    private void B_openvoncal11ActionPerformed(java.awt.event.ActionEvent evt) {
        calendarDLG cdl = new calendarDLG(null, true);
        manager.windowmanager.centerFrame(cdl);

        cdl.show();
        E_bis1.setText(cdl.getSelectedDatum().getTag() + "." + cdl.getSelectedDatum().getMonat() + "." + cdl.getSelectedDatum().getJahr());

    }

    /**
     * Same as the end-date button, but fills E_von1. The value is read only when auswertung runs.
     */
    private void B_openvoncal10ActionPerformed(java.awt.event.ActionEvent evt) {

        calendarDLG cdl = new calendarDLG(null, true);
        manager.windowmanager.centerFrame(cdl);

        cdl.show();
        E_von1.setText(cdl.getSelectedDatum().getTag() + "." + cdl.getSelectedDatum().getMonat() + "." + cdl.getSelectedDatum().getJahr());

    }

    /**
     * Uses the same report template, table and balance value as printing. The output goes to a PDF
     * under kitamain.basedir, which MailSendModul.prepareEMail then attaches. Subject and message
     * are set on the returned module.
     */
    private void jButton39ActionPerformed(java.awt.event.ActionEvent evt) {
        print p = new print(manager.mainframe);
        p.setValue("kontostand", E_kontostand.getText());
        MailSendModul msm = MailSendModul.prepareEMail(p, "/Kita/reportvorlagen/konto.xml", kitamain.basedir + "/tempreport/druck.pdf", TB_konto, manager);
        msm.setMessage("\n  siehe Anhang ...");
        msm.setSubject("Konto");

    }

    /**
     * Reloads the table with the current where fragment. Picking dates alone only rebuilds the
     * fragment and does not refresh the list.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        zeitraum();
    }

    /**
     * Converts the calendar's day, month and year with ChecktNumber.isInt into a new Datum, shows
     * it in format 1, and rebuilds the where fragment so the next zeitraum call includes the new
     * end date.
     */
    private void B_openbiscalActionPerformed(java.awt.event.ActionEvent evt) {
        calendarDLG cdl = new calendarDLG(null, true);

        manager.windowmanager.centerFrame(cdl);

        cdl.show();
        bisdat = new Datum();
        bisdat.setDatum(ChecktNumber.isInt(cdl.getSelectedDatum().getTag()), ChecktNumber.isInt(cdl.getSelectedDatum().getMonat()), ChecktNumber.isInt(cdl.getSelectedDatum().getJahr()));
        E_bis.setText(bisdat.toString(1));
        datumsQuery();
    }

    /**
     * Same as the end-date handler but for vondat and E_von. The fragment is rebuilt, but the
     * table waits for jButton3.
     */
    private void B_openvoncalActionPerformed(java.awt.event.ActionEvent evt) {

        calendarDLG cdl = new calendarDLG(null, true);

        manager.windowmanager.centerFrame(cdl);

        cdl.show();
        vondat = new Datum();
        vondat.setDatum(ChecktNumber.isInt(cdl.getSelectedDatum().getTag()), ChecktNumber.isInt(cdl.getSelectedDatum().getMonat()), ChecktNumber.isInt(cdl.getSelectedDatum().getJahr()));
        E_von.setText(vondat.toString(1));
        datumsQuery();
    }

    /**
     * Changing the interval type clears both fields and replaces both dates with new Datum objects
     * before datumsQuery runs, so it never dereferences a null date. The fragment holds those
     * fresh dates until the user picks real ones.
     */
    private void CB_datinterwActionPerformed(java.awt.event.ActionEvent evt) {
        vondat = new Datum();
        bisdat = new Datum();
        E_von.setText("");
        E_bis.setText("");
        datumsQuery();

    }

    private void B_suchenActionPerformed(java.awt.event.ActionEvent evt) {
        suchen();
    }

    private void E_searchActionPerformed(java.awt.event.ActionEvent evt) {
        suchen();

    }

    /**
     * The order is: recompute the balance, let manager refresh other open views, then reload this
     * table and both combos. This also brings in entries added through the kontoart and steuerart
     * editors.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        kontostand();
        manager.updateAll();
        updateDLG();
    }

    private void RB_ausgabeMouseClicked(java.awt.event.MouseEvent evt) {
    }

    private void B_openvoncal2ActionPerformed(java.awt.event.ActionEvent evt) {

        calendarDLG cdl = new calendarDLG(null, true);
        manager.windowmanager.centerFrame(cdl);

        cdl.show();
        // Writes the picked date as day.month.year. B_speichern later parses this text with
        // tools.parseDate.
        E_datum.setText(cdl.getSelectedDatum().getTag() + "." + cdl.getSelectedDatum().getMonat() + "." + cdl.getSelectedDatum().getJahr());
    }

    /**
     * Opens the shared list editor for the steuerart table. New entries appear in CB_steuerart
     * only after updateDLG() reloads it.
     */
    private void jButton10ActionPerformed(java.awt.event.ActionEvent evt) {
        manager.newListe("steuerart", "Steuerart Editor");
    }

    private void jButton9ActionPerformed(java.awt.event.ActionEvent evt) {
        manager.newListe("kontoart", "Kontoart Editor");
    }

    /**
     * Only a double click switches to the form tab (index 0). The row's data was already loaded by
     * the selection listener on the first click.
     */
    private void TB_kontoMouseClicked(java.awt.event.MouseEvent evt) {

        if (evt.getClickCount() == 2) {

            jTabbedPane1.setSelectedIndex(0);}
    }

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {
        print p = new print(manager.mainframe);
        p.setValue("kontostand", E_kontostand.getText());
        p.showReport(TB_konto, "/Kita/reportvorlagen/konto.xml");

    }

    private void B_okActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
    }

    private void B_abbruchActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
    }

    /**
     * Only the text fields are cleared. Both combos and the Einnahme/Ausgabe choice keep their
     * last state and go into the next insert.
     */
    private void B_neuActionPerformed(java.awt.event.ActionEvent evt) {
        isnew = true;
        E_datum.setText("");
        E_kontonummer.setText("");
        E_bezeichnung.setText("");
        E_betrag.setText("");
        kontostand();
    }

    private void B_löschenActionPerformed(java.awt.event.ActionEvent evt) {
        // getSelectedRow returns -1 when no row is selected, and then nothing is deleted.
        if (TB_konto.getSelectedRow() == -1) {
            JOptionPane.showMessageDialog(this, "Sie haben keinen Datensatz ausgewählt.", "ACHTUNG", JOptionPane.ERROR_MESSAGE);
            return;
        }
        int m = JOptionPane.showConfirmDialog(this, "Wollen Sie diesen Datensatz wirklich Löschen ", "ACHTUNG", JOptionPane.OK_CANCEL_OPTION);
        if (m == JOptionPane.OK_OPTION) {
            // The key comes from TD_konto for the selected view row and is quoted by dbString.
            // This uses the shared field sql, which the load methods also reuse.
            sql.newQuery("DELETE FROM konto WHERE kontonr=" + sql.dbString(TD_konto.getKey(TB_konto.getSelectedRow())), false);
            connection.execSQL(sql);
            manager.updateAll();
        }
        // Runs after OK and after Cancel alike, so the balance is always refreshed.
        kontostand();
    }

    /**
     * Builds its statement in a local sqlConstructor, separate from the field sql used by the load
     * and delete code.
     */
    private void B_speichernActionPerformed(java.awt.event.ActionEvent evt) {

        sqlConstructor sql = new sqlConstructor();

        // Treats "1.1.0" in the date field as blank before parsing. updateDLG(String) applies the
        // same rule after loading.
        if ("1.1.0".equals(E_datum.getText())) {
            E_datum.setText("");

        }

        // isnew picks INSERT or UPDATE. The update targets aktuellekontonr, which was set by the
        // last table selection or insert.
        if (isnew) {

            sql.prepInsert("konto");
            // The parsed value is kept in the public field datum and written through "" + datum,
            // so the SQL gets the Date's string form. For a java.sql.Date that is yyyy-mm-dd.
            datum = tools.parseDate(E_datum.getText());
            sql.addValues("datum", sql.dbString("" + datum));
            sql.addValues("kontonummer", sql.dbString(E_kontonummer.getText()));
            sql.addValues("bezeichnung", sql.dbString(E_bezeichnung.getText()));
            sql.addValues("kontoartnr", sql.dbString((String) CB_kontoart.getSelectedItem()));
            sql.addValues("steuerartnr", sql.dbString((String) CB_steuerart.getSelectedItem()));
            // Must run before betrag is read, because it rewrites E_betrag to a negative value for
            // expenses. Moving it below the next line would store expenses as positive and break
            // the sum in kontostand.
            ausgabe();
            sql.addValues("betrag", sql.dbString(KitaToolkit.strToDouble2(E_betrag.getText()) + ""));
            // Both flags are stored from the radio pair. auswertung and the filter buttons select
            // rows by einnahme='1' or ausgabe='1'.
            sql.addValues("einnahme", RB_einnahme.isSelected());
            sql.addValues("ausgabe", RB_ausgabe.isSelected());
            sql.endInsert();
            connection.execSQL(sql);
            // The new row's key becomes the current booking, and isnew turns false, so a second
            // save without selecting again updates this row instead of inserting a duplicate.
            aktuellekontonr = "" + connection.getLastId();
            isnew = false;
        } else {
            sql.prepUpdate("konto");

            datum = tools.parseDate(E_datum.getText());
            sql.addValuesUpdate("datum", sql.dbString("" + datum));

            sql.addValuesUpdate("kontonummer", sql.dbString(E_kontonummer.getText()));

            sql.addValuesUpdate("bezeichnung", sql.dbString(E_bezeichnung.getText()));

            sql.addValuesUpdate("kontoartnr", sql.dbString((String) CB_kontoart.getSelectedItem()));
            sql.addValuesUpdate("steuerartnr", sql.dbString((String) CB_steuerart.getSelectedItem()));
            // Same sign rule as the insert path. Switching a loaded income to Ausgabe and saving
            // makes its stored amount negative.
            ausgabe();
            sql.addValuesUpdate("betrag", sql.dbString(KitaToolkit.strToDouble2(E_betrag.getText()) + ""));
            sql.addValuesUpdate("einnahme", RB_einnahme.isSelected());
            sql.addValuesUpdate("ausgabe", RB_ausgabe.isSelected());
            // Only the row with key aktuellekontonr is changed. The default "0" applies when
            // nothing was ever selected or inserted.
            sql.endUpdate("kontonr=" + sql.dbString(aktuellekontonr));
            connection.execSQL(sql);

        }
        // Other views are refreshed first, then the balance. This table itself is reloaded only by
        // updateDLG(), for example via jButton1.
        manager.updateAll();
        kontostand();
    }

    /**
     * Returns the fixed group name "Verwaltung" for the workspace.
     */
    public String getGroup() {
        return "Verwaltung";
    }

    public int getIndex() {
        return index;
    }

    /**
     * The read flag is not applied here. Only save and delete are enabled or disabled, and only
     * their buttons. Other paths that write, such as jButton1, are not affected.
     */
    public void setAcces(boolean read, boolean write, boolean delete) {
        B_speichern.setEnabled(write);
        B_löschen.setEnabled(delete);

    }

    /**
     * Creates the combo and table helpers on the given connection, sets kontonr as the table key,
     * and installs the default query before the first load. Everything that touches connection,
     * TD_konto or the combo helpers depends on this having run.
     */
    public void setDBConnection(sqlControl dbcon) {
        connection = dbcon;
        CD_kontoart = new comboData("kontoart", connection);
        CD_steuerart = new comboData("steuerart", connection);
        TD_konto = new tableData(TB_konto, connection);
        TD_konto.setKey("kontonr");
        TD_konto.setQuery("select A.kontonr,DATE_FORMAT(A.datum,'%d.%m.%Y'),A.kontonummer,A.bezeichnung,A.kontoartnr,ROUND(A.betrag,2) from konto A  order by A.datum,A.kontonummer,A.bezeichnung,A.kontoartnr,A.betrag");
        kontostand();
        updateDLG();

    }

    public void setIndex(int ind) {
        index = ind;
    }

    public void setManager(workSpaceControler wkspcl) {
        manager = wkspcl;
    }

    /**
     * Loads one booking by key into the form. The date is parsed in format 2 and shown in format
     * 1. If no row matches, the fields keep their old values but aktuellekontonr still takes the
     * new key, so a later save updates that key.
     */
    public void updateDLG(String schlüssel) {
        aktuellekontonr = schlüssel;
        sql.newQuery("select * from konto A where  kontonr=" + sql.dbString(aktuellekontonr), true);
        connection.execSQL(sql);
        if (connection.cursorNext()) {
            E_datum.setText(new Datum().parse(connection.getResult("datum"), 2).toString(1));
            E_kontonummer.setText(connection.getResult("kontonummer"));
            E_bezeichnung.setText(connection.getResult("bezeichnung"));
            E_betrag.setText(connection.getResult("betrag") + "");
            RB_einnahme.setSelected(connection.getResultBoolean("einnahme"));
            RB_ausgabe.setSelected(connection.getResultBoolean("ausgabe"));
            // The stored kontoartnr and steuerartnr are shown through selectComboBoxItem, which
            // adds a value to the combo when it is not already listed.
            selectComboBoxItem(CB_kontoart, connection.getResult("kontoartnr"));
            selectComboBoxItem(CB_steuerart, connection.getResult("steuerartnr"));
        }

        if ("1.1.0".equals(E_datum.getText())) {
            E_datum.setText("");

        }

        // Refreshes the balance on every load. kontostand runs on the shared connection, so the
        // loaded row's values are read before this call.
        kontostand();

    }

    /**
     * The sender is stored only. No shown method reads it.
     */
    public void setSender(comInterf send) {
        sender = send;
    }

    /**
     * Guards against an empty selection, which the selection listener can also report. A real
     * selection clears isnew, so the next save becomes an update of this row.
     */
    public void codeSelected() {

        if (TB_konto.getSelectedRowCount() != 0) {
            aktuellekontonr = TD_konto.getKey(TB_konto.getSelectedRow());
            isnew = false;
            updateDLG(aktuellekontonr);
        }
    }

    /**
     * Reloads the table with its current query and refills both combos. For each combo,
     * setDataChannge, updateData and writeToCombo are called in that order.
     */
    public void updateDLG() {
        TB_konto.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        TD_konto.update();
        CD_kontoart.setDataChannge(CB_kontoart);
        CD_kontoart.updateData();
        CD_kontoart.writeToCombo(CB_kontoart);
        CD_steuerart.setDataChannge(CB_steuerart);
        CD_steuerart.updateData();
        CD_steuerart.writeToCombo(CB_steuerart);
    }

    /**
     * Prefills the form from an incoming invoice when typ is "eingangsrechnung", in any letter
     * case. A found invoice sets isnew, so the save inserts a new booking and leaves the one loaded
     * before.
     */
    public void Datas(String typ, String datas) {
        if (typ.compareToIgnoreCase("eingangsrechnung") == 0) {
            toFront();
            // datas is the eingangsrechnungnr. The invoice's brutto goes into E_betrag unsigned,
            // and the radio buttons are left as they were, so the sign is settled only by
            // ausgabe() when saving.
            sql.newQuery("select * from eingangsrechnung where eingangsrechnungnr=" + sql.dbString(datas), true);
            connection.execSQL(sql);
            if (connection.cursorNext()) {
                isnew = true;
                E_bezeichnung.setText(connection.getResult("bezeichnung"));
                E_betrag.setText(connection.getResult("brutto"));
                E_datum.setText(new Datum().parse(connection.getResult("datum"), 2).toString(1));
            }

        }
    }

    /**
     * Lists bookings through the where fragment from datumsQuery. While where is still its initial
     * single space, every row is shown.
     */
    public void zeitraum() {
        TD_konto.setQuery("select A.kontonr,DATE_FORMAT(A.datum,'%d.%m.%Y'),A.kontonummer,A.bezeichnung,A.kontoartnr,A.betrag from konto A " + where + " order by A.datum,A.kontonummer,A.bezeichnung,A.kontoartnr,A.betrag");

        TB_konto.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        TD_konto.update();
    }

    public void modtoRecive() {
    }

    /**
     * Expenses are stored as negative amounts so that the plain sum in kontostand() gives the
     * balance. The negative value is also written back into E_betrag, e.g. "12.50" with Ausgabe
     * selected becomes "-12.5"; a loaded expense that already reads "-12.5" stays negative.
     */
    public void ausgabe() {
        if (RB_ausgabe.isSelected()) {
            // Math.abs before negating keeps an amount that is already negative from flipping back
            // to positive on a second save.
            double ausgabe = -Math.abs(KitaToolkit.strToDouble2(E_betrag.getText()));
            E_betrag.setText("" + ausgabe);
        }
    }

    /**
     * Sums betrag over the whole table, with no date filter. Because expenses are stored negative,
     * a table holding 100 as income and -12.5 as an expense shows 87.5. This calls setQuery
     * directly on the connection, which replaces its current result set.
     */
    public void kontostand() {
        connection.setQuery("select sum(A.betrag) as stand from konto A");
        connection.execSQL();
        connection.cursorNext();
        E_kontostand.setText(connection.getResult("stand")); 
    }

    /**
     * Selects the combo entry whose text equals item. When no entry equals it, item is appended
     * and selected, so the saved value stays visible. For example, items [A, B] with item C end as
     * [A, B, C] with C selected.
     */
    private void selectComboBoxItem(JComboBox CB, String item) {
        int found_at = -1;

        // The loop does not stop at a match, so with duplicate entries the last equal index is
        // selected.
        for (int i = 0; i < CB.getItemCount(); i++) {
            String CB_item = (String) CB.getItemAt(i);
            if (CB_item.compareTo(item) == 0) {
                found_at = i;
            }

        }
        if (found_at < 0) {
            //Item nicht Gefunden
            CB.addItem(item);
            CB.setSelectedItem(item);
        } else {
            //gefunden
            CB.setSelectedIndex(found_at);
        }
    }

    /**
     * Parses the period fields into the public von and bis fields, which the income and expense
     * filter buttons reuse, sums income and expenses for that period, and replaces the chart. For
     * example, incomes summing to 500 and expenses to -120 give the slices 500, 120 and a surplus
     * of 380.
     */
    public void auswertung() {

        von = tools.parseDate(E_von1.getText());
        bis = tools.parseDate(E_bis1.getText());

        double ein = 0d;
        double aus = 0d;
        double uber = 0d;
        sql.newQuery("select sum(A.betrag) as stand from konto A where einnahme='1' and datum between '" + von + "' and '" + bis + "' ORDER BY datum", true);
        connection.execSQL(sql);

        // An ungrouped SUM yields one row, so the loop body runs once and ein keeps that value.
        while (connection.cursorNext()) {
            ein = KitaToolkit.strToDouble2(connection.getResult("stand"));

        }

        sql.newQuery("select sum(A.betrag) as stand from konto A where ausgabe='1' and datum between '" + von + "' and '" + bis + "' ORDER BY datum", true);
        connection.execSQL(sql);

        while (connection.cursorNext()) {
            aus = KitaToolkit.strToDouble2(connection.getResult("stand"));
            // Expenses are stored negative, so the sign is flipped to get a positive pie slice and
            // the subtraction below gives the surplus.
            aus = aus * -1;

        }

        uber = ein - aus;

        DefaultPieDataset dataset = new DefaultPieDataset();

        dataset.setValue("Einnahmen in €", ein);
        dataset.setValue("Ausgaben in €", aus);
        dataset.setValue("Überschuss in €", uber);

        // The title uses the raw text of both period fields, not the parsed von and bis.
        org.jfree.chart.JFreeChart chart = org.jfree.chart.ChartFactory.createPieChart(
                "Einahmen, Ausgaben, Überschuss, im Zeitraum von " + E_von1.getText() + " bis " + E_bis1.getText(), dataset, true,
                true,
                false);

        ChartPanel p = new ChartPanel(chart);

        // removeAll first, so only the newest chart stays in the tab. updateUI then makes the
        // panel redraw with the new chart.
        diaPane2.removeAll();
        diaPane2.add(p);
        diaPane2.updateUI();

    }

    // Variables declaration - do not modify                     
    private javax.swing.JButton B_abbruch;
    private javax.swing.JButton B_löschen;
    private javax.swing.JButton B_neu;
    private javax.swing.JButton B_ok;
    private javax.swing.JButton B_openbiscal;
    private javax.swing.JButton B_openvoncal;
    private javax.swing.JButton B_openvoncal10;
    private javax.swing.JButton B_openvoncal11;
    private javax.swing.JButton B_openvoncal2;
    private javax.swing.JButton B_speichern;
    private javax.swing.JButton B_suchen;
    /**
     * Holds the labels added through addToColTrans in the constructor. suchen passes the selected
     * label to the search builder.
     */
    private javax.swing.JComboBox CB_colname;
    private javax.swing.JComboBox CB_datinterw;
    private javax.swing.JComboBox CB_kontoart;
    private javax.swing.JComboBox CB_steuerart;
    private javax.swing.JTextField E_betrag;
    private javax.swing.JTextField E_bezeichnung;
    private javax.swing.JTextField E_bis;
    private javax.swing.JTextField E_bis1;
    private javax.swing.JTextField E_datum;
    private javax.swing.JTextField E_kontonummer;
    private javax.swing.JTextField E_kontostand;
    private javax.swing.JTextField E_search;
    private javax.swing.JTextField E_von;
    private javax.swing.JTextField E_von1;
    private javax.swing.JLabel L_search1;
    private javax.swing.JRadioButton RB_ausgabe;
    private javax.swing.JRadioButton RB_einnahme;
    private javax.swing.JRadioButton RB_like;
    private javax.swing.JRadioButton RB_soundex;
    private javax.swing.JTable TB_konto;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JPanel diaPane2;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton10;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton37;
    private javax.swing.JButton jButton39;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton9;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel53;
    private javax.swing.JLabel jLabel54;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel17;
    private javax.swing.JPanel jPanel18;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel59;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JRadioButton jRadioButton1;
    private javax.swing.JRadioButton jRadioButton2;
    private javax.swing.JRadioButton jRadioButton3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JPanel l_type;
    // End of variables declaration                   
    private sqlConstructor sql;
    /**
     * Set by setDBConnection. Shared by every load, save, delete and sum, and each new query
     * replaces the previous result on it.
     */
    private sqlControl connection;
    private int index;
    private workSpaceControler manager;
    private comInterf sender;
    private tableData codeUpdate;
    /**
     * Starts true, so a save before any row is selected inserts. It is cleared by codeSelected and
     * after an insert, and set again by B_neu and Datas.
     */
    private boolean isnew = true;
    /**
     * Key of the booking shown in the form, as text. Updates are addressed to it.
     */
    private String aktuellekontonr = "0";
    /**
     * Key column kontonr. setQuery is called from several handlers, and update reruns whichever
     * query was set last.
     */
    private tableData TD_konto;
    /**
     * Built once in the constructor with its column labels. suchen starts a new where on it for
     * each search.
     */
    private searchConstructor search;
    private comboData CD_kontoart;
    private comboData CD_steuerart;
    private tableCustom tc;

    /**
     * Null until the interval combo or the from-calendar creates it. datumsQuery reads it for
     * indexes 1 to 4.
     */
    private Datum vondat;

    /**
     * Set only by auswertung and read by the income and expense filter queries, which therefore
     * use the last evaluated period.
     */
    public Date von;
    public Date bis;
    private Datum bisdat;
    /**
     * Built by datumsQuery and read by zeitraum. The single space means no filter.
     */
    private String where = " ";
    /**
     * The last booking date parsed by B_speichern, written into the insert or update.
     */
    public Date datum;
}
