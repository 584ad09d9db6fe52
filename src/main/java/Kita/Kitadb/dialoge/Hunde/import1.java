/*
 * Loads a semicolon-separated stock file into the club table vereinbestand and tags every imported
 * dog with the breeder, breed, hair, eyes and coat chosen in five combo boxes. setDBConnection
 * builds one comboData per lookup table, and updateDLG fills the combo boxes from them, so both
 * must run before the file button is used. When a file is chosen, the handler first deletes all
 * vereinbestand rows with the same five keys and then inserts one row per line, skipping lines
 * that have too few fields or a non-numeric sex number. Help opens importhilfe centred over the
 * main frame, and OK closes the dialog and refreshes all dialogs through the manager.
 */
package Kita.Kitadb.dialoge.Hunde;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.dialoge.tableCustom;
import Kita.Kitadb.tools.comboData;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;

import javax.swing.JFileChooser;

/**
 * Import einer Bestandsdatei in den Vereinsbestand mit Angabe von Züchter, Rasse, Haar, Augen und Fell.
 */
public class import1 extends javax.swing.JDialog implements comInterf,dialogDispet,accesControl{
    
    /** Creates new form import1 */
    public import1(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents ();
        // Kept as a field, but the file handler builds and uses its own local sqlConstructor of
        // the same name.
        sql=new sqlConstructor();
    }
    
