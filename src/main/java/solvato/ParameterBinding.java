package solvato;

/**
 * Animation that moves the pitch of a deck's player from its previous value
 * towards the target value.
 */
public final class ParameterBinding implements Animation {

        /** Target value. */
        public double value;

        /** Player of the bound deck. */
        public AbstractPlayer control;

        /** The bound deck. */
        public SoundPlayerPanel deck;

        /** Value at the start of the animation. */
        private double previousValue = 0.0;

        private double getValue() {
                return this.value;
        }

        /** Sets the target value. */
        public final void setValue(double value) {
                this.value = value;
        }

        private AbstractPlayer getControl() {
                return control;
        }

        /** Sets the deck and takes its player. */
        public final void setDeck(Deck deck) {
                // Must run before any press or update. The player is taken from the deck once,
                // here.
                this.deck = deck;
                this.control = this.deck.getPlayer();
        }

        /** Interpolates between the previous and the target value. */
        @Override
        public final void update(float fraction) {
                // Linear from previousValue at fraction 0 to value at fraction 1, e.g. from 0 to 8
                // at 0.25 gives 2.
                double xPressedPos = (this.value - this.previousValue) * fraction + this.previousValue;
                this.control.setPitch(xPressedPos);
        }

        @Override
        public final void onPress() {
                // deck not active: reset the pitch and click the deck's play button
                if (!this.deck.isActive()) {
                        this.control.setPitch(0.0);
                        this.previousValue = 0.0;

                        this.deck.getPlayButton().doClick(0);
                } else {
                        this.previousValue = this.control.getPitch();
                }
        }

        @Override
        public final void onRelease() {
                // Release sets the target directly, so the end value holds even if update never
                // reached 1.
                this.control.setPitch(this.value);
        }

        @Override
        public final void onCancel() {}
}
