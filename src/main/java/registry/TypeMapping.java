package registry;

/**
 * One registered decoder mapping: data of dataClass decodes to resourceClass.
 */
public final class TypeMapping {
    public final Class dataClass;
    public final Class resourceClass;

    public TypeMapping(Class dataClass, Class resourceClass) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
    }
}
