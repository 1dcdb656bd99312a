package solvato;

import java.awt.Dimension;
import java.awt.Paint;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import org.apache.batik.apps.rasterizer.SVGConverter;
import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscodingHints;
import org.apache.batik.transcoder.image.ImageTranscoder;
import org.w3c.dom.svg.SVGDocument;

/**
 * Collects TranscodingHints and rasterizes an SVG into a BufferedImage through
 * SvgBufferedImageTranscoder, which stores its output in result.
 */
public final class SvgImageLoader
{
   private TranscoderInput input;
   private TranscodingHints hints = new TranscodingHints();
private SVGConverter converter;
   protected BufferedImage result;
   
   /**
    * Constructor that initializes the input object with the given URI.
    * 
    * @param uri
    */
   private SvgImageLoader(String uri)
   {
      input = new TranscoderInput(uri);
   }

   /**
    * Constructor that initializes the input object with the given URL.
    * 
    * @param url
    */
   public SvgImageLoader(URL url)
   {
      input = new TranscoderInput(url.toString());
   }

   /**
    * Constructor that initializes the input object with the given
    * InputStream.
    * 
    * @param in
    */
   private SvgImageLoader(InputStream in)
   {
      input = new TranscoderInput(in);
   }

   /**
    * Constructor that initializes the input object with the given Reader.
    * 
    * @param reader
    */
   private SvgImageLoader(Reader reader)
   {
      input = new TranscoderInput(reader);
   }

   /**
    * Constructor that initializes the input object with the given SVGDocument.
    * 
    * @param doc
    */
   private SvgImageLoader(SVGDocument doc)
   {
      input = new TranscoderInput(doc);
   }

   /**
    * Transcodes based on the currently set TranscodingHints.
    */
   public final BufferedImage transcode() throws TranscoderException
   {
       SvgBufferedImageTranscoder t = new SvgBufferedImageTranscoder (this);
       t.setTranscodingHints (hints);
       // Output is null because the transcoder hands the image back through result instead of
       // writing to an output.
       t.transcode (input, null);
       // Holds the image from the last writeImage call, or the previous value if none was written.
       return result;
   }

   /**
    * Specify a width for the image size to be used.
    * 
    * @param width
    */
   public final void setWidth(float width)
   {
      // A non-positive width is ignored and any earlier width hint is kept.
      if (width > 0)
         hints.put(ImageTranscoder.KEY_WIDTH, new Float(width));
   }

   /**
    * Removes the preserve-aspect-ratio hint; the flag is ignored.
    * 
    * @param enabled
    */
   public final void resetPreserveAspectRatio(boolean enabled)
   {
       hints.remove("PRESERVE_ASPECT_RATIO");
   }

   /**
    * Specify a height for the image size to be used.
    * 
    * @param height
    */
   public final void setHeight(float height)
   {
      if (height > 0)
         hints.put(ImageTranscoder.KEY_HEIGHT, new Float(height));
   }

   /**
    * Set the RFC 3282 language indicator (e.g., "en").
    * 
    * @param language
    */
   private void setLanguage(String language)
   {
      hints.put(ImageTranscoder.KEY_LANGUAGE, language);
   }

   /**
    * Set the XML parser validation flag.
    * 
    * @param validating
    */
   private void setValidating(boolean validating)
   {
      hints.put(ImageTranscoder.KEY_XML_PARSER_VALIDATING, validating ? Boolean.TRUE : Boolean.FALSE);
   }

   /**
    * Set the media description (e.g., "all", "screen", "print", etc.).
    * 
    * @param media
    */
   private void setMedia(String media)
   {
      hints.put(ImageTranscoder.KEY_MEDIA, media);
   }

   /**
    * Set the alternate style sheet.
    * 
    * @param alternateStylesheet
    */
   private void setAlternateStylesheet(String alternateStylesheet)
   {
      hints.put(ImageTranscoder.KEY_ALTERNATE_STYLESHEET, alternateStylesheet);
   }

   /**
    * Set the image background color.
    * 
    * @param backgroundColor
    */
   private void setBackgroundColor(Paint backgroundColor)
   {
      hints.put(ImageTranscoder.KEY_BACKGROUND_COLOR, backgroundColor);
   }

   private void setPixelUnitToMillimeter(float PixelUnitToMillimeter)
   {
      hints.put(ImageTranscoder.KEY_PIXEL_UNIT_TO_MILLIMETER, new Float(PixelUnitToMillimeter));
   }

   void setResolution(int dpi)
   {
      // Millimetres per pixel. For example, 96 dpi gives 25.4 / 96 ≈ 0.265; dpi 0 gives Infinity.
      float PixelUnitToMillimeter = 25.4f / dpi;
      hints.put(ImageTranscoder.KEY_PIXEL_UNIT_TO_MILLIMETER, new Float(PixelUnitToMillimeter));
   }

   private void setUserStylesheetUri(String userStylesheetUri)
   {
      hints.put(ImageTranscoder.KEY_USER_STYLESHEET_URI, userStylesheetUri);
   }

   /**
    * Zero or negative components leave the existing hints; size must be non-null.
    */
   public final void setSize(Dimension size)
   {
      if (size.width > 0)
      {
         setWidth(size.width);
      }
      if (size.height > 0)
      {
         setHeight(size.height);
      }
   }
}
