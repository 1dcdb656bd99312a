/*
 * Runnable that builds a SkinLoaderPanel, and with it its window, when it runs.
 */
package solvato;

final
class SkinLauncher implements Runnable {
    public final
    void run() {
        new SkinLoaderPanel();
    }
}
