/*
 * Label that restyles itself from its owner's skin whenever updateUI runs. It finds the time label
 * element, builds a new LabelStyle into the owner's spareStyleM field, reads the element into that
 * style and applies it to this label. The owner is set only after the super constructor has
 * returned, so the constructor calls updateUI once more when styling can work.
 */
package solvato;

import org.jdom.Element;

/**
 * LCD time label whose style is read from the owner's skin every time the UI is reloaded.
 */
final class RemainingTimeLabel extends HeaderLabel {
                                    private LcdScreen owner;

                                    /**
                                     * value is the starting text given to HeaderLabel; display
                                     * becomes the owner whose skin and style fields updateUI uses.
                                     */
                                    RemainingTimeLabel(LcdScreen display, String value) {

                                        super(value);

                                        this.owner = display;

                                        // the super constructor ran updateUI() before the owner was known
                                        this.updateUI();

                                    }

                                    @Override
                                    public final void updateUI() {

                                        super.updateUI();

                                        // Skips styling while the super constructor is still
                                        // running.
                                        if (this.owner == null) {
                                            return;
                                        }

                                        Element elt = this.owner.skin.getElementById("dualsoundplayer,soundplayer,lcd,label", "-time");

                                        // A fresh style on each call, so a changed skin replaces
                                        // the style kept on the owner.
                                        this.owner.spareStyleM = new LabelStyle(this.owner);

                                        // The order matters: the style is filled from the skin
                                        // element first and only then applied to this label.
                                        LcdScreen.readLabelStyle(this.owner, this.owner.spareStyleM, elt);

                                        LcdScreen.applyLabelStyle(this.owner, this, this.owner.spareStyleM);

                                    }

                                    /**
                                     * Left empty so that revalidate calls, such as those from
                                     * setText, queue no layout pass.
                                     */
                                    @Override
                                    public final void revalidate() {
                                    }

                                }
