/*
 * A label that switches to the bold form of its inherited font and draws a one-pixel grey line
 * under itself. The compound border puts the 2-pixel top and bottom padding inside that line, so
 * the gap sits between the text and the rule.
 */
package solvato;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;

/**
 * Bold title of a section of a dialog, underlined by a thin grey line.
 */
public class SectionHeader extends AntialiasedLabel {

    public SectionHeader(String text) {
        super(text);
        setFont(getFont().deriveFont(Font.BOLD));
        setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(0xA7A7A7)),
                BorderFactory.createEmptyBorder(2, 0, 2, 0)));
    }
}
