/*
 * Skinnable button whose registry key is "button." followed by the current time in milliseconds,
 * so calls made in different milliseconds get different keys.
 */
package solvato;

final class UniqueIdButton extends SkinnableButton {
    
    private StyledComboBoxUI owner;
    
    UniqueIdButton(StyledComboBoxUI owner) {
        this.owner = owner;
    }
    @Override
    public String getRegistryKey() {
        return "button." + System.currentTimeMillis();
    }
}
