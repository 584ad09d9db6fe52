/*
 * Starts the desktop application: it takes the working directory as base directory, sends stderr
 * to a log file unless "debug" is passed, applies the skin look and feel, then shows a splash
 * screen while DBConnector starts MySQL and connects. After the tables are updated it opens the
 * main frame, checks the serial number, asks for a login when user accounts exist and builds the
 * access manager from the chosen user id. The static fields hold state other classes read, such as
 * the connection, base directory and access manager.
 */
package Kita.Kitadb;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.mainFrame;
import Kita.Kitadb.dialoge.splashDLG;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.login.loginDLG;
import Kita.Kitadb.global.tableUpdateKl;
import Kita.Kitadb.global.versionControl;
import Kita.Kitadb.tools.accesManager;

import Tools.SerialAenderungsDialog;
import Tools.TC.TCString;

import Trial.SerialInput;

import com.l2fprod.gui.plaf.skin.SkinLookAndFeel;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.ImageIcon;

public class kitamain
{
	public static String titel = "Security";
	private static sqlControl dbc;
	public final static String identifier = "Wachschutz";
	public final static String jahresbeitrag = "12 Euro";
	public static boolean business = false;
	public static accesManager accesmanager;
	public static String[] args;
	public static String basedir = null;
	public static String kitaid = "1";
	public static String waehrung = "Euro";
	public static String version = "12.5.1";
	public static workSpaceControler Manager;
	public static boolean debug = false;

	/**
	 * @param arg the command line arguments
	 */
	public static void main(String[] arg)
	{
		// Any argument equal to "debug", ignoring case, turns on debug mode; other arguments are
		// not used here.
		for (int i = 0; i < arg.length; i++)
		{
			if (arg[i].equalsIgnoreCase ("debug"))
			{
				debug = true;
			}
		}

		// The base directory ends with the platform's separator.
		basedir = System.getProperty ("user.dir") + File.separator;

		/* Log-Datei einrichten */
		if (!debug)
		{
			try
			{
				File file = new File (basedir + "error.log");
				file.createNewFile ();
				// The log is overwritten on each start because append is false; if it cannot be
				// created, stderr stays on the console.
				System.setErr (new PrintStream (new FileOutputStream (file, false)));
			} catch (IOException e)
			{
			}
		}

		kitamain kita = new kitamain ();

		/* Set the look and feel. */
		try
		{
			/* Set the L&F. */
			lfManager.loadaktuellLF (basedir + "lookandfeel\\aktuellesLF.alf");
			lfManager.setLFPath (basedir + "lookandfeel\\");
			SkinLookAndFeel.setSkin (SkinLookAndFeel.loadThemePack (lfManager.getLFPath () + lfManager.getaktuellLF ()));
			SkinLookAndFeel.enable ();
		}catch (Exception e)
		{
			System.err.println ("Fehler LaF:" + e);
		}

		// Starte mit SplashScreen
		splashDLG splash = new splashDLG ();
		int x = Toolkit.getDefaultToolkit ().getScreenSize ().width;
		int y = Toolkit.getDefaultToolkit ().getScreenSize ().height;
		// Half the screen size minus 160 and 100; on a 1920 by 1080 screen the splash goes to 800,
		// 440. These x and y are reused to place the later dialogs.
		x = (x / 2) - 160;
		y = (y / 2) - 100;
		splash.setLocation (x, y);
		splash.setVisible (true);

		// connect either returns a live connection or ends the program through System.exit, so dbc
		// is usable below.
		dbc = DBConnector.connect (basedir, splash);
		tableUpdateKl.update (dbc);
		mainFrame desktop = new mainFrame (dbc, splash, kita);
		// The frame fills the screen width and leaves 30 pixels free at the bottom.
		desktop.setSize (Toolkit.getDefaultToolkit ().getScreenSize ().width, Toolkit.getDefaultToolkit ().getScreenSize ().height - 30);
		desktop.setVisible (true);

		splash.dispose ();
		splash = null;

		// Pr√ºfe, ob die Version freigeschaltet ist. Wenn nicht, zeige Dialog.
		boolean versionFreigeschaltet = versionControl.checkSerial (dbc);
		if (!versionFreigeschaltet && !debug)
		{
			SerialInput serial = new SerialInput (desktop, true, dbc);
			serial.setLocation (x, y / 2);
			serial.setVisible (true);
		}

		if (versionFreigeschaltet && !debug)
		{
			// Wenn Seriennummer kürzer als 15 Zeichen, Änderungsdialog zeigen
			String serial = config.getConfig (dbc, "global_version", "serial", false);
			System.out.println (serial);
			if (serial.length () < 15)
			{

				SerialAenderungsDialog d = new SerialAenderungsDialog (desktop, true, dbc, serial);
				d.setLocation (x, y / 2);
				d.setVisible (true);
			}
		}

		// Prüfe, ob Benutzerkonten vorhanden sind
		dbc.setQuery ("SELECT COUNT(*) AS anzahl FROM usr_accounts");
		dbc.execSQL ();

		int anzahl = 0;
		// If the count query returns no row, anzahl stays 0 and no login dialog is shown.
		if (dbc.cursorNext ())
		{
			anzahl = dbc.getResultInt ("anzahl");
		}

		// Login Dialog erstellen und dem Bildschirm hinzuf√ºgen.
		// userID aus dem Dialog entnehmen
		int userId = 0;

		if (anzahl > 0)
		{
			loginDLG dlg = new loginDLG (desktop, true);
			dlg.setDBConnection (dbc);
			dlg.setLocation (x, y);
			dlg.setVisible (true);
			userId = dlg.userId;
		}

		// Without any accounts, userId is still 0 here.
		kitamain.accesmanager = new accesManager (dbc, userId);
		desktop.setButtonleiste ();

	}

	public static sqlControl getDbCon()
	{
		return dbc;
	}

	public static String getTitel()
	{
		// The name read from start.ini overrides the fixed title when not empty; it is only set
		// once DBConnector.getDBPfadFromIniFile has run.
		if (TCString.isEmpty (DBConnector.alternativName))
			return titel;
		else
			return DBConnector.alternativName;
	}

	public static Image getWindowIcon(Class cla)
	{
		return new ImageIcon (cla.getResource ("/logo32.png")).getImage ();
	}

	@Deprecated
	public static void stopDB()
	{
		
	}

}
