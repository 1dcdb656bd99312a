/*
 * Shows the left and right video channel previews side by side above a footer of buttons, as an
 * expandable panel. Each side is a black panel holding a placeholder from the shared renderer and,
 * when the renderer supplies one, a canvas; visibility listeners swap between the two. Mouse
 * presses and wheel moves on either canvas are passed back to that canvas through handleMouse. A
 * double left click is the exception and opens the output window instead. The footer's lock and
 * preview buttons are shared static components from VideoMixWidget.
 */
package solvato;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public final class VideoPreviewWidget extends ExpandablePanel implements MouseListener, MouseWheelListener {
    private static String widgetId;
    /**
     * Canvases from the renderer. Either may be null, and the code checks before using them.
     */
    VideoMixCanvas leftPreview;
    VideoMixCanvas rightPreview;
    /**
     * Package-visible so the visibility listeners can swap placeholders and canvases in and out.
     */
    JPanel leftPanel;
    JPanel rightPanel;
    JComponent leftPlaceholder;
    JComponent rightPlaceholder;
    
    private void initComponents() {
        this.leftPanel = new JPanel(new BorderLayout());
        this.leftPanel.setBackground(Color.BLACK);
        this.leftPanel.setOpaque(true);
        // A zero minimum lets each side panel shrink to any size inside the grid.
        this.leftPanel.setMinimumSize(new Dimension(0, 0));
        this.leftPanel.setPreferredSize(this.getMinimumSize());
        this.leftPanel.setSize(this.getPreferredSize());
        (this.rightPanel = new JPanel(new BorderLayout())).setBackground(Color.BLACK);
        this.rightPanel.setOpaque(true);
        this.rightPanel.setMinimumSize(new Dimension(0, 0));
        this.rightPanel.setPreferredSize(this.getMinimumSize());
        this.rightPanel.setSize(this.getPreferredSize());
        // Each side gets its own placeholder because a Swing component can sit in only one parent.
        this.leftPlaceholder = VideoMixRenderer.getInstance().createPlaceholder();
        this.rightPlaceholder = VideoMixRenderer.getInstance().createPlaceholder();
        this.leftPanel.add(this.leftPlaceholder);
        this.rightPanel.add(this.rightPlaceholder);
        // The placeholder and the canvas both go to BorderLayout's center. Only the later one is
        // laid out there, so the canvas fills the slot when present and the placeholder fills it
        // otherwise.
        this.leftPreview = VideoMixRenderer.getInstance().createVideoPanel(ChannelSide.LEFT, 1);
        this.rightPreview = VideoMixRenderer.getInstance().createVideoPanel(ChannelSide.RIGHT, 1);
        if (this.leftPreview != null) {
            this.leftPreview.addMouseListener(this);
            this.leftPreview.addMouseWheelListener(this);
            this.leftPanel.add(this.leftPreview, "Center");
            this.leftPreview.addComponentListener(new LeftPreviewVisibilityListener(this));
        }
        if (this.rightPreview != null) {
            this.rightPreview.addMouseListener(this);
            this.rightPreview.addMouseWheelListener(this);
            this.rightPanel.add(this.rightPreview, "Center");
            this.rightPreview.addComponentListener(new RightPreviewVisibilityListener(this));
        }
        // Two equally growing columns. The first row, holding the previews, grows; the second,
        // holding the footer, keeps its height, with no gap between them.
        this.setLayout(new MigLayout("gap 0, insets 0 0 0 0, wrap 2", "[fill, grow][fill, grow]", "[fill, grow]0![fill, grow 0]"));
        this.setOpaque(false);
        // A zero preferred size keeps the widget from asking for room; the grid fills whatever the
        // parent gives it.
        this.setPreferredSize(new Dimension(0, 0));
        this.add(this.leftPanel);
        this.add(this.rightPanel);
        final JXPanel footer = super.createContentPanel();
        final PreviewConfigButton previewConfigButton = new PreviewConfigButton(this);
        previewConfigButton.addActionListener(new OpenPreviewSettingsListener(this));
        // Stores the expand toggle in the expandButton field inherited from the superclass.
        this.expandButton = new PreviewExpandButton(this, this);
        // The config and expand buttons sit on the left and the lock and preview buttons on the
        // right. The -1 gaps overlap neighbours by one pixel.
        footer.setLayout(new MigLayout("gap 0, insets 0 0 0 0", "0![]-1![]push[]-1![]0!", "[]"));
        footer.add(previewConfigButton);
        footer.add(this.expandButton);
        // These are shared VideoMixWidget buttons, so adding them here moves them out of any
        // parent they were in before.
        footer.add(VideoMixWidget.getLockButton());
        footer.add(VideoMixWidget.getPreviewButton());
        this.add(footer, "span 2");
    }
    
    public VideoPreviewWidget() {
        this.initComponents();
    }
    
    /**
     * Repeats the canvas setup from initComponents. The side panels must already exist, so it can
     * only run after they are built.
     */
    private void initPreviews() {
        this.leftPreview = VideoMixRenderer.getInstance().createVideoPanel(ChannelSide.LEFT, 1);
        this.rightPreview = VideoMixRenderer.getInstance().createVideoPanel(ChannelSide.RIGHT, 1);
        if (this.leftPreview != null) {
            this.leftPreview.addMouseListener(this);
            this.leftPreview.addMouseWheelListener(this);
            this.leftPanel.add(this.leftPreview, "Center");
            this.leftPreview.addComponentListener(new LeftPreviewVisibilityListener(this));
        }
        if (this.rightPreview != null) {
            this.rightPreview.addMouseListener(this);
            this.rightPreview.addMouseWheelListener(this);
            this.rightPanel.add(this.rightPreview, "Center");
            this.rightPreview.addComponentListener(new RightPreviewVisibilityListener(this));
        }
    }
    
    /**
     * Builds the same footer as initComponents and returns it for the caller to add. As a side
     * effect it replaces expandButton.
     */
    private JXPanel createFooter() {
        final JXPanel footer = super.createContentPanel();
        final PreviewConfigButton previewConfigButton = new PreviewConfigButton(this);
        previewConfigButton.addActionListener(new OpenPreviewSettingsListener(this));
        this.expandButton = new PreviewExpandButton(this, this);
        footer.setLayout(new MigLayout("gap 0, insets 0 0 0 0", "0![]-1![]push[]-1![]0!", "[]"));
        footer.add(previewConfigButton);
        footer.add(this.expandButton);
        footer.add(VideoMixWidget.getLockButton());
        footer.add(VideoMixWidget.getPreviewButton());
        return footer;
    }
    
    static {
        VideoPreviewWidget.widgetId = "videospreview";
    }
    
    @Override
    public final String getTitle() {
        return "videospreview";
    }
    
    @Override
    public final String getName() {
        String text;
        // Falls back to the built-in English name when the message is missing or empty.
        if ((text = ConfigLookup.getInstance().getMessage("widgetchooser/message[@id='video_preview']")) == null || text.length() <= 0) {
            text = "Video previews";
        }
        return text;
    }
    
    @Override
    public final String getLabelKey() {
        return null;
    }
    
    @Override
    public final boolean isCollapsible() {
        return false;
    }
    
    @Override
    public final void reset() {
    }
    
    @Override
    public final void showAt(final Point point) {
        // The point is ignored; the dialog is placed near this widget instead.
        VideoMixDialog.getInstance().setVisibleNear(true, this);
    }
    
    /**
     * Only presses and wheel moves are used. Releases, clicks, entering and exiting do nothing.
     */
    @Override
    public final void mouseReleased(final MouseEvent e) {
    }
    
    @Override
    public final void mouseEntered(final MouseEvent e) {
    }
    
    @Override
    public final void mouseExited(final MouseEvent e) {
    }
    
    @Override
    public final void mouseWheelMoved(final MouseWheelEvent e) {
        // Wheel events are passed to the canvas they came from.
        if (e.getSource() == this.rightPreview) {
            this.rightPreview.handleMouse(e);
        } else if (this.leftPreview != null) {
            this.leftPreview.handleMouse(e);
        }
    }
    
    @Override
    public final void onCollapse() {
    }
    
    @Override
    public final void onExpand() {
    }
    
    @Override
	public final void mousePressed(final MouseEvent mouseEvent) {
        // A double left click opens the output window and consumes the event. Every other press
        // goes to the canvas it came from.
        if (SwingUtilities.isLeftMouseButton(mouseEvent) && mouseEvent.getClickCount() > 1) {
            // Any click count above one qualifies, triple clicks included. This only makes the
            // window visible and leaves its full-screen state as it is, unlike the toggle
            // listener.
            VideoOutputWindow.getInstance().setVisible(true);
            mouseEvent.consume();
            return;
        }
        if (mouseEvent.getSource() == this.rightPreview) {
            this.rightPreview.handleMouse(mouseEvent);
        } else if (this.leftPreview != null) {
            this.leftPreview.handleMouse(mouseEvent);
        }
    }
    
    @Override
    public final void mouseClicked(final MouseEvent e) {
    }
    
    @Override
    public final void update() {
    }
}
