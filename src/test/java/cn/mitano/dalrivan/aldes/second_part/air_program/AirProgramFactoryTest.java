/*
 * Checks the three-character codes built for the device: an hour character, then a day digit, then
 * a mode letter. Every day, hour and mode combination must decode back to its parts, and modes
 * must round-trip through their indexes.
 */
package cn.mitano.dalrivan.aldes.second_part.air_program;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The program codes sent to the device: hour char, day digit, mode letter. */
public class AirProgramFactoryTest {

    @Test
    public void everyHourDayAndModeEncodesAndDecodesBack() {
        // From these cases: hours 0 to 9 are digits and 10 to 23 run from A to N; MON is 0 and SUN
        // is 6; NO_MODE is Z, HOLIDAYS W, DAILY V, GUESTS X.
        assertEquals("00Z", AirProgramFactory.getAirProgramMode("MON", "NO_MODE", 0));
        assertEquals("91W", AirProgramFactory.getAirProgramMode("TUE", "HOLIDAYS", 9));
        assertEquals("A1V", AirProgramFactory.getAirProgramMode("TUE", "DAILY", 10));
        assertEquals("N6X", AirProgramFactory.getAirProgramMode("SUN", "GUESTS", 23));
        // 7 days × 24 hours × each mode covers every code the factory can build.
        for (String day : AirProgramFactory.DAYS) {
            for (int hour = 0; hour < 24; hour++) {
                for (String mode : AirProgramFactory.MODES) {
                    String code = AirProgramFactory.getAirProgramMode(day, mode, hour);
                    assertEquals(code, hour, AirProgramFactory.getHour(code));
                    assertEquals(code, day, AirProgramFactory.getDayByString(code));
                    assertEquals(code, mode, AirProgramFactory.getModeByString(code));
                    assertEquals(mode, AirProgramFactory.getModeString(AirProgramFactory.getModeIndex(mode)));
                }
            }
        }
        // Unknown mode names fall back to index 0 and letter Z, which are the NO_MODE values.
        assertEquals("an unknown mode is no mode", 0, AirProgramFactory.getModeIndex("TURBO"));
        assertEquals('Z', AirProgramFactory.getMode("TURBO"));
        assertEquals("KITCHEN", AirProgramFactory.getModeString(3));
        assertEquals('Y', AirProgramFactory.getMode("KITCHEN"));
    }
}
