package solvato;

import java.util.Comparator;

/**
 * Orders strings by their leading number, with null and empty strings first. Integers use their
 * natural order.
 */
public final class NaturalOrderComparator implements Comparator {
    public final int compare(Object first, Object second) {
        // Null sorts first. Two nulls also give -1, not 0.
        if (first == null) {
            return -1;
        } else if (second == null) {
            return 1;
        } else if (first instanceof String && second instanceof String) {
            String left = (String) first;
            String right = (String) second;
            int leftLength = left.length();
            int rightLength = right.length();
            if (leftLength <= 0 && rightLength <= 0) {
                return 0;
            } else if (leftLength <= 0) {
                return -1;
            } else if (rightLength <= 0) {
                return 1;
            } else {
                int leftDigits = 0;
                int rightDigits = 0;

                while (leftDigits < leftLength && Character.isDigit(left.codePointAt(leftDigits))) {
                    ++leftDigits;
                }

                while (rightDigits < rightLength && Character.isDigit(right.codePointAt(rightDigits))) {
                    ++rightDigits;
                }

                // Only the leading numbers are compared. For example, "10b" sorts after "9a" and
                // "5x" equals "5y". With no leading digits, or a number too large for int, parsing
                // fails and plain string order is used.
                try {
                    return Integer.valueOf(left.substring(0, leftDigits)).compareTo(Integer.valueOf(right.substring(0, rightDigits)));
                } catch (NumberFormatException e) {
                    return left.compareTo(right);
                }
            }
        } else if (first instanceof Integer && second instanceof Integer) {
            return ((Integer) first).compareTo((Integer) second);
        } else {
            // Mixed or other types compare as equal.
            return 0;
        }
    }
}
