/*
 * Catalogs the supported MIDI controllers. Each constant ties a receiver mapping class to a
 * handler class, an optional USB id, connected and disconnected pictures, an action class with its
 * name, and a layout panel of actions. Enum initialization builds every constant, and that
 * instantiates each non-null mapping class once to read the device name and loads both pictures.
 * Static lookups then find a constant by that name, by a USB id contained in a device string, or
 * by the mapping class name. They return its name, its images, its actions panel or a new mapping
 * instance. loadMapping also records the chosen mapping in the shared MIDI preferences.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Midi mapping items enumeration.
 * Contains names of supported devices and related mapping
 *
 */
public enum MidiMapItem {

    /**
     * Declaration order matters because every lookup returns the first match. NO_DEVICE has no
     * mapping class, so its name and display name are null and no lookup finds it. Constants whose
     * USB id is null cannot be found through nameForDevice or imagesForDevice.
     */
    NO_DEVICE(null, null, null, "/res/pics/midi/use_no_mididevice.png", "/res/pics/midi/use_no_mididevice.png", null, null, null),
    HERCULES_MK2(HerculesMk2Receiver.class, MidiDeviceOutput.class, "VID_06F8&PID_B100", "/res/pics/midi/hercules_mk2_connected.png", "/res/pics/midi/hercules_mk2_not_connected.png", EksAction.class, "Hercules_MidiActions", new PlaylistFocusPanel()),
    HERCULES_MK1(HerculesDjConsoleReceiver.class, MidiDeviceOutput.class, "VID_06F8&PID_B000", "/res/pics/midi/hercules_mk1_connected.png", "/res/pics/midi/hercules_mk1_not_connected.png", EksAction.class, "Hercules_MidiActions", new PlaylistFocusPanel()),
    HERCULES_DJ_CONTROL_MP3(HerculesDJControlMP3Receiver.class, MidiDeviceOutput.class, null, "/res/pics/midi/hercules_control_dj_connected.png", "/res/pics/midi/hercules_control_dj_not_connected.png", EksAction.class, "Hercules_MidiActions", new PlaylistFocusPanel()),
    HERCULES_DJ_CONTROL_MP3_E2(HerculesDjControlE2Mapping.class, MidiDeviceOutput.class, "VID_06F8&PID_B105", "/res/pics/midi/hercules_e2_connected.png", "/res/pics/midi/hercules_e2_not_connected.png", EksAction.class, "Hercules_MidiActions", new PlaylistFocusPanel()),
    HERCULES_DJ_CONTROL_INSTINCT(HerculesDjInstinctController.class, MidiDeviceOutput.class, "VID_06F8&PID_B111", "/res/pics/midi/hercules_instinct_connected.png", "/res/pics/midi/hercules_instinct_not_connected.png", EksAction.class, "Hercules_MidiActions", new PlaylistFocusPanel()),
    HERCULES_MK4(HerculesMk4Receiver.class, MidiDeviceOutput.class, "VID_06F8&PID_B107", "/res/pics/midi/hercules_mk4_connected.png", "/res/pics/midi/hercules_mk4_not_connected.png", EksAction.class, "Hercules_MidiActions", new PlaylistFocusPanel()),
    HERCULES_4MX(Hercules4mxMapping.class, null, null, "/res/pics/midi/hercules_4mx_connected.png", "/res/pics/midi/hercules_4mx_not_connected.png", EksAction.class, "Hercules_MidiActions", new PlaylistFocusPanel()),
    HERCULES_DJ4Set(HerculesDj4SetMapping.class, null, "VID_06F8&PID_B10C", "/res/pics/midi/hercules_dj4set_connected.png", "/res/pics/midi/hercules_dj4set_not_connected.png", EksAction.class, "Hercules_MidiActions", new HerculesDj4SetActions()),
    HERCULES_RMX(HerculesRmxReceiver.class, JogwheelSettingsPanel.class, "VID_06F8&PID_B101", "/res/pics/midi/hercules_rmx_connected.png", "/res/pics/midi/hercules_rmx_not_connected.png", SoundPlayerMidiAction.class, "Hercules_RMX_MidiActions", new PlaylistFocusPanel()),
    HERCULES_RMX2(HerculesDjConsoleReceiver2.class, JogwheelPreferencesPanel.class, "VID_06F8&PID_B113", "/res/pics/midi/hercules_rmx2_connected.png", "/res/pics/midi/hercules_rmx2_not_connected.png", EksAction.class, "Hercules_RMX2_MidiActions", new PlaylistFocusPanel()),
    HERCULES_STEEL(HerculesDjControlSteelReceiver.class, MidiSettingsPanel.class, "VID_06F8&PID_B102", "/res/pics/midi/hercules_steel_connected.png", "/res/pics/midi/hercules_steel_not_connected.png", EksAction.class, "Hercules_MidiActions", new PlaylistFocusPanel()),
    
