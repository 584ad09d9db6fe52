/*
 * Shows a modal error box titled "Fehler" over the given parent component.
 */
package Tools.JavaExtensions;

import java.awt.Component;

import javax.swing.JOptionPane;

/** Meldungsfenster. */
public class Message {

    public static void error(Component parent, String text) {
        JOptionPane.showMessageDialog(parent, text, "Fehler", JOptionPane.ERROR_MESSAGE);
    }
}
