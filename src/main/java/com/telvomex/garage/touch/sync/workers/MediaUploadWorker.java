package com.telvomex.garage.touch.sync.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import com.telvomex.garage.touch.remote.BackendClient;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Objects;
import java.util.zip.CRC32;

import unnamed.FileRequestBody;
import unnamed.SingleMapper;
import unnamed.fw0;
import unnamed.hp3;
import unnamed.la0;
import unnamed.r63;
import unnamed.vd;
import unnamed.y63;

/**
 * Uploads one audio or video file with its CRC32 checksum, optional coordinates, invitees and
 * timestamp.
 */
public final class MediaUploadWorker extends RxWorker {
    public final BackendClient backendClient;

    @Override
    public final r63<ListenableWorker.Result> createWork() {
        try {
            String fileUriString = this.mWorkerParams.mInputData.getString("file_uri_string");
            if (fileUriString == null) {
                return r63.h(new ListenableWorker.Result.Failure());
            } else {
                String conversationIdString = this.mWorkerParams.mInputData.getString("conversation_id");
                if(conversationIdString != null) {
                    // conversation_id arrives as a string but must parse as an int. A
                    // NumberFormatException is rethrown by the outer catch instead of becoming
                    // Failure.
                    int conversationId = Integer.parseInt(conversationIdString);
                    String mediaType = this.mWorkerParams.mInputData.getString("media_type");
                    BackendClient.MediaFileType mediaFileType;
                    // Only the raw values of AUDIO and VIDEO are accepted. A missing value or any
                    // other value ends in Failure.
                    if(hp3.c(mediaType, BackendClient.MediaFileType.AUDIO.getRawValue())) {
                        mediaFileType = BackendClient.MediaFileType.AUDIO;
                    } else if(hp3.c(mediaType, BackendClient.MediaFileType.VIDEO.getRawValue())) {
                        mediaFileType = BackendClient.MediaFileType.VIDEO;
                    } else {
                        return r63.h(new ListenableWorker.Result.Failure());
                    }
                    // Out-of-range defaults mean that no coordinate was given
                    Object locationValue = this.mWorkerParams.mInputData.mValues.get("latitude");
                    Double latitude = null;
                    double latitudeRaw = 91f;
                    if(locationValue instanceof Double) {
                        latitudeRaw = (double) locationValue;
                    }
                    // Values given outside the range are dropped to null, not clamped: 95.0
                    // becomes null, while -90.0 is kept. A stored value of any type other than
                    // Double counts as absent.
                    if(latitudeRaw <= 90 && latitudeRaw >= -90)
                        latitude = latitudeRaw;

                    locationValue = this.mWorkerParams.mInputData.mValues.get("longitude");
                    double longtudeRaw = 181f;
                    if(locationValue instanceof Double) {
                        longtudeRaw = (double) locationValue;
                    }
                    Double longitude = null;
                    if(longtudeRaw <= 180 && longtudeRaw >= -180)
                        longitude = longtudeRaw;

                    String[] inviteeIds = null;
                    Object inviteesValue = this.mWorkerParams.mInputData.mValues.get("invitees");
                    if(inviteesValue instanceof String[]) {
                        inviteeIds = (String[])inviteesValue;
                    }
                    // Missing invitees, or a value that is not a String array, become an empty
                    // array, so the upload call never receives null here.
                    if(inviteeIds == null)
                        inviteeIds = new String[0];

                    String messageTimeStamp = this.mWorkerParams.mInputData.getString("timestamp");
                    if(messageTimeStamp == null)
                        messageTimeStamp = "";
                    File mediaFile = new File(fileUriString);
                    // The size is measured once for the request body. The bytes read below can
                    // differ if the file changes in the meantime.
                    long mediaFileSize = mediaFile.length();

                    FileRequestBody mediaFileRequestBody = new FileRequestBody(mediaFile, mediaFileSize);

                    CRC32 crc = new CRC32();
                    FileInputStream fis = new FileInputStream(mediaFile);
                    Throwable primaryError = null;
                    byte[] fileBytes;
                    try {
                        long length = mediaFile.length();
                        // A byte array holds at most Integer.MAX_VALUE bytes, so longer files are
                        // refused before any allocation.
                        if (length > Integer.MAX_VALUE) {
                            throw new OutOfMemoryError("File " + mediaFile + " is too big (" + length + " bytes) to fit in memory.");
                        }

                        int initialBufferSize = (int) length;
                        byte[] buffer = new byte[initialBufferSize];
                        int offset = 0;
                        int bytesRead = 0;
                        int remaining = initialBufferSize;
                        // read may return fewer bytes than requested, so the loop continues until
                        // the buffer is full or the stream ends.
                        while (remaining > 0) {
                            bytesRead = fis.read(buffer, offset, remaining);
                            if (bytesRead < 0) {
                                break;
                            }
                            remaining -= bytesRead;
                            offset += bytesRead;
                        }
                        fileBytes = buffer;
                        // The file ended early, so the array is trimmed to the bytes actually
                        // read.
                        if (remaining > 0) {
                            fileBytes = Arrays.copyOf(buffer, offset);
                            hp3.g(fileBytes, "copyOf(this, newSize)");
                        } else {
                            // The buffer filled exactly, so one more read checks whether the file
                            // grew after length() was taken. For example, if the length was 10 but
                            // 12 bytes are present, byte 11 comes from this read, byte 12 from the
                            // loop below, and newSize is 12.
                            int lastByte = fis.read();
                            if (lastByte != -1) {
                                fw0 output = new fw0();
                                output.write(lastByte);
                                byte[] tmpBuffer = new byte[8192];
                                while (true) {
                                    bytesRead = fis.read(tmpBuffer);
                                    if (bytesRead < 0) {
                                        break;
                                    }
                                    output.write(tmpBuffer, 0, bytesRead);
                                }
                                int newSize = initialBufferSize + output.size();
                                // A negative sum means the int addition overflowed past
                                // Integer.MAX_VALUE.
                                if (newSize < 0) {
                                    throw new OutOfMemoryError("File " + mediaFile + " is too big to fit in memory.");
                                }
                                byte[] extraBytes = output.a();
                                fileBytes = Arrays.copyOf(buffer, newSize);
                                hp3.g(fileBytes, "copyOf(this, newSize)");
                                vd.K(extraBytes, fileBytes, initialBufferSize, 0, output.size());
                            }
                        }
                    } catch(Throwable e) {
                        primaryError = e;
                        throw e;
                    } finally {
                        // la0.j receives the stream and any error raised while reading, on both
                        // the normal and the failing path.
                        la0.j(fis, primaryError);
                    }

                    byte[] mediaFileArray = fileBytes;
                    // The checksum covers mediaFile.length() bytes as measured at this point, and
                    // that count must not exceed fileBytes.length.
                    crc.update(mediaFileArray, 0,(int) mediaFile.length());
                    long mediaCheckSum = crc.getValue();

                    BackendClient client = this.backendClient;
                    // The checksum is sent with the upload, alongside the request body built from
                    // the same file.
                    r63 uploadRequest = client.uploadMediaFile(mediaFileRequestBody, mediaFileType, latitude, longitude, conversationId, inviteeIds, messageTimeStamp, mediaCheckSum);
                    SingleMapper func = SingleMapper.INSTANCE;
                    Objects.requireNonNull(uploadRequest);
                    return new y63<>(uploadRequest, func);

                } else {
                    return r63.h(new ListenableWorker.Result.Failure());
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, including an IOException from opening the file, leaves createWork
            // unchanged instead of becoming Failure.
            throw sneakyThrow(thrown);
        }
    }

    public MediaUploadWorker(Context context, WorkerParameters workerParameters, BackendClient client) {
        super(context, workerParameters);
        hp3.h(context, "context");
        hp3.h(workerParameters, "workerParameters");
        hp3.h(client, "client");
        this.backendClient = client;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The method is declared to return RuntimeException only so callers can write throw
        // sneakyThrow(...). It never returns.
        throw (T) thrown;
    }
}
