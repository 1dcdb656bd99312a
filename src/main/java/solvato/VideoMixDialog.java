/*
 * Builds and shows one settings window for the video mixer. It holds five cards (general,
 * background, slideshow, logo, live text) in a CardLayout, and a row of tab buttons above them
 * switches between the cards. Every control takes its starting state from the shared
 * VideoMixPreferences object and gets a listener that is handed this dialog, so listeners can
 * reach fields such as the live-text area. getInstance creates the window lazily. setVisible goes
 * through setVisibleNear, which places the window on the screen VideoMixRenderer picks, moves it
 * clear of a given container, shows it and then hands keyboard focus to the current card. Closing
 * the window only hides it, so the same instance is reused.
 */
package solvato;

import com.solvato.widgets.video.VideoMixPreferences;
import com.solvato.widgets.video.VideoMixPreferences.Scale;
import com.solvato.widgets.video.VideoMixPreferences.Transition;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.DefaultFocusTraversalPolicy;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.FocusListener;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.text.AbstractDocument;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.MattePainter;

import sun.java2d.SunGraphicsEnvironment;

/**
 * A frame of which getInstance and the private constructor keep a single window; all card
 * building, placement and focus handling live in this class.
 */
public final class VideoMixDialog extends AppIconFrame {
    private static String initialCard = "general";
	/**
	 * Names under which the CardLayout registers the background, slideshow, logo and live-text
	 * cards. showCard must be given these names, or "general" for the first card. CardLayout.show
	 * does nothing for a name it does not know.
	 */
	private static final String backgroundCardTitle = "background/title";
	private static final String slideshowCardTitle = "slideshow/title";
	private static final String logoCardTitle = "logo/title";
	private static final String livetextCardTitle = "livetext/title";
    /**
     * Lazily created singleton, read and written only inside the synchronized getInstance.
     */
    private static VideoMixDialog instance;
    /**
     * Holds the five cards in a CardLayout; showCard switches it and scans its children to pass on
     * focus.
     */
    private JPanel cardPanel;
	/**
	 * Shared preferences object; every control reads its starting selection, value or text from
	 * here.
	 */
	VideoMixPreferences preferences = VideoMixPreferences.getInstance();
    /**
     * Package-visible so that listeners handed this dialog can reach the uppercase toggle and the
     * live-text area; both are assigned while the live-text card is built.
     */
    JToggleButton uppercaseButton;
    JTextArea livetextArea;
    /**
     * Identifiers given to the tab buttons. They differ from the CardLayout names: the tab uses
     * "background" here, while the card is registered as "background/title".
     */
    private static String generalKey = "general";
    private static String backgroundKey = "background";
    private static String slideshowKey = "slideshow";
    private static String logoKey = "logo";
    private static String livetextKey = "livetext";
    
