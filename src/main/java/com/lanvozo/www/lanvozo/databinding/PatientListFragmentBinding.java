/*
 * Binds patient_list_fragment, exposing its patient ListView and title TextView beneath a
 * LinearLayout root. Both inflate methods hand the new root to bind, which checks the list first
 * and the title second and throws on the first ID not found, so a returned binding always holds
 * both views.
 */
package com.lanvozo.www.lanvozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.www.lanvozo.R;

/**
 * A view binding for layout R.layout.patient_list_fragment.
 * It relieves applications from having to use findViewById to get references to their Views.
 */
public final class PatientListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listPatients;

  @NonNull
  public final TextView txtPatientListTitle;

  /**
   * Private, so only bind creates instances, after both lookups succeeded.
   */
  private PatientListFragmentBinding(@NonNull LinearLayout rootView, @NonNull ListView listPatients,
      @NonNull TextView txtPatientListTitle) {
    this.rootView = rootView;
    this.listPatients = listPatients;
    this.txtPatientListTitle = txtPatientListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the layout's root is returned, then adds it by hand; a null
   * parent with attachToParent true fails at addView.
   */
  @NonNull
  public static PatientListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.patient_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is checked first, so if both views are absent the exception names
      // R.id.listPatients.
      id = R.id.listPatients;
      ListView listPatients = ViewBindings.findChildViewById(rootView, id);
      if (listPatients == null) {
        break missingId;
      }

      id = R.id.txtPatientListTitle;
      TextView txtPatientListTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPatientListTitle == null) {
        break missingId;
      }

      // Reached only with both views found; the root cast throws ClassCastException if it is not a
      // LinearLayout.
      return new PatientListFragmentBinding((LinearLayout) rootView, listPatients,
          txtPatientListTitle);
    }
    // Converts the ID left by the break into a resource name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
