/*
 * Converts the layout of a SwingX JXMultiSplitPane to and from text. The public pair saveLayout
 * and loadLayout round-trip the whole model tree as java.beans XML: encodeLayout writes it with
 * XMLEncoder, and decodeModel first screens the text with isLayoutXml, then rebuilds the tree with
 * XMLDecoder and installs it. Private helpers handle two lighter pipe-separated formats.
 * collectSizes and applySizes exchange "w,h" sizes of the root split's leaves. getBoundsString
 * with collectBounds, and applyRelativeLayout with applyRelativeBounds, exchange leaf bounds that
 * are rescaled to the current root size. Every apply method ends with revalidate so Swing lays the
 * pane out again.
 */
package solvato;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.jdesktop.swingx.JXMultiSplitPane;
import org.jdesktop.swingx.MultiSplitLayout.Divider;
import org.jdesktop.swingx.MultiSplitLayout.Leaf;
import org.jdesktop.swingx.MultiSplitLayout.Node;
import org.jdesktop.swingx.MultiSplitLayout.Split;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Class for applying and extracting split pane bounds and layout from text strings.
 */
public class MultiSplitLayoutUtil {
    /**
     * Used only by getBoundsString, to report failures while reading node bounds.
     */
    private static Logger logger = Logger.getLogger(MultiSplitLayoutUtil.class.getName());
    