    /**
     * Builds each card in its own scoped block, stacks the cards in the CardLayout, puts the tabs
     * above and a Done bar below, binds the keyboard, sizes the frame and centers it on the
     * primary screen. Every control is seeded from preferences, so the window opens showing the
     * stored settings.
     */
    private VideoMixDialog() {
		/* General settings */
		JPanel generalCard;
		{
			JCheckBox contextSharingBox;
			(contextSharingBox = new JCheckBox(localize("contextsharing"), preferences.isContextSharing())).setFocusable(true);
			// Transparent check boxes let the titled panel behind them show through; each box
			// mirrors one boolean preference.
			contextSharingBox.setOpaque(false);
			contextSharingBox.addActionListener(new ContextSharingListener(this, contextSharingBox));
			
			JCheckBox blendingBox;
			(blendingBox = new JCheckBox(localize("blending"), preferences.isBlendingEnabled())).setFocusable(true);
			blendingBox.setOpaque(false);
			blendingBox.addActionListener(new BlendingListener(this, blendingBox));
			
			JCheckBox tilingBox;
			(tilingBox = new JCheckBox(localize("tiling"), preferences.isVideoTilingEnabled())).setFocusable(true);
			tilingBox.setOpaque(false);
			tilingBox.addActionListener(new TilingListener(this, tilingBox));
			
			JCheckBox beatEffectBox;
			(beatEffectBox = new JCheckBox("Beat effect (experimental)", preferences.isBeatEffectEnabled())).setFocusable(true);
			beatEffectBox.setOpaque(false);
			beatEffectBox.addActionListener(new BeatEffectListener(this, beatEffectBox));
			
			// Checked when the crossfader is not locked, the inverse of the stored flag.
			JCheckBox crossfaderBox;
			(crossfaderBox = new JCheckBox(localize("crossfader"), !preferences.isCrossfaderLocked())).setFocusable(true);
			crossfaderBox.setOpaque(false);
			
			// Auto-mixing can only be toggled while the crossfader is unlocked, so this box starts
			// disabled whenever the lock flag is set.
			JCheckBox automixBox;
			(automixBox = new JCheckBox(localize("automix"), preferences.isAutoMixing())).setEnabled(!preferences.isCrossfaderLocked());
			automixBox.setFocusable(true);
			automixBox.setOpaque(false);
			
			// The crossfader listener receives the automix box as well as its own box, so both
			// boxes must exist before it is attached.
			crossfaderBox.addActionListener(new CrossfaderListener(this, crossfaderBox, automixBox));
			automixBox.addActionListener(new AutoMixingListener(this, automixBox));
			
			// flowy stacks the boxes in one growing column, and the row constraint "[]0!" fixes a
			// zero gap between rows so the boxes sit tightly together.
			JPanel generalPanel;
			(generalPanel = new JPanel(new MigLayout("fillx, flowy, insets 0", "[fill, grow]", "[]0!"))).setBorder(BorderFactory2.createTitledBorderFor(localize("general"), generalPanel));
			generalPanel.setOpaque(false);
			generalPanel.add(crossfaderBox);
			generalPanel.add(automixBox);
			generalPanel.add(blendingBox);
			generalPanel.add(contextSharingBox);
			generalPanel.add(tilingBox);
			
			// fps part
			JSlider fpsSlider;
			(fpsSlider = new JSlider(10, 30)).setFocusable(true);
			fpsSlider.setOpaque(false);
			// The slider runs from 10 to 30 with labels every 5 (10, 15, 20, 25, 30). Snapping to
			// the minor spacing of 1 keeps every value whole.
			fpsSlider.setMajorTickSpacing(5);
			fpsSlider.setMinorTickSpacing(1);
			fpsSlider.setSnapToTicks(true);
			fpsSlider.setPaintTicks(true);
			fpsSlider.setPaintLabels(true);
			// The listener is attached before setValue, so a stored rate that differs from the
			// slider's starting midpoint of 20 reaches it at once; a stored 20 fires no change
			// event. The range model clamps out-of-range values, so a stored 45 lands on 30.
			fpsSlider.addChangeListener(new FrameRateListener(this, fpsSlider));
			fpsSlider.setValue(preferences.getMaximumFPS());
			
			JPanel fpsPanel;
			(fpsPanel = new JPanel(new MigLayout("fillx, flowy, insets 0", "[fill, grow]", "[]0!"))).setBorder(BorderFactory2.createTitledBorderFor(localize("fps"), generalPanel));
			fpsPanel.setOpaque(false);
			fpsPanel.add(fpsSlider);
			
			// locking part
			JRadioButton lockOffButton    = new JRadioButton(localize("lock/off"), preferences.getLockMode() == 0);
			JRadioButton lockVideoButton  = new JRadioButton(localize("lock/video"), preferences.getLockMode() == 1);
			JRadioButton lockBlackoutButton = new JRadioButton(localize("lock/blackout"), preferences.getLockMode() == 2);
			
			lockOffButton.setFocusable(true);
			lockVideoButton.setFocusable(true);
			lockBlackoutButton.setFocusable(true);
			lockOffButton.setOpaque(false);
			lockVideoButton.setOpaque(false);
			lockBlackoutButton.setOpaque(false);
			
			ButtonGroup lockGroup;
			(lockGroup = new ButtonGroup()).add(lockOffButton);
			lockGroup.add(lockVideoButton);
			lockGroup.add(lockBlackoutButton);
			
			// One listener serves all three buttons, but it is handed only the video and blackout
			// buttons.
			LockModeListener lockListener = new LockModeListener(this, lockVideoButton, lockBlackoutButton);
			
			lockOffButton.addActionListener(lockListener);
			lockVideoButton.addActionListener(lockListener);
			lockBlackoutButton.addActionListener(lockListener);
			
			JPanel lockPanel;
			(lockPanel = new JPanel(new MigLayout("fillx, flowy, insets 0", "[fill, grow]", "[]0!"))).setBorder(BorderFactory2.createTitledBorderFor(localize("lock/title"), lockPanel));
			lockPanel.setOpaque(false);
			lockPanel.add(lockOffButton);
			lockPanel.add(lockVideoButton);
			lockPanel.add(lockBlackoutButton);
			
			// wrap 1 puts the general, fps and lock panels in a single column, one panel per row.
			JPanel generalContent;
			(generalContent = new JPanel(new MigLayout("fillx, insets 0 0 0 0, wrap 1", "[fill]", "[]"))).add(generalPanel);
			generalContent.add(fpsPanel);
			generalContent.add(lockPanel);
			
			generalCard = generalContent;
			
		}
		
		/* Background settings */
		JPanel backgroundCard;
		{
			JCheckBox backgroundShowBox;
			(backgroundShowBox = new JCheckBox(localize("background/show"), preferences.isShowBackground())).setFocusable(true);
			backgroundShowBox.addActionListener(new ShowBackgroundListener(this, backgroundShowBox));
			
			// The note label wraps its text. The "wmin 0, w 0" constraint used when adding it
			// gives it no preferred width, so the fill column sets its width and the text wraps
			// instead of widening the window.
			JXLabel backgroundNote;
			(backgroundNote = new JXLabel(localize("background/note"))).setFocusable(false);
			backgroundNote.setLineWrap(true);
			backgroundNote.setFont(backgroundNote.getFont().deriveFont(Font.PLAIN));
			
			JButton backgroundFileButton;
			(backgroundFileButton = new JButton(localize("background/file"))).setFocusable(true);
			backgroundFileButton.addActionListener(new BackgroundFileButtonListener(this, backgroundFileButton));
			
			JComboBox scaleBox;
			(scaleBox = new JComboBox(Scale.values())).setFocusable(true);
			// The stored Scale is preselected before the item listener is attached, so this
			// initial selection sends no item event to it.
			scaleBox.setSelectedItem(preferences.getBackgroundScale());
			scaleBox.addItemListener(new BackgroundScaleListener(this, scaleBox));
			
			JPanel backgroundAlignPanel;
			(backgroundAlignPanel = new JPanel(new MigLayout("fillx, flowy, insets 0", "[fill, grow]", "[]0!"))).setBorder(BorderFactory2.createTitledBorderFor(localize("background/align"), backgroundAlignPanel));
			backgroundAlignPanel.setOpaque(false);
			backgroundAlignPanel.add(scaleBox);
			
			JPanel backgroundContent;
			(backgroundContent = new JPanel(new MigLayout("fillx, insets 0 0 0 0, wrap 1", "[fill]", "[]"))).add(backgroundShowBox, "split 2, grow 0");
			backgroundContent.add(backgroundFileButton);
			backgroundContent.add(backgroundNote, "wmin 0, w 0");
			backgroundContent.add(backgroundAlignPanel);
			
			backgroundCard = backgroundContent;
		}
		
		/* Slideshow settings */
		JPanel slideshowCard;
		{
			JCheckBox slideshowShowBox;
			(slideshowShowBox = new JCheckBox(localize("slideshow/show"))).setFocusable(true);
			slideshowShowBox.addActionListener(new ShowSlideshowListener(this, slideshowShowBox));
			// setSelected fires item and change events but no action event, so the action listener
			// attached above is not called by this initial selection.
			slideshowShowBox.setSelected(preferences.isShowSlideshow());
			
			JXLabel slideshowNote;
			(slideshowNote = new JXLabel(localize("slideshow/note"))).setFocusable(false);
			slideshowNote.setLineWrap(true);
			slideshowNote.setFont(slideshowNote.getFont().deriveFont(Font.PLAIN));
			
			JButton slideshowDirButton;
			(slideshowDirButton = new JButton(localize("slideshow/dir"))).setFocusable(true);
			slideshowDirButton.addActionListener(new SlideshowDirectoryButtonListener(this, slideshowDirButton));
			
			JCheckBox slideshowRandomBox;
			(slideshowRandomBox = new JCheckBox(localize("slideshow/random"), preferences.isSlideshowRandom())).setFocusable(true);
			slideshowRandomBox.setOpaque(false);
			slideshowRandomBox.addActionListener(new SlideshowRandomListener(this, slideshowRandomBox));
			
			// The stored delay is divided by 1000 for display beside the seconds label; for
			// example, 5000 becomes 5. The result must lie between 1 and 999, or the
			// SpinnerNumberModel constructor throws IllegalArgumentException.
			SpinnerNumberModel delayModel;
			(delayModel = new SpinnerNumberModel(preferences.getSlideshowDelay() / 1000, 1, 999, 1)).addChangeListener(new SlideshowDelayListener(this, delayModel));
			
			JSpinner delaySpinner;
			(delaySpinner = new JSpinner(delayModel)).setFocusable(true);
			delaySpinner.add(new TextField());
			
			
			JPanel durationPanel;
			(durationPanel = new JPanel(new MigLayout("fillx, insets 0, wrap 2", "[grow 0][grow]", "[]"))).setBorder(BorderFactory2.createTitledBorderFor(localize("slideshow/duration"), durationPanel));
			durationPanel.setOpaque(false);
			durationPanel.add(delaySpinner);
			durationPanel.add(new JLabel(localize("slideshow/seconds")));
			durationPanel.add(slideshowRandomBox, "span 2");
			
			JComboBox transitionBox;
			(transitionBox = new JComboBox(Transition.values())).setFocusable(true);
			// The stored transition is preselected before its item listener exists, the same order
			// as the scale box.
			transitionBox.setSelectedItem(preferences.getSlideshowTransition());
			transitionBox.addItemListener(new SlideshowTransitionListener(this, transitionBox));
			
			JPanel transitionPanel;
			(transitionPanel = new JPanel(new MigLayout("fillx, insets 0", "[fill, grow]", "[]"))).setBorder(BorderFactory2.createTitledBorderFor(localize("transition/title"), transitionPanel));
			transitionPanel.setOpaque(false);
			transitionPanel.add(transitionBox);
			
			JPanel slideshowContent;
			(slideshowContent = new JPanel(new MigLayout("fillx, insets 0 0 0 0, wrap 1", "[fill]", "[]"))).add(slideshowShowBox, "split 2, grow 0");
			slideshowContent.add(slideshowDirButton);
			slideshowContent.add(slideshowNote, "wmin 0, w 0");
			slideshowContent.add(durationPanel);
			slideshowContent.add(transitionPanel);
			
			slideshowCard = slideshowContent;
		}
		
		/* Logo settings */
		JPanel logoCard;
		{
			// Free and trial builds disable the logo show box and the file button and add an
			// explanatory note. In other builds the note is never created and stays null.
			final boolean studio = AudioEngine.isFreeVersion() || AudioEngine.isTrialVersion();
			
			JCheckBox logoShowBox;
			(logoShowBox = new JCheckBox(localize("logo/show"), preferences.isShowLogo())).setEnabled(!studio);
			logoShowBox.setFocusable(studio);
			logoShowBox.addActionListener(new LogoVisibilityListener(this, logoShowBox));
			
			JXLabel logoNote = null;
			if(studio) {
				(logoNote = new JXLabel(localize("logo/note"))).setFocusable(false);
				logoNote.setLineWrap(true);
				logoNote.setFont(logoNote.getFont().deriveFont(Font.PLAIN));
			}
			
			JButton logoFileButton;
			(logoFileButton = new JButton(localize("logo/file"))).setEnabled(!studio);
			logoFileButton.setFocusable(studio);
			logoFileButton.addActionListener(new LogoFileButtonListener(this, logoFileButton));
			
			// Each corner button is selected when the stored alignment equals its SwingConstants
			// corner; any other value leaves none selected.
			JRadioButton logoTopLeft      = new JRadioButton(localize("logo/top_left"), preferences.getLogoAlignment() == SwingConstants.NORTH_WEST);
			JRadioButton logoTopRight     = new JRadioButton(localize("logo/top_right"), preferences.getLogoAlignment() == SwingConstants.NORTH_EAST);
			JRadioButton logoBottomLeft   = new JRadioButton(localize("logo/bottom_left"), preferences.getLogoAlignment() == SwingConstants.SOUTH_WEST);
			JRadioButton logoBottomRight  = new JRadioButton(localize("logo/bottom_right"), preferences.getLogoAlignment() == SwingConstants.SOUTH_EAST);
			
			logoTopLeft.setFocusable(true);
			logoTopRight.setFocusable(true);
			logoBottomLeft.setFocusable(true);
			logoBottomRight.setFocusable(true);
			logoTopLeft.setOpaque(false);
			logoTopRight.setOpaque(false);
			logoBottomLeft.setOpaque(false);
			logoBottomRight.setOpaque(false);
			
			ButtonGroup logoGroup;
			(logoGroup = new ButtonGroup()).add(logoTopLeft);
			logoGroup.add(logoTopRight);
			logoGroup.add(logoBottomLeft);
			logoGroup.add(logoBottomRight);
			
			// The shared listener is handed three of the four corner buttons; the bottom-right
			// button is still attached to it like the rest.
			LogoAlignmentListener logoAlignListener = new LogoAlignmentListener(this, logoTopLeft, logoTopRight, logoBottomLeft);
			
			logoTopLeft.addActionListener(logoAlignListener);
			logoTopRight.addActionListener(logoAlignListener);
			logoBottomLeft.addActionListener(logoAlignListener);
			logoBottomRight.addActionListener(logoAlignListener);
			
			JSlider logoSizeSlider;
			(logoSizeSlider = new JSlider(0, 100)).setFocusable(true);
			logoSizeSlider.setOpaque(false);
			logoSizeSlider.setMajorTickSpacing(10);
			logoSizeSlider.setPaintTicks(true);
			logoSizeSlider.setPaintLabels(true);
			
			// Only the two ends carry labels. The label table replaces the numeric labels that
			// setPaintLabels would draw, so 0 shows the small text and 100 the large text, while
			// ticks still fall every 10.
			@SuppressWarnings("UseOfObsoleteCollectionType")
            Hashtable<Integer, JLabel> logoSizeLabels;
			(logoSizeLabels = new Hashtable<Integer, JLabel>()).put(logoSizeSlider.getMinimum(), new JLabel(localize("logo/small")));
			logoSizeLabels.put(logoSizeSlider.getMaximum(), new JLabel(localize("logo/large")));
			logoSizeSlider.setLabelTable(logoSizeLabels);
			
			logoSizeSlider.addChangeListener(new LogoSizeListener(this, logoSizeSlider));
			// The stored fraction is scaled to 0..100 and rounded half up: 0.25 gives 25.5, cast
			// to 25, and 0.375 gives exactly 38. Because the listener is already attached, it
			// hears this change unless the result equals the starting midpoint of 50.
			logoSizeSlider.setValue((int) (preferences.getLogoSize() * logoSizeSlider.getMaximum() + 0.5f));
			
			JSlider logoTransparencySlider;
			(logoTransparencySlider = new JSlider(0, 100)).setFocusable(true);
			logoTransparencySlider.setOpaque(false);
			logoTransparencySlider.setMajorTickSpacing(10);
			logoTransparencySlider.setPaintTicks(true);
			logoTransparencySlider.setPaintLabels(true);
			
			@SuppressWarnings("UseOfObsoleteCollectionType")
            Hashtable<Integer, JLabel> logoTransparencyLabels;
			(logoTransparencyLabels = new Hashtable<Integer, JLabel>()).put(logoTransparencySlider.getMinimum(), new JLabel(localize("logo/transparent")));
			logoTransparencyLabels.put(logoTransparencySlider.getMaximum(), new JLabel(localize("logo/opaque")));
			logoTransparencySlider.setLabelTable(logoTransparencyLabels);
			
			logoTransparencySlider.addChangeListener(new LogoTransparencyListener(this, logoTransparencySlider));
			// Same scaling and rounding as the size slider; for example, 0.75 gives 75.5, cast to
			// 75.
			logoTransparencySlider.setValue((int) (preferences.getLogoTransparency() * logoTransparencySlider.getMaximum() + 0.5f));
			
			JPanel logoSizePanel;
			(logoSizePanel = new JPanel(new MigLayout("insets 0, wrap 1", "[fill, grow]", "[]"))).setBorder(BorderFactory2.createTitledBorderFor(localize("logo/size"), logoSizePanel));
			logoSizePanel.setOpaque(false);
			logoSizePanel.add(logoSizeSlider);
			logoSizePanel.add(logoTransparencySlider);
			
			JSlider logoMarginSlider;
			(logoMarginSlider = new JSlider(0, 100)).setFocusable(true);
			logoMarginSlider.setOpaque(false);
			logoMarginSlider.setMajorTickSpacing(10);
			logoMarginSlider.setPaintTicks(true);
			logoMarginSlider.setPaintLabels(true);
			
			@SuppressWarnings("UseOfObsoleteCollectionType")
            Hashtable<Integer, JLabel> logoMarginLabels;
			(logoMarginLabels = new Hashtable<Integer, JLabel>()).put(logoMarginSlider.getMinimum(), new JLabel(localize("logo/out")));
			logoMarginLabels.put(logoMarginSlider.getMaximum(), new JLabel(localize("logo/in")));
			logoMarginSlider.setLabelTable(logoMarginLabels);
			
			logoMarginSlider.addChangeListener(new LogoMarginListener(this, logoMarginSlider));
			// Same scaling and rounding; a stored 0.125 becomes 12.5 + 0.5 = 13.
			logoMarginSlider.setValue((int) (preferences.getLogoMargin() * logoMarginSlider.getMaximum() + 0.5f));
			
			JPanel logoAlignPanel;
			(logoAlignPanel = new JPanel(new MigLayout("insets 0, wrap 2", "[][fill, grow]", "[]"))).setBorder(BorderFactory2.createTitledBorderFor(localize("logo/align"), logoAlignPanel));
			logoAlignPanel.setOpaque(false);
			logoAlignPanel.add(logoTopLeft, "gapbottom 0");
			logoAlignPanel.add(logoTopRight, "gapbottom 0");
			logoAlignPanel.add(logoBottomLeft, "gaptop 0");
			logoAlignPanel.add(logoBottomRight, "gaptop 0");
			logoAlignPanel.add(logoMarginSlider, "grow, span 2");
			
			
			JPanel logoContent;
			(logoContent = new JPanel(new MigLayout("fillx, insets 0 0 0 0, wrap 1", "[fill]", "[]"))).add(logoShowBox, "grow 0, split 2");
			logoContent.add(logoFileButton);
			// The note exists only in free and trial builds, so in other builds the file button
			// shares the first row with the show box and the size panel follows directly.
			if(logoNote != null)
				logoContent.add(logoNote, "wmin 0, w 0");
			logoContent.add(logoSizePanel);
			logoContent.add(logoAlignPanel);
			
			logoCard = logoContent;
		}
		
		/* Livetext settings */
		JPanel livetextCard;
		{
			JCheckBox livetextShowBox;
			(livetextShowBox = new JCheckBox(localize("livetext/show"), preferences.getShowLivetext())).setFocusable(true);
			
			JButton livetextDeleteButton;
			(livetextDeleteButton = new JButton(localize("livetext/delete"))).setFocusable(true);
			
			JButton livetextFontButton;
			(livetextFontButton = new JButton(localize("livetext/font"))).setFocusable(true);
			
    	    URL uppercaseResource;
    	    
    	    // getResource returns null when the icon is not on the class path. The toggle then
    	    // falls back to a text label, and only the icon version gets the tight 3-pixel margin.
    	    if ((uppercaseResource = getClass().getResource("/res/pics/widgets/video/b_video_uppercase.png")) == null) {
    	        uppercaseButton = new JToggleButton(localize("livetext/tt_uppercase"), preferences.getLivetextUppercase());
    	    } else {
                (uppercaseButton = new JToggleButton(new ImageIcon(uppercaseResource), preferences.getLivetextUppercase())).setMargin(new Insets(3, 3, 3, 3));
            }
            uppercaseButton.setFocusable(true);
            uppercaseButton.setToolTipText(localize("livetext/tt_uppercase"));
            
            URL colorResource;
            
            JButton livetextColorButton;
            
            // When the icon is found, a LivetextColorButton is built; otherwise a plain text
            // JButton. Either one gets the same tooltip and listener.
            if ((colorResource = getClass().getResource("/res/pics/widgets/video/b_video_color.png")) == null) {
                livetextColorButton = new JButton(localize("livetext/tt_color"));
            } else {
                (livetextColorButton = new LivetextColorButton(this, new ImageIcon(colorResource))).setMargin(new Insets(3, 3, 3, 3));
            }
            livetextColorButton.setFocusable(true);
            livetextColorButton.setToolTipText(localize("livetext/tt_color"));
            livetextColorButton.addActionListener(new LivetextColorListener(this, livetextColorButton));
            
            URL topResource;
            
            JToggleButton alignTopButton;
            
            // Selected when the stored alignment is SwingConstants.TOP; the middle button matches
            // CENTER and the bottom button matches BOTTOM.
            if ((topResource = getClass().getResource("/res/pics/widgets/video/b_video_align_top.png")) == null) {
                alignTopButton = new JToggleButton("Top", preferences.getLivetextAlignment() == SwingConstants.TOP);
            } else {
                (alignTopButton = new JToggleButton(new ImageIcon(topResource), preferences.getLivetextAlignment() == SwingConstants.TOP)).setMargin(new Insets(3, 3, 3, 3));
            }
            alignTopButton.setFocusable(true);
            alignTopButton.setToolTipText(localize("livetext/tt_top"));
            
            URL middleResource;
            
            JToggleButton alignMiddleButton;
            
            if ((middleResource = getClass().getResource("/res/pics/widgets/video/b_video_align_middle.png")) == null) {
                alignMiddleButton = new JToggleButton("Middle", preferences.getLivetextAlignment() == SwingConstants.CENTER);
            } else {
                (alignMiddleButton = new JToggleButton(new ImageIcon(middleResource), preferences.getLivetextAlignment() == SwingConstants.CENTER)).setMargin(new Insets(3, 3, 3, 3));
            }
            alignMiddleButton.setFocusable(true);
            alignMiddleButton.setToolTipText(localize("livetext/tt_middle"));
            
            URL bottomResource;
            JToggleButton alignBottomButton;
            
            if ((bottomResource = getClass().getResource("/res/pics/widgets/video/b_video_align_bottom.png")) == null) {
                alignBottomButton = new JToggleButton("Bottom", preferences.getLivetextAlignment() == SwingConstants.BOTTOM);
            } else {
                (alignBottomButton = new JToggleButton(new ImageIcon(bottomResource), preferences.getLivetextAlignment() == SwingConstants.BOTTOM)).setMargin(new Insets(3, 3, 3, 3));
                
            }
            alignBottomButton.setFocusable(true);
            alignBottomButton.setToolTipText(localize("livetext/tt_bottom"));
            
            
            // The group keeps at most one alignment selected. The shared listener is handed only
            // the top and bottom buttons.
            ButtonGroup alignGroup;
            (alignGroup = new ButtonGroup()).add(alignTopButton);
            alignGroup.add(alignMiddleButton);
            alignGroup.add(alignBottomButton);
            
            LivetextAlignmentListener alignListener = new LivetextAlignmentListener(this, alignTopButton, alignBottomButton);
            
            alignTopButton.addActionListener(alignListener);
            alignMiddleButton.addActionListener(alignListener);
            alignBottomButton.addActionListener(alignListener);
            
			// Stored in the field so that listeners and getLivetextArea reach it. A zero minimum
			// size lets the scroll pane shrink freely, and four rows set its preferred height.
			livetextArea = new JTextArea();
			livetextArea.setFocusable(true);
			livetextArea.setMinimumSize(new Dimension(0, 0));
			livetextArea.setRows(4);
			livetextArea.setTabSize(1);
			livetextArea.setFont(preferences.getLivetextFont(true));
			livetextArea.setLineWrap(true);
			
			((AbstractDocument) livetextArea.getDocument()).setDocumentFilter(new UppercaseDocumentFilter(this));
			
			JScrollPane livetextScroll = new JScrollPane(livetextArea);
			
			// The uppercase filter and this document listener are both installed before the
			// placeholder text is set, so that insertion passes through the filter and is reported
			// to the listener.
			livetextArea.getDocument().addDocumentListener(new LivetextTextListener(this, livetextShowBox));
			
			// When live text is hidden, the area starts with a fixed placeholder word instead of
			// staying empty.
			if(!livetextShowBox.isSelected())
				livetextArea.setText("SolvaTo");
			
			livetextShowBox.addActionListener(new LivetextVisibilityListener(this, livetextShowBox));
			livetextDeleteButton.addActionListener(new ClearFieldListener(this));
			livetextFontButton.addActionListener(new FontChooserListener(this, livetextFontButton));
			uppercaseButton.addActionListener(new UppercaseToggleListener(this));
			
			JPanel livetextToolbar;
			(livetextToolbar = new JPanel(new MigLayout("fill, gap 0, ins 0", "[grow 0, shrinkprio 200][fill, shrinkprio 300][grow 0]", "[fill]"))).add(livetextDeleteButton, "wmin 0");
			// Three column specs cover nine cells, and MigLayout reuses the last spec for the
			// extra columns. The second column's higher shrink priority (300 against 200) makes
			// the font button give way before the delete button; "wmin 0" lets both shrink to
			// nothing.
			livetextToolbar.add(livetextFontButton, "wmin 0");
			livetextToolbar.add(uppercaseButton);
			livetextToolbar.add(new JSeparator(SwingConstants.VERTICAL), "gapx 3 3");
			livetextToolbar.add(alignTopButton);
			livetextToolbar.add(alignMiddleButton);
			livetextToolbar.add(alignBottomButton);
			livetextToolbar.add(new JSeparator(SwingConstants.VERTICAL), "gapx 3 3");
			livetextToolbar.add(livetextColorButton, "");
			
			// Rows: the show box and the toolbar keep their height, and the scrolled text area
			// fills the rest.
			JPanel livetextContent;
			(livetextContent = new JPanel(new MigLayout("fill, insets 0 0 0 0, wrap 1", "[fill]", "[grow 0][grow 0][fill]"))).add(livetextShowBox);
			livetextContent.add(livetextToolbar);
			livetextContent.add(livetextScroll);
			// showCard calls the first focus listener of the visible card directly, with a null
			// event; this listener moves focus into the text area and selects its text.
			livetextContent.addFocusListener(new SelectAllFocusListener(this));
			
			livetextCard = livetextContent;
		}
		
		// Zero gaps. CardLayout first shows the first card added, "general", which matches the tab
		// selected below.
		cardPanel = new JPanel(new CardLayout(0, 0));
		
		cardPanel.add(generalCard, "general");
		cardPanel.add(backgroundCard, backgroundCardTitle);
		cardPanel.add(slideshowCard, slideshowCardTitle);
		cardPanel.add(logoCard, logoCardTitle);
		cardPanel.add(livetextCard, livetextCardTitle);
		
		
		final JButton doneButton;
		(doneButton = new JButton(localize("done"))).setFocusable(true);
		doneButton.setOpaque(false);
		// Hides the window through its listener; Enter reaches it too, through the default-button
		// binding below.
		doneButton.addActionListener(new HideActionListener(this));
		
		final JXPanel bottomPanel;
		(bottomPanel = new JXPanel()).setLayout(new MigLayout("insets 5 5 5 5", "push[]push", "[]"));
		
		// Outside macOS, the bottom bar gets a grey matte painter and is made opaque.
		if(!OperatingSystem.isMac()) {
			bottomPanel.setBackgroundPainter(new MattePainter(new Color(0xa7a7a7)));
			bottomPanel.setOpaque(true);
		}
		
		// "tag ok" marks the button for MigLayout's platform button ordering; "push[]push" in the
		// bar's layout centers it.
		bottomPanel.add(doneButton, "tag ok");
		
		final NamedToolbarButton generalTab, backgroundTab, slideshowTab, logoTab, livetextTab;
		(generalTab = new NamedToolbarButton(generalKey, localize("general"))).addActionListener(new GeneralSettingsListener(this));
		(backgroundTab = new NamedToolbarButton(backgroundKey, localize("background/title"))).addActionListener(new BackgroundTitleListener(this));
		(slideshowTab = new NamedToolbarButton(slideshowKey, localize("slideshow/title"))).addActionListener(new SlideshowTitleListener(this));
		(logoTab = new NamedToolbarButton(logoKey, localize("logo/title"))).addActionListener(new LogoTitleListener(this));
		(livetextTab = new NamedToolbarButton(livetextKey, localize("livetext/title"))).addActionListener(new LivetextTitleListener(this));
		
		final RadioButtonPanel tabPanel;
		(tabPanel = new RadioButtonPanel()).addItem(generalTab);
		tabPanel.addItem(backgroundTab);
		tabPanel.addItem(slideshowTab);
		tabPanel.addItem(logoTab);
		tabPanel.addItem(livetextTab);
		// Marks the first tab to match the card that CardLayout shows initially.
		generalTab.setSelected(true);
		
		// One column and three rows: the tabs and the bottom bar keep their height, and the card
		// area takes the rest. "hmin 0" lets the card area shrink below its preferred height.
		setLayout(new MigLayout("fill, gap 0, insets 0, wrap 1", "[fill]", "[grow 0][fill][grow 0]"));
		
		add(tabPanel);
		add(cardPanel, "gap 20 20 20 20, hmin 0");
		add(bottomPanel);
		
		// Closing only hides the frame, so getInstance keeps handing out the same window with its
		// controls and their state intact.
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		setFocusTraversalPolicy(new DefaultFocusTraversalPolicy());
		
		// Bind escape key same function as done button
		getRootPane().setDefaultButton(doneButton);
		// WHEN_IN_FOCUSED_WINDOW makes Escape work whichever control has focus. The "ESCAPE" name
		// links this input-map entry to the action-map entry on the next line.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("ESCAPE"), "ESCAPE");
		getRootPane().getActionMap().put("ESCAPE", new EscapeAction(this));
		
		setTitle(localize("title"));
		// Sets a 300x200 floor; pack then sizes the frame to the preferred size of its content.
		setMinimumSize(new Dimension(300, 200));
		pack();
		pack();
		
		/* Center over primary screen */
		final Rectangle primaryBounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		// Centers on the primary screen's usable area. With bounds (0,0,1920,1040) and a 400x300
		// frame, the location is (760, 370).
		setLocation(primaryBounds.x + (primaryBounds.width - getWidth()) / 2, primaryBounds.y + (primaryBounds.height - getHeight()) / 2);
    }
    
