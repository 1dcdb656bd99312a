/*
 * Mouse adapter built for a TrackTable; its release handler, like every inherited handler, takes
 * no action.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//===== ReleaseMouseAdapter
final
class ReleaseMouseAdapter
extends MouseAdapter
{

    private TrackTable splitOwner;

    ReleaseMouseAdapter(TrackTable owner)
    {
    }


    public final void mouseReleased(MouseEvent e)
    {
    }

}
