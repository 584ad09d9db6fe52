package Kita.Kitadb.verein.klassen;

import Kita.Kitadb.tools.ChecktNumber;

/** Hilfsfunktionen des Vereinsmoduls. */
public class tools {

    /** Zahl aus Text (Komma oder Punkt); Unlesbares gibt 0. */
    public static double stringToDouble(String s) {
        // Parsing is left entirely to ChecktNumber.isDouble.
        return ChecktNumber.isDouble(s);
    }
}
