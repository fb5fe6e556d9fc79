/*
 * Shows the account's open bed offers in a list that can be narrowed by offer type and hospital,
 * beside a navigation drawer whose entries come from the server. Each resume calls
 * getBedOfferList, which fetches the offers and the getAppMenu drawer entries. The offer response
 * rebuilds the adapter, the action bar counts and both spinners, and the spinners' selection
 * listeners call filterList. offerList holds the full server list and adapter shows the filtered
 * subset, so filterList and the event handlers depend on a completed load. Chat join and leave
 * events, notification events and a local REFRESH_BED_OFFER_LIST broadcast either update offers in
 * place or trigger reload.
 */
package com.lanvozo.www.lanvozo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.www.lanvozo.Injection.Account;
import com.lanvozo.www.lanvozo.adapters.OfferListAdapter;
import com.lanvozo.www.lanvozo.api.ApiClient;
import com.lanvozo.www.lanvozo.api.OkClientWrapper;
import com.lanvozo.www.lanvozo.databinding.BedofferListBinding;
import com.lanvozo.www.lanvozo.events.GroupChatJoinEvent;
import com.lanvozo.www.lanvozo.events.GroupChatLeaveEvent;
import com.lanvozo.www.lanvozo.events.NewChatMessageEvent;
import com.lanvozo.www.lanvozo.events.NewNotificationEvent;
import com.lanvozo.www.lanvozo.fragments.HomeListFragment;
import com.lanvozo.www.lanvozo.fragments.messageDialogFragment;
import com.lanvozo.www.lanvozo.models.ApiRequests.CallProcedureRequest;
import com.lanvozo.www.lanvozo.models.ApiRequests.HomeListRequest;
import com.lanvozo.www.lanvozo.models.ApiRequests.OfferListRequest;
import com.lanvozo.www.lanvozo.models.BedOffer;
import com.lanvozo.www.lanvozo.models.ChatMessageEntry;
import com.lanvozo.www.lanvozo.models.Home;
import com.lanvozo.www.lanvozo.models.HomeList;
import com.lanvozo.www.lanvozo.models.LoginApp;
import com.lanvozo.www.lanvozo.models.UpdateResponse;
import com.lanvozo.www.lanvozo.utils.ITPLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.staticbloc.events.Events;
import com.staticbloc.events.MethodRegistration;
import com.staticbloc.events.RunType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads acct, appSettings and the custom actionBar view from the base class; none of them is set
 * in this class.
 */
public class OfferListActivity extends LanvoZoActivity2 {
    BedofferListBinding view;
    DrawerLayout drawer;
    ListView drawerList;
    TextView accountName;
    ImageView viewAccount;

    private ActionBarDrawerToggle drawerToggle;

    RecyclerView offerListView;
    FrameLayout spinner;
    RelativeLayout bedoffers_title_container;
    RelativeLayout approvals_title_container;
    TextView txtTotalOfferCount;
    TextView txtTotalApprovalCount;
    ImageView action_bar_logo;
    Spinner drpHospital;
    Spinner drpListFilter;
    private ArrayAdapter<String> hospitalListAdapter;
    LinearLayout manageAccountContainer;

    /**
     * Full, unfiltered response from the last successful load, and null until then. Event handlers
     * change these same offer objects, and filterList rebuilds the shown subset from this list.
     */
    private ArrayList<BedOffer> offerList;
    /**
     * Adapter for the shown subset. It is replaced on each successful load and later fed by
     * filterList through updateOfferList.
     */
    private OfferListAdapter adapter;

    /**
     * Counts consecutive failed loads. It is reset to 0 on success or when the error dialog is
     * shown.
     */
    private int numRetries;

    /**
     * Slot indexes in the drawer. HOME is the slot of the single fallback entry that initDrawer()
     * builds.
     */
    private static final int DRAWER_POSITION_HOME = 0;
    private static final int DRAWER_POSITION_SETTINGS = 1;
    private static final int DRAWER_POSITION_HOSPITALIZED = 2;
    private static final int DRAWER_POSITION_AM_CENSUS = 3;
    private static final int DRAWER_POSITION_PM_CENSUS = 4;
    private static final int DRAWER_POSITION_CENSUS_BREAKDOWN = 5;
    private static final int DRAWER_POSITION_BED_HOLD = 6;
    private static final int DRAWER_POSITION_REPORT = 7;

