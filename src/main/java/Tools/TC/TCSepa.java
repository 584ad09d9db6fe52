/*
 * Collects SEPA direct debits and writes them as one pain.008.002.02 XML file. Callers set the
 * public creditor fields, get payments from getNeueZahlung, fill them and pass them to addZahlung,
 * which normalizes and validates each one and keeps only the valid ones. Errors from rejected
 * payments, from the creditor check and from exceptions all accumulate in the shared validCheck.
 * createSepaFile checks the creditor data, builds a DOM with one group header and one
 * payment-information block holding every kept payment, and writes it to the file. doc is set by
 * createSepaFile and used by the add helpers, so those helpers only work during that call.
 */
package Tools.TC;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * SEPA-Lastschriften
 *
 * Schema: pain.008.002.02
 *
 * gefuellte Felder:
 * GrpHdr:  MsgId, CreDtTm, NbOfTxs, InitgPty > Nm
 * PmtInf:  PmtInfId, PmtMtd, BtchBookg=true, NbOfTxs, CtrlSum
 *          PmtTpInf: SvcLvl > Cd wird SEPA, LclInstrm > Cd, SeqTp
 *          ReqdColltnDt, Cdtr > Nm, CdtrAcct > Id > IBAN, CdtrAgt > FinInstnId > BIC
 *          ChrgBr, CdtrSchmeId > Id > PrvtId > Othr > Id (Auftraggeber-Identifikation), SchmeNm > Prtry
 * pro Lastschrift
 *          DrctDbtTxInf: PmtId: EndToEndId
 *          InstdAmt mit Ccy
 *          DrctDbtTx > MndtRltdInf: MndtId, DtOfSgntr, AmdmntInd
 *          DbtrAgt > FinInstnId > BIC
 *          Dbtr > Nm
 *          DbtrAcct > Id > IBAN
 *          RmtInf > Ustrd (Verwendungszweck)
 */
public class TCSepa
{
    /**
     * Set anew on each createSepaFile call; the add helpers create their elements in it.
     */
    private Document doc;

    /**
     * The creditor fields are public and are filtered or stripped of whitespace in place by
     * isAuftraggeberValid before the file is built.
     */
    public String AUFTRAGGEBER_IDENTIFIER;
    public String AUFTRAGGEBER;
    public String AUFTRAGGEBER_IBAN;
    public String AUFTRAGGEBER_BIC;
    private final String WAEHRUNG = "EUR";
    /**
     * When it is empty at createSepaFile, it is replaced by a generated PmID- value that stays for
     * later calls.
     */
    public String AUFTRAGGEBER_REFERENZ;
    /**
     * Written as SeqTp in every file, so all payments in a file share one sequence type.
     */
    private final String RECURRING_STATUS = "FRST";
    /**
     * Collects creditor errors, rejected payments and exceptions from createSepaFile across calls;
     * nothing in this class resets it.
     */
    private TCValidCheck validCheck; // Initialisiert in Konstruktor
    /**
     * The requested collection date; it defaults to the creation time and changes only through
     * setAusfuehrungsdatum.
     */
    private Calendar ausfuerung = Calendar.getInstance(); // Default Jetzt, kann frei gesetzt werden
    private ArrayList<SepaZahlung> zahlungList = new ArrayList<>();
    /**
     * Fixed once per instance at construction: Ref- followed by the minute-precision timestamp
     * from getTimestamp.
     */
    private String messageId = "Ref-" + getTimestamp();


    /**
     * Konstruktor
     */
    public TCSepa()
    {
        validCheck = new TCValidCheck();
    }


    /**
     * Setzt das Ausfuehrungsdatum der Lastschrift.
     *
     * @param date
     */
    public void setAusfuehrungsdatum(Date date)
    {
        // A null date keeps the previous collection date.
        if (date == null) return;
        ausfuerung.setTime(date);
    }


    /**
     * Eine Zahlung.
     */
    public class SepaZahlung
    {
        /**
         * name is the fallback for inhaber; konto, blz and countryCode are used only to derive a
         * missing or invalid IBAN or BIC.
         */
        public String name;
        public String inhaber;
        public String konto;
        public String blz;
        public String countryCode = "DE";

