package unnamed;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.Uri;

import com.google.common.base.Optional;
import com.google.common.base.Predicates;
import com.google.common.collect.FluentIterable;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import java.util.List;

import timber.log.Timber;

public final class AccountHelper {

    /**
     * Get picture Uri
     *
     * @param userId id of the user
     * @return avatar Uri of the user
     */
    public static Uri getAvatarUri(String userId) {
        // userId is concatenated without encoding, so it must contain only URL path-safe
        // characters.
        return Uri.parse("https://service.example/api/v2/user/" + userId + "/avatar");
    }

    /**
     * @param phoneNumber for format
     * @return formatted number
     */
    public static String formatInternational(PhoneNumber phoneNumber) {
        return PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
    }

    public static String findNumber(List<ContactSummary> list, String phoneNumber) {
        // Null entries are dropped first. Only the first match's mapped value is used.
        Optional pictureOpt = FluentIterable.from(list)
                .filter(Predicates.notNull())
                .filter(DeviceInfoSource.CONTACT_FILTER)
                .filter(new DelegatingHandler(phoneNumber, 12)::test)
                .transform(DefaultMarkers.RESULT_MAPPER).first();

        // Returns an empty string, never null, when no contact matches.
        String picture = "";
        if (pictureOpt.isPresent()) {
            picture = (String) pictureOpt.get();
        }
        return picture;
    }


    public static boolean isLocationAvailable(Activity activity) {
        LocationManager locationManager =
                (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = false;
        boolean networkEnabled = false;

        // Each provider is queried separately, so an exception for one still lets the other count.
        // A failed query counts as disabled.
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (RuntimeException e) {
            Timber.e(e, "isLocationAvailable");
        }

        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (RuntimeException e) {
            Timber.e(e, "isLocationAvailable");
        }

        // True if either GPS or network location is enabled.
        return gpsEnabled || networkEnabled;

    }
}
