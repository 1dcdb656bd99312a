/*
 * Saves and restores a JTree's view state as comma-separated lists of row numbers, such as "0,3,5"
 * for expanded rows, and can also record the selection and the lead path as child indices. Rows
 * are view positions, so a saved string only means the same thing on the same model.
 * getExpandedRowsString sorts its rows ascending and setExpandedRows expands them in that written
 * order, so each earlier expansion shifts the rows below into the positions that were recorded.
 */
package solvato;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class TreeStateUtils {
    private static Logger logger = Logger.getLogger(TreeStateUtils.class.getName());

    public TreeStateUtils() {
    }
   public static String getExpandedRowsString(JTree tree) {
      if ((tree == null) || (tree.getModel() == null) || (tree.getModel().getRoot() == null))
         return new String();
      String extRows = new String();
      TreePath path = new TreePath(tree.getModel().getRoot());
      Enumeration expanded = null;
      // Returns null when the root itself is collapsed, which yields the empty string below.
      expanded = tree.getExpandedDescendants(path);
      if (expanded == null)
         return new String();
      ArrayList<Integer> array = new ArrayList<Integer>();
      while (expanded.hasMoreElements()) {
         path = (TreePath)expanded.nextElement();
         int row = tree.getRowForPath(path);
         array.add(Integer.valueOf(row));
      }
      Collections.sort(array);
      for (Integer integer : array) {
         // Paths under a collapsed ancestor have row -1 and are dropped.
         if (integer >= 0)
            extRows += integer + ",";
      }
      if (extRows.endsWith(","))
         extRows = extRows.substring(0, extRows.length() - 1);
      return extRows;
   }
   /**
    * Returns null for a null tree, but the empty string when nothing is selected.
    */
   private static String getSelectedRowsString(JTree tree) {
      if (tree == null)
         return null;
      String selRows = new String();
      int[] rows = tree.getSelectionRows();
      if (rows == null)
         return selRows;
      for (int row : rows)
         selRows += String.valueOf(row) + ",";
      if (selRows.endsWith(","))
         selRows = selRows.substring(0, selRows.length() - 1);
      return selRows;
   }
   private static String getLeadPathIndices(JTree tree) {
      String str = new String();
      if (tree == null)
         return str;
      TreePath tp = tree.getLeadSelectionPath();
      System.out.println("tp = " + tp);
      if (tp == null)
         return str;
      Object[] objArray = tp.getPath();
      if (objArray == null)
         return str;
      DefaultMutableTreeNode prev = null;
      // Each step records the next node's position within its parent: root, then its third child,
      // then that child's first child gives "2,0". Every node on the path must be a
      // DefaultMutableTreeNode.
      for (int i =0; i<objArray.length -1; i++) {
         prev =(DefaultMutableTreeNode) objArray[i];
         if (i==0)
            str += prev.getIndex((DefaultMutableTreeNode)objArray[i+1]);
         else
            str += ","+prev.getIndex((DefaultMutableTreeNode)objArray[i+1]);
      }
      return str;
   }

   /**
    * Walks rows from 0 until one is not below row 0's path and collects the expanded rows, each
    * prefixed with a comma, for example ",0,2".
    */
   private static String getExpandedRowIndices(JTree tree) {
      TreePath rootPath = tree.getPathForRow(0);
      StringBuffer buffer = new StringBuffer();
      int rowCount= tree.getRowCount();
      for (int counter = 0; counter < rowCount; counter++) {
         TreePath path = tree.getPathForRow(counter);

         if (counter!=0 && !TreeStateUtils.isDescendantOfPath(path, rootPath)) {
            break;
         } else if (tree.isExpanded(path)) {
            buffer.append("," + String.valueOf(counter));
         }
      }
      return buffer.toString();
   }
   /**
    * True only if path1 is strictly deeper than path2 and, once trimmed to path2's depth, equals
    * it; equal paths give false.
    */
   private static boolean isDescendantOfPath(TreePath path1, TreePath path2) {
      int count1 = path1.getPathCount();
      int count2 = path2.getPathCount();
      if (count1 <= count2)
         return false;
      while (count1 != count2) {
         path1 = path1.getParentPath();
         count1--;
      }
      return path1.equals(path2);
   }
   /**
    * Offsets each saved row by relativeRow. A token that is not a number throws
    * NumberFormatException here, unlike in setExpandedRows.
    */
   private static void expandRowsRelative(JTree tree, int relativeRow, String rows) {
      StringTokenizer tokenizer = new StringTokenizer(rows, ",");
      int row;
      while (tokenizer.hasMoreTokens()) {
         row = relativeRow + Integer.parseInt(tokenizer.nextToken());
         tree.expandRow(row);
      }
   }

   public static void setExpandedRows(JTree tree, String extRows) {
      if ((tree == null) || (extRows == null))
         return;
      StringTokenizer tokenizer = new StringTokenizer(extRows, ",");
      int row;
      while (tokenizer.hasMoreTokens()) {
         String str=tokenizer.nextToken();
         try {
            // A bad token is logged and skipped, while the remaining rows are still expanded.
            row = Integer.parseInt(str);
            tree.expandRow(row);	
         } catch (NumberFormatException ex) {
            logger.log(Level.WARNING, "", ex);
         }
         
      }
   }
   private static void setSelectedRows(JTree tree, String selectedRows) {
      if ((tree == null) || (selectedRows == null))
         return;
      StringTokenizer tokenizer = new StringTokenizer(selectedRows, ",");
      if (tokenizer.countTokens() > 0) {
         int[] rows = new int[tokenizer.countTokens()];
         int i=0;
         int row=0;
         while (tokenizer.hasMoreTokens()) {
            String str=tokenizer.nextToken();
            try {
               // A bad token is logged and its slot keeps 0, so row 0 is selected in its place.
               row = Integer.valueOf(str);
               rows[i]=row;
            } catch (NumberFormatException ex) {
               logger.log(Level.WARNING, "", ex);
            }
            i++;
         }
         tree.setSelectionRows(rows);
      }
   }

}
