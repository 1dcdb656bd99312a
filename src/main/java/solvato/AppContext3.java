/*
 * A static forwarder that is never instantiated: getInstance and compareVersions return exactly
 * what the matching LicenceKeyStore statics return, with the argument order unchanged.
 */
package solvato;

/**
 * The name the decks, the talk-over settings and the library use for {@link LicenceKeyStore}
 * (its version comparison and the reading of the program's encrypted property files).
 */
public final class AppContext3 {

    private AppContext3() {
    }

    public static LicenceKeyStore getInstance() {
        return LicenceKeyStore.getInstance();
    }

    /** Compares two dotted version numbers (see LicenceKeyStore). */
    public static int compareVersions(String version1, String version2) {
        return LicenceKeyStore.compareVersions(version1, version2);
    }
}
