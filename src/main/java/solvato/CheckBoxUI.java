/*
 * Skinned check box UI that reuses the gap-aware radio button UI but reads its defaults under the
 * "CheckBox." prefix, then replaces the indicator icon with the one the UIManager holds for
 * "CheckBox.icon".
 */
package solvato;

import javax.swing.AbstractButton;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public final class CheckBoxUI extends GapRadioButtonUI
{
    private final static String PROPERTY_PREFIX = "CheckBox.";

    /**
     * Create a new instance of CheckBoxUI.
     * @return A ComponentUI instance
     */
    private static ComponentUI create()
    {
        return new CheckBoxUI();
    }

    /* (non-Javadoc)
     * @see javax.swing.plaf.basic.BasicRadioButtonUI#getPropertyPrefix()
     */
    @Override
    public String getPropertyPrefix()
    {
        return PROPERTY_PREFIX;
    }

    /* (non-Javadoc)
     * @see javax.swing.plaf.basic.BasicRadioButtonUI#installDefaults(AbstractButton)
     */
    @Override
    public void installDefaults(AbstractButton b)
    {
        super.installDefaults(b);
        // This assignment runs after the inherited defaults, so it is the icon that is kept; if
        // the key holds no icon, UIManager.getIcon gives null.
        this.icon = UIManager.getIcon(getPropertyPrefix() + "icon");
    }

}
