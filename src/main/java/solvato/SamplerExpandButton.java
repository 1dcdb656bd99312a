package solvato;

/**
 * Expand/collapse toggle for the sampler widget, supplying its label key.
 */
final class SamplerExpandButton extends ExpandToggleBase {
    private SamplerWidget owner;

    SamplerExpandButton(SamplerWidget owner, ExpandablePanel container) {
        super(container);
    }

    @Override
    public final String getLabelKey() {
        return "button.samplerwidget.expand";
    }
}
