/*
 * Stand-in for ch.randelshofer.quaqua, the Mac look and feel, which no registry serves; used by
 * the look-and-feel setup (Theme, LookAndFeelManager and the demo panels), MessageBoxes,
 * SheetDialog2, DialogTestPanel and the sheet listeners. Off the Mac it does what the callers
 * need with plain Swing.
 */
package ch.randelshofer.quaqua;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * The look and feel installed on the Mac. The stand-in has no Aqua drawing of its own: it is the
 * cross-platform Swing look and feel under this name, so the callers that install it get a
 * working look and feel on every system.
 */
public class QuaquaLookAndFeel extends MetalLookAndFeel {

    private static final long serialVersionUID = 1L;

    @Override
    public String getName() {
        return "Quaqua";
    }

    @Override
    public String getID() {
        return "Quaqua";
    }

    @Override
    public String getDescription() {
        return "Stand-in for the Quaqua look and feel, drawn as Metal";
    }
}
