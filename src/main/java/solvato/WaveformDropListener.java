package solvato;

import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetListener;

import javax.swing.JComponent;

public final class WaveformDropListener extends PlaylistDropTarget implements DropTargetListener {
   private WaveformPanel waveformTarget;

   /**
    * Any component other than a WaveformPanel yields a listener that rejects every drop.
    */
   public WaveformDropListener(JComponent c) {
      super(null);

      if (c instanceof WaveformPanel) {
    	  // If it is a waveformPanel...
         waveformTarget = (WaveformPanel) c;
      } else {
         logger.warning("No WaveformDropTarget!");
      }
   }	// END METHOD



   @Override
   public final void drop(DropTargetDropEvent event) {
	   if (waveformTarget==null) {
	         // reject immediately, if no waveformPanel
	         event.rejectDrop();
	         return;
	   }

	   // find correct SoundPlayerPanel
	   BeatGridOverlay bgo = waveformTarget.getView().getOverlayStack().getOverlayAt((int) event.getLocation().getY());
	   owner=DualSoundPlayer.getInstance().getPlayer(bgo.getPlayer().getIndex());

	   // has the soundPlayer reference been initialised?
	   System.out.println("lcdSoundPlayerPanel = "+owner);

	   // call the handling in the parent class
	   super.drop(event);
   }	// END METHOD
}
