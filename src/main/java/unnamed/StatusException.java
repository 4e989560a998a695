/*
 * Exception that carries a Status. Its message is built from the status code and text.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {

	@Deprecated
	public final Status status;

	public StatusException(Status status) {
		super(describe(status));
		this.status = status;
	}

	private static String describe(Status status) {
		int statusCode = status.n;
		String message = status.o;
		if (message == null) {
			message = "";
		}

		int length = String.valueOf(message).length();
		// For example, code 7 with text "x" gives "7: x", and a null text gives "7: ". The extra
		// 13 characters leave room for the code's digits and the separator.
		return new StringBuilder(length + 13).append(statusCode).append(": ").append(message).toString();
	}
}
