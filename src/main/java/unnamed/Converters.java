package unnamed;

import android.net.Uri;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import java.io.File;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Room type converters of the app's columns. Times are stored as ISO-8601 text in UTC with
 * milliseconds, so text order is time order (the queries ORDER BY these columns). Every
 * conversion maps null to null.
 */
public final class Converters {
    private static final DateTimeFormatter TIME_FORMAT = ISODateTimeFormat.dateTime().withZoneUTC();

    public String fromDateTime(DateTime value) {
        return value == null ? null : TIME_FORMAT.print(value);
    }

    public DateTime toDateTime(String value) {
        return value == null ? null : TIME_FORMAT.parseDateTime(value);
    }

    public String fromUri(Uri value) {
        return value == null ? null : value.toString();
    }

    public Uri toUri(String value) {
        return value == null ? null : Uri.parse(value);
    }

    public String fromUuid(UUID value) {
        return value == null ? null : value.toString();
    }

    public UUID toUuid(String value) {
        return value == null ? null : UUID.fromString(value);
    }

    public String fileToString(File value) {
        return value == null ? null : value.getAbsolutePath();
    }

    public File stringToFile(String value) {
        return value == null ? null : new File(value);
    }

    /** Stored in E.164 form ("+4915112345678"). */
    public String phoneToString(PhoneNumber value) {
        return value == null ? null
                : PhoneNumberUtil.getInstance().format(value, PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    /** Null for null or for text that is no phone number. */
    public PhoneNumber stringToPhone(String value) {
        if (value == null) {
            return null;
        }
        try {
            return PhoneNumberUtil.getInstance().parse(value, "");
        } catch (NumberParseException e) {
            return null;
        }
    }
}
