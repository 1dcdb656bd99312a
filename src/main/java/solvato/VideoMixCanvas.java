/*
 * Renders the live video-mix output into an OpenGL canvas and acts as both the GL event listener
 * and a beat listener. The GL display callback picks per-channel weights from the mode and
 * VideoMixRenderer, then draws layers back to front: slideshow transition or background, the two
 * video channels, the logo, live text, and an optional diagnostic overlay. Mouse wheel input
 * changes static zoom and light levels that all canvases share. animate() moves the displayed
 * levels, text position and beat peak a fraction of the way toward their targets on each call.
 * reshape rebuilds the live text font so its size follows the canvas.
 */
package solvato;

import com.jogamp.opengl.util.texture.Texture;
import com.jogamp.opengl.util.texture.TextureCoords;
import com.solvato.widgets.video.VideoMixPreferences;
import com.solvato.widgets.video.VideoMixPreferences.Scale;
import com.solvato.widgets.video.VideoMixPreferences.Transition;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.Rectangle2D;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLContext;
import javax.media.opengl.GLEventListener;
import javax.media.opengl.GLException;
import javax.media.opengl.awt.GLCanvas;
import javax.swing.SwingUtilities;

/**
 * A BOTH canvas mixes both channels and draws the logo and live text; a LEFT or RIGHT canvas shows
 * one channel at full weight.
 */
