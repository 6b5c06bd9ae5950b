/*
 * Holds one transcoder with the class it accepts and the class it produces. All fields are final,
 * so an entry never changes.
 */
package transcode;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * A registered transcoder from fromClass to toClass.
 */
public final class TranscoderEntry {
    public final Class fromClass;
    public final Class toClass;
    public final ResourceTranscoder transcoder;

    public TranscoderEntry(Class fromClass, Class toClass, ResourceTranscoder transcoder) {
        this.fromClass = fromClass;
        this.toClass = toClass;
        this.transcoder = transcoder;
    }
}
