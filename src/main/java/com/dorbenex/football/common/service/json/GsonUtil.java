/*
 * Builds the Gson configuration that both ends use, so dates and control commands are written and
 * read the same way. getGsonBuilder wires two private adapters for the Joda types, and a factory
 * for ControlCommand subtypes, into a fresh builder.
 */
package com.dorbenex.football.common.service.json;

import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.ISODateTimeFormat;

import java.io.IOException;

/**
 * The Gson set-up shared by service and clients: Joda date-times as ISO text keeping their offset
 * (e.g. "2016-06-10T21:00:00.000+02:00"), dates as "2016-06-10", and control commands by their
 * type label.
 */
public class GsonUtil {

    /**
     * Returns a new builder on each call, so a caller may add its own settings before create()
     * without affecting other callers.
     */
    public GsonBuilder getGsonBuilder() {
        // nullSafe() writes a null field as JSON null and reads it back as null, so the adapters
        // below never see null.
        return new GsonBuilder()
                .registerTypeAdapter(DateTime.class, new DateTimeAdapter().nullSafe())
                .registerTypeAdapter(LocalDate.class, new LocalDateAdapter().nullSafe())
                .registerTypeAdapterFactory(new ControlCommandGsonTypeAdapterFactoryProvider().create());
    }

    private static class DateTimeAdapter extends TypeAdapter<DateTime> {

        @Override
        public void write(JsonWriter out, DateTime value) throws IOException {
            out.value(value.toString());
        }

        @Override
        public DateTime read(JsonReader in) throws IOException {
            return ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(in.nextString());
        }
    }

    private static class LocalDateAdapter extends TypeAdapter<LocalDate> {

        @Override
        public void write(JsonWriter out, LocalDate value) throws IOException {
            out.value(value.toString());
        }

        @Override
        public LocalDate read(JsonReader in) throws IOException {
            return LocalDate.parse(in.nextString());
        }
    }
}
