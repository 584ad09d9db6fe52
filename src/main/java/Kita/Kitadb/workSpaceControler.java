package Kita.Kitadb;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.listenEditor;
import Kita.Kitadb.dialoge.mainFrame;
import Kita.Kitadb.tools.accesManager;

import java.beans.PropertyVetoException;
import java.util.LinkedHashMap;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

/**
 * Verwaltet die Dialoge des Hauptfensters: jeder Dialog wird einmal je Klasse erzeugt, eingerichtet
 * und dem Desktop hinzugefügt; Schließen versteckt ihn, das nächste Öffnen zeigt ihn wieder.
 */
public class workSpaceControler {

    public mainFrame mainframe;
    public windowManager windowmanager = new windowManager();
    private final JDesktopPane desktop;
    private final sqlControl dbcon;
    /**
     * Keyed by the fully qualified class name, so each dialog class is created at most once.
     */
    private final LinkedHashMap<String, comInterf> dialoge = new LinkedHashMap<String, comInterf>();

    public workSpaceControler(mainFrame mainframe, JDesktopPane desktop, sqlControl dbcon) {
        this.mainframe = mainframe;
        this.desktop = desktop;
        this.dbcon = dbcon;
    }

    /** Der Dialog dieser Klasse, beim ersten Aufruf erzeugt; null, wenn es die Klasse nicht gibt. */
    public comInterf getDialog(String klasse) {
        comInterf d = dialoge.get(klasse);
        if (d != null) {
            return d;
        }
        try {
            // Any failure here is only logged and gives null, and nothing is cached, so the next
            // call tries again.
            d = (comInterf) Class.forName(klasse).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            System.err.println("Dialog " + klasse + " nicht verfügbar: " + e);
            return null;
        }
        d.setManager(this);
        // The index is the number of dialogs created before, so indexes run 0, 1, 2 in creation
        // order.
        d.setIndex(dialoge.size());
        d.setDBConnection(dbcon);
        accesManager rechte = kitamain.accesmanager;
        String gruppe = d.getGroup();
        // Without an accesManager no rights are set on the dialog at all.
        if (d instanceof accesControl && rechte != null) {
            ((accesControl) d).setAcces(rechte.darfLesen(gruppe), rechte.darfSchreiben(gruppe),
                    rechte.darfLoeschen(gruppe));
        }
        // Every dialog class must also be a JInternalFrame; otherwise this cast throws, and the
        // dialog is neither added nor cached.
        desktop.add((JInternalFrame) d);
        dialoge.put(klasse, d);
        return d;
    }

    public void openDialog(String klasse) {
        comInterf d = getDialog(klasse);
        if (d != null) {
            zeige((JInternalFrame) d);
        }
    }

    /** Öffnet den Dialog im Sendemodus: seine Auswahl geht mit Datas an sender. */
    public void openDialogToSend(String klasse, comInterf sender) {
        comInterf d = getDialog(klasse);
        if (d != null) {
            d.setSender(sender);
            // The sender is set before switching to receive mode.
            d.modtoRecive();
            zeige((JInternalFrame) d);
        }
    }

    private void zeige(JInternalFrame f) {
        f.setVisible(true);
        try {
            f.setIcon(false);
            f.setSelected(true);
        } catch (PropertyVetoException e) {
        }
        // A vetoed restore or selection is ignored; the frame is still shown and brought to the
        // front.
        f.toFront();
    }

    /** Alle erzeugten Dialoge laden ihre Listen neu. */
    public void updateAll() {
        // Only dialogs created so far are updated.
        for (comInterf d : dialoge.values()) {
            d.updateDLG();
        }
    }

    /** Öffnet den Editor der Werteliste in der Tabelle tabelle. */
    public void newListe(String tabelle, String titel) {
        // Editors are not cached; each call adds another frame to the desktop.
        listenEditor editor = new listenEditor(this, dbcon, tabelle, titel);
        desktop.add(editor);
        zeige(editor);
    }
}
