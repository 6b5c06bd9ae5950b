package options;

/**
 * A named load option with a default value. Options with the same key are equal.
 */
public final class Option {
    public final Object defaultValue;
    public final String key;

    private Option(Object defaultValue, String key) {
        this.defaultValue = defaultValue;
        this.key = key;
    }

    public static Option create(Object defaultValue, String key) {
        return new Option(defaultValue, key);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Option && key.equals(((Option) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