	/**
	 * Creates the dialog on the first call and returns the same window afterwards. The method is
	 * synchronized, so two threads calling it at once cannot build two windows.
	 */
	public static synchronized VideoMixDialog getInstance() {
		if(instance == null)
			instance = new VideoMixDialog();
		return instance;
    }
    
	/**
	 * Returns the live-text area currently stored in the field, the one the listeners also use.
	 */
	protected final JTextArea getLivetextArea() {
	    return livetextArea;
    }
	
	/**
	 * Builds a new general card with the same controls, seeding and listener wiring as the
	 * constructor's first block, and returns it without adding it to any container. Each call
	 * creates new controls and new listeners bound to this dialog.
	 */
	private JPanel createGeneralPanel() {
		JCheckBox contextSharingBox;
		(contextSharingBox = new JCheckBox(localize("contextsharing"), preferences.isContextSharing())).setFocusable(true);
		contextSharingBox.setOpaque(false);
		contextSharingBox.addActionListener(new ContextSharingListener(this, contextSharingBox));
		
		JCheckBox blendingBox;
		(blendingBox = new JCheckBox(localize("blending"), preferences.isBlendingEnabled())).setFocusable(true);
		blendingBox.setOpaque(false);
		blendingBox.addActionListener(new BlendingListener(this, blendingBox));
		
		JCheckBox tilingBox;
		(tilingBox = new JCheckBox(localize("tiling"), preferences.isVideoTilingEnabled())).setFocusable(true);
		tilingBox.setOpaque(false);
		tilingBox.addActionListener(new TilingListener(this, tilingBox));
		
		JCheckBox beatEffectBox;
		(beatEffectBox = new JCheckBox("Beat effect (experimental)", preferences.isBeatEffectEnabled())).setFocusable(true);
		beatEffectBox.setOpaque(false);
		beatEffectBox.addActionListener(new BeatEffectListener(this, beatEffectBox));
		
		JCheckBox crossfaderBox;
		(crossfaderBox = new JCheckBox(localize("crossfader"), !preferences.isCrossfaderLocked())).setFocusable(true);
		crossfaderBox.setOpaque(false);
		
		JCheckBox automixBox;
		(automixBox = new JCheckBox(localize("automix"), preferences.isAutoMixing())).setEnabled(!preferences.isCrossfaderLocked());
		automixBox.setFocusable(true);
		automixBox.setOpaque(false);
		
		crossfaderBox.addActionListener(new CrossfaderListener(this, crossfaderBox, automixBox));
		automixBox.addActionListener(new AutoMixingListener(this, automixBox));
		
		JPanel generalPanel;
		(generalPanel = new JPanel(new MigLayout("fillx, flowy, insets 0", "[fill, grow]", "[]0!"))).setBorder(BorderFactory2.createTitledBorderFor(localize("general"), generalPanel));
		generalPanel.setOpaque(false);
		generalPanel.add(crossfaderBox);
		generalPanel.add(automixBox);
		generalPanel.add(blendingBox);
		generalPanel.add(contextSharingBox);
		generalPanel.add(tilingBox);
		
		// fps part
		JSlider fpsSlider;
		(fpsSlider = new JSlider(10, 30)).setFocusable(true);
		fpsSlider.setOpaque(false);
		fpsSlider.setMajorTickSpacing(5);
		fpsSlider.setMinorTickSpacing(1);
		fpsSlider.setSnapToTicks(true);
		fpsSlider.setPaintTicks(true);
		fpsSlider.setPaintLabels(true);
		fpsSlider.addChangeListener(new FrameRateListener(this, fpsSlider));
		// A stored rate outside 10..30 is clamped by the slider's range model, and the already
		// attached listener hears the clamped value whenever it differs from 20.
		fpsSlider.setValue(preferences.getMaximumFPS());
		
		JPanel fpsPanel;
		(fpsPanel = new JPanel(new MigLayout("fillx, flowy, insets 0", "[fill, grow]", "[]0!"))).setBorder(BorderFactory2.createTitledBorderFor(localize("fps"), generalPanel));
		fpsPanel.setOpaque(false);
		fpsPanel.add(fpsSlider);
		
		// locking part
		JRadioButton lockOffButton    = new JRadioButton(localize("lock/off"), preferences.getLockMode() == 0);
		JRadioButton lockVideoButton  = new JRadioButton(localize("lock/video"), preferences.getLockMode() == 1);
		JRadioButton lockBlackoutButton = new JRadioButton(localize("lock/blackout"), preferences.getLockMode() == 2);
		
		lockOffButton.setFocusable(true);
		lockVideoButton.setFocusable(true);
		lockBlackoutButton.setFocusable(true);
		lockOffButton.setOpaque(false);
		lockVideoButton.setOpaque(false);
		lockBlackoutButton.setOpaque(false);
		
		ButtonGroup lockGroup;
		(lockGroup = new ButtonGroup()).add(lockOffButton);
		lockGroup.add(lockVideoButton);
		lockGroup.add(lockBlackoutButton);
		
		LockModeListener lockListener = new LockModeListener(this, lockVideoButton, lockBlackoutButton);
		
		lockOffButton.addActionListener(lockListener);
		lockVideoButton.addActionListener(lockListener);
		lockBlackoutButton.addActionListener(lockListener);
		
		JPanel lockPanel;
		(lockPanel = new JPanel(new MigLayout("fillx, flowy, insets 0", "[fill, grow]", "[]0!"))).setBorder(BorderFactory2.createTitledBorderFor(localize("lock/title"), lockPanel));
		lockPanel.setOpaque(false);
		lockPanel.add(lockOffButton);
		lockPanel.add(lockVideoButton);
		lockPanel.add(lockBlackoutButton);
		
		JPanel generalContent;
		(generalContent = new JPanel(new MigLayout("fillx, insets 0 0 0 0, wrap 1", "[fill]", "[]"))).add(generalPanel);
		generalContent.add(fpsPanel);
		generalContent.add(lockPanel);
		return generalContent;
	}
	