        public String iban;
        public String bic;

        public BigDecimal betrag;
        public String mandatsReferenz;
        public Calendar mandatDatumUnterschrieben;
        /**
         * Written as AmdmntInd, true or false.
         */
        public boolean mandatVeraendert = false;
        public String verwendungszweck;

        public String zahlungErrors;

        public void setBetrag (float f)
        {
            // The float is converted exactly and then rounded half up to cents; 19.9f, held as
            // 19.8999996..., becomes 19.90.
            this.betrag = new BigDecimal (f).setScale(2, BigDecimal.ROUND_HALF_UP);
        }

        /**
         * Bereinigt und prueft die Zahlungsdaten; fehlende IBAN/BIC werden aus BLZ und Konto ermittelt.
         * @return Ergebnis der Pruefung
         */
        protected TCValidCheck checkValid ()
        {
            // Changes the payment itself: text fields are filtered, spaces in mandatsReferenz
            // become hyphens ("M 12" becomes "M-12"), and inhaber falls back to name.
            TCValidCheck v = new TCValidCheck();
            name = filter(name, true);
            inhaber = filter(inhaber, true);
            verwendungszweck = filter(verwendungszweck, true);
            mandatsReferenz = filter(mandatsReferenz, false);
            if(TCString.isEmpty(inhaber)) inhaber = name;
            if(TCString.isEmpty(inhaber) && TCString.isEmpty(inhaber)) v.addError("Name bzw. Konto-Inhaber fehlt");
            iban = TCIbanBic.formatIbanBic(iban);
            TCValidCheck vIban = TCIbanBic.checkIban(iban);
            // A missing or invalid IBAN is rebuilt from countryCode, blz and konto. An error is
            // added only if that also fails: a missing-IBAN message when none was given, otherwise
            // the original check's errors.
            if(vIban.isNullOrInvalid()) // wenn Wert nicht gesetzt oder ungueltig -> versuchen zu generieren/ermitteln
            {
                iban = TCIbanBic.getIban(countryCode, blz, konto);
                if (TCIbanBic.checkIban(iban).isNullOrInvalid())
                {
                    if(vIban.isNull()) v.addError("IBAN fehlt und konnte nicht generiert werden");
                    else v.addValidCheck(vIban);
                }
            }
            bic = TCIbanBic.formatIbanBic(bic);
            TCValidCheck vBic = TCIbanBic.checkBic(bic);
            // The BIC follows the same pattern, derived from blz alone.
            if(vBic.isNullOrInvalid())
            {
                bic = TCIbanBic.getBic(blz);
                if(TCIbanBic.checkBic(bic).isNullOrInvalid())
                {
                    if(vBic.isNull()) v.addError("BIC fehlt und konnte nicht ermittelt werden");
                    else v.addValidCheck(vBic);
                }
            }
            // Zero and negative amounts are rejected, as is a missing one.
            if(betrag == null || betrag.signum() <= 0) v.addError("Betrag fehlt oder ist ungültig");
            if(mandatsReferenz == null || mandatsReferenz.isEmpty()) v.addError("Mandats-Referenz bzw. Mitglieds-Nr. fehlt");
            if(TCString.isEmpty(verwendungszweck)) v.addError("Verwendungszweck fehlt");
            if(mandatDatumUnterschrieben == null) v.addError("Datum der Mandats-Unterschrift fehlt");
            return v;
        }

        public boolean setDatumMandat (Date d)
        {
            // Returns false and keeps the previous date when d is null or falls before the year
            // 1900.
            if(d == null) return false;
            Calendar tmpCal  = Calendar.getInstance();
            tmpCal.setTimeInMillis(d.getTime());
            if(tmpCal.get(Calendar.YEAR) < 1900) return false;
            mandatDatumUnterschrieben = tmpCal;
            return true;
        }

