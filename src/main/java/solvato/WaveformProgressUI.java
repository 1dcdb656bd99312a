/*
 * Paints a JProgressBar as a track overview. The audio waveform fills the bar, the played part is
 * shaded up to a playhead line, and beat markers and hatching outside a highlight range are drawn
 * over it, with a thin top line for beat-tracking progress. updateWaveform queues the current
 * track path in pendingTracks whenever the image, size, track or palette no longer match, and
 * pollAndRender, called from actionPerformed, drains that queue. A track is first looked up in
 * WaveformCache. Without a usable cache, pollAndRender opens the file with NativeAudioPlayer and
 * fills the image one chunk of columns per call, starting at the playhead, storing each column in
 * the cache and saving it once all are done. Beats flow through PlayerNative: this UI starts beat
 * tracking, receives progress and results in onLevelChanged, and pushes cached beat lists back
 * with applyBeatList.
 */
package solvato;

import com.solvato.waveformcontrol.WaveformCache;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicProgressBarUI;

import model.PlayerNative;

public final class WaveformProgressUI extends BasicProgressBarUI implements ActionListener, LevelListener {
   private AbstractPlayer player = null;
   /**
    * Colours for every layer; its styled background is also part of the key that decides when the
    * waveform image must be rebuilt.
    */
   private ColorScheme palette = null;
   /**
    * Created and started at most once, by setDensity, with a PollingRunnable on this UI.
    */
   private Thread loaderThread;
   int density = 40;
   /**
    * Offscreen waveform image at inner size, or narrower when taken from a cache with fewer
    * samples; paintDeterminate stretches it to the bar.
    */
   private BufferedImage waveformImage = null;
   /**
    * Static, so it is built once and shared by every instance, in the border colour of whichever
    * instance's palette painted it first.
    */
   private static TexturePaint hatchPaint;
   /**
    * Holds at most the newest track path, because updateWaveform clears it before offering; an
    * empty string stands for no track.
    */
   private final LinkedBlockingQueue pendingTracks = new LinkedBlockingQueue();
   /**
    * False while columns remain to be sampled from the open native file; pollAndRender samples a
    * chunk only when it is false.
    */
   boolean ready = true;
   /**
    * Direct buffer holding four bytes per column for one chunk from calcWaveForm; reallocated only
    * when the chunk size changes.
    */
   private ByteBuffer sampleBuffer = null;
   /**
    * Native file handle, 0 when none is open; closed when the track changes, sampling fails or
    * every column is done.
    */
   private long trackHandle = 0L;
   /**
    * Track path and background colour the image was last drawn for; a difference in either makes
    * the next rebuild start blank instead of stretching the old image.
    */
   private String cachedKey = "";
   private String lastTrack = "";
   private Color cachedColor;
   /**
    * Per-column samples and beats for the current track; replaced by a cache loaded from disk when
    * one is found.
    */
   private WaveformCache cache = new WaveformCache();
   /**
    * Scale factors last used for the outer and inner bands; rebuildIfScaleChanged redraws only
    * when the cache's factors differ from these.
    */
   private float scaleX = 1.0F;
   private float scaleY = 1.0F;
   private static final int DEFAULT_SIZE = 500;
   private static final int BASE_STEP = 500;
   /**
    * Number of chunks between intermediate re-scales while sampling; stays at Integer.MAX_VALUE
    * until setDensity runs.
    */
   private int step = Integer.MAX_VALUE;
   int frameCounter;
   private boolean showPlayhead = true;
   /**
    * Fractions of the inner width; a value at or below 0, such as the default -1, turns off
    * hatching on that side.
    */
   private double highlightStart = -1.0;
   private double highlightEnd = -1.0;
   private boolean showBeatMarkers = true;
   /**
    * Beat times in the same units as player.getLength(), drawn as 2-pixel lines.
    */
   private ArrayList beatMarkers = new ArrayList();
   /**
    * Beat-tracking progress from 0 to 100; the top progress line is drawn only for values strictly
    * between the two.
    */
   private double progressPercent = 0.0;
   private Logger logger = Logger.getLogger(this.getClass().getName());

