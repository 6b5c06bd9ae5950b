/*
 * Holds final references to the views of a store detail screen: toolbar, header and content
 * layouts, icon, title, subtitle, price and description texts, checkbox, download button and a
 * list. Subclasses pass in the root and each child view, the constructor stores every one once,
 * and callers then read the views straight from the fields.
 */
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
    * Parameters come in a different order from the field declarations, and several share a type
    * (two ConstraintLayout, two LinearLayout, four TextView), so swapped arguments still compile
    * but bind the wrong views.
    */
   public StoreDetailBinding(Object bindingComponent, View root, MaterialCheckBox checkBox, ConstraintLayout headerLayout, View divider, ImageView iconImage, LinearLayout infoLayout, RecyclerView recyclerView, ConstraintLayout contentLayout, TextView titleText, DownLoadButton downloadButton, LinearLayout actionLayout, TextView subtitleText, TextView priceText, TextView descriptionText, Toolbar toolbar) {
      // The zero tells ViewDataBinding that this binding observes no local fields, so no change
      // listeners are set up.
      super(bindingComponent, root, 0);
      this.checkBox = checkBox;
      this.headerLayout = headerLayout;
      this.divider = divider;
      this.iconImage = iconImage;
      this.infoLayout = infoLayout;
      this.recyclerView = recyclerView;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
      this.downloadButton = downloadButton;
      this.actionLayout = actionLayout;
      this.subtitleText = subtitleText;
      this.priceText = priceText;
      this.descriptionText = descriptionText;
      this.toolbar = toolbar;
   }
}
