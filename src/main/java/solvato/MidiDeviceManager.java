/*
 * Lists the system's MIDI input and output devices and keeps the set of MidiController listeners,
 * starting the chosen ones and stopping the rest. Controllers join through addListener, which also
 * registers them with the shared ListenerRegistry. setSelected then wraps one controller in a
 * selection list and hands it to applySelection. All state lives in one lazily built instance,
 * whose listener list and selected controller are public fields.
 */
package solvato;

import java.util.ArrayList;
import java.util.Iterator;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;

/**
 * The midi device manager.
 *
 */
public final class MidiDeviceManager
{
    /**
     * The shared instance of this class.
     */
    private static MidiDeviceManager instance;

    /**
     * Holds the controllers added through addListener, with no duplicates. applySelection starts
     * or stops each one.
     */
    public ArrayList listeners = new ArrayList();

    /**
     * Holds the last non-null controller passed to setSelected. It stays null until one is given.
     */
    public MidiController selected;

    /**
     * Singleton access.
     */
    public static synchronized MidiDeviceManager getInstance()
    {
        // Because the method is synchronized, two threads cannot each build an instance.
        if (instance == null)
        {
            instance = new MidiDeviceManager();
        }
        return instance;
    }

    /**
     * Singleton private constructor.
     */
    private MidiDeviceManager()
    {
    }

    /**
     * Returns all devices that take receivers,
     * except the sequencer and the synthesizer.
     */
    public static ArrayList getOutputDevices()
    {
        MidiDevice.Info[] infos = MidiSystem.getMidiDeviceInfo();

        ArrayList lst = new ArrayList();

        for (MidiDevice.Info info : infos)
        {
            try
            {
                MidiDevice md = MidiSystem.getMidiDevice(info);
                String className = md.getClass().getName();
                // In javax.sound.midi a maximum of -1 means unlimited, so any nonzero receiver
                // count passes. The sequencer and the software synthesizer are excluded by their
                // class name.
                if (md.getMaxReceivers() != 0 && !className.equals("com.sun.media.sound.RealTimeSequencer") && !className.equals("com.sun.media.sound.MixerSynth"))
                {
                    lst.add(new MidiDevicePair(info));
                }
            }
            catch (MidiUnavailableException e)
            {
                // A device that cannot be obtained is logged and skipped, while the loop goes on
                // with the rest.
                e.printStackTrace();
            }
        }
        return lst;
    }

    /**
     * Returns all devices that have transmitters,
     * except the sequencer.
     */
    public static ArrayList getInputDevices()
    {
        ArrayList list = new ArrayList();

        MidiDevice.Info[] infos = MidiSystem.getMidiDeviceInfo();
        for (MidiDevice.Info info : infos)
        {
            try
            {
                MidiDevice md = MidiSystem.getMidiDevice(info);
                String className = md.getClass().getName();
                // Uses the same filter as the output list but on transmitters, and the synthesizer
                // is not excluded here.
                if (md.getMaxTransmitters() != 0 && !className.equals("com.sun.media.sound.RealTimeSequencer"))
                {
                    list.add(new MidiInputDevice(info));
                }
            }
            catch (MidiUnavailableException e)
            {
                e.printStackTrace();
            }
        }
        return list;
    }

    public final void addListener(MidiController listener)
    {
        // Adding a controller that is already listed does nothing, so the registry is never asked
        // to add it twice.
        if (!this.listeners.contains(listener))
        {
            this.listeners.add(listener);
            ListenerRegistry registry = ListenerRegistry.getInstance();
            if (!registry.listeners.contains(listener))
            {
                registry.listeners.add(listener);
            }
        }
    }

    /**
     * Mirrors addListener: it drops the controller from this list and from the registry, and does
     * nothing for a controller that is not listed.
     */
    private void removeListener(MidiController listener)
    {
        if (this.listeners.contains(listener))
        {
            this.listeners.remove(listener);
            ListenerRegistry registry = ListenerRegistry.getInstance();
            if (registry.listeners.contains(listener))
            {
                registry.listeners.remove(listener);
            }
        }
    }

    public final void applySelection(ArrayList selectedDevices)
    {
        for (Iterator it = this.listeners.iterator(); it.hasNext(); )
        {
            MidiController mc = (MidiController) it.next();
            // Membership is tested with contains, so equals decides it. A listed controller
            // missing from the selection is stopped, so an empty selection stops them all.
            if (selectedDevices.contains(mc))
            {
                mc.start();
            }
            else
            {
                mc.stop();
            }
        }
    }

    public final void setSelected(MidiController controller)
    {
        // A null controller changes nothing: no controller is stopped and the previous selection
        // stays.
        if (controller == null)
        {
            return;
        }
        ArrayList selectedDevices = new ArrayList();
        selectedDevices.add(controller);
        this.applySelection(selectedDevices);
        // If the controller was never added, every listed one is stopped and this one is not
        // started, yet it still becomes the selected one.
        this.selected = controller;
    }

    public final MidiController getSelected()
    {
        return this.selected;
    }
}
