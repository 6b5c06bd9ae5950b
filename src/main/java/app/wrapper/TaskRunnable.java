/*
 * Runs one single-step action on `target`, chosen by `kind`. Each kind casts `target` to a
 * different class, so a mismatch throws ClassCastException when run. Kinds 0 to 17 each address
 * their own class, and any other value goes to InterstitialAdLoader.b. Most kinds make a single
 * call. A few check state first, such as a slow device, an added fragment, a created renderer or a
 * queued loader, and do nothing when the check fails.
 */
package app.wrapper;

import android.view.View;

import androidx.activity.FavoritesTask;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ComputableLiveData;
import androidx.window.area.WindowAreaSessionCallback;

import com.gn8.launcher.BubbleTextView;
import com.gn8.launcher.Launcher;
import com.gn8.launcher.graphics.PreviewSurfaceRenderer;
import com.gn8.launcher.welcomeguide.ThemeSelectFragment;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.ironsource.dn;
import com.welrovan.auto.wallpaper.ArtDetailFragment;
import com.welrovan.auto.wallpaper.render.BitmapRegionLoader;
import com.welrovan.auto.wallpaper.render.DemoRenderController;
import com.welrovan.auto.wallpaper.render.MuzeiBlurRenderer;
import com.welrovan.auto.wallpaper.render.RenderController;
import com.welrovan.auto.wallpaper.util.AnimatedMuzeiLoadingSpinnerView;
import com.welrovan.auto.wallpaper.util.AnimatedMuzeiLogoFragment;
import com.welrovan.auto.wallpaper.util.AnimatedMuzeiLogoView;
import com.welrovan.theme.store.MineThemeView;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader;
import com.weather.widget.WidgetWeatherActivity;

import app.billing.RunnableDispatcher;

import common.StatusBarUtil;
import common.ThreadExecutor;

import launcher.launcher.note.R;

import wallpaper.WallpaperSetter;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Fragment fragment = (ThemeSelectFragment) this.target;
                // getClass throws NullPointerException on a null target.
                fragment.getClass();
                if (!StatusBarUtil.isSlowDevice()) {
                    // The gradient wallpaper is set only on devices not judged slow.
                    WallpaperSetter.setFromResource(fragment.getActivity(), fragment.getResources(), R.drawable.ic_wallpaper_gradient_1);
                }
                return;
            case 1:
                ((MineThemeView) this.target).refresh();
                return;
            case 2:
                ((androidx.appcompat.widget.Toolbar) this.target).invalidateMenu();
                return;
            case 3:
                ((ContentLoadingProgressBar) this.target).hide();
                return;
            case 4:
                ((ComputableLiveData) this.target).refreshRunnable.run();
                return;
            case 5:
                ((WindowAreaSessionCallback) this.target).onSessionEnded(new IllegalArgumentException("Invalid WindowAreaInfo token"));
                return;
            case 6:
                BubbleTextView.runPendingUpdate((BubbleTextView) this.target);
                return;
            case 7:
                ((Launcher) this.target).getClass();
                // A FavoritesTask of kind 4 is handed to ThreadExecutor instead of running inline.
                ThreadExecutor.execute(new FavoritesTask((Launcher) this.target, 4));
                return;
            case 8:
                ((PreviewSurfaceRenderer) this.target).destroy();
                return;
            case 9:
                ((WorkInitializer) this.target).ensureContextsScheduled();
                return;
            case 10:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.target;
                // Setting the same alignment again refreshes the keylines.
                carouselLayoutManager.setCarouselAlignment(carouselLayoutManager.getCarouselAlignment());
                return;
            case 11:
                com.ironsource.lifecycle.b.d((com.ironsource.lifecycle.b) this.target);
                return;
            case 12:
                ArtDetailFragment artDetailFragment = (ArtDetailFragment) this.target;
                // Hides the loading overlay, then resets the spinner's start time to -1 and asks
                // for a redraw on the next animation frame.
                artDetailFragment.loadingOverlay.setVisibility(View.GONE);
                AnimatedMuzeiLoadingSpinnerView animatedMuzeiLoadingSpinnerView = artDetailFragment.loadingSpinner;
                animatedMuzeiLoadingSpinnerView.animationStartTime = -1L;
                animatedMuzeiLoadingSpinnerView.postInvalidateOnAnimation();
                return;
            case 13:
                AnimatedMuzeiLogoFragment animatedMuzeiLogoFragment = (AnimatedMuzeiLogoFragment) this.target;
                // A fragment that is not added is skipped, so its logo view is not touched.
                if (animatedMuzeiLogoFragment.isAdded()) {
                    AnimatedMuzeiLogoView animatedMuzeiLogoView = animatedMuzeiLogoFragment.logoView;
                    animatedMuzeiLogoView.getClass();
                    // The animation clock starts now, then the view moves to state 1 and redraws
                    // on the next animation frame.
                    animatedMuzeiLogoView.startTime = System.currentTimeMillis();
                    animatedMuzeiLogoView.setState(1);
                    animatedMuzeiLogoView.postInvalidateOnAnimation();
                    return;
                }
                return;
            case 14:
                com.welrovan.auto.wallpaper.MuzeiWallpaperService.MuzeiWallpaperEngine muzeiWallpaperEngine = (com.welrovan.auto.wallpaper.MuzeiWallpaperService.MuzeiWallpaperEngine) this.target;
                MuzeiBlurRenderer muzeiBlurRenderer = muzeiWallpaperEngine.blurRenderer;
                // The blur renderer can be absent, and then nothing is redrawn.
                if (muzeiBlurRenderer != null) {
                    muzeiBlurRenderer.redraw();
                    return;
                }
                return;
            case 15:
                DemoRenderController demoRenderController = (DemoRenderController) this.target;
                // Updates the blur with both flags false, then posts a RunnableDispatcher of kind
                // 26 on the controller's handler to run 6000 ms later.
                demoRenderController.renderer.updateBlur(false, false);
                demoRenderController.handler.postDelayed(new RunnableDispatcher(demoRenderController, 26), 6000L);
                return;
            case 16:
                RenderController renderController = (RenderController) this.target;
                BitmapRegionLoader bitmapRegionLoader = renderController.queuedLoader;
                // A queued loader is given to the renderer once and then cleared, so it isn't
                // applied again; with nothing queued, nothing happens.
                if (bitmapRegionLoader != null) {
                    renderController.renderer.setBitmapRegionLoader(bitmapRegionLoader);
                    renderController.queuedLoader = null;
                    return;
                }
                return;
            case 17:
                WidgetWeatherActivity widgetWeatherActivity = (WidgetWeatherActivity) this.target;
                // performClick runs the button's click listener as if the user had tapped it.
                widgetWeatherActivity.actionButton.performClick();
                return;
            default:
                InterstitialAdLoader.b((dn) this.target);
                return;
        }
    }
}
