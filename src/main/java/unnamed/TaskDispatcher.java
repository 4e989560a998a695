package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.util.Base64;

import com.telvomex.garage.touch.remote.json.MessageJson;
import com.telvomex.garage.touch.signup.VerificationActivity;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * One class serves several callback interfaces. mode changes only apply and onClick, and MODE_0 to
 * MODE_6 are shared instances.
 */
public final class TaskDispatcher implements EditorFieldHolder.ClickListener, ThrowingPredicate, ErrorCallback, EventStore.CursorFunction, ExtractorProvider {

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
	public final Object apply(Object input) {
		switch (this.mode) {
			case 4: {
				// reads transport contexts: backend name, priority and optional Base64 extras
				Cursor cursor = (Cursor) input;
				PayloadEncoding encoding = EventStore.PROTO_ENCODING;
				ArrayList list = new ArrayList<>();

				while(cursor.moveToNext()) {
					TransportInfoImpl.Builder builder = (TransportInfoImpl.Builder) TransportInfo.builder();
					builder.setBackendName(cursor.getString(1));
					final Priority priority = PriorityMapping.valueOf(cursor.getInt(2));
					builder.priority = priority;
					String extras = cursor.getString(3);
					// A null extras column leaves extras null instead of decoding.
					builder.extras = extras == null ? null : Base64.decode(extras, 0);
					TransportInfo info = builder.build();
					list.add(info);
				}

				return list;
			}
			default:
				// Other modes just advance the cursor and return whether another row exists.
				return ((Cursor) input).moveToNext();
		}
	}

	public final StreamExtractor[] createExtractors() {
		StreamExtractor[] extractors = new StreamExtractor[1];
		SingleFormatExtractor extractor = new SingleFormatExtractor();
		extractors[0] = extractor;
		return extractors;
	}

	@Override
	public final void onClick(EditorFieldHolder holder) {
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
	public final StreamExtractor[] createExtractors(Uri uri, Map headers) {
		int flags = ExtractorDefaults.FLAGS;
		// The uri and headers are ignored, and every call returns one new SingleFormatExtractor.
		return createExtractors();
	}

	@Override
	public final void onError(Exception e) {
		Pattern codePattern = VerificationActivity.CODE_PATTERN;
		// The exception is reduced to a fixed log line and never rethrown.
		Logger2.log("Failed to initiate sms retriever");
	}
}
