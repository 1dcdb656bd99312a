/*
 * Detects the CPU vendor string once and caches it in a static field. It tries three sources in
 * order: the vendor_id line of /proc/cpuinfo, the text after the last comma of
 * PROCESSOR_IDENTIFIER, then the sysctl command. isIntel and isAmd compare the result with the two
 * x86 vendor IDs. isCompatible accepts any other vendor only when os.arch names an x86 or 64-bit
 * ARM architecture.
 */
package solvato;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The processor's maker, read once: the vendor line of /proc/cpuinfo on Linux, the
 * PROCESSOR_IDENTIFIER variable on Windows, the machdep.cpu.vendor sysctl on macOS. The engine
 * loader picks its native library from it.
 */
public final class CpuInfo {

    private static final String INTEL_VENDOR = "GenuineIntel";
    private static final String AMD_VENDOR = "AuthenticAMD";

    private static Logger logger = Logger.getLogger(CpuInfo.class.getName());

    /**
     * Null until the first getVendor call and never null afterwards, because readVendor returns a
     * string on every path.
     */
    private static String vendor;

    private CpuInfo() {
    }

    /**
     * The vendor text, "" when it could not be read (for example on a CPU that has no vendor
     * line, such as most ARM kernels).
     */
    private static synchronized String getVendor() {
        // Checked and filled under the class lock, so the file, variable and process are read at
        // most once per run.
        if (vendor == null) {
            vendor = readVendor();
            // Logged once, at CONFIG level, together with os.arch.
            logger.config("CPU vendor: '" + vendor + "', os.arch: " + System.getProperty("os.arch"));
        }
        return vendor;
    }

    private static String readVendor() {
        BufferedReader reader = null;
        try {
            // If the file opens and reads, its answer is final: a Linux system without a vendor_id
            // line returns the empty string, and the other sources are not tried.
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                // x86 kernels write "vendor_id : GenuineIntel"
                if (line.startsWith("vendor_id")) {
                    // Takes everything after the first colon, trimmed, so a tab before the colon
                    // does not matter.
                    int colon = line.indexOf(':');
                    if (colon >= 0) {
                        return line.substring(colon + 1).trim();
                    }
                }
            }
            // Reached when no vendor_id line has a colon, or when there is no such line at all.
            return "";
        } catch (IOException e) {
            // no /proc: not Linux
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    logger.log(Level.FINE, "", e);
                }
            }
        }
        // Reached only after an IOException while opening or reading /proc/cpuinfo.
        String identifier = System.getenv("PROCESSOR_IDENTIFIER");
        if (identifier != null) {
            // e.g. "Intel64 Family 6 Model 158 Stepping 10, GenuineIntel"
            int comma = identifier.lastIndexOf(',');
            // With no comma, the whole trimmed variable is taken as the vendor.
            return (comma >= 0 ? identifier.substring(comma + 1) : identifier).trim();
        }
        try {
            // stderr is merged into stdout, so the first line may be an error message; the
            // exit-code check below keeps that out.
            Process p = new ProcessBuilder("sysctl", "-n", "machdep.cpu.vendor").redirectErrorStream(true).start();
            BufferedReader out = new BufferedReader(new java.io.InputStreamReader(p.getInputStream()));
            try {
                String line = out.readLine();
                // Waits for the process to end first, because exitValue throws while the process
                // is still running.
                p.waitFor();
                if (p.exitValue() == 0 && line != null) {
                    return line.trim();
                }
            } finally {
                out.close();
            }
        } catch (Exception e) {
            // Any failure, including a missing sysctl or an interrupted wait, falls through to the
            // empty result.
            logger.log(Level.FINE, "", e);
        }
        return "";
    }

    public static boolean isIntel() {
        // Exact, case-sensitive match against the vendor ID.
        return INTEL_VENDOR.equals(getVendor());
    }

    public static boolean isAmd() {
        return AMD_VENDOR.equals(getVendor());
    }

    /**
     * True for a processor of another maker that runs the engine built for this machine: another
     * x86 vendor (VIA, Hygon, Zhaoxin, ...), or an ARM 64-bit machine, for which the engine is
     * built for the JVM's own architecture.
     */
    public static boolean isCompatible() {
        // Intel and AMD are reported by isIntel and isAmd, so they never count as compatible here.
        if (isIntel() || isAmd()) {
            return false;
        }
        // Lowercased with Locale.ROOT so the default locale cannot change the comparison; a
        // missing os.arch gives false.
        String arch = System.getProperty("os.arch", "").toLowerCase(Locale.ROOT);
        // For example, an unknown vendor with os.arch aarch64 gives true, while arm or ppc64le
        // gives false.
        return arch.equals("amd64") || arch.equals("x86_64") || arch.equals("x86") || arch.equals("i386")
                || arch.equals("i686") || arch.equals("aarch64") || arch.equals("arm64");
    }
}
