/*
 * Binds the bed_offer_entry layout's views to thirty-eight typed public fields plus its
 * LinearLayout root. inflate creates the layout from R.layout.bed_offer_entry, optionally adds it
 * to a parent, and hands the root to bind. bind looks up every child id under that root in
 * field-name order and stops at the first one that is absent. Otherwise it passes all the views to
 * the private constructor, so every instance comes from bind and has no null field. A missing view
 * makes bind throw a NullPointerException naming the id, rather than return a partial binding.
 */
package com.lanvozo.www.lanvozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.www.lanvozo.R;

public final class BedOfferEntryBinding implements ViewBinding {
  /**
   * bind casts the supplied root to LinearLayout, so the layout's top element must be one; getRoot
   * returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bedOfferContainer is found under the id bed_offer_container and titleBar under title_bar, so
   * field names and layout ids differ for these two; searches in the layout must use the ids as
   * written in bind.
   */
  @NonNull
  public final RelativeLayout bedOfferContainer;

  @NonNull
  public final LinearLayout bottomFiller;

  @NonNull
  public final CheckBox chkAccepted;

  @NonNull
  public final CheckBox chkContacted;

  @NonNull
  public final LinearLayout hospitalContainer;

  @NonNull
  public final TextView myImageViewText;

  @NonNull
  public final LinearLayout offerStatusChecks;

  @NonNull
  public final LinearLayout patientContainer;

  @NonNull
  public final LinearLayout patientLeftExtra;

  @NonNull
  public final LinearLayout patientRightExtra;

  /**
   * The textView fields carry the layout's numbered ids as they stand; bind requires each one, so
   * removing any of them from the layout makes bind throw even if no caller reads that field.
   */
  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final ImageView titleBar;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView txtBedOfferNumber;

  @NonNull
  public final TextView txtFacilityName;

  @NonNull
  public final TextView txtHospitalAdmitDate;

  @NonNull
  public final TextView txtHospitalHeader;

  @NonNull
  public final TextView txtOfferDOB;

  @NonNull
  public final TextView txtOfferDate;

  @NonNull
  public final TextView txtOfferHospital;

  @NonNull
  public final TextView txtOfferPatientName;

  @NonNull
  public final TextView txtOfferPaySrc1;

  @NonNull
  public final TextView txtOfferPaySrc2;

  @NonNull
  public final TextView txtOfferReferrer;

  @NonNull
  public final TextView txtOfferRoom;

  @NonNull
  public final TextView txtOfferSocialWorker;

  @NonNull
  public final TextView txtOfferSocialWorkerNumber;

  @NonNull
  public final TextView txtOfferSubmittedBy;

