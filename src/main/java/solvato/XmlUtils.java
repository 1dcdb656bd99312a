/*
 * Holds only a static logger named after this class, and no instances can be made.
 */
package solvato;

import java.util.logging.Logger;

/**
 * Shared pieces of the XML (XPath) look-ups: the logger their failures are written to.
 */
final class XmlUtils {

    static final Logger log = Logger.getLogger(XmlUtils.class.getName());

    private XmlUtils() {
    }
}
