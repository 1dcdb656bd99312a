package solvato;

import java.util.Observable;

/**
 * Observable superclass which can suppress outgoing notifications until specified by switch.
 */
public class SuppressibleObservable extends Observable
{
    /**
     * Starts false; only setSuppressed changes it.
     */
    private boolean suppressed;          // true if notification is suppressed at the moment


    public SuppressibleObservable()
    {
        suppressed = false;
    }


    /**
     * Turn suppression of all notifications on and off. If turned on, nothing is send to listeners.
     *
     * @param b If true, suppress all notifications.
     */
    public void setSuppressed (boolean b)
    {
        suppressed = b;
    } // end setSuppressed()


    /**
     * Notifies observers if not suppressed.
     */
    @Override
    public void notifyObservers()
    {
        if (!suppressed)
        {
            // Observable.notifyObservers() delegates to notifyObservers(null), so both overrides
            // perform the same check.
            super.notifyObservers();
        }
    } // end notifyObservers()


    /**
     * Notifies observers if not suppressed.
     *
     * @param arg An argument passed to the <tt>update</tt> method.
     */
    @Override
    public void notifyObservers (Object arg)
    {
        if (!suppressed)
        {
            super.notifyObservers(arg);
        }

    } // end notifyObservers()


    /**
     * Marks this <tt>Observable</tt> object as having been changed; the <tt>hasChanged</tt> method will now return
     * <tt>true</tt>.
     */
    @Override
    protected synchronized void setChanged()
    {
        if (!suppressed)
        {
            // Blocking setChanged as well means changes made while suppressed leave no pending
            // flag that would fire once suppression ends.
            super.setChanged();
        }
    }//end of setChanged()
};//end of SuppressibleObservable
