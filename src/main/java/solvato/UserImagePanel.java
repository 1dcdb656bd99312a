/*
 * Expandable panel that shows a user-chosen image and lets mouse drags scratch the deck under the
 * clicked half, with reverse buttons for decks 1 and 2 below the image. Its package-private fields
 * hold drag state shared with PanelPressListener, which fills them on press and clears them on
 * release, and with PanelDragListener, which reads them while dragging. ImageLoadTask loads images
 * on a new thread, sets userImage and the painter, and stores the path in preferences. onExpand,
 * which update also reaches, reloads the stored path or clears the image when none is stored.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.painter.ImagePainter;
import org.jdom.Element;

/**
 * Scratch pad panel showing a user image; dragging on it scratches the deck
 * on the clicked half.
 */
public final class UserImagePanel
        extends ExpandablePanel {

        ImagePainter imagePainter;
        /**
         * True between a press and its release; both listeners check it, so a press during a drag
         * and a drag without a press do nothing.
         */
        boolean dragging = false;
        /**
         * -1 means there is no drag start; the drag listener only sends velocity while this is 0
         * or more.
         */
        int dragStartY = -1;
        /**
         * Holds the System.nanoTime value of the last drag event as a double; the drag listener
         * turns differences into milliseconds.
         */
        double lastDragTime = 0.0;
        /**
         * Holds the deck position at press time; the drag listener needs it above 0 before it
         * sends velocity.
         */
        long dragStartPosition = -1;
        /**
         * Set to 1 or 2 once a press has chosen a deck; it stays -1 until the first press.
         */
        int deckIndex = -1;
        private ConfigResolver engine;
        SystemPreferences preferences;
        private int panelX;
        private int panelY;
        
        private static String testId = "test";

        Logger logger = Logger.getLogger(this.getClass().getName());
        /* Skin components */
        private ResourceManager skinManager;
        private String skinName;
        
        /**
         * Set by ImageLoadTask and cleared by setLoading(true); null means no image is held.
         */
        BufferedImage userImage = null;
        private ImageIcon loaderIcon;

        @Override
        public final String getTitle() {
                return "test";
        }
        
        private String name;
        public UserImagePanel() {
                engine = ConfigResolver.getInstance();
                // Preferences must be in place before any image load, because ImageLoadTask reads
                // and writes the stored path through it.
                preferences = SystemPreferences.getInstance();
                name = "ScratchPad";
                skinManager = ResourceManager.getInstance();
                initComponents();
                // Calling updateUI after initComponents applies the non-focus settings to the
                // finished panel.
                updateUI();

        }

        @Override
        public final void updateUI() {
                super.updateUI();
                // The panel and its focus cycle are kept out of keyboard focus each time the look
                // and feel is reinstalled.
                setFocusable(false);
                setFocusCycleRoot(false);
        }
        @Override
        public final void update() {
        	// Updating only reloads the image from preferences, the same as expanding.
        	onExpand();
        }

        @Override
        public final void onCollapse() {

        }

        @Override
        public final void showAt(final Point point) {

        }

        @Override
        public final boolean isCollapsible() {
                return false;
        }

        public final void setLoading(final boolean loading) {
                // The loader icon is created from a class path resource on the first call and
                // reused after that.
                if (loaderIcon == null) {
                        loaderIcon = new ImageIcon(getClass().getResource("/res/pics/stuff/ajax-loader-black.gif"));
                }
                // Only true clears the current image and repaints; false leaves userImage alone,
                // so the caller sets the new image itself.
                if (loading) {
                        userImage = null;
                        repaint();
                }
        }

        private void initComponents() {
                setOpaque(false);
                // The press listener picks the deck and records the start state, and the motion
                // listener turns drags into velocity; both work through this panel's fields.
                addMouseListener(new PanelPressListener(this));
                addMouseMotionListener(new PanelDragListener(this));
                imagePainter = new ImagePainter();
                // The image is scaled to fit and stretched across the width but not the height.
                imagePainter.setFillHorizontal(true);
                imagePainter.setFillVertical(false);
                imagePainter.setScaleToFit(true);              
                this.contentPanel = buildPanel();
                // One growing column; the first row grows to hold the content, and the fixed zero
                // gap keeps the button row right under it.
                setLayout(new MigLayout("insets 0,  fill , hidemode 2", "[grow,fill]", "[grow, fill]0![]"));
                add(this.contentPanel, "growx");
																
                // Each reverse button gets its own listener, which sends reverse for that button's
                // fixed deck.
                final ScratchPadReverseButton1 revButton1 = new ScratchPadReverseButton1(this, "Reverse1");
                revButton1.addActionListener(new ReverseListener1(this, revButton1));
                add(revButton1, "grow, hmax 30, wmax 80");

                final ScratchPadReverseButton2 revButton2 = new ScratchPadReverseButton2(this, "Reverse2");
                revButton2.addActionListener(new ReverseListener2(this, revButton2));
                add(revButton2, "grow, hmax 30, wmax 80");
        }

        public final UserImagePanel getContentPanel() {
                // Returns this panel itself, so repaint calls on the content panel repaint the
                // whole panel.
                return this;
        }

        /* Menu Item Bindings */
        public final void removeImage() {
                // A null file makes ImageLoadTask clear the image and the stored path.
                loadImage((File) null);
        }

        public final void chooseImage() {
                File selectedFile = null;

                // A cancelled choice returns null, and then nothing happens.
                if ((selectedFile = ImageFileChooser.getInstance().chooseFileDefault()) != null) {
                        // loadImage only starts a thread, so the wait cursor is reset before
                        // loading finishes.
                        AppContext4.getMainWindow().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        loadImage(selectedFile);
                        AppContext4.getMainWindow().setCursor(Cursor.getDefaultCursor());
                }
        }

        
        private void loadImage(final File p_file) {
                // Each call starts its own new thread, so the caller is never blocked while the
                // file loads.
                final Thread t = new Thread(new ImageLoadTask(this, p_file));
                t.start();
        }

        @Override
        public final void onExpand() {
                String path = null;
                // A stored path is reloaded; with no path stored, the image is cleared.
                if ((path = preferences.getUserImage()) == null) {
                        loadImage((File) null);
                } else {
                        loadImage(new File(path));
                }
        }

        /**
         * loadSkin
         * 
         * Paints the UserImagePanel with properties defined in the skin file.
         * 
         * @param p_skinName
         * 		name of our skin
         */
        private void loadSkin(final String p_skinName) {
                // Without a resource manager the skin step is skipped with a warning.
                if (skinManager == null) {
                        logger.warning("No skin loaded!");
                        return;
                }
                logger.info("Skinning UserPanel...");

                final SkinUi ui = new SkinUi();
                try {
                        final Element panelElement = skinManager.selectElement(p_skinName);

                        // The background child is optional, and the UI is replaced only when it
                        // has an img attribute.
                        final Element panelBackground = panelElement.getChild("background");

                        if (panelBackground != null) {
                                final String backgroundPath = panelBackground.getAttributeValue("img");
                                if (backgroundPath != null) {
                                        ui.setBackgroundPath(skinManager.buildSkinResourceUrl(backgroundPath));
                                        setUI(ui);
                                }
                        }

                        // The settings child and its x, y, width and height attributes are
                        // required; a missing one throws into the catch, which may come after the
                        // background has already been applied.
                        final Element panelSettings = panelElement.getChild("settings");
                        int panelX = panelSettings.getAttribute("x").getIntValue();
                        int panelY = panelSettings.getAttribute("y").getIntValue();
                        int width = panelSettings.getAttribute("width").getIntValue();
                        int height = panelSettings.getAttribute("height").getIntValue();

                        setLocation(panelX, panelY);
                        setSize(width, height);

                } catch (Exception e) {
                        logger.log(Level.WARNING, "Skin is corrupt! Couldn't load panel settings.", e);
                }
        }

    	/**
    	 * Shows the panel alone in a 400 by 400 frame at (50, 50); the window listener calls
    	 * update when the frame opens, and that loads the stored image.
    	 */
    	private static void showDemoFrame() {	
        	JFrame frame = new JFrame();
        	frame.setTitle("");
        	frame.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        	frame.setBounds(50, 50, 400, 400);
        	final UserImagePanel p = new UserImagePanel();
        	
			frame.addWindowListener(new WindowOpenedListener(p));

        	frame.getContentPane().add(p);
        	frame.setVisible(true);
    	}

		@Override
		public final void reset() {

		}
		
		@Override
		public final String getLabelKey() {
			// The label key is the fixed XPath string held in panelXPath.
			return this.panelXPath;
		}

		@Override
		public final String getName() {
			return this.name;
		}
		

	    private String panelXPath = "dualsoundplayer/middleconsole/panel1/navi/togglebutton[@id='panel1_user']";

}
