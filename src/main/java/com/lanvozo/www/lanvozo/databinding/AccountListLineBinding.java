/*
 * View binding for one row of the account list: it inflates the row layout and keeps typed
 * references to its text line, three icon views and a separator view. inflate always inflates the
 * layout detached and attaches it only when asked, then hands the root to bind. bind looks up each
 * required child in a fixed order and fails with the resource name of the first one that is
 * absent.
 */
package com.lanvozo.www.lanvozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.www.lanvozo.R;

public final class AccountListLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView acctLine;

  @NonNull
  public final ImageView btnActiveAccount;

  @NonNull
  public final ImageView btnDeleteAcctInfo;

  @NonNull
  public final ImageView btnNotActiveAccount;

  @NonNull
  public final View sepDeleteAcctInfo;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private AccountListLineBinding(@NonNull LinearLayout rootView, @NonNull TextView acctLine,
      @NonNull ImageView btnActiveAccount, @NonNull ImageView btnDeleteAcctInfo,
      @NonNull ImageView btnNotActiveAccount, @NonNull View sepDeleteAcctInfo) {
    this.rootView = rootView;
    this.acctLine = acctLine;
    this.btnActiveAccount = btnActiveAccount;
    this.btnDeleteAcctInfo = btnDeleteAcctInfo;
    this.btnNotActiveAccount = btnNotActiveAccount;
    this.sepDeleteAcctInfo = sepDeleteAcctInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountListLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountListLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so parent only supplies layout
    // parameters and the attach happens explicitly below; attachToParent true with a null parent
    // makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.account_list_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountListLineBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // Each lookup stores its ID in id before searching, and a null result breaks out of this
    // labeled block to the error path, skipping the constructor.
    missingId: {
      id = R.id.acctLine;
      TextView acctLine = ViewBindings.findChildViewById(rootView, id);
      if (acctLine == null) {
        break missingId;
      }

      id = R.id.btnActiveAccount;
      ImageView btnActiveAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnActiveAccount == null) {
        break missingId;
      }

      id = R.id.btnDeleteAcctInfo;
      ImageView btnDeleteAcctInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAcctInfo == null) {
        break missingId;
      }

      id = R.id.btnNotActiveAccount;
      ImageView btnNotActiveAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnNotActiveAccount == null) {
        break missingId;
      }

      id = R.id.sepDeleteAcctInfo;
      View sepDeleteAcctInfo = ViewBindings.findChildViewById(rootView, id);
      if (sepDeleteAcctInfo == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new AccountListLineBinding((LinearLayout) rootView, acctLine, btnActiveAccount,
          btnDeleteAcctInfo, btnNotActiveAccount, sepDeleteAcctInfo);
    }
    // For example, if acctLine and btnActiveAccount are found but btnDeleteAcctInfo is not, id
    // still holds R.id.btnDeleteAcctInfo, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
