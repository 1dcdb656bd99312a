/*
 * A collapsible panel shows a small video preview above a tool row with a config button, an expand
 * button, the shared crossfader, and the lock and preview toggles. A card panel holds both the
 * placeholder and the video canvas. VideoPanelVisibilityListener swaps between them as the canvas
 * is shown or hidden. A double left click on the canvas opens VideoMixFrame, and other mouse input
 * goes to the canvas. The lock and preview toggles use static models shared by every button that
 * the static getters return.
 */
package solvato;

import com.solvato.widgets.video.VideoMixPreferences;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.DefaultButtonModel;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdom.Element;

/**
 * Mixing view panel.
 */
public final class VideoMixWidget extends ExpandablePanel implements MouseListener, MouseWheelListener {

	/**
	 * Null when the renderer gave no canvas. The mouse handlers check for this case.
	 */
	VideoMixCanvas videoPanel;
	
	/**
	 * Container for the video panel and placeholder cards. VideoPanelVisibilityListener reads and
	 * swaps these fields directly.
	 */
	JPanel cardPanel;
	JComponent placeholderComponent;
    
    /**
     * One static slider is shared by all widgets. Swing allows a component only one parent, so
     * each new tool panel takes the slider from the previous one.
     */
    public final static CrossfaderSlider3 crossfaderSlider = new CrossfaderSlider3();
    /** The video crossfader, under the name the renderer and the settings use. */
    public final static CrossfaderSlider3 instance = crossfaderSlider;
    /** The video crossfader, under the name the fade buttons use. */
    public final static CrossfaderSlider3 crossfader = crossfaderSlider;

    /** The video crossfader (the MIDI video volume action's name). */
    public static CrossfaderSlider3 getCrossfaderSlider() {
        return crossfaderSlider;
    }
    
    /**
     * Shared model for every lock button. It is created, and its enabled state set from the lock
     * mode, only on the first getLockButton call.
     */
    protected static DefaultButtonModel lockModel;
    /**
     * Null until getPreviewButton first runs; code that selects it needs that call to have happened.
     */
    protected static DefaultButtonModel previewModel;

	/**
	 * The placeholder is added before the video panel. Both go to the BorderLayout centre, where
	 * the later one is laid out, so the canvas shows when it exists.
	 */
	public VideoMixWidget() {
		// set up cards
        cardPanel = new JPanel(new BorderLayout());
        cardPanel.setBackground(Color.BLACK);
        cardPanel.setOpaque(true);
        cardPanel.setMinimumSize(new Dimension(0, 0));
        // Zero minimum and preferred sizes let the MigLayout row decide the card area's size.
        cardPanel.setPreferredSize(getMinimumSize());
        cardPanel.setSize(getPreferredSize());

        // placeholder shown while the video panel is hidden
        placeholderComponent = VideoMixRenderer.getInstance().createPlaceholder();
        cardPanel.add(placeholderComponent);

        videoPanel = VideoMixRenderer.getInstance().createDefaultPanel(2);
        if (videoPanel != null) {
        	videoPanel.addMouseListener(this);
        	videoPanel.addMouseWheelListener(this);
        	cardPanel.add(videoPanel);
        	videoPanel.addComponentListener(new VideoPanelVisibilityListener(this));
        }

        // One column with two rows and no gap between them. The first row, holding the cards,
        // grows, and the second, holding the tool panel, keeps its natural height.
        setLayout(new MigLayout("gap 0, insets 0 0 0 0, wrap 1", "[fill,grow]", "[fill,grow]0![fill, grow 0]"));
        setOpaque(false);
        setPreferredSize(new Dimension(0,0));
		
        add(cardPanel, "grow");

        add(createToolPanel(), "");
	}
	
	/**
	 * Repeats the constructor's setup, creating a fresh card panel, placeholder, video panel and
	 * tool panel and adding them to this widget.
	 */
	private void rebuildLayout() {
        // set up cards
        cardPanel = new JPanel(new BorderLayout());
        cardPanel.setBackground(Color.BLACK);
        cardPanel.setOpaque(true);
        cardPanel.setMinimumSize(new Dimension(0, 0));
        cardPanel.setPreferredSize(getMinimumSize());
        cardPanel.setSize(getPreferredSize());

        // placeholder shown while the video panel is hidden
        placeholderComponent = VideoMixRenderer.getInstance().createPlaceholder();
        cardPanel.add(placeholderComponent);

        videoPanel = VideoMixRenderer.getInstance().createDefaultPanel(2);
        if (videoPanel != null) {
        	videoPanel.addMouseListener(this);
        	videoPanel.addMouseWheelListener(this);
        	cardPanel.add(videoPanel);
        	videoPanel.addComponentListener(new VideoPanelVisibilityListener(this));
        }

        setLayout(new MigLayout("gap 0, insets 0 0 0 0, wrap 1", "[fill,grow]", "[fill,grow]0![fill, grow 0]"));
        setOpaque(false);
        setPreferredSize(new Dimension(0,0));
		
        add(cardPanel, "grow");

        add(createToolPanel(), "");
	}
	