    /** This method is called from within the constructor to
      * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jButton2 = new javax.swing.JButton();
        B_ok = new javax.swing.JButton();
        B_hilfe = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        CB_züchter = new javax.swing.JComboBox();
        jLabel6 = new javax.swing.JLabel();
        CB_rasse = new javax.swing.JComboBox();
        jLabel5 = new javax.swing.JLabel();
        CB_haar = new javax.swing.JComboBox();
        jLabel4 = new javax.swing.JLabel();
        CB_augen = new javax.swing.JComboBox();
        jLabel3 = new javax.swing.JLabel();
        CB_fell = new javax.swing.JComboBox();
        
        // Absolute layout: each combo box sits 40 pixels below the previous one, with labels at
        // x=30 and 220-wide boxes at x=100.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        
        setTitle("Datenimport");
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setAlwaysOnTop(true);
        jButton2.setFont(new java.awt.Font("Dialog", 0, 12));
        jButton2.setText("Datei auswählen");
        jButton2.setToolTipText("Datei auswählen");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        
        getContentPane().add(jButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 250, 150, 30));
        
        B_ok.setFont(new java.awt.Font("Dialog", 0, 12));
        B_ok.setText("OK");
        B_ok.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/TipOfTheDay24.gif")));
        B_ok.setToolTipText("Bestätigen");
        B_ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_okActionPerformed(evt);
            }
        });
        
        getContentPane().add(B_ok, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 290, 150, 30));
        
        B_hilfe.setIcon(new javax.swing.ImageIcon(getClass().getResource("/help.GIF")));
        B_hilfe.setToolTipText("Hilfe zum Datenimport");
        B_hilfe.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_hilfeActionPerformed(evt);
            }
        });
        
        getContentPane().add(B_hilfe, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 330, 150, -1));
        
        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel2.setText("Züchter");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 50, -1, -1));
        
        CB_züchter.setFont(new java.awt.Font("Dialog", 0, 12));
        CB_züchter.setToolTipText("");
        getContentPane().add(CB_züchter, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 50, 220, -1));
        
        jLabel6.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel6.setText("Rasse");
        getContentPane().add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 90, -1, -1));
        
        CB_rasse.setFont(new java.awt.Font("Dialog", 0, 12));
        CB_rasse.setToolTipText("");
        getContentPane().add(CB_rasse, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 90, 220, -1));
        
        jLabel5.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel5.setText("Haarart");
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 130, -1, -1));
        
        CB_haar.setFont(new java.awt.Font("Dialog", 0, 12));
        CB_haar.setToolTipText("");
        getContentPane().add(CB_haar, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 130, 220, -1));
        
        jLabel4.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel4.setText("Augen");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 170, -1, -1));
        
        CB_augen.setFont(new java.awt.Font("Dialog", 0, 12));
        CB_augen.setToolTipText("");
        getContentPane().add(CB_augen, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 170, 220, -1));
        
        jLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel3.setText("Fellfarbe");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 210, -1, -1));
        
        CB_fell.setFont(new java.awt.Font("Dialog", 0, 12));
        CB_fell.setToolTipText("");
        getContentPane().add(CB_fell, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 210, 220, -1));
        
        pack();
    }//GEN-END:initComponents
    
    /**
     * Centres a 430 by 320 help dialog over the main frame: a frame at y=50 and 800 high gives
     * y=50+400-160=290, so the dialog's middle is at 450, equal to the frame's middle. Needs a
     * manager from setManager.
     */
    private void B_hilfeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_hilfeActionPerformed
        // Hier Hilfeseite zum Importieren der Daten starten
        importhilfe imphilf =new importhilfe(null,true);
        java.awt.Rectangle rect = manager.mainframe.getBounds();
        rect.x+=rect.width/2-215;
        rect.y+=rect.height/2-160;
        rect.width=430;
        rect.height=320;
        imphilf.setBounds(rect);
        imphilf.show();
    }//GEN-LAST:event_B_hilfeActionPerformed
    
    private void B_okActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_okActionPerformed
        // Dialog schliessen und alle dialoge updaten
        dispose();
        // The refresh runs after dispose so that other dialogs show the newly imported rows;
        // requires a manager.
        manager.updateAll();
    }//GEN-LAST:event_B_okActionPerformed
    
    /**
     * Reads the chosen file line by line and turns each line into one insert, using the keys
     * selected in the combo boxes at click time for every row of that run.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        
        // Auswahl der Datei muss über das System erfolgen
        
        JFileChooser fc=new JFileChooser();
        sqlConstructor sql = new sqlConstructor();
        
        // Cancelling or closing the chooser returns without touching the database.
        if (fc.showSaveDialog(this)!=JFileChooser.APPROVE_OPTION) {
            return;
        }
        // Eine Datei, die sich nicht lesen lässt, löscht nichts.
        if (!fc.getSelectedFile().canRead()) {
            javax.swing.JOptionPane.showMessageDialog(this,"Fehler beim Lesen der Datei","ACHTUNG",javax.swing.JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        // Vor dem neuladen müssen die Datas gelöscht werden
        // welche zum selektierten Haar Augen Fell führen
        sql.newQuery("DELETE FROM vereinbestand WHERE rassennr="+CD_rasse.getKey(CB_rasse)+" AND fellnr="+CD_fell.getKey(CB_fell)+" AND augennr="+CD_augen.getKey(CB_augen)+" AND haarnr="+CD_haar.getKey(CB_haar)+" AND zünr="+CD_züchter.getKey(CB_züchter), false);
        
        // Löschen ausführen
        connection.execSQL(sql);
        
        // Einlesen der Datei
        try {
            // The delete above has already run, so rows of the selected breeder, breed, hair, eyes
            // and coat are gone before the first line is read. Re-importing the same file for the
            // same selection therefore replaces those rows rather than doubling them, and an
            // IOException from here on leaves that selection empty or partly filled.
            LineNumberReader f = new LineNumberReader(new FileReader(fc.getSelectedFile()));
            
            String line;
            
            // readLine returns null at end of file; each line is handled on its own, so a bad line
            // does not stop the loop.
            while ((line=f.readLine())!=null)
            {
                
                try {
                    // With limit -1, trailing empty fields are kept, so a line whose last two
                    // fields are empty still splits into 18 entries and entrys[17] is an empty
                    // string instead of an index error.
                    String[] entrys = line.split(";", -1);
                    // prepInsert, addValues and endInsert build one statement in this order; the
                    // combo keys are passed as getKey returns them, and the text fields go through
                    // dbString.
                    sql.prepInsert("vereinbestand");
                    // rassennr, augennr and fellnr come from the combo boxes rather than from the
                    // file, and haarnr and zünr are not in the file at all.
                    sql.addValues("rassennr",CD_rasse.getKey(CB_rasse));
                    sql.addValues("haarnr",CD_haar.getKey(CB_haar));
                    sql.addValues("augennr",CD_augen.getKey(CB_augen));
                    sql.addValues("zünr",CD_züchter.getKey(CB_züchter));
                    sql.addValues("fellnr",CD_fell.getKey(CB_fell));
                    // Indices follow the column order of the export query in export1; positions 0
                    // (hundenr), 1, 7 (zuchtnr), 8 and 12 are skipped.
                    sql.addValues("hundename",sql.dbString(entrys[2]));
                    sql.addValues("zuchtbuchnr",sql.dbString(entrys[3]));
                    sql.addValues("tätonummer",sql.dbString(entrys[4]));
                    sql.addValues("chip",sql.dbString(entrys[5]));
                    sql.addValues("wurftag",sql.dbString(entrys[6]));
                    // The sex number must parse as a whole number: ' 2 ' becomes 2 and '02'
                    // becomes 2, while 'offen' or an empty field throws NumberFormatException and
                    // the line is skipped.
                    sql.addValues("geschlechtnr",String.valueOf(Long.parseLong(entrys[9].trim())));
                    sql.addValues("agröße",sql.dbString(entrys[10]));
                    sql.addValues("agewicht",sql.dbString(entrys[11]));
                    sql.addValues("zuchtempfehlungen",sql.dbString(entrys[13]));
                    sql.addValues("prüfungen",sql.dbString(entrys[14]));
                    sql.addValues("wesensbericht",sql.dbString(entrys[15]));
                    sql.addValues("zuchtbericht",sql.dbString(entrys[16]));
                    sql.addValues("bemerkungen",sql.dbString(entrys[17]));
                    // Both caught exceptions can only arise before execSQL, so a skipped line
                    // inserts nothing; it is reported only on the console.
                    sql.endInsert();
                    // Jetzt die Daten in die Datenbank einfügen
                    connection.execSQL(sql);
                    
                }
                catch (ArrayIndexOutOfBoundsException e){System.out.println("Fehler in der Datei");}
                catch (NumberFormatException e){System.out.println("Fehler in der Datei");}
            }
            f.close();
            
        }
        catch (IOException e){
            // Covers opening the file and reading any line; rows inserted before the failure stay
            // in the table.
            System.out.println("Fehler beim Lesen");
            javax.swing.JOptionPane.showMessageDialog(this,"Fehler beim Lesen der Datei","ACHTUNG",javax.swing.JOptionPane.ERROR_MESSAGE);
        }
        
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Standalone start with a throwaway owner frame; no connection or manager is set, so the
        // combo boxes stay empty.
        new import1(new javax.swing.JFrame(), true).show();
    }
    
    /**
     * getGroup Gibt den aktuellen Gruppennamen zurück um die Tabs besser zu gruppieren
     * @return String mit den Gruppennamen
     */
    public String getGroup() {
        return "Zucht";
    }
    
    public int getIndex() {return index;}
    
    /**
     * Access flags are ignored, so the import is available whatever rights are passed.
     */
    public void setAcces(boolean read, boolean write, boolean delete) {
    }
    
    /**
     * Creates one comboData per lookup table on the given connection and then fills the combo
     * boxes; calling it again with another connection rebuilds all five.
     */
    public void setDBConnection(sqlControl dbcon) {
        connection=dbcon;
        CD_züchter=new comboData("züchter",connection);
        
        CD_rasse=new comboData("rassentabelle",connection);
        
        CD_fell=new comboData("fell",connection);
        CD_haar=new comboData("haar",connection);
        CD_augen=new comboData("augen",connection);
        
        updateDLG();
    }
    
    public void setIndex(int ind) {
        index=ind;
    }
    
    public void setManager(workSpaceControler wkspcl) {
        manager=wkspcl;
    }
    
    /**
     * Only toggles inupdate; the key argument does not reselect anything.
     */
    public void updateDLG(String schlüssel) {
        inupdate=true;
        inupdate=false;
    }
    
    public void setSender(comInterf send) {
        sender=send;
    }
    
    public void codeSelected() {
    }
    
    /**
     * updateDLG Initalisiert das Dialog neu
     *
     */
    public void  updateDLG() {
        // Each lookup is reloaded from the database before it is written into its combo box, and
        // inupdate stays true for the whole refill; the comboData objects exist only after
        // setDBConnection has run.
        inupdate=true;
        
        CD_züchter.updateData();
        CD_züchter.writeToCombo(CB_züchter);
        CD_züchter.writeToCombo(CB_züchter);
        
        CD_rasse.updateData();
        CD_rasse.writeToCombo(CB_rasse);
        CD_rasse.writeToCombo(CB_rasse);
        
        CD_haar.updateData();
        CD_haar.writeToCombo(CB_haar);
        CD_haar.writeToCombo(CB_haar);
        
        CD_augen.updateData();
        CD_augen.writeToCombo(CB_augen);
        CD_augen.writeToCombo(CB_augen);
        
        CD_fell.updateData();
        CD_fell.writeToCombo(CB_fell);
        CD_fell.writeToCombo(CB_fell);
        
        inupdate=false;
        
    }
    
    public void Datas(String typ,String datas) {
    }
    
    public void modtoRecive() {
    }
    
    /**
     * Set by the controller through setIndex and returned by getIndex.
     */
    private int index;
    
    private workSpaceControler manager;
    private comInterf sender;
    private javax.swing.JButton B_ok;
    private javax.swing.JButton B_hilfe;
    private javax.swing.JComboBox CB_augen;
    private javax.swing.JComboBox CB_fell;
    private javax.swing.JComboBox CB_haar;
    private javax.swing.JComboBox CB_rasse;
    private javax.swing.JComboBox CB_züchter;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    
    private sqlConstructor sql;
    private sqlControl connection;
    private tableData codeUpdate;
    
    private tableCustom tc;
    private comboData CD_rasse;
    private comboData CD_züchter;
    private comboData CD_haar;
    private comboData CD_augen;
    private comboData CD_fell;
    
    private String aktuellezuchtnr="0";
    
    /**
     * True only while updateDLG refills the combo boxes.
     */
    private boolean inupdate=false;
    
}
