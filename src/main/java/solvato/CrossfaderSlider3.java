package solvato;

import com.solvato.widgets.video.VideoMixPreferences;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class CrossfaderSlider3 extends SkinSlider implements ChangeListener {
    public CrossfaderSlider3() {
        super(null);
        this.setMinimum(0);
        // Range 0..200. Major ticks fall every 20 and minor ticks every 2.
        this.setMaximum(200);
        this.setValue(0);
        this.setMajorTickSpacing(this.getMaximum() / 10);
        this.setMinorTickSpacing(this.getMaximum() / 100);
        this.setOpaque(false);
        this.setPaintTrack(false);
        // XOR with true negates the flag, so the slider is hidden while the crossfader is locked.
        this.setVisible(VideoMixPreferences.getInstance().isCrossfaderLocked() ^ true);
        super.loadSkinElement(new WidgetInfo("video/videomixpanel/slider[@id='crossfader']").widgetId);
        this.setToolTipText("Video-Crossfader");
        this.addChangeListener(this);
    }
    
    public final float getNormalizedValue() {
        // Maps the value to 0..1; for example, 150 gives 0.75.
        return super.getValue() / (float)this.getMaximum();
    }
    
    /** The video crossfader's position, 0 (left) to 1 (right): the normalized value. */
    public final float getCrossfaderPosition() {
        return getNormalizedValue();
    }

    /** Same as {@link #getNormalizedValue()} (the fade timer steps from it). */
    public final float getPosition() {
        return getNormalizedValue();
    }

    /** Same as {@link #setNormalizedValue(float)} (the fade timer's step). */
    public final void setPosition(final float position) {
        setNormalizedValue(position);
    }

    public final void setNormalizedValue(final float position) {
        // Adding 0.5 before truncating rounds to the nearest step: 0.5 gives 100, and 0.333 gives
        // 67.
        super.setValue((int)(position * this.getMaximum() + 0.5f));
    }
    
    /**
     * Sets the slider value (0..getMaximum()) from a controller; the flag is the lock flag of
     * the other sliders' setters (this slider has no lock).
     */
    public final void setNormalizedValue(final int value, final boolean locked) {
        super.setValue(value);
    }
    
    @Override
	public final void stateChanged(final ChangeEvent e) {
        // A hidden (locked) slider does not push positions to the renderer.
        if (this.isVisible()) {
            VideoMixRenderer.getInstance().setCrossfaderPosition(this.getNormalizedValue());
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
        return String.valueOf(this.getValue());
    }
}
