/*
 * Toggle button used as the combo header. Its updateUI sets ToggleButtonUI's static selected-text
 * color to the theme's pale blue, then installs a fresh ToggleButtonUI.
 */
package solvato;

import javax.swing.JToggleButton;

final class StyledToggleButton extends JToggleButton {

        private StyledComboBoxUI owner;

        StyledToggleButton(StyledComboBoxUI owner) {
            this.owner = owner;
        }

        @Override
        public void updateUI() {
            ToggleButtonUI.selectedTextColor = ThemeManager.paleBlueColor;
            this.setUI(new ToggleButtonUI());
        }
    }
