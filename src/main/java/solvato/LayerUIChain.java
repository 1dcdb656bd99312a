/*
 * Layer UI that paints its own layer first and then asks each registered child AbstractLayerUI, in
 * insertion order, to paint over the same Graphics2D and JXLayer.
 */
package solvato;

import java.awt.Graphics2D;
import java.util.ArrayList;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.jxlayer.plaf.AbstractLayerUI;

public final class LayerUIChain extends AbstractLayerUI
{
  private ArrayList layers;

  private void addLayer(AbstractLayerUI ui)
  {
    // The list is created on the first add, so a null list means no layer has ever been added.
    if (layers == null){
      layers = new ArrayList(3);
    }
    layers.add(ui);
  }

  private void removeLayer(AbstractLayerUI ui)
  {
    if (layers == null) {
      return;
    }
    layers.remove(ui);
  }

  protected final void paintLayer(Graphics2D g2, JXLayer l)
  {
    super.paintLayer(g2, l);

    // With no list, only the base painting takes place.
    if (layers == null) {
      return;
    }
    for (AbstractLayerUI layerUi : (ArrayList<AbstractLayerUI>) layers) {
      layerUi.paint(g2, l);
    }
  }
}
