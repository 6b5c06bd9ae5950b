package favorites;

/**
 * Has launches recorded when an installed app changes.
 */
public interface AppInstallListener {
    void onAppInstallChange();
}
