package solvato;

/**
 * Source of the program's texts by key (implemented by ConfigLookup).
 */
public interface I18nSupport {

    String getText(String id);
}
