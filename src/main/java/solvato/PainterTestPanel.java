/*
 * Shows a gloss-painted JXPanel with a group border. The panel holds a transparent
 * TaskPaneContainer with one expanded TaskPane that contains a check box. The constructor builds
 * both the frame and this content; initLayout repeats the same content steps without creating a
 * frame.
 */
package solvato;

import javax.swing.JCheckBox;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.GlossPainter;

public final class PainterTestPanel extends JXPanel
{
	
	private AppIconFrame frame;
	
	private static void launch()
	{ new PainterTestPanel(); }
	
	
	public PainterTestPanel()
	{
		frame = new AppIconFrame( "Test" );
		
		frame.setSize( 800, 600 );
		
		frame.setDefaultCloseOperation( AppIconFrame.EXIT_ON_CLOSE );
		
		TaskPaneContainer container = new TaskPaneContainer();
		
		// Removing the container's painter and its opacity lets this panel's gloss painter show
		// through.
		container.setBackgroundPainter( null );
		container.setOpaque( false );
		
		// A SwingX GlossPainter draws a glossy highlight over the panel's background.
		setBackgroundPainter( new GlossPainter() );
		setBorder( PanelBorders.createGroupBorder( this ) );
		
		TaskPane taskPane = new TaskPane( container );
		
		// The "debug" constraint makes MigLayout outline its cells and components, for inspecting
		// the layout.
		taskPane.setLayout( new MigLayout( "debug", "[]", "[]" ) );
		
		taskPane.add( new JCheckBox( "Test" ), "" );
		
		container.addTaskPane( taskPane );
		
		add( container );
		
		// Made transparent so that the gloss background also shows behind the check box.
		taskPane.setOpaque( false );
		
		// Expanded so the check box is visible when the frame opens.
		taskPane.setCollapsed( false );
		
		frame.add( this );
		
		frame.setLocationRelativeTo( null );
		
		frame.setVisible( true );
		
	}
	
	
	private void initLayout()
	{
		TaskPaneContainer container = new TaskPaneContainer();
		
		container.setBackgroundPainter( null );
		container.setOpaque( false );
		
		setBackgroundPainter( new GlossPainter() );
		setBorder( PanelBorders.createGroupBorder( this ) );
		
		TaskPane taskPane = new TaskPane( container );
		
		taskPane.setLayout( new MigLayout( "debug", "[]", "[]" ) );
		
		taskPane.add( new JCheckBox( "Test" ), "" );
		
		container.addTaskPane( taskPane );
		
		add( container );
		
		taskPane.setOpaque( false );
		
		taskPane.setCollapsed( false );
	}
	
	
}
