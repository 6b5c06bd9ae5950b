package keys;

/**
 * A key of up to three classes, equal to another with the same three.
 */
public final class MultiClassKey {
    public final Class first;
    public final Class second;
    public final Class third;

    public MultiClassKey(Class first, Class second, Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MultiClassKey)) {
            return false;
        }
        MultiClassKey other = (MultiClassKey) o;
        return first.equals(other.first) && second.equals(other.second) && java.util.Objects.equals(third, other.third);
    }

    @Override
    public int hashCode() {
        return (first.hashCode() * 31 + second.hashCode()) * 31 + (third != null ? third.hashCode() : 0);
    }
}
