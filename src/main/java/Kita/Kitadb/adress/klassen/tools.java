package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.global.gt;

/** Hilfsfunktionen des Adressmoduls. */
public class tools {

    /** Ganze Zahl aus Text; Unlesbares gibt -1. */
    public static int stringToInt(String s) {
        // Only forwards to gt.stringToInt, so both give the same result for the same text.
        return gt.stringToInt(s);
    }
}
