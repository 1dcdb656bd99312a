/*
 * Converts between JAXB text and Point2D. unmarshal splits on a single comma and parses both
 * trimmed halves as doubles, and marshal joins the coordinates with a comma; null or blank text
 * maps to null, and so does a null point.
 */
package solvato;

import java.awt.geom.Point2D;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Stores a point in XML as "x,y" (for instance the offset of a user's profile image).
 */
public final class Point2DAdapter extends XmlAdapter<String, Point2D> {

    @Override
    public Point2D unmarshal(String text) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        String[] parts = text.split(",");
        if (parts.length != 2) {
            // Text with no comma or with more than one is rejected here; a half that is not a
            // number throws NumberFormatException from parseDouble.
            throw new IllegalArgumentException("not a point: " + text);
        }
        return new Point2D.Double(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
    }

    @Override
    public String marshal(Point2D point) {
        return point == null ? null : point.getX() + "," + point.getY();
    }
}
