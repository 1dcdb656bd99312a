/*
 * Builds one card per user known to UserManager and places the cards itself, with no layout
 * manager, in doLayout. A click goes to select and a password Enter goes to tryLogin; both animate
 * through run, which drives Animation objects from a single Swing timer. Two fields are shared:
 * selected, the chosen card, which doLayout leaves where the slide put it, and running, the
 * current timer, whose presence makes select ignore clicks.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;
import javax.swing.Timer;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * The log-in screen: a card for each user (picture and name) in a row. A click on a card slides
 * it to the middle and fades the others out, and the password field appears under it. Enter
 * logs the user in (UserManager); a wrong password shakes the card and clears the field. The
 * action listeners hear a successful log-in, with the user's name as command.
 */
public class LoginPanel extends JXPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Sizes in pixels shared by getPreferredSize and doLayout, so both agree on the row's width.
     */
    private static final int CARD_WIDTH = 140;
    private static final int CARD_HEIGHT = 170;
    private static final int GAP = 20;
    private static final int SLIDE_MILLIS = 400;
    private static final int SHAKE_MILLIS = 250;
    private static final int FRAME_MILLIS = 15;

    /** The cards, one for each user (SlidingPanel). */
    ArrayList userCards = new ArrayList();

    /** The window the panel is shown in (may be null). */
    JFrame mainFrame;

    /**
     * Copy-on-write, so a listener can add or remove listeners while a log-in is being announced.
     */
    private final List<ActionListener> listeners = new CopyOnWriteArrayList<ActionListener>();
    private SlidingPanel selected;
    private Timer running;

    public LoginPanel(JFrame mainFrame) {
        // No layout manager: every card's bounds come from doLayout.
        super(null);
        this.mainFrame = mainFrame;
        setBackground(Color.DARK_GRAY);
        for (Object o : UserManager.getInstance().getUsers()) {
            addCard((User) o);
        }
    }

    private void addCard(final User user) {
        // flowy stacks the button over the password field; the button's row grows and the field's
        // row keeps its natural height.
        JXPanel card = new JXPanel(new MigLayout("flowy, ins 0", "[fill,grow]", "[grow][]"));
        card.setOpaque(false);
        IconTextButton button = new IconTextButton(user);
        final ObservablePasswordField field = new ObservablePasswordField();
        field.setVisible(false);
        card.add(button, "grow");
        // hidemode 3 makes the hidden field take no space, so the button fills the card.
        card.add(field, "growx, hidemode 3");
        final SlidingPanel sliding = new SlidingPanel(this, card, button, field);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                select(sliding);
            }
        });
        field.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                tryLogin(user, sliding);
            }
        });
        userCards.add(sliding);
        add(card);
    }

    public void addActionListener(ActionListener l) {
        listeners.add(l);
    }

    @Override
    public Dimension getPreferredSize() {
        // At least one slot, so an empty user list still has a size: three users give 3*140+4*20 =
        // 500 by 170+40 = 210.
        int n = Math.max(1, userCards.size());
        return new Dimension(n * CARD_WIDTH + (n + 1) * GAP, CARD_HEIGHT + 2 * GAP);
    }

    /** Places the cards in a row, centred; a selected card keeps the place it slid to. */
    @Override
    public void doLayout() {
        int n = userCards.size();
        // Row width without the outer gaps; for example, three cards give 460, so in a 500-wide
        // panel the first card starts at x = 20.
        int total = n * CARD_WIDTH + (n - 1) * GAP;
        int x = (getWidth() - total) / 2;
        int y = (getHeight() - CARD_HEIGHT) / 2;
        for (Object o : userCards) {
            SlidingPanel p = (SlidingPanel) o;
            if (p != selected) {
                p.panel.setBounds(x, y, CARD_WIDTH, CARD_HEIGHT);
            } else {
                // The selected card keeps its animated x but is still centred vertically.
                p.panel.setBounds(p.panel.getX(), y, CARD_WIDTH, CARD_HEIGHT);
            }
            x += CARD_WIDTH + GAP;
        }
    }

    private void select(SlidingPanel card) {
        // Clicks during any animation, or on the card already chosen, are ignored.
        if (running != null || card == selected) {
            return;
        }
        for (Object o : userCards) {
            SlidingPanel p = (SlidingPanel) o;
            // Resets every card, hiding its field and making it opaque, so a card faded by an
            // earlier choice is fully shown again.
            p.searchField.setVisible(false);
            p.panel.setAlpha(1f);
        }
        selected = card;
        // Z-order 0 paints this card above the others while it slides over them.
        setComponentZOrder(card.panel, 0);
        run(SLIDE_MILLIS, new SlideToCenterAnimation(this, card), new FadeOthersAnimation(this, card));
    }

    private void tryLogin(User user, SlidingPanel card) {
        String password = new String(card.searchField.getPassword());
        if (UserManager.getInstance().login(user.getName(), password)) {
            card.searchField.setText("");
            ActionEvent ev = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, user.getName());
            for (ActionListener l : listeners) {
                l.actionPerformed(ev);
            }
        } else {
            run(SHAKE_MILLIS, new ClearSearchAnimation(this, card));
        }
    }

    /** Runs the animations together for the given time on the Swing timer. */
    private void run(final int millis, final Animation... animations) {
        for (Animation a : animations) {
            a.start();
        }
        final long begin = System.currentTimeMillis();
        running = new Timer(FRAME_MILLIS, null);
        running.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Share of the duration passed, capped at 1: 100 ms into a 400 ms slide gives
                // 0.25.
                float fraction = Math.min(1f, (System.currentTimeMillis() - begin) / (float) millis);
                for (Animation a : animations) {
                    a.update(fraction);
                }
                repaint();
                // When the end is reached the timer is stopped and running is cleared before
                // finish, so a finish step finds no animation running.
                if (fraction >= 1f) {
                    ((Timer) e.getSource()).stop();
                    running = null;
                    for (Animation a : animations) {
                        a.finish();
                    }
                }
            }
        });
        running.start();
    }
}
