package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlControl;

/** Eine Adresse des Adressregisters (Tabelle a_adressen). */
public class adressKl {
    public int id;
    public String name;
    public String strasse;
    public String plz;
    public String ort;

    /** Die Anschrift in drei Zeilen: Name, Straße, PLZ Ort. */
    public String getAnschrift(sqlControl dbcon) {
        // Example: plz "12345" and ort "Berlin" give the third line "12345 Berlin". A null field
        // prints as "null".
        return name + "\n" + strasse + "\n" + plz + " " + ort;
    }
}
