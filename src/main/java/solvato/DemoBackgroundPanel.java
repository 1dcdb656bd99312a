/*
 * Builds the demo card's content: a language-specific background and two image buttons placed at
 * fixed coordinates, one setting result 1 and the other result 2 on the dialog.
 */
package solvato;

import java.awt.Cursor;

final class DemoBackgroundPanel extends LoadingPanel {

	private DemoDialog2 owner;
	
	DemoBackgroundPanel(DemoDialog2 owner) {
		super();
		this.owner = owner;
	}
	
    @Override
    protected final void buildContent() {
        SkinnedPanelUI panelUI = new SkinnedPanelUI();
        // The owner's language is only de or en, so this resolves for example
        // demo_bafree_bg_en.png.
        panelUI.setBackgroundPath(this.getClass().getResource("/res/pics/main/demo_bafree_bg_" + owner.language + ".png"));
        // Styles owner.demoPanel rather than this; the dialog assigns this panel to demoPanel
        // before loading starts, so both name the same component.
        owner.demoPanel.setUI(panelUI);
        // With no layout manager, each button keeps the location set on it.
        owner.demoPanel.setLayout(null);
        
        SkinnableButton startButton = getToggleButton();
        owner.demoPanel.add(startButton);
        
        SkinnableButton bafreeButton = getFocusForeground();
        owner.demoPanel.add(bafreeButton);
        
        System.out.println("card1.getHeight() xx= " + owner.demoPanel.getSize());
    }
	
	private SkinnableButton getToggleButton() {
		StartDemoButton jb = new StartDemoButton(owner);
		jb.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		jb.addActionListener(new StartDemoListener(owner));
		ImageButtonUI2 ui = new ImageButtonUI2();
		// Normal and pressed use the same image, so a press shows no visual change.
		ui.setNormalUrl(owner.getClass().getResource("/res/pics/main/b_demo_start_" + owner.language + ".png"));
		ui.setPressedUrl(owner.getClass().getResource("/res/pics/main/b_demo_start_" + owner.language + ".png"));
		jb.setUI(ui);
		jb.setLocation(31, 99);
		return jb;
	}
	
	private SkinnableButton getFocusForeground() {
		BafreeDemoButton jb = new BafreeDemoButton(owner);
		jb.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		jb.addActionListener(new BafreeDemoListener(owner));
		ImageButtonUI2 ui = new ImageButtonUI2();
		ui.setNormalUrl(owner.getClass().getResource("/res/pics/main/b_demo_bafree_" + owner.language + ".png"));
		ui.setPressedUrl(owner.getClass().getResource("/res/pics/main/b_demo_bafree_" + owner.language + ".png"));
		jb.setUI(ui);
		jb.setLocation(250, 99);
		return jb;
	}
	
}
