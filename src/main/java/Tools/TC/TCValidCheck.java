package Tools.TC;

import java.util.ArrayList;

/**
 * Ergebnis einer Pruefung: gesammelte Fehlermeldungen, oder "null", wenn der gepruefte Wert fehlt.
 * toString() liefert die Meldungen zeilenweise.
 */
public class TCValidCheck
{
    private final ArrayList<String> errors = new ArrayList<>();
    /**
     * Kept apart from errors: setNull does not clear them, and isValid ignores this flag.
     */
    private boolean isNull = false;

    public void addError(String error)
    {
        errors.add(error);
    }

    /**
     * Uebernimmt die Fehlermeldungen einer anderen Pruefung.
     */
    public void addValidCheck(TCValidCheck v)
    {
        // Only the messages are taken over, not the missing-value flag of v.
        if (v != null) errors.addAll(v.errors);
    }

    /**
     * Markiert den geprueften Wert als fehlend.
     */
    public TCValidCheck setNull()
    {
        isNull = true;
        return this;
    }

    public boolean isNull()
    {
        return isNull;
    }

    public boolean isValid()
    {
        // A missing value without errors counts as valid; isNullOrInvalid rejects both.
        return errors.isEmpty();
    }

    public boolean isNullOrInvalid()
    {
        return isNull || !isValid();
    }

    @Override
    public String toString()
    {
        // Without errors the text is empty.
        return String.join("\n", errors);
    }
}
