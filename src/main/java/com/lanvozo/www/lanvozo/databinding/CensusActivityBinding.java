/*
 * Wraps the census screen layout: a LinearLayout root holding one ViewPager. inflate builds the
 * tree from the census layout and hands it to bind. bind finds the pager by id and throws if it is
 * absent, so an instance always carries a non-null censusPager.
 */
package com.lanvozo.www.lanvozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lanvozo.www.lanvozo.R;

public final class CensusActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager censusPager;

  /**
   * Private. bind is its only caller and passes a pager it has already found.
   */
  private CensusActivityBinding(@NonNull LinearLayout rootView, @NonNull ViewPager censusPager) {
    this.rootView = rootView;
    this.censusPager = censusPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CensusActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CensusActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.census_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CensusActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.censusPager;
      // If no view with this id is found under the root, the block is left and the throw below
      // names censusPager.
      ViewPager censusPager = ViewBindings.findChildViewById(rootView, id);
      if (censusPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the pager is found, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new CensusActivityBinding((LinearLayout) rootView, censusPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its package:id/name form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
