package solvato;

import com.jogamp.opengl.util.texture.Texture;
import com.jogamp.opengl.util.texture.TextureCoords;
import com.jogamp.opengl.util.texture.awt.AWTTextureIO;
import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.video.VideoMixPreferences;
import com.solvato.widgets.video.VideoMixPreferences.Transition;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.media.opengl.GL;
import javax.media.opengl.GL2;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLContext;
import javax.media.opengl.GLException;
import javax.media.opengl.GLProfile;
import javax.media.opengl.Threading;
import javax.media.opengl.awt.GLJPanel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.ToolTipManager;

import model.VideoFrameInfo;

public final class VideoMixRenderer implements Runnable, ConnectionHandler
{
	private static int TRACK_1 = 1;
	private static int TRACK_2 = 2;
	private static int BACKGROUND = 3;
	private static int SLIDESHOW = 2;
	/** Largest video frame size. */
	private static final Dimension MAX_TEXTURE_SIZE = new Dimension(1920, 1080);
	/** Maximum edge length of image textures loaded from files. */
	private static final int MAX_LOGO_SIZE = 1024;
	/** Default instance. */
	private static VideoMixRenderer instance = null;
	private static ObservableButtonListener listener1 = null;
	private static ObservableButtonListener listener2 = null;
	/** Maximum texture size supported by the graphics card. */
	private static int max_texture_size = -1;
	/** Logger instance. */
	private Logger logger;
	private VideoMixPreferences config;
	/** GL context used for shared contexts. */
	private GLContext gl_context;
	/** Indicates whether a bitmap is defined. */
	private boolean[] useTexture = new boolean[2];
	/** Texture id array for all GL textures. */
	private int[] texture_ids = null;
	/** An array with {@link TextureCoords} for two window frames. */
	private TextureCoords[] textureCoords = new TextureCoords[2];
	/** Texture size of the first and second video window. */
	private Dimension[] textureSize = new Dimension[2];
	/** Current size of the first and second video window. */
	private Dimension[] videoSize = new Dimension[2];
	/** Pixel buffers for the first and the second video window. */
	private ByteBuffer[][] texture_buffer = new ByteBuffer[2][2];
	/** Hash table with all video windows. */
	private HashMap panel_list = new HashMap(4);
	/** Index from which on panels are shown. */
	private int first_visible_panel = Integer.MAX_VALUE;
	/** The time in milliseconds how long a frame needs to be rendered. */
	private int update_frame_time;
	/** The time in milliseconds for relaxing the CPU. */
	private int sleep_time;
	/** The thread used for drawing. */
	private Thread video_thread;
	Timer fadeTimer;
	Timer slideshowTimer;
	/** The actual background texture. */
	private Texture background_texture;
	/** The actual logo texture. */
	private Texture logo_texture;
	/** The texture used to display the actual slide. */
	private Texture front_texture;
	/** The previous slide texture, used for the slide transition. */
	private Texture back_texture;
	private File nextBg;
	private File nextLogo;
	File pendingSlideshowFile;
	File[] slideshowFiles;
	int slideshowIndex;
	/** Opacity which is decremented on crossfading. */
	private float fadeProgress;
	/** Value by which the opacity is decremented per frame. */
	private float fadeRate;
	/** Status text. */
	private String livetext;
	/** Indicates whether blending is activated or not. */
	private boolean isBlending = true;
	/** Indicates whether crossfade lock is activated. */
	private boolean isLockActive = false;
	/** Crossfader position preset (NaN if not set). */
	private float crossfaderPosition = Float.NaN;
	// Flags for synchronization on updateFrame()
	private boolean[] updateFrameDone = new boolean[2];
	// FPS measurement fields
	private boolean measureFps = false;
	private int[] lastFpsIndex = new int[2];
	private long[][] fps_stamps = new long[lastFpsIndex.length][25];
	
	private VideoMixRenderer()
	{
		logger = Logger.getLogger(getClass().getName());
		config = VideoMixPreferences.getInstance();
		
		setFrameRate(config.getMaximumFPS());
		setBlendingEnabled(config.isBlendingEnabled());
		
		if (!config.isCrossfaderLocked())
		{
			crossfaderPosition = VideoMixWidget.instance.getCrossfaderPosition();
		}
		updateAutoMixListeners();
		
		slideshowTimer = new Timer(config.getSlideshowDelay(), new FileCycleListener(this));
		// Both slots share one Dimension instance. resizeTexture replaces entries rather than
		// mutating them, and it must keep doing so.
		Arrays.fill(useTexture, Boolean.TRUE);
		Arrays.fill(videoSize, new Dimension(0,0));
		loadBackground();
		loadLogo();
		refreshSlideshow();
		
		try
		{
			CommandBus.getInstance().addListener(this, 0);
		}
		catch (ListenerException e)
		{
			logger.log(Level.WARNING, "", e);
		}
	}
	
	public static synchronized VideoMixRenderer getInstance()
	{
		// Synchronized so concurrent first calls create a single renderer.
		if (instance == null) instance = new VideoMixRenderer();
		return instance;
	}
	
