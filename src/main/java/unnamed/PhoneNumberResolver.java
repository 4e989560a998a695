package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

/**
 * Parses and formats phone numbers (libphonenumber). Numbers typed without a country code are read
 * in the region of the SIM, else of the network, else of the device locale.
 */
public final class PhoneNumberResolver {
  public final PhoneNumberUtil formatter;
  public final TelephonyManager telephonyManager;
  public final Context context;

  public PhoneNumberResolver(TelephonyManager telephonyManager, Context context) {
    this.formatter = PhoneNumberUtil.getInstance();
    this.telephonyManager = telephonyManager;
    this.context = context;
  }

  public final String defaultRegion() {
    String region = telephonyManager.getSimCountryIso();
    if (region == null || region.isEmpty()) {
      region = telephonyManager.getNetworkCountryIso();
    }
    if (region == null || region.isEmpty()) {
      region = context.getResources().getConfiguration().locale.getCountry();
    }
    return region.toUpperCase(Locale.US);
  }

  /** The number read in the default region, or null when it is not a phone number. */
  public final Phonenumber.PhoneNumber parse(String text) {
    try {
      return formatter.parse(text, defaultRegion());
    } catch (NumberParseException e) {
      return null;
    }
  }
}
