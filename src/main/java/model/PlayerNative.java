/*
 * Bridges Java code to a native audio engine library: the static initializer picks one native
 * library from the architecture and CPU checks, and most other members are native declarations
 * that return a long status code, which the Java wrappers treat as success only when it equals 1.
 * Two per-track listener registries, one for notifications and one for beat lists, are filled by
 * the add and remove methods and read by NotificationCallback and updateBeatList, which both
 * return 1 after dispatch. initAudioEngine must return 1 before the initialized flag turns true,
 * and several wrappers turn an UnsatisfiedLinkError into false. String queries go through Command,
 * which holds the class lock that NotificationCallback also takes.
 */
package model;

import com.solvato.model.pn.NativeSwingSetter;
import com.solvato.model.pn.WaveAnalyzerOptions;
import com.solvato.model.pn.WaveAnalyzerResult;

import java.awt.Frame;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;

import solvato.SystemInfo;
import solvato.NotifyListener;
import solvato.BackendConfig;
import solvato.BeatTrackQueueListener;
import solvato.AudioFrequency;
import solvato.MixerQuality;
import solvato.NotificationType;
import solvato.ScratchQuality;
import solvato.TimeStretchingQuality;
import solvato.CpuInfo;
import solvato.DialogUtil;

public class PlayerNative {

  private static int CODE_ONE = 1;
  private static int CODE_ZERO = 0;
  private static int CODE_MINUS_ONE = -1;
  private static int CODE_MINUS_TWO = -2;
  private static int CODE_MINUS_THREE = -3;
  private static int CODE_MINUS_FOUR = -4;
  private static int CODE_MINUS_FIVE = -5;
  private static int CODE_MINUS_SIX = -6;
  private static int CODE_MINUS_SEVEN = -7;
  private static int CODE_MINUS_EIGHT = -8;
  private static int CODE_MINUS_NINE = -9;
  private static int CODE_MINUS_TEN = -10;
  private static int CODE_MINUS_ELEVEN = -11;
  private static int CODE_MINUS_TWELVE = -12;
  private static int CODE_MINUS_THIRTEEN = -13;
  private static int CODE_MINUS_FOURTEEN = -14;
  private static int CODE_MINUS_FIFTEEN = -15;
  private static int CODE_MINUS_SIXTEEN = -16;
  private static int CODE_MINUS_SEVENTEEN = -17;
  private static int CODE_MINUS_EIGHTEEN = -18;
  private static int CODE_MINUS_NINETEEN = -19;
  private static int CODE_MINUS_TWENTY = -20;
  private static int CODE_MINUS_TWENTY_ONE = -21;
  private static int CODE_MINUS_TWENTY_TWO = -22;
  private static int CODE_MINUS_TWENTY_THREE = -23;
  private static int CODE_MINUS_TWENTY_FOUR = -24;
  private static int CODE_MINUS_TWENTY_FIVE = -25;
  private static int CODE_MINUS_TWENTY_SIX = -26;
  private static int CODE_MINUS_TWENTY_SEVEN = -27;
  private static int CODE_MINUS_TWENTY_EIGHT = -28;
  private static int CODE_MINUS_TWENTY_NINE = -29;
  private static int CODE_MINUS_THIRTY = -30;
  private static int CODE_MINUS_THIRTY_ONE = -31;
  private static int CODE_MINUS_THIRTY_TWO = -32;
  private static int CODE_MINUS_THIRTY_THREE = -33;
  private static int CODE_MINUS_THIRTY_FOUR = -34;
  private static int CODE_MINUS_THIRTY_FIVE = -35;
  private static int CODE_MINUS_THIRTY_SIX = -36;
  private static int CODE_MINUS_THIRTY_SEVEN = -37;
  private static int MODE_S_ZERO = 0;
  private static int MODE_T_ONE = 1;
  private static int MODE_U_TWO = 2;

  private static int MODE_V_ONE = 1;
  private static int MODE_W_TWO = 2;

