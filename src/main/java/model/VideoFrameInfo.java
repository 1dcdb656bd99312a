/*
 * Hands the video state from the engine to the renderer. The engine writes the private fields and
 * the renderer reads them through the getters; after drawing buffer bufferIndex, the renderer
 * calls setImageDrawn, so isNewImage stays false until the engine marks the next image.
 */
package model;

/**
 * The state of a player's video frame, filled in by {@code PlayerNative.getVideoFrame}: whether
 * the loaded file has video, the frame size, the frame buffer holding the latest image and
 * whether that image is new since the last one drawn.
 */
public class VideoFrameInfo {

    /** True when the loaded file has video. Written by the engine. */
    private boolean videoLoaded;
    /** Width and height of the frame, in pixels. Written by the engine. */
    private int width;
    private int height;
    /** The frame buffer that holds the latest image. Written by the engine. */
    private int bufferIndex;
    /** True while the latest image has not been drawn. Set by the engine, cleared by the renderer. */
    private boolean newImage;

    /**
     * All fields start false or 0, which reads the same as no video.
     */
    public VideoFrameInfo() {
    }

    public final boolean isVideoLoaded() {
        return videoLoaded;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final int getBufferIndex() {
        return bufferIndex;
    }

    public final boolean isNewImage() {
        return newImage;
    }

    /** The renderer has drawn the latest image. */
    public final void setImageDrawn() {
        // Clears only the new-image mark; the size and the buffer index stay as they are.
        newImage = false;
    }

    /** The player has no video (nothing loaded, or the engine could not give a frame). */
    public final void setNoVideo() {
        videoLoaded = false;
        newImage = false;
        // bufferIndex is left as it was.
        width = 0;
        height = 0;
    }
}
