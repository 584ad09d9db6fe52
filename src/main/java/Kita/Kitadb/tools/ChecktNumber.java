package Kita.Kitadb.tools;

/** Liest Zahlen nachsichtig: Komma oder Punkt, Unlesbares zählt als 0. */
public class ChecktNumber {

    public static int isInt(String text) {
        return Kita.Kitadb.dialoge.Hunde.tools.stringToInt(text);
    }

    public static double isDouble(String text) {
        try {
            // "1,5" and "1.5" both give 1.5. Null or unreadable text gives 0. "1.000,5" becomes
            // "1.000.5" and also gives 0.
            return Double.parseDouble(text.trim().replace(',', '.'));
        } catch (Exception e) {
            return 0;
        }
    }
}