  private static int MODE_X_ONE = 1;
  private static int MODE_Y_TWO = 2;
  private static int MODE_Z_THREE = 3;
  private static int MODE_AA_FOUR = 4;
  private static int MODE_AB_FIVE = 5;
  private static int MODE_AC_SIX = 6;
  private static int MODE_AD_SEVEN = 7;
  private static int MODE_AE_EIGHT = 8;
  private static int MODE_AF_NINE = 9;
  private static int MODE_AG_TEN = 10;
  private static int MODE_AH_ZERO = 0;
  private static int MODE_AI_ONE = 1;
  private static int MODE_AJ_TWO = 2;
  private static int MODE_AK_THREE = 3;
  private static int MODE_AL_FOUR = 4;
  private static int MODE_AM_FIVE = 5;
  private static int STATE_AN_ZERO = 0;
  private static int STATE_AO_ONE = 1;
  private static int STATE_AP_TWO = 2;
  private static int STATE_AQ_THREE = 3;
  private static int STATE_AR_ONE = 1;
  private static int STATE_AS_ZERO = 0;
  private static int STATE_AT_ONE = 1;
  private static int STATE_AU_TWO = 2;
  private static int KIND_AV_ZERO = 0;
  private static int KIND_AW_ONE = 1;
  private static int KIND_AX_TWO = 2;
  private static int KIND_AY_THREE = 3;
  private static int KIND_AZ_FOUR = 4;
  private static int LEVEL_AA_ZERO = 0;
  private static int LEVEL_AB_ONE = 1;
  private static int LEVEL_AC_TWO = 2;
  private static int CODE_MIN_INT = Integer.MIN_VALUE;
  private static int CODE_MIN_INT_PLUS_ONE = Integer.MIN_VALUE + 1;
  private static int CODE_MIN_INT_PLUS_TWO = Integer.MIN_VALUE + 2;
  private static int CODE_MIN_INT_PLUS_THREE = Integer.MIN_VALUE + 3;

  /**
   * Public flag values; FLAG_TWO and FLAG_TWO_ALT both equal 2, so code comparing against either
   * name matches the same value.
   */
  public static int FLAG_ONE = 1;
  public static int FLAG_TWO = 2;
  private static int beatSetupState;
  public static int FLAG_FOUR = 4;
  public static int FLAG_ZERO = 0;
  private static int beatTrackState;
  public static int FLAG_TWO_ALT = 2;
  private static boolean debugEnabled;

  private static Logger logger = Logger.getLogger(PlayerNative.class.getName());

