/*
 * Sets and removes the user's avatar. A new image file is stored locally as a file URI, and its
 * path is queued for background upload. Removal waits for the backend to confirm before it clears
 * both stored URIs. Both paths end by telling the photo screen to finish and continue, and both
 * cast the view to ProfilePhotoActivity, so no other view type can be used.
 */
package unnamed;

import android.net.Uri;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.telvomex.garage.touch.profile.useravatar.ProfilePhotoActivity;
import com.telvomex.garage.touch.remote.UserProfileService;

import java.io.File;
import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

public final class AvatarPresenter implements AvatarUpdater {
    public final ConversationStore identity;
    public final SettingsStorage syncWork;
    public final UserProfileService profileService;
    public final AvatarView view;

    /**
     * Each dependency is null-checked here, so a missing one fails at construction rather than
     * during a later avatar call.
     */
    public AvatarPresenter(ConversationStore identity, SettingsStorage syncWorkAdapter, UserProfileService userProfileService, AvatarView view) {
        Intrinsics.checkNotNullParameter(identity, "identity");
        Intrinsics.checkNotNullParameter(syncWorkAdapter, "syncWorkAdapter");
        Intrinsics.checkNotNullParameter(userProfileService, "userProfileService");
        Intrinsics.checkNotNullParameter(view, "view");
        this.identity = identity;
        syncWork = syncWorkAdapter;
        profileService = userProfileService;
        this.view = view;
    }

    @Override
    public final void updateAvatar(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        // The local file URI is stored at once, before the upload is queued and regardless of
        // whether the upload later succeeds.
        identity.setAvatarUri(Uri.fromFile(file));
        SettingsStorage syncWorkAdapter = syncWork;
        String path = file.getPath();
        Intrinsics.checkNotNullExpressionValue(path, "file.path");
        Objects.requireNonNull(syncWorkAdapter);
        // The upload runs as work (worker 13), so it survives leaving the screen.
        Data inputData = new Data.Builder().putString("avatar_path", path).build();
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(syncWorkAdapter.workerClass(13))
                .setConstraints(syncWorkAdapter.constraints())
                .setInputData(inputData)
                .build();
        // Enqueueing does not wait for the upload, so the screen finishes straight away.
        WorkManager.getInstance(syncWorkAdapter.context).enqueue(workRequest);
        ((ProfilePhotoActivity) view).finishAndContinue();
    }

    /** Once the backend has dropped the avatar, the stored ones go too and the screen closes. */
    @Override
    public final void removeAvatar() {
        // If the call fails, only MultiRoleCallback (kind 5) runs. The success lambda is skipped,
        // so both stored URIs stay as they were and the screen stays open.
        profileService.removeAvatar()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // Both the live and the cached URI are set to Uri.EMPTY rather than null.
                    identity.setAvatarUri(Uri.EMPTY);
                    identity.setCachedAvatarUri(Uri.EMPTY);
                    ((ProfilePhotoActivity) view).finishAndContinue();
                }, new MultiRoleCallback(this, 5));
    }
}
