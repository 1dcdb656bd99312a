/*
 * Declares only getText, so any lookup from a text id to a text can serve.
 */
package solvato;

/**
 * Source of the program's texts by key (implemented by ConfigLookup).
 */
public interface GuiConfig {

    String getText(String id);
}
