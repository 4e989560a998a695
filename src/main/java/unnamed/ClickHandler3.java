package unnamed;

import android.view.View;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.premium.PremiumFeatureActivity;
import com.telvomex.garage.touch.profile.useravatar.ProfilePhotoActivity;
import com.telvomex.garage.touch.remote.Pin;
import com.telvomex.garage.touch.signup.VerificationActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.primitives.Longs;

import java.util.Objects;


/**
 * One listener for several screens. The kind selects the branch, and target must be of that
 * branch's type or the cast fails. Every kind other than 2, 3 and 4 takes the verification branch.
 * R8 had merged two more branches here that nothing constructs and that are not kept, as they
 * call members that exist nowhere in this program: kind 0 (the group card's confirm button:
 * GroupCardPresenter.confirm) and kind 1 (the conversation's discard of a recording: the
 * presenter's pending video and the binding's record controls).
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
            case 4: {
                ProfilePhotoActivity profilePhotoActivity = (ProfilePhotoActivity) this.target;
                profilePhotoActivity.binding.uploadFromGalleryButton.show();
                profilePhotoActivity.binding.removeAvatarButton.show();
                profilePhotoActivity.loadAvatarPreview();
                profilePhotoActivity.binding.toolbarTitle.setText(profilePhotoActivity.getString(R.string.your_avatar_header));
                profilePhotoActivity.setMode(1);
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
