/*
 * A toggle button for one fading preset whose selection state is shared through a static model per
 * preset id, so the mixer and widget copies of the same preset select together. When the
 * non-widget copy becomes selected, it records the preset index in the fading controller and draws
 * the preset's two curve lines on both the mixer and widget fading displays. It then saves the
 * index to the system preferences. The constructor picks the model and skin path from the skin id,
 * while the index passed in decides which curve is drawn.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ItemEvent;

import javax.swing.DefaultButtonModel;
import javax.swing.JToggleButton;

/**
 * A toggle button selecting one of the fading presets
 *
 */
public final class FadingModeButton extends ToggleButton {

    /**
     * Preset number chosen by the caller; the selection handler draws curves for 0 through 3 and
     * only records any other value.
     */
    private int presetIndex;
    /**
     * Static, so every button built with skin id fadingModeX, in any panel, uses this one model
     * and shows the same selected state; the other three models work the same way for their ids.
     */
    private static DefaultButtonModel modelX =
            new JToggleButton.ToggleButtonModel();
    private static DefaultButtonModel modelT =
            new JToggleButton.ToggleButtonModel();
    private static DefaultButtonModel modelK =
            new JToggleButton.ToggleButtonModel();
    private static DefaultButtonModel modelC =
            new JToggleButton.ToggleButtonModel();
    /**
     * Compared with the constructor's skinId argument to choose the shared model.
     */
    private static String modeXId = "fadingModeX";
    private static String modeTId = "fadingModeT";
    private static String modeKId = "fadingModeK";
    private static String modeCId = "fadingModeC";
    /**
     * True for the widget copy, which uses a widget skin path and ignores selection events.
     */
    private boolean isWidget;

    public FadingModeButton(final boolean isWidget,
            final int idx,
            final String icon,
            final String id,
            final String skinId) {
        super(icon, id);

        this.isWidget = isWidget;
        // Assign the shared model
        if (skinId.equals(modeXId)) {
            setModel(modelX);
        } else if (skinId.equals(modeKId)) {
            setModel(modelK);
        } else if (skinId.equals(modeTId)) {
            setModel(modelT);
        } else if (skinId.equals(modeCId)) {
            setModel(modelC);
        }
        // With no matching skin id the button keeps its own unshared model from the superclass.
        // The listener hears item events from whichever model is now in use.
        addItemListener(this);

        exclusive = true;

        // apply the appropriate skin node id
        if (isWidget) {
            // The skin path embeds skinId, so with skinId fadingModeT the widget path ends in
            // togglebutton[@id='fadingModeT'].
            setSkinPath("widgets/widget[@id='fading']/fadingpanel/" + "togglebutton[@id='" + skinId + "']");
        } else {
            setSkinPath("mixer/switchable_panel/fadingpanel/" + "togglebutton[@id='" + skinId + "']");
        }

        // init the preset index
        presetIndex = idx;
    }

