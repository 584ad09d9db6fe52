package Kita.Kitadb.auswertung.dialoge;

/** Netto- und Bruttosumme der zuletzt geladenen Tabellenzeilen (tableData addiert hinein). */
public class auswertung {

    /**
     * Static, so there is one pair for the whole program, shared by every table that adds to it.
     */
    public static float nettosumneu;
    public static float bruttosumneu;
}