    /**
     * Action of the local broadcast that makes mMessageReceiver show an optional message and
     * reload the list.
     */
    public static final String REFRESH_BED_OFFER_LIST = "REFRESH_BED_OFFER_LIST";

    /**
     * Labels of the type spinner. filterList maps Offers, Awaiting and Admitted to the OFFER,
     * APPROVAL and ADMITTED offer types below, and All matches every type.
     */
    public static final String FILTER_OFFERS_OPTION = "Offers";
    public static final String FILTER_APPROVALS_OPTION = "Awaiting";
    public static final String FILTER_ADMITTED_OPTION = "Admitted";
    public static final String FILTER_ALL_OPTION = "All";
    /**
     * First entry of the hospital spinner; while it is selected, the hospital check passes for
     * every offer.
     */
    public static final String FILTER_ALL_HOSPITAL_OPTION = "All Hospitals";

    /**
     * Values compared, ignoring case, with BedOffer.getOfferType() when filtering and when
     * counting for the action bar.
     */
    public static final String TITLE_OFFERS_OPTION = "OFFER";
    public static final String TITLE_APPROVALS_OPTION = "APPROVAL";
    public static final String TITLE_ADMITTED_OPTION = "ADMITTED";

    /**
     * One drawer entry, either built directly for the fallback menu or filled by Gson from the
     * getAppMenu JSON by field name. position chooses the row, icon the drawable and command the
     * action in the click listener.
     */
    public class DrawerItem {
        String display;
        int position;
        String icon;
        String command;

        public DrawerItem(String display, int position, String icon, String command) {
            this.display = display;
            this.position = position;
            this.icon = icon;
            this.command = command;
        }

        public String getCommand() {
            return command;
        }

        public String getDisplay() {
            return display;
        }

