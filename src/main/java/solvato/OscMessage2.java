/*
 * Adds only a public constructor that passes address and arguments straight to OscMessage;
 * encoding is inherited.
 */
package solvato;

/**
 * An OSC message built in one go from its address and arguments, as the beat sender sends them.
 */
public final class OscMessage2 extends OscMessage {

    public OscMessage2(String address, Object[] args) {
        super(address, args);
    }
}
