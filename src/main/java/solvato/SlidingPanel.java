/*
 * Holds one user card's panel, button and search field, so the animations can reach them directly
 * through the fields.
 */
package solvato;

import org.jdesktop.swingx.JXPanel;

final class SlidingPanel {
    
    private LoginPanel container;
    JXPanel panel;
    public IconTextButton button;
    public ObservablePasswordField searchField;
    
    SlidingPanel(LoginPanel container, JXPanel panel, IconTextButton button, ObservablePasswordField searchField) {
        this.panel = panel;
        this.button = button;
        this.searchField = searchField;
    }
    
}
