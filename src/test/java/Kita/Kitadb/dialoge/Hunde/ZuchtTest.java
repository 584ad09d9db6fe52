/*
 * Drives the breeding dialogs through the workspace manager, the way the button bar opens them.
 * The tests type into fields, pick list entries and click buttons by their field names, then read
 * the resulting rows back with SQL. Every seeded or entered value starts with "Z7", so queries and
 * row searches pick out this test's data. Modal file choosers and message boxes are answered from
 * background threads or TestUi helpers, which are set up before the click that opens them. Dogs
 * are created through the hundebestand dialog by hund and are then picked up by the other dialogs.
 */
package Kita.Kitadb.dialoge.Hunde;

import static Kita.Kitadb.TestUi.beantworte;
import static Kita.Kitadb.TestUi.feld;
import static Kita.Kitadb.TestUi.klicke;
import static Kita.Kitadb.TestUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Kita.Kitadb.TestDb;
import Kita.Kitadb.TestUi;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.listenEditor;
import Kita.Kitadb.workSpaceControler;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** Die Zucht-Dialoge über ihre eigenen Handler, wie die Buttonleiste sie öffnet. */
public class ZuchtTest {

    /**
     * Package prefix of the dialog class names that the manager opens and looks up.
     */
    private static final String P = "Kita.Kitadb.dialoge.Hunde.";
    /**
     * Manager and connection are shared by all tests, so dialogs fetched through m carry their
     * state from one test to the next.
     */
    private static workSpaceControler m;
    private static sqlControl db;

    @BeforeClass
    public static void einrichten() throws Exception {
        m = TestUi.manager();
        db = TestDb.get();
        // Two entries per list let tests choose the second one and check that exactly that name
        // comes back.
        db.execSQL("INSERT INTO züchter (name) VALUES ('Z7 Züchter A'),('Z7 Züchter B')");
        db.execSQL("INSERT INTO ärzte (name) VALUES ('Z7 Dr. Wau')");
        db.execSQL("INSERT INTO zuchtverein (name) VALUES ('Z7 Verein')");
        db.execSQL("INSERT INTO rassentabelle (name,aufliste) VALUES ('Z7 Rasse A',1),('Z7 Rasse B',1)");
        // Each table named here gets the entries "Z7 <table> 1" and "Z7 <table> 2", for example
        // "Z7 land 2", which the show test uses.
        for (String t : new String[]{"haar", "augen", "fell", "art", "land", "bewertung", "richter", "rassen", "farbe"}) {
            db.execSQL("INSERT INTO " + t + " (name) VALUES ('Z7 " + t + " 1'),('Z7 " + t + " 2')");
        }
        // Reloads the dialogs so the seeded entries appear in their combo boxes.
        m.updateAll();
    }

    private static String wert(String sql, Object... p) {
        db.execSQL(sql, p);
        // Returns column 1 of the first row as text, or null when the query finds no row; any
        // further rows are ignored.
        return db.cursorNext() ? db.getResult(1) : null;
    }

    private static comInterf dlg(String klasse) {
        // The dialog is fetched after opening, so the test works on the instance the manager
        // shows.
        m.openDialog(P + klasse);
        return m.getDialog(P + klasse);
    }

    private static void tippe(Object d, String name, String text) throws Exception {
        ((javax.swing.text.JTextComponent) feld(d, name)).setText(text);
    }

    private static void waehle(Object d, String name, String eintrag) throws Exception {
        ((JComboBox) feld(d, name)).setSelectedItem(eintrag);
    }

    /** Wählt die Zeile der Tabelle, deren Spalte den Text zeigt. */
    private static void zeile(Object d, String tabelle, int spalte, String text) throws Exception {
        JTable t = (JTable) feld(d, tabelle);
        // Compares each cell as text via String.valueOf and selects only the first matching row.
        for (int i = 0; i < t.getRowCount(); i++) {
            if (text.equals(String.valueOf(t.getValueAt(i, spalte)))) {
                t.setRowSelectionInterval(i, i);
                return;
            }
        }
        // A missing row fails the test and names the text and the table.
        throw new AssertionError(text + " fehlt in " + tabelle);
    }

