/*
 * Opens a dark test window holding two borderless buttons whose icons swap on rollover: a faint
 * plus that turns into a green plus, and a check that turns into a plain circle. The constructor
 * builds the frame, the buttons and the layout and shows the window at once. buildPanel repeats
 * the panel setup without the frame, and launch only constructs the panel.
 */
package solvato;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

public final class IconToggleTestPanel extends JPanel
{
    /**
     * Created with each panel, so every instance opens its own window; closing it exits the
     * application.
     */
    private AppIconFrame frame = new AppIconFrame("Test");


    public IconToggleTestPanel()
    {
        frame.setSize(800, 600);
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        
        this.setBackground(new Color(0x222222));

        MultiFireButton button = new MultiFireButton();

        PlusIcon icon1 = new PlusIcon( );
        // An alpha of 20 out of 255 leaves the fill nearly clear, while the stroke at 180 stays
        // mostly opaque, so the idle plus reads as an outline.
        icon1.setFillColor(new Color(255, 255, 255, 20));
        icon1.setStrokeColor(new Color(255, 255, 255, 180));
        PlusIcon icon2 = new PlusIcon();
        icon2.setFillColor(new Color(0, 150, 0));

        button.setIcon(icon1);
        button.setRolloverIcon(icon2);
        // These calls stop the button painting its own background and border, so only the icon
        // shows; rollover has to be enabled for the rollover icon to appear.
        button.setContentAreaFilled(false);
        button.setOpaque(false);
        button.setBorderPainted(false);
        button.setRolloverEnabled(true);


        CircleIcon icon = new CircleIcon();
        icon.setFillColor(new Color(255, 255, 255, 20));
        icon.setStrokeColor(new Color(255, 255, 255, 180));
        
        CircleIcon icon3 = new CircleIcon();


        MultiFireButton button2 = new MultiFireButton();
        

        button2.setIcon(new CheckIcon());
        button2.setRolloverIcon(icon3);
        button2.setContentAreaFilled(false);
        button2.setOpaque(false);
        button2.setBorderPainted(false);
        button2.setRolloverEnabled(true);

        // The push gaps on both sides of the column take up the spare width and center the
        // buttons.
        this.setLayout(new MigLayout("", "push[]push", "[]"));
        this.add(button);
        this.add(button2);

        frame.add(this);
        // Passing null centers the window on the screen; it is shown only after all components are
        // added.
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }



    /**
     * Repeats the constructor's panel setup without the frame, so calling it on a built panel adds
     * a second pair of buttons.
     */
    private void buildPanel()
    {
        setBackground(new Color(0x222222));

        MultiFireButton button = new MultiFireButton();

        PlusIcon icon1 = new PlusIcon();
        icon1.setFillColor(new Color(255, 255, 255, 20));
        icon1.setStrokeColor(new Color(255, 255, 255, 180));
        PlusIcon icon2 = new PlusIcon();
        icon2.setFillColor(new Color(0, 150, 0));

        button.setIcon(icon1);
        button.setRolloverIcon(icon2);
        button.setContentAreaFilled(false);
        button.setOpaque(false);
        button.setBorderPainted(false);
        button.setRolloverEnabled(true);


        CircleIcon icon = new CircleIcon();
        icon.setFillColor(new Color(255, 255, 255, 20));
        icon.setStrokeColor(new Color(255, 255, 255, 180));

        CircleIcon icon3 = new CircleIcon();

        MultiFireButton button2 = new MultiFireButton();


        button2.setIcon(new CheckIcon());
        button2.setRolloverIcon(icon3);
        button2.setContentAreaFilled(false);
        button2.setOpaque(false);
        button2.setBorderPainted(false);
        button2.setRolloverEnabled(true);



        this.setLayout(new MigLayout("", "push[]push", "[]"));
        this.add(button);
        this.add(button2);
    }


    private static void launch()
    {
        new IconToggleTestPanel();
    }

}
