/*
 * Keeps a per-track waveform summary of four bytes per column, its smoothed peak and average
 * levels, and its beat list, and stores it as gzip-compressed XStream XML in a shared cache
 * directory under a name derived from the hash of the canonical source path. Callers size the
 * buffer with resizeWaveform, fill columns through setSample, derive levels with calculateLevels,
 * then call save. Later, load reads the file back and rejects it on a version, length or filename
 * mismatch. The calculated flags record which columns hold data, and a waveform with any unfilled
 * column is left out when written. The XStream instance and cache directory are static and shared
 * by every instance.
 */
package com.solvato.waveformcontrol;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.solvato.model.pn.BeatEvent;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.logging.Logger;
import java.util.regex.Pattern;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

import solvato.AbstractPlayer;
import solvato.BeatEventComparator;
import solvato.CacheFileFilter;
import solvato.FileUtils3;
import solvato.PatternFilenameFilter;

public class WaveformCache
{
	@XStreamAlias("version")
	public int version;

	private static final int MIN_VERSION = 6;

	private static Logger logger = Logger.getLogger(WaveformCache.class.getName());
	{
		// readCacheFile discards any stored cache whose version is below MIN_VERSION, and
		// writeCacheFile resets this field before each write.
		version = MIN_VERSION;
	}

	/**
	 * Defaults to the JVM temp directory; cacheFileFor yields null while this is null or has an
	 * empty path, which makes load return null and save return false.
	 */
	private static File cacheDir = new File(System.getProperty("java.io.tmpdir"));
	private static transient XStream xstream;

	@XStreamAlias("filename")
	public String filename;
	@XStreamAlias("length")
	public long length;
	@XStreamAlias("waveform")
	public byte[] waveform;
	/**
	 * Holds one flag per column and is not serialized, so restoreState rebuilds it after a load.
	 */
	private transient boolean[] calculated;

	@XStreamAlias("maximum")
	public int maximum;
	@XStreamAlias("average")
	public int average;
	@XStreamAlias("firstBeat")
	public int firstBeat;
	@XStreamAlias("beats")
	public ArrayList beatEvents;

	{
		// A value of -1 marks a level as not yet derived: getMaxScale and getAvgScale then return
		// 1, and restoreState recomputes the levels.
		maximum = -1;
		average = -1;
		firstBeat = -1;
	}

	/**
	 * @return the cacheDir
	 */
	private static File getCacheDir()
	{
		return cacheDir;
	}

	/**
	 * @param cacheDir
	 *            the cacheDir to set
	 */
	public static void setCacheDir(File cacheDir)
	{
		WaveformCache.cacheDir = cacheDir;
	}

	public final int getSampleCount()
	{
		if (waveform == null) {
			return 0;
		} else {
			// Each column takes four bytes, so 4000 bytes give 1000 samples.
			return waveform.length / 4;
		}
	}

	public final float getMaxScale()
	{
		if (maximum > 0) {
			// Scales the peak up to the signed byte limit, e.g. maximum 64 gives about 1.98.
			return 127f / maximum;
		} else {
			return 1;
		}
	}

	public final float getAvgScale()
	{
		if (average > 0) {
			return 127f / average;
		} else {
			return 1;
		}
	}

	public final boolean matchesFilename(String filename)
	{
		if (this.filename != null && filename != null) {
			// Both paths go through canonicalKey, so different spellings of one file, or the same
			// path on another drive letter, compare equal.
			return (canonicalKey(this.filename).equals(canonicalKey(filename)));
		}
		return false;
	}

	/**
	 * Reallocates only when the byte length changes, so same-size calls keep the old bytes while
	 * clearing every flag and the derived levels; e.g. newLen 500 needs 2000 bytes.
	 */
	public final void resizeWaveform(int newLen)
	{
		if (waveform == null || waveform.length != (newLen << 2)) {
			waveform = new byte[newLen << 2];
		}
		maximum = -1;
		average = -1;
		firstBeat = -1;
		if (calculated != null && calculated.length == newLen) {
			Arrays.fill(calculated, false);
		} else {
			calculated = new boolean[newLen];
		}
	}

