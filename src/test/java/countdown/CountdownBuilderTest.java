/*
 * Checks that CountdownBuilder.build gives each countdown its next date after a given day. The
 * cases where a repeat falls on a day a month lacks are covered: a lunar New Year's Eve in a
 * 29-day twelfth month, a yearly 29 February, and a monthly 31st.
 */
package countdown;

import static org.junit.Assert.assertEquals;

import app.alarm.CountdownModel;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class CountdownBuilderTest {
    /**
     * Parses the reference days and formats the built dates, so both sides of each check use
     * yyyy-MM-dd.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    @Test
    public void aLunarNewYearsEveMovesToTheLastDayOfAShortTwelfthMonth() throws Exception {
        // 2024-02-09 is the 30th of the twelfth lunar month; the next twelfth month has 29 days
        CountdownModel eve = new CountdownModel("c1", "除夕", "2024-02-09", 1, 0, 7, 1, null, 1, 0, 0, "");
        // Built as of 2024-06-01; the single result is the next occurrence.
        List<CountdownModel> built = new CountdownBuilder().build(List.of(eve), format.parse("2024-06-01"));
        assertEquals("2025-01-28", format.format(built.get(0).date()));
    }

    @Test
    public void repeatsCountFromTheCountdownsOwnDatePastShortMonths() throws Exception {
        CountdownModel leapDay = new CountdownModel("c1", "yearly", "2020-02-29", 0, 0, 6, 1, null, 1, 0, 0, "");
        CountdownModel monthEnd = new CountdownModel("c2", "monthly", "2024-01-31", 0, 0, 4, 1, null, 1, 0, 0, "");
        // From 2027-03-01, the next date is 2028-02-29, counted from the original leap day rather
        // than moved to the 28th in non-leap years.
        assertEquals("2028-02-29", format.format(new CountdownBuilder().build(List.of(leapDay), format.parse("2027-03-01")).get(0).date()));
        // From 2024-06-02, the expected date is 2024-06-30. Carrying February's 29 forward would
        // give 29 June; keeping the original 31st, cut to June's 30 days, gives the 30th.
        assertEquals("2024-06-30", format.format(new CountdownBuilder().build(List.of(monthEnd), format.parse("2024-06-02")).get(0).date()));
    }
}
