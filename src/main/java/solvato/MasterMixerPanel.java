/*
 * Test window with a sortable table above a dark strip holding a Master check box. The panel is
 * wrapped in a JXLayer whose glass pane is a ShadowedContainerPanel holding a ToggleDemoPanel;
 * ticking the box shows that overlay and unticking hides it, through MasterItemListener and
 * setMasterState.
 */
package solvato;

import java.awt.Color;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.swingx.JXPanel;

public final class MasterMixerPanel extends JXPanel
{
    private CloseDialogPanel layerModel;
    ShadowedContainerPanel glassPane;
    
    public MasterMixerPanel()
    {
        AppIconFrame frame;
        
        (frame = new AppIconFrame("Test")).setSize(1280, 1000);
        frame.setDefaultCloseOperation(3);
        ColoredCheckBox master;
        
        (master = new ColoredCheckBox("Master")).addItemListener(new MasterItemListener(this, master));
        
        JPanel masterPanel;
        (masterPanel = new JPanel(new MigLayout("ins 0", "push[]push", "push[]push"))).setBackground(new Color(0x333333));
        masterPanel.setOpaque(true);
        masterPanel.add(master, "");
        SortableTable table = new SortableTable(40);
        setLayout(new MigLayout("fill", "", ""));
        add(table, "grow");
        add(masterPanel, "dock south");
        // The frame receives the layer, not this panel, so the glass pane sits over the panel's
        // whole area.
        JXLayer layer = new JXLayer(this);
        frame.add(layer);
        ToggleDemoPanel demo = new ToggleDemoPanel();
        glassPane = new ShadowedContainerPanel(layer, demo);
        layer.setGlassPane(glassPane);

        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    /**
     * Needs glassPane, which the constructor assigns before the frame is shown, so clicks on the
     * visible box find it set.
     */
    void setMasterState(boolean state)
    {
        if(state)
            glassPane.showOverlay();
        else
            glassPane.hideOverlay();
    }

    private static void main()
    {
        new MasterMixerPanel();
    }



}
