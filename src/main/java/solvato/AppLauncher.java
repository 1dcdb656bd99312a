package solvato;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * Creates a frame, sets it up with an application context and shows it.
 */
final class AppLauncher implements Runnable {

	@Override
	public void run() {
		// The root pane and focus are set up before the context is built; the frame is shown only
		// after sizing and centering.
		final JFrame frame = new JFrame();
		RootPaneSetup.install(frame.getRootPane());

		// Focus
		FocusUtil.installOn( frame );
	
		// Configure the rest of the app.
		new ApplicationContext( frame );
		frame.setSize( 650, 450 );
		frame.setLocationRelativeTo( null );
		frame.setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );
		frame.setVisible( true );
	}
}
