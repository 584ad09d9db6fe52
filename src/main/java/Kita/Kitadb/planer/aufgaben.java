/*
 * Edits the task list of one tour slot, which is kept as a single string with entries joined by
 * "~". The tour opens the dialog through one of the two setVisible overloads, which remember the
 * slot and split the text into list entries. OK joins the entries again and passes them to
 * tour.setDetail. When the dialog was opened for a new object, OK also calls addTourObject.
 */
package Kita.Kitadb.planer;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Die Aufgaben eines Objekts in einer Tour: eine Liste, jede Aufgabe darf mehrzeilig sein.
 * OK gibt sie, durch "~" getrennt, mit setDetail an die Tour; beim Hinzufügen nimmt die Tour
 * danach das gewählte Objekt auf.
 */
public class aufgaben extends javax.swing.JDialog {

    private final tourenDLG tour;
    private int slot;
    /**
     * Set only by the two-argument setVisible. It decides whether OK also adds the object to the
     * tour.
     */
    private boolean neu;
    private final DefaultListModel<String> dlm = new DefaultListModel<String>();

    /** Creates new form aufgaben */
    public aufgaben(tourenDLG tour) {
        // The owner window is found from the tour component. APPLICATION_MODAL blocks all other
        // windows, so setVisible(true) returns only after dispose.
        super(SwingUtilities.getWindowAncestor(tour), ModalityType.APPLICATION_MODAL);
        this.tour = tour;
        initComponents();
    }

    private void initComponents() {
        list_aufgaben = new JList<String>(dlm);
        ta_aufgabe = new JTextArea(4, 30);
        b_hinzu = new JButton("Hinzufügen");
        b_entfernen = new JButton("Entfernen");
        b_ok = new JButton("OK");
        b_abbrechen = new JButton("Abbrechen");

        setTitle("Aufgaben");
        b_hinzu.addActionListener(evt -> b_hinzuActionPerformed());
        b_entfernen.addActionListener(evt -> b_entfernenActionPerformed());
        b_ok.addActionListener(evt -> b_okActionPerformed());
        b_abbrechen.addActionListener(evt -> dispose());

        JPanel eingabe = new JPanel(new BorderLayout());
        eingabe.setBorder(javax.swing.BorderFactory.createTitledBorder("neue Aufgabe"));
        eingabe.add(new JScrollPane(ta_aufgabe), BorderLayout.CENTER);
        JPanel knoepfe = new JPanel(new GridLayout(1, 0, 4, 4));
        knoepfe.add(b_hinzu);
        knoepfe.add(b_entfernen);
        knoepfe.add(b_ok);
        knoepfe.add(b_abbrechen);
        JScrollPane liste = new JScrollPane(list_aufgaben);
        liste.setBorder(javax.swing.BorderFactory.createTitledBorder("Aufgaben"));
        getContentPane().add(liste, BorderLayout.CENTER);
        getContentPane().add(eingabe, BorderLayout.NORTH);
        getContentPane().add(knoepfe, BorderLayout.SOUTH);
        setSize(480, 360);
        setLocationRelativeTo(getOwner());
    }

    private void b_hinzuActionPerformed() {
        // Blank input is ignored, and entries are stored trimmed, so no list entry is ever empty.
        if (ta_aufgabe.getText().trim().length() == 0) {
            return;
        }
        dlm.addElement(ta_aufgabe.getText().trim());
        ta_aufgabe.setText("");
    }

    private void b_entfernenActionPerformed() {
        // getSelectedIndex is -1 with no selection, and then nothing is removed.
        int sel = list_aufgaben.getSelectedIndex();
        if (sel >= 0) {
            dlm.remove(sel);
        }
    }

    /** Ein noch nicht hinzugefügter Text im Eingabefeld zählt mit. */
    private void b_okActionPerformed() {
        // Adds text that is still in the input field, so it is not lost; blank text is skipped as
        // usual.
        b_hinzuActionPerformed();
        String text = "";
        // Entries "Tor prüfen" and "Licht" give "Tor prüfen~Licht". An empty list gives "".
        for (int i = 0; i < dlm.size(); i++) {
            text += (i > 0 ? "~" : "") + dlm.get(i);
        }
        tour.setDetail(slot, text);
        if (neu) {
            tour.addTourObject();
        }
        dispose();
    }

    /** Aufgaben für ein neues Objekt der Tour an Platz slot. */
    public void setVisible(boolean b, int slot) {
        neu = true;
        setVisible(b, "", slot);
    }

    /** Ändert die Aufgaben text des Platzes slot. */
    public void setVisible(boolean b, String text, int slot) {
        this.slot = slot;
        dlm.clear();
        // A null or empty text splits into one empty piece, which the length check drops, so the
        // list starts empty. Empty pieces as in "a~~b" are dropped the same way.
        for (String s : (text == null ? "" : text).split("~")) {
            if (s.length() > 0) {
                dlm.addElement(s);
            }
        }
        super.setVisible(b);
    }

    private JList<String> list_aufgaben;
    private JTextArea ta_aufgabe;
    private JButton b_hinzu;
    private JButton b_entfernen;
    private JButton b_ok;
    private JButton b_abbrechen;
}
