package cn.mitano.dalrivan.aldes.second_part.air_program;

import android.support.annotation.NonNull;

/**
 * Converts between readable program values and three-character codes: an hour char, a day digit
 * and a mode letter. For example, TUE, DAILY and hour 10 encode to "A1V".
 */
public class AirProgramFactory {

    private static final int SHIFT = 7;
    private static final int HOUR_POSITION = 0;
    private static final int DAY_POSITION = 1;
    private static final int MODE_POSITION = 2;

    public static final String[] DAYS = {"MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"};
    public static final String[] MODES = {"NO_MODE", "HOLIDAYS", "DAILY", "KITCHEN", "GUESTS"};
    /**
     * Index-aligned with MODES, so NO_MODE maps to 'Z' and GUESTS maps to 'X'.
     */
    private static final char[] MODES_WEBSERVICES = {'Z', 'W', 'V', 'Y', 'X'};

    private static final int HOURS_IN_A_DAY = 24;
    private static final int DAYS_IN_A_WEEK = 7;

    /**
     * Gets String representation of a day
     */
    public static String getDayString(int position) {
        return DAYS[position];
    }

    /**
     * Unknown modes fall back to index 0, which is NO_MODE.
     */
    public static int getModeIndex(String mode) {
        int i = 0;
        for (String item : MODES) {
            if (item.equals(mode)) {
                return i;
            }
            i++;
        }

        return 0;
    }

    /**
     * Gets String mode based on a integer
     */
    public static String getModeString(int position) {
        return MODES[position];
    }

    /**
     * Converts to int representing the hour from a String
     */
    public static int getHour(@NonNull String airProgramModel) {
        if (airProgramModel.length() != 3) {
            throw new IllegalArgumentException("Value should be equal to 3");
        }
        char firstChar = airProgramModel.charAt(AirProgramFactory.HOUR_POSITION);
        // '0' is a multiple of HOURS_IN_A_DAY, so the modulo also removes the ASCII offset
        int hour = firstChar;
        if (firstChar < '0' || firstChar > '9') {
            //Hours above 9 are encoded with a shift, so we remove it
            hour = hour - SHIFT;
        }

        // For example, '5' is 53 and 53 % 24 is 5. 'A' is 65, minus 7 gives 58, and 58 % 24 is 10.
        return hour % HOURS_IN_A_DAY;
    }

    /**
     * Converts to string representing the day of a String
     */
    public static String getDayByString(@NonNull String airProgramModel) {
        if (airProgramModel.length() != 3) {
            throw new IllegalArgumentException("Value should be equal to 3");
        }
        char dayChar = airProgramModel.charAt(AirProgramFactory.DAY_POSITION);
        // For example, '1' - '0' is 1, which gives TUE. The modulo keeps any digit from 0 to 9
        // inside DAYS.
        int dayPosition = dayChar - '0';
        return DAYS[dayPosition % DAYS_IN_A_WEEK];
    }

    /**
     * Converts to string representing the mode of a String
     */
    public static String getModeByString(@NonNull String airProgramModel) {
        if (airProgramModel.length() != 3) {
            throw new IllegalArgumentException("Value should be equal to 3");
        }
        char modeChar = airProgramModel.charAt(AirProgramFactory.MODE_POSITION);
        int position = 0;
        // An unknown letter leaves position at 0, so it decodes as NO_MODE.
        for (int i = 0; i < MODES_WEBSERVICES.length; i++) {
            if (modeChar == MODES_WEBSERVICES[i]) {
                position = i;
            }
        }
        return getModeString(position);
    }

    /**
     * Builds Air Program Mode string representation
     *
     * @param hour (must be included between 0 and 23)
     */
    public static String getAirProgramMode(@NonNull String day, @NonNull String mode, int hour) {
        char hourChar;
        if (hour < 0 || hour > 9) {
            hour = hour + SHIFT; // Hours from 10 upward skip the signs between '9' and 'A'
        }
        // For example, hour 10 becomes 17 and then 'A', and hour 23 becomes 'N'. Hours 0 to 9 stay
        // '0' to '9'.
        hourChar = (char) (hour + '0');
        return "" + hourChar + getDayIndex(day) + getMode(mode);
    }

    /**
     * Gets day index
     */
    private static int getDayIndex(@NonNull String day) {
        // Unknown day names encode as 0, which is MON.
        int i = 0;
        for (; i < DAYS.length; i++) {
            if (day.equals(DAYS[i])) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Gets corresponding mode
     */
    public static char getMode(String mode) {
        // An unknown mode keeps index 0 and encodes as 'Z'. A null mode throws.
        int index = 0;
        int length = MODES.length;
        for (int i = 0; i < length; i++) {
            if (mode.equals(MODES[i])) {
                index = i;
            }
        }
        return  MODES_WEBSERVICES[index];
    }

}
