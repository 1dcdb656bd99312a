/*
 * Lets the user pick plugin files and, if any are chosen, passes the first file's absolute path,
 * the main soundcard preference for argument 1 and the native ID of the panel's canvas to
 * PlayerNative.addVSTMasterEffect.
 */
package solvato;

import com.sun.jna.Native;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import model.PlayerNative;

final class VstAddListener implements ActionListener {
    
    private PluginPanel panel;

    VstAddListener(PluginPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        String path = null;
        File[] files = null;
        LoadPluginDialog d = new LoadPluginDialog(null);
        // Only the first selected file is loaded, and any others are ignored.
        if ((files = d.selectFiles()).length > 0) {
            long dangerous = Native.getComponentID(this.panel.canvas);
            path = files[0].getAbsolutePath();
            PlayerNative.addVSTMasterEffect(path, this.panel.preferences.getPlayerMainSoundcard(1), dangerous);
        }
    }
}