    BEHRINGER_BCD2000(Bcd2000Receiver.class, BcdSetupPanel.class, null, "/res/pics/midi/bcd2000_connected.png", "/res/pics/midi/bcd2000_not_connected.png", null, null, new BehringerBcdActions()),
    BEHRINGER_BCD3000(Bcd3000Receiver.class, BcdSetupPanel.class, null, "/res/pics/midi/bcd3000_connected.png", "/res/pics/midi/bcd3000_not_connected.png", null, null, new BehringerBcdActions()),
   
    NUMARK_TOTAL_CONTROL(TotalControlDevice.class, PitchButtonsPanel3.class, "VID_15E4&PID_0021", "/res/pics/midi/numark_totalcontrol_connected.png", "/res/pics/midi/numark_totalcontrol_not_connected.png", null, null, new NullMidiActions()),
    NUMARK_MIXTRACK_PRO(NumarkMixTrackProController.class, null, null, "/res/pics/midi/numark_mixtrack_connected.png", "/res/pics/midi/numark_mixtrack_not_connected.png", ShortcutAction2.class, "Numark_MidiActions", new NullMidiActions()),
    NUMARK_DJ2GO(NumarkDj2goController.class, AutoDjControlPanel.class, "VID_15E4&PID_0027", "/res/pics/midi/numark_dj2go_connected.png", "/res/pics/midi/numark_dj2go_not_connected.png", ShortcutAction2.class, "Numark_MidiActions", new NullMidiActions()),

    MAUDIO_XPONENT(MaudioXponentMapping.class, XponentSettingsPanel.class, "VID_0763&PID_2016", "/res/pics/midi/maudio_xponent_connected.png", "/res/pics/midi/maudio_xponent_not_connected.png", null, null, new NullMidiActions()),
    
    DENON_HC4500(DenonHC4500Receiver.class, PitchModeSettingsPanel.class, "VID_154E&PID_5002", "/res/pics/midi/denon_hc4500_win_connected.png", "/res/pics/midi/denon_hc4500_win_disconnected.png", SoundPlayerAction.class, "Hercules_HC4500_MidiActions", new DeckControlPanel()),
    DENON_SC2000(DenonSc2000Mapping.class, DenonSc2000Output.class, null, "/res/pics/midi/denon_sc2000_connected.png", "/res/pics/midi/denon_sc2000_not_connected.png", EksAction.class, "Hercules_MidiActions", new NullMidiActions()),
    DENON_MC6000(DenonMc6000Receiver.class, null, "VID_154E&PID_5013", "/res/pics/midi/denon_mc6000_connected.png", "/res/pics/midi/denon_mc6000_not_connected.png", EksAction.class, "Hercules_MidiActions", new NullMidiActions()), 
    DENON_MC3000(DenonMc3000Controller.class, null, "VID_154E&PID_5015", "/res/pics/midi/denon_mc3000_connected.png", "/res/pics/midi/denon_mc3000_not_connected.png", EksAction.class, "Hercules_MidiActions", new NullMidiActions()),
   
