package unnamed;

import android.content.Intent;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.conversation.forwarding.ForwardMessageActivity;
import com.telvomex.garage.touch.conversation.individual.PrivateConversationActivity;
import com.telvomex.garage.touch.creategroup.givename.GroupNameActivity;
import com.telvomex.garage.touch.creategroup.groupvideo.GroupVideoActivity;
import com.telvomex.garage.touch.profile.useravatar.ProfilePhotoActivity;
import com.telvomex.garage.touch.signup.VerificationActivity;
import com.telvomex.garage.touch.signup.WelcomeActivity;
import com.telvomex.garage.touch.videoplayer.view.WelcomeVideoPlayerWrapperView;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * One click listener shared by several screens. The kind value selects a branch, and target must
 * have the type that branch casts to, or a ClassCastException is thrown. Kinds 2 to 8 each have
 * their own branch, and every other value falls to the welcome video view branch.
 * R8 had merged two more listeners here (the avatar grid's premium button, a conversation dismiss)
 * that nothing constructs; they are not kept.
 */
public final class ClickRouter implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickRouter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 2:
                ForwardMessageActivity forwardMessageActivity = (ForwardMessageActivity) this.target;
                int i = ForwardMessageActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNull(forwardMessageActivity, "this$0");
                forwardMessageActivity.showSendButton();
                return;
            case 3:
                PrivateConversationActivity privateConversationActivity = (PrivateConversationActivity) this.target;
                if (privateConversationActivity.sendRecording() || privateConversationActivity.stopVideoRecorder()) {
                    return;
                }
                // When a message has focus, a non-friend gets event 8 and the add-friend dialog. A
                // friend gets event 9, and the focused holder is locked after the activity's lock
                // state is updated.
                if (privateConversationActivity.recyclerView.hasFocusedHolder()) {
                    if (!privateConversationActivity.presenter.isFriend()) {
                        privateConversationActivity.soundPlayer.playSound(8);
                        privateConversationActivity.showAddFriendDialog();
                        return;
                    }
                    privateConversationActivity.soundPlayer.playSound(9);
                    // This cast assumes every focused holder in this list is a message holder.
                    ConversationItemHolder<?> focusedHolder = (ConversationItemHolder<?>) privateConversationActivity.recyclerView.getFocusedHolder();
                    privateConversationActivity.isLocked = true;
                    privateConversationActivity.updateLockState();
                    // The locked screen records a reply, so the focused message stops playing.
                    focusedHolder.setPlaying(false, false);
                    return;
                }
                // When no message has focus, playback stops and the switch is posted to run later
                // on the view's thread, not inline.
                privateConversationActivity.soundPlayer.playSound(8);
                privateConversationActivity.stopPlayback();
                privateConversationActivity.recyclerView.post(new SwitchRunnable(privateConversationActivity, 1));
                // A value of 0 is View.VISIBLE, so the button is hidden only when it is currently
                // shown.
                if (privateConversationActivity.binding.recordButton.getVisibility() == 0) {
                    privateConversationActivity.hideRecordButton();
                    return;
                }
                return;
            case 4:
                GroupNameActivity groupNameActivity = (GroupNameActivity) this.target;
                int groupResult = GroupNameActivity.defaultResult;
                Objects.requireNonNull(groupNameActivity);
                groupNameActivity.startActivity(new Intent(groupNameActivity.getBaseContext(), GroupVideoActivity.class));
                return;
            case 5:
                ContactPickerPresenter contactPickerPresenter = (ContactPickerPresenter) this.target;
                // An invalid contact or an unset listener makes the click do nothing. The listener
                // must be a ProcessingFunction: kind 1 goes to the add-member picker
                // (SelectMemberActivity), and every other kind to the new-group picker
                // (GroupFriendsActivity).
                if (!contactPickerPresenter.contact.isInvalid()) {
                    ContactPickerPresenter.Listener pickerListener = contactPickerPresenter.listener;
                    if (pickerListener != null) {
                        Contact contact = contactPickerPresenter.contact;
                        ProcessingFunction processingFunction = (ProcessingFunction) pickerListener;
                        switch (processingFunction.kind) {
                            case 1:
                                ((SelectMemberPresenter) processingFunction.processor).handle(contact);
                                return;
                            default:
                                ((GroupFriendsPresenter) processingFunction.processor).handle(contact);
                                return;
                        }
                    }
                    return;
                }
                return;
            case 6:
                ProfilePhotoActivity profilePhotoActivity = (ProfilePhotoActivity) this.target;
                profilePhotoActivity.launcher.updateAvatar(profilePhotoActivity.avatarFile);
                return;
            case 7:
                VerificationActivity verificationActivity = (VerificationActivity) this.target;
                String string = verificationActivity.getString(R.string.resend_dialog_code_text, verificationActivity.phoneNumber);
                SpannableString spannableString = new SpannableString(string);
                // Enlarges the first phoneNumber.length() characters by 1.3. For example, a
                // 12-character number scales characters 0 to 11 of the formatted text.
                spannableString.setSpan(new RelativeSizeSpan(1.3f), 0, verificationActivity.phoneNumber.length(), 0);
                MaterialDialog.Builder builder = new MaterialDialog.Builder(verificationActivity);
                builder.content(spannableString);
                builder.contentGravity(GravityEnum.CENTER);
                builder.positiveText(R.string.action_ok);
                MaterialDialog.Builder negativeBuilder = builder.negativeText(R.string.action_edit);
                // The dialog can be closed only through its OK and Edit buttons, not by back press
                // or an outside touch.
                negativeBuilder.cancelable(false);
                negativeBuilder.canceledOnTouchOutside(false);
                // The button callbacks are attached after all other builder settings are made.
                builder.onPositive(new MultiplexedCallback(verificationActivity, 4));
                builder.onNegative(new CallbackAdapter(verificationActivity, 9));
                builder.show();
                return;
            case 8:
                WelcomeActivity welcomeActivity = (WelcomeActivity) this.target;
                int welcomeIndex = WelcomeActivity.EXTRA_INDEX;
                String eulaUrl = welcomeActivity.getResources().getString(R.string.eula_reminder_url);
                UrlOpener.openUrl(welcomeActivity, eulaUrl);
                return;
            default:
                WelcomeVideoPlayerWrapperView welcomeVideoPlayerWrapperView = (WelcomeVideoPlayerWrapperView) this.target;
                // A value of 8 is View.GONE: a tap hides the error icon. The first branch pauses
                // only a player that is playing and not marked loaded. Every other click plays,
                // and it prepares only when both the data source and the URI are set.
                welcomeVideoPlayerWrapperView.errorIcon.setVisibility(8);
                if (welcomeVideoPlayerWrapperView.exoPlayer.isPlaying() && !welcomeVideoPlayerWrapperView.loaded) {
                    welcomeVideoPlayerWrapperView.loaded = true;
                    welcomeVideoPlayerWrapperView.exoPlayer.pause();
                } else {
                    welcomeVideoPlayerWrapperView.loaded = false;
                    welcomeVideoPlayerWrapperView.exoPlayer.play();
                    if (welcomeVideoPlayerWrapperView.dataSourceFactory != null && welcomeVideoPlayerWrapperView.videoUri != null) {
                        // The listener is added before prepare so that it is already attached when
                        // prepare runs.
                        welcomeVideoPlayerWrapperView.exoPlayer.addListener(welcomeVideoPlayerWrapperView.playerListener);
                        welcomeVideoPlayerWrapperView.exoPlayer.prepare(welcomeVideoPlayerWrapperView.dataSourceFactory, welcomeVideoPlayerWrapperView.videoUri, welcomeVideoPlayerWrapperView.authorText);
                    }
                }
                return;
        }
    }
}
