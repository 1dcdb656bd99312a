/*
 * Stand-in for com.zeddware.jfreedb (a CDDB/freedb client), which no registry serves; used by
 * CddbReadWorker and TagManager. It speaks the CDDB protocol (CDDBP) over a socket to the server
 * named by the setting cddb.server (host:port, a system property), by default this machine.
 */
package com.zeddware.jfreedb;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.zeddware.jfreedb.bo.FreedbQueryMatch;
import com.zeddware.jfreedb.bo.FreedbRecord;

/**
 * A CDDB protocol client: connect (greeting and hello), query a disc by its id and track
 * offsets, read an entry, disconnect.
 */
public class FreedbConnector {

    /** The setting naming the server, "host:port" (port 8880 when left out). */
    public static final String SERVER_PROPERTY = "cddb.server";
    public static final String DEFAULT_SERVER = "localhost:8880";

    private static final int DEFAULT_PORT = 8880;
    private static final int TIMEOUT_MILLIS = 15000;

    private final String user;
    private final String userHost;
    private final String clientName;
    private final String clientVersion;
    private final String serverHost;
    private final int serverPort;

    private Socket socket;
    private BufferedReader in;
    private Writer out;

    /**
     * @param user the user name sent in the hello
     * @param userHost the user's host name sent in the hello
     * @param clientName the program's name sent in the hello
     * @param clientVersion the program's version sent in the hello
     */
    public FreedbConnector(String user, String userHost, String clientName, String clientVersion) {
        this(serverFromSetting(), user, userHost, clientName, clientVersion);
    }

    /** As above, with the server given as "host:port". */
    public FreedbConnector(String server, String user, String userHost, String clientName, String clientVersion) {
        this.user = user;
        this.userHost = userHost;
        this.clientName = clientName;
        this.clientVersion = clientVersion;
        String s = server == null || server.trim().length() == 0 ? DEFAULT_SERVER : server.trim();
        int colon = s.lastIndexOf(':');
        if (colon > 0) {
            serverHost = s.substring(0, colon);
            serverPort = Integer.parseInt(s.substring(colon + 1));
        } else {
            serverHost = s;
            serverPort = DEFAULT_PORT;
        }
    }

    private static String serverFromSetting() {
        return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
    }

    public String getServer() {
        return serverHost + ":" + serverPort;
    }

    /**
     * Opens the connection, reads the greeting and says hello.
     *
     * @return true when the server accepted us, false when it refuses connections or the hello
     */
    public boolean connect() throws FreedbException {
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(serverHost, serverPort), TIMEOUT_MILLIS);
            socket.setSoTimeout(TIMEOUT_MILLIS);
            in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            close();
            throw new FreedbException("cannot connect to the CDDB server " + getServer(), e);
        }
        String greeting = readLine();
        // 200: read and write allowed, 201: read only; 432-434: no connections allowed.
        if (!greeting.startsWith("200") && !greeting.startsWith("201")) {
            close();
            return false;
        }
        String hello = command("cddb hello " + word(user) + " " + word(userHost) + " " + word(clientName) + " " + word(clientVersion));
        // 200: handshake done; 402: already shaken hands.
        if (!hello.startsWith("200") && !hello.startsWith("402")) {
            close();
            return false;
        }
        // Level 6 answers in UTF-8; an older server keeps its level, which is fine too.
        command("proto 6");
        return true;
    }

    private static String word(String s) {
        return s == null || s.length() == 0 ? "unknown" : s.replaceAll("\\s+", "_");
    }

    /**
     * Asks for the discs that fit the id and table of contents.
     *
     * @param discId the CDDB disc id (8 hex digits)
     * @param trackCount number of tracks
     * @param offsets frame offset of each track (75 frames a second)
     * @param discLength length of the disc in seconds
     * @return the matches, or null when there is none
     */
    public List<FreedbQueryMatch> query(String discId, int trackCount, int[] offsets, int discLength) throws FreedbException {
        requireConnection();
        StringBuilder cmd = new StringBuilder("cddb query ").append(discId).append(' ').append(trackCount);
        for (int i = 0; i < trackCount && offsets != null && i < offsets.length; i++) {
            cmd.append(' ').append(offsets[i]);
        }
        cmd.append(' ').append(discLength);
        String answer = command(cmd.toString());
        List<FreedbQueryMatch> matches = new ArrayList<FreedbQueryMatch>();
        if (answer.startsWith("200")) {
            // one exact match on the status line
            FreedbQueryMatch m = FreedbQueryMatch.parse(answer.substring(3));
            if (m != null) matches.add(m);
        } else if (answer.startsWith("210") || answer.startsWith("211")) {
            // exact or close matches follow, one a line, up to "."
            for (String line : readBlock()) {
                FreedbQueryMatch m = FreedbQueryMatch.parse(line);
                if (m != null) matches.add(m);
            }
        } else if (answer.startsWith("202")) {
            return null;
        } else {
            throw new FreedbException("query failed: " + answer);
        }
        return matches.isEmpty() ? null : matches;
    }

    /** Reads the entry of a disc in a category. */
    public FreedbRecord read(String category, String discId) throws FreedbException {
        requireConnection();
        String answer = command("cddb read " + category + " " + discId);
        if (!answer.startsWith("210")) {
            throw new FreedbException("read of " + category + " " + discId + " failed: " + answer);
        }
        return new FreedbRecord(category, readBlock());
    }

    /** Says goodbye and closes the connection; nothing happens when not connected. */
    public void disconnect() throws FreedbException {
        if (socket == null) return;
        try {
            command("quit");
        } finally {
            close();
        }
    }

    private void requireConnection() throws FreedbException {
        if (socket == null) throw new FreedbException("not connected");
    }

    private String command(String cmd) throws FreedbException {
        try {
            out.write(cmd + "\r\n");
            out.flush();
        } catch (IOException e) {
            close();
            throw new FreedbException("lost the connection to " + getServer(), e);
        }
        return readLine();
    }

    private String readLine() throws FreedbException {
        try {
            String line = in.readLine();
            if (line == null) {
                close();
                throw new FreedbException("the server " + getServer() + " closed the connection");
            }
            return line;
        } catch (IOException e) {
            close();
            throw new FreedbException("lost the connection to " + getServer(), e);
        }
    }

    /** Lines up to the terminating "."; a leading ".." stands for ".". */
    private List<String> readBlock() throws FreedbException {
        List<String> lines = new ArrayList<String>();
        for (String line = readLine(); !line.equals("."); line = readLine()) {
            lines.add(line.startsWith("..") ? line.substring(1) : line);
        }
        return lines;
    }

    private void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // closed anyway
            }
        }
        socket = null;
        in = null;
        out = null;
    }
}
