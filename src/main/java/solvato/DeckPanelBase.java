/*
 * Abstract deck panel that exposes a deck's track, player, play and cue buttons, index and speed
 * step, and hands out background workers for loading and for tasks; subclasses supply every
 * member.
 */
package solvato;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

import org.jdesktop.swingworker.SwingWorker;

public abstract class DeckPanelBase extends JPanel {

	public abstract SwingWorker createTaskWorker();

	public abstract Track getTrack();

	public abstract int getSpeedStep();

	public abstract boolean isActive();

	public abstract AbstractButton getPlayButton();

	public abstract int getIndex();

	public abstract AbstractPlayer getPlayer();

	public abstract AbstractButton getCueButton();

	public abstract void setTrack(Track track, boolean startAutomatically);

	public abstract boolean isTrackLoaded(Track track);

	public abstract SwingWorker createLoadWorker();

	public abstract boolean setPlaying(boolean playing);
}
