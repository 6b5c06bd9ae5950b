/*
 * Packs several small roles into one class. The untyped value field holds whatever object the
 * constructor supplied, and each method casts it to the type its role needs. The roles are: a
 * SKU-details callback that forwards results and caches them per product type, a linked StackNode
 * stack, a simple owner-based lock monitor, a holder for product params read by getSku, a
 * transcoder into DrawableResource, a toolbar insets listener and a fragment wrapper for toString.
 * Only toString looks at type. Every other method relies on value's runtime type, so an instance
 * must be used in the role it was built for.
 */
package app.billing;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import decode.DrawableResource;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.internal.play_billing.zzai;

import java.util.ArrayList;

import fragment.FragmentOwner;
import fragment.HostFragment;
import lock.LockHolder;
import model.ModelCache;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import stack.StackNode;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import storage.StorageUtils;

public final class ResponseHandler implements SkuDetailsResponseListener, OnApplyWindowInsetsListener, ResourceTranscoder, FragmentOwner {
    public int type;
    public Object value;

    /**
     * Types 8, 10 and 13 start with an empty ArrayList, ValueAnimator or ModelCache. Other types
     * leave value null, which push treats as an empty stack.
     */
    public ResponseHandler(int type) {
        this.type = type;
        switch (type) {
            case 8:
                this.value = new ArrayList();
                return;
            case 10:
                this.type = 10;
                this.value = new ValueAnimator();
                return;
            case 13:
                this.value = new ModelCache();
                return;
            default:
                return;
        }
    }

    @Override
    public void onSkuDetailsResponse(BillingResult result, ArrayList list) {
        ((DetailsQuery) this.value).callback.onSkuDetailsResponse(result, list);
        if (StorageUtils.hasItems(list)) {
            if (TextUtils.equals(((DetailsQuery) this.value).productType, "inapp")) {
                synchronized (((DetailsQuery) this.value).owner.inappDetails) {
                    ((DetailsQuery) this.value).owner.inappDetails.clear();
                    ((DetailsQuery) this.value).owner.inappDetails.addAll(list);
                }
            } else if (TextUtils.equals(((DetailsQuery) this.value).productType, "subs")) {
                synchronized (((DetailsQuery) this.value).owner.subsDetails) {
                    ((DetailsQuery) this.value).owner.subsDetails.clear();
                    ((DetailsQuery) this.value).owner.subsDetails.addAll(list);
                }
            }
        }
    }

    // Pushes the node unless it is already linked; returns whether the stack was empty before
    public boolean push(StackNode node) {
        StackNode current = (StackNode) this.value;
        // The whole chain is walked first, because relinking a node that is already deeper in the
        // stack would make node.next lead back to itself in a cycle.
        while (true) {
            if (current == null) {
                break;
            } else if (current == node) {
                return false;
            } else {
                current = current.next;
            }
        }
        boolean wasEmpty = false;
        if (((StackNode) this.value) == null) {
            wasEmpty = true;
        }
        node.next = (StackNode) this.value;
        this.value = node;
        return wasEmpty;
    }

    /**
     * The holder is always marked released, but ownership is cleared only if it is the current
     * owner. Waiters on this monitor are woken either way.
     */
    public synchronized void release(LockHolder holder) {
        holder.released = true;
        LockHolder lock = (LockHolder) this.value;
        if (lock.owner == holder) {
            lock.owner = null;
        }
        notifyAll();
    }

    /**
     * Succeeds when the lock is free or already held by the same holder. For example, with owner
     * A, tryAcquire(A) returns true and tryAcquire(B) returns false. Success also wakes waiters on
     * this monitor.
     */
    public synchronized boolean tryAcquire(LockHolder holder) {
        LockHolder lock = (LockHolder) this.value;
        LockHolder currentOwner = lock.owner;
        if (currentOwner != holder && currentOwner != null) {
            return false;
        }
        lock.owner = holder;
        notifyAll();
        return true;
    }

    public String getSku() {
        // Takes the first Product in the list stored from BillingHolder.setProductList, which
        // never stores an empty list.
        return ((QueryProductDetailsParams.Product) ((zzai) this.value).get(0)).a();
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        // A null resource passes through as null instead of being wrapped.
        if (resource == null) {
            return null;
        }
        return new DrawableResource((Resources) this.value, resource);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        ((ViewGroup.MarginLayoutParams) ((Toolbar) this.value).getLayoutParams()).topMargin = windowInsetsCompat.getStableInsetTop();
        return windowInsetsCompat;
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 5:
                // Only type 5 appends the wrapped HostFragment; all other types use Object's
                // default string.
                return super.toString() + "{fragment=" + ((HostFragment) this.value) + "}";
            default:
                return super.toString();
        }
    }

    public ResponseHandler(BillingHolder billingHolder) {
        // setProductList must already have run on the holder; otherwise value is null and getSku
        // fails.
        this.type = 2;
        this.value = (zzai) billingHolder.target;
    }

    public ResponseHandler(Object obj, int type) {
        this.type = type;
        this.value = obj;
    }
}
