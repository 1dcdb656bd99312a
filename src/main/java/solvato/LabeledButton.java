/*
 * Plain JButton showing the given label; paintComponent hands straight to the standard button
 * painting.
 */
package solvato;

import java.awt.Graphics;

import javax.swing.JButton;

final
class LabeledButton
        extends JButton {
    private SkinLoaderPanel owner;

    LabeledButton(final SkinLoaderPanel owner, final String str) {
        super(str);
    }

    @Override
    protected final
    void paintComponent(final Graphics g) {
        super.paintComponent(g);
    }
}
