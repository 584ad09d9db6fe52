/*
 * Tests printing and mailing reports against a GreenMail SMTP server that runs for the whole
 * class, using the shared TestDb database with two appointments inserted. Most tests open the
 * Termine dialog through the workspace manager, click its print or mail button and then find the
 * window that opened with Window.getWindows. PDFs are read back with PdfTextExtractor from page 1.
 * One test calls print.schreibePDF directly to check values, table rows and page orientation. The
 * mail tests point global_config at the local server and start TestUi.beantworte before clicking
 * send, because the modal result box would otherwise block the click.
 */
package Kita.Kitadb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.zubehoer.MailSendModul;
import Kita.Kitadb.tools.print;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.awt.Window;
import java.util.concurrent.CompletableFuture;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Drucken und Mailen der Berichte: Vorschau, PDF mit Werten und Zeilen, Versand an ein GreenMail. */
public class BerichtMailTest {

    /**
     * Started once in starte and stopped in stoppe, so received messages pile up across the tests
     * of this class.
     */
    private static GreenMail smtp;
    private static sqlControl db;

    @BeforeClass
    public static void starte() throws Exception {
        smtp = new GreenMail(ServerSetupTest.SMTP);
        smtp.start();
        db = TestDb.get();
        // A single insert with six parameters adds two rows; their distinctive titles let the mail
        // test find both in the attached PDF.
        db.execSQL("INSERT INTO termine (Datum, Termin, Beschreibung) VALUES (?,?,?), (?,?,?)",
                "2024-03-05", "Impftermin Xaver5", "Tierarzt", "2024-04-06", "Zuchtschau Yvonne5", "Halle");
    }

    @AfterClass
    public static void stoppe() {
        smtp.stop();
    }

    /**
     * Opens the Termine dialog and searches with empty text in "like" mode so that every
     * appointment is listed, whatever search another test left behind.
     */
    private static comInterf termine() throws Exception {
        workSpaceControler m = TestUi.manager();
        m.openDialog("Kita.Kitadb.dialoge.Hunde.Termine");
        comInterf d = m.getDialog("Kita.Kitadb.dialoge.Hunde.Termine");
        // alle Termine zeigen, auch wenn ein anderer Test zuletzt gesucht hat
        ((JTextField) TestUi.feld(d, "E_search")).setText("");
        ((JRadioButton) TestUi.feld(d, "RB_like")).setSelected(true);
        TestUi.klicke(d, "B_suchen");
        return d;
    }

    /** Das zuletzt geöffnete sichtbare Fenster dieser Art. */
    private static <T extends Window> T offenesFenster(Class<T> art) {
        // The loop keeps overwriting the result, so among several showing windows of the type the
        // last one in getWindows order is returned, and null if none is showing.
        T fenster = null;
        for (Window w : Window.getWindows()) {
            if (art.isInstance(w) && w.isShowing()) {
                fenster = art.cast(w);
            }
        }
        return fenster;
    }

    private static String pdfText(PdfReader pdf) throws Exception {
        // Only page 1 is extracted, so every text the tests look for must appear on the first
        // page.
        return new PdfTextExtractor(pdf).getTextFromPage(1);
    }

    @Test
    public void drucken_zeigtVorschauMitTitel() throws Exception {
        // In Termine, jButton4 is the print button; it opens a preview JDialog titled after the
        // report.
        TestUi.klicke(termine(), "jButton4");
        JDialog vorschau = offenesFenster(JDialog.class);
        assertNotNull(vorschau);
        assertEquals("Termine", vorschau.getTitle());
        // Disposed so later lookups with offenesFenster do not find this preview again.
        vorschau.dispose();
    }

    @Test
    public void datenDrucken_berichtEnthaeltWerteUndZeilen() throws Exception {
        print p = new print(TestUi.manager().mainframe);
        // Values set here must appear in the PDF next to the template's fixed labels and the table
        // cells.
        p.setValue("täto", "T-5501");
        p.setValue("ort", "Wöllstadt");
        JTable t = new JTable(new Object[][] {{"Rex vom Hain", "V1"}}, new Object[] {"Name", "Bewertung"});
        p.schreibePDF(t, "/Kita/reportvorlagen/datenausst.xml", "target/bericht5.pdf");
        PdfReader pdf = new PdfReader("target/bericht5.pdf");
        String text = pdfText(pdf);
        for (String s : new String[] {"Ausstellung", "Tätonummer:", "T-5501", "Wöllstadt", "Name", "Rex vom Hain"}) {
            assertTrue(s + " fehlt in:\n" + text, text.contains(s));
        }
        // A two-column table gives a portrait page: height greater than width.
        assertTrue(pdf.getPageSize(1).getHeight() > pdf.getPageSize(1).getWidth());
        // ein Dienstplan für einen Monat passt nur quer auf die Seite
        JTable monat = new JTable(1, 33);
        monat.setValueAt("Schulz, Karl", 0, 0);
        monat.setValueAt("Soll: 160:00\n= 40:00\nRest: 120:00", 0, 1);
        for (int tag = 2; tag < 33; tag++) {
            // Each day cell holds three lines, e.g. tag 2 gives "Mo.\n1.\n12.".
            monat.setValueAt("Mo.\n" + (tag - 1) + ".\n12.", 0, tag);
        }
        p.schreibePDF(monat, "/Kita/reportvorlagen/uebersicht.xml", "target/bericht5quer.pdf");
        pdf = new PdfReader("target/bericht5quer.pdf");
        assertTrue(pdf.getPageSize(1).getWidth() > pdf.getPageSize(1).getHeight());
        // Vorlagen mit Umlaut im Namen findet Java unter einer UTF-8-Locale
        assertNotNull(print.class.getResource("/Kita/reportvorlagen/bestände.xml"));
    }

