/*
 * Shows two spinning vinyl images, one per deck, side by side in a table layout and keeps them in
 * step with playback. The widget listens to the player state broadcaster and starts or resets the
 * matching spinner when an event arrives for deck 1 or 2. update() then hooks the pitch sliders of
 * both sound players, so moving a fader changes that spinner's step. setLeftSpinning and
 * setRightSpinning let outside controls, such as the demo's toggle buttons, drive the spinners
 * directly.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.Dimension;
import java.awt.Point;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JToggleButton;

public final class TurntableWidget extends ExpandablePanel implements PlayerStateListener {

    private static String widgetKey = "turntables";
    private static String displayName = " Turntable";
    private Logger logger = Logger.getLogger(this.getClass().getName());
    private float alpha = 1.0f;
    SpinnerPanel rightTurntable;
    PitchSlider leftFader;
    PitchSlider rightFader;

    private Skin2 skinManager;
    /**
     * Scale the fader listeners use to map pitch to a spinner step, step = (int)(volumeScale * (50
     * + scaled pitch) / 100) + 1. With 10, a scaled pitch of 0 gives 10*50/100 + 1 = 6, and a
     * pitch of 50 gives 11.
     */
    int volumeScale = 10;
    SpinnerPanel leftTurntable;

    /**
     * Constructor
     */
    public TurntableWidget() {
        this.skinManager = Skin2.getInstance();
        this.setOpaque(false);
        // In TableLayout, -1 fills the remaining space and -2 takes the preferred size. The
        // spinners in columns 1 and 3 therefore keep their preferred widths, sit 6 pixels apart
        // and are centred by the filling outer columns and rows.
        double[][] size = {
            {-1, -2, 6, -2, -1}, //Columns
            {-1, -2, -1}}; //Rows
        this.setLayout(new TableLayout(size));
        this.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        leftTurntable = new SpinnerPanel();
        leftTurntable.setAlpha(alpha);
        leftTurntable.setImage(getClass().getResource("/res/pics/main/vinyl.png"), 1, 50);
        leftTurntable.speedUp(10);
        // Fixes the preferred height at 80 and takes whatever width the panel has at this moment.
        leftTurntable.setPreferredSize(new Dimension(leftTurntable.getWidth(), 80));
        rightTurntable = new SpinnerPanel();

        rightTurntable.setAlpha(alpha);
        rightTurntable.speedUp(10);
        rightTurntable.setImage(getClass().getResource("/res/pics/main/vinyl.png"), 1, 50);
        rightTurntable.setPreferredSize(new Dimension(rightTurntable.getWidth(), 80));
        this.add(leftTurntable, "1, 1");
        this.add(rightTurntable, "3, 1");

        try {
            // Subscribes to player events. If registration throws, the trace is printed and the
            // widget is still built but never reacts to playback.
            PlayerStateBroadcaster.getInstance().addListener(this, 0);
        } catch (PrioException e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats the constructor's layout and spinner setup, replacing both spinner fields with fresh
     * panels.
     */
    private void buildLayout() {
        double[][] size = {
            {-1, -2, 6, -2, -1}, //Columns
            {-1, -2, -1}}; //Rows
        this.setLayout(new TableLayout(size));
        this.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        leftTurntable = new SpinnerPanel();
        leftTurntable.setAlpha(alpha);
        leftTurntable.setImage(getClass().getResource("/res/pics/main/vinyl.png"), 1, 50);
        leftTurntable.speedUp(10);
        leftTurntable.setPreferredSize(new Dimension(leftTurntable.getWidth(), 80));
        rightTurntable = new SpinnerPanel();

        rightTurntable.setAlpha(alpha);
        rightTurntable.speedUp(10);
        rightTurntable.setImage(getClass().getResource("/res/pics/main/vinyl.png"), 1, 50);
        rightTurntable.setPreferredSize(new Dimension(rightTurntable.getWidth(), 80));
        this.add(leftTurntable, "1, 1");
        this.add(rightTurntable, "3, 1");



    }

    /**
     * @return the leftTurntable
     */
    private SpinnerPanel getLeftTurntable() {
        return leftTurntable;
    }

    /**
     * @return the rightTurntable
     */
    private SpinnerPanel getRightTurntable() {
        return rightTurntable;
    }

    @Override
    public String getTitle() {
        return widgetKey;
    }

    /**
     * @see solvato.PlayerStateListener#playerStateChanged(solvato.PlayerEvent)
     */
    @Override
    public void playerStateChanged(PlayerEvent event) {
        // Event ids 1 and 2 follow the deck's playing flag, starting the spinner while it plays
        // and resetting it otherwise. Id 3 always resets it, and any other id is ignored.
        if (event.eventId == 1 || event.eventId == 2) {
            SpinnerPanel turntable = null;
            // Deck 1 maps to the left spinner and deck 2 to the right. Any other deck number
            // leaves turntable null, so the event has no effect.
            if (event.player.player.getDeckNumber() == 1) {
                turntable = leftTurntable;
            } else if (event.player.player.getDeckNumber() == 2) {
                turntable = rightTurntable;
            }
            if (turntable != null) {
                if (event.player.player.isPlaying()) {
                    turntable.start();
                } else {
                    turntable.reset();
                }
            }
        } else if (event.eventId == 3) {
            SpinnerPanel turntable = null;
            if (event.player.player.getDeckNumber() == 1) {
                turntable = leftTurntable;
            } else if (event.player.player.getDeckNumber() == 2) {
                turntable = rightTurntable;
            }
            if (turntable != null) {
                turntable.reset();
            }
        }
    }

    @Override
    public String getLabelKey() {
        return null;
    }

    private TurntableWidget getSelf() {
        return this;
    }

    /*
     * (non-Javadoc)
     * @see solvato.ExpandablePanel#getName()
     */
    @Override
    public String getName() {
        return displayName;
    }

    @Override
    public void showAt(Point location) {
    }

    @Override
    public boolean isCollapsible() {
        return false;
    }

    @Override
    public void onCollapse() {
    }

    @Override
    public void onExpand() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void update() {
        // Both sound players and their pitch sliders must exist before this runs. Each call
        // attaches one more listener to each slider, and those listeners set the matching
        // spinner's step whenever the pitch changes.
        SoundPlayerPanel player1 = DualSoundPlayer.getInstance().getPlayer1();
        leftFader = player1.pitchControl;
        leftFader.addChangeListener(new LeftFaderListener(this));
        SoundPlayerPanel player2 = DualSoundPlayer.getInstance().getPlayer2();
        rightFader = player2.pitchControl;
        rightFader.addChangeListener(new RightFaderListener(this));

    }

    /**
     * Builds a standalone frame with absolute positioning that holds this widget and two toggle
     * buttons, P1 and P2, wired to the left and right spinners.
     */
    private static void showDemo() {

        final TurntableWidget tt = new TurntableWidget();
        tt.setBounds(0, 0, 200, 100);
        final JFrame frame = new JFrame("MiddleConsole");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setLocationRelativeTo(null);
        frame.setSize(600, 400);
        frame.setLayout(null);
        final JToggleButton b1 = new JToggleButton("P1");
        b1.addItemListener(new LeftToggleListener(tt, b1));
        b1.setBounds(10, 100, 30, 20);
        final JToggleButton b2 = new JToggleButton("P2");
        b2.addItemListener(new RightToggleListener(tt, b2));
        b2.setBounds(50, 100, 30, 20);
        frame.add(b1);
        frame.add(b2);
        frame.add(tt);
        frame.setVisible(true);



    }

    /**
     * Sets left turntable spinning or stopped
     *
     * @param spinning
     */
    public final void setLeftSpinning(boolean spinning) {
        // True starts the left spinner; false calls reset on it, the same call playerStateChanged
        // uses when a deck stops playing.
        if (spinning) {
            this.leftTurntable.start();
        } else {
            this.leftTurntable.reset();
        }
    }

    /**
     * Sets right turntable spinning or stopped
     *
     * @param spinning
     */
    public final void setRightSpinning(boolean spinning) {
        if (spinning) {
            this.rightTurntable.start();
        } else {
            this.rightTurntable.reset();
        }
    }
}
