/*
 * Stores the video-mix settings in the inherited per-user java.util.prefs node and hands them out
 * through one lazily created instance. Most getters read a key with a fixed default inside a lock
 * on this object. Some values are kept in nullable cache fields that the first read fills and each
 * setter overwrites. Many setters then call VideoMixRenderer or VideoMixWidget outside the lock so
 * the change takes effect at once. When AudioEngine.isStudio() or isProVjDemo() is true, the logo
 * settings are forced or clamped on both read and write.
 */
package com.solvato.widgets.video;

import com.solvato.preferences.SolvaToPreferences;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.util.prefs.PreferenceChangeEvent;

import solvato.AppInfo;
import solvato.AudioEngine;
import solvato.VideoMixDialog;
import solvato.VideoMixRenderer;
import solvato.VideoMixWidget;

public class VideoMixPreferences extends SolvaToPreferences
{
	/**
	 * Created on the first getInstance() call and reused by every later call.
	 */
	private static VideoMixPreferences instance;
	/** The store the video settings live in: this object's user preferences node. */
	private final java.util.prefs.Preferences preferences = userPrefs;
	private static final String FPS_KEY = "video.fps";
	private static final String QUALITY_KEY = "video.quality";
	private static final String CONTEXT_SHARING_KEY = "video.contextsharing";
	private static final String BLENDING_KEY = "video.blending";
	private static final String TILING_KEY = "video.tiling";
	private static final String LOCK_KEY = "video.lock";
	private static final String CROSSFADER_LOCKED_KEY = "video.crossfader.locked";
	private static final String CROSSFADER_AUTOMIX_KEY = "video.crossfader.automix";
	private static final String BACKGROUND_SHOW_KEY = "video.background.show";
	private static final String BACKGROUND_FILE_KEY = "video.background.file";
	private static final String BACKGROUND_SCALE_KEY = "video.background.scale";
	private static final String SLIDESHOW_SHOW_KEY = "video.slideshow.show";
	private static final String SLIDESHOW_DIR_KEY = "video.slideshow.dir";
	private static final String SLIDESHOW_RANDOM_KEY = "video.slideshow.random";
	private static final String SLIDESHOW_DELAY_KEY = "video.slideshow.delay";
	private static final String SLIDESHOW_TRANSITION_KEY = "video.slideshow.transition";
	private static final String LOGO_SHOW_KEY = "video.logo.show";
	private static final String LOGO_FILE_KEY = "video.logo.file";
	private static final String LOGO_ALIGN_KEY = "video.logo.align";
	private static final String LOGO_SIZE_KEY = "video.logo.size";
	private static final String LOGO_TRANSPARENCY_KEY = "video.logo.transparency";
	private static final String LOGO_MARGIN_KEY = "video.logo.margin";
	private static final String LIVETEXT_SHOW_KEY = "video.livetext.show";
	private static final String LIVETEXT_FONT_NAME_KEY = "video.livetext.font.name";
	private static final String LIVETEXT_FONT_STYLE_KEY = "video.livetext.font.style";
	private static final String LIVETEXT_FONT_SIZE_KEY = "video.livetext.font.size";
	private static final String LIVETEXT_UPPERCASE_KEY = "video.livetext.uppercase";
	private static final String LIVETEXT_ALIGN_KEY = "video.livetext.align";
	private static final String LIVETEXT_COLOR_KEY = "video.livetext.color";
	private static int SCALE_NORMAL_INDEX = 0;
	private static int FONT_STYLE_BOLD = 1;
	private static int FONT_STYLE_ITALIC = 2;
	private static int DEFAULT_FONT_SIZE = 24;
	private static final float DEFAULT_LOGO_SIZE = 0.3F;
	private static final float DEFAULT_LOGO_MARGIN = 0.05F;
	private static final float MIN_LOGO_SIZE = 1.0F / 2F;
	private static final float MIN_LOGO_TRANSPARENCY = 1.0F / 1.5F;
	/**
	 * Nullable cache fields: null means the key has not been read yet. Once filled, a cache is
	 * changed only by its own setter, and preferenceChange leaves it alone, so edits made to the
	 * node by other means are not seen until a new instance is created.
	 */
	private Boolean tilingEnabledCache;
	/**
	 * Held only in memory and never written to the store, so it starts false on each new instance.
	 */
	private boolean beatEffectEnabled;
	private Integer lockModeCache;
	private Scale backgroundScaleCache;
	private Transition slideshowTransitionCache;
	private Integer logoAlignmentCache;
	private Float logoSizeCache;
	private Float logoTransparencyCache;
	private Float logoMarginCache;
	private Boolean livetextShowCache;
	private Integer livetextAlignmentCache;
	private Color livetextColor;
	
