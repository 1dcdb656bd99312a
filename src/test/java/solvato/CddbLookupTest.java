/*
 * Tests the audio-CD dialog's CDDB lookup against a one-session CDDB server on a local socket.
 * Each test sets the query and read replies and starts the server, which records every command
 * line and answers by prefix. It then opens the dialog with a three-track disc as the drive would
 * report it, presses the lookup button and waits for the track table to change. The recorded
 * commands and the dialog's labels and rows are compared. After each test the socket is closed,
 * the server thread joined and the dialog disposed.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The audio-CD dialog's CDDB lookup button asks the CDDB server for the disc's entry (hello,
 * query by disc id and table of contents, read, quit) and shows the disc's artist, title, year,
 * genre and length and each track's title; no match, a failed read or a server that is down
 * leave the disc as the drive reported it.
 */
class CddbLookupTest {

    ServerSocket server;
    Thread serverThread;
    /**
     * Appended under its own lock by the server thread.
     */
    final List<String> commands = new ArrayList<String>();
    /**
     * Replies the server thread sends for the query and read commands; a test changes them before
     * calling startServer.
     */
    String queryAnswer = "200 rock 2a02b003 Daft Punk / Discovery";
    String readAnswer = "210 rock 2a02b003";
    String discTitle = "Daft Punk / Discovery";
    OpenCdDialog dialog;

    @BeforeAll
    static void startBehindTheChecks() throws Exception {
        // Runs once per class: temp home, settings, audio engine and skin, with no main window.
        BehindTheChecks.newHome();
        BehindTheChecks.settings();
        BehindTheChecks.startEngine();
        BehindTheChecks.skin();
    }

    @AfterEach
    void close() throws Exception {
        if (server != null) {
            // Closing the socket makes a pending accept or read throw, which ends the server
            // thread quietly; the join waits up to 5 s.
            server.close();
            serverThread.join(5000);
        }
        if (dialog != null) {
            SwingUtilities.invokeAndWait(dialog::dispose);
        }
    }

    /** A CDDB server on this machine answering one session. */
    void startServer() throws Exception {
        server = new ServerSocket(0);
        // The dialog is expected to take the CDDB server's host and port from this property.
        System.setProperty("cddb.server", "localhost:" + server.getLocalPort());
        serverThread = new Thread(() -> {
            try (Socket s = server.accept();
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                    PrintWriter out = new PrintWriter(s.getOutputStream(), true)) {
                // The session opens with the server's greeting, sent before any command.
                out.print("201 localhost CDDBP server v1 ready\r\n");
                out.flush();
                // Every line is recorded and then answered by its prefix; quit ends the loop and
                // with it the session, and an unknown command gets 500.
                for (String line; (line = in.readLine()) != null;) {
                    synchronized (commands) {
                        commands.add(line);
                    }
                    if (line.startsWith("cddb hello")) {
                        out.print("200 Hello and welcome\r\n");
                    } else if (line.startsWith("proto")) {
                        out.print("201 OK, CDDB protocol level now: 6\r\n");
                    } else if (line.startsWith("cddb query")) {
                        out.print(queryAnswer + "\r\n");
                    } else if (line.startsWith("cddb read")) {
                        out.print(readAnswer + "\r\n");
                        // Only a 210 reply carries an entry, which ends with a line holding a
                        // single dot; DTITLE holds artist and title split at " / ".
                        if (readAnswer.startsWith("210")) {
                            out.print("# xmcd\r\n# Disc length: 2537 seconds\r\n# Revision: 4\r\n"
                                    + "# Submitted via: test 1.0\r\nDISCID=2a02b003\r\n"
                                    + "DTITLE=" + discTitle + "\r\nDYEAR=2001\r\nDGENRE=Electronic\r\n"
                                    + "TTITLE0=One More Time\r\nTTITLE1=Aerodynamic\r\nTTITLE2=Digital Love\r\n"
                                    + "EXTD=\r\nPLAYORDER=\r\n.\r\n");
                        }
                    } else if (line.equals("quit")) {
                        out.print("230 Goodbye\r\n");
                        out.flush();
                        break;
                    } else {
                        out.print("500 Unrecognized command\r\n");
                    }
                    out.flush();
                }
            } catch (Exception e) {
                // closed by the test
            }
        });
        serverThread.start();
    }

