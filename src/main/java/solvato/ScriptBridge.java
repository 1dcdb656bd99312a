/*
 * Exposes one ScriptBridge object to JavaScript as the variable api and runs a script file against
 * it. play prints a message and getTrackNames returns two fixed track names.
 */
package solvato;

import java.io.FileReader;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

public final class ScriptBridge
{
    private static ScriptBridge instance = null;

    /**
     * Lazy and unsynchronized; runScript creates the instance the same way.
     */
    private static ScriptBridge getInstance()
    {
        if (instance == null) {
            instance = new ScriptBridge();
        }
        return instance;
    }

    private ScriptBridge()
    {
    }

    private static boolean hasInstance()
    {
        if (instance != null) {
            return true;
        } else {
            return false;
        }
    }

    private static void play()
    {
        System.out.println("play!");
    }

    private static String[] getTrackNames()
    {
        String[] listNames = new String[] { "Track 1", "Track 2" };
        return listNames;
    }

    /**
     * The script is read from _stuff/test-script.js relative to the working directory, and any
     * failure while reading or running it is only printed.
     */
    private static void runScript()
    {
        ScriptEngineManager manager = new ScriptEngineManager();
        ScriptEngine engine = manager.getEngineByName("javascript");
        System.out.println("engine = " + engine);

        if (instance == null) {
            instance = new ScriptBridge();
        }

        engine.put("api", instance);
        try {
            String filename = "_stuff/test-script.js";
            engine.eval(new FileReader(filename));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
