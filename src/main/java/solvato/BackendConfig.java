/*
 * A single public static flag shared by the whole program; it starts false, so loading the native
 * library is tried by default.
 */
package solvato;

/**
 * Switch of the native engine binding: model.PlayerNative sets MODEL_OFF when its native library
 * can't be loaded, and loads none while it is set.
 */
public final class BackendConfig {

    public static boolean MODEL_OFF = false;

    private BackendConfig() {
    }
}
