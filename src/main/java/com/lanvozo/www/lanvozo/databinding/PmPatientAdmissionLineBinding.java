/*
 * Binds the pm_patient_admission_line layout, whose root LinearLayout is itself exposed as
 * lnAdmitPatient alongside three TextViews. inflate builds the tree and passes its root to bind.
 * bind takes the root by a cast, then looks up the three text views by ID in order. If any is
 * absent, it throws, naming the first ID not found.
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

public final class PmPatientAdmissionLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView and getRoot, so the row's root can be reached
   * through either.
   */
  @NonNull
  public final LinearLayout lnAdmitPatient;

  @NonNull
  public final TextView txtPatientBedType;

  @NonNull
  public final TextView txtPatientName;

  @NonNull
  public final TextView txtPatientPrimayPay;

  private PmPatientAdmissionLineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lnAdmitPatient, @NonNull TextView txtPatientBedType,
      @NonNull TextView txtPatientName, @NonNull TextView txtPatientPrimayPay) {
    this.rootView = rootView;
    this.lnAdmitPatient = lnAdmitPatient;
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
  public static PmPatientAdmissionLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PmPatientAdmissionLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here. Attaching happens in the next step and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pm_patient_admission_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PmPatientAdmissionLineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself is not searched by the child lookup, so it is taken by a cast. A root that
      // is not a LinearLayout throws ClassCastException before any ID is checked.
      LinearLayout lnAdmitPatient = (LinearLayout) rootView;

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

      // The ID is spelled txtPatientPrimayPay, and the layout must use that exact spelling for
      // this lookup to succeed.
      id = R.id.txtPatientPrimayPay;
      TextView txtPatientPrimayPay = ViewBindings.findChildViewById(rootView, id);
      if (txtPatientPrimayPay == null) {
        break missingId;
      }

      return new PmPatientAdmissionLineBinding((LinearLayout) rootView, lnAdmitPatient,
          txtPatientBedType, txtPatientName, txtPatientPrimayPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
