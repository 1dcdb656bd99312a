/*
 * Enumerates folders, each with a public int id and a label; lookup resolves a constant by its
 * exact name, and copyValues returns a fresh array of the constants.
 */
package solvato;

public enum SpecialFolder {

    CSIDL_APPDATA(0x1a, "  Application Data"),
    CSIDL_CDBURN_AREA(0x3b, "CD Burning"),
    CSIDL_PROGRAM_FILES(0x26, "Program Files"),
    CSIDL_MYMUSIC(0xd, "My Music"),
    CSIDL_MYPICTURES(0x27, "My Pictures"),
    CSIDL_PERSONAL(0x5, "My Documents"),
    CSIDL_DESKTOPDIRECTORY(0x10, "Desktop");

    public int folderId;
    private String displayName;

    private static SpecialFolder[] copyValues() {
        return values().clone();
    }

    private static SpecialFolder lookup(String name) {
        // Enum.valueOf throws IllegalArgumentException for any name that is not a constant name,
        // such as a label.
        return Enum.valueOf(SpecialFolder.class, name);
    }

    private SpecialFolder(int folderId, String displayName) {
        this.folderId = folderId;
    }
}
