/*
 * Stand-in for JSX (XML serialisation of Java objects), which no registry serves; used by
 * EqualizerPanel for its preset files. The work is done by the served XStream.
 */
package JSX;

import java.io.IOException;
import java.io.Reader;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.XStreamException;
import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.mapper.CannotResolveClassException;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

/**
 * Reads objects written by ObjOut. Only the program's own classes, primitives, strings,
 * arrays and the standard collections are read back.
 */
public class ObjIn {

    private final Reader reader;

    public ObjIn(Reader reader) {
        this.reader = reader;
    }

    public Object readObject() throws IOException, ClassNotFoundException {
        XStream xstream = new XStream();
        xstream.addPermission(NoTypePermission.NONE);
        xstream.addPermission(NullPermission.NULL);
        xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xstream.addPermission(ArrayTypePermission.ARRAYS);
        xstream.allowTypeHierarchy(java.util.Collection.class);
        xstream.allowTypeHierarchy(java.util.Map.class);
        xstream.allowTypes(new Class[] { String.class });
        xstream.allowTypesByWildcard(new String[] { "solvato.**", "com.solvato.**" });
        try {
            return xstream.fromXML(reader);
        } catch (CannotResolveClassException e) {
            throw new ClassNotFoundException(e.getMessage(), e);
        } catch (ConversionException e) {
            if (e.getCause() instanceof CannotResolveClassException) {
                throw new ClassNotFoundException(e.getCause().getMessage(), e);
            }
            throw new IOException("not a readable object file", e);
        } catch (XStreamException e) {
            throw new IOException("not a readable object file", e);
        }
    }

    /** Closes the reader; a failure to close is not reported. */
    public void close() {
        try {
            reader.close();
        } catch (IOException e) {
            // already closed or gone
        }
    }
}
