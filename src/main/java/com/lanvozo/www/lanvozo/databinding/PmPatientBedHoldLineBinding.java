/*
 * Holds typed references to the three text views of one patient bed-hold row, looked up once so
 * callers skip repeated view searches. Both inflate overloads build the row from its layout and
 * hand the tree to bind. bind looks up each child by id in a fixed order and builds the binding
 * only when all three exist; otherwise it throws, naming the first id it could not find.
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

public final class PmPatientBedHoldLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtPatientBedType;

  @NonNull
  public final TextView txtPatientName;

  @NonNull
  public final TextView txtPatientPrimayPay;

  private PmPatientBedHoldLineBinding(@NonNull LinearLayout rootView,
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
  public static PmPatientBedHoldLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PmPatientBedHoldLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout params; attaching
    // happens through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pm_patient_bed_hold_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PmPatientBedHoldLineBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed, so the message after the block names it; for example, a missing txtPatientName gives
    // "Missing required view with ID: " plus that id's resource name.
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

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PmPatientBedHoldLineBinding((LinearLayout) rootView, txtPatientBedType,
          txtPatientName, txtPatientPrimayPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
