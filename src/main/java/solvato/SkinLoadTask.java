/*
 * Task handed to the capture overlay by loadSkin; running it only prints a line.
 */
package solvato;

final
class SkinLoadTask implements Runnable {
    private SkinLoaderPanel owner;

    SkinLoadTask(final SkinLoaderPanel owner) {

    }

    public final
    void run() {
        System.out.println("sooo");
        return;
    }
}
