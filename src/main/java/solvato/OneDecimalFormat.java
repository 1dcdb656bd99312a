/*
 * Formats numbers with one fraction digit and a dot separator in any locale: 3.14 gives 3.1 and
 * 0.5 gives .5.
 */
package solvato;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public final class OneDecimalFormat extends DecimalFormat {
    
    public OneDecimalFormat() {
        super(".0");
        DecimalFormatSymbols s = this.getDecimalFormatSymbols();
        s.setDecimalSeparator('.');
        // The symbols getter returns a copy, so the change takes effect only once it is set back.
        this.setDecimalFormatSymbols(s);
    }
    
}
