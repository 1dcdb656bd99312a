package solvato;

import static org.junit.jupiter.api.Assertions.*;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.jdesktop.jxlayer.JXLayer;
import org.junit.jupiter.api.Test;

/**
 * Skins: a skin jar as the build makes and signs it loads; the same jar with one entry changed
 * counts as manipulated, the user is told, and the default skin takes its place. An older skin
 * type gives way to the default skin, which is stored; a file that is no jar loads nothing.
 */
class SkinTest {

    @Test
    void builtSkinLoadsAndChangedSkinIsRefused() throws Exception {
        File home = BehindTheChecks.newHome();
        File built = new File("data/skins/skinUM30_pro.jar");
        ResourceManager skins = ResourceManager.getInstance();

        assertEquals(1, skins.loadSkin(built.toURI().toURL()));
        assertEquals(built.toURI().toURL().getFile(), skins.getSkinUrl().getFile());
        assertTrue(skins.getSize().width > 0);

        File changed = copyWithChangedSkinXml(built, new File(home, "changed.jar"), "#202024",
                "#202025");
        AtomicReference<String> told = closeDialogWhenShown();
        assertEquals(-3, skins.loadSkin(changed.toURI().toURL()));
        assertEquals(I18nManager2.getInstance().getText("errors/jdialog[@id='skin_corrupt']/title"),
                told.get());
        // the default skin was loaded in its place
        assertEquals(SystemPreferences.getInstance().getDefaultSkin().getFile(),
                skins.getSkinUrl().getFile());
    }

    @Test
    void oldSkinTypeGivesWayToDefaultAndUnreadableSkinChangesNothing() throws Exception {
        File home = BehindTheChecks.newHome();
        File built = new File("data/skins/skinUM30_pro.jar");
        ResourceManager skins = ResourceManager.getInstance();
        SystemPreferences prefs = SystemPreferences.getInstance();
        URL defaultSkin = prefs.getDefaultSkin();

        // an older skin type is not checked further: the default skin is loaded and stored
        File old = copyWithChangedSkinXml(built, new File(home, "old.jar"), "<skintype>20<",
                "<skintype>19<");
        prefs.setSkin(old);
        assertEquals(-2, skins.loadSkin(old.toURI().toURL()));
        assertEquals(defaultSkin.getFile(), skins.getSkinUrl().getFile());
        assertEquals(defaultSkin.getFile(), prefs.getSkin(false).getFile());

        // a file that is no jar fails to load and nothing takes its place
        File broken = new File(home, "broken.jar");
        Files.write(broken.toPath(), "no jar".getBytes(StandardCharsets.US_ASCII));
        assertEquals(-1, skins.loadSkin(broken.toURI().toURL()));
        assertEquals(broken.toURI().toURL().getFile(), skins.getSkinUrl().getFile());
        assertEquals(1, skins.loadSkin(built.toURI().toURL()));
    }

