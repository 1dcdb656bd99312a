/*
 * Skinnable button base that applies the menu button skin whenever skinManager is set.
 */
package solvato;

public abstract class MenuButtonBase extends SkinnableButton {
    
    @Override
    public void updateUI() {
        if (skinManager != null) {
            skinItNew("general/jbutton[@id='menu']");
        }
    }
    
    public MenuButtonBase() {
        super();
        updateUI();
    }
}
