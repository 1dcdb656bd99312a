package solvato;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.ButtonUI;

import org.apache.batik.transcoder.TranscoderException;
import org.jdesktop.swingx.graphics.GraphicsUtilities;

/**
 * Image helper methods
 */
public class ImageUtils {

	private static Logger LOG = Logger.getLogger(ImageUtils.class.getName());
	private static int MODE_IMAGEIO = 0;
	private static int MODE_TOOLKIT = 1;
	private static int MODE_GRAPHICS_UTILITIES = 2;
	private static int MODE_ICON = 3;

	/**
	 * Defaults to MODE_ICON. loadCachedImage picks its loader from this value, and any value other
	 * than the four MODE_ constants falls back to the MediaTracker loader.
	 */
	private static int mode = MODE_ICON;
	/**
	 * The setter only ever stores false, so the ImageLoader branch in loadCachedImage is never
	 * taken.
	 */
	private static boolean cacheEnabled = false;

	private static int getMode() {
		return mode;
	}

	private static void setMode(int mode) {
		ImageUtils.mode = mode;
	}

	public static boolean isCacheEnabled() {
		return cacheEnabled;
	}

	public static void setCacheEnabled(boolean cacheEnabled) {
		// caching always stays disabled, the argument is ignored
		ImageUtils.cacheEnabled = false;
	}

	/**
	 * registers a drag handler for mouse and mouse motion events
	 */
	private static void addMouseHandlers(JComponent component) {
		PositionDragHandler dragHandler = new PositionDragHandler(component);
		component.addMouseMotionListener(dragHandler);
		component.addMouseListener(dragHandler);
	}

	/**
	 * create an empty image of given dimensions
	 */
	public static BufferedImage createBlankImage(int width, int height, int transparency) {
		BufferedImage image = createCompatibleImage(null, width, height, transparency);
		return image;
	}

	/**
	 * read an image into BufferedImage
	 */
	public static BufferedImage loadBufferedImage(URL imageUrl) {
		return readImage(imageUrl);
	}

	/**
	 * read an image
	 */
	public static Image loadImage(URL imageUrl) {
		return new ImageIcon(imageUrl).getImage();
	}

	/**
	 * read an image into BufferedImage, using the loading mode or the cache
	 */
	public static BufferedImage loadCachedImage(URL imageUrl) {
		BufferedImage bImage = null;
		// On a cache miss the image is loaded and stored. If loading throws IOException, nothing
		// is stored and null is returned.
		if (cacheEnabled) {
			bImage = ImageLoader.getImageByUrl(imageUrl);
			if (bImage == null) {
				try {
					bImage = GraphicsUtilities.loadCompatibleImage(imageUrl);
					ImageLoader.putCachedImage(imageUrl, bImage);
				}
				catch (IOException e) {
					LOG.log(Level.WARNING, "", e); //$NON-NLS-1$
				}
			}
		} else {
			if (mode == MODE_GRAPHICS_UTILITIES) {
				try {
					bImage = GraphicsUtilities.loadCompatibleImage(imageUrl);
				}
				catch (IOException e) {
					LOG.log(Level.WARNING, "", e); //$NON-NLS-1$
					bImage = null;
				}
			} else if (mode == MODE_IMAGEIO) {
				bImage = readImage(imageUrl);
			} else if (mode == MODE_TOOLKIT) {
				bImage = loadWithMediaTracker(imageUrl);
			} else if (mode == MODE_ICON) {
				URL url = imageUrl;
				// ImageIcon waits until the image has loaded, so convertImage sees the real width
				// and height rather than -1.
				ImageIcon icon = new ImageIcon(url);
				Image image = icon.getImage();
				bImage = convertImage(image);
			} else {
				// Unknown mode values are handled the same way as MODE_TOOLKIT.
				bImage = loadWithMediaTracker(imageUrl);
			}
		}
		return bImage;
	}

	/**
	 * reads an image with ImageIO and converts it
	 */
	private static BufferedImage readImage(URL imageUrl) {
		BufferedImage bImage = null;
		try {
			Image image = ImageIO.read(imageUrl);
			bImage = convertImage(image);
		}
		catch (IOException e) {
			// Callers get null rather than an exception when the URL cannot be read.
			LOG.log(Level.WARNING, "", e); //$NON-NLS-1$
			return null;
		}
		return bImage;
	}

