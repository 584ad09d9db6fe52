/*
 * Builds an undecorated start window of 320 by 200 with the program title and version in bold
 * 20-point type in its centre and a status line along the bottom. The starting code writes its
 * progress into that line through the label that getOutLabel returns.
 */
package Kita.Kitadb.dialoge;

import Kita.Kitadb.kitamain;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/** Startbild, etwa 320 x 200 Punkte, mit einer Zeile für den Stand des Starts. */
public class splashDLG extends javax.swing.JWindow {

    /**
     * Starts as a single space rather than empty, so the bottom row already has the height of one
     * line of text before the first status arrives.
     */
    private final JLabel L_out = new JLabel(" ", SwingConstants.CENTER);

    public splashDLG() {
        JPanel p = new JPanel(new BorderLayout());
        p.setBorder(BorderFactory.createLineBorder(java.awt.Color.GRAY));
        JLabel titel = new JLabel(kitamain.getTitel() + " " + kitamain.version, SwingConstants.CENTER);
        titel.setFont(new Font("Dialog", Font.BOLD, 20));
        p.add(titel, BorderLayout.CENTER);
        p.add(L_out, BorderLayout.SOUTH);
        getContentPane().add(p);
        setSize(320, 200);
    }

    public JLabel getOutLabel() {
        return L_out;
    }
}
