package common;

/**
 * The "done" callback of a background load.
 */
public interface StringCallback {
    void back(String str);
}
