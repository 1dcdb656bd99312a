/*
 * Wraps a native USB library loaded when the class initializes, and exposes device listing through
 * one lazily created shared instance. The private constructor binds a UsbHandlerThread to that
 * instance, and only private methods start or interrupt it. The static device-added,
 * device-removed and test callbacks only print to standard output.
 */
package com.renmelor.usb;

import solvato.UsbHandlerThread;

public class USBHandler 
{
	// Static Members
    private static USBHandler instance = null;
	
	// Members
	private UsbHandlerThread handlerThread = null;

	// Native Methods
	private native int        initHandler(long VID, long PID);
    private native String     getUSBVendorIDProductID( String id );
    private native String[]   getAllUSBDevices();
	
    // The vendor and product ids passed in are ignored; fixed ids are used instead.
    public static int initUsbHandler( USBHandler obj, long Vid, long Pid ) {
    	return obj.initHandler(0x00000000000006f8L, 0x000000000000b107L );
    }
    
    private String getVendorIdProductId( String id ) {
    	// A missing native symbol yields null instead of an error, so callers must check for null.
    	try {
    		return getUSBVendorIDProductID(id);
    	} catch ( UnsatisfiedLinkError ex ) {    		
    		return null;
    	}
    }
    
    public final String[] listUsbDevices() {
    	try {
    	return getAllUSBDevices();
    	} catch ( UnsatisfiedLinkError ex ) {
    		return null;
    	}
    }
    
    static {
    	// If the library cannot be found, class initialization fails and no member of this class
    	// can be used.
    	System.loadLibrary("USBHandler");
    }
    
    // constructor
    private USBHandler() 
    { 
		if ( handlerThread == null )
		{
			handlerThread = new UsbHandlerThread( this );			
		}
    }
    
    /** Same as listUsbDevices(): the ids the MIDI manager matches against the known controllers. */
    public final String[] getProductIds()
    {
        return listUsbDevices();
    }

    public static USBHandler getInstance() 
    {
        if(instance == null) 
        {
            instance = new USBHandler();
        }
        return instance;
    }

	private void startHandlerThread()
	{
		if ( handlerThread != null )
		{
			System.out.println("starting USBHandlerThread");
			// A Thread may be started only once, so a second call throws
			// IllegalThreadStateException.
			handlerThread.start();
		}
	}

	private void stopHandlerThread()
	{
		if ( handlerThread != null )
		{
			System.out.println("stopping USBHandlerThread");
			// Interrupting only sets the thread's interrupt flag and does not wait for it to
			// finish.
			handlerThread.interrupt();
		}
	}

	private static void testCallback()
	{
		System.out.println("test callback was just called !!!!!!!!");
	}
	
	private static void onDeviceRemoved( String id )
	{
		System.out.println("deviceRemoved: " + id);
	}
	
	private static void onDeviceAdded( String id )
	{
		System.out.println("deviceAdded: " + id );
	}

	private static void printAllDevices()
	{
		USBHandler handler = USBHandler.getInstance();
		// Unlike listUsbDevices, this calls the native method directly, so a link error propagates
		// to the caller.
		String list[] = handler.getAllUSBDevices();
		for ( String id:list )
		{
			System.out.println("ID = " + id );
		}
	}
}
