/*
 * A vertical 0..100 knob that splits one EQ band (low, mid or high, chosen by band) between the
 * left and right deck players. Every value change reaches stateChanged. It sends the complement of
 * the value to the left player and the value itself to the right player, each scaled to 0..10000.
 * The band also selects the skin key, preference keys, painted label and which EQ setter is
 * called. A right-button release calls reset through CrossfaderEqMouseListener.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class CrossfaderEqSlider extends SkinKnob implements ChangeListener {
	private static int LOW = 0;
	private static int MID = 1;
	private static int HIGH = 2;
	private AbstractPlayer killLeft;
	private AbstractPlayer killRight;
    private Point tooltipLocation = new Point(45, 40);
    private int band = 0;
    private CrossfaderEqSlider(int band) {
        super(null);
        this.band = band;
        setOrientation(JSlider.VERTICAL);
        setMinimumValue(0.0);
        setMaximumValue(100.0);
        setMajorTickValue(10.0);
        setMinorTickValue(1.0);
        skinKey = "mixer/slider[@id='crossfader_eq_" + getBandName() + "']";
        applySkin();
        addMouseListener(new CrossfaderEqMouseListener(this));
        addChangeListener(this);
        MixerPanel2.getInstance();
        // Both players are fixed at construction, so the mixer and its decks must already
        // exist.
        killLeft = MixerPanel2.getDeckManager().getLeftDeck().getPlayer();
        killRight = MixerPanel2.getDeckManager().getRightDeck().getPlayer();
        setFocusable(false);
        ValueTooltip.getInstance().register(this);
        // The band name is joined to the side with no separator, so band 1 gives
        // "crossfader_eq_midleft" and "crossfader_eq_midright".
        primaryPrefKey = "crossfader_eq_" + getBandName() + "left";
        secondaryPrefKey = "crossfader_eq_" + getBandName()+ "right";
    	// reset runs after the change listener and both players are set, so if it changes the
    	// value, stateChanged already has non-null players.
    	reset();
    }
    @Override
    public final String getToolTipText() {
        double value = getScaledValue();
        // The left share comes first, then the right share as doubles, so a value of 30 shows
        // "70.0 / 30.0".
        String text = 100.0 - value + " / " + value;
        return text;
    }
    /** Returns the name of the band handled by this slider. */
    private String getBandName() {
    	switch(band) {
    	case 0 : return "low"; 
    	case 1 : return "mid";
    	case 2 : return "high"; 
    	// For a band outside 0..2 the name is empty, so the skin and preference keys lose their
    	// band part.
    	default : return "";
    	}
    }
    @Override
    public final Point getToolTipLocation(final MouseEvent event) {
    	return tooltipLocation;
    }
    @Override
    public final void paintComponent(final Graphics g) {
        Graphics2D g2d = (Graphics2D)g;
        g2d.addRenderingHints(ThemeManager.getInstance().renderingHints);
        g2d.setFont(ThemeManager.getInstance().microBoldFont);
        // A band outside 0..2 paints no label, only the knob.
        switch(band) {
        case 0 :
        	g2d.drawString("CROSSFADER EQ LOW", 20, 9);
        	break;
        case 1 :
        	g2d.drawString("CROASSFADER EQ MID", 20, 9);
        	break;
        case 2 :
        	g2d.drawString("CROSSFADER EQ HIGH", 20, 9);
        	break;
        }
        super.paintComponent(g);
    }

	@Override
	public final void stateChanged(final ChangeEvent e) {
        // The scaled value is truncated first, so 37.8 becomes 37. That gives 3700 for the right
        // player and 6300 for the left, and the two always sum to 10000.
        int value = (int)getScaledValue();

        int secondaryValue = value * 100;
        int primaryValue = 10000 - secondaryValue;
        

        switch(band) {
        case 0 :
        	killLeft.setEqLowValue(primaryValue);
        	killRight.setEqLowValue(secondaryValue);
        	break;
        case 1 :
        	killLeft.setEqMidValue(primaryValue);
        	killRight.setEqMidValue(secondaryValue);
        	break;
        case 2 :
        	killLeft.setEqHighValue(primaryValue);
        	killRight.setEqHighValue(secondaryValue);
        	break;
        }
    }

    @Override
    public final void saveState() {

    }

    @Override
    public final void readState() {
    }
    
	@Override
	public final String getValueString() {
		return "";
	}
}
