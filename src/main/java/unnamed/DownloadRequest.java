/*
 * Holds an immutable description of one download, namely id, Uri, type, stream keys, optional
 * data, an optional cache key and encryption data, and carries it across a Parcel. The public
 * constructor checks the cache key, sorts and freezes the stream keys and copies the byte arrays;
 * the Parcel constructor reads the fields back in the exact order writeToParcel writes them.
 * equals and hashCode cover all seven fields, with arrays compared by content.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DownloadRequest implements Parcelable {
    public static final Parcelable.Creator<DownloadRequest> CREATOR = new Parcelable.Creator<DownloadRequest>() {
        @Override
        public DownloadRequest createFromParcel(Parcel parcel) {
            return new DownloadRequest(parcel);
        }

        @Override
        public DownloadRequest[] newArray(int i) {
            return new DownloadRequest[i];
        }
    };
    public final byte[] data;
    public final byte[] encryptionData;
    public final String id;
    public final List<StreamKey> streamKeys;
    public final String type;
    public final Uri uri;
    public final String customCacheKey;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        // Renders as type:id; String.valueOf makes a null field count as the four characters of
        // "null" when sizing the builder.
        String str = this.type;
        String str2 = this.id;
        StringBuilder sb = new StringBuilder(String.valueOf(str2).length() + String.valueOf(str).length() + 1);
        sb.append(str);
        sb.append(":");
        sb.append(str2);
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.uri.toString());
        parcel.writeString(this.type);
        // The key count is written first so the reader knows how many parcelables follow.
        parcel.writeInt(this.streamKeys.size());
        for (int i2 = 0; i2 < this.streamKeys.size(); i2++) {
            parcel.writeParcelable(this.streamKeys.get(i2), 0);
        }
        parcel.writeByteArray(this.data);
        parcel.writeString(this.customCacheKey);
        parcel.writeByteArray(this.encryptionData);
    }

    public DownloadRequest(String str, Uri uri, String str2, List<StreamKey> list, byte[] bArr, String str3, byte[] bArr2) {
        int z = BuildInfo.inferContentType(uri, str2);
        boolean z2 = true;
        // Only when inferContentType returns 0, 1 or 2 must customCacheKey be null; any other
        // result skips the check.
        if (z != 0 && z != 2 && z != 1) {
            z2 = false;
        }
        if (z2) {
            StringBuilder sb = new StringBuilder(52);
            sb.append("customCacheKey must be null for type: ");
            sb.append(z);
            Assertions.checkArgument(str3 == null, sb.toString());
        }
        this.id = str;
        this.uri = uri;
        this.type = str2;
        ArrayList arrayList = new ArrayList(list);
        // Keys are copied before sorting, so the caller's list is untouched and two requests with
        // the same keys in different order compare equal.
        Collections.sort(arrayList);
        this.streamKeys = Collections.unmodifiableList(arrayList);
        this.data = bArr != null ? Arrays.copyOf(bArr, bArr.length) : null;
        this.customCacheKey = str3;
        // A null encryption array becomes the shared empty array, while a null data array stays
        // null.
        this.encryptionData = bArr2 != null ? Arrays.copyOf(bArr2, bArr2.length) : BuildInfo.EMPTY_BYTE_ARRAY;
    }

    public DownloadRequest(Parcel parcel) {
        String readString = parcel.readString();
        int sdkInt = BuildInfo.sdkInt;
        this.id = readString;
        this.uri = Uri.parse(parcel.readString());
        this.type = parcel.readString();
        int readInt = parcel.readInt();
        // No sort here: keys arrive in the order writeToParcel wrote them, which was already
        // sorted.
        ArrayList arrayList = new ArrayList(readInt);
        for (int i2 = 0; i2 < readInt; i2++) {
            arrayList.add(parcel.readParcelable(StreamKey.class.getClassLoader()));
        }
        this.streamKeys = Collections.unmodifiableList(arrayList);
        // createByteArray yields null when null was written, which keeps a missing data array null
        // across the Parcel.
        this.data = parcel.createByteArray();
        this.customCacheKey = parcel.readString();
        this.encryptionData = parcel.createByteArray();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof DownloadRequest)) {
            return false;
        }
        DownloadRequest downloadRequest = (DownloadRequest) obj;
        // this.id and this.uri must be non-null here; type and customCacheKey go through
        // BuildInfo.areEqual instead.
        return this.id.equals(downloadRequest.id) && this.uri.equals(downloadRequest.uri) && BuildInfo.areEqual(this.type, downloadRequest.type) && this.streamKeys.equals(downloadRequest.streamKeys) && Arrays.equals(this.data, downloadRequest.data) && BuildInfo.areEqual(this.customCacheKey, downloadRequest.customCacheKey) && Arrays.equals(this.encryptionData, downloadRequest.encryptionData);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.id.hashCode();
        int hashCode2 = this.uri.hashCode();
        String str = this.type;
        // Folds the fields in the same order as equals with multiplier 31, a null type or cache
        // key adding 0 and arrays hashed by content to agree with Arrays.equals.
        int hashCode3 = (((((((((hashCode * 31 * 31) + hashCode2) * 31) + (str != null ? str.hashCode() : 0)) * 31) + this.streamKeys.hashCode()) * 31) + Arrays.hashCode(this.data)) * 31);
        String str2 = this.customCacheKey;
        return ((hashCode3 + (str2 != null ? str2.hashCode() : 0)) * 31) + Arrays.hashCode(this.encryptionData);
    }
}
