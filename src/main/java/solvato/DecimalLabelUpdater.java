/*
 * Runnable that writes a value to an LCD screen's BPM label, rounded to one decimal, or "0.0" for
 * zero and negative values.
 */
package solvato;

final class DecimalLabelUpdater implements Runnable
{

    private LcdScreen panel;
    private double value;

    DecimalLabelUpdater(LcdScreen panel, double value)
    {
        this.panel = panel;
        this.value = value;
    }

    public final void run()
    {
        if (value > 0.0D)
        {
            // Rounds half up to one decimal place: 127.46 gives (int) 1275.1 = 1275, shown as
            // 127.5.
            panel.bpmLabel.setText(String.valueOf((int) (value * 10D + 0.5D) / 10D));
        } else
        {
            panel.bpmLabel.setText("0.0");
        }
    }
}