   @Override
   protected final void installListeners() {
      // Does not call super, so the base class's own listeners are not added and
      // ProgressChangeListener is the only one this UI installs on the bar.
      this.progressBar.addChangeListener(new ProgressChangeListener(this));
   }

   public WaveformProgressUI(AbstractPlayer player) {
      // Players whose getChannelId() is 1 get preset A; all others get preset B.
      this(player, player.getChannelId() == 1 ? WaveformPreset.SEARCH_WAVEFORM_A.style : WaveformPreset.SEARCH_WAVEFORM_B.style);
   }

   private WaveformProgressUI(AbstractPlayer player, ColorScheme scheme) {
      this.player = player;
      this.palette = scheme;
      // Registers for beat-tracking updates on the player's channel, then starts the polling
      // thread via setDensity and queues the current track so the first poll loads it.
      PlayerNative.addBeatTrackQueueListener(this.player.getChannelId(), this);
      this.setDensity(this.density);
      this.updateWaveform();
   }

   public final ColorScheme getPalette() {
      return this.palette;
   }

   /**
    * Example: density 40 gives step 500 / 40 = 12 chunks; a density of 0 or less derives step from
    * a tenth of the bar width instead.
    */
   private void setDensity(int value) {
      this.density = value;
      if(this.density > 0) {
         this.step = 500 / this.density;
      } else {
         this.step = this.progressBar.getWidth() / 10;
      }

      // The thread is created only on the first call, so later density changes only alter step.
      if(this.loaderThread == null) {
         this.loaderThread = new Thread(new PollingRunnable(this));
         this.loaderThread.start();
      }

   }

   @Override
   public final void paintIndeterminate(Graphics graphics, JComponent component) {
      super.paintIndeterminate(graphics, component);
   }

