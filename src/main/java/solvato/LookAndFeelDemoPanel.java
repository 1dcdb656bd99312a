/*
 * Test window for look-and-feel behaviour, showing custom checkboxes, a scaled slider with a reset
 * button, three panels with titled borders and a themed combo box. Checkbox and slider events are
 * logged to standard output. buildControls creates and lays out all controls before the
 * constructor puts the panel into its own frame. runDemo sets Quaqua options and installs the
 * system look and feel before building the panel, so the new components get that look and feel's
 * UI delegates.
 */
package solvato;

import ch.randelshofer.quaqua.QuaquaManager;

import java.awt.Color;
import java.awt.Insets;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.UIManager;
import javax.swing.border.Border;

import net.miginfocom.swing.MigLayout;

public final class LookAndFeelDemoPanel extends JPanel {

    private AppIconFrame frame;

    public LookAndFeelDemoPanel() {
        super();
        buildControls();

        frame = new AppIconFrame("Test");
        frame.setSize(800, 600);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(this);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    private void buildControls() {
        setBackground(Color.red);
        ColoredCheckBox checkbox = new ColoredCheckBox("ok");
        checkbox.addItemListener(new ItemLogger(this));
        checkbox.setOpaque(false);
        // Lists every installed look and feel on standard output, one per line.
        UIManager.LookAndFeelInfo[] lafis = UIManager.getInstalledLookAndFeels();
        for (UIManager.LookAndFeelInfo lnf : lafis) {
            System.out.println("lnf = " + lnf);
        }
        ColoredCheckBox ccb2 = new ColoredCheckBox("setSelectedOnlyInGUI");
        ccb2.addItemListener(new SelectionListener2(this));
        JButton button = new JButton("Change Slider");
        ScaledSlider slider = new ScaledSlider();
        slider.setMaximum(100);
        slider.setMinimum(0);
        slider.setMajorTickSpacing(10);
        slider.addChangeListener(new SliderLogger(this, slider));
        button.addActionListener(new SliderAction(this, slider));
        JPanel borderPanel = new JPanel(new MigLayout("ins 0", "[fill]", "[]push"));
        ColoredCheckBox ccb3 = new ColoredCheckBox("Cancel x");
        ImageButtonPainter ibp = new ImageButtonPainter(new Insets(2, 2, 2, 2));
        // getResource returns null if the icon is not on the classpath, and the same image serves
        // both the normal and the selected state.
        ibp.setNormalUrl(getClass().getResource("/res/pics/search_icon.png"));
        ibp.setSelectedUrl(getClass().getResource("/res/pics/search_icon.png"));
        ccb3.setUI(ibp);
        ccb3.setOpaque(false);
        borderPanel.add(ccb3, "cell 0 0");
        borderPanel.setBorder(BorderFactory2.createTitledBorderFor("Titled-Border1", this));
        JPanel crackBorderTestPanel = new JPanel();
        crackBorderTestPanel.setBorder(BorderFactory2.createTitledBorderFor("Titled-Border2", this));

        JPanel borderPanel2 = new JPanel();
        borderPanel2.setBorder(BorderFactory2.createTitledBorderFor("Titled-Border3", this));
        // Four columns with no insets or gaps; the first four adds fill row one. Each bordered
        // panel then starts a new row spanning all four columns at a fixed 100-pixel height.
        setLayout(new MigLayout("ins 0, gap 0", "[][][][]", "[]"));
        add(checkbox);
        add(ccb2);
        add(button);
        add(slider);
        add(borderPanel, "newline, grow,  h 100!, span 4 0");
        add(crackBorderTestPanel, "newline, grow,  h 100!, span 4 0");
        add(borderPanel2, "newline, grow,  h 100!, span 4 0");
        ThemedComboBox cob = new ThemedComboBox(new String[]{"Kim", "Jan"});
        add(cob);
        Border bb = getBorder();
        // Retitles this panel's own border only when it is a TitledPanelBorder2, then repaints so
        // the new title is drawn.
        if (bb instanceof TitledPanelBorder2) {
            TitledPanelBorder2 tpbk = (TitledPanelBorder2) bb;
            tpbk.setTitle("Jan");
            repaint();
        }

    }

    private void addComboBox() {
        // Adds an opaque plain JComboBox with the same two entries and a default JSpinner at the
        // end of the layout.
        JComboBox cb = new JComboBox<>(new String[]{"Kim", "Jan"});
        cb.setOpaque(true);
        add(cb);
        JSpinner js = new JSpinner();

        add(js);
    }

    private static void runDemo() {
        // The set holds nine distinct names, since the second "Component" adds nothing, and it is
        // passed to QuaquaManager.setIncludedUIs below.
        Set<String> skipUIs = new HashSet<String>();
        skipUIs.add("ColorChooser");
        skipUIs.add("FileChooser");
        skipUIs.add("Component");
        skipUIs.add("Browser");
        skipUIs.add("Component");
        skipUIs.add("SplitPane");
        skipUIs.add("ComboBox");
        skipUIs.add("Button");
        skipUIs.add("Panel");
        skipUIs.add("Frame");
        // Quaqua specific options
        UIManager.put("TitledBorder.border", UIManager.getBorder("TitledBorder.aquaVariant"));
        QuaquaManager.setIncludedUIs(skipUIs);
        System.setProperty("Quaqua.tabLayoutPolicy", "auto");
        System.setProperty("Quaqua.TabbedPane.contentBorderPainted", "false");
        System.setProperty("Quaqua.TabbedPane.shortenTabs", "false");
        try {
            // On failure the stack trace is printed and the panel still opens under the previously
            // active look and feel.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        new LookAndFeelDemoPanel();
        System.out.println("isClassic = " + (SwingUtils.isClassicWindowsStyle()));

    }
}
