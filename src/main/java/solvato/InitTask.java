/*
 * Runs the last startup steps in order: shows the splash, creates the preview player, reports
 * progress 84 and 99 with localized messages, refreshes the mixer panel and launches.
 */
package solvato;

final class InitTask implements Runnable {

    private StartupTimer app;

    /**
     * @param timer startup timer
     */
    InitTask(StartupTimer timer) {
        super();
        app = timer;
    }

    @Override
    public final void run() {

        app.splash.show();
  
        PreviewPlayer.getInstance();
        app.setProgress(84, app.config.getText("splash/message[@id='init_userinterface']")); //$NON-NLS-1$
        app.splash.hide();
        MixerPanel2.getInstance().refresh();

        app.setProgress(99, app.config.getText("splash/message[@id='init_finished']"));  //$NON-NLS-1$
        app.launch();
    }

}
