/*
 * Builds one row of a choice list: a bold button on the left, a read-only transparent text pane
 * beside it, and a separator above and below. The constructor builds the components first, then
 * sets the button label, the description text and the click listener. id is stored so that the
 * owning dialog can find this row.
 */
package Tools.Dialoge;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextPane;
import javax.swing.border.LineBorder;

public class BeanOption extends JPanel {
    /**
     * Read directly by OptionsDialog in the same package to find the default option.
     */
    protected int id;
    public BeanOption(int id,String btnText,String text,ActionListener al) {
        // Must run first, because button and eText are created here and used right after.
        initComponents();
        this.id=id;
        button.setText(btnText);
        eText.setText(text);
        button.addActionListener(al);
    }

    /**
     * An overload, not an override of JComponent.setBorder: it puts a 1-pixel line border of the
     * given colour on the button only.
     */
    protected void setBorder(Color color) {
        button.setBorder(new LineBorder(color, 1));
    }

    @Override
    public void setToolTipText(String text) {
        button.setToolTipText(text);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        button = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        eText = new javax.swing.JTextPane();
        jSeparator1 = new javax.swing.JSeparator();
        jSeparator2 = new javax.swing.JSeparator();

        // Leaves a horizontal gap of 20 pixels between button and text; the separators take the
        // top and bottom edges.
        setLayout(new java.awt.BorderLayout(20, 0));

        button.setFont(new java.awt.Font("Tahoma", 1, 12));
        button.setText("Option");
        button.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        button.setPreferredSize(new java.awt.Dimension(150, 23));
        button.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        add(button, java.awt.BorderLayout.WEST);

        jScrollPane1.setBorder(null);
        jScrollPane1.setOpaque(false);

        eText.setEditable(false);
        eText.setFocusable(false);
        eText.setOpaque(false);
        jScrollPane1.setViewportView(eText);

        add(jScrollPane1, java.awt.BorderLayout.CENTER);

        add(jSeparator1, java.awt.BorderLayout.PAGE_START);
        add(jSeparator2, java.awt.BorderLayout.PAGE_END);
    }//GEN-END:initComponents

    private javax.swing.JButton button;
    private javax.swing.JTextPane eText;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    // End of variables declaration//GEN-END:variables

}