  /**
   * Parameter order follows field-name order and must match the call in bind; most parameters
   * share the TextView type, so a swapped pair would still compile and silently bind the wrong
   * views.
   */
  private BedOfferEntryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bedOfferContainer, @NonNull LinearLayout bottomFiller,
      @NonNull CheckBox chkAccepted, @NonNull CheckBox chkContacted,
      @NonNull LinearLayout hospitalContainer, @NonNull TextView myImageViewText,
      @NonNull LinearLayout offerStatusChecks, @NonNull LinearLayout patientContainer,
      @NonNull LinearLayout patientLeftExtra, @NonNull LinearLayout patientRightExtra,
      @NonNull TextView textView11, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView textView18,
      @NonNull TextView textView19, @NonNull TextView textView2, @NonNull TextView textView20,
      @NonNull TextView textView3, @NonNull TextView textView9, @NonNull ImageView titleBar,
      @NonNull RelativeLayout titleContainer, @NonNull TextView txtBedOfferNumber,
      @NonNull TextView txtFacilityName, @NonNull TextView txtHospitalAdmitDate,
      @NonNull TextView txtHospitalHeader, @NonNull TextView txtOfferDOB,
      @NonNull TextView txtOfferDate, @NonNull TextView txtOfferHospital,
      @NonNull TextView txtOfferPatientName, @NonNull TextView txtOfferPaySrc1,
      @NonNull TextView txtOfferPaySrc2, @NonNull TextView txtOfferReferrer,
      @NonNull TextView txtOfferRoom, @NonNull TextView txtOfferSocialWorker,
      @NonNull TextView txtOfferSocialWorkerNumber, @NonNull TextView txtOfferSubmittedBy) {
    // Fields are final and set once here, so a binding keeps pointing at the views it was built
    // with; a newly inflated layout needs a new bind call.
    this.rootView = rootView;
    this.bedOfferContainer = bedOfferContainer;
    this.bottomFiller = bottomFiller;
    this.chkAccepted = chkAccepted;
    this.chkContacted = chkContacted;
    this.hospitalContainer = hospitalContainer;
    this.myImageViewText = myImageViewText;
    this.offerStatusChecks = offerStatusChecks;
    this.patientContainer = patientContainer;
    this.patientLeftExtra = patientLeftExtra;
    this.patientRightExtra = patientRightExtra;
    this.textView11 = textView11;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView2 = textView2;
    this.textView20 = textView20;
    this.textView3 = textView3;
    this.textView9 = textView9;
    this.titleBar = titleBar;
    this.titleContainer = titleContainer;
    this.txtBedOfferNumber = txtBedOfferNumber;
    this.txtFacilityName = txtFacilityName;
    this.txtHospitalAdmitDate = txtHospitalAdmitDate;
    this.txtHospitalHeader = txtHospitalHeader;
    this.txtOfferDOB = txtOfferDOB;
    this.txtOfferDate = txtOfferDate;
    this.txtOfferHospital = txtOfferHospital;
    this.txtOfferPatientName = txtOfferPatientName;
    this.txtOfferPaySrc1 = txtOfferPaySrc1;
    this.txtOfferPaySrc2 = txtOfferPaySrc2;
    this.txtOfferReferrer = txtOfferReferrer;
    this.txtOfferRoom = txtOfferRoom;
    this.txtOfferSocialWorker = txtOfferSocialWorker;
    this.txtOfferSocialWorkerNumber = txtOfferSocialWorkerNumber;
    this.txtOfferSubmittedBy = txtOfferSubmittedBy;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers get the concrete root
   * type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must attach it itself.
   */
  @NonNull
  public static BedOfferEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BedOfferEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params for the root; attachToRoot stays false because
    // attaching through the inflater would return the parent, while bind needs the inflated root
    // itself.
    View root = inflater.inflate(R.layout.bed_offer_entry, parent, false);
    // With attachToParent true, parent must be non-null because it is dereferenced on the next
    // line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BedOfferEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Any failed check breaks out of this block past the return and falls through to the throw
    // below, with id still set to the view that was not found.
    missingId: {
      // Each id is stored before its lookup so that a break leaves it naming the view that failed.
      id = R.id.bed_offer_container;
      RelativeLayout bedOfferContainer = ViewBindings.findChildViewById(rootView, id);
      if (bedOfferContainer == null) {
        break missingId;
      }

      id = R.id.bottomFiller;
      LinearLayout bottomFiller = ViewBindings.findChildViewById(rootView, id);
      if (bottomFiller == null) {
        break missingId;
      }

      id = R.id.chkAccepted;
      CheckBox chkAccepted = ViewBindings.findChildViewById(rootView, id);
      if (chkAccepted == null) {
        break missingId;
      }

      id = R.id.chkContacted;
      CheckBox chkContacted = ViewBindings.findChildViewById(rootView, id);
      if (chkContacted == null) {
        break missingId;
      }

      id = R.id.hospitalContainer;
      LinearLayout hospitalContainer = ViewBindings.findChildViewById(rootView, id);
      if (hospitalContainer == null) {
        break missingId;
      }

      id = R.id.myImageViewText;
      TextView myImageViewText = ViewBindings.findChildViewById(rootView, id);
      if (myImageViewText == null) {
        break missingId;
      }

      id = R.id.offerStatusChecks;
      LinearLayout offerStatusChecks = ViewBindings.findChildViewById(rootView, id);
      if (offerStatusChecks == null) {
        break missingId;
      }

      id = R.id.patientContainer;
      LinearLayout patientContainer = ViewBindings.findChildViewById(rootView, id);
      if (patientContainer == null) {
        break missingId;
      }

      id = R.id.patientLeftExtra;
      LinearLayout patientLeftExtra = ViewBindings.findChildViewById(rootView, id);
      if (patientLeftExtra == null) {
        break missingId;
      }

      id = R.id.patientRightExtra;
      LinearLayout patientRightExtra = ViewBindings.findChildViewById(rootView, id);
      if (patientRightExtra == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      // Order is by the characters of the field names, so textView2 is looked up after textView19
      // and before textView20, because '1' sorts before '2'.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The generic lookup casts whatever view carries title_bar to ImageView at this assignment;
      // a view of another class throws ClassCastException rather than the missing-view error.
      ImageView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.txtBedOfferNumber;
      TextView txtBedOfferNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtBedOfferNumber == null) {
        break missingId;
      }

      id = R.id.txtFacilityName;
      TextView txtFacilityName = ViewBindings.findChildViewById(rootView, id);
      if (txtFacilityName == null) {
        break missingId;
      }

      id = R.id.txtHospitalAdmitDate;
      TextView txtHospitalAdmitDate = ViewBindings.findChildViewById(rootView, id);
      if (txtHospitalAdmitDate == null) {
        break missingId;
      }

      id = R.id.txtHospitalHeader;
      TextView txtHospitalHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHospitalHeader == null) {
        break missingId;
      }

      id = R.id.txtOfferDOB;
      TextView txtOfferDOB = ViewBindings.findChildViewById(rootView, id);
      if (txtOfferDOB == null) {
        break missingId;
      }

      id = R.id.txtOfferDate;
      TextView txtOfferDate = ViewBindings.findChildViewById(rootView, id);
      if (txtOfferDate == null) {
        break missingId;
      }

      id = R.id.txtOfferHospital;
      TextView txtOfferHospital = ViewBindings.findChildViewById(rootView, id);
      if (txtOfferHospital == null) {
        break missingId;
      }

      id = R.id.txtOfferPatientName;
      TextView txtOfferPatientName = ViewBindings.findChildViewById(rootView, id);
      if (txtOfferPatientName == null) {
        break missingId;
      }

      id = R.id.txtOfferPaySrc1;
      TextView txtOfferPaySrc1 = ViewBindings.findChildViewById(rootView, id);
      if (txtOfferPaySrc1 == null) {
        break missingId;
      }

      id = R.id.txtOfferPaySrc2;
      TextView txtOfferPaySrc2 = ViewBindings.findChildViewById(rootView, id);
      if (txtOfferPaySrc2 == null) {
        break missingId;
      }

      id = R.id.txtOfferReferrer;
      TextView txtOfferReferrer = ViewBindings.findChildViewById(rootView, id);
      if (txtOfferReferrer == null) {
        break missingId;
      }

      id = R.id.txtOfferRoom;
      TextView txtOfferRoom = ViewBindings.findChildViewById(rootView, id);
      if (txtOfferRoom == null) {
        break missingId;
      }

      id = R.id.txtOfferSocialWorker;
      TextView txtOfferSocialWorker = ViewBindings.findChildViewById(rootView, id);
      if (txtOfferSocialWorker == null) {
        break missingId;
      }

      id = R.id.txtOfferSocialWorkerNumber;
      TextView txtOfferSocialWorkerNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtOfferSocialWorkerNumber == null) {
        break missingId;
      }

      id = R.id.txtOfferSubmittedBy;
      TextView txtOfferSubmittedBy = ViewBindings.findChildViewById(rootView, id);
      if (txtOfferSubmittedBy == null) {
        break missingId;
      }

      // Reached only when all thirty-eight lookups returned non-null; the root cast needs a
      // LinearLayout, and the argument order must match the constructor's.
      return new BedOfferEntryBinding((LinearLayout) rootView, bedOfferContainer, bottomFiller,
          chkAccepted, chkContacted, hospitalContainer, myImageViewText, offerStatusChecks,
          patientContainer, patientLeftExtra, patientRightExtra, textView11, textView14, textView15,
          textView16, textView17, textView18, textView19, textView2, textView20, textView3,
          textView9, titleBar, titleContainer, txtBedOfferNumber, txtFacilityName,
          txtHospitalAdmitDate, txtHospitalHeader, txtOfferDOB, txtOfferDate, txtOfferHospital,
          txtOfferPatientName, txtOfferPaySrc1, txtOfferPaySrc2, txtOfferReferrer, txtOfferRoom,
          txtOfferSocialWorker, txtOfferSocialWorkerNumber, txtOfferSubmittedBy);
    }
    // getResourceName turns the int id into its full resource name; e.g. if chkContacted is
    // absent, the first three lookups succeed, the fourth breaks, and the message names
    // chkContacted while the thirty-four later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time with the id named, rather than later at the first use of
    // the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
