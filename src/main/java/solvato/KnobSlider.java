/*
 * Skinnable knob slider whose drag direction follows a knob mode read from the preferences and
 * refreshed whenever that preference changes. The constructor only sets up range, mode and
 * listeners; the custom look appears once loadSkinByTags or loadSkinByPath finds an element in the
 * shared skin and hands it to applySkin. applySkin fills a KnobSliderUI2 with image URLs, geometry
 * and style settings, installs it with setUI, and attaches a single PositionDragHandler. updateUI
 * repeats the last load, so look-and-feel refreshes keep the skinned UI.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JSlider;
import javax.swing.KeyStroke;

import org.jdom.DataConversionException;
import org.jdom.Element;

/**
 * Skinnable knob slider. Its orientation follows the knob mode from the preferences,
 * a right click resets it to the middle position. Its appearance is applied from a
 * skin element through KnobSliderUI2.
 */
public abstract class KnobSlider extends LatencySlider implements PreferenceChangeListener, ValueComponent {
	
	/**
	 * Shared skin from Skin2.getInstance(); it is null until the constructor body assigns it,
	 * which updateUI and applySkin both check.
	 */
	private Skin2 skin;
	/**
	 * Last locator passed to a load call: a tag when loading by tags, an element path when loading
	 * by path; updateUI reuses it.
	 */
	private String elementPath;
	private String elementId;
	protected AbstractPlayer player;

	private Logger logger;
	private String shortcutString;
	/**
	 * Action name used to look up the primary keystroke and used as the preferences key under
	 * which saveState stores the value.
	 */
	protected String primaryKeyAction;
	protected String secondaryKeyAction;
	protected SystemPreferences preferences;
	
	/**
	 * Drag mode as last applied: 0 and 1 drag vertically (mode 1 inverts vertical drags in
	 * KnobTrackListener), 2 and 3 drag horizontally. It is package-private so KnobMouseListener
	 * can pick the cursor.
	 */
	int knobMode = 0;

	private PositionDragHandler dragHandler;
	private KnobSliderUI2 knobUi;

	/**
	 * Arc mode passed to the knob UI at the end of applySkin; a change only takes effect on the
	 * next skin load.
	 */
	private int rotation = 1;
	
    /**
     * The arc mode handed to the knob UI.
     */
    private int getRotation() {
        return rotation;
    }

    public final void setRotation(int r) {
        rotation = r;
    }
    /**
     * Set to true by loadSkinByPath and never set back in this class, so from then on updateUI
     * reloads by path.
     */
    private boolean usePath = false;

	/**
	 * Preferences are fetched first so applyKnobMode can read the stored mode; no skin is loaded
	 * here.
	 */
	public KnobSlider(AbstractPlayer player) {

		preferences = SystemPreferences.getInstance();
		preferences.addPreferencesChangeListener(this);
		this.player = player;
		logger = Logger.getLogger(this.getClass().getName());

		/*
		 * Restore knob mode from preferences
		 */
		this.applyKnobMode(preferences.getKnobMode());

		skin = Skin2.getInstance();
		this.setMaximum(200);
		this.setMinimum(0);
		this.setMajorTickSpacing(10);
		this.setMinorTickSpacing(1);
		
		this.setLatencyEnabled(true);

		// Transparent background
		this.setOpaque(false);

		// Add knob-listener
		this.addMouseListener(new KnobMouseListener(this));
		
	}
	
	 private void updateCursor() {
	        if (knobMode == MODE_ROTARY_UP || knobMode == MODE_ROTARY_DOWN) {
	            setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
	        } else if (knobMode == MODE_HORIZONTAL) {
	            setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
	        } else {
	            resetCursor();
	        }
	    }
	 private void resetCursor() {
	        setCursor(Cursor.getDefaultCursor());
	    }
	 private static int MODE_ROTARY_UP = 0;
	 private static int MODE_ROTARY_DOWN = 1;
	 private static int MODE_HORIZONTAL = 2;
	 private static int MODE_VERTICAL = 3;
	 