  // VARIABLES AND STATIC INITIALIZATION //////////////////////////////////////////////////////////////
  static {
    // Boolean.valueOf ignores case and yields true only for the text true, so a missing property
    // (default false) or any other text, such as yes or 1, gives false.
    try {
      Boolean.valueOf(System.getProperty("solvato.pn.debug", "false")).booleanValue();
    } catch (Exception e) {
      logger.log(Level.WARNING, "", e);
    }
    // When BackendConfig.MODEL_OFF is already true no library is loaded at all, so any native
    // method called later throws UnsatisfiedLinkError instead of reaching the engine.
    if (!BackendConfig.MODEL_OFF) {
      try {
        // Architecture 0 picks a 32-bit library and architecture 1 a 64-bit one; any other
        // architecture value loads nothing and shows no dialog.
        if (SystemInfo.getArchitecture() == 0) {

          if (CpuInfo.isIntel()) {  // Intel
            // On architecture 0 the vendor-specific library is used only when CpuInfo.isIntel() is
            // true and the processor type is exactly 1; every other case, including a failed
            // vendor check, gets the generic PlayerNative library.
            if (SystemInfo.getProcessorType() == 1) {
              logger.info("load lib PlayerNativeIntel");
              System.loadLibrary("PlayerNativeIntel");
            } else {
              logger.info("load lib PlayerNative");
              System.loadLibrary("PlayerNative");
            }
          } else {
            logger.info("load lib PlayerNative");
            System.loadLibrary("PlayerNative");
          }
        }
        else if (SystemInfo.getArchitecture() == 1) {

          // On architecture 1, an Intel CPU whose processor type is not 1 gets the generic 64-bit
          // library.
          if (CpuInfo.isIntel()) {  // Intel
            // Mirrors the architecture 0 rule: the vendor-specific 64-bit library needs both
            // CpuInfo.isIntel() and processor type 1.
            if (SystemInfo.getProcessorType() == 1) {
              logger.info("load lib PlayerNativeIntel64");
              System.loadLibrary("PlayerNativeIntel64");
            } else {
              System.loadLibrary("PlayerNative64");
              logger.info("PlayerNative64 lib loaded.");
            }
          }
          else if (CpuInfo.isAmd() || CpuInfo.isCompatible()) {
            // Reached when CpuInfo.isIntel() is false and CpuInfo.isAmd() or
            // CpuInfo.isCompatible() is true; all such CPUs share the generic 64-bit library.
            System.loadLibrary("PlayerNative64");
            logger.info("PlayerNative64 lib loaded.");
          } else {
            // A CPU that passes none of the three vendor checks loads no library and only shows
            // the dialog, with no cause text since null is passed; MODEL_OFF keeps its value here,
            // unlike the link failure path.
            showUnspportedArchitectureMessage(null);
          }
        }
      } catch (UnsatisfiedLinkError uwe) {
        // Any loadLibrary failure in either branch lands here: the backend is switched off through
        // the shared BackendConfig.MODEL_OFF flag so other code can skip native calls, and the
        // dialog shows the link error's message.
        final boolean PN_OFF = true;
        logger.log(Level.WARNING, "Couldn't load native library! Switch off backend (MODEL_OFF=true)", uwe);
        BackendConfig.MODEL_OFF = PN_OFF;
        showUnspportedArchitectureMessage(uwe);
      }
    }
  }

  /**
   * Set to true only when initAudioEngine or initPlayerOld sees a native result of 1, or directly
   * through setInitialized; it gates whether those methods call into the engine again.
   */
  private static boolean initialized = false;

  private static boolean flagM;

  /**
   * Static synchronized, so it shares the PlayerNative.class lock with Command.
   * It returns 1 even when no listener is registered for the track.
   */
  public synchronized static int NotificationCallback( int n, int f, long s) {

    HashSet listeners;
    // The int track number is autoboxed to Integer, which matches the keys stored by
    // addNotifyCallbackListener; f goes through NotificationType.fromId before each listener call
    // and s is passed on unchanged.
    if (notifyListeners != null && (listeners = (HashSet) notifyListeners.get(n)) != null) {
      for (Object listener : listeners) {
        ((NotifyListener) listener).onNotification(NotificationType.fromId(f), s);
      }
    }
    return 1;
  }

  /**
   * Creates the map and the track's set on first use; a HashSet keeps one copy of a listener added
   * twice, so one removeNotifyListener call unregisters it. The result is always 1L.
   */
  public static long addNotifyCallbackListener(int trackNumber, NotifyListener aanotifylistener) {
    if (notifyListeners == null) {
      notifyListeners = new HashMap(2);
    }
    if (notifyListeners.get(trackNumber) == null) {
      notifyListeners.put(trackNumber, new HashSet(3));
    }
    ((HashSet)notifyListeners.get(trackNumber)).add(aanotifylistener);
    return 1L;
  }

  public static boolean removeNotifyListener(int trackNumber, NotifyListener listener) {
    HashSet set;
    // Returns true only when the map, the track's set and the listener in it all exist; a set left
    // empty by the removal stays in the map.
    if (notifyListeners != null && (set = (HashSet)notifyListeners.get(trackNumber)) != null && set.remove(listener)) {
      return true;
    }
    return false;
  }

