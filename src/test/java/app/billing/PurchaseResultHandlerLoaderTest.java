/*
 * Checks that putEntry files each list in the ArrayMap cache under a MultiClassKey of all three
 * classes. Putting the same three classes again replaces the earlier list, and changing only the
 * third class adds a new entry, so two remain.
 */
package app.billing;

import static org.junit.Assert.*;

import androidx.collection.ArrayMap;
import com.bumptech.glide.util.MultiClassKey;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseResultHandlerLoaderTest {

    @Test
    public void putEntryKeysByAllThreeClasses() {
        PurchaseResultHandler registry = new PurchaseResultHandler();
        ArrayList list = new ArrayList();
        registry.putEntry(String.class, Integer.class, Long.class, new ArrayList());
        registry.putEntry(String.class, Integer.class, Long.class, list);
        registry.putEntry(String.class, Integer.class, Short.class, list);
        ArrayMap map = (ArrayMap) registry.cache;
        assertEquals(2, map.size());
        assertSame(list, map.get(new MultiClassKey(String.class, Integer.class, Long.class)));
    }
}
