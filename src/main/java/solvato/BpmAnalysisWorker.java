/*
 * Runs as a background worker that analyses a list of tracks for tempo while a progress dialog is
 * shown. doInBackground first calls computeWidths, which fills the static panelWidth and
 * targetWidth that analyzeTrack later reads. Then, for each track not loaded on either player,
 * analyzeTrack either reuses cached waveform data or runs the native analyser, stores the
 * waveform, and passes the detected BPM and optional meter to applyResults. applyResults persists
 * only changed values. The run stops when the dialog reports finished or the worker is cancelled,
 * and ends by firing "task_done".
 */
package solvato;

import com.solvato.id3.MeterEnum;
import com.solvato.model.pn.BeatEvent;
import com.solvato.model.pn.NativeSwingSetter;
import com.solvato.model.pn.WaveAnalyzerOptions;
import com.solvato.model.pn.WaveAnalyzerResult;
import com.solvato.preferences.SystemPreferences;
import com.solvato.waveformcontrol.WaveformCache;

import java.awt.GraphicsDevice;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

public class BpmAnalysisWorker extends SwingWorker
{
  private Logger                log;
  protected ArrayList           tracks;
  protected BpmCalculatorDialog progressDialog;
  /**
   * Handed to NativeAudioPlayer.analyzeData so the native analyser's progress values reach the
   * dialog's progress bar through BpmProgressSetter.
   */
  protected NativeSwingSetter   progressSetter;
  private static int   bpm = 0;
  /**
   * Static, so one value serves the whole run; computeWidths sets it before any analyzeTrack call,
   * and analyzeTrack refuses to work while it is not positive.
   */
  private static int   targetWidth;
  private static int   defaultOne = 1;
  /**
   * Widest inner slider width, used as the minimum sample count a cached waveform must have to be
   * reused.
   */
  private static int   panelWidth;

  public BpmAnalysisWorker()
  {
    log = Logger.getLogger(getClass().getName());
    progressSetter = new BpmProgressSetter(this);
  }

  public BpmAnalysisWorker(ArrayList tracks)
  {
    // Runs the no-argument constructor first so the logger and progress setter exist before the
    // dialog is built.
    this();
    this.tracks = tracks;
    progressDialog = new BpmCalculatorDialog(MainWindow2.getInstance(), tracks);
  }

  private static double normalizeBpm(double bpm)
  {
    if(bpm <= 0.0d)
      return 0.0d;

    BpmRange bpmRange = SystemPreferences.getInstance().getBPMRange();

    while(bpm < bpmRange.minBpm)
      bpm *= 2.0d;

    while(bpmRange.maxBpm > 0 && bpm > bpmRange.maxBpm)
      bpm /= 2.0d;

    return bpm;
  }