	/**
	 * Each constant carries a stored integer code and a localized label. Codes do not follow
	 * declaration order: ZOOM is 9 while BLACK is 3, so a constant must be found by its code and
	 * never by its ordinal.
	 */
	public static enum Transition
	{
		NONE(0, VideoMixDialog.localize("transition/none")),
		CROSS(1, VideoMixDialog.localize("transition/cross")),
		LAYER(2, VideoMixDialog.localize("transition/layer")),
		ZOOM(9, VideoMixDialog.localize("transition/zoom")),
		BLACK(3, VideoMixDialog.localize("transition/black")),
		ADDITIVE(4, VideoMixDialog.localize("transition/additive"));
		
		public int code;
		private String label;
		
		private Transition(int code, String label)
		{
			this.code = code;
			this.label = label;
		}
		
		/**
		 * Linear search by code. An unknown code falls back to LAYER: 9 gives ZOOM, while 5 gives
		 * LAYER.
		 */
		public static Transition valueOf(int code)
		{
			for(Transition transition : Transition.values())
				if(transition.code == code)
					return transition;
			return LAYER;
		}
		
		/**
		 * Returns the localized label, so a list or combo box of these constants shows readable
		 * text.
		 */
		@Override
		public final String toString()
		{
			return label;
		}
	}
	
	public static enum Scale
	{
		NORMAL(0, VideoMixDialog.localize("scale/normal")),
		STRETCH(1, VideoMixDialog.localize("scale/stretch")),
		FILL(2, VideoMixDialog.localize("scale/fill"));
		
		public int code;
		private String label;
		
		private Scale(int code, String label)
		{
			this.code = code;
			this.label = label;
		}
		
		/**
		 * Unknown codes fall back to FILL, the same value the background-scale getter uses as its
		 * default.
		 */
		public static Scale valueOf(int code)
		{
			for(Scale scale : Scale.values())
				if(scale.code == code)
					return scale;
			return FILL;
		}
		
		@Override
		public final String toString()
		{
			return label;
		}
	}
	
	private VideoMixPreferences()
	{
		// The AppInfo singleton passed to the superclass identifies which application's preference
		// node this object uses.
		super(AppInfo.getInstance());
	}
	
	/**
	 * Synchronized on the class, so two threads racing on the first call still get the same
	 * instance.
	 */
	public static synchronized VideoMixPreferences getInstance()
	{
		if(instance == null)
		{
			instance = new VideoMixPreferences();
		}
		return instance;
	}
	
	public int getMaximumFPS()
	{
		synchronized(this)
		{
			return preferences.getInt(FPS_KEY, 25);
		}
	}
	
	public void setMaximumFPS(int fps)
	{
		synchronized(this)
		{
			preferences.putInt(FPS_KEY, fps);
		}
		// Called after the lock is released, so the renderer runs without holding this object's
		// monitor.
		VideoMixRenderer.getInstance().setFrameRate(fps);
	}
	
	public int getQuality()
	{
		synchronized(this)
		{
			return preferences.getInt(QUALITY_KEY, 50);
		}
	}
	
	public void setQuality(int quality)
	{
		synchronized(this)
		{
			preferences.putInt(QUALITY_KEY, quality);
		}
	}
	
	public boolean isContextSharing()
	{
		synchronized(this)
		{
			return preferences.getBoolean(CONTEXT_SHARING_KEY, true);
		}
	}
	
	public void setContextSharing(boolean enabled)
	{
		synchronized(this)
		{
			preferences.putBoolean(CONTEXT_SHARING_KEY, enabled);
		}
		VideoMixRenderer.getInstance().refreshPanels();
	}
	
	public boolean isBlendingEnabled()
	{
		synchronized(this)
		{
			return preferences.getBoolean(BLENDING_KEY, true);
		}
	}
	
