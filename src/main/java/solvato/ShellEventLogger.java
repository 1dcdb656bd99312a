package solvato;

import com.jniwrapper.win32.shell.events.ShellEvent;
import com.jniwrapper.win32.shell.events.ShellEventsListener;
import com.jniwrapper.win32.shell.events.ShellEventsSubscriber;

/**
 * Prints shell events to the console.
 */
public final class ShellEventLogger implements ShellEventsListener {

	/**
	 * Subscribes to shell events and prints the subscriber.
	 */
	public ShellEventLogger() {
		ShellEventsSubscriber subscriber = new ShellEventsSubscriber();
		// Each instance subscribes from its constructor, before construction has finished.
		subscriber.addShellEventsListener(this);

		System.out.println("s = " + subscriber);
	}
	
	private static void main() {
		new ShellEventLogger();
	}

	public final void processEvent(ShellEvent shellEvent) {
		// Prints every event it receives.
		System.out.println("shellEvent = " + shellEvent);
	}
}
