/*
 * Adapts one host object, set by the constructor, to several unrelated callback and utility
 * interfaces. Each method casts host to the type it needs, so an instance only supports the
 * methods that match its host. With a deque host, it pools up to ten WriteLocks. With a ByteBuffer
 * host, it reads unsigned big-endian values and skips bytes. With an AdNativeComponentView host,
 * it forwards view calls to that view's static helpers. Other hosts handle purchase updates,
 * billing-activity results, switch preferences, a monitor lock and a selection title.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.os.UserManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.extra.preferencelib.preferences.SwitchCompatMDPreference;
import com.facebook.ads.internal.api.AdComponentViewParentApi;
import com.facebook.ads.internal.api.AdNativeComponentView;
import com.google.android.gms.internal.play_billing.zzb;
import com.welrovan.select.activities.SelectAppsActivity;
import com.material.widget.CheckedChangeListener;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.List;

import appselect.AppEntry;
import diskcache.WriteLock;
import http.Monitor;
import support.EndOfFileException;
import support.Reader;

public class ViewHostWrapper
        implements PurchasesUpdatedListener, Reader, ActivityResultCallback,
        CheckedChangeListener, AdComponentViewParentApi {

    public Object host;

    public static ViewHostWrapper instance;

    public ViewHostWrapper(int type) {
        // type 9 leaves the host to the calling constructor; any other type holds a lock pool
        switch (type) {
            case 9:
                return;
            default:
                host = new ArrayDeque<>();
                return;
        }
    }

    public ViewHostWrapper(Object obj) {
        this.host = obj;
    }

    /**
     * Sets big-endian order on the buffer object itself, so other users of the same buffer see
     * that order too.
     */
    public ViewHostWrapper(ByteBuffer byteBuffer) {
        this.host = byteBuffer;
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }


    /**
     * Reuses a pooled lock when one is free. The deque is locked only for the poll, and a new lock
     * is built outside it when the pool is empty.
     */
    public WriteLock obtain() {
        WriteLock lock;
        synchronized (((ArrayDeque) host)) {
            lock = (WriteLock) ((ArrayDeque) host).poll();
        }
        if (lock == null) {
            lock = new WriteLock();
        }
        return lock;

    }

    @Override
    public void addView(View view) {
        // This and the other view callbacks pass their arguments unchanged to the matching static
        // helper on the host view.
        AdNativeComponentView.access$901((AdNativeComponentView) host, view);
    }

    @Override
    public void addView(View view, int index) {
        AdNativeComponentView.access$1001((AdNativeComponentView) host, view, index);
    }

    @Override
    public void addView(View view, int index, int width) {
        AdNativeComponentView.access$1201((AdNativeComponentView) host, view, index, width);
    }

    @Override
    public void addView(View view, int index, ViewGroup.LayoutParams params) {
        AdNativeComponentView.access$801((AdNativeComponentView) host, view, index, params);
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams params) {
        AdNativeComponentView.access$1101((AdNativeComponentView) host, view, params);
    }

    @Override
    public int getUInt16() throws EndOfFileException {
        // Reads two bytes, high byte first. For example, 0x12 then 0x34 gives 0x1234 (4660). If
        // the second byte is missing, the first is still consumed before EndOfFileException is
        // thrown.
        int result = getUInt8();
        return result << 8 | getUInt8();

    }

    @Override
    public void bringChildToFront(View view) {
        AdNativeComponentView.access$501((AdNativeComponentView) host, view);
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List list) {
        // The host is a ManagerRef, and the update goes to its manager's static handler with the
        // result and list unchanged.
        BillingManager.handlePurchases((BillingManager) ((ManagerRef) host).manager, result, list);
    }

    @Override
    public short getUInt8() throws EndOfFileException {
        // Checking remaining first makes an empty buffer raise EndOfFileException rather than the
        // buffer's own underflow exception.
        if (((ByteBuffer) host).remaining() < 1) {
            throw new EndOfFileException();
        }
        // Masking gives 0 to 255. For example, the signed byte -1 becomes 255.
        return (short) (((ByteBuffer) host).get() & 0xFF);
    }

    // keeps at most 10 locks for reuse
    public void release(WriteLock lock) {
        synchronized (((ArrayDeque) host)) {
            // A lock released into a full pool is not kept.
            if (((ArrayDeque) host).size() < 10) {
                ((ArrayDeque) host).offer(lock);
            }
        }


    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) host;
        activity.getClass();
        Intent data = activityResult.getData();
        // The result receiver, if set, gets the code extracted from the result intent and the
        // intent's extras, or null extras when no intent came back.
        int responseCode = zzb.zze(data, "ProxyBillingActivityV2").getResponseCode();
        ResultReceiver resultReceiver = activity.d;
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, data == null ? null : data.getExtras());
        }
        // Any result but RESULT_OK, or a nonzero response code, is only logged.
        if (activityResult.getResultCode() != Activity.RESULT_OK || responseCode != 0) {
            zzb.zzk("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + activityResult.getResultCode() + " and billing's responseCode: " + responseCode);
        }
        // The proxy activity is finished whatever the result or code.
        activity.finish();
    }

    @Override
    public void onAttachedToWindow() {
        AdNativeComponentView.access$301((AdNativeComponentView) host);
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        ((SwitchCompatMDPreference) host).setChecked(isChecked);
    }

    @Override
    public void onDetachedFromWindow() {
        AdNativeComponentView.access$401((AdNativeComponentView) host);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AdNativeComponentView.access$101((AdNativeComponentView) host, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        AdNativeComponentView.access$701((AdNativeComponentView) host, changedView, visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        AdNativeComponentView.access$601((AdNativeComponentView) host, hasWindowFocus);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        AdNativeComponentView.access$001((AdNativeComponentView) host, params);
    }

    @Override
    public void setMeasuredDimension(int measuredWidth, int measuredHeight) {
        AdNativeComponentView.access$201((AdNativeComponentView) host, measuredWidth, measuredHeight);
    }


    public ViewHostWrapper(Context context) {
        this(9);
        // this(9) leaves host unset, so it is assigned here from the user service.
        host = (UserManager) context.getSystemService(Context.USER_SERVICE);
    }


    public void awaitLock() {
        // The empty block returns only after the lock on the monitor can be taken, so it waits out
        // any thread currently holding that lock.
        synchronized (((Monitor) host)) {

        }
    }


    @Override
    public long skip(long count) {
        int remaining = ((ByteBuffer) host).remaining();
        // Clamps to what remains. For example, with 5 bytes left, skip(8) moves 5 and returns 5.
        int skipped = (int) Math.min(remaining, count);
        ((Buffer) host).position(((ByteBuffer) host).position() + skipped);

        return skipped;

    }

    public void updateTitle() {
        // With no apps list, the title is left as it is.
        if (SelectAppsActivity.apps == null) {
            return;
        }
        SelectAppsActivity selectAppsActivity = (SelectAppsActivity) host;
        int size = 0;
        // Only a non-empty title is updated, with the count of selected entries over the total.
        // For example, "Apps" with 3 of 10 selected becomes "Apps (3/10)".
        if (!TextUtils.isEmpty(selectAppsActivity.title)) {
            for (int i = 0; i < SelectAppsActivity.apps.size(); i++) {
                if (((AppEntry) SelectAppsActivity.apps.get(i)).selected) {
                    ++size;
                }
            }
            selectAppsActivity.titleView.setText(selectAppsActivity.title + " (" + size + "/" + SelectAppsActivity.apps.size() + ")");
        }
    }
}
