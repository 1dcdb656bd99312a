/*
 * Sends OSC messages and bundles and checks that the parser reads them back unchanged. One test
 * goes through a real UDP socket on the loopback address. The others parse the bytes a bundle
 * builds, including a bundle with a corrupted length that the parser must refuse.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.*;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Date;

import org.junit.jupiter.api.Test;

/** OSC for remote and light control: what the program sends arrives and reads back whole. */
class OscPacketParserTest {

    /** The beat message as the beat sender builds it, sent over UDP on this machine. */
    @Test
    void beatMessageSentOverUdpParsesBack() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        try (DatagramSocket receiver = new DatagramSocket(0, loopback)) {
            // A five-second timeout makes a lost packet fail the test instead of blocking
            // receive() for good.
            receiver.setSoTimeout(5000);
            OscClient client = new OscClient(loopback, receiver.getLocalPort());
            try {
                // "beat" fills four bytes exactly, so its padding is a whole word of zeros
                client.send(new OscMessage2("/s_new", new Object[] {"beat", Float.valueOf(0.75f), Integer.valueOf(-3)}));
            } finally {
                client.close();
            }
            DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
            receiver.receive(packet);
            // The parser is given the packet's length, not the 1024-byte buffer, so it never reads
            // the unused zeros.
            OscMessage m = (OscMessage) new OscPacketParser().parse(packet.getData(), packet.getLength());
            assertEquals("/s_new", m.getAddress());
            assertEquals(Arrays.asList("beat", 0.75f, -3), Arrays.asList(m.getArguments()));
        }
    }

    /** Bundles: the time tag counts from 1900, "immediate" is kept, each packet is read. */
    @Test
    void bundleKeepsTimeTagAndPackets() {
        // The value has a non-zero millisecond part, so the equal check below needs the sub-second
        // part of the time tag to be kept.
        Date when = new Date(1765000000456L);
        OscBundle bundle = new OscBundle(when);
        bundle.addPacket(new OscMessage("/light/1", new Object[] {"ticker", "ARTIST - TITLE"}));
        bundle.addPacket(new OscMessage("/s_new", new Object[] {"next", Integer.valueOf(1)}));

        OscBundle read = (OscBundle) parse(bundle.getByteArray());
        assertEquals(when, read.getTimestamp());
        OscPacket[] packets = read.getPackets();
        assertEquals(2, packets.length);
        assertEquals("/light/1", ((OscMessage) packets[0]).getAddress());
        assertEquals(Arrays.asList("ticker", "ARTIST - TITLE"), Arrays.asList(((OscMessage) packets[0]).getArguments()));
        assertEquals(Arrays.asList("next", 1), Arrays.asList(((OscMessage) packets[1]).getArguments()));

        OscBundle now = new OscBundle(OscBundle.TIMESTAMP_IMMEDIATE);
        // The parse must hand back the same immediate-timestamp constant, not just an equal date.
        assertSame(OscBundle.TIMESTAMP_IMMEDIATE, ((OscBundle) parse(now.getByteArray())).getTimestamp());
    }

    /** A bundle whose element length runs past the data is refused, not read out of bounds. */
    @Test
    void bundleWithBadLengthIsRefused() {
        OscBundle bundle = new OscBundle(OscBundle.TIMESTAMP_IMMEDIATE);
        bundle.addPacket(new OscMessage("/s_new", new Object[] {"next", Integer.valueOf(1)}));
        byte[] data = bundle.getByteArray();
        // OSC integers are big-endian, so index 19 is the low byte of the length word at bytes
        // 16–19. The element holds only 24 bytes: 8 for the address, 4 for the type tags, 8 for
        // "next" and 4 for the int. A length of 100 runs past the end of the data.
        data[19] = 100; // the element's length word (after "#bundle\0" and the time tag)
        assertThrows(IllegalArgumentException.class, () -> parse(data));
    }

    private static OscPacket parse(byte[] data) {
        return new OscPacketParser().parse(data, data.length);
    }
}
