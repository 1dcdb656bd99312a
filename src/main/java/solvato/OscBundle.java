/*
 * Collects OSC packets under one time tag and encodes them as the string "#bundle", an eight-byte
 * time tag, then each packet's bytes preceded by its length. Elements may themselves be bundles,
 * since each is encoded through its own getByteArray.
 */
package solvato;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An OSC bundle: packets to be acted on at one time (its time tag). The time tag counts from
 * 1 January 1900; TIMESTAMP_IMMEDIATE means "now".
 */
public final class OscBundle extends OscPacket {

    /** Seconds from 1 January 1900 (OSC and NTP time) to 1 January 1970 (Java time). */
    public static final BigInteger OSC_TIMESTAMP_OFFSET = BigInteger.valueOf(2208988800L);

    /** The time tag meaning "at once". */
    public static final Date TIMESTAMP_IMMEDIATE = new Date(0);

    private final Date timestamp;
    private final List<OscPacket> packets = new ArrayList<OscPacket>();

    public OscBundle(Date timestamp) {
        // A null time tag becomes TIMESTAMP_IMMEDIATE.
        this.timestamp = timestamp == null ? TIMESTAMP_IMMEDIATE : timestamp;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void addPacket(OscPacket packet) {
        // Null packets are dropped here, so getByteArray never meets one.
        if (packet != null) packets.add(packet);
    }

    public OscPacket[] getPackets() {
        return packets.toArray(new OscPacket[0]);
    }

    @Override
    public byte[] getByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeString(out, "#bundle");
        // The constant and any Date at 0 ms both encode as the single value 1, the OSC
        // "immediately" tag, so the epoch instant itself cannot be sent as a real time.
        if (timestamp == TIMESTAMP_IMMEDIATE || timestamp.getTime() == 0) {
            writeInt64(out, 1L);
        } else {
            long ms = timestamp.getTime();
            // Example: 1500 ms gives 1 + 2208988800 = 2208988801 seconds, beyond int range; the
            // cast keeps the low 32 bits, which is the unsigned value OSC reads.
            long seconds = ms / 1000 + OSC_TIMESTAMP_OFFSET.longValue();
            // Scales the leftover milliseconds to a fraction of 2^32: 500 ms gives (500 << 32) /
            // 1000 = 2147483648, half a second.
            long fraction = ((ms % 1000) << 32) / 1000;
            writeInt32(out, (int) seconds);
            writeInt32(out, (int) fraction);
        }
        for (OscPacket p : packets) {
            byte[] b = p.getByteArray();
            writeInt32(out, b.length);
            out.write(b, 0, b.length);
        }
        return out.toByteArray();
    }
}
