/*
 * Holds a bank of sample slots, loads each slot's sample into NativeAudioPlayer and shows the
 * slots on a SamplePlayerPanel, alongside a menu button, an expand button, a volume slider and a
 * preview toggle. Starting a slot plays it or announces it for preview, then replaces its
 * end-checking Timer. For play-over slots it also marks the slot active and starts workers that
 * lower the mixer's left and right faders to the play-over volume. Stopping a slot either cuts it
 * at once or hands it to a FadeOutTask thread. When the last active play-over slot finishes, the
 * faders fade back up to the levels saved before the first fade-down.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.Timer;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingworker.SwingWorker;

/**
 * A sampler implementation as Widget, a standalone UI component.
 */
public final class SamplerWidget extends ExpandablePanel {

    private static String playerId = "sampleplayer";
    /**
     * True from the start of a play-over fade-down until the last active play-over slot finishes.
     * It is read and written only through the synchronized accessors, because onSampleFinished can
     * also run on a FadeOutTask thread.
     */
    private boolean fading = false;

    /**
     * Per-slot abort flags: startSample sets a slot's flag before replaying it, and a FadeOutTask
     * running for that slot checks it on every step.
     */
    boolean[] stopRequested;
    /**
     * Chooses which remembered bank path in SystemPreferences this widget reads and writes.
     */
    int bankIndex;
    private static final int FADE_STEP = 1000;
    private static final int FADE_DELAY_MS = 30;

    /**
     * While it is selected, startSample announces slots through a player event instead of playing
     * them, and stopSample stops the PreviewPlayer.
     */
    SkinnedButton2 previewToggle;

    private I18nManager2 i18n;
    private SamplePlayerPanel samplePlayerPanel;
    private String displayName;
    SystemPreferences preferences;
    Logger logger;
    private Skin2 skin;

    /**
     * Parent of the bank file dialog; it is assigned only by setFrame.
     */
    JFrame frame;
    /**
     * One end-checking Timer per slot, replaced each time the slot starts and stopped whenever the
     * slot is stopped or its fade-out ends.
     */
    Timer[] slotTimers;
    /**
     * FadeOutTask threads keyed by Integer slot number. startSample joins a slot's entry so that
     * an aborting fade-out has finished before the slot replays.
     */
    private HashMap threads = new HashMap();
    private String labelPath = "dualsoundplayer/middleconsole/panel1/navi/togglebutton[@id='panel1_midi']";
    private int unusedIndex;
    private String unusedLabel;
    private String unusedName;

    /** Create a new sampler. */
    public SamplerWidget(int deckId) {
        // Must be set before restoreLastBank, which reads the remembered bank path for this index.
        bankIndex = 1;
        logger = Logger.getLogger(this.getClass().getName());
        i18n = I18nManager2.getInstance();
        preferences = SystemPreferences.getInstance();
        Skin2.getInstance();
        // slotCount is already 16 here, because field initializers run before the constructor
        // body, even though the field is declared further down.
        stopRequested = new boolean[slotCount];
        slotTimers = new Timer[slotCount];
        displayName = ConfigLookup.getInstance().getText("widgetchooser/dialogs/message[@id='sampler']");

        setBackground(Color.green);
        setOpaque(false);

        samplePlayerPanel = new SamplePlayerPanel(this);

        contentPanel = createContentPanel();
        contentPanel.setBackground(ThemeManager.toggleBackground);

        // The widget itself is the container that this button expands and collapses.
        expandButton = new SamplerExpandButton(this, this);

        contentPanel.setLayout(new MigLayout("insets 0 0 0 0, flowx, hidemode 2", "0![]-1![]10:push[]10:push[]", "[]"));
        SamplerMenuButton menuButton = new SamplerMenuButton(this);
        menuButton.addActionListener(new SamplerMenuListener(this, menuButton));
        previewToggle = new PreviewToggleButton(this);
        previewToggle.addItemListener(new PreviewItemListener(this));
        // Applies the skin to the toggle right away, from the sample player's preview toggle
        // element.
        previewToggle.updateUI();
        contentPanel.add(menuButton, "");
        contentPanel.add(expandButton, "");
        contentPanel.add(samplePlayerPanel.volumeSlider, "");
        contentPanel.add(previewToggle, "");

        // MigLayout of the widget itself
        setLayout(new MigLayout(" flowy, insets 5 5 1 5, hidemode 2", "5![fill,grow , center]5!", "1:push[]1:push[]"));
        add(samplePlayerPanel, "");
        // The control bar is docked to the south, below the pad panel.
        add(contentPanel, "dock south");
        samplePlayerPanel.setVisible(true);

        // Init sound, bank and volume slider
        restoreLastBank(bankIndex);
    }

