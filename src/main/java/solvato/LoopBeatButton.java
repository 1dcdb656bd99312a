/*
 * Beat-loop toggle for one deck. It keeps an index into LoopRange.getValues() as the loop length
 * and shows that range's label as its text. Switching the loop on, or changing the range, goes
 * through applyLoop to applyLoopTo. That takes loop points from the deck's beat grid overlay, or
 * from the tempo when the grid gives none, and sets them on the player and the overlay. A
 * Ctrl+left press starts LoopBeatRepeatThread, which calls playBeatLoop repeatedly.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.util.HashMap;
import java.util.logging.Level;

public final class LoopBeatButton extends ControlItemBase {

    /**
     * Index into LoopRange.getValues(); package-private so LoopBeatRepeatThread can save it and
     * restore it later.
     */
    int rangeIndex = LoopRange.LOOP_RANGE_4.ordinal();
    /**
     * Range index saved when the loop is switched on; -1 means none is saved.
     */
    private int lastRangeIndex = -1;
    /**
     * Beats that playBeatLoop waits for each range listed here; any other range waits one beat.
     */
    private static final HashMap rangeBeatCounts;

    static {
        rangeBeatCounts = new HashMap();
        rangeBeatCounts.put(LoopRange.LOOP_RANGE_1, new Integer(4));
        rangeBeatCounts.put(LoopRange.LOOP_RANGE_1_2, new Integer(2));
        rangeBeatCounts.put(LoopRange.LOOP_RANGE_1_4, new Integer(2));
        rangeBeatCounts.put(LoopRange.LOOP_RANGE_1_8, new Integer(2));
    }

    public LoopBeatButton(SoundPlayerPanel soundPlayerPanel) {
        super(soundPlayerPanel, "soundplayer,b_loop_beat", "loopIn");
        loadSkinElement("dualsoundplayer/soundplayer/looppanel/togglebutton[@id='loop_beat']");
        setText(getRangeLabel());
        addMouseListener(new LoopBeatMouseListener(this));
        setComponentPopupMenu(new CueLoopMenu(soundPlayerPanel, 3));
    }

    final boolean playBeatLoop() {

        LoopRange id = getCurrentRange();
        // Clicks the deck's loop-beat-left button until the current range is one of the mapped
        // ones or its value is no longer above LOOP_RANGE_1's.
        while (!LoopBeatButton.rangeBeatCounts.containsKey(id) && id.value > LoopRange.LOOP_RANGE_1.value) {
            owner.getLoopBeatLeftButton().doClick(0);
            id = getCurrentRange();
        }
        int beats = LoopBeatButton.rangeBeatCounts.containsKey(id) ? ((Integer) LoopBeatButton.rangeBeatCounts.get(id)).intValue() : 1;
        // Milliseconds per beat at the current tempo. For example, 120 BPM gives 500, so a range
        // mapped to 4 beats sleeps 4 × 500 − 10 = 1990 ms. The calling thread blocks here.
        long beatMillis = (long) (60000.0 / owner.getTimeModel().getCurrentBpm());
        try {
            Thread.sleep(beatMillis * (long) beats - 10L);
        } catch (InterruptedException ex) {
            logger.log(Level.WARNING, "", ex);
        }
        // After the wait, the left button is clicked once more before returning true.
        owner.getLoopBeatLeftButton().doClick(0);
        return true;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        boolean enabled = (e.getStateChange() == ItemEvent.SELECTED);
        // Switching on saves the range. Switching off compares against the saved one: if the range
        // was changed to one of smaller value in the meantime, the saved range and its label come
        // back, while a larger one is kept. Either way the saved index is then cleared.
        if (enabled) {
            lastRangeIndex = rangeIndex;
        } else if (lastRangeIndex >= 0) {
            if (rangeIndex != lastRangeIndex) {
                if (LoopRange.getValues()[rangeIndex].value < LoopRange.getValues()[lastRangeIndex].value) {
                    rangeIndex = lastRangeIndex;
                    setText(getRangeLabel());
                }
            }
            lastRangeIndex = -1;
        }
        setObservableButtonState((e.getStateChange() == ItemEvent.SELECTED)
                ? ObservableButtonState.STATE_ON : ObservableButtonState.STATE_OFF);
        applyLoop(enabled);
    }

    /**
     * A selected loop-out button is first switched off and relit, and the request is then forced
     * to on; an on request also selects this button through setSelectedState. Without an owner
     * these steps are skipped.
     */
    private boolean applyLoop(boolean enabled) {

        if (owner != null) {
            LoopOutButton loopOutButton = owner.getLoopOutButton();
            if (loopOutButton.isSelected()) {
                loopOutButton.setSelectedState(false, true);
                loopOutButton.setObservableButtonState(loopOutButton.isSelected()
                        ? ObservableButtonState.STATE_ON : ObservableButtonState.STATE_OFF);
                enabled = true;
            }
            if (enabled && !isSelected()) {
                setSelectedState(true, true);
            }
        }

        BeatGridOverlay overlay = WaveformPanel.getInstance().getView().getOverlays().getOverlay(player.getChannelId());
        SoundPlayerPanel toPanel = MainWindow2.getInstance().getDeckManager().getPanel(player.getChannelId());
        boolean set = applyLoopTo(enabled, overlay, toPanel);
        return set;
    }

    @Override
    public final void updateUI() {
        super.updateUI();
        // Bold 9-point label, centred (0 is SwingConstants.CENTER), with zero margins.
        setFont(getFont().deriveFont(Font.BOLD, 9.0F));
        setHorizontalAlignment(0);
        setMargin(new Insets(0, 0, 0, 0));
    }

    public final double getRangeValue() {

        return getCurrentRange().value;
    }

    /** The selected range. */
    public final LoopRange getCurrentRange() {
        return LoopRange.getValues()[rangeIndex];
    }

    /**
     * snap to next closest beat range
     */
    protected final void snapToRange(double targetValue) {

        // Targets below the LOOP_RANGE_1_16 value are ignored. A range qualifies when the target
        // lies within less than the range's own value of it, that is strictly between 0 and twice
        // that value, and is no farther from it than from the current range. Ties go to the later
        // range because of <=. If none qualifies, the index stays the same, but the label is still
        // reset.
        if (targetValue >= LoopRange.LOOP_RANGE_1_16.value) {
            for (int i = 0; i < LoopRange.getValues().length; i++) {
                double minvalue = Math.abs(targetValue - LoopRange.getValues()[i].value);
                if (minvalue <= Math.abs(targetValue - getCurrentRange().value)) {
                    if (minvalue < LoopRange.getValues()[i].value) {
                        rangeIndex = i;
                    }
                }
            }
            setText(getRangeLabel());
        }

    }

    private String getRangeLabel() {
        return LoopRange.getValues()[rangeIndex].label;
    }

    /** Moves the loop by one range in the direction (same as {@link #shiftRange(int)}). */
    public final boolean moveLoop(int direction) {
        return shiftRange(direction);
    }

    public final boolean shiftRange(int direction) {

        return setRangeIndex(rangeIndex + direction);
    }

    public final boolean setRange(LoopRange newValue) {

        return setRangeIndex(newValue.ordinal());
    }

    boolean setRangeIndex(int newValue) {

        // Requests out of range are clamped: −1 gives 0, and the array length gives the last
        // index. The loop is then reapplied as on only if the player already has a region with end
        // > start and end < length. Otherwise applyLoop runs with off, which clears the loop
        // unless a selected loop-out button forces it on.
        rangeIndex = newValue;
        if (rangeIndex < 0) {
            rangeIndex = 0;
        } else if (rangeIndex >= LoopRange.getValues().length) {
            rangeIndex = LoopRange.getValues().length - 1;
        }

        setText(getRangeLabel());
        return applyLoop(player.getEndPos() > player.getStartPos()
                && player.getEndPos() < player.getLength());

    }

    private boolean applyLoopTo(boolean selected, BeatGridOverlay editBeatGrid, SoundPlayerPanel toPanel) {

        boolean enabled = selected;
        double range = getCurrentRange().value;
        long[] loopPoints = null;
        AbstractPlayer player = editBeatGrid.getPlayer();
        long startPos = player.getStartPos();
        long endPos = player.getEndPos();
        // True when the player already has a loop region that starts after 0 and ends inside the
        // track; its start is then used in place of the play position.
        boolean overloop = startPos > 0 && endPos > startPos && endPos < player.getLength();

        if (enabled) {
            if (overloop) {
                loopPoints = editBeatGrid.getBeatRangeAt(startPos, range);
            } else {
                loopPoints = editBeatGrid.getNextBeatRange(range);
            }
        }
        // Switching off stops looping, resets loop-out to 0 and removes the loop from the overlay
        // with -1 markers.
        if (!enabled) {
            player.setLooping(selected, false);
            player.setLoopOut(0L);
            editBeatGrid.setLoop(-1L, -1L);
        } else {
            if (loopPoints != null && loopPoints.length >= 2
                    && loopPoints[1] > 0L) {
                // When snapping is off or the player is disabled, the grid's loop length is kept
                // but moved to start at the region start or the play position. For example, grid
                // points [1000, 3000] at position 1200 become [1200, 3200].
                if (!player.isEnabled()
                        || !SystemPreferences.getInstance().sp_isSnapLoops()) {
                    long timeStart = overloop ? startPos : editBeatGrid.getPlayer().getPosition();
                    loopPoints[1] += timeStart - loopPoints[0];
                    loopPoints[0] = timeStart;
                }
            } else {
                // Fallback when the grid gives no usable points. With no tempo, no loop is set and
                // false is returned. Otherwise the end is start + range × 60000 / bpm, rounded;
                // range 4 at 120 BPM adds 2000.
                double bpm = toPanel.getTimeModel().getBpm();
                if (bpm <= 0.0) {
                    return false;
                }
                loopPoints = new long[2];
                if (overloop) {
                    loopPoints[0] = startPos;
                } else {
                    loopPoints[0] = editBeatGrid.getPlayer().getPosition();
                }
                loopPoints[1] = loopPoints[0] + (long) (range * 60000.0 / bpm + 0.5);
            }
            if (loopPoints[1] >= player.getLength()) {
                loopPoints[1] = player.getLength() - 1L;
            }
            if (player.isPlaying()) {
                // Toggled twice, so the play button ends in the state it started in.
                owner.getPlayButton().toggle();
                owner.getPlayButton().toggle();
            }

            // The overlay shows the loop only when the player accepts both the points and the
            // looping flag; the method still returns true either way.
            if (player.setLoopPoints(loopPoints[0], loopPoints[1])) {
                if (player.setLooping(selected, false)) {
                    editBeatGrid.setLoop(loopPoints[0], loopPoints[1]);
                }
            }
        }
        setObservableButtonState(selected
                ? ObservableButtonState.STATE_ON : ObservableButtonState.STATE_OFF);
        PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(new PlayerEvent(owner, 34,
                Integer.valueOf(-1), owner.getTrack()));
        return true;

    }

    public final void clearLoop() {

        if (isSelected()) {
            player.setLooping(false, false);
            setSelected(false);
        }
    }

    @Override
    public final String getRegistryKey() {
        return "button.loop.beat." + player.getChannelId();
    }

    /** The loop length in beats of the selected range (same as {@link #getRangeValue()}). */
    public final double getLoopSize() {
        return getRangeValue();
    }

    /** Same as {@link #getLoopSize()}; the controllers show it as the loop "tempo" on their lights. */
    public final double getTempoValue() {
        return getRangeValue();
    }

    /** Ends the loop (same as {@link #clearLoop()}). */
    public final void resetLoop() {
        clearLoop();
    }

    /** Same as {@link #resetLoop()}. */
    public final void deactivate() {
        clearLoop();
    }

    /** Switches the beat loop on or off, as a click on the button does. */
    public final void toggleLoop() {
        setSelected(!isSelected());
    }

    /** Same as {@link #toggleLoop()}. */
    public final void trigger() {
        toggleLoop();
    }
}
