/*
 * Holds typed references to the three text views of one payor-change row: patient name, old payor
 * and new payor. The inflate overloads inflate the row layout and pass it to bind. bind finds each
 * view by id in order and returns a binding only if all three are found; otherwise it throws,
 * naming the first missing id.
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

public final class PmPatientpayorchangeLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtFromPayor;

  @NonNull
  public final TextView txtPatientName;

  @NonNull
  public final TextView txtToPayor;

  private PmPatientpayorchangeLineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtFromPayor, @NonNull TextView txtPatientName,
      @NonNull TextView txtToPayor) {
    this.rootView = rootView;
    this.txtFromPayor = txtFromPayor;
    this.txtPatientName = txtPatientName;
    this.txtToPayor = txtToPayor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PmPatientpayorchangeLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PmPatientpayorchangeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only sets layout params; addView attaches
    // afterwards on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.pm_patientpayorchange_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PmPatientpayorchangeLineBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the failing view; for example,
    // a missing txtFromPayor is reported even when the other two exist.
    missingId: {
      id = R.id.txtFromPayor;
      TextView txtFromPayor = ViewBindings.findChildViewById(rootView, id);
      if (txtFromPayor == null) {
        break missingId;
      }

      id = R.id.txtPatientName;
      TextView txtPatientName = ViewBindings.findChildViewById(rootView, id);
      if (txtPatientName == null) {
        break missingId;
      }

      id = R.id.txtToPayor;
      TextView txtToPayor = ViewBindings.findChildViewById(rootView, id);
      if (txtToPayor == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new PmPatientpayorchangeLineBinding((LinearLayout) rootView, txtFromPayor,
          txtPatientName, txtToPayor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
