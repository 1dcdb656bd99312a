/*
 * Holds the settings of one numbered sample slot as plain fields with getters and setters. Most
 * setters only store the value, but setLoop also pushes the flag to NativeAudioPlayer for the
 * slot's current number. setXStreamAlias registers the slot element name for XStream
 * serialization.
 */
package solvato;

import com.thoughtworks.xstream.XStream;

import java.io.File;

public class SampleSlot {

    /**
     * Kept as an absolute path string when set from a File.
     */
    private String sampleFile;

    private boolean loop = false;

    private int slotNr;

    private boolean directPlay = false;

    private int volume = 100;

    private boolean fadeOutOnStop = false;
    
    private boolean playOver = false;

    /**
     * Stays at -1 until setLength stores a real length.
     */
    private long length = -1;

    private String name;

    /**
     * Written by setSpeed and read by getSlotSpeed. It defaults to 0.
     */
    private int slotSpeed;

    public SampleSlot(int slotNr) {        
        super();
        this.slotNr = slotNr;                        
    }
    @Override
    public String toString() {        
        // A slot numbered 3 with file /samples/kick.wav prints as 3: /samples/kick.wav. With no
        // file it prints 3: null.
        return slotNr+": "+sampleFile;
    }
    public String getSampleFile() {
        return sampleFile;
    }

    /** The slot's sample file, stored by its absolute path (a file dropped on the slot). */
    public void setSampleFile(java.io.File file) {
        // A null file clears the path instead of throwing.
        setSampleFile(file == null ? null : file.getAbsolutePath());
    }

    public void setSampleFile(String sampleFile) {
        this.sampleFile = sampleFile;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        // The native setting is keyed by the slot number at the moment of the call, so a later
        // setSlotNr does not move it.
        NativeAudioPlayer.setSampleLoop(getSlotNr(),loop);
    }

    public int getSlotNr() {
        return slotNr;
    }

    public void setSlotNr(int slotNr) {
        this.slotNr = slotNr;
    }

    public boolean isDirectPlay() {
        return directPlay;
    }

    public void setDirectPlay(boolean directPlay) {
        this.directPlay = directPlay;
    }
    public int getVolume() {
        return volume;
    }
    public void setVolume(int volume) {
        this.volume = volume;
    }
    public int getSlotSpeed() {
        return slotSpeed;
    }
    public void setSpeed(int speed) {
        this.slotSpeed = speed;
    }
    public void setFadeOutOnStop(boolean fadeOut) {
        this.fadeOutOnStop = fadeOut;
    }
    public boolean isFadeOutOnStop() {
        return fadeOutOnStop;
    }
    
    public boolean isPlayOver() {
        return playOver;
    }
    public void setPlayOver(boolean playOver) {
        this.playOver = playOver;
    }
    
    public long getLength() {
        return length;
    }
    public void setLength(long sampleLength) {
        this.length = sampleLength;
    }
    public static void setXStreamAlias(XStream xStream) {
        // Serialized slots are written and read as slot elements instead of the full class name.
        xStream.alias("slot",SampleSlot.class);    
    }
    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * @return the name, or the sample file's name if none is set
     */
    public String getName() {
        // An explicit name always wins. Otherwise the last path segment is used, so
        // /samples/kick.wav gives kick.wav. The result is null when neither a name nor a file is
        // set.
        if (name==null&&getSampleFile()!=null) {
            return new File(getSampleFile()).getName();
        }
        return name;
    }
}
