/*
 * Singleton focus traversal policy that cycles keyboard focus over a fixed list of app components
 * (both player views, the group tree, the archive table, the waitlist table and, except on the
 * restricted platform, the wish list table) instead of container order. Each registered component
 * gets a FocusTracker that writes lastFocused on focus gain and rebuilds showingComponents on
 * focus loss; the policy reads both fields. The traversal methods find the current component's
 * index among the showing ones and step by one with wraparound. The constructor dereferences the
 * DualSoundPlayer, PanelRegistry and FileArchivePanel singletons, so their panels must exist when
 * getInstance first runs.
 */
package solvato;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.ArrayList;

import javax.swing.tree.DefaultTreeCellEditor;

public final class FocusCyclePolicy extends FocusTraversalPolicy
{
    /**
     * Registered components that were showing at the last refresh, in registration order;
     * package-visible because FocusTracker clears and refills it.
     */
    ArrayList showingComponents;
    private ArrayList allComponents;

    /**
     * Evaluated once per instance; decides whether the wish list table joins the cycle.
     */
    private boolean restrictedPlatform = NativeAudioPlayer.isHome() || NativeAudioPlayer.isHomeDemo();

    /**
     * Lets callers check for the singleton without creating it, which getInstance would do.
     */
    public static boolean hasInstance()
    {
        if (instance != null) {
            return true;
        }
        return false;
    }

    /**
     * Lazily creates the one instance under the class lock.
     */
    public static synchronized FocusCyclePolicy getInstance()
    {
        if (instance == null) {
            instance = new FocusCyclePolicy();
        }
        return instance;
    }
    /**
     * Written by FocusTracker.focusGained, focusComponent and the traversal methods; starts as
     * player 1's view.
     */
    Component lastFocused;

    public final Component getLastFocused()
    {
        return lastFocused;
    }

    /** True when the component (or the registered component holding it) had the focus last. */
    public final boolean isFocused(Component component)
    {
        return lastFocused != null && component != null
                && (lastFocused == component || javax.swing.SwingUtilities.isDescendingFrom(component, lastFocused));
    }
    private Component pendingFocus;
    private static FocusCyclePolicy instance;

    @SuppressWarnings("unchecked")
    private FocusCyclePolicy()
    {
        allComponents = new ArrayList(10);
        showingComponents = new ArrayList();

        registerComponent(DualSoundPlayer.getInstance().
                getPlayer1().getView().getComponent());
        registerComponent(DualSoundPlayer.getInstance().
                getPlayer2().getView().getComponent());

        PanelRegistry registry = PanelRegistry.getInstance();
        registerComponent(registry.groupTreePanel.getGroupTree());
        registerComponent(FileArchivePanel.getInstance().getTableModel());
        PanelRegistry registry1;
        registerComponent((registry1 = PanelRegistry.getInstance()).waitlistPanel.
                getTable());

        if (!restrictedPlatform) {
            PanelRegistry registry2;
            registerComponent((registry2 = PanelRegistry.getInstance()).wishListPanel.getTable());
        }

        this.lastFocused = DualSoundPlayer.getInstance().getPlayer1().getView().getComponent();

    }

    /**
     * Registration order is the cycle order, and each component gets its own tracker reporting to
     * this policy.
     */
    private void registerComponent(Component component)
    {
        allComponents.add(component);
        component.addFocusListener(new FocusTracker(this));
    }

