/*
 * Counts the rows of table bl whose QUERY equals 2 and whose HSP is positive. Both of its queries
 * run on the shared data module's qtemp dataset, so they replace whatever qtemp held before.
 */
package calvidex;

import com.borland.dx.sql.dataset.Load;
import com.borland.dx.sql.dataset.QueryDescriptor;

public class blastconcat{

    globvar gvfmain=new globvar();
    DataModule1 dmfblastconcat=DataModule1.getDataModule();
    
    
    public long exec(){
        
     try{
            // Closes qtemp's previous statement before its query is replaced; a
            // NullPointerException is ignored so the new query is still set.
            dmfblastconcat.qtemp.closeStatement();
        }
        catch (NullPointerException e){}
               
        dmfblastconcat.qtemp.setQuery(
                        new QueryDescriptor(dmfblastconcat.database1,
                        "SELECT TOTAL_HIT,QUERY,HIT,HSP "+
                        "FROM bl "+
                        "WHERE QUERY=2 AND HSP>0",
                        null, true, Load.ALL));
        
        dmfblastconcat.qtemp.open();
        int rowcount=dmfblastconcat.qtemp.rowCount();
        for (int i1=0;i1<rowcount;i1++){
            dmfblastconcat.qtemp.next();
        }
        
        try{
            dmfblastconcat.qtemp.closeStatement();
        }
        catch (NullPointerException e){}
               
        dmfblastconcat.qtemp.setQuery(
                        new QueryDescriptor(dmfblastconcat.database1,
                        "SELECT count(TOTAL_HIT) "+
                        "FROM bl "+
                        "WHERE QUERY=2 AND HSP>0",
                        null, true, Load.ALL));
        dmfblastconcat.qtemp.open();
     // COUNT returns exactly one row, which is current after open, so column 0 holds the count.
     return dmfblastconcat.qtemp.getLong(0);
    }
    
}