    /** Ein Hund, im Hundebestand eingegeben und gespeichert. */
    private static void hund(String name, String zuchtbuch, String geschlecht, boolean nachzucht) throws Exception {
        comInterf hb = dlg("hundebestand");
        klicke(hb, "B_neu");
        tippe(hb, "E_name", name);
        tippe(hb, "E_zuchtbuchnummer", zuchtbuch);
        // Every dog gets the birth date 5.3.2020, which the hundebestand table stores as
        // 2020-03-05.
        tippe(hb, "E_wurftag", "5.3.2020");
        waehle(hb, "CB_rasse", "Z7 Rasse A");
        // The second list entries are chosen so their names can be checked later, for example "Z7
        // fell 2" in the first test.
        waehle(hb, "CB_haar", "Z7 haar 2");
        waehle(hb, "CB_augen", "Z7 augen 2");
        waehle(hb, "CB_fell", "Z7 fell 2");
        waehle(hb, "CB_geschlecht", geschlecht);
        ((JCheckBox) feld(hb, "CH_nachzucht")).setSelected(nachzucht);
        // The frame is hidden after saving; dlg shows it again when a test needs it.
        klicke(hb, "B_speichern");
        ((JInternalFrame) hb).setVisible(false);
    }

    /** Beantwortet den nächsten Dateiauswahl-Dialog mit der Datei f. */
    private static void waehleDatei(final File f) {
        waehleDatei(f, true);
    }