	private void restoreState()
	{
		if (calculated == null) {
			// Only fully calculated waveforms are written, so after a load every column is marked
			// calculated.
			calculated = new boolean[getSampleCount()];
		}
		if (waveform != null) {
			Arrays.fill(calculated, true);
			if (maximum < 0 || average < 0) {
				calculateLevels();
			}
		}

		// Sorting comes before re-flagging, so firstBeat indexes the sorted list; beats before it
		// lose the flag, and those after it keep theirs.
		sortBeats(beatEvents);
		if (firstBeat >= 0 && beatEvents != null && firstBeat < beatEvents.size()) {
			for (int i = 0; i < firstBeat; i++) {
				((BeatEvent) beatEvents.get(i)).setFirstBeat(false);
			}
			((BeatEvent) beatEvents.get(firstBeat)).setFirstBeat(true);
		}
	}

	/**
	 * Builds, per byte position, a moving mean over the last three calculated columns; the highest
	 * mean of positions 0 and 1 becomes maximum, and that of positions 2 and 3 becomes average.
	 * Skipped columns don't advance the ring, and the zero-filled start dilutes the first two
	 * means: position 1 values 30, 60, 90 give sums 30, 90, 180 and means 10, 30, 60. Returns
	 * false, leaving both at -1, when waveform or flags are missing.
	 */
	public final boolean calculateLevels()
	{
		maximum = -1;
		average = -1;
		if (waveform != null && calculated != null) {
			// moving sum over the last 3 calculated samples of each column
			int[] sums = new int[4];
			int[][] smooth = new int[sums.length][3];
			int smi = 0;
			for (int i = 0; i < waveform.length; i += 4) {
				if (calculated[i / 4]) {
					for (int ch = 0; ch < sums.length; ch++) {
						sums[ch] -= smooth[ch][smi];
						// Even positions are stored as -v-1, so byte -128 becomes 127 and 0
						// becomes -1, which makes negative excursions count as positive levels.
						smooth[ch][smi] = ch % 2 == 0 ? -waveform[i + ch] - 1 : waveform[i + ch];
						sums[ch] += smooth[ch][smi];
						int avg = (int) Math.round((double) sums[ch] / smooth[0].length);
						if (ch < 2) {
							if (avg > maximum) {
								maximum = avg;
							}
						} else {
							if (avg > average) {
								average = avg;
							}
						}
					}
					// One ring index serves all four positions and moves once per calculated
					// column.
					smi = (smi + 1) % smooth[0].length;
				}
			}
			return true;
		}
		return false;
	}

	public final boolean isCalculated(int offset)
	{
		if (calculated != null && offset < calculated.length) {
			if (calculated[offset]) {
				return true;
			}
		}
		return false;
	}

	private boolean isFullyCalculated()
	{
		if (calculated == null) {
			return false;
		}
		// An empty flag array counts as fully calculated.
		for (int i = calculated.length - 1; i >= 0; i--) {
			if (!calculated[i]) {
				return false;
			}
		}
		return true;
	}

	public final boolean isSilent()
	{
		if (waveform != null) {
			for (byte sample : waveform) {
				if (sample != 0) {
					return false;
				}
			}
		}
		// A missing waveform also counts as silent.
		return true;
	}

	/**
	 * Returns the byte at index (offset * 4) + 1 as signed integer value, or 0 when out of range.
	 */
	private int getValueAt(int offset)
	{
		// Requires a non-null waveform.
		int index = 1 + (offset << 2);
		if (index >= 0 && index < waveform.length) {
			return waveform[index];
		} else {
			return 0;
		}
	}

	/**
	 * Returns the byte at index (offset * 4) + 1 as signed integer value, or 0 when out of range.
	 */
	private int getValueAlt(int offset)
	{
		int index = 1 + (offset << 2);
		if (index >= 0 && index < waveform.length) {
			return waveform[index];
		} else {
			return 0;
		}
	}

