/*
 * A Swing internal frame for recording dog show entries. The user picks a dog from the
 * hundebestand list, sees its fixed data and its rows from the ausstellung table, and can create,
 * change or delete one show entry. setManager and setDBConnection must be called before any
 * selection, search or button is used, because the database connection, the combo loaders and the
 * table loaders are created there. Selecting a dog row calls codeSelected and then
 * updateDLG(String), which sets aktuellehundenr and reloads the show list. Selecting a show row
 * calls ausstellungselected, which sets aktuelleaunr and clears isnew, so B_speichern updates that
 * row; B_neu sets isnew so the next save inserts.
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
import Kita.Kitadb.workSpaceControler;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

public class ausstellung extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {


    /**
     * Builds the widgets, wires both table selections to their loaders, fills the search column
     * chooser and binds Escape to hide the frame. No database object exists yet: the selection
     * listeners reach TD_zuchttiere and connection, which setDBConnection creates, so neither
     * table may report a selection before that call.
     */
    public ausstellung() {
        initComponents();
        sql = new sqlConstructor();
        // Every selection change in the dog list, including the interim events fired while the
        // selection is still adjusting, runs codeSelected. That can reload the same dog several
        // times during one mouse drag.
        this.TB_zuchttiere.getSelectionModel().addListSelectionListener(
                new javax.swing.event.ListSelectionListener() {

                    public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                        codeSelected();
                    }
                });

        // A selection change in the show list loads that entry into the edit fields through
        // ausstellungselected and makes it the row that the next save updates.
        this.TB_ausstellung.getSelectionModel().addListSelectionListener(
                new javax.swing.event.ListSelectionListener() {

                    public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                        ausstellungselected();
                    }
                });
        
        // Swaps in an empty model so the column chooser holds only the entries that
        // search.writeToCombo adds below.
        CB_colname.setModel(new javax.swing.DefaultComboBoxModel());
        search = new searchConstructor("   ");
        // Pairs each hundebestand column (alias A, as in the queries of suchen and
        // setDBConnection) with a label. writeToCombo then fills CB_colname, and suchen passes its
        // selected item to the filter.
        search.addToColTrans("A.rassennr", "Rasse");
        search.addToColTrans("A.hundename", "Name");
        search.addToColTrans("A.fellnr", "Fellfarbe");
        search.addToColTrans("A.tätonummer", "Tätonummer");
        search.addToColTrans("A.chip", "Chip");
        search.addToColTrans("A.wurftag", "Wurftag");

        search.writeToCombo(CB_colname);
        // Definieren und speichern
        Action action = new AbstractAction("Action Name") {

            {
                // These values only describe the action. The one key binding registered for it
                // below is Escape, so the accelerator listed here does not bind a key by itself.
                putValue(SHORT_DESCRIPTION, "Tool Tip Text");
                putValue(LONG_DESCRIPTION, "Context-Sensitive Help Text");
                putValue(SMALL_ICON, new ImageIcon("icon.gif"));
                putValue(MNEMONIC_KEY, new Integer(KeyEvent.VK_A));
                putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke("control F2"));
            }

            public void actionPerformed(ActionEvent evt) {
                // Escape only hides the frame, the same as the close button with HIDE_ON_CLOSE, so
                // the loaded dog and show entry are still there when it is shown again.
                setEscapeseq();

            }
        };
        // Auf klick auf escape reagieren
        this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("ESCAPE"), action.getValue(Action.NAME));
        // sagen das er nun nach einer innerhalb diser klasse mit der association know
        this.getActionMap().put(action.getValue(Action.NAME), action);

    }

    
    /**
     * Hides instead of disposing, so the instance and its fields survive for the workspace to show
     * again.
     */
    private void setEscapeseq() {
        this.setVisible(false);
    }

    
    /**
     * Rebuilds the where clause from the chosen column, the typed text and the filter mode, then
     * reloads the dog list. Both radio buttons are in buttonGroup1 and RB_like starts selected, so
     * at most one branch runs. If neither is selected, the last where clause built is used again.
     */
    private void suchen() {
         

        // wenn like gewählt wurde
        if (RB_like.isSelected()) {
            // The clause is started afresh before the filter is added, so repeated searches
            // replace the earlier filter instead of adding to it.
            search.newWhere(" ");
            search.addLike((String) CB_colname.getSelectedItem(), E_search.getText());
            // Uses the same ordering as the unfiltered query in setDBConnection, so the list keeps
            // its order after a search.
            search.addVerknuepfung(" order by A.rassennr,A.hundename,A.fellnr,A.tätonummer,A.chip,A.wurftag ");
        }
        // wenn soundex gewählt wurde
        if (RB_soundex.isSelected()) {
            // Same steps as the "Enthält" branch, but with a sound-alike filter (addSoundex)
            // instead of a substring filter.
            search.newWhere(" ");
            search.addSoundex((String) CB_colname.getSelectedItem(), E_search.getText());
            search.addVerknuepfung(" order by A.rassennr,A.hundename,A.fellnr,A.tätonummer,A.chip,A.wurftag ");
        }

        // hundenr comes first because TD_zuchttiere takes its row keys from that column (setKey in
        // setDBConnection). The six columns after it match the six headers of TB_zuchttiere. MySQL
        // DATE_FORMAT with '%d.%m.%Y' turns a wurftag of 2003-05-07 into 07.05.2003.
        TD_zuchttiere.setQuery("select hundenr,A.rassennr,A.hundename,A.fellnr,A.tätonummer,A.chip,DATE_FORMAT(A.wurftag,'%d.%m.%Y') from hundebestand A " + search.getWhere());
        // Runs the new query and refills TB_zuchttiere. Any previous selection in it is lost.
        TD_zuchttiere.update();
    }

    
    /**
     * Lays out the frame with absolute pixel positions. The top scroll pane holds two tabs:
     * Hundedaten, with the read-only dog fields, the print and mail buttons and the search
     * controls; and Ausstellungsdaten, with the show entry fields and the button column. Below it
     * a second tabbed pane holds the dog list and the show list.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
      buttonGroup1 = new javax.swing.ButtonGroup();
      jScrollPane1 = new javax.swing.JScrollPane();
      jTabbedPane1 = new javax.swing.JTabbedPane();
      jPanel1 = new javax.swing.JPanel();
      jPanel12 = new javax.swing.JPanel();
      jLabel3 = new javax.swing.JLabel();
      E_zuchtbuchnummer = new javax.swing.JTextField();
      jLabel4 = new javax.swing.JLabel();
      E_tätonummer = new javax.swing.JTextField();
      jLabel27 = new javax.swing.JLabel();
      E_chip = new javax.swing.JTextField();
      jLabel28 = new javax.swing.JLabel();
      E_wurftag = new javax.swing.JTextField();
      CB_geschlecht = new javax.swing.JComboBox();
      jLabel29 = new javax.swing.JLabel();
      jButton7 = new javax.swing.JButton();
      jLabel30 = new javax.swing.JLabel();
      jPanel15 = new javax.swing.JPanel();
      jLabel31 = new javax.swing.JLabel();
      jButton39 = new javax.swing.JButton();
      L_search2 = new javax.swing.JLabel();
      CB_colname = new javax.swing.JComboBox();
      E_search = new javax.swing.JTextField();
      B_suchen = new javax.swing.JButton();
      l_type = new javax.swing.JPanel();
      RB_like = new javax.swing.JRadioButton();
      RB_soundex = new javax.swing.JRadioButton();
      jLabel1 = new javax.swing.JLabel();
      E_name = new javax.swing.JTextField();
      jPanel3 = new javax.swing.JPanel();
      jPanel8 = new javax.swing.JPanel();
      jPanel2 = new javax.swing.JPanel();
      jLabel6 = new javax.swing.JLabel();
      jLabel7 = new javax.swing.JLabel();
      jLabel9 = new javax.swing.JLabel();
      jLabel10 = new javax.swing.JLabel();
      jLabel11 = new javax.swing.JLabel();
      jLabel12 = new javax.swing.JLabel();
      jLabel13 = new javax.swing.JLabel();
      jLabel14 = new javax.swing.JLabel();
      jLabel15 = new javax.swing.JLabel();
      jLabel16 = new javax.swing.JLabel();
      jLabel18 = new javax.swing.JLabel();
      E_startnummer = new javax.swing.JTextField();
      E_ausstellung = new javax.swing.JTextField();
      E_ausstellungsdatum = new javax.swing.JTextField();
      E_ort = new javax.swing.JTextField();
      CB_richter = new javax.swing.JComboBox();
      CB_art = new javax.swing.JComboBox();
      CB_land = new javax.swing.JComboBox();
      CB_klasse = new javax.swing.JComboBox();
      CB_bewertung = new javax.swing.JComboBox();
      CB_championat = new javax.swing.JComboBox();
      CB_titel = new javax.swing.JComboBox();
      B_openvoncal2 = new javax.swing.JButton();
      jButton21 = new javax.swing.JButton();
      jButton22 = new javax.swing.JButton();
      jButton23 = new javax.swing.JButton();
      jButton24 = new javax.swing.JButton();
      jButton25 = new javax.swing.JButton();
      jButton26 = new javax.swing.JButton();
      jButton27 = new javax.swing.JButton();
      jPanel9 = new javax.swing.JPanel();
      B_speichern = new javax.swing.JButton();
      B_löschen = new javax.swing.JButton();
      B_abbruch = new javax.swing.JButton();
      B_ok = new javax.swing.JButton();
      B_neu = new javax.swing.JButton();
      jPanel10 = new javax.swing.JPanel();
      jPanel7 = new javax.swing.JPanel();
      jPanel4 = new javax.swing.JPanel();
      jTabbedPane2 = new javax.swing.JTabbedPane();
      jPanel5 = new javax.swing.JPanel();
      jScrollPane2 = new javax.swing.JScrollPane();
      TB_zuchttiere = new javax.swing.JTable();
      jPanel6 = new javax.swing.JPanel();
      jScrollPane3 = new javax.swing.JScrollPane();
      TB_ausstellung = new javax.swing.JTable();

      setClosable(true);
      setIconifiable(true);
      setTitle("Ausstellung");
      // Closing only hides the frame, so the workspace can show the same instance again with its
      // data intact.
      setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
      setMaximizable(true);
      jPanel1.setLayout(new java.awt.BorderLayout());

      jPanel12.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

      jLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
      jLabel3.setText("Zuchtbuchnummer:");
      jPanel12.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, -1, -1));

      // The dog's identity fields are read-only. They are filled only by updateDLG(String) from
      // the selected hundebestand row.
      E_zuchtbuchnummer.setEditable(false);
      E_zuchtbuchnummer.setToolTipText("Zuchtbuchnummer ");
      jPanel12.add(E_zuchtbuchnummer, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 50, 140, -1));

      jLabel4.setFont(new java.awt.Font("Dialog", 0, 12));
      jLabel4.setText("Tätonummer:");
      jPanel12.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 50, -1, -1));

      E_tätonummer.setEditable(false);
      E_tätonummer.setToolTipText("Tätonummer");
      jPanel12.add(E_tätonummer, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 50, 140, -1));

      jLabel27.setFont(new java.awt.Font("Dialog", 0, 12));
      jLabel27.setText("Chipnummer:");
      jPanel12.add(jLabel27, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 50, -1, -1));

      E_chip.setEditable(false);
      E_chip.setToolTipText("Chipnummer ");
      jPanel12.add(E_chip, new org.netbeans.lib.awtextra.AbsoluteConstraints(610, 50, 140, -1));

      jLabel28.setFont(new java.awt.Font("Dialog", 0, 12));
      jLabel28.setText("Wurftag:");
      jPanel12.add(jLabel28, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 90, -1, -1));

      E_wurftag.setEditable(false);
      E_wurftag.setToolTipText("Datum ");
      jPanel12.add(E_wurftag, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 90, 140, -1));

      // CB_geschlecht is editable by the user, but B_speichern never writes it. It only shows the
      // dog's value and passes it to the print and mail reports.
      CB_geschlecht.setToolTipText("Geschlecht ");
      jPanel12.add(CB_geschlecht, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 130, 140, -1));

      jLabel29.setFont(new java.awt.Font("Dialog", 0, 12));
      jLabel29.setText("Geschlecht:");
      jPanel12.add(jLabel29, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 130, -1, -1));

      // Opens the report preview via jButton7ActionPerformed. jButton39 sends the same report by
      // mail.
      jButton7.setFont(new java.awt.Font("Dialog", 0, 12));
      jButton7.setText("Daten drucken");
      jButton7.setIcon(new ImageIcon(getClass().getResource("/Print24.gif")));
      jButton7.setToolTipText("Drucken");
      jButton7.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            jButton7ActionPerformed(evt);
         }
      });

      jPanel12.add(jButton7, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 90, 200, 30));

      jPanel12.add(jLabel30, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 100, -1, 40));

      jPanel15.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

      jPanel12.add(jPanel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 130, -1, -1));

      jPanel12.add(jLabel31, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 80, -1, 140));

      // The mail button fills the same report values as the print button, then hands the report to
      // MailSendModul.
      jButton39.setText("  Per Mail");
      jButton39.setIcon(new ImageIcon(getClass().getResource("/email_klein.gif")));
      jButton39.setToolTipText("per Mail senden");
      jButton39.setMargin(new java.awt.Insets(2, 4, 2, 4));
      jButton39.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            jButton39ActionPerformed(evt);
         }
      });

      jPanel12.add(jButton39, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 130, 200, 30));

      L_search2.setFont(new java.awt.Font("Dialog", 0, 12));
      L_search2.setText("Suchen nach:");
      jPanel12.add(L_search2, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 170, -1, -1));

      CB_colname.setFont(new java.awt.Font("Dialog", 0, 12));
      CB_colname.setToolTipText("Zuchfeld aussuchen");
      jPanel12.add(CB_colname, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 170, 110, 20));

      E_search.setToolTipText("Suchbegriff eingeben");
      // Pressing Enter in the search text field fires this ActionEvent, so it starts the same
      // search as B_suchen.
      E_search.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            E_searchActionPerformed(evt);
         }
      });

      jPanel12.add(E_search, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 170, 130, -1));

      B_suchen.setFont(new java.awt.Font("Dialog", 0, 12));
      B_suchen.setText("Suche Starten");
      B_suchen.setToolTipText("Startet die Suche");
      B_suchen.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            B_suchenActionPerformed(evt);
         }
      });

      jPanel12.add(B_suchen, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 180, -1, -1));

      l_type.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

      l_type.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Filter", 0, 0, new java.awt.Font("Dialog", 0, 12)));
      RB_like.setFont(new java.awt.Font("Dialog", 0, 12));
      RB_like.setText("Enthält");
      // "Enthält" is preselected, so a fresh frame searches with addLike until the user chooses
      // "Unscharf".
      RB_like.setSelected(true);
      buttonGroup1.add(RB_like);
      l_type.add(RB_like, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 22, 108, 21));

      RB_soundex.setFont(new java.awt.Font("Dialog", 0, 12));
      RB_soundex.setText("Unscharf");
      buttonGroup1.add(RB_soundex);
      l_type.add(RB_soundex, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 43, 108, 21));

      jPanel12.add(l_type, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, 170, 120, 70));

      jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
      jLabel1.setText("Name:");
      jLabel1.setToolTipText("Name des Hundes");
      jPanel12.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 20, -1, -1));

      E_name.setToolTipText("Namen des Hundes eingeben");
      // E_name is editable, but B_speichern never writes it. updateDLG(String) refills it from
      // hundebestand each time a dog is selected.
      jPanel12.add(E_name, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 20, 370, -1));

      jPanel1.add(jPanel12, java.awt.BorderLayout.NORTH);

      jTabbedPane1.addTab("Hundedaten", jPanel1);

      jPanel3.setLayout(new java.awt.BorderLayout());

      jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

      jLabel6.setFont(new java.awt.Font("Dialog", 0, 12));
      jLabel6.setText("Startnummer:");
      jPanel2.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 20, -1, -1));

      jLabel7.setFont(new java.awt.Font("Dialog", 0, 12));
      jLabel7.setText("Ort:");
      jPanel2.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 60, -1, -1));

      jLabel9.setFont(new java.awt.Font("Dialog", 0, 12));
      jLabel9.setText("Art:");
      jPanel2.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 100, -1, -1));

      jLabel10.setFont(new java.awt.Font("Dialog", 0, 12));
      jLabel10.setText("Ausstellungsdatum:");
      jPanel2.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, -1, -1));

      jLabel11.setFont(new java.awt.Font("Dialog", 0, 12));
      jLabel11.setText("Ausstellung:");
      jPanel2.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 20, -1, -1));

      jLabel12.setFont(new java.awt.Font("Dialog", 0, 12));
      jLabel12.setText("Richter:");
      jPanel2.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 100, -1, -1));

      jLabel13.setFont(new java.awt.Font("Dialog", 0, 12));
      jLabel13.setText("Klasse:");
      jPanel2.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 140, -1, -1));

      jLabel14.setFont(new java.awt.Font("Dialog", 0, 12));
      jLabel14.setText("Land:");
      jPanel2.add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 140, -1, -1));

      jLabel15.setFont(new java.awt.Font("Dialog", 0, 12));
      jLabel15.setText("Bewertung:");
      jPanel2.add(jLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 180, -1, -1));

      jLabel16.setFont(new java.awt.Font("Dialog", 0, 12));
      jLabel16.setText("Championat:");
      jPanel2.add(jLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 180, -1, -1));

      jLabel18.setFont(new java.awt.Font("Dialog", 0, 12));
      jLabel18.setText("Titel:");
      jPanel2.add(jLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 220, -1, -1));

      E_startnummer.setToolTipText("Startnummer eingeben");
      // Focus order through the show fields: E_ausstellung, E_ausstellungsdatum, E_ort,
      // E_startnummer, and back to the show table.
      E_startnummer.setNextFocusableComponent(TB_ausstellung);
      jPanel2.add(E_startnummer, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 20, 140, -1));

      E_ausstellung.setToolTipText("Ausstellung eingeben");
      E_ausstellung.setNextFocusableComponent(E_ausstellungsdatum);
      jPanel2.add(E_ausstellung, new org.netbeans.lib.awtextra.AbsoluteConstraints(430, 20, 140, -1));

      // The show date cannot be typed. Only the calendar button (B_openvoncal2) writes it, or
      // ausstellungselected when it loads a stored entry.
      E_ausstellungsdatum.setEditable(false);
      E_ausstellungsdatum.setHorizontalAlignment(javax.swing.JTextField.CENTER);
      E_ausstellungsdatum.setToolTipText("Datum eingeben");
      E_ausstellungsdatum.setNextFocusableComponent(E_ort);
      jPanel2.add(E_ausstellungsdatum, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 60, 140, -1));

      E_ort.setToolTipText("Ort eingeben");
      E_ort.setNextFocusableComponent(E_startnummer);
      jPanel2.add(E_ort, new org.netbeans.lib.awtextra.AbsoluteConstraints(430, 60, 140, -1));

      CB_richter.setToolTipText("Richter auswählen");
      jPanel2.add(CB_richter, new org.netbeans.lib.awtextra.AbsoluteConstraints(430, 100, 170, -1));

      CB_art.setToolTipText("Art auswählen");
      jPanel2.add(CB_art, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 100, 170, -1));

      CB_land.setToolTipText("Land auswählen");
      jPanel2.add(CB_land, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 140, 170, -1));

      CB_klasse.setToolTipText("Klasse auswählen");
      jPanel2.add(CB_klasse, new org.netbeans.lib.awtextra.AbsoluteConstraints(430, 140, 170, -1));

      CB_bewertung.setToolTipText("Bewertung auswählen");
      jPanel2.add(CB_bewertung, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 180, 170, -1));

      CB_championat.setToolTipText("Championat auswählen");
      jPanel2.add(CB_championat, new org.netbeans.lib.awtextra.AbsoluteConstraints(430, 180, 170, -1));

      CB_titel.setToolTipText("Titel auswählen");
      jPanel2.add(CB_titel, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 220, 170, -1));

      // Opens the modal calendar. The chosen day is written into E_ausstellungsdatum as
      // day.month.year.
      B_openvoncal2.setIcon(new ImageIcon(getClass().getResource("/icon-calendar.gif")));
      B_openvoncal2.setToolTipText("Kalender öffnen");
      B_openvoncal2.setPreferredSize(new java.awt.Dimension(20, 20));
      B_openvoncal2.setMaximumSize(new java.awt.Dimension(20, 34));
      B_openvoncal2.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            B_openvoncal2ActionPerformed(evt);
         }
      });

      jPanel2.add(B_openvoncal2, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 60, 30, -1));

      // Each "..." button opens, through manager.newListe, an editor for the lookup list of the
      // combo beside it: jButton21 art, 22 land, 23 bewertung, 24 titel, 25 richter, 26 klasse, 27
      // championat.
      jButton21.setText("...");
      jButton21.setToolTipText("Farbe bearbeiten");
      jButton21.setPreferredSize(new java.awt.Dimension(30, 26));
      jButton21.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            jButton21ActionPerformed(evt);
         }
      });

      jPanel2.add(jButton21, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 100, 20, -1));

      jButton22.setText("...");
      jButton22.setToolTipText("Farbe bearbeiten");
      jButton22.setPreferredSize(new java.awt.Dimension(30, 26));
      jButton22.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            jButton22ActionPerformed(evt);
         }
      });

      jPanel2.add(jButton22, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 140, 20, -1));

      jButton23.setText("...");
      jButton23.setToolTipText("Farbe bearbeiten");
      jButton23.setPreferredSize(new java.awt.Dimension(30, 26));
      jButton23.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            jButton23ActionPerformed(evt);
         }
      });

      jPanel2.add(jButton23, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 180, 20, -1));

      jButton24.setText("...");
      jButton24.setToolTipText("Farbe bearbeiten");
      jButton24.setPreferredSize(new java.awt.Dimension(30, 26));
      jButton24.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            jButton24ActionPerformed(evt);
         }
      });

      jPanel2.add(jButton24, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 220, 20, -1));

      jButton25.setText("...");
      jButton25.setToolTipText("Farbe bearbeiten");
      jButton25.setPreferredSize(new java.awt.Dimension(30, 26));
      jButton25.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            jButton25ActionPerformed(evt);
         }
      });

      jPanel2.add(jButton25, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 100, 20, -1));

      jButton26.setText("...");
      jButton26.setToolTipText("Farbe bearbeiten");
      jButton26.setPreferredSize(new java.awt.Dimension(30, 26));
      jButton26.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            jButton26ActionPerformed(evt);
         }
      });

      jPanel2.add(jButton26, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 140, 20, -1));

      jButton27.setText("...");
      jButton27.setToolTipText("Farbe bearbeiten");
      jButton27.setPreferredSize(new java.awt.Dimension(30, 26));
      jButton27.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            jButton27ActionPerformed(evt);
         }
      });

      jPanel2.add(jButton27, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 180, 20, -1));

      jPanel8.add(jPanel2);

      jPanel3.add(jPanel8, java.awt.BorderLayout.CENTER);

      jPanel9.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

      // The fixed preferred size keeps the button column at 120 by 280 pixels, enough for the five
      // stacked 30-pixel buttons placed between y 90 and y 280.
      jPanel9.setPreferredSize(new java.awt.Dimension(120, 280));
      B_speichern.setFont(new java.awt.Font("Dialog", 0, 12));
      // Saves the show fields. isnew decides between INSERT and UPDATE.
      B_speichern.setIcon(new ImageIcon(getClass().getResource("/bilder/speichern.gif")));
      B_speichern.setToolTipText("Speichern");
      B_speichern.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            B_speichernActionPerformed(evt);
         }
      });

      jPanel9.add(B_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, 100, 30));

      // Deletes the show entry whose key was last loaded by ausstellungselected, after a
      // confirmation dialog.
      B_löschen.setIcon(new ImageIcon(getClass().getResource("/bilder/Delete.gif")));
      B_löschen.setToolTipText("Löschen");
      B_löschen.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            B_löschenActionPerformed(evt);
         }
      });

      jPanel9.add(B_löschen, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 130, 100, 30));

      B_abbruch.setIcon(new ImageIcon(getClass().getResource("/bilder/Stop24.gif")));
      B_abbruch.setToolTipText("Abbruch");
      B_abbruch.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            B_abbruchActionPerformed(evt);
         }
      });

      jPanel9.add(B_abbruch, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 170, 100, 30));

      B_ok.setFont(new java.awt.Font("Dialog", 0, 12));
      B_ok.setText("OK");
      B_ok.setIcon(new ImageIcon(getClass().getResource("/bilder/TipOfTheDay24.gif")));
      B_ok.setToolTipText("Bestätigen");
      B_ok.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            B_okActionPerformed(evt);
         }
      });

      jPanel9.add(B_ok, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 210, 100, 30));

      B_neu.setFont(new java.awt.Font("Dialog", 0, 12));
      B_neu.setText("Neu");
      B_neu.setIcon(new ImageIcon(getClass().getResource("/bilder/New24.gif")));
      B_neu.setToolTipText("Neuer Datensatz");
      B_neu.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            B_neuActionPerformed(evt);
         }
      });

      jPanel9.add(B_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 250, 100, 30));

      jPanel9.add(jPanel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 280, -1, -1));

      jPanel3.add(jPanel9, java.awt.BorderLayout.EAST);

      jTabbedPane1.addTab("Ausstellungsdaten", jPanel3);

      jScrollPane1.setViewportView(jTabbedPane1);

      getContentPane().add(jScrollPane1, java.awt.BorderLayout.NORTH);

      jPanel7.setLayout(new java.awt.BorderLayout());

      jPanel4.setLayout(new java.awt.BorderLayout());

      jPanel5.setLayout(new java.awt.BorderLayout());

      // The four all-null rows only fill the table until tableData writes the query result into
      // it. canEdit is all false, so a click on a cell selects the row instead of opening an
      // editor, and the selection listener can load the dog.
      TB_zuchttiere.setModel(new javax.swing.table.DefaultTableModel(
         new Object [][] {
            {null, null, null, null, null, null},
            {null, null, null, null, null, null},
            {null, null, null, null, null, null},
            {null, null, null, null, null, null}
         },
         new String [] {
            "Rasse", "Name", "Fellfarbe", "Täto", "Chip", "Wurftag"
         }
      ) {
         boolean[] canEdit = new boolean [] {
            false, false, false, false, false, false
         };

         public boolean isCellEditable(int rowIndex, int columnIndex) {
            return canEdit [columnIndex];
         }
      });
      TB_zuchttiere.setToolTipText("Hund auswählen");
      jScrollPane2.setViewportView(TB_zuchttiere);

      jPanel5.add(jScrollPane2, java.awt.BorderLayout.CENTER);

      jTabbedPane2.addTab("Hundedaten", jPanel5);

      jPanel6.setLayout(new java.awt.BorderLayout());

      // Same read-only setup for the show list. Its three headers match the three display columns
      // after aunr in TD_ausstellung's query.
      TB_ausstellung.setModel(new javax.swing.table.DefaultTableModel(
         new Object [][] {
            {null, null, null},
            {null, null, null},
            {null, null, null},
            {null, null, null}
         },
         new String [] {
            "Ausstellung", "Ort", "Land"
         }
      ) {
         boolean[] canEdit = new boolean [] {
            false, false, false
         };

         public boolean isCellEditable(int rowIndex, int columnIndex) {
            return canEdit [columnIndex];
         }
      });
      TB_ausstellung.setToolTipText("Ausstellung auswählen");
      jScrollPane3.setViewportView(TB_ausstellung);

      jPanel6.add(jScrollPane3, java.awt.BorderLayout.CENTER);

      jTabbedPane2.addTab("Ausstellungsdaten", jPanel6);

      jPanel4.add(jTabbedPane2, java.awt.BorderLayout.CENTER);

      jPanel7.add(jPanel4, java.awt.BorderLayout.CENTER);

      getContentPane().add(jPanel7, java.awt.BorderLayout.CENTER);

      // pack sizes the frame to the preferred sizes of the absolutely placed panels.
      pack();
   }//GEN-END:initComponents

    /**
     * Builds the same value set as jButton7ActionPerformed and passes it to MailSendModul with the
     * report template, a PDF path under kitamain.basedir, the dog table and the manager. The keys
     * must be identical in both handlers for mail and print to carry the same content.
     */
    private void jButton39ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton39ActionPerformed
        
        // Drucken
        print p = new print(manager.mainframe);
        // Daten setzen

        p.setValue("zuchtbuch", E_zuchtbuchnummer.getText());
        p.setValue("täto", E_tätonummer.getText());
        p.setValue("chip", E_chip.getText());
        p.setValue("wurftag", E_wurftag.getText());
        // The casts expect String items, which holds as long as the combos are filled only by
        // comboData and selectComboBoxItem.
        p.setValue("geschlecht", (String)CB_geschlecht.getSelectedItem());
        p.setValue("startnummer", E_startnummer.getText());
        p.setValue("ausstellung", E_ausstellung.getText());
        p.setValue("ausstellungsdatum", E_ausstellungsdatum.getText());
        p.setValue("ort", E_ort.getText());
        p.setValue("art", (String)CB_art.getSelectedItem());
        p.setValue("land", (String)CB_land.getSelectedItem());
        p.setValue("bewertung", (String)CB_bewertung.getSelectedItem());
        p.setValue("titel", (String)CB_titel.getSelectedItem());
        p.setValue("richter", (String)CB_richter.getSelectedItem());
        p.setValue("klasse", (String)CB_klasse.getSelectedItem());
        p.setValue("championat", (String)CB_championat.getSelectedItem());
        // The PDF target path is the same for every call: tempreport/druck.pdf under
        // kitamain.basedir.
        MailSendModul msm = MailSendModul.prepareEMail(p, "/Kita/reportvorlagen/datenausst.xml", kitamain.basedir + "/tempreport/druck.pdf", TB_zuchttiere, manager);
        // Message and subject are set on the module that prepareEMail returned, after the report
        // has been passed to it.
        msm.setMessage("\n  siehe Anhang ...");
        msm.setSubject("Ausstellung");
    }//GEN-LAST:event_jButton39ActionPerformed

    /**
     * Collects the visible dog and show values under fixed keys for the report template, then
     * opens the report preview together with TB_zuchttiere.
     */
    private void jButton7ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton7ActionPerformed

        // Drucken
        print p = new print(manager.mainframe);
        // Daten setzen
        p.setValue("zuchtbuch", E_zuchtbuchnummer.getText());
        p.setValue("täto", E_tätonummer.getText());
        p.setValue("chip", E_chip.getText());
        p.setValue("wurftag", E_wurftag.getText());
        p.setValue("geschlecht", (String)CB_geschlecht.getSelectedItem());
        p.setValue("startnummer", E_startnummer.getText());
        p.setValue("ausstellung", E_ausstellung.getText());
        p.setValue("ausstellungsdatum", E_ausstellungsdatum.getText());
        p.setValue("ort", E_ort.getText());
        p.setValue("art", (String)CB_art.getSelectedItem());
        p.setValue("land", (String)CB_land.getSelectedItem());
        p.setValue("bewertung", (String)CB_bewertung.getSelectedItem());
        p.setValue("titel", (String)CB_titel.getSelectedItem());
        p.setValue("richter", (String)CB_richter.getSelectedItem());
        p.setValue("klasse", (String)CB_klasse.getSelectedItem());
        p.setValue("championat", (String)CB_championat.getSelectedItem());
        // showReport gets the same template path as the mail handler, so both produce the same
        // report layout.
        p.showReport(TB_zuchttiere, "/Kita/reportvorlagen/datenausst.xml");
    }//GEN-LAST:event_jButton7ActionPerformed

    /**
     * Deletes the show entry whose key is in aktuelleaunr, after checking that a row is selected
     * and asking for confirmation. Selecting a row whose key is 17 sets aktuelleaunr to "17" in
     * ausstellungselected, and this handler then runs DELETE FROM ausstellung WHERE aunr=17.
     */
    private void B_löschenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_löschenActionPerformed

        // getSelectedRow returns -1 when the show list has no selection, and the handler stops
        // before any SQL runs.
        if (TB_ausstellung.getSelectedRow() == -1) {
            JOptionPane.showMessageDialog(this, "Sie haben keinen Datensatz ausgewählt.", "ACHTUNG", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Only OK deletes. Cancel, or closing the dialog (CLOSED_OPTION), leaves the entry in
        // place.
        int m = JOptionPane.showConfirmDialog(this, "Wollen Sie diesen Datensatz wirklich Löschen ", "ACHTUNG", JOptionPane.OK_CANCEL_OPTION);
        if (m == JOptionPane.OK_OPTION) {

            // Sql rein

            sql.newQuery("DELETE FROM ausstellung WHERE aunr=" + aktuelleaunr, false);
            // Executes on the shared sqlConstructor field. newQuery got false as its second
            // argument here, while the selects in updateDLG(String) and ausstellungselected pass
            // true.
            connection.execSQL(sql);

            // Asks the workspace to refresh its frames so the deleted entry disappears from the
            // lists.
            manager.updateAll();
        }
    }//GEN-LAST:event_B_löschenActionPerformed

    /**
     * Closes without saving. Any unsaved edits stay in the fields and are still there when the
     * frame is shown again.
     */
    private void B_abbruchActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_abbruchActionPerformed
        this.setVisible(false);
    }

    /**
     * OK also just hides the frame and writes nothing. Only B_speichern stores data.
     */
    private void B_okActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_okActionPerformed
        this.setVisible(false);
    }//GEN-LAST:event_B_okActionPerformed

    /**
     * Prepares a new show entry: isnew makes the next save an INSERT. Only the four text fields
     * are cleared, so the seven combos keep the values of the entry shown before.
     */
    private void B_neuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_neuActionPerformed
        isnew = true;

        E_startnummer.setText("");
        E_ausstellung.setText("");
        E_ort.setText("");
        E_ausstellungsdatum.setText("");
        
    }//GEN-LAST:event_B_neuActionPerformed

    /**
     * Writes the show fields for the dog in aktuellehundenr, as an INSERT when isnew is true and
     * as an UPDATE of aktuelleaunr otherwise. The local sqlConstructor hides the shared field sql,
     * so this statement does not touch the builder the other methods use. Combo values are stored
     * as the text of the selected item, the same text that ausstellungselected later matches with
     * selectComboBoxItem.
     */
    private void B_speichernActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_speichernActionPerformed
        sqlConstructor sql = new sqlConstructor();
        if (isnew) {
            // es wird ein neuer Datensatz angelegt

            sql.prepInsert("ausstellung");
            // aktuellehundenr goes in without dbString, unlike every other value. It starts as "0"
            // until a dog is selected.
            sql.addValues("hundenr", aktuellehundenr);
            sql.addValues("artnr", sql.dbString((String) CB_art.getSelectedItem()));
            sql.addValues("landnr", sql.dbString((String) CB_land.getSelectedItem()));
            sql.addValues("bewnr", sql.dbString((String) CB_bewertung.getSelectedItem()));
            sql.addValues("titelnr", sql.dbString((String) CB_titel.getSelectedItem()));
            sql.addValues("richternr", sql.dbString((String) CB_richter.getSelectedItem()));
            sql.addValues("klassenr", sql.dbString((String) CB_klasse.getSelectedItem()));
            sql.addValues("chamnr", sql.dbString((String) CB_championat.getSelectedItem()));

            // The date is stored as the text in the field, for example 7.5.2003 when it came from
            // the calendar.
            sql.addValues("ausstellungsdatum", sql.dbString(E_ausstellungsdatum.getText()));
            sql.addValues("startnummer", sql.dbString(E_startnummer.getText()));
            sql.addValues("ausstellung", sql.dbString(E_ausstellung.getText()));
            sql.addValues("ort", sql.dbString(E_ort.getText()));
            sql.endInsert();
            // getLastId is read right after this insert on the same connection, so it returns the
            // new row's aunr.
            connection.execSQL(sql);
            // With the new key stored and isnew cleared, a second click on Speichern updates the
            // row just inserted instead of inserting a duplicate.
            aktuelleaunr = "" + connection.getLastId();
            isnew = false;
        } else {
            // wenn vorhanden updaten

            sql.prepUpdate("ausstellung");
            // Same columns as the insert branch. The entry can be moved to another dog if a
            // different dog was selected after the entry was loaded.
            sql.addValuesUpdate("hundenr", aktuellehundenr);
            sql.addValuesUpdate("artnr", sql.dbString((String) CB_art.getSelectedItem()));
            sql.addValuesUpdate("landnr", sql.dbString((String) CB_land.getSelectedItem()));
            sql.addValuesUpdate("bewnr", sql.dbString((String) CB_bewertung.getSelectedItem()));
            sql.addValuesUpdate("titelnr", sql.dbString((String) CB_titel.getSelectedItem()));
            sql.addValuesUpdate("richternr", sql.dbString((String) CB_richter.getSelectedItem()));
            sql.addValuesUpdate("klassenr", sql.dbString((String) CB_klasse.getSelectedItem()));
            sql.addValuesUpdate("chamnr", sql.dbString((String) CB_championat.getSelectedItem()));

            sql.addValuesUpdate("ausstellungsdatum", sql.dbString(E_ausstellungsdatum.getText()));
            sql.addValuesUpdate("startnummer", sql.dbString(E_startnummer.getText()));
            sql.addValuesUpdate("ausstellung", sql.dbString(E_ausstellung.getText()));
            sql.addValuesUpdate("ort", sql.dbString(E_ort.getText()));
            // Restricts the update to the entry last loaded by ausstellungselected or created by
            // the insert branch.
            sql.endUpdate("aunr=" + aktuelleaunr);
            connection.execSQL(sql);
        }
        // Runs after both branches, so the show list is refreshed after an insert as well as after
        // an update.
        manager.updateAll();
    }

    /**
     * Shows a modal calendar centred by the window manager and copies the chosen day into the
     * read-only date field. show() blocks until the dialog closes because it was created modal
     * (second argument true). Day, month and year are joined with dots and no padding: getters
     * yielding 7, 5 and 2003 produce 7.5.2003.
     */
    private void B_openvoncal2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_openvoncal2ActionPerformed
        calendarDLG cdl = new calendarDLG(null, true);
        manager.windowmanager.centerFrame(cdl);

        cdl.show();
        E_ausstellungsdatum.setText(cdl.getSelectedDatum().getTag() + "." + cdl.getSelectedDatum().getMonat() + "." + cdl.getSelectedDatum().getJahr());
    }//GEN-LAST:event_B_openvoncal2ActionPerformed

    /**
     * Like the other "..." handlers, this opens the list editor for one lookup table, here
     * championat. The updated list reaches CB_championat when updateDLG() reloads the combos.
     */
    private void jButton27ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton27ActionPerformed

        manager.newListe("championat", "Championat Editor");

    }//GEN-LAST:event_jButton27ActionPerformed

    private void jButton26ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton26ActionPerformed

        manager.newListe("klasse", "Klasse Editor");

    }//GEN-LAST:event_jButton26ActionPerformed

    private void jButton25ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton25ActionPerformed

        // Opens the editor for the richter lookup list shown in CB_richter.
        manager.newListe("richter", "Richter Editor");

    }//GEN-LAST:event_jButton25ActionPerformed

    private void jButton24ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton24ActionPerformed

        manager.newListe("titel", "Titel Editor");

    }//GEN-LAST:event_jButton24ActionPerformed

    private void jButton23ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton23ActionPerformed

        manager.newListe("bewertung", "Bewertung Editor");

    }//GEN-LAST:event_jButton23ActionPerformed

    private void jButton22ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton22ActionPerformed

        manager.newListe("land", "Land Editor");

    }//GEN-LAST:event_jButton22ActionPerformed

    private void jButton21ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton21ActionPerformed

        // Opens the editor for the art lookup list shown in CB_art.
        manager.newListe("art", "Art Editor");

    }//GEN-LAST:event_jButton21ActionPerformed

    /**
     * Clicking the search button runs suchen.
     */
    private void B_suchenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_suchenActionPerformed
        suchen();
    }//GEN-LAST:event_B_suchenActionPerformed

    private void E_searchActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_E_searchActionPerformed
          // Pressing Enter in E_search starts the same search as the button.
          suchen();
    }//GEN-LAST:event_E_searchActionPerformed

    /**
     * Fixed group name reported to the workspace. Every instance returns "Zucht".
     */
    public String getGroup() {
        return "Zucht";
    }

    /**
     * Returns the value last stored by setIndex, or 0 before any call.
     */
    public int getIndex() {
        return index;
    }

    /**
     * The write flag enables Speichern and the delete flag enables Löschen. No other control
     * changes, so search, print and mail stay available.
     */
    public void setAcces(boolean read, boolean write, boolean delete) {
        B_speichern.setEnabled(write);
        this.B_löschen.setEnabled(delete);
        
    }

    /**
     * Creates everything that needs the database: eight combo loaders, each bound to its lookup
     * table, and the two table loaders with their key columns and start queries. It then fills all
     * of them through updateDLG(). It must run before any selection, search or save, because those
     * methods use connection, TD_zuchttiere and TD_ausstellung.
     */
    public void setDBConnection(sqlControl dbcon) {
        connection = dbcon;
        CD_geschlecht = new comboData("geschlecht", connection);
        CD_art = new comboData("art", connection);
        CD_land = new comboData("land", connection);
        CD_bewertung = new comboData("bewertung", connection);
        CD_titel = new comboData("titel", connection);
        CD_richter = new comboData("richter", connection);
        CD_klasse = new comboData("klasse", connection);
        CD_championat = new comboData("championat", connection);
        TD_zuchttiere = new tableData(TB_zuchttiere, connection);
        // getKey(row) later returns this column's value for the row, and codeSelected uses it as
        // the dog key.
        TD_zuchttiere.setKey("hundenr");
        TD_zuchttiere.setQuery("select hundenr,A.rassennr,A.hundename,A.fellnr,A.tätonummer,A.chip,DATE_FORMAT(A.wurftag,'%d.%m.%Y') from hundebestand A order by A.rassennr,A.hundename,A.fellnr,A.tätonummer,A.chip,A.wurftag");

        TD_ausstellung = new tableData(TB_ausstellung, connection);
        TD_ausstellung.setKey("aunr");
        // aktuellehundenr is still "0" here unless a dog was selected earlier, so the first show
        // list is filtered on hundenr=0. updateDLG(String) replaces this query once a dog is
        // chosen.
        TD_ausstellung.setQuery("Select  aunr,A.ausstellung,A.ort,A.landnr FROM ausstellung A where hundenr=" + aktuellehundenr);

        // Fills both tables and all eight combos immediately.
        updateDLG();
    }

    public void setIndex(int ind) {
        index = ind;
    }

    /**
     * The manager supplies mainframe, windowmanager, newListe and updateAll, so it must be set
     * before any button is used.
     */
    public void setManager(workSpaceControler wkspcl) {
        manager = wkspcl;
    }


    /**
     * Loads one dog by its hundebestand key into the read-only fields and reloads its show
     * entries. When no row matches, the fields keep the previous dog's values, but the show list
     * is still filtered on the new key.
     */
    public void updateDLG(String schlüssel) {
        aktuellehundenr = schlüssel;
        // daten tragen und laden

        sql.newQuery("select * from hundebestand A where hundenr=" + aktuellehundenr, true);
        // The query is built by string concatenation of the key and run on the shared builder and
        // connection. The fields read below must be taken before another query reuses the cursor.
        connection.execSQL(sql);



        if (connection.cursorNext()) {
            E_name.setText(connection.getResult("hundename"));
            // If the stored geschlechtnr text is not among the combo's items, selectComboBoxItem
            // adds it so that it can be shown.
            selectComboBoxItem(CB_geschlecht, connection.getResult("geschlechtnr"));
            // Datensatze setzten

            E_zuchtbuchnummer.setText(connection.getResult("zuchtbuchnr"));
            E_tätonummer.setText(connection.getResult("tätonummer"));
            // wurftag is converted by Datum from the stored form into the display form, using the
            // format selectors 2 and 1 of that class.
            E_wurftag.setText(new Datum().parse(connection.getResult("wurftag"), 2).toString(1));
            E_chip.setText(connection.getResult("chip"));
            // A wurftag that renders as "1.1.0" is shown as an empty field.
            if ("1.1.0".equals(E_wurftag.getText())) {
                E_wurftag.setText("");
            }

        }

        // Ausstellungen des Hundes laden
        TD_ausstellung.setQuery("Select distinct aunr,A.ausstellung,A.ort,A.landnr FROM ausstellung A where hundenr=" + aktuellehundenr);
        // The show edit fields are not cleared here. They keep the last loaded entry until a row
        // of the new list is selected or B_neu is pressed.
        TD_ausstellung.update();
    }

    /**
     * Stores the caller that sent this frame data. Nothing else in this frame reads it.
     */
    public void setSender(comInterf send) {
        sender = send;
    }

    /**
     * Runs on each selection change in the dog list and loads the selected dog. A change that
     * leaves no row selected, such as the table being refilled, does nothing.
     */
    public void codeSelected() {
        if (TB_zuchttiere.getSelectedRowCount() != 0) {            // Wurde ausgewählt
            aktuellehundenr = TD_zuchttiere.getKey(TB_zuchttiere.getSelectedRow());
            isnew1 = false;
            updateDLG(aktuellehundenr);
        }
    }

    /**
     * Loads the selected show entry into the combos and text fields and makes it the target of the
     * next save or delete. isnew is cleared first, so after selecting a row B_speichern updates
     * instead of inserting.
     */
    public void ausstellungselected() {
        if (TB_ausstellung.getSelectedRowCount() != 0) {            // Wurde ausgewählt
            aktuelleaunr = TD_ausstellung.getKey(TB_ausstellung.getSelectedRow());
            isnew = false;

            // Reads the key of the same selected row again. It matches the value just stored in
            // aktuelleaunr.
            sql.newQuery("Select * FROM ausstellung A where aunr=" + TD_ausstellung.getKey(TB_ausstellung.getSelectedRow()), true);
            connection.execSQL(sql);
            if (connection.cursorNext()) {
            // Each stored value is matched against the combo's items as text. A value missing from
            // the list is appended, so older entries still show what was saved.
            selectComboBoxItem(CB_art, connection.getResult("artnr"));
            selectComboBoxItem(CB_land, connection.getResult("landnr"));
            selectComboBoxItem(CB_bewertung, connection.getResult("bewnr"));
            selectComboBoxItem(CB_titel, connection.getResult("titelnr"));
            selectComboBoxItem(CB_richter, connection.getResult("richternr"));
            selectComboBoxItem(CB_klasse, connection.getResult("klassenr"));
            selectComboBoxItem(CB_championat, connection.getResult("chamnr"));

            E_startnummer.setText(connection.getResult("startnummer"));
            E_ausstellung.setText(connection.getResult("ausstellung"));
            E_ort.setText(connection.getResult("ort"));
            // The date is shown as the database returns it, without the conversion through Datum
            // that wurftag gets.
            E_ausstellungsdatum.setText(connection.getResult("ausstellungsdatum"));



        }

        }
    }

    /**
     * Refreshes both tables, then each of the eight combos in the same three steps: bind the
     * combo, reload its lookup data, and write it into the combo. writeToCombo follows updateData
     * so the combo receives the fresh list.
     */
    public void updateDLG() {
        // Tabellen aktualisieren
        TB_zuchttiere.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Single selection means getSelectedRow in codeSelected and ausstellungselected always
        // refers to the one row the user picked.
        TD_zuchttiere.update();
        TB_ausstellung.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TD_ausstellung.update();
        // Auswahllisten aktualiseren
        CD_geschlecht.setDataChannge(CB_geschlecht);
        // Reload each lookup list from the database before writing it into its combo, so that
        // entries changed in a list editor (newListe) appear.
        CD_geschlecht.updateData();
        CD_geschlecht.writeToCombo(CB_geschlecht);
        CD_art.setDataChannge(CB_art);
        CD_art.updateData();
        CD_art.writeToCombo(CB_art);
        CD_land.setDataChannge(CB_land);
        CD_land.updateData();
        CD_land.writeToCombo(CB_land);
        CD_bewertung.setDataChannge(CB_bewertung);
        CD_bewertung.updateData();
        CD_bewertung.writeToCombo(CB_bewertung);
        CD_titel.setDataChannge(CB_titel);
        CD_titel.updateData();
        CD_titel.writeToCombo(CB_titel);
        CD_richter.setDataChannge(CB_richter);
        CD_richter.updateData();
        CD_richter.writeToCombo(CB_richter);
        CD_klasse.setDataChannge(CB_klasse);
        CD_klasse.updateData();
        CD_klasse.writeToCombo(CB_klasse);
        CD_championat.setDataChannge(CB_championat);
        CD_championat.updateData();
        CD_championat.writeToCombo(CB_championat);


    }

    /**
     * Incoming data is ignored by this frame.
     */
    public void Datas(String typ, String datas) {
    }

    /**
     * Does nothing in this frame.
     */
    public void modtoRecive() {
    }
    private boolean isnew1 = true;
    private boolean isnew2 = true;
    private boolean isnew3 = true;
    private boolean isnew4 = true;
    private boolean isnew5 = true;
    private boolean isnew6 = true;
    /**
     * true makes the next B_speichern an INSERT. B_neu sets it, and ausstellungselected and a
     * successful insert clear it.
     */
    private boolean isnew = true;
    /**
     * Key of the dog whose show entries are listed and saved. It is a String because it comes from
     * tableData.getKey and goes straight into SQL text. "0" is its value until a dog is selected.
     */
    private String aktuellehundenr = "0";
    /**
     * Key of the show entry that the next update or delete targets. It is set by
     * ausstellungselected and by the insert in B_speichern.
     */
    private String aktuelleaunr = "0";
    private boolean transmit = false;
    /**
     * Loader for the dog list, keyed by hundenr. It is created in setDBConnection, and suchen
     * gives it a new query.
     */
    private tableData TD_zuchttiere;
    /**
     * Holds the column labels and the where clause that suchen rebuilds for each search.
     */
    private searchConstructor search;
    private String tier;

    
    /**
     * Selects the item whose text equals item exactly (compareTo == 0, case-sensitive). If none
     * matches, item is appended and selected. With items Rüde and Hündin, "Hündin" selects index
     * 1; "Welpe" is appended as index 2 and selected. With duplicate texts, the last match wins
     * because the loop does not stop early. item must not be null whenever the combo has entries,
     * because it is passed to compareTo.
     */
    private void selectComboBoxItem(javax.swing.JComboBox CB, String item) {
        int found_at = -1;
        for (int i = 0; i < CB.getItemCount(); i++) {
            // The cast expects every combo item to be a String.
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
   private javax.swing.JButton B_abbruch;
   private javax.swing.JButton B_löschen;
   private javax.swing.JButton B_neu;
   private javax.swing.JButton B_ok;
   private javax.swing.JButton B_openvoncal2;
   private javax.swing.JButton B_speichern;
   private javax.swing.JButton B_suchen;
   private javax.swing.JComboBox CB_art;
   private javax.swing.JComboBox CB_bewertung;
   private javax.swing.JComboBox CB_championat;
   private javax.swing.JComboBox CB_colname;
   private javax.swing.JComboBox CB_geschlecht;
   private javax.swing.JComboBox CB_klasse;
   private javax.swing.JComboBox CB_land;
   private javax.swing.JComboBox CB_richter;
   private javax.swing.JComboBox CB_titel;
   private javax.swing.JTextField E_ausstellung;
   private javax.swing.JTextField E_ausstellungsdatum;
   private javax.swing.JTextField E_chip;
   private javax.swing.JTextField E_name;
   private javax.swing.JTextField E_ort;
   private javax.swing.JTextField E_search;
   private javax.swing.JTextField E_startnummer;
   private javax.swing.JTextField E_tätonummer;
   private javax.swing.JTextField E_wurftag;
   private javax.swing.JTextField E_zuchtbuchnummer;
   private javax.swing.JLabel L_search2;
   private javax.swing.JRadioButton RB_like;
   private javax.swing.JRadioButton RB_soundex;
   private javax.swing.JTable TB_ausstellung;
   private javax.swing.JTable TB_zuchttiere;
   private javax.swing.ButtonGroup buttonGroup1;
   private javax.swing.JButton jButton21;
   private javax.swing.JButton jButton22;
   private javax.swing.JButton jButton23;
   private javax.swing.JButton jButton24;
   private javax.swing.JButton jButton25;
   private javax.swing.JButton jButton26;
   private javax.swing.JButton jButton27;
   private javax.swing.JButton jButton39;
   private javax.swing.JButton jButton7;
   private javax.swing.JLabel jLabel1;
   private javax.swing.JLabel jLabel10;
   private javax.swing.JLabel jLabel11;
   private javax.swing.JLabel jLabel12;
   private javax.swing.JLabel jLabel13;
   private javax.swing.JLabel jLabel14;
   private javax.swing.JLabel jLabel15;
   private javax.swing.JLabel jLabel16;
   private javax.swing.JLabel jLabel18;
   private javax.swing.JLabel jLabel27;
   private javax.swing.JLabel jLabel28;
   private javax.swing.JLabel jLabel29;
   private javax.swing.JLabel jLabel3;
   private javax.swing.JLabel jLabel30;
   private javax.swing.JLabel jLabel31;
   private javax.swing.JLabel jLabel4;
   private javax.swing.JLabel jLabel6;
   private javax.swing.JLabel jLabel7;
   private javax.swing.JLabel jLabel9;
   private javax.swing.JPanel jPanel1;
   private javax.swing.JPanel jPanel10;
   private javax.swing.JPanel jPanel12;
   private javax.swing.JPanel jPanel15;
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
   private javax.swing.JTabbedPane jTabbedPane2;
   private javax.swing.JPanel l_type;
   // End of variables declaration//GEN-END:variables
   // Eigene
   private sqlConstructor sql;
   /**
    * The one database connection shared by every query in this frame. It is set in setDBConnection
    * and read through cursorNext and getResult right after each execSQL.
    */
   private sqlControl connection;
   /**
    * Each loader is bound to the lookup table named at its creation and fills the combo with the
    * same suffix in updateDLG().
    */
   private comboData CD_geschlecht;
   private comboData CD_art;
   private comboData CD_land;
   private comboData CD_bewertung;
   private comboData CD_titel;
   private comboData CD_richter;
   private comboData CD_klasse;
   private comboData CD_championat;

   /**
    * Loader for the show list, keyed by aunr. ausstellungselected reads its keys, and
    * updateDLG(String) replaces its query.
    */
   private tableData TD_ausstellung;

   private int index;
   /**
    * The workspace that supplies the main frame, the window manager, the list editors and
    * updateAll.
    */
   private workSpaceControler manager;
   private comInterf sender;
   private tableData codeUpdate;

      private tableCustom tc;
}
