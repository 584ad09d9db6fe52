/*
 * Checks access control end to end against the test database. One account is created once before
 * the tests; it has read and delete rights but no write right on the group "Verwaltung". The login
 * dialog, the rights object, the main frame's button bar, the online and offline unlock dialog and
 * the serial change dialog are then driven directly. The tests share that account through static
 * fields. Tests that replace the process-wide security manager or static application globals put
 * the previous values back in finally blocks.
 */
package Kita.Kitadb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.mainFrame;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.login.loginDLG;
import Kita.Kitadb.global.versionControl;
import Kita.Kitadb.tools.accesManager;

import Tools.SerialAenderungsDialog;

import Trial.SerialInput;

import java.security.Permission;
import java.util.concurrent.CompletableFuture;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** Freischaltung, Anmeldung und Rechte je Dialoggruppe. */
public class ZugangTest {

    /**
     * Shared connection and the generated id of the test account, both set once in benutzer.
     */
    private static sqlControl dbc;
    private static int userId;

    @BeforeClass
    public static void benutzer() throws Exception {
        dbc = TestDb.get();
        dbc.execSQL("INSERT INTO usr_accounts (name, passwort) VALUES (?, ?)", "zugangtest", "geheim");
        // getLastId is read right after the insert, so it yields the new account's id, which the
        // rights row and the login assertions rely on.
        userId = dbc.getLastId();
        // The flags 1, 0, 1 give read and delete without write, which the rights test and the
        // button bar test check one by one.
        dbc.execSQL("INSERT INTO usr_rechte (userid, gruppe, lesen, schreiben, loeschen) VALUES (?, ?, 1, 0, 1)",
                userId, "Verwaltung");
    }

    @Test
    public void anmeldungPrueftPasswortUndAbbruchBeendet() throws Exception {
        loginDLG dlg = new loginDLG(null, true);
        dlg.setDBConnection(dbc);
        dlg.E_name.setText("zugangtest");
        dlg.E_passwort.setText("falsch");
        // A wrong password must fail and leave userId at 0; "GEHEIM" then shows that the
        // comparison is case-sensitive.
        assertFalse(dlg.anmelden());
        assertEquals(0, dlg.userId);
        dlg.E_passwort.setText("GEHEIM");
        assertFalse(dlg.anmelden());
        dlg.E_passwort.setText("geheim");
        assertTrue(dlg.anmelden());
        assertEquals(userId, dlg.userId);

        // The replacement manager allows every permission but turns System.exit into a
        // SecurityException carrying the status, so the JVM keeps running and the test can read
        // the exit code.
        SecurityManager vorher = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission p) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            new loginDLG(null, true).abbrechen();
            // Reaching this line means abbrechen returned without exiting, which fails the test.
            throw new AssertionError("Abbrechen muss das Programm beenden");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The old manager is put back even when an assertion fails, so later tests run without
            // the exit trap.
            System.setSecurityManager(vorher);
        }
    }

    @Test
    public void rechteJeGruppeUndOhneKonten() throws Exception {
        accesManager r = new accesManager(dbc, userId);
        assertTrue(r.darfLesen("Verwaltung"));
        assertFalse(r.darfSchreiben("Verwaltung"));
        assertTrue(r.darfLoeschen("Verwaltung"));
        assertFalse(r.darfLesen("Zucht"));
        // With id 0 the test expects every right on any group name, including groups that were
        // never granted.
        accesManager alle = new accesManager(dbc, 0);
        assertTrue(alle.darfLesen("Zucht") && alle.darfSchreiben("Dienstplanung") && alle.darfLoeschen("Test"));
    }

    @Test
    public void buttonleisteZeigtNurLesbareGruppen() throws Exception {
        // Building mainFrame can replace these static globals, so they are saved here and restored
        // in finally; otherwise later tests would run on this frame, its manager and these rights.
        workSpaceControler vorher = kitamain.Manager;
        mainFrame vorherFrame = mainFrame.instance;
        accesManager vorherRechte = kitamain.accesmanager;
        try {
            kitamain.accesmanager = new accesManager(dbc, userId);
            mainFrame frame = new mainFrame(dbc, null, null);
            frame.setButtonleiste();
            JTabbedPane leiste = (JTabbedPane) TestUi.feld(frame, "buttonleiste");
            // Only "Verwaltung" is readable for the account, so exactly one tab is expected.
            assertEquals(1, leiste.getTabCount());
            assertEquals("Verwaltung", leiste.getTitleAt(0));
            Object termine = kitamain.Manager.getDialog("Kita.Kitadb.dialoge.Hunde.Termine");
            // Termine is shown under that group: write is 0, so save is disabled, while delete is
            // 1, so delete stays enabled.
            assertFalse(((JButton) TestUi.feld(termine, "B_speichern")).isEnabled());
            assertTrue(((JButton) TestUi.feld(termine, "B_löschen")).isEnabled());
            assertTrue(((JPanel) leiste.getComponentAt(0)).getComponentCount() > 0);
            frame.dispose();
        } finally {
            kitamain.Manager = vorher;
            mainFrame.instance = vorherFrame;
            kitamain.accesmanager = vorherRechte;
        }
    }

    @Test
    public void freischaltungWeistErfundeneSeriennummerAb() throws Exception {
        SerialInput s = new SerialInput(null, true, dbc);
        s.E_serial.setText("ABCD-1234-EFGH-5678");
        s.E_name.setText("Test");
        s.E_mail.setText("test@example.org");
        // With an invented serial, online activation is expected to report a missing connection
        // rather than succeed.
        assertTrue(s.onlineFreischalten().startsWith("Keine Verbindung"));
        s.E_code.setText("12345");
        assertEquals("Der Freischaltcode ist falsch.", s.offlineFreischalten());
        // After both failed attempts the stored serial must still not count as valid.
        assertFalse(versionControl.checkSerial(dbc));
    }

    @Test
    public void seriennummerAendernSpeichertNurLangeSeriennummer() throws Exception {
        SerialAenderungsDialog d = new SerialAenderungsDialog(null, true, dbc, "ALT");
        JTextField serial = (JTextField) TestUi.feld(d, "e_serial");
        serial.setText("ABCD-1234");
        // The answer to the message is set up before the click that raises it.
        CompletableFuture<String> meldung = TestUi.beantworte("OK");
        TestUi.klicke(d, "b_ok");
        assertTrue(TestUi.text(meldung).contains("Serial stimmt"));
        serial.setText("ABCD-1234 EFGH.5678_X");
        TestUi.klicke(d, "b_ok");
        // Separators are dropped before saving, so "ABCD-1234 EFGH.5678_X" is stored as the 17
        // characters "ABCD1234EFGH5678X".
        assertEquals("ABCD1234EFGH5678X", config.getConfig(dbc, "global_version", "serial", true));
        // The stored serial is removed so other tests do not find it.
        dbc.execSQL("DELETE FROM global_version WHERE FELD=?", "serial");
    }
}
