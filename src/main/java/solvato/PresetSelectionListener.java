package solvato;

import com.solvato.widgets.master.agc.AGCSetting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *  Applies the preset chosen in the preset combo box.
 */
final class PresetSelectionListener implements ActionListener {

//-------------------------------------------------------------------------------------------------
// Private data
//-------------------------------------------------------------------------------------------------
    private AgcPanel owner;


//-------------------------------------------------------------------------------------------------
// Construction
//-------------------------------------------------------------------------------------------------
    /**
     *  Constructor.
     *
     * @param owner The owning AgcPanel.
     */
    PresetSelectionListener(AgcPanel owner) {
        // The owner's preset box is read on each event.
        this.owner = owner;
    }


//-------------------------------------------------------------------------------------------------
// ActionListener Interface
//-------------------------------------------------------------------------------------------------
    /**
     *  Applies the audio settings of the selected preset.
     *
     * @param event the ActionEvent
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        // Only AGCSetting entries are applied. The appended user-defined entry is a String, so
        // selecting it leaves the sliders unchanged.
        if (owner.presetBox.getSelectedItem() instanceof AGCSetting) {
            AGCSetting setting = (AGCSetting) owner.presetBox.getSelectedItem();
            owner.applySettings(setting);
        }
    }
}
