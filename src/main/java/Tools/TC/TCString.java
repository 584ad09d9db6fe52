package Tools.TC;

/** Texthilfen, und als Objekt ein Text, der zeilenweise aufgebaut wird. */
public class TCString {

    private final StringBuilder text = new StringBuilder();

    public static boolean isEmpty(String s) {
        // A text of only whitespace counts as empty.
        return s == null || s.trim().length() == 0;
    }

    public static String removeWhitespaces(String s) {
        // Removes spaces, tabs and line breaks anywhere in the text, not only at the ends.
        return s == null ? null : s.replaceAll("\\s", "");
    }

    /** true, wenn s zwischen min und max Zeichen lang ist (beide eingeschlossen). */
    public static boolean checkLenght(String s, int min, int max) {
        // null never has a valid length.
        return s != null && s.length() >= min && s.length() <= max;
    }

    /** s, auf höchstens max Zeichen gekürzt. */
    public static String cutLength(String s, int max) {
        // null passes through unchanged.
        return s == null || s.length() <= max ? s : s.substring(0, max);
    }

    public void addLn(String zeile) {
        // Every line, the last one too, ends with "\n".
        text.append(zeile).append("\n");
    }

    public void addLn(String name, String wert) {
        addLn(name + ": " + wert);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
