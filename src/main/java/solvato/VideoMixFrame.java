/*
 * A single lazily created window shows the renderer's video canvas and turns key, mouse and wheel
 * input into live-text edits, full-screen switches and canvas adjustments. setFullScreen is the
 * central routine. Escape, Alt+Enter, a double click and a window resize all reach it, and it
 * saves the windowed bounds, rebuilds the frame decorated or undecorated, and restores them. Live
 * text lives in the dialog's livetextArea, which keyTyped appends to and keyPressed edits.
 * setVisible keeps the widget's shared preview toggle in step, so VideoMixWidget.getPreviewButton
 * must have run first.
 */
package solvato;

import com.solvato.widgets.video.VideoMixPreferences;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import sun.java2d.SunGraphicsEnvironment;

/**
 * Main video mixer frame.
 * 
 */
public final class VideoMixFrame extends JFrame implements ComponentListener, KeyListener, MouseListener, MouseWheelListener {
    /**
     * Shared frame. getInstance creates it and disposeInstance clears it, so the next getInstance
     * builds a fresh frame and canvas.
     */
    private static VideoMixFrame instance;

    private VideoMixRenderer controller;

    /**
     * Null when the renderer gave no canvas. In that case the frame shows a placeholder and has no
     * input listeners.
     */
    private VideoMixCanvas videoComponent;

    /**
     * Tracks the requested full-screen state. componentResized compares it with the maximized
     * state to catch changes the user makes through the title bar.
     */
    private boolean fullScreen;

    /**
     * Windowed bounds restored on leaving full screen. savedSize starts at 640x480 and also sets
     * the first window size, while savedLocation stays null until setFullScreen first stores it.
     */
    private Point savedLocation;
    private Dimension savedSize = new Dimension(640, 480);

    /**
     * Builds the frame on the screen chosen by the renderer's findScreenConfiguration on first
     * use.
     */
    public static VideoMixFrame getInstance() {
        if (instance == null) {
            instance = new VideoMixFrame(VideoMixRenderer.findScreenConfiguration(true));
        }
        // Each call also re-enables the frame and restores focusability, so callers get a frame
        // that can take key input.
        if (!instance.isEnabled())
        	instance.setEnabled(true);
        if (!instance.isFocusable()) {
        	instance.setFocusable(true);
        }
        return instance;
    }

    public static void disposeInstance() {
        if (instance != null) {
            instance.dispose();
            instance = null;
        }
    }

    /**
     * Key and mouse listeners go on both the frame and the canvas only when a canvas exists, so
     * without one the keyboard shortcuts do nothing.
     */
    private VideoMixFrame(GraphicsConfiguration device) {
        super(device);

        controller = VideoMixRenderer.getInstance();
        
        videoComponent = controller.createDefaultPanel(3);
        if (videoComponent == null) {
        	add(controller.createPlaceholder());
        } else {
            addKeyListener(this);
        	videoComponent.addKeyListener(this);
        	videoComponent.addMouseListener(this);
        	videoComponent.addMouseWheelListener(this);
        	add(videoComponent);
        }
        addComponentListener(this);
        addWindowListener(new VideoMixFrameCloseListener(this));

        getContentPane().setBackground(Color.BLACK);

        setMinimumSize(new Dimension(320, 240));
        setSize(savedSize);

        setTitle("Video");
        setAlwaysOnTop(true);

        // Centres the window in the screen's usable area. For example, a 1920x1040 area at 0,0
        // with a 640x480 window gives a location of 640,280.
        if(device != null) {
            Rectangle usableBounds = SunGraphicsEnvironment.getUsableBounds(device.getDevice());
            setLocation( usableBounds.x + (usableBounds.width - getWidth()) / 2, usableBounds.y + (usableBounds.height - getHeight()) / 2 );
        }
    }

    /**
     * Builds a cursor image of the toolkit's best size near 3x3, which may be larger. Only a 3x3
     * plus in the top-left corner is drawn, black with a white centre, and the rest stays
     * transparent. The hotspot at 1,1 is the centre of the plus.
     */
    private Cursor createTransparentCursor() {
    	Cursor cursor;
    	final Toolkit toolkit = getToolkit();
		Dimension dims = toolkit.getBestCursorSize(3, 3);

		final GraphicsConfiguration graphicsConfiguration = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
		BufferedImage cursorImage = graphicsConfiguration.createCompatibleImage(dims.width, dims.height, Transparency.BITMASK);
		
		Graphics2D g2d = (Graphics2D) cursorImage.getGraphics();
		g2d.setBackground(new Color(0, true));
		g2d.clearRect(0, 0, cursorImage.getWidth(), cursorImage.getHeight());
		g2d.setColor(Color.BLACK);
		g2d.fillRect(1, 0, 1, 3);
		g2d.fillRect(0, 1, 3, 1);
		g2d.setColor(Color.WHITE);
		g2d.fillRect(1, 1, 1, 1);
		g2d.fillRect(1, 1, 1, 1);
		
		cursor = toolkit.createCustomCursor(cursorImage, new Point(1, 1), "transparentCursor");
    	
		return cursor;
    }

