/*
 * Scans a stream of text output for the line giving the recommended track dB change and keeps the
 * text that follows that label. getRecommendedGain then turns that text into a float, so
 * readRecommendation has to run first.
 */
package solvato;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class GainOutputParser {

private String recommendedValue;
private Mp3GainWorker owner;
private InputStream input;
private Pattern pattern;

public GainOutputParser(Mp3GainWorker owner, InputStream input) {
    this.owner = owner;
    pattern = Pattern.compile("(Recommended \"Track\" dB change: )(.*)");
    this.input = input;
}
public final void readRecommendation() {
    final BufferedReader reader = new BufferedReader(
            new InputStreamReader(input));
    try {
        String line = null;
        Matcher match = null;
        loop:
        while ((line = reader.readLine()) != null) {

            // The whole line must match, so group 2 is everything after the label; for example, a
            // line ending in "-3.5" yields "-3.5". The first match ends the read and leaves the
            // rest of the stream unread.
            if ((match = pattern.matcher(line)).matches()) {
                recommendedValue = match.group(2);
                break loop;
            }
        }
    } catch (IOException e) {
        owner.log.log(Level.WARNING, "", e);
    }

}



public final float getRecommendedGain() {
    
    float result = 0.00f;
    
    try {
        
        // With no match found, or before any read, the gain is 0; text that does not parse as a
        // float is logged and also gives 0.
        if (recommendedValue == null) {
            return result;
        }
        return Float.valueOf(recommendedValue);
        
    } catch (NumberFormatException e) {
        
        owner.log.log(Level.WARNING, "", e);
    }
    
    return result;
    
}

}
