/*
 * Edits a two-column lookup table whose name is given at construction. The constructor learns the
 * key and value column names from an empty query. laden fills two parallel lists, ordered by the
 * value column, so that list index i belongs to keys.get(i). Add, rename and delete each write
 * through those column names, then reload the list and ask the workSpaceControler to refresh all
 * dialogs.
 */
package Kita.Kitadb.dialoge;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.workSpaceControler;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Editor einer Werteliste: die Tabelle hat als erste Spalte den Schlüssel, als zweite den Eintrag.
 * Nach jeder Änderung laden alle Dialoge neu, damit ihre Auswahllisten sie zeigen.
 */
public class listenEditor extends javax.swing.JInternalFrame {

    private final workSpaceControler manager;
    private final sqlControl dbcon;
    private final String tabelle;
    private String schluessel;
    private String spalte;
    private final ArrayList<String> keys = new ArrayList<String>();
    private final DefaultListModel<String> eintraege = new DefaultListModel<String>();
    public final JList<String> L_eintraege = new JList<String>(eintraege);
    public final JTextField E_eintrag = new JTextField();

    public listenEditor(workSpaceControler manager, sqlControl dbcon, String tabelle, String titel) {
        super(titel, true, true, true, true);
        this.manager = manager;
        this.dbcon = dbcon;
        this.tabelle = tabelle;
        // LIMIT 0 returns no rows but still yields result metadata, from which the first two
        // column names are read. If that fails, the error is only printed.
        dbcon.setQuery("SELECT * FROM " + tabelle + " LIMIT 0");
        dbcon.execSQL();
        try {
            schluessel = dbcon.getResultSet().getMetaData().getColumnName(1);
            spalte = dbcon.getResultSet().getMetaData().getColumnName(2);
        } catch (Exception e) {
            System.err.println("Werteliste " + tabelle + ": " + e);
        }
        // Copying the chosen entry into the text field lets the user edit it and then press
        // Umbenennen.
        L_eintraege.addListSelectionListener(e -> {
            if (L_eintraege.getSelectedValue() != null) {
                E_eintrag.setText(L_eintraege.getSelectedValue());
            }
        });
        JPanel knoepfe = new JPanel(new GridLayout(0, 1, 4, 4));
        knoepfe.add(knopf("Hinzufügen", e -> hinzufuegen()));
        knoepfe.add(knopf("Umbenennen", e -> umbenennen()));
        knoepfe.add(knopf("Löschen", e -> loeschen()));
        knoepfe.add(knopf("Schließen", e -> dispose()));
        JPanel rechts = new JPanel(new BorderLayout());
        rechts.add(knoepfe, BorderLayout.NORTH);
        getContentPane().add(E_eintrag, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(L_eintraege), BorderLayout.CENTER);
        getContentPane().add(rechts, BorderLayout.EAST);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        laden();
        setSize(360, 300);
    }

    private static JButton knopf(String text, java.awt.event.ActionListener aktion) {
        JButton b = new JButton(text);
        b.addActionListener(aktion);
        return b;
    }

    /**
     * Both lists are cleared and refilled in the same order, which keeps keys in step with the
     * visible entries. ORDER BY 2 sorts by the value column.
     */
    private void laden() {
        keys.clear();
        eintraege.clear();
        dbcon.setQuery("SELECT * FROM " + tabelle + " ORDER BY 2");
        dbcon.execSQL();
        while (dbcon.cursorNext()) {
            keys.add(dbcon.getResult(1));
            eintraege.addElement(dbcon.getResult(2));
        }
    }

    /**
     * The own list is reloaded first, then every dialog is told to update so its choice lists show
     * the change.
     */
    private void geaendert() {
        laden();
        manager.updateAll();
    }

    public void hinzufuegen() {
        // Empty or all-blank input is refused; a stored entry is always trimmed.
        if (E_eintrag.getText().trim().length() == 0) {
            JOptionPane.showMessageDialog(this, "Geben Sie einen Eintrag ein.");
            return;
        }
        // Only the value column is written, so the key column must be filled by the database
        // itself.
        dbcon.execSQL("INSERT INTO " + tabelle + " (" + spalte + ") VALUES (?)", E_eintrag.getText().trim());
        geaendert();
    }

    public void umbenennen() {
        int i = L_eintraege.getSelectedIndex();
        if (i < 0) {
            JOptionPane.showMessageDialog(this, "Wählen Sie einen Eintrag aus.");
            return;
        }
        // Changes the row whose key sits at the selected list index to the trimmed text in the
        // field.
        dbcon.execSQL("UPDATE " + tabelle + " SET " + spalte + "=? WHERE " + schluessel + "=?",
                E_eintrag.getText().trim(), keys.get(i));
        geaendert();
    }

    public void loeschen() {
        int i = L_eintraege.getSelectedIndex();
        if (i < 0) {
            JOptionPane.showMessageDialog(this, "Wählen Sie einen Eintrag aus.");
            return;
        }
        // Deletes by the key at the selected index, then reloads, which clears the selection.
        dbcon.execSQL("DELETE FROM " + tabelle + " WHERE " + schluessel + "=?", keys.get(i));
        geaendert();
    }
}
