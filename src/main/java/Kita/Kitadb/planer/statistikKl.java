/*
 * Builds a day-by-day list of zeitleistenKl cells for one employee, identified by mnr, over a date
 * range. getZeitleiste runs three queries first: the planned shifts in the range, the absences
 * that overlap it, and all holidays. It then walks the calendar one day at a time and fills each
 * cell from those in-memory results, loading shift, object and tour details only for days that
 * have a plan. tag cuts both bounds to midnight, so the time of day passed in does not change
 * which days are covered.
 */
package Kita.Kitadb.planer;

import Kita.Kitadb.dbacces.sqlControl;

import java.sql.Date;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;

/** Ein Mitarbeiter im Dienstplan und seine Tage. */
public class statistikKl {
    public String name;
    public String vorname;
    public String pnr;
    public float soll;
    /**
     * Must be set before getZeitleiste runs. Every query and every cell use it.
     */
    public int mnr;

    public statistikKl() {

    }

    /**
     * Je Tag von..bis (beide eingeschlossen) eine Zelle: die geplante Schicht mit Objekt und Tour
     * (nd 1, wenn keine), die Abwesenheit und der Feiertag des Tages.
     */
    public LinkedList getZeitleiste(sqlControl dbcon, java.util.Date von, java.util.Date bis) {
        Date start = tag(von);
        Date ende = tag(bis);

        // Keyed by the datum text from the database, which the loop looks up with
        // z.datum.toString(). A later row for the same date replaces an earlier one.
        HashMap<String, int[]> geplant = new HashMap<String, int[]>();
        dbcon.execSQL("SELECT datum, schicht, objekt, tour FROM schichten WHERE mnr=? AND datum>=? AND datum<=?",
                mnr, start, ende);
        while (dbcon.cursorNext()) {
            geplant.put(dbcon.getResult("datum"), new int[]{dbcon.getResultInt("schicht"),
                dbcon.getResultInt("objekt"), dbcon.getResultInt("tour")});
        }

        LinkedList<Object[]> abwesend = new LinkedList<Object[]>();
        // An absence overlaps the range when it starts on or before the last day and ends on or
        // after the first. This also catches absences that run past either end.
        dbcon.execSQL("SELECT a.von, a.bis, a.typ, t.bezeichnung FROM abwesenheiten a LEFT JOIN abw_typen t "
                + "ON t.id=a.typ WHERE a.mnr=? AND a.von<=? AND a.bis>=?", mnr, ende, start);
        while (dbcon.cursorNext()) {
            abwesend.add(new Object[]{dbcon.getResult("von"), dbcon.getResult("bis"),
                dbcon.getResultInt("typ"), dbcon.getResult("bezeichnung")});
        }

        LinkedList<String[]> feiertage = new LinkedList<String[]>();
        dbcon.setQuery("SELECT datum, `repeat`, bezeichnung FROM feiertage");
        dbcon.execSQL();
        while (dbcon.cursorNext()) {
            feiertage.add(new String[]{dbcon.getResult("datum"), dbcon.getResult("repeat"),
                dbcon.getResult("bezeichnung")});
        }

        LinkedList retList = new LinkedList();
        Calendar c = Calendar.getInstance();
        c.setTime(start);
        // Uses "not after" rather than "before", so the last day is included. With start equal to
        // ende exactly one cell is produced.
        while (!c.getTime().after(ende)) {
            zeitleistenKl z = new zeitleistenKl();
            z.setDatum(c.getTimeInMillis());
            String datum = z.datum.toString();
            z.mnr = mnr;
            // Calendar numbers the days of the week from 1 for Sunday to 7 for Saturday.
            z.dow = c.get(Calendar.DAY_OF_WEEK);
            int[] s = geplant.get(datum);
            if (s == null) {
                z.nd = 1;
            } else {
                z.schicht.getSchichtFromDb(dbcon, s[0]);
                z.objekt.getObjektVonDb(dbcon, s[1]);
                z.tour.getTourVonDb(dbcon, s[2]);
            }
            // The range check compares date texts as strings, which works because they all have
            // the same year-month-day layout. If several absences cover a day, the last one read
            // wins.
            for (Object[] a : abwesend) {
                if (datum.compareTo((String) a[0]) >= 0 && datum.compareTo((String) a[1]) <= 0) {
                    z.abwesend = 1;
                    z.abw_typ = (Integer) a[2];
                    z.abw_bez = (String) a[3];
                }
            }
            for (String[] f : feiertage) {
                // A holiday matches on its exact date. With repeat "1" it also matches every year,
                // because substring(4) drops the four-digit year and compares only the month and
                // day.
                if (f[0].equals(datum) || (f[1].equals("1") && f[0].substring(4).equals(datum.substring(4)))) {
                    z.feiertag = 1;
                    z.feiertag_bez = f[2];
                }
            }
            retList.add(z);
            // Adding one DATE rolls over month and year ends on its own.
            c.add(Calendar.DATE, 1);
        }
        return retList;
    }

    /** Der Tag von d, um 0 Uhr. */
    private static Date tag(java.util.Date d) {
        // Uses the default time zone, the same one the loop's Calendar uses, so both bounds and
        // the day steps agree.
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return new Date(c.getTimeInMillis());
    }
}
