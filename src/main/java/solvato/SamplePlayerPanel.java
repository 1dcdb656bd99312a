/*
 * The constructor builds one pad per slot and the volume slider. After that, updateSlot shows a
 * slot's sample on its pad and showSampleMenuAt opens a slot's settings. The many getters are
 * aliases that hand out the same pad array or slider, not copies, so a caller's changes to the
 * array reach the panel. The settings dialog is kept once made and reused for every slot.
 */
package solvato;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The pads of the sampler: sixteen slot buttons in four rows of four, and the sampler's volume
 * slider (which SamplerWidget places in its navigation bar). The settings of a slot open in a
 * SampleSlotDialog.
 */
public final class SamplePlayerPanel extends JPanel {

    /**
     * This count is used only when no sampler is given; otherwise the sampler says how many pads
     * there are.
     */
    private static final int SLOT_COUNT = 16;

    private final SamplerWidget sampler;

    /** The pads, index = slot number. */
    SampleSlotButton[] slots;

    /** The volume of all samples (0..100 %). */
    VolumeSlider4 volumeSlider;

    /** The slot settings dialog, created on first use. */
    private SampleSlotDialog slotDialog;

    public SamplePlayerPanel(SamplerWidget sampler) {
        this.sampler = sampler;
        // The panel is transparent, so what lies behind shows through the two-pixel gaps between
        // pads.
        setOpaque(false);
        setBackground(new Color(0, 0, 0, 0));
        // Rows are fixed at four, so with more than sixteen pads GridLayout adds columns rather
        // than rows.
        setLayout(new GridLayout(4, 4, 2, 2));
        int count = sampler != null ? sampler.getSlotCount() : SLOT_COUNT;
        slots = new SampleSlotButton[count];
        for (int i = 0; i < count; i++) {
            // Each pad gets its slot number, matching its index in slots.
            slots[i] = new SampleSlotButton(sampler, this, i);
            add(slots[i]);
        }
        // The slider is built even with a null sampler, and it is not added to this panel here.
        volumeSlider = new VolumeSlider4(sampler);
    }

    /** Shows the name of the slot's sample on its pad (the "no sample" text when it has none). */
    public final void updateSlot(SampleSlot slot) {
        // A null slot, or a slot number outside the pad array, changes nothing, so a bank with
        // more slots than pads is tolerated.
        if (slot == null || slot.getSlotNr() < 0 || slot.getSlotNr() >= slots.length) {
            return;
        }
        SampleSlotButton button = slots[slot.getSlotNr()];
        String file = slot.getSampleFile();
        // An empty file name counts as no sample.
        boolean loaded = file != null && file.length() > 0;
        if (loaded) {
            // The slot's name wins; when it is empty, the file's last path part is shown, so a
            // file kick.wav shows "kick.wav".
            String name = slot.getName();
            // No tooltip here: setToolTipText asks SkinnedButton2 for its shortcut, which builds the
            // action registry, and that needs the panel registry this pad is being built for.
            button.setText(name != null && name.length() > 0 ? name : new java.io.File(file).getName());
        } else {
            button.setText(I18nManager2.getInstance().getText("middleconsole/sampleplayer/jlabel[@id='no_sample']"));
            // Only an emptied pad is deselected; a loaded pad keeps its selection.
            button.setSelected(false);
        }
    }

    /** Opens the slot settings at the point (screen coordinates) for the slot edited last. */
    public final void showEditMenuAt(Point p, boolean visible) {
        showSampleMenuAt(p, visible, -1);
    }

    /**
     * Opens the slot settings at the point (screen coordinates) for the given slot; -1 opens the
     * slot edited last (the first slot the first time).
     */
    public final void showSampleMenuAt(Point p, boolean visible, int slotNr) {
        if (sampler == null) {
            return;
        }
        // The dialog is made on first use, owned by this panel's window when that is a JFrame and
        // by no window otherwise.
        if (slotDialog == null) {
            Window w = SwingUtilities.getWindowAncestor(this);
            slotDialog = new SampleSlotDialog(w instanceof JFrame ? (JFrame) w : null, sampler);
        }
        SampleSlot slot = null;
        // A slot number outside the bank, -1 included, passes a null slot to the dialog.
        if (slotNr >= 0 && slotNr < sampler.getSampleBank().getSamples().size()) {
            slot = sampler.getSampleBank().getSamples().get(slotNr);
        }
        slotDialog.showAt(p, visible, slot);
    }

    /** The pads, index = slot number. */
    public final SkinnedButton2[] getSlotControls() {
        return slots;
    }

    /** Same as {@link #getSlotControls()}. */
    public final SkinnedButton2[] getButtons() {
        return slots;
    }

    /** Same as {@link #getSlotControls()}. */
    public final SkinnedButton2[] getButtonArray() {
        return slots;
    }

    /** Same as {@link #getSlotControls()}. */
    public final SkinnedButton2[] getSlotButtons() {
        return slots;
    }

    /** The sampler's volume slider. */
    public final VolumeSlider4 getVolumeSlider() {
        return volumeSlider;
    }

    /** Same as {@link #getVolumeSlider()}. */
    public final VolumeSlider4 getSlider() {
        return volumeSlider;
    }

    /** Same as {@link #getVolumeSlider()}. */
    public final VolumeSlider4 getFaderSlider() {
        return volumeSlider;
    }

    /** Same as {@link #getVolumeSlider()}. */
    public final VolumeSlider4 getPitchSlider() {
        return volumeSlider;
    }

    /** The pads, index = slot number. */
    public final SampleSlotButton[] getSlots() {
        return slots;
    }

    /** Same as {@link #updateSlot(SampleSlot)}. */
    public final void refreshSlot(SampleSlot slot) {
        updateSlot(slot);
    }
}
