/*
 * Crossfader on a 0 to 200 scale, built either as a standalone widget or inside the mixer, where
 * it records both decks' players and their volume faders. Every instance is handed the same static
 * range model. In the mixer version each value change records whether the fader is rising, runs
 * the shared crossfade routine and broadcasts a player event when the midpoint is crossed.
 * Controller input goes through applyPosition, which hands the move to the Swing event thread.
 */
package solvato;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class CrossfaderSlider2 extends CrossfaderModel implements ChangeListener 
{
	public CrossfaderSlider2(boolean standAlone)
	{
		super(null, 0.0D, 200D);
		this.standalone = true;
		initialize();
	}

	private void initialize() {
		setModel(sharedModel);
		setMinimum(0);
		setMaximum(200);
		setActive(true);
		addMouseListener(new CrossfaderMouseHandler(this));

		setMajorStep(20.0D);
		setMinorStep(10.0D);
		resetPosition();

		if (standalone)
			skinPath = "widgets/widget[@id='fading']/fadingpanel/slider[@id='crossfader']";
		else
			skinPath = "mixer/crossfaderpanel/slider[@id='crossfader']";

		loadSkin();
		addChangeListener(this);

		leftLabelKey = "crossfader_left";
		rightLabelKey = "crossfader_right";
		// The starting side comes from the current value. With maximum 200 the midpoint is 100, so
		// a value of 100 or less counts as the left half. stateChanged needs this flag to detect
		// the first crossing.
		leftHalf = getModel().getValue() <= getModel().getMaximum() / 2;
	}

	public CrossfaderSlider2(MixerPanel2 gui, boolean verticalLayout)
	{
		super(null, 0.0D, 200D);
		standalone = false;
		mixer = gui;

		// The left side is bound to player 1 and the right side to player 2 of the dual player.
		leftSource = DualSoundPlayer.getInstance().getPlayer1().getPlayer();
		rightSource = DualSoundPlayer.getInstance().getPlayer2().getPlayer();
		
		leftTarget = gui.getLeftSection().getVolumeFader();
		rightTarget = gui.getRightSection().getVolumeFader();
		
		initialize();
	}

	/** Mixer variant for the mixer seen as its {@link AppContext2} (MixerPanel2 is the only one). */
	public CrossfaderSlider2(AppContext2 gui, boolean verticalLayout)
	{
		this((MixerPanel2) gui, verticalLayout);
	}

	private VolumeFader getLeftTarget() {
		return leftTarget;
	}

	private void setLeftTarget(VolumeFader target) {
		leftTarget = target;
	}

	private VolumeFader getRightTarget() {
		return rightTarget;
	}

	private void setRightTarget(VolumeFader target) {
		rightTarget = target;
	}

	public MixerPanel2 getMixer()
	{
		// Falls back to the MixerPanel2 singleton when no mixer was passed in, as with the
		// standalone constructor, and keeps it for later calls.
		if(mixer == null)
		{
			mixer = MixerPanel2.getInstance();
		}
		return mixer;
	}

	private AbstractPlayer getLeftSource() {
		return leftSource;
	}

	private void setLeftSource(AbstractPlayer w) {
		leftSource = w;
	}

	private AbstractPlayer getRightSource() {
		return rightSource;
	}

	private void setRightSource(AbstractPlayer w) {
		rightSource = w;
	}

	private boolean isLeftHalf() {
		return leftHalf;
	}

	public boolean isRising() {
		return rising;
	}

	public boolean isAtMinimum()
	{
		if (getValue() == getMinimum())
			return true;
		else
			return false;
	}

	public boolean isAtMaximum()
	{
		if (getValue() == getMaximum())
			return true;
		else
			return false;
	}

	public void stateChanged(ChangeEvent wheelchange)
	{
		// Standalone faders stop here, so they neither apply the crossfade nor send midpoint
		// events.
		if (standalone) {
			return;
		}
		int i = getValue();
		// Rising is true at the minimum or when the value did not drop. For example, last 120 and
		// now 110 gives false, while 120 again gives true.
		rising = i == getMinimum() || i >= lastValue;
		lastValue = i;
		CrossfadeController.applyCrossfade();

		// notify listeners when the fader crosses the middle
		int half = getMaximum() / 2;
		// Events are sent only on a crossing. Going from 100 to 101 sends event 7 once and clears
		// leftHalf, and coming back to 100 sends event 8 once; moves within one side send nothing.
		if (leftHalf && i > half)
		{
			PlayerEvent wevent = new PlayerEvent(7);
			wevent.data = getEventFlag();
			PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(wevent);
			leftHalf = false;
		} else
		if (!leftHalf && i <= half)
		{
			PlayerEvent wevent = new PlayerEvent(8);
			wevent.data = getEventFlag();
			PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(wevent);
			leftHalf = true;
		}
	}

	public void readState()
	{
		setValue(preferences.getMixerCrossfader());
	}

	public void saveState()
	{
		preferences.setMixerCrossfader(getValue());
	}

	public String getValueString()
	{
		// Half the position, rounded, is the right-hand share. Position 101 gives 51, shown as "49
		// % / 51 %".
		int pR = (int)Math.round(getPosition() / 2D);
		return 100 - pR + " % / " + pR + " %";
	}

	public Point getToolTipLocation(MouseEvent e)
	{
		return toolTipPoint;
	}

	public String getToolTipText()
	{
		return tooltipText;
	}

	public double getRatio()
	{
		return (double)getValue() / getMaxPosition();
	}

	public boolean isCentered()
	{
		if (getPosition() == getCenterPosition())
			return true;
		else
			return false;
	}

	// maps a 0..128 controller value onto the 0..200 fader range
	public final void applyPosition(int i) {
		AutoDj.getInstance().setTransitionActive(true);
		MixerPanel2.getInstance().getCenterSection().hideOverlay();
		// Bumping non-zero inputs lets the top controller value 127 reach the end: 128 * 200 / 128
		// = 200. Input 0 stays 0, and 64 becomes 65 * 200 / 128 = 101.
		if (i > 0) i++;
		i = i * 200 / 128;
		SwingUtilities.invokeLater(new SliderUpdateTask(this, i));
	}

	private MixerPanel2 mixer;
	private VolumeFader leftTarget;
	private VolumeFader rightTarget;
	private AbstractPlayer leftSource;
	private AbstractPlayer rightSource;
	private boolean leftHalf;
	private boolean rising = false;
	private Point toolTipPoint = new Point(75, 58);
	private boolean standalone;
	private int lastValue = 0;
	private static BoundedRangeModel sharedModel = new DefaultBoundedRangeModel();
}
