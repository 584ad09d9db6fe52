/*
 * Asks for a user name and password and looks for a matching row in usr_accounts, whose id is
 * stored in userId. setDBConnection must be called before anmelden runs, because anmelden queries
 * through that connection and the field is null until then. Both the button and the Enter key call
 * anmelden. A success disposes the dialog, which hands control back to the code that showed it
 * when the dialog is modal. Every way of leaving the dialog without a successful check ends the
 * JVM.
 */
package Kita.Kitadb.global.login;

import Kita.Kitadb.dbacces.sqlControl;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Anmeldung gegen usr_accounts. Eine falsche Eingabe wird abgewiesen und darf wiederholt werden;
 * Abbrechen beendet das Programm.
 */
public class loginDLG extends javax.swing.JDialog {

    /** Die id des angemeldeten Benutzers. */
    public int userId = 0;
    private sqlControl dbcon;
    public final JTextField E_name = new JTextField(15);
    public final JPasswordField E_passwort = new JPasswordField(15);

    public loginDLG(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Anmeldung");
        JPanel felder = new JPanel(new GridLayout(0, 2, 4, 4));
        felder.add(new JLabel("Benutzer:"));
        felder.add(E_name);
        felder.add(new JLabel("Passwort:"));
        felder.add(E_passwort);
        JButton ok = new JButton("Anmelden");
        JButton abbruch = new JButton("Abbrechen");
        ok.addActionListener(e -> anmelden());
        abbruch.addActionListener(e -> abbrechen());
        JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        knoepfe.add(ok);
        knoepfe.add(abbruch);
        // Makes Enter in either field trigger the login check.
        getRootPane().setDefaultButton(ok);
        getContentPane().add(felder, BorderLayout.CENTER);
        getContentPane().add(knoepfe, BorderLayout.SOUTH);
        // Closing by the window frame is routed to abbrechen instead of hiding the dialog, so the
        // dialog cannot be dismissed without a login.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                abbrechen();
            }
        });
        pack();
    }

    public void setDBConnection(sqlControl dbcon) {
        this.dbcon = dbcon;
    }

    /** Prüft Benutzer und Passwort; bei Erfolg ist userId gesetzt und der Dialog geschlossen. */
    public boolean anmelden() {
        // BINARY makes the password comparison byte for byte, so upper and lower case must match.
        // The name is compared with the column's normal collation.
        dbcon.execSQL("SELECT id FROM usr_accounts WHERE name=? AND BINARY passwort=?",
                E_name.getText(), new String(E_passwort.getPassword()));
        if (dbcon.cursorNext()) {
            userId = dbcon.getResultInt("id");
            dispose();
            return true;
        }
        // After a failed attempt only the password is cleared, so the name can stay for the next
        // try.
        E_passwort.setText("");
        // When anmelden is called while the dialog is hidden, for example with the public fields
        // filled in beforehand, a failure only returns false and shows no message.
        if (isVisible()) {
            JOptionPane.showMessageDialog(this, "Benutzer oder Passwort ist falsch.", getTitle(),
                    JOptionPane.ERROR_MESSAGE);
        }
        return false;
    }

    /** Ohne Anmeldung kein Programm. */
    public void abbrechen() {
        System.exit(0);
    }
}
