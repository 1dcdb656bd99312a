package solvato;

/**
 * A file filter that names its default file extension.
 */
public interface DefaultExtensionProvider
{
    /**
     * Returns the default extension of the filter.
     *
     * @return The extension without a dot.
     */
    String getDefaultExtension();
}
