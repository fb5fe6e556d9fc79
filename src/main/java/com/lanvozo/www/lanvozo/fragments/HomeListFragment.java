/*
 * Shows a dialog listing the homes of the current account in a vertical RecyclerView backed by
 * HomeListAdapter. The account comes from the host activity, which is matched by simple class name
 * against OfferListActivity or LoginActivity. When an entry is clicked, the adapter calls back
 * into the dialog, which dismisses itself. An optional new-account button flags the account for
 * registration and opens LoginActivity. The three setters only store flags that onCreateView and
 * onViewCreated read, so they take effect only when called before the dialog builds its view.
 */
package com.lanvozo.www.lanvozo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lanvozo.www.lanvozo.Injection.Account;
import com.lanvozo.www.lanvozo.LoginActivity;
import com.lanvozo.www.lanvozo.OfferListActivity;
import com.lanvozo.www.lanvozo.R;
import com.lanvozo.www.lanvozo.adapters.HomeListAdapter;

public class HomeListFragment extends DialogFragment {
    private RecyclerView accountListView;

    private boolean cancelAble = false;

    private TextView txtAddAccount;

    private boolean showDelete;

    private Account acct;

    private HomeListAdapter adapter;

    private boolean showNewAccountButton;

    public HomeListFragment() {
        // Empty constructor required for DialogFragment
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the returned view becomes the dialog's content.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.account_list_manage, null);

        ButterKnife.inject(this, view);

        // The RecyclerView and its layout manager are set up here, before the adapter is attached
        // further down.
        setupRecycler(view);

        // Reads the flag stored by setCanceledOnTouchOutside, which stays false unless that setter
        // ran first.
        getDialog().setCanceledOnTouchOutside(cancelAble);

        FragmentActivity activity = getActivity();

        // the account is taken from whichever host activity opened this dialog
        if (activity.getClass().getSimpleName().equalsIgnoreCase("OfferListActivity")) {
            acct = ((OfferListActivity) getActivity()).getAccount();
        } else if (activity.getClass().getSimpleName().equalsIgnoreCase("LoginActivity")) {
            acct = ((LoginActivity) getActivity()).getAccount();
        }

        // The adapter gets the account's home list, whether delete buttons show, this fragment,
        // and a callback it runs after an account is clicked.
        adapter = new HomeListAdapter(getActivity(),
                acct,
                acct.getHomeList(),
                showDelete,
                this,
                new HomeListAdapter.HomeListAdapterOnClickCallBack() {
                    @Override
                    public void afterAccountClicked() {
                        HomeListFragment.this.getDialog().dismiss();
                    }
                });
        accountListView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        txtAddAccount = view.findViewById(R.id.btnNewAccount);
        txtAddAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The flag is set on the shared account object before the dialog closes and
                // LoginActivity is started.
                acct.showRegistration(true);


                HomeListFragment.this.getDialog().dismiss();

                // Intent to change activity
                Intent i = new Intent(getActivity(), LoginActivity.class);
                startActivity(i);

                // Applies the slide-in-from-right animation to the activity change just started.
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                Log.d("ITP", "New Account clicked.");
            }
        });
        // Visibility follows showNewAccountButton, which defaults to false, so the button stays
        // hidden unless the host asked for it.
        if (showNewAccountButton) {
            txtAddAccount.setVisibility(View.VISIBLE);
        } else {
            txtAddAccount.setVisibility(View.GONE);
        }
    }

    private RecyclerView getAccountListView(View view) {
        return view.findViewById(R.id.account_list);
    }

    public void setupRecycler(View view) {
        accountListView = getAccountListView(view);

        accountListView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    public boolean acctClickHandler() {
        return true;
    }

    public void setCanceledOnTouchOutside(boolean setCancelable) {
        cancelAble = setCancelable;
    }

    public void showDeleteButton(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public void showNewAccountButton(boolean showNewButton) {
        this.showNewAccountButton = showNewButton;
    }
}
