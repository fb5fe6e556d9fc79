/*
 * Wraps one bed-offer row layout and holds typed references to its checkbox, text fields and
 * containers, so callers need not look the views up again. inflate builds the view tree from the
 * row layout and hands it to bind. bind can also be called on a tree that is already inflated. It
 * resolves each required view and either returns a fully populated instance or throws. Every field
 * is final and set once by the private constructor, so an instance never holds a missing view.
 */
package com.lanvozo.www.lanvozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.www.lanvozo.R;

public final class BedOfferListLineBinding implements ViewBinding {
  /**
   * This is the same object as offerListOfferRow. It is kept separately so that getRoot can return
   * it under the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkFavorite;

  @NonNull
  public final TextView newMessageCount;

  @NonNull
  public final LinearLayout offerListOfferRow;

  @NonNull
  public final LinearLayout offerListRowHeader;

  @NonNull
  public final LinearLayout offerRow;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtHospital;

  @NonNull
  public final TextView txtOfferType;

  @NonNull
  public final TextView txtOutOfArea;

  @NonNull
  public final TextView txtPatient;

  @NonNull
  public final TextView txtSocialWorker;

  @NonNull
  public final TextView txtWorkerPhoneNumber;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private BedOfferListLineBinding(@NonNull LinearLayout rootView,
       @NonNull CheckBox chkFavorite, @NonNull TextView newMessageCount,
       @NonNull LinearLayout offerListOfferRow, @NonNull LinearLayout offerListRowHeader,
       @NonNull LinearLayout offerRow, @NonNull TextView txtDate, @NonNull TextView txtHospital,
       @NonNull TextView txtOfferType, @NonNull TextView txtOutOfArea, @NonNull TextView txtPatient,
       @NonNull TextView txtSocialWorker, @NonNull TextView txtWorkerPhoneNumber) {
    this.rootView = rootView;
    this.chkFavorite = chkFavorite;
    this.newMessageCount = newMessageCount;
    this.offerListOfferRow = offerListOfferRow;
    this.offerListRowHeader = offerListRowHeader;
    this.offerRow = offerRow;
    this.txtDate = txtDate;
    this.txtHospital = txtHospital;
    this.txtOfferType = txtOfferType;
    this.txtOutOfArea = txtOutOfArea;
    this.txtPatient = txtPatient;
    this.txtSocialWorker = txtSocialWorker;
    this.txtWorkerPhoneNumber = txtWorkerPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is not attached anywhere and gets no layout
   * params from a container.
   */
  @NonNull
  public static BedOfferListLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BedOfferListLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater builds layout params for the
    // root from it but leaves attaching to the next step. If attachToParent is true, parent must
    // be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bed_offer_list_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BedOfferListLineBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a view is missing and the block is left,
    // id still names the view that failed. Views are checked in field order, and only the first
    // missing one is reported.
    missingId: {
      id = R.id.chkFavorite;
      CheckBox chkFavorite = ViewBindings.findChildViewById(rootView, id);
      if (chkFavorite == null) {
        break missingId;
      }

      id = R.id.new_message_count;
      TextView newMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (newMessageCount == null) {
        break missingId;
      }

      // The row container is the root view itself, so it is cast rather than searched for among
      // the children. A root that is not a LinearLayout makes this cast throw ClassCastException.
      LinearLayout offerListOfferRow = (LinearLayout) rootView;

      id = R.id.offerListRowHeader;
      LinearLayout offerListRowHeader = ViewBindings.findChildViewById(rootView, id);
      if (offerListRowHeader == null) {
        break missingId;
      }

      id = R.id.offerRow;
      LinearLayout offerRow = ViewBindings.findChildViewById(rootView, id);
      if (offerRow == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtHospital;
      TextView txtHospital = ViewBindings.findChildViewById(rootView, id);
      if (txtHospital == null) {
        break missingId;
      }

      id = R.id.txtOfferType;
      TextView txtOfferType = ViewBindings.findChildViewById(rootView, id);
      if (txtOfferType == null) {
        break missingId;
      }

      id = R.id.txtOutOfArea;
      TextView txtOutOfArea = ViewBindings.findChildViewById(rootView, id);
      if (txtOutOfArea == null) {
        break missingId;
      }

      id = R.id.txtPatient;
      TextView txtPatient = ViewBindings.findChildViewById(rootView, id);
      if (txtPatient == null) {
        break missingId;
      }

      id = R.id.txtSocialWorker;
      TextView txtSocialWorker = ViewBindings.findChildViewById(rootView, id);
      if (txtSocialWorker == null) {
        break missingId;
      }

      id = R.id.txtWorkerPhoneNumber;
      TextView txtWorkerPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkerPhoneNumber == null) {
        break missingId;
      }

      return new BedOfferListLineBinding((LinearLayout) rootView, chkFavorite, newMessageCount,
          offerListOfferRow, offerListRowHeader, offerRow, txtDate, txtHospital, txtOfferType,
          txtOutOfArea, txtPatient, txtSocialWorker, txtWorkerPhoneNumber);
    }
    // Reached only by a break out of the block. For example, if chkFavorite is found but
    // new_message_count is not, id holds R.id.new_message_count, and the message ends with that
    // name in package:id/new_message_count form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
