package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that carries an index.
 */
public abstract class IndexedAction extends AbstractAction {
    /**
     * This stays 0 when the no-arg constructor is used.
     */
    private int index;

    /**
     * Default ctor
     */
    public IndexedAction() {}

    /**
     * Create indexed action
     * @param name action name
     * @param index index value
     */
    private IndexedAction(String name,
            int index) {
        // The index is set together with the display name.
        super(name);
        this.index = index;
    }

    /**
     * Create indexed action
     * @param index index value
     */
    public IndexedAction(int index) {
        // This uses AbstractAction's unnamed constructor, so such an action carries only its index
        // and no NAME.
        super();
        this.index = index;
    }

    /**
     * Get index
     * @return index value
     */
    private int getIndex() {
        return index;
    }

    /**
     * Set index
     * @param index index value
     */
    private void setIndex(int index) {
        this.index = index;
    }

    /**
     * Callback for action
     * @param e action event
     */
    @Override
    public abstract void actionPerformed(ActionEvent e);
}