        @Override
        public String toString()
        {
            TCString s = new TCString();
            s.addLn("Name", name);
            s.addLn("IBAN", iban);
            s.addLn("Betrag", String.valueOf(betrag));
            return s.toString();
        }
    }
    /**
     * fuegt eine Zahlung der Liste hinzu, wenn Werte gueltig sind
     *
     * @param z
     */
    public TCValidCheck addZahlung(SepaZahlung z)
    {
        // A null payment gives a fresh check on which setNull was called, and validCheck is left
        // as it was.
        if (z == null) return new TCValidCheck().setNull();
        TCValidCheck vZahlung = z.checkValid();
        // Only valid payments enter zahlungList, so NbOfTxs and CtrlSum later count just these. A
        // rejected payment adds a line with its name plus its own errors to validCheck.
        if (vZahlung.isValid())
        {
            zahlungList.add(z);
        }
        else
        {
            validCheck.addError("Fehler in Datensatz: " + z.name);
            validCheck.addValidCheck(vZahlung);
        }
        return vZahlung;
    }



    /**
     *  Fuegt einem Element root ein Sub-Element hinzu
     * @param root
     * @param ident
     * @return das neue Sub-Element
     */
    private Element add(Element root, String ident)
    {
        return add(root, ident, null);
    }
    @Deprecated
    private Element add(Element root, String ident, String val)
    {
        // Appends the value as given, without trimming, filtering or length checks; a null value
        // leaves the element empty.
        Element neu = doc.createElement(ident);
        root.appendChild(neu);
        if(val != null) neu.appendChild(doc.createTextNode(val));
        return neu;
    }
    private Element add(Element root, String ident, String val, int minLen, int maxLen)
    {
        Element neu = doc.createElement(ident);
        if(val != null) val = val.trim();
        // The element is appended even when the value fails, and then stays empty in the output.
        root.appendChild(neu);
        // The minimum length is tested on the trimmed but unfiltered value. A value over maxLen is
        // not rejected: it is filtered and then handed to cutLength, with 140 for the remittance
        // text.
        if (val != null && (minLen <= 0 || val.length() >= minLen))
        {
            if(val != null)
            {
                val = filter(val, true);
                if(maxLen > 0) val = TCString.cutLength(val, maxLen);
                neu.appendChild(doc.createTextNode(val));
            }
        }
        else
        {
            System.err.println("Fehler im Feld "+root+" -> "+ident+" -> "+val + " L="+val.length());
        }
        return neu;
    }


    /**
     * Erstellt einen Timestamp im Format yyyy-mm-ddTHH:mm:00.000
     *
     * @return TimeStamp (Datum, Zeit)
     */
    private String getTimestamp()
    {
        // Seconds are always written as :00.000, so the result has minute precision: the date from
        // toStringSQLDate, T, then HH:mm.
        Calendar cal = Calendar.getInstance();
        StringBuilder b = new StringBuilder(TCCal.toStringSQLDate(cal));
        b.append("T");
        b.append(TCCal.toStringZeit(cal));
        b.append(":00.000");
        return b.toString();
    }

    /**
     * Berechnen (String) der gesamten Belastung = aller Zahlungen (enth. Werten)
     */
    public String getCtrlSum ()
    {
        // Payments with a null amount are skipped; amounts of 10.00 and 5.50 give "15.50".
        BigDecimal sum = new BigDecimal(0);
        for (SepaZahlung z : zahlungList)
        {
            if(z.betrag != null) sum = sum.add(z.betrag);
        }
        return getBetrag(sum);
    }
    public int getAnzahl ()
    {
        if (zahlungList != null) return zahlungList.size();
        return 0;
    }
    /**
     *
     * @param betrag
     * @return Gewandelten String zB: 1 -> "1.00"
     */
    private static String getBetrag(BigDecimal betrag)
    {
        if(betrag == null) return "0";
        // 7.5 becomes "7.50", and null gives "0" without decimals.
        return betrag.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }


    private String getAuftraggeber ()
    {
        // Used only for the InitgPty name; the Cdtr name is written from AUFTRAGGEBER without
        // shortening.
        return TCString.cutLength(AUFTRAGGEBER, 70);
    }

