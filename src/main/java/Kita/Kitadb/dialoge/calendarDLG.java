/*
 * Modal month calendar. monat holds the first day of the displayed month; the arrow buttons move
 * it by whole months, and zeigeMonat rebuilds the heading and the grid of day buttons each time.
 * Clicking a day stores day, month and year in selected and disposes the dialog, after which the
 * caller reads the result through getSelectedDatum.
 */
package Kita.Kitadb.dialoge;

import Kita.Kitadb.tools.Datum;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Modaler Monatskalender. Ein Klick auf einen Tag wählt ihn und schließt den Dialog;
 * ohne Wahl bleibt der heutige Tag gewählt.
 */
public class calendarDLG extends javax.swing.JDialog {

    private static final String[] MONATE = {"Januar", "Februar", "März", "April", "Mai", "Juni", "Juli",
        "August", "September", "Oktober", "November", "Dezember"};
    private final Datum selected = new Datum();
    private final Calendar monat = Calendar.getInstance();
    private final JLabel L_monat = new JLabel("", SwingConstants.CENTER);
    private final JPanel P_tage = new JPanel(new GridLayout(0, 7));

    public calendarDLG(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Kalender");
        // Pinned to day 1 so that DAY_OF_WEEK in zeigeMonat gives the weekday of the month's first
        // day.
        monat.set(Calendar.DAY_OF_MONTH, 1);
        JButton B_zurueck = new JButton("<");
        JButton B_vor = new JButton(">");
        B_zurueck.addActionListener(e -> blaettern(-1));
        B_vor.addActionListener(e -> blaettern(1));
        JPanel kopf = new JPanel(new BorderLayout());
        kopf.add(B_zurueck, BorderLayout.WEST);
        kopf.add(L_monat, BorderLayout.CENTER);
        kopf.add(B_vor, BorderLayout.EAST);
        getContentPane().add(kopf, BorderLayout.NORTH);
        getContentPane().add(P_tage, BorderLayout.CENTER);
        zeigeMonat();
        setSize(330, 250);
    }

    private void blaettern(int monate) {
        monat.add(Calendar.MONTH, monate);
        zeigeMonat();
    }

    private void zeigeMonat() {
        L_monat.setText(MONATE[monat.get(Calendar.MONTH)] + " " + monat.get(Calendar.YEAR));
        P_tage.removeAll();
        for (String t : new String[]{"Mo", "Di", "Mi", "Do", "Fr", "Sa", "So"}) {
            P_tage.add(new JLabel(t, SwingConstants.CENTER));
        }
        // Calendar numbers Sunday 1 to Saturday 7, while the grid starts on Monday. The formula
        // gives the number of blank cells before day 1: Monday (2) gives 0, Wednesday (4) gives 2,
        // Sunday (1) gives 6.
        int leer = (monat.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        for (int i = 0; i < leer; i++) {
            P_tage.add(new JLabel());
        }
        // getActualMaximum yields 28 to 31, counting leap years, so February shows 29 buttons in a
        // leap year.
        for (int tag = 1; tag <= monat.getActualMaximum(Calendar.DAY_OF_MONTH); tag++) {
            // The lambda needs an effectively final copy of the loop counter.
            final int t = tag;
            JButton b = new JButton("" + tag);
            b.setMargin(new java.awt.Insets(0, 0, 0, 0));
            b.addActionListener(e -> waehle(t));
            P_tage.add(b);
        }
        P_tage.revalidate();
        P_tage.repaint();
    }

    /** Wählt den Tag des angezeigten Monats und schließt den Kalender. */
    public void waehle(int tag) {
        // Calendar months run from 0 to 11, so 1 is added; a click on 3 in the March view stores
        // day 3, month 3.
        selected.setDatum(tag, monat.get(Calendar.MONTH) + 1, monat.get(Calendar.YEAR));
        dispose();
    }

    public Datum getSelectedDatum() {
        return selected;
    }
}
