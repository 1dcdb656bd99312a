package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Keeps its policy's lastFocused and showing-component cache current as registered components gain
 * and lose focus.
 */
final class FocusTracker implements FocusListener
{

    private FocusCyclePolicy policy;

    FocusTracker(FocusCyclePolicy policy)
    {
        this.policy = policy;
    }

    /** True once the focus cycle policy (which registers the trackers) exists. */
    static boolean isActive()
    {
        return FocusCyclePolicy.hasInstance();
    }

    /** The focus cycle policy the trackers report to. */
    static FocusCyclePolicy getInstance()
    {
        return FocusCyclePolicy.getInstance();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void focusGained(FocusEvent fe)
    {
        policy.lastFocused = fe.getComponent();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void focusLost(FocusEvent fe)
    {
        // Clearing first keeps the rebuilt list free of duplicates, since refreshShowing only
        // appends.
        policy.showingComponents.clear();
        policy.refreshShowing();
    }
}
