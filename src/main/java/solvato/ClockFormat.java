/*
 * Guesses whether the user's locale shows times on a 12-hour clock. It formats the current time in
 * the short style and looks for an AM or PM marker.
 */
package solvato;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public final class ClockFormat {
    
    /**
     * If 12-hour-clock is used, returns true (otherwise false).
     * 
     * Detects the time format by looking for "AM" or "PM" in the
     * short time format of the user's locale.
     */
    public static boolean uses12HourClock() {
        
        // The user.language and user.country properties take precedence over the matching parts of
        // the default locale.
        DateFormat formatter = DateFormat.getTimeInstance(DateFormat.SHORT, 
            new Locale(System.getProperty("user.language", Locale.getDefault().getLanguage()), 
            System.getProperty("user.country", Locale.getDefault().getCountry())));
        String dateFormat = formatter.format(new Date());
        if (dateFormat.contains("PM") || dateFormat.contains("AM")) {
            return true;
        }
        return false;
        
    }
    
}
