/*
 * Uses two untyped slots, head and tail, for several unrelated roles, each method casting them to
 * what its role needs. As a billing builder, head is the ProductDetails and tail the offer token.
 * As a queue, they are the first and last PendingPost of a synchronized linked list. As a Glide
 * data callback, they are the LoadData and its SourceGenerator. As an encoder, they are a
 * BitmapPool and the wrapped encoder. As a setup listener, they are a pending Runnable and the
 * BillingManager. The two-object constructors differ in argument order. The static isCacheable
 * judges whether an HTTP response may be stored.
 */
package app.billing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.widget.Toast;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.google.android.gms.internal.play_billing.zzaa;

import java.io.File;
import java.util.HashMap;

import bitmappool.BitmapPool;
import engine.DataCacheKey;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.Resource;
import engine.SourceGenerator;
import events.PendingPost;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;
import com.bumptech.glide.load.data.DataFetcher;
import http.CacheControl;
import http.Request;
import http.Response;
import launcher.launcher.note.R;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import load.ResourceEncoder;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import support.BitmapResource;
import storage.StorageUtils;

public final class ProductDetailsParamsBuilder implements ResourceEncoder, DataCallback {
    /**
     * Its meaning depends on the role the instance was built for, and the tail slot likewise.
     */
    public Object head;
    public Object tail;

    public static boolean isCacheable(Response response, Request request) {
        CacheControl cacheControl;
        // Only listed status codes pass this gate. For example, 200 goes on to the no-store
        // checks, 500 falls to default and returns false, and 302 without Expires, max-age (-1),
        // public or private returns false.
        switch (response.code) {
            case 200:
            case 203:
            case 204:
            case 300:
            case 301:
            case 308:
            case 404:
            case 405:
            case 410:
            case 414:
            case 501:
                break;
            case 302:
            case 307:
                // redirects are only cached with explicit freshness information
                if (response.header("Expires") == null && response.cacheControl().maxAgeSeconds == -1
                        && !response.cacheControl().isPublic && !response.cacheControl().isPrivate) {
                    return false;
                }
                break;
            default:
                return false;
        }
        // A no-store directive on either the response or the request makes the result false.
        if (!response.cacheControl().noStore) {
            cacheControl = request.cacheControl;
            // The request's cache control is parsed lazily from its headers and stored back on the
            // request, so later calls reuse the parsed value.
            if (cacheControl == null) {
                cacheControl = CacheControl.parse(request.headers);
                request.cacheControl = cacheControl;
            }
            if (!cacheControl.noStore) return true;
        }
        return false;
    }

    public BillingFlowParams.ProductDetailsParams buildParams() {
        // Fails when no details are set. An offer token is demanded only when offers are set on the
        // details.
        zzaa.zzc((ProductDetails) head,
            "ProductDetails is required for constructing ProductDetailsParams.");
        if (((ProductDetails) head).getSubscriptionOfferDetails() != null) zzaa.zzc((String) tail,
            "offerToken is required for constructing ProductDetailsParams for subscriptions.");
        return new BillingFlowParams.ProductDetailsParams(this);
    }

    /**
     * Links the job after the current tail. With both slots null, the job becomes the whole list.
     * A head without a tail breaks the list invariant and throws.
     */
    public synchronized void append(PendingPost job) {
        PendingPost last = (PendingPost) tail;
        if (last != null) {
            last.next = job;
            tail = job;
        } else if (head == null) {
            head = tail = job;
        } else {
            throw new IllegalStateException("Head present, but no tail");
        }

        // Wakes any thread waiting in take so it can poll the new job.
        notifyAll();
    }

    @Override
    public void onLoadFailed(Exception exception) {
        SourceGenerator generator = (SourceGenerator) tail;
        LoadData loadData = (LoadData) head;
        LoadData current = generator.loadingData;
        // Callbacks for a LoadData that is no longer the generator's current load are stale and
        // dropped.
        if (current == null || current != loadData) return;
        DataCacheKey originalKey = generator.originalKey;
        DataFetcher fetcher = loadData.fetcher;
        DataSource dataSource = fetcher.getDataSource();
        generator.callback.onDataFetcherFailed(originalKey, exception, fetcher, dataSource);
    }

    @Override
    public boolean encode(Object object, File file, Options options) {
        // Expects a Resource wrapping a BitmapDrawable. Its bitmap is rewrapped with the pool held
        // in head, and the wrapped encoder does the actual writing.
        BitmapResource bitmapResource = new BitmapResource(((BitmapDrawable) ((Resource) object).get()).getBitmap(), (BitmapPool) head);
        return ((ResourceEncoder) tail).encode(bitmapResource, file, options);
    }

    @Override
    public int getEncodeStrategy(Options options) {
        // The encode strategy comes from the wrapped encoder, so it matches what encode does.
        return ((ResourceEncoder) tail).getEncodeStrategy(options);
    }

