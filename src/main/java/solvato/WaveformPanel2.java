/*
 * Draws two beat-grid waveforms in one panel, the first above the vertical middle and the second
 * below, with a divider a third of the way across and a column of zoom buttons. setZoom and
 * updateSize keep the cached size and zoom, and any change drops the cached overlay so
 * paintComponent rebuilds the background and overlay images before drawing both waveforms between
 * them. setEnabled starts a per-panel timer that repaints when a play position moves, plus a
 * render thread shared by all instances that takes the segments enqueueSegment puts on the static
 * queue; disabling stops both and empties the queue. Acceleration is probed once for all instances
 * and decides whether cached images or direct drawing are used.
 */
package solvato;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXButton;
import org.jdesktop.swingx.JXPanel;

public final class WaveformPanel2 extends JXPanel
{

  /**
   * The limits form one ratio: the minimum is a quarter of the default and the maximum four times
   * it. With a step of the square root of two, the default sits four steps from each end (25/3 / 2
   * / 2 = 25/12, 25/3 * 4 = 100/3).
   */
  private static double defaultZoom = 25.0 / 3.0;
  private static final double minZoom = 25.0 / 12.0;
  private static final double maxZoom = 100.0 / 3.0;
  private static final double zoomStep = Math.sqrt(2);

  private static final int LINE_WIDTH = 4;

  /**
   * Panel size as recorded by the last enabled updateSize. splitX is a third of the width, e.g.
   * 300 for a width of 900, and marks the divider.
   */
  int width,
  height = 0,
  splitX;
  /**
   * Shared by all instances: the probe result is cached once per process and is only marked
   * checked when a graphics configuration was available.
   */
  private static boolean accelerated = false;
  private static boolean accelerationChecked = false;
  private BufferedImage overlayImage;
  private BufferedImage backgroundImage;
  private Logger log;
  private double zoom = WaveformPanel2.defaultZoom;
  private int midY;
  private TimerTask refreshTask;
  /**
   * Timer period in milliseconds, about 62 checks per second.
   */
  private static final int REFRESH_PERIOD = 16;
  private Timer refreshTimer;
  static Thread renderThread;
  /**
   * Shared by every panel. It holds at most 24 pending segments, and enqueueSegment drops new ones
   * when it is full.
   */
  static ArrayBlockingQueue<WaveformSegment> segmentQueue = new ArrayBlockingQueue<WaveformSegment>(24);
  BeatGridOverlay waveformA, waveformB;
  private MultiBeatWatcher listenerSet;
  private JPanel zoomPanel;
  private JXButton zoomInButton, zoomOutButton, zoomResetButton;



  /**
   * Looks up the text under "waveform/" plus the key, e.g. "zoom/in" reads "waveform/zoom/in". A
   * null or empty result, or a NoClassDefFoundError while loading the resolver, prints a notice
   * and returns the bare key.
   */
  private static String localize(String key)
  {
    String text;
    String path;
    path = "waveform/" + key;
    text = null;
    try
    {
      text = ConfigResolver.getInstance().getText(path);
    }
    catch (NoClassDefFoundError ex1)
    {
    }

    if (text != null && text.length() > 0)
    {
      return text;
    }

    System.out.println("I18n missing: " + path);
    return key;
  }



  /**
   * Fills a stepped triangle centred on the column pair x and x+1. A positive size starts at row y
   * and narrows downward, a negative size ends at row y and narrows upward, and zero draws
   * nothing. With axial set, each step is one row: size 3 at x=10, y=0 fills widths 6, 4, 2
   * starting at columns 8, 9, 10 on rows 0, 1, 2. Otherwise each step is a block reaching back to
   * row y, so the rectangles overlap and cover the same shape.
   */
  protected static void drawTaper(Graphics2D graphics, final int x, final int y, final int size, final boolean axial)
  {
    if (size > 0)
    {
      if (axial)
      {
        for (int xi = size; xi > 0; xi--)
        {
          graphics.fillRect(x - xi + 1, y + size - xi, xi << 1, 1);
        }
      }
      else
      {
        for (int x2 = size; x2 > 0; x2--)
        {
          graphics.fillRect(x - x2 + 1, y, x2 << 1, size - x2 + 1);
        }
      }
    }
    else if (axial)
    {
      for (int xi = size; xi < 0; xi++)
      {
        graphics.fillRect(x + xi + 1, y + size - xi, -xi << 1, 1);
      }
    }
    else
    {
      for (int x2 = size; x2 < 0; x2++)
      {
        graphics.fillRect(x + x2 + 1, y + size - x2, -x2 << 1, -size + x2 + 1);
      }
    }
  }



