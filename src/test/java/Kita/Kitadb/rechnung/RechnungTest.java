/*
 * Tests positionsKl, the invoice line, both in the database and in memory: creating, numbering,
 * saving, loading and deleting lines, the net and gross arithmetic with discount, the buffered
 * edit states NEU and OBSOLET with their effect on stock, and copying and per-rate splits. It also
 * tests how CMwstSum rounds per VAT rate, and the Kleinunternehmer setting in rg_config. Invoice
 * ids in the 91000 range keep each test's lines apart.
 */
package Kita.Kitadb.rechnung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Kita.Kitadb.TestDb;
import Kita.Kitadb.TestUi;
import Kita.Kitadb.adress.klassen.warenkatalogKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.config;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;

/** Rechnungspositionen, ihre Summen je MwSt.-Satz und die Kleinunternehmer-Einstellung. */
public class RechnungTest {

    /**
     * Creates the next line for invoice rid, sets status, article and quantity, and saves it so it
     * gets an id; rid 0 is used below for buffered lines.
     */
    private static positionsKl position(sqlControl dbc, int rid, int status, String artikel, float menge) {
        positionsKl p = positionsKl.getNeuePosition(dbc, rid);
        p.status = status;
        p.artikelNr = artikel;
        p.menge = menge;
        p.saveToDb(dbc);
        return p;
    }

    /**
     * Adds one rate line to s and returns it; the tests later read merged totals from the first
     * line added for a rate.
     */
    private static CMwstSum.CMwst zeile(CMwstSum s, String satz, String netto, String brutto) {
        CMwstSum.CMwst m = s.getNewCMwst();
        m.satz = new BigDecimal(satz);
        m.netto = new BigDecimal(netto);
        m.brutto = new BigDecimal(brutto);
        s.add(m);
        return m;
    }

    @Test
    public void neuePositionSpeichernLadenLoeschen() throws Exception {
        sqlControl dbc = TestDb.get();
        positionsKl p = position(dbc, 91001, positionsKl.STATUS_STANDARD, "", 1);
        // A new line defaults to 19 % and posNr 1, and the next new line for the same invoice gets
        // 2 because the first one is saved.
        assertEquals(19f, p.mwst_prozent, 0);
        assertEquals("1", p.posNr);
        assertTrue(p.id > 0);
        assertEquals("2", positionsKl.getNeuePosition(dbc, 91001).posNr);
        assertEquals(p.id, positionsKl.getFromDbById(dbc, p.id).id);
        positionsKl.deleteFromDb(dbc, p.id);
        assertNull(positionsKl.getFromDbById(dbc, p.id));
    }

    /** Zwei Stück zu 19 % MwSt. mit 10 % Rabatt, Preis netto oder brutto eingegeben. */
    private static positionsKl rabattZeile(float preis, int eingabe) {
        positionsKl p = new positionsKl();
        p.e_netto = preis;
        p.e_brutto = preis;
        p.menge = 2;
        p.mwst_prozent = 19;
        p.rabatt_prozent = 10;
        p.summenBerechnen(eingabe);
        return p;
    }

    @Test
    public void summenBerechnenMitRabattNettoUndBrutto() {
        // Net input: 100 * 1.19 = 119 gross per unit, less 10 % gives 107.10. Two units give
        // 214.20 gross and 180 net (2 * 100 * 0.9).
        positionsKl n = rabattZeile(100, positionsKl.INPUT_NETTO);
        assertEquals(107.10f, n.e_brutto, 0.001);
        assertEquals(214.20f, n.g_brutto, 0.001);
        assertEquals(180f, n.g_netto, 0.001);

        // Gross input reverses this: 107.10 / 0.9 / 1.19 = 100 net per unit, and the totals match
        // the net case.
        positionsKl b = rabattZeile(107.10f, positionsKl.INPUT_BRUTTO);
        assertEquals(100f, b.e_netto, 0.001);
        assertEquals(180f, b.g_netto, 0.001);
        assertEquals(214.20f, b.g_brutto, 0.001);
    }

    @Test
    public void mwstSummeRundetJeSatzAufBeidenBasen() {
        // true builds the sums from net amounts; the second 7 % line merges into the first, so
        // only two rates are listed.
        CMwstSum netto = new CMwstSum(true);
        zeile(netto, "19", "100.00", "119.00");
        CMwstSum.CMwst sieben = zeile(netto, "7", "50.00", "53.50");
        zeile(netto, "7", "1.50", "1.61");
        assertEquals(2, netto.getList().size());
        assertEquals(new BigDecimal("55.11"), sieben.brutto); // 51.50 * 7 % = 3.605, kaufmännisch 3.61
        // 119.00 at 19 % plus 55.11 at 7 % gives 174.11.
        assertEquals(new BigDecimal("174.11"), netto.getSum().brutto);

        // false builds the sums from gross amounts. Two 0.10 lines sum to 0.20, and 0.20 / 1.19 =
        // 0.168 gives 0.17 net and 0.03 VAT; m is read after getList.
        CMwstSum brutto = new CMwstSum(false);
        CMwstSum.CMwst m = zeile(brutto, "19", "0.08", "0.10");
        zeile(brutto, "19", "0.08", "0.10");
        brutto.getList();
        assertEquals(new BigDecimal("0.17"), m.netto); // einmal je Satz gerundet, nicht 0.08 + 0.08
        assertEquals(new BigDecimal("0.03"), brutto.getSum().mwst);
    }

