package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.global.gt;

/** Hilfsfunktionen des Adressmoduls. */
public class staticFkt {

    /** Zahl aus Text (Komma oder Punkt); Unlesbares gibt 0. */
    public static float stringToFloat(String s) {
        // Only forwards to gt.stringToFloat, so both give the same result for the same text.
        return gt.stringToFloat(s);
    }
}
