/*
 * Wraps one inflated pay_breakdown layout and holds typed references to its seventeen text views,
 * so callers can write the figures for each category without repeated lookups. inflate inflates
 * the layout and hands the root to bind. bind can also be used on a view tree inflated elsewhere.
 * bind looks up each child id in turn and passes the results, with the root, to the private
 * constructor. Every field is final and fixed at bind time, so the binding refers to one view tree
 * only, which getRoot returns.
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

/**
 * Implements ViewBinding; getRoot exposes the top LinearLayout, the view to place in a parent.
 */
public final class PayBreakdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtBedHold;

  @NonNull
  public final TextView txtCOMM;

  @NonNull
  public final TextView txtCensusTotal;

  @NonNull
  public final TextView txtCensusType;

  @NonNull
  public final TextView txtHMO;

  @NonNull
  public final TextView txtHospicePay;

  @NonNull
  public final TextView txtISNP;

  @NonNull
  public final TextView txtMCD;

  @NonNull
  public final TextView txtMCR;

  @NonNull
  public final TextView txtMLTC;

  @NonNull
  public final TextView txtMedicaid;

  @NonNull
  public final TextView txtMedicare;

  @NonNull
  public final TextView txtOther;

  @NonNull
  public final TextView txtPrivate;

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final TextView txtVA;

  @NonNull
  public final TextView txtWorkersComp;

  private PayBreakdownBinding(@NonNull LinearLayout rootView, @NonNull TextView txtBedHold,
      @NonNull TextView txtCOMM, @NonNull TextView txtCensusTotal, @NonNull TextView txtCensusType,
      @NonNull TextView txtHMO, @NonNull TextView txtHospicePay, @NonNull TextView txtISNP,
      @NonNull TextView txtMCD, @NonNull TextView txtMCR, @NonNull TextView txtMLTC,
      @NonNull TextView txtMedicaid, @NonNull TextView txtMedicare, @NonNull TextView txtOther,
      @NonNull TextView txtPrivate, @NonNull TextView txtTotal, @NonNull TextView txtVA,
      @NonNull TextView txtWorkersComp) {
    this.rootView = rootView;
    this.txtBedHold = txtBedHold;
    this.txtCOMM = txtCOMM;
    this.txtCensusTotal = txtCensusTotal;
    this.txtCensusType = txtCensusType;
    this.txtHMO = txtHMO;
    this.txtHospicePay = txtHospicePay;
    this.txtISNP = txtISNP;
    this.txtMCD = txtMCD;
    this.txtMCR = txtMCR;
    this.txtMLTC = txtMLTC;
    this.txtMedicaid = txtMedicaid;
    this.txtMedicare = txtMedicare;
    this.txtOther = txtOther;
    this.txtPrivate = txtPrivate;
    this.txtTotal = txtTotal;
    this.txtVA = txtVA;
    this.txtWorkersComp = txtWorkersComp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not applied against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the inflated root itself rather than the parent,
    // which is the view bind has to search; a given parent still shapes the layout params.
    View root = inflater.inflate(R.layout.pay_breakdown, parent, false);
    // Attaching is done by hand here, so a true flag requires a non-null parent to call addView
    // on.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayBreakdownBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in field order and the first null skips the rest. Only one missing id is ever
      // reported, even when several views are absent.
      id = R.id.txtBedHold;
      TextView txtBedHold = ViewBindings.findChildViewById(rootView, id);
      if (txtBedHold == null) {
        break missingId;
      }

      id = R.id.txtCOMM;
      TextView txtCOMM = ViewBindings.findChildViewById(rootView, id);
      if (txtCOMM == null) {
        break missingId;
      }

      id = R.id.txtCensusTotal;
      TextView txtCensusTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtCensusTotal == null) {
        break missingId;
      }

      id = R.id.txtCensusType;
      TextView txtCensusType = ViewBindings.findChildViewById(rootView, id);
      if (txtCensusType == null) {
        break missingId;
      }

      id = R.id.txtHMO;
      TextView txtHMO = ViewBindings.findChildViewById(rootView, id);
      if (txtHMO == null) {
        break missingId;
      }

      id = R.id.txtHospicePay;
      TextView txtHospicePay = ViewBindings.findChildViewById(rootView, id);
      if (txtHospicePay == null) {
        break missingId;
      }

      id = R.id.txtISNP;
      TextView txtISNP = ViewBindings.findChildViewById(rootView, id);
      if (txtISNP == null) {
        break missingId;
      }

      id = R.id.txtMCD;
      TextView txtMCD = ViewBindings.findChildViewById(rootView, id);
      if (txtMCD == null) {
        break missingId;
      }

      id = R.id.txtMCR;
      TextView txtMCR = ViewBindings.findChildViewById(rootView, id);
      if (txtMCR == null) {
        break missingId;
      }

      id = R.id.txtMLTC;
      TextView txtMLTC = ViewBindings.findChildViewById(rootView, id);
      if (txtMLTC == null) {
        break missingId;
      }

      id = R.id.txtMedicaid;
      TextView txtMedicaid = ViewBindings.findChildViewById(rootView, id);
      if (txtMedicaid == null) {
        break missingId;
      }

      id = R.id.txtMedicare;
      TextView txtMedicare = ViewBindings.findChildViewById(rootView, id);
      if (txtMedicare == null) {
        break missingId;
      }

      id = R.id.txtOther;
      TextView txtOther = ViewBindings.findChildViewById(rootView, id);
      if (txtOther == null) {
        break missingId;
      }

      id = R.id.txtPrivate;
      TextView txtPrivate = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivate == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      id = R.id.txtVA;
      TextView txtVA = ViewBindings.findChildViewById(rootView, id);
      if (txtVA == null) {
        break missingId;
      }

      id = R.id.txtWorkersComp;
      TextView txtWorkersComp = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkersComp == null) {
        break missingId;
      }

      // Reached only once all seventeen children were found. The root is cast to LinearLayout only
      // here, so a root of another type fails with ClassCastException after every lookup has
      // passed.
      return new PayBreakdownBinding((LinearLayout) rootView, txtBedHold, txtCOMM, txtCensusTotal,
          txtCensusType, txtHMO, txtHospicePay, txtISNP, txtMCD, txtMCR, txtMLTC, txtMedicaid,
          txtMedicare, txtOther, txtPrivate, txtTotal, txtVA, txtWorkersComp);
    }
    // Turns the kept id into its resource name for the message. For example, a layout lacking only
    // txtVA passes fifteen lookups, breaks with id equal to R.id.txtVA, and the message ends in
    // id/txtVA.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
