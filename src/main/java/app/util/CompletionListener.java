/*
 * A single no-argument callback that implementers receive through onComplete.
 */
package app.util;

public interface CompletionListener {
    void onComplete();
}
