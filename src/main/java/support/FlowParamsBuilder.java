package support;

import com.android.billingclient.api.f_2;

import java.util.ArrayList;

/**
 * Builds the purchase flow parameters from SKU details (items) or product entries
 * (productDetailsParamsList).
 */
public class FlowParamsBuilder {
    public ArrayList items;
    public ArrayList productDetailsParamsList;

    public FlowParamsBuilder(int unused) {
    }

    public f_2 build() {
        return new f_2(items, productDetailsParamsList);
    }
}