  /**
   * Sets up both overlays, their shared listener set and the zoom buttons. The panel stays
   * non-opaque until updateSize sees a positive size, and the null layout leaves children at the
   * bounds they are given.
   */
  public WaveformPanel2(AudioData playerA, AudioData playerB)
  {
    super();
    ColorScheme colors;

    this.log = Logger.getLogger(this.getClass().getName());

    this.waveformA = new BeatGridOverlay(this, playerA, false, WaveformPreset.MIX_WAVEFORM_A.style);
    this.waveformB = new BeatGridOverlay(this, playerB, true, WaveformPreset.MIX_WAVEFORM_B.style);
    this.listenerSet = new MultiBeatWatcher(this.waveformA, this.waveformB);

    initZoomControls();

    setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
    // Paint messages from the operating system are ignored; the refresh timer task and the render
    // loop request repaints instead.
    setIgnoreRepaint(true);
    setOpaque(false);
    colors = this.waveformA.getTheme(); // The waveform style defines the background color of the area!
    setBackground(colors.text);

    setLayout(null);

    this.addComponentListener(new ResizeEnabledListener(this));
  }



  protected final JPanel getZoomPanel() {
    return this.zoomPanel;
  }



  private void initZoomControls() {
    this.zoomPanel = new JPanel();
    this.zoomPanel.setOpaque(true);
    this.zoomPanel.setBackground(Color.BLACK);
    // Buttons are stacked in one centred column with preferred 4-pixel gaps between them, and the
    // push gaps above the first row and below the last keep the group vertically centred.
    this.zoomPanel.setLayout(new MigLayout("inset 5 5 5 5, flowy, fill", "[center]", "1:5:push[]1:4[]1:4[]1:5:push"));

    this.zoomInButton = new ThemedButton(this, "+");
    this.zoomInButton.setToolTipText(localize("zoom/in"));
    this.zoomInButton.addActionListener(new PrimaryActionListener(this));
    this.zoomPanel.add(this.zoomInButton , "");

    this.zoomResetButton = new ThemedToolButton(this, "0");
    this.zoomResetButton.setToolTipText(localize("zoom/normal"));
    this.zoomResetButton.addActionListener(new SecondaryActionListener(this));
    this.zoomPanel.add(this.zoomResetButton , "");

    // The label is the Unicode minus sign rather than a hyphen.
    this.zoomOutButton = new ThemedTextButton(this, "\u2212");
    this.zoomOutButton.setToolTipText(localize("zoom/out"));
    this.zoomOutButton.addActionListener(new PanelActionListener(this));
    this.zoomPanel.add(this.zoomOutButton, "");
  }



  /**
   * Each step divides or multiplies by the square root of two, so two steps halve or double the
   * zoom.
   */
  public final void zoomOut()
  {
    setZoom(this.zoom / WaveformPanel2.zoomStep);
  }



  public final void zoomIn()
  {
    setZoom(this.zoom * WaveformPanel2.zoomStep);
  }



  public final void resetZoom()
  {
    setZoom(WaveformPanel2.defaultZoom);
  }



