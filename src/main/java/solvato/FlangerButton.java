package solvato;

import java.awt.event.ItemEvent;
import java.util.HashMap;

import javax.swing.ButtonModel;

/**
 * A <code>ToggleButton</code> for controlling flanger FX
 *
 */
public final class FlangerButton extends ToggleButton {
    // Shared button models, keyed by player id

    private static HashMap modelCache = new HashMap();
    // A reference to the FlangerKnob instance which is associated to this toggle's AudioPlayer

    private FlangerKnob channelStrip;

    /**
     * Standard constructor
     */
    public FlangerButton(final AbstractPlayer player, final FlangerKnob strip) {
        super(player, "mixer,b_flanger_on_off", "");

        // Init channelStrip
        channelStrip = strip;

        // Assign the shared model for this player
        ButtonModel model =
                (ButtonModel) modelCache.get(player.getChannelId());
        // The first button for a player registers its model, and later buttons with that id adopt
        // it. All flanger toggles of one player therefore switch together.
        if (model == null) {
            // Cache model for with ID = player id2
            modelCache.put(player.getChannelId(), getModel());
        } else {
            // Set model using a ID-matching ButtonModel from cache
            setModel(model);
        }

        // The right mouse button acts as a momentary switch.
        addMouseListener(new RightClickToggleListener2(this));

        // For example, id2 1 gives p1_flanger_on.
        controlId = "p" + player.getChannelId() + "_flanger_on";

        setSkinPath("mixer/fxpanel/togglebutton[@id='flanger_on_off']");
    }

    /**
     *
     * @param e
     */
    @Override
    public final void itemStateChanged(ItemEvent e) {
        // The current knob value goes along with every on/off change.
        player.setFlanger(e.getStateChange() == ItemEvent.SELECTED,
                channelStrip.getValue());

        if (isSelected()) {
            setState(ButtonState.STATE_ON);
        } else {
            setState(ButtonState.STATE_OFF);
        }
    }

    /**
     * Switches the flanger off.
     */
    public final void switchOff() {
        // Deactivate FX for the associated player
        player.setFlanger(false,
                channelStrip.getValue());
        // If the button was selected, this fires itemStateChanged, which repeats the off call and
        // sets the visual state to off.
        setSelected(false);
    }

    @Override
    public final String getResourceKey() {
        return null;
    }
}