    VESTAX_VCI_100(VestaxVci100Mapping.class, null, "VID_1AA1&PID_0010", "/res/pics/midi/vestax_vci100_connected.png", "/res/pics/midi/vestax_vci100_not_connected.png", ActionDefinition.class, "Vestax_MidiActions", new VestaxVci100Actions()),
    VESTAX_VCI_400(VestaxVci400Mapping.class, PitchButtonsPanel4.class, "VID_1AA1&PID_0231", "/res/pics/midi/vestax_vci400_connected.png", "/res/pics/midi/vestax_vci400_not_connected.png", ActionDefinition.class, "Vestax_MidiActions", new NullMidiActions()),
    VESTAX_VCI_100_MK2(VestaxVciMidiReceiver.class, null, null, "/res/pics/midi/vestax_vci100mkii_connected.png", "/res/pics/midi/vestax_vci100mkii_not_connected.png", ActionDefinition.class, "Vestax_MidiActions", new NullMidiActions()),
    VESTAX_TR1(VestaxTr1Device.class, null, "VID_1AA1&PID_0060", "/res/pics/midi/vestax_tr1_connected.png", "/res/pics/midi/vestax_tr1_not_connected.png", ActionDefinition.class, "Vestax_MidiActions", new NullMidiActions()),
    VESTAX_TYPHOON(VestaxTyphoonReceiver.class, null, "VID_1AA1&PID_0121", "/res/pics/midi/vestax_typhoon_connected.png", "/res/pics/midi/vestax_typhoon_not_connected.png", ActionDefinition.class, "Vestax_MidiActions", new NullMidiActions()),

    AMERICAN_AUDIO_DP(MidiReceiverAmericanAudioDp2.class, AmericanAudioDp2Output.class, "VID_0A4A&PID_AA01", "/res/pics/midi/aa_dp2_connected.png", "/res/pics/midi/aa_dp2_not_connected.png", MidiSamplePlayerAction.class, "AmericanAudioDP2_MidiActions", new AmericanAudioDp2Actions()),
    AMERICAN_AUDIO_RADIUS_1000(AmericanAudioReceiver.class, PitchButtonsPanel.class, null, "/res/pics/midi/aa_radius1000_connected.png", "/res/pics/midi/aa_radius1000_not_connected.png", MidiAction2.class, "AmericanAudioRadius1000_MidiActions", new EffectsPanel()),
    AMERICAN_AUDIO_VMS4(VMS4Device.class, AmericanAudioVms4Output.class, null, "/res/pics/midi/aa_vms4_connected.png", "/res/pics/midi/aa_vms4_not_connected.png", MidiAction2.class, "AmericanAudioRadius1000_MidiActions", new NullMidiActions()),

    RELOOP(ReloopReceiver.class, RelooopOutput.class, null, "/res/pics/midi/reloop_dj_connected.png", "/res/pics/midi/reloop_dj_not_connected.png", null, null, new OptionsOwner()),
    
    EKS_XP10(EksXp10Receiver.class, PitchOffsetPanel.class, null, "/res/pics/midi/eks_xp10_connected.png", "/res/pics/midi/eks_xp10_not_connected.png", EksMidiActions.class, "EKSOtus_MidiActions", new PlayerSelectPanel()),
    EKS_OTUS(EksOtusReceiver.class, null, null, "/res/pics/midi/eks_otus_connected.png", "/res/pics/midi/eks_otus_not_connected.png", EksMidiActions.class, "EKSOtus_MidiActions", new NullMidiActions()),
    EKS_OTUS_RAW(EksOtusRawMapping.class, null, null, "/res/pics/midi/eks_otus_raw_connected.png",  "/res/pics/midi/eks_otus_raw_not_connected.png", EksMidiActions.class,"EKSOtus_MidiActions", new NullMidiActions()),

