package Kita.Kitadb;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/** Merkt sich das Verzeichnis der Look-and-Feel-Pakete und den Namen des aktuellen Pakets. */
public class lfManager {

    /**
     * Stays empty until setLFPath is called.
     */
    private static String lfPath = "";
    private static String aktuellLF = "";

    /** Liest den Namen des aktuellen Pakets aus der ersten Zeile der Datei. */
    public static void loadaktuellLF(String datei) {
        // An empty file gives "". On a read error aktuellLF keeps its previous value.
        try (BufferedReader in = new BufferedReader(new FileReader(datei))) {
            String zeile = in.readLine();
            aktuellLF = zeile == null ? "" : zeile.trim();
        } catch (IOException e) {
            System.err.println("Look and Feel nicht gefunden: " + datei);
        }
    }

    public static void setLFPath(String pfad) {
        lfPath = pfad;
    }

    public static String getLFPath() {
        return lfPath;
    }

    public static String getaktuellLF() {
        return aktuellLF;
    }
}
