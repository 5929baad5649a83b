/*
 * Checks CoordinateConverter's five text forms of one coordinate for north, south, east, west and
 * zero.
 */
package com.example.gpscameraapp.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The five coordinate forms.
 */
public class CoordinateConverterTest {

    void assertForms(double value, boolean isLatitude, String... forms) {
        assertEquals(forms[0], CoordinateConverter.decDegs(value));
        assertEquals(forms[1], CoordinateConverter.decDegsMicro(value, isLatitude));
        assertEquals(forms[2], CoordinateConverter.decMins(value, isLatitude));
        assertEquals(forms[3], CoordinateConverter.degMinSecs(value, isLatitude));
        assertEquals(forms[4], CoordinateConverter.decMinSecs(value, isLatitude));
    }

    @Test
    public void givesEachFormForEitherSignAndZero() {
        // 40.7128 has 0.7128 × 60 = 42.768 minutes, and 0.768 × 60 = 46.08 seconds. Latitudes pad
        // the degrees to two digits and longitudes to three.
        assertForms(40.7128, true, "40.712800°", "40.712800N", "4042.7680N", "40°42'46.080''N", "404246.080N");
        assertForms(-33.8688, true, "-33.868800°", "33.868800S", "3352.1280S", "33°52'7.680''S", "335207.680S");
        assertForms(40.7128, false, "40.712800°", "40.712800E", "04042.7680E", "40°42'46.080''E", "0404246.080E");
        assertForms(-33.8688, false, "-33.868800°", "33.868800W", "03352.1280W", "33°52'7.680''W", "0335207.680W");
        // -7.0625 gives 3.75 minutes, or 3 minutes and 45 seconds. The packed forms zero-pad
        // degrees and minutes, but the D°M'S form does not.
        assertForms(-7.0625, false, "-7.062500°", "7.062500W", "00703.7500W", "7°3'45.000''W", "0070345.000W");
        // At zero, the last three forms give one fixed text with no hemisphere letter.
        assertForms(0, true, "0.000000°", "0.000000N", "00°00'00''", "00°00'00''", "00°00'00''");
    }
}
