package Kita.Kitadb.dialoge;

/** Ein Dialog, der die Rechte des Benutzers für seine Gruppe erhält. */
public interface accesControl {

    /**
     * Called with the user's rights for the dialog's group.
     */
    void setAcces(boolean read, boolean write, boolean delete);
}
