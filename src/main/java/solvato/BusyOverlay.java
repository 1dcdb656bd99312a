package solvato;

import java.awt.Component;

import org.jdesktop.jxlayer.JXLayer;

/**
 * BusyOverlay is in charge of creating a busy glass band over a component
 */
public class BusyOverlay {

    /**
     * The JXLayer decorator
     */
    public JXLayer layer;
    /**
     * The MessageBanner glass band to be rendered
     */
    private MessageBanner messagePane;

    /**
     * Getters of the layer field
     * @return layer field of the object
     */
    public final JXLayer getLayer() {
        // Null when built with the empty constructor.
        return layer;
    }

    /**
     * Constructor of BusyOverlay
     * @param layerContent is the content of the JXLayer
     * @param message is the message to render in the glass band
     */
    public BusyOverlay(Component layerContent, String message) {
        messagePane = new MessageBanner(message);
        LockableLayerUI layerUI = new LockableLayerUI();
        // The overlay is tinted with the content's own background, so it matches the covered
        // component.
        layerUI.setAlpha(0.8f);
        layerUI.setBackgroundColor(layerContent.getBackground());
        // The layer is locked from creation, so the content is covered as busy immediately.
        layerUI.setLocked(true);
        layer = new JXLayer(layerContent, layerUI);
        // The message banner replaces the layer's default glass pane.
        layer.setGlassPane(messagePane);
    }

    /**
     * Empty constructor
     */
    public BusyOverlay() {
    }
}
