package Kita.Kitadb.tools;

/** Ein Eintrag einer Werteliste: Schlüssel und angezeigter Text. */
public class cDataFeld {

    /**
     * Key and shown text, both as text, from columns 1 and 2 in comboData.
     */
    public String ID;
    public String DATA;
}
