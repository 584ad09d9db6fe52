package Kita.Kitadb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Kita.Kitadb.dialoge.mainFrame;

import java.awt.Component;
import java.util.HashSet;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.junit.Test;

/** Das Hauptfenster öffnet die Dialoge, wie die Buttonleiste es tut. */
public class DialogeTest {

    @Test
    public void jederButtonOeffnetSeinenDialogEinmal() throws Exception {
        TestUi.manager();
        mainFrame frame = mainFrame.instance;
        frame.setButtonleiste();
        JTabbedPane leiste = (JTabbedPane) TestUi.feld(frame, "buttonleiste");
        JDesktopPane desktop = (JDesktopPane) TestUi.feld(frame, "desktop");
        HashSet<JInternalFrame> dialoge = new HashSet<JInternalFrame>();
        int buttons = 0;
        for (int karte = 0; karte < leiste.getTabCount(); karte++) {
            for (Component c : ((JPanel) leiste.getComponentAt(karte)).getComponents()) {
                JButton b = (JButton) c;
                b.doClick();
                JInternalFrame offen = desktop.getSelectedFrame();
                assertTrue(offen.isVisible());
                dialoge.add(offen);
                offen.setVisible(false);
                b.doClick();
                assertSame(offen, desktop.getSelectedFrame());
                assertTrue(offen.isVisible());
                offen.setVisible(false);
                buttons++;
            }
        }
        assertEquals(buttons, dialoge.size());
        assertTrue(buttons >= 7);
    }
}
