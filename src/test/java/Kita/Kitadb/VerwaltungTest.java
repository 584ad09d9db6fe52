/*
 * Drives the Hunde admin dialogs through their private fields: new, fill fields, save, search in
 * "like" mode on the first column, find the row by exact text, delete with the confirmation
 * answered OK, and check the row is gone. The helpers build on each other: suche uses zeile,
 * speichern uses suche, loeschen uses loesche and suche, and speichernListeLoeschen chains them.
 * Every modal window is answered through TestUi.beantworte, started before the click that opens
 * it. The konto tests compare the balance field before and after bookings, and the "VT-" names
 * keep searches to this class's own rows.
 */
package Kita.Kitadb;

import static Kita.Kitadb.TestUi.beantworte;
import static Kita.Kitadb.TestUi.feld;
import static Kita.Kitadb.TestUi.klicke;
import static Kita.Kitadb.TestUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.zubehoer.MailSendModul;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.awt.Window;
import java.io.File;
import java.util.Calendar;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Pattern;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/** Die Verwaltungsdialoge: Speichern, Liste (Suche "Enthält") und Löschen über ihre eigenen Knöpfe. */
public class VerwaltungTest {

    private static final String H = "Kita.Kitadb.dialoge.Hunde.";

    private static Object dialog(String klasse) throws Exception {
        // Looks the dialog up by the package prefix H plus the class name.
        return TestUi.manager().getDialog(H + klasse);
    }

    private static void setze(Object d, String feld, String text) throws Exception {
        ((JTextComponent) feld(d, feld)).setText(text);
    }

    private static String zelle(Object d, String tabelle, int zeile, int spalte) throws Exception {
        // The cell's value as text.
        return ((JTable) feld(d, tabelle)).getValueAt(zeile, spalte).toString();
    }

    /** Die erste Zeile, in der eine Spalte genau text zeigt, sonst -1. */
    private static int zeile(Object d, String tabelle, String text) throws Exception {
        // Scans row by row and, within a row, column by column; null cells are skipped and only an
        // exact toString match counts.
        JTable t = (JTable) feld(d, tabelle);
        for (int z = 0; z < t.getRowCount(); z++) {
            for (int s = 0; s < t.getColumnCount(); s++) {
                if (t.getValueAt(z, s) != null && text.equals(t.getValueAt(z, s).toString())) {
                    return z;
                }
            }
        }
        return -1;
    }

    /** Sucht "Enthält" in der ersten Spalte der Suchliste und gibt die Zeile mit genau text. */
    private static int suche(Object d, String tabelle, String text) throws Exception {
        ((JComboBox) feld(d, "CB_colname")).setSelectedIndex(0);
        ((JRadioButton) feld(d, "RB_like")).setSelected(true);
        setze(d, "E_search", text);
        klicke(d, "B_suchen");
        // Returns the first row showing exactly text, or -1, even if the search listed other rows.
        return zeile(d, tabelle, text);
    }

    /** Klickt knopf, beantwortet das Fenster, das er öffnet, mit antwort und gibt dessen Text. */
    private static String antwort(Object d, String knopf, String antwort) throws Exception {
        // Started before the click because doClick does not return while the modal window is open;
        // the future then delivers that window's text.
        CompletableFuture<String> fenster = beantworte(antwort);
        klicke(d, knopf);
        return text(fenster);
    }

    /** Wählt die Zeile und löscht sie mit knopf, die Rückfrage mit OK beantwortet. */
    private static void loesche(Object d, String tabelle, int zeile, String knopf) throws Exception {
        ((JTable) feld(d, tabelle)).setRowSelectionInterval(zeile, zeile);
        // The confirmation must contain "wirklich" before OK is clicked.
        assertTrue(antwort(d, knopf, "OK").contains("wirklich"));
    }

