package support;

import com.android.billingclient.api.BillingFlowParams;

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

    public BillingFlowParams build() {
        return new BillingFlowParams(items, productDetailsParamsList);
    }
}
