/*
 * Static forwarders only: locateFile and getInstance both call GuiProperties.locateFile and return
 * whatever that call returns.
 */
package solvato;

/**
 * Where the tables get their stored layout (columns, order, widths) from: the GuiProperties file
 * of the user's data folder. Both names stand for the one shared instance.
 */
public final class PresetLoader {

    private PresetLoader() {
    }

    /** The shared GuiProperties. */
    public static GuiProperties locateFile() {
        return GuiProperties.locateFile();
    }

    public static GuiProperties getInstance() {
        return GuiProperties.locateFile();
    }
}
