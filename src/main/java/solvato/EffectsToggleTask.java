/*
 * Runs on the Swing event thread and sets the active player's effects mode to the opposite of its
 * current value, read in the same run.
 */
package solvato;

// toggle eq vs. effects
final class EffectsToggleTask implements Runnable {

    private EffectsToggleAction owner;

    EffectsToggleTask(EffectsToggleAction owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.receiver.preferences.setEffectsMode(!(owner.receiver.preferences.isEffectsMode(owner.receiver.preferences.getActivePlayer())), owner.receiver.preferences.getActivePlayer());
    }
}
