/*
 * Wraps one inflated patient_list_line layout and holds typed references to its edit button,
 * header rows and text views, so callers can fill in and react to a row without looking views up
 * again. Both inflate overloads inflate the layout and pass its root to bind. bind can also be
 * called directly on a view tree inflated elsewhere. bind resolves each child id and builds the
 * instance through the private constructor. The references are final and set once at bind time, so
 * a binding stays tied to the single view tree it was built from, which getRoot returns.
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
import com.google.android.material.button.MaterialButton;

/**
 * Implements ViewBinding, whose getRoot here returns the top LinearLayout held in rootView.
 */
public final class PatientListLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnEditPatient;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child, so this
   * field and getRoot refer to one view.
   */
  @NonNull
  public final LinearLayout patientListLineContainer;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final TextView txtBedHoldDaysTitle;

  @NonNull
  public final TextView txtBedTypeTitle;

  @NonNull
  public final TextView txtDoctor;

  @NonNull
  public final TextView txtDoctorHeader;

  @NonNull
  public final TextView txtHospital;

  @NonNull
  public final TextView txtPatientBedHoldDay;

  @NonNull
  public final TextView txtPatientBedType;

  @NonNull
  public final TextView txtPatientDOB;

  @NonNull
  public final TextView txtPatientGender;

  @NonNull
  public final TextView txtPatientName;

  @NonNull
  public final TextView txtRoom;

  @NonNull
  public final TextView txtRoomTitle;

  private PatientListLineBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnEditPatient, @NonNull LinearLayout patientListLineContainer,
      @NonNull LinearLayout title, @NonNull TextView txtBedHoldDaysTitle,
      @NonNull TextView txtBedTypeTitle, @NonNull TextView txtDoctor,
      @NonNull TextView txtDoctorHeader, @NonNull TextView txtHospital,
      @NonNull TextView txtPatientBedHoldDay, @NonNull TextView txtPatientBedType,
      @NonNull TextView txtPatientDOB, @NonNull TextView txtPatientGender,
      @NonNull TextView txtPatientName, @NonNull TextView txtRoom, @NonNull TextView txtRoomTitle) {
    this.rootView = rootView;
    this.btnEditPatient = btnEditPatient;
    this.patientListLineContainer = patientListLineContainer;
    this.title = title;
    this.txtBedHoldDaysTitle = txtBedHoldDaysTitle;
    this.txtBedTypeTitle = txtBedTypeTitle;
    this.txtDoctor = txtDoctor;
    this.txtDoctorHeader = txtDoctorHeader;
    this.txtHospital = txtHospital;
    this.txtPatientBedHoldDay = txtPatientBedHoldDay;
    this.txtPatientBedType = txtPatientBedType;
    this.txtPatientDOB = txtPatientDOB;
    this.txtPatientGender = txtPatientGender;
    this.txtPatientName = txtPatientName;
    this.txtRoom = txtRoom;
    this.txtRoomTitle = txtRoomTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientListLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes from the XML are not resolved against
    // any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientListLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent; a given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.patient_list_line, parent, false);
    // Attaching is done here instead; a true flag needs a non-null parent, because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientListLineBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btnEditPatient;
      MaterialButton btnEditPatient = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPatient == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException rather than with the
      // missing-view error, but only after btnEditPatient was found.
      LinearLayout patientListLineContainer = (LinearLayout) rootView;

      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtBedHoldDaysTitle;
      TextView txtBedHoldDaysTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBedHoldDaysTitle == null) {
        break missingId;
      }

      id = R.id.txtBedTypeTitle;
      TextView txtBedTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBedTypeTitle == null) {
        break missingId;
      }

      id = R.id.txtDoctor;
      TextView txtDoctor = ViewBindings.findChildViewById(rootView, id);
      if (txtDoctor == null) {
        break missingId;
      }

      id = R.id.txtDoctorHeader;
      TextView txtDoctorHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtDoctorHeader == null) {
        break missingId;
      }

      id = R.id.txtHospital;
      TextView txtHospital = ViewBindings.findChildViewById(rootView, id);
      if (txtHospital == null) {
        break missingId;
      }

      id = R.id.txtPatientBedHoldDay;
      TextView txtPatientBedHoldDay = ViewBindings.findChildViewById(rootView, id);
      if (txtPatientBedHoldDay == null) {
        break missingId;
      }

      id = R.id.txtPatientBedType;
      TextView txtPatientBedType = ViewBindings.findChildViewById(rootView, id);
      if (txtPatientBedType == null) {
        break missingId;
      }

      id = R.id.txtPatientDOB;
      TextView txtPatientDOB = ViewBindings.findChildViewById(rootView, id);
      if (txtPatientDOB == null) {
        break missingId;
      }

      id = R.id.txtPatientGender;
      TextView txtPatientGender = ViewBindings.findChildViewById(rootView, id);
      if (txtPatientGender == null) {
        break missingId;
      }

      id = R.id.txtPatientName;
      TextView txtPatientName = ViewBindings.findChildViewById(rootView, id);
      if (txtPatientName == null) {
        break missingId;
      }

      id = R.id.txtRoom;
      TextView txtRoom = ViewBindings.findChildViewById(rootView, id);
      if (txtRoom == null) {
        break missingId;
      }

      id = R.id.txtRoomTitle;
      TextView txtRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRoomTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen child lookups returned a view; the root is cast again for
      // the private rootView field.
      return new PatientListLineBinding((LinearLayout) rootView, btnEditPatient,
          patientListLineContainer, title, txtBedHoldDaysTitle, txtBedTypeTitle, txtDoctor,
          txtDoctorHeader, txtHospital, txtPatientBedHoldDay, txtPatientBedType, txtPatientDOB,
          txtPatientGender, txtPatientName, txtRoom, txtRoomTitle);
    }
    // id still holds the first absent view in the order checked above. For example, if only
    // txtHospital is absent, every earlier lookup succeeds, the break leaves id at
    // R.id.txtHospital, and the message ends in id/txtHospital. It is raised as
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
