/*
 * Toggle color button whose registry key is fixed to the scratch pad's second reverse entry; its
 * name is passed on to the superclass.
 */
package solvato;

/**
 * Toggle button that switches reverse on deck 2.
 */
final class ScratchPadReverseButton2 
	extends ToggleColorButton {

        private UserImagePanel panel;

        ScratchPadReverseButton2 (final UserImagePanel xPanel, final String xName) {
                super(xName);
        }

        @Override
        public final String getRegistryKey() {
                return "button.scratchpadwidget.reverse.2";
        }
}
