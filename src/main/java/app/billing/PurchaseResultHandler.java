package app.billing;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.palette.graphics.Palette;

import com.da.config.activity.AppRecommendActivity;
import com.weather.widget.PaletteHost;
import com.weather.widget.PaletteRunnable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import common.StringCallback;
import files.FileUtils;
import keys.MultiClassKey;
import support.FlowParamsBuilder;
import tasks.ActionRunnable;
import storage.StorageUtils;

/**
 * type decides what cache and holder are: 3 is a class-key registry, 6 a context with the disk
 * cache name, and others come from the caller.
 */
public final class PurchaseResultHandler implements com.android.billingclient.api.n_2, StringCallback {
    public final Object holder;
    public final Object cache;

    public final int type;

    public PurchaseResultHandler(int i, Object obj, Object obj2) {
        type = i;
        cache = obj;
        holder = obj2;
    }

    public PurchaseResultHandler() {
        this.type = 3;
        holder = new AtomicReference();
        cache = new ArrayMap();
    }

    public PurchaseResultHandler(Context context) {
        this.type = 6;
        this.holder = context;
        this.cache = "image_manager_disk_cache";
    }


    /**
     * The three classes together form the key, so the same combination replaces the earlier list.
     * Writes lock on the map.
     */
    public void putEntry(Class resourceClass, Class dataClass, Class transcodeClass, List list) {
        synchronized ((ArrayMap) cache) {
            ((ArrayMap) cache)
                    .put(new MultiClassKey(resourceClass, dataClass, transcodeClass), list);
        }
    }

    @Override
    public void back(String string) {

        // Type 2 posts palette results to the host view. Every other type treats cache as an
        // AppRecommendActivity.
        switch (type) {
            default:
                AppRecommendActivity activity1 = (AppRecommendActivity) cache;
                String packageName = activity1.appInfo.packageName;
                File file2 = FileUtils.getFile((Context) holder, packageName);
                activity1.runOnUiThread(new ActionRunnable(this, 4, file2, false));
                return;
            case 2:
                ((PaletteHost) cache).view.post(new PaletteRunnable(this, (Palette[]) holder, 0));
                return;
        }
    }

    @Override
    public void g(com.android.billingclient.api.h result, ArrayList list) {
        int responseCode = result.a;
        list.size();
        // Only the first product is used. An empty list, or a nonzero launch result, sends the
        // purchase-fail broadcast, limited to this package.
        if (!list.isEmpty()) {
            com.android.billingclient.api.m_2 productDetails = (com.android.billingclient.api.m_2) list.get(0);
            ArrayList paramsList = new ArrayList();
            ProductDetailsParamsBuilder param = new ProductDetailsParamsBuilder(false);
            param.setProductDetails(productDetails);
            // For subscriptions the first offer's token replaces any token set by
            // setProductDetails. An empty token throws before any launch.
            if (TextUtils.equals("subs", productDetails.d)) {
                List offers = productDetails.h;
                if (StorageUtils.isNotEmpty(offers)) {
                    String offerToken = ((com.android.billingclient.api.l_2) offers.get(0)).a;
                    if (TextUtils.isEmpty(offerToken)) {
                        throw new IllegalArgumentException("offerToken can not be empty");
                    } else
                        param.tail = offerToken;
                }
            }
            paramsList.add(param.buildParams());

            FlowParamsBuilder flowBuilder = (FlowParamsBuilder) holder;
            flowBuilder.getClass();
                    flowBuilder.productDetailsParamsList = new ArrayList(paramsList);

            if (((PurchaseTask) cache).manager.billingClient.c(((PurchaseTask) cache).manager.activity, flowBuilder.build()).a != 0) {

                Intent intent = new Intent("launcher.launcher.note.SEND_PURCHASE_FAIL_INTENT");
                intent.setPackage("launcher.launcher.note");
                ((PurchaseTask) cache).manager.activity.sendBroadcast(intent);
            }
        } else {

            Intent intent = new Intent("launcher.launcher.note.SEND_PURCHASE_FAIL_INTENT");
            intent.setPackage("launcher.launcher.note");
            ((PurchaseTask) cache).manager.activity.sendBroadcast(intent);

        }
    }

}
