/*
 * Paints a given label over whatever the layer draws, printing the label to standard output on
 * every paint.
 */
package solvato;

import java.awt.Graphics2D;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.jxlayer.plaf.AbstractLayerUI;
import org.jdesktop.swingx.JXLabel;

final class LabelLayerUI extends AbstractLayerUI
{
    private LayerTestPanel owner;
    private JXLabel label;

    LabelLayerUI(LayerTestPanel owner, JXLabel label)
    {
        super();

        this.label = label;
    }

    @Override
    protected final void paintLayer(Graphics2D g2, JXLayer layer)
    {
        super.paintLayer(g2, layer);

        System.out.println("label = " + label);

        // Drawn after super so it sits above the layer's content.
        label.paint(g2);
    }

}
