/*
 * Uploads one media file. createWork checks and decodes the input while it is called, then returns
 * a Single that, when subscribed, computes a CRC32 over the file and passes it, with the file
 * body, media type, optional coordinates, invitees and timestamp, to
 * BackendClient.uploadMediaFile; SingleMapper turns the response into a Result. A missing file
 * path or conversation id, or an unknown media type, yields an immediate Failure.
 */
package com.telvomex.garage.touch.sync.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import com.telvomex.garage.touch.remote.BackendClient;
import com.telvomex.garage.touch.remote.json.UploadResultJson;

import io.reactivex.rxjava3.core.Single;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Objects;
import java.util.zip.CRC32;

import kotlin.jvm.internal.Intrinsics;

import unnamed.FileRequestBody;
import unnamed.SingleMapper;

public final class MediaUploadWorker extends RxWorker {
    public final BackendClient backendClient;

    @Override
    public final Single<ListenableWorker.Result> createWork() {
        try {
            String fileUriString = getInputData().getString("file_uri_string");
            if (fileUriString == null) {
                return Single.just(new ListenableWorker.Result.Failure());
            } else {
                String conversationIdString = getInputData().getString("conversation_id");
                if(conversationIdString != null) {
                    // The id arrives as a String but is sent as an int. A non-numeric value makes
                    // parseInt throw, and the outer catch rethrows that from createWork instead of
                    // returning Failure.
                    int conversationId = Integer.parseInt(conversationIdString);
                    String mediaType = getInputData().getString("media_type");
                    BackendClient.MediaFileType mediaFileType;
                    // areEqual is null-safe, so a missing media_type matches neither raw value and
                    // gives Failure.
                    if(Intrinsics.areEqual(mediaType, BackendClient.MediaFileType.AUDIO.getRawValue())) {
                        mediaFileType = BackendClient.MediaFileType.AUDIO;
                    } else if(Intrinsics.areEqual(mediaType, BackendClient.MediaFileType.VIDEO.getRawValue())) {
                        mediaFileType = BackendClient.MediaFileType.VIDEO;
                    } else {
                        return Single.just(new ListenableWorker.Result.Failure());
                    }
                    // Out-of-range defaults mean that no coordinate was given
                    Object locationValue = getInputData().getKeyValueMap().get("latitude");
                    Double latitude = null;
                    // 91 lies outside -90..90, so a missing latitude, or one stored as something
                    // other than Double such as a Float, ends up null. Example: 45.5 passes
                    // through; 91 or -120 becomes null.
                    double latitudeRaw = 91f;
                    if(locationValue instanceof Double) {
                        latitudeRaw = (double) locationValue;
                    }
                    if(latitudeRaw <= 90 && latitudeRaw >= -90)
                        latitude = latitudeRaw;

                    locationValue = getInputData().getKeyValueMap().get("longitude");
                    // Same scheme with 181 against -180..180: a longitude of 200 is sent as null.
                    double longtudeRaw = 181f;
                    if(locationValue instanceof Double) {
                        longtudeRaw = (double) locationValue;
                    }
                    Double longitude = null;
                    if(longtudeRaw <= 180 && longtudeRaw >= -180)
                        longitude = longtudeRaw;

                    String[] inviteeIds = null;
                    Object inviteesValue = getInputData().getKeyValueMap().get("invitees");
                    if(inviteesValue instanceof String[]) {
                        inviteeIds = (String[])inviteesValue;
                    }
                    if(inviteeIds == null)
                        inviteeIds = new String[0];

                    String messageTimeStamp = getInputData().getString("timestamp");
                    if(messageTimeStamp == null)
                        messageTimeStamp = "";
                    File mediaFile = new File(fileUriString);
                    // The size is taken once, while createWork runs; bytes appended afterwards are
                    // kept out of the checksum by the remaining count.
                    long mediaFileSize = mediaFile.length();

                    FileRequestBody mediaFileRequestBody = new FileRequestBody(mediaFile, mediaFileSize);

                    // The file is streamed in chunks when the work is subscribed, off the main
                    // thread. The checksum covers at most mediaFileSize bytes as measured above.
                    Single<Long> checksumRequest = Single.fromCallable(() -> {
                        CRC32 crc = new CRC32();
                        // A missing file makes FileInputStream throw, which fromCallable turns
                        // into an error of the Single, so no upload is made.
                        try (InputStream in = new FileInputStream(mediaFile)) {
                            byte[] buffer = new byte[8192];
                            long remaining = mediaFileSize;
                            int read;
                            // Each read asks for at most min(8192, remaining) bytes. Example:
                            // 20000 bytes are read as 8192, 8192 and 3616, leaving remaining at 0;
                            // -1 ends the loop early on a shorter file.
                            while (remaining > 0 && (read = in.read(buffer, 0, (int) Math.min(buffer.length, remaining))) != -1) {
                                crc.update(buffer, 0, read);
                                remaining -= read;
                            }
                        }
                        return crc.getValue();
                    });

                    BackendClient client = this.backendClient;
                    final Double uploadLatitude = latitude;
                    final Double uploadLongitude = longitude;
                    final String[] uploadInviteeIds = inviteeIds;
                    final String uploadTimeStamp = messageTimeStamp;
                    // flatMap starts the upload only after the checksum is computed, and passes
                    // that value as the last argument.
                    Single<UploadResultJson> uploadRequest = checksumRequest.flatMap(mediaCheckSum -> client.uploadMediaFile(mediaFileRequestBody, mediaFileType, uploadLatitude, uploadLongitude, conversationId, uploadInviteeIds, uploadTimeStamp, mediaCheckSum));
                    SingleMapper func = SingleMapper.INSTANCE;
                    Objects.requireNonNull(uploadRequest);
                    // Errors from the checksum or the upload are not mapped here; only a
                    // successful response reaches SingleMapper.
                    return uploadRequest.map(func);

                } else {
                    return Single.just(new ListenableWorker.Result.Failure());
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public MediaUploadWorker(Context context, WorkerParameters workerParameters, BackendClient client) {
        super(context, workerParameters);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        Intrinsics.checkNotNullParameter(client, "client");
        this.backendClient = client;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast does nothing after
        // erasure, so the original throwable leaves createWork unwrapped.
        throw (T) thrown;
    }
}
