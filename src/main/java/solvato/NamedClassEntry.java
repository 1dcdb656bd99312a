/*
 * Pairs a name with a class. Because toString returns only the name, a list or combo box that
 * shows these entries displays their names.
 */
package solvato;

public final class NamedClassEntry {

    private String name;
    private Class type;

    private NamedClassEntry(String name) {
        this.name = name;
    }

    private String getName() {
        return name;
    }

    private void setName(String name) {
        this.name = name;
    }

    private Class getType() {
        return type;
    }

    private void setType(Class type) {
        this.type = type;
    }

    @Override
    public final String toString() {
        return this.name;
    }

}