    /**
     * Read split pane sizes from a string and apply to the specified split pane.
     * 
     * @param split The split pane to apply the sizes to
     * @param sizes The size string to read from, which is on the format 'w,h|w,h|w,h' where each w,h
     * is the width and height of one leaf component.
     * @return True if successful, false if the string is null
     */
    private static boolean applySizes(JXMultiSplitPane split, String sizes) {
        // A null string is the only input rejected here. Any other text is applied as far as its
        // tokens parse, and the method then returns true.
        if(sizes == null) return false;
        sizes = sizes.trim();

        // Floating dividers let the layout work from the preferred sizes set below rather than
        // from the model's stored node bounds.
        split.getMultiSplitLayout().setFloatingDividers(true);
        
        // Token n belongs to the n-th leaf child of the root split, counted in child order. Only
        // the root's direct leaves are read; sub splits have no branch below, so they keep their
        // sizes.
        String [] tokens = sizes.split("\\|");
        int index = 0; // used to keep track of which token we're on
        Node node = split.getMultiSplitLayout().getModel();
        ArrayList<Leaf> zeroNodes = null;
        // Running totals of the pixels claimed by fixed-size leaves and by dividers. They are
        // later subtracted from the pane's size to find what is left for leaves with a negative
        // size.
        int used_width = 0, used_height = 0;
        
        // Go through all leaves and set the sizes based on the tokens
        if(node instanceof Split) {
            Split rootNode = (Split) node;
            List<Node> children = rootNode.getChildren();
            for(Node n : children) {
                if(n instanceof Leaf) {
                    Leaf leaf = (Leaf) n;
                    Component c = split.getMultiSplitLayout().getComponentForNode(n);
                    // A leaf without a component, or beyond the last token, is left as it is but
                    // still advances index below, so token positions stay tied to leaf positions.
                    if(c != null && index < tokens.length) {
                        // A null result from TooltipLayout.parseDimension leaves the leaf
                        // untouched.
                        Dimension size = TooltipLayout.parseDimension(tokens[index]);
                        
                        // If parsing succeeded, apply the size to the component we just found
                        if(size != null) {
                            // Add up how much space we've used up
                            if(size.width >= 0) used_width += size.width;
                            if(size.height >= 0) used_height += size.height;
                            
                            // Leaves with a negative dimension get their size from the space left over below
                            if(size.width < 0 || size.height < 0) {
                                // A parsed size with a negative width or height marks the leaf for
                                // an equal share of leftover space. The negative size is still set
                                // just below and is replaced in the second pass.
                                if(zeroNodes == null)
                                    zeroNodes = new ArrayList<Leaf>();
                                zeroNodes.add(leaf);
                            }
                            
                            // Save size
                            c.setPreferredSize(size);
                            c.setSize(size);
                        }
                    }
                    index++;
                } else if (n instanceof Divider == true) {
                    // Divider thickness counts as used space, so the leftover excludes it.
                    used_width += ((Divider)n).getBounds().width;
                    used_height += ((Divider)n).getBounds().height;
                }
            }
        }
        
        // Second pass: the space not claimed above is shared equally among the marked leaves.
        // Example: a pane 500 wide, one leaf token "200,100", one 5-pixel divider and one marked
        // leaf give used_width 205, so the marked leaf gets 500 - 205 = 295 pixels of width.
        if(zeroNodes != null && zeroNodes.size() > 0) {
            // Get width and height left over to distribute
            int files = zeroNodes.size();
            int width_left = split.getWidth() - used_width;
            int height_left = split.getHeight() - used_height;
            // Integer division drops the remainder. With two marked leaves and 295 pixels left,
            // each gets 147 and one pixel stays unused. The share is negative if the fixed sizes
            // exceed the pane.
            width_left /= files;
            height_left /= files;
            
            // Do the actual layout of all components
            for(Node n : zeroNodes) {
                if(n instanceof Leaf) {
                    Component c = split.getMultiSplitLayout().getComponentForNode(n);
                    c.setPreferredSize(new Dimension(width_left, height_left));
                    c.setSize(c.getPreferredSize());
                }
            }
        }
        
        // revalidate schedules a new layout pass so the preferred sizes just set take effect.
        split.revalidate();
        return true;
    }
    
    
    /**
     * Use a loaded xml string with the layout (divider locations etc).
     * @param split The split pane to apply the sizes to
     * @param xml The xml string with layout info
     * @return True if successful, false if failed
     */
    public static boolean loadLayout(JXMultiSplitPane split, String xml) {
        // This is the public way to apply saved text, and it expects the XML produced by
        // saveLayout.
        return decodeModel(split, xml);
    }
    
    
    /**
     * Decode a model from an xml string and apply it to the specified split pane.
     * @param split The split pane to apply the sizes to
     * @param model The xml string containing the model info.
     * @return True if successful, false if failed
     */
    private static boolean decodeModel(JXMultiSplitPane split, String model) {
        boolean success = true;
        try {
            // The text is screened before XMLDecoder sees it, because XMLDecoder instantiates
            // classes and calls methods named in the XML. Anything outside the layout node
            // vocabulary makes isLayoutXml return false, and the exception lands in the catch as a
            // failure.
            if(!isLayoutXml(model))
                throw new IllegalArgumentException("Unsupported layout content");
            // getBytes uses the platform default charset, the same one outputStream.toString uses
            // in encodeLayout, so text saved and loaded on one platform round-trips.
            XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(
                new ByteArrayInputStream(model.getBytes())));
            // The first object in the document must be a Node. Any other type throws
            // ClassCastException before setModel, so the pane keeps its current model and the load
            // reports failure.
            Node newModel = (Node) decoder.readObject();
            split.setModel(newModel);
            // Floating dividers are turned off after installing the model, so the layout keeps the
            // positions stored in the loaded node bounds instead of recomputing them from
            // preferred sizes.
            split.getMultiSplitLayout().setFloatingDividers(false);
            decoder.close();
        } catch(Exception ex) {
            ex.toString();
            success = false;
        }
        // Revalidation runs after both success and failure.
        split.revalidate();
        return success;
    }

    /**
     * Check that an xml string only describes split layout nodes and their plain values.
     * @param xml The xml string to check
     * @return True if only supported elements, classes and methods occur
     */
    private static boolean isLayoutXml(String xml) {
        // Allowed element names: the java root, the object and void statements, array, null, and
        // the string and primitive value elements of the XMLEncoder format.
        List<String> tags = Arrays.asList("java", "object", "void", "array", "null", "string", "boolean",
                                          "int", "long", "float", "double", "short", "byte", "char");
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // With DOCTYPE declarations forbidden, a document carrying one fails to parse, and the
            // catch returns false.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            // getElementsByTagName("*") lists every element in document order, including the root,
            // so each one is checked.
            NodeList elements = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)))
                                       .getElementsByTagName("*");
            for(int i = 0; i < elements.getLength(); i++) {
                Element e = (Element) elements.item(i);
                String tag = e.getTagName(), cls = e.getAttribute("class");
                // An element fails if its tag is not in the list, if it has a field attribute, if
                // it reads the property named class, or if it calls a method other than add or
                // set. getField is accepted only on an element whose class is java.awt.Rectangle.
                if(!tags.contains(tag) || e.hasAttribute("field") || "class".equals(e.getAttribute("property"))
                   || (e.hasAttribute("method") && !"add".equals(e.getAttribute("method"))
                       && !"set".equals(e.getAttribute("method"))
                       && !("getField".equals(e.getAttribute("method")) && cls.equals("java.awt.Rectangle"))))
                    return false;
                // Any class attribute must name a nested class of MultiSplitLayout,
                // java.awt.Rectangle or java.util.ArrayList. java.beans.XMLDecoder is accepted
                // only on the java root element. For example, an object element with class
                // java.util.HashMap makes the check fail.
                if(e.hasAttribute("class") && !cls.startsWith("org.jdesktop.swingx.MultiSplitLayout$")
                   && !cls.equals("java.awt.Rectangle") && !cls.equals("java.util.ArrayList")
                   && !(tag.equals("java") && cls.equals("java.beans.XMLDecoder")))
                    return false;
            }
            return true;
        } catch(Exception ex) {
            // Any parse or configuration error, including an unsupported parser feature, counts as
            // not layout XML.
            return false;
        }
    }
      

    /**
     * Apply a relative layout to the specified split pane. This method scales the saved positions and
     * sizes by the ratio between the current root size and the saved root size. 
     *   
     * The size string is on the format "w,h|x,y,w,h|x,y,w,h", where the first w and h represent
     * the width and height of the saved layout and the following entries the bounds of the components.
     * 
     * @param split The split pane containing children to apply the relative bounds data to
     * @param relativeBounds The relative bounds string which specifies positions and sizes
     * @return True if successful, false otherwise
     */
    private static boolean applyRelativeLayout(JXMultiSplitPane split, String relativeBounds) {
        // Null input or an unparseable header both end in the catch and return false: parseScale
        // returns null, and reading its fields then throws. A model that is not a Split is left
        // alone and still returns true.
        try {
            // enable floating dividers
            split.getMultiSplitLayout().setFloatingDividers(true);
            
            // Get the content of the root node and modify that
            Node node = split.getMultiSplitLayout().getModel();
            if(node instanceof Split) {
                Split rootNode = (Split) node;
                Dimension rootSize = rootNode.getBounds().getSize();
                // Token 0 is the "w,h" header holding the root size at save time. Leaf tokens
                // start at index 1, which is why 1 is passed below.
                DoublePair scaleFactor = parseScale(relativeBounds.split("\\|")[0]);
                // The scale is the current size divided by the saved size. Example: a header
                // "800,600" and a root now 400 by 300 give scaleX and scaleY of 0.5, so a leaf
                // token "100,0,200,600" becomes bounds (50, 0, 100, 300).
                double scaleX = rootSize.width / scaleFactor.first;
                double scaleY = rootSize.height / scaleFactor.second;
                applyRelativeBounds(split, rootNode, relativeBounds, 1, scaleX, scaleY);
            }
            split.revalidate();
            // The pane's preferred size is set from the root node's bounds once the new leaf
            // bounds are in place.
            split.setPreferredSize(node.getBounds().getSize());
        } catch(Exception ex) {
            return false;
        }
        return true;
    }


    /**
     * Parse a scale into two numbers specifying what the size was when the layout was saved. 
     * @param scaleStr The scale string being parsed
     * @return A double pair of doubles parsed or null if parsing failed
     */
    private static DoublePair parseScale(String scaleStr) {
        // Example: "800,600" yields 800.0 and 600.0, and the "800.0,600.0" form written by
        // getBoundsString parses the same way. A single number, or a non-numeric part, throws
        // inside the try and yields null.
        if(scaleStr == null) return null;
        String[] tokens = scaleStr.split(",");
        DoublePair ret = new DoublePair();
        try {
            ret.first = Double.valueOf(tokens[0]);
            ret.second = Double.valueOf(tokens[1]);
        } catch(Exception ex) {
            return null;
        }
        return ret;
    }
    

    /**
     * Apply scaled positions and sizes to the specified multi split pane.
     * 
     * The size string is on the format "w,h|x,y,w,h|x,y,w,h", where the first w and h represent
     * the width and height of the saved layout and the following entries the bounds of the components.
     * 
     * Sub splits are handled recursively, starting at the current token index.
     * 
     * @param split Split pane to apply the bounds to
     * @param rootNode The root node or sub tree node to apply the bounds to.
     * @param relativeBounds A series of bounds strings separated by pipes
     * @param index The index number to start looking for the components, skipping dividers and only counting leaves
     * @param scaleX Factor applied to x positions and widths
     * @param scaleY Factor applied to y positions and heights
     * @return True if the string was processed, false if it is null
     */
    private static boolean applyRelativeBounds(JXMultiSplitPane split, Split rootNode, 
                                               String relativeBounds, int index, double scaleX, double scaleY) 
    {
        // Tokens are read from index onward. Token 0 is the header, so the top-level call passes
        // 1.
        if(relativeBounds == null) return false;
        relativeBounds = relativeBounds.trim();
        String [] tokens = relativeBounds.split("\\|");
        List<Node> children = rootNode.getChildren();
        // i advances once per leaf child of this split, whether or not a token was applied to that
        // leaf.
        int used_width = 0, used_height = 0, i = index;
        for(Node n : children) {
            if(n instanceof Leaf) {
                Leaf leaf = (Leaf) n;
                Component c = split.getMultiSplitLayout().getComponentForNode(n);
                // Leaves without a component, or beyond the last token, keep their bounds.
                if(c != null && i < tokens.length) {
                    // parseRelativeBounds returns null for tokens with fewer than four numbers,
                    // such as the "-1,-1" entries collectBounds writes for skipped nodes, so those
                    // leaves are left alone. maxX and maxY carry width and height, not right and
                    // bottom edges, and negative values are skipped.
                    Bounds relBounds = parseRelativeBounds(tokens[i]);
                    
                    // If parsing succeeded and the size is not negative, apply the bounds
                    if(relBounds != null && !(relBounds.maxX < 0.0) && !(relBounds.maxY < 0.0)) {
                        // Redefine the bounds on this leaf node
                        int posX = (int) (relBounds.minX * scaleX);
                        int posY = (int) (relBounds.minY * scaleY);
                        // Each scaled value is truncated toward zero by the int cast, e.g. 201 *
                        // 0.5 = 100.5 becomes 100.
                        int width = (int) (relBounds.maxX * scaleX);
                        int height = (int) (relBounds.maxY * scaleY);
                        // Hidden leaves keep their old bounds, although their token has already
                        // been consumed.
                        if(leaf.isVisible()) {
                            leaf.setBounds(new Rectangle(posX, posY, width, height));
                            
                            // Apply the new size to the component we just found
                            Dimension size = new Dimension(width, height);
                            c.setPreferredSize(size);
                            c.setSize(size);
                        }
                    }
                }
                i++;
            } else if (n instanceof Divider == true) {
                Divider divider = (Divider) n;
                used_width += divider.getBounds().width;
                used_height += divider.getBounds().height;
            } else if (n instanceof Split == true) {
                // The sub split is processed with the same token string and scale factors,
                // starting from the current value of i.
                Split innerSplit = (Split) n;
                // Find the nodes in this split and apply their bounds
                applyRelativeBounds(split, innerSplit, relativeBounds, i, scaleX, scaleY);
            }
        }
        return true;
    }


    /**
     * Parse a bounds string into four numbers specifying the position and size of a
     * single component. The bounds string should be on the format
     * "0,0,1.0,0.5" where 0,0 means x,y position and 1.0,0.5 means width w and height h.
     * 
     * @param boundsStr The bounds string being parsed
     * @return A bounds object with 4 numbers as per above description, or null if parsing failed.
     */
    private static Bounds parseRelativeBounds(String boundsStr) {
        // Example: "10,20,300,200" gives minX 10, minY 20, a width of 300 in maxX and a height of
        // 200 in maxY. Fewer than four parts, or a non-numeric part, makes the try fail and
        // returns null.
        if(boundsStr == null) return null;
        String[] tokens = boundsStr.split(",");
        Bounds ret = new Bounds();
        try {
            ret.minX = Double.valueOf(tokens[0]);
            ret.minY = Double.valueOf(tokens[1]);
            ret.maxX = Double.valueOf(tokens[2]);
            ret.maxY = Double.valueOf(tokens[3]);
        } catch(Exception ex) {
            return null;
        }
        return ret;
    }


    /** 
     * Save the layout of a split pane into an xml string. 
     * @param split The split pane to obtain layout data from
     * @return The xml string with the xml data containing the split pane model
     */
    public static String saveLayout(JXMultiSplitPane split) {
        return encodeLayout(split);
    }

    
    /**
     * Encode model to an xml string.
     * @param split The split pane to obtain layout data from
     * @return The xml string with the xml data containing the split pane model
     */
    private static String encodeLayout(JXMultiSplitPane split) {
        // Only the node tree returned by getModel is written.
        Node model = split.getMultiSplitLayout().getModel();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(outputStream));
        encoder.writeObject(model);
        // close flushes the buffered stream and writes the closing tag. Reading the bytes before
        // this would give incomplete XML.
        encoder.close();
        return outputStream.toString();
    }
    

    /**
     * Return the bounds of a split pane's leaves as a string. Return a string on the format
     * "w,h|x,y,w,h|x,y,w,h", where the first w,h is the width and height of the root split and each
     * following entry the bounds of a visible leaf.
     * @return A string encoding the root size and the leaf bounds, or null if the split pane is null.
     */
    private static String getBoundsString(JXMultiSplitPane split) {
        String ret = "";
        // A null pane returns null. A pane whose model is not a Split returns the empty string set
        // above.
        if(split == null) return null;
        try {
            Node node = split.getMultiSplitLayout().getModel();
            if(node instanceof Split) {
                Split rootNode = (Split) node;
                // Width and height are doubles, so the header is written like "800.0,600.0", which
                // parseScale reads back with Double.valueOf. Example result:
                // "800.0,600.0|0,0,400,600|405,0,395,600" for two visible leaves side by side.
                double width = rootNode.getBounds().width;
                double height = rootNode.getBounds().height;
                ret = ret + width + "," + height;
                ret = ret + collectBounds(rootNode);
            }
            if(ret != null && ret.startsWith("|"))
                ret = ret.substring(1);
        } catch(Exception ex) {
            // On an exception the warning is logged and whatever text was built so far is
            // returned.
            logger.log(Level.WARNING, "", ex);
        }
        return ret;
    }
    
    
    /**
     * Collect the bounds of all visible leaves in a split and its sub splits as "|x,y,w,h" entries.
     * Leaves contained in the given nodes are written as "|-1,-1" instead.
     *   
     *   @param root The root node to collect the data from.
     *   @param unused Nodes that are not interesting
     *   @return A string with the collected entries
     */
    private static String collectBounds(Split root, Node... unused) {
        String ret = "";
        // unused is the varargs array and is empty when no nodes are given. It is passed unchanged
        // to nested calls so skipped nodes are recognised at any depth.
        List<Node> unusedNodesList = Arrays.asList(unused);
        List<Node> children = root.getChildren();
        if(children == null) return ret;
        for(Node n : children) {
            if(n instanceof Leaf) {
                Leaf leaf = (Leaf) n;
                // Hidden leaves write nothing, so the output has one entry per visible leaf.
                if(leaf.isVisible() == true) {
                    if(unusedNodesList != null && unusedNodesList.contains(n)) {
                        // The two-value entry holds the leaf's place in the list without giving
                        // usable bounds.
                        ret = ret + "|-1,-1";
                    } else {
                        ret = ret + String.format("|%d,%d,%d,%d", leaf.getBounds().x, leaf.getBounds().y, 
                                                                  leaf.getBounds().width, leaf.getBounds().height);
                    }
                }
            } else if (n instanceof Divider) {
            } else if (n instanceof Split) {
                // Found a sub split, collect its leaves too
                Split innerSplit = (Split) n;
                // Sub split entries are appended in place, so entries follow a depth-first walk of
                // the tree.
                ret = ret + collectBounds(innerSplit, unused);
            }
        }
        return ret;
    }
        
    
    /**
     * Return the sizes of the components of the root split as a string on the format
     * "w,h|w,h|w,h", where each w,h is the width and height of one component.
     * 
     * Components of the given nodes are written as "-1,-1" so they can be skipped on input.
     * 
     * @return A string encoding widths and heights of the top level components, or null if the split pane
     * or its children are null
     */
    private static String collectSizes(JXMultiSplitPane split, Node... unused) {
        // Unlike collectBounds, only the root split's direct leaves are written; nested splits
        // contribute nothing, and leaves without a component write no entry.
        List<Node> unusedNodesList = Arrays.asList(unused);
        if(split == null) return null;
        String ret = "";
        Node node = split.getMultiSplitLayout().getModel();
        if(node instanceof Split) {
            Split rootNode = (Split) node;
            List<Node> children = rootNode.getChildren();
            if(children == null) return null;
            for(Node n : children) {
                if(n instanceof Leaf) {
                    Component c = split.getMultiSplitLayout().getComponentForNode(n);
                    if(c != null) {
                        if(unusedNodesList != null && unusedNodesList.contains(n)) {
                            // applySizes gives each leaf whose parsed size is negative an equal
                            // share of the leftover space.
                            ret = ret + "|-1,-1";
                        } else {
                            Dimension size = c.getSize();
                            // Example: leaves of 200x100 and 300x100 produce "|200,100|300,100",
                            // which becomes "200,100|300,100" once the leading pipe is cut below.
                            ret = ret + "|" + size.width + "," + size.height;
                        }
                    }
                }
            }
            if(ret != null && ret.startsWith("|"))
                ret = ret.substring(1);
        }
        return ret;
    }
    
    
    /** 
     * Resize components to fit evenly in the root split, which is done by setting
     * each component to the available size divided by the number of components. 
     * 
     * @return True if successful, false if failed
     */
    private static boolean equalizeLayout(JXMultiSplitPane split) {
        Node node = null;
        boolean success = true;
        
        try {
            // Distribute components evenly along vertical and horizontal dividers
            node = split.getMultiSplitLayout().getModel();
            // A model that is not a Split throws ClassCastException here, and the method returns
            // false without touching the model.
            Split root = (Split) node;
            // distributeEvenly edits the node bounds through setBounds, and setModel then hands
            // the same root back to the pane.
            distributeEvenly(root);
            
            // Re-assign newly evenly distributed layout to split pane
            split.setModel(node);
            
            // Floating dividers are turned off so the layout keeps the bounds just written instead
            // of recomputing them from preferred sizes.
            split.getMultiSplitLayout().setFloatingDividers(false); 
        } catch(Exception ex) {
            ex.toString();
            success = false;
        }

        split.revalidate();
        return success;
    }
    
    
    /**
     * Distribute the nodes of a split evenly by giving each non-divider node the same width and height.
     * This method is recursive, i.e. sub splits are distributed as well.
     *  
     * @param root The root node to modify positioning of
     */
    private static void distributeEvenly(Split root) {
        List<Node> children = root.getChildren();
        // isRowLayout decides which total the early exit checks: widths for a row, heights for a
        // column.
        boolean horizontal = root.isRowLayout();
        int total_width_taken = 0, total_height_taken = 0, numComponents = 0,
            verticalDividers_totalPixels = 0, horizontalDividers_totalPixels = 0;
        
        for(Node n : children) {
            if(n instanceof Divider) {
                Divider divider = (Divider) n;
                // Vertical dividers take width and horizontal ones take height. Each kind is
                // summed separately so it can be removed from the matching dimension.
                if(divider.isVertical()) {
                    verticalDividers_totalPixels += (int) divider.getBounds().getWidth();
                } else {
                    horizontalDividers_totalPixels += (int) divider.getBounds().getHeight();
                }
            } else {
                // Every non-divider child, leaf or sub split, counts as one component and gets one
                // share.
                numComponents++;
            }
            // Dividers are included in these totals, so the totals compare against the whole root
            // size.
            total_width_taken += n.getBounds().width;
            total_height_taken += n.getBounds().height;
        }
        
        // Scenario 1 - stop if the children already take up exactly the available space
        int pixels_total_horizontal_space = root.getBounds().width;
        int pixels_total_vertical_space = root.getBounds().height;
        // Example: a row of width 605 whose children are 300, 5 and 300 wide already fills the row
        // and returns unchanged. Returning here also skips that root's sub splits.
        if(pixels_total_horizontal_space == total_width_taken && horizontal == true)
        {
            return;
        }
        if(pixels_total_vertical_space == total_height_taken && horizontal == false)
        {
            return;
        }
        
        // Scenario 2 - stop if there are no components besides dividers
        if(numComponents == 0) {
            // This prevents the division by zero below when a split holds only dividers.
            return;
        }

        // Example: a row width of 605 minus one 5-pixel vertical divider, over two components,
        // gives 300 each. A width of 606 would also give 300, with the spare pixel unused.
        int pixels_by_only_visible_components_horizontal = (pixels_total_horizontal_space - verticalDividers_totalPixels) / numComponents;
        int pixels_by_only_visible_components_vertical = (pixels_total_vertical_space - horizontalDividers_totalPixels) / numComponents;
        // step counts the components placed so far, and the PixelsUsed counters add up the
        // thickness of dividers passed so far. Each child's x is its step times the share plus
        // those divider pixels.
        int step = 0, verticalPixelsUsed = 0, horizontalPixelsUsed = 0;
        int width = pixels_by_only_visible_components_horizontal, height = pixels_by_only_visible_components_vertical;

        for(Node n : children) {
            Rectangle bounds = n.getBounds();
            if(n instanceof Leaf) {
                bounds.width = width;
                bounds.height = height; 
                // Continuing the example: the first leaf gets x = 0, the divider x = 1 * 300 + 0 =
                // 300, and the second leaf x = 1 * 300 + 5 = 305.
                bounds.x = step * width + horizontalPixelsUsed;
                bounds.y = step * height + verticalPixelsUsed;
                step++;
            } else if (n instanceof Divider) {
                Divider divider = (Divider) n;
                bounds.x = step * width + horizontalPixelsUsed;
                bounds.y = step * height + verticalPixelsUsed;
                if(divider.isVertical()) {
                    // A divider's thickness is added after its own position is set, so it shifts
                    // only the children that follow it.
                    horizontalPixelsUsed += divider.getBounds().getWidth();
                } else {
                    verticalPixelsUsed += divider.getBounds().getHeight();
                }
            } else if(n instanceof Split) {
                bounds.width = width;
                bounds.height = height; 
                bounds.x = step * width + horizontalPixelsUsed;
                bounds.y = step * height + verticalPixelsUsed;
                step++;
                // A sub split takes one share like a leaf, and the recursive call below then
                // distributes its own children.
                Split innerNode = (Split) n;
                // Found a sub split, distribute its children as well
                distributeEvenly(innerNode);
            }
            // The edited rectangle is written back for every child, dividers included.
            n.setBounds(bounds);
        }
    }


}
