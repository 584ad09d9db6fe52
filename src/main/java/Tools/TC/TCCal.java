/*
 * Formats Calendar and java.sql.Date values as display strings (dd.MM.yyyy for dates, HH:mm for
 * times) and as SQL date strings. A null input gives an empty string, or null for the SQL form.
 */
package Tools.TC;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TCCal
{
    public static String toString (Date date)
    {
        if (date == null) return new String();
        // The Date is moved into a Calendar in the default time zone, so both overloads share one
        // formatting path.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date.getTime());
        return toString(c);
    }
    public static String toString(Calendar calendar)
    {
        if(calendar != null)
        {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
            return simpleDateFormat.format(calendar.getTime());
        }
        else return new String();
    }

    /**
     * Wandelt den Kalender in einen SQL-Datums-String (yyyy-mm-dd).
     *
     * @param c Kalender
     * @return Datums-String oder null, wenn c null ist
     */
    public static String toStringSQLDate(Calendar c)
    {
        if (c == null) return null;
        // java.sql.Date.toString drops the time of day and keeps only the calendar day in the
        // JVM's default time zone.
        Date d = new Date(c.getTimeInMillis());
        return d.toString();
    }

    public static String toStringZeit (Calendar time)
    {
        if (time != null)
        {
            // 24-hour clock, minutes only; seconds are dropped.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            return simpleDateFormat.format(time.getTime());
        }
        return "";
    }

}
