package Kita.Kitadb.tools;

import java.awt.Frame;
import java.util.LinkedHashMap;

import javax.swing.JTable;

/** Druck eines Berichts nach einer Vorlage aus /Kita/reportvorlagen. */
public class print {

    private final Frame owner;
    private final LinkedHashMap<String, String> werte = new LinkedHashMap<String, String>();

    public print(Frame owner) {
        this.owner = owner;
    }

    public void setValue(String name, String wert) {
        werte.put(name, wert);
    }

    public void setValue(String name, String wert, boolean bild) {
        werte.put(name, wert);
    }

    public void showReport(JTable tabelle, String vorlage) {
    }
}
