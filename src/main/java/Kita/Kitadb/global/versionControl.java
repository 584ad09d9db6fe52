/*
 * Handles program activation: a computer name, a serial and a record limit are stored through
 * config under the global_version key, and a serial can be checked against an online service or
 * against an offline code. The old checkVersion overloads return true whatever they are given.
 */
package Kita.Kitadb.global;

import Kita.Kitadb.dbacces.sqlControl;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class versionControl {
	
	private static final String DB = "global_version";
	
	@Deprecated
	//alt
	public static boolean checkVersion(sqlControl sql, String db)
	{
		return true;
	}
	
	@Deprecated
	//alt
	public static boolean checkVersion(sqlControl sql, Object parent)
	{
		return true;
	}

	@Deprecated
	//alt
	public static boolean checkVersion(sqlControl sql, String db, Object parent)
	{
		return true;
	}

	@Deprecated
	//alt
	public static boolean checkVersion(sqlControl dbcon)
	{
		return true;
	}
	
	//prüft, ob ein Rechnername für die Freischaltung gespeichert wurde
	public static boolean checkSerial(sqlControl dbcon)
	{
		// The program counts as registered whenever config returns a non-null computer name; the
		// stored serial itself is not read.
		String name_db = config.getConfig(dbcon, DB, "computername", true);
		if(name_db==null)return false;
		else return true;
	}
	
	//speichert rechnername und serial und setzt die Vollversion
	public static void registerSerial(sqlControl dbcon, String serial)
	{
		// COMPUTERNAME is set by Windows; elsewhere getenv may return null, which is passed on to
		// config as is.
		String computername = System.getenv("COMPUTERNAME");
		config.setConfig(dbcon, DB, "computername", computername, "Name des Rechners auf dem das Programm freigeschaltet wurde");
		config.setConfig(dbcon, DB, "serial", serial, "Serial, mit der das Programm freigeschaltet wurde");
		setVollversion(dbcon);
	}
	
	public static void setVollversion(sqlControl dbcon)
	{
		// maxdata -1 marks the full version; setDemo stores the given limit as its decimal text
		// instead.
		config.setConfig(dbcon, DB, "maxdata", "-1", "Vollversion");
	}
	
	public static void setDemo(sqlControl dbcon, int maxdata)
	{
		config.setConfig(dbcon, DB, "maxdata", ""+maxdata, "Demoversion, max. Datensätze");
	}

	
	/**
	 * Returns -1 for VALID, 1 for ERROR1, 2 for ERROR2, 3 for any other reply, and 0 when building
	 * the request, connecting or reading throws, a null argument included. The whole reply must
	 * match exactly, so a trailing newline gives 3.
	 */
	public static int validateSerialOnline(String serial, String name, String mail)
	{try{
		serial = clearString(serial);
		name = clearString(name);
		mail = clearString(mail);
		String program="Wachschutz";
	    URL url = new URL("http://activation.example/validateSerial.php?serial="+serial+"&program="+program+"&name="+name+"&mail="+mail);
	    URLConnection conn;
		conn = url.openConnection();
	     /*
	     * Get an InputStream for reading content from the URL connection.
	     */
		
	    InputStream stream = conn.getInputStream();
	 
	    //gesamte antwort lesen
	    ByteArrayOutputStream puffer = new ByteArrayOutputStream();
		byte[] daten = new byte[1024];
		int laenge;
		while((laenge = stream.read(daten)) != -1)
		{
			puffer.write(daten, 0, laenge);
		}
		
		// The reply bytes are decoded with the platform default charset.
		String s = new String(puffer.toByteArray());
		System.out.println(s);
		if(s.equals("VALID"))
		{
			return -1;
		}
		else if(s.equals("ERROR1"))
		{
			return 1;
		}
		else if(s.equals("ERROR2"))
		{
			return 2;
		}
		else return 3;
	}catch(Exception e)
		{System.out.println("online activation error: "+e); return 0;}
	}
	
	  /**
	   * Replaces backslash, space, ampersand and both quote characters before they go into the
	   * query string, where an & would otherwise start a new parameter.
	   */
	  private static String clearString(String s) {
		s = s.replace("\\", "(BKS)");
		s = s.replace(" ", "%20");
		s = s.replace("&", "(UND)");
		s = s.replace("\"", "(ANF)");
		s = s.replace("'", "(SEM)");
		return s;
	}

	public static boolean validateOfflineCode(String serial, String code)
	{
		try
		{
			long codeL = Long.parseLong(code);
			// hashCode is widened to long before the multiplication, so it cannot overflow: a hash
			// of -5 gives 15 after Math.abs, and code "15" is accepted. A non-numeric code or a
			// null serial throws and yields false.
			long serialL = serial.hashCode()*3L;
			serialL = Math.abs(serialL);
			
			if(codeL!=serialL)
			{
				return false;
			}
			else
			{
				return true;
			}
		}catch(Exception e)
		{
			return false;
		}
	}
}
