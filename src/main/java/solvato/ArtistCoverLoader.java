/*
 * Fetches one track's cover image on a background thread and hands it to one slot of an
 * ArtistCoverPanel on the event thread. doInBackground stores the image in the one-element array
 * shared with done, and returns whether one came back. done then waits until the image is fully
 * loaded and sets it, or else sets the panel's placeholder: noCover1 for slot 1 and noCover2 for
 * any other slot.
 */
package solvato;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.SwingWorker;

final class ArtistCoverLoader extends SwingWorker
{
  /**
   * Written by doInBackground on the worker thread and read by done on the event thread.
   */
  private Image[] images;
  private Track3 track;
  private int which;
  private ArtistCoverPanel artistCoverPanel;
  
  ArtistCoverLoader(ArtistCoverPanel acp, Image[] imgs, Track3 tr, int wh) {
    this.artistCoverPanel = acp;
    this.images = imgs;
    this.track = tr;
    this.which = wh;
  }
  
  @Override
  protected final Object doInBackground() {
    this.images[0] = this.track.getImage();
    if (this.images[0] != null) {
      return Boolean.valueOf(true);
    }
    return Boolean.valueOf(false);
  }
  
  @Override
  protected final void done() {
    try {
      // get rethrows a failure from doInBackground as ExecutionException, which is only logged, so
      // the slot keeps whatever image it showed before.
      Boolean succ = (Boolean)get();
      
      if (succ.booleanValue()) {
        if (this.images[0] != null) {
          MediaTracker mt = new MediaTracker(this.artistCoverPanel);
          mt.addImage(this.images[0], 0);
          // Blocks the event thread until the image data is complete, so the painter never draws a
          // partly loaded cover.
          try { mt.waitForID(0); } catch (InterruptedException ex) {
            this.artistCoverPanel.logger.log(Level.WARNING, "", ex);
          }
        }
        this.artistCoverPanel.setCover(this.which, (BufferedImage)this.images[0]);
      } else if (this.which == 1)
        this.artistCoverPanel.setCover(this.which, this.artistCoverPanel.noCover1);
      else
        this.artistCoverPanel.setCover(this.which, this.artistCoverPanel.noCover2);
    } catch (InterruptedException ingore) {
      this.artistCoverPanel.logger.log(Level.WARNING, "", ingore);
    }
    catch (ExecutionException e) {
      this.artistCoverPanel.logger.log(Level.WARNING, "", e);
    }
  }
}
