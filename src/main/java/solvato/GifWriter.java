/*
 * Groups several independent tools on one class, each set up by its own constructor. The GIF path
 * grabs an image's pixels, maps them to a palette of at most 256 colors in buildPalette, and write
 * emits a GIF87a stream whose pixel data compress packs with variable-width LZW. Other
 * constructors back a popup-menu source, synchronized PropertiesConfiguration access, a native
 * file dialog with filter strings, a sample ring buffer with plain, trimmed and harmonic means,
 * and a cubic Bézier easing curve with an arc-length table. The last part splits artifacts into
 * chunks, opens one session per chunk and runs upload, delete or add-text on one thread per chunk.
 */
package solvato;

import com.jniwrapper.win32.ui.dialogs.OpenSaveFileDialog;

import java.awt.AWTException;
import java.awt.Image;
import java.awt.Window;
import java.awt.geom.Point2D;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import javax.security.auth.login.FailedLoginException;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.configuration.PropertiesConfiguration;

/**
 * Which fields mean anything depends on the constructor used; fields belonging to the other roles
 * keep their defaults.
 */
public class GifWriter
    implements MidiAction, EaseFunction, FileChooserDelegate {

    // Values of the logical screen descriptor.
    private short width;  // Width of the image.
    private short height; // Height of the image.

    /**
     * Entry count of the global color table, a power of two set by buildPalette; write derives
     * both the screen descriptor and the LZW minimum code size from it.
     */
    private int colorTableSize;

    // Header objects of the file.
    private ChunkHeader encoderState;
    private PacketHeader imageHeader;

    // The pixels are written as 8-bit indices into the palette.
    private byte[]      pixelIndices;   // Written out LZW compressed.
    private byte[]      palette;  // 1..256 color values.  Three bytes per color.

    public List items;
    public PropertiesConfiguration config;
    public MidiAction left;
    public MidiAction right;

    private String prefix;
    private String suffix;
    private ControlSection section;
    public DataRecord dataStore = null;

    private static int initialBits = 8;

    public GifWriter parent = null;

    private static int minBits = 8;
    private static int maxBits = 8;

    public byte[] bytes;
    public int value;

    public OpenSaveFileDialog dialog;

    public String title;
    public Logger logger;
    public boolean acceptAllFilterUsed;
    public boolean canChooseFiles;

    /**
     * PixelGrabber fills pixels row by row, so index walks y in the outer loop and x in the inner
     * one; the short casts wrap any dimension above 32767.
     */
    private GifWriter(Image image) throws AWTException {
        width = (short) image.getWidth(null);
        height = (short) image.getHeight(null);
        int[] pixels = new int[width * height];
        PixelGrabber grabber = new PixelGrabber(image, 0, 0, width, height, pixels, 0, width);
        try {
            // grabPixels returns false on error or abort, and its status flags go into the
            // exception message.
            if (!grabber.grabPixels()) {
                throw new AWTException("Grabber returned false: " + grabber.status());
            }
        } catch (InterruptedException e) {
        }
        byte[][] red = new byte[width][height];
        byte[][] green = new byte[width][height];
        byte[][] blue = new byte[width][height];
        int index = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Default RGB pixels pack alpha, red, green and blue bytes; each shift plus byte
                // cast keeps one channel and drops alpha, so 0xFF336699 gives red 0x33, green
                // 0x66, blue 0x99.
                red[x][y] = (byte) (pixels[index] >> 16);
                green[x][y] = (byte) (pixels[index] >> 8);
                blue[x][y] = (byte) pixels[index];
                index++;
            }
        }
        buildPalette(red, green, blue);
    }

    /**
     * Planes are indexed [x][y]: the outer length is the width and the first column's length the
     * height, so an empty outer array fails at red[0].
     */
    private GifWriter(byte[][] red, byte[][] green, byte[][] blue) throws AWTException {
        width = (short) red.length;
        height = (short) red[0].length;
        buildPalette(red, green, blue);
    }

    /**
     * Emits the signature, logical screen descriptor, global color table, image descriptor, LZW
     * data and trailer in the order GIF requires; buildPalette must have run so the palette is
     * trimmed to colorTableSize entries.
     */
    private void write(OutputStream stream) throws IOException {
        String header = "GIF87a";
        for (int i = 0; i < header.length(); i++) {
            stream.write((byte) header.charAt(i));
        }
        ChunkHeader screenDescriptor = new ChunkHeader(width, height, colorTableSize);
        BitWriter.writeWord(stream, screenDescriptor.width);
        BitWriter.writeWord(stream, screenDescriptor.height);
        stream.write(screenDescriptor.flags);
        // Background color index and pixel aspect ratio, both zero.
        stream.write(0);
        stream.write(0);
        stream.write(palette, 0, palette.length);
        // ',' is GIF's image separator; the ';' packet below is the trailer that ends the stream.
        new PacketHeader(width, height, ',').write(stream);
        byte codeSize = BitWriter.bitsNeeded(colorTableSize);
        // A code size of 1 is raised to 2, the smallest LZW minimum code size GIF allows.
        if (codeSize == 1) {
            codeSize++;
        }
        stream.write(codeSize);
        compress(stream, codeSize, pixelIndices);
        // Zero-length sub-block that ends the image data after compress's last counted sub-block.
        stream.write(0);
        new PacketHeader((short) 0, (short) 0, ';').write(stream);
        stream.flush();
    }

    // Collects the distinct colors into the palette and maps every pixel to its index.
    private void buildPalette(byte[][] red, byte[][] green, byte[][] blue) throws AWTException {
        pixelIndices = new byte[width * height];
        // Room for all 256 possible entries; trimmed to colorTableSize after the scan.
        palette = new byte[768];
        int colorCount = 0;
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int search;
                // Linear search: stops at the first entry matching all three channels, or at
                // colorCount when the color is new, in which case that position becomes its index.
                for (search = 0; search < colorCount
                        && (palette[search * 3] != red[x][y] || palette[search * 3 + 1] != green[x][y]
                        || palette[search * 3 + 2] != blue[x][y]); search++) {
                }
                // A 257th distinct color yields search 256, so more than 256 colors throw before
                // the byte index could wrap.
                if (search > 255) {
                    throw new AWTException("Too many colors.");
                }
                pixelIndices[y * width + x] = (byte) search;
                if (search == colorCount) {
                    palette[search * 3] = red[x][y];
                    palette[search * 3 + 1] = green[x][y];
                    palette[search * 3 + 2] = blue[x][y];
                    colorCount++;
                }
            }
        }
        // 1 << n is always a power of two, as the GIF table size field needs; the copy keeps the
        // first colorTableSize entries, and those past colorCount stay zero.
        colorTableSize = 1 << BitWriter.bitsNeeded(colorCount);
        byte[] trimmed = new byte[colorTableSize * 3];
        System.arraycopy(palette, 0, trimmed, 0, colorTableSize * 3);
        palette = trimmed;
    }

    GifWriter() {
    }

    // Writes the pixels LZW compressed.
    private static void compress(OutputStream stream, int initCodeSize, byte[] pixels) throws IOException {
        short prefixCode = -1;
        BitWriter bitWriter = new BitWriter(stream);
        LzwDictionary strings = new LzwDictionary();
        // With initCodeSize 8: clear code 256, end-of-information 257, codes start 9 bits wide and
        // limit is 511, the largest 9-bit code.
        int clearCode = 1 << initCodeSize;
        int endOfInfo = clearCode + 1;
        int numBits = initCodeSize + 1;
        int limit = (1 << numBits) - 1;
        strings.clearTable(initCodeSize);
        // Opening with a clear code makes the decoder start from a fresh table.
        bitWriter.writeBits(clearCode, numBits);
        for (int i = 0; i < pixels.length; i++) {
            byte c = pixels[i];
            short index;
            if (prefixCode != -1) {
                // Looks up prefix+c by probing until an empty slot (-1) means the string is new,
                // or a slot whose prefix and character both match; collisions step 2039 slots
                // forward modulo 9973.
                int hash = LzwDictionary.hash(prefixCode, c);
                while (true) {
                    short entry = strings.hashTable[hash];
                    if (entry == -1) {
                        index = -1;
                        break;
                    }
                    if (strings.prefixes[entry] == prefixCode && strings.chars[entry] == c) {
                        index = entry;
                        break;
                    }
                    hash = (hash + 2039) % 9973;
                }
            } else {
                index = (short) c;
            }
            // Found: keep extending the current string. Not found: emit the longest known prefix,
            // record prefix+c as a new code, and restart from c alone.
            if (index != -1) {
                prefixCode = index;
            } else {
                bitWriter.writeBits(prefixCode, numBits);
                // Once addCharString's result passes limit, the width grows one bit, e.g. from 9
                // to 10 when it reaches 512; going past 12 bits instead writes a clear code at 12
                // bits and restarts both table and width.
                if (strings.addCharString(prefixCode, c) > limit) {
                    if (++numBits > 12) {
                        bitWriter.writeBits(clearCode, numBits - 1);
                        strings.clearTable(initCodeSize);
                        numBits = initCodeSize + 1;
                    }
                    limit = (1 << numBits) - 1;
                }
                // Masking keeps c in 0..255, so the new prefix is that pixel's root code.
                prefixCode = (short) ((short) c & 0xff);
            }
        }
        // The string still being built has not been emitted yet.
        if (prefixCode != -1) {
            bitWriter.writeBits(prefixCode, numBits);
        }
        bitWriter.writeBits(endOfInfo, numBits);
        // Flush the bits still buffered.
        int byteCount = bitWriter.index + (bitWriter.bitsLeft == 8 ? 0 : 1);
        if (byteCount > 0) {
            bitWriter.output.write(byteCount);
            bitWriter.output.write(bitWriter.buffer, 0, byteCount);
            bitWriter.buffer[0] = 0;
            bitWriter.index = 0;
            bitWriter.bitsLeft = 8;
        }
    }

    private GifWriter(Action... value) {
        this(Arrays.asList(value));
    }

    public GifWriter(List items) {
        this.items = items;
    }

    /**
     * Clearing first makes repeated calls rebuild the menu instead of appending; every element of
     * items must be an Action or the cast throws.
     */
    public void populateMenu(JPopupMenu menu) {
        menu.removeAll();
        for (Iterator i = items.iterator(); i.hasNext(); ) {
            Action action = (Action) i.next();
            menu.add(new JMenuItem(action));
        }
    }

    /**
     * Every config accessor synchronizes on this object, so each runs alone among them across
     * threads; all of them need config set first.
     */
    public synchronized PropertiesConfiguration getConfig() {
        return this.config;
    }

    public synchronized void setConfig(PropertiesConfiguration value) {
        this.config = value;
    }

    private GifWriter(PropertiesConfiguration value) {
        this.config = value;
    }

    /**
     * Getters return their default when the key is absent; setters use setProperty, which replaces
     * any existing value for the key.
     */
    public synchronized long getLong(String key, long defaultValue) {
        return config.getLong(key, defaultValue);
    }

    public synchronized void setLong(String key, long value) {
        config.setProperty(key, value);
    }

    public synchronized String getString(String key) {
        return config.getString(key);
    }

    public synchronized void setString(String key, String value) { config.setProperty(key, value);
    }

    public synchronized void setInt(String key, int value) {
    config.setProperty(key, value);
}

    public synchronized boolean getBoolean(String key, boolean defaultValue) {
        return config.getBoolean(key, defaultValue);
    }

    public synchronized void setBoolean(String key, boolean value) { config.setProperty(key, value);
    }

    public synchronized double getDouble(String key, double defaultValue) {
        return config.getDouble(key, defaultValue);
    }

    public synchronized void setDouble(String key, double value) { config.setProperty(key, value);
    }

    public synchronized int getInt(String key, int value) {
        return config.getInt(key, value);
    }

    public synchronized String getStringOrDefault(String key, String defaultValue) {
        return config.getString(key, defaultValue);
    }

    private GifWriter(MidiAction left, MidiAction right) {
        this.left = left;
        this.right = right;
    }
    public MidiAction getLeft() {
        return left;
    }

    public void setLeft(MidiAction value) {
        this.left = value;
    }

    public MidiAction getRight() {
        return right;
    }

    public void setRight(MidiAction value) {
        this.right = value;
    }

    private GifWriter(DataRecord dataStore) {
        this.dataStore = dataStore;
    }

    public DataRecord getDataStore() {
        return dataStore;
    }

    public void setDataStore(DataRecord value) {
        this.dataStore = value;
    }

    private static void writeDataStore(RandomAccessFile r, GifWriter o) throws IOException {
        DataRecord.write(r, o.getDataStore());
    }

    private GifWriter(GifWriter value) {
        this.parent = value;
    }

    public GifWriter getParent() {
        return parent;
    }

    public void setParent(GifWriter value) {
        this.parent = value;
    }
    private GifWriter(byte[] b, int v) {
        bytes = new byte[4];
        bytes = b;
        value = v;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] value) {
        this.bytes = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
    /**
     * No owner, not a save dialog, multi-select allowed, starting from the given file's absolute
     * path.
     */
    private GifWriter(File o) {
        this(null, o, false, true);
    }

    /**
     * title and acceptAllFilterUsed are set before initDialog, which copies the title into the
     * dialog; sel must be non-null.
     */
    public GifWriter(Window owner, File sel, boolean saveFile, boolean multiselect) {
        title = "";
        Logger.getLogger(getClass().getName());
        acceptAllFilterUsed = true;
        initDialog(owner, sel, saveFile, multiselect);
    }

    public void setApproveButtonText(String newValue)
    {

    }

    public void setApproveButtonToolTipText(String tooltip) {

    }

    public Object getNativeChooser() {
        return dialog;
    }

    public void setDialogTitle(String title) {
        dialog.setTitle(title);
    }

    public void setSelectionMode( int selectionMode) {

    }

    public void setMultiSelectionEnabled( boolean enabled) {
        dialog.getOptions().setMultiselectionAllowed(enabled);
    }


    public void initDialog(Window owner,File sel,boolean saveFile,boolean multiSelect) {
        // The dialog is built with this object, and only save dialogs ask before overwriting an
        // existing file.
        dialog = new ExtOptionsFileDialog(this);
        dialog.setOwner(owner);

        dialog.setTitle(title);
        dialog.getOptions().setMultiselectionAllowed(multiSelect);
        dialog.getOptions().setShowOverwritePrompt(saveFile);
        dialog.getOptions().setSizingEnabled(true);
        dialog.setInitialDir(sel.getAbsolutePath());
    }


    /**
     * The dialog's name may be a file or a folder: an existing file yields its parent; anything
     * else, including a missing path, is returned as is.
     */
    public File getSelectedDirectory() {

        File file = new File(dialog.getFileName());
        if (file.isFile()) {
            return file.getParentFile();
        } else {
            return file;
        }
    }


     /**
      * Null both on non-Windows systems and when the dialog reports no selection, so a null result
      * does not tell the caller which case occurred.
      */
     public File showSaveDialog() {
            if (CaptureFadeIn.isWindows()) {
                return getSaveFile();
            } else {
                return null;
            }
        }

    public File[] showOpenDialog() {
        if(CaptureFadeIn.isWindows()) {
            return getOpenFiles();
        } else {
            return null;
        }
    }

    /**
     * Null when the dialog reports no selection or returns no file list; otherwise the list is
     * copied in order into an array.
     */
    public File[] getOpenFiles() {
        boolean isOK = dialog.getOpenFileName();
        if (!isOK) {
            return null;
        }

        List<File> list = dialog.getFiles();
        File[] filesAndDirectories = null;
        if (list != null) {
            filesAndDirectories = new File[list.size()];
            int i = 0;
            for (File File : list) {
                filesAndDirectories[i++] = File;
            }
        }
        return filesAndDirectories;
    }

    public File getSaveFile() {
        boolean isOK = dialog.getSaveFileName();
        if (!isOK) {
            return null;
        } else {
            return new File(dialog.getFileName());
        }
    }


    public void setSelectedFileName(String name) {
        dialog.setFileName(name);
    }


    public void setCanChooseFiles(boolean b) {

    }


    public boolean isAcceptAllFilterUsed() {
        return acceptAllFilterUsed;
    }


    public void setAcceptAllFilterUsed(boolean bool) {
        this.acceptAllFilterUsed = bool;
    }

    @Deprecated

    public void setFilters(FilterDefinition... filters) {
        FileNameExtensionFilter[] newFilters = new FileNameExtensionFilter[filters.length];
        for (int i = 0; i < filters.length; i++) {
            newFilters[i] = new FileNameExtensionFilter(filters[i].description, filters[i].extensions);
        }
        setFileFilters(newFilters);
    }


    /**
     * Builds alternating description and pattern parts split by '|': a filter Images with png and
     * gif gives Images|*.png;*.gif;| and, when the accept-all flag is set, the all-files
     * description followed by |*.* is appended.
     */
    public void setFileFilters(FileNameExtensionFilter... filters) {
        String typesS = "";
        for (FileNameExtensionFilter filter : filters) {
            typesS = typesS + filter.getDescription() + "|";
            for (String extension : filter.getExtensions()) {
                typesS = typesS + "*." + extension+";";
            }
            typesS = typesS + "|";
        }
        if (isAcceptAllFilterUsed()) {
            typesS = typesS + UiStrings.allFilesDescription + "|*.*";
        }
         System.out.println("typesS = "+typesS);
        this.dialog.setFilter(typesS);
        this.dialog.setFilterSeparator('|');
    }

    public String getDefaultExtension() {
        System.out.println("dialog.getFilter() = " + dialog.getFilter());
        System.out.println("dialog.getFilterIndex() = " + dialog.getFilterIndex());
        return this.dialog.getFilter();
    }
    public int sampleIndex;
    public int size;
    public int trimCount;
    public int tolerance;
    public double[] samples;
    public double lastSample;

    /**
     * Zero-filled ring buffer of i slots; trimmed means drop trimCount values from each end, and
     * tolerance bounds addSample's jump check.
     */
    private GifWriter(int i) {
        this.sampleIndex = 0;
        this.trimCount = 1;
        this.tolerance = 5;
        this.lastSample = -1;
        this.size = i;
        this.samples = new double[i];
        clearSamples();
    }

    public static void reset() {
    }

    /**
     * A value more than tolerance away from lastSample is replaced by it; while lastSample is
     * negative, as the constructor leaves it, every value is stored. The index wraps, so with size
     * 4 the fifth sample overwrites slot 0.
     */
    public void addSample(double value) {
        if(lastSample >= 0 && Math.abs(value-lastSample) > tolerance) {
            value = lastSample;
        }
        samples[sampleIndex] = value;
        sampleIndex = (sampleIndex + 1) % size;
    }

    /**
     * Divides by size, not by the number of samples added, so unfilled zero slots pull it down:
     * size 4 with 2 and 4 added gives 1.5.
     */
    public double getMean() {
        double m = 0;
        for(double v : samples) {
            m += v;
        }
        return m/size;
    }


    /**
     * Sorts samples in place, so slot order stops following arrival and later addSample calls
     * overwrite by position. With size 5 and trimCount 1, values 1, 2, 3, 4, 100 drop 1 and 100
     * and give 3; a size of 2 or less leaves count 0 and yields NaN.
     */
    public double getTrimmedMean() {
        Arrays.sort(samples);
        double d = 0;
        int count = 0;
        for(int i = this.trimCount; i < size-this.trimCount;i++) {
            d += samples[i];
            count++;
        }
        d /= count;
        return d;
    }

    /**
     * Also sorts in place and trims both ends, then skips zeros: kept values 1, 2, 4 give
     * 3/(1+0.5+0.25) ≈ 1.71; if every kept value is zero, 0/0 yields NaN.
     */
    public double getHarmonicMean() {
        Arrays.sort(samples);
        double d = 0;
        int count = 0;
        for(int i = trimCount; i < size-trimCount;i++) {
            double v = samples[i];
            if(v != 0) {
                d += 1/v;
                count++;
            }
        }
        double h = count/d;
        return h;
    }

    /**
     * Uses every slot without sorting or trimming, so buffer order is kept; zeros are skipped, and
     * an all-zero buffer yields NaN.
     */
    public double getHarmonicMeanAll() {
        double t = 0;
        int count = 0;
        for(double v : samples) {
            if(v == 0) continue;
            t += 1/v;
            count++;
        }
        double h = count/t;
        return h;
    }

    public void clearSamples() {
        for(int i = 0; i < this.size; i++) {
            samples[i] = 0D;
        }
    }

    public void resetSamples() {
        clearSamples();
    }


    public Track3 curve;

    private GifWriter(PlaylistModel playlistModel, Track3 track3) {
        this.curve = track3;
    }

    public transient PlaylistModel state;
    public DelegatingTrack model;

    private String label;
    public boolean enabled;

    private GifWriter(DelegatingTrack model) {
    }

    public FileArchiveSyncWorker2 options;

    private GifWriter(FileArchiveSyncWorker2 options) {
    }


    public float x1;
    public float y1;

    public float x2;
    public float y2;
    public ArrayList table;

    /**
     * Control points of a cubic Bézier from (0,0) to (1,1); any coordinate outside [0,1] is
     * rejected before the points are stored.
     */
    private GifWriter(float x1, float y1, float x2, float y2) {
        table = new ArrayList();
        if (x1 < 0 || x1 > 1 || y1 < 0 || y1 > 1 || x2 < 0 || x2 > 1 ||
                y2 < 0 || y2 > 1)
            throw new IllegalArgumentException("Control points must be in the range [0, 1]:");
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;

        // Approximate the arc length by summing the lengths of many line segments.
        float x = 0;
        float y = 0;
        float arcLength = 0;
        // Steps t by 0.01 and adds each chord to a running length; float accumulation decides
        // whether the last step lands exactly on 1.
        for (float fraction = 0.01f; fraction <= 1f; fraction += 0.01f) {
            Point2D.Float p = curvePoint(fraction);
            arcLength = arcLength + (float) Math.sqrt((p.x - x) * (p.x - x) + (p.y - y) * (p.y - y));
            ArcLengthEntry entry = new ArcLengthEntry(arcLength, fraction);
            table.add(entry);
            x = p.x;
            y = p.y;
        }
        // Rescales each entry's fraction to its share of the total length, so the values never
        // decrease and the last one is exactly 1.
        for (int j = 0; j < table.size(); j++) {
            ArcLengthEntry entry = (ArcLengthEntry) table.get(j);
            entry.fraction = entry.length / arcLength;
        }
    }

    /**
     * Cubic Bézier with end points (0,0) and (1,1), so the start term vanishes and the end term is
     * t³; at t = 0.5, x is 0.375·x1 + 0.375·x2 + 0.125.
     */
    public Point2D.Float curvePoint(float t) {
        float oneMinusT = 1 - t;
        float x = 3 * t * (oneMinusT * oneMinusT) * x1 + 3 * (t * t) * oneMinusT * x2 + t * t * t;
        float y = 3 * t * (oneMinusT * oneMinusT) * y1 + 3 * (t * t) * oneMinusT * y2 + t * t * t;
        return new Point2D.Float(x, y);
    }

    public float curveY(float t) {
        float oneMinusT = 1 - t;
        float y = 3 * t * (oneMinusT * oneMinusT) * y1 + 3 * (t * t) * oneMinusT * y2 + t * t * t;
        return y;
    }

    /**
     * Treats each entry as (normalized length, t), finds the first one at or past fraction,
     * interpolates t linearly from the previous entry (starting at 0,0) and returns the curve's y
     * there; fractions past the last entry give curveY(1), which is 1.
     */
    public float mapArcLength(float fraction) {
        float previousX = 0;
        float previousY = 0;
        for (int j = 0; j < table.size(); j++) {
            ArcLengthEntry entry = (ArcLengthEntry) table.get(j);
            float x = entry.fraction;
            float y = entry.t;
            if (fraction <= x) {
                // E.g. fraction 0.25 between entries at 0.2 and 0.3 gives proportion 0.5, so t
                // lies halfway between their t values.
                float proportion = (fraction - previousX) / (x - previousX);
                float spline = previousY + (proportion * (y - previousY));
                return curveY(spline);
            }
            previousX = x;
            previousY = y;
        }
        return curveY(1);
    }
    private static final short ACTION_UPLOAD = 101;
    private static final short ACTION_DELETE = 102;
    private static final short ACTION_ADD_TEXT = 103;
    public MathUtils[] clients;
    public String[][] targets;  // the artifacts of each client
    public String[] reasons;

    /**
     * A failing credential check throws before any session is opened; clients then holds one
     * session per chunk, pairing clients[i] with targets[i].
     */
    private GifWriter(String userName, char[] password, String serverUrl, int workerCount, String[] artifacts, String... reasons)
            throws IOException, FailedLoginException {
        // Log in once first
        new MathUtils(serverUrl).login(userName, password);
        // Split the artifacts
        this.targets = KeyMap.splitChunks(artifacts, workerCount);
        // Open a session for each chunk
        this.clients = new MathUtils[targets.length];
        for (int i = 0; i < targets.length; i++) {
            clients[i] = MidiController.openSession(userName, password, serverUrl);
        }
        this.reasons = reasons;
    }


    /**
     * Only grows: existing sessions are kept, and new ones are opened for the extra slots after a
     * fresh login check. targets is not re-split, so call setTargets afterwards to use the new
     * workers.
     */
    public void ensureClients(String userName, char[] password, String serverUrl, int workerCount)
            throws IOException, FailedLoginException {
        if (clients.length < workerCount) {
            // Log in once first
            new MathUtils(serverUrl).login(userName, password);
            // Create a new larger array
            MathUtils[] newClients = new MathUtils[workerCount];
            System.arraycopy(clients, 0, newClients, 0, clients.length);
            // Open sessions for the new clients.
            for (int i = clients.length; i < workerCount; i++) {
                newClients[i] = MidiController.openSession(userName, password, serverUrl);
            }
            clients = newClients;
        }
    }
    


    public int getWorkerCount() {
        return clients.length;
    }

    /**
     * Splits by the current worker count; runAction indexes clients by chunk, so targets must not
     * have more chunks than clients has sessions.
     */
    public void setTargets(String[] artifacts) {
        this.targets = KeyMap.splitChunks(artifacts, clients.length);
    }
    
    public void setReasons(String... reasons) {
        this.reasons = reasons;
    }

    public void upload() {
        if (reasons.length <= 0)
            throw new UnsupportedOperationException("You must provide at LEAST one arg in 'reason' for upload().");
        runAction(ACTION_UPLOAD);
    }

    public void addText() {
        // addText needs at least two reasons, while upload and delete need one.
        if (reasons.length < 2)
            throw new UnsupportedOperationException("You must provide at LEAST one arg in 'reason' for addText()");
        runAction(ACTION_ADD_TEXT);
    }

    public void delete() {
        if (reasons.length <= 0)
            throw new UnsupportedOperationException("You must provide at LEAST one arg in 'reason' for delete()");
        runAction(ACTION_DELETE);
    }

    /**
     * Starts one thread per chunk and returns without waiting. Each thread reads reasons only when
     * it runs, so setReasons right after this call can reach threads that have not started, and an
     * unknown code makes each thread throw on its first artifact.
     */
    public void runAction(short action) {
        // Start all the threads
        for (int i = 0; i < targets.length; i++) {
            Thread uploadThread = new Thread(new ClientActionTask(this, action, clients[i], targets[i]));
            uploadThread.start();
        }
    }

    public static String[] getReasons(GifWriter o) {
        return o.reasons;
    }

    /**
     * One worker of runAction: applies the action to each of its artifacts with its own session.
     * Upload takes the artifacts as files and reasons[0] as the summary; delete takes them as
     * page titles and reasons[0] as the reason; add text appends reasons[0] to each page with
     * reasons[1] as the summary. A failing artifact is logged and the next one goes on.
     */
    static final class ClientActionTask implements Runnable {
        private final GifWriter owner;
        private final short action;
        private final MathUtils client;
        private final String[] artifacts;

        ClientActionTask(GifWriter owner, short action, MathUtils client, String[] artifacts) {
            this.owner = owner;
            this.action = action;
            this.client = client;
            this.artifacts = artifacts;
        }

        @Override
        public void run() {
            // Read once per worker, so every artifact in a chunk uses the same reasons.
            String[] reasons = getReasons(owner);
            Logger log = Logger.getLogger(GifWriter.class.getName());
            for (String artifact : artifacts) {
                try {
                    switch (action) {
                        case ACTION_UPLOAD:
                            client.upload(new File(artifact), reasons[0]);
                            break;
                        case ACTION_DELETE:
                            client.delete(artifact, reasons[0]);
                            break;
                        case ACTION_ADD_TEXT:
                            client.appendText(artifact, reasons[0], reasons[1]);
                            break;
                        default:
                            throw new UnsupportedOperationException("Unknown action " + action);
                    }
                } catch (IOException e) {
                    // Only IOException is caught; any other exception ends this worker's loop and
                    // leaves its remaining artifacts untouched.
                    log.log(java.util.logging.Level.WARNING, "Action " + action + " failed for " + artifact, e);
                }
            }
        }
    }

}
