/*
 * View binding for the account management panel, holding the account RecyclerView, the new-account
 * text view and the switch arrow image from its layout. inflate builds the layout unattached, adds
 * it to the parent only on request, and passes the root to bind. bind checks for all three
 * children in order and throws with the resource name of the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.www.lanvozo.R;

public final class AccountListManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView accountList;

  @NonNull
  public final TextView btnNewAccount;

  @NonNull
  public final ImageView imgSwitchArrow;

  private AccountListManageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView accountList, @NonNull TextView btnNewAccount,
      @NonNull ImageView imgSwitchArrow) {
    this.rootView = rootView;
    this.accountList = accountList;
    this.btnNewAccount = btnNewAccount;
    this.imgSwitchArrow = imgSwitchArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountListManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountListManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only shapes the layout parameters, and
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.account_list_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountListManageBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // A null lookup jumps past the return to the error path below, with id still naming the view
    // that failed.
    missingId: {
      id = R.id.account_list;
      RecyclerView accountList = ViewBindings.findChildViewById(rootView, id);
      if (accountList == null) {
        break missingId;
      }

      id = R.id.btnNewAccount;
      TextView btnNewAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnNewAccount == null) {
        break missingId;
      }

      id = R.id.imgSwitchArrow;
      ImageView imgSwitchArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitchArrow == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new AccountListManageBinding((LinearLayout) rootView, accountList, btnNewAccount,
          imgSwitchArrow);
    }
    // For example, with account_list present but btnNewAccount absent, id is R.id.btnNewAccount,
    // and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
