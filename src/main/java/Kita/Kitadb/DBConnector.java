package Kita.Kitadb;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.splashDLG;

import Tools.JavaExtensions.Message;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class DBConnector
{
	private static String userDataDir = null;
	private final static int portNr = 3309;
	private static final String anf = "\"";
	private static sqlControl dbc;
	protected static Process mysqlProzess;

	public static String getMysqlAppPfad (String  baseDir)
	{
		File f = new File (getMysqlBasedir (baseDir) + "/bin/mysqld-opt.exe");
		return f.getAbsolutePath ();
	}

	public static String getMysqlBasedir (String baseDir)
	{
		File f = new File (baseDir + "/mysql");
		return f.getAbsolutePath ();
	}
	
	public static String getInstallDatadir(String baseDir)
	{
		File f = new File (baseDir + "/mysql/data");
		return f.getAbsolutePath ();
	}
	
	public static String getUserDataDir()
	{
		// Resolved once and cached; the directory is created on first use, so later callers always
		// get an existing path.
		if (userDataDir == null)
		{
			File f = getDBPfadFromIniFile();
			
			if (!f.isDirectory ())
			{
				f.mkdirs ();
			}
			userDataDir = f.getAbsolutePath ();
		}
		
		return userDataDir;
	}
	
	public static sqlControl connect(String baseDir, splashDLG splash)
	{
		return connect (baseDir, splash,false);
	}
	
	public static sqlControl connect(String baseDir, splashDLG splash, boolean zweiterVersuch)
	{
		// Hook f√ºr Prozess
		addExitHook ();

		splash.getOutLabel ().setText ("Datenbank starten");

		String exe = getMysqlAppPfad (baseDir);
		String dbBasedir = "--basedir=" + getMysqlBasedir(baseDir);
		String datadir = "--datadir=" + getUserDataDir ();
		String ip = "--bind-address=127.0.0.1";
		String port = "--port=" + portNr;
		String messageFileDir = "--language=" + getMysqlBasedir (baseDir)+ "\\share\\english";

		try
		{
			ArrayList<String> list = new ArrayList<String> ();

			list.add (exe);
			// Each option is one argument, also where a base or data path contains a space.
			add(list,dbBasedir);
			add (list, datadir);
			add (list, ip);
			add (list, port);
			add(list,messageFileDir);

			ProcessBuilder pb = new ProcessBuilder (list);
			pb.redirectErrorStream (true);
			pb.redirectOutput (ProcessBuilder.Redirect.INHERIT);
			
			// Only for the log: the list's commas are stripped, so the printed line shows the
			// arguments space-separated rather than as one shell-ready command.
			String cmd = String.valueOf(pb.command ()).replaceAll (",","");
			System.err.println("Processbuilder:\n" + cmd);
			
			mysqlProzess = pb.start ();
		} catch (IOException e)
		{
			String error = "MySQL-Prozess konnte nicht gestartet werden:\n" + e.getMessage ();
			e.printStackTrace ();
			errorExit (error);
		}

		if (mysqlProzess == null)
		{
			errorExit ("MySQL-Prozess konnte nicht gestartet werden");
		}

		System.err.println ("MySQL-Prozess wurde gestartet");

		splash.getOutLabel ().setText ("Verbindung zu Datenbank herstellen");
		dbc = new sqlControl ();
		dbc.setDriver ("org.gjt.mm.mysql.Driver");
		dbc.setDBName ("kita");
		dbc.setURL ("jdbc:mysql://127.0.0.1:" + portNr);
		dbc.setLogin ("root", "");

		System.err.println ("Verbindung zur DB herstellen");
		String pkt = ".";
		boolean connectionOk = false;
		// Four attempts, with a pause after each failure that grows by a second each time, so that
		// a server that is still starting can come up; each failure adds a dot to the splash text,
		// e.g. after the third failure it shows "herstellen...".
		for (int i = 0; i < 4; i++)
		{
			connectionOk = dbc.startConnection ();
			if (connectionOk)
				break;
			System.err.println ("Versuch " + i + " fehlgeschlagen");
			try { Thread.sleep (1000 * (i + 1)); } catch (InterruptedException e) { }
			splash.getOutLabel ().setText ("Verbindung zu Datenbank herstellen" + pkt);
			pkt += ".";
		}

		if (connectionOk)
		{
			System.err.println ("DB-Verbindung hergestellt");
			splash.getOutLabel ().setText ("Zur Datenbank verbunden, Programm wird gestartet");
			return dbc;
		}
		else
		{
			// Copying again after a failed retry or onto an already filled user data directory
			// would recurse forever, so this case exits instead.
			if (zweiterVersuch || wurdeSchonKopiert () )
			{
				// Wenn schon kopiert, dann w√§re ein erneutes Kopieren unsinnig und endet sonst in einer Endlosschleife
				errorExit ("Datenbank-Verbindung konnte nicht hergerstellt werden");
			}
			System.err.println ("DB-Verbindung konnte nicht hergestellt werden");

			// Den ersten Server beenden, bevor kopiert und ein zweiter auf demselben Port gestartet wird
			mysqlProzess.destroy ();
			try { mysqlProzess.waitFor (); } catch (InterruptedException e) { }

			// Versuche DB ins USER Home zu Kopieren.
			try
			{
				File copyTo = new File (getUserDataDir ());
				splash.getOutLabel ().setText ("Datenbank einrichten");
				copyDirectory (new File (getInstallDatadir(baseDir)), copyTo);
			} catch (Exception e)
			{
				errorExit ("Kopieren der Datenbank fehlgeschlagen: " + e.getMessage ());
			}

			// Nun erneut versuchen
			return connect (baseDir, splash, true);
		}
	}

	private static void errorExit(String error)
	{
		System.err.println (error);
		Message.error (null, error);
		// Exits with status 1; the shutdown hook still runs and stops the MySQL process.
		System.exit (1);
	}

	private static boolean wurdeSchonKopiert()
	{
		System.out.println ("Test, ob DB schon im Userdir ist");
		File kita = new File (getUserDataDir () + "/kita");
		File mysql = new File (getUserDataDir () + "/mysql");

		if (kita.list () != null && mysql.list () != null)
		{
			// Pr√ºfe, ob mehr Files darin sind, als vor dem Kopieren. War ja vorher mehr oder weniger leer.
			if (kita.list ().length > 100 && mysql.list ().length > 15)
				return true;
			else
				return false;
		}
		else
			return false;
	}
	
	
	// Hilfsmethode zum Kopieren
    private static void copyDirectory(File srcPath, File dstPath) throws IOException
    {
	if (srcPath.isDirectory())
	{
	    if (!dstPath.exists ())
	    {
		dstPath.mkdir ();
	    }

	    String files[] = srcPath.list ();
	    for (int i = 0 ; i < files.length ; i++)
	    {
		copyDirectory (new File(srcPath, files[i]), new File(dstPath, files[i]));
	    }
	}
	else
	{
	    if (!srcPath.exists ())
	    {
		System.out.println ("File or directory does not exist.");
		System.exit (1);
	    }
	    else
	    {
		// Files that already exist in the destination are skipped, never overwritten, so a partial
		// earlier copy is kept as it is.
		if (!dstPath.isFile ())
		{
		    InputStream in = new FileInputStream (srcPath);

		    OutputStream out = new FileOutputStream (dstPath);
		    // Transfer bytes from in to out
		    byte[] buf = new byte[1024];
		    int len;
		    while ((len = in.read (buf)) > 0)
		    {
			out.write (buf, 0, len);
		    }
		    in.close ();
		    out.close ();
		}
	    }
	}
    }

	public static String alternativName;
	public static File getDBPfadFromIniFile()
	{
		File ini = new File(kitamain.basedir + "/start.ini");
		
		HashMap<String,String>hm = readIniFile(ini);
		if (hm != null)
		{
			alternativName = hm.get("name");
			String db = hm.get ("datadir");
			if (db != null)
			{
				String userHome = System.getProperty("user.home");
				// The placeholder <user.home> in the ini value is replaced by the Java user.home
				// property, e.g. "<user.home>/kita" becomes a per-user path.
				db = db.replace("<user.home>",userHome);
				return new File(db);
			}
		}
		
		// Without an ini file or datadir entry, the install data directory is used, which makes
		// the later copy copy onto itself.
		return new File(getInstallDatadir(kitamain.basedir));
	}
	
	public static HashMap<String, String> readIniFile(File f)
	{
		if (f == null)
			return null;

		if (!f.isFile())
			return null;

		try
		{
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
			String line = null;
			HashMap hm = new HashMap();

			while ((line = in.readLine()) != null)
			{
				// Lines with no "=" or with more than one are skipped, so a value containing "="
				// cannot be stored.
				String[] strings = line.split("=");
				if (strings == null || strings.length != 2)
					continue;

				hm.put(strings[0].trim(), strings[1].trim());
			}
			in.close();

			return hm;

		} catch (Exception e)
		{
			// Any read error returns null, which callers treat the same as a missing ini file.
			return null;
		}
	}
	
	// Clean up wenn das Programm beendet wird
	// Unbedingt MySQL kontrolliert beenden
	private static void stopDB()
	{
		// SHUTDOWN lets the server stop itself cleanly; destroy() only ends a server that was never
		// connected or did not stop within 30 seconds.
		boolean heruntergefahren = false;
		if (dbc != null)
		{
			try
			{
				heruntergefahren = dbc.execSQL ("SHUTDOWN");
			} catch (NullPointerException e)
			{
				// nie verbunden
			}
			dbc.closeConnection ();
		}

		if (mysqlProzess != null)
		{
			if (heruntergefahren)
				try { mysqlProzess.waitFor (30, TimeUnit.SECONDS); } catch (InterruptedException e) { }
			mysqlProzess.destroy ();
		}
	}

	public static void addExitHook()
	{
		Runtime.getRuntime ().addShutdownHook (new Thread (new Runnable()
		{
			@Override
			public void run()
			{
				System.err.println ("exit");
				stopDB ();
			}
		}));
	}

	private static void add(ArrayList<String> list, String s)
	{
		list.add (s);
	}
}
