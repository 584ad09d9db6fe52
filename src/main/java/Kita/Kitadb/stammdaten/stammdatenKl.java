/*
 * Loads the company data once, in the constructor, from the row of s_stammdaten with the lowest
 * id, and builds address texts from it for printed documents. If the table has no row, every field
 * keeps its empty default and id stays 0.
 */
package Kita.Kitadb.stammdaten;

import Kita.Kitadb.dbacces.sqlControl;

/** Die Firmendaten (erste Zeile von s_stammdaten). logo ist ein Pfad mit "*" als Trennzeichen. */
public class stammdatenKl {
    public int id;
    public String name = "";
    public String strasse = "";
    public String plz = "";
    public String ort = "";
    public String telefon = "";
    public String fax = "";
    public String mail = "";
    public String logo = "";
    public String finanzamt = "";

    public stammdatenKl(sqlControl dbcon) {
        dbcon.setQuery("SELECT * FROM s_stammdaten ORDER BY id LIMIT 1");
        dbcon.execSQL();
        if (dbcon.cursorNext()) {
            id = dbcon.getResultInt("id");
            name = dbcon.getResult("name");
            strasse = dbcon.getResult("strasse");
            plz = dbcon.getResult("plz");
            ort = dbcon.getResult("ort");
            telefon = dbcon.getResult("telefon");
            fax = dbcon.getResult("fax");
            mail = dbcon.getResult("mail");
            logo = dbcon.getResult("logo");
            finanzamt = dbcon.getResult("finanzamt");
        }
    }

    /** Name, Straße, PLZ Ort und die belegten Kontaktdaten, je eine Zeile. */
    public String getAnschrift() {
        // Name, street and postcode with town always make the first three lines, even when empty.
        String s = name + "\n" + strasse + "\n" + plz + " " + ort;
        // A contact line is added only for a non-empty value, so an empty fax gives no "Fax:" line
        // at all.
        if (telefon.length() > 0) {
            s += "\nTel.: " + telefon;
        }
        if (fax.length() > 0) {
            s += "\nFax: " + fax;
        }
        if (mail.length() > 0) {
            s += "\nE-Mail: " + mail;
        }
        return s;
    }

    /** Die Absenderzeile über der Empfängeranschrift. */
    public String getAbsenderEinzeilig() {
        return name + " - " + strasse + " - " + plz + " " + ort;
    }
}
