package unnamed;

import android.content.Intent;

import com.telvomex.garage.nian.R;
import com.telvomex.garage.touch.sharenian.ShareNianActivity;

import kotlin.jvm.internal.Intrinsics;

/** Presenter of the share screen: hands the invite message and download link to the share sheet. */
public final class ShareNianPresenter {
    public final ShareNianActivity view;

    public ShareNianPresenter(ShareNianActivity view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    public final void share() {
        String message = view.getString(R.string.share_nian_message, view.getString(R.string.share_nian_url));
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message);
        view.startActivity(Intent.createChooser(intent, view.getString(R.string.share_nian)));
    }
}