    /** The dialog with the disc the drive reports: id, table of contents and numbered tracks. */
    void openDialogWithDisc() throws Exception {
        CddbDisc disc = new CddbDisc();
        disc.setCdId("2a02b003");
        // Disc id, 3 tracks, their start offsets and the length of 2537 s; 2537 = 42 × 60 + 17
        // gives the " 42:17" expected in the length label.
        disc.setCddbQuery("2a02b003 3 150 20000 40000 2537");
        ArrayList<FlaggedSection> tracks = new ArrayList<FlaggedSection>();
        for (int j = 1; j <= 3; j++) {
            FlaggedSection track = new FlaggedSection();
            track.setTrackNumber(j);
            track.setTrackTotal(3);
            track.setTitle("Track " + j);
            track.setArtist("Unknown CD");
            tracks.add(track);
        }
        disc.setTracks(tracks);
        SwingUtilities.invokeAndWait(() -> {
            dialog = new OpenCdDialog(null);
            // The disc is set directly and the table refreshed, as if the drive had reported it.
            dialog.currentCd = disc;
            dialog.refreshTracks();
        });
    }

    /** Presses the lookup button and waits until the dialog has refreshed its tracks. */
    void lookUp() throws Exception {
        // Counted down by the first table-model event after the click, the refresh the lookup ends
        // with.
        CountDownLatch refreshed = new CountDownLatch(1);
        // The button is found by its label text as the configuration gives it.
        String label = ConfigLookup.getInstance().getText("general/dialogs/opencd/button[@id='cddb']/label");
        SwingUtilities.invokeAndWait(() -> {
            dialog.trackTable.tableModel.addTableModelListener(e -> refreshed.countDown());
            LocalServer.find(dialog, AbstractButton.class, b -> label.equals(b.getText())).doClick();
        });
        assertTrue(refreshed.await(10, TimeUnit.SECONDS), "the lookup did not end");
        // An empty task queued last runs after every event already queued, so the label updates
        // are done before the assertions.
        SwingUtilities.invokeAndWait(() -> { });
    }

    String trackTitle(int row) {
        return (String) dialog.trackTable.tableModel.getValueAt(row, 1);
    }

    @Test
    void lookupShowsTheDiscAndItsTrackTitles() throws Exception {
        startServer();
        openDialogWithDisc();
        lookUp();

        // The full session in order: hello, protocol level 6, the query with the disc's query
        // string, the read with the genre and id from the query reply, then quit.
        assertEquals(List.of("cddb hello djuser www.djapp.example DjApp 3", "proto 6",
                "cddb query 2a02b003 3 150 20000 40000 2537", "cddb read rock 2a02b003", "quit"), commands);
        assertEquals("Daft Punk", dialog.artistLabel.getText().trim());
        assertEquals("Discovery", dialog.titleLabel.getText().trim());
        assertEquals("2001", dialog.yearLabel.getText());
        assertEquals("Electronic", dialog.genreLabel.getText());
        assertEquals(" 42:17", dialog.lengthLabel.getText());
        assertEquals("One More Time", trackTitle(0));
        assertEquals("Aerodynamic", trackTitle(1));
        assertEquals("Digital Love", trackTitle(2));
        assertEquals("One More Time", ((Track3) dialog.currentCd.tracks.get(0)).getTitle());
        assertEquals(3, dialog.trackTable.getSelectedRowCount(), "all tracks are selected to add");
    }

    /** A disc title without " / " is the title as a whole, and the tracks still get their titles. */
    @Test
    void discTitleWithoutSlashIsTheWholeTitle() throws Exception {
        discTitle = "Discovery";
        startServer();
        openDialogWithDisc();
        lookUp();
        assertEquals("Discovery", dialog.titleLabel.getText());
        assertEquals("One More Time", trackTitle(0));
    }

    @Test
    void noMatchAFailedReadOrNoServerLeaveTheDiscAsReported() throws Exception {
        queryAnswer = "202 No match for disc ID 2a02b003.";
        startServer();
        openDialogWithDisc();
        lookUp();
        // A 202 no-match stops before any read but still closes the session, and the rows keep the
        // drive's titles.
        assertTrue(commands.contains("quit"), "the session is closed");
        assertEquals("Track 1", trackTitle(0));
        assertEquals("", text(dialog.artistLabel.getText()));
        // This round's server and dialog are closed before the next round starts.
        close();

        queryAnswer = "200 rock 2a02b003 Daft Punk / Discovery";
        readAnswer = "401 rock 2a02b003 No such CD entry in database.";
        commands.clear();
        startServer();
        openDialogWithDisc();
        lookUp();
        assertTrue(commands.contains("cddb read rock 2a02b003") && commands.contains("quit"));
        assertEquals("Track 1", trackTitle(0));
        assertEquals("", text(dialog.artistLabel.getText()));
        close();
        // With server null, the last round has no server and the after-each step skips closing it.
        server = null;

        // nothing listens on the server's port any more
        openDialogWithDisc();
        lookUp();
        assertEquals("Track 2", trackTitle(1));
        assertEquals("", text(dialog.genreLabel.getText()));
        assertEquals(" 42:17", dialog.lengthLabel.getText(), "the length is the drive's");
    }

    /**
     * Treats a label whose text is null as empty.
     */
    static String text(String s) {
        return s == null ? "" : s;
    }
}
