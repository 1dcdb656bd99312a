/*
 * Shows a ContentPanel as a drop-shadowed overlay anchored at the bottom of a container and slides
 * it in and out. The content sits inside a transparent wrapper that carries the shadow border, and
 * this panel holds that wrapper. The panel's own size and location live in fields that the
 * overridden setSize and setLocation enforce. Resize listeners on the content and the container
 * call updateLayout and updatePosition to keep those fields current. show and hide start a Fader
 * whose duration scales with how far the wrapper still has to travel.
 */
package solvato;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.border.DropShadowBorder;

public final class ShadowedContainerPanel extends JXPanel implements AncestorListener {
    /**
     * Base duration handed to Fader for a full slide; shorter slides get a proportional share.
     */
    private int animationDuration = 200;
    private Container container;
    private ContentPanel content;
    private Integer cornerSize;
    private Color shadowColor;
    private boolean animating = false;
    private Fader currentAnimation = null;
    private float opacity;
    /**
     * Size enforced by setSize: the wrapper plus a margin on both sides horizontally and one
     * margin vertically.
     */
    private Dimension panelSize = new Dimension(0, 0);
    private Point offset = new Point(0, 0);
    private JPanel contentWrapper;
    private int margin = 20;
    private Float shadowOpacity;
    private MouseAdapter mouseListener;

    private int getMargin() {
        return this.margin;
    }

    private void setMargin(int margin) {
        this.margin = margin;
    }

    private Point getOffset() {
        return this.offset;
    }

    private void setOffset(Point offset) {
        this.offset = offset;
    }

    public ShadowedContainerPanel(Container container, ContentPanel content) {
        this(container, content, 20, null, null, null);
    }

    /**
     * Removing the listener before adding it keeps the forwarding listener registered exactly
     * once, however often the look and feel is updated.
     */
    public final void updateUI() {
        super.updateUI();
        this.removeMouseListener(this.mouseListener);
        this.removeMouseMotionListener(this.mouseListener);
        this.addMouseListener(this.mouseListener);
        this.addMouseMotionListener(this.mouseListener);
    }

    /**
     * The point is converted from this panel's coordinates into the container's before the test.
     */
    final void consumeIfInside(MouseEvent event) {
        Point point = event.getPoint();
        point = SwingUtilities.convertPoint(this, ((int)point.getX()), ((int)point.getY()), this.container);
        if(this.container.contains(point)) {
            event.consume();
        }
    }

    public ShadowedContainerPanel(Container container, ContentPanel content, int margin, Integer cornerSize, Color color, Float shadowOpacity) {
        super();
        this.shadowOpacity = Float.valueOf(1.0F);
        this.container = container;
        this.content = content;
        this.cornerSize = cornerSize;
        this.opacity = this.content.getAlpha();
        this.margin = margin;
        this.mouseListener = new ForwardingMouseListener(this);
        DropShadowBorder dropShadowBorder = new DropShadowBorder();
        if(shadowOpacity != null) {
            dropShadowBorder.setShadowOpacity(shadowOpacity.floatValue());
        }
        if(this.cornerSize != null) {
            dropShadowBorder.setCornerSize(cornerSize.intValue());
        }
        dropShadowBorder.setShadowSize(margin);
        dropShadowBorder.setShowBottomShadow(true);
        dropShadowBorder.setShowTopShadow(true);
        dropShadowBorder.setShowLeftShadow(true);
        dropShadowBorder.setShowRightShadow(true);
        // The content sits one margin in from the wrapper's top-left corner, which leaves room for
        // the shadow.
        content.setLocation(this.margin, this.margin);
        content.addComponentListener(new ContentResizeListener(this));
        container.addComponentListener(new ParentResizeListener(this));
        this.contentWrapper = new JPanel();
        this.contentWrapper.setLayout(null);
        this.contentWrapper.setOpaque(false);
        Dimension contentSize = content.getSize();
        // For example, 300×200 content with margin 20 gives a 340×240 wrapper.
        this.contentWrapper.setSize(contentSize.width + (this.margin << 1), contentSize.height + (this.margin << 1));
        this.contentWrapper.add(content);
        this.contentWrapper.setBorder(dropShadowBorder);
        this.content.setHost(this);
        this.setOpaque(false);
        this.setLayout(null);
        this.add(this.contentWrapper);
        // The panel is first laid out for empty content, and show later resizes it to the
        // content's real size.
        this.updateLayout(new Dimension(0, 0));
        this.addAncestorListener(this);
        this.setVisible(false);
        // During the superclass constructor, updateUI ran with a null listener, which Swing
        // ignores, so this call is what registers the forwarding listener.
        this.updateUI();
    }

    /**
     * Continuing the example, size 300×200 makes the wrapper 340×240 and the panel 380×260;
     * updatePosition then places the panel.
     */
    private void updateLayout(Dimension size) {
        this.content.revalidate();
        this.contentWrapper.setSize(size.width + (this.margin << 1), size.height + (this.margin << 1));
        this.panelSize = this.contentWrapper.getSize();
        this.panelSize.width += (this.margin << 1);
        this.panelSize.height += this.margin;
        this.setSize(this.panelSize);
        this.updatePosition();
    }

