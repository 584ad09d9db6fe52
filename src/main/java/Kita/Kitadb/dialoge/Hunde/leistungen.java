/*
 * Shows an internal window for recording the performance test results of dogs. The lower tabs list
 * dogs from hundebestand and the tests of the chosen dog from leistung. The upper tabs show that
 * dog's data and a form for one test record. setDBConnection must run before any search, selection
 * or save, because it creates the table and combo data objects that the other methods use.
 * Selecting a dog calls codeSelected and then updateDLG(String), which loads the dog and refills
 * the test list. Selecting a test calls leistungselected, which fills the form. The fields
 * aktuellehundenr, aktuelleleisnr and isnew carry the current dog, the current test and whether
 * saving inserts or updates.
 */
package Kita.Kitadb.dialoge.Hunde;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.calendarDLG;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.dialoge.tableCustom;
import Kita.Kitadb.dialoge.zubehoer.MailSendModul;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.tools.ChecktNumber;
import Kita.Kitadb.tools.Datum;
import Kita.Kitadb.tools.comboData;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.tools.searchConstructor;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * 
 * Das Leistungsmodul
 *
 */
public class leistungen extends javax.swing.JInternalFrame implements comInterf,dialogDispet,accesControl {
	
	/** Creates new form leistungen */
	public leistungen() {
            
		// initComponents has to run first, since it creates the tables, combo boxes and text
		// fields that the listeners and the search setup below refer to.
		initComponents();
                // This shared query builder is reused by updateDLG(String), leistungselected and
                // the delete handler. The save handler builds its own.
                sql=new sqlConstructor();
                // valueChanged also fires when the selection is cleared, for example when the
                // table is reloaded. codeSelected therefore checks the selected row count before
                // reading a key.
                TB_zuchttiere.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
                    public void valueChanged(ListSelectionEvent evt) {
                        codeSelected();
                    }
                });
                // Choosing a row in the test table loads that record into the form and makes it
                // the target of later saves and deletes.
                TB_leistung.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
                    public void valueChanged(ListSelectionEvent evt) {
                        leistungselected();
                    }
                });
            // The combo starts with an empty model so that writeToCombo below is the only source
            // of its entries.
            CB_colname.setModel(new DefaultComboBoxModel());
            search=new searchConstructor("   ");
            // Each pair links a column of hundebestand, aliased A as in the query in suchen, to a
            // label for the search column combo.
            search.addToColTrans("A.rassennr", "Rasse");
            search.addToColTrans("A.hundename", "Name");
            search.addToColTrans("A.fellnr", "Fellfarbe");
            search.addToColTrans("A.tätonummer", "Tätonummer");
            search.addToColTrans("A.chip", "Chip");
            search.addToColTrans("A.wurftag", "Wurftag");
            search.writeToCombo(CB_colname);
		// Only the action's name is used here, as the key that links the input map entry to the
		// action map entry. The tooltip, icon, mnemonic and accelerator values play no part in the
		// Escape binding.
		Action escapeAction = new AbstractAction("Action Name") {
{
	putValue(Action.SHORT_DESCRIPTION,"Tool Tip Text");
	putValue(Action.LONG_DESCRIPTION,"Context-Sensitive Help Text");
	putValue(Action.SMALL_ICON,new ImageIcon("icon.gif"));
	putValue(Action.MNEMONIC_KEY,new Integer(KeyEvent.VK_A));
	putValue(Action.ACCELERATOR_KEY,KeyStroke.getKeyStroke("control F2"));
}
public void actionPerformed(ActionEvent e) {
    setEscapeseq();
}
		};
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Escape work while any child field or table has
		// the focus, not only the frame itself.
		getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
			.put(KeyStroke.getKeyStroke("ESCAPE"),escapeAction.getValue(Action.NAME));
		getActionMap().put(escapeAction.getValue(Action.NAME), escapeAction);
	}
	
	/**
	 * Hides rather than disposes, in line with HIDE_ON_CLOSE, so the same frame and its loaded
	 * data can be shown again.
	 */
	private void setEscapeseq(){
this.setVisible(false );
	}
	
	/** einen Suchvorgang initiieren
        */
	private void suchen() {
            // Each mode starts a fresh WHERE clause with newWhere and then appends the same sort
            // order. The button group with RB_like preselected means one of the two branches
            // always runs.
            if (RB_like.isSelected()) {
                search.newWhere("  ");
                search.addLike((String) CB_colname.getSelectedItem(),E_search.getText());
                search.addVerknuepfung("  order by A.rassennr,A.hundename,A.fellnr,A.tätonummer,A.chip,A.wurftag ");
            }
            if (RB_soundex.isSelected()) {
                search.newWhere("  ");
                search.addSoundex((String) CB_colname.getSelectedItem(), E_search.getText());
                search.addVerknuepfung(" order by A.rassennr,A.hundename,A.fellnr,A.tätonummer,A.chip,A.wurftag ");
            }
                // The first selected column, hundenr, is the key set with setKey in
                // setDBConnection. The other six match the six table headers. DATE_FORMAT renders
                // the birth date day.month.year. TD_zuchttiere exists only after setDBConnection,
                // so searching before that fails.
                TD_zuchttiere.setQuery("select hundenr,A.rassennr,A.hundename,A.fellnr,A.tätonummer,A.chip,DATE_FORMAT(A.wurftag,'%d.%m.%Y') from hundebestand A "+search.getWhere());
                TD_zuchttiere.update();
        }


/**
 * Builds the whole window with absolute pixel positions. A scroll pane at the top holds the dog
 * data tab and the test form tab. The centre holds a second tabbed pane with the dog table and the
 * test table.
 */
