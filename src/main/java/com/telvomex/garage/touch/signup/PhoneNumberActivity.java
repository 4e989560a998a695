/*
 * Builds a phone number from a country calling code and a local number, checks it with
 * libphonenumber through PhoneNumberResolver, and stores a valid one before opening
 * VerificationActivity with it. The code field is filled once from the resolver's default region,
 * and again whenever a country is picked from a dialog listing every supported region. The
 * Presenter reads the activity's fields and either writes back an error or moves on, so it needs
 * onCreate to have run.
 */
package com.telvomex.garage.touch.signup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.telvomex.garage.nian.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.ClickHandler;
import unnamed.ConversationStore;
import unnamed.Country;
import unnamed.CountryAdapter;
import unnamed.CountrySelectionListener;
import unnamed.NetworkAwareActivity;
import unnamed.PhoneNumberResolver;
import unnamed.WindowInsetsHelper;

/**
 * Sign-up phone number entry. The country code starts as the one of the SIM (or network, or
 * locale), or is picked from the country list; a valid number is stored and the verification
 * screen requests its code.
 */
public class PhoneNumberActivity extends NetworkAwareActivity implements CountrySelectionListener {
    public PhoneNumberResolver phoneNumberResolver;
    public ConversationStore conversationStore;
    public final Presenter presenter = new Presenter();
    public EditText countryCodeInput;
    public EditText numberInput;
    public TextView countryPickerText;
    public Dialog countryDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number);
        WindowInsetsHelper.apply(this);
        countryCodeInput = findViewById(R.id.country_code_input);
        numberInput = findViewById(R.id.phone_number_input);
        countryPickerText = findViewById(R.id.country_picker_text);
        countryPickerText.setOnClickListener(view -> showCountryPicker());
        // Prefilling runs only on first creation, so a recreated screen does not overwrite a code
        // the user entered.
        if (savedInstanceState == null) {
            String region = phoneNumberResolver.defaultRegion();
            int countryCode = phoneNumberResolver.formatter.getCountryCodeForRegion(region);
            // getCountryCodeForRegion returns 0 for an unknown region, and then both fields are
            // left as they are; for "DE" it gives 49 and the field shows "+49".
            if (countryCode != 0) {
                countryCodeInput.setText("+" + countryCode);
                // A Locale built from only a region yields that country's name in the device
                // language.
                countryPickerText.setText(new Locale("", region).getDisplayCountry());
            }
        }
        findViewById(R.id.next_button).setOnClickListener(new ClickHandler(this, 3));
    }

    /** The countries whose numbers can be checked, by name, in a list to pick from. */
    public final void showCountryPicker() {
        List<Country> countries = new ArrayList<>();
        for (String region : phoneNumberResolver.formatter.getSupportedRegions()) {
            countries.add(new Country(new Locale("", region).getDisplayCountry(), region,
                    phoneNumberResolver.formatter.getCountryCodeForRegion(region)));
        }
        // Sorted by display name with String.compareTo, which orders by character codes rather
        // than by the user's language.
        Collections.sort(countries, (left, right) -> left.name.compareTo(right.name));
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new CountryAdapter(this, countries, this, 0));
        countryDialog = new AlertDialog.Builder(this).setView(list).show();
    }

    @Override
    public void onCountrySelected(Country country) {
        // Assumes the picker dialog was shown first, since countryDialog is set only there.
        countryDialog.dismiss();
        countryPickerText.setText(country.name);
        countryCodeInput.setText("+" + country.dialCode);
    }

    /** Checks the entered number and moves on to its verification. */
    public final class Presenter {
        public final void submit(PhoneNumberActivity activity) {
            String code = activity.countryCodeInput.getText().toString().trim();
            // A code typed without a plus, such as "49", becomes "+49"; an empty code stays empty,
            // and only the local number is parsed.
            if (!code.isEmpty() && !code.startsWith("+")) {
                code = "+" + code;
            }
            PhoneNumber number = activity.phoneNumberResolver.parse(code + activity.numberInput.getText().toString());
            // A null parse result and a number libphonenumber finds invalid get the same field
            // error.
            if (number == null || !activity.phoneNumberResolver.formatter.isValidNumber(number)) {
                activity.numberInput.setError(activity.getString(R.string.phone_number_invalid));
                return;
            }
            activity.conversationStore.setPhone(number);
            activity.startActivity(VerificationActivity.createIntent(activity, number));
        }
    }
}
