/*
 * Returns one fixed calendar date, the same on every call and independent of the system clock.
 */
package app.screen;

import java.time.LocalDate;

public final class DateUtils {

    public static LocalDate getReferenceDate() {
        return LocalDate.of(2025, 5, 28);
    }
}
