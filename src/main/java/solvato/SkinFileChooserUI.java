/*
 * Metal file chooser UI that adds no other behaviour; its single override forwards to
 * MetalFileChooserUI unchanged.
 */
package solvato;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.plaf.metal.MetalFileChooserUI;

/*
 * File chooser UI that makes the approve button publicly accessible.
 */
public final class SkinFileChooserUI  extends MetalFileChooserUI {


    /*
     * ===== constructor ===============================================================================================
     */
    private SkinFileChooserUI(JFileChooser fileChooser)
    {
        // The constructor is private, so instances can only be made from code inside this class.
        super(fileChooser);
    }


    /*
     * ===== public functions ==========================================================================================
     */

    @Override
    public final JButton getApproveButton(JFileChooser fileChooser)
    {
        return super.getApproveButton(fileChooser);
    }
}
