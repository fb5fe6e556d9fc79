/*
 * Holds direct references to the views of the message_box layout so callers reach them without
 * repeated ID searches. Both inflate methods build the layout and pass its root to bind, which
 * looks up fourteen required descendants and hands them, with the LinearLayout root, to the
 * private constructor. A binding is either complete or never created, because the first absent ID
 * ends bind with an exception naming it. The fields are final, so every reference stays fixed for
 * the binding's lifetime.
 */
package com.lanvozo.www.lanvozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.www.lanvozo.R;

/**
 * A view binding for layout R.layout.message_box.
 * It relieves applications from having to use findViewById to get references to their Views.
 */
public final class MessageBoxBinding implements ViewBinding {
  /**
   * The same view given to bind, cast to LinearLayout; private, so callers reach it only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox dialogFragmentCheckbox;

  @NonNull
  public final RelativeLayout dialogFragmentCheckboxLayout;

  @NonNull
  public final ImageView horizontalSeparator;

  @NonNull
  public final ImageButton imgMsgBtnNo;

  @NonNull
  public final ImageButton imgMsgBtnYes;

  @NonNull
  public final ImageView imgMsgHdrAttention;

  @NonNull
  public final ImageView imgMsgHdrSuccess;

  @NonNull
  public final LinearLayout msgLine2LinearLayout;

  /**
   * The three radio buttons and their group are each looked up from the root, not through the
   * group, so each needs its own ID in the layout.
   */
  @NonNull
  public final RadioButton mute1Week;

  @NonNull
  public final RadioButton mute1Year;

  @NonNull
  public final RadioButton mute8Hours;

  @NonNull
  public final RadioGroup muteChatTimes;

  @NonNull
  public final TextView txtMsgLine1;

  @NonNull
  public final TextView txtMsgLine2;

  /**
   * Private, so instances come only from bind, which reaches this call only after every argument
   * was found non-null.
   */
  private MessageBoxBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox dialogFragmentCheckbox,
      @NonNull RelativeLayout dialogFragmentCheckboxLayout,
      @NonNull ImageView horizontalSeparator, @NonNull ImageButton imgMsgBtnNo,
      @NonNull ImageButton imgMsgBtnYes, @NonNull ImageView imgMsgHdrAttention,
      @NonNull ImageView imgMsgHdrSuccess, @NonNull LinearLayout msgLine2LinearLayout,
      @NonNull RadioButton mute1Week, @NonNull RadioButton mute1Year,
      @NonNull RadioButton mute8Hours, @NonNull RadioGroup muteChatTimes,
      @NonNull TextView txtMsgLine1, @NonNull TextView txtMsgLine2) {
    this.rootView = rootView;
    this.dialogFragmentCheckbox = dialogFragmentCheckbox;
    this.dialogFragmentCheckboxLayout = dialogFragmentCheckboxLayout;
    this.horizontalSeparator = horizontalSeparator;
    this.imgMsgBtnNo = imgMsgBtnNo;
    this.imgMsgBtnYes = imgMsgBtnYes;
    this.imgMsgHdrAttention = imgMsgHdrAttention;
    this.imgMsgHdrSuccess = imgMsgHdrSuccess;
    this.msgLine2LinearLayout = msgLine2LinearLayout;
    this.mute1Week = mute1Week;
    this.mute1Year = mute1Year;
    this.mute8Hours = mute8Hours;
    this.muteChatTimes = muteChatTimes;
    this.txtMsgLine1 = txtMsgLine1;
    this.txtMsgLine2 = txtMsgLine2;
  }

  /**
   * Returns the root captured in bind, which is the view to attach to a window or parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the inflated root gets no
   * layout params derived from a parent.
   */
  @NonNull
  public static MessageBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment forced off so the inflater returns the layout's own root rather than
   * the parent, then adds it by hand; parent must be non-null whenever attachToParent is true,
   * since addView is called on it.
   */
  @NonNull
  public static MessageBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional add, so a missing ID throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static MessageBoxBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and identifies the
    // view that was not found.
    int id;
    missingId: {
      // Every step sets id before searching, so the order of these steps decides which ID is
      // reported: if only mute_8_hours were absent, the ten earlier lookups succeed, id then holds
      // R.id.mute_8_hours, and the message names that ID.
      id = R.id.dialog_fragment_checkbox;
      CheckBox dialogFragmentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentCheckbox == null) {
        break missingId;
      }

      id = R.id.dialog_fragment_checkbox_layout;
      RelativeLayout dialogFragmentCheckboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.horizontal_separator;
      ImageView horizontalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSeparator == null) {
        break missingId;
      }

      id = R.id.imgMsgBtnNo;
      ImageButton imgMsgBtnNo = ViewBindings.findChildViewById(rootView, id);
      if (imgMsgBtnNo == null) {
        break missingId;
      }

      id = R.id.imgMsgBtnYes;
      ImageButton imgMsgBtnYes = ViewBindings.findChildViewById(rootView, id);
      if (imgMsgBtnYes == null) {
        break missingId;
      }

      id = R.id.imgMsgHdrAttention;
      ImageView imgMsgHdrAttention = ViewBindings.findChildViewById(rootView, id);
      if (imgMsgHdrAttention == null) {
        break missingId;
      }

      id = R.id.imgMsgHdrSuccess;
      ImageView imgMsgHdrSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imgMsgHdrSuccess == null) {
        break missingId;
      }

      id = R.id.msgLine2LinearLayout;
      LinearLayout msgLine2LinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLine2LinearLayout == null) {
        break missingId;
      }

      id = R.id.mute_1_week;
      RadioButton mute1Week = ViewBindings.findChildViewById(rootView, id);
      if (mute1Week == null) {
        break missingId;
      }

      id = R.id.mute_1_year;
      RadioButton mute1Year = ViewBindings.findChildViewById(rootView, id);
      if (mute1Year == null) {
        break missingId;
      }

      id = R.id.mute_8_hours;
      RadioButton mute8Hours = ViewBindings.findChildViewById(rootView, id);
      if (mute8Hours == null) {
        break missingId;
      }

      id = R.id.mute_chat_times;
      RadioGroup muteChatTimes = ViewBindings.findChildViewById(rootView, id);
      if (muteChatTimes == null) {
        break missingId;
      }

      id = R.id.txtMsgLine1;
      TextView txtMsgLine1 = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgLine1 == null) {
        break missingId;
      }

      id = R.id.txtMsgLine2;
      TextView txtMsgLine2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgLine2 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the view given to bind is not a LinearLayout.
      return new MessageBoxBinding((LinearLayout) rootView, dialogFragmentCheckbox,
          dialogFragmentCheckboxLayout, horizontalSeparator, imgMsgBtnNo, imgMsgBtnYes,
          imgMsgHdrAttention, imgMsgHdrSuccess, msgLine2LinearLayout, mute1Week, mute1Year,
          mute8Hours, muteChatTimes, txtMsgLine1, txtMsgLine2);
    }
    // Turns the numeric ID into its resource name for a readable message; throwing here means no
    // partly filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
