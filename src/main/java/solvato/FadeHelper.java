package solvato;

import org.jdesktop.swingx.JXPanel;

public class FadeHelper {
	public MainPanel2 model;

	public FadeHelper() {
	}
	
	private static void fadeOut(final JXPanel panel)
	{
		fadeOut(panel, 700);
	}
	
	private static void fadeOut(final JXPanel panel, int ms)
	{
		fadeOut(panel, 700, false);
	}
	
	/**
	 * The fade runs backward from the panel's current alpha rather than from 1, so a partly faded
	 * panel continues from where it is.
	 */
	public static void fadeOut(final JXPanel panel, int ms, boolean removeComp, Runnable... runnables)
	{
		Fader f = new Fader(ms);
		f.setEndBehavior(FaderMode.HOLD);
		// removeComp and the runnables are passed on to FadeOutCallback.
		f.addTarget(new FadeOutCallback(panel, removeComp, runnables));
		f.setStartDirection(Direction.BACKWARD);
		f.setStartFraction(panel.getAlpha());
		f.start();
	}
	
	private static void fadeIn(JXPanel panel)
	{
		fadeIn(panel, 700);
	}
	
	private static void fadeIn(JXPanel panel, int ms)
	{
		fadeIn(panel, 700, 1f);
	}
	
	/**
	 * fade in the panel;
	 * after fade-in the opacity will be set to opacity
	 * @param panel the panel to fade in
	 * @param ms time in Milliseconds for the fade-in
	 * @param opacity final opacity of the panel after the fade in is finished
	 */
	public static void fadeIn(JXPanel panel, int ms, float opacity)
	{
		// The fade runs forward from 0, so the panel starts fully transparent whatever its alpha
		// was. RootPaneSetup receives the final opacity.
		Fader f = new Fader(ms);
		f.setEndBehavior(FaderMode.HOLD);
		f.addTarget(new RootPaneSetup(panel, opacity));
		f.setStartDirection(Direction.FORWARD);
		f.setStartFraction(0);
		f.start();
	}

	public void printFont(String ts) {
		System.out.println("font = " + ts);
	}

	public FadeHelper(MainPanel2 model) {
	}
}
