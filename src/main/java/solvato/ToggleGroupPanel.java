/*
 * Header panel with two ChooserButtons that share one TaskList holding the drums and sounds
 * options, laid out side by side with no insets or gaps and joined in a SelectedButtonGroup. The
 * drums button has a 24 point font and a CircleIcon and hides itself through HideToggleAction when
 * its chooser action fires; the sounds button starts on the sounds item with its chooser turned
 * off.
 */
package solvato;

import javax.swing.JFrame;

import net.miginfocom.swing.MigLayout;

public final class ToggleGroupPanel extends GradientHeader
{
 
    public ToggleGroupPanel() {
            
            DrumsOption drums = new DrumsOption(this);
            SoundsOption sounds = new SoundsOption(this);
            TaskList taskList;
            (taskList = new TaskList()).add(drums);
            taskList.add(sounds);
            
            ChooserButton drumsButton;
            (drumsButton = new ChooserButton()).setFont(drumsButton.getFont().deriveFont(24F));
            drumsButton.setItems(taskList);
            drumsButton.setIcon(new CircleIcon());
            drumsButton.setChooserAction(new HideToggleAction(this, drumsButton));
            ChooserButton soundsButton;
            
            (soundsButton = new ChooserButton()).setItems(taskList);
            soundsButton.setSelectedItem(sounds);
            soundsButton.setShowChooser(false);
            
            setLayout(new MigLayout("ins 0, gap 0", "[]", "[fill,grow]"));
            add(drumsButton, "grow");
            add(soundsButton, "grow");
            
            SelectedButtonGroup group;
            (group = new SelectedButtonGroup()).add(drumsButton);
            group.add(soundsButton);
            
            // Selection is set only after both buttons have joined the group; the group's selected
            // button is then printed.
            drumsButton.selectByName("drums");
            soundsButton.setSelected(true);
            System.out.println("group.getSelectedButton() = " + group.getSelectedButton());
    }

    /**
     * Shows the panel docked along the top of an 800 by 600 frame that exits the application on
     * close.
     */
    private static void showWindow()
    {
        JFrame frame;
        
        (frame = new AppIconFrame("Test")).setSize(800, 600);
        frame.setDefaultCloseOperation(3);
        ToggleGroupPanel panel = new ToggleGroupPanel();
        
        frame.setLayout(new MigLayout("", "[fill,grow]", "[]push"));
        frame.add(panel, "dock north");

        frame.setLocationRelativeTo(null);
        
        frame.setVisible(true);
    }

}
