package solvato;

import java.awt.Color;

import javax.swing.UIManager;

import org.jdesktop.swingx.painter.AlphaPainter;
import org.jdesktop.swingx.painter.Painter;
import org.jdesktop.swingx.painter.RectanglePainter;

/**
 * an overlay card with a semi-transparent background
 *
 */
public class CardPanel extends OverlayPanel {
	private Color background=UIManager.getColor("CardPanel.background");
	private float painterAlpha=0.5f;
	private Float alpha = null;
	
	/**
	 * A card of a setup page: a plain see-through container for the page's controls, not shown
	 * over a layer, so it gets neither the overlay alpha nor the background painter.
	 * @param owner the component the card belongs to
	 * @param page the page that shows the card
	 */
	public CardPanel(javax.swing.JComponent owner, javax.swing.JComponent page) {
		super(null);
		setOpaque(false);
	}

	/** create a Card
	 * @param layer the LayeredPanel to associate this Card with
	 */
	public CardPanel(LayeredPanel layer) {
    	super(layer);
    	// Field initializers have already run, so alpha is still null here and this branch always
    	// runs.
    	if (alpha==null) {
        	Object a=UIManager.get("CardPanel.alpha");
        	// The UI default is used only when it is a Float; otherwise 0.65 applies.
        	if (a!=null&&a instanceof Float) {
        		alpha=(Float)a;
        	} else {
        		alpha = 0.65f;
        	}
    	}
    	setAlpha(alpha);
    	System.out.println("backgroundColor = " + background);
    	// This fallback applies when the UI defaults have no CardPanel.background.
    	if (background==null) background = new Color(13421772);
		final LayeredPanel l = layer;
		// The painter is installed only if the layer's locked field is true at construction time.
		// Its 0.5 combines with the panel alpha, e.g. 0.5 × 0.65 ≈ 0.33.
		if (layer.locked) {
	        final AlphaPainter painter = new AlphaPainter();
	        painter.setAlpha(painterAlpha); // semi-transparent background
	        final RectanglePainter rectanglePainter = new RectanglePainter();
	        rectanglePainter.setFillPaint(background);
	        painter.setPainters(new Painter[]{rectanglePainter});
	        setBackgroundPainter(painter);
		}
	}


}