	    public final int getKnobMode() {
	        return knobMode;
	    }
	 /**
	  * Stores the mode without checking it and maps it to a JSlider orientation, which
	  * KnobTrackListener reads to choose the drag axis; unknown values fall back to vertical.
	  */
	 private void applyKnobMode(int knobMode) {
	        this.knobMode = knobMode;
	        switch (this.knobMode) {
	            case 0:
	            	setOrientation(JSlider.VERTICAL);
	                break;
 			   case 1:
	            	setOrientation(JSlider.VERTICAL);
	                break;
	  			case 2:
	  		        setOrientation(JSlider.HORIZONTAL);
	  		        break;
	            case 3:
	                setOrientation(JSlider.HORIZONTAL);
	                break;
	            default:
	                setOrientation(JSlider.VERTICAL);
	        }
	}
    /**
     * Configures the UI in a fixed order: image URLs, style and center, layout, style-specific
     * data, arc mode, and setUI last, so the UI has every setting when Swing installs it. A null
     * skin logs a warning and a null element hides the slider; both cases return before the drag
     * handler is attached. The element must have track/images and settings children: JDOM's
     * getChild returns null when one is missing, and the resulting NullPointerException is not
     * caught.
     */
    private void applySkin(Element el) {
    	// Create UI if it doesn't exist
        if (this.knobUi == null) {
            this.knobUi = new KnobSliderUI2(this);
        }

        if(skin == null){
        	logger.warning("No skin loaded!");
        	return;
        }
        try {
            if (el == null) {
                this.setVisible(false);
                return;
            } else {
                this.setVisible(true);
                Element el_track = el.getChild("track");
                Element el_images = el_track.getChild("images");
                this.knobUi.setTrackUrl(skin.buildSkinResourceUrl(el_images.getAttributeValue("normal")));
                this.knobUi.setFocusUrl(skin.buildSkinResourceUrl(el_images.getAttributeValue("focus")));
                this.knobUi.setTrackOnUrl(skin.buildSkinResourceUrl(el_images.getAttributeValue("on")));
                
                
                Element el_settings = el.getChild("settings");
				// Set rotation mode and center
                this.knobUi.setStyle(el_settings.getAttribute("rotation_mode").getIntValue());				
				this.knobUi.setCenter(new Point(el_settings.getAttribute("center_x").getIntValue(), el_settings.getAttribute("center_y").getIntValue()));

				WidgetInfo wi = new WidgetInfo();
				
				// With a player, the layout is read for that player's channel index; otherwise the
				// plain layout is used.
				if (player != null) {
					SkinParser.readLayoutIndexed(el, wi, player.getChannelId());
				} else {
					SkinParser.readLayout(el, wi);
				}
				SkinParser.applyComponent(this, wi);
				
				switch (this.knobUi.getStyle()) {
				case 1:
		                    Element el_paint = el_settings.getChild("paint");
		                    // Set angles and line-width
		                    this.knobUi.setMinAngle(el_paint.getAttribute("angle_from").getIntValue());
		                    this.knobUi.setMaxAngle(el_paint.getAttribute("angle_to").getIntValue());
		                    // Integer.decode accepts forms such as 0xFFFFFF or #FFFFFF; Color(int)
		                    // keeps only the low 24 bits, so the indicator is always opaque.
		                    this.knobUi.setIndicatorColor(new Color(Integer.decode(el_paint
		                            .getAttributeValue("thumb_color"))));
		                    this.knobUi.setIndicatorWidth(el_paint.getAttribute("thumb_stroke").getFloatValue());
		                    this.knobUi.setIndicatorLength(el_paint.getAttribute("thumb_length").getIntValue());
		                    break;
		                case 2:
		                    // The stripping and thumb children sit directly under el, while paint
		                    // sits under settings.
		                    Element el_stripping = el.getChild("stripping");
		                    // Set frame-count
		                    this.knobUi.setFrameCount(el_stripping.getAttribute("img_count").getIntValue());
		                    // Set strip images
		                    this.knobUi.setTrackUrlCopy(skin.buildSkinResourceUrl(el_stripping.getAttributeValue("img")));
		                    this.knobUi.setFocusUrlCopy(skin.buildSkinResourceUrl(el_stripping.getAttributeValue("img_focus")));
		                    break;
		                case 0:
		                    Element el_thumb = el.getChild("thumb");
		                    // Set thumb-image
		                    this.knobUi.setThumbUrl(skin.buildSkinResourceUrl(el_thumb.getAttributeValue("img")));
		                    // Record angle-to
		                    this.knobUi.setSweepAngle(el_thumb.getAttribute("angle_to").getIntValue());
		            }
                this.knobUi.setArcMode(getRotation());
                this.setUI(this.knobUi);
            }
        } catch (DataConversionException ex) {
            // A non-numeric attribute skips the rest of the setup, including setUI, but execution
            // still continues to attach the drag handler.
            logger.log(Level.WARNING, "", ex);
        }
        
        // Create dragHandler
        if(this.dragHandler == null){
        	this.dragHandler = new PositionDragHandler(this);
    		this.addMouseListener(this.dragHandler);
    		this.addMouseMotionListener(this.dragHandler);
        }
    	
    }
    
