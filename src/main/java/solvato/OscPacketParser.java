/*
 * Decodes a received byte buffer into an OscMessage or an OscBundle. parse resets the shared
 * cursor fields, then checks the first bytes for the bundle tag. A bundle is a timetag followed by
 * size-prefixed elements, each parsed recursively. A message is an address, a comma-led type tag
 * string and one argument per tag. All readers advance the one position field, so they must run in
 * wire order, and strings are padded to 4-byte boundaries.
 */
package solvato;

import java.math.BigInteger;
import java.util.Date;

/**
 * Parses a byte[] data and constructs an {@link OscPacket}.
 */
public final class OscPacketParser 
{
    private static final String BUNDLE_TAG = "#bundle";

    /**
     * data, length and position hold the state of the current parse. They are overwritten on each
     * parse call, so one instance must not parse two buffers at once.
     */
    private byte[] data;
    private int length;
    private int position;

    public OscPacketParser() {}

    /**
     * length may be smaller than data.length. Only the first length bytes count for bundle element
     * loops.
     */
    public final OscPacket parse(byte[] data, int length) 
    {
        this.data = data;
        this.length = length;
        position = 0;

        if (isBundleTag()) 
        {
            return parseBundle();
        } 
        else 
        {
            return parseMessage();
        }
    }

    private boolean isBundleTag() 
    {
        // Needs at least seven bytes in data, since it always decodes bytes 0–6.
        String firstBytes = new String(data, 0, 7);
        return firstBytes.startsWith(BUNDLE_TAG);
    }

    private OscBundle parseBundle() 
    {
        // Skips "#bundle" and its terminating zero byte, so the timetag starts at byte 8.
        position = BUNDLE_TAG.length() + 1;
        Date timestamp = readTimetag();
        OscBundle bundle = new OscBundle(timestamp);
        // One nested parser is reused for every element, which works because parse resets all of
        // its state each time.
        OscPacketParser packetParser = new OscPacketParser();

        while (position < length) 
        {
            int packetLength = ((Integer)readInt32()).intValue();
            // The size must fit in the bytes left. For example, with 20 bytes left a size of 24 is
            // rejected before any copy.
            if (packetLength < 0 || packetLength > length - position)
            {
                throw new IllegalArgumentException("Invalid packet length in bundle: " + packetLength);
            }
            byte[] buf = new byte[packetLength];
            for (int i = 0; i < packetLength; i++) 
            {
                buf[i] = data[position++];
            }
            OscPacket p = packetParser.parse(buf, buf.length);
            bundle.addPacket(p);
        }
        return bundle;
    }

    private OscMessage parseMessage() 
    {
        OscMessage message = new OscMessage();
        // The address is read up to its zero byte, and readString then aligns the position past
        // the padding.
        message.setAddress(readString());
        char[] typeTags = readTypeTags();
        if (typeTags == null) 
        {
            // Without a comma or with an empty tag string, the message keeps only its address and
            // reads no arguments.
            return message;
        }
        // readTypeTags leaves the position on the tag string's zero byte, so this aligns to the
        // first argument. For example, ",if" starting at 4 leaves the position at 7 and aligns it
        // to 8.
        alignTo4();
        for (int typeTagIndex = 0; typeTagIndex < typeTags.length; typeTagIndex++) 
        {
            if ('[' == typeTags[typeTagIndex]) 
            {
                // The tags between '[' and ']' are read as one Object[] argument. The inner loop
                // then moves the index onto ']', and the for-loop increment steps past it.
                Object args[] = readArguments(typeTags, typeTagIndex + 1);
                message.addArgument(args);
                while (']' != typeTags[typeTagIndex]) 
                {
                    typeTagIndex++;
                }
            } 
            else 
            {
                message.addArgument(readArgument(typeTags[typeTagIndex]));
            }
        }
        return message;
    }

    private String readString() 
    {
        int l = readStringLength();
        char[] cbuf = new char[l];
        for (int i = 0; i < l; i++) 
        {
            // Each byte is taken as one char directly, with no charset decoding.
            cbuf[i] = (char)data[position++];
        }
        // The position sits on the zero byte here, and alignTo4 always moves it forward at least
        // one byte. "/foo" (4 chars) ends at 4 and moves to 8, while "/ab" ends at 3 and moves to
        // 4.
        alignTo4();        
        return new String(cbuf);
    }

    private char[] readTypeTags() 
    {
        if (data[position] != ',') 
        {
            return null;
        }
        position++;        
        // The count excludes the comma, so ",if" gives 2 tags.
        int l = readStringLength();
        if (l == 0) 
        {
            return null;
        }
        char[] cbuf = new char[l];
        for (int i = 0; i < l; i++) 
        {
            cbuf[i] = (char)data[position++];
        }
        return cbuf;
    }