	/**
	 * Returns whether the installed Look and Feel or OpenGL implementation (AWT/Java2D)
	 * requires a heavyweight component for rendering.
	 *
	 * @return	true if a heavyweight component is required
	 */
	public static boolean needsLightweightWorkaround()
	{
		if (VideoMixCanvas.class.getSuperclass().equals(GLJPanel.class)) return true;

		String disableMixing = System.getProperty("sun.awt.disableMixing");
		if (SystemPreferences.getInstance().isVE() && (disableMixing == null || !disableMixing.toLowerCase().contains("true"))) return true;

		return false;
	}
	
	/**
	 * Disables the native background erasing (JTextField, menus).
	 */
	private static void disableBackgroundErasing()
	{
		if (!SystemPreferences.getInstance().isVE()) return;
		String str;
		if ((str = System.getProperty("sun.awt.noerasebackground")) != null) System.setProperty("sun.awt.noerasebackground", new Boolean(false).toString());
		// disable lightweight popup menus
		ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
		JPopupMenu.setDefaultLightWeightPopupEnabled(false);
	}

	public static GraphicsConfiguration findScreenConfiguration(boolean matchesCenter)
	{
		GraphicsDevice[] screen_devices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
		if (screen_devices == null || screen_devices.length <= 0) return null;
		Rectangle main_window_bounds = MainWindow.getFrame().getBounds();
		for (GraphicsDevice screen_device : screen_devices)
		{
			GraphicsConfiguration configuration = screen_device.getDefaultConfiguration();
			// Returns the first screen whose containment of the main window centre differs from
			// matchesCenter. If none qualifies, the first screen is used.
			if (matchesCenter != configuration.getBounds().contains(main_window_bounds.getCenterX(), main_window_bounds.getCenterY()))
				return configuration;
		}
		return screen_devices[0].getDefaultConfiguration();
	}

	/**
	 * Creates the OpenGL context which can be shared between canvas instances.
	 */
	private boolean ensureContext(GLAutoDrawable drawable)
	{
		try
		{
			// here we're creating a new context and pass the already existing context 
			// for resource sharing purposes
			if (gl_context == null) gl_context = drawable.createContext(drawable.getContext());
		}
		catch (NullPointerException e)
		{
			logger.log(Level.WARNING, "TODO", e);
		}

		// The shared context is created only once; later calls only report whether it exists.
		return gl_context != null;
	}
	
	/**
	 * Refreshes the visibility of one or more ExpandableWidgets.
	 */
	public final void refreshPanels()
	{
		// Show all GLAutoDrawable/GLCanvas widgets
		if (config.isContextSharing())
		{
			Iterator iterator = panel_list.keySet().iterator();
			while (iterator.hasNext())
			{
				VideoMixCanvas panel = (VideoMixCanvas) iterator.next();
				if (!panel.isVisible()) panel.setVisible(true);
			}
		}
		
		int new_first_visible_panel = Integer.MIN_VALUE;
		int new_first_panel = Integer.MIN_VALUE;
		WaveformPanel2 zoompanel = WaveformPanel.getInstance().getView().getZoomPanel();
		Iterator iterator = panel_list.keySet().iterator();
		while (iterator.hasNext())
		{
			VideoMixCanvas panel = (VideoMixCanvas) iterator.next();
			if (panel.getParent() != null)
			{
				new_first_panel = Math.max(new_first_panel, ((Integer) panel_list.get(panel)).intValue());
				if (panel.getParent().isShowing())
				{
					new_first_visible_panel = Math.max(new_first_visible_panel, ((Integer) panel_list.get(panel)).intValue());
				}
			}
			if (panel.getMode() == ChannelSide.BOTH)
			{
				if (config.isBeatEffectEnabled())
				{
					zoompanel.addListener(panel);
				}
				else
				{
					zoompanel.removeListener(panel);
				}
			}
		}
		// Highest index among panels whose parent is showing. Without such a panel, the highest
		// index among panels with a parent. It stays MIN_VALUE when no panel has a parent.
		first_visible_panel = new_first_visible_panel > Integer.MIN_VALUE ? new_first_visible_panel : new_first_panel;
		
		// OGL context sharing implementation includes its own visibility refreshing mechanism
		if (!config.isContextSharing())
		{
			iterator = panel_list.keySet().iterator();
			while (iterator.hasNext())
			{
				VideoMixCanvas panel = (VideoMixCanvas) iterator.next();
				// Every panel whose index is at or above the first visible index is shown; lower
				// indices are hidden.
				boolean visible = ((Integer) panel_list.get(panel)).intValue() >= first_visible_panel;
				if (panel.isVisible() != visible) panel.setVisible(visible);
			}
		}
		
		// Rendering starts only if at least one panel is attached to a parent.
		if (first_visible_panel > Integer.MIN_VALUE) setRenderingActive(true);
	}
	
	/**
	 * @param visible
	 * @param panel the parent panel to check (possible value = null for all parent panels).
	 */
	public final void setVisibilityForParent(boolean visible, ExpandablePanel panel)
	{
		Iterator iterator = panel_list.keySet().iterator();
		while (iterator.hasNext())
		{
			VideoMixCanvas gl_canvas = (VideoMixCanvas) iterator.next();
			Container parent = gl_canvas.getParent();
			// Walks up the ancestors. The first ExpandablePanel that matches decides; a null panel
			// matches any ExpandablePanel.
			while (parent != null)
			{
				if (parent instanceof ExpandablePanel && (panel == null || parent == panel))
				{
					gl_canvas.setVisible(visible);
					break;
				}
				parent = parent.getParent();
			}
		}
	}
	
