/*
 * Supplies skin images from a shared Ehcache cache and preloads them in the background. The
 * constructor fetches the skin cache and the ResourceManager and starts one ImageLoaderThread per
 * processor, each given this loader. queueSkinImages then offers every non-excluded /pics path
 * found in skin.xml to the queue. The load methods look up the cache by the URL's external form,
 * record that key in accessedKeys, and on a miss load the image directly; loadBufferedImage and
 * loadIcon also store it. Code here touches the queue only while synchronized on it.
 */
package solvato;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

/**
 * Loads skin images and keeps them in a cache.
 */
public final class ImageLoader2 implements ImageProvider {

	private static ImageLoader2 instance;
	/**
	 * Pending /pics paths; writers offer and notify while holding its monitor, so one thread
	 * waiting on that monitor wakes per offered path.
	 */
	public Queue queue = new LinkedList();

	public static ImageLoader2 getInstance() {
		if (instance == null) {
			instance = new ImageLoader2();
		}
		return instance;
	}

	private ExecutorService executor;

	private boolean initialized = false;

	Cache cache;
	Logger logger = Logger.getLogger(getClass().getName());
	ResourceManager skin;

	/**
	 * Matched by exact string equality against the path captured from skin.xml.
	 */
	public HashSet excludedPaths = new HashSet();

	private ImageLoader2() {
		excludedPaths.add("/pics/skinpreview.png");
		excludedPaths.add("/pics/effects_widget.png");
		excludedPaths.add("/pics/flanger_label_widget.png");

		excludedPaths.add("/pics/b_undock_off.png");
		excludedPaths.add("/pics/b_undock_off_over.png");
		excludedPaths.add("/pics/b_undock_on_over.png");
		excludedPaths.add("/pics/b_undock_on.png");

		excludedPaths.add("/pics/b_prefs_off_over.png");
		excludedPaths.add("/pics/b_prefs_on.png");
		excludedPaths.add("/pics/b_prefs_off.png");
		excludedPaths.add("/pics/ b_prefs_on_over.png");

		excludedPaths.add("/pics/icon_lock_on.png");
		excludedPaths.add("/pics/icon_lock_off.png");

		excludedPaths.add("/pics/b_menu.png");

		cache = CacheRegistry.getInstance().getSkinCache();

		skin = ResourceManager.getInstance();

		startWorkers();
	}

	public final void queueSkinImages(ResourceManager skin) {
		String xml = skin.readSkinXml();
		// Captures the shortest text between a quote followed by /pics and the next quote, and
		// DOTALL lets it cross line breaks. Example: img="/pics/b_menu.png" captures
		// /pics/b_menu.png, which is excluded, while "/pics/knob.png" is queued.
		String patternStr = "\"(\\/pics.*?)\"";

		Pattern pattern = Pattern.compile(patternStr, Pattern.DOTALL);
		Matcher matcher = pattern.matcher(xml);
		int offset = 0;
		while (matcher.find(offset)) {
			// Continuing from the end of the previous match captures each quoted path once.
			offset = matcher.end();

			String path = matcher.group(1);
			if (excludedPaths.contains(path))
				continue;

			synchronized (queue) {
				queue.offer(path);
				queue.notify();
			}
		}
	}

	private void enqueue(String url) {
		synchronized (queue) {
			queue.offer(url);
			queue.notify();
		}
	}

	private Image loadImage(String path) {
		return loadImage(skin.buildSkinResourceUrl(path));
	}

	/**
	 * External-form URLs requested through the load methods; a key is added even when the lookup
	 * misses.
	 */
	private HashSet accessedKeys = new HashSet();

	private void evictUnused() {
		HashSet keysCopy = new HashSet(cache.getKeys());

		for (Iterator iterator = keysCopy.iterator(); iterator.hasNext();) {
			String key = (String) iterator.next();
			if (accessedKeys.contains(key))
				iterator.remove();
		}
	}

	/**
	 * Returns the cached image for the given URL, or loads it without caching.
	 */
	@Override
	public final Image loadImage(URL fileUrl) {
		Element loaded;

		accessedKeys.add(fileUrl.toExternalForm());

		loaded = cache.get(fileUrl.toExternalForm());

		if (loaded == null) {
			synchronized (queue) {
				queue.remove(fileUrl);
			}
			loaded = new Element(fileUrl.toExternalForm(), loadUncachedImage(fileUrl));
		}
		return (Image) loaded.getObjectValue();
	}

	/**
	 * Returns the image for the given URL as a BufferedImage, caching it if needed.
	 */
	@Override
	public final BufferedImage loadBufferedImage(URL fileUrl) {
		Element loaded;

		accessedKeys.add(fileUrl.toExternalForm());

		loaded = cache.get(fileUrl.toExternalForm());

		if (loaded == null) {
			synchronized (queue) {
				queue.remove(fileUrl);
			}
			loaded = new Element(fileUrl.toExternalForm(), loadUncachedImage(fileUrl));
			cache.put(loaded);
		}
		return ImageUtils.toBufferedImage(((Image) loaded.getObjectValue()), false);
	}

	private void startWorkers() {

		int nrCPUS;
		// One worker per available processor; for example 4 processors give a pool of 4 threads,
		// each running its own ImageLoaderThread.
		int nrThreads = Math.max(nrCPUS = Runtime.getRuntime().availableProcessors(), 1);
		System.out.println("nrCPUs = " + nrThreads);
		executor = Executors.newFixedThreadPool(nrThreads);

		// A single progress dialog is shared by every worker.
		ProgressDialog progress = new ProgressDialog();

		for (int j = 0; j < nrThreads; j++) {
			Runnable t = new ImageLoaderThread(this, progress);
			System.out.println("t = " + t);
			executor.execute(t);

			progress.setMessage("Reading Skin Images...");
		}
	}

	@Override
	public final ImageIcon loadIcon(URL fileUrl) {
		// A null URL returns null before any key is recorded.
		if (fileUrl == null)
			return null;

		Element loaded;

		accessedKeys.add(fileUrl.toExternalForm());

		loaded = cache.get(fileUrl.toExternalForm());

		if (loaded == null) {
			synchronized (queue) {
				queue.remove(fileUrl);
			}

			Image image = loadUncachedImage(fileUrl);
			loaded = new Element(fileUrl.toExternalForm(), image);
			cache.put(loaded);
			return new ImageIcon(image);
		}
		return new ImageIcon((Image) loaded.getObjectValue());
	}

	/**
	 * Reads the image through ImageUtils with no cache lookup; every cache miss in the load
	 * methods comes here.
	 */
	private static Image loadUncachedImage(URL url) {
		Image image = ImageUtils.loadImage(url);
		return image;
	}
}