    final void updatePosition() {
        // Centred horizontally and flush with the bottom, raised by the content's y offset: in an
        // 800×600 container, a 380×260 panel with offset 0 lands at (210, 340).
        Point offset = new Point((this.container.getWidth() - this.getWidth()) / 2, this.container.getHeight() - this.getHeight() - this.content.offset.y);
        this.offset = offset;
        this.setLocation(this.offset);
    }

    /**
     * Both arguments are ignored, so the panel can be resized only through updateLayout, and
     * setLocation likewise moves it only to the stored offset.
     */
    public final void setSize(int width, int height) {
        super.setSize(this.panelSize.width, this.panelSize.height);
    }

    public final void setLocation(int x, int y) {
        super.setLocation(this.offset.x, this.offset.y);
    }

    public final void show(Runnable... runnables) {
        this.updateLayout(this.content.getSize());
        // On the first show the wrapper starts at the panel's bottom edge, outside the visible
        // area.
        if(!this.animating) {
            Point location = new Point((this.getWidth() - this.contentWrapper.getWidth()) / 2 - this.content.offset.x, this.getHeight() - this.content.offset.y);
            this.contentWrapper.setLocation(location);
            this.animating = true;
        }
        Point contentLocation = this.content.getLocation();
        contentLocation.y = (this.contentWrapper.getHeight());
        // The distance to slide is the wrapper's height minus the top anchor, which lies at twice
        // the margin.
        int traveled = contentLocation.y - this.computeTopAnchor().y;
        // Any running slide is stopped first, so only one Fader drives the wrapper.
        if(this.currentAnimation != null) {
            this.currentAnimation.stop();
        }
        // For example, with a 240-high wrapper, margin 20, a 260-high panel and offset 0, traveled
        // is 200 and the travel distance 220, so the duration is 200 × 200 / 220, truncated to
        // 181.
        int duration = ((int)(this.animationDuration * (((double)traveled) / (1.0 * this.computeTravelDistance().y))));
        this.currentAnimation = new Fader(duration, new ShowAnimationStep(this, contentLocation, traveled, runnables));
        this.currentAnimation.start();
    }

    /** Slides the content in. */
    public final void showOverlay() {
        show(new Runnable[0]);
    }

    /** Slides the content out. */
    public final void hideOverlay() {
        hide(new Runnable[0]);
    }

    public final void hide(Runnable... runnables) {
        Point contentLocation = this.contentWrapper.getLocation();
        // How far the wrapper still is from the bottom anchor, so a half-finished show hides in
        // proportionally less time.
        int remaining = this.computeBottomAnchor().y - contentLocation.y;
        if(this.currentAnimation != null) {
            this.currentAnimation.stop();
        }
        int duration = ((int)(this.animationDuration * (((double)remaining) / (1.0 * this.computeTravelDistance().y))));
        this.currentAnimation = new Fader(duration, new HideAnimationStep(this, contentLocation, remaining, runnables));
        this.currentAnimation.start();
    }

    /**
     * The same start point that show computes inline: horizontally centred, shifted left by the
     * content's x offset, with its top at the bottom anchor.
     */
    private Point computeShownLocation() {
        int x = (this.getWidth() - this.contentWrapper.getWidth()) / 2 - this.content.offset.x;
        int y = this.getHeight() - this.content.offset.y;
        return new Point(x, y);
    }

    /**
     * Top end of a slide, two margins below the panel's top.
     */
    private Point computeTopAnchor() {
        Point point = new Point();
        point.y = (this.margin << 1);
        point.x = ((this.getWidth() - this.contentWrapper.getWidth()) / 2);
        return point;
    }

    /**
     * Bottom end of a slide: the panel's height minus the content's y offset.
     */
    private Point computeBottomAnchor() {
        Point point = new Point();
        point.y = this.getHeight() - this.content.offset.y;
        point.x = (this.getWidth() - this.contentWrapper.getWidth()) / 2;
        return point;
    }

    public final void paint(Graphics graphics) {
        super.paint(((Graphics2D)graphics));
    }

    /**
     * Distance between the anchors; show and hide divide by its y part to scale the duration.
     */
    private Point computeTravelDistance() {
        Point point = new Point();
        point.y = (Math.abs(this.computeBottomAnchor().y - this.computeTopAnchor().y));
        point.x = (Math.abs(this.computeBottomAnchor().x - this.computeTopAnchor().x));
        return point;
    }

    public final void ancestorAdded(AncestorEvent event) {
        this.updatePosition();
    }

    public final void ancestorRemoved(AncestorEvent event) {
    }

    public final void ancestorMoved(AncestorEvent event) {
    }

    /**
     * Static accessors let package classes such as ContentResizeListener reach private state.
     */
    public static ContentPanel getContent(ShadowedContainerPanel host) {
        return host.content;
    }

    static void resizeContent(ShadowedContainerPanel host, Dimension size) {
        host.updateLayout(size);
    }

    public static JPanel getWrapper(ShadowedContainerPanel host) {
        return host.contentWrapper;
    }

    /**
     * Drops the reference to the running animation and returns null; the fader argument is not
     * consulted.
     */
    public static Fader clearAnimation(ShadowedContainerPanel host, Fader fader) {
        host.currentAnimation = null;
        return null;
    }
}
