package Kita.Kitadb.dialoge;

/** Tabelleneinstellungen eines Dialogs (von den Dialogen nur als Feld vorgesehen). */
public class tableCustom {
}
