package solvato;

/**
 * Mutable pair of an int code and a message string, both held in public fields.
 */
public final class CodeMessagePair
{
    public int code;
    public String message;

    public CodeMessagePair(final int aCode, final String aMessage)
    {
        code = aCode;
        message = aMessage;
    }
}
