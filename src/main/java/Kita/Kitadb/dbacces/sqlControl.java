/*
 * Wraps one JDBC connection together with the last statement and its open result set, which
 * callers read row by row through cursorNext and the getResult methods. Every execSQL variant
 * first closes the previous statement, so only one result is open at a time. A caller must
 * therefore finish reading before the next query on the same object. Statements without a result
 * leave result null, and so do failed ones, which are only printed to stderr; the getters then
 * return "", 0 or false instead of throwing. startConnection must succeed before any execSQL.
 */
package Kita.Kitadb.dbacces;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * JDBC-Verbindung mit einer aktuellen Abfrage und einem offenen Ergebnis.
 * Nach einer fehlgeschlagenen Abfrage ist getResultSet() null.
 */
public class sqlControl {

    private String driver;
    private String dbName;
    private String url;
    private String user;
    private String passwort;
    private Connection connection;
    private Statement statement;
    private ResultSet result;
    private String query = "";

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public void setDBName(String name) {
        dbName = name;
    }

    public void setURL(String url) {
        this.url = url;
    }

    public void setLogin(String user, String passwort) {
        this.user = user;
        this.passwort = passwort;
    }

    public boolean startConnection() {
        try {
            Class.forName(driver);
            // The URL is url, a slash, the database name, then fixed parameters for Unicode text
            // in UTF-8 with SSL off. url must therefore end just before the database name.
            connection = DriverManager.getConnection(url + "/" + dbName
                    + "?useUnicode=true&characterEncoding=UTF-8&useSSL=false", user, passwort);
            return true;
        } catch (Exception e) {
            System.err.println("Verbindung fehlgeschlagen: " + e.getMessage());
            return false;
        }
    }

    public void closeConnection() {
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (SQLException e) {
            System.err.println(e.getMessage());
        }
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public void execSQL(sqlConstructor sql) {
        setQuery(sql.getQuery());
        execSQL();
    }

    public void execSQL() {
        schliesseErgebnis();
        try {
            statement = connection.createStatement();
            // execute returns true only for statements with a result set. For INSERT, UPDATE and
            // DELETE, result stays null and cursorNext gives false.
            if (statement.execute(query)) {
                result = statement.getResultSet();
            }
        } catch (SQLException e) {
            System.err.println("SQL-Fehler: " + e.getMessage() + "\n" + query);
        }
    }

    /**
     * Führt eine Anweisung aus, deren Werte als Parameter für die ? übergeben werden; false bei einem
     * Fehler.
     */
    public boolean execSQL(String query, Object... werte) {
        // Closing the old statement also closes its result set, so any rows a caller was still
        // reading from the previous query are gone here.
        schliesseErgebnis();
        this.query = query;
        try {
            PreparedStatement ps = connection.prepareStatement(query);
            for (int i = 0; i < werte.length; i++) {
                // JDBC parameters count from 1, so werte[0] binds the first ?. The number of
                // values must match the ? count, and a mismatch ends in the SQLException branch.
                ps.setObject(i + 1, werte[i]);
            }
            statement = ps;
            if (ps.execute()) {
                result = ps.getResultSet();
            }
            // true only means the statement ran; it says nothing about how many rows changed.
            return true;
        } catch (SQLException e) {
            System.err.println("SQL-Fehler: " + e.getMessage() + "\n" + query);
            return false;
        }
    }

    private void schliesseErgebnis() {
        // result is dropped first, so the old rows cannot be read anymore even when closing fails.
        result = null;
        try {
            if (statement != null) {
                statement.close();
            }
        } catch (SQLException e) {
        }
        statement = null;
    }

    public ResultSet getResultSet() {
        return result;
    }

    public boolean cursorNext() {
        try {
            // Gives false both at the end of the rows and when there is no result, so a loop over
            // an update or a failed query simply does not run.
            return result != null && result.next();
        } catch (SQLException e) {
            return false;
        }
    }

    /** Wert der Spalte als Text, "" bei NULL oder unbekannter Spalte. */
    public String getResult(String spalte) {
        try {
            String s = result.getString(spalte);
            // SQL NULL becomes "", so readers cannot tell NULL from an empty string. An unknown
            // column or a missing result also gives "" and prints a line on stderr.
            return s == null ? "" : s;
        } catch (Exception e) {
            System.err.println("Spalte " + spalte + ": " + e.getMessage());
            return "";
        }
    }

    public String getResult(int spalte) {
        try {
            String s = result.getString(spalte);
            return s == null ? "" : s;
        } catch (Exception e) {
            return "";
        }
    }

    public int getResultInt(String spalte) {
        try {
            // getInt gives 0 for SQL NULL, and the catch gives 0 for a missing column or result,
            // so a 0 here cannot tell these cases apart.
            return result.getInt(spalte);
        } catch (Exception e) {
            return 0;
        }
    }

    public boolean getResultBoolean(String spalte) {
        try {
            return result.getBoolean(spalte);
        } catch (Exception e) {
            return false;
        }
    }

    public int getColumCount() {
        try {
            // Returns 0 when there is no result, so a loop over the columns runs no times.
            return result.getMetaData().getColumnCount();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Der zuletzt erzeugte Schlüssel (AUTO_INCREMENT) dieser Verbindung. */
    public int getLastId() {
        // MySQL keeps LAST_INSERT_ID per connection, so this must run on this object right after
        // the INSERT; another insert in between changes it. Returns 0 when the query yields no
        // row.
        setQuery("SELECT LAST_INSERT_ID() AS id");
        execSQL();
        return cursorNext() ? getResultInt("id") : 0;
    }
}