    /**
     * Erstellen +Speichern (SEPA-Datei)
     *
     * @param outfile
     * @return ob erfolgreich
     */
    public boolean createSepaFile (File outfile)
    {
        // An invalid creditor is recorded in validCheck and no file is written.
        if (!isAuftraggeberValid()) return false; // Fehler werden in validCheck gesammelt
        // Xerces-Implementierung verwenden
        System.setProperty ("javax.xml.parsers.DocumentBuilderFactory",
                "com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl");
        // newInstance reads the system property set just above. That property stays set for the
        // whole JVM and so also affects later factory lookups elsewhere.
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        try
        {
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            // The new document replaces any from an earlier call; the add helpers write into it.
            this.doc = documentBuilder.newDocument();
            this.doc.setXmlStandalone(true);
            Element root = doc.createElement("Document");

            // The namespace declarations use setAttributeNS with the xmlns namespace, so they are
            // serialized as declarations.
            root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", "urn:iso:std:iso:20022:tech:xsd:pain.008.002.02");
            root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
            root.setAttribute("xsi:schemaLocation" , "urn:iso:std:iso:20022:tech:xsd:pain.008.002.02 pain.008.002.02.xsd");
            this.doc.appendChild(root);

            Element nCstmrDbInit = doc.createElement("CstmrDrctDbtInitn");
            root.appendChild(nCstmrDbInit);

            Element header = doc.createElement("GrpHdr");
            nCstmrDbInit.appendChild(header);

            // Header values use the add overload that writes them unfiltered.
            add(header, "MsgId", messageId);
            add(header, "CreDtTm", getTimestamp());
            // NbOfTxs and CtrlSum both come from zahlungList, so they match the DrctDbtTxInf
            // entries written by the loop below.
            add(header, "NbOfTxs", String.valueOf(zahlungList.size()));
            Element party = doc.createElement("InitgPty");
            header.appendChild(party);

            add(party, "Nm", getAuftraggeber());


            Element nPaymentInfo = doc.createElement("PmtInf");
            nCstmrDbInit.appendChild(nPaymentInfo);

            // The generated reference is stored in the field, so later calls on this instance
            // reuse it.
            if(AUFTRAGGEBER_REFERENZ == null || AUFTRAGGEBER_REFERENZ.trim().isEmpty())
            {
                AUFTRAGGEBER_REFERENZ = "PmID-"+getTimestamp();
            }
            add(nPaymentInfo, "PmtInfId", AUFTRAGGEBER_REFERENZ);

            add(nPaymentInfo, "PmtMtd", "DD");
            add(nPaymentInfo, "BtchBookg", "true");
            add(nPaymentInfo, "NbOfTxs", String.valueOf(zahlungList.size()));
            add(nPaymentInfo, "CtrlSum", getCtrlSum());

            Element nPmtTpInf = add(nPaymentInfo, "PmtTpInf");
            Element nSvcLvl = add(nPmtTpInf, "SvcLvl", null);
            add(nSvcLvl, "Cd", "SEPA");
            Element nLclInstrm = add(nPmtTpInf, "LclInstrm", null);
            add(nLclInstrm, "Cd", "CORE");
            add(nPmtTpInf, "SeqTp", RECURRING_STATUS);


            // The requested collection date is written as yyyy-mm-dd, with the time of day
            // dropped.
            add(nPaymentInfo, "ReqdColltnDt", TCCal.toStringSQLDate(ausfuerung));
            Element nCdtr = add(nPaymentInfo, "Cdtr", null);
            add(nCdtr, "Nm", AUFTRAGGEBER);

            Element nCdtrAcct = add(nPaymentInfo, "CdtrAcct");
            Element nId = add(nCdtrAcct, "Id");

            add(nId, "IBAN", AUFTRAGGEBER_IBAN);

            Element nCdtrAgt = add(nPaymentInfo, "CdtrAgt");
            Element nFinInstnId = add(nCdtrAgt, "FinInstnId");

            add(nFinInstnId, "BIC", AUFTRAGGEBER_BIC);

            add(nPaymentInfo, "ChrgBr", "SLEV");
            Element nCdtrSchmeId = add(nPaymentInfo, "CdtrSchmeId");
            Element nCdtrSchmeId_Id = add(nCdtrSchmeId, "Id");
            Element nPrvtId = add(nCdtrSchmeId_Id, "PrvtId");
            Element nOthr = add(nPrvtId, "Othr");
            add(nOthr, "Id", AUFTRAGGEBER_IDENTIFIER);
            Element nSchmeNm = add(nOthr, "SchmeNm");
            add(nSchmeNm, "Prtry", "SEPA");

            for (SepaZahlung z: zahlungList)
            {
                addZahlungToXML(nPaymentInfo, z);
            }
            // Any exception here or above is caught below, and the method then returns false.
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(outfile);
            transformer.transform(source, result);
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // The message goes to validCheck, where callers read it through getValidCheck.
            validCheck.addError("Exception: " +e.getMessage());
            return false;
        }
    }


