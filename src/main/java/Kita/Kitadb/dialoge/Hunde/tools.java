package Kita.Kitadb.dialoge.Hunde;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.tools.tableData;

import java.io.File;
import java.sql.Date;
import java.util.Calendar;

import javax.swing.JTable;

/**
 * Diese Klasse bietet nützliche Methoden für zahlreiche Bereiche<br>
 * <ul>
 * <li>Umwandung von String nach Float und umgekehrt
 * <li>Datumumwandlungen
 * <li>Letzte Kontrolle der Daten
 * </ul>
 */
public class tools {
    /**
     * Wandelt einen String in eine Float Zahl um, ein Komma wird dabei durch
     * einen Punkt ersetzt
     * 
     * @param f
     *            Text der umgewandelt werden soll
     * @return Float Wert des Strings, 0 falls nicht lesbar
     */
    public static float parseFloat(String f) {
        // Accepts a German decimal comma, so "12,5" parses as 12.5; null input is not handled and
        // throws before the try.
        f = f.replace(',', '.');

        try {
            return Float.parseFloat(f);
        } catch (NumberFormatException e) {
            // Unreadable text becomes 0, so callers cannot tell "0" from bad input.
            return 0f;
        }

    }

    /**
     * Rundet einen Float Wert auf die Angebbene anzahl von Stellen kauf und
     * wandelt diese Float Zahl in eine Stringtext um. Dabei wird falls es sich
     * um Cents oder Euro handelt noch mit Komma und nullen aufgefüllt
     * 
     * @param f
     *            Float Zahl die umgewandelt werden soll
     * @param stellen
     *            Stellen nachm Komma mögliche Werte sind -1 , 0 für max auf
     *            ganze Zahlen, 2 für Cents und Euro
     * @return String representation der Float Zahl in der passenden Schreibweise
     */
    public static String floatToString(float f, int stellen) {
        String quer = new String();
        if (stellen == 0) {
            // Math.round of a float gives an int, so 2.5 becomes "3" and -2.5 becomes "-2".
            return "" + Math.round(f); //$NON-NLS-1$
        }
        if (stellen == 2) {
            // Rounds to cents by scaling: 3.456 -> 345.6 -> 346 -> 3.46.
            f = f * 100f;
            f = Math.round(f);
            f = f / 100f;
            // Float's own toString can give exponent notation for very small or very large values,
            // and the comma padding below does not account for that.
            quer = "" + f; //$NON-NLS-1$
            quer = quer.replace('.', ',');
            int pos = quer.indexOf(',');
            // Pads to exactly two decimals: "3,5" becomes "3,50" and "3,46" stays unchanged.
            if (pos < 0) {
                quer = quer + ",00"; //$NON-NLS-1$
            } else if (pos == quer.length() - 2) {
                quer = quer + "0"; //$NON-NLS-1$
            } else if (pos == quer.length() - 1) {
                quer = quer + "00"; //$NON-NLS-1$
            }
            return quer;
        }
        if (stellen == -1) {
            // Whole values print without a fraction, so 4.0 gives "4" but 4.25 gives "4,25".
            if (f == Math.round(f)) {
                quer = "" + Math.round(f); //$NON-NLS-1$
            } else {
                quer = "" + f; //$NON-NLS-1$
            }
            return quer.replace('.', ',');
        }
        // Any other precision yields an empty string.
        return ""; //$NON-NLS-1$
    }

    /**
     * für die Methode replacePath, markiert dies eine Umwandlung von oberfläche
     * in die Datenbank
     */
    public static int INTODB = 0x0;

    /**
     * für die Methode replacePath, markiert dies eine Umwandlung von der
     * Datenbank in die Oberfläche
     */
    public static int FROMDB = 0x1;

    /**
     * Wandelt einen String in einen Float um
     * 
     * @param f
     *            Text
     * @return float repräsentation des Textes
     */
    public static float stringToFloat(String f) {
        // Unlike parseFloat, this expects a decimal point and does not convert a comma, so "12,5"
        // returns 0.
        if (f == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(f);
        } catch (NumberFormatException e) {
            return 0f;
        }

    }

    /**
     * Wandelt einen String in einen Integer um
     * 
     * @param i
     *            Text
     * @return integer repräsentation des Textes
     */
    public static int stringToInt(String i) {
        if (i == null) {
            return 0;
        }
        try {
            return Integer.parseInt(i);
        } catch (NumberFormatException e) {
            return 0;
        }

    }

