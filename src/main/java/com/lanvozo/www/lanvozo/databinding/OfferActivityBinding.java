/*
 * Gives typed access to the retry button, the holder frame and an included spinner layout of
 * offer_activity, all under a LinearLayout root. Inflation ends in bind, which checks each
 * required ID in turn and either builds the binding or throws naming the first one missing. The
 * spinner is exposed as a nested SpinnerSmallBinding rather than as a raw view.
 */
package com.lanvozo.www.lanvozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.www.lanvozo.R;

/**
 * A view binding for layout R.layout.offer_activity.
 * It relieves applications from having to use findViewById to get references to their Views.
 */
public final class OfferActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final FrameLayout offerHolder;

  /**
   * The included layout is reached through this nested binding, not through a plain View field.
   */
  @NonNull
  public final SpinnerSmallBinding spinnerLayout;

  private OfferActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetry,
      @NonNull FrameLayout offerHolder, @NonNull SpinnerSmallBinding spinnerLayout) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.offerHolder = offerHolder;
    this.spinnerLayout = spinnerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root by hand; parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static OfferActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferActivityBinding bind(@NonNull View rootView) {
    // Holds the ID being searched when a break happens, e.g. R.id.offerHolder if the retry button
    // was found but the holder was not.
    int id;
    missingId: {
      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.offerHolder;
      FrameLayout offerHolder = ViewBindings.findChildViewById(rootView, id);
      if (offerHolder == null) {
        break missingId;
      }

      id = R.id.spinnerLayout;
      View spinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null; its result, not
      // the found view, goes into the constructor.
      SpinnerSmallBinding binding_spinnerLayout = SpinnerSmallBinding.bind(spinnerLayout);

      return new OfferActivityBinding((LinearLayout) rootView, btnRetry, offerHolder,
          binding_spinnerLayout);
    }
    // Resolves the numeric ID stored at the break into a resource name so the failure message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
