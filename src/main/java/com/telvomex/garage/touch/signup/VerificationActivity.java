package com.telvomex.garage.touch.signup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;

import androidx.lifecycle.MutableLiveData;

import com.google.android.material.snackbar.Snackbar;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.avatargrid.AvatarGridActivity;
import com.telvomex.garage.touch.remote.BackendClient;
import com.telvomex.garage.touch.remote.Pin;
import com.telvomex.garage.touch.remote.Token;
import com.telvomex.garage.touch.remote.exceptions.ForbiddenException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.reactivestreams.Publisher;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import timber.log.Timber;
import unnamed.ActivityVerificationBinding;
import unnamed.ClickDispatcher;
import unnamed.ClickHandler3;
import unnamed.ClickRouter;
import unnamed.ConversationStore;
import unnamed.DispatchAction;
import unnamed.MultiRoleCallback;
import unnamed.NetworkAwareActivity;
import unnamed.PhoneNumberResolver;
import unnamed.SettingsStorage;
import unnamed.SimpleTextWatcher;
import unnamed.WindowInsetsHelper;

/**
 * Sign-up code verification. On start it asks the backend for a pin for the number: a
 * registration pin, or a reset pin when the number already has an account (409). The code that
 * arrives by SMS is added to that pin and sent back; the token that comes back signs the user in.
 */
public class VerificationActivity extends NetworkAwareActivity {
    public static final String EXTRA_PHONE_NUMBER = "phone_number";
    /** Finds the code in the text of the verification SMS. */
    public static final Pattern CODE_PATTERN = Pattern.compile("(\\d{4,6})");
    /** A complete code as typed. */
    public static final Pattern VERIFICATION_PATTERN = Pattern.compile("^\\d{4,6}$");
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    public static final String SMS_RETRIEVER_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";

    public BackendClient backendClient;
    public ConversationStore conversationStore;
    public PhoneNumberResolver phoneNumberResolver;

    public ActivityVerificationBinding binding;
    public PhoneNumber phone;
    /** The number as shown to the user. */
    public String phoneNumber;
    /** The pin the backend gave for this number; null until it arrives. */
    public Pin registration;
    /** Whether the number is new to the backend: false once a registration request met 409. */
    public final AccessState accessState = new AccessState();
    public final OtpReceiver otpReceiver = new OtpReceiver();
    public final CompositeDisposable disposables = new CompositeDisposable();

    public static Intent createIntent(Context context, PhoneNumber number) {
        Intent intent = new Intent(context, VerificationActivity.class);
        intent.putExtra(EXTRA_PHONE_NUMBER, PhoneNumberUtil.getInstance().format(number, PhoneNumberFormat.E164));
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVerificationBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        WindowInsetsHelper.apply(this);
        phone = phoneNumberResolver.parse(getIntent().getStringExtra(EXTRA_PHONE_NUMBER));
        phoneNumber = phoneNumberResolver.formatter.format(phone, PhoneNumberFormat.INTERNATIONAL);
        binding.title.setText(getString(R.string.verification_title, phoneNumber));
        binding.codeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                binding.verifyButton.setEnabled(VERIFICATION_PATTERN.matcher(s).matches());
            }
        });
        binding.verifyButton.setOnClickListener(new ClickHandler3(this, 5));
        binding.resendButton.setOnClickListener(new ClickRouter(this, 7));
        binding.editNumberButton.setOnClickListener(new ClickDispatcher(this, 3));
        requestPin();
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter(SMS_RETRIEVED_ACTION);
        // The SMS comes from Play services, another app, so the receiver is exported.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(otpReceiver, filter, SMS_RETRIEVER_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(otpReceiver, filter, SMS_RETRIEVER_PERMISSION, null);
        }
        // Play services' SMS retriever (not on this build's class path) would set the listener
        // once started, through DispatchingCallback.onSuccess; here it listens from the start.
        otpReceiver.listener = this;
    }

    @Override
    public void onStop() {
        otpReceiver.listener = null;
        unregisterReceiver(otpReceiver);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    /** Asks for a registration pin, or a reset pin when the account exists. */
    public final void requestPin() {
        registration = null;
        Flowable<Pin> reset = backendClient.requestReset(phone).toFlowable();
        // 409 (the account exists) goes on with the reset request.
        Function<Throwable, Publisher<Pin>> fallback = new DispatchAction(this, reset, 2);
        disposables.add(backendClient.requestRegistration(phone).toFlowable()
                .onErrorResumeNext(fallback)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pin -> registration = pin, new MultiRoleCallback(this, 7)));
    }

    /** Sends the code: the server's pin plus the SMS code, as a registration or as a reset. */
    public final void submitPin(Pin smsPin) {
        Pin pin = registration.merge(smsPin);
        Single<Token> verification = Pin.TYPE_RESET.equals(registration.type())
                ? backendClient.reset(phone, pin)
                : backendClient.register(phone, pin);
        binding.verifyButton.setEnabled(false);
        disposables.add(verification
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onVerified, new MultiRoleCallback(this, 7)));
    }

    /** Keeps the session and goes on: a new account picks its name, an existing one is home. */
    public final void onVerified(Token token) {
        conversationStore.setId(token.clientId());
        conversationStore.setSessionToken(token.token());
        conversationStore.setRefreshToken(token.refreshToken());
        conversationStore.setName(token.screenName());
        conversationStore.setAvatarUri(token.avatar());
        conversationStore.setDeviceCount(token.getDeviceCount());
        conversationStore.setPhone(phone);
        boolean newAccount = !Boolean.FALSE.equals(accessState.getValue());
        conversationStore.setUserExistence(!newAccount);
        // The signed-in device gets pushes: its token is registered with the backend.
        new SettingsStorage(this).work(SettingsStorage.REGISTER_NOTIFICATIONS_WORK);
        Intent intent = new Intent(this, newAccount ? NameActivity.class : AvatarGridActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public final void showError(Throwable error) {
        Timber.e(error);
        binding.verifyButton.setEnabled(VERIFICATION_PATTERN.matcher(binding.codeInput.getText()).matches());
        if (error instanceof ForbiddenException && registration != null) {
            binding.codeInput.setError(getString(R.string.verification_wrong_code));
        } else {
            Snackbar.make(binding.root, R.string.registration_error, Snackbar.LENGTH_LONG).show();
        }
    }

    /** A code read from the SMS is entered and sent as if typed. */
    public final void onCodeReceived(String code) {
        binding.codeInput.setText(code);
        if (registration != null) {
            submitPin(Pin.create(Pin.TYPE_SMS, Integer.parseInt(code)));
        }
    }

    /** Holds whether the number is new; posted from the pin request's error handling. */
    public static final class AccessState extends MutableLiveData<Boolean> {
        public final void post(Boolean value) {
            postValue(value);
        }
    }

    /** Receives the verification SMS and hands its code to the listening activity. */
    public static final class OtpReceiver extends BroadcastReceiver {
        public VerificationActivity listener;

        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra(EXTRA_SMS_MESSAGE);
            if (listener == null || message == null) {
                return;
            }
            Matcher matcher = CODE_PATTERN.matcher(message);
            if (matcher.find()) {
                listener.onCodeReceived(matcher.group(1));
            }
        }
    }
}
