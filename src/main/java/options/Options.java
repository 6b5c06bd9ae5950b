package options;

import java.util.HashMap;

/**
 * The values set for one load. get falls back to the option's default.
 */
public final class Options {
    public final HashMap values = new HashMap();

    public Options set(Option option, Object value) {
        values.put(option, value);
        return this;
    }

    public Object get(Option option) {
        return values.containsKey(option) ? values.get(option) : option.defaultValue;
    }
}
