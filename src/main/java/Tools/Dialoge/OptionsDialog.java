/*
 * Shows a modal choice dialog owned by mainFrame.instance, with a message on top and one
 * BeanOption row per choice below it. Callers add options, may call setDefault, and then call
 * open. open lays out the rows, sizes the window and blocks until an option's listener or the
 * Enter/Space binding stores an id in selectedId and hides the dialog. open returns that id.
 */
package Tools.Dialoge;

import Kita.Kitadb.dialoge.mainFrame;
import Kita.Kitadb.kitamain;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

public class OptionsDialog extends JDialog{

    private final ArrayList<BeanOption> options=new ArrayList<>();
    /**
     * Starts at -1, the same id addOptionAbbrechen uses, so a cancel click and an unset choice
     * both read as -1.
     */
    private int selectedId=-1;
    /**
     * Message height measured in option rows; each unit gives the text area 70 pixels.
     */
    private final int msgSizeModifier;
    private final int hoeheOption=70;

    public OptionsDialog(String titel,String text,int textsize) {
        super(mainFrame.instance,true);
        initComponents();
        this.setTitle(titel);
        msgSizeModifier=textsize;
        // The content type must switch before setText, so that text starting with <html> is
        // rendered as HTML instead of shown as markup.
        if (text!=null && text.startsWith("<html>")) {
            eText.setContentType("text/html");
        }
        eText.setText(text);
        this.setIconImage(kitamain.getWindowIcon(this.getClass()));
    }

    public int open() {
        //Design
        int anz=options.size();
        // Rows are added to the container only here, so every addOption call must come before
        // open. The grid has one column and one row per option.
        container.setLayout(new GridLayout(anz,1,10,10));
        for(BeanOption option:options) container.add(option);

        //Größe anpassen
        int hoeheText=hoeheOption*msgSizeModifier;
        spText.setPreferredSize(new Dimension(700,hoeheText));
        // Example: textsize 2 and three options give a 140-pixel message area and a height of
        // 50+140+210 = 400, at a fixed width of 700.
        int hoehe= 50+hoeheText+hoeheOption*anz;
        this.setSize(700, hoehe);
        //Anzeigen
        this.setLocationRelativeTo(null);
        // The dialog is modal, so this call blocks until a listener hides it; only then is
        // selectedId read.
        this.setVisible(true);

        //gibt die gewählte ID zurück
        return selectedId;
    }

    public void addOption(final int id,String button,String text) {
        ActionListener al=new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Each listener captures its own option's id; hiding the dialog ends the blocked
                // setVisible call in open.
                selectedId=id;
                setVisible(false);
            }
        };
        options.add(new BeanOption(id,button, text, al));
    }

    public void addOptionAbbrechen(String text) {
        addOption(-1, "Abbrechen", text);
        // Fetches the option just appended to give it the ESC tooltip and a red border.
        BeanOption opt=options.get(options.size()-1);
        opt.setToolTipText("ESC-Taste");
        opt.setBorder(Color.RED);
    }

    public void setDefault(final int defaultId) {

        //BeanOption ausfindig machen
        for (BeanOption opt:options) {
            // Only the first option with a matching id is marked; the key bindings below are
            // registered even if no option matches.
            if (opt.id==defaultId) {
                opt.setBorder(Color.GREEN);

                opt.setToolTipText("ENTER-Taste oder Leertaste");

                break;
            }
        }

        //Enter und Leertaste wählen die Standardoption
        ActionListener defaultListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                selectedId=defaultId;
                setVisible(false);
            }
        };
        // WHEN_IN_FOCUSED_WINDOW makes Enter and Space choose defaultId wherever focus is inside
        // the dialog, without a click.
        this.getRootPane().registerKeyboardAction(defaultListener,
            KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
            JComponent.WHEN_IN_FOCUSED_WINDOW);
        this.getRootPane().registerKeyboardAction(defaultListener,
            KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0),
            JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    private void initComponents() {

        main = new JPanel();
        container = new JPanel();
        spText = new JScrollPane();
        eText = new JTextPane();

        // The window's close button does nothing, so the dialog closes through an option or a key
        // binding.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        getContentPane().setLayout(new BorderLayout(0, 12));

        main.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        main.setLayout(new BorderLayout());

        container.setLayout(new GridLayout(1, 0));
        main.add(container, BorderLayout.CENTER);

        spText.setBorder(null);
        spText.setOpaque(false);

        eText.setEditable(false);
        eText.setFont(new Font("Tahoma", 1, 12));
        eText.setFocusable(false);
        eText.setOpaque(false);
        eText.setPreferredSize(new Dimension(6, 100));
        spText.setViewportView(eText);

        main.add(spText, BorderLayout.NORTH);

        getContentPane().add(main, BorderLayout.CENTER);

        pack();
    }


    private JPanel container;
    private JTextPane eText;
    private JPanel main;
    private JScrollPane spText;

}
