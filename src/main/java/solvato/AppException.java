/*
 * Application exception that only passes an optional message through to the TrackInfo
 * constructors, adding no fields or behaviour of its own.
 */
package solvato;

//////////////////////////////////////////////////////////////
public final class AppException extends TrackInfo 
{
    //--------------------------------------------------------------------------
    public AppException(String message)
    {
        super(message);
    }

    //--------------------------------------------------------------------------
    public AppException()
    {
        super();
    }

}