  /**
   * Shows the engine error dialog through DialogUtil, appending the link error's message after two
   * HTML line breaks when one is given, parented on the first existing frame or on a new empty
   * one.
   */
  private static void showUnspportedArchitectureMessage(UnsatisfiedLinkError error) {

    String title = "Error";
    String msg = "Couldn't initialising audio engine...";

    if (error != null) {
      msg += "<br><br>" + error.getMessage();
    }

    // Finde Frame in der Fenster verkettet sind
    Frame frame = null;
    // JFrame.getFrames() returns an empty array when no frame exists, so index 0 throws
    // ArrayIndexOutOfBoundsException; the catch swallows it and leaves frame null for the fallback
    // below.
    try {
      frame = JFrame.getFrames()[0];
    } catch (Exception e) {
    }

    // Falls kein Frame gefunden wurde, wird hier ein Leerer erzeugt
    if (frame == null) {
      // The fallback frame is set to exit the JVM when closed, since there is no application
      // window to return to at this point.
      frame = new JFrame("");
      ((JFrame)frame).setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }

    // Zeige Nachricht an
    DialogUtil.showCodedChoice(frame, 300, msg, title);
  }

  // CODE FOR INITIALISATION //////////////////////////////////////////////////////////////////////
  public static boolean isInitialized() { return initialized; }

  /**
   * Passes the beat list, index and mode to every listener registered for trackNumber, in that
   * argument order (beats, index, mode), without the class lock: a listener that waits for a lock
   * held by a thread in Command (SystemPreferences) would deadlock with it. Always returns 1.
   */
  public static int updateBeatList(int trackNumber, boolean mode, ArrayList beats, double index) {

    // Registrierten Listener über neue Beat-Infos informieren

    Object listeners;
    // The track number is autoboxed to match keys stored by addBeatTrackQueueListener; listeners
    // run in HashSet iteration order, which need not be the order they were registered in.
    if (beatTrackQueueListeners != null && (listeners = beatTrackQueueListeners.get(trackNumber)) != null) {

      Iterator iterator = ((HashSet) listeners).iterator();

      while (iterator.hasNext()) {

        BeatTrackQueueListener levelListener;

        (levelListener = (BeatTrackQueueListener) iterator.next()).onLevelChanged(beats, index, mode);
      }
    }
    return 1;
  }

  /**
   * Same lazy setup as addNotifyCallbackListener: the map and the per-strip set are created on
   * first use, and stripIndex must equal the trackNumber later passed to updateBeatList for this
   * listener to be called. Always returns 1L.
   */
  public static long addBeatTrackQueueListener(int stripIndex, BeatTrackQueueListener levelListener) {

    // Verwalte BeatListener, indem ein neuer hinzugefügt wird

    if (beatTrackQueueListeners == null) {
      beatTrackQueueListeners = new HashMap(2);
    }
    if (beatTrackQueueListeners.get(stripIndex) == null) {
      beatTrackQueueListeners.put(stripIndex, new HashSet(3));
    }
    ((HashSet)beatTrackQueueListeners.get(stripIndex)).add(levelListener);
    return 1L;
  }

  /**
   * Maps an Integer track number to a HashSet of NotifyListener; it stays null until the first
   * listener is added, so every reader checks for null first.
   */
  private static HashMap notifyListeners = null;

  private static Runnable unusedRunnable;
  /**
   * Both demo phase runnables are set only through their setters and run by fgj4i94p05; they stay
   * null until set.
   */
  private static Runnable demoPhase2Runnable;
  private static Runnable demoPhase1Runnable;
  /**
   * Maps an Integer strip or track number to a HashSet of BeatTrackQueueListener; null until the
   * first add, like notifyListeners.
   */
  private static HashMap beatTrackQueueListeners = null;

  public static boolean removeBeatTrackQueueListener(int stripIndex, BeatTrackQueueListener levelListener) {

    // Selbe Funktion wie "removeNotifyListener"...
    HashSet set;
    // True only when the map, the strip's set and the listener all exist; emptied sets remain in
    // the map.
    if (beatTrackQueueListeners != null && (set = (HashSet)beatTrackQueueListeners.get(stripIndex)) != null && set.remove(levelListener)) {
      return true;
    }
    return false;
  }

  public static native long setupBeatOptions(int sensitivity, float minBpm, float maxBpm);

  public static native long startBeatTracking(int channel, boolean b);

