/*
 * Serializable snapshot of one table row: RowTableModel.getRowData fills it and appendRow adds it
 * back via toArray, which leaves out index. toString joins the three fields with hyphens, e.g.
 * "1-A-T".
 */
package solvato;

import java.io.Serializable;

public final class TrackRecord2 implements Serializable
{

    // actual track data
    public String nr;
    public String artist;
    public String title;

    // location
    public int index;

    @Override
    public final String toString()
    {
        return String.format( "%s-%s-%s", nr, artist, title );
    }
    
    public final String[] toArray()
    {
        final String[] result = new String[ 3 ];
        result[ 0 ] = nr;
        result[ 1 ] = artist;
        result[ 2 ] = title;
        return result;

    }
}
