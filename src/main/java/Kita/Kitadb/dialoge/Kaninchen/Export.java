/*
 * Imports a semicolon-separated breeding-book file into the table vereinszuchtbuch, inside an
 * internal frame where the user picks a section, breed, colour and breeder. setDBConnection must
 * run first: it stores the connection, builds the four comboData lists and fills the combo boxes
 * through updateDLG. The file button then deletes the rows matching the chosen breed, colour and
 * breeder and inserts one row per readable line. Escape, the cancel button and the frame's close
 * button all hide the frame instead of disposing it, so its selections survive until it is shown
 * again.
 */
package Kita.Kitadb.dialoge.Kaninchen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.dialoge.tableCustom;
import Kita.Kitadb.tools.comboData;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import java.awt.event.ActionEvent;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;

/**
 * Importlauf für die ZuchtBücher
 */
public class Export extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {

	// Variables declaration - do not modify
	private javax.swing.JButton B_abbruch;

	private javax.swing.JComboBox CB_abteilung;

	private javax.swing.JComboBox CB_farbe;

	private javax.swing.JComboBox CB_rasse;

	private javax.swing.JComboBox CB_züchter;

	private javax.swing.JButton jButton2;

	private javax.swing.JLabel jLabel1;

	private javax.swing.JLabel jLabel10;

	private javax.swing.JLabel jLabel11;

	private javax.swing.JLabel jLabel2;

	private javax.swing.JPanel jPanel1;

	/**
	 * Created in the constructor. The import handler builds its delete and inserts on its own
	 * local instance, not on this field.
	 */
	private sqlConstructor sql;

	private sqlControl connection;

	/**
	 * Holds the value passed to setIndex and handed back unchanged by getIndex.
	 */
	private int index;

	private workSpaceControler manager;

	private comInterf sender;

	private tableData codeUpdate;

	private tableCustom tc;

	private comboData CD_rasse;

	private comboData CD_abteilung;

	private comboData CD_farbe;

	private comboData CD_züchter;

