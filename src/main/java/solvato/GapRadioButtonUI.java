/*
 * Skinned radio button UI that takes the default text-icon gap from each button's own iconTextGap,
 * so per-button settings apply.
 */
package solvato;

import com.l2fprod.gui.plaf.skin.SkinRadioButtonUI;

import javax.swing.AbstractButton;

public class GapRadioButtonUI extends SkinRadioButtonUI
{
    /* (non-Javadoc)
     * @see javax.swing.plaf.basic.BasicButtonUI#getDefaultTextIconGap(javax.swing.AbstractButton)
     */
    @Override
    public int getDefaultTextIconGap(AbstractButton b)
    {
        return b.getIconTextGap();
    }

}
