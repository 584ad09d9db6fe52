/*
 * Lets the user pick a target file and writes the whole dog stock table hundebestand to it through
 * dbdisk_writer, for hand-over to the club import in import1. The workspace controller first calls
 * setManager and setDBConnection: the file button needs the connection, and the help and OK
 * buttons need the manager. The help button opens datenexport centred over the main frame, and OK
 * closes the dialog and asks the manager to refresh all dialogs. The remaining interface methods
 * store the index and sender or do nothing.
 */
package Kita.Kitadb.dialoge.Hunde;

import Kita.Kitadb.dbacces.dbdisk_writer;
import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.dialoge.tableCustom;
import Kita.Kitadb.tools.comboData;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import javax.swing.JFileChooser;

/**
 * Export des Hundebestands in eine Datei.
 */
public class export1 extends javax.swing.JDialog implements comInterf,dialogDispet,accesControl{
    
    /** Creates new form export1 */
    public export1(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents ();
        // This field is separate from the local sqlConstructor that the file handler creates,
        // which hides it.
        sql=new sqlConstructor();
    }
    
    /** This method is called from within the constructor to
      * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jButton2 = new javax.swing.JButton();
        B_ok = new javax.swing.JButton();
        B_hilfe = new javax.swing.JButton();
        
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        
        setTitle("Datenexport");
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
        
        getContentPane().add(jButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 160, 150, 30));
        
        B_ok.setFont(new java.awt.Font("Dialog", 0, 12));
        B_ok.setText("OK");
        B_ok.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/TipOfTheDay24.gif")));
        B_ok.setToolTipText("Bestätigen");
        B_ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_okActionPerformed(evt);
            }
        });
        
        getContentPane().add(B_ok, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 200, 150, 30));
        
        B_hilfe.setIcon(new javax.swing.ImageIcon(getClass().getResource("/help.GIF")));
        B_hilfe.setToolTipText("Hilfe zum Datenimport");
        B_hilfe.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_hilfeActionPerformed(evt);
            }
        });
        
        getContentPane().add(B_hilfe, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 240, 150, -1));
        
        pack();
    }//GEN-END:initComponents
    
    /**
     * Centres a 780 by 450 help dialog over the main frame: with the frame at x=100 and 1000 wide,
     * x becomes 100+500-390=210, so the dialog's middle sits at 600, the frame's middle. Needs
     * setManager to have been called.
     */
    private void B_hilfeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_hilfeActionPerformed
        // Hier Hilfeseite zum Exportieren der Daten starten
        datenexport datex =new datenexport(null,true);
        java.awt.Rectangle rect = manager.mainframe.getBounds();
        rect.x+=rect.width/2-390;
        rect.y+=rect.height/2-225;
        rect.width=780;
        rect.height=450;
        datex.setBounds(rect);
        datex.show();
    }//GEN-LAST:event_B_hilfeActionPerformed
    
    /**
     * Closing comes first, then manager.updateAll(), so the other open dialogs reload their data
     * after the export; requires a manager set by setManager.
     */
    private void B_okActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_okActionPerformed
        // Dialog schliessen und alle dialoge updaten
        dispose();
        manager.updateAll();
    }//GEN-LAST:event_B_okActionPerformed
    
    /**
     * Writes with a fresh sqlConstructor and the connection from setDBConnection, which must have
     * been called before the button is used.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        
        // Zieldatei auswählen
        
        JFileChooser fc=new JFileChooser();
        sqlConstructor sql = new sqlConstructor();
        
        // Cancelling or closing the chooser writes nothing, even when a file was already picked.
        if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        
        // ein recordset erzeugen ud diesen in einen Disk-Writer packen und dann speichern

        dbdisk_writer dbw = new dbdisk_writer(connection);
        
        // Selects 18 columns in a fixed order, from hundenr at position 0 to bemerkungen at 17.
        // import1 reads fields by these positions, so adding, removing or reordering columns here
        // must be matched there. Distinct drops rows whose 18 values are all identical.
        sql.newQuery("select distinct hundenr,A.rassennr,A.hundename,A.zuchtbuchnr,A.tätonummer"+
                ",A.chip,A.wurftag,A.zuchtnr,A.augennr,A.geschlechtnr,A.agröße,A.agewicht,A.fellnr,A.zuchtempfehlungen,"+
                "A.prüfungen,A.wesensbericht,A.zuchtbericht,A.bemerkungen from " +
                "hundebestand A",true);
        
        // Reached only after the save dialog was approved, so getSelectedFile() here is the file
        // the user confirmed.
        dbw.write_toDisk(sql, fc.getSelectedFile() );
    }//GEN-LAST:event_jButton2ActionPerformed
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Starts the dialog standalone with a throwaway owner frame; no manager or connection is
        // set this way.
        new export1(new javax.swing.JFrame(), true).show();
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
     * Access rights are ignored; every button stays enabled whatever read, write or delete values
     * are passed.
     */
    public void setAcces(boolean read, boolean write, boolean delete) {
    }
    
    /**
     * Replaces the connection and rebuilds each comboData on it, so calling it again with another
     * connection switches every lookup to that connection.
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
     * Only toggles inupdate; this dialog has no fields that depend on a key.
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
    
    public void  updateDLG() {
        inupdate=true;
        inupdate=false;
    }
    
    public void Datas(String typ,String datas) {
    }
    
    public void modtoRecive() {
    }
    
    /**
     * Position given by the controller through setIndex and returned unchanged by getIndex.
     */
    private int index;
    
    private workSpaceControler manager;
    private comInterf sender;
    private javax.swing.JButton B_ok;
    private javax.swing.JButton B_hilfe;
    private javax.swing.JButton jButton2;
    
    private sqlConstructor sql;
    private sqlControl connection;
    private tableData codeUpdate;
    
    private tableCustom tc;
    private comboData CD_rasse;
    private comboData CD_farbe;
    private comboData CD_züchter;
    private comboData CD_haar;
    private comboData CD_augen;
    private comboData CD_fell;
    
    private String aktuellezuchtnr="0";
    
    /**
     * True only for the duration of an updateDLG call.
     */
    private boolean inupdate=false;
    
}
