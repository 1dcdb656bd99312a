package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.Timer;

import org.jdom.Element;

public final class MiniWindow extends JWindow implements PlayerStateListener {
    private SystemPreferences prefs;
    int snapDistance = 15;
    private ImageIcon background;
    Point dragOffset;
    private Point anchor;
    private Insets screenInsets;
    private GraphicsConfiguration gconfig;
    Dimension screenSize;
    private ScrollingLabel titleLabel;
    private ScrollingLabel subtitleLabel;
    private Timer clockTimer;
    private AbstractPlayer audioPlayer;
    private ControlHandle mainToggle = new ControlHandle();
    private HeaderLabel timeElapsed;
    private HeaderLabel timeRemaining;
    private SoundPlayerPanel playerRef;
    boolean showRemaining = false;
    private Skin2 skinManager;
    private Logger logger = Logger.getLogger(this.getClass().getName());
    private JLabel flashLabel;
    private CueButton2 controlBar;
    private PlayButton3 playButton;

    public final CueButton2 getControlBar() {
        return this.controlBar;
    }

    public final PlayButton3 getPlayButton() {
        return this.playButton;
    }

    public MiniWindow() {
        this.skinManager = Skin2.getInstance();
        SystemPreferences.getInstance();
        this.mainToggle.setSelected(true);
        this.gconfig = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
        this.screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(this.gconfig);
        this.screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        this.screenSize.height -= this.screenInsets.bottom;
        new Rectangle();
        this.setName("MiniMode");
        this.setBounds(0, 0, 500, 65);
        this.setBackground(Color.black);
        this.setAlwaysOnTop(true);
        this.setLayout(null);
        JPanel panel;
        (panel = new JPanel(null)).setBounds(5, 6, 412, 53);
        panel.setOpaque(false);
        Font font = new JLabel().getFont().deriveFont(1, 14.0F);
        this.titleLabel = new ScrollingLabel();
        this.titleLabel.setBounds(20, 7, 295, 40);
        this.titleLabel.setForeground(Color.black);
        this.titleLabel.setFont(font);
        panel.add(this.titleLabel);
        this.timeElapsed = new HeaderLabel();
        this.timeElapsed.addMouseListener(new RemainingToggleListener(this));
        this.timeElapsed.setBounds(341, 1, 70, 30);
        this.timeElapsed.setFont(font);
        panel.add(this.timeElapsed);
        this.subtitleLabel = new ScrollingLabel();
        this.subtitleLabel.setBounds(20, 35, 305, 40);
        this.subtitleLabel.setForeground(Color.black);
        panel.add(this.subtitleLabel);
        this.timeRemaining = new HeaderLabel();
        this.timeRemaining.setBounds(353, 22, 85, 40);
        this.timeRemaining.setFont(this.subtitleLabel.getFont());
        panel.add(this.timeRemaining);
        JLabel playingIcon;
        (playingIcon = new JLabel(new ImageIcon(getClass().getResource("/res/pics/minimode/mm_icon_playing.png")))).setBounds(6, 9, 11, 12);
        panel.add(playingIcon);
        JLabel waitingIcon;
        (waitingIcon = new JLabel(new ImageIcon(getClass().getResource("/res/pics/minimode/mm_icon_waiting.png")))).setBounds(7, 36, 7, 10);
        panel.add(waitingIcon);
        add(panel);
        this.playButton = new PlayButton3(this);
        add(this.playButton);
        this.controlBar = new CueButton2(this);
        add(this.controlBar);
        SkinnableButton button;
        (button = new PreviousTrackButton(this)).skinIt("minimode,button", "tbw");
        button.addActionListener(new PreviousTrackListener(this));
        add(button);
        (button = new NextTrackButton(this)).skinIt("minimode,button", "tfw");
        button.addActionListener(new NextTrackListener2(this));
        add(button);
        (button = new TrayButton(this)).skinIt("minimode,button", "tray");
        button.addActionListener(new TrayListener(this));
        add(button);
        (button = new ExitButton(this)).skinIt("minimode,button", "full");
        button.addActionListener(new ExitListener2(this));
        add(button);
        this.flashLabel = new JLabel();
        this.flashLabel.setBackground(Color.red);
        this.flashLabel.setOpaque(true);
        add(this.flashLabel);
        this.loadSkin();
        this.addMouseListener(new DragListener(this));
        this.addMouseMotionListener(new DragMotionListener(this));
        int interval = 100;
        this.clockTimer = new Timer(100, new TimerListener(this));
        this.clockTimer.setInitialDelay(0);
        this.setLocationRelativeTo(null);
        this.setLocation(this.getLocation().x, 0);
    }

