/*
 * Wraps a custom action bar layout rooted at a RelativeLayout. It holds the logo, the alert on and
 * off buttons, the home name, the approvals and bed-offer labels with their total counts, and the
 * containers that group them. inflate builds the view tree from the action bar layout and passes
 * it to bind; bind can also be called directly on a tree inflated elsewhere. bind looks up twelve
 * child views in a fixed order and uses the root itself as the outer container. It returns an
 * instance only when all of them are present, and otherwise throws naming the first one missing.
 */
package com.lanvozo.www.lanvozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.www.lanvozo.R;

public final class CensusActionBarBinding implements ViewBinding {
  /**
   * The same RelativeLayout that itpActionbarContainer refers to. getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both alert buttons are held as separate required views, and bind fails if either one is absent
   * from the layout.
   */
  @NonNull
  public final ImageButton actionBarAlertOff;

  @NonNull
  public final ImageButton actionBarAlertOn;

  @NonNull
  public final TextView actionBarApprovals;

  @NonNull
  public final TextView actionBarBedOffers;

  @NonNull
  public final TextView actionBarHomename;

  @NonNull
  public final ImageView actionBarLogo;

  @NonNull
  public final RelativeLayout approvalsTitleContainer;

  @NonNull
  public final RelativeLayout bedoffersTitleContainer;

  @NonNull
  public final RelativeLayout itpActionbarContainer;

  @NonNull
  public final RelativeLayout offerActivityActionContainer;

  @NonNull
  public final RelativeLayout titleHomeNameContainer;

  /**
   * The count text views are separate from the approvals and bed-offer labels. Both the labels and
   * the counts must exist for bind to succeed.
   */
  @NonNull
  public final TextView txtTotalApprovalCount;

  @NonNull
  public final TextView txtTotalOfferCount;

  /**
   * Private, so instances only come from bind after every argument has been found.
   */
  private CensusActionBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton actionBarAlertOff, @NonNull ImageButton actionBarAlertOn,
      @NonNull TextView actionBarApprovals, @NonNull TextView actionBarBedOffers,
      @NonNull TextView actionBarHomename, @NonNull ImageView actionBarLogo,
      @NonNull RelativeLayout approvalsTitleContainer,
      @NonNull RelativeLayout bedoffersTitleContainer, @NonNull RelativeLayout itpActionbarContainer,
      @NonNull RelativeLayout offerActivityActionContainer,
      @NonNull RelativeLayout titleHomeNameContainer, @NonNull TextView txtTotalApprovalCount,
      @NonNull TextView txtTotalOfferCount) {
    this.rootView = rootView;
    this.actionBarAlertOff = actionBarAlertOff;
    this.actionBarAlertOn = actionBarAlertOn;
    this.actionBarApprovals = actionBarApprovals;
    this.actionBarBedOffers = actionBarBedOffers;
    this.actionBarHomename = actionBarHomename;
    this.actionBarLogo = actionBarLogo;
    this.approvalsTitleContainer = approvalsTitleContainer;
    this.bedoffersTitleContainer = bedoffersTitleContainer;
    this.itpActionbarContainer = itpActionbarContainer;
    this.offerActivityActionContainer = offerActivityActionContainer;
    this.titleHomeNameContainer = titleHomeNameContainer;
    this.txtTotalApprovalCount = txtTotalApprovalCount;
    this.txtTotalOfferCount = txtTotalOfferCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root is unattached and has no layout params from a
   * container.
   */
  @NonNull
  public static CensusActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CensusActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to shape the root's layout params. Attaching
    // happens separately below, and that step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.census_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CensusActionBarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for all lookups: any missing view breaks out with id still
    // set to that view's id.
    missingId: {
      id = R.id.action_bar_alert_off;
      ImageButton actionBarAlertOff = ViewBindings.findChildViewById(rootView, id);
      if (actionBarAlertOff == null) {
        break missingId;
      }

      id = R.id.action_bar_alert_on;
      ImageButton actionBarAlertOn = ViewBindings.findChildViewById(rootView, id);
      if (actionBarAlertOn == null) {
        break missingId;
      }

      id = R.id.action_bar_approvals;
      TextView actionBarApprovals = ViewBindings.findChildViewById(rootView, id);
      if (actionBarApprovals == null) {
        break missingId;
      }

      id = R.id.action_bar_bed_offers;
      TextView actionBarBedOffers = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBedOffers == null) {
        break missingId;
      }

      id = R.id.action_bar_homename;
      TextView actionBarHomename = ViewBindings.findChildViewById(rootView, id);
      if (actionBarHomename == null) {
        break missingId;
      }

      id = R.id.action_bar_logo;
      ImageView actionBarLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLogo == null) {
        break missingId;
      }

      id = R.id.approvals_title_container;
      RelativeLayout approvalsTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (approvalsTitleContainer == null) {
        break missingId;
      }

      id = R.id.bedoffers_title_container;
      RelativeLayout bedoffersTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (bedoffersTitleContainer == null) {
        break missingId;
      }

      // The outer container is the root itself, so it is cast instead of searched for. The cast
      // happens after both title containers are found, and a root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout itpActionbarContainer = (RelativeLayout) rootView;

      id = R.id.offer_activity_action_container;
      RelativeLayout offerActivityActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (offerActivityActionContainer == null) {
        break missingId;
      }

      id = R.id.titleHomeNameContainer;
      RelativeLayout titleHomeNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleHomeNameContainer == null) {
        break missingId;
      }

      id = R.id.txtTotalApprovalCount;
      TextView txtTotalApprovalCount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalApprovalCount == null) {
        break missingId;
      }

      id = R.id.txtTotalOfferCount;
      TextView txtTotalOfferCount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalOfferCount == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as itpActionbarContainer, so both
      // fields refer to the same object.
      return new CensusActionBarBinding((RelativeLayout) rootView, actionBarAlertOff,
          actionBarAlertOn, actionBarApprovals, actionBarBedOffers, actionBarHomename,
          actionBarLogo, approvalsTitleContainer, bedoffersTitleContainer, itpActionbarContainer,
          offerActivityActionContainer, titleHomeNameContainer, txtTotalApprovalCount,
          txtTotalOfferCount);
    }
    // For example, if action_bar_alert_off is absent, the first check breaks out at once, and the
    // message names action_bar_alert_off even if other views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