  /**
   * Refreshes the cached size first, then snaps z to a limit, the default or a whole number when
   * it lies within 1/120 of it, and clamps anything beyond the limits. Repeated square-root steps
   * therefore land exactly: two zoomOut steps from 25/3 give about 4.1667, and four give about
   * 2.0833, which snaps to the minimum. Only a change of more than 1/120 is stored; it drops the
   * cached overlay and makes both waveforms rebuild their markers.
   */
  public final void setZoom(double z)
  {
    updateSize();
    if (z < WaveformPanel2.minZoom || Math.abs(z - WaveformPanel2.minZoom) < 1.0 / 120.0)
    {
      z = WaveformPanel2.minZoom;
    }
    else if (z > WaveformPanel2.maxZoom || Math.abs(z - WaveformPanel2.maxZoom) < 1.0 / 120.0)
    {
      z = WaveformPanel2.maxZoom;
    }
    else if (Math.abs(z - WaveformPanel2.defaultZoom) < 1.0 / 120.0)
    {
      z = WaveformPanel2.defaultZoom;
    }
    else if (Math.abs(z - Math.round(z)) < 1.0 / 120.0)
    {
      z = Math.round(z);
    }

    if (Math.abs(z - this.zoom) > 1.0 / 120.0)
    {
      this.zoom = z;
      this.overlayImage = null;
      this.waveformA.invalidateMarkers();
      this.waveformB.invalidateMarkers();
    }
  }



  /**
   * Runs only when the component size differs from the cached one. While the panel is disabled it
   * returns without recording the new size, so the next enabled call still sees the change;
   * setEnabled calls it after switching state, so enabling records the size.
   */
  private void updateSize()
  {
    if (this.width != getWidth() || this.height != getHeight())
    {
      if (!isEnabled())
      {
        return;
      }

      this.width = getWidth();
      this.height = getHeight();
      // A 900 by 100 panel gives splitX 300 and midY 50. Both images must be rebuilt at the new
      // size, and each overlay is given the full height.
      this.splitX = this.width / 3;
      this.midY = this.height / 2;
      this.overlayImage = null;

      this.waveformA.setLayoutHeight(getHeight());
      this.waveformB.setLayoutHeight(getHeight());

      if (this.width > 0 && this.height > 0)
      {
        // Opacity is turned on only once there is a real area to paint; the constructor leaves it
        // off.
        setOpaque(true);
      }
    }
  }



  /**
   * Probes once per process. Off the Mac it asks the panel's graphics configuration whether images
   * are accelerated; while the panel has no configuration it returns the cached value without
   * marking the probe done, so a later call retries. On the Mac the result is true only when the
   * apple.awt.graphics.UseQuartz property equals "true" in any letter case.
   */
  public final boolean isAccelerated()
  {
    if (!WaveformPanel2.accelerationChecked)
    {
      if (!OperatingSystem.isMac())
      {
        GraphicsConfiguration graphicsConfiguration;
        graphicsConfiguration = getGraphicsConfiguration();
        if (graphicsConfiguration == null)
        {
          return WaveformPanel2.accelerated;
        }
        WaveformPanel2.accelerated = graphicsConfiguration.getImageCapabilities().isAccelerated();
      }
      else
      {
        String useQuartz;
        useQuartz = System.getProperty("apple.awt.graphics.UseQuartz");
        if (useQuartz != null && useQuartz.toLowerCase().equals("true"))
        {
          WaveformPanel2.accelerated = true;
        }
      }
      this.log.info("isAccelerated=" + WaveformPanel2.accelerated);
      WaveformPanel2.accelerationChecked = true;
    }
    return WaveformPanel2.accelerated;
  }



