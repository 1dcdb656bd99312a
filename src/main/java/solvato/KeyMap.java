/*
 * Holds a table from MIDI controller strokes to action names, alongside static file, text, array
 * and date helpers. The constructor derives a .km path under res/keymaps/ and fills bindings
 * through loadDefaults. loadDefaults calls bind once per default control, and bind stores each
 * action name under the stroke's getID() value; lookupAction, keys and size read that same map.
 * The static helpers share no state: loadPropertyMap builds on readLinesWithPrefix,
 * collectImageFiles and isImageFile test the same extension pattern, and daysFromNow and
 * formatDate both shift a MathUtils calendar by whole days.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Random;
import java.util.Scanner;
import java.util.TimeZone;

public class KeyMap {    
    private String unusedName;
    private File keyFile;
    private String keymapDir;

    /**
     * Null until loadDefaults runs; it is public, so callers can change it directly, and size,
     * keys and lookupAction see those changes.
     */
    public HashMap bindings;

    public KeyMap(String name) {
        keymapDir = "res/keymaps/";
        // Resolved against the working directory, so the name "default" gives
        // res/keymaps/default.km.
        keyFile = new File(keymapDir + name + ".km");
        
        // No keymap is read from disk, found or not: bindings is assigned only in loadDefaults.
        loadDefaults();
    }

    private static void init() {
    }
    
    private void loadDefaults() {
        // A fresh map is created before any bind call, since bind puts into bindings and would
        // fail while it is null.
        bindings = new HashMap();

        // Every default stroke shares the first two arguments 1 and 176, so entries differ only in
        // the third argument and, where given, the fourth.
        bind(new MidiStroke(1, 176, 8, 0x7f), "p1_play");
        bind(new MidiStroke(1, 176, 2, 0x7f), "p2_play");
        bind(new MidiStroke(1, 176, 9, 0x7f), "p1_stop");
        bind(new MidiStroke(1, 176, 3, 0x7f), "p2_stop");
        bind(new MidiStroke(1, 176, 41), "p1_pitch");
        bind(new MidiStroke(1, 176, 42), "p2_pitch");
        bind(new MidiStroke(1, 176, 19, 0x7f), "p1_pitchBendUp_pressed");
        bind(new MidiStroke(1, 176, 23, 0x7f), "p2_pitchBendUp_pressed");
        // These share controller numbers with the pressed bindings above and differ only in the
        // last argument, 0x0 against 0x7f; both actions survive only if getID reflects that
        // argument.
        bind(new MidiStroke(1, 176, 19, 0x0), "p1_pitchBendUp_released");
        bind(new MidiStroke(1, 176, 23, 0x0), "p2_pitchBendUp_released");
        bind(new MidiStroke(1, 176, 20, 0x7f), "p1_pitchBendDown_pressed");
        bind(new MidiStroke(1, 176, 24, 0x7f), "p2_pitchBendDown_pressed");
        bind(new MidiStroke(1, 176, 20, 0x0), "p1_pitchBendDown_released");
        bind(new MidiStroke(1, 176, 24, 0x0), "p2_pitchBendDown_released");
        bind(new MidiStroke(1, 176, 12, 0x7f), "p1_trackForward");
        bind(new MidiStroke(1, 176, 6, 0x7f), "p2_trackForward");
        bind(new MidiStroke(1, 176, 11, 0x0), "p1_trackBackward");
        bind(new MidiStroke(1, 176, 5, 0x0), "p2_trackBackward");
        bind(new MidiStroke(1, 176, 27, 0x0), "p1_loadSelectedFile");
        bind(new MidiStroke(1, 176, 28, 0x0), "p2_loadSelectedFile");
        bind(new MidiStroke(1, 176, 37), "p1_eq_low");
        bind(new MidiStroke(1, 176, 34), "p2_eq_low");
        bind(new MidiStroke(1, 176, 38), "p1_eq_mid");
        bind(new MidiStroke(1, 176, 35), "p2_eq_mid");
        bind(new MidiStroke(1, 176, 39), "p1_eq_high");
        bind(new MidiStroke(1, 176, 36), "p2_eq_high");
        bind(new MidiStroke(1, 176, 43), "p1_volume");
        bind(new MidiStroke(1, 176, 44), "p2_volume");
        bind(new MidiStroke(1, 176, 40), "crossfader");
        bind(new MidiStroke(1, 176, 21), "p1_monitorSwitch");
        bind(new MidiStroke(1, 176, 25), "p2_monitorSwitch");
        bind(new MidiStroke(1, 176, 47), "mouse_x");
        bind(new MidiStroke(1, 176, 48), "mouse_y");
    }
    private void bind(MidiStroke keyStroke, String action) {
        // HashMap.put replaces the value for an equal key, so a later bind whose stroke gives the
        // same ID overwrites the earlier action.
        bindings.put(keyStroke.getID(), action);
    }
    private static void warmUp() {
    }
    private String actionFor(MidiStroke keyStroke) {
        // Returns null when no stroke with an equal ID was bound; the cast holds as long as
        // entries come only through bind, which stores Strings.
        return (String) bindings.get(keyStroke.getID());
    }
    public final int size() {
        return this.bindings.size();
    }
    private HashMap getBindings() {
        return this.bindings;
    }
    /**
     * A snapshot of the bound IDs in unspecified HashMap order; later binds do not change the
     * returned array.
     */
    public final Object[] keys() {
        return this.bindings.keySet().toArray();
    }

    /**
     * HashMap compares keys with equals, so this hits only when the stored ID is a String equal to
     * key; otherwise it returns null.
     */
    public final String lookupAction(String key) {
        return (String) this.bindings.get(key);
    }

    /**
     * Leaves every field unset, so bindings stays null and size, keys and lookupAction throw
     * NullPointerException on an instance made here.
     */
    private KeyMap() {
    }
    private static String randomLetters(int quantity) {
        Random r = new Random();
        String buf = "";
        for (int i = 0; i < quantity; i++) {
            // 65 is 'A' and nextInt(25) yields 0 to 24, so each character is one of A through Y; a
            // quantity of 3 gives a string such as "QDA".
            buf += (char) (65+r.nextInt(26-1));
        }
        return buf;
    }

    /**
     * Returns each chunk of an array as an item in a container array
     * @param items The items to be divided
     * @param quantity The number of chunks to return
     * @return String[][] the chunks; the last one also takes the remainder
     */
    public static String[][] splitChunks(String[] items, int quantity) {
        // Clamping keeps chunks non-empty when items has elements: 3 items asked for 5 chunks give
        // 3 single-item chunks.
        if (quantity > items.length) {
            quantity = items.length;
        }
        // Reached when quantity was 0 or items is empty, in which case quantity was clamped to 0;
        // the whole array comes back as one chunk. A negative quantity passes both checks and
        // fails at the allocation with NegativeArraySizeException.
        if (quantity == 0) {
            return new String[][] { items };
        }
        String[][] chunks = new String[quantity][];
        String[] buf;

        // Each chunk holds items.length/quantity items and the last also takes the remainder: 10
        // items in 3 chunks give [0,3), [3,6) and [6,10). With quantity 1 only the first branch
        // runs, and it copies everything.
        for(int i = 0; i < quantity; ++i) {
            if(0 == i) {
                buf = Arrays.copyOfRange(items, 0 , items.length/quantity);
            } else if(i == quantity - 1) {
                buf = Arrays.copyOfRange(items, items.length/quantity * (quantity-1), items.length);
            } else {
                buf = Arrays.copyOfRange(items, items.length / quantity * (i), items.length / quantity * (i+1));
            }
            chunks[i] = buf;
        }
        return chunks;
    }
    public static void collectImageFiles(File directory, ArrayList buff) {
        // A missing path or a plain file throws UnsupportedOperationException, and the message
        // carries only the last name element, not the full path.
        if(!directory.exists() || !directory.isDirectory()) {
            throw new UnsupportedOperationException("Not a directory:  " + directory.getName());
        }

        String fname;
        for (File props : directory.listFiles()) {
            fname = props.getName();

            // Dot-prefixed directories are not descended, but dot-prefixed files are still tested
            // against the pattern. Matches are appended to buff as File objects, depth-first in
            // listFiles order.
            if(props.isDirectory() && !fname.startsWith(".")) {
                collectImageFiles(props, buff);
            } else if(fname.matches("(?i).*?\\.(png|gif|jpg|jpeg|xcf|mid|ogg|ogv|svg|djvu|tiff|tif|oga|pdf)")) {
                buff.add(props);
            }
        }
    }
    private static boolean arrayContains(Object[] items, Object subject) {
        return Arrays.asList(items).contains(subject);
    }
    public static HashMap loadPropertyMap(String filename) throws FileNotFoundException {
        HashMap properties = new HashMap();
        int i;
        for (String fields : KeyMap.readLinesWithPrefix(filename, "")) {
            // Lines arrive trimmed with an empty prefix, and each is split at its first colon, so
            // "key:a:b" maps key to "a:b". A line with no colon, a blank one included, makes
            // indexOf return -1, and substring then throws StringIndexOutOfBoundsException. A
            // repeated key keeps the value from its last line.
            i = fields.indexOf(":");
            properties.put(fields.substring(0, i), fields.substring(i+1));
        }
        return properties;
    }
    private static boolean containsText(String[] items, String subject, boolean ignoreCase) {
        // Tests substring containment, not equality, and returns on the first hit: with
        // ignoreCase, "Bass" finds "bass drum". An empty subject matches any array that has at
        // least one item.
        if (ignoreCase) {
            subject = subject.toLowerCase();
            for(String item : items) {
                if (item.toLowerCase().contains(subject)) {
                    return true;
                }
            }
        } else {
            for (String item : items) {
                if (item.contains(subject)) {
                    return true;
                }
            }
        }
        return false;
    }
    private static boolean containsIgnoreCase(String item, String subject) {
        // A case-insensitive substring test done with toUpperCase; an empty subject yields true.
        return item.toUpperCase().contains(subject.toUpperCase());
    }

    public static String[] readLinesWithPrefix(String filename, String prefix) throws FileNotFoundException {
        Scanner tabs = new Scanner(new File(filename));
        ArrayList<String> links = new ArrayList<String>();
        while(tabs.hasNextLine()) {
            // Every line is trimmed and then prefixed, so blank lines stay as entries equal to
            // prefix. A missing file throws FileNotFoundException from the Scanner constructor.
            links.add(prefix + tabs.nextLine().trim());
        }
        return links.toArray(new String[]{});
    }
    private static void copyFile(String src, String dest) throws IOException {
        FileInputStream in = new FileInputStream(new File(src));
        FileOutputStream out = new FileOutputStream(new File(dest));

        // Copies in 1024-byte blocks until read returns -1 at end of input; opening the output
        // creates or truncates the destination.
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }

        in.close();
        out.close();
    }
    private static void appendByte(String filename, int src) throws IOException {
        // The true argument opens the file in append mode, and write(int) stores only the low 8
        // bits, so 0x141 appends the byte 0x41.
        FileOutputStream out = new FileOutputStream(new File(filename), true);
        out.write(src);
        out.close();
    }
    public static boolean isImageFile(String fname) {
        // Uses the same case-insensitive pattern as collectImageFiles, and matches requires the
        // whole name to fit, so "photo.JPG" passes and "photo.jpg.bak" does not.
        return fname.matches("(?i).*?\\.(png|gif|jpg|jpeg|xcf|mid|ogg|ogv|svg|djvu|tiff|tif|oga|pdf)");
    }
    private static Object[] reversed(Object[] items) {
        Object[] rev = new Object[items.length];
        // Fills a new array and leaves items untouched: [a, b, c] gives [c, b, a].
        for(int i = 0; i < items.length; i++) {
            rev[i] = items[items.length-1-i];
        }
        return rev;
    }

    private static boolean intersects(String[] subject1, String[] subject2) {
        // True only when MathUtils.intersection returns at least one element.
        if (MathUtils.intersection(subject1, subject2).length > 0) {
            return true;
        }
        return false;
    }
    public static GregorianCalendar daysFromNow(int future) {
        new MathUtils();
        GregorianCalendar today = (GregorianCalendar) MathUtils.getCalendar();
        // 86400000 ms is one day, and the L suffix keeps the product a long: 30 days is
        // 2,592,000,000 ms, above the int maximum of 2,147,483,647. A negative future moves the
        // date back.
        today.setTimeInMillis(today.getTime().getTime() + 86400000L * future);

        return today;
    }
    private static String formatDate(String patternstr, int future) {

        SimpleDateFormat formatter = new SimpleDateFormat(patternstr);
        // Output is formatted in UTC whatever the default time zone, so near midnight the printed
        // day can differ from the local one; the shift is the same whole-day step as in
        // daysFromNow.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

        new MathUtils();
        GregorianCalendar d = (GregorianCalendar) MathUtils.getCalendar();
        d.setTimeInMillis(d.getTime().getTime() + 86400000L * future);
        return formatter.format(d.getTime());
    }

    private static String readFile(File finds) throws FileNotFoundException {
         Scanner in = new Scanner(finds);
         String lbuf = "";
         while(in.hasNextLine()) {
            // Each line is trimmed and rejoined with \n, and the final trim drops the last newline
            // along with any leading or trailing blank lines: "  a \n\n b " becomes "a\n\nb".
            lbuf += (in.nextLine().trim() + "\n");
         }
         in.close();
         return lbuf.trim();
    }
    
    static String[] readLinesExcluding( String template, String ... excludedPrefixes ) {
        ArrayList<String> lines = new ArrayList<String>();
        
        String line = "";
        // A Scanner over a String reads the text itself, not a file it names; lines that are blank
        // after trimming are dropped.
        Scanner reader = new Scanner(template);
        while(reader.hasNextLine()) {
            line = reader.nextLine().trim();
            if(line.length() > 0) {
                lines.add(line);
            }
        }

        // filter the items if wanted
        if(excludedPrefixes.length > 0) {
            ArrayList<String> filtered = new ArrayList<String>();
            boolean allow = true;

            // A line is dropped if it starts with any excluded prefix; the inner loop keeps
            // checking after a hit, which does not change the outcome. An empty-string prefix
            // matches every line and empties the result.
            for(String item : lines) {
                allow = true;
                for(String filter : excludedPrefixes) {
                    if(item.startsWith(filter)) {
                        allow = false;
                    }
                }
                if(allow) {
                    filtered.add(item);
                }
            }
            lines = filtered;
        }
        return lines.toArray(new String[]{});
    }
}
