/*
 * Holds one document header read by getFromDb. The strings start as "", and betragBrutto,
 * betragNetto and steuernr are filled only from a_rechnung.
 */
package Kita.Kitadb.adress.klassen;

import java.sql.Date;

/** Eine Rechnung, ein Lieferschein oder eine Bestellung des alten Rechnungsmoduls. */
public class rechnungKl {

    public int id;
    public String anrede = "";
    public String empfaenger = "";
    public Date datum;
    public float betragBrutto;
    public float betragNetto;
    public String bearbeiter = "";
    public String text = "";
    public String text2 = "";
    public String kundennr = "";
    public String rechnungsnr = "";
    public String steuernr = "";
    /**
     * Read with getResultInt, so a NULL status arrives as 0.
     */
    public int status;
}
