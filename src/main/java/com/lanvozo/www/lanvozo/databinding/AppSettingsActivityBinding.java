/*
 * Binds the views of the app_settings_activity layout to typed final fields, so callers reach them
 * without repeated id lookups. The two inflate overloads create the layout from
 * R.layout.app_settings_activity and hand its root to bind. bind resolves each required child id
 * under that root in a fixed order, then passes all of the views to the private constructor. Since
 * the constructor is private, every instance holds all fifteen child views plus the LinearLayout
 * root. If any id is absent, bind throws rather than returning a partly filled binding.
 */
package com.lanvozo.www.lanvozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.www.lanvozo.R;
import com.lanvozo.www.lanvozo.widgets.CustomizedSwitchCompat;

public final class AppSettingsActivityBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the inflated or supplied view to LinearLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appSettingsList;

  @NonNull
  public final Button btnSettingSwitchAccount;

  @NonNull
  public final CheckBox chkVibrateOnly;

  @NonNull
  public final LinearLayout lnkChatNotification;

  @NonNull
  public final LinearLayout lnkEditedBedOfferNotification;

  @NonNull
  public final LinearLayout lnkNewBedOfferNotification;

  @NonNull
  public final RadioButton rdoShowAllMarketers;

  @NonNull
  public final RadioButton rdoShowMyDeals;

  /**
   * Typed as the app's own CustomizedSwitchCompat, so the view under this id must be that class or
   * a subclass.
   */
  @NonNull
  public final CustomizedSwitchCompat switchNotification;

  @NonNull
  public final TextView txtChatNotificationSetting;

  @NonNull
  public final TextView txtEditedBedOfferNotification;

  @NonNull
  public final TextView txtNewBedOfferNotification;

  @NonNull
  public final TextView txtPrivacyPolicy;

  @NonNull
  public final TextView txtVersionName;

  @NonNull
  public final LinearLayout vwMarketerSetting;

  /**
   * Private so that instances come only from bind, after every view has been checked non-null; it
   * only stores the references.
   */
  private AppSettingsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appSettingsList, @NonNull Button btnSettingSwitchAccount,
      @NonNull CheckBox chkVibrateOnly, @NonNull LinearLayout lnkChatNotification,
      @NonNull LinearLayout lnkEditedBedOfferNotification,
      @NonNull LinearLayout lnkNewBedOfferNotification, @NonNull RadioButton rdoShowAllMarketers,
      @NonNull RadioButton rdoShowMyDeals, @NonNull CustomizedSwitchCompat switchNotification,
      @NonNull TextView txtChatNotificationSetting,
      @NonNull TextView txtEditedBedOfferNotification,
      @NonNull TextView txtNewBedOfferNotification, @NonNull TextView txtPrivacyPolicy,
      @NonNull TextView txtVersionName, @NonNull LinearLayout vwMarketerSetting) {
    this.rootView = rootView;
    this.appSettingsList = appSettingsList;
    this.btnSettingSwitchAccount = btnSettingSwitchAccount;
    this.chkVibrateOnly = chkVibrateOnly;
    this.lnkChatNotification = lnkChatNotification;
    this.lnkEditedBedOfferNotification = lnkEditedBedOfferNotification;
    this.lnkNewBedOfferNotification = lnkNewBedOfferNotification;
    this.rdoShowAllMarketers = rdoShowAllMarketers;
    this.rdoShowMyDeals = rdoShowMyDeals;
    this.switchNotification = switchNotification;
    this.txtChatNotificationSetting = txtChatNotificationSetting;
    this.txtEditedBedOfferNotification = txtEditedBedOfferNotification;
    this.txtNewBedOfferNotification = txtNewBedOfferNotification;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtVersionName = txtVersionName;
    this.vwMarketerSetting = vwMarketerSetting;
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
   * container and the caller must add it somewhere itself.
   */
  @NonNull
  public static AppSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attachToRoot is
    // always false here because attaching through the inflater would return the parent instead of
    // the root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.app_settings_activity, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced on the next
    // line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSettingsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so at a break it still names the view that was not
      // found; lookups run in field-name order, e.g. a missing chkVibrateOnly stops the search at
      // the third check and the twelve later ones never run.
      id = R.id.app_settings_list;
      LinearLayout appSettingsList = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsList == null) {
        break missingId;
      }

      id = R.id.btnSettingSwitchAccount;
      Button btnSettingSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingSwitchAccount == null) {
        break missingId;
      }

      id = R.id.chkVibrateOnly;
      CheckBox chkVibrateOnly = ViewBindings.findChildViewById(rootView, id);
      if (chkVibrateOnly == null) {
        break missingId;
      }

      id = R.id.lnkChatNotification;
      LinearLayout lnkChatNotification = ViewBindings.findChildViewById(rootView, id);
      if (lnkChatNotification == null) {
        break missingId;
      }

      id = R.id.lnkEditedBedOfferNotification;
      LinearLayout lnkEditedBedOfferNotification = ViewBindings.findChildViewById(rootView, id);
      if (lnkEditedBedOfferNotification == null) {
        break missingId;
      }

      id = R.id.lnkNewBedOfferNotification;
      LinearLayout lnkNewBedOfferNotification = ViewBindings.findChildViewById(rootView, id);
      if (lnkNewBedOfferNotification == null) {
        break missingId;
      }

      id = R.id.rdoShowAllMarketers;
      RadioButton rdoShowAllMarketers = ViewBindings.findChildViewById(rootView, id);
      if (rdoShowAllMarketers == null) {
        break missingId;
      }

      id = R.id.rdoShowMyDeals;
      RadioButton rdoShowMyDeals = ViewBindings.findChildViewById(rootView, id);
      if (rdoShowMyDeals == null) {
        break missingId;
      }

      id = R.id.switchNotification;
      // The lookup is generic, so its result is cast at this assignment; a view of another class
      // under this id throws ClassCastException instead of the missing-view error below.
      CustomizedSwitchCompat switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.txtChatNotificationSetting;
      TextView txtChatNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (txtChatNotificationSetting == null) {
        break missingId;
      }

      id = R.id.txtEditedBedOfferNotification;
      TextView txtEditedBedOfferNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtEditedBedOfferNotification == null) {
        break missingId;
      }

      id = R.id.txtNewBedOfferNotification;
      TextView txtNewBedOfferNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtNewBedOfferNotification == null) {
        break missingId;
      }

      id = R.id.txtPrivacyPolicy;
      TextView txtPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txtVersionName;
      TextView txtVersionName = ViewBindings.findChildViewById(rootView, id);
      if (txtVersionName == null) {
        break missingId;
      }

      id = R.id.vwMarketerSetting;
      LinearLayout vwMarketerSetting = ViewBindings.findChildViewById(rootView, id);
      if (vwMarketerSetting == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the cast requires the root itself
      // to be a LinearLayout.
      return new AppSettingsActivityBinding((LinearLayout) rootView, appSettingsList,
          btnSettingSwitchAccount, chkVibrateOnly, lnkChatNotification,
          lnkEditedBedOfferNotification, lnkNewBedOfferNotification, rdoShowAllMarketers,
          rdoShowMyDeals, switchNotification, txtChatNotificationSetting,
          txtEditedBedOfferNotification, txtNewBedOfferNotification, txtPrivacyPolicy,
          txtVersionName, vwMarketerSetting);
    }
    // getResourceName turns the int id into its full resource name, so the message shows the id as
    // written rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time with the id named, rather than later at the first use of
    // the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
