/*
 * The US symbols keep the point under any default locale; with two fixed decimals, 0.999 prints as
 * +1.00 and -2 as -2.00.
 */
package solvato;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number format with a sign and a fixed number of decimals, with a point: +1.50 for 1.5.
 */
public final class SignedTwoDecimalFormat extends DecimalFormat {

    public SignedTwoDecimalFormat() {
        super("+0.00;-0.00", DecimalFormatSymbols.getInstance(Locale.US));
    }
}
