/*
 * A parcelable channel made of a token, a node id and a path, all required to be non-null.
 * toString shortens long tokens, writeToParcel stores the three strings under field ids 2–4, and
 * equality compares all three fields while the hash uses the token alone.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class ChannelInfo extends SafeParcelBase implements ChannelHandle {
	public static final Parcelable.Creator<ChannelInfo> CREATOR = new ChannelInfoCreator();
	public final String token;
	public final String nodeId;
	public final String path;

	public ChannelInfo(String token, String nodeId, String path) {
		Objects.requireNonNull(token, "null reference");
		this.token = token;
		Objects.requireNonNull(nodeId, "null reference");
		this.nodeId = nodeId;
		Objects.requireNonNull(path, "null reference");
		this.path = path;
	}

	@Override
	public final String toString() {
		// The checksum sums the char values of the untrimmed token, but the length test below uses
		// the trimmed token.
		char[] chars = this.token.toCharArray();
		int checksum = 0;
		for (char c : chars) {
			checksum += c;
		}
		String shownToken = this.token.trim();
		int length = shownToken.length();
		// long tokens are shortened to their ends plus a checksum
		if (length > 25) {
			String head = shownToken.substring(0, 10);
			// For a 30-character trimmed token, the result is its first 10 characters, "...", its
			// last 10 characters, "::" and the checksum.
			String tail = shownToken.substring(length - 10, length);
			int capacity = CapacityUtil.addLength(tail, CapacityUtil.addLength(head, 16));
			shownToken = new StringBuilder(capacity).append(head).append("...").append(tail).append("::").append(checksum).toString();
		}

		String nodeId = this.nodeId;
		String path = this.path;
		// The base capacity of 31 is enlarged by the lengths of the three values that are
		// appended.
		int capacity = CapacityUtil.addLength(path, CapacityUtil.addLength(nodeId, CapacityUtil.addLength(shownToken, 31)));
		return new StringBuilder(capacity).append("Channel{token=").append(shownToken).append(", nodeId=").append(nodeId).append(", path=")
				.append(path).append("}").toString();
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// The three strings are written between beginHeader and finishHeader. finishHeader needs
		// the start position that beginHeader returned.
		int headerStart = ParcelWriter.beginHeader(parcel, 20293);
		ParcelWriter.writeString(parcel, 2, this.token);
		ParcelWriter.writeString(parcel, 3, this.nodeId);
		ParcelWriter.writeString(parcel, 4, this.path);
		ParcelWriter.finishHeader(parcel, headerStart);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		} else if (!(other instanceof ChannelInfo)) {
			return false;
		} else {
			ChannelInfo channel = (ChannelInfo) other;
			if (this.token.equals(channel.token)) {
				if (!EqualityUtil.equal(channel.nodeId, this.nodeId)) {
					return false;
				}

				if (!EqualityUtil.equal(channel.path, this.path)) {
					return false;
				}
			} else {
				return false;
			}

			return true;
		}
	}

	@Override
	public final int hashCode() {
		// Hashing only the token stays consistent with equals, because equal channels always have
		// equal tokens.
		return this.token.hashCode();
	}
}
