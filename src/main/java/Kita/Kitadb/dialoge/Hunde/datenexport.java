/*
 * Shows a fixed help text for exporting dog records: a bold title, a warning that every field must
 * be filled in when the animals are saved because otherwise the import into the club version
 * fails, the hint to enter offen when data is missing, and the export steps. It holds no state and
 * no logic; export1 builds a new instance for each help click, sets its bounds and shows it
 * modally.
 */
package Kita.Kitadb.dialoge.Hunde;

public class datenexport extends javax.swing.JDialog {
    
    /** Creates new form datenexport */
    public datenexport(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }
    
    /** This method is called from within the constructor to
      * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        
        // Absolute layout places each label at the x, y given in its constraints, so the labels do
        // not move when the window is resized.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        
        setTitle("Hilfe zum Datenexport");
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Kept above other windows so the help stays visible over the export dialog, which is also
        // set always on top.
        setAlwaysOnTop(true);
        jLabel1.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 14));
        jLabel1.setText("Hilfe zum Datenexport!");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 10, 220, 20));
        
        jLabel2.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 18));
        jLabel2.setText("Wichtig!!!!!");
        // A width or height of -1 lets the label take its preferred size, so longer text widens
        // the label instead of being cut off.
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 40, -1, -1));
        
        jLabel3.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 14));
        jLabel3.setText("Alle Felder müssen beim Speichern der Tiere unbedingt angegeben werden.");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, -1, -1));
        
        jLabel4.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 14));
        jLabel4.setText("Wenn diese Felder nicht gespeichert sind funktioniert der Datenimport in die Vereinsversion nicht.");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 110, -1, -1));
        
        jLabel8.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 18));
        jLabel8.setText("Datenexport");
        getContentPane().add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 170, -1, -1));
        
        jLabel10.setText("1.Datei auswählen und abspeichern.");
        getContentPane().add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 220, -1, -1));
        
        jLabel13.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 12));
        jLabel13.setText("Diese Dateien können sie jetzt per Diskette oder CD dem Verein zum Import übergeben.");
        getContentPane().add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 380, -1, -1));
        
        jLabel5.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 14));
        jLabel5.setText("Wenn keine Daten vorhanden sind wählen Sie offen aus oder geben offen ein.");
        // Added last but placed at y=90, between the labels at y=70 and y=110, so on screen it
        // reads as the second line of the warning.
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, -1, -1));
        
        // Sizes the dialog to fit the placed labels; export1 then replaces this size with 780 by
        // 450 through setBounds.
        pack();
    }//GEN-END:initComponents
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Opens the help on its own with a throwaway frame as owner; because the dialog is modal,
        // show blocks until it is closed.
        new datenexport(new javax.swing.JFrame(), true).show();
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel13;
    // End of variables declaration//GEN-END:variables
    
}
