package solvato;

import java.util.ArrayList;

/**
 * The sampler's bank of sample slots as the remote control reads it (SamplerWidget.getSampler()).
 * SampleBank is the sampler bank.
 */
public interface Sampler {

    /** The slots of the bank, one SampleSlot per slot, in slot order. */
    ArrayList getSamples();
}
