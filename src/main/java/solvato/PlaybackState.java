/*
 * Holds a playback position together with tempo and pitch values, with a constructor that sets all
 * three and plain accessors. It also has a startup routine that sets the look and feel, runs the
 * licence check, starts the audio engine and logging, and opens the database importer panel.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class PlaybackState
{
    
    /**
     * Look-and-feel errors are only printed, so startup continues with the default look; the
     * licence result is printed but does not stop the steps that follow.
     */
    private static void initApplication()
    {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        }
        catch (InstantiationException e1) {
            e1.printStackTrace();
        }
        catch (IllegalAccessException e1) {
            e1.printStackTrace();
        }
        catch (UnsupportedLookAndFeelException e1) {
            e1.printStackTrace();
        }
        
        int msgcode = NativeAudioPlayer.checkLicence(LicenceKeyStore.getInstance().getLicenceFilePath(),
                SystemPreferences.getInstance().getPurchaseID());
        
        System.out.println("msgcode = " + msgcode);
        
        NativeAudioPlayer.initAudioEngine(AudioDriver.AUTODETECT,
                MixerQuality.MIXER_QUALITY_NORMAL,
                TimeStretchingQuality.TIMESTRETCHING_QUALITY_COMPROMISE,
                SampleRate.FREQUENCY_44100, 0, 20, 60);
        
        BugReporter.getInstance().initLogging();
        
        new DatabaseImporterPanel();
    }
    
    public PlaybackState()
    {
    }
    
    /**
     * The three values are stored unchanged; the no-argument constructor leaves them at zero.
     */
    public PlaybackState(double tempo, double pitch, long position)
    {
        super();
        this.tempo = tempo;
        this.pitch = pitch;
        this.position = position;
    }
    
    public long getPosition()
    {
        return position;
    }

    public void setPosition(long position)
    {
        this.position = position;
    }

    public double getTempo()
    {
        return tempo;
    }

    public void setTempo(double tempo)
    {
        this.tempo = tempo;
    }

    public double getPitch()
    {
        return pitch;
    }

    public void setPitch(double pitch)
    {
        this.pitch = pitch;
    }

    public double tempo;
    
    public double pitch;
    
    public long position;
}
