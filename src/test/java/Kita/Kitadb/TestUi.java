package Kita.Kitadb;

import Kita.Kitadb.dialoge.mainFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/** Hilfen der Tests: das Hauptfenster, Felder der Dialoge, und Antworten auf Meldungsfenster. */
public class TestUi {

    private static mainFrame frame;

    /** Der workSpaceControler eines Hauptfensters, wie kitamain es nach dem Start hat. */
    public static synchronized workSpaceControler manager() throws Exception {
        // The frame is built and shown only on the first call; later calls reuse it.
        if (frame == null) {
            frame = new mainFrame(TestDb.get(), null, null);
            frame.setSize(1200, 900);
            frame.setVisible(true);
        }
        // Returns kitamain.Manager, which tests swap and restore, not a field of frame.
        return kitamain.Manager;
    }

    /** Der Wert des (auch privaten) Feldes name von o. */
    public static Object feld(Object o, String name) throws Exception {
        // getDeclaredField sees only one class's own fields, so the lookup walks up the
        // superclasses. The first match from the subclass upward wins.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Klickt den Button im Feld name von o. */
    public static void klicke(Object o, String name) throws Exception {
        ((AbstractButton) feld(o, name)).doClick();
    }

    /**
     * Wartet im Hintergrund auf das nächste modale Fenster, klickt dort den Button mit dem Text knopf
     * (null: schließt es) und liefert den Text, den es zeigte.
     */
    public static CompletableFuture<String> beantworte(final String knopf) {
        // This must start before the click that opens the dialog. A modal dialog blocks doClick
        // until it closes.
        final CompletableFuture<String> text = new CompletableFuture<String>();
        Thread t = new Thread(() -> {
            // 20 seconds here, while text waits 25, so the future is completed (with null) before
            // get times out.
            long ende = System.currentTimeMillis() + 20000;
            while (System.currentTimeMillis() < ende) {
                for (Window w : Window.getWindows()) {
                    // Only showing modal JDialogs count, and only the first one found is answered.
                    if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) {
                        StringBuilder sb = new StringBuilder();
                        AbstractButton b = suche((JDialog) w, knopf, sb);
                        // Completed before the click, so the caller may see the text while the
                        // dialog is still open.
                        text.complete(sb.toString());
                        try {
                            // JOptionPane setzt seinen Wert beim Anzeigen (componentShown) zurück:
                            // ein früherer Klick ginge verloren.
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            return;
                        }
                        // The click or dispose runs on the event thread, where Swing components
                        // must be changed.
                        SwingUtilities.invokeLater(() -> {
                            if (b != null) {
                                b.doClick();
                            } else {
                                w.dispose();
                            }
                        });
                        return;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
            // No modal dialog within 20 seconds gives null.
            text.complete(null);
        });
        // Daemon, so a thread still waiting does not keep the JVM alive.
        t.setDaemon(true);
        t.start();
        return text;
    }

    /** Der Text des beantworteten Fensters (höchstens 20 Sekunden warten). */
    public static String text(CompletableFuture<String> antwort) throws Exception {
        return antwort.get(25, TimeUnit.SECONDS);
    }

    /**
     * Depth first over all children. Every label and text area adds a line, and the last button
     * with the text knopf wins.
     */
    private static AbstractButton suche(Container c, String knopf, StringBuilder text) {
        AbstractButton gefunden = null;
        for (Component k : c.getComponents()) {
            if (k instanceof JLabel && ((JLabel) k).getText() != null) {
                text.append(((JLabel) k).getText()).append('\n');
            } else if (k instanceof JTextArea) {
                text.append(((JTextArea) k).getText()).append('\n');
            }
            if (k instanceof AbstractButton && knopf != null && knopf.equals(((AbstractButton) k).getText())) {
                gefunden = (AbstractButton) k;
            }
            // Labels and buttons are Containers too, so the walk also enters them.
            if (k instanceof Container) {
                AbstractButton b = suche((Container) k, knopf, text);
                if (b != null) {
                    gefunden = b;
                }
            }
        }
        return gefunden;
    }
}
