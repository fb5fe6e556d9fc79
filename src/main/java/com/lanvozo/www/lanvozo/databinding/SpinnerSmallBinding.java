/*
 * Wraps a layout whose root is a FrameLayout and exposes that root twice, as getRoot and as
 * spinnerSmall. No children are looked up, so binding fails only on a null view or a root of the
 * wrong type.
 */
package com.lanvozo.www.lanvozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvozo.www.lanvozo.R;

public final class SpinnerSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout spinnerSmall;

  private SpinnerSmallBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout spinnerSmall) {
    this.rootView = rootView;
    this.spinnerSmall = spinnerSmall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to the parent only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.spinner_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerSmallBinding bind(@NonNull View rootView) {
    // Checks for null explicitly because no child lookup follows that would otherwise fail on a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The exposed view is the root itself, cast rather than found by id; a root that is not a
    // FrameLayout throws ClassCastException.
    FrameLayout spinnerSmall = (FrameLayout) rootView;

    return new SpinnerSmallBinding((FrameLayout) rootView, spinnerSmall);
  }
}
