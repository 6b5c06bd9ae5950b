/*
 * Lets one class play several unrelated callback and helper roles through a single untyped target
 * field. Which constructor built the instance, or a later setProductList call, decides what target
 * holds. Each method then casts target to the type its role needs. The roles are: launching or
 * failing a purchase after a SKU query, forwarding purchase updates, caching product details,
 * ending the proxy billing activity, copying or rewinding streams, transcoder lookup, entry
 * recycling and notifying install listeners. An instance therefore only works with the methods
 * that match the object it was built around.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import decode.BufferedStream;
import support.FlowParamsBuilder;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.gn8.launcher.allapps.AllAppsContainerView;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import common.StringCallback;
import favorites.AppInstallListener;
import favorites.FavoritesDatabase;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import pool.ArrayPool;
import recycle.RecycledEntry;
import tracking.TrackedItem;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import transcode.TranscoderEntry;

public final class BillingHolder implements ProductDetailsResponseListener, PurchasesUpdatedListener,
        SkuDetailsResponseListener, ActivityResultCallback, StringCallback, DataRewinder, Encoder {
    /**
     * The runtime type is fixed by the constructor, or by setProductList. Every method casts it
     * without checking, so it must match the method being called.
     */
    public Object target;

    /**
     * Kinds 5, 7 and 9 create an empty ArrayDeque, ArrayList or LinkedHashSet for recycle, the
     * transcoder lookups and removeEntry. Any other kind leaves target null, as with kind 3, which
     * QueryTask fills later through setProductList.
     */
    public BillingHolder(int kind) {
        switch (kind) {
            case 5: {
                this.target = new ArrayDeque(0);
                return;
            }
            case 7:
                this.target = new ArrayList();
                return;
            case 9:
                this.target = new LinkedHashSet();
                return;
            default:
                return;
        }
    }

    @Override
    public void onSkuDetailsResponse(BillingResult result, ArrayList list) {
        // A purchase is launched only when the query returned code 0 with at least one SkuDetails
        // and the first entry's SKU equals the pending product id. Later entries are never
        // examined.
        int responseCode = result.getResponseCode();
        PendingPurchase pending = (PendingPurchase) this.target;
        if (responseCode == 0 && list != null && list.size() > 0) {
            SkuDetails purchase = (SkuDetails) list.get(0);
            if (TextUtils.equals(pending.productId, purchase.getSku())) {
                FlowParamsBuilder builder = new FlowParamsBuilder(1);
                ArrayList items = new ArrayList();
                items.add(purchase);
                builder.items = items;
                BillingFlowParams params = builder.build();
                BillingManager manager = pending.manager;
                // Only a launch result of 0 returns here. A mismatched SKU, an empty or null list,
                // or a failed launch all reach the failure broadcast.
                if (manager.client.launchBillingFlow(manager.context, params).getResponseCode() == 0) {
                    return;
                }
            }
        }
        // setPackage limits the failure broadcast to that single package.
        Intent intent = new Intent("launcher.launcher.note.SEND_PURCHASE_FAIL_INTENT").setPackage("launcher.launcher.note");
        pending.manager.context.sendBroadcast(intent);
    }

    @Override
    public void cleanup() {
        ((BufferedStream) this.target).release();
    }

    @Override
    public void back(String str) {
        // The string argument is ignored. Every registered listener is told that app installs
        // changed.
        Iterator it = ((ArrayList) ((FavoritesDatabase) this.target).listeners).iterator();
        while (it.hasNext()) {
            ((AllAppsContainerView) ((AppInstallListener) it.next())).onAppInstallChange();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List list) {
        // Forwards the update unchanged to the static handler, passing the manager held by the
        // ManagerRef target.
        BillingManager.onPurchasesResult((BillingManager) ((ManagerRef) this.target).manager, result, list);
    }

    @Override
    public boolean encode(Object obj, File file, Options options) {
        // Copies the whole stream into the file through a 65536-byte buffer borrowed from the
        // ArrayPool target. It returns true only when every chunk was written and the close inside
        // the try succeeded.
        InputStream inputStream = (InputStream) obj;
        ArrayPool arrayPool = (ArrayPool) this.target;
        byte[] buffer = (byte[]) arrayPool.get(byte[].class, 65536);
        boolean written = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try lets a failed close count as a failed write. The close in
            // finally is then a second, silent close.
            outputStream.close();
            written = true;
        } catch (IOException e) {
            Log.isLoggable("StreamEncoder", Log.DEBUG);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            // The buffer goes back to the pool on every path, including after an IOException.
            arrayPool.put(buffer);
        }
        return written;
    }

    @Override
    public Object rewindAndGet() {
        // Resets the stream to the mark set in the InputStream constructor and returns the same
        // instance, so the next reader starts again from that point.
        BufferedStream stream = (BufferedStream) this.target;
        stream.reset();
        return stream;
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, ArrayList list) {
        list.size();
        // The owner's productDetails list is cleared and refilled under its own lock, so code
        // locking the same list never sees it half-replaced. The listener is called only after the
        // lock is released.
        synchronized (((QueryTask) this.target).owner.productDetails) {
            QueryTask queryTask = (QueryTask) this.target;
            queryTask.owner.productDetails.clear();
            queryTask.owner.productDetails.addAll(list);
        }
        ((QueryTask) this.target).listener.onProductDetailsResponse(result, list);
    }

    public synchronized void removeEntry(TrackedItem item) {
        ((LinkedHashSet) this.target).remove(item);
    }

    public synchronized ResourceTranscoder getTranscoder(Class fromClass, Class toClass) {
        // A source already assignable to the target needs no conversion, so the identity
        // transcoder is returned before any entry is checked.
        if (toClass.isAssignableFrom(fromClass)) {
            return UnitTranscoder.get();
        }
        // Entries are checked in insertion order and the first match wins. For example, an entry
        // from Bitmap to BitmapDrawable answers a request from Bitmap to Drawable, because
        // Drawable is assignable from BitmapDrawable.
        Iterator it = ((ArrayList) this.target).iterator();
        while (it.hasNext()) {
            TranscoderEntry entry = (TranscoderEntry) it.next();
            if (entry.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(entry.toClass)) {
                return entry.transcoder;
            }
        }
        throw new IllegalArgumentException("No transcoder registered to transcode from " + fromClass + " to " + toClass);
    }

    /**
     * Adds the requested toClass once for each matching entry, so two matches give a list of two
     * equal classes. No match gives an empty list rather than the exception getTranscoder throws.
     */
    public synchronized ArrayList getTranscodeClasses(Class fromClass, Class toClass) {
        ArrayList classes;
        classes = new ArrayList();
        if (toClass.isAssignableFrom(fromClass)) {
            classes.add(toClass);
        } else {
            Iterator it = ((ArrayList) this.target).iterator();
            while (it.hasNext()) {
                TranscoderEntry entry = (TranscoderEntry) it.next();
                if (entry.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(entry.toClass)) {
                    classes.add(toClass);
                }
            }
        }
        return classes;
    }

    /**
     * Both references are cleared before queuing, so a pooled entry keeps nothing reachable. It is
     * then offered to the deque made by kind 5.
     */
    public synchronized void recycle(RecycledEntry entry) {
        entry.first = null;
        entry.second = null;
        ((ArrayDeque) this.target).offer(entry);
    }

    /**
     * Distinct product.b values other than "play_pass_subs" are collected. Zero or one distinct
     * value stores zzai.zzj(products) as target, and two or more throw. For example, two "inapp"
     * products plus one "play_pass_subs" product pass.
     */
    public void setProductList(ArrayList products) {
        if (products.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet productTypes = new HashSet();
        Iterator it = products.iterator();
        while (it.hasNext()) {
            QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) it.next();
            if (!"play_pass_subs".equals(product.b)) {
                productTypes.add(product.b);
            }
        }
        if (productTypes.size() <= 1) {
            this.target = zzai.zzj(products);
            return;
        }
        throw new IllegalArgumentException("All products should be of the same product type.");
    }

    @Override
    public void onActivityResult(Object obj) {
        // The response code comes from zzb.zze on the result intent. It is sent with the intent's
        // extras, or null when there is no intent, to the receiver if one is set. zzb.zzk is
        // called for any outcome other than RESULT_OK with code 0.
        ActivityResult activityResult = (ActivityResult) obj;
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.target;
        proxyBillingActivityV2.getClass();
        Intent data = activityResult.getData();
        int responseCode = zzb.zze(data, "ProxyBillingActivityV2").getResponseCode();
        ResultReceiver resultReceiver = proxyBillingActivityV2.c;
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, data == null ? null : data.getExtras());
        }
        if (activityResult.getResultCode() != Activity.RESULT_OK || responseCode != 0) {
            zzb.zzk("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + activityResult.getResultCode() + " and billing's responseCode: " + responseCode);
        }
        // finish runs on every path, so the proxy activity closes once its result is handled.
        proxyBillingActivityV2.finish();
    }

    public BillingHolder(Context context) {
        // The context is wrapped in a PurchaseResultHandler that becomes target.
        this.target = new PurchaseResultHandler(context);
    }

    public BillingHolder(InputStream inputStream, ArrayPool arrayPool) {
        BufferedStream stream = new BufferedStream(inputStream, arrayPool);
        this.target = stream;
        // The mark's read limit is 5242880 bytes (5 MiB), so rewindAndGet can return to the start
        // after up to that much has been read.
        stream.mark(5242880);
    }

    /**
     * Wraps an existing object as target, for example QueryTask's new BillingHolder(this) used as
     * the subs product-details listener.
     */
    public BillingHolder(Object target) {
        this.target = target;
    }
}
