/*
 * Stand-in for org.jdesktop.jdic.tray, which no registry serves; used by TrayManager (and its
 * listeners TrayIconClickListener, TrayMenuListener). The work is done by java.awt.SystemTray
 * and java.awt.TrayIcon.
 */
package org.jdesktop.jdic.tray;

import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * An icon in the system tray with a Swing pop-up menu. A click on the icon tells the action
 * listeners; the pop-up trigger (right click) shows the menu. The caption (for instance the
 * loaded track) is shown in the icon's tool tip above the tool tip text.
 */
public class TrayIcon {

    private final java.awt.TrayIcon awtIcon;
    private final JPopupMenu popup;
    private final List<ActionListener> listeners = new CopyOnWriteArrayList<ActionListener>();
    private String toolTip;
    private String caption;

    public TrayIcon(Icon icon, String caption, JPopupMenu popup) {
        this.awtIcon = new java.awt.TrayIcon(toImage(icon));
        this.popup = popup;
        this.caption = caption;
        updateToolTip();
        awtIcon.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                maybeShowPopup(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                maybeShowPopup(e);
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                if (SwingUtilities.isLeftMouseButton(e) && !e.isPopupTrigger()) {
                    fireAction();
                }
            }
        });
    }

    private static Image toImage(Icon icon) {
        if (icon instanceof ImageIcon) {
            return ((ImageIcon) icon).getImage();
        }
        int w = Math.max(1, icon == null ? 16 : icon.getIconWidth());
        int h = Math.max(1, icon == null ? 16 : icon.getIconHeight());
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        if (icon != null) {
            java.awt.Graphics2D g = img.createGraphics();
            icon.paintIcon(null, g, 0, 0);
            g.dispose();
        }
        return img;
    }

    /** Shows the Swing menu at the mouse, in a small invisible owner window so it can close. */
    private void maybeShowPopup(final MouseEvent e) {
        if (popup == null || !e.isPopupTrigger()) {
            return;
        }
        final Point p = e.getLocationOnScreen();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                final JWindow host = new JWindow();
                host.setBounds(p.x, p.y, 1, 1);
                host.setVisible(true);
                popup.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
                    public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent ev) {
                    }

                    public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent ev) {
                        popup.removePopupMenuListener(this);
                        host.dispose();
                    }

                    public void popupMenuCanceled(javax.swing.event.PopupMenuEvent ev) {
                    }
                });
                popup.show(host, 0, 0);
            }
        });
    }

    private void fireAction() {
        ActionEvent ev = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "click");
        for (ActionListener l : listeners) {
            l.actionPerformed(ev);
        }
    }

    public void addActionListener(ActionListener l) {
        if (l != null) listeners.add(l);
    }

    public void setToolTip(String toolTip) {
        this.toolTip = toolTip;
        updateToolTip();
    }

    public void setCaption(String caption) {
        this.caption = caption;
        updateToolTip();
    }

    public void setIconAutoSize(boolean autoSize) {
        awtIcon.setImageAutoSize(autoSize);
    }

    private void updateToolTip() {
        StringBuilder sb = new StringBuilder();
        if (caption != null) sb.append(caption);
        if (toolTip != null) {
            if (sb.length() > 0) sb.append('\n');
            sb.append(toolTip);
        }
        awtIcon.setToolTip(sb.length() == 0 ? null : sb.toString());
    }

    java.awt.TrayIcon getAwtIcon() {
        return awtIcon;
    }
}