   @Override
   public final void paintDeterminate(Graphics graphics, JComponent component) {
      if(this.progressBar != null && this.progressBar.getWidth() > 0 && this.progressBar.getHeight() > 0) {
         Graphics2D g2 = (Graphics2D)graphics;
         // Speed and nearest-neighbour hints keep the stretching of the waveform image cheap and
         // blocky.
         g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
         g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
         int width = this.getInnerWidth();
         int height = this.getInnerHeight();
         if(this.waveformImage != null) {
            g2.drawImage(this.waveformImage, this.getTopInset(), this.getLeftInset(), width, height, null);
            // A width mismatch, for example after a resize, re-queues the track so the image is
            // rebuilt at the new width; the stretched old image is shown until then.
            if(this.waveformImage.getWidth() != width) {
               this.updateWaveform();
            }
         } else {
            this.clearAndDrawCenterLine(g2, this.getLeftInset(), this.getTopInset(), width, height);
         }

         int pos;
         int x;
         // Example: 25 percent of a 400-pixel width gives pos 100, so the gradient covers the
         // first 100 pixels of the black 1-pixel top line, rising from alpha 127 to 191 towards
         // the tip.
         if(this.progressPercent > 0.0D && this.progressPercent < 100.0D) {
            pos = (int)(this.progressPercent * (double)width / 100.0D + 0.5D);
            x = this.getLeftInset() + pos;
            g2.setColor(Color.BLACK);
            g2.fillRect(this.getLeftInset(), this.getTopInset(), width, 1);
            g2.setPaint(new GradientPaint((float)(x - width / 2), 0.0F, this.palette.alertWithAlpha(127), (float)x, 0.0F, this.palette.alertWithAlpha(191)));
            g2.fillRect(this.getLeftInset(), this.getTopInset(), pos, 1);
         }

         long length = 0L;
         if(this.player != null) {
            length = this.player.getLength();
         }

         // Hatching and beat markers need a positive track length, since both are positioned
         // relative to it.
         if(this.showPlayhead && length > 0L) {
            this.createHatchPaint();
            g2.setPaint(hatchPaint);
            // Example: with width 400, highlightStart 0.25 hatches pixels 0 to 99 and highlightEnd
            // 0.75 hatches from pixel 300 to the right edge.
            if(this.highlightStart > 0.0D) {
               x = (int)((double)width * this.highlightStart);
               g2.fillRect(this.getLeftInset(), this.getTopInset(), x, height);
            }

            if(this.highlightEnd > 0.0D) {
               x = (int)((double)width * this.highlightEnd);
               g2.fillRect(this.getLeftInset() + x, this.getTopInset(), width - x, height);
            }

            g2.setPaint(Color.BLACK);
         }

         pos = this.getProgressX();
         g2.setColor(this.palette.shade);
         // The shade reaches two pixels past the playhead, and the 2-pixel highlight line sits one
         // pixel left of it, with tapers at the top and bottom rows.
         g2.fillRect(this.getLeftInset(), this.getTopInset(), pos + 2, height);
         g2.setColor(this.palette.highlight);
         g2.fillRect(pos - 1, this.getTopInset(), 2, height);
         WaveformPanel2.drawTaper(g2, pos - 1, 0, 3, true);
         WaveformPanel2.drawTaper(g2, pos - 1, height - 1, -3, true);
         if(this.showBeatMarkers && length > 0L) {
            g2.setColor(this.palette.cursor);

            for(Long beat : (ArrayList<Long>)this.beatMarkers) {
               long time = beat;
               if(time > 0L) {
                  // Evaluated in long arithmetic because time is a long: width 400, time 30000 and
                  // length 120000 give x = 100, and the 2-pixel line starts one pixel left of it.
                  x = (int)(width * time / length);
                  g2.fillRect(this.getLeftInset() + x - 1, this.getTopInset(), 2, height);
               }
            }
         }

         g2.dispose();
      }

   }

   private void createHatchPaint() {
      if(hatchPaint == null) {
         // The third argument asks for a translucent image, so the parts of the 11-by-11 tile left
         // unfilled stay transparent.
         BufferedImage image = this.progressBar.getGraphicsConfiguration().createCompatibleImage(11, 11, 3);
         Graphics2D g = image.createGraphics();
         g.setColor(this.palette.border);
         // A corner triangle and the opposite four-sided shape leave a transparent diagonal band
         // that becomes stripes when tiled.
         g.fillPolygon(new int[]{0, image.getWidth() / 2, 0}, new int[]{0, 0, image.getHeight() / 2}, 3);
         g.fillPolygon(new int[]{image.getWidth(), image.getWidth(), image.getWidth() / 2, 0}, new int[]{0, image.getHeight() / 2, image.getHeight(), image.getHeight()}, 4);
         g.dispose();
         hatchPaint = new TexturePaint(image, new Rectangle(image.getWidth(), image.getHeight()));
      }

   }

   private int getLeftInset() {
      return this.progressBar.getInsets().left;
   }

   private int getTopInset() {
      return this.progressBar.getInsets().top;
   }

   private int getInnerWidth() {
      return this.progressBar.getWidth() - this.progressBar.getInsets().left - this.progressBar.getInsets().right;
   }

   private int getInnerHeight() {
      return this.progressBar.getHeight() - this.progressBar.getInsets().top - this.progressBar.getInsets().bottom;
   }

   /**
    * Maps the bar value to a pixel offset as value × innerWidth / (maximum − minimum), rounded;
    * minimum is not subtracted from value. Example: value 50 on 0..100 over 400 pixels gives 200.
    * An empty or inverted range gives 0, and negative results are clamped to 0.
    */
   final int getProgressX() {
      if(this.progressBar == null) {
         return 0;
      } else {
         int pos = 0;
         int range;
         if((range = this.progressBar.getMaximum() - this.progressBar.getMinimum()) > 0) {
            pos = (int)((float)(this.progressBar.getValue() * this.getInnerWidth()) / (float)range + 0.5F);
         }

         if(pos < 0) {
            pos = 0;
         }

         return pos;
      }
   }

