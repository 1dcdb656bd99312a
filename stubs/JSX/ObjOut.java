/*
 * Stand-in for JSX (XML serialisation of Java objects), which no registry serves; used by
 * EqualizerPanel for its preset files. The work is done by the served XStream.
 */
package JSX;

import java.io.IOException;
import java.io.Writer;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.XStreamException;

/** Writes objects as XML to a writer. */
public class ObjOut {

    private final Writer writer;

    public ObjOut(Writer writer) {
        this.writer = writer;
    }

    public void writeObject(Object o) throws IOException {
        try {
            new XStream().toXML(o, writer);
            writer.flush();
        } catch (XStreamException e) {
            throw new IOException("cannot write " + o.getClass().getName() + " as XML", e);
        }
    }

    /** Closes the writer; a failure to close is not reported. */
    public void close() {
        try {
            writer.close();
        } catch (IOException e) {
            // already closed or gone
        }
    }
}
