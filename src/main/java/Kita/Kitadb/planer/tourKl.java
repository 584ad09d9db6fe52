/*
 * Loads tour records from the touren table through a sqlControl connection. getTourVonDb fills the
 * current instance from the row with the given id, and getAlleTouren builds new instances for
 * every row, sorted by tnr. Each method sets the query, runs execSQL, then reads rows with
 * cursorNext, in that order.
 */
package Kita.Kitadb.planer;

import Kita.Kitadb.dbacces.sqlControl;

import java.util.LinkedList;

public class tourKl{
    public int id;
    public String bezeichnung;
    public String tnr;
    /**
     * Holds Integer object IDs in column order; getTourVonDb appends without clearing, so calling
     * it twice on one instance accumulates entries.
     */
    public LinkedList tourObjList = new LinkedList();

    public tourKl() {
        
    }
    public void getTourVonDb(sqlControl dbcon,int nr){
        dbcon.setQuery("SELECT * FROM touren WHERE id='"+nr+"'");
        dbcon.execSQL();
        // With no matching row, only the placeholder texts are set; id keeps its previous value (0
        // on a new instance) and the list is unchanged.
        if(dbcon.cursorNext()){
            this.bezeichnung = dbcon.getResult("bezeichnung");
            this.tnr = dbcon.getResult("tnr");
            this.id = nr;
            // Spalten o1..o10 enthalten Objekt-IDs, 0 = nicht belegt
            int o1 = dbcon.getResultInt("o1");
            // Example: o1=5, o2=0, o3=9 with the rest 0 yields the list [5, 9], so it holds
            // between zero and ten IDs.
            if(o1!=0){ this.tourObjList.add(o1); }
            int o2 = dbcon.getResultInt("o2");
            if(o2!=0){ this.tourObjList.add(o2); }
            int o3 = dbcon.getResultInt("o3");
            if(o3!=0){ this.tourObjList.add(o3); }
            int o4 = dbcon.getResultInt("o4");
            if(o4!=0){ this.tourObjList.add(o4); }
            int o5 = dbcon.getResultInt("o5");
            if(o5!=0){ this.tourObjList.add(o5); }
            int o6 = dbcon.getResultInt("o6");
            if(o6!=0){ this.tourObjList.add(o6); }
            int o7 = dbcon.getResultInt("o7");
            if(o7!=0){ this.tourObjList.add(o7); }
            int o8 = dbcon.getResultInt("o8");
            if(o8!=0){ this.tourObjList.add(o8); }
            int o9 = dbcon.getResultInt("o9");
            if(o9!=0){ this.tourObjList.add(o9); }
            int o10 = dbcon.getResultInt("o10");
            if(o10!=0){ this.tourObjList.add(o10); }
        }else{
            this.bezeichnung = "nicht vorhanden";
            this.tnr = "-";
        }
    }

    public LinkedList getAlleTouren(sqlControl dbcon){
        LinkedList retList = new LinkedList();
        dbcon.setQuery("SELECT * FROM touren ORDER BY tnr");
        dbcon.execSQL();
        while(dbcon.cursorNext()){
            tourKl tk = new tourKl();
            tk.bezeichnung = dbcon.getResult("bezeichnung");
            tk.tnr = dbcon.getResult("tnr");
            // Instances built here keep an empty tourObjList, since the object columns are not
            // read.
            tk.id = dbcon.getResultInt("id");
            retList.add(tk);
        }
        return retList;
    }

}
