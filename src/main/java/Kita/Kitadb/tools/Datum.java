/*
 * Holds day, month and year as plain ints. parse overwrites them from text, toString writes them
 * back in either format, and the getters return each part as text. Because parse resets to 1.1.0
 * first, a rejected text never leaves the previous date in place.
 */
package Kita.Kitadb.tools;

import java.util.Calendar;

/**
 * Ein Tagesdatum. Format 1 ist die deutsche Schreibweise d.m.yyyy, Format 2 die SQL-Form yyyy-mm-dd.
 * Was sich nicht lesen lässt, wird zum 1.1.0.
 */
public class Datum {

    private int tag;
    private int monat;
    private int jahr;

    /** Das heutige Datum. */
    public Datum() {
        Calendar c = Calendar.getInstance();
        setDatum(c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR));
    }

    public void setDatum(int tag, int monat, int jahr) {
        this.tag = tag;
        this.monat = monat;
        this.jahr = jahr;
    }

    public Datum parse(String text, int format) {
        // The reset comes before any check, so null, a wrong part count, non-numeric parts and
        // out-of-range values all end at 1.1.0.
        setDatum(1, 1, 0);
        if (text == null) {
            return this;
        }
        String[] teile = text.trim().split(format == 1 ? "\\." : "-");
        try {
            if (teile.length == 3) {
                int a = Integer.parseInt(teile[0].trim());
                int b = Integer.parseInt(teile[1].trim());
                // Only the part before the first space counts, so text after a space in the last
                // part, such as a time of day, is ignored.
                int c = Integer.parseInt(teile[2].trim().split(" ")[0]);
                // The month must be 1 to 12 and the day 1 to 31. The day is the first part in
                // format 1 and the last in format 2. The year is not checked.
                if (b >= 1 && b <= 12) {
                    if (format == 1 && a >= 1 && a <= 31) {
                        setDatum(a, b, c);
                    } else if (format == 2 && c >= 1 && c <= 31) {
                        setDatum(c, b, a);
                    }
                }
            }
        } catch (NumberFormatException e) {
        }
        return this;
    }

    public String toString(int format) {
        if (format == 2) {
            // Zero-padded here, so day 7 of month 3 gives "-03-07". Format 1 writes "7.3." without
            // padding.
            return String.format("%04d-%02d-%02d", jahr, monat, tag);
        }
        return tag + "." + monat + "." + jahr;
    }

    public String getTag() {
        return "" + tag;
    }

    public String getMonat() {
        return "" + monat;
    }

    public String getJahr() {
        return "" + jahr;
    }
}
