/*
 * Holds typed references to every view the pm_census layout must contain, so callers reach them
 * through fields instead of repeated lookups. The inflate overloads build the view tree from
 * R.layout.pm_census, optionally add it to a parent, and hand the root to bind. bind resolves each
 * required child by ID in a fixed order and passes all of them to the private constructor. A
 * binding exists only when every lookup succeeded, so no field is ever null; otherwise bind
 * throws, naming the first ID it could not find. The layout's root must be a ScrollView, which
 * getRoot returns.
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
import com.google.android.material.button.MaterialButton;

/**
 * Final with a private constructor, so the only ways to get one are bind and the two inflate
 * methods, each of which returns a fully populated instance or throws.
 */
public final class PmCensusBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose ScrollView return type narrows the View that
   * ViewBinding declares.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Fields are ordered by name in character order, where upper case sorts before lower case. The
   * constructor parameters and bind's lookups follow the same order, so screen position plays no
   * part in it.
   */
  @NonNull
  public final LinearLayout bedHoldSectionContainer;

  /**
   * Each view is found by a search below the root, not on the root itself. The result is assigned
   * straight to the field's type, so the layout must declare this ID on an ImageButton or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final ImageButton btnBedHoldList;

  @NonNull
  public final ImageButton btnPayorSources;

  /**
   * Typed as the Material Components MaterialButton, so a plain framework Button carrying this ID
   * would fail the cast in bind.
   */
  @NonNull
  public final MaterialButton btnViewPDF;

  @NonNull
  public final LinearLayout censusBedHoldDataContainer;

  /**
   * The binding only holds this list and sets no adapter, so its rows come from whatever code uses
   * the binding.
   */
  @NonNull
  public final ListView listAdmissionPatients;

  /**
   * Title rows are LinearLayouts separate from their ListViews, so showing or hiding a section
   * means changing the title and the list together; the binding changes no visibility itself.
   */
  @NonNull
  public final LinearLayout listAdmissionPatientsTitle;

  @NonNull
  public final LinearLayout listBedHoldPatientsTitle;

  @NonNull
  public final ListView listDischargePatients;

  @NonNull
  public final LinearLayout listDischargePatientsTitle;

  @NonNull
  public final ListView listPatientsPlacedOnBedHold;

  @NonNull
  public final LinearLayout listPayorChangePatientsTitle;

  @NonNull
  public final ListView listPayorChangesPatients;

  @NonNull
  public final ListView listRoomChangePatients;

  @NonNull
  public final LinearLayout listRoomChangePatientsTitle;

  @NonNull
  public final TextView txtAdmissions;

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

  /**
   * Despite its prefix this is a LinearLayout, and bind assigns it as one; making it a TextView in
   * the layout means changing this type, the constructor parameter and the lookup together.
   */
  @NonNull
  public final LinearLayout txtNoteContainer;

  @NonNull
  public final TextView txtOfferMadeToday;

  @NonNull
  public final TextView txtPMCensus;

  /**
   * Sorts after txtPMCensus because 'M' precedes 'e' in character order, which is why this field
   * follows that one.
   */
  @NonNull
  public final TextView txtPendingBedOffers;

  @NonNull
  public final TextView txtTotalBedHold;

  @NonNull
  public final TextView txtTotalDischarge;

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
  public final TextView txtTotalPMCensus;

  @NonNull
  public final TextView txtTotalPayorChanges;

  @NonNull
  public final TextView txtTotalPlacedBedHold;

  @NonNull
  public final TextView txtTotalPrivatePay;

  @NonNull
  public final TextView txtTotalRoomChanges;

  @NonNull
  public final TextView txtVentedCnt;

  @NonNull
  public final TextView txtVentedMedicareCnt;

  @NonNull
  public final TextView txtVentedMedicarePct;

  @NonNull
  public final TextView txtVentedPct;

  /**
   * Last in name order, so its ID is the final lookup in bind and is reported only if every
   * earlier view was found.
   */
  @NonNull
  public final LinearLayout ventedSectionContainer;

  /**
   * Stores the arguments without checking them, because bind has already proved each is non-null.
   * Many neighbouring parameters share the TextView type, so swapping two in a call still compiles
   * and silently crosses fields. Adding a view means adding its field, parameter, assignment and
   * lookup at the same name-ordered position.
   */
  private PmCensusBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout bedHoldSectionContainer, @NonNull ImageButton btnBedHoldList,
      @NonNull ImageButton btnPayorSources, @NonNull MaterialButton btnViewPDF,
      @NonNull LinearLayout censusBedHoldDataContainer, @NonNull ListView listAdmissionPatients,
      @NonNull LinearLayout listAdmissionPatientsTitle,
      @NonNull LinearLayout listBedHoldPatientsTitle, @NonNull ListView listDischargePatients,
      @NonNull LinearLayout listDischargePatientsTitle,
      @NonNull ListView listPatientsPlacedOnBedHold,
      @NonNull LinearLayout listPayorChangePatientsTitle,
      @NonNull ListView listPayorChangesPatients, @NonNull ListView listRoomChangePatients,
      @NonNull LinearLayout listRoomChangePatientsTitle, @NonNull TextView txtAdmissions,
      @NonNull TextView txtCensusDate, @NonNull TextView txtCensusFilled,
      @NonNull TextView txtCensusPct, @NonNull TextView txtCreatedBy,
      @NonNull TextView txtEmptyBedPct, @NonNull TextView txtEmptyPrivate,
      @NonNull TextView txtEmptyRegular, @NonNull TextView txtEmptySpecial,
      @NonNull TextView txtEmptyVent, @NonNull TextView txtFacilityName,
      @NonNull TextView txtMedicarePct, @NonNull TextView txtNote,
      @NonNull LinearLayout txtNoteContainer, @NonNull TextView txtOfferMadeToday,
      @NonNull TextView txtPMCensus, @NonNull TextView txtPendingBedOffers,
      @NonNull TextView txtTotalBedHold, @NonNull TextView txtTotalDischarge,
      @NonNull TextView txtTotalEmptyBed, @NonNull TextView txtTotalHMO,
      @NonNull TextView txtTotalHospital, @NonNull TextView txtTotalMedicaid,
      @NonNull TextView txtTotalMedicare, @NonNull TextView txtTotalOtherPay,
      @NonNull TextView txtTotalPMCensus, @NonNull TextView txtTotalPayorChanges,
      @NonNull TextView txtTotalPlacedBedHold, @NonNull TextView txtTotalPrivatePay,
      @NonNull TextView txtTotalRoomChanges, @NonNull TextView txtVentedCnt,
      @NonNull TextView txtVentedMedicareCnt, @NonNull TextView txtVentedMedicarePct,
      @NonNull TextView txtVentedPct, @NonNull LinearLayout ventedSectionContainer) {
    // The root is kept apart from the children because bind never searches it by ID; it is the
    // view passed to bind, cast to ScrollView.
    this.rootView = rootView;
    this.bedHoldSectionContainer = bedHoldSectionContainer;
    this.btnBedHoldList = btnBedHoldList;
    this.btnPayorSources = btnPayorSources;
    this.btnViewPDF = btnViewPDF;
    this.censusBedHoldDataContainer = censusBedHoldDataContainer;
    this.listAdmissionPatients = listAdmissionPatients;
    this.listAdmissionPatientsTitle = listAdmissionPatientsTitle;
    this.listBedHoldPatientsTitle = listBedHoldPatientsTitle;
    this.listDischargePatients = listDischargePatients;
    this.listDischargePatientsTitle = listDischargePatientsTitle;
    this.listPatientsPlacedOnBedHold = listPatientsPlacedOnBedHold;
    this.listPayorChangePatientsTitle = listPayorChangePatientsTitle;
    this.listPayorChangesPatients = listPayorChangesPatients;
    this.listRoomChangePatients = listRoomChangePatients;
    this.listRoomChangePatientsTitle = listRoomChangePatientsTitle;
    this.txtAdmissions = txtAdmissions;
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
    this.txtOfferMadeToday = txtOfferMadeToday;
    this.txtPMCensus = txtPMCensus;
    this.txtPendingBedOffers = txtPendingBedOffers;
    this.txtTotalBedHold = txtTotalBedHold;
    this.txtTotalDischarge = txtTotalDischarge;
    this.txtTotalEmptyBed = txtTotalEmptyBed;
    this.txtTotalHMO = txtTotalHMO;
    this.txtTotalHospital = txtTotalHospital;
    this.txtTotalMedicaid = txtTotalMedicaid;
    this.txtTotalMedicare = txtTotalMedicare;
    this.txtTotalOtherPay = txtTotalOtherPay;
    this.txtTotalPMCensus = txtTotalPMCensus;
    this.txtTotalPayorChanges = txtTotalPayorChanges;
    this.txtTotalPlacedBedHold = txtTotalPlacedBedHold;
    this.txtTotalPrivatePay = txtTotalPrivatePay;
    this.txtTotalRoomChanges = txtTotalRoomChanges;
    this.txtVentedCnt = txtVentedCnt;
    this.txtVentedMedicareCnt = txtVentedMedicareCnt;
    this.txtVentedMedicarePct = txtVentedMedicarePct;
    this.txtVentedPct = txtVentedPct;
    // Each field is assigned once here and never again, so the references stay fixed for the
    // binding's life.
    this.ventedSectionContainer = ventedSectionContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView that bind received as its root; attach this, not a child, to a
    // window or parent.
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not turn the root element's layout_ attributes into
   * LayoutParams, and the returned tree is attached to nothing.
   */
  @NonNull
  public static PmCensusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PmCensusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build LayoutParams that fit the
    // parent's type. It still returns the layout's own root rather than the parent, so bind
    // receives the ScrollView.
    View root = inflater.inflate(R.layout.pm_census, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly. The view is added before bind runs, so if bind then throws, the view stays in the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any pm_census root that was already inflated, whether by inflate above or elsewhere;
   * the view passed in becomes getRoot's result.
   */
  @NonNull
  public static PmCensusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block to the throw below. The block's only normal exit
    // is the return, so reaching the code after it always means an ID was missing. For example, if
    // the layout lacked btnViewPDF, the first three lookups succeed, id is set to R.id.btnViewPDF,
    // the lookup returns null, and the message ends with id/btnViewPDF.
    missingId: {
      id = R.id.bedHoldSectionContainer;
      LinearLayout bedHoldSectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (bedHoldSectionContainer == null) {
        break missingId;
      }

      // Every step repeats the same three moves: record the ID, search for it, and break if it is
      // absent. A new view needs all three.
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

      id = R.id.btnViewPDF;
      MaterialButton btnViewPDF = ViewBindings.findChildViewById(rootView, id);
      if (btnViewPDF == null) {
        break missingId;
      }

      id = R.id.censusBedHoldDataContainer;
      LinearLayout censusBedHoldDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (censusBedHoldDataContainer == null) {
        break missingId;
      }

      id = R.id.listAdmissionPatients;
      ListView listAdmissionPatients = ViewBindings.findChildViewById(rootView, id);
      if (listAdmissionPatients == null) {
        break missingId;
      }

      id = R.id.listAdmissionPatientsTitle;
      LinearLayout listAdmissionPatientsTitle = ViewBindings.findChildViewById(rootView, id);
      if (listAdmissionPatientsTitle == null) {
        break missingId;
      }

      id = R.id.listBedHoldPatientsTitle;
      LinearLayout listBedHoldPatientsTitle = ViewBindings.findChildViewById(rootView, id);
      if (listBedHoldPatientsTitle == null) {
        break missingId;
      }

      id = R.id.listDischargePatients;
      ListView listDischargePatients = ViewBindings.findChildViewById(rootView, id);
      if (listDischargePatients == null) {
        break missingId;
      }

      id = R.id.listDischargePatientsTitle;
      LinearLayout listDischargePatientsTitle = ViewBindings.findChildViewById(rootView, id);
      if (listDischargePatientsTitle == null) {
        break missingId;
      }

      id = R.id.listPatientsPlacedOnBedHold;
      ListView listPatientsPlacedOnBedHold = ViewBindings.findChildViewById(rootView, id);
      if (listPatientsPlacedOnBedHold == null) {
        break missingId;
      }

      id = R.id.listPayorChangePatientsTitle;
      LinearLayout listPayorChangePatientsTitle = ViewBindings.findChildViewById(rootView, id);
      if (listPayorChangePatientsTitle == null) {
        break missingId;
      }

      id = R.id.listPayorChangesPatients;
      ListView listPayorChangesPatients = ViewBindings.findChildViewById(rootView, id);
      if (listPayorChangesPatients == null) {
        break missingId;
      }

      id = R.id.listRoomChangePatients;
      ListView listRoomChangePatients = ViewBindings.findChildViewById(rootView, id);
      if (listRoomChangePatients == null) {
        break missingId;
      }

      id = R.id.listRoomChangePatientsTitle;
      LinearLayout listRoomChangePatientsTitle = ViewBindings.findChildViewById(rootView, id);
      if (listRoomChangePatientsTitle == null) {
        break missingId;
      }

      // TextView lookups begin here. A layout view of another class that carries one of these IDs
      // throws ClassCastException at the assignment instead of reaching the missing-ID path.
      id = R.id.txtAdmissions;
      TextView txtAdmissions = ViewBindings.findChildViewById(rootView, id);
      if (txtAdmissions == null) {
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

      id = R.id.txtOfferMadeToday;
      TextView txtOfferMadeToday = ViewBindings.findChildViewById(rootView, id);
      if (txtOfferMadeToday == null) {
        break missingId;
      }

      id = R.id.txtPMCensus;
      TextView txtPMCensus = ViewBindings.findChildViewById(rootView, id);
      if (txtPMCensus == null) {
        break missingId;
      }

      id = R.id.txtPendingBedOffers;
      TextView txtPendingBedOffers = ViewBindings.findChildViewById(rootView, id);
      if (txtPendingBedOffers == null) {
        break missingId;
      }

      id = R.id.txtTotalBedHold;
      TextView txtTotalBedHold = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalBedHold == null) {
        break missingId;
      }

      id = R.id.txtTotalDischarge;
      TextView txtTotalDischarge = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalDischarge == null) {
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

      id = R.id.txtTotalPMCensus;
      TextView txtTotalPMCensus = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPMCensus == null) {
        break missingId;
      }

      id = R.id.txtTotalPayorChanges;
      TextView txtTotalPayorChanges = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPayorChanges == null) {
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

      id = R.id.txtTotalRoomChanges;
      TextView txtTotalRoomChanges = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalRoomChanges == null) {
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

      id = R.id.ventedSectionContainer;
      LinearLayout ventedSectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (ventedSectionContainer == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass. So a root of the wrong type that is also
      // missing children reports the missing ID first, and otherwise fails here with
      // ClassCastException.
      return new PmCensusBinding((ScrollView) rootView, bedHoldSectionContainer, btnBedHoldList,
          btnPayorSources, btnViewPDF, censusBedHoldDataContainer, listAdmissionPatients,
          listAdmissionPatientsTitle, listBedHoldPatientsTitle, listDischargePatients,
          listDischargePatientsTitle, listPatientsPlacedOnBedHold, listPayorChangePatientsTitle,
          listPayorChangesPatients, listRoomChangePatients, listRoomChangePatientsTitle,
          txtAdmissions, txtCensusDate, txtCensusFilled, txtCensusPct, txtCreatedBy,
          txtEmptyBedPct, txtEmptyPrivate, txtEmptyRegular, txtEmptySpecial, txtEmptyVent,
          txtFacilityName, txtMedicarePct, txtNote, txtNoteContainer, txtOfferMadeToday,
          txtPMCensus, txtPendingBedOffers, txtTotalBedHold, txtTotalDischarge, txtTotalEmptyBed,
          txtTotalHMO, txtTotalHospital, txtTotalMedicaid, txtTotalMedicare, txtTotalOtherPay,
          txtTotalPMCensus, txtTotalPayorChanges, txtTotalPlacedBedHold, txtTotalPrivatePay,
          txtTotalRoomChanges, txtVentedCnt, txtVentedMedicareCnt, txtVentedMedicarePct,
          txtVentedPct, ventedSectionContainer);
    }
    // Turns the numeric ID into its readable package:type/entry name for the message, for example
    // one ending in id/txtNote.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and other callers receive it without declaring
    // it, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
