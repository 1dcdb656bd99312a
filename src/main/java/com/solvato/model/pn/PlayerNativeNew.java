/*
 * Exposes a native audio player to Java as static methods, most addressed by a soundcard number.
 * The library loads in the static initializer; if that fails, the error is only logged and each
 * native call later throws UnsatisfiedLinkError. Text commands go through Command as bytes in a
 * buffer from allocateNativeBuffer, while getters fill a caller-supplied FloatBuffer or LongBuffer
 * and return an int.
 */
package com.solvato.model.pn;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.LongBuffer;
import java.util.logging.Level;
import java.util.logging.Logger;

import solvato.GeneralModeMasterListener;

public class PlayerNativeNew {

	private static Logger logger = Logger.getLogger(PlayerNativeNew.class.getName());
	
	static
	{
		try
		{
			System.loadLibrary("PlayerNativeNew");
		}
		catch (UnsatisfiedLinkError e)
		{
			logger.log(Level.WARNING, "Couldn't load native library!", e);
		}
	}
	
	private static int setDebugOff() {
		// The player is initialised before the command is sent.
		InitPlayer();
		
		ByteBuffer b = GeneralModeMasterListener.allocateNativeBuffer(256); 
		b.put("SetDebug(false)".getBytes());
		Command(b);
		
		// Returns 1 whatever InitPlayer or Command report.
		return 1;
	}
	
	/**
	 * Static and synchronized, so all callers share the class lock and only one command runs in
	 * native code at a time; the other native methods take no lock.
	 */
	public static synchronized native String Command(ByteBuffer b);
	
	private static native boolean InitPlayer();
	
	private static void cleanUpPlayer() {
		logger.info("CleanUp Player...");
		// Its boolean result is not checked.
		CleanupPlayer();
	}

	private static native boolean CleanupPlayer();
	
	public static native int GetLevels(int soundcard, FloatBuffer values);
	
	public static native int GetBPM(int soundcard, FloatBuffer values);
	
	public static native int GetPosition(int soundcard, FloatBuffer values);
	
	public static native int GetTime(int soundcard, LongBuffer values);
	
	public static native int SetFrequencyPitch(int soundcard, float freq);

	public static native int play(int soundcard);

	public static native int stop(int soundcard);

	public static native int pause(int soundcard, boolean doPause);

	public static native int GetPitch(int soundcard, FloatBuffer values);

	public static native int SetPitch(int soundcard, FloatBuffer values);

	public static native int GetGain(int soundcard, FloatBuffer values);

	public static native int SetGain(int soundcard, FloatBuffer values);

	public static native int LoadFile(int soundcard,
			String absoluteFileName);

	public static native int GetLength(int soundcard, LongBuffer values);

	public static native int SetVolume(int soundcard, double volume);

	public static native double GetVolume(int soundcard);
	
	public static native int SetMonitorVolume(int soundcard, double volume);
	
	public static native double GetMonitorVolume(int soundcard);
	
	public static native String[] GetSoundcards();
	
	public static native int SetSoundcards(int out1, int in1, int out2);

	public static native String GetVersion();
	
	public static native int Loop(int soundcard, boolean loop);
	
	public static native int SetLoopPoints(int soundcard, long loopStart, long loopEnd);

	public static native int Reverse(int soundcard, boolean reverse);

	public static native int SetEQLow(int soundcard, float eqLow);
	
	public static native int SetEQMid(int soundcard, float eqMid);

	public static native int SetEQHigh(int soundcard, float eqHigh);

	public static native int SetPan(int soundcard, float pan);
	
	public static native float GetPan(int soundcard);

	public static native int Mute(int soundcard, boolean mute);

	public static native boolean IsPlaying(int soundcard);

	public static native boolean IsPausing(int soundcard);

	public static native int FrameSearchForward(int soundcard, boolean sseMmx);

	public static native int FrameSearchBackward(int soundcard, boolean sseMmx);
	
	// Send command to native player
	private static String sendCommand(String commandString) {
		// A fresh buffer is allocated for each command, so concurrent callers never share one.
		ByteBuffer b = GeneralModeMasterListener.allocateNativeBuffer(256); 
		// getBytes uses the platform default charset; if the bytes do not fit the buffer's
		// remaining space, put throws BufferOverflowException.
		b.put(commandString.getBytes());
		return Command(b);
	}
}
