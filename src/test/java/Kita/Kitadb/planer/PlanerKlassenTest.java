/*
 * Calls schichtKl and statistikKl directly against the test database. The first test saves and
 * reloads shift definitions in zeitleiste_set and checks how times are parsed and formatted. The
 * second builds an employee's per-day timeline from schichten and abwesenheiten.
 */
package Kita.Kitadb.planer;

import static org.junit.Assert.assertEquals;

import Kita.Kitadb.TestDb;
import Kita.Kitadb.dbacces.sqlControl;

import java.sql.Date;
import java.util.LinkedList;

import org.junit.Test;

/** Die Schichtdefinitionen und die Tage des Dienstplans. */
public class PlanerKlassenTest {

    @Test
    public void einPlatzWirdNachObjektTourUndPositionGespeichert() throws Exception {
        sqlControl db = TestDb.get();
        schichtKl s = new schichtKl();
        s.objektid = 90802;
        s.pos = 1;
        s.bezeichnung = "Früh";
        s.setVonTime("6:00");
        s.setBisTime("14.30");
        s.saveSchichtToDb(db);
        s.pos = 2;
        s.bezeichnung = "Spät";
        s.saveSchichtToDb(db);
        s.pos = 1;
        s.bezeichnung = "Früh neu";
        // The third save reuses objektid 90802 and pos 1, so it replaces the first row instead of
        // adding one; the count of 2 below checks this.
        s.saveSchichtToDb(db);

        db.execSQL("SELECT COUNT(*) AS n FROM zeitleiste_set WHERE objektid=90802");
        db.cursorNext();
        assertEquals(2, db.getResultInt("n"));
        schichtKl geladen = new schichtKl();
        geladen.getSchichtFromDb(db, -2, 90802, 1);
        assertEquals("Früh neu", geladen.bezeichnung);
        // 6:00 and 14.30 both come back zero-padded with a colon, so a dot is also accepted as
        // separator.
        assertEquals("06:00", geladen.getVonString());
        assertEquals("14:30", geladen.getBisString());
        // eine unlesbare oder leere Zeit wird 0:00, nie NULL, sonst bricht die Stundenrechnung
        geladen.setVonTime("25:00");
        geladen.setBisTime("");
        assertEquals("00:00|00:00", geladen.getVonString() + "|" + geladen.getBisString());
    }

    @Test
    public void jederTagHatSeineZelle() throws Exception {
        sqlControl db = TestDb.get();
        db.execSQL("INSERT INTO a_mitarbeiter (name, vorname) VALUES ('Zelle', 'Acht')");
        statistikKl m = new statistikKl();
        m.mnr = db.getLastId();
        schichtKl s = new schichtKl();
        s.objektid = 90803;
        s.pos = 1;
        s.kuerzel = "Z8";
        // The save sets s.id, which links the schichten row below to this definition.
        s.saveSchichtToDb(db);
        db.execSQL("INSERT INTO schichten (mnr, datum, schicht, objekt, tour) VALUES (?, '2044-05-02', ?, -1, -1)",
                m.mnr, s.id);
        db.execSQL("INSERT INTO abwesenheiten (mnr, von, bis, typ) VALUES (?, '2044-05-03', '2044-05-03', 1)", m.mnr);

        // die Zeiten des Tages, wie parseDate sie mitbringt, zählen nicht
        LinkedList tage = m.getZeitleiste(db, new Date(Date.valueOf("2044-05-02").getTime() + 50000000L),
                new Date(Date.valueOf("2044-05-04").getTime() + 1000L));
        // Three days in date order: the shift day, the day with an abwesenheit of typ 1, and a
        // free day. nd is 0 on the shift day and 1 on the free day, and typ 1 shows as krank.
        assertEquals(3, tage.size());
        zeitleistenKl schicht = (zeitleistenKl) tage.get(0);
        zeitleistenKl abwesend = (zeitleistenKl) tage.get(1);
        zeitleistenKl frei = (zeitleistenKl) tage.get(2);
        assertEquals("Z8", schicht.schicht.kuerzel);
        assertEquals(0, schicht.nd);
        assertEquals("krank", abwesend.abw_bez);
        assertEquals(1, abwesend.abwesend);
        assertEquals(1, frei.nd);
        assertEquals("2044-05-04", frei.datum.toString());
    }
}