  public static long initAudioEngine(int sound, MixerQuality mixerQuality, TimeStretchingQuality timeStretchingQuality, AudioFrequency frequency, final int n4, int n5, int n6) {

    // InitPlayer4 runs only while initialized is false; once it has returned 1, later calls log
    // nothing and return 1 without touching the native engine.
    if (!initialized) {
      logger.info(String.format("Init AudioEngine: SoundSystem:%s, Mixer-Quality:%s, Frequency:%s TimeStretchingQuality:%s", new Object[]{sound, mixerQuality, frequency, timeStretchingQuality}));
      long code = 0;
      try {
        // Each quality and frequency enum is passed as its getValue() int. A NoClassDefFoundError
        // thrown here is swallowed, so code stays 0, the method returns 0 and initialized stays
        // false.
        code = InitPlayer4(sound, mixerQuality.getValue(), frequency.getValue(), timeStretchingQuality.getValue());
      } catch (NoClassDefFoundError e) {}

      // Any other result, such as a negative error code, is returned unchanged and leaves
      // initialized false, so the next call tries InitPlayer4 again.
      if (code == 1) {
        initialized = true;
      }
      return code;
    }
    return 1;
  }

  /**
   * cleanupPlayer does not reset the flag, so after a successful init this setter is the only way
   * to make initAudioEngine call InitPlayer4 again.
   */
  public static void setInitialized(boolean init) { initialized = init; }

  // diese methode wird aufgerufen, wenn audio engine gestartet wird
  public static native long InitPlayer4(int out, int mixerQuality, int bufferSize,  int timeStretchingQuality);

  public static native long InitPlayer3(int out, int mixerQuality, int bufferSize);

  @Deprecated
  public static boolean initPlayerOld() {

    // Returns the flag rather than the native code: true right away when already initialized,
    // without calling InitPlayer, and otherwise true only when InitPlayer returned 1; a failure
    // logs its error code and leaves the flag false.
    long result = 0;
    if (!initialized) {
      // hier wird die initialisierung gemacht
      long err = InitPlayer();
      if (err == 1) {
        logger.config("PlayerNative Library initialized.");
        initialized = true;
      } else {
        logger.warning("PlayerNative Library couldn't be initialized. ERROR-CODE=" + err);
        initialized = false;
      }
    }
    return initialized;
  }

  public static boolean setDumpFolder(String dump)
  {
    // Returns false both when the native call gives anything other than 1 and when the native
    // symbol cannot be linked; the link error is logged at info level rather than thrown.
    try {
      if (SetDumpFolder(dump) != 1)
        return false;
    } catch (UnsatisfiedLinkError ule) {
      logger.info("setDumpFolder = " + ule);
      return false;
    }
    return true;
  }

  public static native long SetDebug(boolean debug);

  // initialisiert die Native library
  private static native long InitPlayer();

  private static native long SetDumpFolder(String dump);

  /**
   * The CleanupPlayer result is discarded and the log line comes after the native call, so it
   * appears even if the cleanup reported an error code.
   */
  public static void cleanupPlayer() {
    CleanupPlayer();
    logger.info("CleanUp Player...");
  }

  private static native long CleanupPlayer();

  public static native long InitPlayer2(int soundSystem);

  private static native long CalcSongLength(byte[] trackName, IntBuffer intBuffer, int b);

  /**
   * The public String overload always goes to the Unicode native variant; the private byte[]
   * overload of the same name is a separate native method that this wrapper never uses.
   */
  public static long CalcSongLength(String trackName, IntBuffer intBuffer, int b) {
    return CalcSongLengthUnicode(trackName, intBuffer, b);
  }

  private static native long CalcSongLengthUnicode(String trackName, IntBuffer intBuffer, int b);

  @Deprecated
  public static native long CalcReplayGain(byte[] trackName, FloatBuffer floatBuffer, int b, NativeSwingSetter nativeSwingSetter);

  @Deprecated
  public static native long CalcReplayGainUnicode(String trackName, FloatBuffer floatBuffer, int b, NativeSwingSetter nativeSwingSetter, IntBuffer intBuffer);


