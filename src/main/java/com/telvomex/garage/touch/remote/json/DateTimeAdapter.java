/*
 * Moshi adapter for Joda DateTime: dateToJson writes ISO 8601 text that includes the zone offset,
 * and jsonToDateTime reads text in any of three UTC patterns through FORMATTER.
 */
package com.telvomex.garage.touch.remote.json;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;
import org.joda.time.format.DateTimeParser;
import org.joda.time.format.DateTimePrinter;
import org.joda.time.format.ISODateTimeFormat;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

public class DateTimeAdapter {

    /**
     * Accepted input shapes are date and time separated by a space with three fraction digits,
     * separated by 'T' with no fraction, or separated by 'T' with six fraction digits; none
     * carries an offset, so each is read as UTC.
     */
    public static DateTimeParser[] parsers = {
        DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss.SSS").withZoneUTC().getParser(),
        DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss").withZoneUTC().getParser(),
        DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS").withZoneUTC().getParser()
    };

    public static DateTimePrinter printer = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss.SSS").withZoneUTC().getPrinter();

    public static DateTimeFormatter isoFormatter = ISODateTimeFormat.dateTime();

    /**
     * Joins the printer to all three parsers; parsing yields UTC DateTimes, and parseDateTime
     * throws IllegalArgumentException when no parser accepts the whole string.
     */
    public static final DateTimeFormatter FORMATTER =
        new DateTimeFormatterBuilder()
            .append(printer, parsers)
            .toFormatter()
            .withZoneUTC();

    @ToJson
    public String dateToJson(DateTime d) {
        // ISO format keeps the time zone offset
        return isoFormatter.print(d);
    }

    @FromJson
    public DateTime jsonToDateTime(String json) {
        return FORMATTER.parseDateTime(json);
    }
}
