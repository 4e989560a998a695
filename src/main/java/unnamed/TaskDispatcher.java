package unnamed;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.tasks.OnFailureListener;
import com.telvomex.garage.touch.remote.json.MessageJson;
import com.telvomex.garage.touch.signup.VerificationActivity;

import java.util.regex.Pattern;

import io.reactivex.rxjava3.functions.Predicate;
import timber.log.Timber;

/**
 * One class serves several callback interfaces. mode changes only onClick, and MODE_0 to MODE_6
 * are shared instances. R8 had also merged in two library lambdas, not kept: the datatransport event
 * store's cursor functions (SQLiteEventStore's Function and PROTOBUF_ENCODING are not public) and an
 * ExoPlayer extractors factory whose one extractor is not known.
 */
public final class TaskDispatcher implements MaterialDialog.SingleButtonCallback, Predicate, OnFailureListener {

	public static final TaskDispatcher MODE_0 = new TaskDispatcher(0);
	public static final TaskDispatcher MODE_1 = new TaskDispatcher(1);
	public static final TaskDispatcher MODE_2 = new TaskDispatcher(2);
	public static final TaskDispatcher MODE_3 = new TaskDispatcher(3);
	public static final TaskDispatcher MODE_4 = new TaskDispatcher(4);
	public static final TaskDispatcher MODE_5 = new TaskDispatcher(5);
	public static final TaskDispatcher MODE_6 = new TaskDispatcher(6);

	public final int mode;

	public TaskDispatcher(int mode) {
		this.mode = mode;
	}

	@Override
	public final void onClick(MaterialDialog holder, DialogAction which) {
		switch (this.mode) {
			case 0:
				holder.dismiss();
				break;
			default:
				holder.dismiss();
		}
	}

	@Override
	public final boolean test(Object value) {
		MessageJson json = (MessageJson) value;
		// Only pokes with a count above zero pass. pokeCount must not be null for a poke.
		return json.isPoke() && json.pokeCount().intValue() > 0;
	}

	@Override
	public final void onFailure(Exception e) {
		Pattern codePattern = VerificationActivity.CODE_PATTERN;
		// The exception is reduced to a fixed log line and never rethrown.
		Timber.d("Failed to initiate sms retriever");
	}
}
