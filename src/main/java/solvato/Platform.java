/*
 * A static utility that reads JVM and host facts from system properties, one environment variable
 * and the Runtime. Its public methods reduce these facts to small integer indexes or a boolean.
 * The static initializer sets the mode fields and caches Runtime.getRuntime() for the memory
 * getters.
 */
package solvato;

public final class Platform {
    private static int primaryMode;
    private static int secondaryMode;
    private static int tertiaryMode;
    private static int archMode;
    private static Runtime runtime;
    private static final String PPC_ARCH = "ppc";
    private static final String I386_ARCH = "i386";
    private static final String X86_64_ARCH = "x86_64";
    static {
        primaryMode = 1;
        secondaryMode = 0;
        tertiaryMode = 0;
        archMode = 1;
        runtime = Runtime.getRuntime();
    }
    private static long getFreeMemory() {
        return runtime.freeMemory();
    }
    private static String getVmVersion() {
        return System.getProperty("java.vm.version");
    }
    private static String getVmVendor() {
        return System.getProperty("java.vm.vendor");
    }
    private static String getUserCountry() {
        return System.getProperty("user.country");
    }
    private static long getMaxMemory() {
        return runtime.maxMemory();
    }
    private static long getTotalMemory() {
        return runtime.totalMemory();
    }
    private static String getUserName() {
        return System.getProperty("user.name");
    }
    private static String getOsName() {
        return System.getProperty("os.name");
    }
    public static String getOsArch() {
        return System.getProperty("os.arch");
    }
    private static String getOsVersion() {
        return System.getProperty("os.version");
    }
    public static int getJvmBitIndex() {
        String os;
        // A missing sun.arch.data.model property defaults to "32". Only "64" yields 1, so "32",
        // the default and any unrecognised value all yield 0.
        if ((os = System.getProperty("sun.arch.data.model", "32")).equals(
                "32")) {
            return 0;
        }
        if (os.equals("64")) {
            return 1;
        }
        return 0;
    }
    /**
     * Returns true whenever the ProgramFiles(x86) environment variable is defined, whatever its
     * value, including an empty one.
     */
    public static boolean hasProgramFilesX86() {
        return (System.getenv("ProgramFiles(x86)") != null);
    }
    public static int getArchIndex() {
        String s;
        // Only "ppc" yields 0. "i386", "x86_64" and every other os.arch value yield 1.
        if ((s = System.getProperty("os.arch")).equals("ppc")) {
            return 0;
        }
        if (s.equals("i386")) {
            return 1;
        }
        if (s.equals("x86_64")) {
            return 1;
        }
        return 1;
    }
}
