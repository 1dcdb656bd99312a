/*
 * Static accessor with no state; getResolver hands out the ConfigResolver singleton.
 */
package solvato;

/**
 * Where the track tables get their text resolver ({@link ConfigResolver}).
 */
public final class ConfigProvider {

    private ConfigProvider() {
    }

    public static ConfigResolver getResolver() {
        return ConfigResolver.getInstance();
    }
}
