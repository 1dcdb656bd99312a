/*
 * Adds no behaviour of its own; the no-argument constructor only runs the parent's.
 */
package solvato;

/**
 * The key mapping table model under the name the keymap panel and table use. Everything is in
 * KeyMappingTableModel: a working copy of the registry's key mapping, edited in the table and
 * installed by saveMapping.
 */
public final class KeymapTableModel extends KeyMappingTableModel {

    /**
     * A fixed serial version for the table model's Java serialization.
     */
    private static final long serialVersionUID = 1L;

    public KeymapTableModel() {
        super();
    }
}