  /**
   * Builds two full-size images: an opaque background with the theme fill, divider and gradients,
   * and a translucent overlay with edge fades and the divider highlight. Nothing happens with a
   * zero size or when the overlay already matches the size.
   */
  private void renderOverlay()
  {
    Graphics2D g, g2;
    int smallButtonWidth;
    Color transparent;

    if (this.width <= 0 || this.height <= 0)
    {
      return;
    }
    if (this.overlayImage != null && this.overlayImage.getWidth() == this.width && this.overlayImage.getHeight() == this.height)
    {
      return;
    }

    // background:

    this.backgroundImage = getGraphicsConfiguration().createCompatibleImage(this.width, this.height, Transparency.OPAQUE);
    // Base fill, then a faint white wash that fades out to the right of the divider.
    g = this.backgroundImage.createGraphics();
    g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
    g.setBackground(this.waveformA.getTheme().text);
    g.clearRect(0, 0, this.width, this.height);

    g.setPaint(new GradientPaint(this.splitX + 1, 0, new Color(0x1fffffff, true), this.width, 0, new Color(0x00ffffff, true)));
    g.fillRect(this.splitX + 1, 0, this.width, this.height);

    // line between the waveforms:
    g.setColor(Color.BLACK);
    // Black divider four pixels wide, from splitX-3 to splitX. Its two middle columns are
    // recoloured with the highlight further down.
    g.fillRect(this.splitX - 2 - 1, 0, 4, this.height);
    // highlight color is drawn over later

    g.setPaint(new GradientPaint(0, 0, new Color(0x00ffffff, true), 0, this.midY, new Color(0x3fffffff, true)));
    // Two vertical gradients, transparent at the top and bottom edges and brightest at midY, so
    // the band between the two waveforms is lightest.
    g.fillRect(0, 0, this.width, this.midY);
    g.setPaint(new GradientPaint(0, this.height, new Color(0x00ffffff, true), 0, this.midY, new Color(0x3fffffff, true)));
    g.fillRect(0, this.midY, this.width, this.midY);

    if (this.waveformA.getTheme().style == WaveformStyle.STYLE_SPLITTED || this.waveformA.getTheme().style == WaveformStyle.STYLE_LAYERED)
    {
      g.setColor(new Color(0x3fffffff, true));
      g.fillRect(0, this.midY, this.width, 1);
    }

    // The highlight covers columns splitX-2 and splitX-1 of the divider.
    g.setColor(this.waveformA.getTheme().highlight);
    g.fillRect(this.splitX - 2, 0, 2, this.height);

    // overlay:

    this.overlayImage = getGraphicsConfiguration().createCompatibleImage(this.width, this.height, Transparency.TRANSLUCENT);
    g2 = this.overlayImage.createGraphics();
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
    g2.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_SPEED);
    g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
    g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
    g2.setBackground(new Color(0, true));
    g2.clearRect(0, 0, this.width, this.height);
    // Edge fades are twice the height wide but never reach past the divider, e.g. height 100 and
    // splitX 300 give 200.
    smallButtonWidth = Math.min(this.height << 1, this.splitX);

    // Opaque black at each outer edge, fading to transparent toward the middle.
    g2.setPaint(new GradientPaint(0, 0, new Color(0xff000000, true), smallButtonWidth, 0, new Color(0x00000000, true)));
    g2.fillRect(0, 0, smallButtonWidth, this.height);
    g2.setPaint(new GradientPaint(this.width - smallButtonWidth, 0, new Color(0x00000000, true), this.width, 0, new Color(0xff000000, true)));
    g2.fillRect(this.width - smallButtonWidth, 0, smallButtonWidth, this.height);

    // line between the waveforms:
    g2.setColor(BeatGridOverlay.shadeColor);
    // Divider shading is drawn over the waveforms, then its two middle columns are cleared back to
    // transparent so the background highlight stays visible there.
    g2.fillRect(this.splitX - 2 - 1, 0, 4, this.height);
    // highlight colour is drawn over later

    // highlight:

    g2.setBackground(new Color(0, true));
    g2.clearRect(this.splitX - 2, 0, 2, this.height);

    transparent = WaveformPanel2.this.waveformA.getTheme().highlight;
    // Keeps the highlight RGB and sets alpha to 127, about half opacity, for the tapers at the top
    // and bottom ends of the divider.
    g2.setColor(new Color(transparent.getRGB() & 0x00ffffff | (127 << 24), true));

