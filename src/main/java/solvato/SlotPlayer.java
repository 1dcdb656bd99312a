/*
 * Drives one slot's playback as an animation. It uses the player taken from the slot widget, an
 * optional loop checkbox, a base volume, and start and loop offsets. applyFade lowers the level
 * from the base volume as the fade advances. stopPlayback clicks the play button if the slot is
 * inactive, rewinds looping slots, restores the base volume and notifies SpecialFxEngine
 * listeners.
 */
package solvato;

public final class SlotPlayer implements Animation {

    long startPosition;

    long loopOffset;

    double volume;

    AbstractPlayer player;

    ColoredCheckBox loopControl;

    boolean active;

    SoundPlayerPanel slotWidget;

    private boolean isActive() {
        return active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    private double getVolume() {
        return volume;
    }

    public final void setVolume(double volume) {
        this.volume = volume;
    }

    private long getStartPosition() {
        return startPosition;
    }

    public final void setStartPosition(long startTime) {
        this.startPosition = startTime;
    }

    private long getLoopOffset() {
        return loopOffset;
    }

    public final void setLoopOffset(long loopOffset) {
        this.loopOffset = loopOffset;
    }

    private AbstractPlayer getPlayer() {
        return player;
    }

    public final void setSlotWidget(SoundPlayerPanel slotWidget) {
        this.slotWidget = slotWidget;
        // Must run before applyFade, notifyStart or stopPlayback. All three use the player taken
        // from the widget here, which is null until then.
        this.player = slotWidget.getPlayer();
    }

    private ColoredCheckBox getLoopControl() {
        return loopControl;
    }

    public final void setLoopControl(ColoredCheckBox loopControl) {
        this.loopControl = loopControl;
    }

    @Override
    public final void applyFade(float percentage) {
        double faded;
        // A percentage of 0 keeps the full volume and 1 silences the slot. For example, volume 0.8
        // at 0.25 gives 0.6.
        faded = volume * (1 - percentage);
        player.setLevel(faded);
    }

    @Override
    public final void notifyStart() {
        // notify listeners
        SpecialFxEngine.getInstance().notifyListeners(5, player.getChannelId());
    }

    @Override
    public final void stopPlayback() {

        if (!active) {

            // Clicks the play button with no press delay.
            slotWidget.getPlayButton().doClick(0);
        }

        if (player.isEnabled()) {

            if (loopControl != null) {
                // Only a slot with a loop control and an enabled player is rewound, and it goes to
                // startPosition plus loopOffset.
                player.seek(startPosition + loopOffset);
            }
        }
        // Restores the unfaded level whatever applyFade last set.
        player.setLevel(volume);
        if (loopControl != null) {
            loopControl.setSelectedQuietly(false, true);
        }
        // notify listeners
        SpecialFxEngine.getInstance().notifyListeners(6, player.getChannelId());

    }

    @Override
    public void onFinished() {

    }
}
