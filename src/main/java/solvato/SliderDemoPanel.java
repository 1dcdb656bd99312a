/*
 * Centred demo of two bordered panels on a dark background. One carries a titled border "Effekte"
 * whose title tracks a slider's value through SliderChangeListener2. The other has a group border
 * around a stretching text field. The constructor builds everything, then places the panel in its
 * own 800x600 frame.
 */
package solvato;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

public final class SliderDemoPanel extends JPanel {
    private AppIconFrame frame;

    public SliderDemoPanel() {
        super();
        setBackground(new Color(0x444444));

        JPanel innerPanel = new JPanel();
        // The panel is not opaque, so the green background set next is never filled and the dark
        // outer background shows through.
        innerPanel.setOpaque(false);
        innerPanel.setBackground(Color.green);
        innerPanel.setLayout(new MigLayout("flowy", "", ""));
        // Titled Border
        JPanel panel = new JPanel();
        panel.setName("testbox");
        panel.setOpaque(false);
        panel.setBorder(BorderFactory2.createTitledBorder("Effekte", panel, Color.white));
        JSlider js = new JSlider();
        js.addChangeListener(new SliderChangeListener2(this, panel, js));
        panel.add(js);
        //Group Border
        JPanel groupPanel = new JPanel();
        groupPanel.setName("testbox");
        groupPanel.setOpaque(false);
        groupPanel.setBorder(BorderFactory2.createGroupBorder(panel));
        // "[fill,grow]" lets the text field stretch across the whole width of the group panel.
        groupPanel.setLayout( new MigLayout("ins 0", "[fill,grow]", "[]"));
        JTextField jtf = new JTextField();
        groupPanel.add(jtf, "");
        innerPanel.add(panel);
        innerPanel.add(groupPanel, "w 400, h 400");
        // Push gaps on both axes centre innerPanel, which asks for 300x300.
        setLayout(new MigLayout("fill", "push[grow]push", "push[grow]push"));
        add(innerPanel, "w 300, h 300");
        frame = new AppIconFrame("Test");
        frame.setSize(800, 600);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(this);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    private static void main() {
        UIManager.put("TitledBorder.border", UIManager.getBorder("TitledBorder.aquaVariant"));
        new SliderDemoPanel();
    }
}