   private boolean isReady() {
      return this.ready;
   }

   private void setShowPlayhead(boolean value) {
      // Repaints only on an actual change.
      if(this.showPlayhead != value) {
         this.showPlayhead = value;
         if(this.progressBar != null) {
            this.progressBar.repaint();
         }
      }

   }

   /**
    * Stores the fractions without repainting; they appear on the next paint.
    */
   public final void setHighlightRange(double start, double end) {
      this.highlightStart = start;
      this.highlightEnd = end;
   }

   private void setShowBeatMarkers(boolean value) {
      if(this.showBeatMarkers != value) {
         this.showBeatMarkers = value;
         if(this.progressBar != null) {
            this.progressBar.repaint();
         }
      }

   }

   private void setProgressPercent(double value) {
      this.progressPercent = value;
      if(this.progressBar != null) {
         this.progressBar.repaint();
      }

   }

   /**
    * Keeps only positive times from the map's values, in the map's iteration order.
    */
   private void loadBeatMarkers(HashMap beats) {
      this.beatMarkers.clear();

      for(Long entry : (Collection<Long>)beats.values()) {
         long time = entry;
         if(time > 0L) {
            this.beatMarkers.add(Long.valueOf(time));
         }
      }

      if(this.progressBar != null) {
         this.progressBar.repaint();
      }

   }

   private void copyBeatMarkers(ArrayList markers) {
      this.beatMarkers.clear();
      // A non-null list is replaced by a shallow clone, so later changes to the caller's list do
      // not reach the markers; null leaves the list empty.
      if(markers != null) {
         this.beatMarkers = (ArrayList)markers.clone();
      }

      if(this.progressBar != null) {
         this.progressBar.repaint();
      }

   }

   public final void refresh() {
      if(this.progressBar != null) {
         this.progressBar.repaint();
      }

      this.updateWaveform();
   }

   private void updateWaveform() {
      if(this.player != null) {
         String path = this.player.getFilePath();
         // Any mismatch in image presence, size, track or background colour queues the track; a
         // null path is queued as an empty string.
         if(this.waveformImage == null || this.progressBar == null || this.waveformImage.getWidth() != this.getInnerWidth() || this.waveformImage.getHeight() != this.getInnerHeight() || path == null || !path.equals(this.cachedKey) || !this.palette.getStyledBackground().equals(this.cachedColor)) {
            // Clearing first keeps a single pending path, so only the newest request is loaded.
            this.pendingTracks.clear();
            this.pendingTracks.offer(path != null?path:"");
            this.progressPercent = 0.0D;
         } else if(this.cache != null && this.cache.beatEvents != null && this.cache.beatEvents.size() > 0 && this.cache.matchesFilename(path)) {
            this.applyBeatList(this.cache.beatEvents);
         }

      }
   }

   /**
    * Every call updates the top progress line. A finished call with a non-empty list stores the
    * beats in the cache and saves it without re-scaling; each unfinished call sets the cache's
    * beat list to null.
    */
   public final void onLevelChanged(ArrayList beats, double percent, boolean finished) {
      this.progressPercent = percent;
      if(this.progressBar != null) {
         this.progressBar.repaint();
      }

      if(finished) {
         if(beats != null && beats.size() > 0 && this.cache != null) {
            this.cache.setBeatEvents(beats);
            this.applyCache(false);
         }
      } else {
         this.cache.beatEvents = null;
         return;
      }

   }

