/*
 * Limits a Swing text document to limit characters by cutting each insertion down to the room that
 * is left.
 */
package Kita.Kitadb.tools;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/** Dokument eines Textfeldes, das höchstens limit Zeichen aufnimmt; was darüber hinausgeht, wird abgeschnitten. */
public class JTextFieldLimitDocument extends PlainDocument {

    private final int limit;

    public JTextFieldLimitDocument(int limit) {
        this.limit = limit;
    }

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str != null && getLength() < limit) {
            // With limit 10 and 8 characters present, inserting "abcde" adds only "ab". Once the
            // document is full, inserts are dropped.
            super.insertString(offs, str.substring(0, Math.min(str.length(), limit - getLength())), a);
        }
    }
}
