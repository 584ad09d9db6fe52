package Kita.Kitadb.global;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/** Bilder für die Anzeige. */
public class picCalc {

    /** Zeigt das Bild der Datei path in der Größe des Labels; ohne lesbares Bild bleibt es leer. */
    public static void showPic(String path, JLabel label) {
        ImageIcon bild = new ImageIcon(path);
        // ImageIcon reports a width of -1 when the file cannot be loaded. That case and an empty
        // path both clear the label.
        if (path.length() == 0 || bild.getIconWidth() <= 0) {
            label.setIcon(null);
            return;
        }
        // A label that is not laid out yet has size 0, so the picture is scaled to 100x100. The
        // aspect ratio is not kept.
        int b = label.getWidth() > 0 ? label.getWidth() : 100;
        int h = label.getHeight() > 0 ? label.getHeight() : 100;
        label.setIcon(new ImageIcon(bild.getImage().getScaledInstance(b, h, Image.SCALE_SMOOTH)));
    }
}
