/*
 * RecyclerView adapter that lists the homes in a HomeList and lets the user switch the account's
 * active home by tapping a name. A tap writes the home and user IDs into the shared Account and
 * saves it. It then acts on the hosting context's class name: from a login screen it closes that
 * screen and opens the offer list, and from the offer list it reloads it and notifies an optional
 * callback. Binding marks the row whose home ID equals the account's home ID as active and decides
 * for each row whether the delete button shows.
 */
package com.lanvozo.www.lanvozo.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.www.lanvozo.Injection.Account;
import com.lanvozo.www.lanvozo.OfferListActivity;
import com.lanvozo.www.lanvozo.R;
import com.lanvozo.www.lanvozo.fragments.HomeListFragment;
import com.lanvozo.www.lanvozo.models.Home;
import com.lanvozo.www.lanvozo.models.HomeList;

/**
 * Each adapter keeps its own list, account and delete flag, which its ViewHolders read.
 */
public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.ViewHolder> {
    private HomeList homeList;
    /**
     * Whether non-active rows show a delete button and separator; fixed at construction.
     */
    private boolean showDelete;
    private Account account;
    private Context context;
    private HomeListFragment dialog;
    private HomeListAdapterOnClickCallBack callBack;

    public HomeListAdapter (Context context, Account account, HomeList acctInfo, boolean showDelButtons, HomeListFragment dialog, HomeListAdapterOnClickCallBack callBack) {
        this.context = context;
        this.account = account;
        homeList = acctInfo;
        showDelete = showDelButtons;
        this.dialog = dialog;
        this.callBack = callBack;
    }

    /**
     * This constructor leaves callBack null, so tapping a row from the offer list reloads it
     * without calling any callback.
     */
    public HomeListAdapter (Context context, Account account, HomeList acctInfo, boolean showDelButtons, HomeListFragment dialog) {
        this.context = context;
        this.account = account;
        homeList = acctInfo;
        showDelete = showDelButtons;
        this.dialog = dialog;
    }

    @Override
    public HomeListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final ViewHolder holder;
        holder = new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.account_list_line, viewGroup, false));
        holder.txtAccountName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is read at tap time through getPosition, so a recycled holder acts on
                // the entry it currently shows. IDs are stored as strings, so home ID 42 is saved
                // as "42".
                Home acct = getItem(holder.getPosition());
                account.setHome(String.valueOf(acct.getHomeID()));
                account.setUserID(String.valueOf(acct.getUserID()));

                account.save();
                // Matched on the runtime class's simple name, ignoring case; any other host only
                // saves the account and logs.
                if (context.getClass().getSimpleName().equalsIgnoreCase("LoginActivity")) {
                    ((Activity) context).finish();
                    context.startActivity(new Intent(context, OfferListActivity.class));
                } else if (context.getClass().getSimpleName().equalsIgnoreCase("OfferListActivity")) {
                    ((OfferListActivity) context).reload();
                    if (callBack != null) {
                        callBack.afterAccountClicked();
                    }
                }
                Log.d("ITP", "Account clicked.");
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
             }
         });
         return holder;
    }

    @Override
    public int getItemCount () {
        // The count and getItem both read the HomeList's inner list directly, so changes to that
        // list appear once the adapter is notified.
        return homeList.getHomeList().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtAccountName;
        public ImageView btnDelete;
        public View sepDelete;
        public ImageView btnActiveAccount;
        public ImageView btnNotActiveAccount;
        public ViewHolder (View view) {
            super(view);
            txtAccountName = view.findViewById(R.id.acctLine);
            btnDelete = view.findViewById(R.id.btnDeleteAcctInfo);
            sepDelete = view.findViewById(R.id.sepDeleteAcctInfo);
            btnActiveAccount = view.findViewById(R.id.btnActiveAccount);
            btnNotActiveAccount = view.findViewById(R.id.btnNotActiveAccount);

            // ViewHolders read their adapter's showDelete when they are created; onBindViewHolder
            // sets it again for each row.
            if (showDelete) {
                btnDelete.setVisibility(View.VISIBLE);
                sepDelete.setVisibility(View.VISIBLE);
            } else {
                btnDelete.setVisibility(View.GONE);
                sepDelete.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindViewHolder (ViewHolder holder, int position) {
        Home acctInfo = getItem(position);
        // Facility names are rendered as HTML, so an entity such as &amp; appears as &.
        holder.txtAccountName.setText(Html.fromHtml(acctInfo.getFacilityName()));
        // The account's home ID is a string and is parsed here for the comparison. With an account
        // home of "42", the row for home 42 gets the active icon and every other row gets the
        // inactive one.
        if (acctInfo.getHomeID() == Integer.parseInt(account.getHomeID())) {
            holder.btnActiveAccount.setVisibility(View.VISIBLE);
            holder.btnNotActiveAccount.setVisibility(View.GONE);
            // The active home never shows a delete button; other rows show it when delete is on.
            holder.btnDelete.setVisibility(View.GONE);
            holder.sepDelete.setVisibility(View.GONE);
        } else {
            holder.btnActiveAccount.setVisibility(View.GONE);
            holder.btnNotActiveAccount.setVisibility(View.VISIBLE);
            holder.btnDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
            holder.sepDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        }
    }

    public Home getItem(int position) {
        return homeList.getHomeList().get(position);
    }

    public interface HomeListAdapterOnClickCallBack {
        void afterAccountClicked();
    }
}