	public void setBlendingEnabled(boolean enabled)
	{
		synchronized(this)
		{
			preferences.putBoolean(BLENDING_KEY, enabled);
		}
		VideoMixRenderer.getInstance().setBlendingEnabled(enabled);
	}
	
	/**
	 * The lock covers only the lazy load. The return reads the field after the lock is released.
	 */
	public boolean isVideoTilingEnabled()
	{
		synchronized(this)
		{
			if(tilingEnabledCache == null)
			{
				tilingEnabledCache = preferences.getBoolean(TILING_KEY, false);
			}
		}
		return tilingEnabledCache;
	}
	
	public void setVideoTilingEnabled(boolean enabled)
	{
		synchronized(this)
		{
			preferences.putBoolean(TILING_KEY, enabled);
			tilingEnabledCache = enabled;
		}
	}
	
	/**
	 * Not synchronized, unlike the stored settings.
	 */
	public boolean isBeatEffectEnabled()
	{
		return beatEffectEnabled;
	}
	
	public void setBeatEffectEnabled(boolean enabled)
	{
		beatEffectEnabled = enabled;
		// Panels are refreshed on every call, even if the value is unchanged.
		VideoMixRenderer.getInstance().refreshPanels();
	}
	
	public int getLockMode()
	{
		synchronized(this)
		{
			if(lockModeCache == null)
			{
				lockModeCache = preferences.getInt(LOCK_KEY, 1);
			}
		}
		return lockModeCache;
	}
	
	public void setLockMode(int mode)
	{
		synchronized(this)
		{
			preferences.putInt(LOCK_KEY, mode);
			lockModeCache = mode;
		}
		VideoMixRenderer.getInstance().updateCrossfadeLock();
	}
	
	public boolean isCrossfaderLocked()
	{
		synchronized(this)
		{
			return preferences.getBoolean(CROSSFADER_LOCKED_KEY, true);
		}
	}
	
	public void setCrossfaderLocked(boolean locked)
	{
		synchronized(this)
		{
			preferences.putBoolean(CROSSFADER_LOCKED_KEY, locked);
		}
		// The widget is hidden while locked. When unlocked, the renderer gets the widget's current
		// crossfader position; when locked, it gets NaN. The value is stored first, so
		// isCrossfaderLocked already reports the new state during these calls.
		VideoMixWidget.instance.setVisible(!locked);
		VideoMixRenderer.getInstance().setCrossfaderPosition(locked ? Float.NaN : VideoMixWidget.instance.getCrossfaderPosition());
	}
	
	public boolean isAutoMixing()
	{
		synchronized(this)
		{
			return preferences.getBoolean(CROSSFADER_AUTOMIX_KEY, false);
		}
	}
	
	public void setAutoMixing(boolean enabled)
	{
		synchronized(this)
		{
			preferences.putBoolean(CROSSFADER_AUTOMIX_KEY, enabled);
		}
		VideoMixRenderer.getInstance().updateAutoMixListeners();
	}
	
	public boolean isShowBackground()
	{
		synchronized(this)
		{
			return preferences.getBoolean(BACKGROUND_SHOW_KEY, true);
		}
	}
	
	public void setShowBackground(boolean enabled)
	{
		synchronized(this)
		{
			preferences.putBoolean(BACKGROUND_SHOW_KEY, enabled);
		}
		VideoMixRenderer.getInstance().loadBackground();
	}
	
	public File getBackgroundFile()
	{
		synchronized(this)
		{
			// A missing key gives a File built from an empty path, because the setter removes the
			// key instead of storing an invalid path.
			return new File(preferences.get(BACKGROUND_FILE_KEY, ""));
		}
	}
	
	public void setBackgroundFile(File file)
	{
		synchronized(this)
		{
			// Only an existing file is remembered. Null or a path that does not exist clears the
			// key, so the getter falls back to its default.
			if(file != null && file.exists())
				preferences.put(BACKGROUND_FILE_KEY, file.getPath());
			else
				preferences.remove(BACKGROUND_FILE_KEY);
		}
		VideoMixRenderer.getInstance().loadBackground();
	}
	