public class VideoMixCanvas extends GLCanvas implements GLEventListener,
        MultiBeatListener {
    /**
     * Upper clamp for the zoom level in side modes, and the divisor that maps a level to the
     * fit-to-fill blend in drawVideo.
     */
    private static final int SIDE_LEVEL_MAX = 25;
    /**
     * Divisor that turns the smoothed level target into the texture coordinate spread passed to
     * drawQuad.
     */
    private static final int LEVEL_MAX = 25;
    private static final int HEADER_GAP = 5;
    private static final float LEVEL_SMOOTHING = 0.1f;
    private static final int STEP = 1;
    private static final float TARGET_SMOOTHING = 0.1f;
    private static final float FULL_LEVEL = 1.0f;
    private Logger log = Logger.getLogger(getClass().getName());
    private VideoMixRenderer source;
    private VideoMixPreferences preferences;
    private ChannelSide mode = ChannelSide.BOTH;
    /**
     * Static, so every canvas shares these: index 1 holds the zoom level of BOTH canvases, index 0
     * that of side canvases.
     */
    private static int[] levels = new int[2];
    /**
     * Static light target; mouse wheel input raises it, it is clamped at zero, and it has no upper
     * bound.
     */
    private static int levelTarget = 0;
    /**
     * Where drawLivetext wants the text; the drawn position is liveTextX/liveTextY, which
     * animate() eases toward these.
     */
    private int liveTextTargetX;
    private int liveTextTargetY;
    /**
     * Smoothed copies of levels that drawVideo reads; animate() closes a tenth of the gap per
     * call.
     */
    private static float[] displayedLevels = new float[2];
    private static float smoothedTarget = levelTarget;
    private float liveTextX;
    private float liveTextY;
    /**
     * Beat intensity set by onBeat; animate() decays it and drawPeakBar uses it for bar height and
     * colour.
     */
    private float peak;
    private CachedTextRenderer liveTextRenderer;
    private CachedTextRenderer infoRenderer;
    /**
     * Toggles between 0 and 1 on each overlay draw, so the overlay's indicator square alternates
     * white and black.
     */
    private int blinkPhase;

    private VideoMixCanvas(ChannelSide mode) {
        this(mode, null);
    }

    private VideoMixCanvas(GLContext shared) {
        this(ChannelSide.BOTH, shared);
    }

    /**
     * shared is handed to GLCanvas as the context to share textures with; the other GLCanvas
     * arguments are left null. The zero minimum and preferred size let layouts shrink the canvas
     * freely. The canvas registers itself as its own GL listener, so init, display and reshape
     * below receive its callbacks.
     */
    public VideoMixCanvas(ChannelSide mode, GLContext shared) {
        super(null, null, shared, null);
        this.source = VideoMixRenderer.getInstance();
        this.preferences = VideoMixPreferences.getInstance();
        setMode(mode);
        this.infoRenderer = new CachedTextRenderer(new Font(null, Font.BOLD, 14));
        setBackground(Color.BLACK);
        setMinimumSize(new Dimension(0, 0));
        setPreferredSize(getMinimumSize());
        addGLEventListener(this);
    }

    public final ChannelSide getMode() {
        return mode;
    }

    private void setMode(ChannelSide mode) {
        this.mode = mode;
        reset();
    }

    /**
     * Changes the zoom level for this canvas's mode and clamps it: 0 to 100 in BOTH, 0 to
     * SIDE_LEVEL_MAX in side modes. Because levels is static, the change reaches every canvas of
     * the same kind.
     */
    public final void adjustLevel(int amount) {
        int index = mode == ChannelSide.BOTH ? 1 : 0;
        levels[index] += amount;
        int max = mode == ChannelSide.BOTH ? 100 : SIDE_LEVEL_MAX;
        if (levels[index] < 0)
            levels[index] = 0;
        else if (levels[index] > max)
            levels[index] = max;
    }

    /**
     * Same clamping that handleMouse applies inline to levelTarget: floored at zero, no ceiling.
     */
    private static void adjustTarget(int amount) {
        levelTarget += amount;
        if (levelTarget < 0)
            levelTarget = 0;
    }

    /**
     * BOTH resets zoom and light to zero. Side modes reset zoom to SIDE_LEVEL_MAX, which drawVideo
     * treats as fill. Side modes also drop the live text renderer, so drawLivetext skips them.
     */
    public final void reset() {
        if (mode == ChannelSide.BOTH) {
            levels[1] = 0;
            levelTarget = 0;
        } else {
            levels[0] = SIDE_LEVEL_MAX;
            liveTextRenderer = null;
        }
    }

    /**
     * Each call moves every value 10% of the remaining distance toward its target. Example: level
     * 0 with target 25 reads 2.5, then 4.75. This gives exponential easing whose speed depends on
     * how often the caller runs it.
     */
    protected final void animate() {
        smoothedTarget += (levelTarget - smoothedTarget) * 0.1F;
        for (int i = displayedLevels.length - 1; i >= 0; i--)
            displayedLevels[i] += (levels[i] - displayedLevels[i]) * 0.1F;

        liveTextX += (liveTextTargetX - liveTextX) * 0.1F;
        liveTextY += (liveTextTargetY - liveTextY) * 0.1F;
        // Linear decay of 0.08 per call, floored at zero, so a full peak of 1.0 fades out over 13
        // calls.
        if (peak > 0.0F)
            peak = Math.max(0.0F, peak - 0.08F);
    }

    /**
     * Only BOTH canvases show live text; side canvases keep a null renderer.
     */
    public final void rebuildLivetext() {
        if (mode != ChannelSide.BOTH)
            return;
        Font baseFont = preferences.getLivetextFont();
        // The arithmetic is integer until the result is assigned, so each division truncates.
        // Example: size 12 on a 1000-pixel side gives 12000/72 = 166, then 166/4 = 41.
        float size = baseFont.getSize() * Math.max(getWidth(), getHeight()) / 72 / 4;
        liveTextRenderer = new CachedTextRenderer(baseFont.deriveFont(size),
                true, false);
    }

    /**
     * Only a left-button event with no wheel does nothing; any other non-wheel button resets the
     * levels. Wheel input is ignored unless Ctrl/Meta is held or video tiling is enabled.
     */
    public final void handleMouse(MouseEvent e) {
        if (e instanceof MouseWheelEvent) {
            boolean isMeta = e.isControlDown() || e.isMetaDown();
            if (!isMeta && !preferences.isVideoTilingEnabled())
                return;
            // Shift multiplies the step by 5, and a side mode multiplies it by 5 again. Example:
            // one notch with Shift on a side canvas gives 25, which sweeps the whole side range at
            // once.
            int amount = ((MouseWheelEvent) e).getWheelRotation();
            if (e.isShiftDown())
                amount *= 5;
            if (mode != ChannelSide.BOTH)
                amount *= 5;
            // A plain wheel on a BOTH canvas changes the light target. Any other wheel input
            // changes the zoom level, with the sign inverted so a positive rotation lowers it.
            if (!isMeta && mode == ChannelSide.BOTH) {
                levelTarget += amount;
                if (levelTarget < 0)
                    levelTarget = 0;
            } else
                adjustLevel(-amount);
        } else if (!SwingUtilities.isLeftMouseButton(e))
            reset();
    }

    /** A wheel turn over the video (see handleMouse). */
    public final void handleMouseWheel(MouseWheelEvent e) {
        handleMouse(e);
    }

    /**
     * Skips the channel when the renderer has no size for it. The result depends on the GL colour
     * that the caller sets for the channel weight.
     */
    private void drawVideo(GL2 gl, int index) {
        Dimension size = source.getVideoSize(index);
        if (size == null)
            return;
        float fitScaleX = (float) getWidth() / size.width;
        float fitScaleY = (float) getHeight() / size.height;
        float minScale = Math.min(fitScaleX, fitScaleY);
        float maxScale = Math.max(fitScaleX, fitScaleY);
        int levelIndex = mode == ChannelSide.BOTH ? 1 : 0;
        // t = 1 - level/25 blends the letterbox fit scale (minScale) toward the crop fill scale
        // (maxScale). Example: level 0 gives fit, and level 25 gives fill. BOTH levels may reach
        // 100, which makes t negative and pushes the scale past fill.
        float t = 1.0F - displayedLevels[levelIndex] / SIDE_LEVEL_MAX;
        float scale = minScale * t + maxScale * (1.0F - t);
        float light = 0.0F;
        // The quad is centred; x1/y1 go negative once the scaled video is larger than the canvas.
        float x1 = (getWidth() - size.width * scale) * 0.5F;
        float y1 = (getHeight() - size.height * scale) * 0.5F;
        float x2 = getWidth() - x1;
        float y2 = getHeight() - y1;
        // Only BOTH canvases apply light: smoothedTarget/25 widens the texture coordinates in
        // drawQuad.
        if (mode == ChannelSide.BOTH)
            light = smoothedTarget / LEVEL_MAX;
        gl.glBindTexture(GL.GL_TEXTURE_2D, source.getTextureId(index));
        drawQuad(gl, x1, y1, x2, y2, source.getTextureCoords(index), light);
    }

    public void dispose(GLAutoDrawable arg0) {
    }

    /**
     * alpha offsets texture coordinates, not colour. Each corner's coordinate is pushed outward by
     * alpha in both axes, so a larger value maps more of the texture space onto the same quad.
     * With alpha 0 the given coordinates are used unchanged.
     */
    private static void drawQuad(GL2 gl, float left, float top, float right,
            float bottom, TextureCoords textureCoords, float alpha) {
        gl.glBegin(GL2.GL_QUADS);
        gl.glTexCoord2f(textureCoords.left() - alpha, textureCoords.top()
                + alpha);
        gl.glVertex3f(left, top, 0.0F);
        gl.glTexCoord2f(textureCoords.right() + alpha, textureCoords.top()
                + alpha);
        gl.glVertex3f(right, top, 0.0F);
        gl.glTexCoord2f(textureCoords.right() + alpha, textureCoords.bottom()
                - alpha);
        gl.glVertex3f(right, bottom, 0.0F);
        gl.glTexCoord2f(textureCoords.left() - alpha, textureCoords.bottom()
                - alpha);
        gl.glVertex3f(left, bottom, 0.0F);
        gl.glEnd();
    }

    /**
     * STRETCH fills the canvas and ignores the aspect ratio. NORMAL letterboxes with the smaller
     * fit scale. Any other scale crops with the larger one.
     */
    private void drawBackground(GL gl) {
        GL2 gl2 = gl.getGL2();
        Texture texture = source.getBackgroundTexture();
        if (texture == null)
            return;
        Scale scale = preferences.getBackgroundScale();
        texture.enable(gl2);
        texture.bind(gl2);
        TextureCoords c = texture.getImageTexCoords();
        gl2.glBegin(GL2.GL_QUADS);
        if (scale == Scale.STRETCH) {
            gl2.glTexCoord2f(c.left(), c.bottom());
            gl2.glVertex3f(0.0F, 0.0F, 0.0F);
            gl2.glTexCoord2f(c.right(), c.bottom());
            gl2.glVertex3f(getWidth(), 0.0F, 0.0F);
            gl2.glTexCoord2f(c.right(), c.top());
            gl2.glVertex3f(getWidth(), getHeight(), 0.0F);
            gl2.glTexCoord2f(c.left(), c.top());
            gl2.glVertex3f(0.0F, getHeight(), 0.0F);
        } else {
            float fitScaleX = (float) getWidth() / texture.getImageWidth();
            float fitScaleY = (float) getHeight() / texture.getImageHeight();
            // Example: canvas 800x600 and image 400x400 give fit scales 2 and 1.5. NORMAL uses
            // 1.5, which makes 600x600 with left 100 and top 0. The crop case uses 2, which makes
            // 800x800 with top -100, extending past the edges.
            float imageScale = scale == Scale.NORMAL ? Math.min(fitScaleX,
                    fitScaleY) : Math.max(fitScaleX, fitScaleY);
            float left = (getWidth() - texture.getImageWidth() * imageScale)
                    * 0.5F;
            float top = (getHeight() - texture.getImageHeight() * imageScale)
                    * 0.5F;
            gl2.glTexCoord2f(c.left(), c.bottom());
            gl2.glVertex3f(left, top, 0.0F);
            gl2.glTexCoord2f(c.right(), c.bottom());
            gl2.glVertex3f(getWidth() - left, top, 0.0F);
            gl2.glTexCoord2f(c.right(), c.top());
            gl2.glVertex3f(getWidth() - left, getHeight() - top, 0.0F);
            gl2.glTexCoord2f(c.left(), c.top());
            gl2.glVertex3f(left, getHeight() - top, 0.0F);
        }
        gl2.glEnd();
    }

    /**
     * Draws the current slideshow texture and, during a crossfade, the previous one over it. Each
     * is weighted by the caller's alpha times a per-transition opacity. Returns false only when
     * there is no current slideshow texture, which tells display to fall back to the plain
     * background.
     */
    private boolean drawTransition(GL2 gl, float alpha) {
        float previousOpacity;
        float nextOpacity;
        float nextZoom;
        float previousZoom;
        Transition transition = preferences.getSlideshowTransition();
        float progress = source.getCrossfadeProgress();
        switch (transition) {
        case CROSS:
            previousOpacity = progress;
            nextOpacity = 1.0F - progress;
            break;
        case LAYER:
            previousOpacity = progress;
            nextOpacity = 1.0F - progress;
            break;
        case ZOOM:
            previousOpacity = progress;
            nextOpacity = 1.0F - progress;
            break;
        case BLACK:
            // BLACK shows only one image at a time and passes through a gap. Example: progress
            // 0.25 gives previous 0 and next 0.5; progress 0.5 gives both 0; progress 0.75 gives
            // previous 0.5 and next 0.
            previousOpacity = Math.max(0.0F, (progress - 0.5F) * 2.0F);
            nextOpacity = Math.max(0.0F, (0.5F - progress) * 2.0F);
            break;
        case ADDITIVE:
            // ADDITIVE keeps each image at full opacity for half of the transition. Example:
            // progress 0.25 gives previous 0.5 and next 1.
            previousOpacity = Math.min(1.0F, progress * 2.0F);
            nextOpacity = Math.min(1.0F, (1.0F - progress) * 2.0F);
            break;
        default:
            nextOpacity = 1.0F;
            previousOpacity = 1.0F;
            break;
        }
        // LAYER grows the current image from 1 to 1.1 times its size, following progress squared.
        // ZOOM shrinks it by progress squared. Example: progress 0.5 gives next 0.75 and previous
        // 1.25.
        nextZoom = 1.0F;
        if (transition == Transition.LAYER)
            nextZoom = 1.0F + progress * progress * 0.1F;
        else if (transition == Transition.ZOOM)
            nextZoom = 1.0F - progress * progress;
        previousZoom = 1.0F;
        gl.glColor4f(1.0F, 1.0F, 1.0F, alpha * nextOpacity);
        if (!drawTexture(gl, source.getSlideshowTexture(), nextZoom))
            return false;
        // The previous image is drawn only while a transition is in progress, and on top of the
        // current one.
        if (progress > 0.0F) {
            if (transition == Transition.ZOOM)
                previousZoom = 1.0F + (1.0F - progress) * (1.0F - progress);
            else
                previousZoom = 1.0F;
            gl.glColor4f(1.0F, 1.0F, 1.0F, alpha * previousOpacity);
            drawTexture(gl, source.getPreviousSlideshowTexture(),
                    previousZoom);
        }
        return true;
    }

    /**
     * Centres the texture at its aspect-preserving fit scale times zoom; a zoom above 1 overflows
     * the canvas. Returns false without drawing when the texture is null.
     */
    private boolean drawTexture(GL2 gl, Texture texture, float zoom) {
        if (texture == null)
            return false;
        float fitScale = Math.min((float) getWidth() / texture.getImageWidth(),
                (float) getHeight() / texture.getImageHeight());
        float drawScale = fitScale * zoom;
        float left = (getWidth() - texture.getImageWidth() * drawScale) * 0.5F;
        float top = (getHeight() - texture.getImageHeight() * drawScale) * 0.5F;
        texture.enable(gl);
        texture.bind(gl);
        TextureCoords c = texture.getImageTexCoords();
        gl.glBegin(GL2.GL_QUADS);
        gl.glTexCoord2f(c.left(), c.bottom());
        gl.glVertex3f(left, top, 0.0F);
        gl.glTexCoord2f(c.right(), c.bottom());
        gl.glVertex3f(getWidth() - left, top, 0.0F);
        gl.glTexCoord2f(c.right(), c.top());
        gl.glVertex3f(getWidth() - left, getHeight() - top, 0.0F);
        gl.glTexCoord2f(c.left(), c.top());
        gl.glVertex3f(left, getHeight() - top, 0.0F);
        gl.glEnd();
        return true;
    }

    /**
     * The logo size is the fit scale times the preferred fraction, and nothing is drawn at zero or
     * below. This switches the blend function to normal alpha blending, which remains in effect
     * for later draws in the frame.
     */
    private void drawLogo(GL2 gl) {
        Texture texture = source.getLogoTexture();
        if (texture == null)
            return;
        float fitScale = Math.min((float) getWidth() / texture.getImageWidth(),
                (float) getHeight() / texture.getImageHeight());
        float scale = fitScale * preferences.getLogoSize();
        if (scale <= 0.0F)
            return;
        float margin = preferences.getLogoMargin();
        float width = texture.getImageWidth() * scale;
        float height = texture.getImageHeight() * scale;
        // margin is the fraction of the free space kept between the logo and the canvas edges.
        // Example: canvas 800, logo 200, margin 0.5 gives 600 × 0.5 × 0.5 = 150 pixels.
        float marginX = (getWidth() - width) * 0.5F * margin;
        float marginY = (getHeight() - height) * 0.5F * margin;
        gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);
        texture.enable(gl);
        texture.bind(gl);
        TextureCoords c = texture.getImageTexCoords();
        gl.glBegin(GL2.GL_QUADS);
        // The colour is set inside glBegin so the transparency applies to this quad's vertices.
        gl.glColor4f(1.0F, 1.0F, 1.0F, preferences.getLogoTransparency());
        switch (preferences.getLogoAlignment()) {
        // The projection puts y = 0 at the bottom. This case anchors the logo at the lower-left
        // corner, measured from marginX/marginY.
        case 6:
            gl.glTexCoord2f(c.left(), c.bottom());
            gl.glVertex3f(marginX, marginY, 0.0F);
            gl.glTexCoord2f(c.right(), c.bottom());
            gl.glVertex3f(marginX + width, marginY, 0.0F);
            gl.glTexCoord2f(c.right(), c.top());
            gl.glVertex3f(marginX + width, marginY + height, 0.0F);
            gl.glTexCoord2f(c.left(), c.top());
            gl.glVertex3f(marginX, marginY + height, 0.0F);
            break;
        // Anchored at the upper-left corner: vertices are measured down from the top edge, with
        // the texture rows swapped to keep the image upright.
        case 8:
            gl.glTexCoord2f(c.left(), c.top());
            gl.glVertex3f(marginX, getHeight() - marginY, 0.0F);
            gl.glTexCoord2f(c.right(), c.top());
            gl.glVertex3f(marginX + width, getHeight() - marginY, 0.0F);
            gl.glTexCoord2f(c.right(), c.bottom());
            gl.glVertex3f(marginX + width, getHeight() - marginY - height, 0.0F);
            gl.glTexCoord2f(c.left(), c.bottom());
            gl.glVertex3f(marginX, getHeight() - marginY - height, 0.0F);
            break;
        // Anchored at the upper-right corner, built from the right and top edges inward.
        case 2:
            gl.glTexCoord2f(c.right(), c.top());
            gl.glVertex3f(getWidth() - marginX, getHeight() - marginY, 0.0F);
            gl.glTexCoord2f(c.left(), c.top());
            gl.glVertex3f(getWidth() - marginX - width, getHeight() - marginY,
                    0.0F);
            gl.glTexCoord2f(c.left(), c.bottom());
            gl.glVertex3f(getWidth() - marginX - width, getHeight() - marginY
                    - height, 0.0F);
            gl.glTexCoord2f(c.right(), c.bottom());
            gl.glVertex3f(getWidth() - marginX, getHeight() - marginY - height,
                    0.0F);
            break;
        // Any other alignment value anchors the logo at the lower-right corner.
        default:
            gl.glTexCoord2f(c.right(), c.bottom());
            gl.glVertex3f(getWidth() - marginX, marginY, 0.0F);
            gl.glTexCoord2f(c.left(), c.bottom());
            gl.glVertex3f(getWidth() - marginX - width, marginY, 0.0F);
            gl.glTexCoord2f(c.left(), c.top());
            gl.glVertex3f(getWidth() - marginX - width, marginY + height, 0.0F);
            gl.glTexCoord2f(c.right(), c.top());
            gl.glVertex3f(getWidth() - marginX, marginY + height, 0.0F);
            break;
        }
        gl.glEnd();
    }

    /**
     * Needs a renderer built by rebuildLivetext, the show preference, and non-empty status text.
     * It sets the target position and then draws at the eased position that animate() maintains.
     */
    private void drawLivetext() {
        if (liveTextRenderer == null || !preferences.getShowLivetext())
            return;
        String statusText = source.getStatusText();
        if (statusText == null || statusText.length() <= 0)
            return;
        liveTextRenderer.beginRendering(getWidth(), getHeight());
        Rectangle2D bounds = liveTextRenderer.measureBounds(statusText, true);
        int margin = getWidth() / 20;
        // The margin is a twentieth of the width. Example: width 800 gives margin 40. Text 750
        // wide exceeds 720, so it is right-aligned at x 10. Text 400 wide is centred at x 200.
        if (bounds.getWidth() > getWidth() - 2 * margin)
            liveTextTargetX = getWidth() - (int) bounds.getWidth() - margin;
        else
            liveTextTargetX = (getWidth() - (int) bounds.getWidth()) / 2;
        // Alignment 1 sets the baseline near the top edge, and 0 centres the text vertically. Any
        // other value keeps the previous target unless the next check overrides it.
        if (preferences.getLivetextAlignment().intValue() == 1)
            liveTextTargetY = getHeight() - liveTextRenderer.getFont().getSize()
                    * 6 / 5;
        else if (preferences.getLivetextAlignment().intValue() == 0)
            liveTextTargetY = getHeight() / 2 + (int) bounds.getMinY()
                    + (int) bounds.getHeight() / 2;
        // Alignment 3, or a target that would push the text below the bottom edge, puts the
        // baseline just above the bottom.
        if (preferences.getLivetextAlignment().intValue() == 3
                || liveTextTargetY - bounds.getHeight() < 0.0D)
            liveTextTargetY = (liveTextRenderer.getFont().getSize() << 1) / 5
                    + (int) bounds.getMaxY();
        int textX = liveTextTargetX;
        // Rounds the eased float position to the nearest pixel.
        int interpX = (int) (liveTextX + 0.5F);
        int interpY = (int) (liveTextY + 0.5F);
        // Four black copies shifted one pixel up, right, down and left form an outline, and the
        // coloured copy is drawn on top.
        liveTextRenderer.setColor(Color.BLACK);
        liveTextRenderer.draw(statusText, interpX, interpY + 1);
        liveTextRenderer.draw(statusText, interpX + 1, interpY);
        liveTextRenderer.draw(statusText, interpX, interpY - 1);
        liveTextRenderer.draw(statusText, interpX - 1, interpY);
        liveTextRenderer.setColor(preferences.getLivetextColor());
        liveTextRenderer.draw(statusText, interpX, interpY);
        liveTextRenderer.endRendering();
    }

    /**
     * Unbinds the texture so the quad is a flat colour. Its height is peak times the canvas
     * height, and it shifts from green to red as the peak rises.
     */
    private void drawPeakBar(GL2 gl) {
        gl.glBindTexture(GL.GL_TEXTURE_2D, 0);
        gl.glColor4f(peak, 1.0F - peak, 0.0F, 1.0F);
        drawQuad(gl, 0.0F, 0.0F, getWidth(), peak * getHeight(),
                new TextureCoords(0.0F, 0.0F, 1.0F, 1.0F), 0.0F);
    }

    /**
     * Diagnostic layer: canvas size text on a half-black box, a square that blinks on each frame,
     * then two bordered thumbnails with labels and FPS, and finally a red frame around the canvas.
     */
    private void drawOverlay(GL2 gl) {
        gl.glEnable(GL.GL_TEXTURE_2D);
        gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);
        TextureCoords flipY = new TextureCoords(0.0F, 0.0F, 1.0F, 1.0F);
        int x = 8;
        int y = 8;
        // Thumbnails are a third of the canvas width, but never narrower than 64 pixels.
        int x2 = x + Math.max(64, getWidth() / 3);
        String dimensionText = getWidth() + "x" + getHeight();
        int dimensionY = getHeight() - 14 - 8;
        Rectangle2D dimensionBounds = infoRenderer.getBounds(dimensionText);
        gl.glBindTexture(GL.GL_TEXTURE_2D, 0);
        gl.glColor4f(0.0F, 0.0F, 0.0F, 0.5F);
        drawQuad(gl, 23.0F,
                dimensionY - (int) dimensionBounds.getY() + 2, 25
                        + (int) dimensionBounds.getWidth(), dimensionY
                        - (int) dimensionBounds.getY()
                        - (int) dimensionBounds.getHeight() - 2, flipY, 0.0F);
        infoRenderer.beginRendering(getWidth(), getHeight());
        infoRenderer.setColor(Color.WHITE);
        infoRenderer.draw(dimensionText, 25, dimensionY);
        infoRenderer.endRendering();
        gl.glBindTexture(GL.GL_TEXTURE_2D, 0);
        // Uses the current blink phase and then flips it, so consecutive frames alternate.
        gl.glColor4f(blinkPhase, blinkPhase, blinkPhase, 1.0F);
        blinkPhase = 1 - blinkPhase;
        drawQuad(gl, x, getHeight() - 8, 8 + 14, getHeight() - 8 - 14, flipY,
                0.0F);
        // Channel 1 is drawn before channel 0. The label is 'A' plus the index, so channel 0 is A
        // and channel 1 is B.
        for (int i = 1; i >= 0; i--) {
            Dimension textureSize = source.getTextureSize(i);
            int w = x2 - x;
            // h is used as the thumbnail's far edge coordinate, combining the start y with the
            // aspect-scaled height.
            int h = y + w * textureSize.height / textureSize.width;
            gl.glBindTexture(GL.GL_TEXTURE_2D, 0);
            gl.glColor4f(1.0F, 1.0F, 1.0F, 0.5F);
            drawQuad(gl, x - 1, y - 1, x2 + 1, h + 1, flipY, 0.0F);
            gl.glBindTexture(GL.GL_TEXTURE_2D, source.getTextureId(i));
            gl.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            drawQuad(gl, x, y, x2, h, flipY, 0.0F);
            Dimension videoSize = source.getVideoSize(i);
            // The info block has three lines: the label, the video resolution, and the frame rate
            // measured by the renderer.
            String info = String.format("%c\n%dx%d\n%d FPS",
                    new Object[] { Character.valueOf((char) (65 + i)),
                            videoSize.width, videoSize.height,
                            source.measureFps(i) });
            int infoY = h - 14;
            Rectangle2D infoBounds = infoRenderer.getBounds(info);
            gl.glBindTexture(GL.GL_TEXTURE_2D, 0);
            gl.glColor4f(0.0F, 0.0F, 0.0F, 0.5F);
            drawQuad(gl, 9.0F, infoY - (int) infoBounds.getY()
                    + 2, 11 + (int) infoBounds.getWidth(), infoY
                    - (int) infoBounds.getY() - (int) infoBounds.getHeight()
                    - 2, flipY, 0.0F);
            infoRenderer.beginRendering(getWidth(), getHeight());
            infoRenderer.draw(info, 11, infoY);
            infoRenderer.endRendering();
            y += h;
        }
        // Texturing is turned off so the outline is drawn in plain colour.
        gl.glDisable(GL.GL_TEXTURE_2D);
        gl.glColor4f(1.0F, 0.0F, 0.0F, 0.9F);
        gl.glBegin(GL.GL_LINE_LOOP);
        gl.glVertex3f(1.0F, 1.0F, 0.0F);
        gl.glVertex3f(getWidth(), 1.0F, 0.0F);
        gl.glVertex3f(getWidth(), getHeight(), 0.0F);
        gl.glVertex3f(1.0F, getHeight(), 0.0F);
        gl.glEnd();
    }

    /**
     * Drawing starts only once a GL context exists. After a GL failure, context sharing is turned
     * off in the preferences; if sharing was already off, the canvas is also hidden and the error
     * logged. Other exceptions are swallowed.
     */
    @Override
    public void display() {
        try {
            if (getContext() != null)
                super.display();
        } catch (GLException e) {
            if (!preferences.isContextSharing()) {
                setVisible(false);
                log.log(Level.SEVERE, "Can not display video", e);
            }
            preferences.setContextSharing(false);
        } catch (Exception ignored) {
        }
    }

    /**
     * Keeps the strongest beat amount since the last decay, so smaller beats do not lower a peak
     * that is still fading.
     */
    @Override
    public final void onBeat(int event, double amount) {
        peak = Math.max(peak, (float) amount);
    }

    public void init(GLAutoDrawable drawable) {
        GL gl = drawable.getGL();
        // A swap interval of 0 stops buffer swaps from waiting for vertical sync.
        gl.setSwapInterval(0);
        if (source != null)
            source.initTextures(drawable);
    }

    /**
     * Frame pipeline: clear, compute channel weights, upload frames only for channels with weight,
     * draw the background where the video weight leaves room, then add the videos and the top
     * layers.
     */
    public void display(GLAutoDrawable drawable) {
        if (!isVisible() && drawable == null)
            return;
        float midLeft = 0.0F;
        float midRight = 0.0F;
        GL gl = drawable.getGL();
        GL2 gl2 = gl.getGL2();
        gl.glClear(GL.GL_COLOR_BUFFER_BIT);
        // While the renderer's lock is active, a BOTH canvas shows only the cleared frame.
        if (mode == ChannelSide.BOTH && source.isLockActive())
            return;
        gl2.glMatrixMode(GL2.GL_PROJECTION);
        gl2.glLoadIdentity();
        // The pixel-space projection puts the origin at the lower-left corner, with y growing
        // upward, which every draw method relies on.
        gl2.glOrtho(0.0D, drawable.getWidth(), 0.0D, drawable.getHeight(),
                -1.0D, 1.0D);
        gl.glEnable(GL.GL_TEXTURE_2D);
        gl.glEnable(GL.GL_BLEND);
        // Additive blending: overlapping channels sum their weighted colours instead of covering
        // each other.
        gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE);
        if (mode == ChannelSide.LEFT) {
            midLeft = FULL_LEVEL;
            midRight = 0.0F;
        } else if (mode == ChannelSide.RIGHT) {
            midLeft = 0.0F;
            midRight = FULL_LEVEL;
        } else {
            midLeft = source.getVideoWeight(0);
            midRight = source.getVideoWeight(1);
            // When blending is off, the heavier channel takes full weight and the other gets none;
            // a tie goes to the left channel. Example: weights 0.4 and 0.6 become 0 and 1.
            if (!source.isBlending() && (midLeft > 0.0F || midRight > 0.0F)) {
                midLeft = midLeft >= midRight ? FULL_LEVEL : 0.0F;
                midRight = FULL_LEVEL - midLeft;
            }
        }
        if (midLeft > 0.0F)
            source.updateFrame(gl, 0);
        if (midRight > 0.0F)
            source.updateFrame(gl, 1);
        float backgroundAlpha;
        // The background shows only when at most one channel has weight, and fades out as that
        // channel's weight rises. Example: a single channel at 0.7 leaves background alpha 0.3.
        // With both channels active the background is skipped.
        if (midLeft <= 0.0F && midRight <= 0.0F) {
            backgroundAlpha = FULL_LEVEL;
            midLeft = 0.0F;
            midRight = 0.0F;
        } else if (midLeft <= 0.0F)
            backgroundAlpha = FULL_LEVEL - midRight;
        else if (midRight <= 0.0F)
            backgroundAlpha = FULL_LEVEL - midLeft;
        else
            backgroundAlpha = 0.0F;
        if (backgroundAlpha > 0.0F) {
            source.updateSlideshow(gl2);
            // The transition draws its own alpha; the plain background image is used only when
            // there is no slideshow texture.
            if (!drawTransition(gl2, backgroundAlpha)) {
                gl2.glColor4f(FULL_LEVEL, FULL_LEVEL, FULL_LEVEL,
                        backgroundAlpha);
                drawBackground(gl);
            }
        }
        if (midLeft > 0.0F) {
            gl2.glColor4f(FULL_LEVEL, FULL_LEVEL, FULL_LEVEL, midLeft);
            drawVideo(gl2, 0);
        }
        if (midRight > 0.0F) {
            gl2.glColor4f(FULL_LEVEL, FULL_LEVEL, FULL_LEVEL, midRight);
            drawVideo(gl2, 1);
        }
        // The logo is refreshed and drawn only on BOTH canvases.
        if (mode == ChannelSide.BOTH) {
            source.updateLogo(gl2);
            drawLogo(gl2);
        }
        gl.glDisable(GL.GL_TEXTURE_2D);
        drawLivetext();
        if (source.measureFpsEnabled())
            drawOverlay(gl2);
        gl.glDisable(GL.GL_BLEND);
        gl.glDisable(GL.GL_TEXTURE_2D);
    }

    /**
     * A size change rebuilds the live text renderer, because its font size is derived from the
     * larger canvas side.
     */
    public void reshape(GLAutoDrawable drawable, int x, int y, int width,
            int height) {
        rebuildLivetext();
    }

    private static void reserved() {
    }
}
