/*
 * TransferHandler that starts drags through its own ManualDragRecognizer and DragHandler2 instead
 * of Swing's built-in gesture, and reports import checks to OverlayWindow. The static fields hold
 * one shared recognizer, the latest TransferSupport, and two public settings. The overrides make
 * createTransferable and exportDone public so the drag handler can build the data and end the
 * export. cancelDrag and cancelDrop route back to exportDone.
 */
package solvato;

import java.awt.GraphicsEnvironment;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

public class DragExportHandler extends TransferHandler implements Serializable
{

    /**
     * Created on the first drag and shared by all instances. Its DragHandler2 stays bound to the
     * handler that created it.
     */
    private static ManualDragRecognizer exporter = null;

    public static int dragThreshold = 50;

    public static boolean dragEnabled = true;

    /**
     * The latest support checked while an OverlayWindow exists; it is not cleared afterwards.
     */
    static TransferHandler.TransferSupport currentSupport;

    public DragExportHandler()
    {
        super();
    }

    private DragExportHandler(String property)
    {
        super(property);
    }

    @Override
    public boolean canImport(TransferHandler.TransferSupport support)
    {
        // While an overlay window exists, the support is recorded and the overlay is told whether
        // a drop is allowed. A null support counts as not allowed.
        if (OverlayWindow.instance != null)
        {
            currentSupport = support;
            boolean result = false;
            if (support != null)
            {
                result = super.canImport(support);
            }
            OverlayWindow.getInstance().setDropAllowed(result);
            return result;
        }
        else
        {
            return super.canImport(support);
        }
    }

    @Override
    public void exportAsDrag(JComponent comp, InputEvent e, int action)
    {
        int clipboardAction = getSourceActions(comp);
        boolean disengageClipboard = true;

        // The drag continues only for a MouseEvent with COPY, MOVE or LINK that the source also
        // supports. With source COPY_OR_MOVE (3), MOVE (2) gives 3 & 2 = 2 and is kept, while LINK
        // gives 0 and becomes NONE.
        if (e instanceof MouseEvent && (action == TransferHandler.COPY || action == TransferHandler.MOVE || action == TransferHandler.LINK))
        {

            disengageClipboard = (clipboardAction & action) == 0;
        }

        if (disengageClipboard)
        {
            action = TransferHandler.NONE;
        }
        // With action NONE or no display, the export ends at once through exportDone with null
        // data and action 0.
        if (action != TransferHandler.NONE && !GraphicsEnvironment.isHeadless())
        {
            if (exporter == null)
            {
                exporter = new ManualDragRecognizer(new DragHandler2(this));
            }
            // The cast holds because any other event type forced NONE above.
            exporter.fireGesture(comp, (MouseEvent) e, clipboardAction, action);
        }
        else
        {
            exportDone(comp, null, 0);
        }

    }

    /** Made public for the drag gesture handler, which builds the data of a drag. */
    @Override
    public Transferable createTransferable(JComponent c)
    {
        return super.createTransferable(c);
    }

    /** The drag could not start (DragHandler2): the handler's export ends with the action given (NONE). */
    static void cancelDrag(DragExportHandler handler, JComponent source, Transferable data, int action)
    {
        handler.exportDone(source, data, action);
    }

    /** The drop failed (DragHandler2): the handler's export ends with the action given (NONE). */
    static void cancelDrop(DragExportHandler handler, JComponent source, Transferable data, int action)
    {
        handler.exportDone(source, data, action);
    }

    /** Made public for the drag gesture handler, which ends the drag. */
    @Override
    public void exportDone(JComponent source, Transferable data, int action)
    {
        super.exportDone(source, data, action);
    }

}
