/*
 * On each mouse release over the listened component, this builds a new TickerPopupMenu for the
 * owning LCD screen. It shows the menu at the pointer's x and at the component's full height, so
 * the menu opens along its bottom edge.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TickerPopupTrigger extends MouseAdapter {
                                    private LcdScreen owner;

                                    TickerPopupTrigger(LcdScreen display) {

                                        super();

                                        this.owner = display;

                                    }

                                    @Override
                                    public final void mouseReleased(MouseEvent evt) {

                                        (new TickerPopupMenu(this.owner)).show(evt.getComponent(), evt.getX(), evt.getComponent().getHeight());

                                    }

                                }
