/*
 * Toggle button that drives the mixer's TOV fade, acting on press, release and selection according
 * to the auto mode preference. TovMouseListener turns mouse presses into selection changes, and
 * itemStateChanged turns selection into fade calls on the mixer and keeps the mixer panel's
 * equalizer button in step. Widget-mode instances do not start fades themselves.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.MouseListener;

import javax.swing.DefaultButtonModel;
import javax.swing.JToggleButton;
import javax.swing.Timer;

public final class TovButton extends ControlItemBase {

    private AbstractFader tovControl;
    private boolean widgetMode;
    /**
     * Static and shared, so every TovButton, widget-mode ones included, shows the same selected
     * state.
     */
    private static DefaultButtonModel sharedModel = new JToggleButton.ToggleButtonModel();

    public TovButton(final boolean isWidgetMode) {
        super("mixer,b_tov", "tov");
        widgetMode = isWidgetMode;
        skin = Skin2.getInstance();
        updateUI();
        // Set after updateUI, replacing whatever model the base class installed with the shared
        // one.
        setModel(sharedModel);

        getTovControl();
    }

    public final AbstractFader getTovControl() {
        if (tovControl == null) {
            // Fetched lazily and cached; the constructor calls this once so the mixer is resolved
            // up front.
            tovControl = PlayerManager.getInstance().getMixer();
        }

        return tovControl;
    }

    @Override
    public final void itemStateChanged(final ItemEvent e) {
        // Widget-mode buttons ignore selection changes, so with the shared model only non-widget
        // instances drive the fade.
        if (!widgetMode) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                if (preferences.isTOVAutoMode()) {
                    getTovControl().startFading();
                } else {
                    getTovControl().updateFade();
                }

                setObservableButtonState(ObservableButtonState.STATE_ON);
            } else {
                if (preferences.isTOVAutoMode()) {
                    getTovControl().stopFading();
                } else {
                    getTovControl().fadeOutAndStop();
                }

                setObservableButtonState(ObservableButtonState.STATE_OFF);
            }

            /* Notify the equalizerButton in mixerpanel */
            EqualizerOnOffButton b = MainWindow2.getInstance().getInfoPanel().getMixerPanel().getEqButton();
            if (b != null) {

                // Clicked only when its state differs, so repeated events leave it alone instead
                // of flipping it back.
                if (b.isSelected() != (e.getStateChange() == ItemEvent.SELECTED)) {
                    b.doClick();
                }
            }
        }
    }

    private void startShortFade() {
        getTovControl().updateFade();

        // TovButtonActionListener calls fadeOutAndStop once, 50 ms after the fade update above.
        final Timer timer = new Timer(50, new TovButtonActionListener(this));
        timer.setRepeats(false);
        timer.start();
    }

    /** Rebuild all data which are coming from the skin (e.g. images) **/
    @Override
    public final void updateUI() {

        super.updateUI();

        if (skin != null) {
            if (widgetMode) {
                loadSkinElement("widgets/widget[@id='fading']/fadingpanel/togglebutton[@id='tov_man']");
            } else {
                loadSkinElement("mixer/switchable_panel/fadingpanel/togglebutton[@id='tov_man']");

            }
        }


        /* Remove MouseListener */
        MouseListener[] ml = getMouseListeners();

        // Removing every mouse listener, the look-and-feel's included, leaves TovMouseListener as
        // the only mouse handler and keeps repeated updateUI calls from stacking copies. That
        // listener selects on press and deselects on release in manual mode, toggles in auto mode,
        // and toggles on a right click in either mode.
        for (MouseListener element : ml) {
            removeMouseListener(element);
        }

        addMouseListener(new TovMouseListener(this));
    }

    @Override
    public final String getRegistryKey() {
        return "button.tov";
    }
}
