/*
 * Maps display names to column names and fills a combo box with the display names in insertion
 * order. It then appends search terms to a condition text, which getWhere turns into a WHERE
 * clause. Callers start with newWhere, join terms through addVerknuepfung, for example with "AND",
 * and add LIKE or SOUNDEX terms.
 */
package Kita.Kitadb.tools;

import Kita.Kitadb.dbacces.sqlConstructor;

import java.util.LinkedHashMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Baut die WHERE-Bedingung der Suche: "Enthält" (LIKE) oder "Unscharf" (SOUNDEX) über die
 * Spalte, die zum gewählten Anzeigenamen eingetragen ist.
 */
public class searchConstructor {

    private final LinkedHashMap<String, String> spalten = new LinkedHashMap<String, String>();
    private String bedingung;

    public searchConstructor(String bedingung) {
        this.bedingung = bedingung;
    }

    public void addToColTrans(String spalte, String anzeige) {
        // Keyed by display name, so a repeated display name keeps its first position but takes the
        // latest column.
        spalten.put(anzeige, spalte);
    }

    public void writeToCombo(JComboBox combo) {
        // The cast requires the combo box to use a DefaultComboBoxModel. Entries are appended, not
        // replaced.
        DefaultComboBoxModel model = (DefaultComboBoxModel) combo.getModel();
        for (String anzeige : spalten.keySet()) {
            model.addElement(anzeige);
        }
    }

    public void newWhere(String bedingung) {
        this.bedingung = bedingung;
    }

    public void addVerknuepfung(String text) {
        bedingung += " " + text;
    }

    public void addLike(String anzeige, String text) {
        // The search text is wrapped in % on both sides and passed through dbString. An unmapped
        // display name is used as the column itself.
        bedingung += " " + spalte(anzeige) + " LIKE " + literal("%" + text + "%");
    }

    public void addSoundex(String anzeige, String text) {
        bedingung += " SOUNDEX(" + spalte(anzeige) + ")=SOUNDEX(" + literal(text) + ")";
    }

    public String getWhere() {
        String b = bedingung.trim();
        // An empty condition, or one starting with ORDER BY, gets no WHERE keyword, so "order by
        // name" yields " order by name".
        if (b.length() == 0 || b.toLowerCase().startsWith("order by")) {
            return " " + b;
        }
        return " WHERE " + b;
    }

    private String spalte(String anzeige) {
        String s = spalten.get(anzeige);
        return s == null ? anzeige : s;
    }

    private static String literal(String text) {
        return new sqlConstructor().dbString(text);
    }
}