    /**
     * @param vor
     *            vor dem String
     * @param str
     *            anhängen
     * @param nach
     *            nach dem String
     * @return einen String der mit vor und nach umklammert ist , oder nur leer
     *         wenn nichts vorhanden
     */
    public static String getString(String vor, String str, String nach) {
        // Only str is checked, so a null str throws while empty str returns "" without vor and
        // nach.
        return (str.length() >= 1 ? vor + str + nach : ""); //$NON-NLS-1$

    }

    /**
     * Wandelt ein SQL Datum in einen String um
     * 
     * @param sql
     *            Datum im SQL format
     * @return String im Format de
     */
    public static String sqldateToString(java.sql.Date sql) {

        if (sql == null) {
            return ""; //$NON-NLS-1$
        }
        Calendar calend = Calendar.getInstance();
        calend.setTimeInMillis(sql.getTime());
        // Dates before 1900 count as unset and show as an empty string.
        if (calend.get(Calendar.YEAR) < 1900) {
            return ""; //$NON-NLS-1$
        }
        // Day and month are not zero-padded, so 3 August 2003 gives "3.8.2003".
        return calend.get(Calendar.DAY_OF_MONTH) + "." //$NON-NLS-1$
                + (calend.get(Calendar.MONTH) + 1) + "." //$NON-NLS-1$
                + calend.get(Calendar.YEAR);

    }

    /**
     * Ersetzt den Pfad in entsprechende Strings um, die für Dateinamen oder
     * für Datenbankeintragungen geeignet sind , dabei wird eine Richtung
     * mitgegeben INTODB von Oberfläche in die Datenbank , FROMDB von Datenbank
     * in Oberfläche
     * 
     * @param direction
     *            Richtung in die Ersetzt wird INTODB oder FROMDB
     * @param path
     *            Pfad der zurückgewandelt werden soll
     * @return umgewandelter Path
     */
    public static String replacePath(int direction, String path) {
        // Any direction other than INTODB or FROMDB replaces the NUL character with itself, so the
        // path comes back unchanged.
        char cfrom = 0x0;
        char cto = 0x0;
        // Into the database, backslashes become '*'; FROMDB reverses this. validateFile relies on
        // the same mapping.
        if (direction == INTODB) {
            cfrom = 0x5c;
            cto = 0x2a;
        } else if (direction == FROMDB) {
            cfrom = 0x2a;
            cto = 0x5c;
        }
        return path.replace(cfrom, cto);
    }

    /**
     * Wandelt ein Datum in einen String um ,der Sonst leer ist , zu dem Datum
     * wird noch ein String hinzugefügt ,Beispiel Sonst => Seit Datum => 03.08.2003
     * Seit 03.08.2003
     * 
     * @param sql
     *            Sql Datum das umgewandelt werden soll
     * @param sonst
     *            String der vor dem Datum eingefügt werden soll
     * @return String zusammengesetzt aus sonst und Datum
     */
    public static String existSqlToString(java.sql.Date sql, String sonst) {
        String str = sqldateToString(sql);
        // An empty result from sqldateToString (null or pre-1900 date) suppresses the prefix too.
        if (str.length() < 2) {
            return ""; //$NON-NLS-1$
        }
        return sonst + " " + str; //$NON-NLS-1$
    }

    /**
     * Liest das aktuelle Datum aus der Uhr des Computers und gibt ein Sql Datum
     * im Format de zurück
     * 
     * @return aktuelles Datum im String Format
     */
    public static String getAktuellesDatum() {
        java.sql.Date sql = new java.sql.Date(0);
        sql.setTime(System.currentTimeMillis());
        return tools.sqldateToString(sql);
    }

