/*
 * Preloading image cache. queueSkinImages scans the skin XML and adds each image path it finds to
 * a queue guarded by its monitor. One daemon thread, started by the first getInstance call, takes
 * paths off that queue and loads them through loadBufferedImage. Every load checks the shared
 * ImageMemoryCache under its lock before reading through DefaultImageProvider, so a preloaded
 * image is served from memory later.
 */
package solvato;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;

/**
 * Image provider of the skin: the start queues every image the skin XML names, a background
 * thread loads them from the skin jar ahead of use, and loads through this provider take the
 * loaded image when it is there. Images are kept in {@link ImageMemoryCache} under their URL.
 */
public final class ImageCache2 implements ImageProvider, Runnable {

    private static ImageCache2 instance;

    /** Skin paths ("/pics/...") waiting to be loaded; guarded by its own monitor. */
    final LinkedList<String> queue = new LinkedList<String>();

    /** Skin paths not to load ahead (loaded on use only). */
    final Set<String> excludedPaths = new HashSet<String>();

    /**
     * Does the actual reading when the memory cache has no image for a URL.
     */
    private final DefaultImageProvider loader = new DefaultImageProvider();

    private final Logger logger = Logger.getLogger(getClass().getName());

    /** The single cache; its loader thread starts with it. */
    public static synchronized ImageCache2 getInstance() {
        if (instance == null) {
            instance = new ImageCache2();
            Thread t = new Thread(instance, "skin image loader");
            // Daemon, so the loader thread never keeps the JVM running.
            t.setDaemon(true);
            t.start();
        }
        return instance;
    }

    private ImageCache2() {
    }

    /**
     * Queues every double-quoted "/pics..." path of the skin XML that is not excluded, once per
     * occurrence.
     */
    public final void queueSkinImages(Skin2 skin) {
        String xml = skin.readSkinXml();
        if (xml == null) {
            return;
        }
        // The lazy .*? stops at the next double quote, and DOTALL lets a match cross line breaks;
        // for example, src="/pics/a.png" yields /pics/a.png.
        Matcher m = Pattern.compile("\"(\\/pics.*?)\"", Pattern.DOTALL).matcher(xml);
        // Each search resumes where the previous match ended, so every match is visited once; a
        // path that occurs twice is queued twice, and its second load is served from the cache.
        int start = 0;
        while (m.find(start)) {
            start = m.end();
            String path = m.group(1);
            if (!excludedPaths.contains(path)) {
                synchronized (queue) {
                    queue.offer(path);
                    // Wakes the loader if it is waiting on an empty queue.
                    queue.notify();
                }
            }
        }
    }

    /** Loads the queued skin images one by one; waits while the queue is empty. */
    @Override
    public final void run() {
        while (true) {
            String path;
            synchronized (queue) {
                // A loop rather than an if, so the loader waits again if it wakes while the queue
                // is still empty.
                while (queue.isEmpty()) {
                    try {
                        queue.wait();
                    } catch (InterruptedException e) {
                        // An interrupt ends the loader thread for good, and any paths still queued
                        // are loaded only when they are requested.
                        return;
                    }
                }
                // The path is taken under the lock, but the image is loaded outside it, so
                // queueing is not blocked during a slow load.
                path = queue.poll();
            }
            try {
                URL url = Skin2.getInstance().buildSkinResourceUrl(path);
                if (url != null) {
                    loadBufferedImage(url);
                }
            } catch (RuntimeException e) {
                // A failing path is logged at FINE level, and the loop goes on with the next one.
                logger.log(Level.FINE, "could not preload " + path, e);
            }
        }
    }

    @Override
    public final BufferedImage loadBufferedImage(URL url) {
        if (url == null) {
            return null;
        }
        // Images are keyed by the URL's external form, so equal URL strings share one entry.
        String key = url.toExternalForm();
        ImageMemoryCache cache = ImageMemoryCache.getInstance();
        BufferedImage image;
        // The lock covers only get and put; the load itself runs unlocked, so other lookups are
        // not held up by it.
        synchronized (cache) {
            image = cache.get(key);
        }
        if (image == null) {
            image = loader.loadBufferedImage(url);
            // A failed load returns null and is not stored, so the next request tries again.
            if (image != null) {
                synchronized (cache) {
                    cache.put(key, image);
                }
            }
        }
        return image;
    }

    @Override
    public final Image loadImage(URL url) {
        // Returns the same cached BufferedImage, or null.
        return loadBufferedImage(url);
    }

    @Override
    public final ImageIcon loadIcon(URL url) {
        Image image = loadBufferedImage(url);
        // Null when the URL is null or the image could not be loaded.
        return (image != null) ? new ImageIcon(image) : null;
    }
}
