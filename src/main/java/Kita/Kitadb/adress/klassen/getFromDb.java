/*
 * Reads single rows by id into adressKl, rechnungKl and positionKl objects. The rows come from the
 * address table and from the three document and three position tables of the old invoice module.
 * The public methods only name the table. getBeleg and getPosition do the reading and switch on
 * the table name for the columns that only a_rechnung or a_positionen carry. Each method runs one
 * statement on the given sqlControl, reads only the first row, and returns null when there is
 * none. Text columns come through sqlControl.getResult, which gives "" for NULL, so the string
 * fields are never null.
 */
package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;

/** Liest Datensätze des Adress- und alten Rechnungsmoduls. */
public class getFromDb {

    /** Rechnung aus a_rechnung; null, wenn es sie nicht gibt. */
    public rechnungKl getRechnungById(sqlControl dbcon, int id) {
        return getBeleg(dbcon, "a_rechnung", id);
    }

    /** Lieferschein aus a_lieferschein; null, wenn es ihn nicht gibt. */
    public rechnungKl getLieferscheinById(sqlControl dbcon, int id) {
        return getBeleg(dbcon, "a_lieferschein", id);
    }

    /** Bestellung aus a_bestellung; null, wenn es sie nicht gibt. */
    public rechnungKl getBestellungById(sqlControl dbcon, int id) {
        return getBeleg(dbcon, "a_bestellung", id);
    }

    /**
     * The three position tables share getPosition, and only a_positionen fills the price fields.
     */
    public positionKl getPositionById(sqlControl dbcon, int id) {
        return getPosition(dbcon, "a_positionen", id);
    }

    public positionKl getLieferscheinPositionById(sqlControl dbcon, int id) {
        return getPosition(dbcon, "a_lieferpos", id);
    }

    public positionKl getBestellPositionById(sqlControl dbcon, int id) {
        return getPosition(dbcon, "a_bestellpos", id);
    }

    /** Adresse aus a_adressen; null, wenn es sie nicht gibt. */
    public adressKl getAdresseById(sqlControl dbcon, int id) {
        dbcon.execSQL("SELECT * FROM a_adressen WHERE id=?", id);
        // No matching row means the cursor has nothing to move to, and null is returned without
        // touching any field.
        if (!dbcon.cursorNext()) {
            return null;
        }
        adressKl a = new adressKl();
        a.id = id;
        a.name = dbcon.getResult("name");
        a.strasse = dbcon.getResult("strasse");
        a.plz = dbcon.getResult("plz");
        a.ort = dbcon.getResult("ort");
        return a;
    }

    private rechnungKl getBeleg(sqlControl dbcon, String tabelle, int id) {
        // A table name cannot be bound as a ? parameter, so the name is concatenated and only the
        // id is bound.
        dbcon.execSQL("SELECT * FROM " + tabelle + " WHERE id=?", id);
        if (!dbcon.cursorNext()) {
            return null;
        }
        rechnungKl r = new rechnungKl();
        r.id = id;
        r.anrede = dbcon.getResult("anrede");
        r.empfaenger = dbcon.getResult("empfaenger");
        r.datum = gt.getDate(dbcon.getResult("datum"));
        r.bearbeiter = dbcon.getResult("bearbeiter");
        r.text = dbcon.getResult("text");
        r.text2 = dbcon.getResult("text2");
        r.kundennr = dbcon.getResult("kundennr");
        r.rechnungsnr = dbcon.getResult("rechnungsnr");
        r.status = dbcon.getResultInt("status");
        // Only invoices carry amounts and a tax number. For delivery notes and orders these keep
        // their defaults of 0 and "".
        if (tabelle.equals("a_rechnung")) {
            r.betragBrutto = gt.stringToFloat(dbcon.getResult("betragBrutto"));
            r.betragNetto = gt.stringToFloat(dbcon.getResult("betragNetto"));
            r.steuernr = dbcon.getResult("steuernr");
        }
        return r;
    }

    private positionKl getPosition(sqlControl dbcon, String tabelle, int id) {
        dbcon.execSQL("SELECT * FROM " + tabelle + " WHERE id=?", id);
        if (!dbcon.cursorNext()) {
            return null;
        }
        // positionKl has no id field, so the id used for the lookup is not kept on the result.
        positionKl p = new positionKl();
        p.pos = dbcon.getResult("pos");
        p.artikelnr = dbcon.getResult("artikelnr");
        p.artikel = dbcon.getResult("artikel");
        p.menge = gt.stringToFloat(dbcon.getResult("menge"));
        p.einheit = dbcon.getResult("einheit");
        // Delivery and order positions have no price columns, so those fields stay 0.
        if (tabelle.equals("a_positionen")) {
            p.einzelpreis = gt.stringToFloat(dbcon.getResult("einzelpreis"));
            p.einzelpreisN = gt.stringToFloat(dbcon.getResult("einzelpreisN"));
            p.gesamtpreis = gt.stringToFloat(dbcon.getResult("gesamtpreis"));
            p.gesamtpreisN = gt.stringToFloat(dbcon.getResult("gesamtpreisN"));
            p.mwstProzent = gt.stringToFloat(dbcon.getResult("mwstProzent"));
        }
        return p;
    }
}