  @Deprecated
  public static native long CalcBPM(byte[] bytes, FloatBuffer floatBuffer, int i, NativeSwingSetter nativeSwingSetter);

  @Deprecated
  public static native long CalcBPMUnicode(String trackName, FloatBuffer floatBuffer, int i, NativeSwingSetter nativeSwingSetter, IntBuffer intBuffer, int sensitivity, ArrayList arrayList);

  @Deprecated
  public static native long CalcSilenceDBUnicode(String trackName, IntBuffer intBuffer, int i, float v);

  public static native String[] getCDTracks(String cd, boolean paranoia);

  public static native long CalcSongLengthRaw(int fileHandle, IntBuffer intBuffer, int b);

  @Deprecated
  public static native long CalcWaveForm(long fileHandle, long b, ByteBuffer byteBuffer, int nChannels, double n);

  public static native long OpenFileUnicode(String trackName);

  public static native long CloseFile(long fileHandle);

  public static native long GetSongLength(long fileHandle, IntBuffer intBuffer);

  public static native long AnalyzeData(NativeSwingSetter nativeSwingSetter, IntBuffer intBuffer, long fileHandle, WaveAnalyzerOptions waveAnalyzerOptions, WaveAnalyzerResult waveAnalyzerResult, boolean mixdown);

  public static native long GetLength(int channel, IntBuffer intBuffer, int track);

  public static native long GetLevels(int channel, IntBuffer intBuffer, int track);

  public static native long GetBPM(int channel, FloatBuffer floatBuffer, int track);

  public static native long GetPosition(int channel, IntBuffer intBuffer, int track);

  public static native long SetPosition(int channel, int positionMs);

  public static native long SetGain(int channel, int value);

  public static native long SetPan(int channel, int value);


  @Deprecated
  public static native long SetFrequencyPitch(int n, int n2);

  public static native long SetFrequencyPitchEx(int channel, double frequency);

  public static native long SetScratchMode(int channel, boolean scratch);

  /**
   * The public String overload forwards all four arguments unchanged to LoadUnicode; the private
   * byte[] overload below is a separate native method.
   */
  public static long Load(int fileHandle,String trackName, int flags, int mode) {
    return LoadUnicode(fileHandle,trackName, flags, mode);
  }

  public static native long LoadUnicode(int fileHandle,String trackName, int flags, int mode);

  private static native long Load(int fileHandle,byte[] fileName, int flags, int mode);

  public static native long SetLoopPoints(int channel, long start, long end);

  public static native long SetLoop(int channel, boolean loop1, boolean loop2);

  public static native long GetCDInfo(byte[] bytes, IntBuffer intBuffer, int i, ByteBuffer byteBuffer, int i1, ByteBuffer byteBuffer1, int i2);

  public static native long SetPitchShifter(int channel, float f);

  public static native String GetVersion();

  public static native long SetMute(int channel, boolean b);

  public static native long SetMuteMonitor(int channel, boolean b);

  public static native long SetVolume(int channel, int volume);

  public static native long FrameSearchForward(int channel, int frame);

  public static native long FrameSearchBackward(int channel, int step);

  public static native long Play(int channel, boolean b);

  public static native long Stop(int channel);

  public static native boolean IsPlaying(int channel);

  public static native long SetEqHigh(int channel, int value);

  public static native long SetEqMid(int channel, int value);

  public static native long SetEqLow(int channel, int value);

  public static native long SetVolumeMonitor(int channel, int value);

  public static native long SetReverse(int channel, boolean reverse);

  public static native long GetVolume(int channel, IntBuffer intBuffer, int i);

  public static native long SetCutOff(int channel, int value);

  public static native long SetResonance(int channel, int value);

  public static native long SetFrameSearchLength(int channel, int length);

  public static native long GetVolumeMonitor(int channel, IntBuffer intBuffer, int i);

  public static native long SetMasterVolume(int volume);

  public static native long SetMasterGain(int masterGain);

  public static native String GD();

  public static native boolean ISFA(int channel);

  public static native long SKF(byte[] str, byte[] pass);

