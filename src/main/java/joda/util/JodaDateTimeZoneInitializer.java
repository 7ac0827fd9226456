package joda.util;

import org.joda.time.DateTimeZone;
import org.joda.time.tz.ZoneInfoProvider;

/**
 * Sets Joda-Time's time zones up before the first date is read.
 */
public class JodaDateTimeZoneInitializer {

    /**
     * Zones come from the compiled data in the Joda jar, each read once and then kept.
     */
    public static void setFastTimeZoneProvider() {
        System.setProperty("org.joda.time.DateTimeZone.Provider", ZoneInfoProvider.class.getName());
    }

    /**
     * Loads the provider and the default zone now rather than at the first parsed date.
     */
    public static void initializeJoda() {
        DateTimeZone.getDefault();
    }
}
