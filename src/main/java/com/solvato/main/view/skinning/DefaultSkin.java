/*
 * A plain value object for one screen size and the skin jar used at it. Its fields are set only by
 * the constructor, or by XStream when it reads the maps.
 */
package com.solvato.main.view.skinning;

/**
 * The default skin of an edition for one screen size: the maps DefaultSkinsMap* key it by
 * "WIDTHxHEIGHT" and read it with XStream (element "defaultskin").
 */
public class DefaultSkin {

    private int width;

    private int height;

    /** File name of the skin jar in the default skin folder, e.g. "skinUM30_pro.jar". */
    private String skinURL;

    public DefaultSkin(int width, int height, String skinURL) {
        this.width = width;
        this.height = height;
        this.skinURL = skinURL;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final String getSkinURL() {
        return skinURL;
    }

    @Override
    public String toString() {
        // Example: width 1280, height 800 and skinURL "skinUM30_pro.jar" print as
        // "1280x800=skinUM30_pro.jar".
        return width + "x" + height + "=" + skinURL;
    }
}