  public static native long SKFU(String str, int pass);

  public static native long TKF(byte[] str, byte[] pass);

  public static native long TKFU(String str, int pass);

  public static native long SetFlanger(int n, boolean b, float n2, float n3, float n4, float n5);

  public static native long SetMasterEq(int index, int gain, boolean on);

  public static native long AddMasterEq(float gain, float width);

  public static native long SetBufferSizesMS(int bufferMs, int latencyMs);

  public static native long SetRecordBufferSizesMS(int size);

  public static native long SetTimeStretcher(int channel, int n);

  public static native boolean IsLooping(int channel);

  public static native long ASIOControlPanel();

  /**
   * These four wrappers each send one fixed command string through Command and return its reply as
   * is, so each of them also holds the class lock while the native call runs.
   */
  public static String GetSoundcards() {
    return Command("GetSoundcards()");
  }

  public static String GetFirstOutputSoundcards() {
    return Command("GetFirstOutputSoundcards()");
  }

  public static String GetSoundcardsIndex() {
    return Command("GetSoundcardsIndex()");
  }

  public static String GetASIODrivers() {
    return Command("GetASIODrivers()");
  }

  /**
   * As a synchronized static method it holds the PlayerNative.class lock for the whole native
   * call, so NotificationCallback, which needs the same lock, waits until the command returns.
   */
  public synchronized static native String Command(String cmd);

  public static native long EnableLowPass(int channel, boolean enabled);

  public static native long EnableHighPass(int channel, boolean enabled);

  public static native long SetHighPassCutOff(int channel, int value);

  public static native long SetHighPassResonance(int channel, int value);

  public static native long Unload(int n);

  public static native long SetupSampler(int freq);

  public static native long LoadSample(int n, byte[] array);

  public static native long LoadSampleUnicode(int n, String s);

  public static native long LoadSampleAdvanced(int n, String s, boolean b);

  public static native long PlaySample(int n, boolean b);

  public static native long UnloadSample(int n);

  public static native long SetSampleVolume(int n, int volume);

  public static native long SetSampleMode(int n, boolean b);

  public static native long SetSamplePosition(int n, int positionMs);

  public static native long GetSamplePosition(int sampleId, IntBuffer target, int len);

  public static native long GetSampleLength(int channel, IntBuffer intBuffer);

  public static native int SetEcho(int n, boolean b, double n2, double n3, double n4, double n5);

  public static native long SetMemDumpDirectory(byte[] dir);

  public static native long DFN(String video);

  public static native long DDN(String flags);

  public static int rgjkh454dsg(int switchToQtg) {
    // Runs whatever runnable is held in unusedRunnable and always returns 1; the argument plays no
    // part in the result.
    unusedRunnable.run();
    return 1;
  }

  public static Runnable getDemoPhase1Runnable() {
    // Returns the stored phase 1 runnable, or null if setDemoPhase1Runnable has not been called.
    return demoPhase1Runnable;
  }

  public static void setDemoPhase1Runnable(Runnable runnable) {
    // Must be called before fgj4i94p05 is called with phase 1, since that method calls run on this
    // field without a null check.
    demoPhase1Runnable = runnable;
  }

  public static Runnable getDemoPhase2Runnable() {
    return demoPhase2Runnable;
  }

  public static void setDemoPhase2Runnable(Runnable runnable) {
    // Must be called before fgj4i94p05 is called with any phase other than 1, since the phase 2
    // runnable is run without a null check.
    demoPhase2Runnable = runnable;
  }

  // Aufruf der demo phase 1 oder 2 in Abhängigkeit vom Parameter
  public static int fgj4i94p05(int phase) {
    // Only exactly 1 selects phase 1; any other value, for example 0 or 3, runs the phase 2
    // runnable. A runnable whose setter was never called raises NullPointerException here, and the
    // method always returns 1 when it completes.
    if (phase == 1) {
      demoPhase1Runnable.run();
    } else {
      demoPhase2Runnable.run();
    }
    return 1;
  }

  public static native long SetJava(String s);

  public static native String GetTone(int channel);

