/*
 * Acts as one callback object for several listener interfaces, each method casting `target` to the
 * type its caller supplies. Only onActivityResult and the no-argument onComplete read `kind` to
 * choose a branch. The other methods ignore it and always forward to one fixed class. test reports
 * whether a placeholder rule's filters match an intent, and onStateChanged plays the logo intro
 * animation.
 */
package app.wrapper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.gn8.launcher.welcomeguide.LauncherLoadingTermsView;
import com.ironsource.ho;
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity;
import com.welrovan.auto.wallpaper.util.AnimatedMuzeiLogoFragment;
import com.welrovan.sidebar.view.RippleView;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.weather.widget.LiuDigtalClock;

import themefragment.WallpaperStoreFragment;

public final class TypedCallback implements com.welrovan.sidebar.view.OnRippleCompleteListener, androidx.activity.result.ActivityResultCallback, androidx.window.extensions.core.util.function.Predicate, com.ironsource.c0_2, com.welrovan.auto.wallpaper.util.MultiSelectionController.Callbacks, com.welrovan.auto.wallpaper.util.AnimatedMuzeiLogoView.OnStateChangeListener, common.StringCallback, app.util.CompletionListener {
    public final int kind;
    public final Object target;

    public TypedCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override  // com.ironsource.c0_2
    public com.ironsource.z_2 a(com.ironsource.a0_2 loadAdParams, com.ironsource.g0_2 adAdapter) {
        // Forwards both arguments to ho.m, with the target as its first argument, and returns its
        // result unchanged.
        return ho.m((ho) this.target, loadAdParams, adAdapter);
    }

    @Override
    public void onToggle(boolean isOn) {
        ((GallerySettingsActivity) this.target).updateSelectionUi(!isOn);
    }

    @Override
    public void back(String backTypeStr) {
        LiuDigtalClock.handleBack((LiuDigtalClock) this.target, backTypeStr);
    }

    @Override
    public void onActivityResult(Object result) {
        // Kind 1 expects a Uri result. Any other kind passes the raw result on to the
        // function held in `target`.
        switch (this.kind) {
            case 1:
                Uri uri = (Uri) result;
                KKStoreTabHostActivity activity = (KKStoreTabHostActivity) this.target;
                activity.getClass();
                // A null Uri ends the callback without starting anything; otherwise the Uri is
                // opened in WallpaperSetActivity with request code 1.
                if (uri != null) {
                    Intent intent = new Intent(activity, WallpaperSetActivity.class);
                    intent.setData(uri);
                    activity.startActivityForResult(intent, 1);
                    return;
                }
                return;
            default:
                ((kotlin.jvm.functions.Function1) this.target).invoke(result);
                return;
        }
    }

    @Override
    public void onComplete() {
        // Kinds 9 and 10 select page 0 of their fragment, and every other kind selects page 1 of a
        // WallpaperStoreFragment.
        switch (this.kind) {
            case 9:
                ((themefragment.MineThemeFragment) this.target).selectPage(0);
                return;
            case 10:
                ((themefragment.ThemeStoreFragment) this.target).selectPage(0);
                return;
            default:
                ((WallpaperStoreFragment) this.target).selectPage(1);
                return;
        }
    }

    @Override  // androidx.window.extensions.core.util.function.Predicate
    public boolean test(Object intent) {
        // True when any filter of the placeholder rule matches the intent.
        for (androidx.window.embedding.ActivityFilter filter : ((androidx.window.embedding.SplitPlaceholderRule) this.target).getFilters()) {
            // Returns on the first matching filter; a rule with no filters yields false.
            if (filter.matchesIntent((android.content.Intent) intent)) {
                return true;
            }
        }
        return false;
    }

    @Override  // com.welrovan.auto.wallpaper.util.AnimatedMuzeiLogoView.OnStateChangeListener
    public void onStateChanged(int state) {
        AnimatedMuzeiLogoFragment animatedMuzeiLogoFragment = (AnimatedMuzeiLogoFragment) this.target;
        // Only state 2 starts the intro; any other state only checks the fragment for null through
        // getClass.
        if (state != 2) {
            animatedMuzeiLogoFragment.getClass();
            return;
        }
        animatedMuzeiLogoFragment.secondaryView.setAlpha(0.0f);
        animatedMuzeiLogoFragment.secondaryView.setVisibility(View.VISIBLE);
        View view = animatedMuzeiLogoFragment.secondaryView;
        // The secondary view starts transparent and one full height above its resting place, so
        // sliding to zero moves it down into view.
        view.setTranslationY(-view.getHeight());
        AnimatorSet animatorSet = new AnimatorSet();
        OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
        Animator logoSlide = ObjectAnimator.ofFloat(animatedMuzeiLogoFragment.logoView, View.TRANSLATION_Y, 0.0f);
        Animator secondarySlide = ObjectAnimator.ofFloat(animatedMuzeiLogoFragment.secondaryView, View.TRANSLATION_Y, 0.0f);
        Animator secondaryFade = ObjectAnimator.ofFloat(animatedMuzeiLogoFragment.secondaryView, View.ALPHA, 1.0f);
        // Only the two slides overshoot; the fade keeps the default interpolator.
        logoSlide.setInterpolator(overshootInterpolator);
        secondarySlide.setInterpolator(overshootInterpolator);
        // The 500 ms duration set on the set applies to all three animators, which start together.
        animatorSet.setDuration(500L).playTogether(logoSlide, secondarySlide, secondaryFade);
        animatorSet.start();
        // The completion runnable runs right after start, not when the animation ends.
        Runnable runnable = animatedMuzeiLogoFragment.onIntroComplete;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override  // com.welrovan.sidebar.view.OnRippleCompleteListener
    public void onComplete(RippleView rippleView) {
        LauncherLoadingTermsView.handleRippleComplete((LauncherLoadingTermsView) this.target);
    }
}
