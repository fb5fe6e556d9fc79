/*
 * Holds typed references to the views of the am_census layout, so callers can reach them without
 * their own lookups. The static inflate methods inflate R.layout.am_census and pass the root to
 * bind. bind can also be called directly on a view inflated elsewhere. bind looks up each required
 * child id in a fixed order, and only when every one is found does it build the object through the
 * private constructor, with the root cast to ScrollView. A missing view makes bind throw a
 * NullPointerException naming that view's resource, so a caller gets either a fully filled binding
 * or an exception. Instances hold no state beyond these references.
 */
package com.lanvozo.www.lanvozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.www.lanvozo.R;

/**
 * Through the ViewBinding interface callers reach only getRoot; every other view is reached
 * through the public final fields of this class.
 */
public final class AmCensusBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ScrollView; getRoot returns this same instance, so it
   * is the view to place in a window or parent.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout bedHoldSectionContainer;

  @NonNull
  public final ImageButton btnBedHoldList;

  @NonNull
  public final ImageButton btnPayorSources;

  @NonNull
  public final LinearLayout censusBedHoldDataContainer;

  @NonNull
  public final LinearLayout listBedHoldPatientsTitle;

  /**
   * This class binds the ListView fields but sets no adapter or items on them, so their contents
   * come entirely from caller code.
   */
  @NonNull
  public final ListView listHospitalizedPatients;

  @NonNull
  public final LinearLayout listHospitalizedPatientsTitle;

  @NonNull
  public final ListView listPatientsPlacedOnBedHold;

  @NonNull
  public final ListView listScheduledDischargedPatients;

  @NonNull
  public final LinearLayout listScheduledDischargedPatientsTitle;

  /**
   * The TextView fields are references only: nothing in this class writes their text, so what they
   * show is whatever the layout or caller code sets.
   */
  @NonNull
  public final TextView txtAMCensus;

  @NonNull
  public final TextView txtCensusDate;

  @NonNull
  public final TextView txtCensusFilled;

  @NonNull
  public final TextView txtCensusPct;

  @NonNull
  public final TextView txtCreatedBy;

  @NonNull
  public final TextView txtEmptyBedPct;

  @NonNull
  public final TextView txtEmptyPrivate;

  @NonNull
  public final TextView txtEmptyRegular;

  @NonNull
  public final TextView txtEmptySpecial;

  @NonNull
  public final TextView txtEmptyVent;

  @NonNull
  public final TextView txtFacilityName;

  @NonNull
  public final TextView txtMedicarePct;

  @NonNull
  public final TextView txtNote;

  @NonNull
  public final LinearLayout txtNoteContainer;

  @NonNull
  public final TextView txtTotalAMCensus;

  @NonNull
  public final TextView txtTotalBedHold;

  @NonNull
  public final TextView txtTotalEmptyBed;

  @NonNull
  public final TextView txtTotalHMO;

  @NonNull
  public final TextView txtTotalHospital;

  @NonNull
  public final TextView txtTotalMedicaid;

  @NonNull
  public final TextView txtTotalMedicare;

  @NonNull
  public final TextView txtTotalOtherPay;

  @NonNull
  public final TextView txtTotalPlacedBedHold;

  @NonNull
  public final TextView txtTotalPrivatePay;

  @NonNull
  public final TextView txtTotalScheduledDischarged;

  @NonNull
  public final TextView txtVentedCnt;

  @NonNull
  public final TextView txtVentedMedicareCnt;

  @NonNull
  public final TextView txtVentedMedicarePct;

  @NonNull
  public final TextView txtVentedPct;

  @NonNull
  public final LinearLayout ventedSectionContainer;

  /**
   * Private, so instances come only from bind, which passes arguments in the same order as these
   * parameters; many neighbouring parameters share a type, so a reordering here not matched in
   * bind would still compile but attach views to the wrong fields.
   */
  private AmCensusBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout bedHoldSectionContainer, @NonNull ImageButton btnBedHoldList,
      @NonNull ImageButton btnPayorSources, @NonNull LinearLayout censusBedHoldDataContainer,
      @NonNull LinearLayout listBedHoldPatientsTitle, @NonNull ListView listHospitalizedPatients,
      @NonNull LinearLayout listHospitalizedPatientsTitle,
      @NonNull ListView listPatientsPlacedOnBedHold, @NonNull ListView listScheduledDischargedPatients,
      @NonNull LinearLayout listScheduledDischargedPatientsTitle, @NonNull TextView txtAMCensus,
      @NonNull TextView txtCensusDate, @NonNull TextView txtCensusFilled,
      @NonNull TextView txtCensusPct, @NonNull TextView txtCreatedBy,
      @NonNull TextView txtEmptyBedPct, @NonNull TextView txtEmptyPrivate,
      @NonNull TextView txtEmptyRegular, @NonNull TextView txtEmptySpecial,
      @NonNull TextView txtEmptyVent, @NonNull TextView txtFacilityName,
      @NonNull TextView txtMedicarePct, @NonNull TextView txtNote,
      @NonNull LinearLayout txtNoteContainer, @NonNull TextView txtTotalAMCensus,
      @NonNull TextView txtTotalBedHold, @NonNull TextView txtTotalEmptyBed,
      @NonNull TextView txtTotalHMO, @NonNull TextView txtTotalHospital,
      @NonNull TextView txtTotalMedicaid, @NonNull TextView txtTotalMedicare,
      @NonNull TextView txtTotalOtherPay, @NonNull TextView txtTotalPlacedBedHold,
      @NonNull TextView txtTotalPrivatePay, @NonNull TextView txtTotalScheduledDischarged,
      @NonNull TextView txtVentedCnt, @NonNull TextView txtVentedMedicareCnt,
      @NonNull TextView txtVentedMedicarePct, @NonNull TextView txtVentedPct,
      @NonNull LinearLayout ventedSectionContainer) {
    // Plain assignments with no checks of their own; the null checks for every argument are done
    // earlier, in bind.
    this.rootView = rootView;
    this.bedHoldSectionContainer = bedHoldSectionContainer;
    this.btnBedHoldList = btnBedHoldList;
    this.btnPayorSources = btnPayorSources;
    this.censusBedHoldDataContainer = censusBedHoldDataContainer;
    this.listBedHoldPatientsTitle = listBedHoldPatientsTitle;
    this.listHospitalizedPatients = listHospitalizedPatients;
    this.listHospitalizedPatientsTitle = listHospitalizedPatientsTitle;
    this.listPatientsPlacedOnBedHold = listPatientsPlacedOnBedHold;
    this.listScheduledDischargedPatients = listScheduledDischargedPatients;
    this.listScheduledDischargedPatientsTitle = listScheduledDischargedPatientsTitle;
    this.txtAMCensus = txtAMCensus;
    this.txtCensusDate = txtCensusDate;
    this.txtCensusFilled = txtCensusFilled;
    this.txtCensusPct = txtCensusPct;
    this.txtCreatedBy = txtCreatedBy;
    this.txtEmptyBedPct = txtEmptyBedPct;
    this.txtEmptyPrivate = txtEmptyPrivate;
    this.txtEmptyRegular = txtEmptyRegular;
    this.txtEmptySpecial = txtEmptySpecial;
    this.txtEmptyVent = txtEmptyVent;
    this.txtFacilityName = txtFacilityName;
    this.txtMedicarePct = txtMedicarePct;
    this.txtNote = txtNote;
    this.txtNoteContainer = txtNoteContainer;
    this.txtTotalAMCensus = txtTotalAMCensus;
    this.txtTotalBedHold = txtTotalBedHold;
    this.txtTotalEmptyBed = txtTotalEmptyBed;
    this.txtTotalHMO = txtTotalHMO;
    this.txtTotalHospital = txtTotalHospital;
    this.txtTotalMedicaid = txtTotalMedicaid;
    this.txtTotalMedicare = txtTotalMedicare;
    this.txtTotalOtherPay = txtTotalOtherPay;
    this.txtTotalPlacedBedHold = txtTotalPlacedBedHold;
    this.txtTotalPrivatePay = txtTotalPrivatePay;
    this.txtTotalScheduledDischarged = txtTotalScheduledDischarged;
    this.txtVentedCnt = txtVentedCnt;
    this.txtVentedMedicareCnt = txtVentedMedicareCnt;
    this.txtVentedMedicarePct = txtVentedMedicarePct;
    this.txtVentedPct = txtVentedPct;
    this.ventedSectionContainer = ventedSectionContainer;
  }

  /**
   * Returns the stored root instead of searching again, so repeated calls give the same ScrollView
   * that bind received.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout parameters from a parent and is not attached;
   * the caller must add getRoot to a view tree itself.
   */
  @NonNull
  public static AmCensusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static AmCensusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so LayoutInflater returns the
    // layout's own root rather than the parent; a non-null parent still supplies layout parameters
    // for that root, which is then added by hand below.
    View root = inflater.inflate(R.layout.am_census, parent, false);
    if (attachToParent) {
      // Added before bind runs, so if bind then throws for a missing view, the root is already
      // attached to parent.
      parent.addView(root);
    }
    // bind only searches below the root it is given, so it works the same whether or not the root
    // was just added to parent.
    return bind(root);
  }

  /**
   * rootView must be a ScrollView whose descendants carry all 40 required ids; the lookups run in
   * constructor-parameter order and stop at the first miss.
   */
  @NonNull
  public static AmCensusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Because each lookup breaks out at its first miss, when two or more views are absent only the
    // earliest in this order is reported; reaching the return at the end of the block means all 40
    // were found.
    missingId: {
      id = R.id.bedHoldSectionContainer;
      // findChildViewById searches the children of rootView rather than rootView itself, and its
      // generic result is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException here instead of yielding null.
      LinearLayout bedHoldSectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (bedHoldSectionContainer == null) {
        break missingId;
      }

      id = R.id.btnBedHoldList;
      ImageButton btnBedHoldList = ViewBindings.findChildViewById(rootView, id);
      if (btnBedHoldList == null) {
        break missingId;
      }

      id = R.id.btnPayorSources;
      ImageButton btnPayorSources = ViewBindings.findChildViewById(rootView, id);
      if (btnPayorSources == null) {
        break missingId;
      }

      id = R.id.censusBedHoldDataContainer;
      LinearLayout censusBedHoldDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (censusBedHoldDataContainer == null) {
        break missingId;
      }

      id = R.id.listBedHoldPatientsTitle;
      LinearLayout listBedHoldPatientsTitle = ViewBindings.findChildViewById(rootView, id);
      if (listBedHoldPatientsTitle == null) {
        break missingId;
      }

      id = R.id.listHospitalizedPatients;
      ListView listHospitalizedPatients = ViewBindings.findChildViewById(rootView, id);
      if (listHospitalizedPatients == null) {
        break missingId;
      }

      id = R.id.listHospitalizedPatientsTitle;
      LinearLayout listHospitalizedPatientsTitle = ViewBindings.findChildViewById(rootView, id);
      if (listHospitalizedPatientsTitle == null) {
        break missingId;
      }

      id = R.id.listPatientsPlacedOnBedHold;
      ListView listPatientsPlacedOnBedHold = ViewBindings.findChildViewById(rootView, id);
      if (listPatientsPlacedOnBedHold == null) {
        break missingId;
      }

      id = R.id.listScheduledDischargedPatients;
      ListView listScheduledDischargedPatients = ViewBindings.findChildViewById(rootView, id);
      if (listScheduledDischargedPatients == null) {
        break missingId;
      }

      id = R.id.listScheduledDischargedPatientsTitle;
      LinearLayout listScheduledDischargedPatientsTitle = ViewBindings.findChildViewById(rootView, id);
      if (listScheduledDischargedPatientsTitle == null) {
        break missingId;
      }

      id = R.id.txtAMCensus;
      TextView txtAMCensus = ViewBindings.findChildViewById(rootView, id);
      if (txtAMCensus == null) {
        break missingId;
      }

      id = R.id.txtCensusDate;
      TextView txtCensusDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCensusDate == null) {
        break missingId;
      }

      id = R.id.txtCensusFilled;
      TextView txtCensusFilled = ViewBindings.findChildViewById(rootView, id);
      if (txtCensusFilled == null) {
        break missingId;
      }

      id = R.id.txtCensusPct;
      TextView txtCensusPct = ViewBindings.findChildViewById(rootView, id);
      if (txtCensusPct == null) {
        break missingId;
      }

      id = R.id.txtCreatedBy;
      TextView txtCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (txtCreatedBy == null) {
        break missingId;
      }

      id = R.id.txtEmptyBedPct;
      TextView txtEmptyBedPct = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyBedPct == null) {
        break missingId;
      }

      id = R.id.txtEmptyPrivate;
      TextView txtEmptyPrivate = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyPrivate == null) {
        break missingId;
      }

      id = R.id.txtEmptyRegular;
      TextView txtEmptyRegular = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyRegular == null) {
        break missingId;
      }

      id = R.id.txtEmptySpecial;
      TextView txtEmptySpecial = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptySpecial == null) {
        break missingId;
      }

      id = R.id.txtEmptyVent;
      TextView txtEmptyVent = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyVent == null) {
        break missingId;
      }

      id = R.id.txtFacilityName;
      TextView txtFacilityName = ViewBindings.findChildViewById(rootView, id);
      if (txtFacilityName == null) {
        break missingId;
      }

      id = R.id.txtMedicarePct;
      TextView txtMedicarePct = ViewBindings.findChildViewById(rootView, id);
      if (txtMedicarePct == null) {
        break missingId;
      }

      id = R.id.txtNote;
      TextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.txtNoteContainer;
      LinearLayout txtNoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (txtNoteContainer == null) {
        break missingId;
      }

      id = R.id.txtTotalAMCensus;
      TextView txtTotalAMCensus = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAMCensus == null) {
        break missingId;
      }

      id = R.id.txtTotalBedHold;
      TextView txtTotalBedHold = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalBedHold == null) {
        break missingId;
      }

      id = R.id.txtTotalEmptyBed;
      TextView txtTotalEmptyBed = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalEmptyBed == null) {
        break missingId;
      }

      id = R.id.txtTotalHMO;
      TextView txtTotalHMO = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalHMO == null) {
        break missingId;
      }

      id = R.id.txtTotalHospital;
      TextView txtTotalHospital = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalHospital == null) {
        break missingId;
      }

      id = R.id.txtTotalMedicaid;
      TextView txtTotalMedicaid = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalMedicaid == null) {
        break missingId;
      }

      id = R.id.txtTotalMedicare;
      TextView txtTotalMedicare = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalMedicare == null) {
        break missingId;
      }

      id = R.id.txtTotalOtherPay;
      TextView txtTotalOtherPay = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalOtherPay == null) {
        break missingId;
      }

      id = R.id.txtTotalPlacedBedHold;
      TextView txtTotalPlacedBedHold = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPlacedBedHold == null) {
        break missingId;
      }

      id = R.id.txtTotalPrivatePay;
      TextView txtTotalPrivatePay = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPrivatePay == null) {
        break missingId;
      }

      id = R.id.txtTotalScheduledDischarged;
      TextView txtTotalScheduledDischarged = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalScheduledDischarged == null) {
        break missingId;
      }

      id = R.id.txtVentedCnt;
      TextView txtVentedCnt = ViewBindings.findChildViewById(rootView, id);
      if (txtVentedCnt == null) {
        break missingId;
      }

      id = R.id.txtVentedMedicareCnt;
      TextView txtVentedMedicareCnt = ViewBindings.findChildViewById(rootView, id);
      if (txtVentedMedicareCnt == null) {
        break missingId;
      }

      id = R.id.txtVentedMedicarePct;
      TextView txtVentedMedicarePct = ViewBindings.findChildViewById(rootView, id);
      if (txtVentedMedicarePct == null) {
        break missingId;
      }

      id = R.id.txtVentedPct;
      TextView txtVentedPct = ViewBindings.findChildViewById(rootView, id);
      if (txtVentedPct == null) {
        break missingId;
      }

      // Last required lookup; only after it passes does control reach the constructor call below.
      id = R.id.ventedSectionContainer;
      LinearLayout ventedSectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (ventedSectionContainer == null) {
        break missingId;
      }

      // The cast to ScrollView runs only after every lookup succeeds, so a root of another type
      // that does carry all the ids fails here with ClassCastException, while one that lacks an id
      // fails at the NullPointerException below first.
      return new AmCensusBinding((ScrollView) rootView, bedHoldSectionContainer, btnBedHoldList,
          btnPayorSources, censusBedHoldDataContainer, listBedHoldPatientsTitle,
          listHospitalizedPatients, listHospitalizedPatientsTitle, listPatientsPlacedOnBedHold,
          listScheduledDischargedPatients, listScheduledDischargedPatientsTitle, txtAMCensus,
          txtCensusDate, txtCensusFilled, txtCensusPct, txtCreatedBy, txtEmptyBedPct,
          txtEmptyPrivate, txtEmptyRegular, txtEmptySpecial, txtEmptyVent, txtFacilityName,
          txtMedicarePct, txtNote, txtNoteContainer, txtTotalAMCensus, txtTotalBedHold,
          txtTotalEmptyBed, txtTotalHMO, txtTotalHospital, txtTotalMedicaid, txtTotalMedicare,
          txtTotalOtherPay, txtTotalPlacedBedHold, txtTotalPrivatePay, txtTotalScheduledDischarged,
          txtVentedCnt, txtVentedMedicareCnt, txtVentedMedicarePct, txtVentedPct,
          ventedSectionContainer);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName turns that
    // number into the resource's full name, so a missing btnPayorSources is reported by the name
    // of R.id.btnPayorSources rather than by its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
