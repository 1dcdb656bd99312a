/*
 * Declares what the skin table needs from the settings page. The only code here, isApplyAllowed,
 * returns isSelectedSkinValid, so apply is allowed exactly when the subclass says the selected
 * skin is valid.
 */
package solvato;

/**
 * The skin settings page as its skin table sees it (implemented by {@link SkinningPanel}): the
 * selected skin, its details and the apply button.
 */
public abstract class SkinPanel extends AbstractSettingsPanel {

    public abstract Button2 getApplyButton();

    public abstract SkinEntry getSelectedSkin();

    public abstract void setSelectedSkin(SkinEntry skin);

    public abstract void showSkinDetails(SkinEntry skin);

    /** Reads the list of installed skins again. */
    public abstract void reloadSkins();

    /** True when the selected skin can be used by this version. */
    public abstract boolean isSelectedSkinValid();

    /** Apply is offered only for a skin this version supports. */
    public final boolean isApplyAllowed() {
        return isSelectedSkinValid();
    }
}