    /** A copy of the jar (manifest included) whose skin.xml has its first from replaced by to. */
    private static File copyWithChangedSkinXml(File jar, File copy, String from, String to)
            throws Exception {
        try (JarFile in = new JarFile(jar);
                JarOutputStream out = new JarOutputStream(new FileOutputStream(copy))) {
            for (Enumeration<JarEntry> e = in.entries(); e.hasMoreElements();) {
                JarEntry entry = e.nextElement();
                byte[] data;
                try (InputStream is = in.getInputStream(entry)) {
                    data = is.readAllBytes();
                }
                if (entry.getName().equals("skin.xml")) {
                    String xml = new String(data, StandardCharsets.UTF_8);
                    data = xml.replaceFirst(from, to).getBytes(StandardCharsets.UTF_8);
                    assertNotEquals(xml, new String(data, StandardCharsets.UTF_8));
                }
                out.putNextEntry(new JarEntry(entry.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
        return copy;
    }

    /** Closes the first dialog that shows and keeps its title. */
    private static AtomicReference<String> closeDialogWhenShown() {
        AtomicReference<String> title = new AtomicReference<String>();
        Thread t = new Thread(() -> {
            long until = System.currentTimeMillis() + 20000;
            while (title.get() == null && System.currentTimeMillis() < until) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        title.set(((JDialog) w).getTitle());
                        SwingUtilities.invokeLater(w::dispose);
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ex) {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
        return title;
    }

    /** A painted arrow button points down for a combo box's arrow, or up when asked to. */
    @Test
    void iconButtonArrowPointsTheWayAsked() throws Exception {
        BufferedImage[] arrows = new BufferedImage[2];
        for (int i = 0; i < 2; i++) {
            JButton button = new JButton();
            button.setUI(new IconButtonUI(i == 0, new Dimension(12, 8), Color.BLACK, Color.WHITE, 1f));
            button.setSize(16, 16);
            arrows[i] = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = arrows[i].createGraphics();
            button.getUI().paint(g, button);
            g.dispose();
        }
        // the 12 x 8 arrow spans x 2..14 and y 4..12: down is wide at its top, up at its bottom
        assertEquals(255, arrows[0].getRGB(3, 4) >>> 24);
        assertEquals(0, arrows[0].getRGB(3, 11) >>> 24);
        assertEquals(0, arrows[1].getRGB(3, 4) >>> 24, "the up arrow points down");
        assertEquals(255, arrows[1].getRGB(3, 11) >>> 24);
    }

    /** A left arrow icon points left, a right one right. */
    @Test
    void triangleIconPointsLeftAndRightAsAsked() throws Exception {
        BufferedImage[] arrows = new BufferedImage[2];
        for (int i = 0; i < 2; i++) {
            arrows[i] = new BufferedImage(12, 8, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = arrows[i].createGraphics();
            new TriangleIcon(i == 0 ? 1 : 3, new Dimension(12, 8), Color.BLACK).paintIcon(null, g, 0, 0);
            g.dispose();
        }
        // the 12 x 8 arrow's wide side is on the side it points away from
        assertEquals(0, arrows[0].getRGB(1, 1) >>> 24, "the left arrow points right");
        assertEquals(255, arrows[0].getRGB(10, 1) >>> 24);
        assertEquals(255, arrows[1].getRGB(1, 1) >>> 24, "the right arrow points left");
        assertEquals(0, arrows[1].getRGB(10, 1) >>> 24);
    }

    /** The stripe frame paints its stripe image, repeated from its scroll offset. */
    @Test
    void stripeFramePaintsItsStripes() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            StripeScrollFrame frame = new StripeScrollFrame();
            BufferedImage painted = new BufferedImage(frame.getWidth(), frame.getHeight(),
                    BufferedImage.TYPE_INT_RGB);
            frame.scrollOffset = 0;
            Graphics2D g = painted.createGraphics();
            frame.paintStripes(g);
            g.dispose();
            BufferedImage stripes = (BufferedImage) frame.stripeImage;
            for (int x = 0; x < Math.min(stripes.getWidth(), painted.getWidth()); x += 7) {
                for (int y = 0; y < stripes.getHeight(); y += 7) {
                    assertEquals(stripes.getRGB(x, y) & 0xFFFFFF, painted.getRGB(x, y) & 0xFFFFFF,
                            x + "," + y);
                }
            }
            frame.dispose();
        });
    }

    /** A refresh of a skinned button before its skin is chosen leaves the button as it is. */
    @Test
    void skinnedButtonRefreshBeforeItsSkinKeepsIt() throws Exception {
        BehindTheChecks.newHome();
        assertEquals(1, ResourceManager.getInstance().loadSkin(
                new File("data/skins/skinUM30_pro.jar").toURI().toURL()));
        SwingUtilities.invokeAndWait(() -> {
            SkinnedButton button = new SkinnedButton() { };
            SwingUtilities.updateComponentTreeUI(button);
            assertTrue(button.isVisible());
        });
    }

    /** The watermark layer paints, its logo read from the program's pictures. */
    @Test
    void watermarkLayerPaints() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JXLayer<JPanel> layer = new JXLayer<JPanel>(new JPanel(), new WatermarkLayerUI());
            layer.setSize(100, 60);
            Graphics2D g = new BufferedImage(100, 60, BufferedImage.TYPE_INT_RGB).createGraphics();
            assertDoesNotThrow(() -> layer.paint(g));
            g.dispose();
        });
    }

    /** A left click on the MIDI learn dial, drawn a few times before, turns it one 18 degree step. */
    @Test
    void dialTurnsOneStepAClick() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            DialKnob dial = new DialPanel(0, 0).getDial();
            for (int i = 0; i < 3; i++) {
                Graphics2D g = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB).createGraphics();
                dial.paint(g);
                g.dispose();
            }
            dial.dispatchEvent(new MouseEvent(dial, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                    InputEvent.BUTTON1_DOWN_MASK, 20, 20, 1, false, MouseEvent.BUTTON1));
            assertEquals(18.0, dial.getAngle());
        });
    }
}
