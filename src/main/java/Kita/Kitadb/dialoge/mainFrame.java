/*
 * Main window with a tabbed button bar above a desktop pane. The constructor stores itself in
 * instance, creates the workSpaceControler on the desktop and publishes it as kitamain.Manager.
 * setButtonleiste is called after construction and builds one tab per dialog group, holding one
 * button for each dialog that button opens.
 */
package Kita.Kitadb.dialoge;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.workSpaceControler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/** Das Hauptfenster: oben die Buttonleiste, je Dialoggruppe eine Karte, darunter der Desktop. */
public class mainFrame extends javax.swing.JFrame {

    /**
     * Set by the constructor, so it refers to the most recently created main window.
     */
    public static mainFrame instance;

    /** Die Dialoge der Buttonleiste, in der Reihenfolge ihrer Buttons. */
    private static final String[] DIALOGE = {
        "Kita.Kitadb.dialoge.Hunde.Termine", "Kita.Kitadb.dialoge.Hunde.Literatur",
        "Kita.Kitadb.dialoge.Hunde.Lieferanten", "Kita.Kitadb.dialoge.Hunde.Zuchtverein",
        "Kita.Kitadb.dialoge.Hunde.Zuechter", "Kita.Kitadb.dialoge.Hunde.Aerzte",
        "Kita.Kitadb.dialoge.Hunde.konto", "Kita.Kitadb.dialoge.Hunde.hundebestand",
        "Kita.Kitadb.dialoge.Hunde.apotheke", "Kita.Kitadb.dialoge.Hunde.ausstellung",
        "Kita.Kitadb.dialoge.Hunde.bestandverein", "Kita.Kitadb.dialoge.Hunde.impfungDLG",
        "Kita.Kitadb.dialoge.Hunde.leistungen", "Kita.Kitadb.dialoge.Hunde.paarung",
        "Kita.Kitadb.dialoge.Hunde.zwinger", "Kita.Kitadb.dialoge.Kaninchen.Export",
        "Kita.Kitadb.planer.objekteDLG", "Kita.Kitadb.planer.tourenDLG", "Kita.Kitadb.planer.uebersichtDLG"};

    /**
     * Hosts the internal frames that the workSpaceControler opens.
     */
    private final JDesktopPane desktop = new JDesktopPane();
    private final JTabbedPane buttonleiste = new JTabbedPane();
    private final workSpaceControler manager;

    public mainFrame(sqlControl dbc, splashDLG splash, kitamain kita) {
        instance = this;
        setTitle(kitamain.getTitel());
        setIconImage(kitamain.getWindowIcon(getClass()));
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        manager = new workSpaceControler(this, desktop, dbc);
        kitamain.Manager = manager;
        getContentPane().add(buttonleiste, BorderLayout.NORTH);
        getContentPane().add(desktop, BorderLayout.CENTER);
    }

    /**
     * Je Dialog ein Button mit seinem Titel (ohne Titel: sein Klassenname) in der Karte seiner Gruppe;
     * nur Gruppen, die der Benutzer lesen darf.
     */
    public void setButtonleiste() {
        // Clearing first means repeated calls rebuild the bar instead of adding duplicate tabs.
        buttonleiste.removeAll();
        for (final String klasse : DIALOGE) {
            comInterf d = manager.getDialog(klasse);
            // Skipped are classes for which getDialog returns null and groups the access manager
            // does not allow reading; without an access manager every dialog gets a button.
            if (d == null || (kitamain.accesmanager != null && !kitamain.accesmanager.darfLesen(d.getGroup()))) {
                continue;
            }
            // Tabs are found by their group title. A group seen for the first time gets a new tab
            // at the end, so tabs appear in the order their first dialog has in DIALOGE.
            int karte = buttonleiste.indexOfTab(d.getGroup());
            if (karte < 0) {
                buttonleiste.addTab(d.getGroup(), new JPanel(new FlowLayout(FlowLayout.LEFT)));
                karte = buttonleiste.getTabCount() - 1;
            }
            // Every dialog is cast to JInternalFrame for its title; an empty title falls back to
            // the simple class name, for example hundebestand.
            String titel = ((JInternalFrame) d).getTitle();
            JButton b = new JButton(titel.length() > 0 ? titel : d.getClass().getSimpleName());
            // Each click opens the dialog by class name through the workSpaceControler.
            b.addActionListener(e -> manager.openDialog(klasse));
            ((JPanel) buttonleiste.getComponentAt(karte)).add(b);
        }
        // Lays out the rebuilt tabs and buttons.
        validate();
    }
}