	/**
	 * reads an image through ImageIcon and converts it
	 */
	private static BufferedImage readImageViaIcon(URL imageUrl) {
		BufferedImage bImage = null;
		URL url = imageUrl;
		ImageIcon icon = new ImageIcon(url);
		Image image = icon.getImage();
		bImage = convertImage(image);
		return bImage;
	}

	/**
	 * reads an image through ImageIcon
	 */
	private static Image loadIconImage(URL url) {
		ImageIcon icon = new ImageIcon(url);
		return icon.getImage();
	}

	/**
	 * uses MediaTracker
	 */
	private static BufferedImage loadWithMediaTracker(URL imageUrl) {
		Image image = Toolkit.getDefaultToolkit().getImage(imageUrl);
		// MediaTracker needs a component to be built, but it only tracks image loading, so a fresh
		// JLabel is enough.
		MediaTracker tracker = new MediaTracker(new JLabel(""));
		tracker.addImage(image, 0);
		try {
			// Without this wait, getWidth and getHeight on a Toolkit image can still return -1. On
			// interruption the image may be incomplete; the method logs it and goes on.
			tracker.waitForAll();
		}
		catch (InterruptedException e) {
			LOG.log(Level.WARNING, "", e); //$NON-NLS-1$
		}
		// The copy is translucent so the source's alpha is kept, and it is compatible with the
		// default screen.
		BufferedImage bImage = createCompatibleImage(null, image.getWidth(null), image.getHeight(null), Transparency.TRANSLUCENT);
		Graphics g = bImage.createGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
		// Releases the Toolkit image's resources; the drawn copy is unaffected.
		image.flush();
		return bImage;
	}

	/**
	 * converts an image into a compatible BufferedImage
	 */
	private static BufferedImage convertImage(Image image) {
		BufferedImage bImage = null;
		bImage = toBufferedImage(image, false);
		return bImage;
	}