	public Scale getBackgroundScale()
	{
		synchronized(this)
		{
			if(backgroundScaleCache == null)
			{
				// The default is FILL's code. A stored code with no matching Scale also resolves
				// to FILL through Scale.valueOf.
				backgroundScaleCache = Scale.valueOf(preferences.getInt(BACKGROUND_SCALE_KEY, Scale.FILL.code));
			}
		}
		return backgroundScaleCache;
	}
	
	public void setBackgroundScale(Scale scale)
	{
		synchronized(this)
		{
			// Throws NullPointerException on null before anything is stored or cached.
			preferences.putInt(BACKGROUND_SCALE_KEY, scale.code);
			backgroundScaleCache = scale;
		}
	}
	
	public boolean isShowSlideshow()
	{
		synchronized(this)
		{
			return preferences.getBoolean(SLIDESHOW_SHOW_KEY, true);
		}
	}
	
	public void setShowSlideshow(boolean enabled)
	{
		synchronized(this)
		{
			preferences.putBoolean(SLIDESHOW_SHOW_KEY, enabled);
		}
		VideoMixRenderer.getInstance().refreshSlideshow();
	}
	
	public boolean isSlideshowRandom()
	{
		synchronized(this)
		{
			return preferences.getBoolean(SLIDESHOW_RANDOM_KEY, false);
		}
	}
	
	public void setSlideshowRandom(boolean enabled)
	{
		synchronized(this)
		{
			preferences.putBoolean(SLIDESHOW_RANDOM_KEY, enabled);
		}
		VideoMixRenderer.getInstance().refreshSlideshow();
	}
	
	public int getSlideshowDelay()
	{
		synchronized(this)
		{
			return preferences.getInt(SLIDESHOW_DELAY_KEY, 5000);
		}
	}
	
	public void setSlideshowDelay(int delay)
	{
		synchronized(this)
		{
			preferences.putInt(SLIDESHOW_DELAY_KEY, delay);
		}
		VideoMixRenderer.getInstance().refreshSlideshow();
	}
	
	public Transition getSlideshowTransition()
	{
		synchronized(this)
		{
			if(slideshowTransitionCache == null)
			{
				// The default is LAYER, and an unknown stored code also maps to LAYER.
				slideshowTransitionCache = Transition.valueOf(preferences.getInt(SLIDESHOW_TRANSITION_KEY, Transition.LAYER.code));
			}
		}
		return slideshowTransitionCache;
	}
	
	public void setSlideshowTransition(Transition transition)
	{
		synchronized(this)
		{
			preferences.putInt(SLIDESHOW_TRANSITION_KEY, transition.code);
			slideshowTransitionCache = transition;
		}
	}
	
	public File getSlideshowDirectory()
	{
		synchronized(this)
		{
			// When no directory has been stored, or the stored one was cleared, the user's home
			// directory from the user.home system property is used.
			return new File(preferences.get(SLIDESHOW_DIR_KEY, System.getProperty("user.home")));
		}
	}
	
	public void setSlideshowDirectory(File file)
	{
		synchronized(this)
		{
			if(file != null && file.exists())
				preferences.put(SLIDESHOW_DIR_KEY, file.getPath());
			else
				preferences.remove(SLIDESHOW_DIR_KEY);
		}
		VideoMixRenderer.getInstance().refreshSlideshow();
	}
	
	public boolean isShowLogo()
	{
		synchronized(this)
		{
			// In either AudioEngine mode this returns true whatever was stored, so the logo cannot
			// be turned off there.
			return (AudioEngine.isStudio() || AudioEngine.isProVjDemo()) || preferences.getBoolean(LOGO_SHOW_KEY, true);
		}
	}
	
	public void setShowLogo(boolean show)
	{
		synchronized(this)
		{
			// Stores true in those modes even when false is passed, so the stored value agrees
			// with the getter.
			preferences.putBoolean(LOGO_SHOW_KEY, show || AudioEngine.isStudio() || AudioEngine.isProVjDemo());
		}
		VideoMixRenderer.getInstance().loadLogo();
	}
	
	public File getLogoFile()
	{
		synchronized(this)
		{
			// In those modes the stored path is ignored and an empty path is returned.
			return new File((AudioEngine.isStudio() || AudioEngine.isProVjDemo()) ? "" : preferences.get(LOGO_FILE_KEY, ""));
		}
	}
	
