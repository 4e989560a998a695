package unnamed;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telvomex.garage.touch.remote.json.UploadResultJson;

import io.reactivex.rxjava3.functions.Function;

/**
 * Stateless callbacks: the worker result of a media upload (the media id goes on to the success
 * handling worker as "media_id"; an upload the backend did not accept fails), and a dialog button
 * that just closes its dialog.
 */
public final class SingleMapper implements Function<UploadResultJson, ListenableWorker.Result>,
        MaterialDialog.SingleButtonCallback {
    public static final SingleMapper INSTANCE = new SingleMapper();

    @Override
    public ListenableWorker.Result apply(UploadResultJson result) {
        if (!result.isFinal()) {
            return ListenableWorker.Result.failure();
        }
        return ListenableWorker.Result.success(new Data.Builder().putString("media_id", result.mediaId()).build());
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        dialog.dismiss();
    }
}
