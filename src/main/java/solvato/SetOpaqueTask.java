package solvato;

/**
 * Makes the panel non-opaque.
 * 
 */
final class SetOpaqueTask implements Runnable
{
    private TransparentConsolePanel panel;

    /**
     * @param transparentconsolepanel panel to update
     *
     */
    SetOpaqueTask(TransparentConsolePanel transparentconsolepanel)
    {
        panel = transparentconsolepanel;
    }

    @Override
    public final void run()
    {
        // Runs on the event dispatch thread via invokeLater.
        panel.setOpaque(false);
    }
}
