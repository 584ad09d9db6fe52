/*
 * Starts the database once per JVM on first call and returns the same connection afterwards. It
 * empties target/testbase, links the mysql stubs into it, writes start.ini with the data
 * directory, sets kitamain.basedir, connects, stores the connection in kitamain's private static
 * dbc through reflection, and runs the table updates. The method is synchronized, so concurrent
 * first calls create only one connection.
 */
package Kita.Kitadb;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.splashDLG;
import Kita.Kitadb.global.tableUpdateKl;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.nio.file.Files;

/**
 * Startet für alle Tests einer Testlauf-JVM einmal den Datenbankserver, so wie kitamain.main es tut:
 * DBConnector.connect auf einem frischen Datenverzeichnis (target/testbase/data), kitamain.getDbCon(),
 * dann die Tabellen-Updates.
 */
public class TestDb {

    private static sqlControl dbc;

    public static synchronized sqlControl get() throws Exception {
        if (dbc == null) {
            File base = new File("target/testbase").getAbsoluteFile();
            // Clears the previous run first; createSymbolicLink below fails if the link already
            // exists.
            loesche(base);
            base.mkdirs();
            Files.createSymbolicLink(new File(base, "mysql").toPath(), new File("stubs/mysql").getAbsoluteFile().toPath());
            try (FileWriter ini = new FileWriter(new File(base, "start.ini"))) {
                ini.write("datadir=" + new File(base, "data") + "\n");
            }
            kitamain.basedir = base + File.separator;
            dbc = DBConnector.connect(kitamain.basedir, new splashDLG());
            Field f = kitamain.class.getDeclaredField("dbc");
            f.setAccessible(true);
            // The static field is set with a null target object.
            f.set(null, dbc);
            tableUpdateKl.update(dbc);
        }
        return dbc;
    }

    private static void loesche(File f) {
        File[] kinder = f.listFiles();
        // Symbolic links are not followed, so the linked stub directory keeps its files and only
        // the link itself is deleted.
        if (kinder != null && !Files.isSymbolicLink(f.toPath())) {
            for (File k : kinder) {
                loesche(k);
            }
        }
        f.delete();
    }
}