    BOME(BomeMidiTranslator.class, PitchButtonsPanel2.class, null, "/res/pics/midi/bome_miditranslator_connected.png", "/res/pics/midi/bome_miditranslator_not_connected.png", SoundPlayerAction.class, "Bome_MidiActions", new EffectsPanel2()),

    SYNC_DMC2000(SynqDmc2000Mapping.class, null, "VID_200C&PID_1010", "/res/pics/midi/synq_dmc2000_connected.png", "/res/pics/midi/synq_dmc2000_not_connected.png", SoundPlayerShortcutAction.class, "Synq_MidiActions", new JogwheelPanel2()),

    PIONEER_CDJ_400(PioneerCdj400Controller.class, null, null, "/res/pics/midi/pioneer_cdj_400_connected.png", "/res/pics/midi/pioneer_cdj_400_not_connected.png", null, null, new NullMidiActions()),

    /**
     * MANUAL has a mapping class but a null actions panel, so findActions with its class name
     * returns null rather than a NullMidiActions.
     */
    MANUAL(ManualMapping.class, null, null, "/res/pics/midi/other_device.png", "/res/pics/midi/other_device.png", null, null, null);
    
    /**
     * Static fields of an enum are initialized after all constants, so this logger is still null
     * while the constructors run. Code reached from the constructor therefore calls
     * Logger.getLogger directly.
     */
    private static Logger log = Logger.getLogger(MidiMapItem.class.getName());

    private DeviceImages images;
    private Class mappingClass;
    private Class handlerClass;
    private String usbId;
    private Class actionsClass;
    private String actionsName;
    /**
     * One panel per constant, created during enum initialization. findActions hands the same
     * object to every caller.
     */
    private AbstractLayoutPanel actions; 
    
    
    /** Internal name for the item */
    private String name;

    /**
     * Returns a copy in declaration order, so the first-match loops below prefer earlier
     * constants.
     */
    public static MidiMapItem[] getValues() {
        return values().clone();
    }

    /**
     * Goes by the Java constant identifier, such as "HERCULES_MK2", not by the name field read
     * from the mapping. It throws IllegalArgumentException for unknown input.
     */
    private static MidiMapItem fromName(String name) {
        return Enum.valueOf(MidiMapItem.class, name);
    }

    public final Class getHandlerClass() {
        return handlerClass;
    }

    /**
     * The settings panel of the device (a SettingsPanel2 with a no-argument constructor), or null.
     */
    public final Class getSettingsPanelClass() {
        // Returns the same handlerClass field as getHandlerClass, so both getters always give the
        // same class.
        return handlerClass;
    }

    /**
     * The device name the device id lookup and the "more information" link use.
     */
    public final String getKey() {
        // Same value as getName: the device id reported by the mapping instance, or null for
        // NO_DEVICE.
        return name;
    }

    /**
     * The name shown to the user.
     */
    public final String getTitle() {
        return getDisplayName();
    }

    /** User-visible name for the item */
    private String displayName;
    
    /** Midi receiver mapping instance */
    private AbstractMidiReceiverBase mapper;

    /**
     * Creates a new item
     *
     * @param mapping The mapping class for specified device
     * @param onPic The picture to show when the device is connected
     * @param offPic The picture to show when the device is not connected
     */
    private MidiMapItem(Class mapping, Class handler, String usbId, String onPic, String offPic, Class actionsClass, String actionsName, AbstractLayoutPanel actions) {
        mappingClass = mapping;
        handlerClass = handler;
        this.usbId = usbId;
        this.actionsClass = actionsClass;
        this.actionsName = actionsName;
        this.actions = actions;
        // The name must be read before DeviceImages is created, because the images object is built
        // with it. For NO_DEVICE this passes null.
        name = readDeviceName(mapping);
        images = new DeviceImages(name);
        // Both paths start with a slash, so getResource resolves them from the classpath root. A
        // missing picture yields a null URL rather than an exception.
        images.setConnectedImage(getClass().getResource(onPic));
        images.setDisconnectedImage(getClass().getResource(offPic));
        images.loadImages();
    }

