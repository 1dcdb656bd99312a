package solvato;

/**
 * Fades the pitch of a deck from a start value to an end value.
 */
public final class PitchControl extends FadeTransition
{
  private Direction direction;
  /**
   * Starts true, but direction stays null until setForward runs; startFader treats null as
   * backward.
   */
  public boolean forward = true;
  private double span;
  public double startValue;
  public double endValue;
  private int deck;

  public PitchControl(int deck)
  {
    super();
    this.deck = deck;
  }

  /**
   * Sets the direction of the fader<T>Direction</T>
   */
  public final void setForward(boolean forwardMode)
  {
    forward = forwardMode;
    if (forward == true)
    {
      fader.setDirection(Direction.FORWARD);
      direction = Direction.FORWARD;
      return;
    }
        
    fader.setDirection(Direction.BACKWARD);
    direction = Direction.BACKWARD;
  }

  /**
   * Returns whether the fader runs forward
   */
  public final boolean isForward()
  {
    return forward;
  }
  
  /**
   * True while the deck has no fader (AbstractFader saves a deck's volume only when its fade
   * exists).
   */
  public final boolean isEmpty()
  {
    return fader == null;
  }

  public final void setStartValue(double value)
  {
    startValue = value;
  }

  public final void setEndValue(double value)
  {
    endValue = value;
  }

  /**
   * Creates the fader
   */
  @Override
  protected final void createFader()
  {
    fader = new Fader(75, this);
    fader.setDelay(0);
    fader.setMode(FaderMode.HOLD);
  }

  private Direction resumeFader()
  {
    return direction;
  }

  /**
   * Sets the pitch of the deck to the value at the given fraction
   * between start and end value
   */
  @Override
  public final void advance(float f)
  {
    VolumeFader volumeFader;
    // Linear between start and end: start 0.0, end 8.0 and f 0.25 give 2.0. span is only set in
    // startFader, so before the first start every f yields startValue.
    double value = startValue + f * span;
    
    // Only decks 1 and 2 map to the left and right sections; any other deck does nothing.
    if (1 == deck)
    {
      volumeFader = MixerPanel2.getInstance().getLeftSection().getFader();
      volumeFader.setVolume(value);      
    }
    else if (2 == deck)
    {
      volumeFader = MixerPanel2.getInstance().getRightSection().getFader();
      volumeFader.setVolume(value);
    }
  }

  /*
   * Computes the span and starts the fader in the current direction
   */
  @Override
  public final void startFader()
  {
    // Computed on each start, so start or end values changed mid-fade apply only at the next
    // start.
    span = endValue - startValue;

    int forward = (direction == Direction.FORWARD)
      ? 0 
      : 1;
    
    fader.setDirectionCode(forward );
    super.startFader();
  }
}
