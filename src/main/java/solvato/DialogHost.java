/*
 * Wraps a HudWindow and captures both its JDialog and its content pane once, at construction, in
 * public final fields, so callers reach both without further calls.
 */
package solvato;

import java.awt.Frame;

import javax.swing.JComponent;
import javax.swing.JDialog;

import com.explodingpixels.macwidgets.HudWindow;

/**
 * A heads-up (HUD) window on the Mac, owned by a frame; {@code dialog} is its dialog and
 * {@code contentPanel} the pane under its title bar, to which the settings panel is added.
 */
public final class DialogHost extends HudWindow {

    public final JDialog dialog;

    public final JComponent contentPanel;

    public DialogHost(String title, Frame owner) {
        super(title, owner);
        dialog = getJDialog();
        contentPanel = getContentPane();
    }
}
