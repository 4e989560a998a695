package com.telvomex.garage.touch.sync.workers;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.squareup.picasso.Picasso;
import com.telvomex.garage.touch.remote.UserProfileService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import unnamed.AccountHelper;
import unnamed.ConversationStore;


/**
 * Resizes and re-encodes the image at "avatar_path", uploads it, then removes the local file; the
 * user's avatar is then the uploaded one.
 */
public final class UpdateAvatarWorker extends Worker {
  public final WorkerParameters workerParameters;
  public final UserProfileService userService;
  public final ConversationStore identity;

  public UpdateAvatarWorker(Context context,
                            WorkerParameters workerParameters,
                            UserProfileService userService,
                            ConversationStore identity) {
    super(context, workerParameters);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
    Intrinsics.checkNotNullParameter(userService, "userService");
    Intrinsics.checkNotNullParameter(identity, "identity");
    this.workerParameters = workerParameters;
    this.userService = userService;
    this.identity = identity;
  }

  @Override
  public final ListenableWorker.Result doWork() {
    String path = this.workerParameters.getInputData().getString("avatar_path");
    // A missing path throws here instead of returning Failure.
    Intrinsics.checkNotNull(path);
    File avatarFile = new File(path);
    try {
      // The image is requested at 1024 by 1024 before it is encoded; get() loads it synchronously.
      Bitmap b = Picasso.get().load(avatarFile).resize(1024, 1024).get();
      // Overwrites the source file with the JPEG output at quality 85, so the upload sends the
      // re-encoded image and the original bytes are gone.
      FileOutputStream fos = new FileOutputStream(avatarFile);
      b.compress(Bitmap.CompressFormat.JPEG, 85, fos);
      fos.close();
    } catch (IOException e) {
      // An image that cannot be read or written fails the work, as the thrown error would.
      return new ListenableWorker.Result.Failure();
    }
    // Blocks until the upload finishes. The file is deleted only after that; if the upload throws,
    // the file stays on disk.
    userService.updateAvatar(avatarFile).blockingGet();
    // The profile falls back to the uploaded avatar once the stored file is cleared.
    identity.setCachedAvatarUri(AccountHelper.getAvatarUri(identity.id()));
    identity.setAvatarUri(Uri.EMPTY);
    avatarFile.delete();
    return new ListenableWorker.Result.Success();
  }
}
