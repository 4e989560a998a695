package unnamed;

import android.net.Uri;

import com.telvomex.garage.touch.profile.useravatar.ProfilePhotoActivity;
import com.telvomex.garage.touch.remote.UserProfileService;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

public final class AvatarPresenter implements AvatarUpdater {
    public final ContactListener identity;
    public final SyncWorkAdapter syncWork;
    public final UserProfileService profileService;
    public final AvatarView view;

    public AvatarPresenter(ContactListener identity, SyncWorkAdapter syncWorkAdapter, UserProfileService userProfileService, AvatarView view) {
        ParameterChecks.checkParameter(identity, "identity");
        ParameterChecks.checkParameter(syncWorkAdapter, "syncWorkAdapter");
        ParameterChecks.checkParameter(userProfileService, "userProfileService");
        ParameterChecks.checkParameter(view, "view");
        this.identity = identity;
        syncWork = syncWorkAdapter;
        profileService = userProfileService;
        this.view = view;
    }

    @Override
    public final void updateAvatar(File file) {
        ParameterChecks.checkParameter(file, "file");
        identity.setAvatarUri(Uri.fromFile(file));
        SyncWorkAdapter syncWorkAdapter = syncWork;
        String path = file.getPath();
        ParameterChecks.checkExpression(path, "file.path");
        Objects.requireNonNull(syncWorkAdapter);
        HashMap hashMap = new HashMap();
        hashMap.put("avatar_path", path);
        androidx.work.b inputData = new androidx.work.b(hashMap);
        androidx.work.b.c(inputData);
        SyncRequest workRequest = new SyncRequest.Builder(syncWorkAdapter.workerClass(13)).withConstraints(syncWorkAdapter.constraints()).withInputData(inputData).build();
        WorkManagerHelper.getInstance(syncWorkAdapter.context).enqueue(workRequest);
        ((ProfilePhotoActivity) view).finishAndContinue();
    }

    @Override
    public final void removeAvatar() {
        profileService.removeAvatar().subscribe(new ResultCallback(this, 2), new MultiRoleCallback(this, 5));
    }
}
