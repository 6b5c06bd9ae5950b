package app.util;

/**
 * How the download button reports back: applyTheme() runs once the theme is unpacked.
 */
public interface ThemeActivityCallback {
    void applyTheme();
}
