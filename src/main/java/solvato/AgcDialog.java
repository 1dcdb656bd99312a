package solvato;

import java.awt.Frame;

/**
 *  Overrides to do nothing on ok and cancel.
 */
final class AgcDialog extends OkCancelDialog2 {

//-------------------------------------------------------------------------------------------------
// Private data
//-------------------------------------------------------------------------------------------------
    private AgcPanel owner;


//-------------------------------------------------------------------------------------------------
// Construction
//-------------------------------------------------------------------------------------------------
    /**
     *  Constructor.
     *
     * @param owner The owning AgcPanel.
     * @param frame The owning frame.
     * @param title The title.
     */
    AgcDialog(AgcPanel owner, Frame frame, String title) {
        // The owner argument is not stored. Because ok and cancel do nothing, slider changes
        // already sent to the host stay in effect whichever button is pressed.
        super(frame, title);
    }


//-------------------------------------------------------------------------------------------------
// Overrides
//-------------------------------------------------------------------------------------------------
    /**
     *  Override to do nothing.
     */
    @Override
    public final void ok() {
    }

    /**
     *  Override to do nothing.
     */
    @Override
    public final void cancel() {
    }
}
