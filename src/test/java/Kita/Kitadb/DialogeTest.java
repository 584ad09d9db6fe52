package Kita.Kitadb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Kita.Kitadb.dialoge.comInterf;

import javax.swing.JInternalFrame;

import org.junit.Test;

/** Das Hauptfenster öffnet die Dialoge, wie die Buttonleiste es tut. */
public class DialogeTest {

    @Test
    public void dialogWirdEinmalErzeugtUndWiederGezeigt() throws Exception {
        workSpaceControler m = TestUi.manager();
        m.openDialog("Kita.Kitadb.dialoge.Hunde.Termine");
        comInterf d = m.getDialog("Kita.Kitadb.dialoge.Hunde.Termine");
        assertNotNull(d);
        assertTrue(((JInternalFrame) d).isVisible());
        ((JInternalFrame) d).setVisible(false);
        m.openDialog("Kita.Kitadb.dialoge.Hunde.Termine");
        assertSame(d, m.getDialog("Kita.Kitadb.dialoge.Hunde.Termine"));
        assertTrue(((JInternalFrame) d).isVisible());
        assertEquals("Verwaltung", d.getGroup());
    }
}
