/*
 * Static helpers print or build text from collections, arrays and int arrays under a dashed title
 * header, and offer small list utilities for flattening, merging, interleaving and pairing.
 * Instance methods hold one CueList in cueSet and forward each cue or message edit to the matching
 * static CueList method, with that list as the first argument.
 */
package solvato;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DebugPrinter {

    /**
     * Stays null after the no-argument constructor until assigned; every cue method passes it
     * straight to CueList.
     */
    public CueList cueSet;

    public DebugPrinter() {
    }

    /**
     * Removes an existing key before putting, so the map ends up holding only the new value under
     * that key.
     */
    private static void putReplacing(Map map, Object key, Object value) {
        if (map.containsKey(key)) {
            map.remove(key);
        }

        map.put(key, value);
    }

    /**
     * Walks source depth-first and recurses into nested lists, so their leaves land in target in
     * order; for example, [1,[2,[3]],4] adds 1,2,3,4. Returns target so callers can chain.
     */
    private static List flattenInto(List source, List target) {
        Iterator iterator = source.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (element instanceof List) {
                flattenInto((List) element, target);
            } else {
                target.add(element);
            }
        }

        return target;
    }

    /**
     * Only the first array's nested lists are flattened; the second array's elements are appended
     * unchanged after them.
     */
    private static Object[] mergeArrays(Object[] first, Object[] second) {
        List firstList = Arrays.asList(first);
        List secondList = Arrays.asList(second);
        List merged = flattenInto(firstList, new ArrayList());
        merged.addAll(secondList);
        return merged.toArray();
    }

    public static void printCollection(String title, Collection items) {
        System.out.println(formatCollection(title, items));
    }

    /**
     * Appends each element's string right after the header with no separator, so [a,b] under title
     * t gives "------- t --------ab".
     */
    private static String formatCollection(String title, Collection items) {
        Iterator iterator = items.iterator();
        String text = "" + "------- " + title + " --------";

        while (iterator.hasNext()) {
            text = text + iterator.next();
        }

        return text;
    }

    private static void printCollection(Collection items) {
        printCollection("", items);
    }

    public static String formatCollection(Collection items) {
        return formatCollection("", items);
    }

    public static void printArray(Object[] items) {
        printArray("", items);
    }

    /**
     * Builds the same text as formatArray with an empty title.
     */
    private static String formatArray(Object[] items) {
        Object[] values = items;
        String text = new StringBuilder().append("------- ").append("").append(" --------").toString();

        for (int index = 0; index < values.length; ++index) {
            text = text + values[index];
        }

        return text;
    }

    /**
     * Unlike the format methods, this prints the header and then each element on its own line.
     */
    public static void printArray(String title, Object[] items) {
        System.out.println("------- " + title + " --------");

        for (int index = 0; index < items.length; ++index) {
            System.out.println(items[index]);
        }
    }

    private static String formatArray(String title, Object[] items) {
        String text = "------- " + title + " --------";

        for (int index = 0; index < items.length; ++index) {
            text = text + items[index];
        }

        return text;
    }

    public static void printIntArray(String title, int[] values) {
        System.out.println("------- " + title + " --------");

        for (int index = 0; index < values.length; ++index) {
            System.out.println(values[index]);
        }

    }

    public static void printIntArray(int[] values) {
        int[] items = values;
        System.out.println("------- " + "" + " --------");

        for (int index = 0; index < items.length; ++index) {
            System.out.println(items[index]);
        }

    }

    /**
     * Bytes are signed (-128..127), so the sum can be negative.
     */
    private static int sumBytes(byte[] bytes) {
        int sum = 0;

        for (int index = 0; index < bytes.length; ++index) {
            sum += bytes[index];
        }

        return sum;
    }

    /**
     * Integer average of the signed bytes, truncated toward zero; an empty array throws
     * ArithmeticException from the division by zero.
     */
    private static int averageBytes(byte[] bytes) {
        byte[] values = bytes;
        int sum = 0;

        int index;
        for (index = 0; index < values.length; ++index) {
            sum += values[index];
        }

        return sum / bytes.length;
    }

    /**
     * Takes from first on even steps and from second on odd steps, and falls back to the other
     * iterator once one runs out; first=[a,b,c] and second=[x] give a,x,b,c.
     */
    private static void interleaveLists(ArrayList first, ArrayList second, ArrayList target) {
        Iterator firstIterator = first.iterator();
        Iterator secondIterator = second.iterator();
        int total = first.size() + second.size();

        int index;
        for (index = 0; index < total; ++index) {
            Object element = index % 2 == 0 && firstIterator.hasNext() || !secondIterator.hasNext() ? firstIterator.next() : secondIterator.next();
            target.add(element);
        }

    }

    /**
     * Adds one element from each list in turn up to the shorter length, so the extra elements of
     * the longer list are dropped.
     */
    private static void pairLists(ArrayList first, ArrayList second, ArrayList target) {
        int count = Math.min(first.size(), second.size());
        Iterator firstIterator = first.iterator();
        Iterator secondIterator = second.iterator();

        for (int index = 0; index < count; ++index) {
            target.add(firstIterator.next());
            target.add(secondIterator.next());
        }

    }

    public void insertCue(Cue cue, int position) {
        CueList.insertCue(this.cueSet, cue, position);
    }

    public void addCue(Cue cue) {
        CueList.addCue(this.cueSet, cue);
    }

    public void insertCue(Message message, Cue cue, int position) {
        CueList.insertCue(this.cueSet, message, cue, position);
    }

    public void addCue(Message message, Cue cue) {
        CueList.addCue(this.cueSet, message, cue);
    }

    public void insertMessagePair(Message first, Message second, int position) {
        CueList.insertPair(this.cueSet, first, second, position);
    }

    public void addMessagePair(Message first, Message second) {
        CueList.addPair(this.cueSet, first, second);
    }

    public void removeCue(Message message) {
        CueList.removeCue(this.cueSet, message);
    }

    public DebugPrinter(CueList cueList) {
        this.cueSet = cueList;
    }
}
