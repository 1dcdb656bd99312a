/*
 * Drag handle that resizes the columns or rows of a parent panel laid out with MigLayout by
 * rewriting its constraint string. mousePressed must come first: it takes the layout, the
 * pointer's screen position and a snapshot of the column or row constraints. Each drag then
 * measures the pointer offset from the press as a percentage of the parent's size. It moves the
 * middle value of each "[min:x%:max]" group, adding to groups before the handle's index and
 * subtracting from groups after it. The group at the index is left alone, and a constraint string
 * the layout rejects is replaced by the snapshot. applyPercent sets the values outright from the
 * current constraints.
 */
package solvato;

import java.awt.Cursor;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public final class ResizeHandle extends JPanel implements MouseListener, MouseMotionListener {
    /**
     * Screen position at press; every drag event is measured from it, not from the last event.
     */
    private Point dragStart;

    private JPanel parentPanel;

    /**
     * Index of the constraint group the handle sits on; groups before it grow and groups after it
     * shrink.
     */
    private int columnIndex;

    private int rowIndex;
    /**
     * 1 rewrites column constraints, any other value rewrites row constraints; 0 also selects the
     * vertical resize cursor.
     */
    private int orientation = 1;  // horizontal

    private MigLayout layout;
    private Point lastLocation;
    private Matcher constraintMatcher;
    /**
     * Snapshot taken at press and not updated while dragging, so each drag event rewrites the
     * original text with the total offset and changes do not pile up.
     */
    private String constraintsText;
    private String savedConstraints;
    private Pattern bracketPattern;
    private Pattern rangePattern;
    /**
     * Static, so setScaleFactors changes the divisors for every handle at once; the percent change
     * is divided by them, so 2 halves it.
     */
    private static int rowGrowFactor = 1;
    private static int rowShrinkFactor = 1;
    private static int columnGrowFactor = 1;
    private static int columnShrinkFactor = 1;
    private Map constraintMap;

    /**
     * Only this constructor registers the mouse listeners and compiles the patterns; the public
     * no-arg one leaves the parent panel unset.
     */
    private ResizeHandle(final JPanel parentPanel, final int column, final int row) {
        this.parentPanel = parentPanel;
        this.columnIndex = column;
        this.rowIndex = row;

        addMouseListener(this);
        addMouseMotionListener(this);

        setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));

        setLayout(new MigLayout("insets 0 0 0 0 ,  debug ", "[ pref! ]", "[ pref! ]"));

        setOpaque(false);

        // bracketPattern finds each "[...]" group; rangePattern takes the text between the first
        // pair of colons, so "[10%:30%:50%]" gives "30%".
        bracketPattern = Pattern.compile("\\[([^\\]]*)\\]");
        rangePattern = Pattern.compile(":(.*?):");
    }

    public ResizeHandle() {
    }

    //-----------------------------------
    private void setOrientation(final int orientation) {
        this.orientation = orientation;
    }

    private int getOrientation() {
        return orientation;
    }

    private void setScaleFactors(final int rowScaleGrow, final int rowScaleShrink, final int columnScaleGrow, final int columnScaleShrink) {
        rowGrowFactor = rowScaleGrow;
        rowShrinkFactor = rowScaleShrink;
        columnGrowFactor = columnScaleGrow;
        columnShrinkFactor = columnScaleShrink;
    }

    private void replacePanel(final JPanel jpanel, final String constraints) {
        // Any child already present is removed first, so the handle holds at most the one given
        // panel.
        removeAll();
        add(jpanel, constraints);
    }

    //-----------------------------------

    public final void mouseClicked(final MouseEvent e) {
    }

    public final void mousePressed(final MouseEvent e1) {
        layout = (MigLayout) parentPanel.getLayout();
        // Screen coordinates are used because they do not move when the relayout moves the handle
        // itself.
        dragStart = MouseInfo.getPointerInfo().getLocation();
        layout = (MigLayout) parentPanel.getLayout();
        // get constraints
        if (orientation == 1) {
            // The constraints must have been set as a String; any other constraint object fails
            // this cast.
            constraintsText = (String) layout.getColumnConstraints();
        } else {
            constraintsText = (String) layout.getRowConstraints();
        }
        getLocation();
    }

    public final void mouseReleased(final MouseEvent e) {
    }

    public final void mouseEntered(final MouseEvent e) {
        if (orientation == 0) {
            setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
        } else {
            // Any orientation other than 0 gets the horizontal resize cursor.
            setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
        }
    }

    public final void mouseExited(final MouseEvent e) {
    }

    public final void mouseDragged(final MouseEvent e) {

        Point currentLocation = MouseInfo.getPointerInfo().getLocation();

        double increaseWidth;
        StringBuffer inspectedString;
        double widthIncreasePercent;

        if (orientation == 1) {
            // Example: parent 400 px wide, pointer 20 px right of the press gives 5 percent; with
            // factors of 1, "[10%:30%:50%]" before the index becomes "[10%:35.0%:50%]" and one
            // after it becomes "[10%:25.0%:50%]". A zero width gives an infinite or NaN percent.
            increaseWidth = currentLocation.x - dragStart.x;
            widthIncreasePercent = increaseWidth * 100 / parentPanel.getWidth();
            inspectedString = new StringBuffer();
            constraintMatcher = bracketPattern.matcher(constraintsText);

            // Counts constraint groups from 0; the group equal to columnIndex is never replaced,
            // so appendReplacement and appendTail copy it unchanged.
            int lauf = 0;

            while (constraintMatcher.find()) {
                if (lauf < columnIndex) {
                    Matcher matcher2 = rangePattern.matcher(constraintMatcher.group());
                    while (matcher2.find()) {
                        double newPercent = 0;
                        try {
                            // "30%" parses to 30.0; a middle value that is not a number, such as a
                            // keyword, throws, and the group is then copied unchanged.
                            newPercent = Double.valueOf(matcher2.group(1).replaceAll("%", "").replace(":", ""));
                            constraintMatcher.appendReplacement(inspectedString, constraintMatcher.group().replaceAll(":(.*?):", ":" + (newPercent + (widthIncreasePercent / columnGrowFactor)) + "%:"));
                        }
                        catch (Exception e1) {
                            System.out.println("e = " + e1);
                            System.out.println("MigLayout set min:xx%:max");
                        }

                    }
                } else if (lauf > columnIndex) {
                    Matcher matcher2 = rangePattern.matcher(constraintMatcher.group());
                    while (matcher2.find()) {
                        double newPercent = 0;
                        try {
                            newPercent = Double.valueOf(matcher2.group(1).replaceAll("%", "").replace(":", ""));
                            constraintMatcher.appendReplacement(inspectedString, constraintMatcher.group().replaceAll(":(.*?):", ":" + (newPercent - (widthIncreasePercent / columnShrinkFactor)) + "%:"));
                        }
                        catch (Exception e1) {
                            System.out.println("e = " + e1);
                            System.out.println("MigLayout set min:xx%:max");
                        }
                    }
                }
                lauf++;
            }
            constraintMatcher.appendTail(inspectedString);
            try {
                // If MigLayout rejects the rewritten string, the snapshot from the press is put
                // back.
                layout.setColumnConstraints(String.valueOf(inspectedString));
            }
            catch (Exception e1) {
                layout.setColumnConstraints(constraintsText);
            }
            // Revalidating makes the parent lay out again with the new constraints.
            parentPanel.revalidate();
        } else {
            // Unlike the column branch, this is integer arithmetic: 7 px down in a 300 px panel
            // gives 700 / 300 = 2, not 2.33, and a zero height throws ArithmeticException.
            // increaseWidth is only assigned here.
            double heightIncreasePercent = (int) (increaseWidth = (currentLocation.y - dragStart.y) * 100 / parentPanel.getHeight());

            inspectedString = new StringBuffer();
            constraintMatcher = bracketPattern.matcher(constraintsText);

            int lauf = 0;

            while (constraintMatcher.find()) {
                if (lauf < rowIndex) {
                    Matcher matcher2 = rangePattern.matcher(constraintMatcher.group());
                    while (matcher2.find()) {
                        double newPercent = 0;
                        try {
                            newPercent = Double.valueOf(matcher2.group(1).replaceAll("%", "").replace(":", ""));
                            constraintMatcher.appendReplacement(inspectedString, constraintMatcher.group().replaceAll(":(.*?):", ":" + (newPercent + (heightIncreasePercent / rowGrowFactor)) + "%:"));
                        }
                        catch (Exception e1) {
                            System.out.println("e = " + e1);
                            System.out.println("MigLayout set min:xx%:max");
                        }

                    }
                } else if (lauf > rowIndex) {
                    Matcher matcher2 = rangePattern.matcher(constraintMatcher.group());
                    while (matcher2.find()) {
                        double newPercent = 0;
                        try {
                            newPercent = Double.valueOf(matcher2.group(1).replaceAll("%", "").replace(":", ""));
                            constraintMatcher.appendReplacement(inspectedString, constraintMatcher.group().replaceAll(":(.*?):", ":" + (newPercent - (heightIncreasePercent / rowShrinkFactor)) + "%:"));
                        }
                        catch (Exception e1) {
                            System.out.println("e = " + e1);
                            System.out.println("MigLayout set min:xx%:max");
                        }
                    }
                }
                lauf++;
            }
            constraintMatcher.appendTail(inspectedString);
            try {
                layout.setRowConstraints(String.valueOf(inspectedString));
            }
            catch (Exception e1) {
                // The same rollback as for columns, for the row constraints.
                layout.setRowConstraints(constraintsText);
            }
            parentPanel.revalidate();
        }
    }

    public final void mouseMoved(final MouseEvent e) {
    }

    /**
     * Reads the current constraints, not the press snapshot. Example with columnIndex 2 and
     * percent 60: groups 0 and 1 each get 30.0%, every group after index 2 gets 20.0%, and group 2
     * is unchanged.
     */
    private void applyPercent(final double percent) {
        StringBuffer inspectedString = new StringBuffer();

        layout = (MigLayout) parentPanel.getLayout();
        // A parent without a layout leaves the constraints untouched.
        if (layout == null) {
            return;
        }
        // get constraints

        if (orientation == 1) {
            constraintsText = (String) layout.getColumnConstraints();
        } else {
            constraintsText = (String) layout.getRowConstraints();
        }

        if (orientation == 1) {
            // operate on cols
            constraintMatcher = bracketPattern.matcher(constraintsText);

            int lauf = 0;

            while (constraintMatcher.find()) {
                if (lauf < columnIndex) {
                    // left part of column
                    Matcher matcher2 = rangePattern.matcher(constraintMatcher.group());
                    while (matcher2.find()) {
                        constraintMatcher.appendReplacement(inspectedString, constraintMatcher.group().replaceAll(":(.*?):", ":" + percent / columnIndex + "%:"));
                    }
                } else if (lauf > columnIndex) {
                    // right part of column
                    Matcher matcher2 = rangePattern.matcher(constraintMatcher.group());

                    while (matcher2.find()) {
                        double newval = (100 - percent) / columnIndex;

                        constraintMatcher.appendReplacement(inspectedString, constraintMatcher.group()
                                .replaceAll(":(.*?):", ":" + newval + "%:"));
                    }
                }
                lauf++;
            }
            constraintMatcher.appendTail(inspectedString);
            // A rewritten string MigLayout rejects is replaced by the text just read.
            try {
                layout.setColumnConstraints(String.valueOf(inspectedString));
            }
            catch (Exception e1) {
                layout.setColumnConstraints(constraintsText);
            }
            parentPanel.revalidate();
        } else {
            // operate on rows
            constraintMatcher = bracketPattern.matcher(constraintsText);
            System.out.println("constraints_old = " + constraintsText);

            int lauf = 0;
            while (constraintMatcher.find()) {
                if (lauf < rowIndex) {
                    // top area of rowIndex
                    Matcher matcher2 = rangePattern.matcher(constraintMatcher.group());
                    while (matcher2.find()) {
                        constraintMatcher.appendReplacement(inspectedString, constraintMatcher.group().replaceAll(":(.*?):", ":" + percent / columnIndex + "%:"));
                    }
                } else if (lauf > rowIndex) {
                    // bottom area of rowIndex

                    Matcher matcher2 = rangePattern.matcher(constraintMatcher.group());

                    while (matcher2.find()) {
                        double newval = (100 - percent) / columnIndex;

                        constraintMatcher.appendReplacement(inspectedString, constraintMatcher.group()
                                .replaceAll(":(.*?):", ":" + newval + "%:"));
                    }
                }
                lauf++;
            }

            constraintMatcher.appendTail(inspectedString);
            System.out.println("String.valueOf(contraintsModified) = " + String.valueOf(inspectedString));
            try {
                layout.setRowConstraints(String.valueOf(inspectedString));
            }
            catch (Exception e1) {
                layout.setRowConstraints(constraintsText);
            }

            parentPanel.revalidate();
        }
    }

    /**
     * The handle's offset inside the parent as a percentage: x 120 in a 400 px wide parent gives
     * 30.0.
     */
    private double getPositionPercent() {
        double divisor;
        if (orientation == 1) {
            divisor = parentPanel.getWidth();
            return getLocation().getX() * 100 / divisor;
        } else {
            divisor = parentPanel.getHeight();
            return getLocation().getY() * 100 / divisor;
        }
    }
}