	/**
	 * Builds a new canvas from the renderer and adds it to the existing card panel with the same
	 * mouse and visibility listeners. Earlier children of the card panel stay in place.
	 */
	private void reattachVideo() {
        // recreate the video panel and add it to the cards
        videoPanel = VideoMixRenderer.getInstance().createDefaultPanel(2);
        if (videoPanel != null) {
        	videoPanel.addMouseListener(this);
        	videoPanel.addMouseWheelListener(this);
        	cardPanel.add(videoPanel);
        	videoPanel.addComponentListener(new VideoPanelVisibilityListener(this));
        }
	}
	
    /**
     * Components are added in the order of the five layout columns. The push gaps on either side
     * of the third column centre the crossfader between the left buttons and the right toggles.
     * This method also sets the inherited expandButton.
     */
    private JXPanel createToolPanel() {
        JXPanel panel = createContentPanel();

        VideoMixConfigButton configButton = new VideoMixConfigButton(this);
        configButton.addActionListener(new ConfigButtonListener(this));

        expandButton = new ExpandWidgetButton(this, this);
        panel.setLayout(new MigLayout("gap 0, insets 0 0 0 0, hidemode 2", "0![]-1![]push[]push[]-1![]0!", "[]"));
        panel.add(configButton);
        panel.add(expandButton);
        panel.add(crossfaderSlider);
        panel.add(getLockButton());
        panel.add(getPreviewButton());

        return panel;
}

    /**
     * Returns the lock button.
     */
    public static SkinnedButton2 getLockButton() {
    	// Each call returns a new skinned button bound to the shared model, so toggling any lock
    	// button toggles them all. The button shows only while the model is enabled when it is
    	// built.
    	if (lockModel == null) {
	        	lockModel = new JToggleButton.ToggleButtonModel();
	        	lockModel.addItemListener(new ItemRefreshListener());
	            lockModel.setEnabled(VideoMixPreferences.getInstance().getLockMode() != 0);
    	}
        SkinnedButton2 button = new UndockButton();
        // Uses the skin's lock button definition when the resources provide one. Otherwise the
        // button falls back to the plain text "Off".
        Element parent = ResourceManager.getInstance().getElement("general/jbutton[@id='lock']");
        if (parent != null) {
        	SkinParser.applyButton(parent, button);
        } else {
        	button.setText("Off");
        }
        button.setToolTipText(ConfigLookup.getInstance().getText("filearchive/tree/jcheckbox[@id='lock']/tt"));
	    button.addMouseListener(new RightClickListener(button));
        button.setVisible(lockModel.isEnabled());
        button.setModel(lockModel);
        return button;
    }

    /**
     * Returns the video window toggle button.
     */
    public static SkinnedButton2 getPreviewButton() {
    	// The toggle listener is attached only once, when the shared model is first created. Later
    	// buttons reuse the model, so they do not add duplicate listeners.
    	if (previewModel == null) {
	    	previewModel = new JToggleButton.ToggleButtonModel();
	    	previewModel.addActionListener(new VideoPreviewToggleListener());
    	}
        SkinnedButton2 button = new FullscreenButton();
        button.addMouseListener(new PreviewRightClickListener());
        button.setModel(previewModel);
        return button;
    }
    
	@Override
	public final void onExpand() {
	}

	@Override
	public final String getTitle() {
		return previewName;
	}

	@Override
	public final void reset() {
	}

	@Override
	public final void showAt(Point loc) {
		// The location argument is ignored, and the settings dialog is placed near this widget
		// instead.
		VideoMixDialog.getInstance().setVisibleNear(true, this);
	}

	@Override
	public final void mouseClicked(MouseEvent event) {
	}

	@Override
	public final void mousePressed(MouseEvent event) {
        // Any left press with a click count above 1 opens the video window and is consumed. Other
        // presses go to the canvas.
        if (SwingUtilities.isLeftMouseButton(event) && (event.getClickCount() > 1)) {
        	// open the video window
            VideoMixFrame.getInstance().setVisible(true);
            event.consume();
        	return;
		}
        if (videoPanel != null) {
        	videoPanel.handleMouse(event);
        }
	}

	@Override
	public final void mouseReleased(MouseEvent event) {
	}

	@Override
	public final void mouseEntered(MouseEvent event) {
	}

	@Override
	public final void mouseExited(MouseEvent event) {
	}

	@Override
	public final void mouseWheelMoved(MouseWheelEvent event) {
        if (videoPanel != null) {
        	videoPanel.handleMouseWheel(event);
        }
	}

	@Override
	public final String getLabelKey() {
		return null;
	}
	
    /**
     * Returned by getTitle as this widget's title.
     */
    private static String previewName = "videoMixPreview";

	@Override
	public final String getName() {
		// Falls back to "Video mix" when the lookup gives null or an empty string.
		String name = ConfigLookup.getInstance().getText("widgetchooser/message[@id='video_mix']");
		if (name == null || name.length() == 0) {
			name = "Video mix";
		}
		return name;
	}
	@Override
	public final boolean isCollapsible() {
		return true;
	}

	@Override
	public final void update() {
	}

	@Override
	public final void onCollapse() {
	}
  
}