	/**
	 * Sets the frame rate for the video panel renderer.
	 *
	 * @param frames maximum number of frames per second (FPS)
	 */
	public final void setFrameRate(int frames)
	{
		// frames must be positive. Example: 25 fps gives 40 ms per frame and a fadeRate of 0.1, so
		// a slide transition from 1 to 0 takes 10 loops, about 400 ms.
		update_frame_time = Math.round(1000f / frames);
		sleep_time = update_frame_time;
		fadeRate = (float) update_frame_time / 400;
	}
	
	/**
	 * Indicates whether blending is activated or not.
	 *
	 * @return true if blending is used, else otherwise.
	 */
	protected final boolean isBlending()
	{
		return isBlending;
	}
	
	/** Enables or disables blending between two textures. */
	public final void setBlendingEnabled(boolean enabled)
	{
		isBlending = enabled;
	}
	
	/**
	 * Indicates whether the crossfader is locked or not.
	 *
	 * @return true if the crossdfader is locked, else otherwise.
	 */
	protected final boolean isLockActive()
	{
		// The lock only affects rendering in lock mode 2.
		return isLockActive && config.getLockMode() == 2;
	}
	
	/**
	 * Updates the crossfade lock state.
	 */
	public final void updateCrossfadeLock()
	{
		boolean can_lock = config.getLockMode() != 0;
		// Lock mode 0 disables the lock control and clears the active lock.
		if (VideoMixWidget.lockModel.isEnabled() != can_lock)
			VideoMixWidget.lockModel.setEnabled(can_lock);
		isLockActive = can_lock && VideoMixWidget.lockModel.isSelected();
	}
	
	/**
	 * Sets the new crossfader position (value between 0f and 1f, inclusively).
	 *
	 * @param value new crossfader position
	 */
	public final void setCrossfaderPosition(float value)
	{
		crossfaderPosition = value;
	}
	
	/**
	 * Adds and/or removes the listeners for the Auto-Mix feature to all DualSoundPlayerPanel instances.
	 */
	public final void updateAutoMixListeners()
	{
		PlayButton button1 = DualSoundPlayer.getInstance().getPlayer1().getPlayButton();
		PlayButton button2 = DualSoundPlayer.getInstance().getPlayer2().getPlayButton();
		// Removing first keeps a listener from being registered twice. The static listeners are
		// created once and reused across updates.
		button1.removeObservableButtonListener(listener1);
		button2.removeObservableButtonListener(listener2);
		boolean enabled = config.isAutoMixing() && !config.isCrossfaderLocked();
		if (enabled)
		{
			if (listener1 == null) listener1 = new FirstStateListener(this);
			if (listener2 == null) listener2 = new SecondStateListener(this);
			button1.addObservableButtonListener(listener1);
			button2.addObservableButtonListener(listener2);
		}
	}
	
	/**
	 * Starts a crossfade timer in the given direction.
	 *
	 * @param textureDirection 1 fades with a negative rate, any other value with a positive rate
	 */
	void startFade(int textureDirection)
	{
		if (fadeTimer != null && fadeTimer.isRunning())
			fadeTimer.stop();
		long duration = SystemPreferences.getInstance().getFadingDurationAsMS();
		float deltaRate = 1f;
		// the timer fires every 66 ms
		if (duration > 0)
			deltaRate = 1f / (duration / 66f);
		final float fRate = textureDirection == 1 ? -deltaRate : deltaRate;
		fadeTimer = new Timer(66, new FadeActionListener(this, fRate));
		fadeTimer.start();
	}
	
	protected final int getTextureId(int index)
	{
		return texture_ids[index];
	}
	
	protected final TextureCoords getTextureCoords(int index)
	{
		return textureCoords[index];
	}
	
	protected final Dimension getTextureSize(int index)
	{
		return textureSize[index];
	}
	
	protected final Texture getBackgroundTexture()
	{
		return background_texture;
	}
	
	protected final Texture getLogoTexture()
	{
		return logo_texture;
	}
	
	protected final Texture getSlideshowTexture()
	{
		return front_texture;
	}
	
	protected final Texture getPreviousSlideshowTexture()
	{
		return back_texture;
	}
	
	protected final float getCrossfadeProgress()
	{
		return fadeProgress;
	}
	
	protected final String getStatusText()
	{
		return livetext;
	}
	
	protected final void setStatusText(String text)
	{
		livetext = text;
	}
	
	protected final Dimension getVideoSize(int index)
	{
		// Out-of-range indices return null instead of throwing.
		if (index < 0 || index >= videoSize.length) return null;
		return videoSize[index];
	}
	
