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

import com.telvomex.garage.touch.remote.BackendUrl;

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
        return Uri.parse(BackendUrl.get() + "user/" + userId + "/avatar");
    }

    /**
     * @param phoneNumber for format
     * @return formatted number
     */
    public static String formatInternational(PhoneNumber phoneNumber) {
        return PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
    }

    /** The name of the member with this user id. */
    public static String findNumber(List<ContactSummary> list, String userId) {
        // Null entries and members without a user id are dropped first. Only the first match is
        // used.
        Optional<String> nameOpt = FluentIterable.from(list)
                .filter(Predicates.notNull())
                .filter(contact -> contact.userId() != null)
                .filter(new DelegatingHandler(userId, 12)::test)
                .transform(ContactSummary::getName).first();

        // Returns an empty string, never null, when no contact matches.
        String name = "";
        if (nameOpt.isPresent()) {
            name = nameOpt.get();
        }
        return name;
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
