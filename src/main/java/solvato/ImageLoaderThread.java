/*
 * Takes skin image paths off the loader's shared queue one at a time, loads each through the
 * loader and reports each loaded path to the progress dialog. Several workers may share one queue.
 * They wait on the queue's own monitor, so whoever adds paths must notify on that same object for
 * a waiting worker to wake.
 */
package solvato;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * One of the workers that preload the skin images queued in an ImageLoader2 into its cache. It
 * waits while the queue is empty and ends when it is interrupted.
 */
final class ImageLoaderThread implements Runnable {
    private static Logger logger = Logger.getLogger(ImageLoaderThread.class.getName());

    private ImageLoader2 loader;
    private ProgressDialog progress;

    ImageLoaderThread(ImageLoader2 loader, ProgressDialog progress) {
        this.loader = loader;
        this.progress = progress;
    }

    public final void run() {
        while (!Thread.currentThread().isInterrupted()) {
            String path;
            // The path is polled under the queue's lock, so two workers never take the same path.
            // The loading runs outside the lock, so other workers can take the next path
            // meanwhile.
            synchronized (loader.queue) {
                while (loader.queue.isEmpty()) {
                    try {
                        loader.queue.wait();
                    } catch (InterruptedException e) {
                        // An interrupt while waiting ends the worker; the check at the loop's head
                        // ends it between images.
                        return;
                    }
                }
                path = (String) loader.queue.poll();
            }
            try {
                URL url = loader.skin.buildSkinResourceUrl(path);
                // A path the skin resolves to no URL is skipped without a progress message.
                if (url != null) {
                    // loadBufferedImage puts the image into the cache when it is not there yet.
                    loader.loadBufferedImage(url);
                    progress.setMessage(path);
                }
            } catch (RuntimeException e) {
                // A failing image is only logged; the worker goes on with the next path.
                logger.log(Level.INFO, "Skin image not loaded: " + path, e);
            }
        }
    }
}
