/*
 * Builds a test panel with a button and wraps the panel in a JXLayer whose UI paints a label over
 * it. The constructor calls load, which creates the button, label, layer UI and layer in that
 * order. launch puts the layer, not the panel itself, into a window.
 */
package solvato;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.jxlayer.plaf.AbstractLayerUI;
import org.jdesktop.swingx.JXLabel;

public final class LayerTestPanel extends BusyLoaderPanel
{
    private JButton init()
    {
        return changeButton;
    }

    private JButton changeButton;
    private JXLayer layer;
    private AbstractLayerUI layerUI;


    public LayerTestPanel()
    {
        super();

        load();
    }

    @Override
    protected final void load()
    {
        changeButton = new JButton("change layer");
        changeButton.addActionListener(new LayerButtonListener(this));

        add(changeButton);

        JXLabel label = new JXLabel("Das ist ein Test-Label");
        label.setBounds(50, 50, 100, 50);

        layerUI = new LabelLayerUI(this, label);

        // Must come after layerUI, which it takes; windows show the panel through this layer.
        layer = new JXLayer(this, layerUI);

    }
    

    private static void launch()
    {
        JFrame frame;

        frame = new JFrame(" ");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(600, 400);
        frame.setLocationRelativeTo(null);

        LayerTestPanel panelCopy = new LayerTestPanel();

        frame.add(panelCopy.layer);

        frame.setVisible(true);

    }
    
    private AbstractLayerUI getLayerUI()
    {
        return layerUI;
    }

    private JXLayer getLayer()
    {
        return layer;
    }

}
