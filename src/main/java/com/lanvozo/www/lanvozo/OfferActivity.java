/*
 * Shows one bed offer by hosting an OfferFragment, set up from the extras of the intent that
 * started or last resumed it. Each onResume subscribes four event handlers on the main thread and
 * then calls HandleActivityStart. HandleActivityStart rereads the current intent, may switch the
 * account's home, records the shown offer and approval on the app, and replaces the fragment.
 * onPause clears those records, and onDestroy drops every subscription. The static launchers build
 * intents that clear the task, and Back or Up always leads to OfferListActivity. The nested
 * adapter pages offers and keeps weak references to its fragments by position.
 */
package com.lanvozo.www.lanvozo;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanvozo.www.lanvozo.databinding.OfferActivityBinding;
import com.lanvozo.www.lanvozo.events.GroupChatJoinEvent;
import com.lanvozo.www.lanvozo.events.GroupChatLeaveEvent;
import com.lanvozo.www.lanvozo.events.NewChatMessageEvent;
import com.lanvozo.www.lanvozo.events.NewNotificationEvent;
import com.lanvozo.www.lanvozo.fragments.OfferFragment;
import com.lanvozo.www.lanvozo.models.BedOffer;
import com.lanvozo.www.lanvozo.models.ChatMessageEntry;
import com.lanvozo.www.lanvozo.models.Home;
import com.lanvozo.www.lanvozo.utils.ITPLog;
import com.staticbloc.events.Events;
import com.staticbloc.events.MethodRegistration;
import com.staticbloc.events.RunType;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class OfferActivity extends LanvoZoActivity2 {
    /**
     * Intent extra keys; the static launchers write some of them and HandleActivityStart reads
     * them. FROM_PUSH and SCROLL_TO_BOTTOM are tested only for a non-null string value, and RETRY
     * only for presence.
     */
    public final static String EXTRA_DIALOG_ID = "dialog";
    public final static String EXTRA_PATIENT_ID = "patientID";
    public final static String EXTRA_OPPONENT_ID = "opponent";
    public final static String EXTRA_MODE = "mode";
    public final static String EXTRA_OFFSET = "offset";
    public final static String EXTRA_FROM_PUSH = "fromPush";
    public final static String EXTRA_RETRY = "retry";
    public final static String EXTRA_SCROLL_TO_BOTTOM = "scrollToBottom";
    public final static String EXTRA_OFFER_TYPE = "offerType";
    public final static String EXTRA_OFFER_ID = "offerId";
    public final static String EXTRA_FORM_ID = "formId";
    public final static String EXTRA_HOME_ID = "homeId";

    public static final String OFFER_FRAGMENT_TAG = "OFFER_FRAGMENT_TAG";
    /**
     * Starts as "0", but HandleActivityStart overwrites it with the offset extra, which leaves
     * null when that extra is absent.
     */
    public String offerOffset = "0";
    public String homeID = "";
    public String intentDialogID = "";
    public boolean retry = false;
    /**
     * onPause sets this to false each time the activity leaves the foreground.
     */
    public boolean isVisibleToUser = false;
    public boolean isCreate = false;
    public boolean scrollToBottom = false;
    public String dialogMode = "";
    public boolean isOnCreate = true;
    public boolean fromPush = false;
    FrameLayout offerHolder;
    FrameLayout spinner;
    Button btnRetry;
    public String offerType;
    public String offerID;
    public String formID;
    public String patientID;
    RelativeLayout action_container;
    ImageButton btnAlertOff;
    ImageButton btnAlertOn;
    ImageView action_bar_logo;
    TextView action_bar_homename;
    RelativeLayout titleHomeNameContainer;

    OfferActivityBinding view;
    private MyAdapter mAdapter;
    private ViewPager mPager;
    private ArrayList<BedOffer> offerList;
    private Menu currentMenu;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        switch (newConfig.keyboardHidden) {
            case Configuration.KEYBOARDHIDDEN_NO:
                break;

            case Configuration.KEYBOARDHIDDEN_YES:
                break;
        }
    }

    public void onNewChatMessageEvent(NewChatMessageEvent newChatMessageEvent) {
        ITPLog.Log(Log.DEBUG, "", "OfferActivity: onNewChatMessageEvent");
    }

    public void onNewNotificationEvent(NewNotificationEvent newNotificationEvent) {
        ITPLog.Log(Log.DEBUG, "", "OfferActivity: onNewNotificationEvent");
    }

    /**
     * Finds the first offer whose chat dialog ID matches the message's dialog ID, ignoring case,
     * and adds the sender as an occupant. It stops at that first match, so a later offer with the
     * same dialog ID is not updated.
     */
    public void onGroupChatJoinEvent(GroupChatJoinEvent groupChatJoinEvent) {
        ITPLog.Log(Log.DEBUG, "", "OfferActivity: onGroupChatJoinEvent");
        // Does nothing while the offer list or the adapter is null.
        if (offerList == null || mAdapter == null) return;
        ChatMessageEntry chat = groupChatJoinEvent.getMessage();
        for (BedOffer offer : offerList) {
            if (offer.getChatDialogID().equalsIgnoreCase(chat.getDialogId())) {
                offer.addOccupantID(chat.getSenderId());
                // Passing false refreshes the adapter's copy of the list but skips
                // notifyDataSetChanged, so pages already built are not recreated.
                mAdapter.updateOfferList(offerList, false);
                break;
            }
        }
    }

    /**
     * Mirrors onGroupChatJoinEvent but removes the sender from the first offer whose chat dialog
     * ID matches.
     */
    public void onGroupChatLeaveEvent(GroupChatLeaveEvent groupChatLeaveEvent) {
        ITPLog.Log(Log.DEBUG, "", "OfferActivity: onGroupChatLeaveEvent");
        if (offerList == null || mAdapter == null) return;
        ChatMessageEntry chat = groupChatLeaveEvent.getMessage();
        for (BedOffer offer : offerList) {
            if (offer.getChatDialogID().equalsIgnoreCase(chat.getDialogId())) {
                offer.removeOccupantID(chat.getSenderId());
                mAdapter.updateOfferList(offerList, false);
                break;
            }
        }
    }

    @Override
    protected void onPause() {
        ITPLog.Log(Log.DEBUG, "", "OfferActivity onPause");
        super.onPause();
        // Zero resource IDs turn off the transition animation for this pause.
        overridePendingTransition(0, 0);
        isVisibleToUser = false;
        // Clears the app's record of what is on screen; HandleActivityStart sets both again on the
        // next resume.
        getApp().setCurrentDisplayedOffer(null);
        getApp().setCurrentDisplayedApproval(null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        ITPLog.Log(Log.DEBUG, "", "OfferActivity onNewIntent");
        // Only stores the new intent. Android calls onResume after onNewIntent, and
        // HandleActivityStart then reads these extras and rebuilds the fragment.
        setIntent(intent);
    }

    public void showActionBar() {
        action_container.setVisibility(View.VISIBLE);
    }

    public void hideActionBar() {
        action_container.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        ITPLog.Log(Log.DEBUG, "", "OfferActivity onResume");

        // Each registration names its handler method by string, so renaming a handler or changing
        // its single event parameter breaks delivery. RunType.MAIN runs the handlers on the UI
        // thread, where touching views and the adapter is allowed.
        super.onResume();
        // Register to the event bus to receive messages
        Events.getDefault().subscribe(this, new MethodRegistration(
                NewChatMessageEvent.class,
                "onNewChatMessageEvent",
                RunType.MAIN
        ));
        Events.getDefault().subscribe(this, new MethodRegistration(
                NewNotificationEvent.class,
                "onNewNotificationEvent",
                RunType.MAIN
        ));
        Events.getDefault().subscribe(this, new MethodRegistration(
                GroupChatJoinEvent.class,
                "onGroupChatJoinEvent",
                RunType.MAIN
        ));
        Events.getDefault().subscribe(this, new MethodRegistration(
                GroupChatLeaveEvent.class,
                "onGroupChatLeaveEvent",
                RunType.MAIN
        ));

        // Runs on every resume, not only after onCreate, so the fragment is replaced each time the
        // activity returns to the foreground.
        HandleActivityStart();
    }

    /**
     * Runs isOnline on a new background thread because waiting for the ping process blocks; the
     * result is only logged.
     */
    private void testPing() {
        Thread t = new Thread() {
            @Override
            public void run() {
                ITPLog.Log(Log.DEBUG, "OfferActivity: [TestPing] start ");
                if(isOnline()) {
                    ITPLog.Log(Log.DEBUG, "OfferActivity: [TestPing] Connected"); // Connected
                } else {
                    ITPLog.Log(Log.DEBUG, "OfferActivity: [TestPing] Failed"); // Failed
                }
            }
        };
        t.start();
    }

    /**
     * Turns intent extras into the activity's public fields, which the hosted fragment can read.
     * The fragment replace happens last so that those fields, the account home and the app's
     * displayed IDs are set before the new fragment is attached.
     */
    private void HandleActivityStart() {
        // action bar
        action_bar_logo.setVisibility(View.GONE);
        titleHomeNameContainer.setVisibility(View.VISIBLE);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // Logs every extra key and value at info level to help trace how the activity was
            // launched.
            for (String key: bundle.keySet()) {
                ITPLog.Log(Log.INFO, "OfferActivity intent: key [" + key + "]: " + bundle.get(key));
            }
        }

        // Get intent parameters and data
        offerType = getIntent().getStringExtra(EXTRA_OFFER_TYPE);
        // A missing type defaults to "Offer"; the first StartChat overload never sends one.
        if (offerType == null)
            offerType = "Offer";

        offerID = getIntent().getStringExtra(EXTRA_OFFER_ID);
        formID = getIntent().getStringExtra(EXTRA_FORM_ID);
        patientID = getIntent().getStringExtra(EXTRA_PATIENT_ID);
        offerOffset = getIntent().getStringExtra(EXTRA_OFFSET);
        homeID = getIntent().getStringExtra(EXTRA_HOME_ID);

        // homeID and offerID are made non-null here, but formID, patientID, offerOffset,
        // dialogMode and intentDialogID can stay null.
        if (homeID == null) homeID = "";
        if (offerID == null) offerID = "";
        // Any string value, even an empty one, counts as from-push; a missing extra or a
        // non-string value does not.
        fromPush = (getIntent().getStringExtra(EXTRA_FROM_PUSH) == null)?false:true;

        ITPLog.Log(Log.DEBUG, "", "OfferActivity [HandleActivityStart] homeID = " + homeID + ", offerID = " + offerID);

        // The home switch happens only when a home ID was given and it differs from the account's
        // current home, ignoring case. For example, homeID "12" against current "12" skips the
        // loop. If no home in the account list has that ID, the account is left unchanged.
        if (!TextUtils.isEmpty(homeID)) {
            if(!homeID.equalsIgnoreCase(acct.getHomeID())) {
                // switch home
                for(Home home : acct.getHomeList().getHomeList()) {
                    if(homeID.equalsIgnoreCase(String.valueOf(home.getHomeID()))) {
                        // found the home, switch now
                        acct.setHome(homeID);
                        acct.setUserID(String.valueOf(home.getUserID()));
                        // Persists the switched home and user ID before the fragment is created.
                        acct.save();
                        break;
                    }
                }
            }
        }

        // OfferFragment
        retry = getIntent().hasExtra(EXTRA_RETRY);
        if (getIntent().getStringExtra(EXTRA_SCROLL_TO_BOTTOM) != null)
            scrollToBottom = true;
        dialogMode = getIntent().getStringExtra(EXTRA_MODE);
        intentDialogID = getIntent().getStringExtra(EXTRA_DIALOG_ID);

        // Lets the rest of the app know which offer and approval are open; onPause resets both to
        // null.
        getApp().setCurrentDisplayedOffer(offerID);
        getApp().setCurrentDisplayedApproval(formID);

        // Replaces whatever sits in offerHolder under a fixed tag, so other code can find the
        // fragment by OFFER_FRAGMENT_TAG. Each call also pushes a back-stack entry.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.offerHolder, (new OfferFragment()), OFFER_FRAGMENT_TAG)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onDestroy() {
        ITPLog.Log(Log.DEBUG, "", "OfferActivity: onDestroy");
        super.onDestroy();
        // unregisters all methods
        Events.getDefault().unsubscribe(this);
    }

    /**
     * Up leads to the offer list, the same as Back. The method returns false for every item,
     * including the one it handled.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            StartOfferListActivity();
        }

        return false;
    }

    /**
     * NEW_TASK with CLEAR_TASK ends the existing task, so this activity becomes its root. Without
     * a home ID extra, no home switch is tried.
     */
    public static void StartChat(Context context, String offerID, String offset, boolean retry) {
        Intent intent = new Intent(context, OfferActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        intent.putExtra(EXTRA_OFFER_ID, offerID);
        intent.putExtra(EXTRA_OFFSET, offset);
        if (retry)
            intent.putExtra(EXTRA_RETRY, "1");

        context.startActivity(intent);
    }

    /**
     * Adds offer type, form ID and patient ID to the first overload; it still sends no home ID.
     */
    public static void StartChat(Context context, String offerType, String offerID, String formID, String patientID, String offset, boolean retry) {
        Intent intent = new Intent(context, OfferActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        intent.putExtra(EXTRA_OFFER_ID, offerID);
        intent.putExtra(EXTRA_FORM_ID, formID);
        intent.putExtra(EXTRA_PATIENT_ID, patientID);
        intent.putExtra(EXTRA_OFFER_TYPE, offerType);
        intent.putExtra(EXTRA_OFFSET, offset);
        if (retry)
            intent.putExtra(EXTRA_RETRY, "1");

        context.startActivity(intent);
    }

    /**
     * The only launcher that sends a home ID, so it can make HandleActivityStart switch the
     * account's current home before the offer is shown.
     */
    public static void OpenOffer(Context context, String offerID, String offset, boolean retry, String homeID, String offerType, String patientID, String formID) {
        Intent intent = new Intent(context, OfferActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        intent.putExtra(EXTRA_OFFER_ID, offerID);
        intent.putExtra(EXTRA_HOME_ID, homeID);
        intent.putExtra(EXTRA_FORM_ID, formID);
        intent.putExtra(EXTRA_PATIENT_ID, patientID);
        intent.putExtra(EXTRA_OFFSET, offset);
        intent.putExtra(EXTRA_OFFER_TYPE, offerType);
        if (retry)
            intent.putExtra(EXTRA_RETRY, "1");

        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Does not pop the fragment back stack; it always leaves for the offer list, using a slide
        // animation.
        StartOfferListActivity();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The intent is started from the application context, which works here because NEW_TASK is
     * set. CLEAR_TASK removes this task's activities, and finish ends this one as well.
     */
    private void StartOfferListActivity() {
        Intent in = new Intent(OfferActivity.this, OfferListActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getApplicationContext().startActivity(in);
        OfferActivity.this.finish();
    }

    /**
     * Shows the spinner and hides retry but leaves offerHolder's visibility as it was.
     */
    private void showSpinner() {
        spinner.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
    }

    private void showOffers() {
        spinner.setVisibility(View.GONE);
        btnRetry.setVisibility(View.GONE);
        offerHolder.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the offer area for a retry button carrying an error message.
     */
    private void showErrorLoading() {
        btnRetry.setText("Error Loading, Click to Retry");
        spinner.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);
        offerHolder.setVisibility(View.GONE);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content views come from view binding, while the action bar views come from accessors on
        // the base class; all are set before setContentView.
        view = OfferActivityBinding.inflate(getLayoutInflater());
        btnRetry = view.btnRetry;
        offerHolder = view.offerHolder;
        spinner = view.spinnerLayout.spinnerSmall;
        action_container = getOfferActivityActionContainer();
        btnAlertOn = actionBarBtnAlertOn();
        btnAlertOff = actionBarBtnAlertOff();
        action_bar_logo = actionBarLogo();
        titleHomeNameContainer = actionBarHomeTitleContainer();
        action_bar_homename = actionBarHomeName();

        setContentView(view.getRoot());

        ITPLog.Log(Log.DEBUG, "", "OfferActivity onCreate");

        // Marks that onCreate has run for this instance.
        isCreate = true;

        // Retry reruns the whole start sequence, including another fragment replace and back-stack
        // entry.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnRetry.setText("Loading...");
                HandleActivityStart();
            }
        });

    }

    /**
     * Runs one ping through the system ping binary and treats exit code 0 as online. Any
     * exception, or a non-zero exit, returns false.
     */
    public boolean isOnline() {
        Runtime runtime = Runtime.getRuntime();
        try {
            Process ipProcess = runtime.exec("/system/bin/ping -c 1 8.8.8.8");
            // waitFor blocks until the ping ends, so this must not run on the UI thread.
            int     exitValue = ipProcess.waitFor();
            return (exitValue == 0);
        } catch (IOException e)          { e.printStackTrace(); ITPLog.LogException(e, "OfferActivity: [TestPing]"); }
        catch (InterruptedException e) { e.printStackTrace(); ITPLog.LogException(e, "OfferActivity: [TestPing]"); }
        catch (Exception e) { ITPLog.LogException(e, "OfferActivity: [TestPing]"); }

        return false;
    }

    /**
     * Pages offers with one OfferFragment per offer. It caches each live fragment by position so
     * getItem can reuse it rather than build a new one.
     */
    public static class MyAdapter extends FragmentStatePagerAdapter {
        private ArrayList<BedOffer> offerList;

        /**
         * Weak references let fragments the pager has released be collected, and an entry is
         * dropped in destroyItem.
         */
        private SparseArray<WeakReference<OfferFragment>> mFragments = new SparseArray<>();

        public MyAdapter(FragmentManager fm, ArrayList<BedOffer> offerListIn) {
            super(fm);
            // A null list becomes an empty one, so getCount and updateOfferList need no null
            // checks.
            if (offerListIn != null) {
                this.offerList = offerListIn;
            } else {
                this.offerList = new ArrayList<BedOffer>();
            }
        }

        /**
         * Replaces the adapter's list contents in place. With updateView true, the pager rebuilds
         * every page because getItemPosition returns POSITION_NONE.
         */
        public void updateOfferList(ArrayList<BedOffer> offerListIn, boolean updateView) {
            this.offerList.clear();
            this.offerList.addAll(offerListIn);
            if (updateView)
                notifyDataSetChanged();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns a fragment already held by the FragmentManager or one made by getItem;
            // either way it is cached at this position.
            OfferFragment bedOfferFragment = (OfferFragment) super.instantiateItem(container, position);
            mFragments.put(position, new WeakReference<>(bedOfferFragment));
            return bedOfferFragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Removes the cache entry so a later getItem for this position creates a fresh
            // fragment.
            mFragments.remove(position);
        }

        @Override
        public int getCount() {
            return (offerList != null)? offerList.size() : 0;
        }

        /**
         * Reuses the fragment cached at position i if its reference is still alive, otherwise
         * creates one. It then gives the fragment offer i and that offer's ID as its argument.
         */
        @Override
        public Fragment getItem(int i) {
            ITPLog.Log(Log.INFO, "OfferActivity: current fragment " + String.valueOf(i));
            OfferFragment f = null;
            WeakReference<OfferFragment> weakReference = mFragments.get(i);
            if (weakReference != null) {
                f = weakReference.get();
            }
            if (f == null) {
                ITPLog.Log(Log.INFO, "OfferActivity: creating fragment for position " + String.valueOf(i));
                f = new OfferFragment();
            }
            f.setCurrentOffer(offerList.get(i));
            Bundle args = new Bundle();
            args.putString(OfferFragment.ARG_OBJECT, offerList.get(i).getOfferID());
            f.setArguments(args);

            // Logs only at the first and last positions; for a single offer both conditions hold
            // at i = 0.
            if (i == (offerList.size() - 1) || i == 0) {
                ITPLog.Log(Log.DEBUG, "OfferActivity: last or first item.");
            }

            return f;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and recreate every page rather than
            // keep existing ones.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "BedOffer";
        }
    }

    public TextView getActionBarHomeName() {
        return action_bar_homename;
    }

    public ImageButton getButtonAlertOff() {
        return btnAlertOff;
    }

    public ImageButton getButtonAlertOn() {
        return btnAlertOn;
    }

    public Menu getCurrentMenu() {
        return currentMenu;
    }

    public void setFromPush(boolean fromPush) {
        this.fromPush = fromPush;
    }

    /**
     * Callback that hands back a list of bed offers when a load succeeds.
     */
    public interface getBedOfferListCallBack {
        void onSuccess(ArrayList<BedOffer> offerList);
    }
}
