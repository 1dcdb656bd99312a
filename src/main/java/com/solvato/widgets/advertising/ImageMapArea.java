/*
 * Plain holder whose package-private fields are written and read directly by code in this package;
 * there are no accessors.
 */
package com.solvato.widgets.advertising;

import java.awt.Rectangle;

/**
 * One clickable area of the advertising image (an HTML image-map area): its rectangle, the link
 * it opens, the link target and the tool tip title.
 */
final class ImageMapArea {

    Rectangle bounds;
    String href;
    String target;
    String title;

    @Override
    public String toString() {
        // Example: a 10 by 5 area at the origin prints "area
        // java.awt.Rectangle[x=0,y=0,width=10,height=5] -> " followed by the link.
        return "area " + bounds + " -> " + href;
    }
}
