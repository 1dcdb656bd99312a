/*
 * Wraps content in a JXLayer with a locked LockableLayerUI and exposes the layer as the inherited
 * panel field.
 */
package solvato;

import javax.swing.JComponent;

import org.jdesktop.jxlayer.JXLayer;

/**
 * Shows a settings panel of a feature the edition lacks: the panel under a locked layer
 * ({@link LockableLayerUI}), so it looks disabled and takes no input.
 */
public final class PanelWrapper extends PanelWrapperBase {

    public PanelWrapper(JComponent content) {
        LockableLayerUI layerUI = new LockableLayerUI();
        layerUI.setAlpha(0.8f);
        // The overlay uses the content's background as read at construction.
        layerUI.setBackgroundColor(content.getBackground());
        layerUI.setLocked(true);
        // Callers add panel to the page, not content, which now sits inside the layer.
        panel = new JXLayer(content, layerUI);
    }
}
