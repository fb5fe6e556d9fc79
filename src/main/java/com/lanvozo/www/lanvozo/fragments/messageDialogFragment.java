/*
 * General-purpose message dialog whose layout is configured from a Bundle that newInstance builds:
 * header icons, yes/no image buttons, two text lines, an optional radio group, an optional
 * checkbox and an optional extra view. onCreate unpacks the Bundle into fields, onCreateView
 * inflates MessageBoxBinding, and onViewCreated applies the settings and wires the buttons. Each
 * button reports to the optional listener and then dismisses the dialog. The listener and custom
 * view are plain fields outside the Bundle, so they must be set again if the system recreates the
 * fragment. addCustomView must run before the view is created.
 */
package com.lanvozo.www.lanvozo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.lanvozo.www.lanvozo.R;
import com.lanvozo.www.lanvozo.databinding.MessageBoxBinding;

public class messageDialogFragment extends DialogFragment {
    /**
     * The four Boolean flags are set in onCreate from arguments, and are unboxed in the if
     * statements of onViewCreated.
     */
    private Boolean showSuccess;
    private Boolean showAttention;
    private Boolean showYes;
    private Boolean showNo;
    private String line1;
    private String line2;
    public static String SUCCESS_MESSAGE ="SUCCESS_MESSAGE";
    private boolean showRadioButtonGroup;
    private String checkboxText;
    private boolean checkedByDefault;
    private int resourceYes;
    private int resourceNo;
    private OnMessageDialogFragmentBtnListener listener;
    /**
     * The layout binding, not a View; it is assigned in onCreateView and read in onViewCreated and
     * the click handlers.
     */
    MessageBoxBinding view;
    private View customView;

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
    }

    /**
     * Short form with no radio group, no checkbox, and the default yes/no button drawables.
     */
    public static messageDialogFragment newInstance(Boolean showSuccess, Boolean showAttention, Boolean showYes, Boolean showNo, String line1, String line2) {
        return newInstance(showSuccess, showAttention, showYes, showNo, line1, line2, false, null, false, R.drawable.btn_yes, R.drawable.btn_no);
    }

    /**
     * Bundle.putBoolean takes primitives, so passing null for any of the four Boolean parameters
     * throws NullPointerException.
     */
    public static messageDialogFragment newInstance(Boolean showSuccess, Boolean showAttention, Boolean showYes, Boolean showNo, String line1, String line2, boolean showRadioButtonGroup, String checkboxText, boolean checkedByDefault, int resourceYes, int resourceNo) {

        messageDialogFragment frag = new messageDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("showSuccess", showSuccess);
        args.putBoolean("showAttention", showAttention);
        args.putBoolean("showYes", showYes);
        args.putBoolean("showNo", showNo);
        args.putString("line1", line1);
        args.putString("line2", line2);
        args.putBoolean("showRadioButtonGroup", showRadioButtonGroup);
        args.putString("checkboxText", checkboxText);
        args.putBoolean("checkedByDefault", checkedByDefault);
        args.putInt("resourceYes", resourceYes);
        args.putInt("resourceNo", resourceNo);
        frag.setArguments(args);
        return frag;

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showSuccess = getArguments().getBoolean("showSuccess");
        showAttention = getArguments().getBoolean("showAttention");
        showYes = getArguments().getBoolean("showYes");
        showNo = getArguments().getBoolean("showNo");
        // getString with a default returns "" for both a missing key and a stored null, so the
        // length checks in onViewCreated never see null.
        line1 = getArguments().getString("line1", "");
        line2 = getArguments().getString("line2","");
        showRadioButtonGroup = getArguments().getBoolean("showRadioButtonGroup");
        checkboxText = getArguments().getString("checkboxText", "");
        checkedByDefault = getArguments().getBoolean("checkedByDefault");
        resourceYes = getArguments().getInt("resourceYes");
        resourceNo = getArguments().getInt("resourceNo");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the window background transparent so only the layout's own drawing is visible
        // around the message box.
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
    }
    @Override
    public View
    onCreateView(LayoutInflater inflater, ViewGroup container,
                 Bundle savedInstanceState) {
        // The binding is inflated without the container and kept in a field so onViewCreated can
        // reach its views.
        this.view = MessageBoxBinding.inflate(getLayoutInflater());
        return view.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Both ids come from newInstance, which always supplies them.
        this.view.imgMsgBtnYes.setImageResource(resourceYes);
        this.view.imgMsgBtnNo.setImageResource(resourceNo);

        // by default any button click will dismiss current dialog fragment
        this.view.imgMsgBtnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 if (listener != null)
                     listener.onNoClicked();
                dismiss();
            }
        });

        // Reports the checked radio button id, which RadioGroup gives as -1 when nothing is
        // selected, and the checkbox state. Both are read even when those controls are hidden.
        this.view.imgMsgBtnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onYesClicked(messageDialogFragment.this.view.muteChatTimes.getCheckedRadioButtonId(), messageDialogFragment.this.view.dialogFragmentCheckbox.isChecked());
                dismiss();
            }
        });


        // if show attention is not true then make attention UI element visibility GONE
        if (showAttention)
            this.view.imgMsgHdrAttention.setVisibility(View.VISIBLE);
        else
            this.view.imgMsgHdrAttention.setVisibility(View.GONE);

        // if show success is not true then make the success UI element visibility GONE
        if (showSuccess)
            this.view.imgMsgHdrSuccess.setVisibility(View.VISIBLE);
        else
            this.view.imgMsgHdrSuccess.setVisibility(View.GONE);



        // A GONE button cannot be clicked, so its listener never fires.
        if (!showNo)
            this.view.imgMsgBtnNo.setVisibility(View.GONE);
        else
            this.view.imgMsgBtnNo.setVisibility(View.VISIBLE);




        if (!showYes)
            this.view.imgMsgBtnYes.setVisibility(View.GONE);
        else
            this.view.imgMsgBtnYes.setVisibility(View.VISIBLE);

        // A non-empty line is shown and an empty one collapses; for example, line2 "" hides the
        // second line entirely.
        if (line1.length() > 0) {
            this.view.txtMsgLine1.setVisibility(View.VISIBLE);
            this.view.txtMsgLine1.setText(line1);
        } else {
            this.view.txtMsgLine1.setVisibility(View.GONE);
        }


        if (line2.length() > 0) {
            this.view.txtMsgLine2.setVisibility(View.VISIBLE);
            this.view.txtMsgLine2.setText(line2);
        } else {
            this.view.txtMsgLine2.setVisibility(View.GONE);
        }

        // The separator follows the radio group so it is never shown alone.
        if (showRadioButtonGroup) {
            this.view.muteChatTimes.setVisibility(View.VISIBLE);
            this.view.horizontalSeparator.setVisibility(View.VISIBLE);
        } else {
            this.view.muteChatTimes.setVisibility(View.GONE);
            this.view.horizontalSeparator.setVisibility(View.GONE);
        }

        // When the checkbox is hidden it stays in the view tree, and onYesClicked still receives
        // its layout-default checked state.
        if (checkboxText == null || "".equals(checkboxText))
            this.view.dialogFragmentCheckboxLayout.setVisibility(View.GONE);
        else {
            this.view.dialogFragmentCheckboxLayout.setVisibility(View.VISIBLE);
            this.view.dialogFragmentCheckbox.setText(this.checkboxText);
            // Only ever sets true; when checkedByDefault is false the layout's initial state is
            // kept.
            if (checkedByDefault)
                this.view.dialogFragmentCheckbox.setChecked(true);
        }


        // Appended after whatever msgLine2LinearLayout already contains.
        if (customView != null)
            this.view.msgLine2LinearLayout.addView(customView);

    }

    public void addCustomView(View customView) {
        this.customView = customView;
    }

    /**
     * onYesClicked receives the checked radio button id and the checkbox state; onNoClicked
     * receives nothing.
     */
    public interface OnMessageDialogFragmentBtnListener {
        void onYesClicked(int radioButtonResId, boolean isChecked);

        void onNoClicked();
    }

    /**
     * The listener is read at click time, so it can be set at any point before a button is
     * pressed.
     */
    public void setListener(OnMessageDialogFragmentBtnListener listener) {
        this.listener = listener;
    }

}
