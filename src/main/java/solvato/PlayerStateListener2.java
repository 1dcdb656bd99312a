package solvato;

/**
 * Turns play button state changes into event strings on RemoteControlResource's queue, which
 * /getEvents drains.
 */
final class PlayerStateListener2 implements ObservableButtonListener
{
    private RemoteControlResource resource;

    PlayerStateListener2(RemoteControlResource remoteControlResource)
    {
        resource = remoteControlResource;
    }

    @Override
    public final void onStateChanged(ObservableButton source, ObservableButtonState state)
    {
        // The queue is created in /init before this listener is registered, so it is never null
        // here.
        if (state.equals(ObservableButtonState.STATE_ON))
            resource.queue.add("STATE_ON");
        else if (state.equals(ObservableButtonState.STATE_OFF))
            resource.queue.add("STATE_OFF");
        else if (state.equals(ObservableButtonState.STATE_BLINKING))
        {
            // the blinking state is not queued
        }
    }

}
