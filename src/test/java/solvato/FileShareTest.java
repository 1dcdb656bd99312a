/*
 * Starts the upload dialog's share server on a free port and plays the phone's side of its
 * protocol over a plain socket. openTheUploadDialog sets up a home, settings and skin, and picks
 * the first free port from 7795. It stores a receiving list so the dialog starts the server when
 * it is created on the event thread; the dialog is shared by all tests. send writes one file's
 * chunks in the sender's order and returns the server's two status answers. The tests check the
 * saved file and its list entry, check that a name with .. writes nothing, and switch the server
 * off and on with the combo.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.*;

import com.solvato.main.ListsEnum;
import com.solvato.preferences.SystemPreferences;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Receiving music from the phone: with a receiving list chosen, the upload dialog's share server
 * takes the tracks a phone sends (file list, start, each file's name and data) into the iOS
 * downloads folder and lists each one as complete; a name leading out of that folder is neither
 * written nor listed, and choosing no receiving list stops the server.
 */
class FileShareTest {

    /**
     * Shared by every test and by the teardown, so the server runs once for the whole class.
     */
    static IPodUploadDialog dialog;
    static File downloads;
    static int port;

    @BeforeAll
    static void openTheUploadDialog() throws Exception {
        BehindTheChecks.newHome();
        BehindTheChecks.settings();
        SystemPreferences prefs = SystemPreferences.getInstance();
        ThemeManager.getInstance().applyCurrentSkin(false);
        downloads = prefs.getIPodDownloadsDirectory();

        // the server takes the first free port from 7795 on
        port = 7795;
        while (!free(port)) {
            port++;
        }
        // the receiving list chosen earlier: the dialog switches receiving on when it opens
        prefs.setMusicReceiverList(ListsEnum.LIST_ONLY_TO_IPOD_GROUP);
        // The dialog is built on the event thread; invokeAndWait returns only once the static
        // field holds it.
        SwingUtilities.invokeAndWait(() -> dialog = IPodUploadDialog.getInstance());
    }

    @AfterAll
    static void stop() throws Exception {
        if (dialog != null) {
            SwingUtilities.invokeAndWait(() -> {
                // Selecting no list stops the server before the dialog goes, which frees the port
                // for later test classes.
                dialog.receiverCombo.setSelectedItem(ListsEnum.LIST_NONE);
                dialog.dispose();
            });
        }
    }

    static boolean free(int p) {
        // The probe socket is closed at once by try-with-resources. Any IOException, such as a
        // bind failure, counts the port as taken.
        try (ServerSocket s = new ServerSocket(p)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms; after 8 s the assertion fails with "timed out".
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            Thread.sleep(20);
        }
    }

    /**
     * Sends one file the way the program's own sender (FileSendTask) does and returns the
     * receiver's answers to the start and to the file's name.
     */
    static int[] send(String path, byte[] data) throws IOException {
        // Each hand-written chunk has the same layout as the data chunk: a long payload length, an
        // int type, the payload, then an int 0. The size chunks are written out this way because
        // their payload is a long. The file list (path, size, null path), the count, the total
        // size and the begin chunk go first. readStatus then blocks until the server answers. The
        // name is sent only after that answer, and its own answer is awaited before the tag and
        // the data follow.
        try (Socket phone = new Socket("localhost", port)) {
            DataOutputStream out = new DataOutputStream(phone.getOutputStream());
            DataInputStream in = new DataInputStream(phone.getInputStream());
            FileShareServer.writeStringChunk(out, FileShareServer.CHUNK_FILE_PATH, path);
            out.writeLong(8);
            out.writeInt(FileShareServer.CHUNK_FILE_SIZE);
            out.writeLong(data.length);
            out.writeInt(0);
            FileShareServer.writeStringChunk(out, FileShareServer.CHUNK_FILE_PATH, null);
            FileShareServer.writeIntChunk(out, FileShareServer.CHUNK_FILE_COUNT, 1);
            out.writeLong(8);
            out.writeInt(FileShareServer.CHUNK_TOTAL_SIZE);
            out.writeLong(data.length);
            out.writeInt(0);
            FileShareServer.writeIntChunk(out, FileShareServer.CHUNK_BEGIN,
                    UploadLocation.UPLOAD_LOCATION_USER_FILECHOOSER.code);
            int begin = FileShareServer.readStatus(in);
            FileShareServer.writeStringChunk(out, FileShareServer.CHUNK_FILE_NAME, path);
            int name = FileShareServer.readStatus(in);
            FileShareServer.writeTagChunk(out, "Artist", "Anna");
            out.writeLong(data.length);
            out.writeInt(FileShareServer.CHUNK_FILE_DATA);
            out.write(data);
            out.writeInt(0);
            FileShareServer.writeStringChunk(out, FileShareServer.CHUNK_END, null);
            out.flush();
            // the receiver closes the connection when it is done
            assertEquals(-1, in.read());
            return new int[] {begin, name};
        }
    }

    @Test
    void aTrackFromThePhoneIsSavedAndListedAsComplete() throws Exception {
        byte[] track = new byte[20000];
        Arrays.fill(track, (byte) 7);
        // Both answers, to the begin and to the name, must be 202.
        assertArrayEquals(new int[] {202, 202}, send("Set/track.mp3", track));

        File saved = new File(downloads, "Set/track.mp3");
        // The file and its list entry may appear a little after the close, hence the polling. No
        // track.mp3.part may be left beside the saved file.
        waitFor(() -> saved.isFile());
        assertArrayEquals(track, Files.readAllBytes(saved.toPath()));
        assertFalse(new File(downloads, "Set/track.mp3.part").exists());
        TrackEntry entry = dialog.fileList.findItem(saved);
        assertNotNull(entry, "listed");
        // The entry counts its received bytes and must reach all 20000 of them.
        waitFor(() -> entry.bytesDone == 20000);
        assertEquals(20000, entry.totalBytes);
    }

    @Test
    void aNameLeadingOutOfTheFolderIsNeitherWrittenNorListed() throws Exception {
        int before = dialog.fileList.getItemCount();
        // "../escape.mp3" would resolve to the downloads folder's parent. There is nothing to poll
        // for, so a fixed 300 ms pause precedes the checks that neither the file nor a .part
        // exists there and the list has not grown.
        send("../escape.mp3", new byte[] {1, 2, 3});
        File outside = new File(downloads.getParentFile(), "escape.mp3");
        Thread.sleep(300);
        assertFalse(outside.exists());
        assertFalse(new File(outside.getPath() + ".part").exists());
        assertEquals(before, dialog.fileList.getItemCount());
    }

    @Test
    void choosingNoReceivingListStopsTheServer() throws Exception {
        SwingUtilities.invokeAndWait(() -> dialog.receiverCombo.setSelectedItem(ListsEnum.LIST_NONE));
        // A refused connection shows the listener is closed. Selecting the list again reopens the
        // same port, which leaves the server running for tests that run after this one.
        assertThrows(ConnectException.class, () -> new Socket("localhost", port).close());

        SwingUtilities.invokeAndWait(() -> dialog.receiverCombo.setSelectedItem(ListsEnum.LIST_ONLY_TO_IPOD_GROUP));
        new Socket("localhost", port).close();
    }
}
