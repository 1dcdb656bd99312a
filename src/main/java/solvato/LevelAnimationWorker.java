/*
 * Background worker that animates an LCD level meter until cancelled, moving it by 0.08 every 50
 * ms between 0 and 0.5 and pausing 200 ms when it reaches either end.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

final class LevelAnimationWorker extends SwingWorker
{

    private boolean rising = false;
    private LcdScreen panel;

    LevelAnimationWorker(LcdScreen panel)
    {
        this.panel = panel;
    }

    protected final Object doInBackground() throws InterruptedException
    {
        float level;
        while (!isCancelled())
        {
            // At 0.5 or above the direction turns to falling; an interrupt during this pause is
            // swallowed, whereas one during the pause at zero ends the worker with
            // InterruptedException.
            if ((level = panel.lcdUi.getLevel()) >= 0.5D)
            {
                rising = false;
                try
                {
                    Thread.sleep(200L);
                } catch (InterruptedException e)
                {

                }
            } else if (level <= 0.0F)
            {
                rising = true;
                Thread.sleep(200L);
            }
            float add;
            if (rising)
            {
                add = level + 0.08F;
            } else
            {
                add = level - 0.08F;
            }
            // Clamping keeps the level within [0, 0.5]: 0.48 rising gives 0.56, stored as 0.5, and
            // the next pass then reverses the direction.
            if (add < 0.0F)
            {
                add = 0.0F;
            } else if (add > 0.5D)
            {
                add = 0.5F;
            }
            panel.lcdUi.setLevel(add);
            panel.repaint();
            Thread.sleep(50L);
        }
        return null;
    }
}
