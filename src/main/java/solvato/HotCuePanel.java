/*
 * Builds the hot cue grid for two players and caches, per player, the beat positions that the cue
 * buttons jump to. Each button's listener shares cueCache through this panel. A press listener
 * fills the player's entry on first use and seeks to one of its positions. A reset listener
 * removes the entry, so the next press fetches new positions.
 */
package solvato;

import java.util.HashMap;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class HotCuePanel extends JPanel {

    /** Interface to skin */
    Skin2 controller = Skin2.getInstance();
    // Maps the player number, autoboxed to Integer, to the long array returned by that player's
    // beat grid; an entry stays until that player's Reset button removes it.
    HashMap cueCache = new HashMap();


    public HotCuePanel() {
        setOpaque(false);

        // Index 0 makes the Reset button, so each player's column holds cues 1 to 4 and then
        // Reset.
        MultiFireButton troggle1 = createHotCueButton(1, 1);
        MultiFireButton troggle2 = createHotCueButton(1, 2);
        MultiFireButton troggle3 = createHotCueButton(1, 3);
        MultiFireButton troggle4 = createHotCueButton(1, 4);
        MultiFireButton troggle5 = createHotCueButton(1, 0);

        MultiFireButton troggle6 = createHotCueButton(2, 1);
        MultiFireButton troggle7 = createHotCueButton(2, 2);
        MultiFireButton troggle8 = createHotCueButton(2, 3);
        MultiFireButton troggle9 = createHotCueButton(2, 4);
        MultiFireButton troggle10 = createHotCueButton(2, 0);            
        // Two growing columns, one per player: column 0 holds player 1 and column 1 holds player
        // 2, with rows 0 to 4 holding cues 1 to 4 and Reset; wmin 0 lets the buttons shrink below
        // their preferred width.
        setLayout(new MigLayout("ins 5", "[grow,fill][grow,fill]", "[]"));
        add(troggle1,  "cell 0 0, wmin 0");
        add(troggle2,  "cell 0 1, wmin 0");
        add(troggle3,  "cell 0 2, wmin 0");
        add(troggle4,  "cell 0 3, wmin 0");
        add(troggle5,  "cell 0 4, wmin 0");
        add(troggle6,  "cell 1 0, wmin 0");
        add(troggle7,  "cell 1 1, wmin 0");
        add(troggle8,  "cell 1 2, wmin 0");
        add(troggle9,  "cell 1 3, wmin 0");
        add(troggle10, "cell 1 4, wmin 0");
    }

    private MultiFireButton createHotCueButton(int player, int index) {
        MultiFireButton button = new HotCueButton(this, "Hot Cue " + String.valueOf(index));
        button.setOpaque(false);
        button.putClientProperty("JButton.buttonType", "gradient");

        if (index > 0) {
            button.addActionListener(new HotCuePressListener(this, player, index));
        }
        else {
            button.setText("Reset");
            button.addActionListener(new HotCueResetListener(this, player));
        }

        return button;
    }

    @SuppressWarnings("unchecked")
    private void triggerCue(int player, int index) {
        long[] position = (long[]) cueCache.get(player);

        if (position == null) {
            DualDeckPanel surface = WaveformPanel.getInstance().getView();
            BeatGridOverlay beat = surface.decks.getBeatGrid(player);
            if (beat == null) {
                return;
            }

            position = beat.getNextBeatGroup();
            cueCache.put(player, position);
        }

        DualSoundPlayer playerEngine = DualSoundPlayer.getInstance();
        SoundPlayerPanel target = playerEngine.getPlayer(player);
        target.seekTo(position[index - 1]);
    }
}
