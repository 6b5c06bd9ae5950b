package app.store.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.welrovan.theme.store.DownLoadButton;

/**
 * Holds direct references to the views of the store detail screen; subclasses supply the binding
 * logic.
 */
public abstract class StoreDetailBinding extends ViewDataBinding {
   public final MaterialCheckBox checkBox;
   public final View divider;
   public final LinearLayout actionLayout;
   public final TextView descriptionText;
   public final ImageView iconImage;
   public final LinearLayout infoLayout;
   public final RecyclerView recyclerView;
   public final TextView subtitleText;
   public final TextView titleText;
   public final TextView priceText;
   public final ConstraintLayout contentLayout;
   public final DownLoadButton downloadButton;
   public final ConstraintLayout headerLayout;
   public final Toolbar toolbar;

   /**
    * Arguments are positional, so swapping two of the same type (the four TextViews, two
    * LinearLayouts or two ConstraintLayouts) still compiles but wires the wrong view.
    */
   public StoreDetailBinding(Object obj, View view, MaterialCheckBox materialCheckBox, ConstraintLayout nestedScrollView, View view3, ImageView imageView, LinearLayout linearLayout, RecyclerView recyclerView, ConstraintLayout constraintLayout, TextView textView, DownLoadButton downLoadButton, LinearLayout linearLayout2, TextView textView2, TextView textView3, TextView textView4, Toolbar toolbar) {
      // Zero observable local fields, so no variable changes are tracked for rebinding.
      super(obj, view, 0);
      this.checkBox = materialCheckBox;
      // The first ConstraintLayout argument becomes headerLayout; the later one becomes
      // contentLayout.
      this.headerLayout = nestedScrollView;
      this.divider = view3;
      this.iconImage = imageView;
      this.infoLayout = linearLayout;
      this.recyclerView = recyclerView;
      this.contentLayout = constraintLayout;
      this.titleText = textView;
      this.downloadButton = downLoadButton;
      this.actionLayout = linearLayout2;
      this.subtitleText = textView2;
      this.priceText = textView3;
      this.descriptionText = textView4;
      this.toolbar = toolbar;
   }
}
