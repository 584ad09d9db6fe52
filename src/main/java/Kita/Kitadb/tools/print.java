/*
 * Builds a report from an XML template resource. setzeSeiten reads the title, the wert entries
 * filled by setValue and, optionally, the rows of a JTable, and splits them into pages of Teil
 * blocks by height. setzeSpalten chooses orientation, font sizes and column widths. zeichne then
 * draws each page in the same way for the preview panels, the printer job and the PDF. showReport
 * and schreibePDF both rebuild the pages first, so values must be set before either is called.
 */
package Kita.Kitadb.tools;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.font.FontRenderContext;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;

import javax.imageio.ImageIO;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Druck eines Berichts nach einer Vorlage aus /Kita/reportvorlagen: der Titel der Vorlage, die
 * Werte, die sie nennt (mit setValue gesetzt), und, wenn sie es sagt, die Spaltenköpfe und Zeilen
 * der Tabelle. Dieselben Seiten gehen in die Vorschau, an den Drucker und in das PDF.
 */
public class print {

    /**
     * The margin in points on each side of the sheet. ABSTAND is the gap added to every measured
     * column width.
     */
    private static final int RAND = 40;
    private static final int ABSTAND = 6;
    private static final Font TITEL = new Font("SansSerif", Font.BOLD, 16);
    private static final Font TEXT = new Font("SansSerif", Font.PLAIN, 10);
    private static final Font KOPF = new Font("SansSerif", Font.BOLD, 9);
    private static final Font TABELLE = new Font("SansSerif", Font.PLAIN, 9);

    private final Frame owner;
    /**
     * Keyed by the names used in the template's wert elements. bilder marks which of these names
     * hold image paths.
     */
    private final LinkedHashMap<String, String> werte = new LinkedHashMap<String, String>();
    private final HashSet<String> bilder = new HashSet<String>();
    private final PageFormat format = new PageFormat();
    /**
     * One block list per page. setzeSeiten refills it, and zeichne walks one list from top to
     * bottom.
     */
    private final ArrayList<ArrayList<Teil>> seiten = new ArrayList<ArrayList<Teil>>();
    private String titel = "";
    /** Die Schriften der Tabelle, kleiner, wenn sie sonst nicht auf die Seite passt. */
    private Font kopfSchrift = KOPF;
    private Font tabellenSchrift = TABELLE;
    /** Die Spaltenbreiten der Tabelle; null: gleich breite Spalten. */
    private float[] spaltenBreiten;

    /** Ein Teil einer Seite: der Titel, ein Wert, ein Bild, die Spaltenköpfe oder eine Tabellenzeile. */
    private static class Teil {
        /**
         * font stays null for an image block. hoehe is used both to split pages and to move y down
         * while drawing.
         */
        Font font;
        String[] text;
        Image bild;
        int hoehe;
    }

    public print(Frame owner) {
        this.owner = owner;
        Paper a4 = new Paper();
        // 595 by 842 points is A4. Without the margins the printable area is 515 by 762.
        a4.setSize(595, 842);
        a4.setImageableArea(RAND, RAND, 595 - 2 * RAND, 842 - 2 * RAND);
        format.setPaper(a4);
    }

    /**
     * Setting a name again replaces its value. An image mark set earlier with bild true stays in
     * place.
     */
    public void setValue(String name, String wert) {
        werte.put(name, wert);
    }

    /** bild: der Wert ist der Pfad einer Bilddatei, die der Bericht zeigt. */
    public void setValue(String name, String wert, boolean bild) {
        werte.put(name, wert);
        if (bild) {
            bilder.add(name);
        }
    }

