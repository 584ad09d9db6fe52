/*
 * Shows a fixed, modal list of steps for the club import: choose breeder and breed, then hair,
 * eyes and coat, then the file, and finally close with OK. import1 creates a new instance for each
 * help click and overrides the packed size with 430 by 320 through setBounds.
 */
package Kita.Kitadb.dialoge.Hunde;

public class importhilfe extends javax.swing.JDialog {
    
    /** Creates new form importhilfe */
    public importhilfe(java.awt.Frame parent, boolean modal) {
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
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        
        // Absolute layout with the step labels 20 pixels apart starting at y=50, each at its
        // preferred size.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        
        setTitle("Hilfe zum Datenimport");
        // Dispose on close frees each instance, since every help click creates a new one.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setAlwaysOnTop(true);
        jLabel1.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 14));
        jLabel1.setText("Hilfe zum Datenimport!");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 10, 220, 20));
        
        jLabel2.setText("1.Wählen Sie Züchter und Rasse aus.");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, -1, -1));
        
        jLabel3.setText("2.Haarart,Augen und Fellfarbe auswählen.");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, -1, -1));
        
        jLabel5.setText("4. Über Button Datei auswählen die zu importierende Datei auswählen.");
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, -1, -1));
        
        jLabel6.setText("5. Schliessen des Importfensters mit dem Button OK.");
        getContentPane().add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 110, -1, -1));
        
        // Packs around the labels; the caller's setBounds then sets the final size.
        pack();
    }//GEN-END:initComponents
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Opens the help on its own with a throwaway owner frame; because the dialog is modal,
        // show blocks until it is closed.
        new importhilfe(new javax.swing.JFrame(), true).show();
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    // End of variables declaration//GEN-END:variables
    
}
