package Kita.Kitadb.global;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.Hunde.tools;

import java.awt.Component;
import java.sql.Date;
import java.util.LinkedList;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

/** Allgemeine Hilfsfunktionen. */
public class gt {

    /** Zahl aus Text (Komma oder Punkt); Unlesbares gibt 0. */
    public static float stringToFloat(String s) {
        return tools.parseFloat(s);
    }

    /** Ganze Zahl aus Text; Unlesbares gibt -1. */
    public static int stringToInt(String s) {
        try {
            // Null input also gives -1, so a real -1 cannot be told from unreadable text.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    /** Datum aus "yyyy-m-d"; Unlesbares gibt null. */
    public static Date getDate(String s) {
        try {
            // Anything after the first space, such as a time, is dropped. Date.valueOf needs
            // yyyy-m-d.
            return Date.valueOf(s.trim().split(" ")[0]);
        } catch (Exception e) {
            return null;
        }
    }

    /** Datum aus dem Text "d.m.yyyy" des Feldes; leer oder unlesbar gibt null. */
    public static Date getDatumFromTextfield(JTextField feld) {
        return tools.parseDate(feld.getText().trim());
    }

    /** "d.m.yyyy" */
    public static String sqldateToString(Date d) {
        return tools.sqldateToString(d);
    }

    public static String getErsteZeileString(String s) {
        return tools.getErsteZeileString(s);
    }

    public static String getRestZeilenString(String s) {
        // Null gives "", just as text without a second line does.
        if (s == null) {
            return "";
        }
        int i = s.indexOf('\n');
        // Only '\n' separates lines. The rest keeps its further line breaks.
        return i < 0 ? "" : s.substring(i + 1);
    }

    /** Die ids der Zeilen von tabelle, die where erfüllen (where darf leer sein). */
    public static LinkedList getIdListFromDb(sqlControl dbcon, String tabelle, String where) {
        LinkedList liste = new LinkedList();
        // where is inserted as SQL text and must start with WHERE or be empty, e.g. "WHERE
        // hund=3".
        dbcon.setQuery("SELECT id FROM " + tabelle + " " + where);
        dbcon.execSQL();
        while (dbcon.cursorNext()) {
            // The list holds Integer ids in result order.
            liste.add(dbcon.getResultInt("id"));
        }
        return liste;
    }

    public static void messageError(Component parent, String text) {
        JOptionPane.showMessageDialog(parent, text, "Fehler", JOptionPane.ERROR_MESSAGE);
    }
}