    /**
     *Ketika ditekan
     *
     * @param e the event to be processed
     */
    @Override
    public final void itemStateChanged(final ItemEvent e) {
        // Both copies of a preset share one model and so both receive this event; letting only the
        // non-widget copy act means the lines are drawn and the preference written once per
        // change.
        if (!isWidget) {
            // The deselection of the previously chosen preset also arrives here and is ignored.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                FadingModeController controller =
                        FadingModeController.getInstance();
                controller.mode = presetIndex;
                switch (presetIndex) {
                    // Each case gives the primary and secondary sliders of both the mixer and
                    // widget displays the same values, keeping the two displays in step.
                    case 0:
                        // Buat Linier Curve (FPX)
                        FadingDisplay.getInstance().
                                getPrimarySlider().setLine(
                                0, 0, 100, 50);
                        // The secondary line mirrors the primary: (0, 0, 100, 50) becomes (100, 0,
                        // 0, 50).
                        FadingDisplay.getInstance().
                                getSecondarySlider().setLine(
                                100, 0, 0, 50);
                        FadingDisplay.getWidgetInstance().
                                getPrimarySlider().setLine(
                                0, 0, 100, 50);
                        FadingDisplay.getWidgetInstance().
                                getSecondarySlider().setLine(
                                100, 0, 0, 50);
                        break;
                    case 1:
                        // Buat Top Curve (FPT)
                        FadingDisplay.getInstance().
                                getPrimarySlider().setLine(
                                50, 0, 50, 50);
                        FadingDisplay.getInstance().
                                getSecondarySlider().setLine(
                                50, 0, 50, 50);
                        FadingDisplay.getWidgetInstance().
                                getPrimarySlider().setLine(
                                50, 0, 50, 50);
                        FadingDisplay.getWidgetInstance().
                                getSecondarySlider().setLine(
                                50, 0, 50, 50);
                        break;
                    case 2:
                        // Buat custom fading mode curve (FPC)
                        byte[] leftFadingLine;
                        // Each stored array must hold at least four entries (start x, start y, end
                        // x, end y), or indexing throws. Bytes are sign-extended, so a stored -1
                        // gives -1, not 255. Only this case updates the controller's line fields.
                        leftFadingLine = SystemPreferences.getInstance().getLeftCustomFadingLine();
                        // Left Slider
                        controller.leftStartX = new Byte(leftFadingLine[0]).intValue();
                        controller.leftStartY = new Byte(leftFadingLine[1]).intValue();
                        controller.leftEndX = new Byte(leftFadingLine[2]).intValue();
                        controller.leftEndY = new Byte(leftFadingLine[3]).intValue();
                        byte[] rightFadingLine;
                        rightFadingLine = SystemPreferences.getInstance().getRightCustomFadingLine();
                        // Right Slider
                        controller.rightStartX = new Integer(rightFadingLine[0]).intValue();
                        // Widening the byte through Integer gives the same value as the Byte route
                        // used for the left line.
                        controller.rightStartY = new Integer(rightFadingLine[1]).intValue();
                        controller.rightEndX = new Integer(rightFadingLine[2]).intValue();
                        controller.rightEndY = new Integer(rightFadingLine[3]).intValue();
                        FadingDisplay.getInstance().
                                getPrimarySlider().setLine(
                                controller.leftStartX,
                                controller.leftStartY,
                                controller.leftEndX,
                                controller.leftEndY);
                        FadingDisplay.getInstance().
                                getSecondarySlider().setLine(
                                controller.rightStartX,
                                controller.rightStartY,
                                controller.rightEndX,
                                controller.rightEndY);
                        FadingDisplay.getWidgetInstance().
                                getPrimarySlider().setLine(
                                controller.leftStartX,
                                controller.leftStartY,
                                controller.leftEndX,
                                controller.leftEndY);
                        FadingDisplay.getWidgetInstance().
                                getSecondarySlider().setLine(
                                controller.rightStartX,
                                controller.rightStartY,
                                controller.rightEndX,
                                controller.rightEndY);
                        break;
                    case 3:
                        // Buat popup curve (FPK)
                        FadingDisplay.getInstance().
                                getPrimarySlider().setLine(
                                50, 0, 100, 50);
                        FadingDisplay.getInstance().
                                getSecondarySlider().setLine(
                                50, 0, 0, 50);
                        FadingDisplay.getWidgetInstance().
                                getPrimarySlider().setLine(
                                50, 0, 100, 50);
                        FadingDisplay.getWidgetInstance().
                                getSecondarySlider().setLine(
                                50, 0, 0, 50);
                        break;

                    // Any other index draws nothing but still sets the controller mode and is
                    // saved below.
                    default:
                }
                // Store the newly selected mode inside SystemPreferences
                SystemPreferences.getInstance().setMixerFadingMode(presetIndex);
            }
        }
    }

    /**
     * Returns the resource key of this component
     *
     * @return The toggle button's resource key
     */
    @Override
    public final String getResourceKey() {
        // Every preset returns the same key, so the key does not tell the buttons apart.
        return "button.fading_presets";
    }
}
