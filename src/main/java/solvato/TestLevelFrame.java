/*
 * Shows a 200 by 200 frame that ends the program when closed, and can place the FadingDisplay
 * singleton in it.
 */
package solvato;

import javax.swing.JFrame;

public final class TestLevelFrame extends JFrame {
    
    public TestLevelFrame() {
        super("TEST LEVEL");
        this.setSize(200, 200);
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        this.setVisible(true);
    }
    
    private static void showTestWindow() {
        TestLevelFrame testLevelFrame = new TestLevelFrame();
        
        FadingDisplay fadingDisplay = FadingDisplay.getInstance();
        testLevelFrame.getContentPane().add(fadingDisplay);
        // The display is added after the frame is already visible, so validate is needed to lay it
        // out.
        testLevelFrame.validate();
    }
    
}
