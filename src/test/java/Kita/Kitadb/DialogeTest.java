/*
 * Tests the main frame and the Hunde dialogs by reading private fields through TestUi. One test
 * clicks every button on every tab of the button bar twice and checks that each opens its own
 * internal frame and that the second click shows the same frame again. The other tests cover the
 * Zuchtverein search in "like" and fuzzy mode, a selection dialog sending its key back through
 * comInterf.Datas to a proxy receiver, and the list editor whose additions and deletions show up
 * in a combo box of Lieferanten.
 */
package Kita.Kitadb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.listenEditor;
import Kita.Kitadb.dialoge.mainFrame;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

/** Das Hauptfenster öffnet die Dialoge, wie die Buttonleiste es tut; Auswahl, Suche und Wertelisten. */
public class DialogeTest {

    @Test
    public void jederButtonOeffnetSeinenDialogEinmal() throws Exception {
        // Creates and shows the main frame on the first call; the test then relies on
        // mainFrame.instance.
        TestUi.manager();
        mainFrame frame = mainFrame.instance;
        frame.setButtonleiste();
        JTabbedPane leiste = (JTabbedPane) TestUi.feld(frame, "buttonleiste");
        JDesktopPane desktop = (JDesktopPane) TestUi.feld(frame, "desktop");
        HashSet<JInternalFrame> dialoge = new HashSet<JInternalFrame>();
        int buttons = 0;
        for (int karte = 0; karte < leiste.getTabCount(); karte++) {
            // Each tab must hold a JPanel whose components are all JButtons, or the casts fail.
            for (Component c : ((JPanel) leiste.getComponentAt(karte)).getComponents()) {
                JButton b = (JButton) c;
                b.doClick();
                // The frame a button opens becomes the desktop's selected frame.
                JInternalFrame offen = desktop.getSelectedFrame();
                assertTrue(offen.isVisible());
                dialoge.add(offen);
                // Hidden so the second click has to make it visible again.
                offen.setVisible(false);
                b.doClick();
                // The second click must bring back the same instance, not open a new one.
                assertSame(offen, desktop.getSelectedFrame());
                assertTrue(offen.isVisible());
                offen.setVisible(false);
                buttons++;
            }
        }
        // The set holds one frame per button only if no two buttons share a dialog.
        assertEquals(buttons, dialoge.size());
        assertEquals(19, buttons);
    }

    private static final String H = "Kita.Kitadb.dialoge.Hunde.";

    /** Speichert einen Zuchtverein über den Dialog und wählt seine Zeile. */
    private static Object verein(String name) throws Exception {
        Object zv = TestUi.manager().getDialog(H + "Zuchtverein");
        TestUi.klicke(zv, "B_neu");
        ((JTextField) TestUi.feld(zv, "E_name")).setText(name);
        TestUi.klicke(zv, "B_speichern");
        return zv;
    }

    /** Sucht text in der Spalte Vereinsname, "Enthält" (like) oder "Unscharf"; gibt die Zeilenzahl. */
    private static int suche(Object zv, String text, boolean like) throws Exception {
        ((JComboBox) TestUi.feld(zv, "CB_colname")).setSelectedItem("Vereinsname");
        ((JRadioButton) TestUi.feld(zv, like ? "RB_like" : "RB_soundex")).setSelected(true);
        ((JTextField) TestUi.feld(zv, "E_search")).setText(text);
        TestUi.klicke(zv, "B_suchen");
        // The result is the row count of the list after the search.
        return ((JTable) TestUi.feld(zv, "TB_zuchtvereine")).getRowCount();
    }

    @Test
    public void sucheEnthaeltUndUnscharf() throws Exception {
        Object zv = verein("Tanneberger Hundefreunde");
        // A substring of the saved name matches in "like" mode.
        assertEquals(1, suche(zv, "neberger Hunde", true));
        // The misspelling is not a substring, so "like" finds nothing.
        assertEquals(0, suche(zv, "Taneberger Hundefreunde", true));
        // The fuzzy mode finds the same misspelled name.
        assertEquals(1, suche(zv, "Taneberger Hundefreunde", false));
    }

    @Test
    public void auswahlDialogSendetSchluesselZurueck() throws Exception {
        Object zuechter = TestUi.manager().getDialog(H + "Zuechter");
        // jButton9 in Zuechter opens Zuchtverein and records Zuechter in its sender field.
        TestUi.klicke(zuechter, "jButton9");
        Object zv = TestUi.manager().getDialog(H + "Zuchtverein");
        assertSame(zuechter, TestUi.feld(zv, "sender"));
        assertTrue(((JInternalFrame) zv).isVisible());

        final ArrayList<String> empfangen = new ArrayList<String>();
        // A dynamic proxy stands in for the receiver: Datas calls are stored as "key=value" and
        // every call returns null.
        comInterf empfaenger = (comInterf) Proxy.newProxyInstance(comInterf.class.getClassLoader(),
                new Class[]{comInterf.class}, (p, m, a) -> {
                    if (m.getName().equals("Datas")) {
                        empfangen.add(a[0] + "=" + a[1]);
                    }
                    return null;
                });
        // Opening the dialog to send hands it the proxy as the receiver of the selection.
        TestUi.manager().openDialogToSend(H + "Zuchtverein", empfaenger);
        verein("Pinscherfreunde Ost");
        assertEquals(1, suche(zv, "Pinscherfreunde Ost", true));
        JTable t = (JTable) TestUi.feld(zv, "TB_zuchtvereine");
        t.setRowSelectionInterval(0, 0);
        // A double click (click count 2) on the selected first row sends the selection.
        t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        // Exactly one Datas call is expected, with key "verein" and the dialog's current number as
        // value.
        assertEquals("[verein=" + TestUi.feld(zv, "aktuellezunr") + "]", empfangen.toString());
    }

    @Test
    public void wertelisteNeuUndLoeschenInDerAuswahl() throws Exception {
        workSpaceControler m = TestUi.manager();
        // The combo box that should follow the list of values edited below.
        JComboBox angebot = (JComboBox) TestUi.feld(m.getDialog(H + "Lieferanten"), "CB_angebot");
        m.newListe("angebot", "Sorten Editor");
        // newListe opens the editor as the desktop's selected frame.
        listenEditor editor = (listenEditor) ((JDesktopPane) TestUi.feld(mainFrame.instance, "desktop")).getSelectedFrame();
        editor.E_eintrag.setText("Hundekekse");
        editor.hinzufuegen();
        editor.E_eintrag.setText("Leinen");
        editor.hinzufuegen();
        assertTrue(eintraege(angebot).contains("Hundekekse"));
        // Leinen is selected in the combo box when it is deleted, so deleting a selected value is
        // covered.
        angebot.setSelectedItem("Leinen");
        editor.L_eintraege.setSelectedValue("Leinen", false);
        editor.loeschen();
        editor.L_eintraege.setSelectedValue("Hundekekse", false);
        editor.loeschen();
        assertFalse(eintraege(angebot).contains("Hundekekse"));
        editor.dispose();
    }

    /**
     * Copies the items into a list so contains can be used on them.
     */
    private static ArrayList<Object> eintraege(JComboBox combo) {
        ArrayList<Object> liste = new ArrayList<Object>();
        for (int i = 0; i < combo.getItemCount(); i++) {
            liste.add(combo.getItemAt(i));
        }
        return liste;
    }
}
