/*
 * Base of toggle buttons that MIDI and keyboard mappings find by getControlId. The constructor
 * makes every subclass non-focusable, so clicking one leaves keyboard focus where it was.
 */
package solvato;

import javax.swing.JToggleButton;

/**
 * A toggle control of the program's panels (file archive view buttons, sampler slots) that MIDI
 * and keyboard actions can drive. getControlId() names the control for the action mappings; the component
 * name of a sampler slot control holds its slot column.
 */
public abstract class MixerControl extends SkinnedButton2 {

    protected MixerControl() {
        setFocusable(false);
    }

    /** The id of the control in the action mappings, such as "button.filearchive.lock". */
    public abstract String getControlId();
}
