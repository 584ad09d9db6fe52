package Kita.Kitadb.global;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.text.JTextComponent;

/** Markiert den ganzen Text eines Feldes, wenn es den Fokus bekommt, damit Tippen ihn ersetzt. */
public class textFocusListener extends FocusAdapter {

    @Override
    public void focusGained(FocusEvent e) {
        // Other components that get this listener are ignored.
        if (e.getComponent() instanceof JTextComponent) {
            ((JTextComponent) e.getComponent()).selectAll();
        }
    }
}
