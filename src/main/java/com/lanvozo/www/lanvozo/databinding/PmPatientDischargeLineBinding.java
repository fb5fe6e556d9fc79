/*
 * Holds typed references to one discharge row: its outer linear layout and four text views. The
 * inflate overloads build the row and pass it to bind. bind checks the four text views by id in
 * order and throws on the first one that is missing, naming that id. The exposed
 * lnDischargePatient is the row's root itself and is not looked up by id.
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

public final class PmPatientDischargeLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind assigns it from the root instead of finding it by id.
   */
  @NonNull
  public final LinearLayout lnDischargePatient;

  @NonNull
  public final TextView txtDischargeName;

  @NonNull
  public final TextView txtDischargePrimaryPay;

  @NonNull
  public final TextView txtDischargeReason;

  @NonNull
  public final TextView txtDischargeRoom;

  private PmPatientDischargeLineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lnDischargePatient, @NonNull TextView txtDischargeName,
      @NonNull TextView txtDischargePrimaryPay, @NonNull TextView txtDischargeReason,
      @NonNull TextView txtDischargeRoom) {
    this.rootView = rootView;
    this.lnDischargePatient = lnDischargePatient;
    this.txtDischargeName = txtDischargeName;
    this.txtDischargePrimaryPay = txtDischargePrimaryPay;
    this.txtDischargeReason = txtDischargeReason;
    this.txtDischargeRoom = txtDischargeRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PmPatientDischargeLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PmPatientDischargeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; addView then attaches the row only on request, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pm_patient_discharge_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PmPatientDischargeLineBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that comes back null breaks here with id left on the failing view, so the thrown
    // message names it instead of a later id.
    missingId: {
      // Taken from the root by a cast rather than by id, so this view can never be reported
      // missing; a root that is not a LinearLayout throws ClassCastException instead.
      LinearLayout lnDischargePatient = (LinearLayout) rootView;

      id = R.id.txtDischargeName;
      TextView txtDischargeName = ViewBindings.findChildViewById(rootView, id);
      if (txtDischargeName == null) {
        break missingId;
      }

      id = R.id.txtDischargePrimaryPay;
      TextView txtDischargePrimaryPay = ViewBindings.findChildViewById(rootView, id);
      if (txtDischargePrimaryPay == null) {
        break missingId;
      }

      id = R.id.txtDischargeReason;
      TextView txtDischargeReason = ViewBindings.findChildViewById(rootView, id);
      if (txtDischargeReason == null) {
        break missingId;
      }

      id = R.id.txtDischargeRoom;
      TextView txtDischargeRoom = ViewBindings.findChildViewById(rootView, id);
      if (txtDischargeRoom == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; rootView and lnDischargePatient are passed as
      // the same view.
      return new PmPatientDischargeLineBinding((LinearLayout) rootView, lnDischargePatient,
          txtDischargeName, txtDischargePrimaryPay, txtDischargeReason, txtDischargeRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
