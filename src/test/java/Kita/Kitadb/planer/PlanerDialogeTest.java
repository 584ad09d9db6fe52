/*
 * Drives the shift-planning dialogs the way their buttons would. Dialogs come from
 * TestUi.manager().getDialog by class name, fields are filled and buttons pressed through
 * TestUi.feld and TestUi.klicke, and results are read from the widgets or from the database. A
 * @BeforeClass step writes a small PNG and a company row in s_stammdaten pointing to it, and the
 * contract and report tests expect to find that file again as the logo. Helpers find table rows by
 * text, answer the task dialog from a background thread, and build a tour or a global shift that
 * several tests reuse.
 */
package Kita.Kitadb.planer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Kita.Kitadb.TestDb;
import Kita.Kitadb.TestUi;
import Kita.Kitadb.dbacces.sqlControl;

import com.scout.scoutedit.ScoutEdit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** Die Dialoge der Dienstplanung, wie die Buttonleiste sie öffnet, über ihre eigenen Handler. */
public class PlanerDialogeTest {

    /**
     * Both are set once in firma() before any test runs; the logo tests compare against this exact
     * File.
     */
    private static sqlControl db;
    private static File logo;

    /** Firmendaten mit einem Logo als erste Zeile von s_stammdaten. */
    @BeforeClass
    public static void firma() throws Exception {
        db = TestDb.get();
        // Absolute, because the tests compare it with File objects rebuilt from a URI or from a
        // stored string.
        logo = new File("target/planer-logo.png").getAbsoluteFile();
        // A blank 4x4 image is enough, since only the file's path is checked.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", logo);
        // REPLACE with the fixed id -8 lets repeated runs overwrite the same row. Slashes in the
        // path are stored as asterisks, and the logo assertions expect the dialogs to map this
        // back to the same file.
        db.execSQL("REPLACE INTO s_stammdaten (id, name, strasse, plz, ort, logo) VALUES (-8, 'Wachfirma Acht', "
                + "'Torweg 8', '80808', 'Wachstadt', ?)", logo.getPath().replace("/", "*"));
    }

