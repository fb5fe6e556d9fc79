/*
 * Binds the fragment_patient_popup layout, a FrameLayout holding a name label, a note EditText and
 * save and cancel buttons, to typed final fields. Callers inflate through either overload or bind
 * an existing tree. bind looks up the four children, returns the binding once all exist, and
 * otherwise throws, naming the first id not found.
 */
package com.lanvozo.www.lanvozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.www.lanvozo.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentPatientPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The views with these ids must be MaterialButton or a subclass. A plain Button there is found
   * by id but fails the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final MaterialButton btnCancelEditPatient;

  @NonNull
  public final MaterialButton btnSavePatient;

  @NonNull
  public final TextView lblPatientName;

  @NonNull
  public final EditText txtNote;

  private FragmentPatientPopupBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnCancelEditPatient, @NonNull MaterialButton btnSavePatient,
      @NonNull TextView lblPatientName, @NonNull EditText txtNote) {
    this.rootView = rootView;
    this.btnCancelEditPatient = btnCancelEditPatient;
    this.btnSavePatient = btnSavePatient;
    this.lblPatientName = lblPatientName;
    this.txtNote = txtNote;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned binding always wraps the FrameLayout root, whatever
    // attachToParent says.
    View root = inflater.inflate(R.layout.fragment_patient_popup, parent, false);
    if (attachToParent) {
      // Only safe with a non-null parent; otherwise this throws NullPointerException after
      // inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientPopupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnCancelEditPatient;
      MaterialButton btnCancelEditPatient = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelEditPatient == null) {
        break missingId;
      }

      id = R.id.btnSavePatient;
      MaterialButton btnSavePatient = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePatient == null) {
        break missingId;
      }

      id = R.id.lblPatientName;
      TextView lblPatientName = ViewBindings.findChildViewById(rootView, id);
      if (lblPatientName == null) {
        break missingId;
      }

      id = R.id.txtNote;
      EditText txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a root of another type is reported only after all four
      // children are found.
      return new FragmentPatientPopupBinding((FrameLayout) rootView, btnCancelEditPatient,
          btnSavePatient, lblPatientName, txtNote);
    }
    // getResourceName resolves the id captured at the break; the block's own return means this
    // line runs only on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
