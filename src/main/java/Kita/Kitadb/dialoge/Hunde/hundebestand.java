/*
 * Keeps the breeder's dog register in table hundebestand. The window has a searchable list, a form
 * that loads the selected dog, and buttons to save, insert, delete and send. Selecting a row calls
 * codeSelected, which loads the row by hundenr into the form and records it in aktuellehundenr.
 * Saving inserts or updates depending on isnew and then calls manager.updateAll(). setDBConnection
 * must come first, because it builds the combo and table helpers, sets the list query from filter
 * and fills everything through updateDLG(). After modtoRecive, the next OK or double-click passes
 * aktuellehundenr with Datas(typ, ...) to the sender and ends send mode.
 */
package Kita.Kitadb.dialoge.Hunde;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.calendarDLG;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.tools.Datum;
import Kita.Kitadb.tools.comboData;
import Kita.Kitadb.tools.searchConstructor;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.windowManager;
import Kita.Kitadb.workSpaceControler;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.AbstractAction;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 * Der eigene Hundebestand des Züchters (Tabelle hundebestand), Geschwister des Vereinsbestands:
 * Rasse, Haar, Augen und Fellfarbe werden mit ihrem Namen gespeichert, wie Paarungen, Ausstellung,
 * Leistungen und Zwinger sie lesen, das Geschlecht mit seinem Schlüssel. Im Sendemodus geht der
 * gewählte Hund mit Datas(typ, hundenr) an den Dialog, der ihn angefordert hat.
 */
