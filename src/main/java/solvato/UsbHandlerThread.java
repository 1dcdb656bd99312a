/*
 * Runs the blocking native USB watch on a daemon thread named "USBHandlerThread", passing it the
 * handler whose callbacks report changes.
 */
package solvato;

import com.renmelor.usb.USBHandler;

/**
 * Runs the native USB device watch of a USBHandler; the native side reports devices added and
 * removed through the handler's callbacks until the thread ends.
 */
public final class UsbHandlerThread extends Thread {

    private final USBHandler handler;

    public UsbHandlerThread(USBHandler handler) {
        super("USBHandlerThread");
        this.handler = handler;
        // The watch must not keep the program alive.
        setDaemon(true);
    }

    @Override
    public void run() {
        // The call returns only when the native watch stops, and its result code is only printed.
        int result = USBHandler.initUsbHandler(handler, 0L, 0L);
        System.out.println("USBHandlerThread ended: " + result);
    }
}
