/*
 * Base class holding the console state that the stroke handlers share, with the static helpers
 * they call. The cue point and pad helpers all forward to the two abstract methods, so a subclass
 * decides what going to and deleting a cue point does. The jog helpers forward a signed value from
 * getSignedJogValue to bendDeck, pitchDeck or seekDeck according to the jog mode. The view helpers
 * set a deck select button's state only when it differs.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

import javax.sound.midi.Receiver;
import javax.swing.AbstractButton;

/**
 * The Hercules DJ console's deck controller as its stroke handlers know it (the handlers that
 * {@link MixerController2} binds take it under this name). It holds the console state the handlers
 * share (channel select, function states) and the helpers they call.
 */
public abstract class HerculesMidiController extends MidiReceiverBase {

   /** Which effect toggle the EQ kill buttons switch: 0 the first, 1 the second. */
   static int focusMode = 0;
   /** The same choice for the mid and low kill handlers (ToggleFirst/SecondSelectionAction). */
   static int mode = 0;

   /**
    * Starts at 1.
    */
   int channelSelect = 1;
   /**
    * Starts empty with capacity 2; handlers store a Boolean under an integer key.
    */
   HashMap<Integer, Boolean> functionStates = new HashMap<Integer, Boolean>(2);
   long lastEventTime;
   /**
    * Starts off.
    */
   boolean vinylModeActive2 = false;
   /**
    * Starts on.
    */
   boolean jogwheelEnabled = true;
   /** The deck select views of deck one and two; none is bound on this console. */
   AbstractButton deckOneView;
   AbstractButton deckTwoView;

   public HerculesMidiController(Receiver receiver) {
      super(receiver);
   }

   /** Deletes the cue point of the deck (see MixerController2). */
   abstract void handleCueAction(int deckIndex, int cueIndex);

   /** Goes to the cue point of the deck, or sets it when it is empty (see MixerController2). */
   abstract void handleLoopAction(int deckIndex, int cueIndex);

   /** A relative jog value: 1..63 forward, 64..127 backward (-64..-1). */
   static int getSignedJogValue(MidiStroke stroke) {
      int data2;
      // 1-63 are forward steps and 64-127 are backward steps. 127 gives -1, 65 gives -63 and 64
      // gives -64.
      int value = (data2 = stroke.getData2()) < 64?data2:-1 * (128 - data2);
      return value;
   }

   /** Mode 0 jog turn on a playing deck: bends the pitch (see bendDeck). */
   void handleDeckAction(int deck, int value) {
      bendDeck(deck, value);
   }

   /** Mode 1 jog turn: the pitch (see pitchDeck). */
   void handleModeOneAction(int deck, int value) {
      pitchDeck(deck, value);
   }

   /** Mode 2 jog turn: searches through the track. */
   void handleModeTwoAction(int deck, int value) {
      seekDeck(deck, value);
   }

   /** Cue point buttons: go to (or set) the cue point. */
   static void setMixerLevel(HerculesMidiController controller, int deck, int cueIndex) {
      controller.handleLoopAction(deck, cueIndex);
   }

   /** Cue point delete buttons. */
   static void setMixerPosition(HerculesMidiController controller, int deck, int cueIndex) {
      controller.handleCueAction(deck, cueIndex);
   }

   /** A pad pressed: goes to (or sets) the pad's cue point. */
   static void handleSamplePadPress(HerculesMidiController controller, int deck, int pad) {
      controller.handleLoopAction(deck, pad);
   }

   /** A pad let go after a hold of more than 500 ms: deletes the pad's cue point. */
   static void handleSamplePadRelease(HerculesMidiController controller, int deck, int pad) {
      controller.handleCueAction(deck, pad);
   }

   /**
    * All four view helpers go through setViewSelected and do not read the controller argument.
    */
   static void selectFirstView(HerculesMidiController controller, AbstractButton view, boolean selected) {
      setViewSelected(view, selected);
   }

   static void deselectFirstView(HerculesMidiController controller, AbstractButton view, boolean selected) {
      setViewSelected(view, selected);
   }

   static void selectSecondView(HerculesMidiController controller, AbstractButton view, boolean selected) {
      setViewSelected(view, selected);
   }

   static void deselectSecondView(HerculesMidiController controller, AbstractButton view, boolean selected) {
      setViewSelected(view, selected);
   }

   private static void setViewSelected(AbstractButton view, boolean selected) {
      // Null views are skipped, and setSelected is called only when the state differs from the
      // requested one.
      if (view != null && view.isSelected() != selected) {
         view.setSelected(selected);
      }
   }
}