  /**
   * panelWidth is the wider of the two players' slider widths minus left and right insets, and
   * targetWidth is the larger of that and half of each screen's width, e.g. an 800 slider with 5
   * and 5 insets gives 790, and a 1920 wide screen raises targetWidth to 960.
   */
  private static void computeWidths()
  {
    panelWidth = 0;

    for(int playerId : new int[]{1, 2})
    {
      BarSearchSlider sl = DualSoundPlayer.getInstance().getPlayer(playerId).getBarSearchSlider();
      panelWidth = Math.max(panelWidth, (sl.getWidth() - sl.getInsets().left - sl.getInsets().right));
    }
    targetWidth = panelWidth;

    // If the screens cannot be enumerated, the error is ignored and targetWidth stays equal to
    // panelWidth.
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

  protected Object doInBackground()
  {
    // Returns before the dialog is shown, so a null list leaves no window open.
    if(null == tracks)
      return false;

    progressDialog.setVisible(true);
    // Only the studio and ProVjDemo editions are capped; every other edition analyses the whole
    // list.
    boolean limitAnalysis = (NativeAudioPlayer.isStudio() || NativeAudioPlayer.isProVjDemo());

    computeWidths();

    // The stop check runs before each track, so a cancel takes effect only after the current
    // analysis returns.
    for(int i = 0; i < tracks.size() && !isStopRequested(); i++)
    {
      // file processing limited to 20 tracks
      if(limitAnalysis && i >= 20)
      {
        String dlgTitle = I18nManager2.getInstance().getText("general/dialogs/jdialog[@id='bpm_cal_limitation']/title");
        String dlgMessage = I18nManager2.getInstance().getText("general/dialogs/jdialog[@id='bpm_calculator_limitation']/message");
        DialogUtil.showMessage(MainWindow2.getInstance(), 360, dlgMessage, dlgTitle);
        break;
      }

      Track3 file = (Track3)tracks.get(i);
      // Tag 0 tells process to show this track in the dialog; tag 1 below sets the count of
      // finished tracks.
      process(0, file);

      // Check if this track is already loaded on a player
      if(!DualSoundPlayer.getInstance().getPlayer1().isLoaded(file) && !DualSoundPlayer.getInstance().getPlayer2().isLoaded(file))
        analyzeTrack(file);

      // The progress count advances even for tracks skipped because a player has them loaded.
      process(1, i + 1);
    }
    // Sets the count to the full list size even when the loop was stopped or hit the track cap.
    process(1, tracks.size());

    // signal done
    firePropertyChange("task_done", false, true);
    return true;
  }

  /**
   * Returns false on bad input, a failed open or a zero length; otherwise it returns true,
   * including when the native analysis failed and only cached data could be used.
   */
  private boolean analyzeTrack(Track3 file)
  {
    double detectedBpm = 0;
    long handle = 0;

    // Also guards against computeWidths not having produced a usable width.
    if(targetWidth <= 0 || null == file || null == file.getPath() || file.getPath().length() <= 0)
    {
      log.warning("Bad call of analyzeFile");
      return false;
    }

    // Retrieve cached waveform data
    WaveformCache waveCache = WaveformCache.load(file.getPath(), 0);
    // no cached wave data, data is out of date, or only a single track?
    if(null == waveCache || waveCache.isSilent() || waveCache.getSampleCount() < panelWidth || tracks.size() <= 1)
    {
      // The native analyser runs when there is no cache, the cache is silent, it has fewer samples
      // than panelWidth, or the batch holds at most one track.
      try
      {
        // open file and retrieve length
        handle = NativeAudioPlayer.openFile(file.getPath());
        if(0 == handle)
        {
          log.warning("openFileUnicode failed");
          return false;
        }

        try
        {
          // If the native call is missing, the length keeps its previous value and the check below
          // decides whether to go on.
          file.setLength(NativeAudioPlayer.getSongLength(handle));
        }
        catch(UnsatisfiedLinkError e)
        {
          log.log(Level.WARNING, "", e);
        }

        if(0 >= file.getLength())
        {
          log.warning("songLength is 0");
          return false;
        }

        // Maps the whole song onto targetWidth pixels, e.g. a 240000 ms song at 960 pixels gives
        // 250 ms per pixel.
        double msPerPixel = (double)file.getLength() / (double)targetWidth;

        // setup options for um_analyzeData
        WaveAnalyzerOptions options = new WaveAnalyzerOptions(WaveAnalyzerOptions.UM_WAVEANALYZER_OPTION_WAVEDATA
            | WaveAnalyzerOptions.UM_WAVEANALYZER_OPTION_BEATTRACK);

        options.setBPMPrecision(SystemPreferences.getInstance().mixer_getBPMAnalysisPrecision().precision);

        options.setMinBPM(SystemPreferences.getInstance().getBPMRange().minBpm);
        options.setMaxBPM(SystemPreferences.getInstance().getBPMRange().maxBpm);

        options.setStartCalcPositionMs(0);
        options.setEndCalcPositionMs((int)file.getLength());
        options.setMsPerPixel(msPerPixel);

        WaveAnalyzerResult result = new WaveAnalyzerResult();

        // Four bytes per pixel, matching the four-byte records storeAnalysis unpacks.
        result.setTargetBuffer(NativeBufferUtils.allocate(targetWidth * 4));

        long status = NativeAudioPlayer.analyzeData(progressSetter, 
            progressDialog.getResultBuffer(), handle, options, result, false);
        // Results are kept only for status 1 and only if the user has not closed the dialog during
        // the analysis.
        if(status == 1 && !progressDialog.isFinished())
        {
          // store analysis results
          storeAnalysis(waveCache, result, file);
          detectedBpm = result.getBPM();
        }
        else
          log.warning("analyzeData returned " + status);
      }
      catch(Throwable e)
      {
        // analysis failed, go on with the cached data
      }
      finally
      {
        // Runs on every path after a successful open, including the early returns and swallowed
        // errors above.
        if(0 != handle)
          NativeAudioPlayer.closeFile(handle);
      }
    }

    // BPM is recalculated when getBpm is not positive, or when the preference to skip analysed
    // tracks is off.
    boolean calcBpm = file.getBpm() <= 0.0d || !SystemPreferences.getInstance().mixer_isBPMCalculationSkipAnalysedTracks();
    // Meter detection needs both an unset or default meter and the test feature flag, which
    // defaults to off.
    boolean calcMeter = ((null == file.getMeter() || file.getMeter() == MeterEnum.METER_DEFAULT)
        && FeatureFlags.getBooleanProperty("test.calc_meter_on_analyse", false));

    // When only the meter is wanted, detectedBpm is zeroed so applyResults leaves the stored BPM
    // untouched.
    if(calcBpm || calcMeter)
    {
      // Avoid to recalculate an existing bpm
      if(!calcBpm)
        detectedBpm = 0;
      // if no bpm was detected, calculate it from the cached beat events
      else if(0 >= detectedBpm && null != waveCache && null != waveCache.beatEvents)
        detectedBpm = BpmDetector.computeBpm(waveCache.beatEvents);

      MeterEnum md = null;

      if(calcMeter && null != waveCache)
        md = detectMeter(waveCache.beatEvents, waveCache.firstBeat, file.getEndOffset());

      applyResults(file, detectedBpm, md);
    }

    return true;
  }

  // analyze beat events and return the meter
  private static MeterEnum detectMeter(ArrayList events, int startOffset, long endOffset)
  {
    // Returns null when there are no events, so the caller keeps the current meter.
    if(null == events || events.size() <= 0)
      return null;

    int beatCount = events.size();

    // Drops the beats before the first-beat offset from the count.
    if(startOffset > 0)
      beatCount -= startOffset;

    // Walks back from the last event, discounting each one whose keyDown time is at or after
    // endOffset.
    if(endOffset > 0)
    {
      int endEv = events.size() - 1;

      // compare event time offset with endOffset
      while(endEv >= 0 && ((BeatEvent)events.get(endEv)).getKeyDown() >= endOffset)
      {
        beatCount -= 1;
        endEv -= 1;
      }
    }

    boolean divBy3 = ((beatCount % 3) == 0);
    boolean divBy4 = ((beatCount % 4) == 0);
    boolean divBy12 = ((beatCount % 12) == 0);
    boolean divBy16 = ((beatCount % 16) == 0);

    // For example, 30 beats (divisible by 3 only) gives 3/4, 40 beats (divisible by 4 only) gives
    // 4/4, 36 beats (divisible by 12 but not 16) gives 3/4, and 25 beats (remainder 9 by 16
    // against 1 by 12) gives null.
    if(divBy3 && !divBy4)
      return MeterEnum.METER_EVEN_3_4;
    if(divBy4 && !divBy3)
      return MeterEnum.METER_ODD_4_4;
    else if(divBy12 && !divBy16)
      return MeterEnum.METER_EVEN_3_4;
    else if(!divBy16 && ((beatCount % 16) >= (beatCount % 12)))
      return null;
    // Reached for counts divisible by 16, e.g. 48, or where the remainder by 16 is smaller than by
    // 12, e.g. 23 with 7 against 11.
    return MeterEnum.METER_ODD_4_4;
  }

  /**
   * With no cache passed in, a new one is created, filled and saved; the return value is the
   * result of the save.
   */
  private static boolean storeAnalysis(WaveformCache waveCache, WaveAnalyzerResult result, Track3 file)
  {
    if(null == result || null == file)
      return false;

    if(null == waveCache)
    {
      waveCache = new WaveformCache();
    }

    // One waveform sample per four-byte record in the target buffer.
    waveCache.resizeWaveform(result.getTargetBuffer().capacity() / 4);

    int srcOffset = 0;
    int destOffset = 0;
    while(srcOffset < result.getTargetBuffer().capacity())
    {
      byte amplitudeLow = result.getTargetBuffer().get(srcOffset++);
      byte amplitudeHigh = result.getTargetBuffer().get(srcOffset++);
      byte beat = result.getTargetBuffer().get(srcOffset++);
      byte kickAlert = result.getTargetBuffer().get(srcOffset++);

      // Squaring the low byte and dividing by -128 gives a value of zero or less, and the high
      // byte divided by 127 gives zero or more, e.g. a low byte of 64 becomes -32 and a high byte
      // of 127 stays 127.
      waveCache.setSample(destOffset,
          Math.round(amplitudeLow * amplitudeLow / -128.f),
          Math.round(amplitudeHigh * amplitudeHigh / 127.f),
          beat, kickAlert);

      destOffset += 1;
    }

    // Levels are computed after all samples are set and before the cache is saved.
    waveCache.calculateLevels();
    waveCache.setBeatEvents(result.getBeatEvents());

    // save waveform data for the track
    return waveCache.save(file.getPath(), file.getLength());
  }

  /**
   * Returns true without saving when neither the BPM nor the meter differs from the track's
   * values; otherwise it returns the archive save result, combined with the tag write when that
   * preference is on.
   */
  private static boolean applyResults(Track3 file, double detectedBpm, MeterEnum meter)
  {
    if(null == file)
      return false;

    boolean dirty = false; // store if anything has changed.

    if(detectedBpm > 0)
    {
      // Both sides go through the same roundDecimal(…, 2), so the track counts as changed only if
      // the rounded values differ.
      detectedBpm = ChunkHeader.roundDecimal(detectedBpm, 2);
      double trackBpm = ChunkHeader.roundDecimal(file.getBpm(), 2);
      dirty |= (detectedBpm != trackBpm);
      file.setBpm(detectedBpm);
    }

    if(null != meter && meter != MeterEnum.METER_DEFAULT)
    {
      // A null or default meter never overwrites the track's meter.
      dirty |= meter != file.getMeter();
      file.setMeter(meter);
    }

    // no changes, nothing to do
    if(!dirty)
      return true;

    // The table refresh is queued on the event thread, while the archive save and tag write run on
    // this worker thread.
    SwingUtilities.invokeLater(new TrackUpdateNotifier(file));

    boolean rc = FileArchive.getInstance().saveTrack(file);

    // also push bpm to id3 tag?
    if(SystemPreferences.getInstance().isSaveMetaInformationToFile())
      rc &= TagManager.getInstance().writeTags(file, true);

    return rc;
  }

  protected void process(Object... path)
  {
    // path[0] is the tag: 0 carries a Track3 to display, and any other value carries an Integer
    // progress count in path[1].
    if(((Integer)path[0]).intValue() == 0)
    {
      Track3 file = (Track3)path[1];
      progressDialog.showFile(file);
    }
    else
    {
      progressDialog.setProgress(((Integer)path[1]).intValue());
    }
  }

  // Return true if the user sent an stop event by cancelling the progress dialog
  public final boolean isStopRequested()
  {
    // The dialog's finished flag and the worker's cancel state both count as a stop.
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