public class hundebestand extends javax.swing.JInternalFrame implements comInterf,
        dialogDispet, accesControl {

    /**
     * Selects seven columns: hundenr first, which setKey names as the row key, then the six shown
     * ones. wurftag comes already formatted as day.month.year by MySQL DATE_FORMAT.
     */
    private static final String LISTE = "select A.hundenr,A.rassennr,A.hundename,A.fellnr,A.tätonummer,A.chip,"
            + "DATE_FORMAT(A.wurftag,'%d.%m.%Y') from hundebestand A ";
    /**
     * Appended after any WHERE part, both in setDBConnection and in suchen.
     */
    private static final String ORDER = " order by A.rassennr,A.hundename,A.fellnr,A.tätonummer,A.chip,A.wurftag ";
    /**
     * The order of these thirteen columns must match the first thirteen entries of werte in
     * B_speichernActionPerformed, since both INSERT and UPDATE bind by position.
     */
    private static final String SPALTEN = "hundename,rassennr,zuchtbuchnr,tätonummer,chip,wurftag,haarnr,"
            + "augennr,geschlechtnr,agröße,agewicht,fellnr,nachzucht";

    /** Typ der gesendeten Daten und Bedingung der Liste; die Nachzucht setzt beide anders. */
    protected String typ = "Bestand";
    /**
     * An SQL condition without the word where; empty means all rows. setDBConnection adds " where
     * " itself, while suchen hands the filter to newWhere.
     */
    protected String filter = "";

    /** Creates new form hundebestand */
    public hundebestand() {
        initComponents();
        // The listener does not skip adjusting events, so dragging over rows may load several dogs
        // in turn. The last selected one ends up in the form.
        TB_hunde.getSelectionModel().addListSelectionListener(evt -> codeSelected());
        CB_colname.setModel(new DefaultComboBoxModel());
        search = new searchConstructor("   ");
        // Registers the six searchable list columns, each with a label, and fills CB_colname from
        // them.
        search.addToColTrans("A.rassennr", "Rasse");
        search.addToColTrans("A.hundename", "Name");
        search.addToColTrans("A.fellnr", "Fellfarbe");
        search.addToColTrans("A.tätonummer", "Tätonummer");
        search.addToColTrans("A.chip", "Chip");
        search.addToColTrans("A.wurftag", "Wurftag");
        search.writeToCombo(CB_colname);
        // ESC versteckt den Dialog
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("ESCAPE"), "escape");
        getActionMap().put("escape", new AbstractAction() {
            public void actionPerformed(ActionEvent evt) {
                setVisible(false);
            }
        });
    }

    private void suchen() {
        // The search condition is built in order: the fixed filter, AND when there is one, a like
        // or soundex test on the chosen column with the search text, then ORDER. The result is
        // appended to LISTE and the table is reloaded. With an empty filter, only the chosen test
        // restricts the rows.
        search.newWhere(filter);
        if (filter.length() > 0) {
            search.addVerknuepfung("AND");
        }
        if (RB_like.isSelected()) {
            search.addLike((String) CB_colname.getSelectedItem(), E_search.getText());
        } else {
            search.addSoundex((String) CB_colname.getSelectedItem(), E_search.getText());
        }
        search.addVerknuepfung(ORDER);
        TD_hunde.setQuery(LISTE + search.getWhere());
        TD_hunde.update();
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel4 = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        B_speichern = new javax.swing.JButton();
        B_löschen = new javax.swing.JButton();
        B_abbruch = new javax.swing.JButton();
        B_ok = new javax.swing.JButton();
        B_neu = new javax.swing.JButton();
        E_name = new javax.swing.JTextField();
        E_zuchtbuchnummer = new javax.swing.JTextField();
        E_tätonummer = new javax.swing.JTextField();
        E_chip = new javax.swing.JTextField();
        E_wurftag = new javax.swing.JTextField();
        B_openvoncal2 = new javax.swing.JButton();
        CB_rasse = new javax.swing.JComboBox();
        CB_haar = new javax.swing.JComboBox();
        CB_augen = new javax.swing.JComboBox();
        CB_geschlecht = new javax.swing.JComboBox();
        CB_fell = new javax.swing.JComboBox();
        E_größe = new javax.swing.JTextField();
        E_gewicht = new javax.swing.JTextField();
        CH_nachzucht = new javax.swing.JCheckBox();
        jButton1 = new javax.swing.JButton();
        jPanel5 = new javax.swing.JPanel();
        CB_colname = new javax.swing.JComboBox();
        E_search = new javax.swing.JTextField();
        l_type = new javax.swing.JPanel();
        RB_like = new javax.swing.JRadioButton();
        RB_soundex = new javax.swing.JRadioButton();
        B_suchen = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        TB_hunde = new javax.swing.JTable();

        setClosable(true);
        setIconifiable(true);
        setResizable(true);
        setMaximizable(true);
        setTitle("Hundebestand");
        setDefaultCloseOperation(javax.swing.JInternalFrame.HIDE_ON_CLOSE);
        jPanel4.setLayout(new java.awt.BorderLayout());
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        jPanel1.setPreferredSize(new java.awt.Dimension(880, 260));

        // knopf stacks the five action buttons at x 770, 40 pixels apart from y 50 to 210. Only OK
        // and Neu carry text besides the icon.
        knopf(B_speichern, "/bilder/speichern.gif", null, "Speichern", 50, e -> B_speichernActionPerformed(e));
        knopf(B_löschen, "/bilder/Delete.gif", null, "Löschen", 90, e -> B_löschenActionPerformed(e));
        knopf(B_abbruch, "/bilder/Stop24.gif", null, "Abbruch", 130, e -> setVisible(false));
        // OK always hides the window but sends only in send mode.
        knopf(B_ok, "/bilder/TipOfTheDay24.gif", "OK", "Bestätigen", 170, e -> senden());
        knopf(B_neu, "/bilder/New24.gif", "Neu", "Neuer Datensatz", 210, e -> B_neuActionPerformed(e));

        // feld places each label at (lx, y) and its input at (x, fy) with the given width. Only
        // the input gets a fixed width.
        feld("Rasse:", 90, 20, CB_rasse, 130, 20, 370);
        feld("Name:", 80, 60, E_name, 130, 60, 370);
        feld("Zuchtbuchnummer:", 10, 90, E_zuchtbuchnummer, 130, 90, 140);
        feld("Tätonummer:", 280, 90, E_tätonummer, 360, 90, 140);
        feld("Chipnummer:", 520, 90, E_chip, 600, 90, 140);
        feld("Wurftag:", 70, 130, E_wurftag, 130, 130, 140);
        feld("Haar:", 320, 130, CB_haar, 360, 130, 140);
        feld("Augen:", 550, 130, CB_augen, 600, 130, 140);
        feld("Geschlecht:", 50, 170, CB_geschlecht, 130, 170, 140);
        feld("Größe:", 310, 170, E_größe, 360, 170, 140);
        feld("Gewicht:", 550, 170, E_gewicht, 600, 170, 140);
        feld("Fellfarbe:", 70, 210, CB_fell, 130, 210, 190);

        B_openvoncal2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon-calendar.gif")));
        B_openvoncal2.setToolTipText("Kalender öffnen");
        B_openvoncal2.addActionListener(e -> B_openvoncal2ActionPerformed(e));
        jPanel1.add(B_openvoncal2, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 130, 30, -1));

        CH_nachzucht.setFont(new java.awt.Font("Dialog", 0, 12));
        CH_nachzucht.setText("Nachzucht");
        CH_nachzucht.setToolTipText("Hund aus der eigenen Nachzucht");
        jPanel1.add(CH_nachzucht, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 60, -1, -1));

        jButton1.setFont(new java.awt.Font("Dialog", 0, 12));
        jButton1.setText("Daten exportieren");
        jButton1.setToolTipText("Datenexport für die Vereinsversion");
        jButton1.addActionListener(e -> jButton1ActionPerformed(e));
        jPanel1.add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 20, 220, -1));

        jTabbedPane1.addTab("Hundebestand", jPanel1);

        jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        javax.swing.JLabel L_search1 = new javax.swing.JLabel("Suchen nach:");
        L_search1.setFont(new java.awt.Font("Dialog", 0, 12));
        jPanel5.add(L_search1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));
        CB_colname.setFont(new java.awt.Font("Dialog", 0, 12));
        jPanel5.add(CB_colname, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 10, 110, 20));
        E_search.setToolTipText("Suchbegriff eingeben");
        E_search.addActionListener(e -> suchen());
        jPanel5.add(E_search, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 10, 130, -1));
        l_type.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        l_type.setBorder(new TitledBorder(new EtchedBorder(), "Filter", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 12)));
        RB_like.setFont(new java.awt.Font("Dialog", 0, 12));
        RB_like.setText("Enthält");
        RB_like.setSelected(true);
        buttonGroup1.add(RB_like);
        l_type.add(RB_like, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 22, 108, 21));
        RB_soundex.setFont(new java.awt.Font("Dialog", 0, 12));
        RB_soundex.setText("Unscharf");
        buttonGroup1.add(RB_soundex);
        l_type.add(RB_soundex, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 43, 108, 21));
        jPanel5.add(l_type, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 10, 120, 70));
        B_suchen.setFont(new java.awt.Font("Dialog", 0, 12));
        B_suchen.setText("Suche Starten");
        B_suchen.addActionListener(e -> suchen());
        jPanel5.add(B_suchen, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 20, -1, -1));
        jTabbedPane1.addTab("Suche", jPanel5);

        jPanel4.add(jTabbedPane1, BorderLayout.NORTH);

        TB_hunde.setModel(new DefaultTableModel(new Object[0][],
                new String[]{"Rasse", "Name", "Fellfarbe", "Täto", "Chip", "Wurftag"}) {
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        TB_hunde.setToolTipText("Hund auswählen");
        TB_hunde.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                TB_hundeMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(TB_hunde);
        jScrollPane1.setPreferredSize(new java.awt.Dimension(880, 250));
        jPanel4.add(jScrollPane1, BorderLayout.CENTER);

        getContentPane().add(jPanel4, BorderLayout.CENTER);
        pack();
    }//GEN-END:initComponents

    private void knopf(javax.swing.JButton b, String bild, String text, String tip, int y,
            java.awt.event.ActionListener aktion) {
        b.setFont(new java.awt.Font("Dialog", 0, 12));
        b.setIcon(new javax.swing.ImageIcon(getClass().getResource(bild)));
        b.setText(text);
        b.setToolTipText(tip);
        b.addActionListener(aktion);
        jPanel1.add(b, new org.netbeans.lib.awtextra.AbsoluteConstraints(770, y, 110, 30));
    }

    private void feld(String text, int lx, int y, javax.swing.JComponent feld, int x, int fy, int breite) {
        javax.swing.JLabel l = new javax.swing.JLabel(text);
        l.setFont(new java.awt.Font("Dialog", 0, 12));
        jPanel1.add(l, new org.netbeans.lib.awtextra.AbsoluteConstraints(lx, y, -1, -1));
        jPanel1.add(feld, new org.netbeans.lib.awtextra.AbsoluteConstraints(x, fy, breite, -1));
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        export1 exportDlg = new export1(null, true);
        // The export dialog gets this dialog's connection and manager before it is shown.
        exportDlg.setDBConnection(connection);
        exportDlg.setSize(390, 460);
        windowManager.centerFrame(exportDlg);
        exportDlg.setManager(manager);
        exportDlg.show();
    }

    private void TB_hundeMouseClicked(MouseEvent evt) {
        // A double-click sends in send mode. Otherwise it switches to the first tab, whose form
        // the selection has already filled.
        if (evt.getClickCount() == 2) {
            if (transmit) {
                senden();
            } else {
                jTabbedPane1.setSelectedIndex(0);
            }
        }
    }

    /** OK: im Sendemodus geht der gewählte Hund an den anfordernden Dialog. */
    private void senden() {
        // Sends only while transmit is set, then clears it, so a later OK just hides.
        // aktuellehundenr is the last loaded or saved dog, or "0" before any.
        if (transmit) {
            sender.Datas(typ, aktuellehundenr);
            transmit = false;
        }
        setVisible(false);
    }

    private void B_speichernActionPerformed(ActionEvent evt) {
        // werte holds the thirteen SPALTEN values in order, plus hundenr last for the WHERE of the
        // UPDATE. Rasse, Haar, Augen and Fellfarbe go in as the selected item text, Geschlecht as
        // its key from CD_geschlecht, and Nachzucht as 1 or 0. The Wurftag text is parsed in form
        // 1 and written in form 2, the reverse of updateDLG(String), so the two must stay paired.
        Object[] werte = {E_name.getText(), CB_rasse.getSelectedItem(), E_zuchtbuchnummer.getText(),
            E_tätonummer.getText(), E_chip.getText(), new Datum().parse(E_wurftag.getText(), 1).toString(2),
            CB_haar.getSelectedItem(), CB_augen.getSelectedItem(), CD_geschlecht.getKey(CB_geschlecht),
            E_größe.getText(), E_gewicht.getText(), CB_fell.getSelectedItem(), CH_nachzucht.isSelected() ? 1 : 0,
            aktuellehundenr};
        if (isnew) {
            // The INSERT drops the last element with Arrays.copyOf, leaving thirteen values for
            // thirteen ?. On success the new key from getLastId becomes aktuellehundenr and isnew
            // is cleared, so the next save updates this dog. On failure isnew stays set.
            if (connection.execSQL("INSERT INTO hundebestand (" + SPALTEN + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    Arrays.copyOf(werte, werte.length - 1))) {
                aktuellehundenr = "" + connection.getLastId();
                isnew = false;
            }
        } else {
            // SPALTEN.replace turns "hundename,rassennr,..." into "hundename=?,rassennr=?,...",
            // and the trailing "=?" closes the last column. That gives thirteen ? plus the one for
            // hundenr, matching the fourteen values.
            connection.execSQL("UPDATE hundebestand SET " + SPALTEN.replace(",", "=?,") + "=? WHERE hundenr=?", werte);
        }
        // Runs after either branch, also when the statement failed.
        manager.updateAll();
    }

    private void B_löschenActionPerformed(ActionEvent evt) {
        // -1 means no row is selected.
        if (TB_hunde.getSelectedRow() == -1) {
            JOptionPane.showMessageDialog(this, "Sie haben keinen Datensatz ausgewählt.", "ACHTUNG",
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        int m = JOptionPane.showConfirmDialog(this, "Wollen Sie diesen Datensatz wirklich Löschen ", "ACHTUNG",
                JOptionPane.OK_CANCEL_OPTION);
        if (m == JOptionPane.OK_OPTION) {
            // Deletes the key of the selected row, which can differ from aktuellehundenr after
            // Neu.
            connection.execSQL("DELETE FROM hundebestand WHERE hundenr=?", TD_hunde.getKey(TB_hunde.getSelectedRow()));
            manager.updateAll();
        }
    }

    private void B_neuActionPerformed(ActionEvent evt) {
        // The next save inserts. The combos keep their current selection, so a new dog starts with
        // the previous dog's Rasse, Haar, Augen, Geschlecht and Fellfarbe.
        isnew = true;
        E_name.setText("");
        E_zuchtbuchnummer.setText("");
        E_tätonummer.setText("");
        E_chip.setText("");
        E_wurftag.setText("");
        E_größe.setText("");
        E_gewicht.setText("");
        CH_nachzucht.setSelected(false);
    }

    private void B_openvoncal2ActionPerformed(ActionEvent evt) {
        calendarDLG cdl = new calendarDLG(null, true);
        windowManager.centerFrame(cdl);
        cdl.show();
        // Reads the chosen date after cdl.show() returns and writes it as day, month and year
        // joined by dots.
        E_wurftag.setText(cdl.getSelectedDatum().getTag() + "." + cdl.getSelectedDatum().getMonat() + "."
                + cdl.getSelectedDatum().getJahr());
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton B_abbruch;
    private javax.swing.JButton B_löschen;
    private javax.swing.JButton B_neu;
    private javax.swing.JButton B_ok;
    private javax.swing.JButton B_openvoncal2;
    private javax.swing.JButton B_speichern;
    private javax.swing.JButton B_suchen;
    private javax.swing.JComboBox CB_augen;
    private javax.swing.JComboBox CB_colname;
    private javax.swing.JComboBox CB_fell;
    private javax.swing.JComboBox CB_geschlecht;
    private javax.swing.JComboBox CB_haar;
    private javax.swing.JComboBox CB_rasse;
    private javax.swing.JCheckBox CH_nachzucht;
    private javax.swing.JTextField E_chip;
    private javax.swing.JTextField E_gewicht;
    private javax.swing.JTextField E_größe;
    private javax.swing.JTextField E_name;
    private javax.swing.JTextField E_search;
    private javax.swing.JTextField E_tätonummer;
    private javax.swing.JTextField E_wurftag;
    private javax.swing.JTextField E_zuchtbuchnummer;
    private javax.swing.JRadioButton RB_like;
    private javax.swing.JRadioButton RB_soundex;
    private javax.swing.JTable TB_hunde;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton jButton1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JPanel l_type;
    // End of variables declaration//GEN-END:variables

    public String getGroup() {
        return "Zucht";
    }

    public int getIndex() {
        return index;
    }

    public void setAcces(boolean read, boolean write, boolean delete) {
        // write governs saving and delete governs the delete button. Neu, OK and the search stay
        // available.
        B_speichern.setEnabled(write);
        B_löschen.setEnabled(delete);
    }

    public void setDBConnection(sqlControl dbcon) {
        connection = dbcon;
        // Builds one lookup helper per table feeding a combo; all five are filled in updateDLG().
        CD_rasse = new comboData("rassentabelle", connection);
        CD_haar = new comboData("haar", connection);
        CD_augen = new comboData("augen", connection);
        CD_geschlecht = new comboData("geschlecht", connection);
        CD_fell = new comboData("fell", connection);
        TD_hunde = new tableData(TB_hunde, connection);
        TD_hunde.setKey("hundenr");
        // With an empty filter the list query is LISTE + ORDER. With a filter such as
        // A.nachzucht=1, it becomes LISTE + " where A.nachzucht=1" + ORDER.
        TD_hunde.setQuery(LISTE + (filter.length() > 0 ? " where " + filter : "") + ORDER);
        updateDLG();
    }

    public void setIndex(int ind) {
        index = ind;
    }

    public void setManager(workSpaceControler wkspcl) {
        manager = wkspcl;
    }

    public void updateDLG(String schlüssel) {
        // The key is stored before the lookup, so it becomes current even if no row matches. In
        // that case the fields keep their previous text.
        aktuellehundenr = schlüssel;
        connection.execSQL("select * from hundebestand where hundenr=?", schlüssel);
        if (connection.cursorNext()) {
            E_name.setText(connection.getResult("hundename"));
            // Rasse, Haar, Augen and Fellfarbe are stored by name and selected by that text.
            // Geschlecht is stored as a number and selected through CD_geschlecht.setCombo.
            CB_rasse.setSelectedItem(connection.getResult("rassennr"));
            E_zuchtbuchnummer.setText(connection.getResult("zuchtbuchnr"));
            E_tätonummer.setText(connection.getResult("tätonummer"));
            E_chip.setText(connection.getResult("chip"));
            // The stored date is parsed in form 2 and shown in form 1. When that yields 1.1.0, the
            // field is left empty.
            String tag = new Datum().parse(connection.getResult("wurftag"), 2).toString(1);
            E_wurftag.setText("1.1.0".equals(tag) ? "" : tag);
            CB_haar.setSelectedItem(connection.getResult("haarnr"));
            CB_augen.setSelectedItem(connection.getResult("augennr"));
            CD_geschlecht.setCombo(connection.getResultInt("geschlechtnr"), CB_geschlecht);
            E_größe.setText(connection.getResult("agröße"));
            E_gewicht.setText(connection.getResult("agewicht"));
            CB_fell.setSelectedItem(connection.getResult("fellnr"));
            // Read as a boolean, matching the 1 or 0 written on save.
            CH_nachzucht.setSelected(connection.getResultBoolean("nachzucht"));
        }
    }

    public void setSender(comInterf send) {
        sender = send;
    }

    public void codeSelected() {
        // Nothing happens when the selection is cleared, so the form keeps the last dog. Choosing
        // a row clears isnew, so the next save updates that dog.
        if (TB_hunde.getSelectedRowCount() != 0) {
            isnew = false;
            updateDLG(TD_hunde.getKey(TB_hunde.getSelectedRow()));
        }
    }

    public void updateDLG() {
        // Set here rather than in the constructor, so single selection holds from the first
        // connection on.
        TB_hunde.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TD_hunde.update();
        // Each lookup combo is refreshed with the same three calls, in this order.
        CD_rasse.setDataChannge(CB_rasse);
        CD_rasse.updateData();
        CD_rasse.writeToCombo(CB_rasse);
        CD_haar.setDataChannge(CB_haar);
        CD_haar.updateData();
        CD_haar.writeToCombo(CB_haar);
        CD_augen.setDataChannge(CB_augen);
        CD_augen.updateData();
        CD_augen.writeToCombo(CB_augen);
        CD_geschlecht.setDataChannge(CB_geschlecht);
        CD_geschlecht.updateData();
        CD_geschlecht.writeToCombo(CB_geschlecht);
        CD_fell.setDataChannge(CB_fell);
        CD_fell.updateData();
        CD_fell.writeToCombo(CB_fell);
    }

    public void Datas(String typ, String datas) {
    }

    /** the dlg is in modus to transmit data to other dlg */
    public void modtoRecive() {
        // Cleared again by senden once the dog is sent.
        transmit = true;
    }

    /**
     * Starts true, so a save before any selection inserts a new dog.
     */
    private boolean isnew = true;
    /**
     * Key of the dog in the form, or "0" until one is loaded or inserted.
     */
    private String aktuellehundenr = "0";
    /**
     * Send-mode flag, set by modtoRecive and cleared by senden.
     */
    private boolean transmit = false;
    private tableData TD_hunde;
    private searchConstructor search;
    private sqlControl connection;
    private workSpaceControler manager;
    private int index;
    private comInterf sender;
    private comboData CD_rasse;
    private comboData CD_haar;
    private comboData CD_augen;
    private comboData CD_geschlecht;
    private comboData CD_fell;
}
