/*
 * Stops the sound players on a SwingWorker thread while ShutdownTask2 carries on with its other
 * steps and later waits on get(). It publishes a status text, stops the playing players, waits up
 * to 20 seconds for their stop thread, then stops and disables DSP on both players.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Execute the players shutdown asynchronously.
 *
 */
final class ShutdownPlayersTask extends SwingWorker
{

    private ShutdownTask2 shutdownTask;
    private ComponentFactory resources;

    ShutdownPlayersTask(ShutdownTask2 shutdownTask, ComponentFactory resources)
    {
        this.shutdownTask = shutdownTask;
        this.resources = resources;
    }

    @Override
    protected Object doInBackground()
    {
        // shutdown players
        String desc = resources.getText("main/shutdown_dialog/label[@id='shutdown_solvato']");
        publish(new Object[] { desc });

        try
        {
            // stop only all playing players
            Thread playerThread = shutdownTask.mainWindow.mainPanel.getDualSoundPlayer().stopPlayers(SystemPreferences.getInstance().sp_isBrakePlayersOnQuit());

            // wait until players is finished
            playerThread.join(20000);

            // stop DSP
            DualSoundPlayer.getInstance().getPlayer1().stopDsp();
            DualSoundPlayer.getInstance().getPlayer2().stopDsp();

            // disable DSP to avoid player updates
            shutdownTask.mainWindow.mainPanel.getDualSoundPlayer().disableDsp();
        }
        catch (InterruptedException ie)
        {
            // An interrupt while waiting skips the DSP stop and disable steps, but the task still
            // returns normally, so ShutdownTask2's get() does not throw.
            shutdownTask.mainWindow.logger.log(Level.WARNING, "", ie);
        }

        return "Shutdown Players done.";
    }
}
