package Kita.Kitadb.dialoge.Hunde;

/**
 * Die Nachzucht: die Hunde des Hundebestands mit nachzucht=1. Im Sendemodus geht der gewählte
 * Hund mit Datas("nachzucht", hundenr) an den anfordernden Dialog.
 */
public class nachzucht extends hundebestand {

    public nachzucht() {
        setTitle("Nachzucht");
        typ = "nachzucht";
        // The filter names the alias A, so the inherited query must give the dog table that alias.
        filter = "A.nachzucht=1";
    }
}
