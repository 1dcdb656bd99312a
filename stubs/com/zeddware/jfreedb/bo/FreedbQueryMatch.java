/*
 * Stand-in for com.zeddware.jfreedb (a CDDB/freedb client), which no registry serves; used by
 * CddbReadWorker and TagManager. It speaks the CDDB protocol (CDDBP) over a socket to the server
 * named by the setting cddb.server (host:port, a system property), by default this machine.
 */
package com.zeddware.jfreedb.bo;

/** One disc the server found for a query: category, disc id and "Artist / Title". */
public class FreedbQueryMatch {

    private final String category;
    private final String discId;
    private final String title;

    public FreedbQueryMatch(String category, String discId, String title) {
        this.category = category;
        this.discId = discId;
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public String getDiscId() {
        return discId;
    }

    public String getTitle() {
        return title;
    }

    /** Parses a match line: "category discid Artist / Title". */
    public static FreedbQueryMatch parse(String line) {
        String[] parts = line.trim().split("\\s+", 3);
        if (parts.length < 2) {
            return null;
        }
        return new FreedbQueryMatch(parts[0], parts[1], parts.length > 2 ? parts[2] : "");
    }

    @Override
    public String toString() {
        return category + " " + discId + " " + title;
    }
}
