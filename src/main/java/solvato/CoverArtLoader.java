/*
 * Runs as a background worker that looks up cover art for each track in a list while a progress
 * dialog is shown. For each track with a path, it queries the search endpoint once per locale
 * until one returns an image. A found image replaces the track's cached cover entry, is saved to
 * the track and, when the preference is on, to its tags, and a UI refresh is queued. Errors on one
 * track are logged and the loop moves to the next. The run stops on dialog close, cancellation or
 * the edition's track cap, then fires "task_done".
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.GraphicsDevice;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

public final class CoverArtLoader extends SwingWorker
{
  /**
   * Performs the per-locale cover image searches.
   */
  private AffiliateConfig     coverCache;
  private Logger                log = Logger.getLogger(getClass().getName());
  private ArrayList             tracks;
  private AnalyzeProgressDialog progressDialog;
  private static int     maxWidth;
  private static int     targetWidth;
  private static int     defaultIndex = 0;
  private static int     fallbackIndex = 1;

  private static void computeWidths()
  {
    maxWidth = 0;

    for(int playerId : new int[]{1, 2})
    {
      BarSearchSlider sl = DualSoundPlayer.getInstance().getPlayer(playerId).getBarSearchSlider();
      maxWidth = Math.max(maxWidth, (sl.getWidth() - sl.getInsets().left - sl.getInsets().right));
    }
    targetWidth = maxWidth;

    try
    {
      for(GraphicsDevice device : java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices())
      {
        targetWidth = Math.max(targetWidth, device.getDefaultConfiguration().getBounds().width / 2);
      }
    }
    catch(Throwable e)
    {
      /* Do nothing */
    }
  }

  public CoverArtLoader()
  {
    coverCache = new AffiliateConfig();
  }

  public CoverArtLoader(ArrayList tracks)
  {
    this();
    this.tracks = tracks;
    // The dialog is parented to whichever frame is active when the worker is built.
    progressDialog = new AnalyzeProgressDialog((JFrame)WindowUtils2.getActiveFrame(), tracks);
  }

  protected final Object doInBackground()
  {
    // Returns before the dialog is shown, so a null list opens no window.
    if(null == tracks)
      return false;

    progressDialog.setVisible(true);

    // The cap applies to every edition that is not professional, ProVj or basic.
    boolean limitAnalysis = !(NativeAudioPlayer.isProfessional() || NativeAudioPlayer.isProVj() || NativeAudioPlayer.isBasic());

    for(int i = 0; i < tracks.size() && !isStopRequested(); i++)
    {
      // file processing limitation
      if(limitAnalysis && i >= 20)
      {
        String dlgTitle = I18nManager2.getInstance().getText("general/dialogs/jdialog[@id='bpm_cal_limitation']/title");
        String dlgMessage = I18nManager2.getInstance().getText("general/dialogs/jdialog[@id='bpm_calculator_limitation']/message");
        DialogUtil.showMessage(WindowUtils2.getActiveFrame(), 360, dlgMessage, dlgTitle);
        break;
      }

      Track3 file = (Track3)tracks.get(i);
      // Tag 0 sends the track along with its 1-based position and the list size so the dialog can
      // show "n of total".
      process(0, file, i + 1, tracks.size());

      // A failure on one track is logged and does not end the loop.
      try
      {
        if(null == file || null == file.getPath() || file.getPath().length() <= 0)
        {
          log.warning("Bad call of analyzeFile");
        }
        else
        {
          BufferedImage img = null;
          // The first locale that yields an image wins, so the order of getAllLocales sets the
          // search priority; tracks with no match keep their current cover.
          for(AmazonLocale currentLocale : AmazonLocale.getAllLocales())
          {
            img = coverCache.searchCoverImageFromEndpoint(file.getArtist(), file.getTitle(), currentLocale.getDomain());
            if(null != img)
              break;
          }

          if(null != img)
          {
            // drop the old cover entry from the cache
            CacheRegistry.getInstance().getCoverCache().remove(file.getKey());

            storeCoverArt(file, img);
          }
        }
      }
      catch(Throwable e)
      {
        log.log(Level.WARNING, "", e);
      }

      process(1, i + 1);
    }
    // Sets the full count even after an early stop or the cap break.
    process(1, tracks.size());

    // signal done
    firePropertyChange("task_done", false, true);
    return true;
  }

  private boolean loadCoverArt(Track3 file)
  {
    if(null == file || null == file.getPath() || file.getPath().length() <= 0)
    {
      log.warning("Bad call of analyzeFile");
      return false;
    }

    BufferedImage img = null;
    for(AmazonLocale currentLocale : AmazonLocale.getAllLocales())
    {
      img = coverCache.searchCoverImageFromEndpoint(file.getArtist(), file.getTitle(), currentLocale.getDomain());
      if(null != img)
        break;
    }

    if(null != img)
    {
      // drop the old cover entry from the cache
      CacheRegistry.getInstance().getCoverCache().remove(file.getKey());

      storeCoverArt(file, img);
    }
    return true;
  }

  /**
   * Returns false only for a null file; otherwise it returns true, or the tag write result when
   * that preference is on.
   */
  private static boolean storeCoverArt(Track3 file, BufferedImage image)
  {
    if(null == file)
    {
      return false;
    }

    file.saveImage(image);

    boolean saved = true;

    // also push coverart to id3 tag?
    if(SystemPreferences.getInstance().isSaveMetaInformationToFile())
    {
      saved = saved & TagManager.getInstance().writeTags(file, true);
    }

    // Queued whether or not the tag write succeeded.
    SwingUtilities.invokeLater(new CoverArtUpdateNotifier(file));

    return saved;
  }

  protected final void process(Object... path)
  {
    if(((Integer)path[0]).intValue() == 0)
    {
      Track3 file = (Track3)path[1];
      // Unpacks the index and total passed as path[2] and path[3] by the tag 0 call.
      progressDialog.showFileStatus(file, ((Integer)path[2]).intValue(), ((Integer)path[3]).intValue());
    }
    else
    {
      progressDialog.setProgress(((Integer)path[1]).intValue());
    }
  }

  // Return true if the user sent an stop event by cancelling the progress dialog
  private boolean isStopRequested()
  {
    if(progressDialog.isFinished() || isCancelled())
    {
      return true;
    }
    else
    {
      return false;
    }
  }
}
