package Kita.Kitadb.planer;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gdb;

import java.sql.Time;
import java.util.LinkedList;

/**
 * Eine Schichtdefinition (Tabelle zeitleiste_set): je Objekt, je Tour oder global zehn Plätze
 * (pos 1..10). Global ist objektid und tourid -1; die nicht gemeinte Seite ist -2.
 */
public class schichtKl {
    public int id;
    public int pos;
    public String bezeichnung = "";
    public String kuerzel = "";
    public int farbe;
    public boolean aktiv;
    public Time von;
    public Time bis;
    /**
     * -2 marks the side that is not meant; -1 on both sides marks a global slot.
     */
    public int objektid = -2;
    public int tourid = -2;

    public schichtKl() {

    }

    /** Lädt die Schicht mit dieser id; gibt es keine, ist sie danach leer (id 0). */
    public void getSchichtFromDb(sqlControl dbcon, int nr) {
        dbcon.execSQL("SELECT * FROM zeitleiste_set WHERE id=?", nr);
        lesen(dbcon);
    }

    /** Lädt den Platz pos der Tour tid / des Objekts oid; ist er nicht belegt, ist sie danach leer. */
    public void getSchichtFromDb(sqlControl dbcon, int tid, int oid, int pos) {
        dbcon.execSQL("SELECT * FROM zeitleiste_set WHERE tourid=? AND objektid=? AND pos=?", tid, oid, pos);
        lesen(dbcon);
        // Set after lesen, so an empty slot keeps its address and saveSchichtToDb writes to that
        // slot.
        this.tourid = tid;
        this.objektid = oid;
        this.pos = pos;
    }

    private void lesen(sqlControl dbcon) {
        if (dbcon.cursorNext()) {
            this.id = dbcon.getResultInt("id");
            this.pos = dbcon.getResultInt("pos");
            this.objektid = dbcon.getResultInt("objektid");
            this.tourid = dbcon.getResultInt("tourid");
            this.bezeichnung = dbcon.getResult("bezeichnung");
            this.kuerzel = dbcon.getResult("kuerzel");
            this.farbe = dbcon.getResultInt("farbe");
            this.aktiv = dbcon.getResultBoolean("aktiv");
            setVonTime(dbcon.getResult("von"));
            setBisTime(dbcon.getResult("bis"));
        } else {
            // On a miss, pos, objektid and tourid keep their values.
            this.id = 0;
            this.bezeichnung = "";
            this.kuerzel = "";
            this.farbe = 0;
            this.aktiv = false;
            this.von = null;
            this.bis = null;
        }
    }

    /** Die aktiven Schichten des Objekts oid, der Tour tid und die globalen. */
    public LinkedList getAktiveSchichten(sqlControl dbcon, int oid, int tid) {
        // Ids are collected first and loaded afterwards, because each getSchichtFromDb call runs a
        // new query on the same dbcon and would replace the result still being read.
        LinkedList ids = new LinkedList();
        dbcon.execSQL("SELECT id FROM zeitleiste_set WHERE aktiv=1 AND (objektid=? OR tourid=? "
                + "OR (objektid=-1 AND tourid=-1)) ORDER BY pos, id", oid, tid);
        while (dbcon.cursorNext()) {
            ids.add(dbcon.getResultInt("id"));
        }
        LinkedList retList = new LinkedList();
        for (Object nr : ids) {
            schichtKl s = new schichtKl();
            s.getSchichtFromDb(dbcon, (Integer) nr);
            retList.add(s);
        }
        return retList;
    }

    /** Zeit aus "h:mm" (oder "h.mm", "h"); leer oder unlesbar gibt 0:00, nie null. */
    private static Time zeit(String s) {
        // Examples: "7.5" gives 07:05:00 and "7" gives 07:00:00. "" gives 0:00 because parseInt
        // fails, and out-of-range values like "25:00" also give 0:00.
        String[] t = s.trim().split("[:.]");
        try {
            int h = Integer.parseInt(t[0]);
            int m = t.length > 1 ? Integer.parseInt(t[1]) : 0;
            if (h >= 0 && h <= 23 && m >= 0 && m <= 59) {
                return Time.valueOf(h + ":" + m + ":00");
            }
        } catch (NumberFormatException e) {
        }
        return Time.valueOf("00:00:00");
    }

    private static String zeitString(Time t) {
        // Time.toString gives "hh:mm:ss"; the first five characters are "hh:mm", e.g. "07:05".
        return t == null ? "" : t.toString().substring(0, 5);
    }

    public void setVonTime(String s) {
        von = zeit(s);
    }

    public void setBisTime(String s) {
        bis = zeit(s);
    }

    public String getVonString() {
        return zeitString(von);
    }

    public String getBisString() {
        return zeitString(bis);
    }

    /** Speichert in den Platz (objektid, tourid, pos): ändert ihn, wenn es ihn gibt, sonst neu. */
    public void saveSchichtToDb(sqlControl dbcon) {
        // The row is looked up by its slot, not by id. An existing row of the slot is updated
        // under its id; otherwise 0 is passed and a new row is made.
        dbcon.execSQL("SELECT id FROM zeitleiste_set WHERE objektid=? AND tourid=? AND pos=?", objektid, tourid, pos);
        gdb g = new gdb(dbcon, "zeitleiste_set", dbcon.cursorNext() ? dbcon.getResultInt("id") : 0);
        g.add("objektid", objektid);
        g.add("tourid", tourid);
        g.add("pos", pos);
        g.add("bezeichnung", bezeichnung);
        g.add("kuerzel", kuerzel);
        // Times are stored as "hh:mm:ss", or null if unset.
        g.add("von", von == null ? null : von.toString());
        g.add("bis", bis == null ? null : bis.toString());
        g.add("farbe", farbe);
        g.add("aktiv", aktiv ? 1 : 0);
        g.save();
        // Takes the id from the save, so a newly created row is known afterwards.
        this.id = g.id;
    }
}