    @Override
    public final void setVisible(boolean visible) {
        // Copies the main window's icons the first time the frame is shown without an icon.
        if (visible && getIconImage() == null) {
            setIconImages(MainFrame.getInstance().getIconImages());
        }
        super.setVisible(visible);
        // Called for both showing and hiding, so the renderer can update its panels. The preview
        // toggle is then set to match.
        controller.refreshPanels();
        // update toolbar toggle
        VideoMixWidget.previewModel.setSelected(visible);
    }

    public final boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Every switch, including one to the current state, disposes and re-shows the frame. This is
     * needed because setUndecorated only works on a frame that is not displayable. A request for
     * full screen while the canvas is missing or hidden becomes a request for windowed mode.
     */
    public final void setFullScreen(boolean visible) {
    	// skip if window not resizable
        if (!isResizable()) {
        	return;
        }
        // full screen only while the video panel is visible
        if (visible && (videoComponent == null || !videoComponent.isVisible())) {
        	visible = false;
        }
        // Bounds are saved only while windowed and not fully maximized. A maximize through the
        // title bar therefore keeps the earlier windowed bounds for the later restore.
        if (!fullScreen && (getExtendedState() & (JFrame.MAXIMIZED_VERT | JFrame.MAXIMIZED_HORIZ)) != (JFrame.MAXIMIZED_VERT | JFrame.MAXIMIZED_HORIZ)) {
	        savedLocation = getLocation();
	        savedSize = getSize();
        }

        fullScreen = visible;

        if(fullScreen) {
            videoComponent.setCursor(createTransparentCursor());
            setAlwaysOnTop(true);
            setExtendedState(getExtendedState() | JFrame.MAXIMIZED_VERT | JFrame.MAXIMIZED_HORIZ);
        } else {
            if (videoComponent != null) videoComponent.setCursor(Cursor.getDefaultCursor());
            setAlwaysOnTop(false);
            setExtendedState(getExtendedState() & ~(JFrame.MAXIMIZED_VERT | JFrame.MAXIMIZED_HORIZ));
        }

        // dispose must come before setUndecorated. The setVisible(false) and setVisible(true)
        // calls also run the overridden setVisible, which refreshes the renderer panels and the
        // preview toggle.
        dispose();
        setVisible(false);
        setUndecorated(fullScreen);
        // Restored bounds are clamped to at least 0,0 and at least 320x240, matching the minimum
        // size. For example, a saved location of -8,-8 becomes 0,0.
        if (!fullScreen &&  (savedLocation != null)) {
            if (savedLocation.x < 0) savedLocation.x = 0;
            if (savedLocation.y < 0) savedLocation.y = 0;
        	setLocation(savedLocation);
            if (savedSize.width < 320) savedSize.width = 320;
            if (savedSize.height < 240) savedSize.height = 240;
        	setSize(savedSize);
        }
        setVisible(true);
    }

    @Override
    public final void repaint(long tm, int x, int y, int width, int height) {
        // Every repaint request is redirected to the canvas and skipped while the frame is
        // iconified. The frame itself is not repainted through this method.
        if (videoComponent != null && ((getExtendedState() & JFrame.ICONIFIED) != JFrame.ICONIFIED)) {
            videoComponent.repaint();
        }
    }

    @Override
    public final void componentHidden(ComponentEvent e) {
    }

    @Override
    public final void componentMoved(ComponentEvent e) {
    }

    @Override
    public final void componentResized(ComponentEvent event) {
        // Responds to resizes from the frame only. If the window becomes fully maximized while not
        // in full-screen mode, or stops being maximized while in it, the full-screen state flips.
        // After setFullScreen the flag and the state agree, so the check does not fire again.
        if (event.getComponent() == this && (((getExtendedState() & (JFrame.MAXIMIZED_VERT | JFrame.MAXIMIZED_HORIZ)) == (JFrame.MAXIMIZED_VERT | JFrame.MAXIMIZED_HORIZ)) != fullScreen)) {
            setFullScreen(!fullScreen);
        }
    }

    @Override
    public final void componentShown(ComponentEvent e) {
    }

	/**
	 * KeyListener stuff
	 */