    /**
     * Returns the first row whose cell in column spalte contains text, comparing through
     * String.valueOf so a null cell reads as "null". Fails the test with an AssertionError when no
     * row matches.
     */
    private static int zeile(JTable t, int spalte, String text) {
        for (int i = 0; i < t.getRowCount(); i++) {
            if (String.valueOf(t.getValueAt(i, spalte)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError(text + " nicht in der Tabelle");
    }

    /**
     * The named field must be a JTextField, or the cast throws ClassCastException.
     */
    private static void text(Object dlg, String feld, String text) throws Exception {
        ((JTextField) TestUi.feld(dlg, feld)).setText(text);
    }

    @Test
    public void objektMitAuftraggeberWirdVertrag() throws Exception {
        // Saves a new object, selects its row and takes it into a contract, picks a new client in
        // the address dialog, then generates the contract text.
        objekteDLG d = (objekteDLG) TestUi.manager().getDialog("Kita.Kitadb.planer.objekteDLG");
        text(d, "e_onr", "OA8");
        text(d, "e_bezeichnung", "Lagerhalle Acht");
        text(d, "e_strasse", "Hallenweg 1");
        TestUi.klicke(d, "b_neu_speichern");
        JTable objekte = (JTable) TestUi.feld(d, "jTable1");
        int z = zeile(objekte, 0, "OA8");
        // bInVertragNehmen acts on the selected row, so the row must be selected before the click.
        objekte.setRowSelectionInterval(z, z);
        TestUi.klicke(d, "bInVertragNehmen");

        TestUi.klicke(d, "bAuftraggeber");
        // bAuftraggeber opens the address dialog. A new address is created there, selected in its
        // table and confirmed with B_ok, which puts the name as the first line of jtaAuftrag.
        Object adressen = TestUi.manager().getDialog("Kita.Kitadb.adress.dialoge.eingabeDLG");
        text(adressen, "e_name", "Kundin Acht GmbH");
        text(adressen, "e_ort", "Kundenort");
        TestUi.klicke(adressen, "B_neu");
        JTable liste = (JTable) TestUi.feld(adressen, "TB_adressen");
        z = zeile(liste, 0, "Kundin Acht GmbH");
        liste.setRowSelectionInterval(z, z);
        TestUi.klicke(adressen, "B_ok");
        assertTrue(((JTextArea) TestUi.feld(d, "jtaAuftrag")).getText().startsWith("Kundin Acht GmbH\n"));

        TestUi.klicke(d, "bVertragGenerieren");
        String vertrag = ((ScoutEdit) TestUi.feld(d, "sEdit")).getText();
        assertTrue(vertrag.contains("Wachfirma Acht"));
        assertTrue(vertrag.contains("Kundin Acht GmbH"));
        assertTrue(vertrag.contains("Lagerhalle Acht"));
        // das Logo des Briefkopfs ist die Datei aus den Firmendaten
        Matcher m = Pattern.compile("src=\"([^\"]*)\"").matcher(vertrag);
        assertTrue(m.find());
        // The src value must be a file URI, because it is turned back into a File and must equal
        // the absolute logo from firma().
        assertEquals(logo, new File(new URI(m.group(1))));
    }

    /** Klickt OK im Aufgaben-Dialog, nachdem aufgabe eingetragen ist. */
    private static void aufgabe(final String aufgabe) {
        // Polls from a separate thread for at most 400 rounds of 50 ms, about 20 seconds, so the
        // caller can go on to the click that opens the task dialog.
        new Thread(() -> {
            for (int i = 0; i < 400; i++) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof aufgaben && w.isShowing()) {
                        // Filling the text and pressing OK are posted to the event thread. If
                        // either fails, the window is disposed so it does not stay open.
                        SwingUtilities.invokeLater(() -> {
                            try {
                                ((JTextArea) TestUi.feld(w, "ta_aufgabe")).setText(aufgabe);
                                TestUi.klicke(w, "b_ok");
                            } catch (Exception e) {
                                w.dispose();
                            }
                        });
                        // Ends after the first showing dialog, so each call answers exactly one
                        // dialog.
                        return;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    // An interrupt ends the polling without answering.
                    return;
                }
            }
        }).start();
    }

    private static tourenDLG tourMitZweiObjekten() throws Exception {
        db.execSQL("INSERT INTO objekte (onr, bezeichnung) VALUES ('TA8', 'Tor Acht'), ('TB8', 'Bank Acht')");
        tourenDLG d = (tourenDLG) TestUi.manager().getDialog("Kita.Kitadb.planer.tourenDLG");
        // updateDLG reloads the lists so the two inserted objects appear. tourobjekteList and
        // details are then emptied so entries from earlier tests do not shift positions.
        d.updateDLG();
        d.tourobjekteList.clear();
        java.util.Arrays.fill(d.details, "");
        javax.swing.JList verfuegbar = (javax.swing.JList) TestUi.feld(d, "list_objekte");
        // For each object the matching list entry is selected, an answer is armed and b_add is
        // clicked. TA8 ends up first with the task Aufgabe TA8, and TB8 second with Aufgabe TB8.
        for (String o : new String[]{"TA8", "TB8"}) {
            for (int i = 0; i < verfuegbar.getModel().getSize(); i++) {
                if (verfuegbar.getModel().getElementAt(i).toString().startsWith(o)) {
                    verfuegbar.setSelectedIndex(i);
                }
            }
            aufgabe("Aufgabe " + o);
            TestUi.klicke(d, "b_add");
        }
        return d;
    }

    @Test
    public void tourMitZweiObjektenUndAufgaben() throws Exception {
        tourenDLG d = tourMitZweiObjekten();
        text(d, "e_tnr", "T-Acht");
        TestUi.klicke(d, "b_neu_speichern");
        // The second slot o2 and its detail2 must hold TB8 and its task, so the order of adding is
        // kept when saving.
        db.execSQL("SELECT o.onr, t.detail2 FROM touren t, objekte o WHERE t.tnr='T-Acht' AND o.id=t.o2");
        assertTrue(db.cursorNext());
        assertEquals("TB8", db.getResult("onr"));
        assertEquals("Aufgabe TB8", db.getResult("detail2"));
    }

    @Test
    public void entfernenNimmtDieAufgabenDesObjektsMit() throws Exception {
        tourenDLG d = tourMitZweiObjekten();
        ((javax.swing.JList) TestUi.feld(d, "list_tourobjekte")).setSelectedIndex(0);
        // Removing the first entry moves the remaining task up: detail 0 becomes TB8's task and
        // detail 1 becomes empty.
        TestUi.klicke(d, "b_remove");
        assertEquals("Aufgabe TB8", d.getDetail(0));
        assertEquals("", d.getDetail(1));
    }

    private static uebersichtDLG globaleSchicht() throws Exception {
        uebersichtDLG d = (uebersichtDLG) TestUi.manager().getDialog("Kita.Kitadb.planer.uebersichtDLG");
        // rad_global switches to global shifts; the definition filled in below, with checkbox c1
        // set, is stored by setSpeichern.
        TestUi.klicke(d, "rad_global");
        text(d, "eb1", "Frühdienst Acht");
        text(d, "ek1", "F8");
        text(d, "ev1", "6:00");
        text(d, "ei1", "14:00");
        ((javax.swing.JCheckBox) TestUi.feld(d, "c1")).setSelected(true);
        TestUi.klicke(d, "setSpeichern");
        return d;
    }

    @Test
    public void klickInDenDienstplanSetztDieSchichtUndZeigtDieStunden() throws Exception {
        // The employee is later found in the plan by the name Wache and in schichten by the
        // bezeichnung 808.
        db.execSQL("INSERT INTO a_mitarbeiter (name, vorname, bezeichnung, soll) VALUES ('Wache', 'Acht', '808', 40)");
        uebersichtDLG d = globaleSchicht();
        javax.swing.JComboBox schichten = (javax.swing.JComboBox) TestUi.feld(d, "c_schichten");
        for (int i = 0; i < schichten.getItemCount(); i++) {
            if ("Frühdienst Acht".equals(schichten.getItemAt(i))) {
                schichten.setSelectedIndex(i);
            }
        }
        text(d, "e_von", "2.3.2043");
        text(d, "e_bis", "8.3.2043");
        TestUi.klicke(d, "b_startzeitleiste");
        JTable plan = (JTable) TestUi.feld(d, "zeitleistenTab");
        int z = zeile(plan, 0, "Wache");
        // Selects column 2 of the employee's row, which the date check below ties to the first day
        // of the range, and then sends a click so the handler assigns the chosen shift.
        plan.changeSelection(z, 2, false, false);
        plan.dispatchEvent(new MouseEvent(plan, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
        // Column 1 then shows the hours; the 6:00 to 14:00 shift gives 8:00.
        assertTrue(String.valueOf(plan.getValueAt(z, 1)).contains("= 8:00"));
        db.execSQL("SELECT s.datum FROM schichten s, a_mitarbeiter m WHERE s.mnr=m.id AND m.bezeichnung='808'");
        assertTrue(db.cursorNext());
        assertEquals("2043-03-02", db.getResult("datum"));
    }

    @Test
    public void abbrechenDerFarbwahlLaesstDieFarbe() throws Exception {
        uebersichtDLG d = (uebersichtDLG) TestUi.manager().getDialog("Kita.Kitadb.planer.uebersichtDLG");
        Component f2 = (Component) TestUi.feld(d, "f2");
        f2.setBackground(Color.RED);
        // Prepares a null answer for the dialog the click opens, which this test treats as
        // cancelling, so the background must stay red.
        TestUi.beantworte(null);
        f2.dispatchEvent(new MouseEvent(f2, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
        assertEquals(Color.RED, f2.getBackground());
    }

    /** Der Tag nach bis zählt nicht mit, auch wenn er ein Sonntag oder Samstag ist. */
    @Test
    public void werktageEndenBeimBisTag() throws Exception {
        uebersichtDLG d = (uebersichtDLG) TestUi.manager().getDialog("Kita.Kitadb.planer.uebersichtDLG");
        text(d, "e_von", "2.3.2043");
        text(d, "e_bis", "7.3.2043");
        TestUi.klicke(d, "b_startzeitleiste");
        // diffDates is called with 1 and then with 2, and each result is the number of days from
        // von to bis counted inclusively: 6 for the first range, and 5 after bis moves back one
        // day.
        assertEquals(6, d.diffDates(1));
        text(d, "e_bis", "6.3.2043");
        TestUi.klicke(d, "b_startzeitleiste");
        assertEquals(5, d.diffDates(2));
    }

    @Test
    public void zeileDerGlobalenSchichtenZeigtDieGlobalen() throws Exception {
        uebersichtDLG d = globaleSchicht();
        ((JTable) TestUi.feld(d, "TB_anzeige")).setRowSelectionInterval(0, 0);
        // Selecting the first row of TB_anzeige loads it into the edit fields, and the global
        // shift just saved is expected there.
        assertEquals("Frühdienst Acht", ((JTextField) TestUi.feld(d, "eb1")).getText());
    }

    @Test
    public void dienstplanDruckFindetDasLogo() throws Exception {
        uebersichtDLG d = (uebersichtDLG) TestUi.manager().getDialog("Kita.Kitadb.planer.uebersichtDLG");
        // makeReport is private and is called through reflection. The werte map of its result must
        // hold the logo path mapped back to the file from firma().
        Method m = uebersichtDLG.class.getDeclaredMethod("makeReport");
        m.setAccessible(true);
        Map werte = (Map) TestUi.feld(m.invoke(d), "werte");
        assertEquals(logo, new File((String) werte.get("logo")));
    }
}
