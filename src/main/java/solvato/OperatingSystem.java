/*
 * Answers platform questions from system properties: the OS family comes from os.name and Mac
 * releases from os.version. A family set through setOsOverride takes precedence over os.name, so
 * the family checks can be steered without changing the real system. The version checks ignore the
 * override.
 */
package solvato;

public final class OperatingSystem {
    
    private static int WINDOWS = 0;
    
    private static int MAC = 1;
    
    private static int LINUX = 2;
    
    /**
     * Null means no override. 0, 1 and 2 select Windows, Mac and Linux; any other value makes all
     * three family checks false.
     */
    private static Integer osOverride = null;
    
    /**
     * Passing null restores detection from os.name.
     */
    public static void setOsOverride(Integer override) {
        osOverride = override;
    }
    
    public static boolean isWindows() {
        if(osOverride != null) {
            if(osOverride == WINDOWS) {
                return true;
            }
            else {
                return false;
            }
        }
        // A prefix match on the lower-cased name, so any name starting with win counts.
        return System.getProperty("os.name").toLowerCase().startsWith("win");
    }

    /**
     * Checks if the system is Mac OS.
     */
    public static boolean isMac() {
        
        if(osOverride != null) {
            if(osOverride == MAC) {
                return true;
            }
            else {
                return false;
            }
        }
        
        String OS = System.getProperty("os.name").toLowerCase();
        return OS.startsWith("mac") || OS.startsWith("darwin");
        
    }
    
    public static boolean isLinux(){
        if(osOverride != null) {
            if(osOverride == LINUX) {
                return true;
            }
            else {
                return false;
            }
        }
        return System.getProperty("os.name").toLowerCase().startsWith("linux");
    }
    
    public static boolean isMacLionOrLater(){
        final String ver = System.getProperty("os.version");
        // Matches only versions starting with 10.7, 10.8 or 10.9. os.name is not consulted, so the
        // answer rests on the version string alone.
        if( ver.startsWith("10.7") || ver.startsWith("10.8") ||
            ver.startsWith("10.9")
        ) {
            return true;
        }
        else{
            return false;
        }
        
    }
    
    public static boolean isMacSnowLeopardOrLater(){
        final String ver = System.getProperty("os.version");
        // Adds the 10.6 prefix to the Lion check.
        if(ver.startsWith("10.6") || isMacLionOrLater()){
            return true;
        }
        else{
            return false;
        }
    }
    
    /**
     * Each single-release check below matches exactly one prefix: 10.6, 10.7 or 10.5.
     */
    private static boolean isMacSnowLeopard(){
        final String ver = System.getProperty("os.version");
        if(ver.startsWith("10.6")){
            return true;
        }
        else{
            return false;
        }
    }
    
    private static boolean isMacLion(){
        final String ver = System.getProperty("os.version");
        if(ver.startsWith("10.7")){
            return true;
        }
        else{
            return false;
        }
    }
    
    private static boolean isMacLeopard(){
        final String ver = System.getProperty("os.version");
        if(ver.startsWith("10.5")){
            return true;
        }
        else{
            return false;
        }
    }
    
}