	public final void setSample(int offset, int max, int maxPlus1, int min, int min1)
	{
		// offset, col0, col0alt, col1, col1alt
		byte v0 = (byte) max;
		byte v0a = (byte) maxPlus1;
		byte v1 = (byte) min;
		byte v1a = (byte) min1;
		// The flag is set even when the bytes below are skipped because the column lies beyond the
		// buffer.
		if (calculated != null && offset < calculated.length) {
			calculated[offset] = true;
		}
		if (waveform != null && (offset << 2) + 3 < waveform.length) {
			waveform[offset << 2] = v0;
			waveform[(offset << 2) + 1] = v0a;
			waveform[(offset << 2) + 2] = v1;
			waveform[(offset << 2) + 3] = v1a;
		}
	}

	private void setSampleBytes(int offset, byte v0, byte v0a, byte v1, byte v1a)
	{
		if (calculated != null && offset < calculated.length) {
			calculated[offset] = true;
		}
		if (waveform != null && (offset << 2) + 3 < waveform.length) {
			waveform[offset << 2] = v0;
			waveform[(offset << 2) + 1] = v0a;
			waveform[(offset << 2) + 2] = v1;
			waveform[(offset << 2) + 3] = v1a;
		}
	}

	/**
	 * firstBeat takes the index of the first flagged beat in list order; when no beat is flagged
	 * it keeps its previous value.
	 */
	public final void setBeatEvents(ArrayList beatEvents)
	{
		this.beatEvents = beatEvents;
		// find first beat
		if (beatEvents != null) {
			for (int i = 0; i < beatEvents.size(); i++) {
				if (((BeatEvent) beatEvents.get(i)).isFirstBeat()) {
					firstBeat = i;
					break;
				}
			}
		}
	}

	public static void sortBeats(ArrayList list)
	{
		if (list != null) {
			// Sorts in place; a null list is ignored.
			Collections.sort(list, new BeatEventComparator());
		}
	}

	private static synchronized XStream getXStream()
	{
		if (xstream == null) {
			// use 'mxp' parser if the library exists
			try {
				// Looks up the MXP parser through the bootstrap loader without initializing it;
				// when it is not found, the DOM driver is used instead of the default constructor.
				Class.forName("org.xmlpull.mxp1.MXParser", false, null);
			} catch (ClassNotFoundException e) {
				xstream = new XStream(new DomDriver());
			}
			if (xstream == null) {
				xstream = new XStream();
			}
			// Deserialization is limited to this class, ArrayList and the BeatEvent hierarchy,
			// with the root element named "cache" and beats named "beat".
			XStream.setupDefaultSecurity(xstream);
			xstream.allowTypes(new Class[] { WaveformCache.class, ArrayList.class });
			xstream.allowTypeHierarchy(BeatEvent.class);
			xstream.alias("cache", WaveformCache.class);
			xstream.alias("beat", BeatEvent.class);
			xstream.processAnnotations(WaveformCache.class);
			xstream.processAnnotations(BeatEvent.class);
		}
		return xstream;
	}

	@Deprecated
	private static File cacheFileFor(AbstractPlayer player)
	{
		if (player == null) {
			return null;
		} else {
			return cacheFileFor(player.getFilePath());
		}
	}

	@Deprecated
	private static File cacheFileFor(File sourceFile)
	{
		if (sourceFile == null) {
			return null;
		} else {
			return cacheFileFor(sourceFile.getPath());
		}
	}

	private static File cacheFileFor(String sourceFile)
	{
		File dir = cacheDir;
		if (dir == null || dir.getPath().length() <= 0) {
			return null;
		}
		String key = canonicalKey(sourceFile);
		if (key != null && key.length() > 0) {
			int h = key.hashCode();
			// The hash becomes eight uppercase hex digits, e.g. -1 gives Track_FFFFFFFF.cache;
			// paths sharing a hash share one file, which load detects through matchesFilename.
			File f = new File(dir, String.format("Track_%08X.cache", h));
			return f;
		} else {
			return null;
		}
	}

