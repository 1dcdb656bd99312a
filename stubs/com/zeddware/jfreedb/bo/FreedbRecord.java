/*
 * Stand-in for com.zeddware.jfreedb (a CDDB/freedb client), which no registry serves; used by
 * CddbReadWorker and TagManager. It speaks the CDDB protocol (CDDBP) over a socket to the server
 * named by the setting cddb.server (host:port, a system property), by default this machine.
 */
package com.zeddware.jfreedb.bo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A disc entry as the server sends it (the xmcd format: "# ..." comments and KEY=value lines). */
public class FreedbRecord {

    private static final Pattern DISC_LENGTH = Pattern.compile("^#\\s*Disc length:\\s*(\\d+)");
    private static final Pattern REVISION = Pattern.compile("^#\\s*Revision:\\s*(\\d+)");
    private static final Pattern SUBMITTED_VIA = Pattern.compile("^#\\s*Submitted via:\\s*(.*)$");

    private final String category;
    private final Map<String, String> values = new LinkedHashMap<String, String>();
    private int discLength;
    private int revision;
    private String submittedVia = "";

    /** Builds the record from the lines of the entry (without the final "."). */
    public FreedbRecord(String category, List<String> lines) {
        this.category = category;
        for (String line : lines) {
            Matcher m;
            if ((m = DISC_LENGTH.matcher(line)).find()) {
                discLength = Integer.parseInt(m.group(1));
            } else if ((m = REVISION.matcher(line)).find()) {
                revision = Integer.parseInt(m.group(1));
            } else if ((m = SUBMITTED_VIA.matcher(line)).find()) {
                submittedVia = m.group(1).trim();
            } else if (!line.startsWith("#")) {
                int eq = line.indexOf('=');
                if (eq > 0) {
                    String key = line.substring(0, eq).trim();
                    String value = unescape(line.substring(eq + 1));
                    // A long value is continued on further lines with the same key.
                    String before = values.get(key);
                    values.put(key, before == null ? value : before + value);
                }
            }
        }
    }

    private static String unescape(String s) {
        return s.replace("\\n", "\n").replace("\\t", "\t").replace("\\\\", "\\");
    }

    /** "Artist / Title". */
    public String getDiscTitle() {
        return valueOf("DTITLE");
    }

    public String getYear() {
        return valueOf("DYEAR");
    }

    /** The genre the entry names, else its category. */
    public String getGenre() {
        String g = valueOf("DGENRE");
        return g.length() > 0 ? g : category;
    }

    /** Disc length in seconds. */
    public int getDiscLength() {
        return discLength;
    }

    public int getRevision() {
        return revision;
    }

    public String getSubmittedVia() {
        return submittedVia;
    }

    /** The titles of the tracks, TTITLE0, TTITLE1, ... in order. */
    public String[] getTrackTitles() {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; values.containsKey("TTITLE" + i); i++) {
            titles.add(values.get("TTITLE" + i));
        }
        return titles.toArray(new String[0]);
    }

    private String valueOf(String key) {
        String v = values.get(key);
        return v == null ? "" : v;
    }
}
