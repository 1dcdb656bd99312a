/*
 * Decides whether the Bonjour DNS-SD library can be used, and runs msiexec on Windows to install
 * or remove it. Availability is tested by starting a browse for BonjourService.REGISTRATION_TYPE;
 * a native library that cannot be linked, or a DNS-SD failure, counts as unavailable. Install and
 * uninstall both pick one of two MSI files under _stuff from Platform.hasProgramFilesX86 and give
 * its path to msiexec through a substitution map. They report success only when msiexec runs and
 * exits with 0. On any other operating system both return false without running anything.
 */
package solvato;

import com.apple.dnssd.DNSSD;
import com.apple.dnssd.DNSSDException;

import java.io.File;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.exec.CommandLine;
import org.apache.commons.exec.DefaultExecutor;

/**
 * Checks whether Bonjour is available and installs or uninstalls it on Windows via msiexec.
 */
public class BonjourInstaller
{
	private static Logger logger = Logger.getLogger(BonjourInstaller.class.getName());
	
	public static boolean isBonjourAvailable()
	{
		boolean retval = true;
		try
		{
			// The DNSSDService returned by browse is not kept, so only whether this call throws
			// decides the result.
			DNSSD.browse(BonjourService.REGISTRATION_TYPE, new BonjourBrowseListener());
		}
		catch (UnsatisfiedLinkError e)
		{
			// UnsatisfiedLinkError is an Error rather than an Exception, so it needs its own
			// catch; it means the native DNS-SD library could not be linked.
			retval = false;
		}
		catch (DNSSDException e)
		{
			retval = false;
		}
		return retval;
	}
	
	private static boolean waitThenInstall()
	{
		try
		{
			// An interrupt only prints the stack trace, and the availability check below then runs
			// after a shorter wait.
			Thread.sleep(4000);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		boolean retval;
		if (isBonjourAvailable())
		{
			retval = installBonjour();
		}
		else
		{
			retval = true;
		}
		
		return retval;
	}
	
	/**
	 * Blocks until msiexec /i finishes. Returns true only on exit code 0, and false on non-Windows
	 * systems or when building or running the command throws.
	 */
	public static boolean installBonjour()
	{
		if (OperatingSystem.isWindows())
		{
			try
			{
				// CommandLine expands the ${installFile} placeholder from this map, so the File
				// path reaches msiexec as a single argument.
				HashMap map = new HashMap();
				CommandLine cl = new CommandLine("msiexec.exe");
				cl.addArgument("/i");
				// pick the 64-bit or the 32-bit installer
				boolean use64BitInstaller = Platform.hasProgramFilesX86();
				if (use64BitInstaller)
				{
					// The MSI paths are relative, so they resolve against the process working
					// directory.
					map.put("installFile", new File("_stuff/Bonjour64.msi"));
				}
				else
				{
					map.put("installFile", new File("_stuff/Bonjour.msi"));
				}
				cl.addArgument("${installFile}");
				cl.setSubstitutionMap(map);
				DefaultExecutor exec = new DefaultExecutor();
				System.out.println("cl = " + cl);
				// With commons-exec defaults, a non-zero exit makes execute throw, so that case
				// also ends in the catch below.
				int result = exec.execute(cl);
				System.out.println("result = " + result);
				if (result != 0)
				{
					return false;
				}
			}
			catch (Exception ex)
			{
				// Any failure, such as msiexec or the MSI being absent, is logged as a warning
				// with an empty message and reported as false.
				logger.log(Level.WARNING, "", ex);
				return false;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Follows the same steps as installBonjour but passes /uninstall, and first prints
	 * architecture details from Platform and system properties to standard output.
	 */
	public static boolean uninstallBonjour()
	{
		if (OperatingSystem.isWindows())
		{
			try
			{
				HashMap map = new HashMap();
				CommandLine cl = new CommandLine("msiexec.exe");
				cl.addArgument("/uninstall");
				
				System.out.println("Syste = " + Platform.getOsArch());
				System.out.println("System.getProperty(\"os.name\") = " + System.getProperty("os.name"));
				System.out.println("System.getProperty(\"os.arch\") = " + System.getProperty("os.arch"));
				System.out.println("SystemProperties_HC.getOSArchitecture() = " + Platform.getArchIndex());
				System.out.println("Sy = " + Platform.getJvmBitIndex());
				
				// pick the 64-bit or the 32-bit installer
				if (Platform.hasProgramFilesX86())
				{
					map.put("installFile", new File("_stuff/Bonjour64.msi"));
				}
				else
				{
					map.put("installFile", new File("_stuff/Bonjour.msi"));
				}
				cl.addArgument("${installFile}");
				cl.setSubstitutionMap(map);
				DefaultExecutor exec = new DefaultExecutor();
				System.out.println("cl = " + cl);
				int result = exec.execute(cl);
				System.out.println("result = " + result);
				if (result != 0)
				{
					return false;
				}
			}
			catch (Exception ex)
			{
				logger.log(Level.WARNING, "", ex);
				return false;
			}
			return true;
		}
		return false;
	}
}