	/**
	 * Builds a new background card: the show box and file button share the first row, then the
	 * wrapping note, then the scale selector. The new panel is returned to the caller.
	 */
	private JPanel createBackgroundPanel() {
		JCheckBox backgroundShowBox;
		(backgroundShowBox = new JCheckBox(localize("background/show"), preferences.isShowBackground())).setFocusable(true);
		backgroundShowBox.addActionListener(new ShowBackgroundListener(this, backgroundShowBox));
		
		JXLabel backgroundNote;
		(backgroundNote = new JXLabel(localize("background/note"))).setFocusable(false);
		backgroundNote.setLineWrap(true);
		backgroundNote.setFont(backgroundNote.getFont().deriveFont(Font.PLAIN));
		
		JButton backgroundFileButton;
		(backgroundFileButton = new JButton(localize("background/file"))).setFocusable(true);
		backgroundFileButton.addActionListener(new BackgroundFileButtonListener(this, backgroundFileButton));
		
		JComboBox scaleBox;
		(scaleBox = new JComboBox(Scale.values())).setFocusable(true);
		// Preselected before its listener is attached, so showing the stored scale sends no item
		// event.
		scaleBox.setSelectedItem(preferences.getBackgroundScale());
		scaleBox.addItemListener(new BackgroundScaleListener(this, scaleBox));
		
		JPanel backgroundAlignPanel;
		(backgroundAlignPanel = new JPanel(new MigLayout("fillx, flowy, insets 0", "[fill, grow]", "[]0!"))).setBorder(BorderFactory2.createTitledBorderFor(localize("background/align"), backgroundAlignPanel));
		backgroundAlignPanel.setOpaque(false);
		backgroundAlignPanel.add(scaleBox);
		
		JPanel backgroundContent;
		(backgroundContent = new JPanel(new MigLayout("fillx, insets 0 0 0 0, wrap 1", "[fill]", "[]"))).add(backgroundShowBox, "split 2, grow 0");
		backgroundContent.add(backgroundFileButton);
		backgroundContent.add(backgroundNote, "wmin 0, w 0");
		backgroundContent.add(backgroundAlignPanel);
		return backgroundContent;
	}
	