    private AbstractPlayer getAudioPlayer() {
        return this.audioPlayer;
    }

    public final SoundPlayerPanel getPlayer() {
        return this.playerRef;
    }

    private void addControls() {
        this.playButton = new PlayButton3(this);
        this.add(this.playButton);
        this.controlBar = new CueButton2(this);
        this.add(this.controlBar);
        PreviousTrackButton previousButton;
        (previousButton = new PreviousTrackButton(this)).skinIt("minimode,button", "tbw");
        previousButton.addActionListener(new PreviousTrackListener(this));
        this.add(previousButton);
        NextTrackButton nextButton;
        (nextButton = new NextTrackButton(this)).skinIt("minimode,button", "tfw");
        nextButton.addActionListener(new NextTrackListener2(this));
        this.add(nextButton);
    }

    private JPanel buildPanel() {
        JPanel panel;
        (panel = new JPanel(null)).setBounds(5, 6, 412, 53);
        panel.setOpaque(false);
        Font font = new JLabel().getFont().deriveFont(1, 14.0F);
        this.titleLabel = new ScrollingLabel();
        this.titleLabel.setBounds(20, 7, 295, 40);
        this.titleLabel.setForeground(Color.black);
        this.titleLabel.setFont(font);
        panel.add(this.titleLabel);
        this.timeElapsed = new HeaderLabel();
        this.timeElapsed.addMouseListener(new RemainingToggleListener(this));
        this.timeElapsed.setBounds(341, 1, 70, 30);
        this.timeElapsed.setFont(font);
        panel.add(this.timeElapsed);
        this.subtitleLabel = new ScrollingLabel();
        this.subtitleLabel.setBounds(20, 35, 305, 40);
        this.subtitleLabel.setForeground(Color.black);
        panel.add(this.subtitleLabel);
        this.timeRemaining = new HeaderLabel();
        this.timeRemaining.setBounds(353, 22, 85, 40);
        this.timeRemaining.setFont(this.subtitleLabel.getFont());
        panel.add(this.timeRemaining);
        JLabel playingIcon;
        (playingIcon = new JLabel(new ImageIcon(this.getClass().getResource("/res/pics/minimode/mm_icon_playing.png")))).setBounds(6, 9, 11, 12);
        panel.add(playingIcon);
        JLabel waitingIcon;
        (waitingIcon = new JLabel(new ImageIcon(this.getClass().getResource("/res/pics/minimode/mm_icon_waiting.png")))).setBounds(7, 36, 7, 10);
        panel.add(waitingIcon);
        return panel;
    }

