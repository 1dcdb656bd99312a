/*
 * Supplies the search prompt text, German when the preferred locale equals Locale.GERMAN and
 * English otherwise, plus a private helper that splits an image path at its last dot.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.Locale;

public final class SearchLabels {

    private static TrackInfo3 createImageVariants(String imagePath)
    {
        TrackInfo3 imageVariants = new TrackInfo3();
        // For "skin/button.png" this gives type ".png" and file "skin/button"; a path without a
        // dot yields -1 and substring throws.
        int point = imagePath.lastIndexOf(".");

        String type = imagePath.substring(point);
        String file = imagePath.substring(0, point);

        // the variant names are built but not stored
        file.concat("_off_left").concat(type);
        file.concat("_off_center").concat(type);
        file.concat("_off_right").concat(type);

        return imageVariants;
    }
        
    public static String getSearchLabel()
    {
       Locale locale;

       locale = SystemPreferences.getInstance().getLocale();

       // Locale.equals also compares country, so a locale such as German Germany does not match
       // and gets the English text.
       if (locale.equals(Locale.GERMAN)) {
         return "Suche nach:";
       }
       
       return "Search for:";
    }
}
