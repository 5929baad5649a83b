package com.example.gpscameraapp.utils;

import java.util.Locale;

/**
 * Class with methods to transform to the different coordinate forms.
 */
public class CoordinateConverter {

    /**
     * Convert to decimal degrees form.
     *
     * @param value
     *            the value to be converted.
     * @return the converted string.
     */
    public static String decDegs(double value) {
        // Locale.US keeps a dot as the decimal separator.
        return String.format(Locale.US, "%.6f°", value);
    }

    /**
     * Convert to decimal degrees micro form.
     *
     * @param value
     *            the value to be converted.
     * @param isLatitude
     *            true if it is latitude, false if it is longitude.
     * @return the converted string.
     */
    public static String decDegsMicro(double value, boolean isLatitude) {
        String format = "";

        if (isLatitude) {
            if (value < 0) {
                format = "%.6fS";
            } else {
                format = "%.6fN";
            }
        } else {
            if (value < 0) {
                format = "%.6fW";
            } else {
                format = "%.6fE";
            }
        }

        // The hemisphere letter replaces the sign. No locale is passed, so the separator follows
        // the default locale.
        return String.format(format, Math.abs(value));
    }

    /**
     * Convert to degrees and minutes form.
     *
     * @param value
     *            the value to be converted.
     * @param isLatitude
     *            true if it is latitude, false if it is longitude.
     * @return the converted string.
     */
    public static String decMins(double value, boolean isLatitude) {
        // Exact zero returns a fixed string with no hemisphere letter.
        if (value == 0) {
            return "00°00'00''";
        }

        int degrees;
        double minutesRemainder;

        double tempValue = value;

        if (value < 0) {
            tempValue *= -1;
        }

        // The cast truncates. For example, 12.5 gives 12 degrees and 30 minutes.
        degrees = (int) tempValue;
        minutesRemainder = Math.abs(tempValue - degrees);
        minutesRemainder *= 60;

        String format = "";

        if (isLatitude) {
            if (value < 0) {
                format = "%d%07.4fS";
            } else {
                format = "%d%07.4fN";
            }
        } else {
            if (value < 0) {
                // Longitude degrees are padded to three digits, so 7 becomes "007"; minutes always
                // take two digits before the point.
                format = "%03d%07.4fW";
            } else {
                format = "%03d%07.4fE";
            }
        }

        return String.format(format,
                degrees, minutesRemainder);
    }

    /**
     * Convert to degrees, minutes, seconds form.
     *
     * @param value
     *            the value to be converted.
     * @param isLatitude
     *            true if it is latitude, false if it is longitude.
     * @return the converted string.
     */
    public static String degMinSecs(double value, boolean isLatitude) {
        if (value == 0) {
            return "00°00'00''";
        }

        int degrees, minutes;
        double minutesRemainder, seconds;

        double tempValue = value;

        if (value < 0) {
            tempValue *= -1;
        }

        // For example, 40.7128 gives 40°, then 42.768' becomes 42', leaving 46.08''.
        degrees = (int) tempValue;
        minutesRemainder = Math.abs(tempValue - degrees);
        minutesRemainder *= 60;

        minutes = (int) minutesRemainder;
        seconds = Math.abs(minutesRemainder - minutes);
        seconds *= 60;

        String format = "";

        if (isLatitude) {
            if (value < 0) {
                format = "%d°%d'%.3f''S";
            } else {
                format = "%d°%d'%.3f''N";
            }
        } else {
            if (value < 0) {
                format = "%d°%d'%.3f''W";
            } else {
                format = "%d°%d'%.3f''E";
            }
        }

        return String.format(format,
                degrees, minutes, seconds);
    }

    /**
     * Convert to degrees, minutes, seconds form.
     *
     * @param value
     *            the value to be converted.
     * @param isLatitude
     *            true if it is latitude, false if it is longitude.
     * @return the converted string.
     */
    public static String decMinSecs(double value, boolean isLatitude) {
        if (value == 0) {
            return "00°00'00''";
        }

        int degrees, minutes;
        double minutesRemainder, seconds;

        double tempValue = value;

        if (value < 0) {
            tempValue *= -1;
        }

        degrees = (int) tempValue;
        minutesRemainder = Math.abs(tempValue - degrees);
        minutesRemainder *= 60;

        minutes = (int) minutesRemainder;
        seconds = Math.abs(minutesRemainder - minutes);
        seconds *= 60;

        String format = "";

        if (isLatitude) {
            if (value < 0) {
                // No separators between the fields; minutes and seconds are padded to two digits
                // and longitude degrees to three.
                format = "%d%02d%06.3fS";
            } else {
                format = "%d%02d%06.3fN";
            }
        } else {
            if (value < 0) {
                format = "%03d%02d%06.3fW";
            } else {
                format = "%03d%02d%06.3fE";
            }
        }

        return String.format(format,
                degrees, minutes, seconds);
    }
}
