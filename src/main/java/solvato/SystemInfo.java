/*
 * Takes a snapshot of JVM, operating system, application and native player data when constructed.
 * It formats the data either as URL query parameters or as one entry per line, and both formats
 * use the same keys and order. Each field keeps its default of "?" or -1 when its source throws
 * and the error is caught. BugReporter builds one at logging setup to write the data to the log
 * and another when sending a report, where it first sets the startup time. The uptime text depends
 * on StartupController.readyTime, and the static helpers pass through to Platform and
 * OperatingSystem.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.lang.management.ManagementFactory;
import java.net.InetAddress;

/**
 * <p>
 * Class SystemInfo
 * Stores uma system and application properties
 * </p>
 */
public class SystemInfo
{
    /**
     * "?" is overwritten by System.getProperty, so it only stays where a caught error leaves the
     * field unset (processor name, licence, host name).
     */
    public String osName = "?";
    public String userName = "?";
    public String javaVersion = "?";
    public String appVersion = "?";
    public String processorName = "?";
    public String languageCode = "?";
    /**
     * -1 marks a memory value that could not be read; the values are bytes as returned by Runtime.
     */
    public long maxMemory = -1;
    public long totalMemory = -1;
    public long freeMemory = -1;
    public String licence = "?";
    public String cpuArch = "?";
    public String osId = "?";
    /**
     * Set only as a side effect of getUptimeText, so it stays -1 until that method runs after
     * startup has finished.
     */
    private long uptimeMillis = -1;
    /**
     * -1 until setStartupTime is called; BugReporter.sendBugReport sets it from
     * StartupController.startupDuration.
     */
    public long startupTime = -1;
    public String hostName = "?";

    public SystemInfo()
    {

        Runtime runtime = Runtime.getRuntime();

        // Any exception while reading memory leaves all three values, or the ones not yet read, at
        // -1.
        try
        {
            maxMemory = runtime.maxMemory();
            totalMemory = runtime.totalMemory();
            freeMemory = runtime.freeMemory();
        }
        catch (Exception e)
        {
            
        }
        osName = System.getProperty("os.name");
        userName = System.getProperty("user.name");

        javaVersion = System.getProperty("java.version");
        appVersion = SystemPreferences.getInstance().getAppVersion();

        // The processor name comes from the native player; UnsatisfiedLinkError is caught when the
        // native library is not available, leaving "?".
        try
        {
            processorName = PlayerManager.getInstance().getModelVersion();
        }
        catch (UnsatisfiedLinkError ex)
        {
            ex.printStackTrace();
        }

        // Only the language part of the locale, such as "de", is stored.
        languageCode = SystemPreferences.getInstance().getLocale().getLanguage();
        try
        {
            // Licence also comes from native code and falls back to "?" the same way.
            licence = NativeAudioPlayer.getProductName();
        }
        catch (UnsatisfiedLinkError ex)
        {
            ex.printStackTrace();
        }
        // sun.arch.data.model is "32" or "64" on JVMs that set it; otherwise "?" is used.
        cpuArch = System.getProperty("sun.arch.data.model", "?");
        osId = Platform.getOsArch();
        
        try
        {
            // The host name lookup can fail, for example with UnknownHostException; the field then
            // stays "?".
            hostName = InetAddress.getLocalHost().getHostName();
        }
        catch (Exception ex)
        {
            
            
        }

    }

    /**
     * 0 for a 32-bit JVM, 1 for a 64-bit one (the engine loader's architecture).
     */
    public static int getArchitecture()
    {
        return Platform.getJvmBitIndex();
    }

    /**
     * 0 for a PowerPC processor, 1 for every other (the engine loader's processor type).
     */
    public static int getProcessorType()
    {
        return Platform.getArchIndex();
    }

    /** Whether the program runs on Windows (OperatingSystem.isWindows). */
    public static boolean isWindows()
    {
        return OperatingSystem.isWindows();
    }

    /** Whether the program runs on Mac OS (OperatingSystem.isMac). */
    public static boolean isMac()
    {
        return OperatingSystem.isMac();
    }

    public final String getHostName()
    {
        return hostName;
    }

    private void setHostName(String n)
    {
        hostName = n;
    }

    public final String getProcessorName()
    {
        return processorName;
    }

    private void setProcessorName(String aProcessorName)
    {
        processorName = aProcessorName;
    }

    public final long getFreeMemory()
    {
        return freeMemory;
    }

    private void setFreeMemory(long freeMemory)
    {
        this.freeMemory = freeMemory;
    }

    public final String getJavaVersion()
    {
        return javaVersion;
    }

    private void setJavaVersion(String aJavaVersion)
    {
        javaVersion = aJavaVersion;
    }

    public final String getLanguageCode()
    {
        return languageCode;
    }

    private void setLanguageCode(String aLanguageCode)
    {
        languageCode = aLanguageCode;
    }