    /** Make the player panel visible. */
    private void showPanel() {
        samplePlayerPanel.setVisible(true);
    }

    /** Restore soundcard, last bank and play over volume from the preferences. */
    private void restoreLastBank(int index) {
        // Cleared so that the null check further down sees only a bank loaded successfully by this
        // call.
        bankFile = null;

        NativeAudioPlayer.setupSampler(preferences.getSamplePlayerSoundcard());

        // Restore the last used bank
        String bankFilePath = preferences.getSamplePlayerLastSampleBank(bankIndex);
        File bankFile;
        // The remembered path is used only if it is non-null, the file exists and the bank loads;
        // otherwise the default bank is used.
        if ((bankFilePath != null) && ((bankFile = new File(bankFilePath)).exists()) && (loadBankFile(bankFile))) {
            this.bankFile = bankFile;
        }

        if (this.bankFile == null) {
            loadDefaultBank();
        }

        // playOverVolume is the level the mixer faders are lowered to while play-over samples run.
        playOverVolume = preferences.getSamplePlayerPlayOverVolume();

        samplePlayerPanel.volumeSlider.readState();
    }

    /** Load all given samples. */
    private void loadSamples(SampleBank bank) {
        // Every slot is loaded before sampleBank is switched, so during loading sampleBank still
        // refers to the previous bank.
        for (SampleSlot slot : bank.getSamples()) {
            loadSample(slot);
        }
        this.sampleBank = bank;
    }

    /** Load the slot's sample file into the player and update the panel. */
    public final void loadSample(SampleSlot slot) {
        if (slot == null) {
            return;
        }
        // A null or empty sample file unloads whatever the slot held in the engine.
        if ((slot.getSampleFile() != null) && (slot.getSampleFile().length() > 0)) {
            long result = NativeAudioPlayer.loadSample(slot.getSlotNr(), slot.getSampleFile());
            // The engine reports success as 1. On failure the slot keeps its previous length and
            // pitch, and the failure is only logged.
            if (result == 1L) {
                // Sample loaded ok
                slot.setLength(NativeAudioPlayer.getSampleLength(slot.getSlotNr()));
                slot.setLoop(slot.isLoop());
                // Applies the slot's stored speed as pitch through setSlotVolume.
                setSlotVolume(slot, slot.getSlotSpeed());
            } else {
                // Could not load sample
                logger.info("Couldn't load sample " + slot.getSampleFile());
            }
        } else {
            // Unload sample
            NativeAudioPlayer.unloadSample(slot.getSlotNr());
        }

        // The pad is refreshed in every case, including unload and load failure.
        samplePlayerPanel.updateSlot(slot);
    }

    private synchronized boolean isFading() {
        return fading;
    }

    private synchronized void setFading(boolean fading) {
        this.fading = fading;
    }

    /** Load the default bank. */
    public final void loadDefaultBank() {
        SampleBankStore bankStore = SampleBankStore.getInstance();
        // A fresh default bank is created on every call.
        SampleBank bank = SampleBankStore.createDefaultBank();
        loadSamples(bank);
    }

    SampleBank sampleBank;
    File bankFile;

    /** Getter for property bank. */
    public final SampleBank getSampleBank() {
        // Loads the default bank the first time the bank is needed, so playSlot, stopSlot and
        // refresh work before any bank file has been loaded.
        if (sampleBank == null) {
            loadDefaultBank();
        }
        return sampleBank;
    }

    public final int getBankIndex() {
        return bankIndex;
    }

    /**
     * Sizes stopRequested and slotTimers in the constructor, so slot numbers are expected to be 0
     * to 15.
     */
    int slotCount = 16;

    public final int getSlotCount() {
        return slotCount;
    }

