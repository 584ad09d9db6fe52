/*
 * Centers a component on the default screen using its current size, so it must be called after the
 * size is set.
 */
package Kita.Kitadb;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;

/** Platziert Fenster auf dem Bildschirm. */
public class windowManager {

    public static void centerFrame(Component fenster) {
        Dimension bildschirm = Toolkit.getDefaultToolkit().getScreenSize();
        fenster.setLocation((bildschirm.width - fenster.getWidth()) / 2,
                (bildschirm.height - fenster.getHeight()) / 2);
    }
}