    private boolean isAuftraggeberValid ()
    {
        // Normalizes the creditor fields in place before checking them, so the XML later carries
        // the normalized values. Errors are gathered in errTmp and copied to validCheck only if
        // any occurred.
        AUFTRAGGEBER =filter(AUFTRAGGEBER, true);
        AUFTRAGGEBER_REFERENZ = filter(AUFTRAGGEBER_REFERENZ, false);
        TCString errTmp = new TCString();
        if(TCString.isEmpty(AUFTRAGGEBER))              errTmp.addLn("Name fehlt");
        AUFTRAGGEBER_IBAN = TCString.removeWhitespaces(AUFTRAGGEBER_IBAN);
        // The length bounds passed are 15 to 31 for the IBAN, 8 to 11 for the BIC and 10 to 50 for
        // the identifier.
        if(TCString.isEmpty(AUFTRAGGEBER_IBAN))         errTmp.addLn("IBAN fehlt");
        else if (!TCString.checkLenght(AUFTRAGGEBER_IBAN, 15, 31))  errTmp.addLn("IBAN hat ungültige Länge");
        AUFTRAGGEBER_BIC = TCString.removeWhitespaces(AUFTRAGGEBER_BIC);
        if(TCString.isEmpty(AUFTRAGGEBER_BIC))          errTmp.addLn("BIC fehlt");
        else if (!TCString.checkLenght(AUFTRAGGEBER_BIC, 8, 11))    errTmp.addLn("BIC hat ungültige Länge");
        AUFTRAGGEBER_IDENTIFIER = TCString.removeWhitespaces(AUFTRAGGEBER_IDENTIFIER);
        if(TCString.isEmpty(AUFTRAGGEBER_IDENTIFIER))   errTmp.addLn("Auftraggeber-Identifikation fehlt");
        else if (!TCString.checkLenght(AUFTRAGGEBER_IDENTIFIER, 10, 50))
                                                        errTmp.addLn("Auftraggeber-Identifikation hat ungültige Länge");
        // An empty errTmp means every check passed.
        if(TCString.isEmpty(errTmp.toString())) return true;
        validCheck.addError("Fehler in den Auftraggeber-Daten:");
        validCheck.addError(errTmp.toString());
        return false;
    }

    /**
     * fügt an einer Element-Position eine einzelne Zahlung hinzu
     * @param basis
     * @param z
     */
    private void addZahlungToXML (Element basis, SepaZahlung z)
    {
        Element nDrctDbtTxInf = add(basis, "DrctDbtTxInf");
        Element nPmtId = add(nDrctDbtTxInf, "PmtId");
        // mandatsReferenz serves as both EndToEndId and MndtId, each with length bounds 1 to 35.
        add(nPmtId, "EndToEndId", z.mandatsReferenz, 1, 35);
        // InstdAmt carries the amount with two decimals and the fixed EUR currency attribute.
        Element nInstdAmt = add(nDrctDbtTxInf, "InstdAmt", getBetrag(z.betrag));
        nInstdAmt.setAttribute("Ccy", WAEHRUNG);
        Element nDrctDbtTx = add(nDrctDbtTxInf, "DrctDbtTx");
        Element nMndtRltdInf = add(nDrctDbtTx, "MndtRltdInf");
        add(nMndtRltdInf, "MndtId", z.mandatsReferenz, 1, 35);
        String signDate = TCCal.toStringSQLDate(z.mandatDatumUnterschrieben);
        // The mandate date goes through the unchecked overload; checkValid has already required it
        // to be non-null.
        add(nMndtRltdInf, "DtOfSgntr", signDate);
        add(nMndtRltdInf, "AmdmntInd", String.valueOf(z.mandatVeraendert));

        Element nDbtrAgt = add(nDrctDbtTxInf, "DbtrAgt");
        Element nFinInstnId = add(nDbtrAgt, "FinInstnId");
        // A debtor BIC has 8 or 11 characters, as checkValid accepts.
        add(nFinInstnId, "BIC", z.bic, 8, 11);

        Element nDbtr = add(nDrctDbtTxInf, "Dbtr");
        // The holder name is bounded to 70 characters, the remittance text to 140.
        add(nDbtr, "Nm", z.inhaber, 1, 70);

        Element nDbtrAcct = add(nDrctDbtTxInf, "DbtrAcct");
        Element nId = add(nDbtrAcct, "Id");
        // Any IBAN length from 15 to 34 is written, so an IBAN from another country is kept.
        add(nId, "IBAN", z.iban, 15, 34);
        Element nRmtInf = add(nDrctDbtTxInf, "RmtInf");
        add(nRmtInf, "Ustrd", z.verwendungszweck, 1, 140);
    }

