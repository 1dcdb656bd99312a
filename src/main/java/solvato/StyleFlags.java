package solvato;

/**
 * Marks the remote-control output listeners of the general mode buttons (GeneralModeMasterListener);
 * it declares nothing of its own.
 */
public interface StyleFlags {
}
