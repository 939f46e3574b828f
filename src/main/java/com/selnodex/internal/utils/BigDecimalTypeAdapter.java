package com.selnodex.internal.utils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.regex.Pattern;

import lf.n_2;
import lf.o_2;
import lf.p_2;

import op.k_2;

public final class BigDecimalTypeAdapter implements o_2<BigDecimal> {
    @Override
    public BigDecimal deserialize(p_2 json, Type typeOfT, n_2 context) {
        BigDecimal initial;
        try {
            initial = json.a();
        } catch (NumberFormatException e) {
            // Retry on the raw string: commas become decimal points, everything but digits, dots and minus signs is dropped
            try {
                // Of a comma and a point both there, the last one is the decimal point and the other
                // groups thousands and is dropped first, so "1,234.56" and "1.234,56" both read 1234.56
                String raw = json.f();
                String grouping = raw.lastIndexOf(',') > raw.lastIndexOf('.') ? "." : ",";
                initial = new BigDecimal(Pattern.compile("[^0-9.-]").matcher(k_2.V(raw.replace(grouping, ""), ",", ".", false, 4)).replaceAll(""));
            } catch (NumberFormatException e2) {
                // Input that still fails after cleaning, such as "1.2.3" with two dots, becomes
                // zero, so a malformed number does not surface as this exception.
                initial = BigDecimal.ZERO;
            }
        }
        return initial;
    }
}
