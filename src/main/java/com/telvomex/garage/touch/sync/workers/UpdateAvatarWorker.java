package com.telvomex.garage.touch.sync.workers;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.squareup.picasso.Picasso;
import com.telvomex.garage.touch.remote.UserProfileService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;


/**
 * Resizes and re-encodes the image at "avatar_path", uploads it, then removes the local file.
 */
public final class UpdateAvatarWorker extends Worker {
  public final WorkerParameters workerParameters;
  public final UserProfileService userService;

  public UpdateAvatarWorker(Context context,
                            WorkerParameters workerParameters,
                            UserProfileService userService) {
    super(context, workerParameters);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
    Intrinsics.checkNotNullParameter(userService, "userService");
    this.workerParameters = workerParameters;
    this.userService = userService;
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
    avatarFile.delete();
    return new ListenableWorker.Result.Success();
  }
}
