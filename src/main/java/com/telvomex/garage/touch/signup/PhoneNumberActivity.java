package com.telvomex.garage.touch.signup;

import android.os.Bundle;
import android.widget.EditText;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.telvomex.garage.nian.R;

import unnamed.ClickHandler;
import unnamed.ConversationStore;
import unnamed.NetworkAwareActivity;
import unnamed.PhoneNumberResolver;
import unnamed.WindowInsetsHelper;

/**
 * Sign-up phone number entry. The country code starts as the one of the SIM (or network, or
 * locale); a valid number is stored and the verification screen requests its code.
 */
public class PhoneNumberActivity extends NetworkAwareActivity {
    public PhoneNumberResolver phoneNumberResolver;
    public ConversationStore conversationStore;
    public final Presenter presenter = new Presenter();
    public EditText countryCodeInput;
    public EditText numberInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number);
        WindowInsetsHelper.apply(this);
        countryCodeInput = findViewById(R.id.country_code_input);
        numberInput = findViewById(R.id.phone_number_input);
        if (savedInstanceState == null) {
            int countryCode = phoneNumberResolver.formatter.getCountryCodeForRegion(phoneNumberResolver.defaultRegion());
            if (countryCode != 0) {
                countryCodeInput.setText("+" + countryCode);
            }
        }
        findViewById(R.id.next_button).setOnClickListener(new ClickHandler(this, 3));
    }

    /** Checks the entered number and moves on to its verification. */
    public final class Presenter {
        public final void submit(PhoneNumberActivity activity) {
            String code = activity.countryCodeInput.getText().toString().trim();
            if (!code.isEmpty() && !code.startsWith("+")) {
                code = "+" + code;
            }
            PhoneNumber number = activity.phoneNumberResolver.parse(code + activity.numberInput.getText().toString());
            if (number == null || !activity.phoneNumberResolver.formatter.isValidNumber(number)) {
                activity.numberInput.setError(activity.getString(R.string.phone_number_invalid));
                return;
            }
            activity.conversationStore.setPhone(number);
            activity.startActivity(VerificationActivity.createIntent(activity, number));
        }
    }
}
