package solvato;

/**
 * A store to get and set settings.
 **/
public interface SettingsStore
{
    /**
     * Sets settings from outside.
     *
     * @param settings The settings to use.
     */
    void setSettings(WebSocketHandler settings);



    /**
     * Gets settings.
     *
     * @return The settings.
     */
    WebSocketHandler getSettings();



    /**
     * Retrieves the value of the specified key.
     *
     * @param key The key to look for.
     * @return The value of the key.
     */
    String lookup(String key);

}
