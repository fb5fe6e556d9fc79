/*
 * Binds the drawer_list_item layout, a RelativeLayout root with an icon ImageView and a name
 * TextView, to final fields. bind checks both children and builds the binding; the inflate
 * overloads create the tree first and pass it on.
 */
package com.lanvozo.www.lanvozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.www.lanvozo.R;

public final class DrawerListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView drawerItemIcon;

  @NonNull
  public final TextView drawerItemName;

  private DrawerListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView drawerItemIcon, @NonNull TextView drawerItemName) {
    this.rootView = rootView;
    this.drawerItemIcon = drawerItemIcon;
    this.drawerItemName = drawerItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached item; getRoot() must be added to a container before it shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_list_item, parent, false);
    if (attachToParent) {
      // With a parent given and attachToParent false, the parent still shapes the root's
      // LayoutParams but the item stays unattached. This is the form a list adapter needs when it
      // must return the view itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.drawer_item_icon;
      ImageView drawerItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemIcon == null) {
        break missingId;
      }

      id = R.id.drawer_item_name;
      TextView drawerItemName = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemName == null) {
        break missingId;
      }

      // The root cast is unconditional, so a layout whose root is not a RelativeLayout fails here
      // with ClassCastException, but only after both lookups succeed.
      return new DrawerListItemBinding((RelativeLayout) rootView, drawerItemIcon, drawerItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