	private static String canonicalKey(String path)
	{
		if (path == null || path.length() <= 0) {
			return null;
		}
		try {
			// If canonicalization fails, the path is used as given.
			path = new File(path).getCanonicalPath();
		} catch (IOException e) {
		}
		// strip a drive prefix such as "C:"
		if (path.length() > 2 && path.charAt(1) == ':') {
			// E.g. "C:\Music\a.mp3" becomes "\Music\a.mp3".
			return path.substring(2);
		} else {
			return path;
		}
	}

	private static boolean deleteCacheFor(File sourceFile)
	{
		return deleteCacheFor(sourceFile.getPath());
	}

	private static boolean deleteCacheFor(String sourceFile)
	{
		File f = cacheFileFor(sourceFile);
		try {
			// A missing cache directory or missing file counts as successfully deleted.
			if (f == null || !f.exists() || f.delete()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception exc) {
			logger.severe("Can not delete cache for \"" + sourceFile + "\": " + exc);
			return false;
		}
	}

	public static boolean clearCache()
	{
		// Matches cache file names case-insensitively, in the form produced by cacheFileFor.
		Pattern cachePattern = Pattern.compile("(?i)Track_\\w*\\.cache");
		try {
			FileUtils3.deleteFiltered(cacheDir, new PatternFilenameFilter(cachePattern), false);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private static void initStatic()
	{
	}

	private static WaveformCache load(AbstractPlayer player)
	{
		return load(player.getFilePath(), player.getLength());
	}

	private static WaveformCache load(File file, long length)
	{
		return load(file.getPath(), length);
	}

	public static WaveformCache load(String filePath, long length)
	{
		File f = cacheFileFor(filePath);
		WaveformCache cache = readCacheFile(f);
		if (cache != null) {
			// A length of zero or less skips the check; a stored length of zero or less adopts the
			// given one, and any other difference rejects the cache.
			if (length > 0) {
				// check length match
				if (cache.length <= 0) {
					cache.length = length;
				} else if (cache.length != length) {
					return null;
				}
			}
			// Rejects a file written for another path that happens to share the hash.
			if (!cache.matchesFilename(filePath)) {
				return null;
			}
		}
		return cache;
	}

	private static WaveformCache readCacheFile(File cacheFile)
	{
		// A missing file or an older version yields null quietly; any read or parse failure is
		// logged and also yields null.
		if (cacheFile != null && cacheFile.exists()) {
			FileInputStream ifs = null;
			InputStream gzs = null;
			try {
				ifs = new FileInputStream(cacheFile);
				gzs = new GZIPInputStream(ifs);
				WaveformCache cache = (WaveformCache) getXStream().fromXML(gzs);
				if (cache != null && cache.version >= MIN_VERSION) {
					cache.restoreState();
					return cache;
				}
			} catch (Exception e) {
				logger.warning("Can not read from cache \"" + cacheFile.getAbsolutePath() + "\": " + e);
			} finally {
				try {
					if (gzs != null) {
						gzs.close();
					}
				} catch (IOException e) {
				}
				try {
					if (ifs != null) {
						ifs.close();
					}
				} catch (IOException e) {
				}
			}
		}
		return null;
	}

	public final boolean save(AbstractPlayer player)
	{
		return save(player.getFilePath(), player.getLength());
	}

	private boolean save(File file, long length)
	{
		return save(file.getPath(), length);
	}

	public final boolean save(String filePath, long length)
	{
		// Name and length are recorded first, so they are serialized and later checked by load.
		this.filename = filePath;
		this.length = length;
		File f = cacheFileFor(filePath);
		return writeCacheFile(f);
	}

	private boolean writeCacheFile(File cacheFile)
	{
		if (cacheFile == null) {
			return false;
		}
		version = MIN_VERSION;
		// The waveform is nulled only briefly and restored in finally, so a partial buffer stays
		// in memory while the XML omits it.
		synchronized (this) {
			byte[] backupWaveform = null;
			// a partially calculated waveform is not written to the cache
			if (!isFullyCalculated()) {
				backupWaveform = waveform;
				waveform = null;
			}
			cacheFile.getParentFile().mkdirs();
			FileOutputStream ofs = null;
			DeflaterOutputStream gzs = null;
			try {
				ofs = new FileOutputStream(cacheFile);
				gzs = new GZIPOutputStream(ofs);
				OutputStreamWriter osw = new OutputStreamWriter(gzs, "UTF-8");
				getXStream().toXML(this, osw);
				// The result is fixed before finally runs, so failures while closing the streams
				// are ignored.
				return true;
			} catch (IOException e) {
				logger.severe("Can not write to cache \"" + cacheFile.getAbsolutePath() + "\": " + e);
			} finally {
				if (backupWaveform != null) {
					waveform = backupWaveform;
				}
				try {
					if (gzs != null) {
						gzs.close();
					}
				} catch (IOException e) {
				}
				try {
					if (ofs != null) {
						ofs.close();
					}
				} catch (IOException e) {
				}
			}
		}
		return false;
	}

	/**
	 * Renders each cache file in the working directory as a PNG, one pixel column per sample and
	 * 256 rows: a red bar from bytes 0 and 1 around the midline, a translucent yellow bar from
	 * bytes 2 and 3, then beats as white dots joined by faint lines. A beat's x is its key-down
	 * time over the track length, and y climbs in equal steps; with three beats they sit at y 191,
	 * 127 and 63.
	 */
	private static void renderCacheImages()
	{
		File cacheDir = new File(".");
		File[] files = cacheDir.listFiles(new CacheFileFilter());
		for (int i = 0, n = files.length; i < n; i++) {
			File f;
			WaveformCache cache = readCacheFile(f = files[i]);
			if (cache == null) {
				continue;
			}
			BufferedImage im = new BufferedImage(cache.getSampleCount(), 256, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = im.createGraphics();
			g.setColor(Color.BLACK);
			g.fillRect(0, 0, im.getWidth(), im.getHeight());
			int wfWidth = im.getWidth();
			final int midY = im.getHeight() / 2;
			for (int j = 0, x = 0; j + 3 < cache.waveform.length; j += 4, x++) {
				if (cache.isCalculated(x)) {
					g.setColor(new Color(0xff0000));
					g.fillRect(x, midY - Math.abs(cache.waveform[j + 1]), 1,
							Math.abs(cache.waveform[j + 0]) + Math.abs(cache.waveform[j + 1]) + 1);
					g.setColor(new Color(0x7fffff00, true));
					g.fillRect(x, midY - Math.abs(cache.waveform[j + 3]), 1,
							Math.abs(cache.waveform[j + 2]) + Math.abs(cache.waveform[j + 3]) + 1);
				}
			}
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			// draw beats
			int xPrev = 0;
			int yPrev = im.getHeight() - 1;
			for (int j = 0; j < cache.beatEvents.size(); j++) {
				int x = Math.round(wfWidth * ((BeatEvent) cache.beatEvents.get(j)).getKeyDown() / (float) cache.length);
				int y = im.getHeight() - 1 - Math.round(im.getHeight() * (j + 1) / (float) (cache.beatEvents.size() + 1));
				g.setColor(new Color(0x40ffffff, true));
				g.drawLine(xPrev, yPrev, x, y);
				g.setColor(Color.WHITE);
				g.fillRect(x, y, 1, 1);
				xPrev = x;
				yPrev = y;
			}
			g.dispose();
			// The image is named after the source file and written next to the cache files.
			File imageFile = new File(cacheDir, new File(cache.filename).getName() + ".png");
			try {
				ImageIO.write(im, "png", imageFile);
				System.out.println(imageFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
