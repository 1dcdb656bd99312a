/*
 * Holds an x and y offset pair, set by the constructor and read or changed directly through the
 * public fields.
 */
package solvato;

public final class ScreenPosition {
    public int xOffset = 0;
    public int yOffset = 0;
    private FileArchiveSyncWorker2 owner;
	
	public ScreenPosition( FileArchiveSyncWorker2 owner, int xOffset, int yOffset ) {
		this.xOffset = xOffset;
		this.yOffset = yOffset;
    }
    
}
