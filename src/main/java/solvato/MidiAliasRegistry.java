/*
 * Singleton XML store for MIDI mapping files. initialize registers short element names for the
 * midimap, action and message classes and for the action class of each MidiMapItem, and adds these
 * classes to the allowed types. load, readMap and writeMap pass straight to the base class's file
 * methods.
 */
package solvato;

import java.util.logging.Logger;

public final class MidiAliasRegistry extends XmlFileStore {

    private Logger log;
    private static MidiAliasRegistry instance;

    public MidiAliasRegistry() {
        super();
        Logger.getLogger(this.getClass().getName());
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized MidiAliasRegistry getInstance() {
        if (instance == null) {
            instance = new MidiAliasRegistry();
        }
        return instance;
    }

    @Override
    protected final void initialize() {

        this.alias("midimap", MidiMapData.class);
        this.alias("action", ActionIds.class);
        this.alias("message", MidiStrokeDao.class);
        // Only these classes, plus the MidiMapItem action classes added below, are listed as
        // allowed types.
        this.allowTypes(new Class[] { MidiMapData.class, ActionIds.class, MidiStrokeDao.class });

        for (
                final MidiMapItem midiMapItem : MidiMapItem.getValues()) {

            // An alias needs both a name and a class, so items lacking either are skipped.
            if (midiMapItem.getActionsClass() != null && midiMapItem.getActionsName() != null) {
                this.alias(midiMapItem.getActionsName(), midiMapItem.getActionsClass());
                this.allowTypes(new Class[] { midiMapItem.getActionsClass() });
            }
        }
    }

    /** Reads a midimap file (see loadFromFile); null when it can't be read. */
    public final Object load(final java.io.File file) {
        return loadFromFile(file);
    }

    /** Same as {@link #load(java.io.File)}. */
    public final Object readMap(final java.io.File file) {
        return loadFromFile(file);
    }

    /** Writes the midimap to the file (see saveToFile). */
    public final boolean writeMap(final MidiMapData map, final java.io.File file) {
        return saveToFile(file, map);
    }
}
