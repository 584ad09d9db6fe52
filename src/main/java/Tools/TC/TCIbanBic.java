package Tools.TC;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * IBAN und BIC: formatieren, pruefen, und die deutsche IBAN aus BLZ und Kontonummer bilden.
 * Die BIC zu einer BLZ steht in der Datei blz_bic.txt neben dieser Klasse (Zeilen "BLZ;BIC").
 */
public class TCIbanBic
{
    private static final String BLZ_DATEI = "/Tools/TC/blz_bic.txt";

    /**
     * Entfernt Leerzeichen und schreibt gross, z.B. "de89 3704 ..." -> "DE893704...".
     */
    public static String formatIbanBic(String s)
    {
        if (s == null) return null;
        return TCString.removeWhitespaces(s).toUpperCase();
    }

    /**
     * Prueft Aufbau und Pruefziffer (Modulo 97) der IBAN; eine leere IBAN gibt eine "null"-Pruefung.
     */
    public static TCValidCheck checkIban(String iban)
    {
        TCValidCheck v = new TCValidCheck();
        if (TCString.isEmpty(iban)) return v.setNull();
        // Two letters, two check digits, then 11 to 30 letters or digits, so 15 to 34 characters;
        // spaces or lower case fail, so formatIbanBic comes first.
        if (!iban.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]{11,30}")) v.addError("IBAN hat ein ungültiges Format: " + iban);
        else if (mod97(iban.substring(4) + iban.substring(0, 4)) != 1) v.addError("IBAN-Prüfziffer ist falsch: " + iban);
        return v;
    }

    /**
     * Prueft den Aufbau der BIC (8 oder 11 Zeichen); eine leere BIC gibt eine "null"-Pruefung.
     */
    public static TCValidCheck checkBic(String bic)
    {
        TCValidCheck v = new TCValidCheck();
        if (TCString.isEmpty(bic)) return v.setNull();
        // Six letters, two letters or digits, then optionally three more, so exactly 8 or 11
        // characters.
        if (!bic.matches("[A-Z]{6}[A-Z0-9]{2}([A-Z0-9]{3})?")) v.addError("BIC hat ein ungültiges Format: " + bic);
        return v;
    }

    /**
     * Bildet die deutsche IBAN aus BLZ (8 Ziffern) und Kontonummer (bis 10 Ziffern).
     * @return IBAN oder null, wenn sie sich nicht bilden laesst
     */
    public static String getIban(String countryCode, String blz, String konto)
    {
        blz = TCString.removeWhitespaces(blz);
        konto = TCString.removeWhitespaces(konto);
        // Only "DE" is handled; every other country code gives null.
        if (!"DE".equals(countryCode) || blz == null || konto == null) return null;
        if (!blz.matches("[0-9]{8}") || !konto.matches("[0-9]{1,10}")) return null;
        // The account number is padded with leading zeros to 10 digits, e.g. "123" becomes
        // "0000000123".
        String bban = blz + "0000000000".substring(konto.length()) + konto;
        // Remainder 0..96 gives check digits 2..98; values below 10 get a leading zero below.
        int pruefziffer = 98 - mod97(bban + countryCode + "00");
        return countryCode + (pruefziffer < 10 ? "0" : "") + pruefziffer + bban;
    }

    /**
     * @return BIC der BLZ aus blz_bic.txt, oder null, wenn die BLZ dort fehlt
     */
    public static String getBic(String blz)
    {
        blz = TCString.removeWhitespaces(blz);
        if (TCString.isEmpty(blz)) return null;
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                TCIbanBic.class.getResourceAsStream(BLZ_DATEI), StandardCharsets.UTF_8)))
        {
            String zeile;
            while ((zeile = r.readLine()) != null)
            {
                String[] felder = zeile.split(";");
                // Lines without exactly two fields are skipped, and the first matching BLZ wins.
                if (felder.length == 2 && felder[0].trim().equals(blz)) return felder[1].trim();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Rest der Division durch 97 der Zahl, in der jeder Buchstabe durch 10 (A) bis 35 (Z) ersetzt ist.
     */
    private static int mod97(String s)
    {
        int rest = 0;
        for (char c : s.toCharArray())
        {
            // Digits give 0 to 9, letters 10 to 35 in either case.
            int wert = Character.digit(c, 36);
            // A letter stands for two digits, so the remainder shifts by 100; reducing every step
            // keeps the int small for any length. Example "DE": D gives 13, then E gives 1314,
            // which mod 97 is 53.
            rest = (wert < 10 ? rest * 10 : rest * 100) + wert;
            rest %= 97;
        }
        return rest;
    }
}
