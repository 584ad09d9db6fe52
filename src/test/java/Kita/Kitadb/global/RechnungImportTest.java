/*
 * Seeds the legacy invoice tables a_rechnung, a_positionen, a_lieferschein and a_lieferpos with
 * raw SQL, runs the migration and the consistency check of tableUpdateKl, and then reads the rows
 * back. The migration test checks what lands in rg_rechnungen and rg_positionen and that the
 * legacy tables are emptied. Each test gets its connection from TestDb.get(), and the rows it
 * looks up carry T9 keys.
 */
package Kita.Kitadb.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Kita.Kitadb.TestDb;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.rechnung.positionsKl;

import java.util.ArrayList;

import org.junit.Test;

/** Übernahme der alten Rechnungen und Lieferscheine, und die Prüfung der alten Positionen. */
public class RechnungImportTest {

    /**
     * Counts the rows of the FROM clause passed in sql, which may carry its own joins and WHERE,
     * with werte filling its ? placeholders. The clause must be valid after SELECT COUNT(*) AS n
     * FROM, because the single result row is read without a check.
     */
    private static int anzahl(sqlControl dbc, String sql, Object... werte) {
        dbc.execSQL("SELECT COUNT(*) AS n FROM " + sql, werte);
        dbc.cursorNext();
        return dbc.getResultInt("n");
    }

    @Test
    public void alteRechnungMitZweiPositionenWirdUebernommen() throws Exception {
        sqlControl dbc = TestDb.get();
        dbc.execSQL("INSERT INTO a_rechnung (anrede, empfaenger, datum, betragBrutto, betragNetto, rechnungsnr, status)"
                + " VALUES ('Herrn', 'T9 Import\nWeg 1\n12345 Ort', '2011-04-05', 172.50, 150, 'T9-R1', 4)");
        int rid = dbc.getLastId();
        dbc.execSQL("INSERT INTO a_positionen (rechnungsid, pos, artikel, menge, einzelpreis, einzelpreisN, gesamtpreis,"
                + " gesamtpreisN, mwstProzent) VALUES (?, '1', 'Futter', 1, 119, 100, 119, 100, 19),"
                + " (?, '2', 'Buch', 1, 53.5, 50, 53.5, 50, 7)", rid, rid);
        dbc.execSQL("INSERT INTO a_lieferschein (empfaenger, rechnungsnr) VALUES ('T9 Lieferung', 'T9-L1')");
        int lid = dbc.getLastId();
        dbc.execSQL("INSERT INTO a_lieferpos (lieferid, pos, artikel, menge) VALUES (?, '1', 'Leine', 2)", lid);

        // Asks for at least 2, one invoice and one delivery note seeded here; the assertion also
        // allows a higher count.
        assertTrue(tableUpdateKl.importNeuesRechnungsmodul(dbc) >= 2);

        dbc.execSQL("SELECT * FROM rg_rechnungen WHERE nr='T9-R1'");
        assertTrue(dbc.cursorNext());
        int neu = dbc.getResultInt("id");
        // The multiline recipient is split at its first line break: the first line becomes name
        // and the rest becomes anschrift.
        assertEquals("T9 Import", dbc.getResult("name"));
        assertEquals("Weg 1\n12345 Ort", dbc.getResult("anschrift"));
        assertEquals("2011-04-05", dbc.getResult("datum"));
        // Legacy status 4 is expected to arrive as status 3 in the new table.
        assertEquals(3, dbc.getResultInt("status"));
        ArrayList<positionsKl> pos = positionsKl.getFromDbByQuery(dbc,
                "SELECT * FROM rg_positionen WHERE rechnungsid=" + neu + " ORDER BY posnr");
        assertEquals(2, pos.size());
        assertEquals(119f, pos.get(0).g_brutto, 0);
        assertEquals(7f, pos.get(1).mwst_prozent, 0);
        // The delivery note also lands in rg_rechnungen, with typ 'L' and its own number, and its
        // item text becomes the position's bezeichnung.
        assertEquals(1, anzahl(dbc, "rg_rechnungen R, rg_positionen P WHERE P.rechnungsid=R.id AND R.nr='T9-L1'"
                + " AND R.typ='L' AND P.bezeichnung='Leine'"));
        // After the migration the three legacy tables counted here must hold no rows at all;
        // a_lieferschein is not counted.
        assertEquals(0, anzahl(dbc, "a_rechnung") + anzahl(dbc, "a_positionen") + anzahl(dbc, "a_lieferpos"));
    }

    @Test
    public void checkConsistenceLoeschtPositionenOhneRechnung() throws Exception {
        sqlControl dbc = TestDb.get();
        dbc.execSQL("INSERT INTO a_rechnung (rechnungsnr) VALUES ('T9-R2')");
        int rid = dbc.getLastId();
        // The second position points to rechnungsid 987654, which no a_rechnung row in this test
        // has, so it is an orphan.
        dbc.execSQL("INSERT INTO a_positionen (rechnungsid, artikel) VALUES (?, 'T9-bleibt'), (987654, 'T9-weg')", rid);

        // Returns true when something was removed; the repeated call at the end returns false
        // because nothing is left to clean up.
        assertTrue(tableUpdateKl.checkConsistence(dbc));
        assertEquals(0, anzahl(dbc, "a_positionen WHERE artikel='T9-weg'"));
        assertEquals(1, anzahl(dbc, "a_positionen WHERE artikel=?", "T9-bleibt"));
        assertFalse(tableUpdateKl.checkConsistence(dbc));
    }
}
