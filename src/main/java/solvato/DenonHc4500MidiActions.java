/*
 * Adds no constants of its own and cannot be instantiated; every name it offers comes from
 * MidiActionId.
 */
package solvato;

/**
 * The Denon HC4500 actions under the name DenonLightController registers its handlers with.
 * DenonHC4500Bindings binds the strokes to SoundPlayerAction, and each constant here, from
 * MidiActionId, is that SoundPlayerAction constant itself.
 */
public final class DenonHc4500MidiActions extends MidiActionId {

    private DenonHc4500MidiActions() {
    }
}
