/*
 * Builds a small Swing window that holds a FileComboBox and two buttons labelled Save and Load.
 * The combo box is backed by a file named boxout.xml and four sample strings. The combo box is
 * kept in a static field so that SaveButtonListener2 can reach it from outside this class. That
 * field is only assigned once createAndShowGui has run, and that happens before either button
 * exists.
 */
package solvato;

import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

public final class BoxoutDemo
{
	
	/**
	 * Read by SaveButtonListener2, which calls configureUi on it; it stays null until
	 * createAndShowGui assigns it.
	 */
	static FileComboBox boxout;
	
	
	private static void createAndShowGui()
	{
		try
		{
			// Each failure below is only printed, so the window still opens with the default look
			// and feel.
			UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
		}
		
		catch ( ClassNotFoundException e )
		{ e.printStackTrace(); }
		
		catch ( InstantiationException e )
		{ e.printStackTrace(); }
		
		catch ( IllegalAccessException e )
		{ e.printStackTrace(); }
		
		catch ( UnsupportedLookAndFeelException e )
		{ e.printStackTrace(); }
		
		
		JFrame frame = new JFrame();
		
		frame.setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );
		
		JPanel panel = new JPanel();
		
		File file = new File( "boxout.xml" );
		
		Vector<String> vec = new Vector<String>();
		
		// Two of the sample entries contain non-ASCII umlaut characters, which exercises character
		// handling in the combo box and its file.
		vec.add( "Anna Probe üöä" );
		vec.add( "Lena" );
		vec.add( "Mia Krämer" );
		vec.add( "Paul" );
		
		VectorComboBoxModel model = new VectorComboBoxModel( vec );
		
		boxout = new FileComboBox( file, model );
		
		JButton saveButton = new JButton( "Save" );
		saveButton.addActionListener( new SaveButtonListener2() );
		
		panel.add( saveButton );
		
		JButton loadButton = new JButton( "Load" );
		loadButton.addActionListener( new ControlPanelActionListener2() );
		
		panel.add( loadButton );
		
		panel.add( boxout );
		
		frame.add( panel );
		
		frame.pack();
		
		frame.setVisible( true );
		
		
	}
	
	
	private static void loadBoxout()
	{ boxout.load(); }
	
	
	private static void saveBoxout()
	{ boxout.configureUi(); }
	
}
