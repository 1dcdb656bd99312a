package solvato;

import javax.swing.DefaultComboBoxModel;

/**
 * Default combo box model.
 * 
 */
final class CDDeviceComboModel extends DefaultComboBoxModel {
    /** The owner component. */
    private OpenCdDialog owner;

    /**
     * Instantiates a new combo box model.
     * 
     * @param owner the owner component.
     */
    CDDeviceComboModel(final OpenCdDialog owner) {
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see javax.swing.DefaultComboBoxModel#getElementAt(int)
     */
    @Override
    public final Object getElementAt(final int index) {
        // Elements come straight from the owner's cdDrives list, not from the base class's own
        // storage. Changes to that list show up on the next lookup.
        return owner.cdDrives.get(index);
    }

    /* (non-Javadoc)
     * @see javax.swing.DefaultComboBoxModel#removeElementAt(int)
     */
    @Override
    public final void removeElementAt(final int index) {
        owner.cdDrives.remove(index);
    }

    /* (non-Javadoc)
     * @see javax.swing.DefaultComboBoxModel#getSize()
     */
    @Override
    public final int getSize() {
        return owner.cdDrives.size();
    }
}