private void initComponents() {//GEN-BEGIN:initComponents
                buttonGroup1 = new ButtonGroup();
                jScrollPane1 = new JScrollPane();
                jTabbedPane1 = new JTabbedPane();
                jPanel1 = new JPanel();
                jPanel12 = new JPanel();
                jLabel3 = new JLabel();
                E_zuchtbuchnummer = new JTextField();
                jLabel4 = new JLabel();
                E_tätonummer = new JTextField();
                jLabel27 = new JLabel();
                E_chip = new JTextField();
                jLabel28 = new JLabel();
                E_wurftag = new JTextField();
                CB_geschlecht = new JComboBox<Object>();
                jLabel29 = new JLabel();
                jButton7 = new JButton();
                jLabel30 = new JLabel();
                jPanel15 = new JPanel();
                jLabel31 = new JLabel();
                jButton39 = new JButton();
                L_search2 = new JLabel();
                CB_colname = new JComboBox<Object>();
                E_search = new JTextField();
                l_type = new JPanel();
                RB_like = new JRadioButton();
                RB_soundex = new JRadioButton();
                B_suchen = new JButton();
                jLabel5 = new JLabel();
                E_name = new JTextField();
                jPanel3 = new JPanel();
                jPanel8 = new JPanel();
                jPanel2 = new JPanel();
                jLabel7 = new JLabel();
                jLabel9 = new JLabel();
                jLabel11 = new JLabel();
                jLabel12 = new JLabel();
                jLabel14 = new JLabel();
                jLabel15 = new JLabel();
                E_datum = new JTextField();
                CB_verein = new JComboBox<Object>();
                CB_art = new JComboBox<Object>();
                CB_richter = new JComboBox<Object>();
                CB_bewertung = new JComboBox<Object>();
                B_openvoncal2 = new JButton();
                jLabel1 = new JLabel();
                CB_prüfung = new JComboBox<Object>();
                CB_prüf = new JComboBox<Object>();
                E_fh = new JTextField();
                E_ges = new JTextField();
                E_son = new JTextField();
                E_ip = new JTextField();
                E_wh = new JTextField();
                E_sch = new JTextField();
                E_ad = new JTextField();
                E_uo = new JTextField();
                E_bh = new JTextField();
                jLabel6 = new JLabel();
                jLabel10 = new JLabel();
                jLabel13 = new JLabel();
                jLabel16 = new JLabel();
                jLabel17 = new JLabel();
                jLabel18 = new JLabel();
                jLabel19 = new JLabel();
                jLabel20 = new JLabel();
                jLabel21 = new JLabel();
                jLabel22 = new JLabel();
                jLabel23 = new JLabel();
                jButton21 = new JButton();
                jButton22 = new JButton();
                jButton23 = new JButton();
                jButton24 = new JButton();
                jButton25 = new JButton();
                jButton26 = new JButton();
                jLabel2 = new JLabel();
                E_neuort = new JTextField();
                jButton13 = new JButton();
                jPanel9 = new JPanel();
                B_speichern1 = new JButton();
                B_löschen1 = new JButton();
                B_abbruch1 = new JButton();
                B_ok1 = new JButton();
                B_neu1 = new JButton();
                jPanel7 = new JPanel();
                jPanel4 = new JPanel();
                jTabbedPane2 = new JTabbedPane();
                jPanel5 = new JPanel();
                jScrollPane2 = new JScrollPane();
                TB_zuchttiere = new JTable();
                jPanel6 = new JPanel();
                jScrollPane3 = new JScrollPane();
                TB_leistung = new JTable();

                setClosable(true);
                setIconifiable(true);
                setTitle("Leistungen");
                // HIDE_ON_CLOSE keeps the frame alive after closing, so the manager can show it
                // again with its state intact.
                setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
                setMaximizable(true);
                jPanel1.setLayout(new BorderLayout());

                jPanel12.setLayout(new AbsoluteLayout());

                jLabel3.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabel3.setText("Zuchtbuchnummer:");
                jPanel12.add(jLabel3, new AbsoluteConstraints(20, 50, -1, -1));

                // The dog fields on this tab are read-only and are only filled by
                // updateDLG(String) from hundebestand.
                E_zuchtbuchnummer.setEditable(false);
                E_zuchtbuchnummer.setToolTipText("Zuchtbuchnummer ");
                jPanel12.add(E_zuchtbuchnummer, new AbsoluteConstraints(140, 50, 140, -1));

                jLabel4.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabel4.setText("Tätonummer:");
                jPanel12.add(jLabel4, new AbsoluteConstraints(290, 50, -1, -1));

                E_tätonummer.setEditable(false);
                E_tätonummer.setToolTipText("Tätonummer");
                jPanel12.add(E_tätonummer, new AbsoluteConstraints(370, 50, 140, -1));

                jLabel27.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabel27.setText("Chipnummer:");
                jPanel12.add(jLabel27, new AbsoluteConstraints(530, 50, -1, -1));

                E_chip.setEditable(false);
                E_chip.setToolTipText("Chipnummer ");
                jPanel12.add(E_chip, new AbsoluteConstraints(610, 50, 140, -1));

                jLabel28.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabel28.setText("Wurftag:");
                jPanel12.add(jLabel28, new AbsoluteConstraints(80, 90, -1, -1));

                E_wurftag.setEditable(false);
                E_wurftag.setToolTipText("Datum ");
                jPanel12.add(E_wurftag, new AbsoluteConstraints(140, 90, 140, -1));

                CB_geschlecht.setToolTipText("Geschlecht ");
                jPanel12.add(CB_geschlecht, new AbsoluteConstraints(140, 130, 140, -1));

                jLabel29.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabel29.setText("Geschlecht:");
                jPanel12.add(jLabel29, new AbsoluteConstraints(60, 130, -1, -1));

                jButton7.setFont(new Font("Dialog", Font.PLAIN, 12));
                jButton7.setText("Daten drucken");
                // Icons are loaded from the classpath root. A missing resource makes getResource
                // return null, and the window cannot be built.
                jButton7.setIcon(new ImageIcon(getClass().getResource("/Print24.gif")));
                jButton7.setToolTipText("Drucken");
                jButton7.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        jButton7ActionPerformed(evt);
                    }
                });
                jPanel12.add(jButton7, new AbsoluteConstraints(340, 90, 200, 30));
                jPanel12.add(jLabel30, new AbsoluteConstraints(530, 100, -1, 40));

                jPanel15.setLayout(new AbsoluteLayout());
                jPanel12.add(jPanel15, new AbsoluteConstraints(50, 130, -1, -1));
                jPanel12.add(jLabel31, new AbsoluteConstraints(0, 80, -1, 140));

                jButton39.setText("  Per Mail");
                jButton39.setIcon(new ImageIcon(getClass().getResource("/email_klein.gif")));
                jButton39.setToolTipText("per Mail senden");
                jButton39.setMargin(new Insets(2, 4, 2, 4));
                jButton39.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        jButton39ActionPerformed(evt);
                    }
                });
                jPanel12.add(jButton39, new AbsoluteConstraints(340, 130, 200, 30));

                L_search2.setFont(new Font("Dialog", Font.PLAIN, 12));
                L_search2.setText("Suchen nach:");
                jPanel12.add(L_search2, new AbsoluteConstraints(60, 170, -1, -1));

                // The selected text of this combo is passed as the column argument to addLike or
                // addSoundex in suchen.
                CB_colname.setFont(new Font("Dialog", Font.PLAIN, 12));
                CB_colname.setToolTipText("Zuchfeld aussuchen");
                jPanel12.add(CB_colname, new AbsoluteConstraints(140, 170, 110, 20));

                E_search.setToolTipText("Suchbegriff eingeben");
                // The action listener on a text field fires on Enter, so pressing Enter in the
                // search field starts a search just like the button.
                E_search.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        E_searchActionPerformed(evt);
                    }
                });
                jPanel12.add(E_search, new AbsoluteConstraints(270, 170, 130, -1));

                l_type.setLayout(new AbsoluteLayout());

                l_type.setBorder(new TitledBorder(new EtchedBorder(), "Filter", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12)));
                RB_like.setFont(new Font("Dialog", Font.PLAIN, 12));
                RB_like.setText("Enthält");
                // Preselecting "Enthält" guarantees a search mode on the first search, since a
                // button group alone starts with nothing selected.
                RB_like.setSelected(true);
                buttonGroup1.add(RB_like);
                l_type.add(RB_like, new AbsoluteConstraints(6, 22, 108, 21));

                RB_soundex.setFont(new Font("Dialog", Font.PLAIN, 12));
                RB_soundex.setText("Unscharf");
                buttonGroup1.add(RB_soundex);
                l_type.add(RB_soundex, new AbsoluteConstraints(6, 43, 108, 21));

                jPanel12.add(l_type, new AbsoluteConstraints(420, 170, 120, 70));

                B_suchen.setFont(new Font("Dialog", Font.PLAIN, 12));
                B_suchen.setText("Suche Starten");
                B_suchen.setToolTipText("Startet die Suche");
                B_suchen.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        B_suchenActionPerformed(evt);
                    }
                });
                jPanel12.add(B_suchen, new AbsoluteConstraints(550, 180, -1, -1));

                jLabel5.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabel5.setText("Name:");
                jLabel5.setToolTipText("Name des Hundes");
                jPanel12.add(jLabel5, new AbsoluteConstraints(90, 20, -1, -1));

                E_name.setEditable(false);
                E_name.setToolTipText("Namen des Hundes eingeben");
                jPanel12.add(E_name, new AbsoluteConstraints(140, 20, 370, -1));

                jPanel1.add(jPanel12, BorderLayout.NORTH);

                jTabbedPane1.addTab("Hundedaten", jPanel1);

                jPanel3.setLayout(new BorderLayout());

                jPanel2.setLayout(new AbsoluteLayout());

                jLabel7.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabel7.setText("Ort:");
                jPanel2.add(jLabel7, new AbsoluteConstraints(150, 120, -1, -1));

                jLabel9.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabel9.setText("Art:");
                jPanel2.add(jLabel9, new AbsoluteConstraints(150, 210, -1, -1));

                jLabel11.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabel11.setText("Datum:");
                jPanel2.add(jLabel11, new AbsoluteConstraints(130, 50, -1, -1));

                jLabel12.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabel12.setText("Verein:");
                jPanel2.add(jLabel12, new AbsoluteConstraints(130, 80, -1, -1));

                jLabel14.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabel14.setText("Richer:");
                jPanel2.add(jLabel14, new AbsoluteConstraints(130, 150, -1, -1));

                jLabel15.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabel15.setText("Bewertung:");
                jPanel2.add(jLabel15, new AbsoluteConstraints(110, 180, -1, -1));

                // The date field cannot be typed into. It is filled by the calendar button or from
                // a stored record, and cleared by "Neu".
                E_datum.setEditable(false);
                E_datum.setHorizontalAlignment(JTextField.CENTER);
                E_datum.setToolTipText("Datum");
                // The focus chain runs E_datum, E_neuort, E_fh, E_bh, E_uo, E_ad, E_sch, E_wh,
                // E_ip, E_son and back to E_datum, following the next-component settings on those
                // fields.
                E_datum.setNextFocusableComponent(E_neuort);
                jPanel2.add(E_datum, new AbsoluteConstraints(180, 50, 140, -1));

                CB_verein.setToolTipText("Verein auswählen");
                jPanel2.add(CB_verein, new AbsoluteConstraints(180, 80, 170, -1));

                CB_art.setToolTipText("Art auswählen");
                jPanel2.add(CB_art, new AbsoluteConstraints(180, 210, 170, -1));

                CB_richter.setToolTipText("Richter auswählen");
                jPanel2.add(CB_richter, new AbsoluteConstraints(180, 150, 170, -1));

                CB_bewertung.setToolTipText("Bewertung auswählen");
                jPanel2.add(CB_bewertung, new AbsoluteConstraints(180, 180, 170, -1));

                B_openvoncal2.setIcon(new ImageIcon(getClass().getResource("/icon-calendar.gif")));
                B_openvoncal2.setToolTipText("Kalender öffnen");
                B_openvoncal2.setPreferredSize(new Dimension(20, 20));
                B_openvoncal2.setMaximumSize(new Dimension(20, 34));
                B_openvoncal2.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        B_openvoncal2ActionPerformed(evt);
                    }
                });
                jPanel2.add(B_openvoncal2, new AbsoluteConstraints(320, 50, 30, -1));

                jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabel1.setText("Prüfung:");
                jPanel2.add(jLabel1, new AbsoluteConstraints(120, 20, -1, -1));

                CB_prüfung.setToolTipText("Prüfung auswählen");
                jPanel2.add(CB_prüfung, new AbsoluteConstraints(180, 20, 170, -1));

                CB_prüf.setToolTipText("Prüfung auswählen");
                jPanel2.add(CB_prüf, new AbsoluteConstraints(400, 20, 60, -1));

                E_fh.setHorizontalAlignment(JTextField.RIGHT);
                E_fh.setToolTipText("Fährtenhund");
                E_fh.setNextFocusableComponent(E_bh);
                jPanel2.add(E_fh, new AbsoluteConstraints(440, 80, 50, -1));

                // The total is read-only. It is filled by the calculator button or loaded from the
                // stored "ges" column.
                E_ges.setEditable(false);
                E_ges.setHorizontalAlignment(JTextField.RIGHT);
                E_ges.setToolTipText("Gesamtpunkte");
                jPanel2.add(E_ges, new AbsoluteConstraints(500, 240, 100, -1));

                E_son.setHorizontalAlignment(JTextField.RIGHT);
                E_son.setToolTipText("sonstige");
                E_son.setNextFocusableComponent(E_datum);
                jPanel2.add(E_son, new AbsoluteConstraints(550, 170, 50, -1));

                E_ip.setHorizontalAlignment(JTextField.RIGHT);
                E_ip.setToolTipText("Internationale Prüfungsordnung");
                E_ip.setNextFocusableComponent(E_son);
                jPanel2.add(E_ip, new AbsoluteConstraints(440, 170, 50, -1));

                E_wh.setHorizontalAlignment(JTextField.RIGHT);
                E_wh.setToolTipText("Wachhund");
                E_wh.setNextFocusableComponent(E_ip);
                jPanel2.add(E_wh, new AbsoluteConstraints(550, 140, 50, -1));

                E_sch.setHorizontalAlignment(JTextField.RIGHT);
                E_sch.setToolTipText("Schutzhund");
                E_sch.setNextFocusableComponent(E_wh);
                jPanel2.add(E_sch, new AbsoluteConstraints(440, 140, 50, -1));

                E_ad.setHorizontalAlignment(JTextField.RIGHT);
                E_ad.setToolTipText("Ausdauerprüfung");
                E_ad.setNextFocusableComponent(E_sch);
                jPanel2.add(E_ad, new AbsoluteConstraints(550, 110, 50, -1));

                E_uo.setHorizontalAlignment(JTextField.RIGHT);
                E_uo.setToolTipText("Unterordnung");
                E_uo.setNextFocusableComponent(E_ad);
                jPanel2.add(E_uo, new AbsoluteConstraints(440, 110, 50, -1));

                E_bh.setHorizontalAlignment(JTextField.RIGHT);
                E_bh.setToolTipText("Begleithund");
                E_bh.setNextFocusableComponent(E_uo);
                jPanel2.add(E_bh, new AbsoluteConstraints(550, 80, 50, -1));

                jLabel6.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabel6.setText("Punkte:");
                jPanel2.add(jLabel6, new AbsoluteConstraints(390, 60, -1, -1));

                jLabel10.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabel10.setText("FH");
                jPanel2.add(jLabel10, new AbsoluteConstraints(410, 80, -1, -1));

                jLabel13.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabel13.setText("FH");
                jPanel2.add(jLabel13, new AbsoluteConstraints(410, 80, -1, -1));

                jLabel16.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabel16.setText("GesamtPunkte");
                jPanel2.add(jLabel16, new AbsoluteConstraints(400, 240, -1, -1));

                jLabel17.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabel17.setText("sonst.");
                jPanel2.add(jLabel17, new AbsoluteConstraints(510, 170, -1, -1));

                jLabel18.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabel18.setText("WH");
                jPanel2.add(jLabel18, new AbsoluteConstraints(520, 140, -1, -1));

                jLabel19.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabel19.setText("AD");
                jPanel2.add(jLabel19, new AbsoluteConstraints(520, 110, -1, -1));

                jLabel20.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabel20.setText("BH");
                jPanel2.add(jLabel20, new AbsoluteConstraints(520, 80, -1, -1));

                jLabel21.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabel21.setText("IPO");
                jPanel2.add(jLabel21, new AbsoluteConstraints(411, 170, 20, -1));

                jLabel22.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabel22.setText("SchH");
                jPanel2.add(jLabel22, new AbsoluteConstraints(400, 140, -1, -1));

                jLabel23.setFont(new Font("Dialog", Font.PLAIN, 12));
                jLabel23.setText("UO");
                jPanel2.add(jLabel23, new AbsoluteConstraints(410, 110, -1, -1));

                jButton21.setText("...");
                jButton21.setToolTipText("Prüfung bearbeiten");
                jButton21.setPreferredSize(new Dimension(30, 26));
                jButton21.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        jButton21ActionPerformed(evt);
                    }
                });
                jPanel2.add(jButton21, new AbsoluteConstraints(350, 20, 20, -1));

                jButton22.setText("...");
                jButton22.setToolTipText("Prüfungen bearbeiten");
                jButton22.setPreferredSize(new Dimension(30, 26));
                jButton22.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        jButton22ActionPerformed(evt);
                    }
                });
                jPanel2.add(jButton22, new AbsoluteConstraints(460, 20, 20, -1));

                jButton23.setText("...");
                jButton23.setToolTipText("Verein bearbeiten");
                jButton23.setPreferredSize(new Dimension(30, 26));
                jButton23.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        jButton23ActionPerformed(evt);
                    }
                });
                jPanel2.add(jButton23, new AbsoluteConstraints(350, 80, 20, -1));

                jButton24.setText("...");
                jButton24.setToolTipText("Richter bearbeiten");
                jButton24.setPreferredSize(new Dimension(30, 26));
                jButton24.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        jButton24ActionPerformed(evt);
                    }
                });
                jPanel2.add(jButton24, new AbsoluteConstraints(350, 150, 20, -1));

                jButton25.setText("...");
                jButton25.setToolTipText("Bewertung bearbeiten");
                jButton25.setPreferredSize(new Dimension(30, 26));
                jButton25.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        jButton25ActionPerformed(evt);
                    }
                });
                jPanel2.add(jButton25, new AbsoluteConstraints(350, 180, 20, -1));

                jButton26.setText("...");
                jButton26.setToolTipText("Art bearbeiten");
                jButton26.setPreferredSize(new Dimension(30, 26));
                jButton26.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        jButton26ActionPerformed(evt);
                    }
                });
                jPanel2.add(jButton26, new AbsoluteConstraints(350, 210, 20, -1));
                jPanel2.add(jLabel2, new AbsoluteConstraints(610, 200, -1, 60));

                E_neuort.setToolTipText("Ort eingeben");
                E_neuort.setNextFocusableComponent(E_fh);
                jPanel2.add(E_neuort, new AbsoluteConstraints(180, 120, 190, -1));

                jButton13.setFont(new Font("Dialog", Font.PLAIN, 12));
                // Pressing this button sums the eight point fields into E_ges.
                jButton13.setIcon(new ImageIcon(getClass().getResource("/rechner.jpg")));
                jButton13.setToolTipText("Berechnungen ausgeben");
                jButton13.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        jButton13ActionPerformed(evt);
                    }
                });
                jPanel2.add(jButton13, new AbsoluteConstraints(440, 200, 160, 30));

                jPanel8.add(jPanel2);

                jPanel3.add(jPanel8, BorderLayout.CENTER);

                jPanel9.setLayout(new AbsoluteLayout());

                // The fixed preferred size reserves a column on the right of the test form for the
                // five action buttons.
                jPanel9.setPreferredSize(new Dimension(120, 280));
                B_speichern1.setFont(new Font("Dialog", Font.PLAIN, 12));
                B_speichern1.setIcon(new ImageIcon(getClass().getResource("/bilder/speichern.gif")));
                B_speichern1.setToolTipText("Speichern");
                B_speichern1.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        B_speichern1ActionPerformed(evt);
                    }
                });
                // Saving writes the form to table leistung. It is enabled or disabled through
                // setAcces.
                jPanel9.add(B_speichern1, new AbsoluteConstraints(10, 90, 100, 30));

                B_löschen1.setIcon(new ImageIcon(getClass().getResource("/bilder/Delete.gif")));
                B_löschen1.setToolTipText("Löschen");
                B_löschen1.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        B_löschen1ActionPerformed(evt);
                    }
                });
                jPanel9.add(B_löschen1, new AbsoluteConstraints(10, 130, 100, 30));

                B_abbruch1.setIcon(new ImageIcon(getClass().getResource("/bilder/Stop24.gif")));
                B_abbruch1.setToolTipText("Abbruch");
                B_abbruch1.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        B_abbruch1ActionPerformed(evt);
                    }
                });
                jPanel9.add(B_abbruch1, new AbsoluteConstraints(10, 170, 100, 30));

                B_ok1.setFont(new Font("Dialog", Font.PLAIN, 12));
                B_ok1.setText("OK");
                B_ok1.setIcon(new ImageIcon(getClass().getResource("/bilder/TipOfTheDay24.gif")));
                B_ok1.setToolTipText("Bestätigen");
                B_ok1.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        B_ok1ActionPerformed(evt);
                    }
                });
                jPanel9.add(B_ok1, new AbsoluteConstraints(10, 210, 100, 30));

                B_neu1.setFont(new Font("Dialog", Font.PLAIN, 12));
                B_neu1.setText("Neu");
                B_neu1.setIcon(new ImageIcon(getClass().getResource("/bilder/New24.gif")));
                B_neu1.setToolTipText("Neuer Datensatz");
                B_neu1.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        B_neu1ActionPerformed(evt);
                    }
                });
                jPanel9.add(B_neu1, new AbsoluteConstraints(10, 250, 100, 30));

                jPanel3.add(jPanel9, BorderLayout.EAST);

                jTabbedPane1.addTab("Leistungsdaten", jPanel3);

                jScrollPane1.setViewportView(jTabbedPane1);

                getContentPane().add(jScrollPane1, BorderLayout.NORTH);

                jPanel7.setLayout(new BorderLayout());

                jPanel4.setLayout(new BorderLayout());

                jPanel5.setLayout(new BorderLayout());

                // Cell editing is off in all six columns, so the table only serves for choosing a
                // dog.
                TB_zuchttiere.setModel(new DefaultTableModel(
                        new Object[][]{
                            { null, null, null, null, null, null },
                            { null, null, null, null, null, null },
                            { null, null, null, null, null, null },
                            { null, null, null, null, null, null }
                        },
                        new String[]{
                            "Rasse", "Name", "Fellfarbe", "Täto", "Chip", "Wurftag"
                        }
                        ) {
                    boolean[] canEdit = new boolean[]{
                        false, false, false, false, false, false
                    };

                    public boolean isCellEditable(int rowIndex, int columnIndex) {
                        return canEdit[columnIndex];
                    }
                }

                );
                TB_zuchttiere.setToolTipText("Hund auswählen");
                jScrollPane2.setViewportView(TB_zuchttiere);

                jPanel5.add(jScrollPane2, BorderLayout.CENTER);

                jTabbedPane2.addTab("Hundedaten", jPanel5);

                jPanel6.setLayout(new BorderLayout());

                // The test table is also read-only. Choosing a row triggers leistungselected
                // through the listener set in the constructor.
                TB_leistung.setModel(new DefaultTableModel(
                        new Object[][]{
                            { null, null },
                            { null, null },
                            { null, null },
                            { null, null }
                        },
                        new String[]{
                            "Ort", "Datum"
                        }
                        ) {
                    boolean[] canEdit = new boolean[]{
                        false, false
                    };

                    public boolean isCellEditable(int rowIndex, int columnIndex) {
                        return canEdit[columnIndex];
                    }
                }

                );
                TB_leistung.setToolTipText("Leistungsprüfung auswählen");
                jScrollPane3.setViewportView(TB_leistung);

                jPanel6.add(jScrollPane3, BorderLayout.CENTER);

                jTabbedPane2.addTab("Leistungsdaten", jPanel6);

                jPanel4.add(jTabbedPane2, BorderLayout.CENTER);

                jPanel7.add(jPanel4, BorderLayout.CENTER);

                getContentPane().add(jPanel7, BorderLayout.CENTER);

                pack();
        }//GEN-END:initComponents

    /**
     * Sends the same parameters as the print button, each passed under a key that the XML report
     * template reads. prepareEMail renders the report into tempreport/druck.pdf under
     * kitamain.basedir and returns the mail module. The message and subject can only be set on the
     * module after that call returns.
     */
    private void jButton39ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton39ActionPerformed
        // --- Druck per Mail ----
        print p=new print(manager.mainframe);
                p.setValue("zuchtbuch",E_zuchtbuchnummer.getText());
                p.setValue("täto",E_tätonummer.getText());
                p.setValue("chip",E_chip.getText());
                p.setValue("wurftag",E_wurftag.getText());
                p.setValue("geschlecht",(String)CB_geschlecht.getSelectedItem());
                p.setValue("prüfung",(String)CB_prüfung.getSelectedItem());
                p.setValue("prüf",(String)CB_prüf.getSelectedItem());
                p.setValue("datum",E_datum.getText());
                p.setValue("verein",(String)CB_verein.getSelectedItem());
                p.setValue("neuort",E_neuort.getText());
                p.setValue("richter",(String)CB_richter.getSelectedItem());
                p.setValue("bewertung",(String)CB_bewertung.getSelectedItem());
                p.setValue("art",(String)CB_art.getSelectedItem());
                p.setValue("ges",E_ges.getText());
                MailSendModul msm=MailSendModul.prepareEMail(p, "/Kita/reportvorlagen/leistungen.xml", kitamain.basedir+"/tempreport/druck.pdf",TB_zuchttiere,manager);
                msm.setMessage("\n  siehe Anhang ...");
                msm.setSubject("Leistungen");
    }//GEN-LAST:event_jButton39ActionPerformed

    /**
     * Fills the report parameters from the visible dog and test fields, then shows the
     * leistungen.xml report together with the dog table. manager must already be set.
     */
    private void jButton7ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton7ActionPerformed
        print p=new print(manager.mainframe);
                p.setValue("zuchtbuch",E_zuchtbuchnummer.getText());
                p.setValue("täto",E_tätonummer.getText());
                p.setValue("chip",E_chip.getText());
                p.setValue("wurftag",E_wurftag.getText());
                p.setValue("geschlecht",(String)CB_geschlecht.getSelectedItem());
                p.setValue("prüfung",(String)CB_prüfung.getSelectedItem());
                p.setValue("prüf",(String)CB_prüf.getSelectedItem());
                p.setValue("datum",E_datum.getText());
                p.setValue("verein",(String)CB_verein.getSelectedItem());
                p.setValue("neuort",E_neuort.getText());
                p.setValue("richter",(String)CB_richter.getSelectedItem());
                p.setValue("bewertung",(String)CB_bewertung.getSelectedItem());
                p.setValue("art",(String)CB_art.getSelectedItem());
                p.setValue("ges",E_ges.getText());
                p.showReport(TB_zuchttiere,"/Kita/reportvorlagen/leistungen.xml");
    }//GEN-LAST:event_jButton7ActionPerformed

    /**
     * Adds the eight point fields in the order the calls appear. For example, if the calls return
     * 96, 85, 60 and zeros for the rest, E_ges shows "241.0". Concatenating a double with a string
     * always keeps a decimal part.
     */
    private void jButton13ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton13ActionPerformed
        double gesamtpunkte=0;
        gesamtpunkte+=ChecktNumber.isDouble(E_fh.getText());
        gesamtpunkte+=ChecktNumber.isDouble(E_uo.getText());
        gesamtpunkte+=ChecktNumber.isDouble(E_sch.getText());
        gesamtpunkte+=ChecktNumber.isDouble(E_ip.getText());
        gesamtpunkte+=ChecktNumber.isDouble(E_bh.getText());
        gesamtpunkte+=ChecktNumber.isDouble(E_ad.getText());
        gesamtpunkte+=ChecktNumber.isDouble(E_wh.getText());
        gesamtpunkte+=ChecktNumber.isDouble(E_son.getText());
        E_ges.setText(""+gesamtpunkte);
    }//GEN-LAST:event_jButton13ActionPerformed

    /**
     * Deletes the test chosen in the lower table. The key comes from aktuelleleisnr, which
     * leistungselected set when that row was selected.
     */
    private void B_löschen1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_B_löschen1ActionPerformed
        int m;
        if (TB_leistung.getSelectedRow() == -1) {
            JOptionPane.showMessageDialog(this, "Sie haben keinen Datensatz ausgewählt.", "ACHTUNG", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Closing the confirm dialog returns CLOSED_OPTION, which counts like Cancel, so only an
        // explicit OK deletes.
        m=JOptionPane.showConfirmDialog(this, "Wollen Sie diesen Datensatz wirklich Löschen ", "ACHTUNG", JOptionPane.OK_CANCEL_OPTION);
        if (m==JOptionPane.OK_OPTION) {
            sql.newQuery("DELETE FROM leistung WHERE leisnr="+aktuelleleisnr,false);
            connection.execSQL(sql);
            // After the delete the manager is asked to update, so the test list no longer offers
            // the removed record.
            manager.updateAll();
        }
    }//GEN-LAST:event_B_löschen1ActionPerformed

    /**
     * Cancel only hides the window. Unsaved form changes stay in the fields until another record
     * is loaded.
     */
    private void B_abbruch1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_B_abbruch1ActionPerformed
        setVisible(false );
    }//GEN-LAST:event_B_abbruch1ActionPerformed

    /**
     * OK also only hides. Nothing is saved unless the save button was pressed before.
     */
    private void B_ok1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_B_ok1ActionPerformed
        setVisible(false );
    }//GEN-LAST:event_B_ok1ActionPerformed

    /**
     * Marks the form as a new record, so the next save inserts, and clears every text field of the
     * form. The combo selections and aktuellehundenr stay as they are, so the new test belongs to
     * the dog selected last.
     */
    private void B_neu1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_B_neu1ActionPerformed
        isnew=true;
        E_datum.setText("");
        E_neuort.setText("");
        E_fh.setText("");
        E_uo.setText("");
        E_sch.setText("");
        E_ip.setText("");
        E_bh.setText("");
        E_ad.setText("");
        E_wh.setText("");
        E_son.setText("");
        E_ges.setText("");
    }//GEN-LAST:event_B_neu1ActionPerformed

    /**
     * A local builder is used here, which hides the shared field sql for the rest of this method.
     */
    private void B_speichern1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_B_speichern1ActionPerformed
        sqlConstructor sql=new sqlConstructor();
       // isnew decides between insert and update. It is true at start and after "Neu", and false
       // after selecting a test or after a successful insert.
       if(isnew){
         sql.prepInsert("leistung");
         // The dog key is put into the statement as it is, while the combo texts and field texts
         // are passed through dbString. The selected combo texts, not separate ids, go into the
         // artnr, prüfnr, bewnr, prnr, richternr and zunr columns.
         sql.addValues("hundenr",aktuellehundenr);
         sql.addValues("artnr",sql.dbString((String)CB_art.getSelectedItem()));
         sql.addValues("prüfnr",sql.dbString((String)CB_prüfung.getSelectedItem()));
         sql.addValues("bewnr",sql.dbString((String)CB_bewertung.getSelectedItem()));
         sql.addValues("prnr",sql.dbString((String)CB_prüf.getSelectedItem()));
         sql.addValues("richternr",sql.dbString((String)CB_richter.getSelectedItem()));
         sql.addValues("zunr",sql.dbString((String)CB_verein.getSelectedItem()));
         sql.addValues("datum",sql.dbString(E_datum.getText()));
         sql.addValues("neuort",sql.dbString(E_neuort.getText()));
         sql.addValues("fh",sql.dbString(E_fh.getText()));
         sql.addValues("uo",sql.dbString(E_uo.getText()));
         sql.addValues("sch",sql.dbString(E_sch.getText()));
         sql.addValues("ip",sql.dbString(E_ip.getText()));
         sql.addValues("bh",sql.dbString(E_bh.getText()));
         sql.addValues("ad",sql.dbString(E_ad.getText()));
         sql.addValues("wh",sql.dbString(E_wh.getText()));
         sql.addValues("son",sql.dbString(E_son.getText()));
         sql.addValues("ges",sql.dbString(E_ges.getText()));
         sql.endInsert();
         connection.execSQL(sql);
         // Storing the new row's id and clearing isnew makes a second save on the same form update
         // this row instead of inserting another one.
         aktuelleleisnr=""+connection.getLastId();
         isnew=false;
        } else {
         sql.prepUpdate("leistung");
         sql.addValuesUpdate("hundenr",aktuellehundenr);
         sql.addValuesUpdate("artnr",sql.dbString((String)CB_art.getSelectedItem()));
         sql.addValuesUpdate("prüfnr",sql.dbString((String)CB_prüfung.getSelectedItem()));
         sql.addValuesUpdate("bewnr",sql.dbString((String)CB_bewertung.getSelectedItem()));
         sql.addValuesUpdate("prnr",sql.dbString((String)CB_prüf.getSelectedItem()));
         sql.addValuesUpdate("richternr",sql.dbString((String)CB_richter.getSelectedItem()));
         sql.addValuesUpdate("zunr",sql.dbString((String)CB_verein.getSelectedItem()));
         sql.addValuesUpdate("datum",sql.dbString(E_datum.getText()));
         sql.addValuesUpdate("neuort",sql.dbString(E_neuort.getText()));
         sql.addValuesUpdate("fh",sql.dbString(E_fh.getText()));
         sql.addValuesUpdate("uo",sql.dbString(E_uo.getText()));
         sql.addValuesUpdate("sch",sql.dbString(E_sch.getText()));
         sql.addValuesUpdate("ip",sql.dbString(E_ip.getText()));
         sql.addValuesUpdate("bh",sql.dbString(E_bh.getText()));
         sql.addValuesUpdate("ad",sql.dbString(E_ad.getText()));
         sql.addValuesUpdate("wh",sql.dbString(E_wh.getText()));
         sql.addValuesUpdate("son",sql.dbString(E_son.getText()));
         sql.addValuesUpdate("ges",sql.dbString(E_ges.getText()));
         // The update is limited to the test whose key is in aktuelleleisnr.
         sql.endUpdate("leisnr="+aktuelleleisnr);
         connection.execSQL(sql);
        }
       // Both branches end with the manager update, so lists showing leistung data reload after
       // either insert or update.
       manager.updateAll();
    }//GEN-LAST:event_B_speichern1ActionPerformed

    private void B_openvoncal2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_B_openvoncal2ActionPerformed
                // The calendar dialog is modal, so show() blocks until it closes. The chosen day,
                // month and year are then joined with dots into E_datum.
                calendarDLG cdl=new calendarDLG(null,true );
            manager.windowmanager.centerFrame(cdl );
            cdl.show();
            E_datum.setText(cdl.getSelectedDatum().getTag()+"."+ cdl.getSelectedDatum().getMonat()+"."+cdl.getSelectedDatum().getJahr());
            return;
    }//GEN-LAST:event_B_openvoncal2ActionPerformed

    /**
     * Opens a list editor for the art table, the same table that CD_art fills CB_art from.
     */
    private void jButton26ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton26ActionPerformed
        manager.newListe( "art","Art Editor");
    }//GEN-LAST:event_jButton26ActionPerformed

    /**
     * Opens the editor for the bewertung table that backs CB_bewertung.
     */
    private void jButton25ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton25ActionPerformed
        manager.newListe( "bewertung","Bewertung Editor");
    }//GEN-LAST:event_jButton25ActionPerformed

    /**
     * Opens the editor for the richter table that backs CB_richter.
     */
    private void jButton24ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton24ActionPerformed
        manager.newListe("richter","Richter Editor");
    }//GEN-LAST:event_jButton24ActionPerformed

    private void jButton23ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton23ActionPerformed
        // The club editor is opened with this window as the receiver. Data it sends back arrives
        // in Datas, which brings this window to the front for the type "verein".
        manager.openDialogToSend("Kita.Kitadb.dialoge.Hunde.Zuchtverein",this);
    }//GEN-LAST:event_jButton23ActionPerformed

    private void jButton22ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton22ActionPerformed
        // Opens the editor for the prü table, the source of the small CB_prüf combo.
        manager.newListe("prü","Prüfungen Editor");
    }//GEN-LAST:event_jButton22ActionPerformed

    private void jButton21ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton21ActionPerformed
        // Opens the editor for the prüfungen table, the source of CB_prüfung.
        manager.newListe("prüfungen","Prüfungen Editor");
    }//GEN-LAST:event_jButton21ActionPerformed

    private void B_suchenActionPerformed(ActionEvent evt) {//GEN-FIRST:event_B_suchenActionPerformed
        // Runs the search with the current column, term and mode.
        suchen();
    }//GEN-LAST:event_B_suchenActionPerformed

    private void E_searchActionPerformed(ActionEvent evt) {//GEN-FIRST:event_E_searchActionPerformed
        // Enter in the search field runs the same search as the button.
        suchen();
    }//GEN-LAST:event_E_searchActionPerformed

    
    // Variables declaration - do not modify//GEN-BEGIN:variables
        private ButtonGroup buttonGroup1;
        private JButton B_abbruch1;
        private JButton B_löschen1;
        private JButton B_neu1;
        private JButton B_ok1;
        private JButton B_openvoncal2;
        private JButton B_speichern1;
        private JButton B_suchen;
        private JComboBox CB_art;
        private JComboBox CB_bewertung;
        private JComboBox CB_colname;
        private JComboBox CB_geschlecht;
        private JComboBox CB_prüf;
        private JComboBox CB_prüfung;
        private JComboBox CB_richter;
        private JComboBox CB_verein;
        private JTextField E_ad;
        private JTextField E_bh;
        private JTextField E_chip;
        private JTextField E_datum;
        private JTextField E_fh;
        private JTextField E_ges;
        private JTextField E_ip;
        private JTextField E_name;
        private JTextField E_neuort;
        private JTextField E_sch;
        private JTextField E_search;
        private JTextField E_son;
        private JTextField E_tätonummer;
        private JTextField E_uo;
        private JTextField E_wh;
        private JTextField E_wurftag;
        private JTextField E_zuchtbuchnummer;
        private JLabel L_search2;
        private JRadioButton RB_like;
        private JRadioButton RB_soundex;
        private JTable TB_leistung;
        private JTable TB_zuchttiere;
        private JButton jButton13;
        private JButton jButton21;
        private JButton jButton22;
        private JButton jButton23;
        private JButton jButton24;
        private JButton jButton25;
        private JButton jButton26;
        private JButton jButton39;
        private JButton jButton7;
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
        private JLabel jLabel27;
        private JLabel jLabel28;
        private JLabel jLabel29;
        private JLabel jLabel3;
        private JLabel jLabel30;
        private JLabel jLabel31;
        private JLabel jLabel4;
        private JLabel jLabel5;
        private JLabel jLabel6;
        private JLabel jLabel7;
        private JLabel jLabel9;
        private JPanel jPanel1;
        private JPanel jPanel12;
        private JPanel jPanel15;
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
        private JTabbedPane jTabbedPane2;
        private JPanel l_type;
        // End of variables declaration//GEN-END:variables

        private sqlConstructor sql;
        /**
         * The database connection is set in setDBConnection and holds the cursor for the last
         * query. Each read runs execSQL, then cursorNext, then getResult, and none of these steps
         * can be reordered.
         */
        private sqlControl connection;
        /**
         * The dialog index is stored by setIndex and returned by getIndex.
         */
        private int index;
        /**
         * The workspace controller must be set before printing, mailing, the calendar, saving or
         * deleting, since all of them use it.
         */
        private workSpaceControler manager;
        private comInterf sender;
        private tableData codeUpdate;
        private tableCustom tc;
    /** getGroup liefert die Gruppe, getIndex den Index eines Dialogs
     */
    public String getGroup(){return "Zucht";}
    /**
     * The group is fixed as "Zucht". The index is whatever setIndex stored last.
     */
    public int getIndex(){return this.index;}
    /** setAcces(boolean read,boolean write, boolean delete);setzt die Ebenen
     *  für die Berechtigung dieses Dialogs
     */
    public void setAcces(boolean read,boolean write, boolean delete){
        // Only write and delete rights change the form. The read flag changes nothing here.
        B_speichern1.setEnabled(write);
        B_löschen1.setEnabled(delete);
    }
    /** Verbindung zum Datenbank herstellen und die
     *  tabelleSpalten initialisieren
     */
    public void setDBConnection(sqlControl dbcon){
        // Each comboData is bound to the lookup table named in its constructor. Their contents
        // reach the combo boxes only in updateDLG().
        connection=dbcon;
// ------------ comboboxen füllen ---------------        
        CD_geschlecht=new comboData("geschlecht",connection);
        CD_art=new comboData("art",connection);
        CD_bewertung=new comboData("bewertung",connection);
        CD_richter=new comboData("richter",connection);
        CD_prüfung=new comboData("prüfungen",connection);
        CD_prüf=new comboData("prü",connection);
        CD_verein=new comboData("zuchtverein",connection);
// ------------ tabellen initialisieren ----------        
        TD_zuchttiere=new tableData(TB_zuchttiere,connection);
        // The key column named here is what getKey returns for a selected row. It must be the
        // first column of every query set on this table, as in suchen.
        this.TD_zuchttiere.setKey("hundenr");
        TD_zuchttiere.setQuery("select hundenr,A.rassennr,A.hundename,A.fellnr,A.tätonummer,A.chip,DATE_FORMAT(A.wurftag,'%d.%m.%Y') from hundebestand A order by A.rassennr,A.hundename,A.fellnr,A.tätonummer,A.chip,A.wurftag");
        TD_leistung=new tableData(TB_leistung,connection);
        this.TD_leistung.setKey("leisnr");
        // At this point aktuellehundenr still holds its start value "0", so the test list is built
        // for that key. updateDLG(String) later replaces this query with a distinct one for the
        // chosen dog.
        TD_leistung.setQuery("Select  leisnr,A.neuort,A.datum from leistung A where  hundenr="+aktuellehundenr );
        // Loads both tables and all seven combo boxes for the first time.
        updateDLG();
    }
    /** setIndex setzt den Index
     */
    public void setIndex(int ind){
        // Stores the index later returned by getIndex.
        index=ind;
    }
    /** sesManager setzt den workSpaceControlor für diesen Dialog
     */
    public void setManager(workSpaceControler wkspcl){
        // Stores the controller used for printing, mailing, the calendar, the list editors and the
        // updates after saving or deleting.
        manager=wkspcl;
    }
    /** lädt die Daten des Hundes mit dem übergebenen Schlüssel und dessen Leistungen
     */
    public void updateDLG(String schlüssel){
        // The key is kept for later saves, so any new test is attached to this dog.
        aktuellehundenr=schlüssel;
        
        sql.newQuery("select * from hundebestand A where hundenr="+aktuellehundenr,true);
        connection.execSQL(sql);
        // If no dog row matches, the dog fields keep their previous values, but the test list
        // below is still reloaded for the new key.
        if (connection.cursorNext()) {
            E_name.setText(connection.getResult("hundename"));
             // selectComboBoxItem adds the stored value to the combo when it is not among the
             // loaded entries, so the stored value always appears.
             selectComboBoxItem(CB_geschlecht,connection.getResult("geschlechtnr"));
            E_zuchtbuchnummer.setText(connection.getResult("zuchtbuchnr"));
            E_tätonummer.setText(connection.getResult("tätonummer"));
            // The stored date is parsed with format 2 and shown with format 1 of Datum. If the
            // result is the text "1.1.0", the next line shows an empty field instead.
            E_wurftag.setText((new Datum()).parse(connection.getResult("wurftag"),2).toString(1));
            E_chip.setText(connection.getResult("chip"));
            if ("1.1.0".equals(E_wurftag.getText())) E_wurftag.setText("");

        
        }
        // Replaces the query of the test list with one filtered by the current dog and reloads it.
        TD_leistung.setQuery("Select distinct leisnr,A.neuort,A.datum from leistung A where hundenr="+aktuellehundenr );
        TD_leistung.update();
    }
    /** setSender setzt den Sender, der den Dialog aufgerufen hat
     */
    public void setSender(comInterf send){
        // Stores the dialog that opened this one. Nothing in this class reads it back.
        this.sender=send;
   }
    /** codeSelected 1. Schritt
     */
     
    public void codeSelected(){
        // An empty selection, as after a table reload, is ignored, so the form keeps the last dog.
        if (TB_zuchttiere.getSelectedRowCount()!=0) {
         // With single selection, getSelectedRow is the only selected row. getKey returns its
         // hundenr through the key set in setDBConnection.
         aktuellehundenr=TD_zuchttiere.getKey(TB_zuchttiere.getSelectedRow());
         isnew1=false;
         updateDLG(aktuellehundenr);
        }
                
    }
    /** leistungselected 2. Schritt
     */
    public void leistungselected(){
        // As with the dog table, an empty selection leaves the form unchanged.
        if (TB_leistung.getSelectedRowCount()!=0) {
         aktuelleleisnr=TD_leistung.getKey(TB_leistung.getSelectedRow());
         // Clearing isnew makes the next save update this test instead of inserting a new one.
         isnew=false;
         // The key is read again from the table, and it equals aktuelleleisnr set just before.
         sql.newQuery("Select * from leistung A where leisnr="+TD_leistung.getKey(TB_leistung.getSelectedRow()),true);
         connection.execSQL(sql);
            // When the row is found, every form field and combo is overwritten with the stored
            // values. Values missing from a combo are added to it first.
            if (connection.cursorNext()) {
         selectComboBoxItem(CB_art,connection.getResult("artnr"));
         selectComboBoxItem(CB_prüfung,connection.getResult("prüfnr"));
         selectComboBoxItem(CB_bewertung,connection.getResult("bewnr"));
         selectComboBoxItem(CB_prüf,connection.getResult("prnr"));
         selectComboBoxItem(CB_richter,connection.getResult("richternr"));
         selectComboBoxItem(CB_verein,connection.getResult("zunr"));
            E_neuort.setText(connection.getResult("neuort"));
            E_fh.setText(connection.getResult("fh"));
            E_datum.setText(connection.getResult("datum"));
            E_uo.setText(connection.getResult("uo"));
            E_sch.setText(connection.getResult("sch"));
            E_ip.setText(connection.getResult("ip"));
            E_bh.setText(connection.getResult("bh"));
            E_ad.setText(connection.getResult("ad"));
            E_wh.setText(connection.getResult("wh"));
            E_son.setText(connection.getResult("son"));
            E_ges.setText(connection.getResult("ges"));
        
        }
        
                
        }
    }
    /** aktualisiert Tabellen und Comboboxen
     */
    public void updateDLG(){
        // -------- tabellen initialisieren ----
        TB_zuchttiere.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Single selection guarantees that codeSelected and leistungselected each work on exactly
        // one row.
        TD_zuchttiere.update();
        TB_leistung.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TD_leistung.update();
        // ------------- comboboxen initiialisieren --------------
        CD_geschlecht.setDataChannge(CB_geschlecht);
         // For each combo the steps run in this order: bind the combo, reload the lookup data,
         // then write it into the combo. Writing before reloading would show old entries.
         CD_geschlecht.updateData();
         CD_geschlecht.writeToCombo(CB_geschlecht);
         CD_art.setDataChannge(CB_art);
         CD_art.updateData();
         CD_art.writeToCombo(CB_art);
         CD_prüfung.setDataChannge(CB_prüfung);
         CD_prüfung.updateData();
         CD_prüfung.writeToCombo(CB_prüfung);
        CD_bewertung.setDataChannge(CB_bewertung);
         CD_bewertung.updateData();
         CD_bewertung.writeToCombo(CB_bewertung);
         CD_prüf.setDataChannge(CB_prüf);
         CD_prüf.updateData();
         CD_prüf.writeToCombo(CB_prüf);
         CD_richter.setDataChannge(CB_richter);
         CD_richter.updateData();
         CD_richter.writeToCombo(CB_richter);
         CD_verein.setDataChannge(CB_verein);
         CD_verein.updateData();
         CD_verein.writeToCombo(CB_verein);
    }
    /** Datas holt den Dialog nach vorn, wenn Daten vom Typ "verein" kommen
     */
    public void Datas(String typ,String datas){
        // Only the type "verein", in any letter case, has an effect. Any other type is ignored,
        // and the data string is not used.
        if(typ.compareToIgnoreCase("verein")==0){
            this.toFront();
        }
    }
    /**
     * Required by comInterf. Nothing happens here.
     */
    public void modtoRecive(){
    }
     // ----------------------Variablen --------------------
