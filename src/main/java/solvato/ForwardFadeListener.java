/*
 * Animation callbacks that announce the start (event code 5) and the end (event code 6) of a fade
 * on deck one through the shared PlayerStateBroadcaster.
 */
package solvato;

final class ForwardFadeListener extends AbstractAnimation {

    private CrossfaderPanel crossfaderPanel;

    ForwardFadeListener(CrossfaderPanel panel) {
    }

    @Override
    public final void onStart() {
        PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(new PlayerEvent(
                DualSoundPlayer.getInstance().getPlayer1(), 5));
    }

    @Override
    public final void onEnd() {
        PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(new PlayerEvent(
                DualSoundPlayer.getInstance().getPlayer1(), 6));
    }
}
