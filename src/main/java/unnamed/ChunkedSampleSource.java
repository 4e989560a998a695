/*
 * Splits an upstream stream into fixed blocks of blockSize bytes, each after the first preceded by
 * one header byte announcing an optional side payload. read() passes block bytes straight through
 * to the caller. When a block is used up, it reads the header and the payload it announces. A
 * non-empty payload is written as one metadata sample to the sink's track output. The sink must be
 * a StreamPeriod.Loadable, since it is cast to one. open and close are not supported here, while
 * the URI and response headers come from upstream.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ChunkedSampleSource implements StreamSource {

    public final int blockSize;

    public final ChunkedSampleSource.Sink sink;

    public final StreamSource upstream;

    public final byte[] singleByte;

    /**
     * Bytes left in the current block before the next header byte. It starts at blockSize, so the
     * first block is read without a header.
     */
    public int remaining;

    @Override
    public final int read(byte[] blockBuffer, int blockOffset, int readLength) throws IOException {
        // A header is read only when the previous block is used up, so one call never returns
        // bytes from both sides of a header.
        if (this.remaining == 0) {
            ByteReader reader = this.upstream;
            byte[] singleByte = this.singleByte;
            int headerRead = 0;
            readBlock: {
                // End of stream at the header byte leaves headerRead at 0, so read returns -1.
                if (reader.read(singleByte, 0, 1) != -1) {
                    // The header byte gives the block length in units of 16 bytes
                    int length = (this.singleByte[0] & 0xff) << 4;
                    // A header of 0 means no payload: headerRead is still set and the next block
                    // is passed through.
                    if (length != 0) {
                        byte[] block = new byte[length];
                        int offset = 0;
                        int count;
                        // Loops until all length bytes arrive. If upstream ends mid-payload, the
                        // labeled break skips headerRead = 1 and read returns -1.
                        for (int left = length; left > 0; left -= count) {
                            count = this.upstream.read(block, offset, left);
                            if (count == -1) {
                                break readBlock;
                            }
                            offset += count;
                        }
                        // Drop the trailing zero padding
                        int last;
                        for (; length > 0; length = last) {
                            last = length - 1;
                            if (block[last] != 0) {
                                break;
                            }
                        }
                        // For example, a 16-byte block ending in 14 zero bytes leaves length 2. An
                        // all-zero block leaves length 0 and writes no sample.
                        if (length > 0) {
                            ChunkedSampleSource.Sink sink = this.sink;
                            BinaryReader data = new BinaryReader(block, length);
                            StreamPeriod.Loadable loadable = (StreamPeriod.Loadable) sink;
                            long time;
                            // The first sample uses startTime. Later samples use the outer
                            // period's latest timestamp, but never less than startTime.
                            if (!loadable.started) {
                                time = loadable.startTime;
                            } else {
                                StreamPeriod outer = loadable.outer;
                                Map<String, String> headers = StreamPeriod.headers;
                                time = Math.max(outer.latestTimestamp(), loadable.startTime);
                            }
                            int size = data.limit - data.position;
                            SampleSink output = loadable.trackOutput;
                            Objects.requireNonNull(output);
                            output.writeData(data, size);
                            output.writeMetadata(time, 1, size, 0, null);
                            loadable.started = true;
                        }
                    }
                    headerRead = 1;
                }
            }
            if (headerRead == 0) {
                return -1;
            }
            // A new block starts once the header and any payload have been consumed.
            this.remaining = this.blockSize;
        }
        // The request is capped at remaining so the pass-through never reads the next header byte
        // as data. For example, with remaining 5 and readLength 100, at most 5 bytes are read.
        int readResult = this.upstream.read(blockBuffer, blockOffset, Math.min(this.remaining, readLength));
        if (readResult != -1) {
            this.remaining -= readResult;
        }
        return readResult;
    }

    @Override
    public final void addTransferListener(TransferObserver observer) {
        Objects.requireNonNull(observer);
        this.upstream.addTransferListener(observer);
    }

    public ChunkedSampleSource(StreamSource upstream, int n, ChunkedSampleSource.Sink sink) {
        // Block size must be positive. With 0, remaining would be zero after every header, and no
        // data would be passed between headers.
        Checks.checkArgument(n > 0);
        this.upstream = upstream;
        this.blockSize = n;
        this.sink = sink;
        this.singleByte = new byte[1];
        this.remaining = n;
    }

    @Override
    public final long open(DataRequest request) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public final void close() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Map<String, List<String>> getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    public interface Sink
    {
    }
}
