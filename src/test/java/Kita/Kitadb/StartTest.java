/*
 * Checks the start done by TestDb.get: the update table must hold ids 1 to 4 and the columns added
 * to global_config and a_mitarbeiter must be queryable. Running tableUpdateKl.update a second time
 * must leave the list of applied updates unchanged.
 */
package Kita.Kitadb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.tableUpdateKl;

import org.junit.Test;

/** Der Start über DBConnector.connect gegen den Ersatzserver, mit den Tabellen-Updates. */
public class StartTest {

    private static String updates(sqlControl dbc) {
        // GROUP_CONCAT in id order gives one string such as "1,2,3,4".
        dbc.setQuery("SELECT GROUP_CONCAT(id ORDER BY id) AS ids FROM global_update");
        dbc.execSQL();
        dbc.cursorNext();
        return dbc.getResult("ids");
    }

    @Test
    public void verbindetUndFuehrtUpdatesEinmalAus() throws Exception {
        sqlControl dbc = TestDb.get();
        assertEquals("1,2,3,4", updates(dbc));
        dbc.setQuery("SELECT email_smtpserver, email_smtpport, email_smtpauth FROM global_config");
        dbc.execSQL();
        assertTrue(dbc.cursorNext());
        dbc.setQuery("SELECT bic, iban FROM a_mitarbeiter");
        dbc.execSQL();
        // Only checks that the select on the new columns produced a result set.
        assertTrue(dbc.getResultSet() != null);

        tableUpdateKl.update(dbc);
        assertEquals("1,2,3,4", updates(dbc));
    }
}