    @Test
    public void mailButton_sendetSeinenBerichtAlsPdf() throws Exception {
        db.execSQL("UPDATE global_config SET email_smtpserver=?, email_smtpport=? WHERE id=1", "127.0.0.1", 3025);
        TestUi.klicke(termine(), "jButton39");
        // The first mail window is captured before a second one is opened, because offenesFenster
        // returns the last showing one.
        MailSendModul msm = offenesFenster(MailSendModul.class);
        // ein zweites Mailfenster schreibt seinen Bericht in dieselbe Datei
        workSpaceControler m = TestUi.manager();
        m.openDialog("Kita.Kitadb.dialoge.Hunde.Literatur");
        TestUi.klicke(m.getDialog("Kita.Kitadb.dialoge.Hunde.Literatur"), "jButton39");
        // The second window writes its report and is closed; the checks below then require the
        // first window's attachment to still hold the Termine rows.
        offenesFenster(MailSendModul.class).dispose();
        ((JTextField) TestUi.feld(msm, "E_empfaenger")).setText("zuechter5@example.org");
        // Started before the click, since doClick does not return while the modal result box is
        // open.
        CompletableFuture<String> antwort = TestUi.beantworte("OK");
        TestUi.klicke(msm, "B_senden");
        assertTrue(TestUi.text(antwort).contains("wurde gesendet"));
        // Waits up to 5000 ms for at least one received message.
        assertTrue(smtp.waitForIncomingEmail(5000, 1));
        MimeMessage mail = smtp.getReceivedMessages()[0];
        assertEquals("Termine", mail.getSubject());
        MimeMultipart teile = (MimeMultipart) mail.getContent();
        // The report is expected as the second body part, with the file name druck.pdf.
        assertEquals("druck.pdf", teile.getBodyPart(1).getFileName());
        String text = pdfText(new PdfReader(teile.getBodyPart(1).getInputStream()));
        assertTrue(text, text.contains("Impftermin Xaver5") && text.contains("Zuchtschau Yvonne5"));
    }

    @Test
    public void ohneServer_fragt_vertippterServerWirdKorrigiertUndErstNachDemVersandGespeichert() throws Exception {
        // An empty server makes the mail window ask for the server and port in its own fields.
        db.execSQL("UPDATE global_config SET email_smtpserver='' WHERE id=1");
        // Messages from earlier tests stay on the server, so the count before this test sets the
        // target for the wait below.
        int vorher = smtp.getReceivedMessages().length;
        TestUi.klicke(termine(), "jButton39");
        MailSendModul msm = offenesFenster(MailSendModul.class);
        ((JTextField) TestUi.feld(msm, "E_server")).setText("smtp.tippfehler");
        ((JTextField) TestUi.feld(msm, "E_port")).setText("3025");
        ((JTextField) TestUi.feld(msm, "E_empfaenger")).setText("zuechter5@example.org");
        CompletableFuture<String> antwort = TestUi.beantworte("OK");
        TestUi.klicke(msm, "B_senden");
        // The misspelled host makes the send fail, and the message box says so.
        assertTrue(TestUi.text(antwort).contains("nicht gesendet"));
        db.execSQL("SELECT email_smtpserver FROM global_config WHERE id=1");
        db.cursorNext();
        // After the failed send the config still holds the empty server: nothing was saved.
        assertEquals("", db.getResult("email_smtpserver"));
        ((JTextField) TestUi.feld(msm, "E_server")).setText("127.0.0.1");
        antwort = TestUi.beantworte("OK");
        TestUi.klicke(msm, "B_senden");
        assertTrue(TestUi.text(antwort).contains("wurde gesendet"));
        // Waits until one more message than before has arrived.
        assertTrue(smtp.waitForIncomingEmail(5000, vorher + 1));
        db.execSQL("SELECT email_smtpserver, email_smtpport FROM global_config WHERE id=1");
        db.cursorNext();
        assertEquals("127.0.0.1", db.getResult("email_smtpserver"));
        // Only after the successful send are server and port saved; the port reads back as the
        // text "3025".
        assertEquals("3025", db.getResult("email_smtpport"));
    }
}
