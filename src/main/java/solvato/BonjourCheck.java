package solvato;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * the class to make the Bonjour check, installing the bonjour service if not
 * available.
 */
public final class BonjourCheck
{
	/** runs the actual test */
	private static void runBonjourCheck()
	{
		// Shows the result, then uninstalls Bonjour if it is present or installs it if it is
		// missing, and exits the JVM.
		boolean bonjourAvailable = BonjourInstaller.isBonjourAvailable();

		JOptionPane.showMessageDialog(new JFrame("Bonjour Test"),
				"Bonjour available = " + bonjourAvailable, "Bonjour Check",
				JOptionPane.INFORMATION_MESSAGE);

		if (bonjourAvailable)
		{
			BonjourInstaller.uninstallBonjour();
		}

		else
		{
			BonjourInstaller.installBonjour();
		}

		System.exit(0);
	}
}
