package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;

import com.telvomex.garage.touch.card.friend.FriendCardActivity;
import com.telvomex.garage.touch.conversation.recycler.SubscriptionInfoView;
import com.telvomex.garage.touch.premium.PremiumFeatureActivity;
import com.telvomex.garage.touch.profile.useravatar.ProfilePhotoActivity;
import com.telvomex.garage.touch.remote.json.RemoteConversation;
import com.telvomex.garage.touch.signup.VerificationActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

/**
 * One adapter implements many callback interfaces. Some methods switch on kind, and each method
 * casts target to the type it expects, so a mismatched pairing throws ClassCastException.
 */
public final class CallbackAdapter implements ResultSource, SubscriptionInfoView.Listener, Mapper, CompleteListener, UpdateSource.Listener, ResultCallback, CompletionSource, PromptDialog.ButtonListener, SuccessListener {
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 3 builds the conversation list and kind 6 converts a single item. Any other kind
        // treats target as a ConversationConverter.
        switch (this.kind) {
            case 3: {
                ConversationListBuilder builder = (ConversationListBuilder) this.target;
                List list = (List) obj;
                SortOrder order = ConversationListBuilder.ORDER;
                Sequence sequence = Sequence.of(list).map(EntryMapper.INSTANCE).map(ValueMapper.INSTANCE).filter(PresentFilter.INSTANCE);
                // Entries are mapped and filtered, then materialised into a list before the
                // context mapping, visibility filter and sort by ORDER.
                return Sequence.of(Sequence.of(new SequenceView(sequence).items()).toList()).map(new ContextMapper(builder, 6)).filter(VisibleFilter.INSTANCE).sortedBy(ConversationListBuilder.ORDER);
            }
            case 6:
                return ((ItemConverter) this.target).convert((ConvertibleItem) obj);
            default: {
                ConversationConverter converter = (ConversationConverter) this.target;
                RemoteConversation conversation = (RemoteConversation) obj;
                return converter.convert(conversation, ConversationTypes.parse(conversation.type));
            }
        }
    }

    @Override
    public final void onResult(Object obj) {
        ProfilePhotoActivity activity = (ProfilePhotoActivity) this.target;
        Uri uri = (Uri) obj;
        // A null uri means nothing was picked, and the screen is left unchanged.
        if (uri != null) {
            activity.binding.galleryButton.i();
            activity.binding.cameraButton.i();
            activity.binding.headerText.setText(activity.getString(com.telvomex.garage.nian.R.string.choose_avatar_header));
            // If copying throws, the buttons and header have already changed, but step 3 is not
            // shown and no image is loaded.
            try {
                // Copy the picked image into the avatar file.
                InputStream input = activity.getContentResolver().openInputStream(uri);
                OutputStream output = new FileOutputStream(activity.avatarFile);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = input.read(buffer);
                    // The loop ends on -1 at end of stream, and also on a zero-length read.
                    if (read <= 0) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
                output.close();
                input.close();
                // 0 and 8 are View.VISIBLE and View.GONE.
                activity.binding.avatarImage.setVisibility(0);
                activity.binding.emptyState.setVisibility(8);
                activity.showStep(3);
                activity.binding.toolbar.setNavigationOnClickListener(new ActivityClickListener(activity, 4));
                // The file path is reused for every pick, so the cached image for it is dropped
                // before loading the new contents.
                activity.imageLoader.invalidate(activity.avatarFile);
                ImageRequestBuilder request = activity.imageLoader.load(activity.avatarFile);
                request.prepare();
                request.spec.resize(1024, 1024);
                request.transform(new AvatarTransformation());
                request.into(activity.binding.avatarImage, null);
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onComplete(TaskHandle task) {
        SettingsCheck check = (SettingsCheck) this.target;
        try {
            // The successful response itself is not used.
            SettingsResponse response = (SettingsResponse) task.getResult(ServiceException.class);
        } catch (ServiceException e) {
            // Only status code 6 leads to a resolution attempt. The exception is then cast to
            // ResolvableServiceException, and check.context must be an Activity.
            if (e.status.statusCode == 6) {
                try {
                    ServiceException resolvable = (ResolvableServiceException) e;
                    Activity activity = (Activity) check.context;
                    resolvable.status.startResolution(activity);
                } catch (IntentSender.SendIntentException e2) {
                    // The resolution could not be started; nothing else to do.
                }
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.target;
        TopicSync topicSync = (TopicSync) obj;
        // A sync is scheduled only when messaging.g.b() holds, the store has a head entry, and no
        // sync is already running.
        if (messaging.g.b() && topicSync.store.peek() != null) {
            boolean syncRunning;
            // syncRunning is read under topicSync's lock, the same monitor that guards it.
            synchronized (topicSync) {
                syncRunning = topicSync.syncRunning;
            }
            if (!syncRunning) {
                topicSync.scheduleSync(0L);
            }
        }
    }

    @Override
    public final void subscribe(ResultEmitter emitter) {
        BillingConnection connection = (BillingConnection) this.target;
        // If client.a() is false, the emitter gets BillingError.of(2) and no query is made.
        if (connection.client.a()) {
            ArrayList list = new ArrayList<>();
            // The query covers exactly one product id, read from resources, with type "subs".
            list.add(connection.context.getString(com.telvomex.garage.nian.R.string.subscription_product_id));
            ArrayList skus = new ArrayList<>(list);
            com.android.billingclient.api.b client = connection.client;
            SkuDetailsCallback callback = new SkuDetailsCallback(emitter, 0);
            if (!client.a()) {
                BillingResponse response = BillingResponses.disconnected;
            } else if (TextUtils.isEmpty("subs")) {
                BillingLog.warn("BillingClient", "Please fix the input params. SKU type can't be empty.");
                BillingResponse response = BillingResponses.invalidParams;
            } else {
                // The callback is wrapped in a TimeoutCallback with 30000L. A non-null Future
                // means the query started and the callback will be given the result.
                if ((Future) client.c(new com.android.billingclient.api.g(client, "subs", skus, callback), 30000L, new TimeoutCallback(callback))
                        != null) {
                    return;
                }
                int state = client.a;
                if (state != 0 && state != 3) {
                    BillingResponse response = BillingResponses.failed;
                } else {
                    BillingResponse response = BillingResponses.disconnected;
                }
            }
            // Every path that did not start the query ends here and hands null to the callback.
            callback.onSkuDetails(null);
        } else {
            BillingError error = BillingError.of(2);
            ((ResultCreate.Emitter) emitter).onError(error);
        }
    }

    @Override
    public final void onClick(PromptDialog dialog) {
        // Kind 9 backs out of verification. Any other kind opens this app's system details
        // settings and finishes.
        switch (this.kind) {
            case 9: {
                ComponentActivity activity = (VerificationActivity) this.target;
                Pattern pattern = VerificationActivity.CODE_PATTERN;
                activity.onBackPressed();
                return;
            }
            default: {
                Activity activity = (Activity) this.target;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(268435456);
                activity.startActivity(intent);
                activity.finish();
                activity.finish();
                return;
            }
        }
    }

    @Override
    public final void onUpdate(UpdateEvent event) {
        ((UpdateHandler) this.target).handle(event);
    }

    @Override
    public final void onUpgradeClick() {
        Context context = (FriendCardActivity) this.target;
        int requestCode = FriendCardActivity.REQUEST_CODE;
        // Starts the premium screen without a request code, so no result comes back.
        context.startActivity(new Intent(context, PremiumFeatureActivity.class));
    }

    @Override
    public final void subscribe(CompletionEmitter emitter) {
        ((SessionStore) this.target).cache.clear();
        ((CompletionCreate.Emitter) emitter).complete();
    }
}