    /** Speichern, dann die Zeile mit text über die Suche. */
    private static int speichern(Object d, String tabelle, String text) throws Exception {
        klicke(d, "B_speichern");
        int z = suche(d, tabelle, text);
        // The saved record must be found by the search.
        assertTrue(z >= 0);
        return z;
    }

    /** Löscht die Zeile; die Suche findet text danach nicht mehr. */
    private static void loeschen(Object d, String tabelle, int zeile, String text) throws Exception {
        loesche(d, tabelle, zeile, "B_löschen");
        // After the deletion the search must no longer show a row with the text.
        assertEquals(-1, suche(d, tabelle, text));
    }

    /** Neu, Felder füllen (Feldname, Text, ...), Speichern, per Suche finden, Löschen, nicht mehr finden. */
    private static Object speichernListeLoeschen(String klasse, String neu, String tabelle, String... felder)
            throws Exception {
        Object d = dialog(klasse);
        klicke(d, neu);
        // felder holds pairs: field name at even indexes, text at the next. felder[1] is the
        // search text, so the first field must be the one shown in the first search column; for
        // Literatur, E_titel=VT-Buch and E_isbn=3-1 are set and VT-Buch is searched.
        for (int i = 0; i < felder.length; i += 2) {
            setze(d, felder[i], felder[i + 1]);
        }
        loeschen(d, tabelle, speichern(d, tabelle, felder[1]), felder[1]);
        return d;
    }

    @Test
    public void termine() throws Exception {
        Object d = dialog("Termine");
        klicke(d, "B_neu");
        // The calendar button opens a modal window; answering "7" clicks the button labelled 7, so
        // the date field starts with "7.".
        antwort(d, "B_openvoncal2", "7");
        String datum = ((JTextComponent) feld(d, "E_datum")).getText();
        assertTrue(datum.startsWith("7."));
        setze(d, "E_termin", "VT-Termin");
        int z = speichern(d, "TB_termine", "VT-Termin");
        // Die Suchliste zeigt das gespeicherte Datum (es ist Text d.m.yyyy, kein DATE).
        assertEquals(datum, zelle(d, "TB_termine", z, 0));
        loeschen(d, "TB_termine", z, "VT-Termin");
    }

    @Test
    public void literatur() throws Exception {
        Object d = speichernListeLoeschen("Literatur", "B_neu", "TB_literatur", "E_titel", "VT-Buch", "E_isbn", "3-1");
        ((JTable) feld(d, "TB_literatur")).clearSelection();
        // With no row selected, delete only shows a message containing "keinen Datensatz
        // ausgewählt".
        assertTrue(antwort(d, "B_löschen", "OK").contains("keinen Datensatz ausgewählt"));
    }

    @Test
    public void lieferanten() throws Exception {
        Object d = dialog("Lieferanten");
        klicke(d, "jButton5");
        // Saving a new record with an empty company name is refused with a message containing
        // "nicht gespeichert".
        assertTrue(antwort(d, "B_speichern", "OK").contains("nicht gespeichert"));
        setze(d, "E_firmenname", "VT-Lieferant");
        setze(d, "E_plz", "12345");
        setze(d, "E_ort", "VT-Ort");
        int z = speichern(d, "TB_lieferanten", "VT-Lieferant");
        // Spalten wie die Köpfe: Firmenname, Straße, PLZ, Ort.
        assertEquals("12345", zelle(d, "TB_lieferanten", z, 2));
        assertEquals("VT-Ort", zelle(d, "TB_lieferanten", z, 3));
        loeschen(d, "TB_lieferanten", z, "VT-Lieferant");
    }

    @Test
    public void zuchtverein() throws Exception {
        speichernListeLoeschen("Zuchtverein", "B_neu", "TB_zuchtvereine", "E_name", "VT-Verein", "E_ort", "Kiel");
    }