    private void reapplySkin() {
        if (this.skin != null) {
            if (usePath) {
                loadSkinByPath(elementPath);
            } else {
                loadSkinByTags(elementPath, elementId);
            }
        }
	}        

	/**
	 * Swing calls updateUI during JSlider construction, while skin is still null and this check
	 * skips loading. Later calls repeat the last skin load, which reinstalls knobUi instead of a
	 * default UI.
	 */
	public void updateUI() {
        if ((skin != null) && (this.skin != null)) {
            if (this.usePath) {
            	this.loadSkinByPath(this.elementPath);
            } else {
            	this.loadSkinByTags(this.elementPath, this.elementId);
            }
        }
    }
	
	/** Sets the drag mode: 0 and 1 vertical, 2 and 3 horizontal. */
	public final void setKnobMode(int mode) {
		applyKnobMode(mode);
	}

	/**
	 * Calls applyKnobMode, exactly as setKnobMode does.
	 */
	public final void setSkinMode(int mode) {
		applyKnobMode(mode);
	}

	/** Same as loadSkinByPath. */
	public final void loadSkinPath(String path) {
		loadSkinByPath(path);
	}

	/** Same as loadSkinByTags. */
	public final void loadSkin(String tag, String name) {
		loadSkinByTags(tag, name);
	}

	/**
	 * Sets the value to half of getRange(); it is reached by a right-button release and by a
	 * double click. For example, if getRange() returns 200, the knob goes to 100.
	 */
	public void reset() {
		/* Set slider to middle position */
		this.setValue(this.getRange() / 2);
	}
	
	/**
	 * The string is built lazily and cached. The primary keystroke is written as modifier text, a
	 * plus and the key text, then " / " and the secondary in the same form; for example, Ctrl plus
	 * K and F2 give "Ctrl+K / F2". A non-null value from setShortcutString is returned unchanged.
	 * If no keystroke is found, null is returned and the lookup runs again on the next call.
	 */
	public String getShortcutString() {
		if (shortcutString == null) {
			KeyStroke ks;
			if ((ks = ActionRegistry3.getInstance().getKeyStroke(this.primaryKeyAction))!= null) {
				String key = KeyEvent.getKeyText(ks.getKeyCode());
				String modifiers = KeyEvent.getKeyModifiersText(ks.getModifiers());

				if (modifiers.length() > 0) {
					modifiers += "+";
				}
				shortcutString =  modifiers + key;
			}
			if ((ks = ActionRegistry3.getInstance().getKeyStroke(this.secondaryKeyAction))!= null) {
				String key = KeyEvent.getKeyText(ks.getKeyCode());
				String modifiers = KeyEvent.getKeyModifiersText(ks.getModifiers());

				if (modifiers.length() > 0) {
					modifiers += "+";
				}
				shortcutString += " / " + modifiers + key;
			}
		}
		return shortcutString;
	}
	
	public void setShortcutString(String s) {
		this.shortcutString = s;
	}
	
	/**
	 * Writes the current value to preferences under primaryKeyAction.
	 */
	public void saveState() {
		preferences.setUMSwingComponentValue(primaryKeyAction, this.getValue());		
	}

    /**
     * Any preference key containing gui.knobmode triggers a reread of the mode from preferences;
     * the event's own value is not used.
     */
    public void preferenceChange(PreferenceChangeEvent evt) {
        if (evt.getKey().contains("gui.knobmode")) {
            applyKnobMode(preferences.getKnobMode());
        }
    }

	private Element findElementByTags(String s, String t) {
		return this.skin.getElementById(s, t);
	}
	
	/**
	 * The locator is recorded before the null check, so updateUI retries with these values; a null
	 * tag or name only logs. usePath is left as it was.
	 */
	public final void loadSkinByTags(String tag, String name) {
		this.elementPath = tag;
		this.elementId = name;
		if (tag == null || name == null) {
			logger.warning("tags and/or id null. el=" + this);
		} else {
			Element el_sliderA = this.skin.getElementById(tag, name);
			this.applySkin(el_sliderA);
		}
	}	
	
	/**
	 * Switches updateUI to path-based reloading, then applies the element the path selects; a null
	 * path only logs.
	 */
	public final void loadSkinByPath(String path) {
		this.elementPath = path;
		this.usePath = true;
		if (path == null) {
			logger.warning("No elementPath - don't know what to skin! el=" + this);
		} else {
			Element el_sliderA = this.skin.selectElement(path);
			this.applySkin(el_sliderA);
		}
	}	
	
	private Element findElementByPath(String path) {
		return this.skin.selectElement(path);
	}

}
