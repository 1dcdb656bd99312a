/*
 * Static icon constants taken from MacIcons; PRIMARY shares the plus icon with ADD and SECONDARY
 * the minus icon with REMOVE, so those pairs look alike.
 */
package solvato;

import javax.swing.ImageIcon;

import com.explodingpixels.macwidgets.MacIcons;

/**
 * Icons of the ButtonBar buttons.
 */
public final class ButtonType {

    public static final ImageIcon ADD = MacIcons.PLUS;
    public static final ImageIcon REMOVE = MacIcons.MINUS;
    public static final ImageIcon MENU = MacIcons.GEAR;
    public static final ImageIcon PRIMARY = MacIcons.PLUS;
    public static final ImageIcon SECONDARY = MacIcons.MINUS;

    private ButtonType() {
    }
}