    drawTaper(g2, this.splitX - 2, 0, 4, false);
    drawTaper(g2, this.splitX - 2, this.height - 1, -4, false);
    g2.dispose();
  }



  @Deprecated
  private BeatGridOverlay getWaveformA()
  {
    return this.waveformA;
  }



  @Deprecated
  private BeatGridOverlay getWaveformB()
  {
    return this.waveformB;
  }



  public final void addListener(MultiBeatListener listener)
  {
    this.listenerSet.addListener(listener);
  }



  public final void removeListener(MultiBeatListener listener)
  {
    this.listenerSet.removeListener(listener);
  }



  public final double getZoom()
  {
    return this.zoom;
  }



  /**
   * Rows above midY belong to the first waveform and the rest to the second: with midY 50, row 49
   * is A and row 50 is B. Before the first size update midY is 0, so every row maps to B.
   */
  public final BeatGridOverlay getWaveformAt(final int y)
  {
    if (y < this.midY)
    {
      return this.waveformA;
    }
    else
    {
      return this.waveformB;
    }
  }



  /** The waveform under row y (same as {@link #getWaveformAt(int)}). */
  public final BeatGridOverlay getOverlayAt(final int y)
  {
    return getWaveformAt(y);
  }



  /**
   * Maps 1 and 2 to the two waveforms and any other number to null.
   */
  public final BeatGridOverlay getWaveform(final int cardNumber)
  {
    switch (cardNumber)
    {
      case 1:
        return this.waveformA;
      case 2:
        return this.waveformB;
      default:
        return null;
    }
  }



  private ColorScheme getColorsA()
  {
    return this.waveformA.getTheme();
  }



  private ColorScheme getColorsB()
  {
    return this.waveformB.getTheme();
  }



  /**
   * Draws on a copy of the graphics context, so hints and composite do not leak to the caller, in
   * three layers: background, both beat grids, then the overlay. The cached images are used only
   * when acceleration was detected. Otherwise the background is filled directly with a Src
   * composite, and only the midline marks and small highlight tapers are drawn.
   */
  @Override
  protected final void paintComponent(Graphics graphics)
  {
    // background

    if (this.overlayImage == null)
    {
      // Builds only after a size or zoom change dropped the overlay; renderOverlay itself skips a
      // zero size.
      renderOverlay();
    }
    Graphics2D g;
    g = (Graphics2D) graphics.create();
    g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
    g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
    g.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_SPEED);

    if (isAccelerated() && this.backgroundImage != null)
    {
      g.drawImage(this.backgroundImage, 0, 0, null);
    }
    else
    {
      g.setComposite(AlphaComposite.Src);
      g.setBackground(this.waveformA.getTheme().text);
      g.clearRect(0, 0, this.width, this.height);
      if (this.waveformA.getTheme().style == WaveformStyle.STYLE_SPLITTED || this.waveformA.getTheme().style == WaveformStyle.STYLE_LAYERED)
      {
        g.setColor(new Color(0x787878));
        g.fillRect(0, this.midY, this.width, 1);
        g.setColor(new Color(0x525252));
        g.fillRect(this.splitX - 2 - 1, this.midY, 4, 1);
        g.setColor(this.waveformA.getTheme().highlight);
        g.fillRect(this.splitX - 2, this.midY, 2, 1);
      }
    }

    // Keeps both beat grids inside the cached panel area.
    g.clipRect(0, 0, this.width, this.height);

    // The waveform painted second ends up on top. The first waveform is on top while the second
    // player is disabled; otherwise the second one is.
    if (!this.waveformB.getPlayer().isEnabled())
    {
      this.waveformB.paintBeats(g);
      this.waveformA.paintBeats(g);
    }
    else
    {
      this.waveformA.paintBeats(g);
      this.waveformB.paintBeats(g);
    }

    // overlay

    if (isAccelerated() && this.overlayImage != null)
    {
      g.drawImage(overlayImage, 0, 0, null);
    }
    else
    {
      g.setColor(this.waveformA.getTheme().highlight);
      drawTaper(g, this.splitX - 2, 0, 3, true);
      drawTaper(g, this.splitX - 2, this.height - 1, -3, true);
    }
    g.dispose();
  }



  /**
   * Draws the same layers, in the same order and under the same acceleration test, as
   * paintComponent.
   */
  private void paintWaveform(Graphics graphics)
  {
    if (this.overlayImage == null)
    {
      renderOverlay();
    }
    Graphics2D g;
    g = (Graphics2D) graphics.create();
    g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
    g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
    g.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_SPEED);
    if (isAccelerated() && this.backgroundImage != null)
    {
      g.drawImage(this.backgroundImage, 0, 0, null);
    }
    else
    {
      g.setComposite(AlphaComposite.Src);
      g.setBackground(this.waveformA.getTheme().text);
      g.clearRect(0, 0, this.width, this.height);
      if (this.waveformA.getTheme().style == WaveformStyle.STYLE_SPLITTED || this.waveformA.getTheme().style == WaveformStyle.STYLE_LAYERED)
      {
        g.setColor(new Color(0x787878));
        g.fillRect(0, this.midY, this.width, 1);
        g.setColor(new Color(0x525252));
        g.fillRect(this.splitX - 2 - 1, this.midY, 4, 1);
        g.setColor(this.waveformA.getTheme().highlight);
        g.fillRect(this.splitX - 2, this.midY, 2, 1);
      }
    }
    g.clipRect(0, 0, this.width, this.height);
    if (!this.waveformB.getPlayer().isEnabled())
    {
      this.waveformB.paintBeats(g);
      this.waveformA.paintBeats(g);
    }
    else
    {
      this.waveformA.paintBeats(g);
      this.waveformB.paintBeats(g);
    }
    if (isAccelerated() && this.overlayImage != null)
    {
      g.drawImage(overlayImage, 0, 0, null);
    }
    else
    {
      g.setColor(this.waveformA.getTheme().highlight);
      drawTaper(g, this.splitX - 2, 0, 3, true);
      drawTaper(g, this.splitX - 2, this.height - 1, -3, true);
    }
    g.dispose();
  }



  /**
   * Enabling is refused while the panel is not showing or is no more than one pixel in either
   * direction. Enabling starts a fresh timer, and the shared render thread only if none exists.
   * Disabling cancels the timer, empties the shared queue, interrupts and waits for the render
   * thread, clears it for the next start and releases both waveforms. Synchronized, so enable and
   * disable calls on one panel cannot interleave.
   */
  @Override
  public final synchronized void setEnabled(boolean enabled)
  {
    if (enabled && (!isShowing() || getWidth() <= 1 || getHeight() <= 1))
    { // Panel does not yet have a usable size while it is invisible.
      enabled = false;
    }
    if (enabled && (this.refreshTimer == null || !isEnabled()))
    {
      WaveformPanel2.this.refreshTimer = new Timer("WaveformPanel.refreshTimer");
      WaveformPanel2.this.refreshTask = new PanelRepaintTask(this);
      // First run is immediate, then one every REFRESH_PERIOD milliseconds on the timer's own
      // thread.
      WaveformPanel2.this.refreshTimer.schedule(this.refreshTask, 0, WaveformPanel2.REFRESH_PERIOD);
      if (WaveformPanel2.renderThread == null)
      {
        WaveformPanel2.renderThread = new Thread(new PanelRefreshRunnable(this));
        WaveformPanel2.renderThread.start();
      }
    }
    else if (!enabled && isEnabled())
    {
      if (this.refreshTask != null)
      {
        this.refreshTask.cancel();
      }
      if (this.refreshTimer != null)
      {
        this.refreshTimer.cancel();
      }
      if (WaveformPanel2.renderThread != null)
      {
        // Pending segments are dropped. The interrupt ends the loop at its next take or sleep, and
        // join blocks the caller until it has.
        WaveformPanel2.segmentQueue.clear();
        WaveformPanel2.renderThread.interrupt();
        try
        {
          WaveformPanel2.renderThread.join();
        }
        catch (InterruptedException ex)
        {
          this.log.log(Level.SEVERE, "Can not join waveform calculation thread", ex);
        }
        WaveformPanel2.renderThread = null;
      }
      this.waveformA.releaseWaveform();
      this.waveformB.releaseWaveform();
    }
    super.setEnabled(enabled);
    updateSize();
  }



  /**
   * Adds a segment only once: one already queued (by equals) is not added again. offer never
   * blocks, so when all 24 slots are full the segment is dropped with a warning.
   */
  public final void enqueueSegment(WaveformSegment segment)
  {
    if (!WaveformPanel2.segmentQueue.contains(segment))
    {
      if (!WaveformPanel2.segmentQueue.offer(segment))
      {
        this.log.warning("Waveform segment queue full!");
      }
    }
  }



  /**
   * Runs on the shared render thread and blocks on take until a segment arrives. It renders a
   * segment only when it is out of date, and requests a repaint only when rendering reports
   * success and the segment is visible.
   */
  private void runRenderLoop()
  {
    WaveformSegment nextSegment;

    while (WaveformPanel2.renderThread != null)
    {
      try
      {
        nextSegment = WaveformPanel2.segmentQueue.take();
        if (!nextSegment.isUpToDate())
        {
          if (nextSegment.renderWaveform())
          {
            if (nextSegment.isVisible())
            {
              repaint();
            }
          }
        }
        // Pauses one millisecond between segments, which also gives a pending interrupt a point at
        // which to end the loop.
        Thread.sleep(1);
      }
      catch (InterruptedException ex)
      {
        break;
      }
    }
  }

  /**
   * Runs on the refresh timer: repaints the panel when the play position of either deck has moved
   * by at least one pixel.
   */
  static final class PanelRepaintTask extends TimerTask
  {
    private final WaveformPanel2 panel;

    PanelRepaintTask(WaveformPanel2 panel)
    {
      this.panel = panel;
    }

    @Override
    public void run()
    {
      // Both decks are checked on each tick, so hasPositionChanged is called on both even when the
      // first already reports a change.
      boolean changedA = panel.waveformA != null && panel.waveformA.hasPositionChanged();
      boolean changedB = panel.waveformB != null && panel.waveformB.hasPositionChanged();
      if (changedA || changedB)
      {
        // repaint may be called from the timer thread; Swing schedules the actual paint on the
        // event thread.
        panel.repaint();
      }
    }
  }



  /**
   * The render thread shared by all panels: it renders the queued waveform segments.
   */
  static final class PanelRefreshRunnable implements Runnable
  {
    private final WaveformPanel2 panel;

    PanelRefreshRunnable(WaveformPanel2 panel)
    {
      this.panel = panel;
    }

    public void run()
    {
      panel.runRenderLoop();
    }
  }



  /**
   * The zoom out button ("-"): more ms per pixel.
   */
  static final class PanelActionListener implements java.awt.event.ActionListener
  {
    private final WaveformPanel2 panel;

    PanelActionListener(WaveformPanel2 panel)
    {
      this.panel = panel;
    }

    public void actionPerformed(java.awt.event.ActionEvent event)
    {
      panel.zoomIn();
    }
  }


  /** The waveform of deck 1 or 2 (same as {@link #getWaveform(int)}). */
  public final BeatGridOverlay getDeck(final int deck)
  {
    return getWaveform(deck);
  }

  /** The beat grid of player 1 or 2 (same as {@link #getWaveform(int)}). */
  public final BeatGridOverlay getBeatGrid(final int player)
  {
    return getWaveform(player);
  }

  /** The waveform of deck 1 or 2, with its loop and cue overlays (same as {@link #getWaveform(int)}). */
  public final BeatGridOverlay getOverlay(final int deck)
  {
    return getWaveform(deck);
  }

  /** The waveform of player 1 or 2 (same as {@link #getWaveform(int)}). */
  public final BeatGridOverlay getForPlayer(final int player)
  {
    return getWaveform(player);
  }

  /** Same as {@link #getWaveform(int)}. */
  public final BeatGridOverlay getSlot(final int deck)
  {
    return getWaveform(deck);
  }
}
