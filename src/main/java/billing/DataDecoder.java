/*
 * Turns an image data URL into a stream of its decoded bytes.
 */
package billing;

import android.util.Base64;

import java.io.ByteArrayInputStream;

/**
 * Decoder of "data:" URLs. Kind 15 decodes a base64 image into an InputStream.
 */
public final class DataDecoder {
    public final int kind;

    public DataDecoder(int kind) {
        this.kind = kind;
    }

    public Object decode(String url) {
        if (!url.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int comma = url.indexOf(',');
        if (comma == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        // The header before the comma must end with ";base64". For example,
        // "data:image/png;base64,AAAA" passes, while "data:image/svg+xml,..." fails.
        if (!url.substring(0, comma).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        return new ByteArrayInputStream(Base64.decode(url.substring(comma + 1), Base64.DEFAULT));
    }
}
