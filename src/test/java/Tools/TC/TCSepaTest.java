/*
 * Tests TCSepa, which collects direct-debit payments, validates them, derives IBAN and BIC from
 * account number and bank code, and writes a pain.008 XML file. The last test covers TCHtmlInfo's
 * HTML builder and a TCMsg message with a date formatted by TCCal. sepa() sets the creditor fields
 * and zahlung() a payment with amount, mandate and purpose. Each test adds the remaining fields,
 * then checks the result of addZahlung and getValidCheck().
 */
package Tools.TC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Kita.Kitadb.TestUi;

import java.io.File;
import java.nio.file.Files;
import java.sql.Date;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;

/** SEPA-Lastschriftdatei: Zahlungen prüfen, IBAN/BIC bilden, pain.008 schreiben; dazu die Hilfen. */
public class TCSepaTest {

    private static TCSepa sepa() {
        TCSepa s = new TCSepa();
        s.AUFTRAGGEBER = "Hundeverein T9";
        s.AUFTRAGGEBER_IBAN = "DE89 3704 0044 0532 0130 00";
        s.AUFTRAGGEBER_BIC = "COBADEFFXXX";
        s.AUFTRAGGEBER_IDENTIFIER = "DE98ZZZ09999999999";
        return s;
    }

    private static TCSepa.SepaZahlung zahlung(TCSepa s, String name) {
        // Only creates the payment; it is counted only once addZahlung accepts it.
        TCSepa.SepaZahlung z = s.getNeueZahlung();
        z.name = name;
        z.setBetrag(12.5f);
        z.mandatsReferenz = "M 17";
        z.verwendungszweck = "Jahresbeitrag";
        return z;
    }

    @Test
    public void gueltigeZahlungenWerdenGeschrieben() throws Exception {
        TCSepa s = sepa();
        s.setAusfuehrungsdatum(Date.valueOf("2024-03-05"));
        TCSepa.SepaZahlung z = zahlung(s, "Jörg Müller");
        // No IBAN is given: spaces in the bank code are allowed, and the IBAN and BIC are built
        // from bank code and account number, as asserted next.
        z.blz = "500 105 17";
        z.konto = "12345678";
        z.setDatumMandat(Date.valueOf("2020-01-31"));
        assertTrue(s.addZahlung(z).isValid());
        assertEquals("DE43500105170012345678", z.iban);
        assertEquals("INGDDEFFXXX", z.bic);
        TCSepa.SepaZahlung at = zahlung(s, "Anna Huber");
        at.iban = "AT61 1904 3002 3457 3201";
        // Spaces in the IBAN and a lower-case BIC are accepted, and the file holds both without
        // spaces and in upper case.
        at.bic = "bkauatww";
        at.setDatumMandat(Date.valueOf("2021-06-30"));
        assertTrue(s.addZahlung(at).isValid());

        File f = File.createTempFile("sepa", ".xml");
        assertTrue(s.createSepaFile(f));
        String xml = new String(Files.readAllBytes(f.toPath()), "UTF-8");
        f.delete();
        assertTrue(s.getValidCheck().isValid());
        // Two payments of 12.5 give NbOfTxs 2 and CtrlSum 25.00. The space in the mandate
        // reference becomes a hyphen, and umlauts in names become oe and ue.
        assertTrue(xml.contains("<NbOfTxs>2</NbOfTxs><CtrlSum>25.00</CtrlSum>"));
        assertTrue(xml.contains("<ReqdColltnDt>2024-03-05</ReqdColltnDt>"));
        assertTrue(xml.contains("<MndtId>M-17</MndtId><DtOfSgntr>2020-01-31</DtOfSgntr>"));
        assertTrue(xml.contains("<BIC>INGDDEFFXXX</BIC></FinInstnId></DbtrAgt><Dbtr><Nm>Joerg Mueller</Nm></Dbtr>"
                + "<DbtrAcct><Id><IBAN>DE43500105170012345678</IBAN>"));
        assertTrue(xml.contains("<BIC>BKAUATWW</BIC>"));
        assertTrue(xml.contains("<IBAN>AT611904300234573201</IBAN>"));
    }

    @Test
    public void falscheIbanUndUnbekannteBlzWerdenAbgewiesen() {
        TCSepa s = sepa();
        TCSepa.SepaZahlung z = zahlung(s, "Erika Falsch");
        // The check digits do not fit the rest of the IBAN, and no mandate date is set, so both
        // errors are listed under this name.
        z.iban = "DE88370400440532013000";
        z.bic = "COBADEFFXXX";
        assertFalse(s.addZahlung(z).isValid());
        TCSepa.SepaZahlung ohne = zahlung(s, "Otto Unbekannt");
        // An unknown bank code gives no BIC. Rejected payments are not counted, so getAnzahl stays
        // 0.
        ohne.blz = "99999999";
        ohne.konto = "1234";
        assertFalse(s.addZahlung(ohne).isValid());

        assertEquals(0, s.getAnzahl());
        assertEquals("Fehler in Datensatz: Erika Falsch\nIBAN-Prüfziffer ist falsch: DE88370400440532013000\n"
                + "Datum der Mandats-Unterschrift fehlt\n"
                + "Fehler in Datensatz: Otto Unbekannt\nBIC fehlt und konnte nicht ermittelt werden\n"
                + "Datum der Mandats-Unterschrift fehlt",
                s.getValidCheck().toString());

        // Ein Auftraggeber mit zu kurzer BIC: keine Datei
        s.AUFTRAGGEBER_BIC = "COBADE";
        File f = new File(System.getProperty("java.io.tmpdir"), "sepa-ungueltig.xml");
        f.delete();
        // The creditor is validated first; on failure the result is false, no file is created, and
        // the creditor errors are appended after the payment errors.
        assertFalse(s.createSepaFile(f));
        assertFalse(f.exists());
        assertTrue(s.getValidCheck().toString().endsWith("Fehler in den Auftraggeber-Daten:\nBIC hat ungültige Länge\n"));
    }

    @Test
    public void meldungUndHtmlText() throws Exception {
        // Font size 3. In the expected HTML the empty Name value produces no text, 12.5 appears as
        // given, and < and > in plain text are escaped.
        TCHtmlInfo h = new TCHtmlInfo(3);
        h.addTitle("Zahlung");
        h.addTextLn("Betrag", 12.5);
        h.addTextLn("Name", "");
        h.addTextLn("<x>");
        assertEquals("<html><font face=\"TAHOMA\"><font size=3><b><u>Zahlung</b></u><br>Betrag: <b>12.5</b><br>"
                + "&lt;x&gt;</font face></font size></html>", h.getText());

        // The answer is prepared before TCMsg.info is called. The captured text ends with a
        // newline and shows the date as day.month.year.
        CompletableFuture<String> antwort = TestUi.beantworte("OK");
        TCMsg.info(null, "Datei geschrieben: " + TCCal.toString(Date.valueOf("2024-03-05")));
        assertEquals("Datei geschrieben: 05.03.2024\n", TestUi.text(antwort));
    }
}
