/*
 * Holds one line item as read by getFromDb. The five price fields are filled only from
 * a_positionen and stay 0 for delivery and order positions.
 */
package Kita.Kitadb.adress.klassen;

/** Eine Position des alten Rechnungsmoduls. */
public class positionKl {

    public String pos = "";
    public String artikelnr = "";
    public String artikel = "";
    public float menge;
    public String einheit = "";
    public float einzelpreis;
    public float einzelpreisN;
    public float gesamtpreis;
    public float gesamtpreisN;
    public float mwstProzent;
}
