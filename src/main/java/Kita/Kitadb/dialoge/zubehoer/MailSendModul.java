/*
 * Writes a report to a PDF file, reads the bytes back once and shows a non-modal dialog that mails
 * them. prepareEMail does the writing and reading, and the constructor then loads the SMTP
 * settings from row 1 of global_config. An empty server there makes the dialog show server and
 * port fields as well. On Send the dialog builds a two-part message of text and PDF, sends it, and
 * passes login and password to the transport only when the auth flag is set. Because the dialog is
 * non-modal, the caller can fill subject and text through setSubject and setMessage after it is
 * shown.
 */
package Kita.Kitadb.dialoge.zubehoer;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.workSpaceControler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Versendet einen Bericht als PDF-Anhang per E-Mail über den SMTP-Server aus global_config.
 * Ist dort kein Server eingetragen, fragt das Fenster Server und Port ab und speichert sie, sobald
 * eine E-Mail über sie gesendet ist. Der Anhang ist das PDF, wie es beim Öffnen des Fensters war.
 */
public class MailSendModul extends javax.swing.JDialog {

    private final sqlControl dbcon;
    private final File pdf;
    /**
     * Holds whatever was read right after writing. If writing or reading failed it stays a
     * zero-length array, and the mail then carries an empty PDF part.
     */
    private final byte[] anhang;
    /** Kein Server in global_config: das Fenster fragt ihn ab. */
    private final boolean fragen;
    /**
     * server, port, login and passwort stay empty when global_config has no row with id 1. An
     * empty login makes the sender kita@localhost.
     */
    private String server = "";
    private String port = "";
    private String login = "";
    private String passwort = "";
    /**
     * True only when email_smtpauth is exactly 1. It alone decides whether login and passwort are
     * handed to Transport.send.
     */
    private boolean auth;

    private final JTextField E_empfaenger = new JTextField();
    private final JTextField E_betreff = new JTextField();
    private final JTextArea TA_nachricht = new JTextArea(8, 40);
    private final JTextField E_server = new JTextField();
    /**
     * Only shown when fragen is true, and prefilled with the common SMTP port 25.
     */
    private final JTextField E_port = new JTextField("25");
    private final JButton B_senden = new JButton("Senden");

    /** Schreibt den Bericht als PDF nach pdfPfad und öffnet das Mailfenster mit ihm als Anhang. */
    public static MailSendModul prepareEMail(print bericht, String vorlage, String pdfPfad, JTable tabelle,
            workSpaceControler manager) {
        File pdf = new File(pdfPfad);
        // Creates any missing folders on the path, so the report can be written into a directory
        // that does not exist yet.
        pdf.getParentFile().mkdirs();
        byte[] anhang = new byte[0];
        try {
            bericht.schreibePDF(tabelle, vorlage, pdfPfad);
            anhang = Files.readAllBytes(pdf.toPath());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(manager.mainframe, "Der Bericht kann nicht erstellt werden:\n"
                    + e.getMessage(), "ACHTUNG", JOptionPane.ERROR_MESSAGE);
        }
        MailSendModul m = new MailSendModul(manager.mainframe, kitamain.getDbCon(), pdf, anhang);
        // The constructor passes false for modality, so this returns at once and the caller gets
        // the window back while it is open.
        m.setVisible(true);
        return m;
    }

    private MailSendModul(Frame owner, sqlControl dbcon, File pdf, byte[] anhang) {
        super(owner, "E-Mail senden", false);
        this.dbcon = dbcon;
        this.pdf = pdf;
        this.anhang = anhang;
        dbcon.execSQL("SELECT email_smtpserver, email_smtpport, email_smtplogin, email_smtppwd, email_smtpauth"
                + " FROM global_config WHERE id=1");
        // Without a row every setting stays empty and auth stays false, so fragen becomes true
        // below.
        if (dbcon.cursorNext()) {
            server = dbcon.getResult("email_smtpserver");
            port = dbcon.getResult("email_smtpport");
            login = dbcon.getResult("email_smtplogin");
            passwort = dbcon.getResult("email_smtppwd");
            auth = dbcon.getResultInt("email_smtpauth") == 1;
        }
        fragen = server.isEmpty();
        initComponents();
    }