	public void setLogoFile(File file)
	{
		synchronized(this)
		{
			// In those modes the key is always removed, even for an existing file.
			if(file != null && file.exists() && !AudioEngine.isStudio() && !AudioEngine.isProVjDemo())
				preferences.put(LOGO_FILE_KEY, file.getPath());
			else
				preferences.remove(LOGO_FILE_KEY);
		}
		VideoMixRenderer.getInstance().loadLogo();
	}
	
	public Integer getLogoAlignment()
	{
		synchronized(this)
		{
			if(logoAlignmentCache == null)
			{
				logoAlignmentCache = preferences.getInt(LOGO_ALIGN_KEY, 4);
			}
		}
		return logoAlignmentCache;
	}
	
	public void setLogoAlignment(int alignment)
	{
		synchronized(this)
		{
			preferences.putInt(LOGO_ALIGN_KEY, alignment);
			logoAlignmentCache = alignment;
		}
	}
	
	public float getLogoSize()
	{
		synchronized(this)
		{
			// The clamp is applied only when the cache is first filled. A later change to the
			// AudioEngine mode does not re-clamp the cached value.
			if(logoSizeCache == null)
			{
				logoSizeCache = preferences.getFloat(LOGO_SIZE_KEY, DEFAULT_LOGO_SIZE);
				// MIN_LOGO_SIZE is 0.5, so a stored 0.3 reads back as 0.5 in those modes, while
				// 0.7 is kept.
				if ((AudioEngine.isStudio() || AudioEngine.isProVjDemo()))
					logoSizeCache = Math.max(logoSizeCache, MIN_LOGO_SIZE);
			}
		}
		return logoSizeCache;
	}
	
	public void setLogoSize(float size)
	{
		synchronized(this)
		{
			// The same floor is applied on write, so the clamped value is what gets stored and
			// cached: setLogoSize(0.2F) stores 0.5.
			if ((AudioEngine.isStudio() || AudioEngine.isProVjDemo()))
				size = Math.max(size, MIN_LOGO_SIZE);
			preferences.putFloat(LOGO_SIZE_KEY, size);
			logoSizeCache = size;
		}
	}
	
	public float getLogoTransparency()
	{
		synchronized(this)
		{
			if(logoTransparencyCache == null)
			{
				logoTransparencyCache = preferences.getFloat(LOGO_TRANSPARENCY_KEY, 1.0F);
				// MIN_LOGO_TRANSPARENCY is 1/1.5, about 0.667, so a stored 0.4 reads back as about
				// 0.667 in those modes. The 1.0 default is above the floor and is unchanged.
				if ((AudioEngine.isStudio() || AudioEngine.isProVjDemo()))
					logoTransparencyCache = Math.max(logoTransparencyCache, MIN_LOGO_TRANSPARENCY);
			}
		}
		return logoTransparencyCache;
	}
	
	public void setLogoTransparency(float transparency)
	{
		synchronized(this)
		{
			// Floored the same way before storing, so the getter and the store agree.
			if ((AudioEngine.isStudio() || AudioEngine.isProVjDemo()))
				transparency = Math.max(transparency, MIN_LOGO_TRANSPARENCY);
			preferences.putFloat(LOGO_TRANSPARENCY_KEY, transparency);
			logoTransparencyCache = transparency;
		}
	}
	
	public float getLogoMargin()
	{
		synchronized(this)
		{
			if(logoMarginCache == null)
			{
				logoMarginCache = preferences.getFloat(LOGO_MARGIN_KEY, DEFAULT_LOGO_MARGIN);
			}
		}
		return logoMarginCache;
	}
	
	public void setLogoMargin(float margin)
	{
		synchronized(this)
		{
			preferences.putFloat(LOGO_MARGIN_KEY, margin);
			logoMarginCache = margin;
		}
	}
	
	public boolean getShowLivetext()
	{
		synchronized(this)
		{
			if(livetextShowCache == null)
			{
				livetextShowCache = preferences.getBoolean(LIVETEXT_SHOW_KEY, true);
			}
		}
		return livetextShowCache;
	}
	
