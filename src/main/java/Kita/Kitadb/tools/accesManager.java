/*
 * Reads a user's rights once, at construction, into a map from group to three flags. Index 0 is
 * read, 1 is write and 2 is delete, and each darf method asks recht for its index.
 */
package Kita.Kitadb.tools;

import Kita.Kitadb.dbacces.sqlControl;

import java.util.HashMap;

/**
 * Die Rechte eines Benutzers je Dialoggruppe (getGroup()) aus usr_rechte: lesen, schreiben, löschen.
 * Ohne Benutzerkonten (userId 0) gelten alle Rechte.
 */
public class accesManager {

    private final boolean alleRechte;
    private final HashMap<String, boolean[]> rechte = new HashMap<String, boolean[]>();

    public accesManager(sqlControl dbcon, int userId) {
        alleRechte = userId == 0;
        if (!alleRechte) {
            // One row per group is expected. If a group appears twice, the later row replaces the
            // earlier one in the map.
            dbcon.execSQL("SELECT gruppe, lesen, schreiben, loeschen FROM usr_rechte WHERE userid=?", userId);
            while (dbcon.cursorNext()) {
                rechte.put(dbcon.getResult("gruppe"), new boolean[]{dbcon.getResultBoolean("lesen"),
                    dbcon.getResultBoolean("schreiben"), dbcon.getResultBoolean("loeschen")});
            }
        }
    }

    private boolean recht(String gruppe, int art) {
        boolean[] r = rechte.get(gruppe);
        // A group without a row in usr_rechte denies every right, unless userId 0 granted all of
        // them.
        return alleRechte || (r != null && r[art]);
    }

    public boolean darfLesen(String gruppe) {
        return recht(gruppe, 0);
    }

    public boolean darfSchreiben(String gruppe) {
        return recht(gruppe, 1);
    }

    public boolean darfLoeschen(String gruppe) {
        return recht(gruppe, 2);
    }
}
