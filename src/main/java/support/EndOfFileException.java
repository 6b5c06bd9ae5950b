package support;

import java.io.IOException;

/**
 * Thrown by a Reader that has no bytes left.
 */
public final class EndOfFileException extends IOException {
    public EndOfFileException() {
        super("Unexpectedly reached end of a file");
    }
}
