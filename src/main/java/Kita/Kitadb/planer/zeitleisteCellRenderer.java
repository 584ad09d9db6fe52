/*
 * Renders one cell of a schedule table as a multi-line text area, choosing the text and background
 * color from the cell value. Plain strings become label cells. A zeitleistenKl entry shows an
 * absence label, a placeholder, or its shift, object and tour codes. The same component is
 * returned for every cell, so each call sets the text and color again.
 */
package Kita.Kitadb.planer;

import java.awt.Color;
import java.awt.Component;
import java.sql.Time;
import java.util.Calendar;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

public class zeitleisteCellRenderer extends JTextArea implements TableCellRenderer{
	
	 Color beschriftung = new Color(200,230,230);
	 Color frei = new Color(130, 230,130);
	 Color arbeit = new Color(233,255,131);
	 Color start = new Color(0,255,255);
	 Color nd = new Color(255, 255, 255);
	 Color abwesend = new Color(50, 50, 235);
	 Color krank = new Color(239,112,115);
	 Color urlaub = new Color(87, 230,120);
	 Color feiertag = new Color(136, 139,250);

	@Override
	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
	    setSelectionColor(new Color(255,255,255));
	    
	    // A null value shows the literal text "null" on the nd color and returns at once.
	    if(value == null){
	    	setText("null");
	    	setBackground(nd);
	    	return this;
	    }
	    // Exact class comparison, so only values whose runtime class is String or zeitleistenKl
	    // itself are styled.
	    if(value.getClass() == String.class){
	    	setText(""+ value);
	    	setBackground(beschriftung);
	    	
	    } else if(value.getClass() == zeitleistenKl.class){
	    	
	    	zeitleistenKl z = (zeitleistenKl)value;
	    	// Absence takes precedence over the nd flag and the shift display. abw_typ 1 selects
	    	// krank, 2 selects urlaub, and any other value selects the generic abwesend color.
	    	if(z.abwesend == 1){
	    		if(z.abw_typ == 1){
	    			setBackground(krank);
	    		} else if (z.abw_typ == 2){
	    			setBackground(urlaub);
	    		} else{
	    			setBackground(abwesend);
	    		}
	    		setText(z.abw_bez);
	    	}else if(z.nd == 1){
	    		setText(" _");
		    	setBackground(nd);
	    	}
	    	else{
	    		// The text has three lines: shift abbreviation, object number and tour number. The
	    		// background is the shift's own packed RGB value.
	    		setText(z.schicht.kuerzel + "\n"+z.objekt.onr + "\n"+ z.tour.tnr);
	    		setBackground(new Color(z.schicht.farbe));
	    		// Saturday and Sunday are lightened so these days stand out from the rest of the week.
	    		if(z.dow == Calendar.SATURDAY || z.dow == Calendar.SUNDAY) setBackground(getBackground().brighter());
	    	}
	    	// Checked last, so a start marker overrides every color chosen above, including
	    	// absence and weekend lightening.
	    	if(z.zpstart == 1)
	    		setBackground(start);
	    	
	    } 
	    
	    return this;
	}
	
	private String getZeitGesamt(zeitleistenKl zl, int typ){
		return new String();
	}

	boolean isCellEditable(int rowIndex, int columnIndex) {
		return true;
	}
	
	/**
	 * Formats a time as HH:MM by dropping the trailing ":SS" of the Time string, e.g. 07:30:00
	 * becomes 07:30. Null and any time at hour 0, minute 0 both give an empty string.
	 */
	private String cutsek(Time t){
		if(t==null)return "";
		String s = ""+t;
		int m = t.getMinutes();
		int h = t.getHours();
		if(m==0 && h==0) return "";
		s = s.substring(0,s.length()-3);
		return s;
	}


}
