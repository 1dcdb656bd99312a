/*
 * Upload targets, each with a numeric code and a display label; toString shows both, for example
 * "Cover 4 (5)".
 */
package solvato;

public enum UploadLocation {

    UPLOAD_LOCATION_VINYL(0, "Vinyl"),
    UPLOAD_LOCATION_COVER_1(1, "Cover 1"),
    UPLOAD_LOCATION_COVER_2(2, "Cover 2"),
    UPLOAD_LOCATION_COVER_3(3, "Cover 3"),
    /**
     * Codes differ from ordinals here: COVER_4 has code 5 and USER_FILECHOOSER has code 4.
     */
    UPLOAD_LOCATION_COVER_4(5, "Cover 4"),
    UPLOAD_LOCATION_USER_FILECHOOSER(4, "User FileChooser");
    private String label;
    public int code;

    private UploadLocation(int code, String label) {
        this.code = code;
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label + " (" + this.code + ")";
    }
}
