/*
 * Holds typed references to the three text views of one room-change row, showing a patient's old
 * and new room. The inflate overloads build the row from its layout and pass it to bind. bind
 * looks up each view by id in a fixed order and builds the binding only when all are present;
 * otherwise it throws, naming the first missing id.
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

public final class PmPatientRoomchangeLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtFromRoom;

  @NonNull
  public final TextView txtPatientName;

  @NonNull
  public final TextView txtToRoom;

  private PmPatientRoomchangeLineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtFromRoom, @NonNull TextView txtPatientName,
      @NonNull TextView txtToRoom) {
    this.rootView = rootView;
    this.txtFromRoom = txtFromRoom;
    this.txtPatientName = txtPatientName;
    this.txtToRoom = txtToRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PmPatientRoomchangeLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PmPatientRoomchangeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; the row is attached by addView below, and only
    // when attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.pm_patient_roomchange_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PmPatientRoomchangeLineBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id on the lookup that failed, so getResourceName below
    // reports that view; for example, a missing txtToRoom yields its resource name in the message.
    missingId: {
      id = R.id.txtFromRoom;
      TextView txtFromRoom = ViewBindings.findChildViewById(rootView, id);
      if (txtFromRoom == null) {
        break missingId;
      }

      id = R.id.txtPatientName;
      TextView txtPatientName = ViewBindings.findChildViewById(rootView, id);
      if (txtPatientName == null) {
        break missingId;
      }

      id = R.id.txtToRoom;
      TextView txtToRoom = ViewBindings.findChildViewById(rootView, id);
      if (txtToRoom == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout, or the cast throws ClassCastException.
      return new PmPatientRoomchangeLineBinding((LinearLayout) rootView, txtFromRoom,
          txtPatientName, txtToRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
