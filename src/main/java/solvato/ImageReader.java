/*
 * Passes URL reads straight to ImageLoader's static loader; the private constructor keeps the
 * class from being instantiated.
 */
package solvato;

import java.awt.image.BufferedImage;
import java.net.URL;

/**
 * Reads images for the user pictures; the work is ImageLoader's.
 */
public final class ImageReader {

    private ImageReader() {
    }

    public static BufferedImage loadBufferedImage(URL url) {
        return ImageLoader.loadBufferedImage(url);
    }
}
