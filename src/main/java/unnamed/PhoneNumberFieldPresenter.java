/*
 * Handles the phone number check before account deletion: it fills the country field from the SIM,
 * validates typed numbers, and compares a typed number with the stored one. Validation and
 * comparison both use parseNumber, which maps the numeric calling code to a region, parses the
 * number, formats it internationally and parses that text again. The view passed in is cast to
 * AccountDeleteActivity, so it must be that activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.deleteaccount.AccountDeleteActivity;
import com.telvomex.garage.touch.deleteaccount.confirm.AccountDeleteConfirmActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import java.util.Locale;

import timber.log.Timber;

public final class PhoneNumberFieldPresenter implements AccountDeletePresenter {
    public final AccountDeleteView view;
    public final PhoneNumberUtil phoneNumberUtil;
    public final ConversationStore phoneRepository;
    public final TelephonyManager telephonyManager;

    public PhoneNumberFieldPresenter(AccountDeleteView view, TelephonyManager telephonyManager,
                                     ConversationStore phoneRepository) {
        this.view = view;
        this.phoneNumberUtil = PhoneNumberUtil.getInstance();
        this.phoneRepository = phoneRepository;
        this.telephonyManager = telephonyManager;
    }

    // Parses the number, then parses its formatted form again to get a normalised number.
    public PhoneNumber parseNumber(String countryCode, String number) throws NumberParseException {
        // countryCode must be a numeric string such as "44". A non-numeric value makes parseInt
        // throw NumberFormatException, which isValidNumber and verifyNumber do not catch.
        String regionCode = phoneNumberUtil.getRegionCodeForCountryCode(Integer.parseInt(countryCode));
        PhoneNumber phoneNumber = phoneNumberUtil.parse(number, regionCode);
        String numberStr = phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        return phoneNumberUtil.parse(numberStr, regionCode);
    }


    @Override
    public void showSimCountry() {
        // Locale upper-cases the country, so a SIM value of "de" becomes "DE", which
        // getCountryCodeForRegion turns into 49 and the field then shows "+49".
        Locale locale = new Locale("", telephonyManager.getSimCountryIso());
        String countryName = locale.getDisplayName();
        String countryIsoCode = locale.getCountry();

        // With no SIM or an unknown region, the library logs a warning and gives 0, so the field
        // shows "+0".
        int countryCode = phoneNumberUtil.getCountryCodeForRegion(countryIsoCode);
        String countryCodeText = "+" + String.valueOf(countryCode);
        // The country code and country name are written straight into the activity's binding.
        AccountDeleteActivity activity = (AccountDeleteActivity) view;
        activity.binding.countryCodeEdit.setText(countryCodeText);
        activity.binding.countryPickerText.setText(countryName);
    }

    @Override
    public boolean isValidNumber(String countryCode, String number) {
        PhoneNumber phoneNumber;
        try {
            phoneNumber = parseNumber(countryCode, number);
        } catch (NumberParseException e) {
            Timber.e("isValidNumber NumberParseException " + e.getMessage());
            // A number that cannot be parsed counts as invalid instead of propagating the
            // exception.
            return false;
        }
        return phoneNumberUtil.isValidNumber(phoneNumber);
    }

    @Override
    public void verifyNumber(String countryCode, String number) {
        // Both start null, so if parsing fails the comparison below cannot match and the error
        // dialog is shown.
        PhoneNumber myNumber = null;
        PhoneNumber userNumber = null;
        try {
            myNumber = phoneRepository.getPhone();
            userNumber = parseNumber(countryCode, number);
        } catch (NumberParseException e) {
            Timber.e("verifyNumber NumberParseException " + e.getMessage());
        }
        // Deletion continues only when a stored number exists and equals the typed one after both
        // are parsed; a null stored number always leads to the error dialog.
        if (myNumber != null && myNumber.equals(userNumber)) {
            Context context = (AccountDeleteActivity) view;
            context.startActivity(new Intent(context, AccountDeleteConfirmActivity.class));
        } else {
            Context context = (AccountDeleteActivity) view;
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            builder.content(context.getString(R.string.deletion_error));
            builder.onPositive((dialog, which) -> dialog.dismiss());
            builder.positiveText(R.string.action_ok);
            builder.build().show();
        }
    }

}