    @Override
    public final void keyPressed(KeyEvent event) {
        switch (event.getKeyCode()) {
        case KeyEvent.VK_ESCAPE:
        	// Escape first clears any live text. Only when the text is already empty does it leave
        	// full screen.
        	if (VideoMixDialog.getInstance().livetextArea.getText().length() > 0) {
        		VideoMixDialog.getInstance().livetextArea.setText("");
        	} else 
            if (fullScreen) {
            	setFullScreen(false);
        	}
            event.consume();
            return;

        case KeyEvent.VK_DELETE:
    		VideoMixDialog.getInstance().livetextArea.setText("");
            event.consume();
            return;

        case KeyEvent.VK_BACK_SPACE:
        	// Removes the last character, so "abc" becomes "ab". An empty text is left alone.
        	String text = VideoMixDialog.getInstance().livetextArea.getText();
        	if (text.length() > 0) {
        		VideoMixDialog.getInstance().livetextArea.setText(text.substring(0, text.length() - 1));
        	}
            event.consume();
            return;

        case KeyEvent.VK_ENTER:
            // Alt+Enter toggles full screen. A plain Enter adds a newline only after existing
            // text, so the live text never starts with a blank line.
            if (event.isAltDown()) {
                setFullScreen(!fullScreen);
            } else {
        	if (VideoMixDialog.getInstance().livetextArea.getText().length() > 0) {
    			VideoMixDialog.getInstance().livetextArea.setText(VideoMixDialog.getInstance().livetextArea.getText() + "\n");
            }
        }
        event.consume();
        return;

        // With Control or Meta held, this resets the canvas. Without them the case falls through
        // the following checks, which fail too, and ends at the return under VK_B. The key is not
        // consumed, so keyTyped still adds the digit as text.
        case KeyEvent.VK_0:
        case KeyEvent.VK_NUMPAD0:
            if (event.isControlDown() || event.isMetaDown()) {
	            // reset
	            videoComponent.reset();
	            event.consume();
	            return;
            }
        	
        // Control or Meta with plus steps the canvas level by 1, or by 10 with Shift. Without
        // those modifiers it falls through in the same way as the case above.
        case KeyEvent.VK_ADD:
        case KeyEvent.VK_PLUS:
            if (event.isControlDown() || event.isMetaDown()) {
            videoComponent.adjustLevel(event.isShiftDown() ? 10 : 1);
            event.consume();
            return;
            }
        	
        case KeyEvent.VK_SUBTRACT:
        case KeyEvent.VK_MINUS:
            if (event.isControlDown() || event.isMetaDown()) {
            videoComponent.adjustLevel(event.isShiftDown() ? -10 : -1);
            event.consume();
            return;
            }
        	
        case KeyEvent.VK_B:
        	if (event.isControlDown() || event.isMetaDown()) {
        		// Control or Meta with B flips the beat effect setting in the shared preferences.
        		// The event is only consumed when the modifier is held.
        		VideoMixPreferences.getInstance().setBeatEffectEnabled(!VideoMixPreferences.getInstance().isBeatEffectEnabled());
        		event.consume();
        	}
        	return;

        case KeyEvent.VK_D:
        	if (event.isControlDown() || event.isMetaDown()) {
        		// toggle FPS measuring
        		controller.setMeasuringFps(!controller.isMeasuringFps());
        		event.consume();
        	}
        	return;

        default:
            return;
        }
    }

    @Override
    public final void keyReleased(KeyEvent event) {
    }

    @Override
    public final void keyTyped(KeyEvent event) {
        // Control characters below space and DEL are ignored here. keyPressed handles Backspace,
        // Enter, Escape and Delete instead.
        if (event.getKeyChar() < 32 || event.getKeyChar() == 127) {
        	return;
        }
		VideoMixDialog.getInstance().livetextArea.setText(VideoMixDialog.getInstance().livetextArea.getText() + event.getKeyChar());
        event.consume();
        return;
    }

	/**
	 * MouseListener stuff
	 */

    @Override
    public final void mouseClicked(MouseEvent event) {
    }

    @Override
    public final void mouseEntered(MouseEvent event) {
    }

    @Override
    public final void mouseExited(MouseEvent event) {
    }

    @Override
    public final void mousePressed(MouseEvent event) {
        // Any left press with a click count above 1 toggles full screen, so a triple click toggles
        // again. All other presses go to the canvas.
        if (SwingUtilities.isLeftMouseButton(event) && (event.getClickCount() > 1)) {
            // switch fullscreen
            setFullScreen(!fullScreen);
        	return;
        }
        if (videoComponent != null) {
        	videoComponent.handleMouse(event);
        }
    }

    @Override
    public final void mouseReleased(MouseEvent event) {
    }

	/**
	 * MouseWheelListener stuff
	 */

    @Override
    public final void mouseWheelMoved(MouseWheelEvent event) {
        if (videoComponent != null) {
        	videoComponent.handleMouseWheel(event);
        }
    }

}
