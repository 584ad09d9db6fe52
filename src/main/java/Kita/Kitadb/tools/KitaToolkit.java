package Kita.Kitadb.tools;

/** Hilfsfunktionen für Beträge. */
public class KitaToolkit {

    /** Betrag aus Text (Komma oder Punkt), auf zwei Nachkommastellen gerundet; Unlesbares gibt 0. */
    public static double strToDouble2(String text) {
        // Example: "1,236" gives 123.6, which rounds to 124, giving 1.24.
        return Math.round(ChecktNumber.isDouble(text) * 100) / 100.0;
    }
}
