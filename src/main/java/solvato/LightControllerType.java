/*
 * Each constant carries a stored code, a display name and an icon resource path. fromCode maps a
 * stored code back to its constant, and createEditor builds the matching settings panel.
 */
package solvato;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * The light controllers the program can drive, as offered in the light controller settings. The
 * code is what the preferences store; the editor is the settings panel of the controller.
 */
public enum LightControllerType {

    /** MADRiX, driven over the network by MadrixRemote. */
    MADRIX(0, "MADRiX", "/res/pics/lightcontroller/madrix.png");

    private final int code;
    private final String description;
    private final String iconPath;
    /**
     * Loaded on the first getIcon call and then shared by every user of the constant.
     */
    private ImageIcon icon;

    private LightControllerType(int code, String description, String iconPath) {
        this.code = code;
        this.description = description;
        this.iconPath = iconPath;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The picture shown in the selection box; null when the picture is missing.
     */
    public ImageIcon getIcon() {
        if (icon == null) {
            // A missing resource leaves the icon null, so later calls look it up again.
            URL url = LightControllerType.class.getResource(iconPath);
            if (url != null) {
                icon = new ImageIcon(url);
            }
        }
        return icon;
    }

    /**
     * A new settings panel for this controller.
     */
    public SettingsPanel createEditor() {
        // Every call returns a new panel; a constant without a case here gets null.
        switch (this) {
        case MADRIX:
            return new LightControllerPanel2();
        default:
            return null;
        }
    }

    /** The controller stored under the code, or null for an unknown code. */
    public static LightControllerType fromCode(int code) {
        // A linear search over the constants; an unknown code gives null rather than an exception.
        for (LightControllerType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }

    /** All controllers, in the order the selection box shows them. */
    public static LightControllerType[] getAll() {
        // values() returns a fresh array on each call, so callers may change it without affecting
        // the enum.
        return values();
    }

    @Override
    public String toString() {
        // Returns the description rather than the constant's name, so the selection box shows the
        // description.
        return description;
    }
}
