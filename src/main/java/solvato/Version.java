package solvato;

public final class Version {

    public int major= 1;
    public int minor = 0;

    /**
     * Constructor.
     *
     */
    public Version() { }

    /**
     * Returns a string representation of this.
     * @return The version as string.
     */
    @Override
    public String toString() {
        // Formats as major.minor, for example "1.0" with the defaults.
        return (major + "." + minor);
    }
}