   /**
    * With restart the native beat list is cleared first. A native result other than 1 is logged as
    * a warning, and a missing native method is logged as severe rather than propagated.
    */
   public final void startBeatTracking(boolean restart) {
      try {
         if(restart) {
            this.applyBeatList((ArrayList)null);
         }

         long result;
         if((result = PlayerNative.startBeatTracking(this.player.getChannelId(), restart)) != 1L) {
            this.logger.warning("PlayerNative.startBeatTracking(" + restart + ") returned " + result);
            return;
         }
      } catch (UnsatisfiedLinkError e) {
         this.logger.log(Level.SEVERE, "BeatTracking missing in PlayerNative", e);
         return;
      }

   }

   private boolean applyBeatList(ArrayList beats) {
      int id;
      // The listener is removed before the native update and added back after it, so it is not
      // registered while the list is replaced; a null list clears the beats. Returns true only
      // when the native call reports 1.
      PlayerNative.removeBeatTrackQueueListener(id = this.player.getChannelId(), this);
      int result = PlayerNative.updateBeatList(id, true, beats, 0.0D);
      PlayerNative.addBeatTrackQueueListener(id, this);
      return result == 1;
   }

   private void setBeatEvents(ArrayList beats) {
      if(beats != null && beats.size() > 0 && this.cache != null) {
         this.cache.setBeatEvents(beats);
         this.applyCache(false);
      }

   }

   /**
    * With rescale, the image is redrawn first if the cache's levels changed; the cache is saved
    * for the player either way.
    */
   private void applyCache(boolean rescale) {
      if(this.cache != null) {
         if(rescale) {
            this.rebuildIfScaleChanged();
         }

         this.cache.save(this.player);
      }

   }

   private boolean loadWaveform(String path, GraphicsConfiguration config) {
      this.startBeatTracking(false);
      WaveformCache loaded;
      // The cache is looked up by path and track length. Cached beats are reused; otherwise a
      // non-empty path restarts beat tracking, and no path clears the beat list.
      if((loaded = WaveformCache.load(path, this.player.getLength())) != null && loaded.beatEvents != null && loaded.beatEvents.size() > 0) {
         this.applyBeatList(loaded.beatEvents);
      } else if(path != null && path.length() > 0) {
         this.startBeatTracking(true);
      } else {
         this.applyBeatList((ArrayList)null);
      }

      // A silent or missing cache returns false, so pollAndRender builds a blank image and samples
      // the file instead.
      if(loaded != null && !loaded.isSilent()) {
         this.cache = loaded;
         int width = this.getInnerWidth();
         // The image is no wider than the cache's sample count, since a column cannot be filled
         // from fewer samples.
         this.waveformImage = config.createCompatibleImage(Math.min(loaded.getSampleCount(), width), this.getInnerHeight(), 1);
         this.renderWaveform();
         this.cachedKey = path;
         this.cachedColor = this.palette.getStyledBackground();
         // When the cache has fewer samples than pixels, ready is false and the method returns
         // false, so pollAndRender stretches this image to full width and samples the gaps.
         this.ready = this.waveformImage.getWidth() == width;
         this.progressBar.repaint();
         return this.ready;
      } else {
         return false;
      }
   }

   private boolean renderWaveform() {
      if(this.cache != null && this.cache.waveform != null && this.waveformImage != null) {
         // The cache's current level factors are recorded here, which rebuildIfScaleChanged later
         // compares against.
         this.scaleX = this.cache.getMaxScale();
         this.scaleY = this.cache.getAvgScale();
         Graphics2D g = this.waveformImage.createGraphics();
         g.setBackground(this.palette.text);
         int lastColumn = -1;
         int min = 0;
         int max = 0;
         int index = 0;

         int offset;
         // The cache stores four values per sample: outer min, outer max, inner min and inner max.
         for(offset = 0; offset + 3 < this.cache.waveform.length; offset += 4) {
            if(this.cache.isCalculated(index)) {
               int column;
               // Several samples can share a column; with 1000 samples on 500 columns, indices 0
               // and 1 both map to column 0. The outer extremes accumulate within a column,
               // starting from 0, while the inner values of the last sample win.
               if((column = index * this.waveformImage.getWidth() / this.cache.getSampleCount()) != lastColumn) {
                  max = 0;
                  min = 0;
                  lastColumn = column;
               }

               if(this.cache.waveform[offset] < min) {
                  min = this.cache.waveform[offset];
               }

               if(this.cache.waveform[offset + 1] > max) {
                  max = this.cache.waveform[offset + 1];
               }

               this.drawScaledSample(g, column, min, max, this.cache.waveform[offset + 2], this.cache.waveform[offset + 3]);
            }

            ++index;
         }

         return true;
      } else {
         return false;
      }
   }

