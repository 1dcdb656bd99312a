/*
 * Abstract button that applies the remove-button skin when constructed and on each UI refresh.
 */
package solvato;

public abstract class RemoveButtonBase extends SkinnableButton {
    
    @Override
    public void updateUI() {
        // Skips skinning while skinManager is null.
        if(skinManager != null) {
            skinItNew("general/jbutton[@id='remove']");
        }
    }
    
    public RemoveButtonBase() {
        super();
        updateUI();
    }
}
