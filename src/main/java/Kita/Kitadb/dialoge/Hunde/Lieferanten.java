/*
 * Maintains supplier records in an internal frame with three areas: an edit form, a search panel
 * and a supplier table below them. setDBConnection creates the table and combo data objects and
 * loads them, so it has to run before the user works with the frame. Each table selection goes
 * through codeSelected, which stores the row key in aktuellelienr, clears isnew and loads that row
 * into the edit fields with updateDLG(String). Saving inserts a row while isnew is set and
 * otherwise updates the row keyed by aktuellelienr. After modtoRecive, a double-click hands the
 * chosen key to the registered sender and hides the frame.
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
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The frame gets its workspace manager through setManager and its database connection through
 * setDBConnection. Until both are set, the print, mail, save and delete handlers have no manager
 * or connection to use, and the table's key lookup has no tableData to ask.
 */
public class Lieferanten extends javax.swing.JInternalFrame implements comInterf,dialogDispet,accesControl{

    /**
     * Builds the components first, because the listener, the search combo and the key binding
     * below all attach to fields that initComponents creates.
     */
    public Lieferanten() {

        initComponents();
        // This shared constructor is reused by the delete handler and by updateDLG(String); the
        // save handler builds its own local one instead.
        sql = new sqlConstructor();

        // Every change of table selection calls codeSelected, so choosing a row is enough to load
        // it into the edit tab; no extra click is needed.
        TB_lieferanten.getSelectionModel().addListSelectionListener(
         new ListSelectionListener() {
         public void
         valueChanged(ListSelectionEvent evt) {
         codeSelected();
         }
         }
         );

        // Starts the column combo with an empty model so that writeToCombo fills it only with the
        // four entries registered below.
        CB_colname.setModel(new javax.swing.DefaultComboBoxModel());
          search = new searchConstructor("   ");
          // Each entry pairs a column of alias A with a German label; the combo item chosen later
          // is handed as is to addLike or addSoundex in suchen.
          search.addToColTrans("A.name","Firmenname");
          search.addToColTrans("A.straße","Straße");
          search.addToColTrans("A.plz","PLZ");
          search.addToColTrans("A.ort","Ort");
          search.writeToCombo(CB_colname);


          

        // The Action is stored in the action map under its NAME value, and the input map entry
        // below binds the Escape key to that same name. Changing the name in only one place breaks
        // the binding.
        Action doAction = new AbstractAction("Action Name") {
            {
                putValue(SHORT_DESCRIPTION, "Tool Tip Text");
                putValue(LONG_DESCRIPTION, "Context-Sensitive Help Text");
                putValue(SMALL_ICON, new ImageIcon("icon.gif"));
                putValue(MNEMONIC_KEY, new Integer(KeyEvent.VK_A));
                   putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke("control F2"));
            }
            // Hides the frame instead of disposing it, so the instance and its loaded record stay
            // available to be shown again.
            public void actionPerformed(ActionEvent evt) {
                setEscapeseq();
            }
        };
        // Adds Action to input
        getInputMap(JInternalFrame.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
                KeyStroke.getKeyStroke("ESCAPE"),
                doAction.getValue(Action.NAME));
        // Adds Action to actions
        getActionMap().put(doAction.getValue(Action.NAME), doAction);

    }


      /**
       * Has the same effect as the Abbruch button and as the HIDE_ON_CLOSE close box: the frame is
       * hidden and keeps its state.
       */
      private void setEscapeseq(){
          setVisible(false);
      }

    /**
     * Builds a WHERE clause from the chosen column, the search text and the filter mode, then
     * reloads the table. RB_like and RB_soundex share one ButtonGroup and RB_like starts selected,
     * so in normal use one of the two branches runs. For example, column Ort with the text Berlin
     * in Enthält mode calls newWhere, then addLike for that column and text, then adds the
     * name/street/town/postcode ordering.
     */
    private void suchen(){

          if(this.RB_like.isSelected()){
           // Starts a new clause, so the previous search's conditions are not carried over into
           // this one.
           search.newWhere("  ");
           search.addLike((String)CB_colname.getSelectedItem(),E_search.getText());
           // Uses the same ordering as the default query in setDBConnection, so a search result is
           // sorted like the full list.
           search.addVerknuepfung("order by A.name,A.straße,A.ort,A.plz");
          }

          if(this.RB_soundex.isSelected()){
           search.newWhere("  ");
           search.addSoundex((String)CB_colname.getSelectedItem(),E_search.getText());
           search.addVerknuepfung("order by A.name,A.straße,A.ort,A.plz");
          }


          // Selects the same columns as the default query, with lienr first, because
          // TD_lieferanten uses lienr as its row key for codeSelected and for delete.
          TD_lieferanten.setQuery(" select A.lienr,A.name,A.straße,A.plz,A.ort from lieferanten A "+search.getWhere());
          // Runs the query again and refills TB_lieferanten; the resulting selection changes pass
          // through codeSelected.
          TD_lieferanten.update();
    }


     /**
      * Lays out the frame: a tabbed pane at the top with tab 0 as the edit form and tab 1 as the
      * search panel, and the supplier table in the centre. All of it sits inside one scroll pane.
      */
     private void initComponents()
    {//GEN-BEGIN:initComponents
        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jLabel12 = new javax.swing.JLabel();
        jScrollPane3 = new javax.swing.JScrollPane();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jPanel4 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        TB_lieferanten = new javax.swing.JTable();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel6 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        jPanel9 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        E_firmenname = new javax.swing.JTextField();
        E_ansprechpartner = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        E_strasse = new javax.swing.JTextField();
        E_ort = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        E_plz = new javax.swing.JTextField();
        E_telefon = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        E_fax = new javax.swing.JTextField();
        E_funk = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        E_mail = new javax.swing.JTextField();
        E_homepage = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        CB_angebot = new javax.swing.JComboBox();
        jButton9 = new javax.swing.JButton();
        jPanel11 = new javax.swing.JPanel();
        jPanel12 = new javax.swing.JPanel();
        jPanel10 = new javax.swing.JPanel();
        jPanel13 = new javax.swing.JPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        E_bemerkungen = new javax.swing.JTextArea();
        jPanel14 = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        jPanel8 = new javax.swing.JPanel();
        jButton6 = new javax.swing.JButton();
        B_speichern = new javax.swing.JButton();
        B_löschen = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        jButton39 = new javax.swing.JButton();
        jPanel15 = new javax.swing.JPanel();
        jPanel16 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        L_search1 = new javax.swing.JLabel();
        CB_colname = new javax.swing.JComboBox();
        E_search = new javax.swing.JTextField();
        l_type = new javax.swing.JPanel();
        RB_like = new javax.swing.JRadioButton();
        RB_soundex = new javax.swing.JRadioButton();
        B_suchen = new javax.swing.JButton();

        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 370, -1, -1));

        jPanel1.add(jScrollPane3, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 50, 300, 120));


        setClosable(true);
        setIconifiable(true);
        setResizable(true);
        setTitle("Lieferanten");
        // The close box only hides the frame, which matches the Escape binding and the Abbruch
        // button.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setMaximizable(true);
        jPanel3.setLayout(new java.awt.BorderLayout());

        jPanel4.setLayout(new java.awt.BorderLayout());

        jPanel2.setLayout(new java.awt.BorderLayout());

        // The four empty rows and four headers only shape the table until TD_lieferanten loads
        // real data. All cells are marked read-only, so records change only through the edit
        // fields and the save button.
        TB_lieferanten.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Firmenname", "Straße", "PLZ", "Ort"
            }
        )
        {
            boolean[] canEdit = new boolean [] {
                false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        }
        );
        // Mouse clicks go to TB_lieferantenMouseClicked, which reacts only to double-clicks.
        TB_lieferanten.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TB_lieferantenMouseClicked(evt);
            }
        });

        jScrollPane1.setViewportView(TB_lieferanten);

        jPanel2.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel4.add(jPanel2, java.awt.BorderLayout.CENTER);

        jPanel6.setLayout(new java.awt.BorderLayout());

        jPanel7.setLayout(new java.awt.BorderLayout());

        jPanel9.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel6.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel6.setText("Firmenname:");
        jPanel9.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 10, 80, -1));

        E_firmenname.setToolTipText("Firmenname eingeben");
        // The setNextFocusableComponent calls form a cycle: name, contact, street, town, postcode,
        // phone, fax, radio, mail, homepage, then back to name. The offer combo also points back
        // to name.
        E_firmenname.setNextFocusableComponent(E_ansprechpartner);
        jPanel9.add(E_firmenname, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 10, 230, -1));

        E_ansprechpartner.setToolTipText("Ansprechpartner eingeben");
        E_ansprechpartner.setNextFocusableComponent(E_strasse);
        jPanel9.add(E_ansprechpartner, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 40, 230, -1));

        jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel1.setText("Ansprechpartner:");
        jPanel9.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 100, -1));

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel2.setText("Straße:");
        jPanel9.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 70, 60, -1));

        E_strasse.setToolTipText("Straße eingeben");
        E_strasse.setNextFocusableComponent(E_ort);
        jPanel9.add(E_strasse, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 70, 230, -1));

        E_ort.setToolTipText("Ort eingeben");
        E_ort.setPreferredSize(new java.awt.Dimension(40, 20));
        E_ort.setNextFocusableComponent(E_plz);
        E_ort.setMinimumSize(new java.awt.Dimension(40, 20));
        jPanel9.add(E_ort, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 100, 230, -1));

        jLabel8.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel8.setText("Ort:");
        jPanel9.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 100, 40, -1));

        jLabel9.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel9.setText("PLZ:");
        jPanel9.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 130, -1, 20));

        E_plz.setToolTipText("PLZ eingeben");
        E_plz.setPreferredSize(new java.awt.Dimension(40, 20));
        E_plz.setNextFocusableComponent(E_telefon);
        jPanel9.add(E_plz, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 130, 120, -1));

        E_telefon.setToolTipText("Telefon eingeben");
        E_telefon.setNextFocusableComponent(E_fax);
        jPanel9.add(E_telefon, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 160, 230, -1));

        jLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel3.setText("Telefon:");
        jPanel9.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 160, -1, -1));

        jLabel10.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel10.setText("Fax:");
        jPanel9.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 190, -1, -1));

        E_fax.setToolTipText("Fax eingeben");
        E_fax.setNextFocusableComponent(E_funk);
        jPanel9.add(E_fax, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 190, 230, -1));

        E_funk.setToolTipText("Funk eingeben");
        E_funk.setNextFocusableComponent(E_mail);
        jPanel9.add(E_funk, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 220, 230, -1));

        jLabel4.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel4.setText("Funk:");
        jPanel9.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 220, -1, -1));

        jLabel5.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel5.setText("E-Mail:");
        jPanel9.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 250, -1, 20));

        E_mail.setToolTipText("E-Mail eingeben");
        E_mail.setNextFocusableComponent(E_homepage);
        jPanel9.add(E_mail, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 250, 230, -1));

        E_homepage.setToolTipText("Homepage");
        E_homepage.setNextFocusableComponent(E_firmenname);
        jPanel9.add(E_homepage, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 280, 230, -1));

        jLabel13.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel13.setText("Homepage:");
        jPanel9.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 280, -1, 20));

        jLabel11.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel11.setText("Angebot:");
        jPanel9.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 310, -1, -1));

        // The list is filled from CD_angebot in updateDLG(); the selected text is what the save
        // handler writes to the annr column.
        CB_angebot.setFont(new java.awt.Font("Dialog", 0, 12));
        CB_angebot.setToolTipText("Angebot eingeben");
        CB_angebot.setNextFocusableComponent(E_firmenname);
        jPanel9.add(CB_angebot, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 310, 230, -1));

        // Opens the editor for the offer list that feeds CB_angebot.
        jButton9.setText("...");
        jButton9.setToolTipText("Angebot bearbeiten");
        jButton9.setPreferredSize(new java.awt.Dimension(30, 26));
        jButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });

        jPanel9.add(jButton9, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 310, -1, -1));

        jPanel9.add(jPanel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 270, -1, 70));

        jPanel9.add(jPanel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 300, 30, -1));

        jPanel7.add(jPanel9, java.awt.BorderLayout.WEST);

        jPanel10.setLayout(new java.awt.BorderLayout());

        jPanel13.setLayout(new java.awt.BorderLayout());

        E_bemerkungen.setToolTipText("Bemeerkungen eingeben");
        // Word wrapping lets long remarks stay readable inside the fixed-width scroll pane.
        E_bemerkungen.setLineWrap(true);
        E_bemerkungen.setWrapStyleWord(true);
        E_bemerkungen.setPreferredSize(new java.awt.Dimension(40, 16));
        jScrollPane4.setViewportView(E_bemerkungen);

        jPanel13.add(jScrollPane4, java.awt.BorderLayout.CENTER);

        jPanel10.add(jPanel13, java.awt.BorderLayout.CENTER);

        jPanel14.setPreferredSize(new java.awt.Dimension(100, 10));
        jLabel7.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel7.setText("Bemerkungen:");
        jPanel14.add(jLabel7);

        jPanel10.add(jPanel14, java.awt.BorderLayout.WEST);

        jPanel7.add(jPanel10, java.awt.BorderLayout.CENTER);

        jPanel6.add(jPanel7, java.awt.BorderLayout.CENTER);

        jPanel8.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel8.setPreferredSize(new java.awt.Dimension(130, 240));
        jButton6.setFont(new java.awt.Font("Dialog", 0, 12));
        // Button icons are loaded from the classpath with getResource, which returns null for a
        // path that is not found.
        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif")));
        jButton6.setToolTipText("Drucken");
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        jPanel8.add(jButton6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 110, 30));

        B_speichern.setFont(new java.awt.Font("Dialog", 0, 12));
        B_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif")));
        B_speichern.setToolTipText("Speichern");
        B_speichern.setPreferredSize(new java.awt.Dimension(58, 24));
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

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Stop24.gif")));
        jButton3.setToolTipText("Abbruch");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jPanel8.add(jButton3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 170, 110, 30));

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

        jPanel8.add(jButton4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 210, 110, 30));

        jButton5.setFont(new java.awt.Font("Dialog", 0, 12));
        jButton5.setText("Neu");
        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif")));
        jButton5.setToolTipText("Neuer Datensatz");
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        jPanel8.add(jButton5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 250, 110, 30));

        // Mails the same supplier report that the print button shows.
        jButton39.setText("  Per Mail");
        jButton39.setIcon(new javax.swing.ImageIcon(getClass().getResource("/email_klein.gif")));
        jButton39.setToolTipText("per Mail senden");
        jButton39.setMargin(new java.awt.Insets(2, 4, 2, 4));
        jButton39.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton39ActionPerformed(evt);
            }
        });

        jPanel8.add(jButton39, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 110, 30));

        jPanel6.add(jPanel8, java.awt.BorderLayout.EAST);

        jPanel6.add(jPanel15, java.awt.BorderLayout.NORTH);

        jPanel6.add(jPanel16, java.awt.BorderLayout.SOUTH);

        // This tab is index 0, the index the double-click handler selects to show the edit form.
        jTabbedPane1.addTab("Lieferanten", jPanel6);

        jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        L_search1.setFont(new java.awt.Font("Dialog", 0, 12));
        L_search1.setText("Suchen nach:");
        jPanel5.add(L_search1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        CB_colname.setFont(new java.awt.Font("Dialog", 0, 12));
        jPanel5.add(CB_colname, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 10, 190, 20));

        E_search.setToolTipText("Suchbegriff eingeben");
        // Pressing Enter in the search field runs the same search as the Suche Starten button.
        E_search.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                E_searchActionPerformed(evt);
            }
        });

        jPanel5.add(E_search, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 50, 130, -1));

        l_type.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        l_type.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Filter", 0, 0, new java.awt.Font("Dialog", 0, 12)));
        RB_like.setFont(new java.awt.Font("Dialog", 0, 12));
        RB_like.setText("Enthält");
        // Makes the contains filter the default, so suchen has a mode even if the user never
        // touches the filter.
        RB_like.setSelected(true);
        buttonGroup1.add(RB_like);
        l_type.add(RB_like, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 22, 108, 21));

        RB_soundex.setFont(new java.awt.Font("Dialog", 0, 12));
        RB_soundex.setText("Unscharf");
        buttonGroup1.add(RB_soundex);
        l_type.add(RB_soundex, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 43, 108, 21));

        jPanel5.add(l_type, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 50, 120, 70));

        B_suchen.setFont(new java.awt.Font("Dialog", 0, 12));
        B_suchen.setText("Suche Starten");
        B_suchen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_suchenActionPerformed(evt);
            }
        });

        jPanel5.add(B_suchen, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 60, -1, -1));

        jTabbedPane1.addTab("Suche", jPanel5);

        jPanel4.add(jTabbedPane1, java.awt.BorderLayout.NORTH);

        jScrollPane2.setViewportView(jPanel4);

        jPanel3.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        // Sizes the frame to the preferred sizes of its contents, for example the 130x240 button
        // column.
        pack();
    }//GEN-END:initComponents

    /**
     * Asks MailSendModul for a mail that carries the report built from the lieferdruck template
     * and TB_lieferanten, written as a PDF under kitamain.basedir. Message and subject are then
     * set on the module it returns. This uses manager.mainframe, so setManager must already have
     * run.
     */
    private void jButton39ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton39ActionPerformed
    {//GEN-HEADEREND:event_jButton39ActionPerformed
         print p = new print(manager.mainframe);
            MailSendModul msm = MailSendModul.prepareEMail(p,"/Kita/reportvorlagen/lieferdruck.xml",kitamain.basedir+"/tempreport/druck.pdf",TB_lieferanten,manager);
            msm.setMessage("\n  siehe Anhang ...");
            msm.setSubject("Lieferanten");
}//GEN-LAST:event_jButton39ActionPerformed

    /**
     * Only double-clicks count. The first click of a double-click has already set aktuellelienr
     * through the selection listener. In receive mode the key goes to the sender and the frame
     * hides; otherwise the edit tab is brought to the front. For example, after modtoRecive, a
     * double-click on the row with lienr 12 calls sender.Datas("lieferant","12"), clears transmit
     * and hides the frame.
     */
    private void TB_lieferantenMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_TB_lieferantenMouseClicked
{//GEN-HEADEREND:event_TB_lieferantenMouseClicked
    if(evt.getClickCount() == 2)       
       {

          if(this.transmit){
             // If no sender was registered, the NullPointerException is caught and ignored;
             // transmit stays true and the frame stays visible.
             try{
                 sender.Datas("lieferant",aktuellelienr);
                 this.transmit = false;
                 this.setVisible(false);
             }catch(java.lang.NullPointerException e){
                 
             }
          }else{
              jTabbedPane1.setSelectedIndex(0);
          }
       }
}//GEN-LAST:event_TB_lieferantenMouseClicked

    /**
     * Enter in the search field and the search button both run suchen.
     */
    private void E_searchActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_E_searchActionPerformed
{//GEN-HEADEREND:event_E_searchActionPerformed

    this.suchen();

}//GEN-LAST:event_E_searchActionPerformed

    private void B_suchenActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_B_suchenActionPerformed
    {//GEN-HEADEREND:event_B_suchenActionPerformed
    this.suchen();

}//GEN-LAST:event_B_suchenActionPerformed

    /**
     * Shows the report built from the rows currently in TB_lieferanten, so a filtered search
     * result prints only the matching suppliers.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton6ActionPerformed
    {//GEN-HEADEREND:event_jButton6ActionPerformed
    print p = new print(manager.mainframe);
    p.showReport(TB_lieferanten,"/Kita/reportvorlagen/lieferdruck.xml");
}//GEN-LAST:event_jButton6ActionPerformed

    /**
     * Opens the offer list editor through the manager. CB_angebot is refilled from CD_angebot the
     * next time updateDLG() runs.
     */
    private void jButton9ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton9ActionPerformed
    {//GEN-HEADEREND:event_jButton9ActionPerformed
    manager.newListe("angebot","Sorten Editor");
}//GEN-LAST:event_jButton9ActionPerformed

    /**
     * Switches to insert mode and empties the text fields. CB_angebot keeps its current selection,
     * and aktuellelienr keeps the old key until a save inserts the new row. Selecting a table row
     * afterwards sets isnew back to false.
     */
    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton5ActionPerformed
    {//GEN-HEADEREND:event_jButton5ActionPerformed
    this.isnew = true;

    E_firmenname.setText("");
    E_ansprechpartner.setText("");
    E_strasse.setText("");
    E_ort.setText("");
    E_plz.setText("");
    E_telefon.setText("");
    E_fax.setText("");
    E_funk.setText("");
    this.E_homepage.setText("");
    E_mail.setText("");
    E_bemerkungen.setText("");
}//GEN-LAST:event_jButton5ActionPerformed

    /**
     * Sends aktuellelienr to the sender whenever one is set, whether or not receive mode is on.
     * Before any row has been chosen that value is "0".
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton4ActionPerformed
    {//GEN-HEADEREND:event_jButton4ActionPerformed

    if(sender != null) sender.Datas("lieferant",aktuellelienr);
    this.setVisible(false);
}//GEN-LAST:event_jButton4ActionPerformed

    /**
     * Cancels by hiding the frame without sending anything to the sender.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton3ActionPerformed
    {//GEN-HEADEREND:event_jButton3ActionPerformed
    this.setVisible(false);
}//GEN-LAST:event_jButton3ActionPerformed

    /**
     * Deletes the record of the selected table row, taking its key from TD_lieferanten and not
     * from aktuellelienr. With no selection, getSelectedRow returns -1, so the user gets an error
     * message and nothing runs.
     */
    private void B_löschenActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_B_löschenActionPerformed
    {//GEN-HEADEREND:event_B_löschenActionPerformed
    if(TB_lieferanten.getSelectedRow() == -1){
      JOptionPane.showMessageDialog(this,"Sie haben keinen Datensatz ausgewählt.","ACHTUNG",JOptionPane.ERROR_MESSAGE);
      return;
    }
    // Only OK_OPTION deletes; Cancel or closing the dialog leaves the data as it is.
    int m = JOptionPane.showConfirmDialog(this,"Wenn Sie diesen Datensatz löschen müssen Sie alle Datensätze neu eingeben!!!!\nWollen Sie diesen Datensatz wirklich Löschen!!!!","ACHTUNG",JOptionPane.OK_CANCEL_OPTION);
    if(m == JOptionPane.OK_OPTION){
      sql.newQuery("DELETE FROM lieferanten WHERE lienr="+TD_lieferanten.getKey(TB_lieferanten.getSelectedRow()),false);
      connection.execSQL(sql);
      // After the delete, manager.updateAll is called.
      manager.updateAll();
    }
}//GEN-LAST:event_B_löschenActionPerformed

    /**
     * Writes the edit fields to the lieferanten table. A local sqlConstructor hides the shared
     * field, so the shared one used by updateDLG(String) and delete is left alone. The insert or
     * update is chosen by isnew, and manager.updateAll follows either branch but not the rejected
     * empty-name case.
     */
    private void B_speichernActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_B_speichernActionPerformed
    {//GEN-HEADEREND:event_B_speichernActionPerformed
    sqlConstructor sql = new sqlConstructor();

    // compareToIgnoreCase("") returns 0 only for an empty string, so a name made only of blanks
    // passes this check.
    if(E_firmenname.getText().compareToIgnoreCase("")==0){
      JOptionPane.showMessageDialog(this,"Sie haben keinen Datensatz eingegeben.\nDieser Datensatz wurde nicht gespeichert!","ACHTUNG",JOptionPane.ERROR_MESSAGE);
    }else{
    if(isnew){
      // Insert path: every text field is quoted with dbString, and the selected offer text goes to
      // annr.
      sql.prepInsert("lieferanten");
      sql.addValues("name",sql.dbString(E_firmenname.getText()));
      sql.addValues("ansprechpartner",sql.dbString(E_ansprechpartner.getText()));
      sql.addValues("straße",sql.dbString(E_strasse.getText()));
      sql.addValues("ort",sql.dbString(E_ort.getText()));
      sql.addValues("plz",sql.dbString(E_plz.getText()));

      sql.addValues("homepage",sql.dbString(this.E_homepage.getText()));
      sql.addValues("telefon",sql.dbString(E_telefon.getText()));
      sql.addValues("fax",sql.dbString(E_fax.getText()));
      sql.addValues("funk",sql.dbString(E_funk.getText()));
      sql.addValues("mail",sql.dbString(E_mail.getText()));
      sql.addValues("bemerkungen",sql.dbString(E_bemerkungen.getText()));
      sql.addValues("annr",sql.dbString((String)CB_angebot.getSelectedItem()));

      sql.endInsert();
      connection.execSQL(sql);
      // Takes the generated key as the current record and clears isnew, so a second click on save
      // updates this same row instead of inserting it again.
      aktuellelienr = "" + connection.getLastId();
      isnew = false;

    }else{
      // Update path: writes the same columns as the insert, for the row keyed by aktuellelienr.
      sql.prepUpdate("lieferanten");
      sql.addValuesUpdate("name",sql.dbString(E_firmenname.getText()));
      sql.addValuesUpdate("ansprechpartner",sql.dbString(E_ansprechpartner.getText()));
      sql.addValuesUpdate("straße",sql.dbString(E_strasse.getText()));
      sql.addValuesUpdate("ort",sql.dbString(E_ort.getText()));
      sql.addValuesUpdate("plz",sql.dbString(E_plz.getText()));
      sql.addValuesUpdate("telefon",sql.dbString(E_telefon.getText()));
      sql.addValuesUpdate("fax",sql.dbString(E_fax.getText()));
      sql.addValuesUpdate("funk",sql.dbString(E_funk.getText()));
      sql.addValuesUpdate("homepage",sql.dbString(E_homepage.getText()));
      sql.addValuesUpdate("mail",sql.dbString(E_mail.getText()));
      sql.addValuesUpdate("bemerkungen",sql.dbString(E_bemerkungen.getText()));
      sql.addValuesUpdate("annr",sql.dbString((String)CB_angebot.getSelectedItem()));

      // aktuellelienr comes from codeSelected or from a previous insert; while it still holds its
      // starting value "0", the WHERE clause is lienr=0.
      sql.endUpdate("lienr="+aktuellelienr);
      connection.execSQL(sql);
    }
    manager.updateAll();
    }
}//GEN-LAST:event_B_speichernActionPerformed


    /**
     * Fixed group name reported to the workspace manager through comInterf.
     */
    public String getGroup()
    {
        return "Verwaltung";
    }

    /**
     * Returns the index stored by setIndex; this class does nothing else with it.
     */
    public int getIndex()
    {
        return index;
    }
    /**
     * write enables the save button and delete enables the delete button; every other control
     * stays as it is.
     */
    public void setAcces(boolean read, boolean write, boolean delete)
    {
        B_speichern.setEnabled(write);
        B_löschen.setEnabled(delete);

    }
    /**
     * Stores the connection, then builds the offer combo data for the angebot table and the table
     * data bound to TB_lieferanten with key lienr. updateDLG() then loads both, so this call is
     * what fills the frame the first time.
     */
    public void setDBConnection(sqlControl dbcon)
    {
        connection = dbcon;
        
        CD_angebot = new comboData("angebot",connection);
        TD_lieferanten = new tableData(TB_lieferanten,connection);
        TD_lieferanten.setKey("lienr");
        // The default query lists all suppliers, sorted the same way as search results.
        TD_lieferanten.setQuery("select A.lienr,A.name,A.straße,A.plz,A.ort from lieferanten A  order by A.name,A.straße,A.ort,A.plz");



        this.updateDLG();
    }
    public void setIndex(int ind)
    {
        index = ind;
    }

    public void setManager(workSpaceControler wkspcl)
    {
        manager =wkspcl;
    }

    /**
     * Loads one supplier by key into the edit fields and makes that key current for the next
     * update. The name column is read under the alias firmenname, which is the label passed to
     * getResult.
     */
    public  void updateDLG(String schlüssel){
      aktuellelienr=schlüssel;

      sql.newQuery("select A.name as firmenname,A.ansprechpartner,A.annr,A.straße,A.ort,A.plz,A.telefon,A.fax,A.funk,A.mail,A.bemerkungen,A.homepage from lieferanten A where lienr="+aktuellelienr,true);
      connection.execSQL(sql);
      // When no row matches the key, the fields keep their previous contents, while aktuellelienr
      // already holds the new key.
      if(connection.cursorNext()){
        E_firmenname.setText(connection.getResult("firmenname"));
        E_ansprechpartner.setText(connection.getResult("ansprechpartner"));
        E_ort.setText(connection.getResult("ort"));
        E_plz.setText(connection.getResult("plz"));
        E_telefon.setText(connection.getResult("telefon"));
        E_funk.setText(connection.getResult("funk"));
        E_mail.setText(connection.getResult("mail"));
        E_strasse.setText(connection.getResult("straße"));
        E_fax.setText(connection.getResult("fax"));
        E_telefon.setText(connection.getResult("telefon"));
        E_funk.setText(connection.getResult("funk"));
        E_mail.setText(connection.getResult("mail"));
        E_bemerkungen.setText(connection.getResult("bemerkungen"));
        E_homepage.setText(connection.getResult("homepage"));
        // Selects the stored annr value in the offer combo, and adds it to the list first if it is
        // not there yet.
        selectComboBoxItem(CB_angebot,connection.getResult("annr"));

      }
    }

    /**
     * The sender receives Datas("lieferant", key) from a double-click in receive mode and from the
     * OK button.
     */
    public void setSender(comInterf send)
    {
        sender = send;

    }
  /**
   * Loads the selected row and sets isnew to false, so a following save updates that row. When the
   * selection is empty, for example while the table reloads, the selected row count is 0 and
   * nothing changes.
   */
  public void codeSelected(){
       if(TB_lieferanten.getSelectedRowCount() !=0){
           aktuellelienr = TD_lieferanten.getKey(TB_lieferanten.getSelectedRow());
           isnew = false;
           updateDLG(aktuellelienr);

       }

  }
  /**
   * Single selection makes getSelectedRow name exactly the one record that codeSelected and delete
   * work on. The table and the offer combo are reloaded next; the offer data is bound to
   * CB_angebot before it is refreshed and written into it.
   */
  public void updateDLG(){
        //setting up table
      TB_lieferanten.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      TD_lieferanten.update();
      CD_angebot.setDataChannge(CB_angebot);
      CD_angebot.updateData();
      CD_angebot.writeToCombo(CB_angebot);


    }
   /**
    * Incoming data is ignored; this frame only sends values through Datas and does not receive
    * them.
    */
   public void Datas(String typ,String datas)  {
   }
   /**
    * Turns on receive mode; the next double-click on a row sends its key to the sender and hides
    * the frame.
    */
   public void modtoRecive(){
        this.transmit = true;
   }

   // selects the last matching entry, or adds the item if it is missing
   private void selectComboBoxItem(javax.swing.JComboBox CB,String item){
       // There is no break in the loop, so later matches overwrite earlier ones. For example, with
       // items A, B, A and the value A, found_at ends at 2.
       int found_at = -1;
       for(int i=0;i<CB.getItemCount();i++){
           
           String CB_item = (String)CB.getItemAt(i);
           if(CB_item.compareTo(item)==0){
             found_at = i;
           }
       }

       // A value not in the list is appended and selected. For example, 7 with items 1 and 2
       // becomes index 2.
       if(found_at <0){

           CB.addItem(item);
           CB.setSelectedItem(item);
       }else{
           CB.setSelectedIndex(found_at);
       }
   }

    private javax.swing.JButton B_löschen;
    private javax.swing.JButton B_speichern;
    private javax.swing.JButton B_suchen;
    private javax.swing.JComboBox CB_angebot;
    private javax.swing.JComboBox CB_colname;
    private javax.swing.JTextField E_ansprechpartner;
    private javax.swing.JTextArea E_bemerkungen;
    private javax.swing.JTextField E_fax;
    private javax.swing.JTextField E_firmenname;
    private javax.swing.JTextField E_funk;
    private javax.swing.JTextField E_homepage;
    private javax.swing.JTextField E_mail;
    private javax.swing.JTextField E_ort;
    private javax.swing.JTextField E_plz;
    private javax.swing.JTextField E_search;
    private javax.swing.JTextField E_strasse;
    private javax.swing.JTextField E_telefon;
    private javax.swing.JLabel L_search1;
    private javax.swing.JRadioButton RB_like;
    private javax.swing.JRadioButton RB_soundex;
    private javax.swing.JTable TB_lieferanten;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton39;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton9;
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
    private javax.swing.JPanel jPanel15;
    private javax.swing.JPanel jPanel16;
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
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JPanel l_type;


    /**
     * Shared query builder, used by delete and by updateDLG(String).
     */
    private sqlConstructor sql ;
    /**
     * Null until setDBConnection runs; every query in this class goes through it.
     */
    private sqlControl connection ;
    private int index ;

    /**
     * Set by setManager; supplies mainframe for printing and mailing, and updateAll after a save
     * or delete.
     */
    private workSpaceControler manager ;
    private comInterf sender;

    private tableData codeUpdate ;
    private tableCustom tc ;

    /**
     * True between modtoRecive and the next successful double-click handoff.
     */
    private boolean transmit = false;
    /**
     * Starts as true, so saving before any row has been selected inserts a new supplier.
     */
    private boolean isnew=true;
    /**
     * Key of the record shown in the edit form. Codes that select a row, updateDLG(String) and a
     * successful insert set it; the update WHERE clause and the sender handoffs read it.
     */
    private String aktuellelienr="0";
    private comboData CD_angebot;


    /**
     * Created in setDBConnection; suchen changes its query and calls update, and codeSelected and
     * delete read row keys from it.
     */
    private tableData TD_lieferanten;
    /**
     * Holds the search column labels and builds the WHERE clause that suchen appends to the
     * supplier query.
     */
    private searchConstructor search;

}