	/**
	 * Paints a component as it is shown into an image of its size: translucent when
	 * keepTransparency is set, else opaque.
	 */
	public static BufferedImage toBufferedImage(Component view, boolean keepTransparency) {
		int w = Math.max(1, view.getWidth());
		int h = Math.max(1, view.getHeight());
		BufferedImage bufImage = new BufferedImage(w, h, keepTransparency ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
		Graphics2D g = bufImage.createGraphics();
		view.paint(g);
		g.dispose();
		return bufImage;
	}

	/**
	 * draws an image into a compatible BufferedImage
	 */
	public static BufferedImage toBufferedImage(Image image, boolean keepTransparency) {
		BufferedImage bufImage = null;
		// A BufferedImage keeps its own transparency, and any other Image becomes TRANSLUCENT. The
		// keepTransparency argument is not read. The image must be fully loaded, or its width and
		// height are -1.
		if (image instanceof BufferedImage) {
			bufImage = createCompatibleImage(null, image.getWidth(null), image.getHeight(null), ((BufferedImage) image).getTransparency());
		} else {
			bufImage = createCompatibleImage(null, image.getWidth(null), image.getHeight(null), Transparency.TRANSLUCENT);
		}
		Graphics g = bufImage.createGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
		return bufImage;
	}

	/**
	 * copy and create a BufferedImage
	 */
	public static BufferedImage copyImage(Image image) {
		BufferedImage bufImage = createCompatibleImage(null, image.getWidth(null), image.getHeight(null), Transparency.TRANSLUCENT);
		Graphics g = bufImage.createGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
		return bufImage;
	}

	/**
	 * reads an image with ImageIO into a compatible image of the same transparency
	 */
	private static BufferedImage readCompatibleImage(URL imageUrl) {
		BufferedImage bImage = null;
		try {
			bImage = ImageIO.read(imageUrl);
			// The ImageIO result is copied into a screen-compatible image of the same
			// transparency. The original is then flushed and replaced by the copy.
			BufferedImage cImage = createCompatibleImage(null, bImage.getWidth(null), bImage.getHeight(null), bImage.getTransparency());
			Graphics g = cImage.createGraphics();
			g.drawImage(bImage, 0, 0, null);
			g.dispose();
			bImage.flush();
			bImage = cImage;
		}
		catch (IOException e) {
			LOG.log(Level.WARNING, "", e); //$NON-NLS-1$
		}
		return bImage;
	}

	/**
	 * loads an icon from URL
	 */
	public static ImageIcon loadIcon(URL imageURL) {
		// A null URL returns null without logging. Any exception while reading also yields null.
		if (imageURL == null) {
			return null;
		}
		ImageIcon icon = null;
		try {
			URL url = imageURL;
			Image img = ImageUtils.readImage(imageURL);
			icon = new ImageIcon(img);
		}
		catch (Exception e) {
			icon = null;
			LOG.log(Level.WARNING, "Image " + imageURL + "not found!", e); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return icon;
	}

	/**
	 * Returns an blank image according to desired component.
	 * 
	 * @param component
	 * @param width
	 * @param height
	 * @param transparency
	 * @return image
	 */
	public static BufferedImage createCompatibleImage(JComponent component, int width, int height, int transparency) {
		GraphicsConfiguration gc = null;
		// gc is assigned inside the condition. The default screen configuration is used when there
		// is no component or when the component has no configuration yet, e.g. before it is added
		// to a displayed hierarchy.
		if ((component == null) || ((gc = component.getGraphicsConfiguration()) == null)) {
			GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
			GraphicsDevice device = env.getDefaultScreenDevice();
			gc = device.getDefaultConfiguration();
		}
		// transparency must be Transparency.OPAQUE, BITMASK or TRANSLUCENT.
		BufferedImage image = gc.createCompatibleImage(width, height, transparency);
		return image;
	}

	/**
	 * builds the offset file names for a source file name
	 */
	@SuppressWarnings("unused")
	private static StringTriple makeOffsetNameSet(String sourceFileName) {
		StringTriple result = new StringTriple();
		// split path and fileNamePart with suffix
		String dot = "."; //$NON-NLS-1$
		String suffix = ""; //$NON-NLS-1$
		String fileNameNoSuffix = ""; //$NON-NLS-1$
		StringBuilder name = null;
		int offset = sourceFileName.lastIndexOf(dot);
		suffix = sourceFileName.substring(offset);
		fileNameNoSuffix = sourceFileName.substring(0, offset);
		name = new StringBuilder(fileNameNoSuffix);
		name.append("_off_left");
		name.append(suffix);
		name = new StringBuilder(fileNameNoSuffix);
		name.append("_off_center");
		name.append(suffix);
		name = new StringBuilder(fileNameNoSuffix);
		name.append("_off_right");
		name.append(suffix);
		return result;
	}

	/**
	 * draw any component into a bufferedImage
	 * 
	 * @param compo
	 *            to draw
	 * @param fastDraw
	 *            parameter does nothing
	 * @return the image representing the component
	 */
	public static BufferedImage paintComponent(java.awt.Component compo, boolean fastDraw) {
		Dimension d = compo.getSize();
		// A component that has not been laid out has size 0, so its preferred size is used
		// instead. If that is also 0, creating the BufferedImage throws IllegalArgumentException.
		if (d.width == 0 || d.height == 0) {
			d = compo.getPreferredSize();
		}
		BufferedImage img;
		if (compo instanceof JComponent) {
			// TYPE_INT_RGB has the same int value as Transparency.OPAQUE, so this requests an
			// opaque compatible image.
			img = ImageUtils.createCompatibleImage((JComponent) compo, d.width, d.height, BufferedImage.TYPE_INT_RGB);
		} else {
			img = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
		}
		Graphics2D g2 = img.createGraphics();
		compo.paint(g2);
		g2.dispose();
		return img;
	}

	/**
	 * builds the offset file names for a sample image
	 */
	private static void verifyOffsetNames() {
		String sourceFileName = "/pics/b_general.png";
		String dot = "."; //$NON-NLS-1$
		StringTriple fileNames = new StringTriple();
		String baseFileNameNoSuffix = "";
		String suffix = "";
		int offset = sourceFileName.lastIndexOf(dot);
		suffix = sourceFileName.substring(offset);
		baseFileNameNoSuffix = sourceFileName.substring(0, offset);
		baseFileNameNoSuffix.concat("_off_left").concat(suffix);
		baseFileNameNoSuffix.concat("_off_center").concat(suffix);
		baseFileNameNoSuffix.concat("_off_right").concat(suffix);
	}

	/**
	 * loads an SVG scaled to the preferred dimension, other images through a MediaTracker
	 * 
	 * @param maxHeight
	 * @param preferredDimension
	 * 
	 * @return the icon
	 */
	private static ImageIcon loadIconSized(Component component, URL postFix, int maxHeight, Dimension preferredDimension) {
		ImageIcon icon = null;
		if (isSvg(postFix)) {
			// rasterize svg to preferred dimension
			icon = loadSvgWithDimension(component, postFix, maxHeight, preferredDimension);
		} else {
			icon = loadRasterIcon(component, postFix);
		}
		return icon;
	}

	private static ImageIcon loadSvgSized(URL postFix, int svgResolution, int height) {
		if (isSvg(postFix)) {
			return rasterizeSvgIcon(postFix, svgResolution, height);
		} else {
			return loadRasterIcon(null, postFix);
		}
	}

	private static ImageIcon loadScaledIcon(Component component, URL originalFilePath, float screenResolutionFactor, int lookAndFeelFactor) {
		if (isSvg(originalFilePath)) {
			return loadCachedScaledIcon(originalFilePath, screenResolutionFactor, lookAndFeelFactor);
		} else {
			return loadRasterIcon(null, originalFilePath);
		}
	}

	/**
	 * checks whether the URL points to an svg file
	 */
	public static boolean isSvg(URL res) {
		// A null URL is not SVG. The extension is compared case-insensitively, so "A.SVG" counts.
		if (res == null) {
			return false;
		}
		String path = res.toExternalForm();
		String ext = FileUtils4.getExtension(path);
		if ((ext == null) || (!ext.toLowerCase().equals("svg"))) { //$NON-NLS-1$
			return false;
		}
		return true;
	}

	/**
	 * rasterizes an svg at its default size
	 */
	private static BufferedImage rasterizeSvg(URL res) {
		// Any failure while transcoding is logged and gives null.
		SvgImageLoader loader = new SvgImageLoader(res);
		try {
			return loader.transcode();
		}
		catch (Exception e) {
			LOG.log(Level.WARNING, "", e); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * scales a dimension by a factor, limiting the height
	 */
	private static Dimension scaleDimension(Dimension original, double factor, int maxHeight) {
		Dimension dScaledTo = new Dimension();
		// Casting to int truncates, e.g. 33 * 1.5 = 49.5 becomes 49.
		dScaledTo.width = ((int) (original.width * factor));
		dScaledTo.height = ((int) (original.height * factor));
		if (dScaledTo.height > maxHeight) {
			dScaledTo.height = maxHeight;
			dScaledTo.width = ((int) (original.width * (double) maxHeight / original.height));
		}
		return dScaledTo;
	}

	/**
	 * loads a cached scaled icon quickly from files
	 */
	private static ImageIcon loadCachedScaledIcon(URL originalFilePath, double screenResolutionFactor, int lookAndFeelFactor) {
		ImageIcon icon = null;
		AppDefaults ad = AppDefaults.getInstance();
		File cacheDir = AppDefaults.getCacheDir();
		File originalFile = new File(originalFilePath.getFile());
		String fileName = originalFile.getName();
		// The factor is printed as a double, e.g. "2.0", so each scale factor gets its own cache
		// file name.
		fileName = screenResolutionFactor + "_" + fileName; //$NON-NLS-1$
		String suffix = FileUtils4.getExtension(fileName);
		fileName = fileName.replace(suffix, "png");
		File file = new File(cacheDir.getAbsolutePath() + File.separator + fileName);
		String filePath = file.getAbsolutePath();
		// Lookup order is the in-memory ImageCache, then the cache directory on disk, then
		// rendering. Disk hits are copied into memory.
		if (ImageCache.getInstance().containsImage(filePath)) {
			icon = new ImageIcon(ImageCache.getInstance().getImage(filePath));
		} else {
			icon = findCachedIcon(filePath);
			if (icon != null) {
				ImageCache.getInstance().putImage(filePath, icon.getImage());
			}
		}
		// render not already existing cache file
		if (icon == null) {
			// The first rendering at default size is used only to learn the SVG's intrinsic size.
			// The scaled size is computed from it, and the SVG is rendered a second time.
			BufferedImage img = rasterizeSvg(originalFilePath);
			if (img == null) {
				return null;
			}
			// use the already rendered img to get dimensions
			Dimension defaultSize = new Dimension(img.getWidth(), img.getHeight());
			SvgImageLoader loader = new SvgImageLoader(originalFilePath);
			Dimension sizeTo = scaleDimension(defaultSize, screenResolutionFactor, lookAndFeelFactor);
			loader.setSize(sizeTo);
			try {
				img = loader.transcode();
				// write the file
				writeCacheFile(originalFilePath, img, screenResolutionFactor);
				// store cached image in global ImageCache
				ImageCache.getInstance().putImage(filePath, img);
				icon = new ImageIcon(img);
			}
			catch (TranscoderException e) {
				LOG.log(Level.WARNING, "", e); //$NON-NLS-1$
			}
		}
		return icon;
	}

	/**
	 * loads a sized icon from receiver input in Component dimension
	 * 
	 * @param component
	 *            to be painted with the desired icon
	 * @param iconFile
	 *            svg file to load and cache
	 * 
	 */
	public static ImageIcon loadSizedIcon(Component component, URL iconFile) {
		Dimension d = component.getSize();
		ImageIcon icon = null;
		AppDefaults ad = AppDefaults.getInstance();
		File cacheDir = AppDefaults.getCacheDir();
		File originalFile = new File(iconFile.getFile());
		String fileName = originalFile.getName();
		// The cache key includes the component size, e.g. a 40x20 component gives the prefix
		// "40_20_". Each size therefore gets its own file.
		fileName = d.width + "_" + d.height + "_" + fileName; //$NON-NLS-1$
		// //$NON-NLS-2$
		String suffix = FileUtils4.getExtension(fileName);
		fileName = fileName.replace(suffix, "png");
		File file = new File(cacheDir.getAbsolutePath() + File.separator + fileName);
		String filePath = file.getAbsolutePath();
		if (ImageCache.getInstance().containsImage(filePath)) {
			icon = new ImageIcon(ImageCache.getInstance().getImage(filePath));
		} else {
			icon = findCachedIcon(filePath);
			if (icon != null) {
				ImageCache.getInstance().putImage(filePath, icon.getImage());
			}
		}
		// render not already existing cache file
		if (icon == null) {
			SvgImageLoader loader = new SvgImageLoader(iconFile);
			// The aspect ratio is not preserved, so the SVG is stretched to exactly the
			// component's size.
			loader.resetPreserveAspectRatio(false);
			loader.setSize(d);
			try {
				BufferedImage img = loader.transcode();
				// write the file
				saveImage(filePath, img);
				// store cached image in global ImageCache
				ImageCache.getInstance().putImage(filePath, img);
				icon = new ImageIcon(img);
			}
			catch (TranscoderException e) {
				LOG.log(Level.WARNING, "", e); //$NON-NLS-1$
			}
		}
		return icon;
	}

	/**
	 * cache file path for a given size
	 */
	private static String cacheFileName(URL originalFilePath, Dimension d) {
		AppDefaults ad = AppDefaults.getInstance();
		File cacheDir = AppDefaults.getCacheDir();
		File originalFile = new File(originalFilePath.getFile());
		String fileName = originalFile.getName();
		fileName = d.width + "_" + d.height + "_" + fileName; //$NON-NLS-1$
		// //$NON-NLS-2$
		String suffix = FileUtils4.getExtension(fileName);
		fileName = fileName.replace(suffix, "png");
		File file = new File(cacheDir.getAbsolutePath() + File.separator + fileName);
		String filePath = file.getAbsolutePath();
		return filePath;
	}

	/**
	 * cache file path for a given scale factor
	 */
	private static String cacheFileNameForScale(URL originalFilePath, double screenResolutionFactor) {
		AppDefaults ad = AppDefaults.getInstance();
		File cacheDir = AppDefaults.getCacheDir();
		File originalFile = new File(originalFilePath.getFile());
		String fileName = originalFile.getName();
		fileName = screenResolutionFactor + "_" + fileName; //$NON-NLS-1$
		String suffix = FileUtils4.getExtension(fileName);
		fileName = fileName.replace(suffix, "png");
		File file = new File(cacheDir.getAbsolutePath() + File.separator + fileName);
		String filePath = file.getAbsolutePath();
		return filePath;
	}

	/**
	 * iterate directory Files and check name contained
	 */
	private static ImageIcon findCachedIcon(String filePath) {
		AppDefaults ad = AppDefaults.getInstance();
		File cacheDir = AppDefaults.getCacheDir();
		File[] fileList = cacheDir.listFiles();
		ImageIcon res = null;
		for (File file : fileList) {
			String path = file.getAbsolutePath();
			// Only an exact match of the absolute path counts as a hit.
			if (path.equals(filePath)) {
				res = new ImageIcon(path);
				break;
			}
		}
		return res;
	}

	/**
	 * writes a scaled image as png into data/cache
	 */
	private static boolean writeCacheFile(URL originalFilePath, BufferedImage img, double factor) {
		boolean result = false;
		File originalFile = new File(originalFilePath.getFile());
		String fileName = originalFile.getName();
		fileName = factor + "_" + fileName; //$NON-NLS-1$
		// //$NON-NLS-2$
		String suffix = FileUtils4.getExtension(fileName);
		fileName = fileName.replace(suffix, "png");
		File file = new File("data/cache/" + fileName);
		try {
			ImageIO.write(img, "png", file);
			result = true;
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * writes an image as png
	 */
	private static boolean saveImage(String fileName, BufferedImage img) {
		boolean result = false;
		try {
			ImageIO.write(img, "png", new File(fileName));
			result = true;
		}
		catch (IOException e) {
			LOG.log(Level.WARNING, "", e); //$NON-NLS-1$
		}
		return result;
	}

	/**
	 * rasterizes an svg with the given resolution and height
	 */
	private static ImageIcon rasterizeSvgIcon(URL svgPath, int svgResolution, int height) {
		Image iconImage = null;
		SvgImageLoader loader = new SvgImageLoader(svgPath);
		// Resolution and height must be set before transcode() to take effect.
		loader.setResolution(svgResolution);
		loader.setHeight(height);
		try {
			iconImage = loader.transcode();
			return new ImageIcon(iconImage);
		}
		catch (TranscoderException e) {
			LOG.log(Level.WARNING, "", e); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * load SVG icon scaled by the desired width relative to 1024, rendered through the cache
	 * 
	 * @param d
	 *            desired size in screen resolution
	 */
	private static ImageIcon loadSvgWithDimension(Component component, URL svgPath, int maxHeight, Dimension d) {
		// use cached scaled icon
		if (d == null) {
			return null;
		}
		return loadCachedScaledIcon(svgPath, d.width / 1024f, maxHeight);
	}

	/**
	 * loads an icon at its original scale, limited to the preferred height of the component
	 */
	private static ImageIcon loadPreferredSizeIcon(Component component, URL imageURL) {
		Dimension d = component.getPreferredSize();
		return loadCachedScaledIcon(imageURL, 1, d.height);
	}

	/**
	 * loads a raster icon and waits for it
	 */
	private static ImageIcon loadRasterIcon(Component component, URL imageURL) {
		// use media tracker to load raster image
		if (component == null) {
			// Without a component, the first existing frame owns the MediaTracker.
			Frame[] frames = Frame.getFrames();
			component = frames[0];
		}
		MediaTracker mediaTracker = new MediaTracker(component);
		ImageIcon icon = new ImageIcon(imageURL);
		mediaTracker.addImage(icon.getImage(), 0);
		try {
			// Blocks the calling thread until the image has loaded or failed. On interruption the
			// icon is returned as it is.
			mediaTracker.waitForAll();
		}
		catch (InterruptedException e) {
			LOG.log(Level.WARNING, "", e); //$NON-NLS-1$
		}
		return icon;
	}

	/**
	 * loads an icon for the default size
	 */
	public static ImageIcon loadSvgForScreen(Component component, URL svgPath) {
		AppDefaults ad = AppDefaults.getInstance();
		Dimension d = AppDefaults.getDefaultSize();
		// Scaled SVG heights are capped at 768.
		int maxHeight = 768;
		URL url = svgPath;
		Component fComponent = component;
		if (isSvg(url)) {
			return loadSvgWithDimension(fComponent, url, maxHeight, d);
		} else {
			return loadRasterIcon(fComponent, url);
		}
	}

	/**
	 * loads an svg icon for the default size
	 */
	public static ImageIcon loadSvgAtDefault(Component component, URL svgFile) {
		AppDefaults ad = AppDefaults.getInstance();
		Dimension d = AppDefaults.getDefaultSize();
		return loadSvgWithDimension(component, svgFile, 768, d);
	}

	/**
	 * scale a point by the width of the default size relative to 1024
	 */
	public static void setScaledLocation(JComponent compo, Point newLocation) {
		Point p = newLocation;
		float scaleFactor = getScaleFactor();
		Point p2 = new Point();
		p2.x = ((int) (p.getX() * scaleFactor));
		p2.y = ((int) (p.getY() * scaleFactor));
		compo.setLocation(p2);
	}

	/**
	 * scales a point by the scale factor
	 */
	private static Point scalePoint(Point p) {
		float scaleFactor = getScaleFactor();
		Point p2 = new Point();
		p2.x = ((int) (p.getX() * scaleFactor));
		p2.y = ((int) (p.getY() * scaleFactor));
		return p2;
	}

	/**
	 * default width divided by 1024
	 */
	private static float getScaleFactor() {
		AppDefaults ad = AppDefaults.getInstance();
		Dimension d = AppDefaults.getDefaultSize();
		return d.width / 1024f;
	}

	/**
	 * apply the native Mac button user interface where available
	 */
	public static void applyNativeButtonUI(MultiFireButton button) {
		if (OperatingSystem.isMac()) {
			try {
				// Loaded by reflection so that non-Mac platforms need no Aqua classes. Any failure
				// falls through to the default UI below.
				Class uiClass = Class.forName("com.apple.laf.AquaButtonUI");
				ButtonUI buttonUI = (ButtonUI) uiClass.newInstance();
				button.setUI(buttonUI);
				// Skips the default UI once the Aqua UI is installed.
				return;
			}
			catch (Exception e) {
				LOG.log(Level.WARNING, "", e); //$NON-NLS-1$
			}
		}
		button.superUpdateUI();
	}

	/**
	 * scales an image to the new size
	 */
	public static BufferedImage scaleImage(BufferedImage img, int newWidth, int newHeight) {
		// The result takes the source's type. A TYPE_CUSTOM source makes this constructor throw
		// IllegalArgumentException.
		BufferedImage newImage = new BufferedImage(newWidth, newHeight, img.getType());
		Graphics2D g2 = newImage.createGraphics();
		// Bicubic interpolation affects this call because drawImage scales to the new width and
		// height.
		g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		g2.drawImage(img, 0, 0, newWidth, newHeight, null);
		g2.dispose();
		newImage.flush();
		return newImage;
	}

	/**
	 * draws an image unscaled into a new image of the given size
	 */
	private static BufferedImage scaleImageTo(BufferedImage img, int x, int y, int newWidth, int newHeight) {
		BufferedImage newImage = new BufferedImage(newWidth, newHeight, img.getType());
		Graphics2D g2 = newImage.createGraphics();
		g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		g2.drawImage(img, 0, 0, null);
		g2.dispose();
		newImage.flush();
		return newImage;
	}

	/**
	 * draws an image unscaled into a new image of the given size
	 */
	private static BufferedImage resampleImage(BufferedImage img, int newWidth, int newHeight) {
		BufferedImage newImage = new BufferedImage(newWidth, newHeight, img.getType());
		Graphics2D g2 = newImage.createGraphics();
		g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		g2.drawImage(img, 0, 0, null);
		g2.dispose();
		newImage.flush();
		return newImage;
	}

}
