/*
 * Advertises a local share server over DNS-SD and turns DNS-SD callbacks and server reports into
 * TransferMessage events for the registered MessageListeners. Turning sharing on creates a
 * ShareServer and registers it under the user name and SERVICE_TYPE at the server's port, and
 * serviceRegistered then records the advertised name. Resolving a target leads to serviceResolved,
 * which stores the port and starts an address query, and queryAnswered then stores the address.
 * The server-forwarding methods need sharing turned on first, because server is created only
 * there.
 */
package solvato;

import com.apple.dnssd.BrowseListener;
import com.apple.dnssd.DNSSD;
import com.apple.dnssd.DNSSDException;
import com.apple.dnssd.DNSSDRegistration;
import com.apple.dnssd.DNSSDService;
import com.apple.dnssd.QueryListener;
import com.apple.dnssd.RegisterListener;
import com.apple.dnssd.ResolveListener;
import com.apple.dnssd.TXTRecord;

import java.awt.Image;
import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class BuddyShareService
		implements QueryListener,
				   RegisterListener,
				   ResolveListener {

	private static String DEFAULT_SERVICE_TYPE = "_sharebox2_ft._udp";
	/**
	 * Public and not final, so it can be reassigned; each registration reads its value at the
	 * moment it registers.
	 */
	public static String SERVICE_TYPE = DEFAULT_SERVICE_TYPE;

	private BrowseListener browseListener;
	private DNSSDService browseService;
	private String buddyName = "";
	/**
	 * Holds MessageListener objects in the order they were added; adding one twice makes it
	 * receive every event twice.
	 */
	private ArrayList listeners = new ArrayList();
	private InetAddress buddyAddress;
	/**
	 * Set to -1 when resolveService gets a null target; otherwise it holds the port from the last
	 * resolve.
	 */
	private int buddyPort;
	private DNSSDService queryService;
	private String userName = System.getProperty("user.name");
	private ShareServer server;
	private DNSSDRegistration registration;
	private Logger logger = Logger.getLogger(getClass().getName());
	private String resolvingName;
	private File file;

	public BuddyShareService() {
	}

	public final void addListener(MessageListener messagelistener) {
		listeners.add(messagelistener);
	}

	private void removeListener(MessageListener messagelistener) {
		listeners.remove(messagelistener);
	}

	private void setBrowseListener(BrowseListener browselistener) {
		browseListener = browselistener;
	}

	public final InetAddress getBuddyAddress() {
		return buddyAddress;
	}

	private String getResolvingName() {
		return resolvingName;
	}

	public final int getBuddyPort() {
		return buddyPort;
	}

	private String getUserName() {
		return userName;
	}

	private String getBuddyName() {
		return buddyName;
	}

	public final File getFile() {
		return file;
	}

	public final void setFile(File file1) {
		file = file1;
	}

	private void reportStatus(int newStatus) {
		server.reportStatus(newStatus);
	}

	private void reportServerEvent(int newEvent) {
		server.reportServerEvent(newEvent);
	}

	public final void operationFailed(DNSSDService dnssdservice, int i) {
		logger.info("operationFailed: " + dnssdservice);
	}


	public final void queryAnswered(DNSSDService query, int flags, int ifIndex, String fullName, int rrtype, int rrclass, byte rdata[], int ttl) {
		try {
			// rdata holds the raw address bytes of the answered record; a length other than 4 or
			// 16 throws, which is logged, and then no status 6 is sent.
			buddyAddress = InetAddress.getByAddress(rdata);
			logger.info("queryAnswered-buddyAddr=" + buddyAddress);
			notifyStatus(6, null);
			return;
		} catch (Exception exception) {
			logger.log(Level.WARNING, "", exception);
		}
	}

	public final void serviceRegistered(DNSSDRegistration dnssdregistration, int i, String s, String s1, String s2) {
		logger.info("serviceRegistered: ServiceName:" + s + " - RegType:" + s1 + " - Domain:" + s2);
		// The name given back by the registration is kept, since it can differ from the requested
		// user name.
		buddyName = s;
		notifyStatus(3, s);
	}

	public final void serviceResolved(DNSSDService dnssdservice, int i, int j, String s, String s1, int k, TXTRecord txtrecord) {
		buddyPort = k;
		try {
			// Asks for the host's record of type 1, class 1 (IPv4 address, Internet class) on the
			// same interface, with this object receiving the answer in queryAnswered.
			DNSSD.queryRecord(0, j, s1, 1, 1, this);
		} catch (Exception exception) {
			logger.log(Level.WARNING, "", exception);
		}
		// The resolve is stopped even when starting the query threw, so a failed query ends the
		// lookup.
		dnssdservice.stop();
	}

	public final void setSharing(boolean flag) {
		// A second call while already registered does nothing here, so only one server and
		// registration exist at a time.
		if (flag && registration == null) {
			logger.info("Register Service...");
			notifyStatus(2, null);
			server = new ShareServer(this);
			try {
				// If registering throws, registration stays null while the new server remains, and
				// a later call with true creates another server.
				registration = DNSSD.register(0, 0, userName, SERVICE_TYPE, "", "", server.getPort(), null, this);
			} catch (DNSSDException dnssdexception) {
				logger.log(Level.WARNING, "", dnssdexception);
			}
		} else if (!flag) {
			if (server != null)
				server.setRunning(false);
			if (registration != null) {
				registration.stop();
				registration = null;
			}
		}
		// Any browse in progress is stopped whatever the flag was.
		if (browseService != null) {
			browseService.stop();
			browseService = null;
		}
	}

	/**
	 * Same steps as setSharing; the second flag is not read.
	 */
	private void updateSharing(boolean flag, boolean flag1) {
		if (flag && registration == null) {
			logger.info("Register Service...");
			notifyStatus(2, null);
			server = new ShareServer(this);
			try {
				registration = DNSSD.register(0, 0, userName, SERVICE_TYPE, "", "", server.getPort(), null, this);
			} catch (DNSSDException dnssdexception) {
				logger.log(Level.WARNING, "", dnssdexception);
			}
		} else if (!flag) {
			if (server != null)
				server.setRunning(false);
			if (registration != null) {
				registration.stop();
				registration = null;
			}
		}
		if (browseService != null) {
			browseService.stop();
			browseService = null;
		}
	}

	/** A status (code, optional text) of the share server, told to the listeners. */
	final void notifyServerStatus(int status, String text) {
		notifyStatus(status, text);
	}

	public final void notifyMessage(String s) {
		dispatchEvent(new TransferMessage(s));
	}

	private void notifyStatus(int i, String s) {
		dispatchEvent(new TransferMessage(i, s));
	}

	public final void notifyProgress(int i, int j, int k) {
		// Sent with code 9; the first argument is not passed on.
		dispatchEvent(new TransferMessage(9, j, k));
	}

	public final void notifyTransfer(int i, File file1, long l, long l1, int j, int k) {
		dispatchEvent(new TransferMessage(i, file1, l, l1, j, k));
	}

	public final void notifyItem(String s, long l, long l1, String s1, String s2, Image image) {
		dispatchEvent(new TransferMessage(s, l, l1, s1, s2, image));
	}

	private void dispatchEvent(TransferMessage transfermessage) {
		MessageListener messagelistener;
		// The update clause of the loop runs onMessage after next() has assigned the listener, so
		// each listener is called in turn on the calling thread.
		for (Iterator iterator = listeners.iterator(); iterator.hasNext(); messagelistener.onMessage(transfermessage))
			messagelistener = (MessageListener) iterator.next();

	}

	private void sendFiles(File file1, ArrayList arraylist, UploadLocation uploadlocation) {
		server.sendFiles(file1, arraylist, uploadlocation);
	}

	private void sendFile(File file1, UploadLocation uploadlocation) {
		ArrayList arraylist = new ArrayList();
		arraylist.add(file1);
		// A single file is sent as a one-element list whose base folder is the file's parent
		// directory.
		server.sendFiles(file1.getParentFile(), arraylist, uploadlocation);
	}


	public final void acceptFile(File file1) {
		server.acceptFile(file1);
	}


	private void resolveService(ServiceTarget servicetarget) {
		if (servicetarget != null) {
			notifyStatus(5, null);
			try {
				DNSSD.resolve(0, servicetarget.interfaceIndex, servicetarget.serviceName, servicetarget.regType, servicetarget.domain, this);
				// Set only after resolve was started without an exception, so a failed start
				// leaves the previous name.
				resolvingName = servicetarget.serviceName;
			} catch (Exception exception) {
				logger.log(Level.WARNING, "", exception);
			}
		} else
			buddyPort = -1;
	}
}
