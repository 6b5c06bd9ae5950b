package streams;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps the IOException a read hit in error and ends the stream there instead of throwing, so the
 * decoder finishes and the caller decides.
 */
public final class ErrorCapturingStream extends FilterInputStream {
    public IOException error;

    public ErrorCapturingStream(InputStream in) {
        super(in);
    }

    @Override
    public int read() {
        try {
            return in.read();
        } catch (IOException e) {
            error = e;
            return -1;
        }
    }

    @Override
    public int read(byte[] b, int off, int len) {
        try {
            return in.read(b, off, len);
        } catch (IOException e) {
            error = e;
            return -1;
        }
    }
}
