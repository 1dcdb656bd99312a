/*
 * Abstract Swing panel base whose subclasses implement the refresh, clear, start, stop and dispose
 * hooks and supply a sound player panel, sharing one add-button field.
 */
package solvato;

import javax.swing.JPanel;

public abstract class Customizer extends JPanel
{

    protected AddButtonBase addButton;

    public abstract void refresh();

    public abstract SoundPlayerPanel getPlayer();

    public abstract void clear();

    public abstract void start();

    public abstract void stop();

    public abstract void dispose();
}
