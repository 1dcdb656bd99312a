package solvato;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Abstract class to hold most of the implementation details for fading a slider value.
 */
public abstract class FadeTransition extends AbstractAnimation {
	
	protected Fader fader;
	private ArrayList listeners = new ArrayList(10);
	
	/**
	 * Create a new Transition.
	 * <p>The <tt>Fader</tt> is created by <tt>createFader()</tt> during construction.
	 */
	public FadeTransition() {
		
		// Runs before subclass fields are initialized. Overrides must not use their own fields,
		// for example deck, which is still null here.
		createFader();
	}
	
	/**
	 * Creates the Fader used by this transition and stores it in <tt>fader</tt>.
	 */
	protected abstract void createFader();
	
	/**
	 * Gets the current Fader.
	 * @return the fader, or <code>null</code> if none has been created
	 */
	private Fader getFader() {
		return fader;
	}
	
	/**
	 * Sets the Fader.
	 * @param fader the Fader to use
	 */
	private void setFader(Fader fader) {
		this.fader = fader;
	}
	
	/**
	 * Begins the transition by starting the fader.
	 */
	public void startFader() {
		fader.start();
	}
	
	/**
	 * Resumes a paused fader.
	 */
	private void resumeFader() {
		Fader f = fader;
		Fader t = f;
		// Resets startTime to now, so the next pause counts only the time since this resume.
		if (f.paused == true) {
			t.startTime = System.nanoTime();
			t.paused = false;
			t.timer.start();
		}
	}
	
	/**
	 * Pauses a running fader and adds the time since its start to the elapsed times.
	 */
	private void pauseFader() {
		Fader f;
		// startTime 0 marks a fader that is not running. Example: 2,500,000,000 ns since start
		// adds 2500 ms to both elapsed counters.
		if ((f = fader).startTime > 0) {
			long currentTime = (System.nanoTime() - f.startTime) / 1000000;
			f.elapsedMs += currentTime;
			f.totalElapsedMs += currentTime;
			f.timer.stop();
			f.startTime = 0;
			f.paused = true;
		}
	}
	
	/**
	 * Restart the fader.
	 */
	public final void restartFader() {
		fader.restart();
	}
	
	/**
	 * Reports whether the fader is currently paused.
	 * @return <code>true</code> if the animation is paused, <code>false</code> otherwise (false if <code>this.fader</code> is null)
	 */
	public final boolean isFaderPaused() {
		if (this.fader == null) {
			return false;
		}
		return fader.paused;
	}
	
	/**
	 * Replaces the registered listeners with the given ones and adds them to the fader.
	 * @param listeners the listeners for the fader
	 * @see Animation
	 */
	public final void addListeners(Animation... listeners) {
		// Replaces rather than appends: all earlier listeners are removed from this list and from
		// the fader first.
		removeAllListeners();
		for (Animation anim : listeners) {
			this.listeners.add(anim);
			fader.addListener(anim);
		}
	}
	
	public final void removeListener(Animation listener) {
		listeners.remove(listener);
		Fader f = fader;
		Animation al = listener;
		Fader t = f;
		// Locks the fader's listener list so removal does not clash with the fader using it.
		synchronized (f.listeners) {
			t.listeners.remove(al);
		}
	}
	
	/**
	 * A listener has done its part of the fade (a crossfader button deselected itself): it is
	 * taken off this transition.
	 */
	public final void animationFinished(Animation listener) {
		removeListener(listener);
	}

	private synchronized void removeAllListeners() {
		Iterator<Animation> it = listeners.iterator();
		while(it.hasNext()) {
			Animation current = it.next();
			// Removing through the iterator first keeps removeListener's own remove from changing
			// the list while it is being iterated.
			it.remove();
			removeListener(current);
		}
	}
}