        public String getIcon() {
            return icon;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * Backs the drawer ListView with rows ordered by DrawerItem position. It highlights the row in
     * selectedItem, which starts at -1 so that no row is highlighted.
     */
    private static class DrawerAdapter extends BaseAdapter {
        private Account account;
        private String[] items;
        private DrawerItem[] listItems;
        private Context context;
        private int selectedItem = -1;

        private class ViewHolder {
            public ImageView icon;
            public TextView name;
        }

        public DrawerAdapter(Context context, Account account) {
            this.account = account;
            this.items = context.getResources().getStringArray(
                    R.array.drawer_items);
        }

        public DrawerAdapter(Context context, Account account,
                             List<DrawerItem> menuItemsList) {
            this.account = account;
            this.context = context;

            // Positions must run from 0 to size-1 with each used once. A position at or above the
            // list size throws ArrayIndexOutOfBoundsException, and a repeated position leaves
            // another slot null. For example, items listed with positions 2, 0, 1 land in those
            // slots, so the drawer follows position, not list order.
            listItems = new DrawerItem[menuItemsList.size()];

            // each item is placed at the slot given by its own position
            Iterator<DrawerItem> it = menuItemsList.iterator();
            while (it.hasNext()) {
                DrawerItem item = it.next();
                listItems[item.getPosition()] = item;
            }
        }

        /**
         * notifyDataSetChanged makes the ListView redraw its visible rows so the highlight moves.
         */
        public void setSelectedItem(int position) {
            this.selectedItem = position;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return listItems.length;
        }

        @Override
        public DrawerItem getItem(int index) {
            return listItems[index];
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        /**
         * When the ListView hands back a recycled row, its tagged ViewHolder is reused, so
         * findViewById runs only for newly inflated rows.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            DrawerAdapter.ViewHolder holder = null;

            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.drawer_list_item, null);
                holder = new DrawerAdapter.ViewHolder();

                holder.icon = convertView
                        .findViewById(R.id.drawer_item_icon);
                holder.name = convertView
                        .findViewById(R.id.drawer_item_name);
                convertView.setTag(holder);
            } else {
                holder = (DrawerAdapter.ViewHolder) convertView.getTag();
            }

            // Only the background marks the selected row; the text is white in both branches.
            if (position == selectedItem) {
                convertView.setBackgroundColor(parent.getResources().getColor(
                        R.color.drawer_item_selected));
                holder.name.setTextColor(Color.WHITE);
            } else {
                convertView.setBackgroundColor(parent.getResources().getColor(
                        android.R.color.transparent));
                holder.name.setTextColor(Color.WHITE);
            }

            // The drawable is found by name, so an icon of "Home" resolves ic_drawer_home in this
            // package. getIdentifier returns 0 when no drawable has that name.
            int resId = context.getResources().getIdentifier(
                    "ic_drawer_" + listItems[position].icon.toLowerCase(),
                    "drawable", context.getPackageName());
            holder.icon.setImageResource(resId);

            holder.name.setText(listItems[position].getDisplay());

            return convertView;
        }

        public int getSelectedItem() {
            return selectedItem;
        }
    }

    /**
     * Adds the sender as an occupant of the matching offer. It runs on the main thread through the
     * RunType.MAIN subscription made in onResume.
     */
    public void onGroupChatJoinEvent(GroupChatJoinEvent event) {
        ITPLog.Log(ITPLog.DEBUG, "", "OfferListActivity: onGroupChatJoinEvent");
        ChatMessageEntry msg = event.getMessage();
        // Nothing to update before the offer list has loaded. Only the first offer whose chat
        // dialog id matches, ignoring case, gets the occupant.
        if (this.offerList == null) {
            return;
        }
        for (BedOffer offer : this.offerList) {
            if (offer.getChatDialogID().equalsIgnoreCase(msg.getDialogId())) {
                offer.addOccupantID(msg.getSenderId());
                break;
            }
        }
    }

    /**
     * Mirror of onGroupChatJoinEvent: removes the sender from the first offer whose chat dialog id
     * matches, ignoring case, and does nothing before the first load.
     */
    public void onGroupChatLeaveEvent(GroupChatLeaveEvent event) {
        ITPLog.Log(ITPLog.DEBUG, "", "OfferListActivity: onGroupChatLeaveEvent");
        ChatMessageEntry msg = event.getMessage();
        if (this.offerList == null) {
            return;
        }
        for (BedOffer offer : this.offerList) {
            if (offer.getChatDialogID().equalsIgnoreCase(msg.getDialogId())) {
                offer.removeOccupantID(msg.getSenderId());
                break;
            }
        }
    }

    /**
     * Compares the notification's offer id with the loaded offers, ignoring case. For a known
     * offer, each matching entry gets one more unread message (2 becomes 3) and the list is
     * refiltered. An unknown id, which means a new offer, or a list that has not loaded yet
     * triggers a full reload instead.
     */
    public void onNewNotificationEvent(NewNotificationEvent event) {

        ITPLog.Log(ITPLog.DEBUG,"", "OfferActivity: NewNotificationEvent");
        boolean offerInList;
        if (offerList != null) {
            offerInList = false;
            for (BedOffer offer : offerList) {
                String offerID = offer.getOfferID();
                if (offerID.equalsIgnoreCase(event.getOfferID())) {
                    offerInList = true;
                }
            }
            // refresh/set the offer list if the offer list is null, or the
            // offer is a new offer
            if (offerInList) {
                // filterList needs the adapter built by a successful load, so without it the
                // unread count is left unchanged as well.
                if (adapter != null) {
                    for (BedOffer o : this.offerList) {
                        String offerID = event.getOfferID();
                        if (offerID
                                .equalsIgnoreCase(o.getOfferID()))
                            o.addUnreadMessageCount(1);
                    }
                    // The current spinner filters and the marketer rule are applied again.
                    filterList();
                }
            } else {
                reload();
            }
        } else {
            reload();
        }
    }

    /**
     * Only logs the event.
     */
    public void onNewChatMessageEvent(NewChatMessageEvent event) {
        ITPLog.Log(ITPLog.DEBUG, "", "OfferListActivity: onNewChatMessageEvent");


    }

    /**
     * Registered only between onResume and onPause, so this receiver does not get broadcasts sent
     * while the activity is paused.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase(REFRESH_BED_OFFER_LIST)) {
                String msg = intent
                        .getStringExtra(messageDialogFragment.SUCCESS_MESSAGE);
                // A null or empty SUCCESS_MESSAGE extra skips the dialog, but the list is still
                // reloaded.
                if (msg != null && !msg.equalsIgnoreCase("")) {
                    messageDialogFragment dialog = messageDialogFragment
                            .newInstance(true, false, false, false, msg, "");
                    dialog.show(getSupportFragmentManager(), "msgDialog");
                }
                reload();
            }
        }
    };

    /**
     * Each time the activity comes to the front, it loads the list without the spinner, subscribes
     * the four handlers by method name and registers the broadcast receiver. The names given to
     * MethodRegistration must match the public handler methods above.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ITPLog.Log(ITPLog.DEBUG, "OfferListActivity::onResume");
        getBedOfferList(false);
        Events.getDefault().subscribe(this, new MethodRegistration(NewChatMessageEvent.class,"onNewChatMessageEvent", RunType.MAIN));
        Events.getDefault().subscribe(this, new MethodRegistration(NewNotificationEvent.class,"onNewNotificationEvent", RunType.MAIN));
        Events.getDefault().subscribe(this, new MethodRegistration(GroupChatJoinEvent.class,"onGroupChatJoinEvent", RunType.MAIN));
        Events.getDefault().subscribe(this, new MethodRegistration(GroupChatLeaveEvent.class,"onGroupChatLeaveEvent", RunType.MAIN));
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mMessageReceiver,
                new IntentFilter(REFRESH_BED_OFFER_LIST));
    }

    /**
     * Only the broadcast receiver is removed here; the event subscriptions stay until onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                mMessageReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Events.getDefault().unsubscribe(this);
    }

    /**
     * Refreshes the account switcher's visibility and name, then fetches the offers again without
     * the spinner.
     */
    public void reload() {
        setManageAccountContainer();
        getBedOfferList(false);
    }

    /**
     * Opens the home picker as a dialog without its delete and new-account buttons. Any exception
     * while showing it is logged instead of being thrown on.
     */
    private void showHomeListFragment() {
        try {
            HomeListFragment homeList = new HomeListFragment();
            homeList.setStyle(DialogFragment.STYLE_NO_TITLE,
                    0);
            homeList.showDeleteButton(false);
            homeList.showNewAccountButton(false);
            homeList.show(
                    getSupportFragmentManager(),
                    "homeListFragment");
            homeList.setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            ITPLog.LogException(e,
                    "OfferListActivity: error opening home list, try again.");
        }
    }

    public Account getAccount() {
        return this.acct;
    }

    /**
     * Shows the account switcher only when the account has more than one home. On a tap, the click
     * handler checks the count again. With more than one home it opens the picker directly.
     * Otherwise it fetches the homes from the server, replaces and saves the account's home list,
     * then opens the picker. An unsuccessful or failed request opens nothing.
     */
    private void setManageAccountContainer() {
        if (acct.getHomeList().getHomeList().size() > 1) {
            manageAccountContainer.setVisibility(View.VISIBLE);
            Home home = getAccount().getCurrentHome();
            if (home != null)
                accountName.setText(home.getFacilityName());

            viewAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (acct.getHomeList().getHomeList().size() > 1) {
                        showHomeListFragment();
                    } else {
                        final HomeListRequest request = new HomeListRequest(getAccount()
                                .getAccountNum(), getAccount().getEmail(), "",
                                getAccount().getToken());
                        OkClientWrapper.createService(ApiClient.class).getHomeList(request)
                                .enqueue(new Callback<ArrayList<LoginApp>>() {
                                    @Override
                                    public void onResponse(Call<ArrayList<LoginApp>> call, Response<ArrayList<LoginApp>> response) {
                                        if (response.isSuccessful()) {
                                            ITPLog.Log(ITPLog.INFO, "setManageAccountContainer: get home list successfully.");
                                            // Each LoginApp in the response becomes a Home in a
                                            // fresh list, so homes missing from the response are
                                            // not kept.
                                            HomeList homeList = new HomeList(null);
                                            for (LoginApp l : response.body()) {
                                                homeList.addOrUpdateHome(new Home(l));
                                            }
                                            acct.setHomeList(homeList);
                                            acct.save();
                                            showHomeListFragment();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ArrayList<LoginApp>> call, Throwable t) {
                                    }
                                });
                    }
                }
            });
        } else {
            manageAccountContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters here: the binding must be inflated and its views assigned before initDrawer
     * and setManageAccountContainer, which use drawer, drawerList and the account views. The count
     * views and the logo come from the base class's custom action bar view, not from this layout.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ITPLog.Log(ITPLog.DEBUG, "OfferListActivity::onCreate");

        numRetries = 0;

        setContentView((view = BedofferListBinding.inflate(getLayoutInflater())).getRoot());
        drawer = view.drawer;
        drawerList = view.drawerList;
        offerListView = view.offerList;

        manageAccountContainer = view.manageAccountContainer;
        accountName = view.accountName;
        viewAccount = view.accountListViewButton;

        drpHospital = view.drpHospital;
        drpListFilter = view.drpListFilter;
        spinner = view.spinnerLayout.spinnerSmall;
        txtTotalOfferCount = actionBar.getCustomView().findViewById(R.id.txtTotalOfferCount);
        txtTotalApprovalCount = actionBar.getCustomView().findViewById(R.id.txtTotalApprovalCount);

        bedoffers_title_container = actionBar.getCustomView().findViewById(R.id.bedoffers_title_container);
        approvals_title_container = actionBar.getCustomView().findViewById(R.id.approvals_title_container);

        action_bar_logo = actionBar.getCustomView().findViewById(R.id.action_bar_logo);

        // The home/up button is enabled so that drawerToggle can show the drawer indicator and
        // receive its taps in onOptionsItemSelected.
        ActionBar bar = getSupportActionBar();
        bar.setDisplayShowTitleEnabled(false);
        bar.setDisplayShowHomeEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setHomeButtonEnabled(true);

        // Starts with only the Home entry; getBedOfferList replaces the drawer with the server
        // menu when getAppMenu succeeds.
        initDrawer();

        offerListView.setLayoutManager(new LinearLayoutManager(this));

        setManageAccountContainer();
    }

    /**
     * Syncs the toggle's indicator with the drawer's open or closed state once the activity has
     * restored it.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * The drawer toggle gets the home button first. If it does not handle it, home pops one back
     * stack entry, and anything else goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (drawerToggle != null && drawerToggle.isDrawerIndicatorEnabled()
                && drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        if (item.getItemId() == android.R.id.home) {
            if (getSupportFragmentManager().popBackStackImmediate()) {
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    private void logout() {

        // The session and token are cleared before the login screen is started. NEW_TASK with
        // CLEAR_TASK removes this activity's task from the back stack.
        acct.logout();

        Intent loginAct = new Intent(getApplicationContext(),
                LoginActivity.class);
        loginAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getApplicationContext().startActivity(loginAct);
        this.finish();
    }

    private RecyclerView getOfferListView() {
        return findViewById(R.id.offer_list);
    }

    /**
     * Fallback drawer with only Home at slot 0, shown until the server menu arrives.
     */
    private void initDrawer() {
        List<DrawerItem> items = new ArrayList<DrawerItem>();
        items.add(new DrawerItem("Home", DRAWER_POSITION_HOME, "home", "home"));
        initDrawer(items);
    }

    /**
     * Each call builds a new adapter and click listener, so the server menu fully replaces the
     * fallback, and row 0 is selected at the end.
     */
    private void initDrawer(List<DrawerItem> items) {
        final DrawerAdapter adapter = new DrawerAdapter(OfferListActivity.this,
                acct, items);
        drawerList.setAdapter(adapter);
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Tapping the row that is already highlighted only closes the drawer and does not
                // run its command again.
                int selectedPos = adapter.getSelectedItem();
                if (position == selectedPos) {
                    drawer.closeDrawer(drawerList);
                    return;
                }

                adapter.setSelectedItem(position);
                String command = adapter.getItem(position).getCommand();
                // Each navigation command starts its screen from the application context, drops
                // the transition animation and finishes this activity. The report command keeps
                // this activity open.
                switch(command) {
                    case "home":
                        // Pops every back stack entry. The drawer is closed inside the loop, so it
                        // closes only if at least one entry was popped.
                        while (getSupportFragmentManager().popBackStackImmediate()) {
                            drawer.closeDrawer(drawerList);
                        }
                        break;
                    case "pmCensus":
                        CensusActivity.StartCensusActivity(getApplicationContext(),
                                null, "PM");
                        overridePendingTransition(0, 0);
                        drawer.closeDrawer(drawerList);
                        finish();
                        break;
                    case "amCensus":
                        CensusActivity.StartCensusActivity(getApplicationContext(),
                                null, "AM");
                        overridePendingTransition(0, 0);
                        drawer.closeDrawer(drawerList);
                        finish();
                        break;
                    case "breakdown":
                        CensusActivity.StartCensusActivity(getApplicationContext(),
                                null, "BREAKDOWN");
                        overridePendingTransition(0, 0);
                        drawer.closeDrawer(drawerList);
                        finish();
                        break;
                    case "bedhold":
                        PatientListActivity.StartPatientListActivity(getApplicationContext(),
                                "bedHold");
                        overridePendingTransition(0, 0);
                        drawer.closeDrawer(drawerList);
                        finish();
                        break;
                    case "hospitalized":
                        PatientListActivity.StartPatientListActivity(getApplicationContext(),
                                "dischargedHosp");
                        overridePendingTransition(0, 0);
                        drawer.closeDrawer(drawerList);
                        finish();
                        break;
                    case "settings":
                        AppSettingsActivity.StartAppSettingsActivity(getApplicationContext());
                        overridePendingTransition(0, 0);
                        drawer.closeDrawer(drawerList);
                        finish();
                        break;
                    case "report":
                        // After the log is sent, the highlight returns to row 0. Otherwise report
                        // would stay selected, and the next tap on it would only close the drawer.
                        ITPLog.SendLogReport(getApplicationContext(), acct);
                        adapter.setSelectedItem(0);
                        Toast.makeText(getApplicationContext(), "Report sent", Toast.LENGTH_SHORT).show();
                        drawer.closeDrawer(drawerList);
                        break;
                    default:
                        drawer.closeDrawer(drawerList);
                }
            }
        });

