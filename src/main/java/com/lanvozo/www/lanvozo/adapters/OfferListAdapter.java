package com.lanvozo.www.lanvozo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.www.lanvozo.Injection.Account;
import com.lanvozo.www.lanvozo.OfferActivity;
import com.lanvozo.www.lanvozo.databinding.BedOfferListLineBinding;
import com.lanvozo.www.lanvozo.models.BedOffer;

import java.util.ArrayList;

/**
 * Lists the offers OfferListActivity hands in, one bed_offer_list_line row each. A tap opens that
 * offer in OfferActivity and then tells the caller through OfferListAdapterCallBack.
 */
public class OfferListAdapter extends RecyclerView.Adapter<OfferListAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list is kept as it is. Changes to it show only after a notify call or
     * updateOfferList.
     */
    private ArrayList<BedOffer> offerList;
    private Account account;
    private OfferListAdapterCallBack callBack;

    public interface OfferListAdapterCallBack {
        void OnOfferClicker(String offerID);
    }

    /**
     * The context is the application context, so OfferActivity is started as a new task (the
     * starters set NEW_TASK).
     */
    public OfferListAdapter(Context context, ArrayList<BedOffer> offerList, Account account, OfferListAdapterCallBack callBack) {
        this.context = context;
        this.offerList = offerList;
        this.account = account;
        this.callBack = callBack;
    }

    /**
     * Shows the given list in place of the current one.
     */
    public void updateOfferList(ArrayList<BedOffer> offerList) {
        this.offerList = offerList;
        // The whole list is redrawn, because nothing tells which rows changed.
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        BedOfferListLineBinding view;

        ViewHolder(BedOfferListLineBinding view) {
            super(view.getRoot());
            this.view = view;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(BedOfferListLineBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
        // The listener is set once per holder. It looks up the position at click time, so a
        // recycled row opens the offer it shows now.
        holder.view.offerRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BedOffer offer = getItem(holder.getAdapterPosition());
                // The offer's own home is passed, so OfferActivity switches the account to it
                // when it differs from the current one.
                OfferActivity.OpenOffer(context, offer.getOfferID(), "0", false, offer.getHomeID(),
                        offer.getOfferType(), offer.getPatientID(), offer.getFormID());
                // The callback runs after OfferActivity has been started.
                callBack.OnOfferClicker(offer.getOfferID());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BedOffer offer = getItem(position);
        BedOfferListLineBinding view = holder.view;

        view.txtOfferType.setText(offer.getOfferType());
        view.txtPatient.setText(offer.getPatientName());
        view.txtHospital.setText(offer.getHospital());
        view.txtSocialWorker.setText(offer.getSocialWorker());
        view.txtWorkerPhoneNumber.setText(offer.getOfferSocialWorkerNumber());
        view.txtDate.setText(offer.getOfferDate());
        // The empty string clears text left over from a recycled row.
        view.txtOutOfArea.setText(offer.isOutOfArea() ? "Out of Area" : "");

        // The badge shows only when there are unread messages.
        if (offer.getUnreadMessages() > 0) {
            view.newMessageCount.setText(String.valueOf(offer.getUnreadMessages()));
            view.newMessageCount.setVisibility(View.VISIBLE);
        } else {
            view.newMessageCount.setVisibility(View.GONE);
        }

        // The listener is dropped before the box is set, so a recycled row does not write its old
        // state into this offer.
        view.chkFavorite.setOnCheckedChangeListener(null);
        // A favorite is stored as 1; any other value shows unchecked.
        view.chkFavorite.setChecked(offer.getIsFavorite() == 1);
        view.chkFavorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the offer object in memory changes here.
                offer.setIsFavorite(isChecked ? 1 : 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return offerList.size();
    }

    public BedOffer getItem(int position) {
        return offerList.get(position);
    }
}
