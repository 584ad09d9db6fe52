package Kita.Kitadb.rechnung;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class CMwstSum
{
	
	/**
	 * Wenn true wird Brutto aus Netto berechnet.
	 */
	private final boolean isNettoRechnung;
	/**
	 * Sums for one VAT rate. Which of brutto or netto counts as input depends on the owning
	 * CMwstSum.
	 */
	public class CMwst
	{
		public BigDecimal satz = new BigDecimal(0), // 7.00; 19.00;
				// Summe aller Brutto - Positionen mit dem selben Mwst-Satz
				brutto = new BigDecimal(0),
				// Summe aller Netto -Positionen mit dem selben Mwst-Satz
				netto = new BigDecimal(0),
				// Summe aller MwSt-Anteile mit dem selben Mwst-Satz
				mwst = new BigDecimal(0);
		
		public boolean isValid()
		{
			if (satz == null || brutto == null || netto == null)
				return false;
			return true;
		}
		
		public void add(CMwst neu)
		{
			// Entries with another rate or null fields are ignored silently, not merged.
			if (!neu.isValid() || !isValid())
				return;
			
			if (neu.satz.compareTo(satz) != 0)
				return;
			
			brutto = brutto.add(neu.brutto);
			netto = netto.add(neu.netto);
			mwst = mwst.add(neu.mwst);
			
		}
		
		public String toString()
		{
			return "B=" + brutto + " N=" + netto + " M=" + mwst + " S=" + satz;
		}
	}
	
	public CMwstSum(boolean isNettoRechnung)
	{
		this.isNettoRechnung = isNettoRechnung;
	}
	
	/**
	 * Keyed by BigDecimal equals, which compares scale too: 19 and 19.00 land in separate entries.
	 */
	public HashMap<BigDecimal, CMwst> map = new HashMap<BigDecimal, CMwst>();
	
	private boolean isCalculated = false;
	
	public CMwst getNewCMwst()
	{
		return new CMwst();
	}
	
	/**
	 * Neue Position zum Berechnen der Rechnungssummen hinzufuegen. Positionen mit Brutto oder Netto
	 * gleich Null werden ignoriert.
	 * 
	 * @param neu
	 */
	public void add(CMwst neu)
	{
		if (!neu.isValid())
		{
			return;
		}
		
		// Lines whose brutto or netto is zero never enter the sums.
		if (neu.brutto.signum() == 0 || neu.netto.signum() == 0)
		{
			return;
		}
		
		isCalculated = false;
		
		if (map.containsKey(neu.satz))
		{
			CMwst m = map.get(neu.satz);
			m.add(neu);
		} else
		{
			// Stores the caller's object itself, so later add calls and calc() change that
			// instance.
			map.put(neu.satz, neu);
		}
	}
	
	/**
	 * Overwrites the derived side of each entry from the summed input side. Rounding therefore
	 * happens once per rate, not once per line.
	 */
	private void calc()
	{
		for (CMwst c : map.values())
		{
			if (isNettoRechnung)
			{
				c.brutto = CMwstSum.calcBruttoFromNetto(c.netto, c.satz);
				c.mwst = c.brutto.subtract(c.netto);
			} else
			{
				c.netto = CMwstSum.calcNettoFromBrutto(c.brutto, c.satz);
				c.mwst = c.brutto.subtract(c.netto);
			}
		}
		isCalculated = true;
	}
	
	/**
	 * Liefert alle Mwst.-Saetze und den jeweiligen Summen-Betrag.
	 */
	public ArrayList<CMwst> getList()
	{
		if (!isCalculated)
		{
			calc();
		}
		
		return new ArrayList<CMwst>(map.values());
	}
	
	/**
	 * Liefert in <b> einem </b> Wrapper-Objekt den ermittelten Gesamtbetrag sowie die addierte
	 * MwSt.-Summe.
	 */
	public CMwst getSum()
	{
		if (!isCalculated)
		{
			calc();
		}
		
		CMwst sum = new CMwst();
		sum.brutto = new BigDecimal(0);
		sum.netto = new BigDecimal(0);
		sum.mwst = new BigDecimal(0);
		for (CMwst val : map.values())
		{
			sum.brutto = val.brutto.add(sum.brutto);
			sum.netto = val.netto.add(sum.netto);
			sum.mwst = val.mwst.add(sum.mwst);
		}
		
		return sum;
	}
	
	/**
	 * Berechnet Brutto aus Netto auf Basis eines Prozentsatzes (z.B. aus 19%).
	 * 
	 * @param netto
	 */
	public static BigDecimal calcBruttoFromNetto(BigDecimal netto, BigDecimal prozent)
	{
		if (netto == null)
		{
			return null;
		}
		
		/*
		 * MwSt.-Anteil genau berechnen, dann kaufmaennisch auf ganze Cent runden.
		 */
		BigDecimal tmp = netto.multiply(prozent);
		// Rounds the VAT share to cents, e.g. 10.00 at 19 gives 1.90 plus netto = 11.90.
		tmp = tmp.movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP);
		tmp = tmp.add(netto);
		
		return tmp;
	}
	
	/**
	 * Berechnet Netto aus Brutto auf Basis eines Prozentsatzes (z.B. aus 19%).
	 * 
	 * @param brutto
	 */
	public static BigDecimal calcNettoFromBrutto(BigDecimal brutto, BigDecimal prozent)
	{
		// A null rate is treated as 0 percent, so netto equals brutto. A null brutto still throws.
		if (prozent == null)
		{
			prozent = new BigDecimal(0);
		}
		
		BigDecimal tmp = brutto.multiply(new BigDecimal(100));
		
		BigDecimal div = prozent.add(new BigDecimal(100));
		
		// 11.90*100/119 = 10.00, rounded half-up to two decimals.
		return tmp.divide(div, 2, BigDecimal.ROUND_HALF_UP);
	}
}