    private void initComponents() {
        JPanel felder = new JPanel(new GridLayout(0, 2, 4, 4));
        // The server and port rows exist only when asking. Otherwise the stored settings are used
        // without showing them.
        if (fragen) {
            felder.add(new JLabel("SMTP-Server:"));
            felder.add(E_server);
            felder.add(new JLabel("Port:"));
            felder.add(E_port);
        }
        felder.add(new JLabel("Empfänger:"));
        felder.add(E_empfaenger);
        felder.add(new JLabel("Betreff:"));
        felder.add(E_betreff);
        felder.add(new JLabel("Anhang:"));
        felder.add(new JLabel(pdf.getName()));
        B_senden.addActionListener(evt -> B_sendenActionPerformed());
        JButton schliessen = new JButton("Schließen");
        schliessen.addActionListener(evt -> dispose());
        JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        knoepfe.add(B_senden);
        knoepfe.add(schliessen);
        getContentPane().add(felder, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(TA_nachricht), BorderLayout.CENTER);
        getContentPane().add(knoepfe, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(getOwner());
    }

    public void setSubject(String betreff) {
        E_betreff.setText(betreff);
    }

    public void setMessage(String nachricht) {
        TA_nachricht.setText(nachricht);
    }

    private void B_sendenActionPerformed() {
        try {
            if (fragen) {
                if (E_server.getText().trim().isEmpty()) {
                    throw new IllegalArgumentException("Kein SMTP-Server angegeben.");
                }
                // Parsing and re-formatting rejects a non-numeric port before anything is sent and
                // drops leading zeros, so "0587" becomes "587". A parse error lands in the catch
                // below and the dialog stays open.
                port = String.valueOf(Integer.parseInt(E_port.getText().trim()));
                server = E_server.getText().trim();
            }
            Properties p = new Properties();
            p.put("mail.smtp.host", server);
            p.put("mail.smtp.port", port);
            p.put("mail.smtp.auth", String.valueOf(auth));
            MimeMessage mail = new MimeMessage(Session.getInstance(p));
            mail.setFrom(new InternetAddress(login.isEmpty() ? "kita@localhost" : login));
            // With strict parsing the recipient text must be valid address syntax. A
            // comma-separated list gives several recipients.
            mail.setRecipients(Message.RecipientType.TO, InternetAddress.parse(E_empfaenger.getText(), true));
            mail.setSubject(E_betreff.getText(), "UTF-8");
            MimeBodyPart text = new MimeBodyPart();
            text.setText(TA_nachricht.getText(), "UTF-8");
            MimeBodyPart datei = new MimeBodyPart();
            datei.setDataHandler(new DataHandler(new ByteArrayDataSource(anhang, "application/pdf")));
            datei.setFileName(pdf.getName());
            // The two body parts are text first, then the PDF under the file's own name. The
            // varargs constructor uses the default subtype mixed.
            mail.setContent(new MimeMultipart(text, datei));
            if (auth) {
                Transport.send(mail, login, passwort);
            } else {
                Transport.send(mail);
            }
            // This runs only after Transport.send returned without an exception, so a server that
            // fails is never stored.
            if (fragen) {
                dbcon.execSQL("UPDATE global_config SET email_smtpserver=?, email_smtpport=? WHERE id=1",
                        server, Integer.valueOf(port));
            }
        } catch (Exception e) {
            // Any failure, from the input checks, the address parsing or the SMTP exchange, is
            // shown here. The return keeps the dialog open so the input can be corrected.
            JOptionPane.showMessageDialog(this, "Die E-Mail wurde nicht gesendet:\n" + e.getMessage(), "ACHTUNG",
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        JOptionPane.showMessageDialog(this, "Die E-Mail wurde gesendet.");
        dispose();
    }
}