   private void redraw() {
      this.renderWaveform();
      this.progressBar.repaint();
   }

   private void rebuildIfScaleChanged() {
      // Redraws only when calculateLevels reports success and a factor differs from the one last
      // drawn with.
      if(this.cache != null && this.cache.calculateLevels() && (this.cache.getMaxScale() != this.scaleX || this.cache.getAvgScale() != this.scaleY)) {
         this.renderWaveform();
         this.progressBar.repaint();
      }

   }

   public final void actionPerformed(ActionEvent event) {
      // Each action event runs one polling step.
      this.pollAndRender();
   }

   final void pollAndRender() {
      // Nothing happens while there is no player or the bar has no area, so the image dimensions
      // below are positive.
      if(this.player != null && this.progressBar != null && this.progressBar.getWidth() > 0 && this.progressBar.getHeight() > 0) {
         String path;
         if((path = (String)this.pendingTracks.poll()) != null) {
            GraphicsConfiguration config = this.progressBar.getGraphicsConfiguration();
            // A usable cache for the queued track ends the step here.
            if(this.loadWaveform(path, config)) {
               return;
            }

            BufferedImage image = config.createCompatibleImage(this.getInnerWidth(), this.getInnerHeight(), 1);
            Graphics2D g = image.createGraphics();
            // A new track or palette starts from a blank image with scale factors reset to 1;
            // otherwise the old image is stretched into the new size and the centre line is
            // redrawn over it.
            if(this.waveformImage == null || path == null || !path.equals(this.cachedKey) || !this.palette.getStyledBackground().equals(this.cachedColor)) {
               this.clearAndDrawCenterLine(g, 0, 0, image.getWidth(), image.getHeight());
               this.cachedKey = path;
               this.cachedColor = this.palette.getStyledBackground();
               this.scaleX = 1.0F;
               this.scaleY = 1.0F;
            } else {
               g.drawImage(this.waveformImage, 0, 0, image.getWidth(), image.getHeight(), null);
               this.drawCenterLine(g, 0, 0, image.getWidth(), image.getHeight());
            }

            this.waveformImage = image;
            if(this.cache == null) {
               this.cache = new WaveformCache();
            }

            this.cache.resizeWaveform(this.waveformImage.getWidth());
            // Sampling is needed only for a non-empty path with a positive length; otherwise the
            // step finishes with a repaint.
            this.ready = path == null || path.length() <= 0 || this.player.getLength() <= 0L;
            if(this.ready) {
               this.progressBar.repaint();
            }
         }

         if(!this.ready) {
            path = this.player.getFilePath();
            // A missing handle or a changed track closes any open file and opens the current one.
            // A successful open returns and leaves sampling to the next step; a failed open marks
            // everything ready.
            if(this.trackHandle == 0L || path == null || !path.equals(this.lastTrack)) {
               if(this.trackHandle != 0L) {
                  NativeAudioPlayer.closeFile(this.trackHandle);
                  this.trackHandle = 0L;
               }

               if(path != null && path.length() > 0) {
                  this.trackHandle = NativeAudioPlayer.openFile(path);
               }

               this.lastTrack = path;
               if(this.trackHandle != 0L) {
                  this.updateWaveform();
                  return;
               }

               this.ready = true;
               return;
            }

            // Example: a length of 100000 over 500 columns gives 200 per pixel.
            double samplesPerPixel = (double)this.player.getLength() / (double)this.waveformImage.getWidth();
            // Columns per chunk cover about 500 length units, at least 1, times 4 bytes: 500 / 200
            // = 2.5, rounded to 3 columns, so 12 bytes. From about 1000 per pixel upward a chunk
            // is one column.
            int bufferSize = Math.max(1, (int)(500.0D / samplesPerPixel + 0.5D)) << 2;
            if((this.sampleBuffer == null || this.sampleBuffer.capacity() != bufferSize) && bufferSize > 0) {
               this.sampleBuffer = NativeBufferUtils.allocate(bufferSize);
            }

            this.ready = true;
            // The search starts at the playhead column and wraps around the image: width 500 at
            // value 30 of maximum 100 starts at 499 × 30 / 100 = 149. The first uncalculated
            // column found becomes the chunk start.
            int column = (this.waveformImage.getWidth() - 1) * this.progressBar.getValue() / this.progressBar.getMaximum();

            for(int remaining = this.waveformImage.getWidth(); remaining > 0; --remaining) {
               if(this.cache == null || !this.cache.isCalculated(column)) {
                  this.ready = false;
                  break;
               }

               ++column;
               column %= this.waveformImage.getWidth();
            }

            // Besides the final redraw, levels are re-checked when the chunk index column /
            // columnsPerChunk is a multiple of step; with 3-column chunks and step 12, that is
            // every 36 columns.
            if(this.ready || (column / (bufferSize >> 2) + this.step) % this.step == 0) {
               this.rebuildIfScaleChanged();
            }

            if(!this.ready) {
               // Position is the column's start in length units, rounded; the byte count is the
               // number of remaining columns times 4, capped below at the buffer capacity.
               long position = (long)((double)column * samplesPerPixel + 0.5D);
               int byteCount;
               // No columns remain past this position, so the buffer is zero-filled and flat
               // columns are drawn.
               if((byteCount = (int)((double)(this.player.getLength() - position) / samplesPerPixel) << 2) <= 0) {
                  this.sampleBuffer.rewind();

                  for(int remaining = this.sampleBuffer.capacity(); remaining > 0; --remaining) {
                     this.sampleBuffer.put((byte)0);
                  }
               } else {
                  long result;
                  // A native result other than 1 stops sampling for this track and closes the
                  // file.
                  if((result = NativeAudioPlayer.calcWaveForm(this.trackHandle, position, this.sampleBuffer, Math.min(byteCount, this.sampleBuffer.capacity()), samplesPerPixel)) != 1L) {
                     this.logger.warning("Failed calculating waveform, calcWaveform() returned " + result);
                     this.ready = true;
                     if(this.trackHandle != 0L) {
                        NativeAudioPlayer.closeFile(this.trackHandle);
                        this.trackHandle = 0L;
                     }
                     return;
                  }
               }

               Graphics2D g = this.waveformImage.createGraphics();
               g.setBackground(this.palette.text);
               int width = this.waveformImage.getWidth();
               int offset = 0;

               // The chunk is drawn in place and never wraps past the right edge of the image.
               while(offset < this.sampleBuffer.capacity() && column < width) {
                  byte first = this.sampleBuffer.get(offset++);
                  byte second = this.sampleBuffer.get(offset++);
                  byte third = this.sampleBuffer.get(offset++);
                  byte fourth = this.sampleBuffer.get(offset++);
                  // The first two bytes are squared, so the outer min is always at or below 0 and
                  // the outer max at or above 0. Example: first -64 gives 4096 / -128 = -32, and
                  // second 127 gives 127.
                  int min = Math.round((float)first * (float)first / -128.0F);
                  int max = Math.round((float)second * (float)second / 127.0F);
                  if(this.cache != null) {
                     this.cache.setSample(column, min, max, (int)third, (int)fourth);
                  }

                  this.drawScaledSample(g, column, min, max, third, fourth);
                  ++column;
               }

               this.progressBar.repaint();
            } else {
               // Every column is calculated: the file is closed, and the levels are re-checked and
               // the cache saved.
               if(this.trackHandle != 0L) {
                  NativeAudioPlayer.closeFile(this.trackHandle);
                  this.trackHandle = 0L;
               }

               this.applyCache(true);
            }
         }

      }
   }

