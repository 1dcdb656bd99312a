/*
 * An abstract button that reskins itself from the prefs button entry whenever Swing refreshes its
 * UI, but only once a skin manager exists.
 */
package com.solvato.widgets;

import solvato.SkinnableButton;

public abstract class WidgetChooserFooterPreferencesButton extends SkinnableButton {

    @Override
    public void updateUI() {
        if(skinManager != null){
            skinItNew("general/jbutton[@id='prefs']");
        }
    }

    public WidgetChooserFooterPreferencesButton(){
        updateUI();
    }

}