    public final Class getMappingClass() {
        return mappingClass;
    }

    public final DeviceImages getImages() {
        return images;
    }

    /** The device picture, which also holds the input device found for this controller. */
    public final DisplayValue getDisplayValue() {
        return images;
    }

    /** The mapping class, as the MIDI preferences store it. */
    public final Class getMidiMapping() {
        return mappingClass;
    }
    
    /** The USB id that identifies the device for the automatic detection (see getUsbId). */
    public final String getIdentifier() {
        return usbId;
    }

    public final String getUsbId() {
        return usbId;
    }

    public final String getName() {
        return name;
    }
    
    public final String getDisplayName() {
        // Caches lazily, but only a non-null result sticks. For NO_DEVICE the mapping is null, so
        // every call re-runs readDisplayName and still returns null. A failed instantiation caches
        // "".
        if (displayName == null)
            displayName = readDisplayName(mappingClass);
        return displayName;
    }

    /**
     * Reads device name from mapping class.
     * @param mapping device mapping class (null for not mapped device)
     * @return device name or null if mapping class is null
     */
    private static String readDeviceName(Class mapping) {
        if (mapping == null)
            return null;
        try {
            // A mapping class that does not extend AbstractMidiReceiverBase throws
            // ClassCastException, which is not caught. Because this runs from the constructor,
            // such an exception would stop the whole enum from initializing.
            AbstractMidiReceiverBase b = (AbstractMidiReceiverBase) mapping.newInstance();
            return b.getDeviceUmid();
        } catch (InstantiationException ex) {
            // Uses Logger.getLogger instead of the static log field, because during constant
            // construction that field has not been assigned yet.
            Logger.getLogger(MidiMapItem.class.getName()).log(Level.WARNING, "", ex);
            return null;
        } catch (IllegalAccessException ex) {
            Logger.getLogger(MidiMapItem.class.getName()).log(Level.WARNING, "", ex);
            return null;
        }
    }

    /**
     * Loads mapping for given mapping class.
     * Loading mapping modifies MidiPreferences class.
     *
     * @param mapping mapping - for example HerculesMk2Mapping.class
     * @return loaded mapping or null if mapping class is null or cannot be instantiated
     */
    public static MidiKeymap loadMapping(Class mapping) {
        if (mapping == null)
            return null;
        try {
            MidiPreferences prefs=MidiPreferences.getInstance();
            // The preference is set before the instance is created. It therefore changes even when
            // instantiation fails and null is returned.
            prefs.setMidiMapping(mapping);
            AbstractMidiReceiverBase b = (AbstractMidiReceiverBase) mapping.newInstance();
            // A new receiver instance is created on each call, and only its keymap is returned.
            return b.getMidiMap();
        } catch (InstantiationException ex) {
            log.log(Level.WARNING, "", ex);
        } catch (IllegalAccessException ex) {
            log.log(Level.WARNING, "", ex);
        }
        return null;
    }

    /**
     * Creates device mapper for the mapping class with the given name
     * (which must be in enum)
     *
     * @param mapping name of the mapping class
     * @return created mapper or null if not valid mapping
     */
    public static AbstractMidiReceiverBase createDevice(String mapping) {
        if (mapping == null)
            return null;
        try {
            // Compares fully qualified class names. For example, "solvato.HerculesMk2Receiver"
            // yields a new HerculesMk2Receiver instance on every call. The exceptions are caught
            // outside the loop, so a failing instantiation ends the search and returns null.
            for (MidiMapItem mapItem : MidiMapItem.getValues()) {
                if (mapItem.mappingClass != null && mapItem.mappingClass.getName().equals(mapping)) {
                    return (AbstractMidiReceiverBase) mapItem.mappingClass.newInstance();
                }
            }
        } catch (InstantiationException ex) {
            log.log(Level.WARNING, "", ex);
        } catch (IllegalAccessException ex) {
            log.log(Level.WARNING, "", ex);
        }
        return null;
    }
    