   private void clearAndDrawCenterLine(Graphics2D g, int x, int y, int width, int height) {
      // Fills the area with palette.text and draws the 1-pixel centre line at half height.
      g.setBackground(this.palette.text);
      g.clearRect(x, y, width, height);
      this.drawCenterLine(g, x, y, width, height);
   }

   private void drawCenterLine(Graphics2D g, int x, int y, int width, int height) {
      g.setColor(this.palette.getStyledBackground());
      g.fillRect(x, y + height / 2, width, 1);
   }

   private void drawScaledSample(Graphics2D g, int x, int outerMin, int outerMax, int innerMin, int innerMax) {
      // Outer values are scaled by scaleX / √2 and inner values by scaleY × (1 − 1/√2), about
      // 0.29, each rounded away from the centre. Example: an outer max of 100 with scaleX 1 gives
      // 70.7 + 0.5, truncated to 71.
      this.drawSampleColumn(g, x, (int)((float)outerMin * this.scaleX * SQRT_HALF - 0.5F), (int)((float)outerMax * this.scaleX * SQRT_HALF + 0.5F), (int)((float)innerMin * this.scaleY * SQRT_HALF_COMPLEMENT - 0.5F), (int)((float)innerMax * this.scaleY * SQRT_HALF_COMPLEMENT + 0.5F), 1);
   }

