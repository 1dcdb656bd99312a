/*
 * A ShortcutButton that uses a MetalComboBoxUI2 on Mac and falls back to the default UI on every
 * other system.
 */
package solvato;

final class ThemeAwareWidget extends ShortcutButton
{
    private ConfigDialogBase owner;

    ThemeAwareWidget( ConfigDialogBase owner )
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