	public void setShowLivetext(boolean show)
	{
		synchronized(this)
		{
			preferences.putBoolean(LIVETEXT_SHOW_KEY, show);
			livetextShowCache = show;
		}
	}
	
	public Font getLivetextFont()
	{
		return getLivetextFont(false);
	}
	
	/**
	 * Reads name, style and size each time without caching. With clampSize, a stored size above
	 * DEFAULT_FONT_SIZE is cut down to it: 40 becomes 24, while 18 stays 18.
	 */
	public Font getLivetextFont(boolean clampSize)
	{
		synchronized(this)
		{
			String fontName = preferences.get(LIVETEXT_FONT_NAME_KEY, null);
			// FONT_STYLE_BOLD is 1, the same value as Font.BOLD, so the default style is bold.
			int fontStyle = preferences.getInt(LIVETEXT_FONT_STYLE_KEY, FONT_STYLE_BOLD);
			int fontSize = preferences.getInt(LIVETEXT_FONT_SIZE_KEY, DEFAULT_FONT_SIZE);
			if (clampSize)
				fontSize = Math.min(fontSize, DEFAULT_FONT_SIZE);
			// No stored name means the Arial Black family is used. A plain probe font checks
			// whether that family resolves to a face of the same name. If it does, the style is
			// set to plain, since that face is already heavy. If another font is substituted, the
			// stored or default style, bold, is kept.
			if (fontName == null || fontName.length() <= 0)
			{
				fontName = "Arial Black";
				Font font = new Font(fontName, Font.PLAIN, fontSize);
				if (font.getFontName().equals(fontName))
					fontStyle = Font.PLAIN;
			}
			return new Font(fontName, fontStyle, fontSize);
		}
	}
	
	public void setLivetextFont(Font font)
	{
		synchronized(this)
		{
			// Name, style and size are written as three separate keys, matching the three reads in
			// getLivetextFont.
			preferences.put(LIVETEXT_FONT_NAME_KEY, font.getName());
			preferences.putInt(LIVETEXT_FONT_STYLE_KEY, font.getStyle());
			preferences.putInt(LIVETEXT_FONT_SIZE_KEY, font.getSize());
		}
		VideoMixRenderer.getInstance().repaintAll();
	}
	
	public boolean getLivetextUppercase()
	{
		synchronized(this)
		{
			return preferences.getBoolean(LIVETEXT_UPPERCASE_KEY, true);
		}
	}
	
	public void setLivetextUppercase(boolean enabled)
	{
		synchronized(this)
		{
			preferences.putBoolean(LIVETEXT_UPPERCASE_KEY, enabled);
		}
	}
	
	public Integer getLivetextAlignment()
	{
		synchronized(this)
		{
			if(livetextAlignmentCache == null)
			{
				livetextAlignmentCache = preferences.getInt(LIVETEXT_ALIGN_KEY, 0);
			}
		}
		return livetextAlignmentCache;
	}
	
	public void setLivetextAlignment(int alignment)
	{
		synchronized(this)
		{
			preferences.putInt(LIVETEXT_ALIGN_KEY, alignment);
			livetextAlignmentCache = alignment;
		}
	}
	
	public Color getLivetextColor()
	{
		synchronized(this)
		{
			if(livetextColor == null)
			{
				// The default is opaque white. Color(int) ignores the alpha bits of the stored
				// ARGB value, so a translucent color set here stays translucent in the cache but
				// reads back opaque once a new instance loads it from the store.
				livetextColor = new Color(preferences.getInt(LIVETEXT_COLOR_KEY, Color.WHITE.getRGB()));
			}
		}
		return livetextColor;
	}
	
	public void setLivetextColor(Color color)
	{
		synchronized(this)
		{
			// The packed ARGB value from getRGB is stored, while the Color object itself is
			// cached. Throws NullPointerException on null before anything changes.
			preferences.putInt(LIVETEXT_COLOR_KEY, color.getRGB());
			livetextColor = color;
		}
		VideoMixRenderer.getInstance().repaintAll();
	}
	
	@Override
	protected int getKeyCount()
	{
		return 2;
	}
	
	@Override
	protected void createDefaultPreferences()
	{
	}
	
	@Override
	public void preferenceChange(PreferenceChangeEvent e)
	{
		//nothing to do
	}
}
