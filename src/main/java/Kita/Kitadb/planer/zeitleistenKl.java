/*
 * Holds one schedule entry: its date, shift, object and tour, two time spans (vv to vb and nv to
 * nb), and absence, holiday and display flags. Helpers give the worked time, the calendar week and
 * the date text.
 */
package Kita.Kitadb.planer;

import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;

public class zeitleistenKl {
	public Date datum;
	
	public schichtKl schicht = new schichtKl();
	public objektKl objekt = new objektKl();
	public tourKl tour = new tourKl();
	
	public Time vv;
	public Time vb;
	public Time nv;
	public Time nb;
	
	public int mnr=0;
	public int frei=0;
	public float soll;
	public int dow;
	
	public int zpstart=0;
	public int nd=0;
	
	public int abwesend = 0;
	public int abw_typ = 0;
	public String abw_bez = "";
	
	public int feiertag = 0;
	public String feiertag_bez = "";
	
	/**
	 * Adds vb minus vv and nb minus nv in milliseconds, and a span with a null time counts as
	 * zero. For example, 08:00 to 12:00 with no second span gives 14,400,000.
	 */
	public long getArbeitsZeit(){
		long sum =0;
		
		try{
			sum = vb.getTime() - vv.getTime();
		}catch(NullPointerException e){
			sum =0;
		}
		try{
			sum += nb.getTime() - nv.getTime();
		}catch(NullPointerException e){}
		return sum;
	}
	
	public void setDatum(long d){
		Date tmp = new Date(0);
		tmp.setTime(d);
		this.datum = tmp;
	}
	
	/**
	 * Uses the default Calendar, so the week numbering follows the JVM locale. datum must be set
	 * before calling this or getDatumString.
	 */
	public int getKW(){
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(datum.getTime());
		return c.get(Calendar.WEEK_OF_YEAR);
	}
	
	public String getDatumString(){
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(datum.getTime());
		return c.get(Calendar.DAY_OF_MONTH)+"."+(c.get(Calendar.MONTH)+1)+"."+c.get(Calendar.YEAR);
	}
}