	/**
	 * Builds a new slideshow card: the show box and directory button, the note, the delay spinner
	 * with the random box, and the transition selector. The new panel is returned to the caller.
	 */
	private JPanel createSlideshowPanel() {
		JCheckBox slideshowShowBox;
		(slideshowShowBox = new JCheckBox(localize("slideshow/show"))).setFocusable(true);
		slideshowShowBox.addActionListener(new ShowSlideshowListener(this, slideshowShowBox));
		slideshowShowBox.setSelected(preferences.isShowSlideshow());
		
		JXLabel slideshowNote;
		(slideshowNote = new JXLabel(localize("slideshow/note"))).setFocusable(false);
		slideshowNote.setLineWrap(true);
		slideshowNote.setFont(slideshowNote.getFont().deriveFont(Font.PLAIN));
		
		JButton slideshowDirButton;
		(slideshowDirButton = new JButton(localize("slideshow/dir"))).setFocusable(true);
		slideshowDirButton.addActionListener(new SlideshowDirectoryButtonListener(this, slideshowDirButton));
		
		JCheckBox slideshowRandomBox;
		(slideshowRandomBox = new JCheckBox(localize("slideshow/random"), preferences.isSlideshowRandom())).setFocusable(true);
		slideshowRandomBox.setOpaque(false);
		slideshowRandomBox.addActionListener(new SlideshowRandomListener(this, slideshowRandomBox));
		
		// The spinner shows the stored delay divided by 1000; its value must fall between 1 and
		// 999 for the model constructor to accept it.
		SpinnerNumberModel delayModel;
		(delayModel = new SpinnerNumberModel(preferences.getSlideshowDelay() / 1000, 1, 999, 1)).addChangeListener(new SlideshowDelayListener(this, delayModel));
		
		JSpinner delaySpinner;
		(delaySpinner = new JSpinner(delayModel)).setFocusable(true);
		delaySpinner.add(new TextField());
		
		JPanel durationPanel;
		(durationPanel = new JPanel(new MigLayout("fillx, insets 0, wrap 2", "[grow 0][grow]", "[]"))).setBorder(BorderFactory2.createTitledBorderFor(localize("slideshow/duration"), durationPanel));
		durationPanel.setOpaque(false);
		durationPanel.add(delaySpinner);
		durationPanel.add(new JLabel(localize("slideshow/seconds")));
		durationPanel.add(slideshowRandomBox, "span 2");
		
		JComboBox transitionBox;
		(transitionBox = new JComboBox(Transition.values())).setFocusable(true);
		transitionBox.setSelectedItem(preferences.getSlideshowTransition());
		transitionBox.addItemListener(new SlideshowTransitionListener(this, transitionBox));
		
		JPanel transitionPanel;
		(transitionPanel = new JPanel(new MigLayout("fillx, insets 0", "[fill, grow]", "[]"))).setBorder(BorderFactory2.createTitledBorderFor(localize("transition/title"), transitionPanel));
		transitionPanel.setOpaque(false);
		transitionPanel.add(transitionBox);
		
		JPanel slideshowContent;
		(slideshowContent = new JPanel(new MigLayout("fillx, insets 0 0 0 0, wrap 1", "[fill]", "[]"))).add(slideshowShowBox, "split 2, grow 0");
		slideshowContent.add(slideshowDirButton);
		slideshowContent.add(slideshowNote, "wmin 0, w 0");
		slideshowContent.add(durationPanel);
		slideshowContent.add(transitionPanel);
		return slideshowContent;
	}
	
