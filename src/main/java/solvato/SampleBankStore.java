/*
 * Loads and saves sample banks as XML files and builds a default bank of sixteen sample slots. One
 * instance is created when the class loads, and its serializer is created on the first load or
 * save. loadBank never returns null: a failed or empty read falls back to the default bank.
 * saveBank refuses a null file and otherwise hands the bank to the store.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Handler to manage sample storage. 
 * 
 */
public final class SampleBankStore
{
    /** singleton instance */
    private static SampleBankStore instance =
        new SampleBankStore();
    /** logger */
    private Logger logger = Logger.getLogger(this.getClass().getName());
    /** xml file store */
    private XmlFileStore store = null;
    
    /**
     * Returns the instance created at class load; nothing is created lazily here, so no locking is
     * needed.
     */
    public static SampleBankStore getInstance ()
    {
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain a store.
     */
    private SampleBankStore ()
    {
        
    }
    
    /**
     * create the default sample bank
     * 
     * @return the sample bank with first 16 samples loaded
     */
    public static SampleBank createDefaultBank ()
    {
        // Built fresh on every call, so a caller may change the result without affecting other
        // banks.
        SampleBank defaultBank =
            new SampleBank("Default");
        
        SampleSlot slot;
        SampleSlot slot1;
        SampleSlot slot2;
        SampleSlot slot3;
        SampleSlot slot4;
        SampleSlot slot5;
        SampleSlot slot6;
        SampleSlot slot7;
        SampleSlot slot8;
        SampleSlot slot9;
        SampleSlot slot10;
        SampleSlot slot11;
        SampleSlot slot12;
        SampleSlot slot13;
        SampleSlot slot14;
        SampleSlot slot15;
        
        // Raw list filled with the sixteen slots and handed to setSamples at the end.
        ArrayList samples =
            new ArrayList();
        
        // Repeats the name given to the constructor and adds a description.
        defaultBank.setName("Default");
        defaultBank.setDescription("default solvato samples");
        
        // Each sample path is this directory, the platform separator and a file name, made
        // absolute; the preference has to return a non-null path, since concat is called on it.
        String sampleDirPath =
            SystemPreferences.getInstance().getSamplePlayerDefaultSampleDir();
        
        // Slot indexes run from 0 to 15 while the file name prefixes run from 1 to 16, so slot n
        // plays the file numbered n + 1; slot 0 uses the file starting with 1_.
        slot = new SampleSlot(0);
        // getAbsolutePath resolves a relative sample directory against the working directory.
        slot.setSampleFile(
            new java.io.File(
                sampleDirPath.concat(File.separator)
                .concat("1_alarm_alarms_8.mp3")
                ).getAbsolutePath());
        slot.setName("[ALARM] Alarms 8");
        samples.add(slot);
        
        slot1 = new SampleSlot(1);
        slot1.setSampleFile(
            new java.io.File(
                sampleDirPath.concat(File.separator)
                .concat("2_alarm_sfxsphereall.mp3")
                ).getAbsolutePath());
        slot1.setName("[ALARM] sfxsphereall");
        samples.add(slot1);
        
        // Slots 0 and 1 are alarms and slot 2 is the only siren.
        slot2= new SampleSlot(2);
        slot2.setSampleFile(
            new java.io.File(
                sampleDirPath.concat(File.separator)
                .concat("3_siren_gashorn.mp3")
                ).getAbsolutePath());
        slot2.setName("[SIREN] gashorn");
        samples.add(slot2);
        
        // Slots 3 to 7 hold applause samples.
        slot3= new SampleSlot(3);
        slot3.setSampleFile(
            new java.io.File(
                sampleDirPath.concat(File.separator)
                .concat("4_applause_all.mp3")
                ).getAbsolutePath());
        slot3.setName("[APPLAUSE] all");
        samples.add(slot3);
        
        slot4= new SampleSlot(4);
        slot4.setSampleFile(
            new java.io.File(
                sampleDirPath.concat(File.separator)
                .concat("5_applause_live8_03.mp3")
                ).getAbsolutePath());
        slot4.setName("[APPLAUSE] live");
        samples.add(slot4);
        
        slot5= new SampleSlot(5);
        slot5.setSampleFile(
            new java.io.File(
                sampleDirPath.concat(File.separator)
                .concat("6_applause_bravo_and_clapping.mp3")
                ).getAbsolutePath());
        slot5.setName("[APPLAUSE] bravo and clapping");
        samples.add(slot5);
        
        slot6= new SampleSlot(6);
        slot6.setSampleFile(
            new java.io.File(
                sampleDirPath.concat(File.separator)
                .concat("7_stadium_pipe_skirl_clap.mp3")
                ).getAbsolutePath());
        slot6.setName("[APPLAUSE] stadium pipe,skirl and clap");
        samples.add(slot6);
        
        slot7= new SampleSlot(7);
        slot7.setSampleFile(
            new java.io.File(
                sampleDirPath.concat(File.separator)
                .concat("8_applause_casanova1.mp3")
                ).getAbsolutePath());
        slot7.setName("[APPLAUSE] casanova pipe");
        samples.add(slot7);
        
        // Slots 8 to 13 hold transition effects.
        slot8= new SampleSlot(8);
        slot8.setSampleFile(
            new java.io.File(
                sampleDirPath.concat(File.separator)
                .concat("9_fx_transition_beam.mp3")
                ).getAbsolutePath());
        slot8.setName("[FX-TRANSITION] beam");
        samples.add(slot8);
        
        slot9= new SampleSlot(9);
        slot9.setSampleFile(
            new java.io.File(
                sampleDirPath.concat(File.separator)
                .concat("10_fx_transition_viruslead18.mp3")
                ).getAbsolutePath());
        slot9.setName("[FX-TRANSITION] viruslead");
        samples.add(slot9);
        
        slot10= new SampleSlot(10);
        slot10.setSampleFile(
            new java.io.File(
                sampleDirPath.concat(File.separator)
                .concat("11_fx_transition_wosch4.mp3")
                ).getAbsolutePath());
        slot10.setName("[FX-TRANSITION] wosch4");
        samples.add(slot10);
        
        slot11= new SampleSlot(11);
        slot11.setSampleFile(
            new java.io.File(
                sampleDirPath.concat(File.separator)
                .concat("12_fx_transition_wosch9.mp3")
                ).getAbsolutePath());
        slot11.setName("[FX-TRANSITION] wosch9");
        samples.add(slot11);
        
        slot12= new SampleSlot(12);
        slot12.setSampleFile(
            new java.io.File(
                sampleDirPath.concat(File.separator)
                .concat("13_fx_transition_swish.mp3")
                ).getAbsolutePath());
        slot12.setName("[FX-TRANSITION] swish");
        samples.add(slot12);
        
        slot13= new SampleSlot(13);
        slot13.setSampleFile(
            new java.io.File(
                sampleDirPath.concat(File.separator)
                .concat("14_fx_transition_switch_off.mp3")
                ).getAbsolutePath());
        slot13.setName("[FX-TRANSITION] switch off");
        samples.add(slot13);
        
        // Slots 14 and 15 hold vocal samples.
        slot14= new SampleSlot(14);
        slot14.setSampleFile(
            new java.io.File(
                sampleDirPath.concat(File.separator)
                .concat("15_vocals_yuhuu.mp3")
                ).getAbsolutePath());
        slot14.setName("[VOCALS] yuhuu");
        samples.add(slot14);
        
        slot15= new SampleSlot(15);
        slot15.setSampleFile(
            new java.io.File(
                sampleDirPath.concat(File.separator)
                .concat("16_vocals_tschuess.mp3")
                ).getAbsolutePath());
        slot15.setName("[VOCALS] tschuess (german)");
        samples.add(slot15);
        
        // The bank receives the whole list at once, replacing the empty list its constructor
        // created.
        defaultBank.setSamples(samples);
        
        return defaultBank;
    }
    
    /**
     * make sure we have a usable store handler
     */
    private void ensureStore ()
    {
        // Creates the serializer on first need; later loads and saves reuse the same one.
        if (this.store == null)
        {
            this.store = new SampleBankSerializer(this);
        }
    }
    
    /**
     * Load a sample bank from given xml file.
     * 
     * @param file the xml file to read data from
     * @return SampleBank instance with loaded data
     */
    public final SampleBank loadBank (File file)
    {
        // The store has to exist before reading.
        ensureStore();
        
        SampleBank bank = null;
        try
        {
            // A read error is caught and logged, and a null result is treated the same way; both
            // lead to the default bank below. A file holding another type throws
            // ClassCastException here, which the catch also handles.
            bank =
                (SampleBank)this.store.readFileQuietly(file);
        }
        catch (Exception e)
        {
            logger.log(Level.WARNING, "", e);
        }
        
        if (bank == null)
        {
            // Callers cannot tell a fallback from a loaded bank; an unreadable file yields the
            // same sixteen default slots.
            bank = createDefaultBank();
        }
        return bank;
    }

    /**
     * Save given bank to given xml file.
     * 
     * @param bank the bank to save info from
     * @param file the file to write the info to
     * @return false if no file was given, true otherwise
     */
    public final boolean saveBank (SampleBank bank, File file)
    {
        // A null file is rejected before the store is created, with no other effect.
        if (file == null)
        {
            return false;
        }
        ensureStore();
        // Failures while saving are left to saveToFile; this method returns true once that call
        // returns.
        this.store.saveToFile(bank, file);
        return true;
    }
}
