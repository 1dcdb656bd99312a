/*
 * Gives the shared ResourceManager under the Skin2 type and adds a few method names; every method
 * only delegates to ResourceManager.
 */
package solvato;

/**
 * The name most panels use for the skin ({@link ResourceManager}): the one loaded skin, its XML
 * and its images. ResourceManager.getInstance() and Skin2.getInstance() give the same object.
 */
public final class Skin2 extends ResourceManager {

    public static synchronized Skin2 getInstance() {
        // The cast succeeds only if the shared ResourceManager instance was created as a Skin2;
        // otherwise it throws ClassCastException.
        return (Skin2) ResourceManager.getInstance();
    }

    Skin2() {
    }

    /** True when the loaded skin is made for the basic edition. */
    public final boolean isBasicMode() {
        return isBasic();
    }

    /** True when the loaded skin is made for the home edition (or names none). */
    public final boolean isHomeMode() {
        return isHome();
    }

    /** Same as resolvePath. */
    public final java.net.URL resolveUrl(String path) {
        return buildSkinResourceUrl(path);
    }

    /** The URL of a resource inside the skin jar, e.g. "/pics/x.png". */
    public final java.net.URL resolvePath(String path) {
        return buildSkinResourceUrl(path);
    }
}
