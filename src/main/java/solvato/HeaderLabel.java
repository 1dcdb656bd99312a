package solvato;

import java.awt.Color;

import javax.swing.JLabel;

final class HeaderLabel extends JLabel {
    private FileArchivePanel2 view;

    HeaderLabel(FileArchivePanel2 panel, String text) {
        super(text);
    }

    /**
     * The bold font is derived again on every look-and-feel change, at 10pt on Mac and 11pt
     * elsewhere.
     */
    public final void updateUI() {
        super.updateUI();
        if (OperatingSystem.isMac()) {
            this.setFont(this.getFont().deriveFont(1, 10.0F));
        } else {
            this.setFont(this.getFont().deriveFont(1, 11.0F));
        }

        this.setForeground(Color.white);
    }
}
