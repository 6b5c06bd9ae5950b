package storage;

public class StorageUtils {
}
