/*
 * Builds one rounded rectangle painter in a static block and gives it to every hint overlay as its
 * background. The fill comes from the look-and-feel "Hint.background" color or a fallback, with a
 * fixed border color and a glow effect. Each overlay holds a single content component.
 */
package solvato;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.painter.RectanglePainter;
import org.jdesktop.swingx.painter.effects.AreaEffect;
import org.jdesktop.swingx.painter.effects.GlowPathEffect;

/**
 * overlay to show hints, drawn as a rectangle with a line border,
 * rounded corners and a glow effect.
 */
public final class HintPanel extends OverlayPanel {

	/**
	 * Shared by all HintPanels, so any change to this painter shows on every hint.
	 */
	private static RectanglePainter backgroundPainter;
	private static Color fillColor=null;
	private static Color borderColor=new Color(16777215);
	private static int borderWidth = 2;
	private static Color glowColor=new Color(1118481);
	static{
		// The assignment inside the condition keeps the look-and-feel color when one is set and
		// falls back only when it is missing.
		if ((fillColor=UIManager.getColor("Hint.background"))==null) fillColor=new Color(2236962);
		backgroundPainter= new RectanglePainter(fillColor, borderColor);
		backgroundPainter.setBorderWidth(borderWidth);
		backgroundPainter.setRounded(true);
		backgroundPainter.setRoundWidth(14);
		backgroundPainter.setRoundHeight(14);
		backgroundPainter.setInsets(new Insets(14, 14, 14, 14));
		GlowPathEffect ge = new GlowPathEffect();
		final Color brushColor = glowColor;
				ge.setBrushColor(brushColor);
				ge.setEffectWidth(6);
				// The glow is 6 pixels wide in 4 brush steps, drawn outside the shape without
				// filling it.
				ge.setShouldFillShape(false);
				ge.setRenderInsideShape(false);
				ge.setBrushSteps(4);
				ge.setShapeMasked(true);
				backgroundPainter.setAreaEffects(new AreaEffect[]{ge});
	}
	/**
	 * create a Hint object with the given panel as content
	 */
	public HintPanel(LayeredPanel layer, JComponent panel) {
		super(layer);
		setOpaque(false);
		setBackgroundPainter(backgroundPainter);
		// A flowy layout stacks the content in one centered column.
		setLayout(new MigLayout("flowy","[center]","[]"));
		add(panel);

	}
	
}