    /**
     * Wandelt einen String in ein Sql Date um, bei dem String wird vorrausgesetz ,
     * dass er im Format de geschrieben ist
     * 
     * @param date
     *            String der umgewandelt werden soll
     * @return Datum als Sql
     */
    public static java.sql.Date parseDate(String date) {
        int first = date.indexOf(".");//$NON-NLS-1$
        int second = date.indexOf(".", first + 1);//$NON-NLS-1$
        int day = 0, month = 0, year = 0;
        // Needs two dots in the form day.month.year, otherwise null; a null date throws.
        if (first < 0 || second < 0) {
            return null;
        }
        String strday = date.substring(0, first);
        String strmonth = date.substring(first + 1, second);
        String stryear = date.substring(second + 1);

        try {
            day = Integer.parseInt(strday);
            month = Integer.parseInt(strmonth);
            year = Integer.parseInt(stryear);
        } catch (NumberFormatException e) {
            return null;
        }

        // Two-digit years are taken as 20xx, so "3.8.03" means 2003 and a 1990s year cannot be
        // given in short form.
        if (year < 100) {
            year = year + 2000;
        }
        Calendar calend = Calendar.getInstance();
        // The Calendar is lenient, so overflowing parts roll over: 32.1.2004 becomes 1.2.2004.
        calend.set(year, month - 1, day);
        return gt.getDate(calend.get(Calendar.YEAR) + "-" //$NON-NLS-1$
                + (calend.get(Calendar.MONTH) + 1) + "-" //$NON-NLS-1$
                + calend.get(Calendar.DAY_OF_MONTH));

    }

    /**
     * Diese Methode verwendet die Interne Uhr und gibt ein SqlDatum zurück
     * 
     * @return SqlDatum für "Heute"
     */
    public static java.sql.Date getAktuellesSqlDatum() {
        java.sql.Date sql = new java.sql.Date(0);
        sql.setTime(System.currentTimeMillis());
        return sql;
    }

    /**
     * Berechnet den Bruttopreis aus Nettopreis und Mehrwertsteuersatz
     * 
     * @param netto
     *            Nettobetrag
     * @param mwst
     *            Steuersatz in Prozent
     * @return Bruttobetrag errechnet
     */
    public static float calcBrutto(String netto, String mwst) {
        // Empty netto gives 0; an unparsable tax rate counts as 0% and returns netto unchanged.
        if (netto.length() < 1) {
            return 0f;
        }
        float brutto = tools.parseFloat(netto);
        float mw = tools.parseFloat(mwst);
        if (mw == 0) {
            return brutto;
        }
        if (brutto == 0) {
            return 0f;
        }
        // Example: 100 net at 19 gives 100 * 1.19 = 119.
        brutto = brutto * (1 + mw / 100);
        return brutto;
    }

    /**
     * Berechnet den Netto Preis aus dem Brutto Preis und der Mehrwertsteuer
     * 
     * @param brutto
     *            Brutto Betrag
     * @param mwst
     *            Mehrwersteuersatz in Prozent
     * @return Netto Betrag
     */
    public static float calcNetto(String brutto, String mwst) {
        if (brutto.length() < 1 || mwst.length() < 1) {
            return 0f;
        }
        float Brutto = parseFloat(brutto);
        float mw = parseFloat(mwst);
        // A 0% rate divides by 1 below and returns the gross amount, as calcBrutto does.
        if (Brutto == 0) {
            return 0f;
        }
        // Example: 119 gross at 19 gives 119 / 1.19 = 100.
        return Brutto / (1 + mw / 100);
    }

    /**
     * Wandelt einen Kalendereintrag in ein Datum um das im Format de ist
     * 
     * @param calend
     *            Kalender
     * @return String mit Datum im Format de
     */
    public static String calToString(Calendar calend) {
        return calend.get(Calendar.DAY_OF_MONTH) + "." //$NON-NLS-1$
                + (calend.get(Calendar.MONTH) + 1) + "." //$NON-NLS-1$
                + calend.get(Calendar.YEAR);
    }

    public static float getPosSum(sqlControl con, int renr) {
        return 0f;
    }

    /**
     * Passt die Rechnungsnummer in den String, der für eine
     * Rechnungsnummerneintragung in der Datenbank geeignet ist, dabei wird
     * vorn aufgefüllt oder abgeschnitten
     * 
     * @param nr
     *            Rechnungsnummer als String
     * @return String der für die Datenbank geeignet ist
     */
    public static String getOrderNr(String nr) {
        String ret = new String();
        if (nr == null) {
            nr = new String();
        }
        // The result is always exactly 20 characters: longer numbers keep their first 20, shorter
        // ones are padded with leading spaces, and null becomes 20 spaces.
        if (nr.length() > 20) {
            ret = nr.substring(0, 20);
        } else {
            for (ret = nr; ret.length() < 20; ret = " " + ret) {
            }
        }
        return ret;
    }