	/**
	 * Builds a new logo card whose show box and file button are disabled in free and trial builds.
	 * Size, transparency and margin sliders map stored fractions onto 0..100. The new panel is
	 * returned to the caller.
	 */
	private JPanel createLogoPanel() {
		// In free and trial builds the show box and file button are disabled and the note is
		// created; otherwise the note stays null and is skipped when the panel is filled.
		final boolean studio = AudioEngine.isFreeVersion() || AudioEngine.isTrialVersion();
		
		JCheckBox logoShowBox;
		(logoShowBox = new JCheckBox(localize("logo/show"), preferences.isShowLogo())).setEnabled(!studio);
		logoShowBox.setFocusable(studio);
		logoShowBox.addActionListener(new LogoVisibilityListener(this, logoShowBox));
		
		JXLabel logoNote = null;
		if(studio) {
			(logoNote = new JXLabel(localize("logo/note"))).setFocusable(false);
			logoNote.setLineWrap(true);
			logoNote.setFont(logoNote.getFont().deriveFont(Font.PLAIN));
		}
		
		JButton logoFileButton;
		(logoFileButton = new JButton(localize("logo/file"))).setEnabled(!studio);
		logoFileButton.setFocusable(studio);
		logoFileButton.addActionListener(new LogoFileButtonListener(this, logoFileButton));
		
		JRadioButton logoTopLeft      = new JRadioButton(localize("logo/top_left"), preferences.getLogoAlignment() == SwingConstants.NORTH_WEST);
		JRadioButton logoTopRight     = new JRadioButton(localize("logo/top_right"), preferences.getLogoAlignment() == SwingConstants.NORTH_EAST);
		JRadioButton logoBottomLeft   = new JRadioButton(localize("logo/bottom_left"), preferences.getLogoAlignment() == SwingConstants.SOUTH_WEST);
		JRadioButton logoBottomRight  = new JRadioButton(localize("logo/bottom_right"), preferences.getLogoAlignment() == SwingConstants.SOUTH_EAST);
		
		logoTopLeft.setFocusable(true);
		logoTopRight.setFocusable(true);
		logoBottomLeft.setFocusable(true);
		logoBottomRight.setFocusable(true);
		logoTopLeft.setOpaque(false);
		logoTopRight.setOpaque(false);
		logoBottomLeft.setOpaque(false);
		logoBottomRight.setOpaque(false);
		
		ButtonGroup logoGroup;
		(logoGroup = new ButtonGroup()).add(logoTopLeft);
		logoGroup.add(logoTopRight);
		logoGroup.add(logoBottomLeft);
		logoGroup.add(logoBottomRight);
		
		LogoAlignmentListener logoAlignListener = new LogoAlignmentListener(this, logoTopLeft, logoTopRight, logoBottomLeft);
		
		logoTopLeft.addActionListener(logoAlignListener);
		logoTopRight.addActionListener(logoAlignListener);
		logoBottomLeft.addActionListener(logoAlignListener);
		logoBottomRight.addActionListener(logoAlignListener);
		
		JSlider logoSizeSlider;
		(logoSizeSlider = new JSlider(0, 100)).setFocusable(true);
		logoSizeSlider.setOpaque(false);
		logoSizeSlider.setMajorTickSpacing(10);
		logoSizeSlider.setPaintTicks(true);
		logoSizeSlider.setPaintLabels(true);
		
		@SuppressWarnings("UseOfObsoleteCollectionType")
		Hashtable<Integer, JLabel> logoSizeLabels;
		(logoSizeLabels = new Hashtable<Integer, JLabel>()).put(logoSizeSlider.getMinimum(), new JLabel(localize("logo/small")));
		logoSizeLabels.put(logoSizeSlider.getMaximum(), new JLabel(localize("logo/large")));
		logoSizeSlider.setLabelTable(logoSizeLabels);
		
		logoSizeSlider.addChangeListener(new LogoSizeListener(this, logoSizeSlider));
		// Rounds the stored fraction to the nearest whole slider step, half up: 0.25 becomes 25
		// and 0.375 becomes 38.
		logoSizeSlider.setValue((int) (preferences.getLogoSize() * logoSizeSlider.getMaximum() + 0.5f));
		
		JSlider logoTransparencySlider;
		(logoTransparencySlider = new JSlider(0, 100)).setFocusable(true);
		logoTransparencySlider.setOpaque(false);
		logoTransparencySlider.setMajorTickSpacing(10);
		logoTransparencySlider.setPaintTicks(true);
		logoTransparencySlider.setPaintLabels(true);
		
		@SuppressWarnings("UseOfObsoleteCollectionType")
		Hashtable<Integer, JLabel> logoTransparencyLabels;
		(logoTransparencyLabels = new Hashtable<Integer, JLabel>()).put(logoTransparencySlider.getMinimum(), new JLabel(localize("logo/transparent")));
		logoTransparencyLabels.put(logoTransparencySlider.getMaximum(), new JLabel(localize("logo/opaque")));
		logoTransparencySlider.setLabelTable(logoTransparencyLabels);
		
		logoTransparencySlider.addChangeListener(new LogoTransparencyListener(this, logoTransparencySlider));
		logoTransparencySlider.setValue((int) (preferences.getLogoTransparency() * logoTransparencySlider.getMaximum() + 0.5f));
		
		JPanel logoSizePanel;
		(logoSizePanel = new JPanel(new MigLayout("insets 0, wrap 1", "[fill, grow]", "[]"))).setBorder(BorderFactory2.createTitledBorderFor(localize("logo/size"), logoSizePanel));
		logoSizePanel.setOpaque(false);
		logoSizePanel.add(logoSizeSlider);
		logoSizePanel.add(logoTransparencySlider);
		
		JSlider logoMarginSlider;
		(logoMarginSlider = new JSlider(0, 100)).setFocusable(true);
		logoMarginSlider.setOpaque(false);
		logoMarginSlider.setMajorTickSpacing(10);
		logoMarginSlider.setPaintTicks(true);
		logoMarginSlider.setPaintLabels(true);
		
		@SuppressWarnings("UseOfObsoleteCollectionType")
		Hashtable<Integer, JLabel> logoMarginLabels;
		(logoMarginLabels = new Hashtable<Integer, JLabel>()).put(logoMarginSlider.getMinimum(), new JLabel(localize("logo/out")));
		logoMarginLabels.put(logoMarginSlider.getMaximum(), new JLabel(localize("logo/in")));
		logoMarginSlider.setLabelTable(logoMarginLabels);
		
		logoMarginSlider.addChangeListener(new LogoMarginListener(this, logoMarginSlider));
		logoMarginSlider.setValue((int) (preferences.getLogoMargin() * logoMarginSlider.getMaximum() + 0.5f));
		
		JPanel logoAlignPanel;
		(logoAlignPanel = new JPanel(new MigLayout("insets 0, wrap 2", "[][fill, grow]", "[]"))).setBorder(BorderFactory2.createTitledBorderFor(localize("logo/align"), logoAlignPanel));
		logoAlignPanel.setOpaque(false);
		logoAlignPanel.add(logoTopLeft, "gapbottom 0");
		logoAlignPanel.add(logoTopRight, "gapbottom 0");
		logoAlignPanel.add(logoBottomLeft, "gaptop 0");
		logoAlignPanel.add(logoBottomRight, "gaptop 0");
		logoAlignPanel.add(logoMarginSlider, "grow, span 2");
		
		JPanel logoContent;
		(logoContent = new JPanel(new MigLayout("fillx, insets 0 0 0 0, wrap 1", "[fill]", "[]"))).add(logoShowBox, "grow 0, split 2");
		logoContent.add(logoFileButton);
		if(logoNote != null)
			logoContent.add(logoNote, "wmin 0, w 0");
		logoContent.add(logoSizePanel);
		logoContent.add(logoAlignPanel);
		return logoContent;
	}
	
