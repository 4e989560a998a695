package unnamed;

import android.view.View;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.card.group.GroupCardActivity;
import com.telvomex.garage.touch.premium.PremiumFeatureActivity;
import com.telvomex.garage.touch.profile.useravatar.ProfilePhotoActivity;
import com.telvomex.garage.touch.remote.Pin;
import com.telvomex.garage.touch.signup.VerificationActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.primitives.Longs;

import java.io.File;
import java.util.Objects;

import timber.log.Timber;

/**
 * One listener for several screens. The kind selects the branch, and target must be of that
 * branch's type or the cast fails. Every kind outside 0 to 4 takes the verification branch.
 */
public final class ClickHandler3 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 3: {
                MaterialDialog editorFieldHolder = (MaterialDialog) this.target;
                int requestCode = PremiumFeatureActivity.REQUEST_CODE;
                editorFieldHolder.dismiss();
                break;
            }
            default: {
                VerificationActivity verificationActivity = (VerificationActivity) this.target;
                if (verificationActivity.registration == null) {
                    Snackbar.make(verificationActivity.binding.root, R.string.registration_error, 0).show();
                } else {
                    String text = verificationActivity.binding.codeInput.getText().toString();
                    Objects.requireNonNull(text);
                    // Parses the entered code as a signed decimal long; null when it is not a valid number.
                    Long parsed = Longs.tryParse(text);
                    Integer code;
                    // Only codes that fit in an int are submitted. Anything else is dropped
                    // without a message.
                    if (parsed != null && parsed.longValue() == parsed.intValue()) {
                        code = parsed.intValue();
                    } else {
                        code = null;
                    }
                    if (code != null) {
                        verificationActivity.submitPin(Pin.create("sms", code));
                    }
                }
                break;
            }
            case 0: {
                GroupCardActivity groupCardActivity = (GroupCardActivity) this.target;
                // Confirm runs before the dialog closes and the screen finishes with a false
                // result.
                groupCardActivity.presenter.confirm(groupCardActivity.groupName);
                groupCardActivity.dialog.dismiss();
                groupCardActivity.finishWithResult(false);
                break;
            }
            case 4: {
                ProfilePhotoActivity profilePhotoActivity = (ProfilePhotoActivity) this.target;
                profilePhotoActivity.binding.uploadFromGalleryButton.show();
                profilePhotoActivity.binding.removeAvatarButton.show();
                profilePhotoActivity.loadAvatarPreview();
                profilePhotoActivity.binding.toolbarTitle.setText(profilePhotoActivity.getString(R.string.your_avatar_header));
                profilePhotoActivity.setMode(1);
                break;
            }
            case 1: {
                BaseConversationActivity baseConversationActivity = (BaseConversationActivity) this.target;
                int position = BaseConversationActivity.DEFAULT_POSITION;
                baseConversationActivity.resetState();
                baseConversationActivity.setLockUiAsync(false);
                baseConversationActivity.binding.recordButton.setState(5);
                ChatListState matcher2 = baseConversationActivity.presenter;
                // The file is deleted before the pending state is cleared. A failed delete is only
                // logged, after the list has been refreshed.
                if (matcher2.pendingVideo != null) {
                    boolean notDeleted = !new File(matcher2.pendingVideo.location.getPath()).delete();
                    matcher2.pendingIds.remove(matcher2.pendingVideo.id);
                    matcher2.pendingVideo = null;
                    ((BaseConversationActivity) matcher2.view).replaceFirstItem(matcher2.firstItem, true);
                    matcher2.refresh(true);
                    if (notDeleted) {
                        Timber.w("Video file could not be cleaned up.");
                    }
                }
                baseConversationActivity.clearKeepScreenOn();
                baseConversationActivity.disposables.setVisibility(8);
                break;
            }
            case 2: {
                SelectedFriendViewHolder selectedFriendViewHolder = (SelectedFriendViewHolder) this.target;
                SelectedFriendViewHolder.OnRemoveListener onRemoveListener = selectedFriendViewHolder.removeListener;
                // The remove listener is optional. With none set, the click does nothing.
                if (onRemoveListener != null) {
                    onRemoveListener.onRemove(selectedFriendViewHolder.item);
                }
                break;
            }
        }
    }
}
