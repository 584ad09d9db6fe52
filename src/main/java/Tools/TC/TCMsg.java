/*
 * Shows modal JOptionPane dialogs, all parented to mainFrame.instance, for errors, information,
 * yes/no questions, text input and a choice among options. error, info, yesNo, input and
 * yesNoConfirm return without a dialog when the message is null, and use a German default title
 * when the title is null. yesNoConfirm only accepts after the user types ok. optionString can add
 * a cancel entry and shows its dialog again whenever it is closed.
 */
package Tools.TC;

import Kita.Kitadb.dialoge.mainFrame;

import java.awt.Component;

import javax.swing.JOptionPane;

public class TCMsg
{
    private static Component getParent ()
    {
        return mainFrame.instance;
    }
    /**
     * Zeigt einen Auswahl-Dialog; Schliessen des Dialogs zeigt ihn erneut an.
     *
     * @param titel
     * @param text
     * @param optionsString mit Newline getrennter String
     * @param defaultOptionIndex
     * @param inclCancel
     * @return Index der gewaehlten Option, -1 bei Abbrechen
     */
    @Deprecated
    public static int optionString(String titel, String text, String optionsString, int defaultOptionIndex, boolean inclCancel)
    {
        // Options come one per line; "Ja\nNein" with inclCancel gives three buttons, the last
        // labelled Abbrechen.
        String[] options = optionsString.split("\n");
        Object defaultOption = null;
        // An index past the end falls back to the first option.
        if(defaultOptionIndex >= options.length) defaultOptionIndex = 0;
        defaultOption = options[defaultOptionIndex];
        return optionIntern (titel, text, options, defaultOption, inclCancel, false);
    }
    @Deprecated
    private static int optionIntern(String titel, String text, Object[] options, Object defaultOption, boolean inclCancel, boolean repeatAfterClose)
    {
        // The cancel entry is appended only on the first call; the re-shown dialog gets the
        // already extended array.
        if (inclCancel && !repeatAfterClose)
        {
            int size = options.length;
            Object[] newOpt = new Object[size+1];
            System.arraycopy(options, 0, newOpt, 0, size);
            newOpt[size] = "Abbrechen";
            options = newOpt;
        }
        int n = JOptionPane.showOptionDialog(getParent(), text, titel, JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, defaultOption);
        // Closing the window yields CLOSED_OPTION, so the same dialog is shown again until a
        // button is chosen.
        if (n == JOptionPane.CLOSED_OPTION) return optionIntern(titel, text, options, defaultOption, inclCancel, true);
        // The cancel button is last, so with Ja, Nein, Abbrechen a result of 2 maps to -1.
        if(inclCancel && n == options.length-1) return -1;
        return n;
    }


    public static void error(String titel, String msg)
    {
        if (msg == null) return;
        if (titel == null) titel="Fehler";
        JOptionPane.showMessageDialog(getParent(), msg, titel, JOptionPane.ERROR_MESSAGE);
    }
    public static void info(String titel, String msg)
    {
        if (msg == null) return;
        if (titel == null) titel="Information";
        JOptionPane.showMessageDialog(getParent(), msg, titel, JOptionPane.INFORMATION_MESSAGE);
    }
    public static boolean yesNo(String titel, String msg)
    {
        if (msg == null) return false;
        if (titel == null) titel="Bestätigung";

        int x = JOptionPane.showConfirmDialog(getParent(), msg, titel, JOptionPane.YES_NO_OPTION);
        // Closing the dialog or choosing No returns false.
        if(x==JOptionPane.YES_OPTION) return true;
        return false;
    }

    public static String input (String titel, String msg, String init)
    {
        if (msg == null) return null;
        if (titel == null) titel="Eingabe";
        // Returns the entered text, or null when the dialog is cancelled or closed.
        return (String) JOptionPane.showInputDialog(getParent(), msg, titel, JOptionPane.QUESTION_MESSAGE, null, null, init);
    }

    public static boolean yesNoConfirm(String titel, String msg)
    {
        if (msg == null) return false;
        if (titel == null) titel="Bestätigung";
        StringBuilder b = new StringBuilder(msg);
        b.append("\n\nDieser Vorgang kann weitreichende Auswirkungen auf Ihren Datenbestand haben.\n");
        b.append("Zur Bestätiggung, dass Sie dies zur Kenntnis genommen haben, geben Sie bitte im folgenden\n");
        b.append("Eingabefeld 'ok' ein.");
        String ret = null;
        // Asks again until the trimmed input equals ok in any case, so " OK " passes; Cancel or
        // closing gives null and so false.
        do
        {
            ret = JOptionPane.showInputDialog(getParent(), b.toString(), titel, JOptionPane.WARNING_MESSAGE);
        } while ( ret != null && !ret.trim().equalsIgnoreCase("ok"));
        if (ret == null) return false;
        return true;
    }

}