    @Test
    public void saveTemporariesMitUndOhneLager() throws Exception {
        sqlControl dbc = TestDb.get();
        dbc.execSQL("INSERT INTO a_warenkatalog (artikelnr, vorhanden) VALUES ('T9-LAGER', 10)");
        // rid 0 with STATUS_NEU is a buffered line. saveTemporaries with true attaches it to
        // invoice 91002, makes it standard and takes 3 off stock: 10 - 3 = 7.
        position(dbc, 0, positionsKl.STATUS_NEU, "T9-LAGER", 3);
        positionsKl.saveTemporaries(dbc, 91002, true);
        assertEquals(7f, warenkatalogKl.getWarenkatalogByArtikelnr(dbc, "T9-LAGER").vorhanden, 0);
        ArrayList<positionsKl> liste = positionsKl.getFromDbByIdRechnung(dbc, 91002);
        assertEquals(1, liste.size());
        assertEquals(positionsKl.STATUS_STANDARD, liste.get(0).status);

        // Bearbeiten: die alte Position wird obsolet, eine neue kommt dazu, ohne Lagerabzug gespeichert.
        int altId = liste.get(0).id;
        // Editing marks the old line OBSOLET and buffers a new one. Saving with false leaves stock
        // at 7, deletes the obsolete line and keeps only the new one.
        positionsKl.changeStatus(dbc, altId, positionsKl.STATUS_OBSOLET);
        positionsKl neu = position(dbc, 0, positionsKl.STATUS_NEU, "T9-LAGER", 2);
        positionsKl.saveTemporaries(dbc, 91002, false);
        assertEquals(7f, warenkatalogKl.getWarenkatalogByArtikelnr(dbc, "T9-LAGER").vorhanden, 0);
        liste = positionsKl.getFromDbByIdRechnung(dbc, 91002);
        assertEquals(1, liste.size());
        assertEquals(neu.id, liste.get(0).id);
        assertNull(positionsKl.getFromDbById(dbc, altId));
    }

    @Test
    public void deleteTemporariesVerwirftDieBearbeitung() throws Exception {
        sqlControl dbc = TestDb.get();
        positionsKl alt = position(dbc, 91003, positionsKl.STATUS_OBSOLET, "", 1);
        positionsKl gepuffert = position(dbc, 0, positionsKl.STATUS_NEU, "", 1);
        // Discarding an edit deletes the buffered NEU line and returns the OBSOLET line to
        // standard.
        positionsKl.deleteTemporariesyFromDb(dbc);
        assertNull(positionsKl.getFromDbById(dbc, gepuffert.id));
        assertEquals(positionsKl.STATUS_STANDARD, positionsKl.getFromDbById(dbc, alt.id).status);
    }

    @Test
    public void kopieMwstAufteilungUndRabattSpalte() throws Exception {
        sqlControl dbc = TestDb.get();
        positionsKl a = positionsKl.getNeuePosition(dbc, 91004);
        a.e_netto = 100;
        a.rabatt_prozent = 10;
        // a is 100 net at the default 19 % with a 10 % discount, so 107.10 gross; b is 50 net at 7
        // %, so 53.50 gross.
        a.summenBerechnen(positionsKl.INPUT_NETTO);
        a.saveToDb(dbc);
        positionsKl b = positionsKl.getNeuePosition(dbc, 91004);
        b.e_netto = 50;
        b.mwst_prozent = 7;
        b.summenBerechnen(positionsKl.INPUT_NETTO);
        b.saveToDb(dbc);
        positionsKl.copyPositionenByRechnungsId(dbc, 91004, 91005);

        // The split is a flat list of rate and amount pairs; the loop checks each pair in
        // whichever order the rates come.
        LinkedList<Double> split = positionsKl.getMwStSplit(dbc, 91005);
        assertEquals(4, split.size());
        for (int i = 0; i < 4; i += 2) {
            assertEquals(split.get(i) == 19 ? 107.10 : 53.50, split.get(i + 1), 0.001);
        }
        // The copy keeps a's discount, so 91005 shows the discount column. After a is deleted,
        // 91004 keeps only b, which has none.
        assertTrue(positionsKl.rabattSpalteAktiv(dbc, 91005));
        positionsKl.deleteFromDb(dbc, a.id);
        assertFalse(positionsKl.rabattSpalteAktiv(dbc, 91004));
    }

    @Test
    public void kleinunternehmerFragtNachResetErneut() throws Exception {
        sqlControl dbc = TestDb.get();
        // With 0 stored, isKleinunternehmer returns false without asking.
        config.setConfig(dbc, "rg_config", "Kleinunternehmer", "0", "Kleinunternehmer");
        assertFalse(Kleinunternehmer.isKleinunternehmer());

        // After reset the next call asks; the answer prepared here is given, and 1 is written back
        // to rg_config.
        Kleinunternehmer.reset();
        CompletableFuture<String> antwort = TestUi.beantworte("Kleinunternehmer");
        assertTrue(Kleinunternehmer.isKleinunternehmer());
        assertNotNull(TestUi.text(antwort));
        assertEquals("1", config.getConfig(dbc, "rg_config", "Kleinunternehmer", true));
    }
}
