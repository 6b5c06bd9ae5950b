package support;

import java.io.IOException;

/**
 * Reads unsigned big-endian values from image header bytes.
 */
public interface Reader {
    int getUInt16() throws IOException;

    short getUInt8() throws IOException;

    long skip(long count) throws IOException;
}
