/*
 * Sends each packet's encoding as one UDP datagram to a fixed address and port through a single
 * DatagramSocket bound to a free local port. Nothing is received; close() ends the socket, after
 * which send fails.
 */
package solvato;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

/**
 * Sends OSC packets over UDP to a host (port 57110, the usual port of an OSC sound server,
 * unless another is given).
 */
public final class OscClient {

    public static final int DEFAULT_PORT = 57110;

    private final InetAddress address;
    private final int port;
    private final DatagramSocket socket;

    public OscClient(InetAddress address) throws SocketException {
        this(address, DEFAULT_PORT);
    }

    public OscClient(InetAddress address, int port) throws SocketException {
        this.address = address;
        this.port = port;
        // Created once per client and reused for every send.
        this.socket = new DatagramSocket();
    }

    public void send(OscPacket packet) throws IOException {
        // The packet is encoded afresh on each send, so changes made to it between sends go out.
        byte[] data = packet.getByteArray();
        socket.send(new DatagramPacket(data, data.length, address, port));
    }

    public void close() {
        socket.close();
    }
}
