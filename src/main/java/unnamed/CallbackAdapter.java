package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;
import com.squareup.picasso.RequestCreator;

import com.telvomex.garage.touch.card.friend.FriendCardActivity;
import com.telvomex.garage.touch.conversation.recycler.SubscriptionInfoView;
import com.telvomex.garage.touch.premium.PremiumFeatureActivity;
import com.telvomex.garage.touch.profile.useravatar.ProfilePhotoActivity;
import com.telvomex.garage.touch.signup.VerificationActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.regex.Pattern;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * One adapter implements many callback interfaces. Some methods switch on kind, and each method
 * casts target to the type it expects, so a mismatched pairing throws ClassCastException.
 * R8 had merged more lambdas here that are left out, as what they use is not in this program:
 * conversation list mappers (ConversationListBuilder, ItemConverter, ConversationConverter), a
 * location settings check (SettingsCheck), a push topic sync (FirebaseMessaging's package-private
 * TopicsSubscriber), an update handler (UpdateHandler) and a session cache clear (SessionStore).
 */
public final class CallbackAdapter implements ObservableOnSubscribe, SubscriptionInfoView.Listener, ActivityResultCallback, PromptDialog.ButtonListener, MaterialDialog.SingleButtonCallback, SelectedFriendViewHolder.OnRemoveListener {
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ProfilePhotoActivity activity = (ProfilePhotoActivity) this.target;
        Uri uri = (Uri) obj;
        // A null uri means nothing was picked, and the screen is left unchanged.
        if (uri != null) {
            activity.binding.uploadFromGalleryButton.hide();
            activity.binding.removeAvatarButton.hide();
            activity.binding.toolbarTitle.setText(activity.getString(com.telvomex.garage.nian.R.string.choose_avatar_header));
            // If copying throws, the buttons and header have already changed, but the save mode
            // is not set and no image is loaded.
            try {
                // Copy the picked image into the avatar file.
                try (InputStream input = activity.getContentResolver().openInputStream(uri);
                     OutputStream output = new FileOutputStream(activity.avatarFile)) {
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = input.read(buffer);
                        // The loop ends on -1 at end of stream, and also on a zero-length read.
                        if (read <= 0) {
                            break;
                        }
                        output.write(buffer, 0, read);
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE.
                activity.binding.avatar.setVisibility(0);
                activity.binding.previewContainer.setVisibility(8);
                // Save mode, as after taking a photo.
                activity.setMode(3);
                // The file path is reused for every pick, so the cached image for it is dropped
                // before loading the new contents.
                activity.imageLoader.invalidate(activity.avatarFile);
                RequestCreator request = activity.imageLoader.load(activity.avatarFile);
                request.noPlaceholder();
                request.resize(1024, 1024);
                request.transform(new AvatarTransformation());
                request.into(activity.binding.avatar, null);
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        BillingConnection connection = (BillingConnection) this.target;
        // If the client is not ready, the emitter gets BillingError.of(2) and no query is made.
        if (connection.client.isReady()) {
            ArrayList list = new ArrayList<>();
            // The query covers exactly one product id, read from resources, with type "subs".
            list.add(connection.context.getString(com.telvomex.garage.nian.R.string.subscription_product_id));
            ArrayList skus = new ArrayList<>(list);
            BillingClient client = connection.client;
            SkuDetailsCallback callback = new SkuDetailsCallback(emitter, 0);
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skus).setType("subs").build();
            client.querySkuDetailsAsync(params, callback);
        } else {
            BillingError error = BillingError.of(2);
            emitter.onError(error);
        }
    }

    @Override
    public final void onClick(PromptDialog dialog) {
        onButtonClick();
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        onButtonClick();
    }

    /** Kind 4: GroupFriendsActivity's chosen strip; a tap unchooses the friend. */
    @Override
    public final void onRemove(Contact member) {
        ((GroupFriendsPresenter) this.target).removeContact(member);
    }

    public final void onButtonClick() {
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
    public final void onUpgradeClick() {
        Context context = (FriendCardActivity) this.target;
        // Starts the premium screen without a request code, so no result comes back.
        context.startActivity(new Intent(context, PremiumFeatureActivity.class));
    }
}
