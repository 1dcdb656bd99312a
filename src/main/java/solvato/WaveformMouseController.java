/*
 * Turns mouse input on the deck waveforms into player control. A press selects the loaded waveform
 * under the pointer and records the start x, play position, play state and slider value that later
 * drags and the release are measured against. In vinyl mode a plain drag scrubs by setting a
 * virtual velocity, while a scrub gesture on a playing deck bends pitch or tempo through the
 * slider value. Outside vinyl mode, dragging moves a stopped deck's position or bends a playing
 * one. The wheel steps the main slider.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.AWTException;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

public final class WaveformMouseController extends MouseAdapter implements MouseMotionListener, MouseWheelListener {

	private final Logger logger = Logger.getLogger(this.getClass().getName());

	private int dragStartX, screenWidth;
	private final Timer scrollTimer;
	/**
	 * pixelsPerValue and screenWidth are set in captureDragStart and convert drag pixels into
	 * slider values in seekWithinTrack.
	 */
	private double startSliderValue, pixelsPerValue;
	private long dragStartPosition;
	private SoundPlayerPanel deck;
	/**
	 * The two limit flags record which pitch-bend button the current bend switched on, so the
	 * release can switch it off again.
	 */
	private boolean playing, upperLimitReached = false, lowerLimitReached = false;
	BeatGridOverlay channel;
	private final WaveformPanel2 view;
	private double lastSliderValue = 100;
	private Robot robot;
	private double lastDragTime = -1;
	private boolean dragging = false;
	private boolean vinylMode = true;

	public WaveformMouseController(WaveformPanel2 v) {
		super();
		this.view = v;
		try {
			this.robot = new Robot();
		} catch (AWTException e) {
			logger.log(Level.WARNING, "", e);
		}
		// One-shot 100 ms timer whose SeekTimerListener seeks the player to the channel's play
		// position after a stopped-deck drag.
		scrollTimer = new Timer(100, new SeekTimerListener(this));
		scrollTimer.setRepeats(false);
	}


	@Override
	public final void mousePressed(MouseEvent e) {
		// This also sets channel and deck; if the press is off a loaded waveform, deck becomes
		// null and release and drag are ignored.
		if (!selectChannelAt(e)) return;
		vinylMode = SystemPreferences.getInstance().isVinylMode();
		dragStartX = e.getX();
		dragStartPosition = channel.getPlayer().getPosition();
		playing = isPlaying();
		// Stored shifted up by 100, the form passed to setPitch or setTimeStretch. Every write
		// back to the slider subtracts 100 again, so slider 0 is stored as 100.
		startSliderValue = deck.getMainSlider().getValue() + 100;
		if (vinylMode) {
			if (playing && isScrubGesture(e)) {
				captureDragStart();
			} else {
				beginDrag();
			}
		} else {
			handlePlainPress(e);
		}

		// A pending cue is consumed by any press on a loaded waveform: the cue button is toggled
		// and the deck is marked finishing.
		if (deck.isCuePending()) {
			deck.setCuePending(false);
			deck.getCueButton().toggle();
			deck.setFinishing(true);
		}
	}


	@Override
	public final void mouseReleased(MouseEvent e) {
		if (deck == null) return;
		if (vinylMode) {
			if (playing && isScrubGesture(e)) {
				handlePlainRelease(e);
			} else {
				finishDrag();
			}
		} else {
			togglePlayback(e);
		}
	}


	@Override
	public final void mouseEntered(MouseEvent e) {
		view.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}


	@Override
	public final void mouseMoved(MouseEvent e) {
	}


	@Override
	public final void mouseDragged(MouseEvent e) {
		if (deck == null) return;
		int dx = e.getX() - dragStartX;

		// Wrap the cursor around at the view's borders so it can be dragged endlessly
		int moveBack = 0;
		// Example: with a view 800 px wide, reaching x 0 moves the pointer 798 px right and shifts
		// dragStartX by the same amount, so dx stays continuous across the jump.
		if (e.getX() <= 0) {
			moveBack = view.getWidth() - 2;
		} else if (e.getX() >= view.getWidth() - 1) {
			moveBack = -(view.getWidth() - 2);
		}
		if (moveBack != 0) {
			Point eventLocationOnScreen = e.getPoint();
			SwingUtilities.convertPointToScreen(eventLocationOnScreen, view);
			robot.mouseMove(eventLocationOnScreen.x + moveBack, eventLocationOnScreen.y);
			dragStartX += moveBack;
		}

		if (vinylMode) {
			handleDragMovement(e, dx);
		} else {
			seekByDrag(e, dx);
		}
	}

	/** Non-vinyl dragging: moves the play position while stopped, otherwise adjusts the slider value. **/
	private void seekByDrag(MouseEvent e, int dx) {
		if (dx == 0) {
			return;
		}
		if (!playing) {
			// Dragging right moves back in time by view zoom times channel zoom per pixel.
			// Example: start 5000, dx 10 and zooms 2 and 50 give 5000 - 1000 = 4000.
			long targetTime = dragStartPosition - (int) Math.round(dx * view.getZoom() * this.channel.getZoom());
			// through a rounding error, my offset from the start position can become larger than the actual drag move.
			// if the player is then dragged "backward" all the time, the position gets stuck at the beginning. fix that:
			if (targetTime < 0) {
				dragStartPosition -= targetTime;
				targetTime = 0;
			}
			// same for the end of the track
			if (targetTime >= this.channel.getPlayer().getLength()) {
				dragStartPosition += this.channel.getPlayer().getLength() - targetTime;
				targetTime = this.channel.getPlayer().getLength();
			}
			// Only the channel's position changes now; the player's seek waits for the timer. A
			// running timer is not restarted, so the player seeks at most once per 100 ms.
			boolean seekable = this.channel.setPlayPosition(targetTime);
			if (seekable) {
				if (!scrollTimer.isRunning()) scrollTimer.start();
			}
		} else {
			seekWithinTrack(e, dx);
		}
	}

	private void handleDragMovement(MouseEvent e, int dx) {
		// A scrub gesture on a playing deck ends any running vinyl drag and bends the slider value
		// by dx. Any other drag starts a vinyl drag if none is running, first undoing an earlier
		// bend, and turns the movement into a velocity.
		if (playing && isScrubGesture(e)) {
			if (dragging) finishDrag();
			if (dx != 0 && playing) {
				if (playing) {
					seekWithinTrack(e, dx);
				}
			}
		}
		else {
			if (!dragging) {
				handlePlainRelease(e);
				beginDrag();
			}
			double currentDragTime = System.nanoTime();
			if (dx != 0) {
				double diff;
				// diff is the time since the previous drag event in ms (nanoseconds / 1e6). The
				// first event of a drag only stores its time, because lastDragTime is -1 then.
				if (lastDragTime > 0 && (diff = (currentDragTime - lastDragTime) / 1000d / 1000d) > 0) {
					if (lastDragTime > 0) {
						gotoPlaybackPosition(dx, diff);
					}
				}
			}
			lastDragTime = currentDragTime;
		}
	}

	private static boolean isScrubGesture(MouseEvent e) {
		// A scrub gesture is Shift with the left button, or the right button alone.
		return (e.isShiftDown() && SwingUtilities.isLeftMouseButton(e)) || SwingUtilities.isRightMouseButton(e);
	}

	/** Ends a vinyl-style drag. **/
	private void finishDrag() {
		dragging = false;
		lastDragTime = -1;
		channel.getPlayer().setVirtualVtMode(1.0);
		channel.getPlayer().setPaused(!playing);
	}

	private void handlePlainRelease(MouseEvent e) {
		if (SwingUtilities.isMiddleMouseButton(e)) {
			view.resetZoom();
		} else if (!playing) {
			isScrubGesture(e);
		}

		// Unless Ctrl is held, the slider, channel zoom and pitch or tempo return to their
		// press-time value, so a bend lasts only while the gesture is held.
		if (!e.isControlDown()) {
			deck.getMainSlider().setValue(startSliderValue - 100, false);
			channel.setZoom(startSliderValue);
			applyPosition(startSliderValue);
		}
		if (upperLimitReached) {
			deck.getPitchBendUp().setSelected(false);
			upperLimitReached = false;
		}
		if (lowerLimitReached) {
			deck.getPitchBendDown().setSelected(false);
			lowerLimitReached = false;
		}
		boolean playStateChanged = playing != isPlaying();
		if (playStateChanged) {
			channel.getPlayer().setPaused(!playing);
			channel.getPlayer().stopFrameSearch();
		}
	}

	/** Starts a vinyl-style drag of the play position. **/
	private void beginDrag() {
		dragging = true;
		lastDragTime = -1;
		channel.getPlayer().stopFrameSearch();
		channel.getPlayer().setPitchBendEnabled(true);
		channel.getPlayer().setVirtualVtMode(0.0);
		if (!playing) {
			deck.getCueButton().toggle();
		}
		channel.getPlayer().start();
		deck.setFinishing(true);
	}

	private void handlePlainPress(MouseEvent e) {
		if (!playing) {
			channel.getPlayer().frameSearch(0);
			deck.getCueButton().toggle();
		} else {
			captureDragStart();
		}
	}

	/** Prepares a slider drag starting from the current slider value. **/
	private void captureDragStart() {
		dragging = false;
		lastSliderValue = startSliderValue;
		pixelsPerValue = deck.getMainSlider().getMaximum() / 50d;
		screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
	}

	private void startDragForEvent(MouseEvent e) {
		if (playing && isScrubGesture(e)) {
			captureDragStart();
		} else {
			beginDrag();
		}
	}

	private void togglePlayback(MouseEvent e) {
		boolean playStateChanged = playing != isPlaying();
		if (playing) {
			handlePlainRelease(e);
		} else {
			if (playStateChanged) {
				channel.getPlayer().setPaused(!playing);
				channel.getPlayer().stopFrameSearch();
			}
			// Player and frame-search position both move to the channel's play position. The cast
			// throws ClassCastException unless the player is a NativeAudioPlayer.
			long playPos = channel.getPlayPosition(false);
			channel.getPlayer().seek(playPos);
			((NativeAudioPlayer) channel.getPlayer()).setFrameSearchPosition(playPos);
			deck.getCueButton().doClick(0);
		}
	}

	private void releaseDrag(MouseEvent e) {
		if (playing && isScrubGesture(e)) {
			handlePlainRelease(e);
		} else {
			finishDrag();
		}
	}


	@Override
	public final void mouseWheelMoved(MouseWheelEvent e) {
		if (!selectChannelAt(e)) {
			return;
		}
		if (e.getWheelRotation() < 0) {
			if (e.isShiftDown())
				deck.getMainSlider().fineIncrement();
			else
				deck.getMainSlider().increment();
		} else {
			if (e.isShiftDown())
				deck.getMainSlider().fineDecrement();
			else
				deck.getMainSlider().decrement();
		}
	}


	/**
	 * Maps a horizontal drag to a new slider value relative to the value at press time.
	 * @param dx - drag distance in pixels
	 */
	private void seekWithinTrack(MouseEvent e, int dx) {
		// Example: slider maximum 200 gives pixelsPerValue 4; on a 1000 px wide screen with start
		// 100 and dx 250, value = 100 - 250*4/1000 = 99. Values below 0 are clamped to 0.
		double value = startSliderValue - dx * this.pixelsPerValue / this.screenWidth;
		if (value < 0) {
			value = 0;
		}

		if (e.isControlDown()) {
			deck.getMainSlider().setValue(value - 100, false);
			this.channel.setZoom(value);
		} else {
			applyPosition(value);

			// Moving up selects pitch-bend-up and clears pitch-bend-down, and moving down does the
			// reverse. Each switch happens once per change of direction, and equal values change
			// nothing.
			if (value > lastSliderValue) {
				if (!upperLimitReached) {
					deck.getPitchBendUp().setSelected(true);
					upperLimitReached = true;
					if (lowerLimitReached) {
						deck.getPitchBendDown().setSelected(false);
						lowerLimitReached = false;
					}
				}
			}
			else if (value < lastSliderValue) {
				if (!lowerLimitReached) {
					deck.getPitchBendDown().setSelected(true);
					lowerLimitReached = true;
					if (upperLimitReached) {
						deck.getPitchBendUp().setSelected(false);
						upperLimitReached = false;
					}
				}
			}
		}
		lastSliderValue = value;

	}

	private void applyPosition(double value) {
		int mode = deck.getPitchSwitchButton().getMode();
		if (mode == 0) {
			this.channel.getPlayer().setPitch(value);
		}
		else if (mode == 1) {
			this.channel.getPlayer().setTimeStretch(value);
		}
	}

	private void gotoPlaybackPosition(int dx, double timeDiff) {
		if (dx == 0 || timeDiff <= 0 || lastDragTime <= 0) return;
		// Dragging right targets an earlier position. Example: dx 4 with zooms 2 and 50 gives -400
		// + .5 = -399.5, which the cast truncates to -399; start minus 399 is then passed with
		// timeDiff to setVirtualVelocity.
		long deltaSamples = (long) (dx * (-1 * view.getZoom() * this.channel.getZoom()) + .5);
		long targetSamples = dragStartPosition + deltaSamples;
		deck.getPlayer().setVirtualVelocity(targetSamples, timeDiff);
	}

	private boolean selectChannelAt(MouseEvent e) {
		// Only the y coordinate is used to pick the waveform.
		this.channel = view.getWaveformAt(e.getY());
		// A channel counts only when its player has a file; otherwise deck is cleared.
		if (this.channel != null && this.channel.getPlayer().hasFile()) {
			this.deck = DualSoundPlayer.getInstance().getPlayer(this.channel.getPlayer().getChannelId());
			return true;
		}
		this.deck = null;
		return false;
    }

	private boolean isPlaying() {
		// A deck whose pitch percent is 0 counts as stopped, even when it is enabled and unpaused.
		return this.channel.getPlayer().isEnabled() && !this.channel.getPlayer().isPaused() && this.channel.getPlayer().getPitchPercent() > 0;
	}
}