    private Object readArgument(char typeTag) 
    {
        switch (typeTag)
        {
            case 's':
                return readString();
            case 'i':
                return readInt32();
            case 'f':
                return readFloat32();
            case 'c':
                return readCharArgument();
            case 'h':
                return readInt64();
            case 'T':
                return true;
            case 'F':
                return false;
            case 'd':
                // read as a 64-bit double
                return new Double(Double.longBitsToDouble(((BigInteger)readInt64()).longValue()));
        }
        // Unknown tags yield null and consume no bytes. 'T' and 'F' also consume no bytes, because
        // their value is the tag itself.
        return null;
    }

    private Object readCharArgument() 
    {
        return new Character((char)data[position++]);
    }
    
    private Object readFloatArgument() 
    {
        return readFloat32();
    }

    private Object readFloat32() 
    {
        byte[] b = new byte[4];
        b[0] = data[position++];
        b[1] = data[position++];
        b[2] = data[position++];
        b[3] = data[position++];        
        // BigInteger reads the bytes as big-endian two's complement, so intValue returns exactly
        // the 32 raw bits for Float.intBitsToFloat.
        BigInteger num = new BigInteger(b);
        float val = Float.intBitsToFloat(num.intValue());
        return new Float(val);
    }
    
    private Object readInt64() 
    {
        byte[] b = new byte[8];
        b[0] = data[position++];
        b[1] = data[position++];
        b[2] = data[position++];
        b[3] = data[position++];
        b[4] = data[position++];
        b[5] = data[position++];
        b[6] = data[position++];
        b[7] = data[position++];        
        // The 'h' argument is returned as a BigInteger, not a Long.
        BigInteger num = new BigInteger(b);
        return num;
    }

    private Object readInt32() 
    {
        byte[] b = new byte[4];
        b[0] = data[position++];
        b[1] = data[position++];
        b[2] = data[position++];
        b[3] = data[position++];        
        BigInteger num = new BigInteger(b);
        // Boxed as an Integer, which is why parseBundle casts the result back.
        return new Integer(num.intValue());
    }
    
    private Date readTimetag()
    {
        //The first 32 bits are the seconds, the last 32 bits
        //a fraction of a second
        byte[] seconds = new byte[8];
        byte[] picoseconds = new byte[8];
        boolean immediate = true;
        // The upper four bytes stay zero, so BigInteger reads each 32-bit half as unsigned. For
        // example, 0xFFFFFFFF becomes 4294967295 rather than -1.
        for (int i = 0; i < 4; i++) 
        {
            seconds[i] = 0;
            picoseconds[i] = 0;
        }
        for (int i = 4; i < 8; i++) 
        {
            seconds[i] = data[position++];
            if (seconds[i] != 0) {
                immediate = false;
            }
        }
        for (int i = 4; i < 8; i++) 
        {
            picoseconds[i] = data[position++];
            if (i<7) 
            {
                if (picoseconds[i] != 0)
                {
                    immediate = false;
                }
            } 
            else 
            {
                // The timetag counts as immediate when both seconds and fraction are zero, or when
                // the fraction is just 1 (last byte 1, the rest zero).
                if ((picoseconds[i] & 0xFF) > 1) 
                {
                    immediate = false;
                }
            }            
        }
        if (immediate)
        {
            return OscBundle.TIMESTAMP_IMMEDIATE;
        }
        // convert to milliseconds
        BigInteger bigSeconds = new BigInteger(seconds);
        long secondsValue = bigSeconds.longValue() - OscBundle.OSC_TIMESTAMP_OFFSET.longValue();
        if (secondsValue < 0) 
        {
            // Times earlier than the OSC_TIMESTAMP_OFFSET epoch are clamped to zero.
            secondsValue = 0;
        }
        BigInteger bigPicoseconds = new BigInteger(picoseconds);
        // The fraction is in units of 1/2^32 second. Multiplying by 1000 first keeps precision and
        // cannot overflow, since the fraction is below 2^32. For example, 0x80000000 gives 500,
        // which the step below raises to 501 ms.
        long picosecondsValueLong = bigPicoseconds.longValue() * 1000 / 0x100000000L;
        if (picosecondsValueLong > 0) 
        {
            picosecondsValueLong++;
        } 
        else 
        {
            picosecondsValueLong = 0;
        }
        long start = (secondsValue * 1000) + picosecondsValueLong;
        return new Date(start);
    }
    
    private Object[] readArguments(char[] typeTags, int typeTagIndex) 
    {
        // get array length
        int l;
        // Counts tags up to the closing ']'. The count becomes the array length, and each tag is
        // then read in order.
        for (l = 0; typeTags[typeTagIndex + l] != ']'; l++) {
            ;
        }
        Object args[] = new Object[l];
        for (int i = 0; i < l; i++) 
        {
            args[i] = readArgument(typeTags[typeTagIndex + i]);
        }
        return args;
    }

    private int readStringLength() 
    {
        int l = 0;
        // Scans forward to the next zero byte without moving position, so the caller decides how
        // to copy and align.
        while (data[position + l] != 0) 
        {
            l++;
        }
        return l;
    }

    private void alignTo4() 
    {
        // Adds 4 even when the position is already a multiple of 4. That is correct only when the
        // position is on a string's zero byte.
        int posMod4 = position % 4;
        position = position + (4 - posMod4);
    }
}
