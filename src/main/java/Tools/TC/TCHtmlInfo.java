/*
 * Builds an HTML fragment for Swing text components by appending to one buffer that starts with an
 * html and font prefix. Plain-text methods go through add, which trims, skips empty input, escapes
 * angle brackets and turns newlines into <br>. addHTML and addLink append markup unchanged.
 * getText closes the tags and drops trailing line breaks, and reset empties the buffer back to the
 * prefix so an instance can be reused.
 */
package Tools.TC;

import javax.swing.text.JTextComponent;

public class TCHtmlInfo
{
    private final StringBuilder text = new StringBuilder();
    private final String start;

    public void reset()
    {
        text.setLength(0);
        text.append(start);
    }

    public TCHtmlInfo(int fontSize)
    {
        start = "<html>"+"<font face=\""+"TAHOMA"+"\">"+"<font size="+fontSize+">";
        text.append(start);
    }


    public String getText()
    {
        StringBuilder ende = new StringBuilder();
        ende.append("</font face>");
        ende.append("</font size>");
        ende.append("</html>");
        // Breaks become newlines so trim can strip those at the end; a buffer ending in
        // "<b>x</b><br><br>" comes back ending in "</b>" before the closing tags.
        String txt = text.toString().replace("<br>", "\n");
        txt = txt.trim();
        txt = txt.replace("\n", "<br>");
        return ende.insert(0, txt).toString();
    }
    public void addText (String s)
    {
        add(null, s, null);
    }

    public void addHTML(String s)
    {
        text.append(s);
    }
    public void addLink(String label, Object description,  boolean ln)
    {
        if(label == null || label.isEmpty()) return;
        String l = "<A href=" + "\"" +description+ "\"" +">"+ label+ "</A>";
        addHTML(l);
        if (ln) addLn();
    }


    public void addHTML(String html, String noHtml)
    {
        // The markup is written only when there is text to go with it.
        if (noHtml == null || noHtml.isEmpty()) return;
        text.append(html);
        add(null, noHtml, null);
    }
    public void addHTMLLnLn(String s)
    {
        addHTML (s);
        addLn();
        addLn();
    }

    public void addLn ()
    {
        text.append("<br>");
    }
    public void addTextLnLn(String s)
    {
        addTextLn( s);
        addLn();
    }

    public void addTextLn(String s)
    {
        add (null, s, "<br>");
    }
    public void addTitle(String s)
    {
        add("<b><u>", s, "</b></u><br>"); // unterstrichen & fett
    }
    public void addTextLn(String label, Object o)
    {
        // Example: addTextLn("Ort", "Bonn") appends Ort: <b>Bonn</b><br>; a null or empty value
        // writes nothing, not even the label.
        if(o == null) return;
        String s = String.valueOf(o);
        if(s.isEmpty()) return;
        if(label != null)
        {
            add(null, label, null);
            if (!label.endsWith(" ")) text.append(": "); // kein Leerzeichen -> Doppelpunkt
        }
        add ("<b>", s, "</b><br>");  // Fett
    }
    public void addTextMehrzeilig(String label, String s)
    {
        if(s == null || s.isEmpty()) return;
        if(label != null)
        {
            add("<u>", label , "</u><br>"); // Unterstrichen mit Newline
        }
        add ("<b>", s, "</b><br>"); // Fett
    }

    public void setToTextComponent (JTextComponent c)
    {
        if (c == null) return;
        c.setText(getText());
        // A caret at 0 makes the component show the start of the text.
        c.setCaretPosition(0);
    }

    private void add (String prefix, String s, String suffix)
    {
        if(s == null) return;
        s = s.trim();
        if (s.isEmpty()) return;
        if(prefix != null && !prefix.isEmpty()) text.append(prefix);
        s = s.replace("<", "&lt;");
        s = s.replace(">", "&gt;");
        s = s.replace("\n", "<br>");
        text.append(s);
        if(suffix != null && !suffix.isEmpty()) text.append(suffix);
    }

    @Override
    public String toString()
    {
        String s = getText();
        return "(Len="+s.length()+")->"+s;
    }
}
