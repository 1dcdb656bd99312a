/*
 * Slides a card's panel horizontally to the middle of the container, then shows and focuses its
 * search field. start measures the distance once, so update must come after it.
 */
package solvato;

final class SlideToCenterAnimation implements Animation {
    
    private LoginPanel container;
    private SlidingPanel panel;
    private int startX, targetX, distance;
    
    SlideToCenterAnimation(LoginPanel container, SlidingPanel panel) {
        this.container = container;
        this.panel = panel;
        this.targetX = 0;
        this.startX = 0;
        this.distance = 0;
    }
    
    @Override
    public final void update(float fraction) {
        
        // Calculate Target position on screen        
        final int nextX = startX + (int) (fraction * (float) distance );        
        panel.panel.setLocation(nextX, panel.panel.getLocation().y);
       
    }

    @Override
    public final void cancel() {}

    @Override
    public final void start() {
        
        // Calculate start and target position
        startX = panel.panel.getLocation().x;
        // Example: a container 800 wide, a panel 200 wide and a start at 50 give a target of 300
        // and a distance of 250. A fraction of 0.4 then places the panel at 150.
        targetX = (container.getWidth() / 2) - (panel.panel.getWidth() / 2);
        distance = (targetX - startX);
        
    }

    @Override
    public final void finish() {
        panel.searchField.setVisible(true);
        panel.searchField.requestFocus();
    }
}
