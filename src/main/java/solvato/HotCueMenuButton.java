/*
 * Menu button of the hot cue widget; it defines only its label key.
 */
package solvato;

final class HotCueMenuButton extends MenuButtonBase {

    private HotCueWidget widget;

    HotCueMenuButton(HotCueWidget widget) {
    }

    @Override
    public String getLabelKey() { return "button.hotcuewidget.menu"; }
}