	/**
	 * Enables or disables rendering. Disabling hides and forgets all video panels and stops the render thread.
	 *
	 * @param enabled
	 */
	public final void setRenderingActive(boolean enabled)
	{
		if (!enabled && video_thread != null)
		{
			VideoMixFrame.disposeInstance();
			try
			{
				Iterator iterator = panel_list.keySet().iterator();
				while (iterator.hasNext())
				{
					VideoMixCanvas panel = (VideoMixCanvas) iterator.next();
					panel.setVisible(false);
				}
				panel_list.clear();
				try
				{
					// Waits for run() to leave its loop after the panel list was cleared.
					video_thread.join();
				}
				catch (InterruptedException e)
				{
					logger.log(Level.SEVERE, "Can not join video thread", e);
				}
			}
			catch (ConcurrentModificationException e)
			{
				video_thread.stop();
			}
			video_thread = null;
		}
		else if (enabled && (video_thread == null || !video_thread.isAlive()))
		{
			for (int bufferId = 0; bufferId < texture_buffer.length; bufferId++)
			{
				// Preallocates both buffer pairs at the largest frame size, so frames of normal
				// size never allocate while the render thread runs.
				resizeFrame(bufferId, MAX_TEXTURE_SIZE);
			}
			video_thread = new Thread(this);
			video_thread.setPriority(Thread.NORM_PRIORITY + 2);
			video_thread.start();
		}
	}
	
	/** Same as setRenderingActive (the shutdown's name). */
	public final void setRendering(boolean enabled)
	{
		setRenderingActive(enabled);
	}

	/** Same as setRenderingActive (the panel registry's name, used when the video mode is on). */
	public final void setRefreshEnabled(boolean enabled)
	{
		setRenderingActive(enabled);
	}
	
	private void resizeFrame(int bufferId, Dimension dimension)
	{
		resizeTexture(bufferId, dimension.width, dimension.height);
	}
	
	/**
	 * Resizes the pixel buffer for a particular video window.
	 */
	private void resizeTexture(int bufferId, int width, int height)
	{
		if (videoSize[bufferId].width != width || videoSize[bufferId].height != height)
		{
			videoSize[bufferId] = new Dimension(width, height);
			for (int index = 0; index < texture_buffer[bufferId].length; index++)
			{
				// 3 bytes per pixel (BGR). At the 1920x1080 maximum that is 6,220,800 bytes per
				// buffer. Buffers only grow; a smaller frame reuses the existing one.
				int buffer_length = videoSize[bufferId].width * videoSize[bufferId].height * 3;
				if (texture_buffer[bufferId][index] == null || texture_buffer[bufferId][index].limit() < buffer_length)
				{
					AudioData source = getVideoSource(bufferId);
					// With no player source the buffer stays as it was, possibly null, and
					// uploadFrame then skips this slot.
					if (source != null)
					{
						source.getPlaybackOffset();
						ByteBuffer framebuffer = ByteBuffer.allocateDirect(buffer_length);
						framebuffer.order(ByteOrder.nativeOrder());
						source.setImageBuffer(index, framebuffer);
						texture_buffer[bufferId][index] = framebuffer;
					}
				}
			}
			// A copy, not the same object, because updateTextureSize changes textureSize in place
			// and videoSize must keep the real frame size.
			textureSize[bufferId] = new Dimension(videoSize[bufferId]);
			updateTextureCoords(bufferId);
		}
	}
	
	private void updateTextureCoords(int bufferId)
	{
		logger.info("Video texture " + bufferId + " resized to " + textureSize[bufferId]);
		// Each value is the fraction of the texture covered by the video. Example: 720 pixels in a
		// 1024 texture gives 0.703. Right after resizeTexture both sizes match, so the fraction is
		// 1.
		textureCoords[bufferId] =
				new TextureCoords(
				                  0,
				                  0,
				                  (float) videoSize[bufferId].width / (float) textureSize[bufferId].width,
				                  (float) videoSize[bufferId].height / (float) textureSize[bufferId].height);
	}
	
	private void updateTextureSize(int bufferId)
	{
		// Picks the smallest power of two from 64 upward that holds the video edge. Example:
		// 720x576 becomes 1024x1024. A width over 1024 or a height over 1024 finds no power within
		// the limits, and that edge stays unchanged.
		for (int size = 64; size <= MAX_TEXTURE_SIZE.width; size *= 2)
		{
			if (size >= videoSize[bufferId].width)
			{
				textureSize[bufferId].width = size;
				break;
			}
		}
		for (int size = 64; size <= MAX_TEXTURE_SIZE.height; size *= 2)
		{
			if (size >= videoSize[bufferId].height)
			{
				textureSize[bufferId].height = size;
				break;
			}
		}
	}
	
	/**
	 * The player which is used as video source at the moment.
	 *
	 * @return AudioData instance.
	 */
	private static AudioData getVideoSource(int bufferId)
	{
		DualSoundPlayer dsp = DualSoundPlayer.getInstance();
		// Buffer 0 or lower maps to player 1, anything higher to player 2.
		return dsp.getPlayer(bufferId <= 0 ? 1 : 2).getPlayer();
	}
	
	private boolean isTextureReady(int bufferId)
	{
		return useTexture[bufferId];
	}
	
