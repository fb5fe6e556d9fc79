/*
 * Wraps the bed-offer list activity layout and keeps only its root LinearLayout. inflate builds
 * the tree from that layout, and bind checks the root and wraps it without resolving any child
 * views.
 */
package com.lanvozo.www.lanvozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvozo.www.lanvozo.R;

public final class BedofferListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BedofferListActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BedofferListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BedofferListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bedoffer_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BedofferListActivityBinding bind(@NonNull View rootView) {
    // A null root is rejected here directly, with rootView named in the message, because there is
    // no child lookup that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type than LinearLayout throws ClassCastException here.
    return new BedofferListActivityBinding((LinearLayout) rootView);
  }
}
