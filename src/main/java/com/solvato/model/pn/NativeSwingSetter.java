/*
 * Declares the single progress callback. The engine calls it from its own thread, so a subclass
 * that touches Swing components must hand the value over to the event dispatch thread.
 */
package com.solvato.model.pn;

/**
 * Progress sink handed to the native engine's long-running calls (analysis, BPM, replay gain,
 * conversion). The engine calls setValue with the progress in percent, 0 to 100, from its own
 * thread; subclasses decide how the value reaches Swing.
 */
public abstract class NativeSwingSetter {

    public abstract void setValue(int value);
}