  public static native long MixDownsetup(int sampleRate, int numChannels);

  public static native String MixDownqueryFormats();

  public static native String MixDownqueryBitrates();

  public static native String MixDownqueryXMLDescription();

  public static native long MixDownopenFileURL(String url, int format, int bitrate, String login, String password, int type, int port, String mount, String name, String station, String genre, boolean isPublic);

  public static native long MixDownsetGain(float maxAmplitude, float target);

  public static native long MixDownstart();

  public static native long MixDownpause();

  public static native long MixDownclose();

  public static native long MixDowngetLevels(IntBuffer levels, int flag);

  public static native long PlayerMixDownopenFile(int channel, String fileName, int flag, int flag2);

  public static native long PlayerMixDownstart(int channel);

  public static native long PlayerMixDownclose(int channel);

  public static native long AGCenable(int channel, boolean status);

  public static native long AGCsetOutputLevel(int channel, float level);

  public static native long AGCsetAttackDelay(int channel, int attackTimeMS, int delayTimeMS);

  public static native long SetPitch(int n, float gain);

  public static native long GetChannelHandle(int n);

  public static native long SKK(byte[] str, byte[] pass);

  public static native String getReg(int v5, String s1, String s3);
  public static native String getRegSubKey(int a1, String s4, int nsk);
  public static native long EnableNormalizer(boolean enable);

  public static native long SetNormalizerCompressor(float thr, float rat, float att, float rel);

  public static native long SetNormalizer(float spl1, float spl2, float sl3);

  public static native long SetNormalizerGain(float gainDb);

  public static native long GetMasterLevels(IntBuffer intBuffer, int i);

  public static native long getVideoFrame(int channel, VideoFrameInfo videoFrameInfo);

  public static native long setImageBuffer(int channel, int length, ByteBuffer imageData);

  public static native long enterVideoFrame(int channel);

  public static native long leaveVideoFrame(int channel);

  public static native String GetSupportedAudioFiles();

  public static native String GetSupportedVideoFiles();

  public static native long enableVirtualVinyl(int channel, boolean enable);

  public static native long setVirtualVelocity(int channel, long delay, double input);

  public static native long setVirtualVTMode(int channel, double timeQuanter);

  public static native long SetEqBandWidth(int channel, float bandWidth);

  public static native long SetSampleFrequencyPitch(int n, float gain);

  public static native long setVirtualVTIntertia(int channel, double inertia);

  public static native long addVSTMasterEffect(String fileName, int a2, long a3);

  public static native long enableVSTMasterEffect(boolean channel);

  public static boolean isVSTSupported() {
    // Turns a missing native symbol into false, so callers can probe for support without catching
    // the link error themselves; other failures are not caught.
    try {
      return isVSTNativeSupported();
    } catch (UnsatisfiedLinkError e) {
      return false;
    }
  }

  public static boolean setScratchingQuality(ScratchQuality quality) {
    try {
      long ret;
      // Succeeds only when the native call returns exactly 1; any other code is logged with its
      // value and gives false, as does a missing native symbol, which is logged with its stack
      // trace.
      if ((ret = SetScratchQuality(quality.getValue())) == 1) {
        return true;
      }
      logger.warning("SetScratchQuality failed: " + ret);
      return false;
    } catch (UnsatisfiedLinkError e) {
      logger.log(Level.WARNING, "", e);
      return false;
    }
  }

  public static native boolean isVSTNativeSupported();

  public static native long SetPreferredASIODriver(int preferredDriver);

  public static native boolean IsASIOSupported();

  public static native long SetScratchQuality(int quality);

  public String command(String cmd) {
    // Instance wrapper over the static Command, so calls through an instance still take the
    // PlayerNative.class lock and queue behind callbacks that hold it.
    return Command(cmd);
  }

  public static native long AddPlaybackSnippet(int channel, long time, long prevTime);

  public static native long isVideoFileDecoderWorking();

  public static native long ConvertFile(String s, String s2, NativeSwingSetter nativeSwingSetter, IntBuffer intBuffer, int n2, int n3);
}