	protected final float getChannelGain(int bufferId)
	{
		// With crossfaderPosition unset (NaN), the comparison below is false and the controller
		// gains, given in percent, are used. An active lock or a channel without a texture gives
		// silence.
		if (isLockActive() || !isTextureReady(bufferId)) return 0;
		if (crossfaderPosition >= 0)
		{
			// Channel 0 is the left side: position 0 gives it full gain, position 1 gives the
			// right channel full gain.
			if (bufferId <= 0)
				return 1 - crossfaderPosition;
			else
				return crossfaderPosition;
		}
		else
		{
			if (bufferId <= 0)
				return (float) (CrossfadeController.getLeftGain() / 100.0);
			else
				return (float) (CrossfadeController.getRightGain() / 100.0);
		}
	}
	
	/** Returns the track information (artist, title). */
	private String getTrackLabel(int bufferId)
	{
		String line = "";
		AudioData source = getVideoSource(bufferId);
		if (source != null)
		{
			SoundPlayerPanel player = DualSoundPlayer.getInstance().getPlayer(bufferId <= 0 ? 1 : 2);
			if (player != null)
			{
				Track track = player.getTrack();
				if (track != null) line = track.getArtist() + " - " + track.getAlbum();
			}
		}
		return line;
	}
	
	protected final boolean isMeasuringFps()
	{
		return measureFps;
	}

	/** How much of channel bufferId shows in the mix (its gain, 0 to 1); see getChannelGain. */
	protected final float getVideoWeight(int bufferId)
	{
		return getChannelGain(bufferId);
	}

	/** Whether the frame rates are measured (and drawn over the picture). */
	protected final boolean measureFpsEnabled()
	{
		return isMeasuringFps();
	}
	
	protected final void setMeasuringFps(boolean measureFps)
	{
		this.measureFps = measureFps;
	}
	
	public final int measureFps(int bufferId)
	{
		int history_size = fps_stamps[bufferId].length;
		long last_frame_time = 0;
		
		for (int index = 1; index < history_size; index++)
		{
            // Ring buffer of 25 timestamps; lastFpsIndex points at the oldest slot, so the 24
            // consecutive differences add up to newest minus oldest. Example: a span of 960 ms
            // gives 24 * 1000 / 960 = 25 fps.
            last_frame_time += fps_stamps[bufferId][(lastFpsIndex[bufferId] + index) % history_size] - fps_stamps[bufferId][(lastFpsIndex[bufferId] + (index - 1)) % history_size];
		}
		
		// Before the ring is full, unwritten zero slots make the span meaningless; a zero or
		// negative span yields 0 instead of dividing by it.
		if (last_frame_time <= 0) return 0;
		
		return Math.round((history_size - 1) * 1000f / last_frame_time);
	}
	
	/**
	 * Loads or reloads the background texture (loading depends on the user settings).
	 */
	public final void loadBackground()
	{
		if (config.isShowBackground())
		{
			nextBg = config.getBackgroundFile();
			// Keeps a pending request even without a configured file, so the render thread still
			// replaces the texture with the bundled default.
			if (nextBg == null) nextBg = new File("");
		}
		else
		{
			background_texture = null;
		}
	}
	
	/**
	 * Loads or reloads the logo texture (loading depends on the user settings).
	 */
	public final void loadLogo()
	{
		if (config.isShowLogo())
		{
			nextLogo = config.getLogoFile();
			if (nextLogo == null) nextLogo = new File("");
		}
		else
		{
			logo_texture = null;
		}
	}
	
	/**
	 * Restarts the slideshow immediately (only if the slideshow has been enabled).
	 */
	public final void refreshSlideshow()
	{
		if (!config.isShowSlideshow())
		{
			slideshowTimer.stop();
			front_texture = null;
			return;
		}
		
		File picture_directory = config.getSlideshowDirectory();
		if (picture_directory != null)
		{
			if (picture_directory.isFile()) picture_directory = picture_directory.getParentFile();
			slideshowFiles = picture_directory.listFiles(new ImageFileFilter());
			if (slideshowFiles != null && config.isSlideshowRandom())
			{
				// Arrays.asList writes through to slideshowFiles, so the shuffle reorders the array
				// itself.
				Collections.shuffle(Arrays.asList(slideshowFiles));
			}
			else if (slideshowFiles != null)
			{
				Arrays.sort(slideshowFiles);
			}
		}
		
		if (slideshowTimer.isRunning() != config.isShowSlideshow() || slideshowTimer.getDelay() != config.getSlideshowDelay())
		{
			slideshowTimer.stop();
			slideshowTimer.setDelay(config.getSlideshowDelay());
			slideshowTimer.setInitialDelay(slideshowTimer.getDelay());
			// Without a current slide, the first one is shown at once instead of after a full
			// delay.
			if (front_texture == null) slideshowTimer.setInitialDelay(0);
			slideshowTimer.start();
		}
	}
	
	/** Rebuilds the live text of all video panels. */
	public final void repaintAll()
	{
		Iterator iterator = panel_list.keySet().iterator();
		while (iterator.hasNext())
		{
			VideoMixCanvas canvas = (VideoMixCanvas) iterator.next();
			canvas.rebuildLivetext();
		}
	}
	
	protected final VideoMixCanvas createDefaultPanel(int index)
	{
		return createVideoPanel(ChannelSide.BOTH, index);
	}
	
