/*
 * Three channel sides; private helpers copy the values array and look a constant up by its exact
 * name.
 */
package solvato;

public enum ChannelSide {
    LEFT, RIGHT, BOTH;

    private static ChannelSide[] valuesCopy() {
        return  values().clone();
    }

    private static ChannelSide fromName(String name) {
        return Enum.valueOf(ChannelSide.class, name);
    }
}