    private void initLayout() {
        this.setLayout(null);
        JPanel panel;
        (panel = new JPanel(null)).setBounds(5, 6, 412, 53);
        panel.setOpaque(false);
        Font font = new JLabel().getFont().deriveFont(1, 14.0F);
        this.titleLabel = new ScrollingLabel();
        this.titleLabel.setBounds(20, 7, 295, 40);
        this.titleLabel.setForeground(Color.black);
        this.titleLabel.setFont(font);
        panel.add(this.titleLabel);
        this.timeElapsed = new HeaderLabel();
        this.timeElapsed.addMouseListener(new RemainingToggleListener(this));
        this.timeElapsed.setBounds(341, 1, 70, 30);
        this.timeElapsed.setFont(font);
        panel.add(this.timeElapsed);
        this.subtitleLabel = new ScrollingLabel();
        this.subtitleLabel.setBounds(20, 35, 305, 40);
        this.subtitleLabel.setForeground(Color.black);
        panel.add(this.subtitleLabel);
        this.timeRemaining = new HeaderLabel();
        this.timeRemaining.setBounds(353, 22, 85, 40);
        this.timeRemaining.setFont(this.subtitleLabel.getFont());
        panel.add(this.timeRemaining);
        JLabel playingIcon;
        (playingIcon = new JLabel(new ImageIcon(getClass().getResource("/res/pics/minimode/mm_icon_playing.png")))).setBounds(6, 9, 11, 12);
        panel.add(playingIcon);
        JLabel waitingIcon;
        (waitingIcon = new JLabel(new ImageIcon(getClass().getResource("/res/pics/minimode/mm_icon_waiting.png")))).setBounds(7, 36, 7, 10);
        panel.add(waitingIcon);
        this.add(panel);
        this.playButton = new PlayButton3(this);
        add(this.playButton);
        this.controlBar = new CueButton2(this);
        add(this.controlBar);
        SkinnableButton button;
        (button = new PreviousTrackButton(this)).skinIt("minimode,button", "tbw");
        button.addActionListener(new PreviousTrackListener(this));
        add(button);
        (button = new NextTrackButton(this)).skinIt("minimode,button", "tfw");
        button.addActionListener(new NextTrackListener2(this));
        add(button);
        (button = new TrayButton(this)).skinIt("minimode,button", "tray");
        button.addActionListener(new TrayListener(this));
        this.add(button);
        (button = new ExitButton(this)).skinIt("minimode,button", "full");
        button.addActionListener(new ExitListener2(this));
        this.add(button);
        this.flashLabel = new JLabel();
        this.flashLabel.setBackground(Color.red);
        this.flashLabel.setOpaque(true);
        this.add(this.flashLabel);
    }

    private void loadSkin() {
        if (this.skinManager == null) {
            this.logger.warning("No skin loaded!");
        } else {
            this.logger.info("Creating MiniMode Skin...");

            try {
                Element minimode = this.skinManager.selectElement("minimode");
                Element child;
                if ((child = minimode.getChild("background")) != null) {
                    URL url = this.skinManager.buildSkinResourceUrl(child.getAttributeValue("img"));
                    this.background = new ImageIcon(url);
                    this.flashLabel.setIcon(this.background);
                    this.flashLabel.setSize(this.background.getIconWidth(), this.background.getIconHeight());
                    this.setSize(this.background.getIconWidth(), this.background.getIconHeight());
                }

                if ((child = minimode.getChild("display")) != null) {
                    Element time1 = this.skinManager.selectElement("minimode/display/label[@id='time1']");
                    this.timeElapsed.setLocation(Integer.valueOf(time1.getAttributeValue("x")), Integer.valueOf(time1.getAttributeValue("y")));
                    this.timeElapsed.setFont(this.timeElapsed.getFont().deriveFont(time1.getAttribute("fontsize").getFloatValue()));
                    this.timeElapsed.setForeground(new Color(Integer.decode(time1.getAttributeValue("color"))));
                    Element time2 = this.skinManager.selectElement("minimode/display/label[@id='time2']");
                    this.timeRemaining.setLocation(Integer.valueOf(time2.getAttributeValue("x")), Integer.valueOf(time2.getAttributeValue("y")));
                    this.timeRemaining.setFont(this.timeRemaining.getFont().deriveFont(time2.getAttribute("fontsize").getFloatValue()));
                    this.timeRemaining.setForeground(new Color(Integer.decode(time2.getAttributeValue("color"))));
                }
            } catch (Exception e) {
                this.logger.log(Level.WARNING, "Skin is corrupt! Couldn't load minimode background image path.", e);
            }

        }
    }

