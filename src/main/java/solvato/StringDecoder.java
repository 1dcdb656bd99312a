/*
 * Turns any text into a UTF-8 URL-encoded query value and maps null to an empty string, so callers
 * can append the result directly.
 */
package solvato;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Makes text safe as a value of a web query (genre=..., artist=...): UTF-8 URL encoding.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    /** The text URL-encoded; null gives "". */
    public static String decode(String text) {
        if (text == null) {
            return "";
        }
        // Spaces become "+" and reserved characters become %XX escapes of their UTF-8 bytes; for
        // example, "AC/DC" becomes "AC%2FDC".
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
