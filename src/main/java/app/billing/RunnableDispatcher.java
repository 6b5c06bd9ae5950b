/*
 * Runs one deferred task chosen by the integer kind, casting the stored target to the type that
 * case needs. Most cases make a single call that passes the target to a method of the cast class.
 * The others change views or data directly: binding a billing list adapter, hiding views, clearing
 * chosen gallery photos and their files, or collapsing a sidebar. Every case runs on whatever
 * thread executes the runnable, so callers that touch views must post it to the main thread.
 */
package app.billing;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Consumer;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ComputableLiveData;
import androidx.window.layout.WindowLayoutInfo;

import com.gn8.ad.billing.PrimeActivityNew;
import com.gn8.launcher.databinding.ActivityPrimeS20Binding;
import com.ironsource.bt;
import com.ironsource.bw;
import com.ironsource.ck;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.hm;
import com.ironsource.id;
import com.ironsource.jj;
import com.ironsource.kw;
import com.ironsource.ml;
import com.ironsource.od;
import com.ironsource.p6_2;
import com.ironsource.pr;
import com.ironsource.ps;
import com.ironsource.qm;
import com.ironsource.t3_2;
import com.ironsource.uk;
import com.ironsource.wv;
import com.ironsource.x5_2;
import com.welrovan.auto.wallpaper.ArtDetailFragment;
import com.welrovan.auto.wallpaper.gallery.ChosenPhotoDao;
import com.welrovan.auto.wallpaper.gallery.GalleryDatabase;
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity;
import com.welrovan.auto.wallpaper.render.DemoRenderController;
import com.welrovan.sidebar.SidebarContainerView;
import com.unity3d.ironsourceads.InitListener;
import com.weather.widget.LiuDigtalClock;

import java.util.concurrent.CountDownLatch;

/**
 * Shared runnable; {@code kind} selects which task runs for {@code target}.
 */
public final class RunnableDispatcher implements Runnable {
    /**
     * kind selects the task in run, and target must be of the type that case casts it to. Values 0
     * and 2 to 28 have their own cases; any other value updates the clock.
     */
    public final int kind;
    public final Object target;

    /**
     * Stores the pair without checking; a target of the wrong type fails only when run executes,
     * with ClassCastException.
     */
    public RunnableDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                PrimeActivityNew primeActivityNew = (PrimeActivityNew) target;
                ActivityPrimeS20Binding binding = primeActivityNew.getBinding();
                // A new adapter is built and set on each run, replacing any adapter the list
                // already had.
                PrimeAdapter adapter = new PrimeAdapter(primeActivityNew);
                binding.recyclerView.setAdapter(adapter);
                return;
            }
            // Cases 2 to 23 only pass target to a method of the class named in the cast.
            case 2: {
                ((ContentLoadingProgressBar) target).hide();
                return;
            }
            case 3: {
                ((ComputableLiveData) target).invalidationRunnable.run();
                return;
            }
            case 4: {
                ((Consumer) target).accept(new WindowLayoutInfo(java.util.Collections.emptyList()));
                return;
            }
            case 5: {
                com.google.android.material.internal.ViewUtils.requestFocusAndShowKeyboard((View) target, false);
                return;
            }
            case 6: {
                bt.i((ps) target);
                return;
            }
            case 7: {
                bw.h((bw) target);
                return;
            }
            case 8: {
                ck.c((InitListener) target);
                return;
            }
            case 9: {
                IronSourceThreadManager.c((CountDownLatch) target);
                return;
            }
            case 10: {
                hm.q((hm) target);
                return;
            }
            case 11: {
                id.N((id) target);
                return;
            }
            case 12: {
                jj.f((jj) target);
                return;
            }
            case 13: {
                kw.e((kw) target);
                return;
            }
            case 14: {
                com.ironsource.lifecycle.b.a((com.ironsource.lifecycle.b) target);
                return;
            }
            case 15: {
                ml.r((ml) target);
                return;
            }
            case 16: {
                od.e((od) target);
                return;
            }
            case 17: {
                p6_2.f((p6_2) target);
                return;
            }
            case 18: {
                pr.h((pr) target);
                return;
            }
            case 19: {
                qm.j((qm) target);
                return;
            }
            case 20: {
                t3_2.e((uk) target);
                return;
            }
            case 21: {
                wv.b.b((wv.b) target);
                return;
            }
            case 22: {
                x5_2.M((x5_2) target);
                return;
            }
            case 23: {
                com.ironsource.z_2.f((com.ironsource.z_2) target);
                return;
            }
            case 24: {
                ((ArtDetailFragment) target).progressView.setVisibility(View.GONE);
                return;
            }
            case 25: {
                GallerySettingsActivity gallerySettingsActivity = (GallerySettingsActivity) target;
                ChosenPhotoDao dao = GalleryDatabase.getInstance(gallerySettingsActivity).chosenPhotoDao();
                // The files are deleted from the list returned by getAll before deleteAll removes
                // the rows; reversing the two would leave nothing to delete. Both database calls
                // run on the current thread.
                ChosenPhotoDao.deletePhotoFiles(gallerySettingsActivity, dao.getAll());
                dao.deleteAll();
                return;
            }
            case 26: {
                ((DemoRenderController) target).renderer.loadImage(true, false);
                return;
            }
            case 27: {
                ((ViewGroup) target).setVisibility(View.GONE);
                return;
            }
            case 28: {
                SidebarContainerView sidebarContainerView = (SidebarContainerView) target;
                // The sidebar is collapsed first; then its cover view, if any, is detached from
                // its parent.
                sidebarContainerView.collapse();
                View view = sidebarContainerView.coverView;
                if (view != null) {
                    ((ViewGroup) view.getParent()).removeView(sidebarContainerView.coverView);
                    // Clearing the field makes a later run skip the removal, since the detached
                    // view has no parent and getParent would return null.
                    sidebarContainerView.coverView = null;
                    return;
                }
                return;
            }
            default: {
                // Reached for kind 1, for negatives and for values above 28, so the target must be
                // a LiuDigtalClock in each of those cases.
                LiuDigtalClock.updateClock((LiuDigtalClock) target);
                return;
            }
        }
    }
}
