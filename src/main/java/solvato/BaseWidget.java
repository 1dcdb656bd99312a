package solvato;

/**
 * A widget of the widget areas (the panels the widget choosers switch between). Track events
 * name the widget they come from, so a widget can tell its own events from others'.
 */
public interface BaseWidget {
}
