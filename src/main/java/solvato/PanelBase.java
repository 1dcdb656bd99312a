/*
 * Builds a transparent panel that places the EQ/FX panel in the top cell of a TableLayout.
 */
package solvato;

import info.clearthought.layout.TableLayout;

public final class PanelBase extends AbstractLayoutPanel {
	
	private I18nManager2 i18n = I18nManager2.getInstance();
	
	public PanelBase() {
		
		setOpaque(false);
		
		// -1 fills the width; the rows are preferred height, a fixed 2-pixel gap, then preferred
		// height.
		double[][] cells = {  // Columns
		                        { -1 },
		                      // Rows
		                      { -2, 2, -2 }};
		
		setLayout(new TableLayout(cells));
		
		add(this.buildEqFxPanel(), "0,0");
	}
	
	private void buildJogPanel() {
		
		setOpaque(false);
		
		// Repeats the constructor's layout, replacing whatever layout the panel held.
		final double[][] layout = {{-1}, {-2, 2, -2}};
		setLayout(new TableLayout(layout));
		
		add(this.buildEqFxPanel(), "0,0");
	}
}
