package solvato;

/**
 * Supplies the label key for the sampler's menu button.
 */
final class SamplerMenuButton extends MenuButtonBase {
    private SamplerWidget owner;

    SamplerMenuButton(SamplerWidget owner) {
    }

    @Override
    public final String getLabelKey() {
        return "button.sampler.menu";
    }
}
