/*
 * An XmlFileStore with empty initialization, which MidiRecorderPanel uses to load and save
 * patterns.
 */
package solvato;

final class EmptyPlaybackListener extends XmlFileStore
{
    private MidiRecorderPanel panel;

    EmptyPlaybackListener( MidiRecorderPanel panel )
    {
    }

    @Override
    protected final void initialize() { }

}