private boolean isnew1=true;
private boolean isnew2=true;
private boolean isnew3=true;
private boolean isnew4=true;
private boolean isnew5=true;
private boolean isnew6=true;
/**
 * Decides whether B_speichern1 inserts a new test (true) or updates aktuelleleisnr (false).
 */
private boolean isnew=true;
/**
 * The current dog key is kept as text and appended unquoted to the SQL, so it must hold a plain
 * number. Its start value is "0".
 */
private String aktuellehundenr="0";
/**
 * The key of the test that delete and update act on. It is set by leistungselected or taken from
 * the insert id after saving a new record.
 */
private String aktuelleleisnr="0";
private boolean transmit=false;
        private tableData TD_zuchttiere;
        private searchConstructor search;
  private String tier;
   private comboData CD_geschlecht;
   private comboData CD_prüfung;
   private comboData CD_prüf;
   private comboData CD_verein;
   private comboData CD_richter;
   private comboData CD_bewertung;
   private comboData CD_art;
   private tableData TD_leistung;
   
    /** wählt den Eintrag in der Combobox aus und fügt ihn hinzu, falls er fehlt
     */
    private void selectComboBoxItem(JComboBox CB,String item){
     // Compares every entry with compareTo, so neither the item nor any entry may be null. With
     // duplicate entries the last match wins, because found_at is overwritten. For example, with
     // entries "a" and "b": item "b" selects index 1, and item "c" is appended as index 2 and
     // selected.
     int found_at=-1;
     String CB_item;
     for(int i=0;i<CB.getItemCount();i++){
         CB_item=(String) CB.getItemAt(i);
         if (CB_item.compareTo(item)==0) found_at=i;
     }
     if (found_at <0) {
         CB.addItem(item);
         CB.setSelectedItem(item);
     } else {
          CB.setSelectedIndex(found_at);
     }

    }
}