    /** Zeigt den Bericht in einem Vorschaufenster mit einem Button, der ihn druckt. */
    public void showReport(JTable tabelle, String vorlage) {
        // A missing template or unparsable XML shows an error box and opens no preview.
        try {
            setzeSeiten(tabelle, vorlage);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(owner, "Der Bericht kann nicht erstellt werden:\n" + e.getMessage(),
                    "ACHTUNG", JOptionPane.ERROR_MESSAGE);
            return;
        }
        final JDialog vorschau = new JDialog(owner, titel, false);
        JPanel blaetter = new JPanel();
        blaetter.setLayout(new BoxLayout(blaetter, BoxLayout.Y_AXIS));
        for (int i = 0; i < seiten.size(); i++) {
            // Each panel's paint override needs its own fixed page index, hence the final copy.
            final int seite = i;
            JPanel blatt = new JPanel() {
                @Override
                protected void paintComponent(Graphics g) {
                    super.paintComponent(g);
                    zeichne((Graphics2D) g, seite);
                }
            };
            blatt.setBackground(Color.WHITE);
            // Each panel is the full page size, margins included, so the imageable coordinates in
            // zeichne land as they would on paper. The width follows the orientation chosen for
            // the table.
            blatt.setPreferredSize(new Dimension((int) format.getWidth(), (int) format.getHeight()));
            blatt.setMaximumSize(blatt.getPreferredSize());
            blaetter.add(blatt);
        }
        JButton drucken = new JButton("Drucken");
        drucken.addActionListener(evt -> drucke(vorschau));
        JButton schliessen = new JButton("Schließen");
        schliessen.addActionListener(evt -> vorschau.dispose());
        JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.LEFT));
        knoepfe.add(drucken);
        knoepfe.add(schliessen);
        vorschau.getContentPane().add(knoepfe, BorderLayout.NORTH);
        vorschau.getContentPane().add(new JScrollPane(blaetter), BorderLayout.CENTER);
        vorschau.setSize((int) format.getWidth() + 65, 800);
        vorschau.setLocationRelativeTo(owner);
        vorschau.setVisible(true);
    }

    /** Schreibt den Bericht als PDF in die Datei pfad. */
    public void schreibePDF(JTable tabelle, String vorlage, String pfad) throws Exception {
        // The size is read after setzeSeiten, so landscape chosen for a wide table also becomes
        // the PDF page size.
        setzeSeiten(tabelle, vorlage);
        float breite = (float) format.getWidth();
        float hoehe = (float) format.getHeight();
        Document pdf = new Document(new Rectangle(breite, hoehe));
        PdfWriter writer = PdfWriter.getInstance(pdf, new FileOutputStream(pfad));
        pdf.open();
        PdfContentByte inhalt = writer.getDirectContent();
        for (int i = 0; i < seiten.size(); i++) {
            pdf.newPage();
            // Each page gets its own Graphics2D and is drawn by the same zeichne used for screen
            // and printer.
            Graphics2D g = inhalt.createGraphics(breite, hoehe);
            zeichne(g, i);
            g.dispose();
        }
        pdf.close();
    }

    private void drucke(JDialog vorschau) {
        PrinterJob job = PrinterJob.getPrinterJob();
        // Pages are requested by index until NO_SUCH_PAGE. The printer may request an index more
        // than once, and zeichne only reads the prepared pages.
        job.setPrintable((g, pf, seite) -> {
            if (seite >= seiten.size()) {
                return Printable.NO_SUCH_PAGE;
            }
            zeichne((Graphics2D) g, seite);
            return Printable.PAGE_EXISTS;
        }, format);
        // Nothing is printed if the print dialog is cancelled.
        if (job.printDialog()) {
            try {
                job.print();
            } catch (PrinterException e) {
                JOptionPane.showMessageDialog(vorschau, "Der Druck ist fehlgeschlagen:\n" + e.getMessage(),
                        "ACHTUNG", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /** Liest die Vorlage und verteilt Titel, Werte und Tabelle auf die Seiten. */
    private void setzeSeiten(JTable tabelle, String vorlage) throws Exception {
        Element bericht;
        // vorlage is a classpath resource path. A null stream becomes an IOException, which
        // showReport shows as a message.
        try (InputStream in = print.class.getResourceAsStream(vorlage)) {
            if (in == null) {
                throw new IOException("Vorlage " + vorlage + " nicht gefunden");
            }
            bericht = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        }
        titel = bericht.getAttribute("titel");
        ArrayList<Teil> teile = new ArrayList<Teil>();
        teile.add(teil(TITEL, titel));
        NodeList wertListe = bericht.getElementsByTagName("wert");
        for (int i = 0; i < wertListe.getLength(); i++) {
            Element w = (Element) wertListe.item(i);
            String name = w.getAttribute("name");
            // A name the template lists but setValue never set prints as empty text.
            String wert = werte.get(name) == null ? "" : werte.get(name);
            if (bilder.contains(name)) {
                // A missing or unreadable image is left out and takes no space. A readable one
                // gets a 70-point block.
                Image bild = new File(wert).isFile() ? ImageIO.read(new File(wert)) : null;
                if (bild != null) {
                    Teil t = new Teil();
                    t.bild = bild;
                    t.hoehe = 70;
                    teile.add(t);
                }
            } else if (w.getAttribute("text").isEmpty()) {
                teile.add(teil(TEXT, wert));
            } else {
                teile.add(teil(TEXT, w.getAttribute("text") + ":", wert));
            }
        }
        // Clearing here keeps a second call on the same object from appending to the earlier
        // pages.
        seiten.clear();
        seiten.add(teile);
        // Without tabelle="ja" the report is a single page, however many values it has.
        if (!"ja".equals(bericht.getAttribute("tabelle"))) {
            return;
        }
        String[] spalten = new String[tabelle.getColumnCount()];
        for (int s = 0; s < spalten.length; s++) {
            spalten[s] = tabelle.getColumnName(s);
        }
        // kopf="nein": die Tabelle bringt ihre Kopfzeile als erste Zeile mit
        boolean mitKopf = !"nein".equals(bericht.getAttribute("kopf"));
        // Cells become strings once, with null as empty, so measuring and drawing use the same
        // text.
        String[][] zellen = new String[tabelle.getRowCount()][spalten.length];
        for (int z = 0; z < zellen.length; z++) {
            for (int s = 0; s < spalten.length; s++) {
                Object o = tabelle.getValueAt(z, s);
                zellen[z][s] = o == null ? "" : String.valueOf(o);
            }
        }
        // This must come before the header and rows are built, because it may shrink the fonts
        // that teil uses for their heights.
        setzeSpalten(mitKopf, spalten, zellen);
        // With kopf="nein" the header is an empty block of height 0. It still heads every new page
        // but takes no space.
        Teil kopf = mitKopf ? teil(kopfSchrift, spalten) : teil(kopfSchrift);
        // The space left on the first page below the title and values, in the orientation
        // setzeSpalten has just chosen.
        int frei = (int) format.getImageableHeight() - hoehe(teile);
        teile.add(kopf);
        frei -= kopf.hoehe;
        for (String[] zelle : zellen) {
            Teil zeile = teil(tabellenSchrift, zelle);
            // A row that does not fit starts a new page headed by the same header block. A row
            // taller than a whole page is still placed and is cut off when drawn.
            if (zeile.hoehe > frei) {
                teile = new ArrayList<Teil>();
                teile.add(kopf);
                seiten.add(teile);
                frei = (int) format.getImageableHeight() - kopf.hoehe;
            }
            teile.add(zeile);
            frei -= zeile.hoehe;
        }
    }

    /**
     * Spaltenbreiten nach dem Inhalt, wenn eine Spalte in gleich breiten Spalten nicht ganz zu lesen
     * ist: auf dem Hochformat, sonst auf dem Querformat und, wenn sie auch dort nicht passen, mit
     * entsprechend kleinerer Schrift.
     */
    private void setzeSpalten(boolean mitKopf, String[] kopf, String[][] zellen) {
        // Resets orientation, fonts and widths so that nothing from a previous report on this
        // object carries over.
        format.setOrientation(PageFormat.PORTRAIT);
        kopfSchrift = KOPF;
        tabellenSchrift = TABELLE;
        spaltenBreiten = null;
        float[] noetig = breiten(mitKopf, kopf, zellen);
        float summe = 0;
        boolean passt = true;
        for (float b : noetig) {
            summe += b;
            // Equal columns are kept only if every column fits its share. Four columns on 515
            // points allow 128.75 each.
            passt &= b <= format.getImageableWidth() / noetig.length;
        }
        if (passt) {
            return;
        }
        // Landscape is used only when the total width exceeds portrait. If the total fits but one
        // column is too wide, portrait stays and only the widths change.
        if (summe > format.getImageableWidth()) {
            format.setOrientation(PageFormat.LANDSCAPE);
        }
        float seite = (float) format.getImageableWidth();
        float abstaende = ABSTAND * noetig.length;
        while (summe > seite && seite > abstaende) {
            // Fonts scale by the ratio of the free text width to the needed text width, at most
            // 0.98, so every pass shrinks them. The gaps do not scale and are therefore
            // subtracted. For example, 762 points, 5 gaps (30) and a need of 1030 give 732/1000 =
            // 0.732. The loop ends once the columns fit or the gaps alone fill the page.
            float faktor = Math.min(0.98f, (seite - abstaende) / (summe - abstaende));
            kopfSchrift = kopfSchrift.deriveFont(kopfSchrift.getSize2D() * faktor);
            tabellenSchrift = tabellenSchrift.deriveFont(tabellenSchrift.getSize2D() * faktor);
            noetig = breiten(mitKopf, kopf, zellen);
            summe = 0;
            for (float b : noetig) {
                summe += b;
            }
        }
        spaltenBreiten = noetig;
        for (int s = 0; s < noetig.length; s++) {
            // Leftover width is spread in proportion. If the columns need 400 of 515 points, each
            // grows by 515/400. A factor of at least 1 never narrows them.
            spaltenBreiten[s] = noetig[s] * Math.max(1, seite / summe);
        }
    }

    /** Je Spalte die Breite ihres längsten Textes in den Schriften der Tabelle, mit Abstand zur nächsten. */
    private float[] breiten(boolean mitKopf, String[] kopf, String[][] zellen) {
        float[] noetig = new float[kopf.length];
        for (int s = 0; s < kopf.length; s++) {
            // Without a header row the column names do not count toward the width, because they
            // are not printed.
            noetig[s] = mitKopf ? breite(kopfSchrift, kopf[s]) : 0;
            for (String[] zeile : zellen) {
                noetig[s] = Math.max(noetig[s], breite(tabellenSchrift, zeile[s]));
            }
        }
        return noetig;
    }

    private static float breite(Font font, String text) {
        float b = 0;
        // Multi-line text counts by its widest line.
        for (String zeile : text.split("\n")) {
            b = Math.max(b, (float) font.getStringBounds(zeile, new FontRenderContext(null, false, false)).getWidth());
        }
        // ABSTAND is added once per column, which setzeSpalten counts as abstaende.
        return b + ABSTAND;
    }

    private static Teil teil(Font font, String... text) {
        Teil t = new Teil();
        t.font = font;
        t.text = text;
        int zeilen = 1;
        for (String s : text) {
            zeilen = Math.max(zeilen, s.split("\n").length);
        }
        // The height is the line count of the tallest entry times (font size + 4), plus 4. A
        // 9-point row with a two-line cell is 2 * 13 + 4 = 30. An empty text gives 0.
        t.hoehe = text.length == 0 ? 0 : zeilen * (font.getSize() + 4) + 4;
        return t;
    }

    private static int hoehe(ArrayList<Teil> teile) {
        int h = 0;
        for (Teil t : teile) {
            h += t.hoehe;
        }
        return h;
    }

    /** Zeichnet die Seite: Werte ab 150, die Tabelle in ihren Spalten; was nicht passt, wird abgeschnitten. */
    private void zeichne(Graphics2D g, int seite) {
        // Blocks are drawn down from the top left of the imageable area, in the same order and
        // with the same heights used to split the pages.
        int x = (int) format.getImageableX();
        int y = (int) format.getImageableY();
        int breite = (int) format.getImageableWidth();
        g.setColor(Color.BLACK);
        for (Teil t : seiten.get(seite)) {
            if (t.bild != null) {
                int h = t.hoehe - 4;
                // Images keep their aspect ratio at 66 points high, so a 300 by 150 image is drawn
                // 132 wide.
                g.drawImage(t.bild, x, y, t.bild.getWidth(null) * h / t.bild.getHeight(null), h, null);
            } else {
                g.setFont(t.font);
                // Werte: Beschriftung links, der Wert ab 150; Tabellen: gleich breite Spalten oder
                // die Breiten aus setzeSpalten
                int spalte = t.font == TEXT ? 150 : breite / Math.max(1, t.text.length);
                // Fonts are compared by reference. Derived, smaller table fonts still match
                // because kopfSchrift and tabellenSchrift hold those same objects. The title and
                // the values never use the computed widths.
                boolean eigeneBreiten = spaltenBreiten != null && (t.font == kopfSchrift || t.font == tabellenSchrift);
                float links = 0;
                for (int s = 0; s < t.text.length; s++) {
                    // In a value block each column reaches to the right edge. The label's clip
                    // spans the whole width, and the value's clip starts at 150.
                    float b = eigeneBreiten ? spaltenBreiten[s] : t.font == TEXT ? breite - s * spalte : spalte;
                    // Each cell draws in a clip 2 points narrower than its column, so overlong
                    // text is cut at the column edge.
                    Graphics2D zelle = (Graphics2D) g.create(x + (int) links, y, (int) b - 2, t.hoehe);
                    links += eigeneBreiten ? b : spalte;
                    String[] zeilen = t.text[s].split("\n");
                    for (int z = 0; z < zeilen.length; z++) {
                        // Baselines step by size + 4, minus 2, which matches the height teil
                        // reserved.
                        zelle.drawString(zeilen[z], 0, (z + 1) * (t.font.getSize() + 4) - 2);
                    }
                    zelle.dispose();
                }
                // Only header blocks get a rule along their bottom, across the full printable
                // width.
                if (t.font == kopfSchrift) {
                    g.drawLine(x, y + t.hoehe - 2, x + breite, y + t.hoehe - 2);
                }
            }
            y += t.hoehe;
        }
    }
}