    @Override
    public final String getTitle() {
        return "sampleplayer";
    }

    @Override
    public final String getLabelKey() {
        return labelPath;
    }

    @Override
    public final Dimension getMinimumSize() {
        return new Dimension(50, 50);
    }

    @Override
    public final String getName() {
        return displayName;
    }

    /** Return displayed panel. */
    public final SamplePlayerPanel getPanel() {
        return samplePlayerPanel;
    }

    /** The pads and the volume slider (same as {@link #getPanel()}). */
    public final SamplePlayerPanel getSamplePlayerPanel() {
        return samplePlayerPanel;
    }

    /** Same as {@link #getPanel()}: the panel holds the sampler's volume slider. */
    public final SamplePlayerPanel getVolumeSection() {
        return samplePlayerPanel;
    }

    /** Same as {@link #getPanel()}: the panel holds the sampler's volume slider. */
    public final SamplePlayerPanel getVolumePanel() {
        return samplePlayerPanel;
    }

    /** Same as {@link #getPanel()}: the panel holds the sampler's volume slider. */
    public final SamplePlayerPanel getPitchSection() {
        return samplePlayerPanel;
    }

    /** Same as {@link #getPanel()}: the panel holds the pads. */
    public final SamplePlayerPanel getSkinnedButtons() {
        return samplePlayerPanel;
    }

    /** Same as {@link #getPanel()}: the panel holds the pads. */
    public final SamplePlayerPanel getSamplerPanel() {
        return samplePlayerPanel;
    }

    /** Same as {@link #getPanel()}: the panel holds the pads. */
    public final SamplePlayerPanel getSamplerButtonPanel() {
        return samplePlayerPanel;
    }

    /** Same as {@link #getPanel()}: the panel holds the pads. */
    public final SamplePlayerPanel getPanelContent() {
        return samplePlayerPanel;
    }

    /** The bank of the sampler's slots. */
    public final Sampler getSampler() {
        return getSampleBank();
    }

    /** Same as {@link #getPanel()}: the panel holds the pads. */
    public final SamplePlayerPanel getSlotPanel() {
        return samplePlayerPanel;
    }

    /** Same as {@link #getPanel()}: the panel holds the pads. */
    public final SamplePlayerPanel getSlotGrid() {
        return samplePlayerPanel;
    }

    /** The button that lets the samples play in the preview player first. */
    public final SkinnedButton2 getPreviewButton() {
        return previewToggle;
    }

    /** Same as {@link #getPreviewButton()}. */
    public final SkinnedButton2 getTriggerButton() {
        return previewToggle;
    }

    /** Loads the slot's sample into the engine and shows it on its pad (same as loadSample). */
    public final void loadSlot(SampleSlot slot) {
        loadSample(slot);
    }

    /** Same as {@link #loadSlot(SampleSlot)}: a sample dropped on a pad is loaded at once. */
    public final void selectSlot(SampleSlot slot) {
        loadSample(slot);
    }

    /** Shows every slot of the bank on its pad again. */
    public final void refresh() {
        for (SampleSlot slot : getSampleBank().getSamples()) {
            samplePlayerPanel.updateSlot(slot);
        }
        repaint();
    }

    /** The slot's sample has ended (same as onSampleFinished). */
    public final void slotFinished(SampleSlot slot) {
        onSampleFinished(slot);
    }

    /** The slot's volume (0..100 %), scaled by the sampler's volume. */
    public final void setVolume(SampleSlot slot, int volume) {
        applySampleVolume(slot, volume);
    }

    /** The slot's playback speed (-100..100 %, 0 normal; same as setSlotVolume). */
    public static void setSpeed(SampleSlot slot, int speed) {
        setSlotVolume(slot, speed);
    }

    @Override
    public final boolean isCollapsible() {
        return true;
    }

    @Override
    public final void update() {
        // ignore
    }

    /** Ask user to choose a new bank and load it. */
    public final void openBankChooser() {
        // The dialog runs in the worker's background step; the chosen bank is loaded afterwards,
        // in its done step.
        new SampleBankChooser(this).execute();
    }