    @Test
    public void zuechter() throws Exception {
        // Zuechter uses jButton5 as its new button and TB_züchter as its list.
        speichernListeLoeschen("Zuechter", "jButton5", "TB_züchter", "E_name", "VT-Züchter", "E_zwingername", "vom VT");
    }

    /**
     * Neu, Speichern, ändern, Speichern: ein Datensatz mit der Änderung. Dann geladen, gespeichert (die
     * Liste lädt neu, keine Zeile mehr gewählt), geändert und wieder gespeichert.
     */
    private static void zweimalSpeichern(String klasse, String neu, String tabelle, String nameFeld, String name,
            String feld, int spalte) throws Exception {
        Object d = dialog(klasse);
        klicke(d, neu);
        setze(d, nameFeld, name);
        // The first save stores Kiel; the second save, with Bremen, must change that record.
        setze(d, feld, "Kiel");
        klicke(d, "B_speichern");
        setze(d, feld, "Bremen");
        int z = speichern(d, tabelle, name);
        // No row may still show Kiel, so the second save did not leave a second record behind.
        assertEquals(-1, zeile(d, tabelle, "Kiel"));
        assertEquals("Bremen", zelle(d, tabelle, z, spalte));
        ((JTable) feld(d, tabelle)).setRowSelectionInterval(z, z);
        // Saving with a row selected reloads the list and clears the selection; the next edit and
        // save must still update the same record.
        klicke(d, "B_speichern");
        setze(d, feld, "Hamburg");
        z = speichern(d, tabelle, name);
        // The class name as assertion message tells which dialog failed.
        assertEquals(klasse, "Hamburg", zelle(d, tabelle, z, spalte));
        // loeschen checks that the search finds no row afterwards, so a leftover copy of the
        // record would fail here.
        loeschen(d, tabelle, z, name);
    }

    @Test
    public void zweimalGespeichert() throws Exception {
        // The last argument is the column of the changed field: Ort is 3 in four dialogs, Verlag 1
        // in Literatur and Bemerkung 2 in Termine.
        zweimalSpeichern("Zuchtverein", "B_neu", "TB_zuchtvereine", "E_name", "VT-Verein2", "E_ort", 3);
        zweimalSpeichern("Zuechter", "jButton5", "TB_züchter", "E_name", "VT-Züchter2", "E_ort", 3);
        zweimalSpeichern("Lieferanten", "jButton5", "TB_lieferanten", "E_firmenname", "VT-Lief2", "E_ort", 3);
        zweimalSpeichern("Literatur", "B_neu", "TB_literatur", "E_titel", "VT-Buch2", "E_verlag", 1);
        zweimalSpeichern("Termine", "B_neu", "TB_termine", "E_termin", "VT-Termin2", "E_bemerkung", 2);
        zweimalSpeichern("Aerzte", "jButton5", "TB_ärzte", "E_name", "VT-Arzt2", "E_ort", 3);
    }

    @Test
    public void aerzteMitSprechzeiten() throws Exception {
        Object d = dialog("Aerzte");
        klicke(d, "jButton5");
        setze(d, "E_name", "VT-Arzt");
        int z = speichern(d, "TB_ärzte", "VT-Arzt");
        ((JTable) feld(d, "TB_ärzte")).setRowSelectionInterval(z, z);
        // B_neu2 and B_speichern1 act on the opening hours of the doctor selected in the row
        // above.
        klicke(d, "B_neu2");
        ((JComboBox) feld(d, "CB_wochentag")).setSelectedItem("Dienstag");
        setze(d, "E_von", "8:00");
        klicke(d, "B_speichern1");
        int s = zeile(d, "TB_sprechzeiten", "Dienstag");
        // Column 1 of the opening hours shows the von time.
        assertEquals("8:00", zelle(d, "TB_sprechzeiten", s, 1));
        loesche(d, "TB_sprechzeiten", s, "B_löschen1");
        assertEquals(-1, zeile(d, "TB_sprechzeiten", "Dienstag"));
        // The doctor is found again by search and then deleted.
        loeschen(d, "TB_ärzte", suche(d, "TB_ärzte", "VT-Arzt"), "VT-Arzt");
    }

