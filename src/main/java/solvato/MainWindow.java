package solvato;

import java.awt.GraphicsConfiguration;

import javax.swing.JFrame;

// public final *************************************************************************************************\\
public final class MainWindow
    extends JFrame {

// constructors ***************************************************************************************************\\
  public MainWindow( ) {
    super( );
    initWindow( );
  }//end constructor

// private ********************************************************************************************************\\
  private MainWindow( final GraphicsConfiguration gc ) {
    super( gc );
    initWindow( );
    // Only this constructor sets a placeholder title, and it does so after initWindow.
    setTitle( "Untitled JFrame" );
  }//end constructor

  private MainWindow( final String title ) {
    super( title );
    initWindow( );
  }//end constructor

  private MainWindow( final String title, final GraphicsConfiguration gc ) {
    super( title, gc );
    initWindow( );
  }//end constructor

  /**
   * Every constructor calls this. The window opens at 800 by 600 at the origin, and closing it
   * exits the application.
   */
  private void initWindow( ) {
    setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
    setBounds( 0, 0, 800, 600 );
  }//end method

  /** The program's main window, the one MainWindow2 keeps. */
  public static MainWindow2 getFrame( ) {
    return MainWindow2.getFrame( );
  }//end method


}//end class