   private void drawRawSample(Graphics2D g, int x, int outerMin, int outerMax, int innerMin, int innerMax) {
      this.drawSampleColumn(g, x, outerMin, outerMax, innerMin, innerMax, 1);
   }

   private void drawSampleColumn(Graphics2D g, int x, int outerMin, int outerMax, int innerMin, int innerMax, int columnWidth) {
      // Clears the column to the background set on g by the caller before drawing the two bands.
      g.clearRect(x, 0, columnWidth, this.waveformImage.getHeight());
      int center = this.waveformImage.getHeight() / 2;
      // Values of ±127 span about half the height each way. Example: at height 60 the scale is
      // 0.235, so an outer max of 71 gives 16.7 + 0.5, truncated to 17, and a top of 30 − 17 = 13.
      float scale = (float)this.waveformImage.getHeight() / 255.0F;
      int top = center - (int)((float)outerMax * scale + 0.5F);
      int bottom = center - (int)((float)outerMin * scale - 0.5F);
      // The outer band uses the half-transparent background colour and the inner band, drawn over
      // it, the opaque styled background.
      g.setColor(this.palette.backgroundWithAlpha(127));
      g.fillRect(x, top, columnWidth, bottom - top + 1);
      top = center - (int)((float)innerMax * scale + 0.5F);
      bottom = center - (int)((float)innerMin * scale - 0.5F);
      g.setColor(this.palette.getStyledBackground());
      g.fillRect(x, top, columnWidth, bottom - top + 1);
   }

   /**
    * Static constants are initialised when the class loads, so their position after the methods
    * does not matter.
    */
   private static final float SQRT_HALF = 1.0F / (float)Math.sqrt(2.0D);
   private static final float SQRT_HALF_COMPLEMENT = 1.0F - SQRT_HALF;

   /** The bar this UI paints, for its listeners. */
   final javax.swing.JProgressBar getProgressBar() {
      return progressBar;
   }
}
