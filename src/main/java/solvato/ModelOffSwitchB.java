/*
 * Holds one global static boolean that other classes set and read; nothing else lives here.
 */
package solvato;

/**
 * Second switch of the "model off" mode (property solvato.model.off), set next to
 * AbstractPlayer.modelOff by PlayerManager and SystemPreferences. It is only this flag: it is not
 * the audio engine's own modelOff, so the licence, edition and feature answers of the engine do
 * not change with it.
 */
public final class ModelOffSwitchB {

    /** True once the model-off mode was asked for. */
    public static boolean modelOff = false;

    /**
     * The constructor is private, so no instance is ever made; callers read only the static field.
     */
    private ModelOffSwitchB() {
    }
}
