/*
 * Gives typed access to the three TextViews of the am_patient_line layout, whose root is a
 * LinearLayout. inflate builds the layout and hands its root to bind, which looks up each TextView
 * below that root and throws a NullPointerException naming the first id it cannot find.
 */
package com.lanvozo.www.lanvozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.www.lanvozo.R;

public final class AmPatientLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtPatientBedType;

  @NonNull
  public final TextView txtPatientName;

  @NonNull
  public final TextView txtPatientPrimayPay;

  /**
   * Private, so instances come only from bind; all three parameters are TextView, so a swapped
   * argument order in bind would compile and put views on the wrong fields.
   */
  private AmPatientLineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtPatientBedType, @NonNull TextView txtPatientName,
      @NonNull TextView txtPatientPrimayPay) {
    this.rootView = rootView;
    this.txtPatientBedType = txtPatientBedType;
    this.txtPatientName = txtPatientName;
    this.txtPatientPrimayPay = txtPatientPrimayPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmPatientLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmPatientLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the row's own root is returned; it is added to parent by hand below,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.am_patient_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmPatientLineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.txtPatientBedType;
      TextView txtPatientBedType = ViewBindings.findChildViewById(rootView, id);
      if (txtPatientBedType == null) {
        break missingId;
      }

      id = R.id.txtPatientName;
      TextView txtPatientName = ViewBindings.findChildViewById(rootView, id);
      if (txtPatientName == null) {
        break missingId;
      }

      id = R.id.txtPatientPrimayPay;
      TextView txtPatientPrimayPay = ViewBindings.findChildViewById(rootView, id);
      if (txtPatientPrimayPay == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all three lookups succeed; a root of another type
      // fails here with ClassCastException.
      return new AmPatientLineBinding((LinearLayout) rootView, txtPatientBedType, txtPatientName,
          txtPatientPrimayPay);
    }
    // Reached only by a break, with id left at the failed lookup, so a row missing both
    // txtPatientName and txtPatientPrimayPay reports only txtPatientName's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