    public static AbstractLayoutPanel findActions(String mapping) {
        
        // A null or unmatched name gives a fresh NullMidiActions. A matched name returns the
        // constant's shared panel instead.
        if (mapping == null)
            return new NullMidiActions();
                
        for (MidiMapItem mapItem : MidiMapItem.getValues()) {
            // Matching is the same as in createDevice, by the mapping's fully qualified class
            // name.
            if (mapItem.mappingClass != null && mapItem.mappingClass.getName().equals(mapping)) {
                return mapItem.getActions();
            }
        }    
        
        return new NullMidiActions();
    }

    /** Reads device display name from mapping class.
     *  @param mapping device mapping class (null for not mapped device)
     *  @return device display name, null if mapping class is null or "" if it cannot be instantiated
     */
    private static String readDisplayName(Class mapping) {
        if (mapping == null)
            return null;
        try {
            AbstractMidiReceiverBase b = (AbstractMidiReceiverBase) mapping.newInstance();
            return b.getDisplayName();
        } catch (InstantiationException ex) {
            log.log(Level.WARNING, "", ex);
        } catch (IllegalAccessException ex) {
            log.log(Level.WARNING, "", ex);
        }
        // Returning "" instead of null lets a caller tell a failed instantiation apart from an
        // unmapped item.
        return "";
    }

    @Override
    public final String toString() {
        // Delegates to getDisplayName, so NO_DEVICE renders as null.
        return getDisplayName();
    }
    
    public static MidiMapItem findByName(String name) {
        if (name == null)
            return null;
        for (final MidiMapItem mapItem : MidiMapItem.getValues()) {
            // Items with a null name are skipped, so NO_DEVICE can never be found. If two mappings
            // report the same name, the earlier constant wins.
            if (mapItem.name != null && mapItem.name.equals(name)) {
                return mapItem;
            }
        }
        return null;
    }

    public static String nameForDevice(String cap) {
        if (cap == null) 
            return null;
        for (final MidiMapItem mapItem : MidiMapItem.getValues()) {
            // This is a case-insensitive substring test. A string such as
            // "USB\VID_06F8&PID_B100&MI_00" contains "VID_06F8&PID_B100" and so maps to
            // HERCULES_MK2's name. The input is lowercased again on each iteration.
            if (mapItem.usbId != null && cap.toLowerCase().contains(mapItem.usbId.toLowerCase())) {
                return mapItem.name;
            }
        }
        return null;
    }    

    /**
     * The device name for a USB product id as the USB handler reports it (for example
     * "USB\\VID_06F8&PID_B100"); null when no device has that id. Same match as nameForDevice.
     */
    public static String findNameByProductId(String productId) {
        // Delegates directly, so it returns null for a null input and for an unmatched id.
        return nameForDevice(productId);
    }

    public static DeviceImages imagesForDevice(String cap) {
        if (cap == null) 
            return null;
        for (final MidiMapItem mapItem : MidiMapItem.getValues()) {
            // Uses the same matching as nameForDevice, but returns the constant's shared
            // DeviceImages object instead of its name.
            if (mapItem.usbId != null && cap.toLowerCase().contains(mapItem.usbId.toLowerCase())) {
                return mapItem.images;
            }
        }
        return null;
    }    
    
    public final Class getActionsClass() {
        return actionsClass;
    }

    public final String getActionsName() {
        return actionsName;
    }

    private AbstractLayoutPanel getActions() {
        // Can be null, as for NO_DEVICE and MANUAL.
        return actions;
    }

}
