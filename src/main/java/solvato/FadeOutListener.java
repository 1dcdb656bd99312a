/*
 * Button listener that calls showLoadingGlass on its SkinLoaderPanel for each click, which shows
 * the capture overlay with no tasks.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final
class FadeOutListener
        implements
        ActionListener {
    private SkinLoaderPanel panel;

    FadeOutListener(final SkinLoaderPanel panel) {
        this.panel = panel;
    }

    public final
    void actionPerformed(final ActionEvent event) {
        panel.showLoadingGlass();
    }
}