	/**
	 * This method creates a new video mix panel.
	 *
	 * @param side the channel side the video is rendered for.
	 * @param index ID to identify the panel and to save meta information.
	 * @return the component which can be used to display video data, or null if OpenGL could not be linked.
	 */
	public final VideoMixCanvas createVideoPanel(ChannelSide side, int index)
	{
		Threading.disableSingleThreading();
		
		if (Threading.isSingleThreaded())
		{
			// The property is only set when the default screen configuration class is outside the
			// sun.java2d.opengl package.
			boolean is_500 = !GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().getClass().getName().startsWith("sun.java2d.opengl");
			if (is_500) System.setProperty("opengl.1thread", "worker");
		}
		disableBackgroundErasing();
		
		// the shared context is created from the host frame's canvas
		if (gl_context == null)
		{
			GLHostFrame.getInstance().setVisible(true);
			ensureContext(GLHostFrame.getInstance().canvas);
		}

		try
		{
			VideoMixCanvas gl_canvas = new VideoMixCanvas(side, gl_context);
			// painting is driven by the video thread
			gl_canvas.setIgnoreRepaint(true);
			ensureContext(gl_canvas);
			panel_list.put(gl_canvas, index);
			refreshPanels();
			// Hide the host frame again once the shared context exists
			GLHostFrame.getInstance().setVisible(false);
			int[] test = texture_ids;
			return gl_canvas;
		}
		catch (LinkageError e)
		{
			logger.log(Level.WARNING, "", e);
			return null;
		}
	}
	
	/**
	 * Synchronizes the video frame update for the specified texture index.
	 */
	protected final synchronized void updateFrame(GL gl, int bufferId)
	{
		// Several panels can display the same channel in one cycle. This flag, reset at the start
		// of every loop in run(), limits the upload to once per cycle.
		if (!updateFrameDone[bufferId])
		{
			AudioData source = getVideoSource(bufferId);
			if (source != null)
			{
				VideoFrameInfo info = source.getVideoInfo();
				if (info == null || !info.isVideoLoaded() || info.getWidth() <= 0 || info.getHeight() <= 0)
				{
					// Clears buffer 0 to black and uploads it once when the video disappears.
					// useTexture then turns false, so later calls skip the clearing.
					if (useTexture[bufferId] && texture_buffer[bufferId][0] != null)
					{
						texture_buffer[bufferId][0].rewind();
						for (int i = texture_buffer[bufferId][0].capacity(); i > 0; i--)
							texture_buffer[bufferId][0].put((byte) 0);
						texture_buffer[bufferId][0].rewind();
						uploadFrame(gl, bufferId, 0);
					}
					useTexture[bufferId] = false;
				}
				else if (info.isNewImage())
				{
					resizeTexture(bufferId, info.getWidth(), info.getHeight());
					uploadFrame(gl, bufferId, info.getBufferIndex());
					info.setImageDrawn();
					useTexture[bufferId] = true;
					if (measureFps)
					{
						fps_stamps[bufferId][lastFpsIndex[bufferId]] = System.currentTimeMillis();
						// The stamp is written first and the index then advanced with wrap-around,
						// which keeps lastFpsIndex on the oldest entry that measureFps starts
						// from.
						lastFpsIndex[bufferId] = ++lastFpsIndex[bufferId] % fps_stamps[bufferId].length;
					}
				}
			}
			updateFrameDone[bufferId] = true;
		}
	}
	