    /** Put filepath of sample file in sampler slot. */
    private void assignSampleFile(int slotNr, String fileName) {
        // Creates an untitled bank when none exists, so a file can be assigned before any bank has
        // been loaded.
        if (sampleBank == null) {
            sampleBank = new SampleBank("untitled");
        }

        SampleSlot slot = sampleBank.getSamples().get(slotNr);
        // Builds a fresh slot for this number when the bank has none at that index.
        if (slot == null) {
            slot = new SampleSlot(slotNr);
        }
        slot.setSampleFile(fileName);
    }

    /** Play the sample in the given slot. */
    public final void playSlot(int slotNr) {
        // Goes through getSampleBank so that a default bank exists before the slot is looked up.
        SampleSlot slot = getSampleBank().getSamples().get(slotNr);
        startSample(slot);
    }

    /** Directly play the sample within the slot. */
    private void startSample(SampleSlot slot) {

        // check if we need a preview
        boolean preview = previewToggle.isSelected();
        if (preview) {
            // In preview mode the slot is broadcast wrapped in a SampleTooltip, and the engine is
            // not started further down.
            PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(new PlayerEvent(24, new SampleTooltip(slot)));
        }

        // Asks any fade-out still running on this slot to abort. The join below waits for that
        // thread, so the fade cannot keep changing the volume of the new playback.
        this.stopRequested[slot.getSlotNr()] = true;

        // The int slot number is boxed to Integer, matching the keys stopSample stores. Joining a
        // thread that has already ended returns at once.
        if (this.threads.get(slot.getSlotNr()) != null) {
            Thread thread = (Thread) this.threads.get(slot.getSlotNr());
            try {
                thread.join();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        if (!preview) {
            NativeAudioPlayer.playSample(slot.getSlotNr(), false);
        }

        Timer slotTimer = this.slotTimers[slot.getSlotNr()];
        if (slotTimer != null) {
            slotTimer.stop();
        }
        // A new Timer checks every 100 ms whether the sample has ended.
        slotTimer = new Timer(100, new SlotEndChecker(this, slot, slotTimer));
        this.slotTimers[slot.getSlotNr()] = slotTimer;
        slotTimer.start();

        // check the player over
        if (slot.isPlayOver()) {
            // Initialise fader objects used for play over fade-outs
            if ((primaryFader == null) || (secondaryFader == null)) {
                // The faders are looked up lazily from the mixer's left and right sections on the
                // first play-over.
                primaryFader = MixerPanel2.getInstance().leftSection.getFader();
                secondaryFader = MixerPanel2.getInstance().rightSection.getFader();
            }

            // If we're not currently in a fading operation or recovering from
            // one, then save the current levels to fade back up to later.
            // Otherwise, just continue without updating the fade levels.
            if ((!isFading()) && ((primaryFadeWorker == null) || ((primaryFadeWorker != null) && (primaryFadeWorker.isDone()))) && ((secondaryFadeWorker == null) || ((secondaryFadeWorker != null) && (secondaryFadeWorker.isDone())))) {
                // Levels are saved only when no play-over fade cycle is under way. A second
                // play-over slot started mid-fade therefore cannot store the already-lowered level
                // as the level to return to. For example, faders at 8000 with a play-over volume
                // of 2000 are saved as 8000 once; a later start keeps that 8000.
                primaryLevel = primaryFader.getLevel();
                secondaryLevel = secondaryFader.getLevel();
            }

            // Stop any running fades
            cancelFades();
            // Set after cancelFades, so that the finished check above treats everything from now
            // on as part of one cycle.
            setFading(true);

            playOverVolume = preferences.getSamplePlayerPlayOverVolume();

            // Add the current sample to our list of active samples
            addActive(slot);

            // Fades down only when the fader is above the play-over volume; a fader already at or
            // below it is left alone.
            if (playOverVolume < primaryFader.getLevel()) {
                // because we're playing over, always fade down so that we can
                // save the original level for later.
                startPrimaryFade(true);
            }

            if (playOverVolume < secondaryFader.getLevel()) {
                startSecondaryFade(true);
            }
        }
    }

    /** Start the timer which watches for the end of the sample. */
    private void startEndChecker(SampleSlot slot) {
        Timer slotTimer = slotTimers[slot.getSlotNr()];
        if (slotTimer != null) {
            slotTimer.stop();
        }
        // Same end-checker replacement as in startSample: the old Timer is stopped and a new 100
        // ms checker is installed.
        slotTimer = new Timer(100, new SlotEndChecker(this, slot, slotTimer));
        this.slotTimers[slot.getSlotNr()] = slotTimer;
        slotTimer.start();
    }

    /**
     * Runs the same play-over sequence as startSample: saving the levels, cancelling fades,
     * marking the slot active and fading down.
     */
    private void startPlayOver(SampleSlot slot) {
        // check which faders do not exist
        if ((primaryFader == null) || (secondaryFader == null)) {
            primaryFader = MixerPanel2.getInstance().leftSection.getFader();
            secondaryFader = MixerPanel2.getInstance().rightSection.getFader();
        }

        // If we're not currently in a fading operation or recovering from
        // one, then save the current levels to fade back up to later.
        // Otherwise, just continue without updating the fade levels.
        if ((!isFading()) && ((primaryFadeWorker == null) || ((primaryFadeWorker != null) && (primaryFadeWorker.isDone()))) && ((secondaryFadeWorker == null) || ((secondaryFadeWorker != null) && (secondaryFadeWorker.isDone())))) {
            primaryLevel = primaryFader.getLevel();
            secondaryLevel = secondaryFader.getLevel();
        }

        // Stop any running fades
        cancelFades();
        setFading(true);

        playOverVolume = preferences.getSamplePlayerPlayOverVolume();

        // Add the current sample to our list of active samples
        addActive(slot);

        if (playOverVolume < primaryFader.getLevel()) {
            // because we're playing over, always fade down so that we can
            // save the original level for later.
            startPrimaryFade(true);
        }

        if (playOverVolume < secondaryFader.getLevel()) {
            startSecondaryFade(true);
        }
    }

    /**
     * Keep track of how many and which sample are active. This is needed for
     * the play over feature.
     */
    private ArrayList activeSamples;

    /**
     * Synchronized because onSampleFinished can run on a FadeOutTask thread. A retriggered slot is
     * counted once, so a single finish clears it.
     */
    private synchronized void addActive(SampleSlot slot) {
        if (activeSamples == null) {
            activeSamples = new ArrayList();
        }
        if (!activeSamples.contains(slot)) {
            activeSamples.add(slot);
        }
    }

    private synchronized void removeActive(SampleSlot slot) {
        if ((activeSamples != null) && (activeSamples.contains(slot))) {
            activeSamples.remove(slot);
        }
    }

    /**
     * Zero before the first play-over, when the list is still null.
     */
    private synchronized int activeCount() {
        if (activeSamples != null) {
            return activeSamples.size();
        } else {
            return 0;
        }
    }

    /* For fading main outputs when playing samples over */
    VolumeFader primaryFader,
                              secondaryFader;
    /**
     * primaryLevel and secondaryLevel are the fader levels to restore after play-over;
     * playOverVolume is the level to lower to. The fade workers read all three live from their own
     * threads.
     */
    double primaryLevel,
                             secondaryLevel,
                             playOverVolume;

    private void ensureFaders() {
        if ((primaryFader == null) || (secondaryFader == null)) {
            primaryFader = MixerPanel2.getInstance().leftSection.getFader();
            secondaryFader = MixerPanel2.getInstance().rightSection.getFader();
        }
    }

    /**
     * Kept so that cancelFades can stop the workers, and so that startSample can tell from isDone
     * whether a fade cycle is still running.
     */
    private SwingWorker primaryFadeWorker;
    private SwingWorker secondaryFadeWorker;

    private SwingWorker startPrimaryFade(boolean fadingDown) {
        // Replaces the reference without cancelling the old worker; startSample and
        // onSampleFinished call cancelFades before starting a new one.
        primaryFadeWorker = new PrimaryFadeWorker(this, fadingDown);
        primaryFadeWorker.execute();
        return primaryFadeWorker;
    }

    private SwingWorker startSecondaryFade(boolean fadingDown) {
        secondaryFadeWorker = new SecondaryFadeWorker(this, fadingDown);
        secondaryFadeWorker.execute();
        return secondaryFadeWorker;
    }

    /** Remove this widget from its parent container. */
    private void detach() {
        Container parentPanel = getParent();
        if (parentPanel != null) {
            parentPanel.remove(this);
        }
    }

    /** Reset button in panel for this slot. */
    public final void resetSampleButton(SampleSlot slot) {
        // Pads are indexed by slot number, so this deselects the pad of the given slot.
        samplePlayerPanel.slots[slot.getSlotNr()].setSelected(false);
    }

    /** Open the sample bank browser. */
    public final void openSampleBankBrowser() {
        new SampleBankBrowser(this).execute();
    }

    /**
     * Called when sampler gets closed.
     *
     * Save panel fader and last bank.
     */
    @Override
    public final void onCollapse() {
        if (samplePlayerPanel != null) {
            samplePlayerPanel.volumeSlider.saveState();
        }
        if (sampleBank != null) {
            // Saved only when a bank exists, because saveBankFile writes sampleBank.
            saveBankFile();
        }
    }

    /** Called when sampler gets open. */
    @Override
    public final void onExpand() {
    }

    /**
     * Store the current bank in its bank file (user.usb in the data directory
     * if none is set yet). Then update last-seen bank file option.
     */
    public final void saveBankFile() {
        if (bankFile == null) {
            // When the bank has no file yet, it goes to user.usb in the data directory and that
            // becomes the bank's file from then on.
            bankFile = new File(preferences.getUMDataDirectory().getAbsolutePath().concat(File.separator).concat("user.").concat(
                    "usb"));
        }

        // The remembered path for bankIndex changes only when the save succeeds.
        if (SampleBankStore.getInstance().saveBank(sampleBank, bankFile)) {
            preferences.setSamplePlayerLastSampleBank(bankFile, bankIndex);
        }
    }

    @Override
    public final void reset() {
    }

    public final void applyVolumeToSamples(double masterVolume) {

        // Expects a bank to be loaded, and skips slots whose sample file is null. The master
        // volume and the slot volume are both percentages, and the result is scaled by 100. For
        // example, master 50 and slot volume 80 give 0.5 * 80 * 100 = 4000.
        for (Iterator i = sampleBank.getSamples().iterator(); i.hasNext();) {
            SampleSlot slot = (SampleSlot) i.next();
            if (slot.getSampleFile() != null) {
                int computedVolume = (int) ((masterVolume / 100) * (slot.getVolume()) * 100);
                NativeAudioPlayer.setSampleVolume(slot.getSlotNr(), computedVolume);
            }
        }
    }

    /** Switch the sampler to the given soundcard and reload all samples. */
    private void applySoundcard(int soundcardId) {
        long result = NativeAudioPlayer.setupSampler(soundcardId);

        // The engine reports success as 1. Every slot is then loaded again so that the engine set
        // up on the new card holds the samples.
        if (result == 1) {
            // Soundcard changed ok
            SampleBank bank = getSampleBank();
            if ((bank != null) && (bank.getSamples() != null)) {
                for (SampleSlot slot : bank.getSamples()) {
                    loadSample(slot);
                }
            }
            return;
        }
        // Any other result shows a localized error on the active frame, and the samples are not
        // reloaded.
        String errorTitle = i18n.getText("middleconsole/sampleplayer/jdialog[@id='setup_sampleplayer_error']/title");
        String errorMsg = i18n.getText("middleconsole/sampleplayer/jdialog[@id='setup_sampleplayer_error']/message");
        DialogUtil.showError(AppContext4.getActiveFrame(), errorMsg, errorTitle);
    }

    /** Show the edit menu at the widget's screen location. */
    public final void showEditMenu() {
        samplePlayerPanel.showEditMenuAt(getLocationOnScreen(), true);
    }

    /** Show panel popup menu. */
    @Override
    public final void showAt(Point p) {
        this.samplePlayerPanel.showEditMenuAt(p, true);
    }

    /** Stop playing of this slot. */
    public final void stopSlot(int slotNr) {
        SampleSlot slot = getSampleBank().getSamples().get(slotNr);
        stopSample(slot);
    }

    /** Stop the sample in this slot, with fading if the slot asks for it. */
    private void stopSample(SampleSlot slot) {
        // Preview playback is stopped as well, because in preview mode startSample did not start
        // the engine.
        boolean preview = previewToggle.isSelected();
        // stop preview
        if (preview) {
            PreviewPlayer.getInstance().stopPlayback();
        }

        // Stop immediately or with fading?
        if (slot.isFadeOutOnStop()) {
            // The fade-out stops the timer and the sample itself when it ends. It is recorded here
            // so that a restart of the slot can abort it and wait for it.
            Thread worker = new Thread(new FadeOutTask(this, slot));
            worker.start();
            this.threads.put(Integer.valueOf(slot.getSlotNr()), worker);
            return;
        }
        // Stop the timer first so it doesn't fire while the sample is stopped
        Timer slotTimer = this.slotTimers[slot.getSlotNr()];
        if (slotTimer != null) {
            slotTimer.stop();
        }

        // Slam off.. set the volume to zero...
        NativeAudioPlayer.resetSamplePosition(slot.getSlotNr(), 0);

        // and stop it..
        NativeAudioPlayer.playSample(slot.getSlotNr(), true);

        // and fade the main faders back up
        if (slot.isPlayOver()) {
            // Only play-over slots take part in the active count and the fader fades.
            onSampleFinished(slot);
        }
    }

    /** Set the playback speed of the slot. */
    public static void setSlotVolume(SampleSlot sample, int volume) {
        // The pitch passed to the engine is the value plus 100. For example, 0 gives 100, -50
        // gives 50 and 100 gives 200.
        NativeAudioPlayer.setSampleFrequencyPitch(sample.getSlotNr(), (double) (volume + 100));
    }

    public final void applySampleVolume(SampleSlot slot, int volFade) {
        int panelVolume = getPanelVolume();

        // The fade volume is scaled by the panel slider percentage and then by 100. For example,
        // fade volume 80 with the slider at 50 gives 80 * 0.5 * 100 = 4000.
        int computedVolume = (int) ((volFade * (panelVolume / 100.0)) * 100);
        NativeAudioPlayer.setSampleVolume(slot.getSlotNr(), computedVolume);
    }

    private int getPanelVolume() {
        int panelVolume = samplePlayerPanel.volumeSlider.getValue();
        return panelVolume;
    }

    public final void onSampleFinished(SampleSlot slot) {
        // The sample is no longer active.. remove it from the list
        removeActive(slot);

        // Don't fade the main volume back up until all play over samples are complete
        if (activeCount() <= 0) {
            // Cancels any fade-down still moving, so that it does not fight the fade-up started
            // next.
            cancelFades();
            // Fades up only if this cycle lowered the faders, returning them to the levels saved
            // in startSample.
            if (isFading()) {
                startPrimaryFade(false);
                startSecondaryFade(false);
            }
            // Clearing the flag lets the next play-over save fresh fader levels.
            setFading(false);
        }
    }

    private void cancelFades() {
        if (primaryFadeWorker != null) {
            // Passing true interrupts the worker's sleep; the workers' loops also test isCancelled
            // on every pass.
            primaryFadeWorker.cancel(true);
        }
        if (secondaryFadeWorker != null) {
            secondaryFadeWorker.cancel(true);
        }
    }

    @Override
    public final void updateUI() {
        super.updateUI();
    }

    public final void showSampleMenuAtCursor(boolean slide) {
        SamplePlayerPanel panel = samplePlayerPanel;
        // The menu opens at the panel's top-left position on screen.
        Point p = panel.getLocationOnScreen();
        System.out.println("p = " + p);
        panel.showSampleMenuAt(p, true, -1);
    }

    /** Getter for property previewToggle. */
    public final SkinnedButton2 getPreviewToggle() {
        return previewToggle;
    }

    private void setFrame(JFrame frame) {
        this.frame = frame;
    }

    /** Load the bank stored in the given file; true if a bank was loaded. */
    public final boolean loadBankFile(File bankFile) {
        SampleBankStore bankStore = SampleBankStore.getInstance();
        SampleBank bank = bankStore.loadBank(bankFile);
        if (bank != null) {
            this.loadSamples(bank);
        }
        // True only when the file is non-null and a bank was read from it; the current bank is
        // replaced only in that case.
        return (bankFile != null) && (bank != null);
    }
}
