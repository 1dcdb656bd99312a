/*
 * Mixer control registered under the flat-view button id; its look comes from the recursive
 * toggle-button element of the file archive resource config.
 */
package solvato;

import org.jdom.Element;

/**
 * The recursive toggle button displayed in the FileArchiveTreePanel. 
 *
 */
final class FlatViewToggleButton extends MixerControl {

    @SuppressWarnings("unused")
    private FileArchiveTreePanel view;

    FlatViewToggleButton(FileArchiveTreePanel v) {
    }

    @Override
    public final String getControlId() {
        return "button.filearchive.flatview";
    }

    @Override
    public final void updateUI() {
        // The element is looked up again on every updateUI call, so a look-and-feel change
        // restyles the button from the config.
        Element config =
                ResourceManager.getInstance().selectElement(
                "filearchive/togglebutton[@id='recursive']");

        ElementStyler.applyButton(config, this);
    }
}
