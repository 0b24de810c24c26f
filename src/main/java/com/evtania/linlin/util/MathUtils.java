package com.evtania.linlin.util;

import java.math.BigDecimal;

/**
 * Money arithmetic in decimal, so 0.3 - 0.1 gives 0.2.
 */
public class MathUtils {

    public static double subtract(double minuend, double subtrahend) {
        return BigDecimal.valueOf(minuend).subtract(BigDecimal.valueOf(subtrahend)).doubleValue();
    }
}