    /**
     * Erstellt eine Zahlungsinstanz
     * @return Neue Zahlungsinstanz
     */
    public SepaZahlung getNeueZahlung()
    {
        // The payment is an inner instance tied to this TCSepa; it is listed only once it has been
        // passed to addZahlung.
        return new SepaZahlung();
    }


    /**
     * Filtert unerlaubte Zeichen bei den Zahlungsdaten.
     * Umlaute und einige Akzente werden ersetzt, erlaubt bleiben: A-Z a-z 0-9 ':?,-( )+./
     *
     * @param s text
     * @param leerzeichenZulassen false: Leerzeichen werden durch '-' ersetzt
     *
     * @return gefilterter (bereinigter) String
     */
    public static String filter(String s, boolean leerzeichenZulassen)
    {
        // Null stays null. Umlauts and the listed accents are rewritten before the character loop,
        // which would otherwise drop them.
        if(s == null) return null;
        s = filterIntern(s, "ä", "ae");
        s = filterIntern(s, "ö", "oe");
        s = filterIntern(s, "ü", "ue");
        s = filterIntern(s, "Ä", "Ae");
        s = filterIntern(s, "Ö", "Oe");
        s = filterIntern(s, "Ü", "Ue");
        s = filterIntern(s, "ß", "ss");
        s = filterIntern(s, "é", "e");
        s = filterIntern(s, "è", "e");
        s = filterIntern(s, "á", "a");
        s = filterIntern(s, "à", "a");
        StringBuilder b = new StringBuilder();
        // Example: "Müller & Söhne" becomes "Mueller Soehne", with the ampersand dropped and the
        // doubled space collapsed, or "Mueller-Soehne" when spaces are not allowed.
        for (int i = 0; i < s.length(); i ++)
        {
            int c = s.charAt(i);
            if((c >= 48 && c <= 58) // 0-9 und :
                    || (c >= 65 && c <= 90) // A-Z
                    || (c >= 97 && c <=  122) // a-z
                    || (c == 39) // ' Apostroph
                    || (c == 63) // ?  Fragezeichen
                    || (c == 44) // , Komma
                    || (c == 45) // - Minuszeichen
                    || (c == 32) // Leerzeichen
                    || (c == 40) // ( öffnende Klammer
                    || (c == 43) // + Pluszeichen
                    || (c == 46) // . Punkt
                    || (c == 41) // ) schließende Klammer
                    || (c == 47) // / Slash!
            )
            {
                b.append((char) c);
            }
        }
        // Trim runs before spaces become hyphens, so outer spaces never turn into leading or
        // trailing hyphens.
        String ret = b.toString().replace("  ", " ").trim();
        if(!leerzeichenZulassen) ret = ret.replace(" ", "-");
        return ret;
    }

    private static String filterIntern (String text, String s1, String s2)
    {
        // replaceAll treats s1 as a regular expression; the single letters passed here match
        // literally.
        return text.replaceAll(s1, s2);
    }

    public TCValidCheck getValidCheck()
    {
        // Returns the shared collector itself, so errors from all addZahlung and createSepaFile
        // calls are visible here.
        return validCheck;
    }
}
