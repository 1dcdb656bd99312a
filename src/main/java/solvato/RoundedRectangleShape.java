/*
 * Builds rounded-rectangle shapes whose corner arc depends on the shape's height. createShape
 * passes the CornerRadiusProvider and the height to CornerRadiusProvider.computeRadius, and uses
 * the result for both the arc width and the arc height. A private showDemo method assembles a test
 * frame from two item models and a bordered panel.
 */
package solvato;

import java.awt.BorderLayout;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;

public class RoundedRectangleShape implements ShapeFactory {
    /**
     * Public and settable after construction. The no-argument constructor leaves it null, and
     * createShape hands it to computeRadius unchanged.
     */
    public CornerRadiusProvider source;

    private static void showDemo() {
        List<String> browserItems = Arrays.asList(new String[] { "Some Item One", "Some Item Two", "Some Item Three",
                "Some Item Four" });
        ItemModel<String> browserModel = new ItemModel<String>(browserItems.get(0), browserItems);
        List<String> options = Arrays.asList(new String[] { "Custom...", "400%", "200%", "100%", "75%", "50%", "25%" });
        ItemModel<String> tipModel = new ItemModel<String>(options.get(3), options);
        JComboBox tipBox = new JComboBox(options.toArray());
        JButton fetchTipButton = new JButton("Add");
        fetchTipButton.putClientProperty("JButton.buttonType", "gradient");

        BorderedPanel panel = new BorderedPanel();
        panel.addItem(browserModel.getValue());
        panel.addItem(tipModel.getValue());
        JFrame checkoutFrame = new JFrame();
        checkoutFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        checkoutFrame.add(panel.content, BorderLayout.SOUTH);
        checkoutFrame.setSize(640, 480);
        checkoutFrame.setLocationRelativeTo(null);
        checkoutFrame.setVisible(true);

    }

    public RoundedRectangleShape() {

    }

    public RoundedRectangleShape(CornerRadiusProvider source) {
        this.source = source;
    }

    @Override
    public Shape createShape(double x, double y, double width, double height) {
        // The height is truncated to an int before use, so a height of 20.7 reaches computeRadius
        // as 20.
        double cRadius = CornerRadiusProvider.computeRadius(source, (int) height);
        RoundRectangle2D.Double roundRectangle = new RoundRectangle2D.Double(x, y, width, height, cRadius, cRadius);
        return roundRectangle;
    }

}
