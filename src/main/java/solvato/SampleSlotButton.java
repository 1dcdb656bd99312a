/*
 * A toggle pad bound to one sampler slot. A click flips its selection, and actionPerformed then
 * plays or stops that slot on the SamplerWidget. setSelected turns only real changes of selection
 * into observable button states, and the mouse listener opens the slot menu on a right click. The
 * constructor wires the drop handler, the click listener and the menu opener, then applies the
 * skin. Both sampler and panel may be null; each is checked before it is used.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.jdom.Element;

/**
 * One pad of the sampler. Pressing it plays the sample of its slot, pressing it again stops it;
 * a right click opens the slot's settings. Files dropped on it are loaded into the slot
 * (SampleDropHandler). The remote control and the MIDI controllers follow its state through
 * the observable button listeners.
 */
public final class SampleSlotButton extends SkinnedButton2 implements ActionListener {

    private final SamplerWidget sampler;
    private final SamplePlayerPanel panel;
    private final int slot;

    SampleSlotButton(SamplerWidget sampler, SamplePlayerPanel panel, int slot) {
        super();
        this.sampler = sampler;
        this.panel = panel;
        this.slot = slot;
        // Keys count from 1, so slot 0 is stored as sampleplayer_slot1; getRegistryKey uses the
        // same numbering, giving button.sampler.slot1.
        preferenceKey = "sampleplayer_slot" + (slot + 1);
        setTransferHandler(new SampleDropHandler(slot));
        addActionListener(this);
        addMouseListener(new SlotMenuOpener());
        updateUI();
    }

    /** The number of the slot (0 is the first pad). */
    public final int getSlot() {
        return slot;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        if (sampler == null) {
            return;
        }
        // Selected means play and deselected means stop; the slot index goes to the sampler
        // unchanged.
        if (isSelected()) {
            sampler.playSlot(slot);
        } else {
            sampler.stopSlot(slot);
        }
    }

    /** The light follows the selection: the remote control and the controllers are told. */
    @Override
    public final void setSelected(boolean selected) {
        // The old state is read before super.setSelected, so setting a pad to the state it already
        // has sends no observable state; for example, selecting a pad that is already lit tells
        // the listeners nothing.
        boolean changed = selected != isSelected();
        super.setSelected(selected);
        if (changed) {
            setObservableButtonState(selected ? ObservableButtonState.STATE_ON : ObservableButtonState.STATE_OFF);
        }
    }

    @Override
    public final String getRegistryKey() {
        return "button.sampler.slot" + (slot + 1);
    }

    @Override
    public final void updateUI() {
        super.updateUI();
        // Every pad uses the same slot_4x4 skin element; if the element is missing, the button
        // keeps its default look.
        Element el = Skin2.getInstance().selectElement("widgets/widget[@id='sampleplayer']/togglebutton[@id='slot_4x4']");
        if (el != null) {
            SkinParser.applyButton(el, this);
        }
    }

    /** Right click: the settings of this slot. */
    private final class SlotMenuOpener extends MouseAdapter {
        @Override
        public void mousePressed(MouseEvent e) {
            // Only a right-button press opens the menu, and only when a panel was given; the
            // screen location and the slot index are passed on.
            if (SwingUtilities.isRightMouseButton(e) && panel != null) {
                panel.showSampleMenuAt(e.getLocationOnScreen(), true, slot);
            }
        }
    }
}