    /** Trägt im nächsten Dateiauswahl-Dialog die Datei f ein und bestätigt (ok) oder bricht ab. */
    private static void waehleDatei(final File f, final boolean ok) {
        Thread t = new Thread(() -> {
            // Polls up to 400 times at 50 ms, about 20 seconds, for a showing file chooser; if
            // none appears in that time, nothing is answered.
            for (int i = 0; i < 400; i++) {
                final JFileChooser fc = chooserOffen();
                if (fc != null) {
                    // Swing components are changed on the event thread, so setting the file and
                    // the approve or cancel are posted there.
                    SwingUtilities.invokeLater(() -> {
                        fc.setSelectedFile(f);
                        if (ok) {
                            fc.approveSelection();
                        } else {
                            fc.cancelSelection();
                        }
                    });
                    // One chooser is answered per call; a later chooser needs another call.
                    return;
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // As a daemon thread it does not keep the JVM alive if no chooser ever shows.
        t.setDaemon(true);
        t.start();
    }

    /** Wählt die Datei f und beantwortet die Meldung danach mit OK; liefert deren Text. */
    private static CompletableFuture<String> waehleDateiMitMeldung(final File f) {
        final CompletableFuture<String> text = new CompletableFuture<String>();
        // The chooser answer is started first. This second thread waits for the chooser to appear
        // and then to close, so its OK goes to the message shown after the file was handled.
        waehleDatei(f);
        Thread t = new Thread(() -> {
            try {
                // Each wait is capped at 400 rounds of 50 ms; if the chooser never appears, the
                // second loop ends at once.
                for (int i = 0; i < 400 && chooserOffen() == null; i++) {
                    Thread.sleep(50);
                }
                for (int i = 0; i < 400 && chooserOffen() != null; i++) {
                    Thread.sleep(50);
                }
                text.complete(text(beantworte("OK")));
            } catch (Exception e) {
                // Any failure completes the future with null, so the caller gets no message text.
                text.complete(null);
            }
        });
        t.setDaemon(true);
        t.start();
        return text;
    }

    private static JFileChooser chooserOffen() {
        // Window.getWindows can include hidden windows, so only dialogs that are currently showing
        // are searched.
        for (Window w : Window.getWindows()) {
            JFileChooser fc = w instanceof JDialog && w.isShowing() ? chooser((JDialog) w) : null;
            if (fc != null) {
                return fc;
            }
        }
        return null;
    }

    private static JFileChooser chooser(Container c) {
        // Depth-first search through nested containers, returning the first JFileChooser found or
        // null.
        for (Component k : c.getComponents()) {
            JFileChooser fc = k instanceof JFileChooser ? (JFileChooser) k
                    : k instanceof Container ? chooser((Container) k) : null;
            if (fc != null) {
                return fc;
            }
        }
        return null;
    }

    private static import1 importDlg(String zuechter, String rasse) throws Exception {
        // The import dialog is built modal with no owner, like export1 in the export test.
        import1 imp = new import1(null, true);
        imp.setDBConnection(db);
        imp.setManager(m);
        // The breeder and breed chosen here are what the import writes into its rows, as the
        // import tests check.
        waehle(imp, "CB_züchter", zuechter);
        waehle(imp, "CB_rasse", rasse);
        return imp;
    }

    @Test
    public void hundebestandSpeichertSuchtUndSendetAnBehandlungen() throws Exception {
        hund("Z7 Rex", "Z7-ZB1", "männlich", false);
        // Lists are stored by name and the date in ISO form: "Z7 Rasse A", "Z7 fell 2", 5.3.2020
        // as 2020-03-05, and "männlich" as geschlechtnr 1; a female comes back as 2 in the export
        // test.
        assertEquals("Z7 Rasse A|Z7 fell 2|2020-03-05|1", wert("SELECT CONCAT(rassennr,'|',fellnr,'|',wurftag,'|',"
                + "geschlechtnr) FROM hundebestand WHERE hundename='Z7 Rex'"));

        comInterf hb = dlg("hundebestand");
        waehle(hb, "CB_colname", "Name");
        tippe(hb, "E_search", "Z7 Rex");
        // Searching the Name column for the full name leaves exactly one row, whose first column
        // shows the breed.
        klicke(hb, "B_suchen");
        JTable t = (JTable) feld(hb, "TB_hunde");
        assertEquals(1, t.getRowCount());
        assertEquals("Z7 Rasse A", String.valueOf(t.getValueAt(0, 0)));
        // An empty search brings the full list back before a row is chosen.
        tippe(hb, "E_search", "");
        klicke(hb, "B_suchen");

        comInterf impf = dlg("impfungDLG");
        // Answered "Ja", the question from jButton1 mentions the breeding stock and sets hb's
        // transmit flag.
        CompletableFuture<String> frage = beantworte("Ja");
        klicke(impf, "jButton1");
        assertTrue(text(frage).contains("Zuchtbestand"));
        assertTrue((Boolean) feld(hb, "transmit"));
        zeile(hb, "TB_hunde", 1, "Z7 Rex");
        // B_ok hides hundebestand and fills the chosen dog's name and birth date into impfungDLG,
        // with the date shown as d.m.yyyy.
        klicke(hb, "B_ok");
        assertFalse(((JInternalFrame) hb).isVisible());
        assertEquals("Z7 Rex", ((JTextField) feld(impf, "E_name")).getText());
        assertEquals("5.3.2020", ((JTextField) feld(impf, "E_wurftag")).getText());
    }

    @Test
    public void fehlgeschlagenesSpeichernLaesstDenVorigenHund() throws Exception {
        hund("Z7 Erster", "Z7-ZB9", "männlich", false);
        comInterf hb = dlg("hundebestand");
        klicke(hb, "B_neu");
        tippe(hb, "E_name", "Z7 Zweiter");
        // 31.2.2022 is not a real date, so this save fails; the following save with 1.2.2022 must
        // still add a new dog.
        tippe(hb, "E_wurftag", "31.2.2022");
        klicke(hb, "B_speichern");
        tippe(hb, "E_wurftag", "1.2.2022");
        klicke(hb, "B_speichern");
        // Ordered by hundenr, the two names in this order show that Z7 Erster kept its row and Z7
        // Zweiter got a new, later one.
        assertEquals("Z7 Erster,Z7 Zweiter", wert("SELECT GROUP_CONCAT(hundename ORDER BY hundenr) FROM hundebestand"
                + " WHERE hundename IN ('Z7 Erster','Z7 Zweiter')"));
    }

    @Test
    public void nachzuchtZeigtNurDieNachzuchtUndSendetSie() throws Exception {
        hund("Z7 Welpe", "Z7-ZB2", "weiblich", true);
        comInterf impf = dlg("impfungDLG");
        // Answering "Nein" makes the nachzucht dialog visible instead of sending to the breeding
        // stock.
        CompletableFuture<String> frage = beantworte("Nein");
        klicke(impf, "jButton1");
        text(frage);
        comInterf nz = m.getDialog(P + "nachzucht");
        assertTrue(((JInternalFrame) nz).isVisible());
        JTable t = (JTable) feld(nz, "TB_hunde");
        for (int i = 0; i < t.getRowCount(); i++) {
            // The list may hold only dogs saved with the nachzucht flag, so Z7 Rex, saved without
            // it, must not appear.
            assertFalse("Z7 Rex".equals(t.getValueAt(i, 1)));
        }
        zeile(nz, "TB_hunde", 1, "Z7 Welpe");
        klicke(nz, "B_ok");
        assertEquals("Z7 Welpe", ((JTextField) feld(impf, "E_name")).getText());
        // Both the name and the stud book number are carried over.
        assertEquals("Z7-ZB2", ((JTextField) feld(impf, "E_zuchtbuchnummer")).getText());
    }

    @Test
    public void behandlungMitMedikamentArztUndLoeschenOhneAuswahl() throws Exception {
        db.execSQL("INSERT INTO apotheke (medikamente) VALUES ('Z7 Wurmkur')");
        // The new medicine enters the dialogs' lists only after this reload.
        m.updateAll();
        comInterf impf = dlg("impfungDLG");
        klicke(impf, "B_neu1");
        tippe(impf, "E_name", "Z7 Bello");
        tippe(impf, "E_datumam", "1.2.2024");
        waehle(impf, "CB_typ", "Z7 Wurmkur");
        waehle(impf, "CB_arzt", "Z7 Dr. Wau");
        klicke(impf, "B_speichern");
        // Medicine and vet are stored by name, and the date exactly as typed, 1.2.2024.
        assertEquals("Z7 Wurmkur|Z7 Dr. Wau|1.2.2024",
                wert("SELECT CONCAT(typnr,'|',arztnr,'|',geimpftam) FROM impfungen WHERE hundename='Z7 Bello'"));
        // Saving again with the record loaded updates it, leaving one row with 2.2.2024.
        tippe(impf, "E_datumam", "2.2.2024");
        klicke(impf, "B_speichern");
        assertEquals("1|2.2.2024", wert("SELECT CONCAT(COUNT(*),'|',MAX(geimpftam)) FROM impfungen WHERE hundename='Z7 Bello'"));

        ((JTable) feld(impf, "TB_impfungen")).clearSelection();
        // With no row selected, delete shows only this message.
        CompletableFuture<String> meldung = beantworte("OK");
        klicke(impf, "B_löschen");
        assertTrue(text(meldung).contains("Sie haben keinen Datensatz ausgewählt."));

        // Das gewählte Medikament war das letzte der Liste: nach dem Löschen bleibt die Liste kürzer.
        db.execSQL("DELETE FROM apotheke WHERE medikamente='Z7 Wurmkur'");
        impf.updateDLG();
        // wert returns the count as text, so the item count is compared as a string; the combo
        // must hold one item per apotheke row.
        assertEquals(wert("SELECT COUNT(*) FROM apotheke"), "" + ((JComboBox) feld(impf, "CB_typ")).getItemCount());
    }

    @Test
    public void apothekeMitChargenEditorSuchenUndLoeschen() throws Exception {
        comInterf apo = dlg("apotheke");
        // jButton11 opens a list editor as a frame on the same desktop, found here by its title.
        klicke(apo, "jButton11");
        listenEditor ed = null;
        for (JInternalFrame f : ((JInternalFrame) apo).getDesktopPane().getAllFrames()) {
            if (f instanceof listenEditor && "ChargeNr Editor".equals(f.getTitle())) {
                ed = (listenEditor) f;
            }
        }
        ed.E_eintrag.setText("Z7-CH1");
        // The charge number is added through the editor, and the editor is closed, before that
        // number is chosen in the medicine form.
        ed.hinzufuegen();
        ed.dispose();
        klicke(apo, "B_neu1");
        tippe(apo, "E_medikamente", "Z7 Impfstoff");
        waehle(apo, "CB_charge", "Z7-CH1");
        klicke(apo, "B_speichern");
        assertEquals("Z7-CH1", wert("SELECT chargenr FROM apotheke WHERE medikamente='Z7 Impfstoff'"));
        // A second save updates the same record, leaving one row with the new remark.
        tippe(apo, "E_bemerkungen", "Z7 kühl");
        klicke(apo, "B_speichern");
        assertEquals("1|Z7 kühl", wert("SELECT CONCAT(COUNT(*),'|',MAX(bemerkungen)) FROM apotheke WHERE medikamente='Z7 Impfstoff'"));

        ((JComboBox) feld(apo, "CB_colname")).setSelectedIndex(0);
        tippe(apo, "E_search", "Z7 Impfstoff");
        ((AbstractButton) feld(apo, "RB_soundex")).setSelected(true);
        klicke(apo, "B_suchen");
        ((AbstractButton) feld(apo, "RB_like")).doClick();
        assertFalse(((AbstractButton) feld(apo, "RB_soundex")).isSelected());
        zeile(apo, "TB_apotheke", 0, "Z7 Impfstoff");
        // The delete confirmation is answered with OK, so the row is gone afterwards.
        CompletableFuture<String> frage = beantworte("OK");
        klicke(apo, "B_löschen");
        assertTrue(text(frage).contains("wirklich Löschen"));
        assertEquals("0", wert("SELECT COUNT(*) FROM apotheke WHERE medikamente='Z7 Impfstoff'"));
        // B_ok1 closes the dialog by hiding it.
        klicke(apo, "B_ok1");
        assertFalse(((JInternalFrame) apo).isVisible());
    }

    @Test
    public void ausstellungEinesHundesMitKalenderUndDruck() throws Exception {
        hund("Z7 Ajax", "Z7-ZB3", "männlich", false);
        comInterf au = dlg("ausstellung");
        zeile(au, "TB_zuchttiere", 1, "Z7 Ajax");
        klicke(au, "B_neu");
        tippe(au, "E_ausstellung", "Z7 Schau");
        tippe(au, "E_ort", "Z7 Ort");
        waehle(au, "CB_land", "Z7 land 2");
        // The calendar opened by B_openvoncal2 is answered with day 5, so the show date begins
        // with "5." whatever the month.
        CompletableFuture<String> kalender = beantworte("5");
        klicke(au, "B_openvoncal2");
        text(kalender);
        klicke(au, "B_speichern");
        String datum = ((JTextField) feld(au, "E_ausstellungsdatum")).getText();
        assertTrue(datum.startsWith("5."));
        // The land is stored by name, and the date exactly as the field shows it.
        assertEquals("Z7 land 2|" + datum, wert("SELECT CONCAT(A.landnr,'|',A.ausstellungsdatum) FROM ausstellung A,"
                + " hundebestand H WHERE A.hundenr=H.hundenr AND H.hundename='Z7 Ajax'"));
        tippe(au, "E_ort", "Z7 Ort 2");
        klicke(au, "B_speichern");
        // A second save updates the record, leaving one show row with the newer place.
        assertEquals("1|Z7 Ort 2", wert("SELECT CONCAT(COUNT(*),'|',MAX(ort)) FROM ausstellung WHERE ausstellung='Z7 Schau'"));
        zeile(au, "TB_ausstellung", 0, "Z7 Schau");
        // jButton7 is only clicked; an exception from it would fail the test.
        klicke(au, "jButton7");
    }

    @Test
    public void leistungMitBerechnung() throws Exception {
        hund("Z7 Hasso", "Z7-ZB4", "männlich", false);
        comInterf le = dlg("leistungen");
        zeile(le, "TB_zuchttiere", 1, "Z7 Hasso");
        klicke(le, "B_neu1");
        tippe(le, "E_neuort", "Z7 Platz");
        tippe(le, "E_fh", "90");
        // The comma decimal "85,5" is accepted: 90 + 85.5 gives 175.5 after jButton13.
        tippe(le, "E_uo", "85,5");
        klicke(le, "jButton13");
        assertEquals("175.5", ((JTextField) feld(le, "E_ges")).getText());
        klicke(le, "B_speichern1");
        tippe(le, "E_neuort", "Z7 Platz 2");
        klicke(le, "B_speichern1");
        // The second save renamed the first row instead of adding another one.
        assertEquals("1", wert("SELECT COUNT(*) FROM leistung WHERE neuort LIKE 'Z7 Platz%'"));
        // Selecting the row loads it; after renaming it back, the stored total is still 175.5.
        zeile(le, "TB_leistung", 0, "Z7 Platz 2");
        tippe(le, "E_neuort", "Z7 Platz");
        klicke(le, "B_speichern1");
        assertEquals("175.5", wert("SELECT ges FROM leistung WHERE neuort='Z7 Platz'"));
    }

    @Test
    public void paarungAusDemBestandMitBerechnung() throws Exception {
        hund("Z7 Rüde", "Z7-ZB5", "männlich", false);
        hund("Z7 Hündin", "Z7-ZB6", "weiblich", false);
        // Pedigree row linking stud book Z7-X with the male's number Z7-ZB5; with it, jButton1 is
        // expected to give 25.
        db.execSQL("INSERT INTO hundestammbaum (zuchtbuchnummer1,zuchtbuchnummer2) VALUES ('Z7-X','Z7-ZB5')");
        comInterf pa = dlg("paarung");
        comInterf hb = m.getDialog(P + "hundebestand");
        klicke(pa, "B_neu");
        // Item count taken before picking the dogs, to show that picking adds no entries to this
        // list.
        int haare = ((JComboBox) feld(pa, "CB_haar")).getItemCount();
        // B_hund1 and B_hund2 use the hundebestand dialog as a picker, first for the male, then
        // for the female.
        klicke(pa, "B_hund1");
        zeile(hb, "TB_hunde", 1, "Z7 Rüde");
        klicke(hb, "B_ok");
        klicke(pa, "B_hund2");
        zeile(hb, "TB_hunde", 1, "Z7 Hündin");
        klicke(hb, "B_ok");
        assertEquals("Z7 Rüde", ((JTextField) feld(pa, "E_name")).getText());
        // The female's fields take the second dog's data, for example stud book Z7-ZB6 and "Z7
        // haar 2".
        assertEquals("Z7-ZB6", ((JTextField) feld(pa, "E_hüzuchtbuchnummer")).getText());
        assertEquals("Z7 haar 2", ((JComboBox) feld(pa, "CB_hühaar")).getSelectedItem());
        assertEquals(haare, ((JComboBox) feld(pa, "CB_haar")).getItemCount());
        klicke(pa, "jButton1");
        assertEquals("25", ((JTextField) feld(pa, "E_zucht")).getText());
        waehle(pa, "CB_zuechter", "Z7 Züchter B");
        tippe(pa, "E_paarungstag", "1.4.2024");
        klicke(pa, "B_speichern");
        // The breeder is read from paarupdate, and the breed and the female's eye colour from
        // wurf, all stored by name.
        assertEquals("Z7 Züchter B|Z7 Rasse A|Z7 augen 2", wert("SELECT CONCAT(B.zünr,'|',A.rassennr,'|',A.hüaugennr)"
                + " FROM wurf A, paarupdate B WHERE A.wurfnr=B.wurfnr AND A.aname='Z7 Rüde' AND A.hüname='Z7 Hündin'"));
        // A second save updates the same litter, leaving one row dated 2.4.2024.
        tippe(pa, "E_paarungstag", "2.4.2024");
        klicke(pa, "B_speichern");
        assertEquals("1|2.4.2024", wert("SELECT CONCAT(COUNT(*),'|',MAX(A.paarungstag)) FROM wurf A, paarupdate B"
                + " WHERE A.wurfnr=B.wurfnr AND A.aname='Z7 Rüde'"));
        klicke(pa, "B_ok");
        assertFalse(((JInternalFrame) pa).isVisible());
        // jButton15 still works while the dialog is hidden and shows the breeder dialog.
        klicke(pa, "jButton15");
        assertTrue(((JInternalFrame) m.getDialog(P + "Zuechter")).isVisible());
    }

    @Test
    public void paarungsSucheZeigtDieNamenUnterIhrenKoepfen() throws Exception {
        db.execSQL("INSERT INTO wurf (paarungstag,aname,hüname,wurfstärke,gestorben) VALUES ('2.5.2024','Z7 Max','Z7 Bella','6','1')");
        // LAST_INSERT_ID links the breeder row to the litter inserted just before.
        db.execSQL("INSERT INTO paarupdate (wurfnr,zünr) VALUES (LAST_INSERT_ID(),'Z7 Züchter A')");
        comInterf pa = dlg("paarung");
        // After a search on the male's column, the male's name must be in column 1 and the
        // female's in column 2.
        waehle(pa, "CB_colname", "Name Rüde");
        tippe(pa, "E_search", "Z7 Max");
        klicke(pa, "B_suchen");
        JTable t = (JTable) feld(pa, "TB_wurf");
        assertEquals(1, t.getRowCount());
        assertEquals("Z7 Max", String.valueOf(t.getValueAt(0, 1)));
        assertEquals("Z7 Bella", String.valueOf(t.getValueAt(0, 2)));
    }

    @Test
    public void rassenlisteAusDerPaarung() throws Exception {
        comInterf pa = dlg("paarung");
        // jButton7 opens the breed editor from the pairing dialog.
        klicke(pa, "jButton7");
        comInterf ra = m.getDialog(P + "rassenbearbeitungDLG");
        assertTrue(((JInternalFrame) ra).isVisible());
        klicke(ra, "B_neu");
        tippe(ra, "E_name", "Z7 Rasse C");
        ((JCheckBox) feld(ra, "CH_aufliste")).setSelected(true);
        klicke(ra, "B_speichern");
        // The checked checkbox is stored as 1.
        assertEquals("1", wert("SELECT aufliste FROM rassentabelle WHERE name='Z7 Rasse C'"));
        // The breed saved in the editor can be selected in the pairing dialog right away.
        waehle(pa, "CB_rasse", "Z7 Rasse C");
        assertEquals("Z7 Rasse C", ((JComboBox) feld(pa, "CB_rasse")).getSelectedItem());
        klicke(ra, "B_ok");
        assertFalse(((JInternalFrame) ra).isVisible());
    }

    @Test
    public void zwingerTabsSpeichern() throws Exception {
        hund("Z7 Zorro", "Z7-ZB7", "männlich", false);
        comInterf zw = dlg("zwinger");
        // After a search by breed, the selected dog's row shows its coat in column 2.
        waehle(zw, "CB_colname", "Rasse");
        tippe(zw, "E_search", "Z7 Rasse A");
        klicke(zw, "B_suchen");
        zeile(zw, "TB_zuchttiere", 1, "Z7 Zorro");
        JTable t = (JTable) feld(zw, "TB_zuchttiere");
        assertEquals("Z7 fell 2", String.valueOf(t.getValueAt(t.getSelectedRow(), 2)));
        tippe(zw, "E_zwingername", "Z7 vom Testhof");
        // Each tab has its own save button: B_speichern9 stores the kennel name and B_speichern7
        // the sale fields, all on the same hundebestand row.
        klicke(zw, "B_speichern9");
        tippe(zw, "E_verkauf", "an Z7 Käufer");
        tippe(zw, "E_verkaufam", "3.3.2024");
        klicke(zw, "B_speichern7");
        assertEquals("Z7 vom Testhof|an Z7 Käufer|3.3.2024", wert("SELECT CONCAT(zwingername,'|',verkauf,'|',verkaufam)"
                + " FROM hundebestand WHERE hundename='Z7 Zorro'"));
        // jButton6 is only clicked; an exception from it would fail the test.
        klicke(zw, "jButton6");
    }

    @Test
    public void zwingerOhneSchreibrechtSperrtAlleSpeicherKnoepfe() throws Exception {
        comInterf zw = dlg("zwinger");
        ((zwinger) zw).setAcces(true, false, false);
        for (int i = 5; i <= 9; i++) {
            assertFalse("B_speichern" + i, ((AbstractButton) feld(zw, "B_speichern" + i)).isEnabled());
        }
        ((zwinger) zw).setAcces(true, true, true);
    }

    @Test
    public void vereinsbestandSpeichertUndFindet() throws Exception {
        comInterf bv = dlg("bestandverein");
        klicke(bv, "B_neu");
        tippe(bv, "E_name", "Z7 Vereinshund");
        tippe(bv, "E_wurftag", "7.8.2019");
        waehle(bv, "CB_rasse", "Z7 Rasse B");
        waehle(bv, "CB_zuechter", "Z7 Züchter B");
        waehle(bv, "CB_zuchtverein", "Z7 Verein");
        // The first save inserts and the second, with the chip, updates, leaving one row.
        klicke(bv, "B_speichern");
        tippe(bv, "E_chip", "Z7-C1");
        klicke(bv, "B_speichern");
        assertEquals("1|Z7-C1", wert("SELECT CONCAT(COUNT(*),'|',MAX(chip)) FROM vereinbestand WHERE hundename='Z7 Vereinshund'"));
        waehle(bv, "CB_colname", "Züchter");
        tippe(bv, "E_search", "Z7 Züchter B");
        klicke(bv, "B_suchen");
        // Selecting the row found by the breeder search loads its birth date into the form.
        zeile(bv, "TB_zuchttiere", 1, "Z7 Vereinshund");
        assertEquals("7.8.2019", ((JTextField) feld(bv, "E_wurftag")).getText());
        klicke(bv, "B_ok");
        assertFalse(((JInternalFrame) bv).isVisible());
        klicke(bv, "jButton15");
        assertTrue(((JInternalFrame) m.getDialog(P + "Zuechter")).isVisible());
    }

    @Test
    public void exportLiestSichInDenVereinsbestandEin() throws Exception {
        hund("Z7 Export", "Z7-ZB8", "weiblich", false);
        // The temp file starts empty, so after the cancelled chooser its length must still be 0.
        File datei = Files.createTempFile("z7export", ".txt").toFile();
        export1 ex = new export1(null, true);
        ex.setDBConnection(db);
        ex.setManager(m);
        // The first export is cancelled and the second approved.
        waehleDatei(datei, false);
        klicke(ex, "jButton2");
        assertEquals(0, datei.length());
        waehleDatei(datei);
        klicke(ex, "jButton2");
        // The export line holds semicolon-separated fields, among them the name and the stud book
        // number.
        assertTrue(new String(Files.readAllBytes(datei.toPath()), "UTF-8").contains(";Z7 Export;Z7-ZB8;"));

        // The import, with breeder B and breed B chosen, must store those lists instead of the
        // exported Rasse A, while keeping the stud book number, sex 2 and birth date.
        import1 imp = importDlg("Z7 Züchter B", "Z7 Rasse B");
        waehleDatei(datei);
        klicke(imp, "jButton2");
        assertEquals("Z7-ZB8|2|2020-03-05|Z7 Rasse B|Z7 Züchter B", wert("SELECT CONCAT(A.zuchtbuchnr,'|',A.geschlechtnr,"
                + "'|',A.wurftag,'|',B.name,'|',K.name) FROM vereinbestand A, rassentabelle B, züchter K"
                + " WHERE A.rassennr=B.rassennr AND A.zünr=K.zünr AND A.hundename='Z7 Export'"));
    }

    @Test
    public void importGibtJederZeileDieGewaehltenListenwerte() throws Exception {
        File datei = Files.createTempFile("z7import", ".txt").toFile();
        // Two semicolon-separated lines in the import layout; both rows must get breeder B.
        Files.write(datei.toPath(), ("1;0;Z7 Imp1;Z;T;C;2020-01-01;0;0;1;50;20;0;a;b;c;d;e\n"
                + "2;0;Z7 Imp2;Z;T;C;2020-01-01;0;0;2;50;20;0;a;b;c;d;e\n").getBytes("UTF-8"));
        import1 imp = importDlg("Z7 Züchter B", "Z7 Rasse B");
        waehleDatei(datei);
        klicke(imp, "jButton2");
        assertEquals("Z7 Züchter B,Z7 Züchter B", wert("SELECT GROUP_CONCAT(K.name) FROM vereinbestand A, züchter K"
                + " WHERE A.zünr=K.zünr AND A.hundename LIKE 'Z7 Imp%'"));
        // Eine Datei, die es nicht gibt, lässt den Bestand stehen.
        imp = importDlg("Z7 Züchter B", "Z7 Rasse B");
        // For a missing file the helper answers the error message "Fehler beim Lesen" with OK, and
        // the two imported rows stay.
        CompletableFuture<String> meldung = waehleDateiMitMeldung(new File(datei.getPath() + ".fehlt"));
        klicke(imp, "jButton2");
        assertEquals("2", wert("SELECT COUNT(*) FROM vereinbestand WHERE hundename LIKE 'Z7 Imp%'"));
        assertTrue(text(meldung).contains("Fehler beim Lesen"));
    }

    @Test
    public void kaninchenZuchtbuchImport() throws Exception {
        // The rabbit export dialog is fetched from the manager without being opened.
        comInterf ka = m.getDialog("Kita.Kitadb.dialoge.Kaninchen.Export");
        waehle(ka, "CB_farbe", "Z7 farbe 2");
        waehle(ka, "CB_züchter", "Z7 Züchter A");
        File datei = Files.createTempFile("z7zuchtbuch", ".txt").toFile();
        // The second line ends with an empty field; both lines must still be imported, each with
        // the chosen colour.
        Files.write(datei.toPath(), ("1;Z7R1;L1;1001;5.3.2023;VR;VL;MR;ML\n2;Z7R2;L2;1002;6.3.2023;VR;VL;MR;\n")
                .getBytes("UTF-8"));
        waehleDatei(datei);
        klicke(ka, "jButton2");
        assertEquals("2|Z7 farbe 2", wert("SELECT CONCAT(COUNT(*),'|',MIN(F.name)) FROM vereinszuchtbuch V, farbe F"
                + " WHERE V.farbnr=F.farbnr AND V.rechtes LIKE 'Z7R%'"));
        // Reading a missing file reports an error and leaves the count at 2.
        CompletableFuture<String> meldung = waehleDateiMitMeldung(new File(datei.getPath() + ".fehlt"));
        klicke(ka, "jButton2");
        assertEquals("2", wert("SELECT COUNT(*) FROM vereinszuchtbuch WHERE rechtes LIKE 'Z7R%'"));
        assertTrue(text(meldung).contains("Fehler beim Lesen"));
    }
}
