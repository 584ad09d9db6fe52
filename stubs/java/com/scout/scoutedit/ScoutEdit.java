// Stand-in for the HTML editor component com.scout.scoutedit.ScoutEdit, which is not served anywhere:
// a panel with an editable HTML view; setText(html) shows the HTML.
package com.scout.scoutedit;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ScoutEdit extends JPanel {

    private final JEditorPane html = new JEditorPane("text/html", "");

    public ScoutEdit(Frame owner, String text) {
        super(new BorderLayout());
        add(new JScrollPane(html), BorderLayout.CENTER);
        setText(text);
    }

    public void setText(String text) {
        html.setText(text);
        html.setCaretPosition(0);
    }

    public String getText() {
        return html.getText();
    }
}