    @Override
    public void onDataReady(Object object) {
        SourceGenerator generator = (SourceGenerator) tail;
        LoadData loadData = (LoadData) head;
        LoadData current = generator.loadingData;
        if (current == null || current != loadData) return;
        DiskCacheStrategy strategy = generator.helper.diskCacheStrategy;
        DataFetcher fetcher = loadData.fetcher;
        // Null data, or data whose source the strategy will not cache, goes straight to the
        // callback. Otherwise the data is stored in dataToCache and the load is rescheduled so it
        // can be written to the cache first.
        if (object == null || !strategy.isDataCacheable(fetcher.getDataSource())) {
            Key sourceKey = loadData.sourceKey;
            DataSource dataSource = fetcher.getDataSource();
            generator.callback.onDataFetcherReady(sourceKey, object, fetcher, dataSource, generator.originalKey);
            return;
        }
        generator.dataToCache = object;
        generator.callback.reschedule();
    }

    public void onSetupFinished(BillingResult result) {
        int code = result.getResponseCode();
        Runnable task = (Runnable) head;
        BillingManager manager = (BillingManager) tail;
        // Code 0 is success. The manager is marked connected and the pending task, if any, runs
        // now.
        if (code == 0) {
            manager.connected = true;
            if (task != null) {
                task.run();
            }
            return;
        }
        // A failed setup for a purchase sends a fail broadcast limited to this package instead of
        // a toast. It also leaves showErrorToast unchanged.
        if (task instanceof PurchaseTask) {
            if (manager.activity != null) {
                Intent intent = new Intent("launcher.launcher.note.SEND_PURCHASE_FAIL_INTENT");
                intent.setPackage("launcher.launcher.note");
                manager.activity.sendBroadcast(intent);
            }
        } else {
            if (manager.showErrorToast) {
                Activity activity = manager.activity;
                if (activity != null) {
                    String reason;
                    // Maps the response code to a name appended directly after the prime_fail
                    // text. For example, 3 gives "BILLING_UNAVAILABLE" and 6 gives "unknown
                    // error".
                    switch (code) {
                        case -2:
                            reason = "FEATURE_NOT_SUPPORTED";
                            break;
                        case 2:
                            reason = "SERVICE_UNAVAILABLE";
                            break;
                        case 3:
                            reason = "BILLING_UNAVAILABLE";
                            break;
                        case 4:
                            reason = "ITEM_UNAVAILABLE";
                            break;
                        case 5:
                            reason = "DEVELOPER_ERROR";
                            break;
                        case 7:
                            reason = "ITEM_ALREADY_OWNED";
                            break;
                        case 8:
                            reason = "ITEM_NOT_OWNED";
                            break;
                        default:
                            reason = "unknown error";
                            break;
                    }
                    Toast toast = Toast.makeText(activity, manager.activity.getResources().getString(R.string.prime_fail) + reason, Toast.LENGTH_LONG);
                    int sdk = Build.VERSION.SDK_INT;
                    // StorageUtils.fixToast is applied only on API levels 24 and 25.
                    if (sdk == 24 || sdk == 25) {
                        StorageUtils.fixToast(toast);
                    }
                    toast.show();
                }
            }
            // This is cleared after any failed setup for a task that is not a PurchaseTask, so at
            // most one error toast appears.
            manager.showErrorToast = false;
        }
    }


    /**
     * Both slots start as empty HashMaps.
     */
    public ProductDetailsParamsBuilder() {
        head = new HashMap();
        tail = new HashMap();
    }

    /**
     * Removes and returns the first job, or null when the queue is empty. Clearing tail when the
     * last job leaves keeps head and tail null together, which append relies on.
     */
    public synchronized PendingPost poll() {
        PendingPost first;
        first = (PendingPost) head;
        if (first != null && (head = first.next) == null) {
            tail = null;
        }

        return first;
    }

    /**
     * Waits at most one second, and only once, when the queue is empty, then polls. It can
     * therefore return null after a timeout or an early wake-up. wait releases the monitor so
     * append can run meanwhile.
     */
    public synchronized PendingPost take() throws InterruptedException {
        if (head == null) {
            wait(1000);
        }

        return poll();
    }


    /**
     * Leaves both slots null, so setProductDetails and buildParams start from no details and no
     * token.
     */
    public ProductDetailsParamsBuilder(boolean unused) {
    }

    public void setProductDetails(ProductDetails productDetails) {
        head = productDetails;
        // tail is set only when the one-time offer has a token; otherwise any earlier tail is kept.
        if (productDetails.getOneTimePurchaseOfferDetails() != null) {
            String offerToken = productDetails.getOneTimePurchaseOfferDetails().a;
            if (offerToken != null) {
                tail = offerToken;
            }
        }
    }

    /**
     * Stores the first argument in head and the second in tail.
     */
    public ProductDetailsParamsBuilder(Object object, Object object2, boolean flag) {
        head = object;
        tail = object2;
    }

    /**
     * Reverse order to the three-argument constructor: the first argument goes to tail and the
     * second to head.
     */
    public ProductDetailsParamsBuilder(Object object, Object object2) {
        tail = object;
        head = object2;
    }
}
