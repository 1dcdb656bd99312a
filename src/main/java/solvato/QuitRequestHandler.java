/*
 * Answers the platform's quit request by printing the event to standard output and then confirming
 * it unconditionally, so the application quits every time.
 */
package solvato;

import com.apple.eawt.AppEvent;
import com.apple.eawt.QuitHandler;
import com.apple.eawt.QuitResponse;

final class QuitRequestHandler implements QuitHandler {

    private MainPanel2 owner;

    QuitRequestHandler(MainPanel2 _owner) {
    }

    public final void handleQuitRequestWith(AppEvent.QuitEvent quitEvent, QuitResponse quitResponse) {
        System.out.println("quitEvent = " + quitEvent);
        quitResponse.performQuit();
    }

}
