package Kita.Kitadb.dialoge.zubehoer;

import Kita.Kitadb.tools.print;
import Kita.Kitadb.workSpaceControler;

import javax.swing.JTable;

/** Versendet einen Bericht als PDF-Anhang per E-Mail. */
public class MailSendModul {

    private String betreff = "";
    private String nachricht = "";

    public static MailSendModul prepareEMail(print bericht, String vorlage, String pdfPfad, JTable tabelle,
            workSpaceControler manager) {
        return new MailSendModul();
    }

    public void setSubject(String betreff) {
        this.betreff = betreff;
    }

    public void setMessage(String nachricht) {
        this.nachricht = nachricht;
    }
}
