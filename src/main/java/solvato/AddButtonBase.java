/*
 * Skinnable button base that applies the add button skin whenever skinManager is set.
 */
package solvato;

public abstract class AddButtonBase extends SkinnableButton {
    
    @Override
    public void updateUI() {
        if(skinManager != null) {
            skinItNew("general/jbutton[@id='add']");
        }
    }
    
    public AddButtonBase() {
        super();
        updateUI();
    }
}
