/*
 * Binds the fragment_prominent_disclosure layout, a FrameLayout holding an allow Button and a deny
 * Button, so callers reach both through typed final fields. bind finds both buttons or throws;
 * inflate builds the tree and delegates to it.
 */
package com.lanvozo.www.lanvozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.www.lanvozo.R;

public final class FragmentProminentDisclosureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAllowAccess;

  @NonNull
  public final Button btnDenyAccess;

  private FragmentProminentDisclosureBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnAllowAccess, @NonNull Button btnDenyAccess) {
    this.rootView = rootView;
    this.btnAllowAccess = btnAllowAccess;
    this.btnDenyAccess = btnDenyAccess;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProminentDisclosureBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: the root has no parent-derived LayoutParams until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProminentDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_prominent_disclosure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProminentDisclosureBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnAllowAccess;
      // Typed as Button, so a MaterialButton or any other Button subclass with this id is
      // accepted, while a non-Button view fails with ClassCastException.
      Button btnAllowAccess = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowAccess == null) {
        break missingId;
      }

      id = R.id.btnDenyAccess;
      Button btnDenyAccess = ViewBindings.findChildViewById(rootView, id);
      if (btnDenyAccess == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after both buttons are found.
      return new FragmentProminentDisclosureBinding((FrameLayout) rootView, btnAllowAccess,
          btnDenyAccess);
    }
    // If btnAllowAccess is absent, id still holds its value when the break lands here, so
    // btnDenyAccess is never checked and the message names btnAllowAccess.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
