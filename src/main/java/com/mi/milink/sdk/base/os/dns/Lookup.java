/*
 * Looks up a host's IPv4 addresses by sending one DNS query over UDP to a fixed server and reading
 * the reply by hand. run builds the query with RequestPacket, waits for one datagram up to the
 * timeout, and passes the reply and the query's id to parse. parse checks the id, skips the header
 * and the questions, and keeps only 4-byte A records from the answers. Any buffer overrun while
 * parsing becomes a WireParseException.
 */
package com.mi.milink.sdk.base.os.dns;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Asks one DNS server, over UDP, for a host's IPv4 addresses. */
public class Lookup {
    private final String dnsServer;

    public Lookup(String dnsServer) {
        this.dnsServer = dnsServer;
    }

    /** The host's addresses; throws on no answer in time, or an answer that cannot be read. */
    public InetAddress[] run(String host, long timeoutMs) throws IOException {
        RequestPacket request = new RequestPacket(host);
        byte[] query = request.getQueryData();
        // A null query means no request could be built for this host, which is reported as an
        // unknown host.
        if (query == null) {
            throw new UnknownHostException(host);
        }
        // 512 bytes is the classic size limit for a UDP DNS message; a longer reply is cut short
        // by receive and may then fail to parse.
        byte[] answer = new byte[512];
        DatagramPacket reply = new DatagramPacket(answer, answer.length);
        try (DatagramSocket socket = new DatagramSocket()) {
            // Bounds only the wait in receive, which throws SocketTimeoutException when no reply
            // arrives in time.
            socket.setSoTimeout((int) timeoutMs);
            socket.send(new DatagramPacket(query, query.length, InetAddress.getByName(dnsServer), DnsConstants.DNS_PORT));
            socket.receive(reply);
        }
        return parse(ByteBuffer.wrap(answer, 0, reply.getLength()), request.getReqId());
    }

    private static InetAddress[] parse(ByteBuffer in, int requestId) throws IOException {
        try {
            // The first two bytes are the id; a mismatch means the reply answers another query.
            if ((in.getShort() & 0xFFFF) != requestId) {
                throw new WireParseException("answer to another query");
            }
            in.getShort();
            int questions = in.getShort() & 0xFFFF;
            int answers = in.getShort() & 0xFFFF;
            // Skips the authority and additional counts, which are not used.
            in.getInt();
            for (int i = 0; i < questions; i++) {
                skipName(in);
                // Skips each question's type and class, two bytes each.
                in.getInt();
            }
            List<InetAddress> addresses = new ArrayList<>();
            for (int i = 0; i < answers; i++) {
                skipName(in);
                int type = in.getShort() & 0xFFFF;
                in.getShort();
                in.getInt();
                // Takes exactly the record's stated length, so records that are not A records are
                // stepped over as well.
                byte[] data = new byte[in.getShort() & 0xFFFF];
                in.get(data);
                if (type == DnsConstants.QTYPE_A && data.length == 4) {
                    addresses.add(InetAddress.getByAddress(data));
                }
            }
            // Empty when no answer is an A record: the caller gets an empty array, not an
            // exception.
            return addresses.toArray(new InetAddress[0]);
        } catch (RuntimeException e) {
            throw new WireParseException("cut or malformed answer: " + e);
        }
    }

    private static void skipName(ByteBuffer in) {
        for (int length = in.get() & 0xFF; length != 0; length = in.get() & 0xFF) {
            // The top two bits mark a compression pointer, which one more byte completes, and the
            // name ends there.
            if ((length & 0xC0) == 0xC0) {
                in.get();
                return;
            }
            in.position(in.position() + length);
        }
    }
}
