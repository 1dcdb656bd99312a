/*
 * Stand-in for org.divxdede.swing.busy (a busy overlay for Swing components), which no registry
 * serves; used by UserPanel and MixRecordingPreferencesDialog. Built on the served JXLayer.
 */
package org.divxdede.swing.busy;

import java.awt.BorderLayout;

import javax.swing.JComponent;

import org.divxdede.swing.busy.ui.BasicBusyLayerUI;
import org.jdesktop.jxlayer.JXLayer;

/**
 * Wraps a view; while its busy model is busy, the view is shaded, shows a turning indicator
 * and takes no input.
 */
public class JBusyComponent<C extends JComponent> extends JComponent {

    private static final long serialVersionUID = 1L;

    private final JXLayer<JComponent> layer;
    private BasicBusyLayerUI ui;
    private BusyModel model;

    public JBusyComponent(C view) {
        setLayout(new BorderLayout());
        model = new DefaultBusyModel();
        ui = new BasicBusyLayerUI();
        ui.setBusyModel(model);
        layer = new JXLayer<JComponent>(view, ui);
        add(layer, BorderLayout.CENTER);
    }

    public BusyModel getBusyModel() {
        return model;
    }

    public void setBusyModel(BusyModel model) {
        this.model = model;
        ui.setBusyModel(model);
    }

    public void setBusyLayerUI(BasicBusyLayerUI newUi) {
        this.ui = newUi;
        newUi.setBusyModel(model);
        layer.setUI(newUi);
    }

    public boolean isBusy() {
        return model != null && model.isBusy();
    }

    public void setBusy(boolean busy) {
        if (model != null) model.setBusy(busy);
    }
}
