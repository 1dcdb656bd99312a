/*
 * Holds an OSC address and an ordered argument list and encodes them as the address string, a
 * type-tag string starting with a comma, then each argument's data in the same order. typeTag and
 * writeArgument walk the arguments with the same type tests, so they must be changed together or
 * tags and data stop matching.
 */
package solvato;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * An OSC message: an address ("/s_new") and its arguments. Arguments are Integer (i), Float (f),
 * Double (sent as f), Long or BigInteger (h), String (s), Character (c), Boolean (T/F) and
 * arrays of these ([...]).
 */
public class OscMessage extends OscPacket {

    private String address;
    private final List<Object> arguments = new ArrayList<Object>();

    public OscMessage() {
    }

    /**
     * A null args array leaves the message without arguments; a null element is kept and sent as
     * N.
     */
    public OscMessage(String address, Object[] args) {
        this.address = address;
        if (args != null) {
            for (Object a : args) {
                arguments.add(a);
            }
        }
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void addArgument(Object argument) {
        arguments.add(argument);
    }

    public Object[] getArguments() {
        return arguments.toArray();
    }

    private static void typeTag(StringBuilder tags, Object a) {
        // Arrays nest recursively between brackets. Only Object arrays count, so a primitive array
        // such as int[] reaches the last branch and is sent as the string from its toString().
        if (a instanceof Object[]) {
            tags.append('[');
            for (Object o : (Object[]) a) typeTag(tags, o);
            tags.append(']');
        } else if (a instanceof Integer) tags.append('i');
        else if (a instanceof Float || a instanceof Double) tags.append('f');
        else if (a instanceof Long || a instanceof BigInteger) tags.append('h');
        else if (a instanceof Character) tags.append('c');
        else if (a instanceof Boolean) tags.append(((Boolean) a) ? 'T' : 'F');
        else if (a == null) tags.append('N');
        else tags.append('s');
    }

    /**
     * Writes data only: brackets, booleans and null add nothing, because the tag carries them. A
     * Double is narrowed to a 32-bit float and a BigInteger keeps only its low 64 bits.
     */
    private static void writeArgument(ByteArrayOutputStream out, Object a) {
        if (a instanceof Object[]) {
            for (Object o : (Object[]) a) writeArgument(out, o);
        } else if (a instanceof Integer) writeInt32(out, (Integer) a);
        else if (a instanceof Float || a instanceof Double) writeInt32(out, Float.floatToIntBits(((Number) a).floatValue()));
        else if (a instanceof Long || a instanceof BigInteger) writeInt64(out, ((Number) a).longValue());
        else if (a instanceof Character) writeInt32(out, (Character) a);
        else if (a instanceof Boolean || a == null) {
            // carried by the type tag alone
        } else writeString(out, a.toString());
    }

    @Override
    public byte[] getByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A null address is written as the empty string, four zero bytes.
        writeString(out, address == null ? "" : address);
        StringBuilder tags = new StringBuilder(",");
        // Example: address "/s_new" with arguments "default", 1000, 1, 0 gives tags ",siii", and
        // the message is 8 + 8 + 8 + 12 = 36 bytes.
        for (Object a : arguments) typeTag(tags, a);
        writeString(out, tags.toString());
        for (Object a : arguments) writeArgument(out, a);
        return out.toByteArray();
    }

    @Override
    public String toString() {
        // A null address prints as "null".
        return address + " " + arguments;
    }
}
