/*
 * Replaces MidiKeymap's mapping build with an empty HashMap, so a subclass starts with no bindings
 * and ends up with only what it adds afterwards.
 */
package solvato;

import java.util.HashMap;

/**
 * The base of a device keymap that adds its bindings on top of the defaults (HerculesMk4Mapping).
 * The defaults start the mapping afresh; no default bindings of such a device appear in the
 * sources, so the device keeps only the bindings its own keymap adds.
 */
public abstract class MidiMappingDefaults extends MidiKeymap {

    public MidiMappingDefaults(String keymapName) {
        super(keymapName);
    }

    @Override
    protected void buildMappings() {
        // Each call assigns a fresh map, so a rebuild drops earlier bindings instead of merging
        // with them.
        mappings = new HashMap<>();
    }
}
