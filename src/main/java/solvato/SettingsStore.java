package solvato;

/**
 * A store to get and set settings.
 **/
public interface SettingsStore
{
    /**
     * Sets the connection (the WebSocket handler) from outside.
     *
     * @param connection The connection to use.
     */
    void setConnection(WebSocketHandler connection);



    /**
     * Gets the connection.
     *
     * @return The connection.
     */
    WebSocketHandler getConnection();



    /**
     * Retrieves the value of the specified key.
     *
     * @param key The key to look for.
     * @return The value of the key.
     */
    String lookup(String key);

}
