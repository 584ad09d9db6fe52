package Kita.Kitadb.dialoge;

/** Empfänger der Daten, die ein anderer Dialog sendet. */
public interface dialogDispet {

    /**
     * typ names the kind of data, for example "rasse"; datas carries its key.
     */
    void Datas(String typ, String datas);
}
