/*
 * Collects ID3 tags from a stream payload and writes each complete tag to one metadata track.
 * createTracks must run first, because consume and packetFinished check trackOutput. A segment
 * start whose flags include 4 arms the reader and resets its counters. consume copies the 10-byte
 * header into a scratch buffer, checks its identifier, reads the size and passes the tag bytes,
 * header included, to the sink. packetFinished emits the sample once every tag byte has arrived,
 * and seek disarms the reader.
 */
package unnamed;

import android.util.Log;

public final class Id3TagReader implements StreamPayloadReader {
    public SampleSink trackOutput;
    public boolean writingId3;
    public long timeUs;
    public int tagSize;
    public int bytesRead;
    public final BinaryReader headerScratch = new BinaryReader(10);

    @Override // unnamed.StreamPayloadReader
    public final void consume(BinaryReader data) {
        StateChecks.checkState(this.trackOutput);
        if (!this.writingId3) {
            return;
        }
        int bytesLeft = data.limit - data.position;
        int i = this.bytesRead;
        if (i < 10) {
            // The header may arrive split across calls, so only the bytes still missing from the
            // 10 are copied. The copy does not move data.position.
            int headerBytesLeft = Math.min(bytesLeft, 10 - i);
            System.arraycopy(data.data, data.position, this.headerScratch.data, this.bytesRead, headerBytesLeft);
            if (this.bytesRead + headerBytesLeft == 10) {
                this.headerScratch.setPosition(0);
                // If the three identifier bytes do not match, the tag is dropped and further
                // payload is ignored until the next flagged segment start.
                if (73 != this.headerScratch.readUnsignedByte() || 68 != this.headerScratch.readUnsignedByte() || 51 != this.headerScratch.readUnsignedByte()) {
                    Log.w("Id3Reader", "Discarding invalid ID3 tag");
                    this.writingId3 = false;
                    return;
                } else {
                    this.headerScratch.skipBytes(3);
                    // The header holds a synchsafe body size. Adding the 10 header bytes makes
                    // tagSize the total to write, so a body size of 100 gives 110.
                    this.tagSize = this.headerScratch.readSynchSafeInt() + 10;
                }
            }
        }
        // Example: a single 110-byte payload carrying that header writes all 110 bytes and leaves
        // bytesRead at 110.
        int bytesToOutput = Math.min(bytesLeft, this.tagSize - this.bytesRead);
        this.trackOutput.sampleData(data, bytesToOutput);
        this.bytesRead += bytesToOutput;
    }

    @Override // unnamed.StreamPayloadReader
    public final void createTracks(TrackProvider extractorOutput, TransportStreamReader.TrackIds idGenerator) {
        idGenerator.generateNewId();
        SampleSink track = extractorOutput.track(idGenerator.getTrackId(), 5);
        this.trackOutput = track;
        TrackFormat.Builder formatBuilder = new TrackFormat.Builder();
        formatBuilder.id = idGenerator.getFormatId();
        formatBuilder.sampleMimeType = "application/id3";
        track.format(new TrackFormat(formatBuilder));
    }

    @Override // unnamed.StreamPayloadReader
    public final void seek() {
        // Disarming means consume and packetFinished do nothing until startSegment arms the reader
        // again.
        this.writingId3 = false;
    }

    @Override // unnamed.StreamPayloadReader
    public final void packetFinished() {
        StateChecks.checkState(this.trackOutput);
        if (!this.writingId3) {
            return;
        }
        int i = this.tagSize;
        // A tag still split across packets leaves writingId3 set, so the next consume call
        // continues it.
        if (i == 0 || this.bytesRead != i) {
            return;
        }
        // The sample carries the segment start time, flags 1, the full tag size and offset 0.
        this.trackOutput.sampleMetadata(this.timeUs, 1, this.tagSize, 0, null);
        this.writingId3 = false;
    }

    @Override // unnamed.StreamPayloadReader
    public final void startSegment(long segmentStartTimeUs, int flags) {
        // Segments without the 4 flag leave the current state untouched.
        if ((flags & 4) == 0) {
            return;
        }
        this.writingId3 = true;
        this.timeUs = segmentStartTimeUs;
        this.tagSize = 0;
        this.bytesRead = 0;
    }
}
