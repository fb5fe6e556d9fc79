/*
 * Wraps the bed-offer list screen, whose root is a DrawerLayout, and exposes the account header
 * views, the drawer list, two spinners, the offer RecyclerView and an included spinner layout.
 * inflate builds the tree from the layout and passes it to bind. bind looks up each required view
 * in turn and wraps the included layout through SpinnerSmallBinding. It either returns a complete
 * instance or throws, naming the first missing id. The drawer field and the root are the same
 * object.
 */
package com.lanvozo.www.lanvozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.www.lanvozo.R;

public final class BedofferListBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView accountListViewButton;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ListView drawerList;

  @NonNull
  public final Spinner drpHospital;

  @NonNull
  public final Spinner drpListFilter;

  @NonNull
  public final LinearLayout manageAccountContainer;

  @NonNull
  public final RecyclerView offerList;

  /**
   * Holds a nested binding for the included spinner layout rather than a plain view, so that
   * layout's own child references are reached through this field.
   */
  @NonNull
  public final SpinnerSmallBinding spinnerLayout;

  @NonNull
  public final LinearLayout topTitleContainer;

  private BedofferListBinding(@NonNull DrawerLayout rootView,
      @NonNull ImageView accountListViewButton, @NonNull TextView accountName,
      @NonNull DrawerLayout drawer, @NonNull ListView drawerList, @NonNull Spinner drpHospital,
      @NonNull Spinner drpListFilter, @NonNull LinearLayout manageAccountContainer,
      @NonNull RecyclerView offerList, @NonNull SpinnerSmallBinding spinnerLayout,
      @NonNull LinearLayout topTitleContainer) {
    this.rootView = rootView;
    this.accountListViewButton = accountListViewButton;
    this.accountName = accountName;
    this.drawer = drawer;
    this.drawerList = drawerList;
    this.drpHospital = drpHospital;
    this.drpListFilter = drpListFilter;
    this.manageAccountContainer = manageAccountContainer;
    this.offerList = offerList;
    this.spinnerLayout = spinnerLayout;
    this.topTitleContainer = topTitleContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BedofferListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it directly.
   * The parent is still passed to the inflater so that the root gets layout params suited to it.
   */
  @NonNull
  public static BedofferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bedoffer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BedofferListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the throw after the block can name whichever view was
    // missing first.
    missingId: {
      id = R.id.account_list_view_button;
      ImageView accountListViewButton = ViewBindings.findChildViewById(rootView, id);
      if (accountListViewButton == null) {
        break missingId;
      }

      id = R.id.account_name;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      // The drawer is the root itself, so it is cast rather than looked up among the children. A
      // root of another type throws ClassCastException here.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.drawer_list;
      ListView drawerList = ViewBindings.findChildViewById(rootView, id);
      if (drawerList == null) {
        break missingId;
      }

      id = R.id.drpHospital;
      Spinner drpHospital = ViewBindings.findChildViewById(rootView, id);
      if (drpHospital == null) {
        break missingId;
      }

      id = R.id.drpListFilter;
      Spinner drpListFilter = ViewBindings.findChildViewById(rootView, id);
      if (drpListFilter == null) {
        break missingId;
      }

      id = R.id.manage_account_container;
      LinearLayout manageAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (manageAccountContainer == null) {
        break missingId;
      }

      id = R.id.offer_list;
      RecyclerView offerList = ViewBindings.findChildViewById(rootView, id);
      if (offerList == null) {
        break missingId;
      }

      id = R.id.spinnerLayout;
      // Looked up as a plain View and then wrapped by SpinnerSmallBinding.bind. Anything that call
      // throws propagates out of this method, and top_title_container is then never checked.
      View spinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }
      SpinnerSmallBinding binding_spinnerLayout = SpinnerSmallBinding.bind(spinnerLayout);

      id = R.id.top_title_container;
      LinearLayout topTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (topTitleContainer == null) {
        break missingId;
      }

      return new BedofferListBinding((DrawerLayout) rootView, accountListViewButton, accountName,
          drawer, drawerList, drpHospital, drpListFilter, manageAccountContainer, offerList,
          binding_spinnerLayout, topTitleContainer);
    }
    // For example, if every view through offer_list is found but spinnerLayout is not, id holds
    // R.id.spinnerLayout and the message names it in package:id/spinnerLayout form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
