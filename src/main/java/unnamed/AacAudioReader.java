/*
 * Splits a byte stream into length-prefixed frames and turns each into AAC audio samples with the
 * LATM framing its output format names. consume runs a four-step state machine whose state
 * survives across calls: find a two-byte sync pattern, read a 13-bit frame length, then copy the
 * frame into sampleBuffer until it is complete. A finished frame is parsed bit by bit through
 * bitReader, which views the same array. An embedded stream mux configuration updates the track
 * format, and the payload goes to trackOutput with a timestamp that advances one frame duration
 * per sample. createTracks must run before consume.
 */
package unnamed;

import java.util.Collections;
import java.util.Objects;

public final class AacAudioReader implements ElementaryStreamReader {
    public int audioMuxVersionA;
    public final BitReader bitReader;
    public Format format;
    public String language;
    public int numSubframes;
    public long otherDataLenBits;
    public boolean otherDataPresent;
    public final String trackId;
    public TrackOutput trackOutput;
    /**
     * Parser step for consume: 0 seeks the first sync byte, 1 checks the second, 2 reads the low
     * length byte, 3 fills the frame; any other value throws.
     */
    public int state = 0;
    /**
     * Holds one whole frame; bitReader reads the same array, so the two must keep pointing at one
     * buffer.
     */
    public final BinaryReader sampleBuffer = new BinaryReader(1024);
    public int bytesRead;
    public int frameLength;
    public int headerByte;
    public long timeUs;
    public boolean foundSync;
    public int frameLengthType;
    public long sampleDurationUs;
    public int sampleRateHz;
    public int channelCount;
    public String codecProfile;

    public AacAudioReader(String str) {
        this.trackId = str;
        BinaryReader binaryReader = this.sampleBuffer;
        this.bitReader = new BitReader(binaryReader.data, 1, null);
    }

    @Override
    public final void seek(long j, int i) {
        this.timeUs = j;
    }

    @Override
    public final void createTracks(ExtractorOutput extractorOutput, StreamPayloadReader.TrackIdGenerator trackIdGenerator) {
        trackIdGenerator.generateNewId();
        this.trackOutput = extractorOutput.track(trackIdGenerator.getTrackId(), 1);
        this.language = trackIdGenerator.getFormatId();
    }

    @Override
    public final void packetStarted() {
    }

    @Override
    public final void resetState() {
        // Clearing foundSync makes the reader drop frames until the next one that carries its own
        // mux configuration.
        this.state = 0;
        this.foundSync = false;
    }

    /**
     * Reads a 2-bit byte count n and then a value of (n + 1) * 8 bits; for example a prefix of
     * binary 01 reads a 16-bit value.
     */
    public static long readLatmValue(BitReader bitReader) {
        return bitReader.readBits((bitReader.readBits(2) + 1) * 8);
    }

