/*
 * Nudges a card's button up to 10 pixels to the right, then empties its search field. start must
 * run before update, because update offsets from the x that start records. finish clears the text
 * only while the container has a mainFrame.
 */
package solvato;

final class ClearSearchAnimation implements Animation {
    
    private LoginPanel container;
    private SlidingPanel slidingPanel;
    private int startX;
    
    ClearSearchAnimation(LoginPanel container, SlidingPanel slidingPanel) {
        this.container = container;
        this.slidingPanel = slidingPanel;
        this.startX = 0;
    }
    
    @Override
    public final void update(float fraction) {
        // Example: a startX of 40 and a fraction of 0.5 give 45.
        final int nextX = startX + (int) (fraction * 10f);        
        slidingPanel.button.setLocation(nextX, slidingPanel.button.getLocation().y);
    }

    @Override
    public final void cancel() {}

    @Override
    public final void start() {
        startX = slidingPanel.button.getLocation().x;
    }

    @Override
    public final void finish() {        
        if (container.mainFrame != null) {
            slidingPanel.searchField.setText("");
            slidingPanel.searchField.selectAll();
        }
    }

}
