/*
 * Keeps the records of the objekte database table and builds a printable contract from them, all
 * inside one internal frame with three tabs. The first tab ("Erfassung") lists the records in
 * jTable1. Selecting a row loads that record into the form through rowSelected, and the buttons
 * insert, update, delete or print the record using the form contents. The second tab ("Verträge")
 * collects contract inputs: a client address received through Datas, the selected object's
 * address, tasks, conditions, term dates and liability amounts. bVertragGenerierenActionPerformed
 * merges these with master data into one HTML document and shows it in the editor on the third
 * tab. setDBConnection must run before any table or database action, and setManager must run
 * before any action that uses manager, because dbcon, tdTable and manager stay null until then.
 */
package Kita.Kitadb.planer;

import Kita.Kitadb.adress.klassen.adressKl;
import Kita.Kitadb.adress.klassen.getFromDb;
import Kita.Kitadb.adress.klassen.tools;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.picCalc;
import Kita.Kitadb.stammdaten.stammdatenKl;
import Kita.Kitadb.tools.JTextFieldLimitDocument;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import com.scout.scoutedit.ScoutEdit;
import com.scout.scoutedit.templates.BriefKopf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.sql.Date;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class objekteDLG extends JInternalFrame implements comInterf, dialogDispet, accesControl {

    private String fotopath = "";
    /**
     * Address lookup helper; only Datas uses it, to turn a received id into an address object.
     */
    private getFromDb get = new getFromDb();
    /**
     * Single connection shared by every query in this frame. Each use runs setQuery, execSQL and
     * then cursorNext/getResult, so these steps must stay together and must not interleave with
     * another query.
     */
    private sqlControl dbcon;
    /**
     * Supplied by setManager. It opens the address dialog, parents the file choosers and the print
     * preview, and its updateAll() is called after every insert, update or delete.
     */
    private workSpaceControler manager;
    /**
     * Rebuilt on every updateDLG call. It maps a view row index of jTable1 to the record's id
     * through getKey, and every handler that needs the selected record's id depends on it.
     */
    private tableData tdTable;
    /**
     * Set through setIndex and handed back by getIndex; nothing else in this frame reads it.
     */
    private int index;
    public String uebergabe_name = "";
    public String uebergabe_mail = "";
    /**
     * Path of the first picture, shown in jLabel8. In memory it keeps the platform separators. It
     * is saved with every '\' and '/' turned into '*', and turned back on load with '*' replaced
     * by '/'. An empty string means no picture.
     */
    private String bild1 = "";
    /**
     * Path of the second picture, shown in jLabel9. It follows the same '*' separator convention
     * as bild1.
     */
    private String bild2 = "";
    /**
     * Editor component that fills the "Druck" tab. bVertragGenerierenActionPerformed replaces its
     * whole text with the generated contract HTML.
     */
    private ScoutEdit sEdit;
    private JButton bAuftraggeber;
    private JButton bInVertragNehmen;
    private JButton bObjekt;
    private JButton bVertragGenerieren;
    private JButton b_aend_speichern;
    private JButton b_druck;
    private JButton b_felder_leer;
    private JButton b_loeschen;
    private JButton b_neu_speichern;
    private JTextField e_ansprech;
    private JTextField e_bezeichnung;
    private JTextField e_fax;
    private JTextField e_mail;
    /**
     * Object number field. initComponents replaces its document with a JTextFieldLimitDocument
     * built with 5.
     */
    private JTextField e_onr;
    private JTextField e_ort;
    private JTextField e_plz;
    private JTextField e_strasse;
    private JTextField e_telefon;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel25;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JTabbedPane jTabbedPane1;
    private JTable jTable1;
    private JTextArea jTextArea3;
    private JTextArea jtaAufgaben;
    /**
     * Client address block. Datas fills it, and the contract generator uses it twice: as the
     * letter recipient and as the "Auftraggeber" paragraph.
     */
    private JTextArea jtaAuftrag;
    private JTextArea jtaKonditionen;
    /**
     * Object address block. bInVertragNehmenActionPerformed fills it with three lines: name,
     * postcode plus town, and street.
     */
    private JTextArea jtaObject;
    /**
     * Liability amount for personal injury. It is copied as typed into section 9 of the contract,
     * followed by " Euro"; the other three amount fields are used the same way.
     */
    private JTextField jtfPersonen;
    private JTextField jtfSach;
    private JTextField jtfVerlust;
    private JTextField jtfVermoegen;
    /**
     * Contract start date, inserted into the contract exactly as typed. The label beside it only
     * hints at the day.month.year format.
     */
    private JTextField jtfVertragBeginn;
    private JTextField jtfVertragEnde;
    private JTextArea ta_bemerkung;

    /** Creates new form JInternalFrame */
    public objekteDLG() {
        
        // Must run first, because the next lines use jPanel9 and jTable1, which only exist after
        // initComponents has created them.
        initComponents();
        
        // Creates the editor component that will later receive the generated contract.
        sEdit = new ScoutEdit(null, "");
        
        // jPanel9 uses GridLayout(1, 0), so this single component stretches over the whole "Druck"
        // tab.
        this.jPanel9.add(sEdit);
        
        // Record loading is driven by selection changes, not by clicks, so keyboard navigation
        // through the table also loads records.
        jTable1.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                // While the user drags the selection, Swing fires adjusting events. Skipping them
                // means rowSelected queries the database once, for the final row, instead of once
                // per intermediate row.
                if (evt.getValueIsAdjusting() == false) {
                    rowSelected();
                }
            }
        });
        // Only one row can be selected, so getSelectedRow in the save, delete and load handlers
        // always names the single record the user sees highlighted.
        jTable1.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
                
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Builds three tabs in this order: index 0 "Erfassung", index 1 "Verträge", index 2
        // "Druck". Other handlers switch between them by these index numbers, so adding or
        // reordering tabs changes which tab they open.
        jTabbedPane1 = new JTabbedPane();
        jPanel5 = new JPanel();
        jPanel3 = new JPanel();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        e_bezeichnung = new JTextField();
        e_plz = new JTextField();
        e_ort = new JTextField();
        e_strasse = new JTextField();
        jLabel5 = new JLabel();
        jLabel13 = new JLabel();
        jLabel1 = new JLabel();
        e_onr = new JTextField();
        // Swaps in a custom document built with 5, so the object number field's text goes through
        // that document instead of the default one.
        e_onr.setDocument(new JTextFieldLimitDocument(5));
        jPanel4 = new JPanel();
        b_aend_speichern = new JButton();
        b_neu_speichern = new JButton();
        b_loeschen = new JButton();
        b_felder_leer = new JButton();
        b_druck = new JButton();
        jPanel6 = new JPanel();
        e_ansprech = new JTextField();
        jLabel4 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        e_mail = new JTextField();
        e_fax = new JTextField();
        e_telefon = new JTextField();
        jLabel19 = new JLabel();
        jPanel8 = new JPanel();
        ta_bemerkung = new JTextArea();
        jLabel8 = new JLabel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jButton4 = new JButton();
        jLabel9 = new JLabel();
        bInVertragNehmen = new JButton();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();
        jPanel7 = new JPanel();
        jtaAuftrag = new JTextArea();
        jLabel10 = new JLabel();
        bAuftraggeber = new JButton();
        jLabel11 = new JLabel();
        jtaObject = new JTextArea();
        bObjekt = new JButton();
        jLabel12 = new JLabel();
        jTextArea3 = new JTextArea();
        jScrollPane2 = new JScrollPane();
        jtaAufgaben = new JTextArea();
        jLabel14 = new JLabel();
        jScrollPane3 = new JScrollPane();
        jtaKonditionen = new JTextArea();
        jPanel10 = new JPanel();
        jLabel15 = new JLabel();
        jtfVertragBeginn = new JTextField();
        jLabel16 = new JLabel();
        jLabel17 = new JLabel();
        jtfVertragEnde = new JTextField();
        jLabel18 = new JLabel();
        bVertragGenerieren = new JButton();
        jPanel11 = new JPanel();
        jLabel20 = new JLabel();
        jLabel21 = new JLabel();
        jLabel22 = new JLabel();
        jLabel23 = new JLabel();
        jtfVerlust = new JTextField();
        jtfVermoegen = new JTextField();
        jtfSach = new JTextField();
        jtfPersonen = new JTextField();
        jLabel25 = new JLabel();
        jLabel26 = new JLabel();
        jLabel27 = new JLabel();
        jLabel28 = new JLabel();
        jPanel9 = new JPanel();

        // Closing only hides the frame, so its fields, selection and connection survive, and the
        // same instance can be shown again.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        setTitle("Objekte");
        jPanel5.setLayout(new BorderLayout());

        jPanel3.setPreferredSize(new Dimension(600, 480));
        // AbsoluteLayout places children at fixed pixel positions from AbsoluteConstraints(x, y,
        // width, height); a width or height of -1 means the component's preferred size.
        jPanel3.setLayout(new AbsoluteLayout());

        jPanel1.setPreferredSize(new Dimension(590, 280));
        jPanel1.setMinimumSize(new Dimension(730, 650));
        jPanel1.setRequestFocusEnabled(false);
        jPanel1.setLayout(new AbsoluteLayout());

        jPanel2.setBorder(BorderFactory.createTitledBorder("Objekt"));
        jPanel2.setLayout(new AbsoluteLayout());

        jLabel2.setText("Bezeichn.");
        // Example: (10, 40, -1, 20) puts the "Bezeichn." label at x 10 and y 40 with its preferred
        // width and a height of 20 pixels. Rows in this panel step by 20 pixels, from object
        // number at y 20 down to town at y 100.
        jPanel2.add(jLabel2, new AbsoluteConstraints(10, 40, -1, 20));

        jLabel3.setText("PLZ");
        jPanel2.add(jLabel3, new AbsoluteConstraints(10, 80, 40, 20));

        e_bezeichnung.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.add(e_bezeichnung, new AbsoluteConstraints(70, 40, 120, -1));

        e_plz.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.add(e_plz, new AbsoluteConstraints(70, 80, 120, -1));

        e_ort.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.add(e_ort, new AbsoluteConstraints(70, 100, 120, -1));

        e_strasse.setBorder(BorderFactory.createEtchedBorder());
        // The street field sits at y 60, between name (y 40) and postcode (y 80). The creation
        // order of the fields does not match their order on screen.
        jPanel2.add(e_strasse, new AbsoluteConstraints(70, 60, 120, -1));

        jLabel5.setText("Straße");
        jPanel2.add(jLabel5, new AbsoluteConstraints(10, 60, -1, 20));

        jLabel13.setText("Ort");
        jPanel2.add(jLabel13, new AbsoluteConstraints(10, 100, -1, 20));

        jLabel1.setText("Objekt-Nr.");
        jPanel2.add(jLabel1, new AbsoluteConstraints(10, 20, -1, 20));

        e_onr.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.add(e_onr, new AbsoluteConstraints(70, 20, 120, -1));

        // The object panel occupies a 200 by 130 area at the top left of jPanel1. The contact
        // panel starts at x 200 and the button panel at x 410, so the three sit side by side.
        jPanel1.add(jPanel2, new AbsoluteConstraints(0, 10, 200, 130));

        jPanel4.setBorder(BorderFactory.createTitledBorder("ausgewählter Datensatz"));
        jPanel4.setPreferredSize(new Dimension(200, 150));
        jPanel4.setLayout(new AbsoluteLayout());

        b_aend_speichern.setText("Änderungen speichern");
        // Each button's listener only forwards to a named handler method, so the behaviour lives
        // in those methods further down.
        b_aend_speichern.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                b_aend_speichernActionPerformed(evt);
            }
        });

        // The buttons stack in 40-pixel steps: save changes at y 20, new at 60, print at 100, then
        // clear at 160 and delete at 200. The gap from 140 to 160 separates the two groups.
        jPanel4.add(b_aend_speichern, new AbsoluteConstraints(10, 20, 150, 40));

        b_neu_speichern.setText("neu anlegen");
        b_neu_speichern.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                b_neu_speichernActionPerformed(evt);
            }
        });

        jPanel4.add(b_neu_speichern, new AbsoluteConstraints(10, 60, 150, 40));

        b_loeschen.setText("Objekt löschen");
        b_loeschen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                b_loeschenActionPerformed(evt);
            }
        });

        jPanel4.add(b_loeschen, new AbsoluteConstraints(10, 200, 150, 40));

        b_felder_leer.setText("Eingabefelder leeren");
        b_felder_leer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                b_felder_leerActionPerformed(evt);
            }
        });

        jPanel4.add(b_felder_leer, new AbsoluteConstraints(10, 160, 150, 40));

        b_druck.setText("Objekt ausdrucken");
        b_druck.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                b_druckActionPerformed(evt);
            }
        });

        jPanel4.add(b_druck, new AbsoluteConstraints(10, 100, 150, 40));

        // The button panel is 170 by 250 at x 410, tall enough for the delete button that ends at
        // y 240.
        jPanel1.add(jPanel4, new AbsoluteConstraints(410, 10, 170, 250));

        jPanel6.setBorder(BorderFactory.createTitledBorder("Ansprechpartner"));
        jPanel6.setLayout(new AbsoluteLayout());

        e_ansprech.setBorder(BorderFactory.createEtchedBorder());
        jPanel6.add(e_ansprech, new AbsoluteConstraints(60, 20, 140, -1));

        jLabel4.setText("Telefon ");
        jPanel6.add(jLabel4, new AbsoluteConstraints(10, 40, -1, 20));

        jLabel6.setText("Fax");
        jPanel6.add(jLabel6, new AbsoluteConstraints(10, 60, -1, 20));

        jLabel7.setText("e-mail");
        jPanel6.add(jLabel7, new AbsoluteConstraints(10, 80, -1, 20));

        e_mail.setBorder(BorderFactory.createEtchedBorder());
        jPanel6.add(e_mail, new AbsoluteConstraints(60, 80, 140, -1));

        e_fax.setBorder(BorderFactory.createEtchedBorder());
        jPanel6.add(e_fax, new AbsoluteConstraints(60, 60, 140, -1));

        e_telefon.setBorder(BorderFactory.createEtchedBorder());
        jPanel6.add(e_telefon, new AbsoluteConstraints(60, 40, 140, -1));

        jLabel19.setText("Name");
        jPanel6.add(jLabel19, new AbsoluteConstraints(10, 20, -1, 20));

        // The contact panel is 210 wide starting at x 200, so it ends exactly where the button
        // panel begins at x 410.
        jPanel1.add(jPanel6, new AbsoluteConstraints(200, 10, 210, 130));

        jPanel8.setBorder(BorderFactory.createTitledBorder("Bemerkungen"));
        jPanel8.setLayout(new BorderLayout());

        ta_bemerkung.setFont(new Font("Microsoft Sans Serif", 0, 11));
        ta_bemerkung.setBorder(BorderFactory.createEtchedBorder());
        // In BorderLayout.CENTER the remarks area fills all of jPanel8, which spans the full
        // 410-pixel width under the object and contact panels.
        jPanel8.add(ta_bemerkung, BorderLayout.CENTER);

        jPanel1.add(jPanel8, new AbsoluteConstraints(0, 140, 410, 110));

        // jPanel1 is placed at x 106 with its preferred width and a fixed height of 260.
        jPanel3.add(jPanel1, new AbsoluteConstraints(106, 5, -1, 260));

        jLabel8.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        // A 160 by 150 bordered label that shows the first picture (bild1). jButton1 below it
        // chooses the file, and jButton2 opens it.
        jPanel3.add(jLabel8, new AbsoluteConstraints(130, 270, 160, 150));

        jButton1.setText("Ändern");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jPanel3.add(jButton1, new AbsoluteConstraints(130, 420, 120, -1));

        // The icon is loaded from the classpath root. If the resource is missing, getResource
        // returns null and the ImageIcon constructor fails, which aborts building the frame.
        jButton2.setIcon(new ImageIcon(getClass().getResource("/suchen.gif")));
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jPanel3.add(jButton2, new AbsoluteConstraints(250, 420, 30, 20));

        jButton3.setIcon(new ImageIcon(getClass().getResource("/suchen.gif")));
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        // The search button for the second picture sits at x 450, directly right of jButton4,
        // which spans x 330 to 450.
        jPanel3.add(jButton3, new AbsoluteConstraints(450, 420, 30, 20));

        jButton4.setText("Ändern");
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        jPanel3.add(jButton4, new AbsoluteConstraints(330, 420, 120, -1));

        jLabel9.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        // A 160 by 150 bordered label that shows the second picture (bild2). jButton4 chooses the
        // file, and jButton3 opens it.
        jPanel3.add(jLabel9, new AbsoluteConstraints(330, 270, 160, 150));

        bInVertragNehmen.setText("In Vertrag nehmen");
        bInVertragNehmen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bInVertragNehmenActionPerformed(evt);
            }
        });

        // Placed to the right of both picture frames; it copies the selected object into the
        // contract tab.
        jPanel3.add(bInVertragNehmen, new AbsoluteConstraints(530, 270, 140, 40));

        // The form area goes NORTH and the table goes CENTER, so when the frame is resized, only
        // the table grows.
        jPanel5.add(jPanel3, BorderLayout.NORTH);

        jScrollPane1.setPreferredSize(new Dimension(452, 350));

        // Six read-only columns with fixed header texts. The model starts with one row of nulls.
        jTable1.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null}
            },
            new String [] {
                "Objekt-Nr.", "Bezeichnung", "Straße", "PLZ", "Ort", "Ansprechpartner"
            }
        ) {
            // Every column is false, so the table cannot be edited in place; changes go only
            // through the form fields and the save buttons.
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false
            };

            // canEdit is indexed by column, so its length must match the six header names if a
            // column is added.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Record loading does not happen here; it is handled by the selection listener added in
        // the constructor.
        jTable1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jTable1MouseClicked(evt);
            }
        });

        jScrollPane1.setViewportView(jTable1);

        jPanel5.add(jScrollPane1, BorderLayout.CENTER);

        // Tab index 0; bObjektActionPerformed switches back to it by this index.
        jTabbedPane1.addTab("Erfassung", jPanel5);

        jPanel7.setLayout(new AbsoluteLayout());

        jtaAuftrag.setBorder(BorderFactory.createEtchedBorder());
        // Client address area, with its selection button directly to the right at x 300.
        jPanel7.add(jtaAuftrag, new AbsoluteConstraints(20, 60, 280, 90));

        jLabel10.setText("Auftraggeber:");
        jPanel7.add(jLabel10, new AbsoluteConstraints(20, 40, -1, -1));

        bAuftraggeber.setText("jButton5");
        bAuftraggeber.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bAuftraggeberActionPerformed(evt);
            }
        });

        // Same height (90) and y position (60) as the client address area, so the button runs
        // along its full right edge.
        jPanel7.add(bAuftraggeber, new AbsoluteConstraints(300, 60, 40, 90));

        jLabel11.setText("Objekt");
        jPanel7.add(jLabel11, new AbsoluteConstraints(20, 170, -1, -1));

        jtaObject.setBorder(BorderFactory.createEtchedBorder());
        jPanel7.add(jtaObject, new AbsoluteConstraints(20, 190, 280, 90));

        bObjekt.setText("jButton6");
        bObjekt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bObjektActionPerformed(evt);
            }
        });

        // Aligned with the object area at y 190; it switches to the first tab, where an object row
        // can be chosen.
        jPanel7.add(bObjekt, new AbsoluteConstraints(300, 190, 40, 90));

        jLabel12.setText("Aufgaben");
        jPanel7.add(jLabel12, new AbsoluteConstraints(370, 40, -1, -1));

        jPanel7.add(jTextArea3, new AbsoluteConstraints(50, 310, -1, -1));

        jtaAufgaben.setBorder(null);
        // Placed in a scroll pane so long task lists stay inside the fixed 360 by 220 area; the
        // scroll pane supplies the frame, so the area's own border is removed.
        jScrollPane2.setViewportView(jtaAufgaben);

        jPanel7.add(jScrollPane2, new AbsoluteConstraints(372, 62, 360, 220));

        jLabel14.setText("Konditionen");
        jPanel7.add(jLabel14, new AbsoluteConstraints(370, 310, -1, -1));

        // The conditions area also scrolls, inside a 360 by 190 area below the tasks.
        jScrollPane3.setViewportView(jtaKonditionen);

        jPanel7.add(jScrollPane3, new AbsoluteConstraints(372, 332, 360, 190));

        // Groups the start and end date fields; both dates are inserted into the contract as plain
        // text.
        jPanel10.setBorder(BorderFactory.createTitledBorder("Laufzeit"));
        jPanel10.setLayout(new AbsoluteLayout());

        jLabel15.setText("Vertragsbeginn:");
        jPanel10.add(jLabel15, new AbsoluteConstraints(10, 20, -1, -1));
        jPanel10.add(jtfVertragBeginn, new AbsoluteConstraints(10, 40, 130, -1));

        jLabel16.setFont(new Font("Microsoft Sans Serif", 0, 8));
        // Format hint placed to the right of the start date field; jLabel18 repeats it for the end
        // date.
        jLabel16.setText("(TT.MM.JJJJ)");
        jPanel10.add(jLabel16, new AbsoluteConstraints(140, 50, -1, -1));

        jLabel17.setText("Vertragsende:");
        jPanel10.add(jLabel17, new AbsoluteConstraints(10, 70, -1, -1));
        jPanel10.add(jtfVertragEnde, new AbsoluteConstraints(10, 90, 130, -1));

        jLabel18.setFont(new Font("Microsoft Sans Serif", 0, 8));
        jLabel18.setText("(TT.MM.JJJJ)");
        jPanel10.add(jLabel18, new AbsoluteConstraints(140, 100, -1, -1));

        jPanel7.add(jPanel10, new AbsoluteConstraints(20, 320, 280, 120));

        bVertragGenerieren.setText("Vertrag generieren");
        bVertragGenerieren.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bVertragGenerierenActionPerformed(evt);
            }
        });

        // Placed at the bottom right of the contract tab; it builds the contract and switches to
        // the "Druck" tab.
        jPanel7.add(bVertragGenerieren, new AbsoluteConstraints(593, 540, 130, -1));

        jPanel11.setBorder(BorderFactory.createTitledBorder(""));
        jPanel11.setLayout(new AbsoluteLayout());

        jLabel20.setText("Personenschäden:");
        jPanel11.add(jLabel20, new AbsoluteConstraints(10, 10, -1, -1));

        jLabel21.setText("Sachschäden:");
        jPanel11.add(jLabel21, new AbsoluteConstraints(10, 40, -1, -1));

        jLabel22.setText("Vermögensschäden:");
        jPanel11.add(jLabel22, new AbsoluteConstraints(10, 70, -1, -1));

        // HTML in the label text breaks it over two lines. Its field, jtfVerlust, is therefore
        // placed at y 100, level with the second line, while the other rows sit at y 10, 40 and
        // 70.
        jLabel23.setText("<html>Verlust von Gegen-<br>ständen/Schlüsseln:</html>");
        jPanel11.add(jLabel23, new AbsoluteConstraints(10, 90, -1, -1));
        // The four amount fields share x 150 and are stacked by y: personal injury at 10, property
        // at 40, financial loss at 70, loss of items and keys at 100. Each has a "Euro" label at x
        // 240 on the same row.
        jPanel11.add(jtfVerlust, new AbsoluteConstraints(150, 100, 80, -1));
        jPanel11.add(jtfVermoegen, new AbsoluteConstraints(150, 70, 80, -1));
        jPanel11.add(jtfSach, new AbsoluteConstraints(150, 40, 80, -1));
        jPanel11.add(jtfPersonen, new AbsoluteConstraints(150, 10, 80, -1));

        jLabel25.setText("Euro");
        jPanel11.add(jLabel25, new AbsoluteConstraints(240, 40, -1, -1));

        jLabel26.setText("Euro");
        jPanel11.add(jLabel26, new AbsoluteConstraints(240, 70, -1, -1));

        jLabel27.setText("Euro");
        jPanel11.add(jLabel27, new AbsoluteConstraints(240, 10, -1, -1));

        jLabel28.setText("Euro");
        jPanel11.add(jLabel28, new AbsoluteConstraints(240, 100, -1, -1));

        jPanel7.add(jPanel11, new AbsoluteConstraints(20, 450, 280, 130));

        // Tab index 1; bInVertragNehmenActionPerformed switches to it after filling the object
        // address.
        jTabbedPane1.addTab("Verträge", jPanel7);

        // One row with any number of columns, so the only child, the editor added in the
        // constructor, takes the whole panel.
        jPanel9.setLayout(new GridLayout(1, 0));

        // Tab index 2; the contract generator switches to it before filling the editor.
        jTabbedPane1.addTab("Druck", jPanel9);

        getContentPane().add(jTabbedPane1, BorderLayout.CENTER);

        // Sizes the frame to its children's preferred sizes; the fixed absolute positions above
        // determine most of those sizes.
        pack();
    }//GEN-END:initComponents

    /**
     * Sends the user to the list tab, where they pick a row and press "In Vertrag nehmen" to fill
     * the object block.
     */
    private void bObjektActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bObjektActionPerformed
        //select objects
        jTabbedPane1.setSelectedIndex(0);
    }//GEN-LAST:event_bObjektActionPerformed

    /**
     * Asks the manager to open the address entry dialog by class name, passing this frame as the
     * comInterf counterpart. manager must have been set with setManager first.
     */
    private void bAuftraggeberActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bAuftraggeberActionPerformed
        //select address
        manager.openDialogToSend("Kita.Kitadb.adress.dialoge.eingabeDLG", this);
        
    }//GEN-LAST:event_bAuftraggeberActionPerformed

    /**
     * Does nothing when no row is selected. Otherwise it reloads the record by its id, instead of
     * reading the form, so the object block shows the stored values even if the form holds unsaved
     * edits.
     */
    private void bInVertragNehmenActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bInVertragNehmenActionPerformed
        //überführt das gewählte Objekt in den Vertragsgenerator

        int sel = jTable1.getSelectedRow();
        if (sel < 0) {
            return;
        }
        // Converts the view row index into the record's id through tdTable; the id then selects
        // exactly one record in the query.
        String id = tdTable.getKey(sel);

        dbcon.setQuery("SELECT bezeichnung, strasse, plz, ort, ansprech, telefon, fax, mail, bemerkung, onr, bild1, bild2 FROM objekte WHERE id='" + id + "'");
        dbcon.execSQL();

        // If no record matches, for example because the row was deleted meanwhile, the object
        // block and the current tab stay unchanged.
        if (dbcon.cursorNext()) {
            // Builds three lines, for example "Lager Nord\n12345 Musterstadt\nHauptstr. 1": name,
            // then postcode and town separated by one space, then street.
            jtaObject.setText(dbcon.getResult("bezeichnung") + "\n"
		+  dbcon.getResult("plz") + " " + dbcon.getResult("ort") + "\n"
		+  dbcon.getResult("strasse"));

            // Only reached when a record was found, so the user lands on the contract tab with the
            // object already filled.
            jTabbedPane1.setSelectedIndex(1);
        }
    }//GEN-LAST:event_bInVertragNehmenActionPerformed

    /**
     * Builds the complete contract from the current field contents each time it is pressed, so
     * changing a field and pressing again produces a fresh document.
     */
    private void bVertragGenerierenActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bVertragGenerierenActionPerformed
        
        // Switches to the "Druck" tab first, so the user sees the editor while its text is
        // replaced.
        jTabbedPane1.setSelectedIndex(2);
        
        // Master data is read through dbcon on every click, so sender, address and logo reflect
        // the database at the time of generation.
        stammdatenKl s = new stammdatenKl(dbcon);
        
        // Letter header: the sender on one line, the client address with newlines turned into <br>
        // because HTML ignores plain line breaks, the logo path with '*' turned into '/' and then
        // into a file URI, and the company address. On a Unix-like system, "*data*logo.png"
        // becomes "/data/logo.png" and then "file:/data/logo.png".
        BriefKopf kopf = new BriefKopf("kopf", s.getAbsenderEinzeilig(), jtaAuftrag.getText().replace("\n", "<br>"), new File(s.logo.replace("*", "/")).toURI().toString(), s.getAnschrift());
        
        // The header template comes first; the contract body below is appended after it in the
        // same string.
        String newText = kopf.getTemplateText();
        
        // The body repeats the company address, client and object blocks, tasks and conditions
        // (each with newlines turned into <br>), and the start and end dates as typed. Fixed
        // sections 1 to 16 follow, and section 9 inserts the four amount fields followed by
        // "Euro". Empty paragraphs serve as vertical spacing. Apart from the newline replacement,
        // field text goes into the markup unchanged.
        newText +=
            " <html><head></head><body>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\" size=\"4\"><br><b>Wachschutzbedingungen</b></font>    </p>"

            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\"></font>    </p>"

            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\"><b>Die Firma:</b><br>" + s.getAnschrift().replace("\n", "<br>") + "<br></font>    </p>"

            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">bewacht das umseitig beschriebene Objekt für den "
            + "      Auftraggeber gemäß den nachfolgenden Bedingungen:"
            + "</font>    </p>"

            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\"><b>Auftraggeber:</b><br>" + jtaAuftrag.getText().replace("\n", "<br>") + "<br>"
            + "</font>    </p>"

            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\"><b>Objekt:</b><br>" + jtaObject.getText().replace("\n", "<br>") + "<br>"
            + "</font>    </p>"

            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\"><b>Vereinbarte Aufgaben:</b><br>" + jtaAufgaben.getText().replace("\n", "<br>") + "<br>"
            + "</font>    </p>"

            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\"><b>Konditionen:</b><br>" + jtaKonditionen.getText().replace("\n", "<br>") + "<br>"
            + "</font>    </p>"

            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\"><b>Laufzeit:</b>"
            + "<br>Vom: " + jtfVertragBeginn.getText() + "<br>"
            + "Bis: " + jtfVertragEnde.getText() + "<br>"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"

            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\"><b>1 Allgemeine Dienstausführung</b>"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"

            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">1.1 Der Wach- und Sicherheitsdienst wird durch "
            + "      überprüftes Personal "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">im&nbsp;Revierdienst oder im Separatwachdienst ausgeübt."
            + "</font>    </p>"

            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">1.2 Im Revierdienst werden die Kontrollen, soweit "
            + "      nicht anders vereinbart "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">ist, auf jedem Rundgang vorgenommen. Dies wird "
            + "      möglichst zu "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">unregelmäßigen Zeiten geschehen. Soweit "
            + "      unvorhergesehene Notzustände "
            + "</font>    </p>"

            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">im Revier es notwendig machen, kann von den "
            + "      vorgesehenen Rundgängen "
            + "</font>    </p>"

            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">und Kontrollen Abstand genommen werden.  "
            + "</font>    </p>"

            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"

            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\"><b>2 Dienstanweisungen</b>"
            + "</font>    </p>"

            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"

            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">2.1 Im Einzelfall ist für die Ausführung des "
            + "       Wachdienstes allein die \t"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">schriftliche Dienstanweisung maßgebend. Sie enthält "
            + "      die&nbsp; Weisungen des "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Auftraggebers entsprechend den näheren Bestimmungen "
            + "      über die "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Rundgänge, Kontrollen und die sonstigen "
            + "      Dienstverrichtungen, die "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">vorgenommen werden müssen."
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">2.2 Unter “sonstigen Dienstverrichtungen“ sind "
            + "      gefälligkeitshalber "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">übernommene Aufgaben zu verstehen. Sie sind nicht "
            + "      klagbarer "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Vertragsbestandteil, auch wenn sie in den "
            + "      Dienstanweisungen stehen. "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Unter „sonstige Dienstverrichtungen“ fallen "
            + "      insbesondere solche Aufgaben, "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">die ein Wachmann, ohne hierfür eine fachspezifische "
            + "      Ausbildung zu haben, "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">gelegentlich seiner Rund- und Kontrollgänge "
            + "      ausführt. (etwa Ein- und "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Ausschalten von Geräten, Pumpen Heizungen, "
            + "      Sicherungen etc.)"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">2.3 Änderungen und Ergänzungen der "
            + "      Dienstanweisung/Revierverfügung "
            + "</font>    </p>"

            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">bedürfen der schriftlichen Vereinbarung. Ist lt. "
            + "      Dienstanweisung "
            + "</font>    </p>"

            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">„Außenbewachung“ vereinbart, so erfolgen die "
            + "      Kontrollen lediglich von der "
            + "</font>    </p>"

            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Straße aus. Bei „Innenbewachung“ dagegen haben die "
            + "      Kontrollen auf "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">dem&nbsp; Grundstück - also je nach Dienstanweisung in "
            + "      Höfen, Gärten, "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Gebäuden usw. zu erfolgen."
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\"><b>3 Schlüssel</b>"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">3.1 Die zur Bewachung erforderlichen Schlüssel sind "
            + "      vom Auftraggeber "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">rechtzeitig und kostenlos zu Verfügung&nbsp; zu stellen. "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">3.2 Für grob fahrlässige Schlüsselverluste&nbsp; und für "
            + "      vorsätzlich oder grob "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">fahrlässig durch das Dienstpersonal herbeigeführte "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Schlüsselbeschädigungen haftet das Unternehmen im "
            + "      Rahmen der im "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Punkt 9 festgesetzten Haftungsgrenzen. "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">3.3 Der Auftraggeber gibt dem Unternehmen die "
            + "      Anschriften und "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Telefonnummern bekannt, die bei einer Gefährdung des "
            + "      Objektes, auch "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">nachts, telefonisch benachrichtigt werden können. "
            + "      Anschriftsänderungen "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">müssen dem Unternehmer umgehend mitgeteilt "
            + "      werden. In den Fällen, in "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">denen der Unternehmer über&nbsp; aufgeschaltete "
            + "      Alarmanlagen die "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Alarmverfolgung durchzuführen hat, ist vom "
            + "      Auftraggeber die "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Benachrichtigungsreihenfolge anzuordnen."
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\"><b>4 Gewerbliche Schutzbestimmungen</b>"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">4.1 Der Auftraggeber darf Wachpersonal, das Ihm vom "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Bewachungsunternehmen gestellt wird,&nbsp; während der "
            + "      Dauer des Vertrages "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">und ein Jahr nach dessen Ablauf nicht selbst für "
            + "      Bewachungszwecke "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">beschäftigen. Verstößt er gegen diese Vereinbarung, "
            + "      so ist er "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">verpflichtet,&nbsp; die dreifache Monatsgebühr als "
            + "      Vertragsstrafe an den "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Bewachungsunternehmer zu zahlen. "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\"><b>5 Beanstandungen</b>"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">5.1 Beanstandungen jeder Art, die sich auf die "
            + "      Ausführung des Dienstes "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">oder sonstigen&nbsp; Unregelmäßigkeiten beziehen, sind "
            + "      unverzüglich - nach "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Feststellung - schriftlich der Betriebsleitung des "
            + "      Unternehmens zwecks "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Abhilfe mitzuteilen. Bei nicht rechtzeitiger "
            + "      Mitteilung können Rechte aus "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">solchen Beanstandungen nicht geltend gemacht werden."
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">5.2 Wiederholte oder grobe Verstöße in der "
            + "      Ausführung des Dienstes "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">berechtigen nur dann zur fristlosen Lösung des "
            + "      Vertrages, wenn der "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Bewachungsunternehmer nach schriftlicher "
            + "      Benachrichtigung nicht in "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">angemessener Frist - spätestens innerhalb von sieben "
            + "      Werktagen - für "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Abhilfe sorgt."
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\"><b>6 Auftragsdauer</b>"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">6.1 Der Vertrag läuft - soweit nicht abweichendes "
            + "      schriftlich vereinbart ist - "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">auf ein Jahr. Wird er nicht drei Monate vor Ablauf "
            + "      der Vertragszeit "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">gekündigt,&nbsp; so verlängert sich die Vertragszeit "
            + "      jeweils um ein weiteres Jahr. "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Die Kündigung hat per Einschreiben mit Rückschein zu "
            + "      erfolgen. Für die "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Rechtzeitigkeit ist nicht die Absendung, sondern der "
            + "     Zugang&nbsp; beim "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Empfänger maßgebend. "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\"><b>7 Unterbrechung der Bewachung</b>"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">7.1 Im Kriegs- oder Streikfall, bei Unruhen oder "
            + "      Fällen höherer Gewalt, "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">kann der Unternehmer den Dienst, soweit dessen "
            + "      Ausführungen mit "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">unverhältnismäßigen Aufwand verbunden ist, "
            + "      unterbrechen oder "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">zweckentsprechend umstellen. 2) Im Fall der "
            + "      Unterbrechung ist der "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Unternehmer verpflichtet, das Entgelt entsprechend "
            + "      den eingesparten "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Löhnen für die Zeit der Unterbrechung zu ermäßigen."
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\"><b>8 Vorzeitige Vertragsauflösung</b>"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">8.1 Bei Umzug des Auftraggebers sowie bei Verkauf "
            + "     oder sonstiger "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Aufgabe des Objektes ist der Unternehmer mit einer "
            + "      vorzeitigen Lösung "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">des Vertrages grundsätzlich dann einverstanden,&nbsp; "
            + "      wenn der&nbsp; Geschäfts- "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">oder Rechtsnachfolger des Auftraggebers in den "
            + "      Bewachungsvertrag "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">eintritt oder nach Lage des Falles eine Übertragung "
            + "      der Bewachung auf ein "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">neues Objekt des Auftraggebers möglich ist."
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">8.2  Gibt der Unternehmer den Wachbezirk auf oder "
            + "      verändert er ihn, "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">so&nbsp; ist er zu einer vorzeitigen Lösung des "
            + "      Vertrages, unter Einhalten "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">einer&nbsp; Kündigungsfrist von 1 Monat,&nbsp; berechtigt."
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">8.3 Der Vertrag kann jederzeit nach Zahlung in Höhe "
            + "     von 40 % der "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">vereinbarten Vergütung abgefunden werden. Bei Tod "
            + "      des Auftraggebers "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">tritt der Rechtsnachfolger in den Vertrag ein, es "
            + "      sei denn, dass der "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Gegenstand des Vertrages hauptsächlich auf "
            + "      persönlicher Belange, "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">insbesondere den Schutz der Person des "
            + "     Auftraggebers, abgestellt war. "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Durch den Tod sonstiger&nbsp; Rechtsnachfolger oder "
            + "     Rechtsveränderung des "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Unternehmens wird der Vertrag nicht berührt."
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\"><b>9 Haftungsbeschränkung</b>"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">9.1 Der Unternehmer haftet für eigenes Verschulden "
            + "      (nur Vorsatz und "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">grobe Fahrlässigkeit) - jedoch nur für Schäden, die "
            + "      von seiner "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Haftpflichtversicherung übernommen werden. Für einen "
            + "     Schaden haftet der "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Unternehmer über folgende Beträge hinaus:"
            + "</font>    </p>"

            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">für Personenschäden: " + jtfPersonen.getText() + " Euro"
            + "</font>    </p>"

            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">für Sachschäden:" + jtfSach.getText() + " Euro"
            + "</font>    </p>"

            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">für reine Vermögensschäden:" + jtfVermoegen.getText() + " Euro"
            + "</font>    </p>"

            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">für den Verlust von Gegenständen und Schlüsseln:" + jtfVerlust.getText() + "Euro"
            + "</font>    </p>"

            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"

            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">9.2 Für Schäden und Folgeschäden, die auf "
            + "     unrichtigem Ausführen oder "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Unterlassen der Ziffer 2.1 fallenden Verrichtungen "
            + "     beruhen, wird nicht "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">\tgehaftet."
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\"><b>10 Geltendmachung von Haftpflichtansprüchen</b>"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">10.1 Der Haftpflichtanspruch erlischt, wenn ihn der "
            + "      Auftraggeber nicht "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">unverzüglich, längstens aber innerhalb von fünf "
            + "      Werktagen, dem "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Unternehmer schriftlich angezeigt und im Falle der "
            + "      Ablehnung durch den "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Unternehmer oder dessen Versicherungsgesellschaft "
            + "      binnen 3 Monaten "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">nach Ablehnung gerichtlich geltend macht."
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\"><b>11 Haftungsnachweis</b>"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">11.1 Der Unternehmer ist verpflichtet, eine "
            + "      Haftpflichtversicherung im "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Rahmen der übernommenen Haftung, deren Grenzen sich "
            + "      aus Ziffer 9 "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">ergeben, abzuschließen. Der Auftraggeber kann den "
            + "      Nachweis über den "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Abschluss einer solchen Versicherung verlangen."
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\"><b>12 Zahlung der vereinbarten Beträge und "
            + "      Zahlungsverzug</b>"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">12.1 Das Entgelt für den Vertrag&nbsp; ist, soweit nichts "
            + "      anderes vereinbart ist, "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">nach erbrachter Leistung zum 1. des Folgemonats&nbsp; "
            + "      fällig."
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">12.2 Aufrechnung und Zurückbehalten des Entgelts "
            + "      sind nicht zulässig, es "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">sei denn im Falle einer&nbsp; unbestrittenen&nbsp; oder "
            + "      rechtskräftig festgestellten "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Forderung. Bei Zahlungsverzug ruht die "
            + "      Leistungsverpflichtung des "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Unternehmens nebst seiner Haftung, ohne das der "
            + "      Auftraggeber von der "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Zahlung für die Vertragszeit oder vom Vertrag "
            + "     überhaupt entbunden ist. "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Voraussetzung hierfür ist, dass der Auftraggeber "
            + "      gemahnt und ihm eine "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">angemessene Nachfrist eingeräumt wurde. "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\"><b>13 Preisänderungen</b>"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">13.1 Bei Eintritt tariflicher Lohnsteigerungen "
            + "      während der Vertragszeit "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">erhöht sich die Bewachungsgebühr entsprechend."
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\"><b>14 Vertragsbeginn und Änderung</b>"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">14.1 Der Vertrag ist für den Unternehmer von dem "
            + "      Zeitpunkt an verbindlich, "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">zu dem dem Auftraggeber die schriftliche "
            + "      Auftragsbestätigung zugeht."
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">14.2 Nebenabreden, Ergänzungen oder Einschränkungen "
            + "      des "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Vertrages\tbedürfen der Schriftform."
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\"><b></b></font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\"><b>15 Vertragswirksamkeit</b>"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">15.1 Falls einzelne Bestimmungen dieses Vertrages "
            + "      rechts unwirksam sein "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">sollten, sollen sie so umgedeutet werden, dass der "
            + "      mit der ungültigen "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Bestimmung verbundene Zweck erreicht wird. Die "
            + "      Gültigkeit aller übrigen "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Bestimmungen wird dadurch nicht berührt."
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\"><b>16 Gerichtsstand und Erfüllungsort</b>"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">16.1 Erfüllungsort und Gerichtsstand ist der Sitz "
            + "      der Betriebsleitung"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">des Unternehmens. Diese Gerichtsstandsvereinbarung "
            + "      gilt "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">ausdrücklich auch für den Fall, dass: a) die im "
            + "      Klagewege in Anspruch zu "
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">nehmende Partei nach Vertragsschluss ihren Sitz, "
            + "      Wohnort oder"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">gewöhnlichen Aufenthaltsort vorlegt b) Ansprüche aus "
            + "      dem"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">Vertragsverhältnis im Wege des Mahnverfahrens"
            + "      geltend gemacht werden."
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "<p style=\"margin-top: 0\">"
            + "      <font face=\"Arial\">"
            + "</font>    </p>"
            + "  </body>"
            + "</html>";
           
        // Replaces the editor's entire content, so regenerating discards any manual edits made in
        // the "Druck" tab.
        sEdit.setText(newText);
        
    }//GEN-LAST:event_bVertragGenerierenActionPerformed

    /**
     * Opens the second picture with the system's default application. Any failure, such as an
     * empty or missing path or a platform without Desktop support, is caught and reported with the
     * path in a message box.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        try {
            Desktop.getDesktop().open(new File(bild2));
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Das Bild kann nicht geöffnet werden: " + bild2);
        }
    }//GEN-LAST:event_jButton3ActionPerformed

    /**
     * Same as the second picture's handler, but for bild1. With no picture chosen, the path is
     * empty, the open call fails, and the message box shows an empty path.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        try {
            Desktop.getDesktop().open(new File(bild1));
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Das Bild kann nicht geöffnet werden: " + bild1);
        }
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Lets the user choose the second picture. The choice lives only in bild2 and the preview
     * until one of the save buttons writes it to the database.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        
        // Directories are accepted so the user can navigate. For files, the text after the last
        // dot is compared case-insensitively with JPEG, GIF and JPG. For example, "Foto.JPG"
        // passes and "scan.png" does not.
        FileFilter filefilter = new FileFilter() {

            public boolean accept(File f) {
                String datei = f.getName();
                String ext = "";

                if (f.isDirectory()) {
                    return true;
                }

                try {
                    // For a name without a dot, lastIndexOf returns -1, and -1 + 1 = 0 gives the
                    // whole name as the extension. A file named exactly "gif" therefore passes the
                    // filter.
                    ext = datei.substring(datei.lastIndexOf(".") + 1);
                } catch (StringIndexOutOfBoundsException e) {
                }

                // trim() lets an extension with trailing spaces still match. compareToIgnoreCase
                // returning 0 means equal regardless of case.
                if (ext.trim().compareToIgnoreCase("JPEG") == 0) {
                    return true;
                }
                if (ext.trim().compareToIgnoreCase("GIF") == 0) {
                    return true;
                }
                if (ext.trim().compareToIgnoreCase("JPG") == 0) {
                    return true;
                }

                return false;
            }

            public String getDescription() {
                return "JPEG und Gif Bilder";
            }
        };

        // A new chooser is created on each click, so it does not remember the last directory
        // between clicks.
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(filefilter);

        // Parented to the main frame held by manager. Cancelling or closing the dialog leaves the
        // current path and preview unchanged.
        if (chooser.showOpenDialog(manager.mainframe) == JFileChooser.APPROVE_OPTION) {
            // Stored with the platform separators; they are only converted to '*' when an INSERT
            // or UPDATE is built.
            bild2 = chooser.getSelectedFile().getPath();
            // Passes the path and the right-hand picture label to picCalc.showPic to show the
            // preview.
            picCalc.showPic(bild2, jLabel9);
        }
    }//GEN-LAST:event_jButton4ActionPerformed

    /**
     * Chooses the first picture; same filter and flow as jButton4ActionPerformed, but it writes
     * bild1 and previews in jLabel8.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        
        FileFilter filefilter = new FileFilter() {

            public boolean accept(File f) {
                String datei = f.getName();
                String ext = "";

                if (f.isDirectory()) {
                    return true;
                }

                try {
                    ext = datei.substring(datei.lastIndexOf(".") + 1);
                } catch (StringIndexOutOfBoundsException e) {
                }

                if (ext.trim().compareToIgnoreCase("JPEG") == 0) {
                    return true;
                }
                if (ext.trim().compareToIgnoreCase("GIF") == 0) {
                    return true;
                }
                if (ext.trim().compareToIgnoreCase("JPG") == 0) {
                    return true;
                }

                return false;
            }

            public String getDescription() {
                return "JPEG und Gif Bilder";
            }
        };

        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(filefilter);

        if (chooser.showOpenDialog(manager.mainframe) == JFileChooser.APPROVE_OPTION) {
            // Replaces the previous first picture path; it is persisted only by a later save or
            // new-record action.
            bild1 = chooser.getSelectedFile().getPath();
            picCalc.showPic(bild1, jLabel8);
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Prints from the form fields, not from the database, so unsaved edits appear on the printout
     * and an empty form prints empty values.
     */
    private void b_druckActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_druckActionPerformed
        // druckt ausgewählten Datensatz aus

        print p = new print(manager.mainframe);
        // Each value is set under a key equal to the table's column name; the report template at
        // the path below reads these keys.
        p.setValue("onr", e_onr.getText());
        p.setValue("bezeichnung", e_bezeichnung.getText());
        p.setValue("strasse", e_strasse.getText());
        p.setValue("plz", e_plz.getText());
        p.setValue("ort", e_ort.getText());
        p.setValue("ansprech", e_ansprech.getText());
        p.setValue("telefon", e_telefon.getText());
        p.setValue("fax", e_fax.getText());
        p.setValue("mail", e_mail.getText());
        p.setValue("bemerkung", ta_bemerkung.getText());
        // Passes a fresh empty JTable along with the template path on the classpath.
        p.showReport(new JTable(), "/Kita/reportvorlagen/objekte.xml");
    }//GEN-LAST:event_b_druckActionPerformed

    
    private void jTable1MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jTable1MouseClicked
        
    }//GEN-LAST:event_jTable1MouseClicked
    
    /**
     * Clears the object form, both picture paths and both previews. The contract tab and the table
     * selection stay as they are, so pressing "Änderungen speichern" right afterwards writes these
     * empty values to the selected record.
     */
    private void felder_leeren() {
        e_bezeichnung.setText("");
        e_strasse.setText("");
        e_plz.setText("");
        e_ort.setText("");
        e_ansprech.setText("");
        e_telefon.setText("");
        e_fax.setText("");
        e_mail.setText("");
        e_onr.setText("");
        ta_bemerkung.setText("");
        bild1 = "";
        bild2 = "";
        jLabel8.setIcon(null);
        jLabel9.setIcon(null);
    }

    // doubles single quotes so the text can be placed inside an SQL string literal
    private static String sqlText(String s) {
        // Example: "O'Brien" becomes "O''Brien", which the SQL parser reads back as O'Brien inside
        // '...'.
        return s.replace("'", "''");
    }
    
    private void b_felder_leerActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_felder_leerActionPerformed
        // felder clearen
        felder_leeren();

    }//GEN-LAST:event_b_felder_leerActionPerformed
    
    /**
     * Parses day.month.year text into a java.sql.Date and returns null when the text has fewer
     * than two dots or a part is not an integer.
     */
    public Date parseDate(String s) {
        int pos1 = s.indexOf(".");
        int pos2 = s.indexOf(".", pos1 + 1);
        if (pos1 < 0 || pos2 < 0) {
            return null;
        }
        String tag = s.substring(0, pos1);
        String mon = s.substring(pos1 + 1, pos2);
        String jahr = s.substring(pos2 + 1);
        int tInt;
        int mInt;
        int jInt;
        try {
            tInt = Integer.parseInt(tag);
            mInt = Integer.parseInt(mon);
            jInt = Integer.parseInt(jahr);
        } catch (NumberFormatException e) {
            System.out.println(e.getMessage());
            return null;
        }
        // Years below 100 count as 2000 onward: "5.3.24" gives 2024 and "5.3.99" gives 2099.
        if (jInt < 100) {
            jInt += 2000;
        }
        
        // getInstance starts at the current moment, and set() changes only year, month and day, so
        // the result keeps the current time of day.
        Calendar cal = Calendar.getInstance();
        // Calendar months start at 0, hence mInt - 1. The default lenient calendar rolls invalid
        // days over: "31.2.2024" becomes 2 March 2024, because 2024 has 29 days in February.
        cal.set(jInt, mInt - 1, tInt);
        Date ret = new Date(0L);
        // Copies the calendar's milliseconds into the Date.
        ret.setTime(cal.getTimeInMillis());
        
        return ret;
    }
    
    /**
     * Asks for confirmation before checking the selection. If the user confirms with no row
     * selected, nothing is deleted and no message appears.
     */
    private void b_loeschenActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_loeschenActionPerformed
        // löscht ausgewählten Datensatz
        int x = JOptionPane.showConfirmDialog(null, "Objekt wirklich löschen?", "", JOptionPane.YES_NO_OPTION);
        if (x != JOptionPane.YES_OPTION) {
            return;
        }
        
        int sel = jTable1.getSelectedRow();
        if (sel < 0) {
            return;
        }
        String id = tdTable.getKey(sel);
        
        // Deletes by the record id taken from tdTable, not by object number, so records that share
        // an object number are deleted one at a time.
        dbcon.setQuery("DELETE FROM objekte WHERE id='" + id + "'");
        dbcon.execSQL();
        
        // Clears the form so the deleted record's values cannot be saved again by accident;
        // manager.updateAll() runs once the delete has been executed.
        felder_leeren();
        manager.updateAll();
    }//GEN-LAST:event_b_loeschenActionPerformed
    
    /**
     * Inserts the form contents as a new record, whatever row is selected. The id is not in the
     * column list, so the database supplies it. Inserting twice creates two records.
     */
    private void b_neu_speichernActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_neu_speichernActionPerformed
        // neues objekt anlegen
        dbcon.setQuery("INSERT INTO objekte (onr, bezeichnung, strasse, plz, ort, ansprech, telefon, mail, fax, bemerkung, bild1, bild2) "
                + "VALUES ('"
                + sqlText(e_onr.getText()) + "', '"
                + sqlText(e_bezeichnung.getText()) + "' , '"
                + sqlText(e_strasse.getText()) + "' , '"
                + sqlText(e_plz.getText()) + "' , '"
                + sqlText(e_ort.getText()) + "' , '"
                + sqlText(e_ansprech.getText()) + "' , '"
                + sqlText(e_telefon.getText()) + "' , '"
                + sqlText(e_mail.getText()) + "' , '"
                + sqlText(e_fax.getText()) + "' , '"
                + sqlText(ta_bemerkung.getText()) + "' , '"
                + sqlText(bild1.replace("\\", "*").replace("/", "*")) + "' , '"
                + sqlText(bild2.replace("\\", "*").replace("/", "*")) + "')");
        
        dbcon.execSQL();
        
        manager.updateAll();
    }//GEN-LAST:event_b_neu_speichernActionPerformed
    
    /**
     * Writes every form field and both picture paths over the selected record. With no selection
     * it returns without writing.
     */
    private void b_aend_speichernActionPerformed(ActionEvent evt) {//GEN-FIRST:event_b_aend_speichernActionPerformed
        // speichert die änderungen an einem gewählten datensatz
        
        int sel = jTable1.getSelectedRow();
        if (sel < 0) {
            return;
        }
        String id = tdTable.getKey(sel);
        
        // Each text value goes through sqlText so quotes in the input do not end the SQL string;
        // picture paths are converted to the '*' form first.
        dbcon.setQuery("UPDATE objekte SET "
                + "bezeichnung='" + sqlText(e_bezeichnung.getText()) + "' , "
                + "onr='" + sqlText(e_onr.getText()) + "' , "
                + "bezeichnung='" + sqlText(e_bezeichnung.getText()) + "' , "
                + "strasse='" + sqlText(e_strasse.getText()) + "' , "
                + "plz='" + sqlText(e_plz.getText()) + "' , "
                + "ort='" + sqlText(e_ort.getText()) + "' , "
                + "ansprech='" + sqlText(e_ansprech.getText()) + "' , "
                + "telefon='" + sqlText(e_telefon.getText()) + "' , "
                + "fax='" + sqlText(e_fax.getText()) + "' , "
                + "mail='" + sqlText(e_mail.getText()) + "' , "
                + "bild1='" + sqlText(bild1.replace("\\", "*").replace("/", "*")) + "' , "
                + "bild2='" + sqlText(bild2.replace("\\", "*").replace("/", "*")) + "' , "
                + "bemerkung='" + sqlText(ta_bemerkung.getText()) + "' "
                + "WHERE id='" + id + "'");
        
        // manager.updateAll() follows the write, as with insert and delete.
        dbcon.execSQL();
        
        manager.updateAll();
    }//GEN-LAST:event_b_aend_speichernActionPerformed

    
    /**
     * Receives an id as text, converts it with tools.stringToInt, and fetches that address through
     * get. Only the datas argument is read.
     */
    public void Datas(String typ, String datas) {
        
        adressKl a = get.getAdresseById(dbcon, tools.stringToInt(datas));
        
        // If no address is found, the client block keeps its previous text.
        if (a == null) {
            return;
        }
        
        // Replaces the client block with the address's full text, which the contract generator
        // later splits into lines at each newline.
        jtaAuftrag.setText(a.getAnschrift(dbcon));
            
    }

    /**
     * Returns the fixed group name "Dienstplanung".
     */
    public String getGroup() {
        return "Dienstplanung";
    }

    public int getIndex() {
        return index;
    }

    public void modtoRecive() {
    }

    /**
     * The write flag enables the save and new buttons, and the delete flag enables the delete
     * button. Print, picture and contract buttons are not affected.
     */
    public void setAcces(boolean read, boolean write, boolean delete) {
         b_aend_speichern.setEnabled(write);
         b_neu_speichern.setEnabled(write);
         b_loeschen.setEnabled(delete);
    }

    /**
     * Stores the connection and immediately loads the table. Setting a connection is what triggers
     * the first load, and calling it again rebuilds tdTable.
     */
    public void setDBConnection(sqlControl dbcon) {
        this.dbcon = dbcon;
        updateDLG();
    }

    public void setIndex(int ind) {
        index = ind;
    }

    /**
     * Stores the manager, then calls init().
     */
    public void setManager(workSpaceControler wkspcl) {
        manager = wkspcl;
        init();
        
    }

    public void setSender(comInterf send) {
    }

    /**
     * Creates a new tableData bound to jTable1 and the connection, selects the id plus the six
     * displayed columns, and marks id as the key. getKey(row) then returns a record's id, and the
     * save, delete and load handlers rely on that.
     */
    public void updateDLG() {
        tdTable = new tableData(jTable1, dbcon);
        tdTable.setQuery("SELECT id, onr, bezeichnung, strasse, plz, ort, ansprech FROM objekte");
        tdTable.setKey("id");
        tdTable.update();
    }

    public void updateDLG(String schlüssel) {
    }

    public void init() {
        
    }

    /**
     * Loads the selected record by id into the form and shows both pictures. Any unsaved form
     * edits or newly chosen pictures are overwritten when the selection changes.
     */
    public void rowSelected() {
        
        int sel = jTable1.getSelectedRow();
        if (sel < 0) {
            return;
        }
        // The id comes from tdTable, which must already have been built by updateDLG; otherwise
        // this line fails.
        String id = tdTable.getKey(sel);
        
        dbcon.setQuery("SELECT bezeichnung, strasse, plz, ort, ansprech, telefon, fax, mail, bemerkung, onr, bild1, bild2 FROM objekte WHERE id='" + id + "'");
        dbcon.execSQL();
        
        // If the record no longer exists, the form keeps its previous contents.
        if (dbcon.cursorNext()) {
            e_bezeichnung.setText(dbcon.getResult("bezeichnung"));
            e_strasse.setText(dbcon.getResult("strasse"));
            e_plz.setText(dbcon.getResult("plz"));
            e_ort.setText(dbcon.getResult("ort"));
            e_ansprech.setText(dbcon.getResult("ansprech"));
            e_telefon.setText(dbcon.getResult("telefon"));
            e_mail.setText(dbcon.getResult("mail"));
            e_fax.setText(dbcon.getResult("fax"));
            ta_bemerkung.setText(dbcon.getResult("bemerkung"));
            
            e_onr.setText(dbcon.getResult("onr"));
            
            // Stored paths use '*' as the separator, so replacing it with '/' gives a path
            // java.io.File can open. For example, "C:*Bilder*a.jpg" becomes "C:/Bilder/a.jpg".
            bild1 = dbcon.getResult("bild1").replace("*", "/");
            bild2 = dbcon.getResult("bild2").replace("*", "/");
            
            // Both previews are refreshed from the loaded paths; an empty path is also passed
            // through unchanged.
            picCalc.showPic(bild1, jLabel8);
            picCalc.showPic(bild2, jLabel9);
        }
        
    }
    
}
