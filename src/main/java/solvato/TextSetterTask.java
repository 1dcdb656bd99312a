/*
 * Carries text read by a FileLoadThread and, when run on the event dispatch thread, replaces the
 * editor's whole text with it.
 */
package solvato;

final class TextSetterTask implements Runnable
{
    private String text;
    private FileLoadThread loader;

    /**
     * Constructor
     * 
     * @param loader thread that loaded the text
     * @param text the text to set
     */
    TextSetterTask(FileLoadThread loader, String text)
    {
       this.loader = loader;
       this.text = text;
    }
    
    /**
     * Execute setting the text in swing thread
     */
    @Override
    public final void run ()
    {
       // Reaches the editor through the loader, so the loader's editor field has to be set when
       // this runs.
       this.loader.editor.editor.setText(text);
    }
}
