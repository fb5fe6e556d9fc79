/*
 * Wraps the paysource_report layout and exposes only its root LinearLayout, since no child views
 * are looked up, using the same inflate-then-bind path as the bindings above.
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

public final class PaysourceReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PaysourceReportBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaysourceReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaysourceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paysource_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaysourceReportBinding bind(@NonNull View rootView) {
    // This check is needed because, without child lookups, a null root would pass the cast below
    // unnoticed and leave the binding holding null. A non-null root of another type fails at that
    // cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PaysourceReportBinding((LinearLayout) rootView);
  }
}
