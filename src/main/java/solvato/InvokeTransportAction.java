/*
 * Forwards a mapped controller action to invokeTransport on the mixer's fading panel, ignoring the
 * value. Each trigger makes exactly one call.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * This class represents the invoke transport action.
 */
final class InvokeTransportAction extends SimpleAction
{

    @SuppressWarnings("unused")
	private ActionRegistry owner;

    InvokeTransportAction(ActionRegistry owner, String key)
    {
        super(key);
    }

    @Override
    public final void actionPerformed(int value)
    {
        FadingPanel2.getMixerInstance().invokeTransport();
    }
}
