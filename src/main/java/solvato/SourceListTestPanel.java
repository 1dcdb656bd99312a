/*
 * Opens a test window showing a RadioButtonPanel with three named toolbar buttons and one plain
 * button. launch first sets the look and feel, using Quaqua with a chosen set of component UIs on
 * macOS and the system look elsewhere. It then builds the panel, whose constructor creates and
 * shows the window. configureLookAndFeel and buildLayout repeat the look-and-feel and layout steps
 * as separate methods.
 */
package solvato;

import ch.randelshofer.quaqua.QuaquaManager;

import java.awt.Font;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.plaf.FontUIResource;

import net.miginfocom.swing.MigLayout;

public final class SourceListTestPanel extends JPanel
{
    private AppIconFrame frame = new AppIconFrame("Test");


    public SourceListTestPanel()
    {
        frame.setSize(800, 600);
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);


        // The panel goes into the frame before its contents are added; they still show because the
        // frame becomes visible only at the end.
        frame.add(this);


        RadioButtonPanel radioPanel = new RadioButtonPanel();
        NamedToolbarButton musicButton = new NamedToolbarButton("music", "Music");
        NamedToolbarButton videosButton = new NamedToolbarButton("videos", "Videos");
        NamedToolbarButton podcastsButton = new NamedToolbarButton("podcasts", "Podcasts");

        JButton button = new JButton("Pictures");
        
        radioPanel.add(musicButton);
        radioPanel.add(videosButton);
        radioPanel.add(podcastsButton);
        radioPanel.add(button);

        // ins 0 removes the panel's insets, [grow] lets the one column take the full width, and
        // 10! fixes a 10-pixel gap above the row.
        setLayout(new MigLayout("ins 0", "[grow]", "10![]"));
        // grow makes the radio panel fill its cell.
        add(radioPanel, "grow");

        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }



    /**
     * Builds the same contents as the constructor; calling it on a built panel adds a second radio
     * panel.
     */
    private void buildLayout()
    {
        RadioButtonPanel radioPanel = new RadioButtonPanel();
        NamedToolbarButton musicButton = new NamedToolbarButton("music", "Music");
        NamedToolbarButton videosButton = new NamedToolbarButton("videos", "Videos");
        NamedToolbarButton podcastsButton = new NamedToolbarButton("podcasts", "Podcasts");

        JButton button = new JButton("Pictures");

        radioPanel.add(musicButton);
        radioPanel.add(videosButton);
        radioPanel.add(podcastsButton);
        radioPanel.add(button);

        this.setLayout(new MigLayout("ins 0", "[grow]", "10![]"));
        this.add(radioPanel, "grow");
    }



    private static void launch()
    {
        UIManager.getLookAndFeel();

        try {
            if (OperatingSystem.isMac()) {
                // Only the UIs named here are taken from Quaqua; all other components keep their
                // platform defaults.
                Set<String> includes = new HashSet<String>();
                includes.add("ColorChooser");
                includes.add("FileChooser");
                includes.add("Browser");
                includes.add("SplitPane");
                includes.add("ComboBox");
                includes.add("Button");
                includes.add("PopupMenu");
                includes.add("RootPane");
                includes.add("Sheet");

                Set<String> excludes = new HashSet<String>();
                excludes.add("Table");
                excludes.add("TableHeader");
                excludes.add("RootPane");

                QuaquaManager.setIncludedUIs(includes);

                // Quaqua reads these system properties, so they are set before its look and feel
                // is installed.
                System.setProperty("Quaqua.tabLayoutPolicy", "auto");
                System.setProperty("Quaqua.TabbedPane.contentBorderPainted", "false");
                System.setProperty("Quaqua.TabbedPane.shortenTabs", "false");

                // Use Quaqua's aqua variant line border:
                UIManager.put("TitledBorder.border", UIManager.getBorder("TitledBorder.aquaVariant"));

                // Loaded by class name; if the Quaqua classes are absent, the exception is caught
                // below.
                UIManager.setLookAndFeel("ch.randelshofer.quaqua.QuaquaLookAndFeel");
            }
            else if (OperatingSystem.isWindows()) {
                // Windows and all other systems both get the platform's own look and feel.
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            }
            else {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            }

        } catch (Exception e) {
            // On any failure the stack trace is printed and Swing keeps its current look and feel.
            e.printStackTrace();
        }

        // Outside macOS, buttons get a 13-point plain Lucida Grande font; FontUIResource marks it
        // as a default that a later look-and-feel change may replace.
        if (!OperatingSystem.isMac())
            UIManager.put("Button.font", new FontUIResource("Lucida Grande", Font.PLAIN, 13));

        // The look and feel has to be set first, since components pick their UI delegate when they
        // are created.
        new SourceListTestPanel();
    }




    /**
     * Performs launch's look-and-feel steps without building the panel.
     */
    private static void configureLookAndFeel()
    {
        UIManager.getLookAndFeel();

        try {
            if (OperatingSystem.isMac()) {
                Set<String> includes = new HashSet<String>();
                includes.add("ColorChooser");
                includes.add("FileChooser");
                includes.add("Browser");
                includes.add("SplitPane");
                includes.add("ComboBox");
                includes.add("Button");
                includes.add("PopupMenu");
                includes.add("RootPane");
                includes.add("Sheet");

                Set<String> excludes = new HashSet<String>();
                excludes.add("Table");
                excludes.add("TableHeader");
                excludes.add("RootPane");

                QuaquaManager.setIncludedUIs(includes);

                System.setProperty("Quaqua.tabLayoutPolicy", "auto");
                System.setProperty("Quaqua.TabbedPane.contentBorderPainted", "false");
                System.setProperty("Quaqua.TabbedPane.shortenTabs", "false");

                // Use Quaqua's aqua variant line border:
                UIManager.put("TitledBorder.border", UIManager.getBorder("TitledBorder.aquaVariant"));

                UIManager.setLookAndFeel("ch.randelshofer.quaqua.QuaquaLookAndFeel");
            }
            else if (OperatingSystem.isWindows()) {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            }
            else {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!OperatingSystem.isMac())
            UIManager.put("Button.font", new FontUIResource("Lucida Grande", Font.PLAIN, 13));
    }

}
