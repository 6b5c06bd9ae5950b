// Stand-in for a Play Billing library internal (an immutable list): the billing service is not rebuilt here.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;

public class zzai extends AbstractList {
    private final Object[] items;

    private zzai(Object[] items) {
        this.items = items;
    }

    public static zzai zzj(ArrayList list) {
        return new zzai(list.toArray());
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
