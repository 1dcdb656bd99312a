/*
 * Non-collapsible tab that stacks a CoverArtPanel above the content panel from buildPanel and
 * registers with CommandBus. Its expand, collapse, update, reset and player-event hooks do
 * nothing.
 */
package solvato;

import java.awt.Point;

import net.miginfocom.swing.MigLayout;

public final class CoverTab extends ExpandablePanel implements
		PlayerStateListener {

	CoverArtPanel coverPanel;

	private static String coverId = "cover";

	private String title = ConfigLookup.getInstance().getText(
			"widgetchooser/dialogs/message[@id='cover']");

	public CoverTab() {
		init();
	}

	private void init() {
		setOpaque(false);
		coverPanel = new CoverArtPanel();
		contentPanel = buildPanel();
		// flowy stacks the two components vertically. The cover row grows after a gap of at least
		// 5, and the content row follows a 1 to 5 pixel gap with no gap below.
		setLayout(new MigLayout("flowy, insets 0 0 0 0",
				"[fill,grow,center]",
				"5:push[fill,grow,center]1:5[fill]0!"));
		add(coverPanel, "grow, gapx 5:push 5:push");
		add(contentPanel, "grow");
		try {
			CommandBus.getInstance().addListener(this, 500);
		} catch (ListenerException gg) {
			gg.printStackTrace();
		}

	}

	private void rebuildContent() {
		contentPanel = buildPanel();
	}

	@Override
	public final void update() {
	}

	@Override
	public final void onCollapse() {
	}

	@Override
	public final void onExpand() {
	}

	@Override
	public final void reset() {
	}

	@Override
	public final void showAt(Point measuredPoint) {
	}

	public final CoverArtPanel getCoverPanel() {

		return coverPanel;
	}

	@Override
	public final boolean isCollapsible() {

		return false;
	}

	@Override
	public final void playerStateChanged(PlayerEvent stateChange) {

	}

	/**
	 * The title is the fixed id "cover", while getName returns the localized text looked up at
	 * construction.
	 */
	@Override
	public final String getTitle() {

		return coverId;
	}

	@Override
	public final String getName() {

		return title;
	}

	@Override
	public final String getLabelKey() {

		return null;
	}
}