    public final long getMaxMemory()
    {
        return maxMemory;
    }

    private void setMaxMemory(long aMaxMemory)
    {
        maxMemory = aMaxMemory;
    }

    public final long getTotalMemory()
    {
        return totalMemory;
    }

    private void setTotalMemory(long aTotalMemory)
    {
        totalMemory = aTotalMemory;
    }

    public final String getAppVersion()
    {
        return appVersion;
    }

    private void setAppVersion(String anAppVersion)
    {
        appVersion = anAppVersion;
    }

    public final String getUserName()
    {
        return userName;
    }

    private void setUserName(String aUserName)
    {
        userName = aUserName;
    }

    public final String getOsName()
    {
        return osName;
    }

    private void setOsName(String anOsName)
    {
        osName = anOsName;
    }

    private void setLicence(String aLicence)
    {
        licence = aLicence;
    }

    public final String getLicence()
    {
        return licence;
    }

    public final String getCpuArch()
    {
        return cpuArch;
    }

    private void setCpuArch(String aCpuArch)
    {
        cpuArch = aCpuArch;
    }

    /**
     * Returns the JVM uptime as hh:mm:ss, or "-" if the startup is not finished yet.
     *
     * @return The formatted uptime.
     */
    public final String getUptimeText()
    {

        // A readyTime of 0 means startup has not finished, so "-" is returned and uptimeMillis is
        // not updated.
        if (StartupController.readyTime == 0)
        {
            return "-";
        }

        uptimeMillis = ManagementFactory.getRuntimeMXBean().getUptime();
        // Hours are not wrapped at 24, for example 3,725,000 ms gives 3725 s and prints 01:02:05,
        // and 100 hours prints 100:00:00.
        return String.format("%02d:%02d:%02d", uptimeMillis / 1000 / 60 / 60, uptimeMillis / 1000 / 60 % 60, uptimeMillis / 1000 % 60);
    }

    /**
     * Appends the system data as URL query parameters.
     *
     * @param aQueryString The buffer to append to.
     */
    public final void appendQueryParams(StringBuffer aQueryString)
    {
        // Values are appended without URL encoding, each pair followed by "&" except the last.
        aQueryString.append("userOS=").append(osName).append("&");
        aQueryString.append("pn=").append(processorName).append("&");
        aQueryString.append("cpua=").append(cpuArch).append("&");
        aQueryString.append("osa=").append(osId).append("&");

        aQueryString.append("javaVM=").append(javaVersion).append("&");
        aQueryString.append("locale=").append(languageCode).append("&");
        aQueryString.append("runtime=").append(getUptimeText()).append("&");
        aQueryString.append("startuptime=").append(startupTime).append("&");
        aQueryString.append("uml=").append(licence).append("&");
        aQueryString.append("umv=").append(appVersion).append("&");
        aQueryString.append("TotalMem=").append(totalMemory).append("&");
        aQueryString.append("MaxMem=").append(maxMemory).append("&");
        // The last pair has no trailing "&", so the result can be joined directly to a URL.
        aQueryString.append("FreeMem=").append(freeMemory);
    }

    /**
     * Appends the system data, one entry per line.
     *
     * @param aQueryString The buffer to append to.
     */
    public final void appendReportLines(StringBuffer aQueryString)
    {
        // Same keys and order as appendQueryParams, with newlines between entries; changes to one
        // format should be made to the other as well.
        aQueryString.append("userOS=").append(osName).append("\n");
        aQueryString.append("pn=").append(processorName).append("\n");
        aQueryString.append("cpua=").append(cpuArch).append("\n");
        aQueryString.append("osa=").append(osId).append("\n");
        aQueryString.append("javaVM=").append(javaVersion).append("\n");
        aQueryString.append("locale=").append(languageCode).append("\n");
        // Calling this also updates uptimeMillis when startup has finished.
        aQueryString.append("runtime=").append(getUptimeText()).append("\n");
        aQueryString.append("startuptime=").append(startupTime).append("\n");
        aQueryString.append("uml=").append(licence).append("\n");
        aQueryString.append("umv=").append(appVersion).append("\n");
        aQueryString.append("TotalMem=").append(totalMemory).append("\n");
        aQueryString.append("MaxMem=").append(maxMemory).append("\n");
        aQueryString.append("FreeMem=").append(freeMemory);
    }

    public final String getOsId()
    {
        return osId;
    }

    private long getUptimeMillis()
    {
        return uptimeMillis;
    }

    private void setUptimeMillis(long aUptimeMillis)
    {
        uptimeMillis = aUptimeMillis;
    }

    public final long getStartupTime()
    {
        return startupTime;
    }

    /**
     * Affects only the "startuptime" entry in either format.
     */
    public final void setStartupTime(long aStartupTime)
    {
        startupTime = aStartupTime;
    }
} // end class SystemInfo
