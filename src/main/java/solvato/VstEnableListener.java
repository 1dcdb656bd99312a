/*
 * Every action event switches the native VST master effect on, and the listener never switches it
 * off.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import model.PlayerNative;

final class VstEnableListener implements ActionListener {
    
    private PluginPanel panel;

    VstEnableListener(PluginPanel panel) {
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        PlayerNative.enableVSTMasterEffect(true);
    }
}
