/*
 * A Swing internal frame for listing, searching, editing, printing and mailing appointment records
 * from the termine table. The upper tabbed pane holds an edit form with action buttons and a
 * search form, and below it a read-only table that tableData fills from the database. Selecting a
 * table row loads that record's key into aktuelleternr and its columns into the form fields, and
 * saving then writes an UPDATE for that key. "Neu" sets isnew so that the next save is an INSERT
 * instead. The host must call setManager and setDBConnection before the frame is used, because the
 * connection, the table data and the workspace manager are only assigned there.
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
import Kita.Kitadb.tools.print;
import Kita.Kitadb.tools.searchConstructor;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Edit and search window for appointments, driven through comInterf, dialogDispet and accesControl
 * by the workspace code. The isnew flag together with aktuelleternr decides whether the next save
 * inserts a row or updates one.
 */
public class Termine extends javax.swing.JInternalFrame implements comInterf,dialogDispet,accesControl {

    /** Creates new form Termine */
    public Termine() {
        // Must run first, because every statement below and every listener registered here uses
        // the components that initComponents creates.
        initComponents();
        sql=new sqlConstructor();
        // Each change to the table selection reloads the form. This is how a clicked row reaches
        // updateDLG(String) through codeSelected.
        TB_termine.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
            public void valueChanged(ListSelectionEvent evt){
                codeSelected();
            }});
       // The combo box gets an empty model first, so writeToCombo fills it only with the search
       // columns registered below.
       CB_colname.setModel(new DefaultComboBoxModel());
       // Display names map to database column names. Both entries map a name to the identical
       // column, so the combo text can be used directly as a column in the WHERE clause.
       search=new searchConstructor("   ");
       search.addToColTrans("Termin","Termin");
       search.addToColTrans("Beschreibung","Beschreibung");
       search.writeToCombo(CB_colname);
       
       
       
       // The anonymous action only hides the frame. The initializer block sets its descriptive
       // values, but only its name is used below, as the key that joins the input map to the
       // action map.
       Action action =new AbstractAction("Action Name"){
              {
                putValue(SHORT_DESCRIPTION,"Tool Tip Text");
                putValue(LONG_DESCRIPTION,"Context-Sensitive Help Text");
                putValue(SMALL_ICON,new ImageIcon("icon.gif"));putValue(MNEMONIC_KEY,new Integer(KeyEvent.VK_A));
                putValue(ACCELERATOR_KEY,KeyStroke.getKeyStroke("control F2"));
              }

              public void actionPerformed(ActionEvent evt){
                setEscapeseq();
              }
            };
         
         // Escape is bound while focus is anywhere inside this frame. The binding and the action
         // map use the same key, the action's NAME value, so pressing Escape reaches
         // actionPerformed.
         getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("ESCAPE"), action.getValue(Action.NAME));
         getActionMap().put(action.getValue(Action.NAME),action);

        
        }
    
    
    /**
     * Hides the frame without disposing it, so the loaded record and the field contents are still
     * there when the frame is shown again.
     */
    private void setEscapeseq(){
       setVisible(false);
    }
    
    /**
     * Rebuilds the table query from the search tab. The radio buttons share buttonGroup1, so at
     * most one branch runs, and each branch resets the condition before adding the new filter, so
     * filters from earlier searches are not kept.
     */
    private void suchen(){
        // "Enthält" filters the chosen column with a LIKE condition on the entered text, sorted by
        // date, title and description.
        if(RB_like.isSelected()){search.newWhere("  ");
        search.addLike((String)CB_colname.getSelectedItem(),E_search.getText());
        search.addVerknuepfung("order by Datum,Termin,Beschreibung");
        }
        // "Unscharf" uses a soundex match, so values that sound like the search text are found
        // instead of containing it, with the same sort order.
        if(RB_soundex.isSelected()){
            search.newWhere("  ");
            search.addSoundex((String)CB_colname.getSelectedItem(),E_search.getText());
            search.addVerknuepfung("order by Datum,Termin,Beschreibung");
        }

         // The WHERE text is appended to a fixed column list that matches the initial query in
         // setDBConnection. This only changes what the table shows, and the form keeps its record
         // until a row is selected.
         TD_termine.setQuery(" select ternr,Datum,Termin,Beschreibung from termine "+search.getWhere());
         TD_termine.update();

        }

    
    
    /**
     * Builds the component tree: a tabbed pane with the edit tab (fields plus the button column)
     * and the search tab, above the scrollable result table. Everything sits in a scroll pane that
     * fills the content pane.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jPanel4 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        TB_termine = new javax.swing.JTable();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel6 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        jPanel9 = new javax.swing.JPanel();
        jPanel11 = new javax.swing.JPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        E_bemerkung = new javax.swing.JTextArea();
        jPanel12 = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        jPanel10 = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        E_datum = new javax.swing.JTextField();
        E_termin = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        E_von = new javax.swing.JTextField();
        jLabel17 = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        E_bis = new javax.swing.JTextField();
        jLabel19 = new javax.swing.JLabel();
        jPanel13 = new javax.swing.JPanel();
        B_openvoncal2 = new javax.swing.JButton();
        jPanel8 = new javax.swing.JPanel();
        jButton4 = new javax.swing.JButton();
        B_speichern = new javax.swing.JButton();
        B_löschen = new javax.swing.JButton();
        B_abbruch = new javax.swing.JButton();
        B_ok = new javax.swing.JButton();
        B_neu = new javax.swing.JButton();
        jButton39 = new javax.swing.JButton();
        jPanel14 = new javax.swing.JPanel();
        jPanel15 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        L_search1 = new javax.swing.JLabel();
        CB_colname = new javax.swing.JComboBox<>();
        E_search = new javax.swing.JTextField();
        l_type = new javax.swing.JPanel();
        RB_like = new javax.swing.JRadioButton();
        RB_soundex = new javax.swing.JRadioButton();
        B_suchen = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);
        setResizable(true);
        setTitle("Termine");
        // Closing the frame only hides it, the same as OK, Abbruch and Escape, so the same
        // instance can be shown again.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setMaximizable(true);
        jPanel3.setLayout(new java.awt.BorderLayout());

        jPanel4.setLayout(new java.awt.BorderLayout());

        jPanel2.setLayout(new java.awt.BorderLayout());

        // The placeholder model has four empty rows and three columns. The data shown later comes
        // through TD_termine, which is bound to this table in setDBConnection.
        TB_termine.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null}
            },
            new String [] {
                "Datum", "Termin", "Bemerkungen"
            }
        ) {
            // All three columns are read-only, so records are changed only through the form fields
            // and the save button.
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Only clicks are handled here. Loading the record already happens through the selection
        // listener.
        TB_termine.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TB_termineMouseClicked(evt);
            }
        });

        jScrollPane1.setViewportView(TB_termine);

        jPanel2.add(jScrollPane1, BorderLayout.CENTER);

        jPanel4.add(jPanel2, BorderLayout.CENTER);

        jTabbedPane1.setPreferredSize(new java.awt.Dimension(538, 318));
        jPanel6.setLayout(new java.awt.BorderLayout());

        jPanel7.setLayout(new java.awt.BorderLayout());

        jPanel9.setLayout(new java.awt.BorderLayout());

        jPanel11.setLayout(new java.awt.BorderLayout());

        E_bemerkung.setToolTipText("Bemerkungen zum Termin eingeben");
        E_bemerkung.setLineWrap(true);
        E_bemerkung.setWrapStyleWord(true);
        E_bemerkung.setPreferredSize(new java.awt.Dimension(40, 50));
        // Together with the next-focus settings below, this forms a cycle: Datum, Termin, von,
        // bis, Bemerkungen, then back to Datum.
        E_bemerkung.setNextFocusableComponent(E_datum);
        jScrollPane4.setViewportView(E_bemerkung);

        jPanel11.add(jScrollPane4, BorderLayout.CENTER);

        jPanel9.add(jPanel11, BorderLayout.CENTER);

        jPanel12.setMinimumSize(new java.awt.Dimension(100, 26));
        jLabel11.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel11.setText("Bemerkungen:");
        jPanel12.add(jLabel11);

        jPanel9.add(jPanel12, BorderLayout.WEST);

        jPanel7.add(jPanel9, BorderLayout.CENTER);

        jPanel10.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel10.setMinimumSize(new java.awt.Dimension(260, 100));
        jLabel7.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel7.setText("Datum:");
        jPanel10.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, -1, -1));

        // Datum cannot be typed in. It is filled only from the calendar button or from a loaded
        // record.
        E_datum.setEditable(false);
        E_datum.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        E_datum.setToolTipText("Datum eingeben");
        E_datum.setNextFocusableComponent(E_termin);
        jPanel10.add(E_datum, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 10, 150, -1));

        E_termin.setToolTipText("Termin eingeben");
        E_termin.setNextFocusableComponent(E_von);
        jPanel10.add(E_termin, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 50, 150, -1));

        jLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel3.setText("Termin:");
        jPanel10.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, -1, -1));

        jLabel13.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel13.setText("von:");
        jPanel10.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 90, -1, -1));

        E_von.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        E_von.setNextFocusableComponent(E_bis);
        jPanel10.add(E_von, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 90, 150, -1));

        jLabel17.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel17.setText("Uhr");
        jPanel10.add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 90, -1, -1));

        jLabel18.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel18.setText("Uhr");
        jPanel10.add(jLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 120, -1, -1));

        E_bis.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        E_bis.setNextFocusableComponent(E_bemerkung);
        jPanel10.add(E_bis, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 120, 150, -1));

        jLabel19.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel19.setText("bis:");
        jPanel10.add(jLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 120, -1, -1));

        jPanel10.add(jPanel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 40, 30, -1));

        // The icon is loaded from the class path root, and getResource returns null if the file is
        // absent there.
        B_openvoncal2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon-calendar.gif")));
        B_openvoncal2.setToolTipText("Kalender öffnen");
        B_openvoncal2.setPreferredSize(new java.awt.Dimension(20, 20));
        B_openvoncal2.setMaximumSize(new java.awt.Dimension(20, 34));
        B_openvoncal2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_openvoncal2ActionPerformed(evt);
            }
        });

        jPanel10.add(B_openvoncal2, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 10, 30, -1));

        jPanel7.add(jPanel10, BorderLayout.WEST);

        jPanel6.add(jPanel7, BorderLayout.CENTER);

        jPanel8.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel8.setPreferredSize(new java.awt.Dimension(130, 240));
        jPanel8.setMinimumSize(new java.awt.Dimension(140, 240));
        jButton4.setFont(new java.awt.Font("Dialog", 0, 12));
        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif")));
        jButton4.setToolTipText("Drucken");
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        jPanel8.add(jButton4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 110, 30));

        B_speichern.setFont(new java.awt.Font("Dialog", 0, 12));
        B_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif")));
        B_speichern.setToolTipText("Speichern");
        B_speichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_speichernActionPerformed(evt);
            }
        });

        jPanel8.add(B_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 110, 30));

        B_löschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif")));
        B_löschen.setToolTipText("Löschen");
        B_löschen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_löschenActionPerformed(evt);
            }
        });

        jPanel8.add(B_löschen, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 120, 110, 30));

        B_abbruch.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Stop24.gif")));
        B_abbruch.setToolTipText("Abbruch");
        B_abbruch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_abbruchActionPerformed(evt);
            }
        });

        jPanel8.add(B_abbruch, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 160, 110, 30));

        B_ok.setFont(new java.awt.Font("Dialog", 0, 12));
        B_ok.setText("OK");
        B_ok.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/TipOfTheDay24.gif")));
        B_ok.setToolTipText("Bestätigen");
        B_ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_okActionPerformed(evt);
            }
        });

        jPanel8.add(B_ok, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 200, 110, 30));

        B_neu.setFont(new java.awt.Font("Dialog", 0, 12));
        B_neu.setText("Neu");
        B_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif")));
        B_neu.setToolTipText("Neuer Termin");
        B_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_neuActionPerformed(evt);
            }
        });

        jPanel8.add(B_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 240, 110, 30));

        jButton39.setText("  Per Mail");
        jButton39.setIcon(new javax.swing.ImageIcon(getClass().getResource("/email_klein.gif")));
        jButton39.setToolTipText("per Mail senden");
        jButton39.setMargin(new java.awt.Insets(2, 4, 2, 4));
        jButton39.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton39ActionPerformed(evt);
            }
        });

        jPanel8.add(jButton39, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 0, 110, 30));

        jPanel6.add(jPanel8, BorderLayout.EAST);

        jPanel6.add(jPanel14, BorderLayout.NORTH);

        jPanel6.add(jPanel15, BorderLayout.SOUTH);

        jTabbedPane1.addTab("Termine", jPanel6);

        jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        L_search1.setFont(new java.awt.Font("Dialog", 0, 12));
        L_search1.setText("Suchen nach:");
        jPanel5.add(L_search1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        CB_colname.setFont(new java.awt.Font("Dialog", 0, 12));
        jPanel5.add(CB_colname, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 10, 110, 20));

        E_search.setToolTipText("Suchbegriff eingeben");
        E_search.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                E_searchActionPerformed(evt);
            }
        });

        jPanel5.add(E_search, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 50, 130, -1));

        l_type.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The two filter radio buttons below decide which branch of suchen runs.
        l_type.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Filter", 0, 0, new java.awt.Font("Dialog", 0, 12)));
        RB_like.setFont(new java.awt.Font("Dialog", 0, 12));
        RB_like.setText("Enthält");
        // Preselecting "Enthält" means that one radio button is always selected in the group, so
        // suchen always applies a filter.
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
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_suchenActionPerformed(evt);
            }
        });

        jPanel5.add(B_suchen, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 60, -1, -1));

        jTabbedPane1.addTab("Suche", jPanel5);

        jPanel4.add(jTabbedPane1, BorderLayout.NORTH);

        jScrollPane2.setViewportView(jPanel4);

        jPanel3.add(jScrollPane2, BorderLayout.CENTER);

        getContentPane().add(jPanel3, BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    /**
     * Mails the current table contents as a report. The report template is rendered to a PDF file
     * below basedir, then text and subject are set on the prepared module.
     */
    private void jButton39ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton39ActionPerformed
     print p=new print(manager.mainframe);
     // Uses the same template as the print button, so the mailed attachment matches the printed
     // report. Needs manager to be set, for its main frame and as the module's workspace.
     MailSendModul msm=MailSendModul.prepareEMail(p,"/Kita/reportvorlagen/termin.xml",kitamain.basedir+"/tempreport/druck.pdf",TB_termine,manager);
     msm.setMessage("\n  siehe Anhang ...");
     msm.setSubject("Termine");
     
    }//GEN-LAST:event_jButton39ActionPerformed

    /**
     * A double-click switches to tab 0, the edit form. The single click before it has already
     * loaded the record there.
     */
    private void TB_termineMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_TB_termineMouseClicked
      if(evt.getClickCount()==2) jTabbedPane1.setSelectedIndex(0);
      
    }//GEN-LAST:event_TB_termineMouseClicked

    private void E_searchActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_E_searchActionPerformed
       suchen();
    }//GEN-LAST:event_E_searchActionPerformed

    private void B_suchenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_suchenActionPerformed
      suchen();
    }//GEN-LAST:event_B_suchenActionPerformed

    /**
     * Passes the table itself to the report, so the printout contains the rows currently shown,
     * including any search filter.
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
      print p=new print(manager.mainframe);
      p.showReport(TB_termine,"/Kita/reportvorlagen/termin.xml");    
    }//GEN-LAST:event_jButton4ActionPerformed

    /**
     * Deletes the selected record after the user confirms. With no selection, getSelectedRow
     * returns -1, so the method shows an error and stops before building any SQL.
     */
    private void B_löschenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_löschenActionPerformed
        if(TB_termine.getSelectedRow()==-1){
            JOptionPane.showMessageDialog(this,"Sie haben keinen Datensatz ausgewählt.","ACHTUNG",JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Only OK continues. Cancel or closing the dialog returns another value and leaves the
        // record in place.
        int m=JOptionPane.showConfirmDialog(this,"Wollen Sie diesen Datensatz wirklich Löschen ","ACHTUNG",JOptionPane.OK_CANCEL_OPTION);
        if(m==JOptionPane.OK_OPTION){ 
               // The key is read through TD_termine for the selected view row, not from
               // aktuelleternr, so the row the user sees selected is the one deleted.
               sql.newQuery("DELETE FROM termine WHERE ternr="+ TD_termine.getKey(TB_termine.getSelectedRow()),false);
               connection.execSQL(sql);
               // Refreshing goes through the workspace manager, so other open dialogs that show
               // these records can update as well.
               manager.updateAll();
               }
    }//GEN-LAST:event_B_löschenActionPerformed

    /**
     * Prepares the form for a new record. isnew makes the next save an INSERT, and the fields are
     * emptied so no values from the last loaded record go into it.
     */
    private void B_neuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_neuActionPerformed
     isnew=true;
     E_datum.setText("");
     E_termin.setText("");
     E_bemerkung.setText("");
     E_von.setText("");
     E_bis.setText("");

     
    }//GEN-LAST:event_B_neuActionPerformed

    /**
     * Closes the frame without saving. Unsaved field edits stay in the hidden form.
     */
    private void B_okActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_okActionPerformed
       setVisible(false);
    }//GEN-LAST:event_B_okActionPerformed

    /**
     * Same as OK: only hides the frame and does not reset the fields.
     */
    private void B_abbruchActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_abbruchActionPerformed
      setVisible(false);
    }//GEN-LAST:event_B_abbruchActionPerformed

    /**
     * Opens the calendar dialog, centred by the workspace window manager, and copies the chosen
     * day into the date field after show returns.
     */
    private void B_openvoncal2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_openvoncal2ActionPerformed
      calendarDLG cdl=new calendarDLG(null,true);
       manager.windowmanager.centerFrame(cdl);
      cdl.show();
      // The date is stored as Tag.Monat.Jahr joined with dots. For example, Tag 5 and Monat 3 give
      // "5.3." followed by the year. The same text is what saving writes to the Datum column.
      E_datum.setText(cdl.getSelectedDatum().getTag()+"."+cdl.getSelectedDatum().getMonat()+"."+cdl.getSelectedDatum().getJahr());
    }//GEN-LAST:event_B_openvoncal2ActionPerformed

    /**
     * Writes the five form fields to the Termine table, as an INSERT when isnew is set and as an
     * UPDATE keyed by aktuelleternr otherwise.
     */
    private void B_speichernActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_speichernActionPerformed
       // A fresh constructor is used for each save, separate from the field sql used by delete and
       // load, so no query text from those is mixed in.
       sqlConstructor sql=new sqlConstructor();
       if(isnew){
           sql.prepInsert("Termine");
           // Each value goes through dbString before it is added, and the column order here
           // matches the update branch below.
           sql.addValues("von",sql.dbString(E_von.getText()));
           sql.addValues("bis",sql.dbString(E_bis.getText()));
           sql.addValues("Datum",sql.dbString(E_datum.getText()));
           sql.addValues("Termin",sql.dbString(E_termin.getText()));
           sql.addValues("Beschreibung",sql.dbString(E_bemerkung.getText()));
           sql.endInsert();
           connection.execSQL(sql);
           // The generated key of the new row becomes the current key, and isnew is cleared. For
           // example, if the insert gets id 17, a second save runs UPDATE with ternr=17 instead of
           // inserting a duplicate.
           aktuelleternr=""+connection.getLastId();
           isnew=false;
       }
       else{
           sql.prepUpdate("Termine");
           sql.addValuesUpdate("von",sql.dbString(E_von.getText()));
           sql.addValuesUpdate("bis",sql.dbString(E_bis.getText()));
           sql.addValuesUpdate("Datum",sql.dbString(E_datum.getText()));
           sql.addValuesUpdate("Termin",sql.dbString(E_termin.getText()));
           sql.addValuesUpdate("Beschreibung",sql.dbString(E_bemerkung.getText()));
           // The condition uses aktuelleternr as set by codeSelected, updateDLG(String) or the
           // insert above.
           sql.endUpdate("ternr="+aktuelleternr);
           connection.execSQL(sql);
       }

       // Refreshes through the manager in both branches, so the table shows the inserted or
       // changed row.
       manager.updateAll();
    }//GEN-LAST:event_B_speichernActionPerformed

    
    /**
     * Fixed group name returned to the workspace for this dialog.
     */
    public String getGroup() {
   return "Verwaltung";
    }

    /**
     * Returns the index that the caller assigned with setIndex.
     */
    public int getIndex(){
  return index;
    }

    public void modtoRecive() {
   }

    /**
     * The save button follows the write right and the delete button follows the delete right. The
     * other controls are not affected by any flag.
     */
    public void setAcces(boolean read,boolean write,boolean delete){
     B_speichern.setEnabled(write);
     B_löschen.setEnabled(delete);
    }

    /**
     * Must be called before searching, selecting, deleting or saving, since connection and
     * TD_termine are assigned only here. It binds the table to the connection with ternr as the
     * row key and then loads all records.
     */
    public void setDBConnection(sqlControl dbcon) {
     connection=dbcon;
     TD_termine=new tableData(TB_termine,connection);
     TD_termine.setKey("ternr");
     // The default list shows every record sorted by date, title and description. The ternr column
     // gives getKey its value for each row.
     TD_termine.setQuery("select ternr,Datum,Termin,Beschreibung from termine order by Datum,Termin,Beschreibung");
     updateDLG();
    }

    public void setIndex(int ind) {
     index=ind;
    }

    public void setManager(workSpaceControler wkspcl) {
     manager=wkspcl;
    }

    /**
     * Loads one record by key into the form fields and makes that key current. If the query
     * returns no row, the fields keep their previous contents while aktuelleternr already holds
     * the new key.
     */
    public void updateDLG(String schlüssel){
     aktuelleternr=schlüssel;
     // Uses the shared field sql, so this must not run while another statement is being built in
     // that object.
     sql.newQuery("select * from termine where ternr="+aktuelleternr,true);
     connection.execSQL(sql);
     // Only the first row is read, and ternr is the key, so at most one record matches.
     if(connection.cursorNext()){
       E_datum.setText(connection.getResult("Datum"));
       E_termin.setText(connection.getResult("Termin"));
       E_bemerkung.setText(connection.getResult("Beschreibung"));
       E_von.setText(connection.getResult("von"));
       E_bis.setText(connection.getResult("bis"));
     }

    }
    /**
     * Stores the communication partner given by the caller.
     */
    public void setSender(comInterf send) {
       sender=send; 
    }

    public void Datas(String typ,String datas) {
        
    }
    
    /**
     * Called on every selection change. It takes the key of the selected row, switches to update
     * mode, and loads that record into the form.
     */
    public void codeSelected(){
     // A selection event also fires when the selection is emptied, and then there is no row to
     // read a key from.
     if(TB_termine.getSelectedRowCount()!=0){
        aktuelleternr=TD_termine.getKey(TB_termine.getSelectedRow());
        isnew=false;
        updateDLG(aktuelleternr);
     }
    }
    
    /**
     * Forces single selection, so getSelectedRow identifies exactly one record for loading and
     * deleting, and then reloads the table through TD_termine.
     */
    public void updateDLG(){
        TB_termine.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
        TD_termine.update();
    }
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton B_abbruch;
    private javax.swing.JButton B_löschen;
    private javax.swing.JButton B_neu;
    private javax.swing.JButton B_ok;
    private javax.swing.JButton B_openvoncal2;
    private javax.swing.JButton B_speichern;
    private javax.swing.JButton B_suchen;
    private javax.swing.JComboBox CB_colname;
    private javax.swing.JTextArea E_bemerkung;
    private javax.swing.JTextField E_bis;
    private javax.swing.JTextField E_datum;
    private javax.swing.JTextField E_search;
    private javax.swing.JTextField E_termin;
    private javax.swing.JTextField E_von;
    private javax.swing.JLabel L_search1;
    private javax.swing.JRadioButton RB_like;
    private javax.swing.JRadioButton RB_soundex;
    private javax.swing.JTable TB_termine;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton jButton39;
    private javax.swing.JButton jButton4;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel13;
    private javax.swing.JPanel jPanel14;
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
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JPanel l_type;
    // End of variables declaration//GEN-END:variables

   private sqlConstructor sql;
   /**
    * Database access shared by loading, deleting and saving. It is null until setDBConnection.
    */
   private sqlControl connection;
   private int index;
   /**
    * Workspace controller. It supplies the main frame for printing, the window manager for the
    * calendar, and updateAll after changes.
    */
   private workSpaceControler manager;
   /**
    * Partner set through setSender.
    */
   private comInterf sender;
   private tableData codeUpdate;
   private tableCustom tc;

   /**
    * Starts as true, so a save before any row is selected or loaded inserts a new record.
    */
   private boolean isnew=true;
   /**
    * Key of the record in the form, used as the WHERE value for updates. It changes on selection,
    * on loading by key, and after an insert.
    */
   private String aktuelleternr="0";
   /**
    * Links TB_termine to the connection, runs the list query and maps a table row to its ternr
    * key.
    */
   private tableData TD_termine;
   /**
    * Holds the search column names and the current WHERE clause that suchen appends to the list
    * query.
    */
   private searchConstructor search;

}
