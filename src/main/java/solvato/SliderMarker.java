package solvato;

import java.awt.Rectangle;

/**
 * One marker on the seek slider; positions hold milliseconds, a second entry above the first makes
 * it a range. Geometry is computed once from the owner's current size, so markers are rebuilt on
 * resize.
 */
final class SliderMarker
{
  final long[] positions;

  final Rectangle bounds;

  final Rectangle hitArea;

  int loopWidth;

  /** Width of a marker in pixels. */
  private static final int MARKER_WIDTH = 2;

  /** Extra width of the hit box around a marker. */
  private static final int HIT_SLOP = 8;

  /**
   * -1 gives an unnumbered label.
   */
  int index = -1;

  private static int TYPE_CUE = 0;

  private static int TYPE_START = 1;

  private static int TYPE_END = 2;

  private static int TYPE_LOOP = 3;

  int type = TYPE_CUE ;

  private BarSearchSlider owner ;

  /**
   * Creates a marker located at a single audio position.
   *
   * @param owner slider receiving the marker
   * @param point position in milliseconds
   * @param len total track length used to scale the marker
   * @param type marker category
   */
  public SliderMarker(BarSearchSlider owner, long point , long len , int type)
  {
    // The -1 second entry marks a single point.
    this(owner, new long[]{point, -1}, len, type, -1) ;
  }

  /**
   * Creates a cue marker in the slider coordinate space.
   *
   * @param owner
   *          slider component
   * @param point
   *          cue point position in milliseconds
   * @param len
   *          total track length in milliseconds
   * @param type
   *          ignored; the marker is always a cue marker
   * @param index
   *          cue index
   */
  public SliderMarker(BarSearchSlider owner , long point, long len, int type, int index)
  {
    // Passing type 3 still yields a cue marker; loop markers need the long[] constructor.
    this(owner, new long[]{point, -1}, len, 0, index) ;
  }

  /**
   * Creates a marker from an explicit position array.
   *
   * @param owner slider receiving the marker
   * @param point position in milliseconds; use two entries for loops
   * @param len total track length used to scale the marker
   * @param type marker category
   * @param index marker slot index
   */
  public SliderMarker(BarSearchSlider owner, long[] point , long len , int type, int index)
  {
    this.type = type ;
    this.index = index ;
    positions = point ;
    // With a negative position or non-positive length, bounds and hitArea stay null and the marker
    // is neither drawn nor hit.
    if (positions[0] >= 0 && len > 0)
    {
      bounds = new Rectangle() ;
      hitArea = new Rectangle() ;
      int sliderWidth = owner.getWidth() ;
      int sliderHeight = owner.getHeight() ;
      // Position to slider step: 45000 of 180000 with maximum 1000 gives 250.
      int markerPos = (int) ((double) positions[0] / len    *    owner.getMaximum() + .5) ;
      // Step to pixel, shifted left by one to centre the 2 pixel line: 250 on 600 pixels gives
      // 150, then 149.
      bounds.x = (int) (markerPos   *   sliderWidth       /    (float) owner.getMaximum() + .5f) - 1 ;
      bounds.y = 0 ;
      bounds.width = MARKER_WIDTH ;
      bounds.height = sliderHeight ;
      // width of a loop marker: endPos - startPos
      if (positions[1] > positions[0])
      {
        // Band from the marker to the loop end: 90000 * 600 / 180000 = 300, minus 149, plus 1
        // gives 152.
        loopWidth = (int) (positions[1] *     sliderWidth/ len  ) - bounds.x + 1;
      }
      // Hit box 8 pixels wide centred on the marker: x 146, covering 146..153.
      hitArea.x = bounds.x + 1 - HIT_SLOP / 2 ;
      hitArea.y = bounds.y ;
      hitArea.width = bounds.width - MARKER_WIDTH + HIT_SLOP ;
      hitArea.height = bounds.height ;
    }
    else
    {
      bounds = null ;
      hitArea = null ;
    }
  }

  public final int getType()
  {
    return type ;
  }

  public final int getIndex()
  {
    return index;
  }

  @Override
  public final String toString()
  {
    // bounds and hitArea print as null for unplaced markers.
    return positions[0] + " - " + bounds + "- " + hitArea ;
  }

  public final String getLabel()
  {
    // types: 1 = start, 2 = end, 3 = loop, anything else = cue
    switch (type)
    {
      case 1:
        return "Start";

      case 2:
        return "End";

      case 3:
        return index >= 0 ? "Loop " + (index + 1) : "Loop";

      default:
        // Labels count from 1: index 0 reads "CUE 1".
        return index >= 0 ? "CUE " + (index + 1) : "CUE";
    }
  }
}