	private boolean uploadFrame(GL gl, int bufferId, int bufferIndex)
	{
		GL2 gl2 = gl.getGL2();
		if (texture_ids != null && texture_buffer[bufferId][bufferIndex] != null)
		{
			gl2.glBindTexture(GL.GL_TEXTURE_2D, texture_ids[bufferId]);
			// When the texture is larger than the frame, rows in the buffer are only video-width
			// pixels long. A value of 0 lets GL assume rows as wide as the texture.
			gl2.glPixelStorei(GL2.GL_UNPACK_ROW_LENGTH, textureSize[bufferId].width - videoSize[bufferId].width > 0 ? videoSize[bufferId].width : 0);
			gl2.glPixelStorei(GL2.GL_UNPACK_IMAGE_HEIGHT, textureSize[bufferId].height - videoSize[bufferId].height > 0 ? videoSize[bufferId].height : 0);
			/*
			 * force GL_UNPACK_ALIGNMENT to the largest power of two dividing the row width
			 */
			if ((videoSize[bufferId].width & 0x07) == 0)
			{
				gl2.glPixelStorei(GL2.GL_UNPACK_ALIGNMENT, 8);
			}
			else if ((videoSize[bufferId].width & 0x03) == 0)
			{
				gl2.glPixelStorei(GL2.GL_UNPACK_ALIGNMENT, 4);
			}
			else if ((videoSize[bufferId].width & 0x01) == 0)
			{
				gl2.glPixelStorei(GL2.GL_UNPACK_ALIGNMENT, 2);
			}
			else
			{
				gl2.glPixelStorei(GL2.GL_UNPACK_ALIGNMENT, 1);
			}
			
			try
			{
				gl2.glTexImage2D(GL.GL_TEXTURE_2D, 0, GL.GL_RGB, textureSize[bufferId].width, textureSize[bufferId].height, 0, GL2.GL_BGR, GL.GL_UNSIGNED_BYTE, texture_buffer[bufferId][bufferIndex]);
				float[] valid_image = new float[1];
				gl2.glGetTexLevelParameterfv(GL.GL_TEXTURE_2D, 0, GL2.GL_TEXTURE_WIDTH, valid_image, 0);
				// texture was not accepted: fall back to power-of-two texture sizes
				if (valid_image[0] <= 0)
				{
					updateTextureSize(bufferId);
					updateTextureCoords(bufferId);
					return true;
				}
			}
			catch (Exception e)
			{
				logger.log(Level.SEVERE, "copyBufferToTexture failed", e);
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Loads a file as a texture.
	 *
	 * @return the newly created {@link Texture} instance. If it is not possible to load the file, null will be returned.
	 */
	private Texture loadFileTexture(GL2 gl, File file)
	{
		try
		{
			if (file == null || !file.isFile()) return null;
			
			BufferedImage image = ImageIO.read(file);
			if (image == null) return null;
			
			int targetwidth = image.getWidth();
			int targetheight = image.getHeight();
			if (targetwidth > MAX_LOGO_SIZE || targetheight > MAX_LOGO_SIZE)
			{
				if (targetwidth > targetheight)
				{
					// Shifting left by 10 multiplies by 1024, so this only scales correctly while
					// MAX_LOGO_SIZE stays 1024. Example: 4000x2000 becomes 1024x512. Square images
					// take the else branch.
					targetheight = (targetheight << 10) / targetwidth;
					targetwidth = MAX_LOGO_SIZE;
				}
				else
				{
					targetwidth = (targetwidth << 10) / targetheight;
					targetheight = MAX_LOGO_SIZE;
				}
				BufferedImage bufferedimage = new BufferedImage(targetwidth, targetheight, image.getType() == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_ARGB : image.getType());
				Graphics2D g2d = bufferedimage.createGraphics();
				g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
				g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
				g2d.drawImage(image, 0, 0, bufferedimage.getWidth(), bufferedimage.getHeight(), null);
				image = bufferedimage;
			}
			
			Texture texture = AWTTextureIO.newTexture(GLProfile.getDefault(), image, false);
			texture.setTexParameteri(gl,GL.GL_TEXTURE_MIN_FILTER,GL.GL_LINEAR);
			texture.setTexParameteri(gl,GL.GL_TEXTURE_MAG_FILTER,GL.GL_LINEAR);
			return texture;
		}
		catch (IOException e)
		{
			logger.log(Level.WARNING, "Error while (re)loading texture", e);
		}
		catch (GLException e)
		{
			logger.log(Level.WARNING, "Error while (re)loading texture", e);
		}
		catch (OutOfMemoryError e)
		{
			logger.log(Level.WARNING, "Error while (re)loading texture", e);
		}
		return null;
	}
	
	/**
	 * Loads a resource as a texture.
	 *
	 * @param file_name file name of resource file
	 * @return the newly created {@link Texture} instance. If it is not possible to load the resource, null will be returned.
	 */
	private Texture loadResourceTexture(GL2 gl, String file_name)
	{
		try
		{
			java.net.URL myTextureURL = getClass().getResource(file_name);
			if (myTextureURL == null) return null;
			Texture texture = AWTTextureIO.newTexture(myTextureURL, false, file_name.substring(file_name.lastIndexOf('.') + 1));
			texture.setTexParameteri(gl,GL.GL_TEXTURE_MIN_FILTER,GL.GL_LINEAR);
			texture.setTexParameteri(gl,GL.GL_TEXTURE_MAG_FILTER,GL.GL_LINEAR);
			return texture;
		}
		catch (IOException e)
		{
			logger.log(Level.WARNING, "Error while (re)loading texture " + file_name, e);
		}
		catch (GLException e)
		{
			logger.log(Level.WARNING, "Error while (re)loading texture " + file_name, e);
		}
		return null;
	}
	
	public final JComponent createPlaceholder()
	{
		String str = VideoMixDialog.localize("disabled");
		JLabel label = new JLabel(str);
		label.setToolTipText(VideoMixDialog.localize("title"));
		label.setFocusable(false);
		label.setOpaque(true);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setBackground(Color.BLACK);
		label.setForeground(Color.WHITE);
		label.setFont(label.getFont().deriveFont(Font.BOLD, 12f));
		label.setVisible(true);
		label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		label.addMouseListener(new GeneralSettingsClickListener(this, label));
		return label;
	}
	
	protected final boolean initTextures(GLAutoDrawable drawable)
	{
		ensureContext(drawable);
		GL gl = drawable.getGL();
		
		// Query the texture size limit of the graphics card once
		if (max_texture_size <= 0)
		{
			int max_texture_size_array[] = new int[1];
			gl.glGetIntegerv(GL.GL_MAX_TEXTURE_SIZE, max_texture_size_array, 0);
			// The card's limit is capped at 2048 and queried only once, since the field is static.
			max_texture_size = Math.min(2048, max_texture_size_array[0]);
		}
		
		if (texture_ids != null && texture_ids.length > 0)
		{
			// Old texture names are deleted before new ones are generated into the same array, so
			// they are not leaked on re-initialisation.
			gl.glDeleteTextures(texture_ids.length, texture_ids, 0);
		}
		if (texture_ids == null)
		{
			texture_ids = new int[2];
		}
		gl.glGenTextures(texture_ids.length, texture_ids, 0);
		for (int index = 0; index < texture_ids.length; index++)
		{
			// Buffer 0 of each channel supplies the initial image. A failed upload aborts
			// initialisation before the parameters are set.
			if (!uploadFrame(gl, index, 0)) return false;
			gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MIN_FILTER, GL.GL_LINEAR);
			gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MAG_FILTER, GL.GL_LINEAR);
			gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_WRAP_S, GL.GL_MIRRORED_REPEAT);
			gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_WRAP_T, GL.GL_MIRRORED_REPEAT);
		}
		loadBackground();
		loadLogo();
		return true;
	}
	
	protected final void updateSlideshow(GL2 gl)
	{
		// A pending slide wins over a pending background; the background loads on a later call
		// once no slide is waiting. Only one file is loaded per call.
		if (pendingSlideshowFile != null)
		{
			Texture texture = loadFileTexture(gl, pendingSlideshowFile);
			pendingSlideshowFile = null;
			if (texture != null)
			{
				if (config.getSlideshowTransition() != Transition.NONE)
				{
					if (back_texture != null) back_texture.destroy(gl);
					back_texture = front_texture;
					fadeProgress = 1;
				}
				else if (front_texture != null) front_texture.destroy(gl);
				front_texture = texture;
			}
		}
		else if (nextBg != null)
		{
			Texture newTexture;
			File file;
			synchronized (nextBg)
			{
				// Takes the pending file and clears it, so each request is loaded once by the
				// render thread.
				file = nextBg;
				nextBg = null;
			}
			newTexture = loadFileTexture(gl, file);
			if (newTexture == null)
			{
				newTexture = loadResourceTexture(gl, "/res/pics/widgets/video/video_default_bg.png");
			}
			if (background_texture != null) background_texture.destroy(gl);
			background_texture = newTexture;
		}
	}
	
	protected final void updateLogo(GL2 gl)
	{
		if (nextLogo != null)
		{
			File file;
			synchronized (nextLogo)
			{
				file = nextLogo;
				nextLogo = null;
			}
			
			Texture newTexture = loadFileTexture(gl, file);
			
			if (newTexture == null)
			{
				newTexture = loadResourceTexture(gl, "/res/pics/widgets/video/um4_ve_logo.png");
			}
			if (logo_texture != null) logo_texture.destroy(gl);
			logo_texture = newTexture;
		}
	}
	
	/**
	 * This method goes through each video panel bitmap and displays it on the video window.
	 */
	@Override
	public final void run()
	{
		Iterator iterator;
		long previousUpdateTime = System.currentTimeMillis();
		// The thread ends once panel_list is empty. setRenderingActive(false) clears the list
		// before joining, so the join can return.
		while (!panel_list.isEmpty())
		{
			try
			{
				if (fadeProgress > 0)
				{
					fadeProgress -= fadeRate;
					
					if (fadeProgress < 0) fadeProgress = 0;
				}
				
				Arrays.fill(updateFrameDone, false);
				
				iterator = panel_list.keySet().iterator();
				while (iterator.hasNext())
				{
					VideoMixCanvas panel = (VideoMixCanvas) iterator.next();
					// Hidden panels are neither animated nor drawn.
					if (panel.isShowing())
					{
						panel.animate();
						panel.display();
					}
				}
				
				long nowUpdateTime = System.currentTimeMillis();
				long differentialUpdateTime = nowUpdateTime - previousUpdateTime;
				previousUpdateTime = nowUpdateTime;
				// Sleep time adapts by 1 ms per loop toward update_frame_time for a whole cycle
				// including drawing. The decrement never takes it below 1.
				if (differentialUpdateTime < update_frame_time)
				{
					sleep_time++;
				}
				else if (differentialUpdateTime > update_frame_time && sleep_time > 1)
				{
					sleep_time--;
				}
				Thread.sleep(sleep_time);
			}
			catch (ConcurrentModificationException e)
			{
				// the panel list changed while iterating; try again in the next cycle
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}
	
	@Override
	public final void playerStateChanged(PlayerStateEvent event)
	{
		switch (event.eventId)
		{
		case 0:
		{
			// Player 1 feeds buffer 0, every other player buffer 1.
			useTexture[event.player.getIndex() == 1 ? 0 : 1] = true;
			break;
		}
		case 26:
			if (event.data instanceof TrackEvent)
			{
				ExpandablePanel previous_widget = ((TrackEvent) event.data).getPreviousWidget();
				ExpandablePanel current_widget = ((TrackEvent) event.data).getCurrentWidget();
				// A widget change only refreshes the panels when a video widget is the old or the
				// new one.
				if (previous_widget instanceof VideoPreviewWidget ||
						previous_widget instanceof VideoMixWidget ||
						current_widget instanceof VideoPreviewWidget ||
						current_widget instanceof VideoMixWidget)
				{
					refreshPanels();
				}
			}
			break;
		case 27:
			refreshPanels();
			break;
		default:
			break;
		}
	}
}
