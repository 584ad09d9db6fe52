/*
 * Unlocks the program in a dialog with four text fields and three buttons, either online through
 * versionControl.validateSerialOnline or offline through versionControl.validateOfflineCode. Both
 * paths call versionControl.registerSerial with the stored database connection only when the check
 * succeeds, and then pass the message and the success flag to melde. melde shows a message box
 * only while the dialog is visible and disposes the dialog on success. The two public methods also
 * return their message, and the fields are public, so callers can fill the fields and run a check
 * without showing the dialog; in that case no message box appears.
 */
package Trial;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.versionControl;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Freischaltung des Programms: online mit Seriennummer, Name und E-Mail, oder offline mit dem
 * Freischaltcode zur Seriennummer. Nur eine erfolgreiche Prüfung registriert die Seriennummer.
 */
public class SerialInput extends javax.swing.JDialog {

    /**
     * Handed unchanged to versionControl.registerSerial after a successful check; set once in the
     * constructor.
     */
    private final sqlControl dbcon;
    /**
     * Public so code outside the dialog can fill the fields before calling onlineFreischalten or
     * offlineFreischalten directly.
     */
    public final JTextField E_serial = new JTextField(20);
    public final JTextField E_name = new JTextField(20);
    public final JTextField E_mail = new JTextField(20);
    public final JTextField E_code = new JTextField(20);

    public SerialInput(java.awt.Frame parent, boolean modal, sqlControl dbcon) {
        super(parent, modal);
        this.dbcon = dbcon;
        setTitle("Programm freischalten");
        // Zero rows with two columns makes GridLayout add rows as needed, so each label pairs with
        // the field added right after it.
        JPanel felder = new JPanel(new GridLayout(0, 2, 4, 4));
        felder.add(new JLabel("Seriennummer:"));
        felder.add(E_serial);
        felder.add(new JLabel("Name:"));
        felder.add(E_name);
        felder.add(new JLabel("E-Mail:"));
        felder.add(E_mail);
        felder.add(new JLabel("Freischaltcode (offline):"));
        felder.add(E_code);
        JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton online = new JButton("Online freischalten");
        JButton offline = new JButton("Offline freischalten");
        JButton schliessen = new JButton("Schließen");
        // The buttons call the same public methods that callers can use directly; the returned
        // message is ignored here.
        online.addActionListener(e -> onlineFreischalten());
        offline.addActionListener(e -> offlineFreischalten());
        schliessen.addActionListener(e -> dispose());
        knoepfe.add(online);
        knoepfe.add(offline);
        knoepfe.add(schliessen);
        getContentPane().add(new JLabel("  Diese Kopie ist noch nicht freigeschaltet."), BorderLayout.NORTH);
        getContentPane().add(felder, BorderLayout.CENTER);
        getContentPane().add(knoepfe, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Sizes the dialog to its components' preferred sizes, so it must come after every
        // component has been added.
        pack();
    }

    /** Prüft die Seriennummer beim Freischaltserver; gibt die Meldung zur Antwort zurück. */
    public String onlineFreischalten() {
        int antwort = versionControl.validateSerialOnline(E_serial.getText(), E_name.getText(), E_mail.getText());
        String meldung;
        // Only -1 counts as success and registers the serial; 0 means the server could not be
        // reached and points to the offline path, 1 and 2 are separate refusals, and any other
        // value gives the generic message.
        switch (antwort) {
            case -1:
                versionControl.registerSerial(dbcon, E_serial.getText());
                meldung = "Das Programm wurde freigeschaltet.";
                break;
            case 1:
                meldung = "Die Seriennummer ist ungültig (Fehler 1).";
                break;
            case 2:
                meldung = "Die Seriennummer wurde abgelehnt (Fehler 2).";
                break;
            case 0:
                meldung = "Keine Verbindung zum Freischaltserver.\nSie können das Programm offline freischalten.";
                break;
            default:
                meldung = "Unbekannte Antwort des Freischaltservers.";
        }
        // The success flag is antwort == -1, so the dialog closes only after a successful online
        // check.
        melde(meldung, antwort == -1);
        return meldung;
    }

    /** Prüft den Freischaltcode zur Seriennummer; gibt die Meldung zurück. */
    public String offlineFreischalten() {
        boolean gueltig = versionControl.validateOfflineCode(E_serial.getText(), E_code.getText());
        String meldung = gueltig ? "Das Programm wurde freigeschaltet." : "Der Freischaltcode ist falsch.";
        // The serial is registered only after a valid code, so a wrong code changes nothing in the
        // database.
        if (gueltig) {
            versionControl.registerSerial(dbcon, E_serial.getText());
        }
        melde(meldung, gueltig);
        return meldung;
    }

    /**
     * The message box appears only when the dialog is visible, so a hidden call does not open a
     * blocking modal window. Success disposes the dialog whether or not it is visible, while a
     * failure leaves it open for another try.
     */
    private void melde(String meldung, boolean erfolg) {
        if (isVisible()) {
            JOptionPane.showMessageDialog(this, meldung, getTitle(),
                    erfolg ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.ERROR_MESSAGE);
        }
        if (erfolg) {
            dispose();
        }
    }
}