	/**
	 * Creates new form Export
	 */
	public Export() {
		// Creates every component field before anything else touches them. The combos stay empty
		// until setDBConnection fills them.
		initComponents();
		sql = new sqlConstructor();
		// The values put in the initializer block are descriptive only. The Escape key reaches
		// this action through the input and action map entries registered below, not through its
		// accelerator.
		Action escapeAction = new  AbstractAction("Action Name") {

			@Override
			public void actionPerformed(ActionEvent e) {
				setEscapeseq();
			}
			{
				// Action Set values 
				putValue(Action.SHORT_DESCRIPTION, "Tool Tip Text");
				putValue(Action.LONG_DESCRIPTION, "Context-Sensitive Help Text");
				putValue(Action.SMALL_ICON, new ImageIcon("icon.gif"));
				putValue(Action.MNEMONIC_KEY, new Integer('A'));
				putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke("control F2"));
			}
		};
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT fires Escape while any child of the frame has focus.
		// The action's name "Action Name" is the key that links the input map entry to the action
		// map entry.
		this.getInputMap(JInternalFrame.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("ESCAPE"),
                escapeAction.getValue(Action.NAME)); // Name zu register
		// map
		this.getActionMap().put(escapeAction.getValue(Action.NAME), escapeAction); // value
                                                                                            // zu
                                                                                            // keymap
	}

	/**
	 * Schließt den Dialog beim ESC Drücken
	 */
	private void setEscapeseq() {

		// Hides instead of disposing, as B_abbruch and HIDE_ON_CLOSE also do.
		setVisible(false);

	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() { // GEN-BEGIN:initComponents
		jPanel1 = new javax.swing.JPanel();
		jLabel2 = new javax.swing.JLabel();
		CB_rasse = new javax.swing.JComboBox();
		jLabel10 = new javax.swing.JLabel();
		CB_züchter = new javax.swing.JComboBox();
		jButton2 = new javax.swing.JButton();
		B_abbruch = new javax.swing.JButton();
		jLabel11 = new javax.swing.JLabel();
		CB_farbe = new javax.swing.JComboBox();
		jLabel1 = new javax.swing.JLabel();
		CB_abteilung = new javax.swing.JComboBox();

		setClosable(true);
		setIconifiable(true);
		setMaximizable(true);
		setTitle("Import");
		setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
		setMaximumSize(new java.awt.Dimension(300, 300));
		setPreferredSize(new java.awt.Dimension(300, 300));
		// AbsoluteConstraints give x, y, width and height in pixels. A value of -1 keeps the
		// component's preferred size.
		jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		jPanel1.setMaximumSize(new java.awt.Dimension(300, 300));
		jPanel1.setPreferredSize(new java.awt.Dimension(100, 100));
		jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
		jLabel2.setText("Rasse:");
		jPanel1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 50, -1, -1));

		CB_rasse.setFont(new java.awt.Font("Dialog", 0, 12));
		CB_rasse.setToolTipText("Rasse auswählen");
		jPanel1.add(CB_rasse, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 50, 220, -1));

		jLabel10.setFont(new java.awt.Font("Dialog", 0, 12));
		jLabel10.setText("Farbe:");
		jPanel1.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 90, -1, -1));

		CB_züchter.setFont(new java.awt.Font("Dialog", 0, 12));
		CB_züchter.setToolTipText("Züchter auswählen wenn nicht vorhanden bei Züchter eingeben und speichern");
		jPanel1.add(CB_züchter, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 130, 150, -1));

		jButton2.setFont(new java.awt.Font("Dialog", 0, 12));
		jButton2.setText("Datei auswählen");
		jButton2.setToolTipText("Datei auswählen");
		jButton2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton2ActionPerformed(evt);
			}
		});

		jPanel1.add(jButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 170, -1, 30));

		B_abbruch.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Stop24.gif")));
		B_abbruch.setToolTipText("Abbruch");
		B_abbruch.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				B_abbruchActionPerformed(evt);
			}
		});

		jPanel1.add(B_abbruch, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 210, 130, 30));

		jLabel11.setFont(new java.awt.Font("Dialog", 0, 12));
		jLabel11.setText("Züchter:");
		jPanel1.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 130, -1, -1));

		CB_farbe.setFont(new java.awt.Font("Dialog", 0, 12));
		CB_farbe.setToolTipText("Farbe des Kaninchen");
		jPanel1.add(CB_farbe, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 90, 150, -1));

		jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
		jLabel1.setText("Abteilung:");
		jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

		CB_abteilung.setFont(new java.awt.Font("Dialog", 0, 12));
		CB_abteilung.setToolTipText("Abteilung auswählen");
		jPanel1.add(CB_abteilung, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 10, 150, -1));

		getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

		pack();
	}// </editor-fold>//GEN-END:initComponents

	private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
		// Datei auswählen
		JFileChooser fc = new JFileChooser();
		// Shadows the field of the same name. The delete and every insert of this run are built on
		// this instance.
		sqlConstructor sql = new sqlConstructor();
		// Cancelling or closing the dialog, or any other result than approval, returns before
		// anything is deleted.
		if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		// A file that cannot be read deletes nothing.
		if (!fc.getSelectedFile().canRead()) {
			javax.swing.JOptionPane.showMessageDialog(this, "Fehler beim Lesen der Datei", "ACHTUNG", javax.swing.JOptionPane.ERROR_MESSAGE);
			return;
		}
		// All existing rows for the chosen breed, colour and breeder are deleted before the file
		// is read, so a read that fails midway still leaves them deleted.
		sql.newQuery("DELETE FROM vereinszuchtbuch WHERE ranr="+ CD_rasse.getKey(CB_rasse)+" AND farbnr="+CD_farbe.getKey(CB_farbe) +
			           " AND zünr="+ CD_züchter.getKey(CB_züchter),false);
		// The delete filters on breed, colour and breeder only. It is sent through the connection
		// set in setDBConnection, so the button needs that call first.
		connection.execSQL(sql);
		try {
		LineNumberReader f = new LineNumberReader(new FileReader(fc.getSelectedFile()));
		String line;
				
			while ((line = f.readLine()) != null) {
				
				try {
				// The limit -1 keeps trailing empty fields. For example, "x;a;b;5;d;e;f;g;" yields
				// nine entries with the last one "". Without the limit it would yield eight
				// entries, and reading entrys[8] would throw.
				String[] entrys = line.split(";", -1);
				// Each row takes its first four columns from the combo selections, so every line
				// of the file gets the same section, breed, colour and breeder. The remaining
				// columns come from fields 1 to 8 of the line, and field 0 is never read.
				sql.prepInsert("vereinszuchtbuch");
				//nranr,ranr,farbnr,zünr,rechtes,linkes,genr,geboren,vaterrechts,vaterlinks,mutterrechts,mutterlinks								
				sql.addValues("nranr",CD_abteilung.getKey(CB_abteilung));
				sql.addValues("ranr",CD_rasse.getKey(CB_rasse));
				sql.addValues("farbnr",CD_farbe.getKey(CB_farbe));
				sql.addValues("zünr",CD_züchter.getKey(CB_züchter));
				// Text fields go through dbString as they are. Only the number field is trimmed.
				sql.addValues("rechtes",sql.dbString(entrys[1]));
				sql.addValues("linkes",sql.dbString(entrys[2]));
				// Parsing as long rejects non-numeric values and normalises the text before it
				// goes into the SQL. For example, " 007 " becomes "7", while "7a" throws
				// NumberFormatException and the line is skipped.
				sql.addValues("genr",String.valueOf(Long.parseLong(entrys[3].trim())));
				sql.addValues("geboren",sql.dbString(entrys[4]));
				sql.addValues("vaterrechts",sql.dbString(entrys[5]));
				sql.addValues("vaterlinks",sql.dbString(entrys[6]));
				sql.addValues("mutterrechts",sql.dbString(entrys[7]));
				sql.addValues("mutterlinks",sql.dbString(entrys[8]));
				
				// The insert is sent line by line, so rows written before a later failure stay in
				// the table.
				sql.endInsert();
				connection.execSQL(sql);
				} catch (ArrayIndexOutOfBoundsException e) {
					System.out.println("Fehler in der Datei");
				} catch (NumberFormatException e) {
					System.out.println("Fehler in der Datei");
				}
				
			}
				f.close();
		} catch (IOException e) {
			// An IOException while opening or reading shows an error dialog. Rows already inserted
			// from earlier lines stay in the table.
			System.out.println("Fehler beim Lesen");
			javax.swing.JOptionPane.showMessageDialog(this, "Fehler beim Lesen der Datei", "ACHTUNG", javax.swing.JOptionPane.ERROR_MESSAGE);
		}
		
	}

	private void B_abbruchActionPerformed(java.awt.event.ActionEvent evt) {
		setVisible(false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Kita.Kitadb.dialoge.comInterf#getGroup()
	 */
	@Override
	public String getGroup() {

		return "Zucht";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Kita.Kitadb.dialoge.comInterf#getIndex()
	 */
	@Override
	public int getIndex() {

		return index;
	}

	@Override
	public void setAcces(boolean read, boolean write, boolean delete) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Kita.Kitadb.dialoge.comInterf#setDBConnection(Kita.Kitadb.dbacces.sqlControl)
	 */
	@Override
	public void setDBConnection(sqlControl dbcon) {
		// The four comboData objects load their entries from the tables züchter, rassentabelle,
		// rassen and farbe. Until this runs, they and the connection are null and updateDLG cannot
		// be used.
		connection = dbcon;
		CD_züchter = new comboData("züchter", connection);
		CD_rasse = new comboData("rassentabelle", connection);
		CD_abteilung = new comboData("rassen", connection);
		CD_farbe = new comboData("farbe", connection);
		updateDLG();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Kita.Kitadb.dialoge.comInterf#setIndex(int)
	 */
	@Override
	public void setIndex(int ind) {
		index = ind;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Kita.Kitadb.dialoge.comInterf#setManager(Kita.Kitadb.workSpaceControler)
	 */
	@Override
	public void setManager(workSpaceControler wkspcl) {
		manager = wkspcl;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Kita.Kitadb.dialoge.comInterf#updateDLG(java.lang.String)
	 */
	@Override
	public void updateDLG(String id) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Kita.Kitadb.dialoge.comInterf#setSender(Kita.Kitadb.dialoge.comInterf)
	 */
	@Override
	public void setSender(comInterf send) {
		sender = send;

	}

	/**
	 * Bei einer Ausgewählten Auswahl der Tablelle auszufuehrende Schritte
	 */
	public void codeSelected() {

	}

	/**
	 * Ermöglicht den Dialog zu aktualisieren
	 */
	@Override
	public void updateDLG() {
		// Each list reloads from the database and then rewrites its combo box, so entries added
		// elsewhere, such as a new breeder, appear after this call.
		CD_farbe.updateData();
		CD_farbe.writeToCombo(CB_farbe);
		CD_rasse.updateData();
		CD_rasse.writeToCombo(CB_rasse);
		CD_züchter.updateData();
		CD_züchter.writeToCombo(CB_züchter);
		CD_abteilung.updateData();
		CD_abteilung.writeToCombo(CB_abteilung);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Kita.Kitadb.dialoge.dialogDispet#Datas(java.lang.String,
	 *      java.lang.String)
	 */
	@Override
	public void Datas(String id, String datas) {

	}

	/**
	 * Wird für den COMMAND_WRITEBACK aufgerufen
	 */
	@Override
	public void modtoRecive() {

	}

}
