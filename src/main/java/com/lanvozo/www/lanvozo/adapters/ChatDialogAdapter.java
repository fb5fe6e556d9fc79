/*
 * RecyclerView adapter that lists chat dialogs newest first and lets the user narrow them by
 * display name. It keeps two lists: dialogs, the full set, and filteredDialogs, the rows actually
 * shown. Item count, binding and click lookups read filteredDialogs, while the filter reads
 * dialogs and swaps in a new filteredDialogs before notifying the view. Rows recycle their views,
 * so each bind resets every icon, text and visibility it may have changed before. Clicks and long
 * clicks go to an optional OnClickedListener along with the tapped entry.
 */
package com.lanvozo.www.lanvozo.adapters;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.www.lanvozo.Injection.ChatDialogEntry;
import com.lanvozo.www.lanvozo.R;
import com.lanvozo.www.lanvozo.utils.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ChatDialogAdapter extends RecyclerView.Adapter<ChatDialogAdapter.ViewHolder> implements Filterable {
    /**
     * Photo size in pixels from resources, truncated to int when passed to the image loader.
     */
    private float contactPhotoSize;
    private List<ChatDialogEntry> filteredDialogs;
    private List<ChatDialogEntry> dialogs;
    private OnClickedListener listener;
    private ImageLoader imageLoader;

    public ChatDialogAdapter(Context context, List<ChatDialogEntry> dialogs, ChatDialogAdapter.OnClickedListener listener) {
        this.dialogs = dialogs;
        this.listener = listener;
        // A separate copy, so the shown list can be filtered and replaced on its own; dialogs
        // still refers to the caller's list, which sort() reorders in place.
        this.filteredDialogs = new ArrayList<>(dialogs);
        imageLoader = ImageLoader.getInstance();
        contactPhotoSize = context.getResources().getDimension(
                R.dimen.contact_photo_size);
        sort();
    }

    public interface OnClickedListener {
        void onClicked(ChatDialogEntry chatDialogEntry);
        void onLongClick(ChatDialogEntry chatDialogEntry, View view);
    }

    @Override
    public ChatDialogAdapter.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.chat_dialog_entry, viewGroup, false));
        // Listeners are attached once per holder and look up the row with getPosition at click
        // time, so a recycled holder reports whichever entry it currently shows.
        holder.holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClicked(getItem(holder.getPosition()));
                }
            }
        });
        holder.holder.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onLongClick(getItem(holder.getPosition()), v);
                }
                // Returning true consumes the long press, so the normal click does not also fire.
                return true;
            }
        });
        return holder;
    }

    // Newest conversation first, in both the filtered and the full list
    public void sort () {
        // Sorts descending by last message time: an entry sent at 2000 comes before one sent at
        // 1000. Equal times return 0, so Collections.sort, being stable, keeps their existing
        // order.
        Collections.sort(filteredDialogs, new Comparator<ChatDialogEntry>() {
            @Override
            public int compare(ChatDialogEntry a, ChatDialogEntry b) {
                if (a.getLastMessageDateSent() < b.getLastMessageDateSent()) {
                    return 1;
                } else if (a.getLastMessageDateSent() > b.getLastMessageDateSent()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        Collections.sort(dialogs, new Comparator<ChatDialogEntry>() {
            @Override
            public int compare(ChatDialogEntry a, ChatDialogEntry b) {
                if (a.getLastMessageDateSent() < b.getLastMessageDateSent()) {
                    return 1;
                } else if (a.getLastMessageDateSent() > b.getLastMessageDateSent()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(final ChatDialogAdapter.ViewHolder viewHolder, int i) {
        final ChatDialogEntry dialog = getItem(i);

        // An empty or null photo falls back to the default icon; setting it explicitly also clears
        // any image a recycled row showed before.
        if (!TextUtils.isEmpty(dialog.getPhoto())) {
            imageLoader.load(viewHolder.chat, dialog.getPhoto(), R.drawable.default_contact_icon, (int)contactPhotoSize);
        } else {
            viewHolder.chat.setImageResource(R.drawable.default_contact_icon);
        }
        // Formatted with US rules and shown only when the display name is null or empty.
        String formattedNumber = PhoneNumberUtils.formatNumber(dialog.getFirstPhoneNumber(), "US");
        if (dialog.getFirstDisplayName() != null && !TextUtils.isEmpty(dialog.getFirstDisplayName())) {
            viewHolder.name.setText(dialog.getFirstDisplayName());
        } else {
            viewHolder.name.setText(formattedNumber);
        }
        if (!TextUtils.isEmpty(dialog.getLastMessage())) {
            // Attachment messages are stored as marker strings, matched case-insensitively and
            // shown as a short label. Image and video add an icon on the left, while voice notes
            // and plain text clear it.
            if (dialog.getLastMessage().equalsIgnoreCase("[NEW ATTACHMENT IMAGE]")) {
                viewHolder.message.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_image, 0, 0, 0);
                viewHolder.message.setText("Image");
            } else if (dialog.getLastMessage().equalsIgnoreCase("[NEW ATTACHMENT VIDEO]")) {
                viewHolder.message.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_video, 0, 0, 0);
                viewHolder.message.setText("Video");
            } else if (dialog.getLastMessage().equalsIgnoreCase("[NEW ATTACHMENT VOICENOTE]")) {
                viewHolder.message.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                viewHolder.message.setText("VOICE");
            } else {
                viewHolder.message.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                viewHolder.message.setText(dialog.getLastMessage());
                // Only plain text messages get tappable phone numbers; the attachment labels are
                // never linkified.
                Linkify.addLinks(viewHolder.message, Linkify.PHONE_NUMBERS);
            }
        } else {
            viewHolder.message.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            viewHolder.message.setText("");
        }
        viewHolder.lastMessageTime.setText(dialog.getLastMessageTimeDisplay());
        // The count text is always set but only shown when above zero. A count of 3 shows a
        // visible badge reading 3, while 0 hides the badge and removes its background.
        viewHolder.newMessageCount.setText("" + dialog.getNewMessageCount());
        if (dialog.getNewMessageCount() > 0) {
            viewHolder.newMessageCount.setVisibility(View.VISIBLE);
            viewHolder.newMessageCount.setBackgroundResource(R.drawable.new_message_background);
        } else {
            viewHolder.newMessageCount.setVisibility(View.GONE);
            viewHolder.newMessageCount.setBackgroundResource(0);
        }
    }

    @Override
    public int getItemCount () {
        return filteredDialogs.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView chat;
        TextView name;
        TextView message;
        TextView lastMessageTime;
        TextView newMessageCount;
        RelativeLayout holder;

        public ViewHolder (View view) {
            super(view);
            chat = view.findViewById(R.id.chat_dialog_entry);
            name = view.findViewById(R.id.chat_dialog_name);
            message = view.findViewById(R.id.chat_dialog_last_message);
            lastMessageTime = view.findViewById(R.id.chat_dialog_last_message_time);
            newMessageCount = view.findViewById(R.id.chat_dialog_new_message_count);
            holder = view.findViewById(R.id.chat_dialog_entry_holder);
        }
    }

    /**
     * Positions index the filtered list, not dialogs.
     */
    public ChatDialogEntry getItem(int position) {
        return filteredDialogs.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null query is treated as empty, which shows all dialogs.
                if (constraint == null) constraint = "";
                List<ChatDialogEntry> filteredResults = getFilteredResults(constraint.toString());
                FilterResults results = new FilterResults();
                // A blank query yields null values, so count is 0 and publishResults falls back to
                // a copy of the full list.
                results.count = filteredResults == null ? 0 : filteredResults.size();
                results.values = filteredResults;
                return results;
            }

            @Override
            protected void publishResults (CharSequence constraint, FilterResults results) {
                // Android runs this on the UI thread after performFiltering finishes on a worker
                // thread, so the list swap and notify happen where the RecyclerView can be
                // updated.
                if (results != null && results.values != null) {
                    filteredDialogs = (ArrayList) results.values;
                } else {
                    filteredDialogs = new ArrayList<ChatDialogEntry>(dialogs);
                }
                ChatDialogAdapter.this.notifyDataSetChanged();
            }
        };
    }

    public void setDialogs(ArrayList<ChatDialogEntry> chatDialogs) {
        // The new list is not sorted here. The empty filter copies it into filteredDialogs
        // asynchronously, so the shown rows change only once publishResults runs.
        this.dialogs = chatDialogs;
        getFilter().filter("");
    }

    // Returns null for a blank query, meaning "show all dialogs"
    private List<ChatDialogEntry> getFilteredResults(String constraint) {
        if (constraint.toLowerCase(Locale.ENGLISH).trim().isEmpty()) {
            return null;
        }

        ArrayList<ChatDialogEntry> filteredResult = new ArrayList<ChatDialogEntry>();
        // Case-insensitive substring match on the first display name, kept in the current order of
        // dialogs. The query "an" keeps "Anna" and "Dan" but skips "Bob" and any entry with a null
        // name. The query is matched untrimmed.
        for (ChatDialogEntry dialog : dialogs) {
            if (dialog.getFirstDisplayName() != null
                    && dialog.getFirstDisplayName().toLowerCase().contains(constraint.toLowerCase())) {
                filteredResult.add(dialog);
            }
        }

        return filteredResult;
    }
}
