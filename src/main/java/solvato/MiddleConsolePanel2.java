/*
 * Lays out the middle console area as an outer table with a fixed bottom-margin row and two rows
 * sized from skin bounds, holding a content panel with a card panel and a row of skinned toggle
 * buttons. applyCurrentSettings rebuilds the inner layout from scratch on each call and gives each
 * visible button its own column. The selected card name lives in SystemPreferences: showCard
 * writes it, and applyContent and applyCardRules read it. updateUI reloads both bound sets and the
 * button skins, then re-runs the layout.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.awt.CardLayout;
import java.util.Vector;

import javax.swing.JPanel;

public final class MiddleConsolePanel2 extends MiddleConsolePanelBase {

    /**
     * Card names serve both as CardLayout keys and as the values stored in preferences for the
     * selected card.
     */
    private static String clockCardName  = "card.clock";
    private static String midiCardName   = "card.midi";
    private static String artistCardName = "card.artist";
    private static String cuePCardName   = "card.cue_p";
    private static String userCardName   = "card.user";
    /**
     * Fixed pixel height of row 1 in the outer table; getAvailableHeight subtracts it.
     */
    private static final int BOTTOM_MARGIN = 17;
    private SkinnedButton2 artistButton;
    private SkinnedButton2 clockButton;
    private SkinnedButton2 midiButton;
    private SkinnedButton2 cuePanelToggle;
    private SkinnedButton2 userButton;
    private StatusView     statusView;
    private HotCueWidget cuePanel;
    private TableLayout contentLayout;
    private AdPanel consolePanel;
    private PanelModel panelModel;
    private LayoutModel layoutModel;
    private ClockPanel  panelState;

    private Vector pendingListeners;

    private MiddleConsolePanel2(final DualSoundPlayer parentPanel) {
        super(parentPanel);

        normalSettings = new ComponentBounds("dualsoundplayer/middleconsole/panel1");
        waitlistSettings  = new ComponentBounds("dualsoundplayer/middleconsole[@mode='waitlist']/panel1");

        setOpaque(false);
        // One column fills the width. Rows 0 and 2 start at 0 and are sized later by
        // applyCurrentSettings, row 1 is the bottom margin, and row 3 takes the rest.
        final double[][] size = { { -1.0 }, { 0, BOTTOM_MARGIN , 0, -1.0 } };
        layoutHelper = new TableLayout(size);
        setLayout(layoutHelper);

        applyContent();

    }

    private void loadBackgroundIcon() {
        setOpaque(false);
        final double[][] size = { { -1.0 }, { 0, BOTTOM_MARGIN , 0, -1.0 } };
        layoutHelper = new TableLayout(size);
        setLayout(layoutHelper);

        applyContent();
    }

    /**
     * Stores the card before flipping navigationPanel, which must already use a CardLayout.
     */
    private void showCard(final String card) {

        SystemPreferences.getInstance().setMiddleConsolePanel1Card(card);

        final CardLayout cardLayout = (CardLayout) navigationPanel.getLayout();
        cardLayout.show(navigationPanel, card);
    }

    @Override
    protected final void applyCurrentSettings() {
        super.applyCurrentSettings();

        final ComponentBounds bounds = getActiveSettings();
        final TableLayout layout = (TableLayout) getLayout();
        // Rows 0 and 2 take their sizes from the active bounds, replacing the constructor's 0
        // placeholders.
        layout.setRow(0,bounds.locationX);
        layout.setRow(2,bounds.locationY);

        // A new layout replaces the old one, so every component must be added again below to
        // register its constraint with contentLayout.
        double[][] size = { {-1.0, -3.0}, {-1.0} };
        contentLayout = new TableLayout(size);
        contentPanel.setLayout(contentLayout);


        // Removed first so the add below records "1,0" in the fresh contentLayout.
        contentPanel.remove(navigationPanel);
        contentPanel.add(navigationPanel, "1,0");

        // Each visible button appends a minimum-size column at the current end and goes into it:
        // with all three shown, clock lands in column 2, midi in 3 and artist in 4. The column is
        // added even when the feature check keeps clock or artist out. A hidden button is only
        // removed.
        if (clockButton.isVisible()) {
            final int columnCount = contentLayout.getNumColumn();
            contentLayout.insertColumn(columnCount, -3.0);
            contentPanel.remove(clockButton);
            if (NativeAudioPlayer.isFeatureEnabled(4))
                contentPanel.add(clockButton, columnCount + ",0");
        } else
            contentPanel.remove(clockButton);

        if (midiButton.isVisible()) {
            final int columnCount = contentLayout.getNumColumn();
            contentLayout.insertColumn(columnCount, -3.0);
            contentPanel.remove(midiButton);
            contentPanel.add(midiButton, columnCount + ",0");
        } else
            contentPanel.remove(midiButton);

        if (artistButton.isVisible()) {
            final int columnCount = contentLayout.getNumColumn();
            contentLayout.insertColumn(columnCount, -3.0);
            contentPanel.remove(artistButton);
            if (NativeAudioPlayer.isFeatureEnabled(10))
                contentPanel.add(artistButton, columnCount + ",0");
        } else
            contentPanel.remove(artistButton);

        // The trailing fill column pairs with fill column 0, and the two share leftover width
        // equally, which keeps the navigation and buttons centred.
        final int columnCount = contentLayout.getNumColumn();
        contentLayout.insertColumn(columnCount, -1.0);
        contentPanel.doLayout();

        revalidate();
        repaint();
    }

    /**
     * Builds the card panel that showCard flips and applyCurrentSettings places in column 1.
     */
    private void createCardPanel() {

        navigationPanel = new JPanel();
        navigationPanel.setOpaque(false);

        final CardLayout cardLayout = new CardLayout();
        navigationPanel.setLayout(cardLayout);
        cardLayout.addLayoutComponent(null, artistCardName);

        statusView = new StatusView();
    }

    private static void reserveSlotA() {
    }

    private static void reserveSlotB() {
    }

    private static void reserveSlotC() {
    }

    private void createStatusView() {

        statusView = new StatusView();

    }

    /**
     * For example, a height of 120 gives 120 - 17 = 103.
     */
    private int getAvailableHeight() {
        return getHeight() - BOTTOM_MARGIN;
    }

    @Override
    protected final void applyContent() {

        // The stored card must be non-null, since equals is called on it; the clock card does not
        // trigger applyCardRules.
        final String selectedCard = preferences.getMiddleConsolePanel1Card();

        if (selectedCard.equals(midiCardName)||
            selectedCard.equals(artistCardName)||
            selectedCard.equals(userCardName)){
            applyCardRules();
        }
    }

    private void applyCardRules() {

        final String selectedCard = SystemPreferences.getInstance().getMiddleConsolePanel1Card();

        // only checks the stored card; no card-specific action is taken
        if(selectedCard.equals(clockCardName)||selectedCard.equals(artistCardName)||selectedCard.equals(midiCardName)||selectedCard.equals(userCardName)) {
        }

    }

    private PanelModel getPanelA() {
        return null;
    }

    private SkinnedButton2 getClockButton() {
        return null;
    }

    private SkinnedButton2 getMidiButton() {
        return null;
    }

    private SkinnedButton2 getArtistButton() {
        return null;
    }

    private SkinnedButton2 getUserButton() {
        return null;
    }

    private ExpandablePanel getCuePanel() {
        return null;
    }

    private AdPanel getConsolePanel() {
        return consolePanel;
    }

    private StatusView getStatusView() {
        return statusView;
    }

    private void createConsolePanel() {

        getWidth();
        consolePanel = new AdPanel(parentPanel);

    }

    private LayoutModel getLayoutModel() {
        return null;
    }

    private void refreshStatus() {

        applyCardRules();

        if (statusView != null)
            statusView.refresh();
    }

    private static void placeholderStep() {
    }

    /**
     * Bounds are reset before the skin is applied to them, and all four buttons must exist before
     * their skin elements load.
     */
    private void initButtons() {

        normalSettings.reset();
        waitlistSettings.reset();

        applySkin(normalSettings);
        applySkin(waitlistSettings);

        clockButton.loadSkinElement("dualsoundplayer/middleconsole/panel1/navi/togglebutton[@id='panel1_clock']");
        midiButton.loadSkinElement("dualsoundplayer/middleconsole/panel1/navi/togglebutton[@id='panel1_midi']");
        artistButton.loadSkinElement("dualsoundplayer/middleconsole/panel1/navi/togglebutton[@id='panel1_artist']");
        userButton.loadSkinElement("dualsoundplayer/middleconsole/panel1/navi/togglebutton[@id='panel1_user']");
    }

    @Override
    public final void updateUI() {
        super.updateUI();
        // JPanel's constructor also calls updateUI; the skin reload runs only once skinManager is
        // set.
        if(skinManager != null) {
            normalSettings.reset();
            waitlistSettings.reset();

            applySkin(normalSettings);
            applySkin(waitlistSettings);

            clockButton.loadSkinElement("dualsoundplayer/middleconsole/panel1/navi/togglebutton[@id='panel1_clock']");
            midiButton.loadSkinElement("dualsoundplayer/middleconsole/panel1/navi/togglebutton[@id='panel1_midi']");
            artistButton.loadSkinElement("dualsoundplayer/middleconsole/panel1/navi/togglebutton[@id='panel1_artist']");
            userButton.loadSkinElement("dualsoundplayer/middleconsole/panel1/navi/togglebutton[@id='panel1_user']");

            // Re-runs the layout so the reloaded bounds take effect.
            applyCurrentSettings();
        }
    }

    private void relayout() {
        applyCurrentSettings();
    }

    private void relayoutAgain() {
        applyCurrentSettings();
    }

}
