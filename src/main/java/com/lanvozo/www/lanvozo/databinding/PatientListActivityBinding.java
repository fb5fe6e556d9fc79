/*
 * Gives typed access to the single ViewPager in patient_list_activity, beneath a LinearLayout
 * root. Inflation creates the layout, optionally adds it to a parent, then calls bind, which
 * either wraps the root and pager or throws naming the pager's ID.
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

/**
 * A view binding for layout R.layout.patient_list_activity.
 * It relieves applications from having to use findViewById to get references to their Views.
 */
public final class PatientListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager patientListPager;

  /**
   * Private, so instances exist only after bind found the pager.
   */
  private PatientListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager patientListPager) {
    this.rootView = rootView;
    this.patientListPager = patientListPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by addView after inflating, so parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static PatientListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.patient_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientListActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned first so that, if the search fails, the exception below can name this ID.
      id = R.id.patientListPager;
      ViewPager patientListPager = ViewBindings.findChildViewById(rootView, id);
      if (patientListPager == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new PatientListActivityBinding((LinearLayout) rootView, patientListPager);
    }
    // Turns the missing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
