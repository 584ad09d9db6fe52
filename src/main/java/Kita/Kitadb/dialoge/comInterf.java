package Kita.Kitadb.dialoge;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.workSpaceControler;

/** Was der workSpaceControler mit einem Dialog macht, und wie Dialoge einander Daten senden. */
public interface comInterf {

    /** Die Gruppe der Buttonleiste, z.B. "Verwaltung". */
    String getGroup();

    /**
     * Returns the value last passed to setIndex.
     */
    int getIndex();

    void setIndex(int ind);

    void setManager(workSpaceControler wkspcl);

    /**
     * Implementations may build their queries here, so the connection must be set before any
     * updateDLG call.
     */
    void setDBConnection(sqlControl dbcon);

    /** Lädt die Listen des Dialogs neu. */
    void updateDLG();

    /** Zeigt den Datensatz mit diesem Schlüssel. */
    void updateDLG(String id);

    /** Der Dialog, dem dieser Dialog seine Auswahl sendet. */
    void setSender(comInterf send);

    /** Schaltet den Dialog in den Sendemodus: die Auswahl geht mit Datas an den Sender. */
    void modtoRecive();

    /** Empfängt die Auswahl eines anderen Dialogs. */
    void Datas(String typ, String datas);
}
