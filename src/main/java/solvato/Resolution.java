package solvato;

/**
 * A display resolution with an optional label.
 */
public final class Resolution {
	
	private VideoMixDialog owner;
	private String label;
	public int width;
	public int height;
	
	//label the resolution and don't specify a size to the resolution
	private Resolution(VideoMixDialog owner, String label) {
		this(owner, label, 0, 0);		
	}
	
	//don't label the resolution but specify its size
	private Resolution(VideoMixDialog owner, int width, int height) {
		this(owner, null, width, height);
	}
	
	//label the resolution and specify its size
	private Resolution(VideoMixDialog owner, String label, int width, int height) {
		this.owner = owner;
		this.label = label;
		this.width = width;
		this.height = height;
	}
	
	//provide trimmed label
	private String getLabel() {
		return label != null ? label.trim() : null;
	}
	
	//set and trim label
	private void setLabel(String label) {
		this.label = label != null ? label.trim() : null;
	}
	
	private int getWidth() {
		return width;
	}
	
	private void setWidth(int width) {
		this.width = width;
	}
	
	private int getHeight() {
		return height;
	}
	
	private void setHeight(int height) {
		this.height = height;
	}
	
	//true when width or height is not positive
	private boolean isUnsized() {
		return width > 0 && height > 0 ? false : true;
	}
	
	private String formatSize() {
		// For example "1280 × 720p".
		return isUnsized() ? "" : String.format("%d \u00d7 %dp", width, height);
	}
	
	private AspectRatio getAspectRatio() {
		// Reduced from the size, so 1280 by 720 gives a ratio that prints as "16:9".
		return isUnsized() ? null : new AspectRatio(owner, width, height);
	}
	
	@Override
	public final String toString() {
		// Unsized gives the trimmed label, or an empty string when there is none. Sized gives an
		// optional label, then the size and the ratio, for example "HD 1280 × 720p (16:9)".
		return isUnsized() ? label != null ? getLabel() : "" : String.format("%s%s (%s)", label != null ? getLabel()+" " : "", formatSize(), getAspectRatio());
	}
	
}
