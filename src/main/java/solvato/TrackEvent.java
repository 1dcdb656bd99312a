package solvato;

/**
 * The data of player event 26 (a widget chooser swapped its widget): the widget the chooser
 * shows now and the one it showed before. WidgetChooserPanel sends itself as this data.
 */
public interface TrackEvent {

    /** The widget shown now, or null when the chooser lost its widget to another chooser. */
    ExpandablePanel getCurrentWidget();

    /** The widget shown before the swap, or null. */
    ExpandablePanel getPreviousWidget();
}
