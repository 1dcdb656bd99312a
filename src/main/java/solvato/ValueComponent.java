/*
 * Lets a control's keyboard shortcut text be read and set so the control can show it in its tool
 * tip.
 */
package solvato;

/**
 * A control (skinned button, slider or knob) whose keyboard shortcut is shown in its tool tip.
 */
public interface ValueComponent {

    /** Text of the shortcut of this control, e.g. "Ctrl+P"; empty if it has none. */
    String getShortcutString();

    void setShortcutString(String shortcutString);
}