    /** OK eines Dialogs, der über die Buttonleiste (ohne Empfänger) geöffnet wurde, blendet ihn aus. */
    @Test
    public void okOhneEmpfaenger() throws Exception {
        // Each pair is a dialog class and the field name of its OK button, which differs between
        // dialogs.
        String[][] dialoge = {{"Lieferanten", "jButton4"}, {"Zuchtverein", "B_ok"}, {"Zuechter", "jButton4"},
            {"Aerzte", "jButton4"}};
        for (String[] k : dialoge) {
            // Opened without a receiver, like the button bar does.
            TestUi.manager().openDialog(H + k[0]);
            klicke(dialog(k[0]), k[1]);
            assertFalse(k[0], ((JInternalFrame) dialog(k[0])).isVisible());
        }
    }

    /**
     * Books one entry: new, fill the fields, pick income or expense with the radio button, save.
     */
    private static void buche(Object konto, String datum, String nummer, String bezeichnung, boolean ausgabe,
            String betrag) throws Exception {
        klicke(konto, "B_neu");
        setze(konto, "E_datum", datum);
        setze(konto, "E_kontonummer", nummer);
        setze(konto, "E_bezeichnung", bezeichnung);
        ((JRadioButton) feld(konto, ausgabe ? "RB_ausgabe" : "RB_einnahme")).setSelected(true);
        setze(konto, "E_betrag", betrag);
        klicke(konto, "B_speichern");
    }

