/*
 * Button listener that calls loadSkin on its SkinLoaderPanel for each click, which starts the
 * Loading Skin overlay.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final
class FadeInListener
        implements
        ActionListener {
    private SkinLoaderPanel panel;

    FadeInListener(final SkinLoaderPanel panel) {
        this.panel = panel;
    }

    public final
    void actionPerformed(final ActionEvent event) {
        panel.loadSkin();
    }
}