	/**
	 * Builds a new live-text card. It also replaces the livetextArea and uppercaseButton fields,
	 * so anything that reads them through the dialog afterwards sees the new components.
	 */
	private JPanel createLivetextPanel() {
		JCheckBox livetextShowBox;
		(livetextShowBox = new JCheckBox(localize("livetext/show"), preferences.getShowLivetext())).setFocusable(true);
		
		JButton livetextDeleteButton;
		(livetextDeleteButton = new JButton(localize("livetext/delete"))).setFocusable(true);
		
		JButton livetextFontButton;
		(livetextFontButton = new JButton(localize("livetext/font"))).setFocusable(true);
		
		URL uppercaseResource;
		
		// A missing icon resource gives a text toggle; a found one gives an icon toggle with a
		// 3-pixel margin.
		if ((uppercaseResource = getClass().getResource("/res/pics/widgets/video/b_video_uppercase.png")) == null) {
			uppercaseButton = new JToggleButton(localize("livetext/tt_uppercase"), preferences.getLivetextUppercase());
		} else {
			(uppercaseButton = new JToggleButton(new ImageIcon(uppercaseResource), preferences.getLivetextUppercase())).setMargin(new Insets(3, 3, 3, 3));
		}
		uppercaseButton.setFocusable(true);
		uppercaseButton.setToolTipText(localize("livetext/tt_uppercase"));
		
		URL colorResource;
		
		JButton livetextColorButton;
		
		if ((colorResource = getClass().getResource("/res/pics/widgets/video/b_video_color.png")) == null) {
			livetextColorButton = new JButton(localize("livetext/tt_color"));
		} else {
			(livetextColorButton = new LivetextColorButton(this, new ImageIcon(colorResource))).setMargin(new Insets(3, 3, 3, 3));
		}
		livetextColorButton.setFocusable(true);
		livetextColorButton.setToolTipText(localize("livetext/tt_color"));
		livetextColorButton.addActionListener(new LivetextColorListener(this, livetextColorButton));
		
		URL topResource;
		
		JToggleButton alignTopButton;
		
		if ((topResource = getClass().getResource("/res/pics/widgets/video/b_video_align_top.png")) == null) {
			alignTopButton = new JToggleButton("Top", preferences.getLivetextAlignment() == SwingConstants.TOP);
		} else {
			(alignTopButton = new JToggleButton(new ImageIcon(topResource), preferences.getLivetextAlignment() == SwingConstants.TOP)).setMargin(new Insets(3, 3, 3, 3));
		}
		alignTopButton.setFocusable(true);
		alignTopButton.setToolTipText(localize("livetext/tt_top"));
		
		URL middleResource;
		
		JToggleButton alignMiddleButton;
		
		if ((middleResource = getClass().getResource("/res/pics/widgets/video/b_video_align_middle.png")) == null) {
			alignMiddleButton = new JToggleButton("Middle", preferences.getLivetextAlignment() == SwingConstants.CENTER);
		} else {
			(alignMiddleButton = new JToggleButton(new ImageIcon(middleResource), preferences.getLivetextAlignment() == SwingConstants.CENTER)).setMargin(new Insets(3, 3, 3, 3));
		}
		alignMiddleButton.setFocusable(true);
		alignMiddleButton.setToolTipText(localize("livetext/tt_middle"));
		
		URL bottomResource;
		JToggleButton alignBottomButton;
		
		if ((bottomResource = getClass().getResource("/res/pics/widgets/video/b_video_align_bottom.png")) == null) {
			alignBottomButton = new JToggleButton("Bottom", preferences.getLivetextAlignment() == SwingConstants.BOTTOM);
		} else {
			(alignBottomButton = new JToggleButton(new ImageIcon(bottomResource), preferences.getLivetextAlignment() == SwingConstants.BOTTOM)).setMargin(new Insets(3, 3, 3, 3));
		}
		alignBottomButton.setFocusable(true);
		alignBottomButton.setToolTipText(localize("livetext/tt_bottom"));
		
		ButtonGroup alignGroup;
		(alignGroup = new ButtonGroup()).add(alignTopButton);
		alignGroup.add(alignMiddleButton);
		alignGroup.add(alignBottomButton);
		
		LivetextAlignmentListener alignListener = new LivetextAlignmentListener(this, alignTopButton, alignBottomButton);
		
		alignTopButton.addActionListener(alignListener);
		alignMiddleButton.addActionListener(alignListener);
		alignBottomButton.addActionListener(alignListener);
		
		// Replaces the dialog's text-area field; the filter, the document listener and the focus
		// listener below all act on this new area.
		livetextArea = new JTextArea();
		livetextArea.setFocusable(true);
		livetextArea.setMinimumSize(new Dimension(0, 0));
		livetextArea.setRows(4);
		livetextArea.setTabSize(1);
		livetextArea.setFont(preferences.getLivetextFont(true));
		livetextArea.setLineWrap(true);
		
		((AbstractDocument) livetextArea.getDocument()).setDocumentFilter(new UppercaseDocumentFilter(this));
		
		JScrollPane livetextScroll = new JScrollPane(livetextArea);
		
		livetextArea.getDocument().addDocumentListener(new LivetextTextListener(this, livetextShowBox));
		
		// The placeholder is inserted after the filter and the document listener are in place, so
		// both of them see it.
		if(!livetextShowBox.isSelected())
			livetextArea.setText("SolvaTo");
		
		livetextShowBox.addActionListener(new LivetextVisibilityListener(this, livetextShowBox));
		livetextDeleteButton.addActionListener(new ClearFieldListener(this));
		livetextFontButton.addActionListener(new FontChooserListener(this, livetextFontButton));
		uppercaseButton.addActionListener(new UppercaseToggleListener(this));
		
		JPanel livetextToolbar;
		(livetextToolbar = new JPanel(new MigLayout("fill, gap 0, ins 0", "[grow 0, shrinkprio 200][fill, shrinkprio 300][grow 0]", "[fill]"))).add(livetextDeleteButton, "wmin 0");
		livetextToolbar.add(livetextFontButton, "wmin 0");
		livetextToolbar.add(uppercaseButton);
		livetextToolbar.add(new JSeparator(SwingConstants.VERTICAL), "gapx 3 3");
		livetextToolbar.add(alignTopButton);
		livetextToolbar.add(alignMiddleButton);
		livetextToolbar.add(alignBottomButton);
		livetextToolbar.add(new JSeparator(SwingConstants.VERTICAL), "gapx 3 3");
		livetextToolbar.add(livetextColorButton, "");
		
		JPanel livetextContent;
		(livetextContent = new JPanel(new MigLayout("fill, insets 0 0 0 0, wrap 1", "[fill]", "[grow 0][grow 0][fill]"))).add(livetextShowBox);
		livetextContent.add(livetextToolbar);
		livetextContent.add(livetextScroll);
		livetextContent.addFocusListener(new SelectAllFocusListener(this));
		return livetextContent;
	}
	
