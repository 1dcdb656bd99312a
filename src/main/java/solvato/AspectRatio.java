/*
 * Reduces a width and height by their greatest common divisor at construction. toString maps the
 * reduced pair to a common name by rounding tolerance, not by exact match.
 */
package solvato;

/**
 * Stores an aspect ratio in its reduced form and provides a {@link String} representation, using the common names
 * such as 16:9, 16:10, 4:3 or 5:4 where they fit.
 */
public final class AspectRatio  {
	
	private VideoMixDialog owner;
    private int width;
    private int height;
    
    public AspectRatio(VideoMixDialog owner, int width, int height) {
    	this.owner = owner;
        int aspectGcd = 1;

        // gcd runs only when both sides are positive. Zero or negative sizes are stored unreduced,
        // and toString then returns an empty string.
        if(width > 0 && height > 0) {
            aspectGcd = VideoMixDialog.gcd(width, height);
        }

        this.width = width / aspectGcd;
        this.height = height / aspectGcd;
    }
    
    /**
     * Compares reduced forms, so 1280x720 and 1920x1080 both reduce to 16:9 and match.
     */
    private boolean sameRatio(Resolution res) {
        AspectRatio ratio = new AspectRatio(owner, res.width, res.height);
        if(ratio.width == this.width && ratio.height == this.height) {
            return true;
        } else {
            return false;
        }
    }
    
    @Override
    public final String toString() {
	    if(this.width > 0 && this.height > 0) {   	
            // Each test scales the ratio and rounds. 16:9 accepts w/h from about 1.772 to 1.783,
            // so 854x480 (1.779, reduced 427:240) still prints "16:9".
            if(160 == (int) (90d * this.width/this.height + 0.5d)) {
                return "16:9";
            }
            else if(160 == (int) (100d * this.width / this.height + 0.5d)) {
            	return "16:10";
            }
            else if(40 == (int) (30d * this.width/this.height + 0.5d)) {
                return "4:3";
            } 
            else if(50 == (int) (40d * this.width / this.height + 0.5d)) {
            	return "5:4";
            }
            else {
            	// When no named ratio fits, the reduced pair is printed: 2560x1080 reduces by 40
            	// to "64:27".
            	return String.format("%d:%d", this.width, this.height);
            }
	    } else {
	   	    return "";
	    }		
    }
    
}