    /**
     * Appends without clearing, so a caller wanting a fresh list clears it first, as
     * FocusTracker.focusLost does.
     */
    final void refreshShowing()
    {
        for (Object c_ : allComponents) {
            Component c = (Component) c_;
            if (c.isShowing()) {
                showingComponents.add(c);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Component getComponentAfter(Container aContainer, Component aComponent)
    {
        if (aContainer instanceof SetupDialog) {
            return SetupDialog.getInstance();
        }
        // Inside a tree cell editor, traversal goes to the editor's first child so focus stays in
        // the edit.
        if (aComponent instanceof DefaultTreeCellEditor.EditorContainer) {
            return ((DefaultTreeCellEditor.EditorContainer) aComponent).
                    getComponent(0);
        }
        // Only registered components and SolvaToPanels move the cycle; any other component just
        // gets lastFocused back.
        if (aComponent instanceof SolvaToPanel || allComponents.contains(aComponent)) {
            Component before = lastFocused;
            // On a first call with an empty list, the list is only filled and lastFocused returned
            // without moving the focus.
            if (showingComponents.size() == 0) {
                refreshShowing();
                return lastFocused;
            }
            // An unlisted component, such as a SolvaToPanel, falls back to lastFocused's index; if
            // that is missing too, -1 becomes 0 after the increment and the cycle restarts at the
            // first entry.
            int i = showingComponents.indexOf(aComponent);
            if (i == -1) {
                i = showingComponents.indexOf(lastFocused);
            }
            // Example: three showing components with the current one at index 2 gives 3, which is
            // not below 3, so it wraps to 0.
            i++;

            if (i < showingComponents.size()) {
            }
            else {
                i = 0;
            }
            Component c = (Component) showingComponents.get(i);
            if (allComponents.contains(c)) {
                lastFocused = c;
            }
            // Requests focus directly and records it, so the focus owner and the returned
            // component agree.
            focusComponent(lastFocused);
        }
        else {
            return lastFocused;
        }
        return lastFocused;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Component getComponentBefore(Container aContainer, Component aComponent)
    {
        // Mirrors getComponentAfter but only returns the target and leaves the focus request to
        // AWT.
        if (aComponent instanceof SolvaToPanel || allComponents.contains(aComponent)) {
            if (showingComponents.size() == 0) {
                refreshShowing();
            }
            for (Object c_ : allComponents) {
                Component c = (Component) c_;
                if (c.isShowing()) {
                    showingComponents.add(c);
                }
            }

            Component before = lastFocused;
            int i = showingComponents.indexOf(aComponent);
            if (i == -1) {
                i = showingComponents.indexOf(lastFocused);
            }
            // Example: the current component at index 0 gives -1, which wraps to the last showing
            // entry.
            i--;

            if (i < 0) {
                i = showingComponents.size() - 1;
            }

            Component c = (Component) showingComponents.get(i);
            if (allComponents.contains(c)) {
                lastFocused = c;
            }
        }
        else {
            return lastFocused;
        }
        return lastFocused;
    }

    @Override
    public final Component getDefaultComponent(Container aContainer)
    {
        return lastFocused;
    }

    @Override
    public final Component getLastComponent(Container aContainer)
    {
        // Refreshes the list and takes its last entry; with nothing showing, the get call throws
        // IndexOutOfBoundsException.
        Component c = (Component) getShowingComponents().get(this.
                getShowingComponents().size() - 1);
        if (c == null) {
            PanelRegistry registry;
            (registry = PanelRegistry.getInstance()).wishListPanel.
                    getTable();
        }
        return c;
    }

    @Override
    public final Component getFirstComponent(Container aContainer)
    {

        // Refreshes the list and takes its first entry, which follows registration order.
        Component c = (Component) getShowingComponents().get(0);
        if (c == null) {
            DualSoundPlayer.getInstance().getPlayer1().getView().getComponent();
        }
        return c;
    }

    /**
     * True when the component holds focus now or was the last one recorded; null gives false.
     */
    public final boolean isFocusedOrLast(Component component)
    {
        if (component == null) {
            return false;
        }
        if (component.hasFocus() || component.equals(this.lastFocused)) {
            return true;
        }
        return false;
    }

    /**
     * lastFocused is updated at once instead of waiting for the tracker's focusGained event.
     */
    public final void focusComponent(Component component)
    {
        component.requestFocus();
        this.lastFocused = component;
    }

    @SuppressWarnings("unchecked")
    private ArrayList getShowingComponents()
    {
        refreshShowing();
        return showingComponents;
    }
}
