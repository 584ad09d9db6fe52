package Kita.Kitadb.dbacces;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Schreibt das Ergebnis einer Abfrage in eine Datei: eine Zeile je Datensatz, die Spalten in der
 * Reihenfolge der Abfrage durch ";" getrennt (das Format, das der Datenimport liest).
 */
public class dbdisk_writer {

    private sqlControl connection;

    public dbdisk_writer(sqlControl dbcon) {
        connection = dbcon;
    }

    /** Ohne gewählte Datei (Auswahl abgebrochen) wird nichts geschrieben. */
    public void write_toDisk(sqlConstructor sql, File datei) {
        if (datei == null) {
            return;
        }
        // The query runs before the file is opened, so a failed query still leaves an empty file.
        connection.execSQL(sql);
        // An existing file is overwritten. try-with-resources closes it even when writing fails.
        try (PrintWriter out = new PrintWriter(datei)) {
            while (connection.cursorNext()) {
                StringBuilder zeile = new StringBuilder();
                // JDBC columns count from 1. Example: the values a, b, c give the line "a;b;c",
                // and a NULL gives an empty field.
                for (int i = 1; i <= connection.getColumCount(); i++) {
                    zeile.append(i > 1 ? ";" : "").append(connection.getResult(i));
                }
                out.println(zeile);
            }
        } catch (IOException e) {
            System.err.println("Fehler beim Schreiben: " + e.getMessage());
        }
    }
}
