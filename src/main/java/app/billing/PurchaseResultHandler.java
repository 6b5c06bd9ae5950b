/*
 * Serves several roles, chosen by a type code and two untyped slots, cache and holder. Type 3
 * keeps an ArrayMap from class triples to lists, guarded by the map itself. Type 6 pairs a Context
 * with a disk-cache directory name. The three-argument form carries caller-supplied objects; the
 * connectivity receiver, for example, locks on cache and restarts requests through holder. As a
 * product-details listener, it turns the first returned product into flow params and launches the
 * purchase. Any failure ends in the package's purchase-fail broadcast.
 */
package app.billing;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.palette.graphics.Palette;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.da.config.activity.AppRecommendActivity;
import com.weather.widget.PaletteHost;
import com.weather.widget.PaletteRunnable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import common.StringCallback;
import files.FileUtils;
import com.bumptech.glide.util.MultiClassKey;
import support.FlowParamsBuilder;
import tasks.ActionRunnable;
import storage.StorageUtils;

public final class PurchaseResultHandler implements ProductDetailsResponseListener, StringCallback {
    public final Object holder;
    /**
     * Its type, like holder's, depends on the constructor and on type: an ArrayMap, a String, a
     * PurchaseTask, a PaletteHost or an AppRecommendActivity in the paths shown.
     */
    public final Object cache;

    public final int type;

    public PurchaseResultHandler(int type, Object cache, Object holder) {
        this.type = type;
        this.cache = cache;
        this.holder = holder;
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
     * Uses the map as its own lock. Putting the same class triple again replaces the earlier list.
     */
    public void putEntry(Class resourceClass, Class dataClass, Class transcodeClass, List list) {
        synchronized ((ArrayMap) cache) {
            ((ArrayMap) cache)
                    .put(new MultiClassKey(resourceClass, dataClass, transcodeClass), list);
        }
    }

    @Override
    public void back(String string) {

        // Type 2 posts palette work to the host's view. Every other type takes the default branch,
        // which needs cache to be an AppRecommendActivity and holder a Context.
        switch (type) {
            default:
                AppRecommendActivity activity = (AppRecommendActivity) cache;
                File file = FileUtils.getFile((Context) holder, activity.appInfo.packageName);
                // The file is looked up by the activity's package name on the calling thread, then
                // handed to an ActionRunnable run on the UI thread.
                activity.runOnUiThread(new ActionRunnable(this, 4, file, false));
                return;
            case 2:
                ((PaletteHost) cache).view.post(new PaletteRunnable(this, (Palette[]) holder, 0));
                return;
        }
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, ArrayList list) {
        list.size();
        if (!list.isEmpty()) {
            // Only the first product is used; any others in the list are ignored.
            ProductDetails productDetails = (ProductDetails) list.get(0);
            ArrayList paramsList = new ArrayList();
            ProductDetailsParamsBuilder param = new ProductDetailsParamsBuilder(false);
            param.setProductDetails(productDetails);
            // For subscriptions, the first offer's token replaces any one-time-offer token that
            // setProductDetails put in tail. An empty token throws instead.
            if (TextUtils.equals("subs", productDetails.getProductType())) {
                List offers = productDetails.getSubscriptionOfferDetails();
                if (StorageUtils.isNotEmpty(offers)) {
                    String offerToken = ((ProductDetails.SubscriptionOfferDetails) offers.get(0)).getOfferToken();
                    if (TextUtils.isEmpty(offerToken)) {
                        throw new IllegalArgumentException("offerToken can not be empty");
                    } else
                        param.tail = offerToken;
                }
            }
            paramsList.add(param.buildParams());

            FlowParamsBuilder flowBuilder = (FlowParamsBuilder) holder;
                    // The params are copied into a new list on the shared flow builder before
                    // build is called.
                    flowBuilder.productDetailsParamsList = new ArrayList(paramsList);

            // A nonzero response code from launchBillingFlow sends the same fail broadcast as an
            // empty product list.
            if (((PurchaseTask) cache).manager.billingClient.launchBillingFlow(((PurchaseTask) cache).manager.activity, flowBuilder.build()).getResponseCode() != 0) {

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