    private static double kontostand(Object konto) throws Exception {
        String s = ((JTextComponent) feld(konto, "E_kontostand")).getText();
        // An empty balance field counts as 0.
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    @Test
    public void kontoEinnahmeUndAusgabe() throws Exception {
        Object d = dialog("konto");
        double vorher = kontostand(d);
        buche(d, "5.3.2024", "VT-K1", "Welpen", false, "100");
        buche(d, "6.3.2024", "VT-K1", "Futter", true, "30");
        // 100 in and 30 out change the balance by +70.
        assertEquals(vorher + 70, kontostand(d), 0.001);
        suche(d, "TB_konto", "VT-K1");
        loesche(d, "TB_konto", zeile(d, "TB_konto", "Welpen"), "B_löschen");
        loesche(d, "TB_konto", zeile(d, "TB_konto", "Futter"), "B_löschen");
        // Deleting both bookings brings the balance back to its earlier value.
        assertEquals(vorher, kontostand(d), 0.001);
        assertEquals(-1, suche(d, "TB_konto", "VT-K1"));
    }

    /** Eine geladene Ausgabe bleibt beim erneuten Speichern eine Ausgabe. */
    @Test
    public void kontoAusgabeNochmalsGespeichert() throws Exception {
        Object d = dialog("konto");
        buche(d, "7.3.2024", "VT-K2", "Tierarzt", true, "30");
        double vorher = kontostand(d);
        suche(d, "TB_konto", "VT-K2");
        int z = zeile(d, "TB_konto", "Tierarzt");
        ((JTable) feld(d, "TB_konto")).setRowSelectionInterval(z, z);
        // The loaded expense is saved again with no change; the balance must stay as it was.
        klicke(d, "B_speichern");
        assertEquals(vorher, kontostand(d), 0.001);
    }

    /** Eine neue Ausgabe, zweimal gespeichert, steht einmal im Konto. */
    @Test
    public void kontoNeueAusgabeZweimalGespeichert() throws Exception {
        Object d = dialog("konto");
        double vorher = kontostand(d);
        buche(d, "8.3.2024", "VT-K6", "Zwinger", true, "30");
        // buche has already saved once; the second save must not book the 30 again, so the balance
        // drops by 30 only.
        klicke(d, "B_speichern");
        assertEquals(vorher - 30, kontostand(d), 0.001);
    }

    /** Eine übergebene Eingangsrechnung wird neu gebucht und lässt die zuvor gewählte Buchung stehen. */
    @Test
    public void kontoEingangsrechnungNachAuswahl() throws Exception {
        Object d = dialog("konto");
        buche(d, "9.3.2024", "VT-K5", "Miete", false, "50");
        suche(d, "TB_konto", "VT-K5");
        int z = zeile(d, "TB_konto", "Miete");
        ((JTable) feld(d, "TB_konto")).setRowSelectionInterval(z, z);
        sqlControl db = TestDb.get();
        db.execSQL("INSERT INTO eingangsrechnung (bezeichnung, brutto, datum) VALUES (?,?,?)", "VT-Rechnung", 12,
                "2024-03-10");
        ((comInterf) d).Datas("eingangsrechnung", "" + db.getLastId());
        klicke(d, "B_speichern");
        suche(d, "TB_konto", "VT-K5");
        assertTrue(zeile(d, "TB_konto", "Miete") >= 0);
        // After saving, both the earlier booking and one for the invoice must be listed.
        assertTrue(zeile(d, "TB_konto", "VT-Rechnung") >= 0);
    }

    /** Netto aus Brutto: bei 0 % ist Netto gleich Brutto. */
    @Test
    public void nettoAusBrutto() {
        // calcNetto("119", "0") must return 119.
        assertEquals(119f, Kita.Kitadb.dialoge.Hunde.tools.calcNetto("119", "0"), 0.001f);
    }

    /** "zwischen" zeigt nur die Buchungen des im Kalender gewählten Zeitraums. */
    @Test
    public void kontoZeitraumZwischen() throws Exception {
        Object d = dialog("konto");
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence +1; for March 2024 this gives ".3.2024".
        String monat = "." + (c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.YEAR);
        buche(d, "3" + monat, "VT-K3", "VT-drin", false, "1");
        buche(d, "20" + monat, "VT-K3", "VT-draussen", false, "1");
        ((JComboBox) feld(d, "CB_datinterw")).setSelectedIndex(4);
        antwort(d, "B_openvoncal", "1");
        // The calendar answers pick day 1 and day 10, so day 3 falls inside the range and day 20
        // outside.
        antwort(d, "B_openbiscal", "10");
        // jButton3 applies the chosen period to the list.
        klicke(d, "jButton3");
        assertTrue(zeile(d, "TB_konto", "VT-drin") >= 0);
        assertEquals(-1, zeile(d, "TB_konto", "VT-draussen"));
    }

    /** Der Mailknopf gibt dem Bericht den Kontostand mit, wie "Drucken". */
    @Test
    public void kontoMailMitKontostand() throws Exception {
        Object d = dialog("konto");
        buche(d, "4.1.2025", "VT-K4", "VT-Mail", true, "12.34");
        ((JInternalFrame) d).setVisible(true);
        // jButton1 is the print action; afterwards the balance field must be filled.
        klicke(d, "jButton1");
        String stand = ((JTextComponent) feld(d, "E_kontostand")).getText();
        assertFalse(stand.isEmpty());
        File pdf = new File(kitamain.basedir + "/tempreport/druck.pdf");
        // The old file is removed so the text below comes from the file the mail button writes.
        pdf.delete();
        klicke(d, "jButton39");
        String text = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
        // (?s) lets .* span line breaks and Pattern.quote makes the dot in the balance literal, so
        // "Kontostand:" must be followed by optional whitespace and the exact balance.
        assertTrue(text, text.matches("(?s).*Kontostand:\\s*" + Pattern.quote(stand) + ".*"));
        for (Window w : Window.getWindows()) {
            // All mail windows are closed so later lookups of the last showing mail window do not
            // find them.
            if (w instanceof MailSendModul) {
                w.dispose();
            }
        }
    }
}
