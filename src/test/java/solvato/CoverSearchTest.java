/*
 * Stands up a local HTTP server on the port that the region domains point at, and serves a canned
 * search answer and a generated PNG from it. The search under test runs against that server. The
 * handler logs every raw query, and the tests change the shared fields answer and imageStatus
 * between calls to steer what each search sees. One test runs the full library path through
 * CoverArtLoader on the event thread and then reads the cover back from the MP3's tag. The others
 * call searchCoverImage directly and check the picked image, the request's parameters and its
 * signature, and the null result for each failure case.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.id3.ID3v23Tag;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The library's cover search (CoverArtLoader, for the selected tracks or a group) asks the cover
 * server for each track's artist and album and writes the cover it finds into the track's file.
 * The search itself (AffiliateConfig over every region of AmazonLocale) sends a signed item search,
 * reads the first item's image address from the answer and loads that image; an answer without
 * an item, a broken answer, a missing image or a server that is down give no cover.
 */
class CoverSearchTest {

    /**
     * Taken from the US region's domain in setup and shared by all tests, because the server must
     * listen where the regions send their requests.
     */
    static int port;
    HttpServer server;
    /**
     * Filled on the server's handler threads and read by the test thread, which is why every add
     * happens inside a lock on the list itself.
     */
    final List<String> queries = new ArrayList<String>();
    String answer;
    /**
     * Status for the image path. A value other than 200 serves a short text body instead of the
     * PNG.
     */
    int imageStatus = 200;

    @BeforeAll
    static void pointTheRegionsAtThisMachine() throws Exception {
        LocalServer.down("cover.server");
        BehindTheChecks.newHome();
        String domain = AmazonLocale.US.getDomain();
        // The domain ends in ":port", so the text after the first colon parses as the port number.
        // A domain without a colon would make parseInt fail and stop every test in the class.
        port = Integer.parseInt(domain.substring(domain.indexOf(':') + 1));
    }

    @AfterEach
    void close() {
        if (server != null) {
            // Each test starts its own server on the same port, so the previous one must be
            // stopped with no delay before the next can bind.
            server.stop(0);
        }
    }

