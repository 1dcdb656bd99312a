/*
 * Preference listener that maps the keys function_keys_mode.1/.2 and jogmode.1/.2 to the
 * controller's refresh call for deck 1 or 2, ignoring every other key.
 */
package solvato;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

final class ModeKeyListener implements PreferenceChangeListener {

        ModeKeyListener(Radius1000Controller controller1000) {
			super();
            this.ctrl = controller1000;
        }
        
        @Override
        public final void preferenceChange(PreferenceChangeEvent evt) {
            final String key = evt.getKey();
            // Keys must match exactly, so any other suffix does nothing.
            if (key.equals("function_keys_mode.1"))
                    ctrl.refreshFunctionKeys(1);
            else if(key.equals("function_keys_mode.2"))
        		ctrl.refreshFunctionKeys(2);
            else if (key.equals("jogmode.1"))
            	ctrl.refreshJogMode(1);
            else if (key.equals("jogmode.2"))
            	ctrl.refreshJogMode(2);
        	
    	}

        private Radius1000Controller ctrl;

}