    @Override
    public final void consume(BinaryReader binaryReader) throws ParserException {
        Assertions.checkNotNull(this.trackOutput);
        while (true) {
            int available = binaryReader.limit - binaryReader.position;
            if (available <= 0) {
                return;
            }
            int currentState = this.state;
            if (currentState == 0) {
                if (binaryReader.readUnsignedByte() == 86) {
                    this.state = 1;
                }
            } else if (currentState == 1) {
                int header = binaryReader.readUnsignedByte();
                if ((header & 224) == 224) {
                    this.headerByte = header;
                    this.state = 2;
                } else if (header != 86) {
                    this.state = 0;
                }
            } else if (currentState == 2) {
                // Masking with -225, which is ~0xE0, keeps the low five header bits as the top of
                // a 13-bit length; for example header 0xE1 and byte 0x10 give 0x110, or 272 bytes.
                int length = ((this.headerByte & (-225)) << 8) | binaryReader.readUnsignedByte();
                this.frameLength = length;
                BinaryReader buffer = this.sampleBuffer;
                // A frame bigger than the array grows the sample buffer, and the bit reader is
                // re-pointed at sampleBuffer.data so state 3 still fills the array both share.
                if (length > buffer.data.length) {
                    buffer.reset(length);
                    BitReader reader = this.bitReader;
                    byte[] data = this.sampleBuffer.data;
                    Objects.requireNonNull(reader);
                    reader.reset(data, data.length);
                }
                this.bytesRead = 0;
                this.state = 3;
            } else if (currentState == 3) {
                // Copies no more than this call's input holds, so a frame may be assembled over
                // several consume calls.
                int toRead = Math.min(available, this.frameLength - this.bytesRead);
                binaryReader.readBytes(this.bitReader.data, this.bytesRead, toRead);
                int total = this.bytesRead + toRead;
                this.bytesRead = total;
                if (total == this.frameLength) {
                    this.bitReader.setPosition(0);
                    BitReader bitReader = this.bitReader;
                    // A cleared first bit means the frame carries its own stream mux configuration.
                    if (!bitReader.readBit()) {
                        this.foundSync = true;
                        int audioMuxVersion = bitReader.readBits(1);
                        int versionA = audioMuxVersion == 1 ? bitReader.readBits(1) : 0;
                        this.audioMuxVersionA = versionA;
                        if (versionA != 0) {
                            throw new ParserException();
                        }
                        if (audioMuxVersion == 1) {
                            readLatmValue(bitReader);
                        }
                        if (!bitReader.readBit()) {
                            throw new ParserException();
                        }
                        this.numSubframes = bitReader.readBits(6);
                        int programs = bitReader.readBits(4);
                        int layers = bitReader.readBits(3);
                        if (programs != 0 || layers != 0) {
                            throw new ParserException();
                        }
                        if (audioMuxVersion == 0) {
                            // The audio specific config is parsed once to learn its bit length,
                            // then the reader rewinds and copies exactly those bits out as
                            // initialization data.
                            int configStart = bitReader.getPosition();
                            int configBits = readAudioSpecificConfig(bitReader);
                            bitReader.setPosition(configStart);
                            byte[] config = new byte[(configBits + 7) / 8];
                            bitReader.readBitsToArray(config, configBits);
                            Format.FormatBuilder formatBuilder = new Format.FormatBuilder();
                            formatBuilder.id = this.language;
                            formatBuilder.sampleMimeType = "audio/mp4a-latm";
                            formatBuilder.codecs = this.codecProfile;
                            formatBuilder.channelCount = this.channelCount;
                            formatBuilder.sampleRate = this.sampleRateHz;
                            formatBuilder.initializationData = Collections.singletonList(config);
                            formatBuilder.language = this.trackId;
                            Format format = new Format(formatBuilder);
                            // The track format is pushed only when it differs from the last one,
                            // so a configuration repeated in each frame is not sent again.
                            if (!format.equals(this.format)) {
                                this.format = format;
                                // For example 48000 Hz gives 1024000000 / 48000 = 21333
                                // microseconds after integer truncation.
                                this.sampleDurationUs = 1024000000L / format.sampleRate;
                                this.trackOutput.format(format);
                            }
                        } else {
                            // Version 1 prefixes the config with its length in bits; whatever of
                            // that length the config parser leaves unread is skipped.
                            bitReader.skipBits(((int) readLatmValue(bitReader)) - readAudioSpecificConfig(bitReader));
                        }
                        // Each length type is followed by a fixed number of bits that are skipped;
                        // type 2 is not handled and throws.
                        int lengthType = bitReader.readBits(3);
                        this.frameLengthType = lengthType;
                        if (lengthType == 0) {
                            bitReader.skipBits(8);
                        } else if (lengthType == 1) {
                            bitReader.skipBits(9);
                        } else if (lengthType == 3 || lengthType == 4 || lengthType == 5) {
                            bitReader.skipBits(6);
                        } else if (lengthType == 6 || lengthType == 7) {
                            bitReader.skipBits(1);
                        } else {
                            throw new IllegalStateException();
                        }
                        boolean otherData = bitReader.readBit();
                        this.otherDataPresent = otherData;
                        this.otherDataLenBits = 0L;
                        if (otherData) {
                            if (audioMuxVersion == 1) {
                                this.otherDataLenBits = readLatmValue(bitReader);
                            } else {
                                // Version 0 encodes the length as bytes each led by a continue
                                // bit; bits 1 then 0x01, followed by 0 then 0x20, give (1 << 8) +
                                // 0x20 = 288.
                                boolean escape;
                                do {
                                    escape = bitReader.readBit();
                                    this.otherDataLenBits = (this.otherDataLenBits << 8) + bitReader.readBits(8);
                                } while (escape);
                            }
                        }
                        if (bitReader.readBit()) {
                            bitReader.skipBits(8);
                        }
                    }
                    if (this.foundSync) {
                        if (this.audioMuxVersionA != 0) {
                            throw new ParserException();
                        }
                        // Only a configuration with zero subframes and length type 0 lets the
                        // payload through.
                        if (this.numSubframes != 0) {
                            throw new ParserException();
                        }
                        if (this.frameLengthType != 0) {
                            throw new ParserException();
                        }
                        int sampleSize = 0;
                        int lengthByte;
                        // Payload length is summed from bytes while each equals 255; for example
                        // 255, 255, 10 gives 520.
                        do {
                            lengthByte = bitReader.readBits(8);
                            sampleSize += lengthByte;
                        } while (lengthByte == 255);
                        int bitPosition = bitReader.getPosition();
                        // A byte-aligned payload is read in place; otherwise its bits are copied
                        // to the start of the shared array so the sample is read from position 0.
                        if ((bitPosition & 7) == 0) {
                            this.sampleBuffer.setPosition(bitPosition >> 3);
                        } else {
                            bitReader.readBitsToArray(this.sampleBuffer.data, sampleSize * 8);
                            this.sampleBuffer.setPosition(0);
                        }
                        this.trackOutput.sampleData(this.sampleBuffer, sampleSize);
                        this.trackOutput.sampleMetadata(this.timeUs, 1, sampleSize, 0, null);
                        this.timeUs += this.sampleDurationUs;
                        if (this.otherDataPresent) {
                            bitReader.skipBits((int) this.otherDataLenBits);
                        }
                    }
                    this.state = 0;
                }
            } else {
                throw new IllegalStateException();
            }
        }
    }

    public final int readAudioSpecificConfig(BitReader bitReader) throws ParserException {
        // Returns how many bits the parser consumed, from bitsLeft before and after, and stores
        // profile, rate and channel count for the next format built.
        int bitsBefore = bitReader.bitsLeft();
        AacUtil.Config config = AacUtil.parseAudioSpecificConfig(bitReader, true);
        this.codecProfile = config.codecProfile;
        this.sampleRateHz = config.sampleRateHz;
        this.channelCount = config.channelCount;
        return bitsBefore - bitReader.bitsLeft();
    }
}