    /**
     * Nummer wird um 1 erhöht
     * 
     * @param nr
     *            Nummer als String
     * @return erhöhte nummer als String
     */
    public static String getNextAutonumNr(String nr) {
        try {
            int x = Integer.parseInt(nr);
            // Integer overflow wraps, so Integer.MAX_VALUE + 1 becomes negative.
            return "" + (x + 1);
        } catch (NumberFormatException e) {
            return "";
        }

    }

    /**
     * Gibt das Aktuelle Jahr zurück als Integer
     * 
     * @return aktuelles Jahr
     */
    public static int getAktuellesJahr() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        return cal.get(Calendar.YEAR);
    }

    /**
     * Selektiert eine Zeile , der übergebene Schlüssel muss dabei mit dem
     * Schlüssel übereinstimmen , den die Methode getKey() vom tableData für
     * diese Zeile liefert.
     * 
     * @param table
     *            Tabelle auf der gesucht wird
     * @param data
     *            tableData für die Tabelle
     * @param key
     *            Key der gesucht wird
     */
    public static void selectTableRow(JTable table, tableData data, int key) {
        table.clearSelection();
        // -1 means no key, the value getSelIdFromTable returns when nothing is selected, and
        // leaves the table without a selection.
        if (key == -1) {
            return;
        }
        for (int find = 0; find < table.getRowCount(); find++) {
            // Every row key must be a numeric string, otherwise parseInt throws; only the first
            // matching row is selected.
            int dbkey = Integer.parseInt(data.getKey(find));
            if (dbkey == key) {
                table.changeSelection(find, 0, false, false);
                break;
            }

        }
    }

    /**
     * Gibt die erste Zeile mit Text der Zurück , also falls es leerzeilen
     * gibt werden sie überlesen
     * 
     * @param totest
     *            Text in dem die Erste Zeile gesucht werden soll
     * @return Erste nicht leere Zeile, sonst ein leerer String
     */
    public static String getErsteZeileString(String totest) {
        // A line holding only spaces counts as non-empty and is returned.
        String[] zeilen = totest.split("\n");
        for (int x = 0; x < zeilen.length; x++) {
            String e = zeilen[x];
            if (e.length() > 0) {
                return e;
            }
        }
        return "";
    }

    /**
     * Diese Methode überprüft, ob der übergebene Dateiname auch eine zulässige
     * Datei ist, falls nicht wird der übergebene Dateiname durch das leere
     * Bild picLeer.gif mit <code>kitamain.basedir</code> als basis ersetzt
     * 
     * @param name
     *            Dateiname , der überprüft werden soll
     * @return Dateiname des leeren Bildes , falls der übergebene Dateiname
     *         nicht zulässig war
     */
    public static String validateFile(String name) {
        // The stored form uses '*' in place of backslashes, see replacePath, so it is turned back
        // before checking the file.
        File leftChecker = new File(name.replace('*', '\\'));
        if (!leftChecker.isFile()) {
            name = kitamain.basedir + "picLeer.gif";
            // The fallback is returned in stored form, with backslashes as '*', like the input.
            name = name.replace("\\", "*");
        }
        return name;
    }

    /**
     * Diese Methode sucht die selektierte Zeile auf der Angegebenen Tabelle und
     * gibt den Key zurück der in der Datenbank für diese Zeile vereinbart war.
     * 
     * @param tab
     *            Tabelle auf der gesucht werden soll
     * @param data
     *            tableData das für die Tabelle verwendet wird
     * @return Schlüssel aus der Datenbank
     */
    public static int getSelIdFromTable(JTable tab, tableData data) {
        int selectedrow = tab.getSelectedRow();
        if (selectedrow >= 0) {
            String key = data.getKey(selectedrow);
            // A non-numeric key yields 0 rather than -1.
            return tools.stringToInt(key);
        }
        return -1;
    }

    /**
     * Diese Methode erhöt ein übergebenes Datum um die Angebenen Tage
     * 
     * @param datum
     *            Datum , das entsprechend Erhöt wird
     * @param tage
     *            Tage der Erhöhung
     * @return Erhötes Datum
     */
    public static Date erhoeheDatum(Date datum, int tage) {
        Calendar calend = Calendar.getInstance();
        calend.setTimeInMillis(datum.getTime());
        // Day overflow rolls into later months, so 30.1 plus 5 days gives 4.2.
        calend.set(Calendar.DAY_OF_MONTH, calend.get(Calendar.DAY_OF_MONTH) + tage);
        // The passed Date object itself is modified and also returned.
        datum.setTime(calend.getTimeInMillis());
        return datum;
    }
}
