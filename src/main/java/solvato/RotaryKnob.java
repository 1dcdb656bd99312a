/*
 * Painted rotary knob whose value runs from 0 to maxValue over a 270 degree sweep. The static
 * parts (ticks, rings, body and labels) are drawn once into an idle and a hover image.
 * paintComponent copies one of these images and then draws only the pointer at the current angle.
 * setValue clamps the value, turns it into that angle and fires a property change, and the wheel,
 * drag and mouse handlers all go through it.
 */
package solvato;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JComponent;

public final class RotaryKnob extends JComponent implements MouseWheelListener {

	protected int minValue = 0;
	protected int maxValue = 100;
	private Color knobColor = Color.black;
	private Color pointerColor = Color.white;
	private Color activeColor = ThemeManager.creamColor;
	private String topLabel = "";
	private String bottomLabel = "";
	int center = 0;
	private double angle = 1.6;
	private float startAngleDeg = 225;
	float sweepDeg = 270;
	private float piApprox = 3.1415f;
	/**
	 * With the 3.1415 approximation these come to about 3.927 and 4.712 radians, so the ticks run
	 * from 225 degrees down to -45 degrees.
	 */
	private float startRadians = (startAngleDeg / 360) * piApprox * 2;
	private float sweepRadians = (sweepDeg / 360) * piApprox * 2;
	private int diameter;
	private int margin;
	private int scratchX;
	private int scratchY;
	private double value;
	private final BufferedImage idleImage;
	private final BufferedImage hoverImage;
	boolean hovered = false;
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	private BasicStroke pointerStroke = new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);;
	private Dimension sizeCache;

	public final void resetToMiddle()
	{
		setValue(maxValue / 2);
	}

	private RotaryKnob(int dia) {
		this.idleImage = new BufferedImage(60, 60, BufferedImage.TYPE_INT_ARGB);
		this.hoverImage = new BufferedImage(60, 60, BufferedImage.TYPE_INT_ARGB);

		this.diameter = dia;
		this.margin   = 10;
		this.center	= margin + diameter / 2;
		
		addMouseListener( new RotaryMouseHandler(this));
		addMouseMotionListener( new RotaryDragHandler(this));

		renderFace(true);
		renderFace(false);

		addMouseWheelListener(this);
	}

	private RotaryKnob(int dia, Color back, Color knob)
	{
		this(dia);

		this.knobColor = back;
		this.pointerColor = knob;

		// Both faces are rendered again because the first pass used the default knob colour.
		renderFace(true);
		renderFace(false);
	}

	private double clampValue(double value)
	{
		if( value > maxValue ) value = maxValue;
		if( value < 0 ) value = 0;
		return value;
	}

	private void firePotiValue()
	{
		// The old value is an Integer and the new one a Double, which are never equal, so the
		// event fires on every call, even when the value is unchanged.
		changeSupport.firePropertyChange("Poti_Value", new Integer(-1), new Double(value));
	}

	private static double clampAngle(double angle) {
		if( angle > 3.930) angle = 3.930;
		if( angle < -0.7856944901923448) angle = -0.7856944901923448;
		return angle;
	}



	private void renderFace(boolean hovered)
	{
		Graphics2D face = null;
		if (hovered) {
			face = (Graphics2D) this.hoverImage.getGraphics();
		} else {
			face = (Graphics2D) this.idleImage.getGraphics();
		}
		
		face.addRenderingHints( ThemeManager.getInstance().renderingHints );

		face.setColor(Color.black);

		// scale lines from the center outwards
		for(float currentAngle = this.startRadians; currentAngle >= this.startRadians - this.sweepRadians; 
				currentAngle -= (float) (this.sweepRadians / 10.01))
		{
			// The step is the sweep over 10.01, a hair under a tenth, so eleven ticks fit and
			// float rounding cannot drop the last one. Each line runs from the centre to 9 pixels
			// past the rim, and the body drawn later covers its inner part.
			float horizValue = (float) (this.center + -((this.diameter / 2 + 9) * Math.cos(currentAngle)));
			int scratchX = Math.round(horizValue);
			int vertValue = Math.round((float) (this.center + -((this.diameter / 2 + 9) * Math.sin(currentAngle))));
			face.drawLine(this.center, this.center, scratchX, vertValue);
		}

		if(hovered)
		{
			face.setColor(this.activeColor);
		} else {
			face.setColor(Color.white);
		}

		// A disc 7 pixels larger than the body, white or the accent colour when hovered, forms the
		// ring behind it.
		face.fillOval(margin - 3, margin - 3, diameter + 7, diameter + 7);
		face.setColor(Color.black);

		// Java arcs start at 3 o'clock and run counter-clockwise, so start 316 with extent 267
		// ends near 223 degrees, leaving the gap at the bottom where there are no ticks.
		face.drawArc(margin - 3, margin - 3, diameter + 7, diameter + 7, 316, 267);
		// (startAngle,arcAngle)
		face.setStroke(new BasicStroke(1.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND) );
		face.drawOval(margin, margin, diameter, diameter);

		face.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND) );
		face.setPaint(new GradientPaint(margin + 10, margin + 10, Color.white, diameter + 3, diameter + 3, Color.black));
		face.fillOval(margin + 1, margin + 1, diameter - 1, diameter - 1);
		face.setColor(knobColor);
		face.fillOval(margin + 2, margin + 2, diameter - 3, diameter - 3);
		if (knobColor != Color.black) {
			face.setColor(Color.black);
			face.drawOval(margin + 2, margin + 2, diameter - 4, diameter - 4);
		}

		face.setColor(Color.black);

		face.setFont(ThemeManager.getInstance().tinyBoldFont);
		face.drawString(topLabel, 0, 50 );

		face.drawString(bottomLabel, 30, 50);
	}

	private double getValue()
	{
		return value;
	}

	public final void setValue( double v )
	{
		if( v > maxValue) v = maxValue;
		if( v < 0 ) v = 0;

		value = v;

		// Half the maximum gives pi/2, pointer straight up. With maxValue 100, value 100 gives
		// about -0.785 rad and value 0 about 3.927 rad, 135 degrees to either side; the clamp
		// keeps the angle within those ends.
		angle = Math.toRadians(-((value - maxValue/2) / (maxValue / sweepDeg))) + 1.570796350;

		angle = clampAngle(angle);

		firePotiValue();
		repaint();
	}

	private void setAngle( double ang)
	{
		angle = ang + 1.570796350;
		angle = clampAngle(angle);
	}

	public final void mouseWheelMoved(MouseWheelEvent e) {

		int b = 0;
		if(e.isShiftDown()) b = 5;
		// Wheel up (a negative rotation) raises the value by one per notch, or six with Shift, so
		// -1 with Shift adds 6.
		int i = -((b + 1) * e.getWheelRotation());
		setValue(value + i);
		hovered = true;
	}

	public final void addPropertyChangeListener(PropertyChangeListener listener)
	{
		changeSupport.addPropertyChangeListener( listener );
	}

	public final Dimension getMaximumSize()
	{
		return new Dimension(70,70);
	}

	public final Dimension getMinimumSize()
	{
		return new Dimension(60,60);
	}

	@Override
	public final Dimension getPreferredSize()
	{
		return new Dimension(70,70);
	}

	@Override
	public final void paintComponent( Graphics gr )
	{
		Graphics2D gr2 = (Graphics2D) gr;

		if (hovered) {
			gr2.drawImage(this.hoverImage, 0, 9, null);
		} else {
			gr2.drawImage(this.idleImage, 0, 9, null);
		}

		gr2.addRenderingHints( ThemeManager.getInstance().renderingHints );

		// Negating the angle suits screen coordinates, where y grows downward, so an angle of pi/2
		// puts the tip above the centre. The pointer and cap are offset down by 10, while the face
		// was drawn 9 down.
		double dbAngle = -angle;
		int scratchX = Math.round((float)(this.center + ((diameter - 6) / 2) * Math.cos(dbAngle) ));
		int scratchY = Math.round((float)(this.center + ((diameter - 6) / 2) * Math.sin(dbAngle) ));

		gr2.setStroke(pointerStroke);
		gr2.setColor(this.pointerColor);
		gr2.drawLine(scratchX + 1, scratchY + 10, center + 1, center + 10);
		gr2.setColor(knobColor);
		gr2.fillOval(center - (diameter - 20) / 2 + 1, center - (diameter - 20) / 2 + 10 , diameter - 20, diameter - 20);

	}

	public final void removePropertyChangeListener(PropertyChangeListener listener)
	{
		changeSupport.removePropertyChangeListener( listener );
	}

	private void setLabels(String toplabel, String bottomlabel)
	{
		this.bottomLabel = bottomlabel;
		this.topLabel = toplabel;
		renderFace(true);
		renderFace(false);
		repaint();
	}
}
