package solvato;

import java.awt.image.BufferedImage;

import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.ImageTranscoder;

/**
 * Image transcoder that writes the rendered image back into its SvgImageLoader rather than to a
 * stream.
 */
public final class SvgBufferedImageTranscoder extends ImageTranscoder
{
    private SvgImageLoader owner;
    
    protected SvgBufferedImageTranscoder(SvgImageLoader owner)
    {
        super();
        this.owner = owner;
    }
    
    /**
     * This method should create the <code>BufferedImage</code> to which the 
     * transcoder will paint the SVG document content.
     *
     * @param  width is the width of the image calculated by the user agent.
     * @param  height is the height of the image calculated by the user agent.
     */
    public final BufferedImage createImage(final int width,final int height)
    {
        // ARGB keeps transparent areas of the SVG transparent.
        BufferedImage image = new BufferedImage(width,height, BufferedImage.TYPE_INT_ARGB);
        
        return image;
    }

    /**
     * This method should write the <code>BufferedImage</code> to the output 
     * represented by the <code>TranscoderOutput</code> object.
     *
     * @param  img is the BufferedImage that was created by the Transcoder.
     * @param output an object representing where to send the image data.
     */
    public final void writeImage( BufferedImage img,TranscoderOutput output)
    {
        // output is not used; each call replaces owner.result.
        owner.result = img;
    }
}
