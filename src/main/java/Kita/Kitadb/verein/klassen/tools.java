package Kita.Kitadb.verein.klassen;

/** Hilfsfunktionen des Vereinsmoduls. */
public class tools {

    /** Zahl aus Text (Komma oder Punkt); Unlesbares gibt 0. */
    public static double stringToDouble(String s) {
        try {
            return Double.parseDouble(s.trim().replace(',', '.'));
        } catch (Exception e) {
            return 0;
        }
    }
}
