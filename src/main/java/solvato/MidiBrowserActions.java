/*
 * Adds no members, so MidiBrowserActions.X reaches the same constant as MidiAction3.X.
 */
package solvato;

/**
 * The EKS Otus browser actions under the name DeckMidiReceiver registers its handlers with. Each
 * constant, from MidiAction3, is the EksMidiActions constant itself.
 */
public final class MidiBrowserActions extends MidiAction3 {

    private MidiBrowserActions() {
    }
}