    void startServer() throws Exception {
        BufferedImage cover = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        // A single red pixel at (3, 4) lets a test prove that the loaded image is this PNG and not
        // some other picture of the same size.
        cover.setRGB(3, 4, 0xff0000);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(cover, "png", png);
        // Every search request is recorded and answered with whatever answer holds at that moment,
        // so a test can change the answer between searches without restarting the server.
        server = LocalServer.start(port, null, "/onca/xml", ex -> {
            synchronized (queries) {
                queries.add(ex.getRequestURI().getRawQuery());
            }
            LocalServer.answer(ex, 200, answer.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/images/cover.png", ex -> LocalServer.answer(ex, imageStatus,
                imageStatus == 200 ? png.toByteArray() : "gone".getBytes()));
    }

    static String itemWithImage() {
        // The first URL is padded with spaces and a second item follows it. A found cover
        // therefore shows that the URL was trimmed and that only the first item was used.
        return "<?xml version=\"1.0\"?><ItemSearchResponse><Items>"
                + "<Item><MediumImage><URL> http://localhost:" + port + "/images/cover.png </URL></MediumImage></Item>"
                + "<Item><MediumImage><URL>http://localhost:" + port + "/images/other.png</URL></MediumImage></Item>"
                + "</Items></ItemSearchResponse>";
    }

    /**
     * Splits each pair at its first '=' only, so a value containing '=' (such as a Base64
     * signature) stays whole. A pair with no '=' would fail on kv[1]. The TreeMap keeps the keys
     * sorted.
     */
    static Map<String, String> params(String rawQuery) throws Exception {
        Map<String, String> p = new TreeMap<String, String>();
        for (String pair : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            p.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        return p;
    }

    @Test
    void theLoaderWritesTheFoundCoverIntoTheTracksFile() throws Exception {
        BehindTheChecks.settings();
        answer = itemWithImage();
        startServer();

        // The MP3 goes into user.home, which BehindTheChecks.newHome set up once for this class.
        File mp3 = taggedMp3(new File(System.getProperty("user.home"), "one more time.mp3"));
        Track3 track = new Track3(mp3.getPath());
        track.setArtist("Daft Punk");
        track.setTitle("Discovery");
        ArrayList<Track3> tracks = new ArrayList<Track3>();
        tracks.add(track);

        CountDownLatch done = new CountDownLatch(1);
        // The loader is created, given its listener and started on the event thread, while the
        // test thread waits on the latch for the "task_done" event.
        SwingUtilities.invokeAndWait(() -> {
            CoverArtLoader loader = new CoverArtLoader(tracks);
            loader.addPropertyChangeListener(e -> {
                if ("task_done".equals(e.getPropertyName())) {
                    done.countDown();
                }
            });
            loader.execute();
        });
        assertTrue(done.await(20, TimeUnit.SECONDS), "the cover search did not end");

        // The loader searches with the artist and the title joined by one space.
        assertEquals("Daft Punk Discovery", params(queries.get(0)).get("Keywords"));
        Image cover = new AudioTags(mp3).getCoverImage();
        assertNotNull(cover, "no cover in the file's tag");
        assertEquals(40, cover.getWidth(null));
        assertEquals(30, cover.getHeight(null));
    }

    /** A short silent MPEG-1 layer III file with an empty ID3v2.3 tag. */
    static File taggedMp3(File f) throws Exception {
        // An MPEG-1 layer III frame is 144 × bitrate / sample rate bytes: 144 × 128000 / 44100 =
        // 417.96, so 417 bytes with no padding.
        byte[] frame = new byte[417]; // 128 kbit/s, 44.1 kHz, no padding
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0x00;
        try (FileOutputStream out = new FileOutputStream(f)) {
            // 40 frames of 1152 samples each give about 1.04 s of audio at 44.1 kHz.
            for (int i = 0; i < 40; i++) {
                out.write(frame);
            }
        }
        // The raw frames are written first; jaudiotagger then reads the file, attaches an empty
        // ID3v2.3 tag and commits it, so the loader has a tag to put the cover into.
        AudioFile audio = AudioFileIO.read(f);
        audio.setTag(new ID3v23Tag());
        audio.commit();
        return f;
    }

    @Test
    void findsTheFirstItemsCoverWithASignedSearch() throws Exception {
        answer = itemWithImage();
        startServer();

        BufferedImage found = new AffiliateConfig().searchCoverImage("Daft Punk", "Discovery*");

        assertNotNull(found, "no cover was found");
        assertEquals(40, found.getWidth());
        assertEquals(30, found.getHeight());
        assertEquals(0xff0000, found.getRGB(3, 4) & 0xffffff);

        // The first region already returns a usable image, so only one request may reach the
        // server.
        assertEquals(1, queries.size(), "the first region's answer is enough");
        String raw = queries.get(0);
        Map<String, String> p = params(raw);
        assertEquals("ItemSearch", p.get("Operation"));
        assertEquals("Music", p.get("SearchIndex"));
        assertEquals("Daft Punk Discovery*", p.get("Keywords"));
        assertEquals("salesrank", p.get("Sort"));
        assertEquals("Images", p.get("ResponseGroup"));
        // Checks the raw encoding: spaces go out as %20 rather than '+', and '*' as %2A. The
        // decoded map above cannot tell these apart.
        assertTrue(raw.contains("Keywords=Daft%20Punk%20Discovery%2A"), raw);

        // the signature is the HMAC-SHA256 of method, host, path and the query before it
        String query = raw.substring(0, raw.indexOf("&Signature="));
        Mac mac = Mac.getInstance("HmacSHA256");
        // The test recomputes the signature with the key it expects the search to use and compares
        // it with the one that was sent.
        mac.init(new SecretKeySpec("YOUR_SECRET_ACCESS_KEY".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String expected = Base64.getEncoder().encodeToString(mac.doFinal(
                ("GET\nlocalhost:" + port + "\n/onca/xml\n" + query).getBytes(StandardCharsets.UTF_8)));
        assertEquals(expected, p.get("Signature"));
    }

    @Test
    void noItemABrokenAnswerOrAMissingImageGiveNoCover() throws Exception {
        answer = "<ItemSearchResponse><Items><TotalResults>0</TotalResults></Items></ItemSearchResponse>";
        startServer();
        assertNull(new AffiliateConfig().searchCoverImage("Nobody", "Nothing"));
        // An answer with no Item makes the search move on to the next region, so one request
        // reaches the server for each locale before null comes back.
        assertEquals(AmazonLocale.getAllLocales().length, queries.size(), "every region is asked");

        // The server is still running with the query log in place. Only the answer changes, to one
        // that is not XML at all.
        answer = "<html><body>Service unavailable";
        assertNull(new AffiliateConfig().searchCoverImage("Nobody", "Nothing"));

        answer = itemWithImage();
        // The item and its URL are fine, but the image request now gets a 404, and that alone must
        // give null.
        imageStatus = 404;
        assertNull(new AffiliateConfig().searchCoverImage("Daft Punk", "Discovery"));
    }

    @Test
    void aServerThatIsDownGivesNoCover() {
        // No server is started in this test, so the connection is refused in every region and the
        // search returns null instead of throwing.
        assertNull(new AffiliateConfig().searchCoverImage("Daft Punk", "Discovery"));
    }
}
