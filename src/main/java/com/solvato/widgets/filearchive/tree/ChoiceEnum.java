/*
 * Two fixed ways to combine conditions, each carrying the word the combo box shows. toString
 * returns that word instead of the constant's name.
 */
package com.solvato.widgets.filearchive.tree;

/**
 * How the conditions of an intelligent group combine: a file must match all of them, or any one
 * of them (CHOICE_ONE). The combo box of the intelligent-group dialog lists these values.
 */
public enum ChoiceEnum {

    /**
     * Java serializes enum values by constant name, so renaming a constant breaks stored groups,
     * while changing a label does not.
     */
    CHOICE_ALL("all"),
    CHOICE_ONE("any");

    private final String label;

    ChoiceEnum(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
