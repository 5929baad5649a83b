/*
 * Maps a heading in degrees to one of eight compass symbols by rounding it to the nearest multiple
 * of 45°.
 */
package com.example.gpscameraapp.utils;

/**
 * Class with methods to show units.
 */
public class UnitConverter {
    private static final String[] headingSymbols = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    /**
     * The eight-point symbol of a heading in [0, 360); each covers 45° around its direction, so
     * 22 is N and 23 is NE.
     *
     * @param degrees
     *            the heading in degrees.
     * @return the heading symbol.
     */
    public static String headingSymbol(int degrees) {
        // The % 8 wraps the top end: 340 / 45 rounds to 8, which gives N again.
        return headingSymbols[(int) Math.round(degrees / 45.0) % 8];
    }
}
