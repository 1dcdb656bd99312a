/*
 * Reads Windows shell folder paths by running the reg query command for values under the current
 * user's Explorer Shell Folders key. runRegQuery starts the command, copies its standard output on
 * a StreamCollector thread, waits for the process and then for the collector, and returns what
 * follows the first REG_SZ token, trimmed. It returns null when no REG_SZ appears, or when
 * anything throws after printing the stack trace. Each folder getter passes its query to
 * runRegQuery; the Desktop one repeats the same steps inline.
 */
package solvato;

public final class RegistryFolders {

    private static final String REG_SZ_TOKEN = "REG_SZ";
    private static final String REG_DWORD_TOKEN = "REG_DWORD";

    /**
     * Prefix for the command lines below; each one names a single value with /v.
     */
    private static final String REG_QUERY_PREFIX = "Reg Query ";
    private static final String DESKTOP_QUERY = REG_QUERY_PREFIX + "\"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Desktop";
    private static final String MY_MUSIC_QUERY = REG_QUERY_PREFIX + "\"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"My Music\"";
    private static final String MY_PICTURES_QUERY = REG_QUERY_PREFIX + "\"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"My Pictures\"";
    private static final String MY_VIDEOS_QUERY = REG_QUERY_PREFIX + "\"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"My Videos\"";
    private static final String LOCAL_SETTINGS_QUERY = REG_QUERY_PREFIX + "\"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"Local Settings\"";
    private static final String LOCAL_APPDATA_QUERY = REG_QUERY_PREFIX + "\"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"Local AppData\"";
    private static final String STARTUP_QUERY = REG_QUERY_PREFIX + "\"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"Startup\"";

    private static String getDesktopFolder() {
        try {
            Process p = Runtime.getRuntime().exec(DESKTOP_QUERY);
            StreamCollector outCollector = new StreamCollector(p.getInputStream());
            outCollector.start();
            p.waitFor();
            outCollector.join();
            String result = outCollector.getOutput();
            int p2 = result.indexOf(REG_SZ_TOKEN);
            if (p2 == -1) {
                return null;
            }
            return result.substring(p2 + REG_SZ_TOKEN.length()).trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String runRegQuery(String query) {
        try {
            Process p = Runtime.getRuntime().exec(query);
            StreamCollector outCollector = new StreamCollector(p.getInputStream());
            // Output is drained while the process runs, since a subprocess can block once its
            // output pipe fills. join then makes sure the whole output is collected before it is
            // searched. Standard error is not read.
            outCollector.start();
            p.waitFor();
            outCollector.join();
            String result = outCollector.getOutput();
            int p2 = result.indexOf(REG_SZ_TOKEN);
            if (p2 == -1) {
                return null;
            }
            // Everything after the first REG_SZ is kept, including any later lines; for the output
            // line "My Music REG_SZ <path>" the result is "<path>".
            return result.substring(p2 + REG_SZ_TOKEN.length()).trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getMyMusicFolder() {
        return runRegQuery(MY_MUSIC_QUERY);
    }

    private static String getMyVideosFolder() {
        return runRegQuery(MY_VIDEOS_QUERY);
    }

    private static String getMyPicturesFolder() {
        return runRegQuery(MY_PICTURES_QUERY);
    }

    private static String getLocalAppDataFolder() {
        return runRegQuery(LOCAL_APPDATA_QUERY);
    }

    private static String getLocalSettingsFolder() {
        return runRegQuery(LOCAL_SETTINGS_QUERY);
    }

    private static String getStartupFolder() {
        return runRegQuery(STARTUP_QUERY);
    }

    private static void printFolderLocations() {
        System.out.println("Desktop Folder location : " + getDesktopFolder());
        System.out.println("My Music Location: " + runRegQuery(MY_MUSIC_QUERY));
    }
}