    private void reloadSkin() {
        if (this.skinManager != null) {
            this.loadSkin();
        }
    }

    private static void clearOne() {
    }

    private static void clearTwo() {
    }

    @Override
    public void dispose() {
        this.clockTimer.stop();
        GuiProperties.locateFile().resetDocument();
        super.dispose();
    }

    @SuppressWarnings("unused")
    private JWindow getWindow() {
        return this;
    }

    @Override
    public final void playerStateChanged(PlayerEvent event) {
        if (event.eventId == 1) {
            this.playerRef = event.player;
            this.audioPlayer = this.playerRef.getPlayer();
            Track3 playing;
            if ((playing = this.playerRef.getTrack()) != null) {
                this.titleLabel.setScrollingText(playing.getArtist() + " - " + playing.getTitle());
                this.timeElapsed.setText(playing.getLengthText());
            } else {
                this.titleLabel.setScrollingText((String) null);
                this.timeElapsed.setText("");
            }
        }

        if (event.eventId == 0) {
            SoundPlayerPanel nextPlayer = event.player;
            Track3 waiting;
            if ((waiting = nextPlayer.getTrack()) != null) {
                this.subtitleLabel.setScrollingText(waiting.getArtist() + " - " + waiting.getTitle());
                this.timeRemaining.setText(waiting.getLengthText());
            } else {
                this.subtitleLabel.setScrollingText((String) null);
                this.timeRemaining.setText("");
            }

        }
    }

    private void updateTime(long position) {
        String text;
        if (!this.showRemaining) {
            long remaining = this.audioPlayer.getLength() - position;
            text = String.format("- %02d:%02d:%02d", remaining / 1000L / 60L, remaining / 1000L % 60L, remaining / 10L % 100L);
        } else {
            text = String.format(" %02d:%02d:%02d", position / 1000L / 60L, position / 1000L % 60L, position / 10L % 100L);
        }

        this.timeElapsed.setText(text);
    }

    public final boolean tick() {
        long position = this.audioPlayer.getPosition();
        long length = this.audioPlayer.getLength();
        long elapsed = position;
        String text;
        if (!this.showRemaining) {
            long remaining = this.audioPlayer.getLength() - elapsed;
            text = String.format("- %02d:%02d:%02d", remaining / 1000L / 60L, remaining / 1000L % 60L, remaining / 10L % 100L);
        } else {
            text = String.format(" %02d:%02d:%02d", elapsed / 1000L / 60L, elapsed / 1000L % 60L, elapsed / 10L % 100L);
        }

        this.timeElapsed.setText(text);
        return position == length;
    }

    public final void restoreMain() {
        this.dispose();
        MainFrame.getInstance().setVisible(true);
        MainFrame.getInstance().toFront();
    }

    private void createClockTimer(int interval) {
        this.clockTimer = new Timer(100, new TimerListener(this));
        this.clockTimer.setInitialDelay(0);
    }

    @Override
    public final void setVisible(boolean visible) {
        GuiProperties.locateFile().registerWindow(this);
        if (this.getWidth() != this.background.getIconWidth() || this.getHeight() != this.background.getIconHeight()) {
            this.setSize(this.background.getIconWidth(), this.background.getIconHeight());
        }

        if (visible) {
            try {
                PlayerStateBroadcaster.getInstance().addListener(this, '\u0000');
            } catch (PrioException e) {
                e.printStackTrace();
            }
        } else {
            PlayerStateBroadcaster.getInstance().removeListener(this);
        }

        this.clockTimer.start();
        super.setVisible(visible);
    }

    private static void launch() {
        ThemeManager.getInstance().applyCurrentSkin(false);
        MiniWindow window;
        (window = new MiniWindow()).setVisible(true);
    }
}
