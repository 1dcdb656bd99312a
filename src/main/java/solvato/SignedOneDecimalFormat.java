/*
 * The US symbols keep the point under any default locale; with one fixed decimal, 0.96 prints as
 * +1.0 and -2 as -2.0.
 */
package solvato;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number format with a sign and a fixed number of decimals, with a point: +1.5 for 1.5.
 */
public final class SignedOneDecimalFormat extends DecimalFormat {

    public SignedOneDecimalFormat() {
        super("+0.0;-0.0", DecimalFormatSymbols.getInstance(Locale.US));
    }
}