        // The overrides only forward to the base class.
        drawerToggle = new ActionBarDrawerToggle(this, drawer,
                R.string.app_name, R.string.app_name) {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
            }
        };

        // The toggle listens to the drawer so its indicator follows the drawer's slides and state
        // changes.
        drawer.setDrawerListener(drawerToggle);
        adapter.setSelectedItem(0);
    }

    public DrawerLayout getDrawer() {
        return this.drawer;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware menu key toggles the left drawer and consumes the event; other keys go to
        // the base class.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (getDrawer().isDrawerOpen(Gravity.LEFT)) {
                getDrawer().closeDrawer(Gravity.LEFT);
            } else {
                getDrawer().openDrawer(Gravity.LEFT);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends two independent requests: the open offer list for the current account, home and user,
     * and the getAppMenu procedure that rebuilds the drawer. The Handler is bound to the calling
     * thread's looper, which is the main thread for every caller here, so delayed retries run
     * there. showSpinner is true only for the automatic retries and the retry from the error
     * dialog.
     */
    protected void getBedOfferList(boolean showSpinner) {
        ITPLog.Log(ITPLog.INFO, "OfferListActivity::getBedOfferList start");
        final Handler handler = new Handler();
        final OfferListRequest request = new OfferListRequest(acct.getAccountNum(),
                acct.getHomeID(), acct.getUserID(), "open");
        if (showSpinner)
            spinner.setVisibility(View.VISIBLE);
        ApiClient service = OkClientWrapper.createService(ApiClient.class);
        final Activity act = this;
        Call<ArrayList<BedOffer>> call = service.getBedOfferList(request);
        call.enqueue(new Callback<ArrayList<BedOffer>>() {
            @Override
            public void onResponse(Call<ArrayList<BedOffer>> call, Response<ArrayList<BedOffer>> response) {
                if (response.isSuccessful()) {
                    // A successful response hides the spinner and clears the retry count before
                    // offerList is replaced with the response body.
                    spinner.setVisibility(View.GONE);
                    numRetries = 0;
                    offerList = response.body();
                    ArrayList<BedOffer> filteredOffers = new ArrayList<BedOffer>();
                    final ArrayList<String> hospitals = new ArrayList<String>();
                    String log = "getBedOfferList Got " + offerList.size()
                            + " offers:";
                    for (BedOffer offer : offerList) {
                        log += String.format(
                                " offer:%s patientname:%s marketer ID:%s favorite:%d",
                                offer.getOfferID(), offer.getPatientName(), offer.getSalesManUserID(), offer.getIsFavorite());

                        // Marketer rule: unless the settings show every marketer's offers, only
                        // offers whose salesman id equals the user id are listed, compared as text
                        // ignoring case. Hospitals are collected only from offers that pass,
                        // skipping blanks and repeats.
                        if (appSettings.isShowAllMarketerOffers() || acct.getUserID().equalsIgnoreCase(String.valueOf(offer.getSalesManUserID()))) {
                            filteredOffers.add(offer);

                            if (!hospitals.contains(offer.getHospital()) && !offer.getHospital().equalsIgnoreCase(""))
                                hospitals.add(offer.getHospital());
                        }
                    }
                    ITPLog.Log(ITPLog.DEBUG, log);
                    // For example, passing offers with hospitals B, A, B and blank give All
                    // Hospitals, A, B after sorting and inserting the default at index 0.
                    Collections.sort(hospitals);
                    String defaultHospitalSelector = FILTER_ALL_HOSPITAL_OPTION;
                    hospitals.add(0, FILTER_ALL_HOSPITAL_OPTION);

                    // Tapping an offer finishes this activity without a transition animation.
                    adapter = new OfferListAdapter(getApplicationContext(),
                            filteredOffers, acct, new OfferListAdapter.OfferListAdapterCallBack() {
                        @Override
                        public void OnOfferClicker(String offerID) {
                            OfferListActivity.this.finish();
                            overridePendingTransition(0, 0);
                        }
                    });
                    offerListView.setAdapter(adapter);

                    // Once data has loaded, the action bar shows the count boxes instead of the
                    // logo. The offer box first shows the unfiltered total, which filterList
                    // overwrites with the filtered OFFER count when it runs.
                    bedoffers_title_container.setVisibility(View.VISIBLE);
                    approvals_title_container.setVisibility(View.VISIBLE);
                    action_bar_logo.setVisibility(View.GONE);
                    txtTotalOfferCount.setText(String.valueOf(offerList.size()));
                    long totalOfferCount = offerList.stream()
                            .filter(bedOffer -> bedOffer.getOfferType().equalsIgnoreCase(TITLE_OFFERS_OPTION))
                            .count();
                    long totalApprovalCount = offerList.stream()
                            .filter(bedOffer -> bedOffer.getOfferType().equalsIgnoreCase(TITLE_APPROVALS_OPTION))
                            .count();

                    final ArrayList<String> filterList = new ArrayList<>();
                    filterList.add(FILTER_ALL_OPTION);
                    filterList.add(FILTER_OFFERS_OPTION);
                    filterList.add(FILTER_APPROVALS_OPTION);
                    filterList.add(FILTER_ADMITTED_OPTION);

                    ArrayAdapter<String> listFilterAdapter= new ArrayAdapter<>(act, android.R.layout.simple_spinner_item, filterList);
                    listFilterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    // The type options are the same on every load, so the old position is read
                    // before the adapter is replaced and set again afterwards, keeping the user's
                    // choice across reloads.
                    int selectedFilterPos = drpListFilter.getSelectedItemPosition();
                    drpListFilter.setAdapter(listFilterAdapter);
                    drpListFilter.setSelection(selectedFilterPos);
                    drpListFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Shrinks the text of the shown selection and removes its right
                            // padding before refiltering.
                            TextView v = (TextView) parent.getChildAt(0);
                            v.setTextSize(12);
                            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), 0, v.getPaddingBottom());
                            filterList();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    // The hospital list can change between loads, so the earlier choice is carried
                    // by name, not position. Position 0 or no selection falls back to All
                    // Hospitals, and indexOf finds the same name in the new list.
                    String curHospitalSelection = defaultHospitalSelector;
                    if (drpHospital.getSelectedItemPosition()>0) {
                        curHospitalSelection = drpHospital.getSelectedItem().toString();
                    }
                    ArrayAdapter<String> hospFilterAdapter = new ArrayAdapter<>(act, android.R.layout.simple_spinner_item, hospitals);
                    hospFilterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    drpHospital.setAdapter(hospFilterAdapter);
                    int index = hospitals.indexOf(curHospitalSelection);
                    drpHospital.setSelection(index);
                    drpHospital.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            TextView v = (TextView) parent.getChildAt(0);
                            v.setTextSize(12);
                            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), 0, v.getPaddingBottom());
                            filterList();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } else {
                    // retry twice after a short delay, then ask the user
                    if (numRetries++ > 1) {
                        spinner.setVisibility(View.GONE);
                        numRetries = 0;
                        showErrorGettingOfferList();
                    } else
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                ITPLog.Log(ITPLog.INFO,
                                        "retry to get the offer list");
                                getBedOfferList(true);
                            }
                        }, 1000);
                    Toast.makeText(getApplicationContext(),
                            "Error loading offer list, please try again",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<BedOffer>> call, Throwable t) {
                // Transport failures share numRetries with unsuccessful responses, so both kinds
                // of failure count toward the same three attempts.
                if (numRetries++ > 1) {
                    spinner.setVisibility(View.GONE);
                    numRetries = 0;
                    showErrorGettingOfferList();
                } else
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            ITPLog.Log(ITPLog.INFO,
                                    "retry to get the offer list");
                            getBedOfferList(true);
                        }
                    }, 1000);
                Toast.makeText(
                        getApplicationContext(),
                        "Error loading offer list, please try again",
                        Toast.LENGTH_SHORT).show();
            }
        });

        // The menu request is sent on every load, whatever the outcome of the offer request.
        CallProcedureRequest r = new CallProcedureRequest(acct.getAccountNum(),
                acct.getHomeID(), acct.getUserID(), "", "getAppMenu", "");

        Call<UpdateResponse> appMenuCall = service.callProcedure(r);

        appMenuCall.enqueue(new Callback<UpdateResponse>() {
            @Override
            public void onResponse(Call<UpdateResponse> call,
                                   Response<UpdateResponse> response) {
                if (response.isSuccessful()) {
                    ITPLog.Log(ITPLog.INFO,
                            "OfferListActivity: [getAppMenu] success");
                    try {
                        // The response's JSON data is turned back into a JSON string and parsed as
                        // a list of DrawerItem. The server entries therefore need display,
                        // position, icon and command fields, and their positions must fill the
                        // slots as DrawerAdapter requires. Any exception here is caught and
                        // logged.
                        Gson gson = new Gson();
                        String json = gson.toJson(response.body()
                                .getJsonData());
                        List<DrawerItem> menuItems = gson.fromJson(
                                json,
                                new TypeToken<ArrayList<DrawerItem>>() {
                                }.getType());

                        initDrawer(menuItems);
                    } catch (Exception e) {
                        ITPLog.Log(
                                ITPLog.ERROR,
                                String.format(
                                        "ITPGcmListenerService: [onMessageReceived] Could not handle data %s Exception",
                                        e.toString()));
                    }
                } else
                    ITPLog.Log(ITPLog.INFO,
                            "OfferListActivity: [getAppMenu] failed");
            }

            @Override
            public void onFailure(Call<UpdateResponse> call, Throwable t) {
                ITPLog.Log(ITPLog.INFO,
                        "OfferListActivity: [getAppMenu] failed");
            }
        });
    }

    /**
     * Offers one manual retry, which shows the spinner and starts a fresh three-attempt cycle
     * because numRetries was reset to 0.
     */
    private void showErrorGettingOfferList() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Try again?").setTitle(
                "Could not get Offer List");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                getBedOfferList(true);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Rebuilds the shown subset from offerList using the type spinner, the hospital spinner and
     * the marketer rule, then updates the adapter and both action bar counts. It needs a loaded
     * offerList, the adapter and a selection in both spinners.
     */
    protected void filterList() {
        final String offerType = drpListFilter.getSelectedItem().toString();
        final String hospital = drpHospital.getSelectedItem().toString();
        ArrayList<BedOffer> filteredOffers = new ArrayList<>();
        for (BedOffer offerItem : offerList) {
            // For example, with Awaiting selected an APPROVAL offer matches through the second
            // clause, while with All selected every type matches.
            boolean matchOffers = (offerType.equalsIgnoreCase(FILTER_OFFERS_OPTION) && offerItem.getOfferType().equalsIgnoreCase(TITLE_OFFERS_OPTION)) ||
                    (offerType.equalsIgnoreCase(FILTER_APPROVALS_OPTION) && offerItem.getOfferType().equalsIgnoreCase(TITLE_APPROVALS_OPTION)) ||
                    (offerType.equalsIgnoreCase(FILTER_ADMITTED_OPTION) && offerItem.getOfferType().equalsIgnoreCase(TITLE_ADMITTED_OPTION)) ||
                    (offerType.equalsIgnoreCase(FILTER_ALL_OPTION));

            // Hospital names are compared ignoring case. All Hospitals matches every offer,
            // including offers with a blank hospital.
            boolean matchHospital = hospital.equalsIgnoreCase(offerItem.getHospital()) ||
                    (hospital.equalsIgnoreCase(FILTER_ALL_HOSPITAL_OPTION));
            if (matchOffers && matchHospital &&
                    (appSettings.isShowAllMarketerOffers() || acct.getUserID().equalsIgnoreCase(String.valueOf(offerItem.getSalesManUserID()))))
                filteredOffers.add(offerItem);
        }
        adapter.updateOfferList(filteredOffers);

        // Both counts come from the filtered list, so with the type spinner on Offers the approval
        // count shows 0.
        long totalOfferCount = filteredOffers.stream()
                .filter(bedOffer -> bedOffer.getOfferType().equalsIgnoreCase(TITLE_OFFERS_OPTION))
                .count();
        long totalApprovalCount = filteredOffers.stream()
                .filter(bedOffer -> bedOffer.getOfferType().equalsIgnoreCase(TITLE_APPROVALS_OPTION))
                .count();
        txtTotalOfferCount.setText(String.valueOf(totalOfferCount));
        txtTotalApprovalCount.setText(String.valueOf(totalApprovalCount));
    }

}
