// Stand-in for the letterhead template com.scout.scoutedit.templates.BriefKopf of the HTML editor,
// which is not served anywhere: getTemplateText() gives the letterhead as an HTML table.
package com.scout.scoutedit.templates;

public class BriefKopf {

    private final String absender;
    private final String empfaenger;
    private final String logo;
    private final String anschrift;

    /** name of the template, one-line sender, recipient (HTML), logo URL, own address (lines). */
    public BriefKopf(String name, String absender, String empfaenger, String logo, String anschrift) {
        this.absender = absender;
        this.empfaenger = empfaenger;
        this.logo = logo;
        this.anschrift = anschrift;
    }

    public String getTemplateText() {
        return "<table width=\"100%\" border=\"0\"><tr><td valign=\"top\"><img src=\"" + logo + "\"></td>"
                + "<td valign=\"top\" align=\"right\"><font face=\"Arial\">" + anschrift.replace("\n", "<br>")
                + "</font></td></tr><tr><td valign=\"top\"><font face=\"Arial\" size=\"1\"><u>" + absender
                + "</u></font><br><font face=\"Arial\">" + empfaenger + "</font></td><td></td></tr></table>";
    }
}