	/**
	 * Routes every show or hide through setVisibleNear with no container to avoid, so plain
	 * setVisible calls also get the placement and focus handling.
	 */
	@Override
    public final void setVisible(boolean newVisible) {
    	setVisibleNear(newVisible, null);
    }
	
	/**
	 * Only a show request repositions the window. It borrows the main frame's icons when none are
	 * set, recenters on the screen VideoMixRenderer picks if the window's center lies off that
	 * screen, and moves the window vertically clear of baseParent when the two overlap. Focus is
	 * passed to the card after super.setVisible, because requestFocusInWindow can only succeed on
	 * a showing window. Hiding skips all of this.
	 */
	public final void setVisibleNear(boolean newVisible, Container baseParent) {
    	boolean setFirstCard = false;
    	// Position window at a reasonable spot before showing it
    	if(newVisible) {
    		// The main frame's icon images are set on this window only when it has none yet.
    		if(getIconImage() == null)
    			setIconImages(MainFrame.getInstance().getIconImages());
    		
    		GraphicsConfiguration gc;
    		// A null configuration skips all placement, so the window reopens at its current
    		// location.
    		if((gc = VideoMixRenderer.findScreenConfiguration(false)) != null) {
    			final Rectangle screenBounds;
    			// getUsableBounds is an internal JDK call that gives the device's area without
    			// system bars. For example, with usable bounds (1920,0,1920,1040) and a 400x300
    			// window whose center lies elsewhere, the window moves to (2680, 370).
    			if(!(screenBounds = SunGraphicsEnvironment.getUsableBounds(gc.getDevice())).contains(getBounds().getCenterX(), getBounds().getCenterY())) {
	    			// Center over the screen we want
    				final int offsetX, offsetY;
    				offsetX = (screenBounds.width - getWidth()) / 2;
    				offsetY = (screenBounds.height - getHeight()) / 2;
    				setLocation(screenBounds.x + offsetX, screenBounds.y + offsetY);
    			}
    			
    			// Move near a container if it overlaps this window
    			if(baseParent != null && baseParent.isShowing()) {
					final Point parentPoint = baseParent.getLocationOnScreen();
					
					// Example: the parent is at y=100 and 200 high, the window is 300 high and the
					// usable height is 1040. 100+200+300=600 fits, so the window moves to y=300,
					// just below the parent. A parent at y=800 gives 1300, which is too low, and
					// since 800 >= 300 the window goes to y=500, above it. If neither fits the
					// window stays put, and x never changes.
					if(getBounds().intersects(parentPoint.x, parentPoint.y, baseParent.getWidth(), baseParent.getHeight())) {
	    				// Different modes:
						// (At) top: Appear below parent if possible
						if(parentPoint.y + baseParent.getHeight() + getHeight() <= screenBounds.height)
							setLocation(getX(), parentPoint.y + baseParent.getHeight());
    					// (At) bottom: appear above parent if possible
						else if(parentPoint.y >= getHeight())
    						setLocation(getX(), parentPoint.y - getHeight());
					}
    			}
    		}
    		
    		setFirstCard = true;
    	}
    	
    	super.setVisible(newVisible);
    	
    	// A null key keeps the current card and only moves the focus.
    	if(setFirstCard)
			showCard(null);
    }
    
	/**
	 * Switches to the named card when the layout is a CardLayout and a key is given. It then calls
	 * the first focus listener of the first visible card directly, with a null event. CardLayout
	 * keeps only the current card visible, so the call reaches the shown card. Among the cards
	 * built here only the live-text card registers a focus listener, so the other cards get no
	 * focus change.
	 */
	protected final void showCard(String key) {
    	if(cardPanel.getLayout() instanceof CardLayout && key != null)
    		((CardLayout) cardPanel.getLayout()).show(cardPanel, key);
    	
    	// Go to first field for keyboard usage
    	for(Component c : cardPanel.getComponents()) {
    		if(c.isVisible()) {
    			FocusListener[] listeners = c.getFocusListeners();
    			if(listeners.length > 0) { // There is a FocusListener
    				// Stops after the first listener of the first matching card, so at most one
    				// listener is called per showCard.
    				listeners[0].focusGained(null);
    				break;
    			}
    		}
    	}
    }
    
	/**
	 * The live-text card's focus listener (showCard calls it with a null event): the text area
	 * takes the focus with its whole text selected.
	 */
	private static final class SelectAllFocusListener extends java.awt.event.FocusAdapter {
		private final VideoMixDialog dialog;

		SelectAllFocusListener(VideoMixDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void focusGained(java.awt.event.FocusEvent e) {
			// The event argument is never read, which is why showCard can pass null. selectAll
			// after the focus request means typing replaces the whole text.
			dialog.livetextArea.requestFocusInWindow();
			dialog.livetextArea.selectAll();
		}
	}

	/**
	 * Euclid's algorithm by remainders, swapping first so that x is the larger value. gcd(12, 18)
	 * swaps to 18,12, leaves 6, swaps to 12,6, leaves 0 and returns 6. y must be positive on
	 * entry, because x %= 0 throws ArithmeticException.
	 */
	@SuppressWarnings("unused")
    static int gcd(int x, int y) {
		do {
			if(x < y) {
				int r = x;
				x = y;
				y = r;
			}
		} while((x %= y) > 0);
		
		return y;
    }
    
	/**
	 * Looks up the key with a "video/" prefix and returns the translation when it is non-null and
	 * non-empty. Otherwise it prints a notice and returns the bare key. For example, a missing
	 * "fps" prints "I18n missing: video/fps" and yields "fps".
	 */
	public static String localize(String key) {
		String ret;
		String term = new StringBuilder("video/").append(key).toString();
		if((ret = I18n.getInstance().getText(term)) != null && ret.length() > 0)
			return ret;
		
		System.out.println(new StringBuilder("I18n missing: ").append(term).toString());
		
		return key;
    }
    
    /**
     * Shows the singleton, creating it if needed, with no container to keep clear of.
     */
    private static void showInstance() {
		getInstance().setVisibleNear(true, null);
    }
}
