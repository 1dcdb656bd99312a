/*
 * A ShortcutButton that, whenever its UI is updated, installs a MetalComboBoxUI2 on Mac and the
 * default UI elsewhere.
 */
package solvato;

final class ThemeAwarePanel extends ShortcutButton {
    private ConfigDialogBase owner;
    
    ThemeAwarePanel( ConfigDialogBase owner )
    {
    }

    @Override
    public final void updateUI()
    {
        if( OperatingSystem.isMac() )
        {
            setUI( new MetalComboBoxUI2() );
        }
        else
        {
            super.updateUI();
        }
    }
}
