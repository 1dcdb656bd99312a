/*
 * Enumerates audio device modes and picks those the running operating system offers. Codes repeat
 * across platforms (1 is DIRECTX, COREAUDIO and OSS), so fromCode and indexOfCode resolve a code
 * only against the list getAvailable returns.
 */
package solvato;

import org.jdesktop.swingx.util.OS;

public enum DeviceMode
{
	/**
	 *  Windows 
	 */
	AUTODETECT		(0, "Auto Detect"),
	DIRECTX			(1, "DirectX"),
	ASIO			(2, "ASIO"),
	
	/**
	 * Mac OS X
	 */
	COREAUDIO		(1, "Core Audio"),
	
	/**
	 * 	Linux
	 */
	ALSA			(2, "ALSA"),
	OSS				(1, "OSS");
	
	/**
	 * Unique only within one platform's list.
	 */
	private int code;
	private String label;
	private boolean enabled = true;
	
	private static DeviceMode[] copyValues()
	{
		return DeviceMode.values().clone();
	}
	
	private static DeviceMode byName(String name)
	{
		return Enum.valueOf(DeviceMode.class, name);
	}
	   
	private boolean isEnabled()
	{
		return this.enabled;
	}
	private void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
	
	private DeviceMode(int code, String label)
	{
		this.code = code;
		this.label = label;
	}
	private DeviceMode(int code, String label, boolean enabled)
	{
		this.code = code;
		this.label = label;
		this.enabled = enabled;
	}
	
	@Override
	public final String toString()
	{
		return label;
	}
	public final int getCode()
	{
		return this.code;
	}
	private String getLabel()
	{
		return this.label;
	}
	
	public static DeviceMode[] getAvailable()
	{
		// Feature 18 governs whether AUTODETECT is offered on Windows and macOS; systems matching
		// no check get AUTODETECT alone.
		if (OS.isWindows())
		{
			if (NativeAudioPlayer.isFeatureEnabled(18))
			{
				// ASIO is added only when the bit index is 0.
				if (Platform.getJvmBitIndex() == 0)
					return new DeviceMode[]{AUTODETECT, DIRECTX, ASIO};
				else
					return new DeviceMode[]{AUTODETECT, DIRECTX};
			}
			else
				return new DeviceMode[]{DIRECTX};
		}
		
		if (MacOS.isMacOS()) 
		{ 
			if (NativeAudioPlayer.isFeatureEnabled(18))
				return new DeviceMode[]{AUTODETECT, COREAUDIO};
			else
				return new DeviceMode[]{COREAUDIO};
		}
		
		if (OS.isLinux())
		{
			return new DeviceMode[]{AUTODETECT, ALSA, OSS};
		}
		return new DeviceMode[]{AUTODETECT};
	}
	
	/**
	 * Position of the code in the available list, or 0 when absent, which points at that list's
	 * first entry.
	 */
	private static int indexOfCode(int code)
	{
		int i = 0;
		
		DeviceMode[] modesAvailable = getAvailable();
		for (DeviceMode mode : modesAvailable)
		{
			if (mode.code == code)
				return i;
			
			i += 1;
		}
		
		return 0;
	}
	
	/**
	 * Returns null for a code the current OS does not list, e.g. 2 on macOS.
	 */
	public static DeviceMode fromCode(int code)
	{
		DeviceMode[] modesAvailable = getAvailable();
		for (DeviceMode mode : modesAvailable)
		{
			if (mode.code == code)
				return mode;
		}
		
		return null;
	}
}
