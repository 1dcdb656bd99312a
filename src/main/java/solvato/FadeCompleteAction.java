package solvato;

final class FadeCompleteAction  extends AbstractAnimation {
    final SoundPlayerPanel deck;
    final boolean autoAdvance;
    final NextButton nextButton;
    FadeCompleteAction(final NextButton nextButton, final SoundPlayerPanel deck, final boolean autoAdvance) {
        super();
        this.nextButton = nextButton;
        this.deck = deck;
        this.autoAdvance = autoAdvance;
    }

    @Override
    public final void runIfNotInterrupted() {
        final CrossfaderSlider2 crossfader = MixerPanel2.getInstance().getCrossfaderSection().getCrossfader();
        final double value = crossfader.getValue();
        final Runnable fromRunner = new FadeFinishRunnable(this);
        // A value strictly between minimum and maximum means the fade did not reach an end. Then
        // nothing is loaded, and the remembered mode button is not restored either.
        if (value > crossfader.getMinimum() && value < crossfader.getMaximum()) {
            nextButton.logger.info("User hat waehrend des Fadings eingegriffen und den Crossfader gestoppt. Jetzt also keinen neuen Titel laden.");
            // NOTE: Fader ist angehalten oder es wurde woanders hinverschoben
            /* Also wird das Playlist-Handling nicht aktiv! */
        } else { // Fader ist NICHT angehalten, macht so als wuerde er fertig sein
            // Runs synchronously on the current thread, not posted to another one.
            fromRunner.run();
        }
    }
}
