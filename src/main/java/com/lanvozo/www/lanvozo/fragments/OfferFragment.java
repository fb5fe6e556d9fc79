/*
 * Shows a single bed offer, approval or admission: a header of patient, hospital and social-worker
 * details above a group chat tied to that offer. OfferActivity supplies the ids in onCreate. Each
 * onResume subscribes to chat events and calls HandleFragmentStart, which fetches the offer or
 * approval record, fills the header through setBedOfferInfo and then has initFragment load the
 * chat history into a RecyclerView. The adapter's callbacks open or download attachments, play
 * voice notes through one shared MediaPlayer and run long-press actions, while sent messages are
 * shown at once and then saved through UpdateChatHistory. setupAdapter must run before
 * initFragment, because it creates the messages list that the history is appended to.
 */
package com.lanvozo.www.lanvozo.fragments;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.www.lanvozo.Injection.ChatDialogEntry;
import com.lanvozo.www.lanvozo.OfferActivity;
import com.lanvozo.www.lanvozo.R;
import com.lanvozo.www.lanvozo.adapters.ChatMessageAdapter;
import com.lanvozo.www.lanvozo.api.ApiClient;
import com.lanvozo.www.lanvozo.api.OkClientWrapper;
import com.lanvozo.www.lanvozo.databinding.OfferFragmentBinding;
import com.lanvozo.www.lanvozo.events.ChatFileDownloadEvent;
import com.lanvozo.www.lanvozo.events.ChatFileUploadEvent;
import com.lanvozo.www.lanvozo.events.ChatMessageStatusEvent;
import com.lanvozo.www.lanvozo.events.GroupChatJoinEvent;
import com.lanvozo.www.lanvozo.events.GroupChatLeaveEvent;
import com.lanvozo.www.lanvozo.events.MessageReadEvent;
import com.lanvozo.www.lanvozo.events.NewChatMessageEvent;
import com.lanvozo.www.lanvozo.events.NewIncomingFileDownloadEvent;
import com.lanvozo.www.lanvozo.events.RefreshChatMessageEvent;
import com.lanvozo.www.lanvozo.events.RoomStatusEvent;
import com.lanvozo.www.lanvozo.models.ApiRequests.ApprovalInfoRequest;
import com.lanvozo.www.lanvozo.models.ApiRequests.CallProcedureRequest;
import com.lanvozo.www.lanvozo.models.ApiRequests.ChatHistoryByOfferRequest;
import com.lanvozo.www.lanvozo.models.ApiRequests.OfferInfoRequest;
import com.lanvozo.www.lanvozo.models.ApiRequests.UpdateChatHistoryRequest;
import com.lanvozo.www.lanvozo.models.BedOffer;
import com.lanvozo.www.lanvozo.models.ChatMessageEntry;
import com.lanvozo.www.lanvozo.models.FileAttachment;
import com.lanvozo.www.lanvozo.models.SQLChatMessageEntry;
import com.lanvozo.www.lanvozo.models.UpdateResponse;
import com.lanvozo.www.lanvozo.utils.AppNotifications;
import com.lanvozo.www.lanvozo.utils.AudioRecorder;
import com.lanvozo.www.lanvozo.utils.ITPLog;
import com.lanvozo.www.lanvozo.utils.Utils;
import com.staticbloc.events.Events;
import com.staticbloc.events.MethodRegistration;
import com.staticbloc.events.RunType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields such as account, app, chat and lanvoZoActivity are read here but come from
 * CensusFragment. The view fields below are set from the binding in onCreateView, so any method
 * that touches them needs that to have run first.
 */
public class OfferFragment extends CensusFragment {
    /**
     * Argument key for an offer id; the state this class works from is copied out of OfferActivity
     * fields in onCreate.
     */
    public static final String ARG_OBJECT = "objectOfferID";
    /**
     * Delay in milliseconds passed to refreshListView after a send or an incoming message, so the
     * scroll runs 300 ms after the adapter has received the new row rather than at once.
     */
    private static final long DEFAULT_REFRESH_DELAY = 300;
    private static final int SELECT_GALLERY = 1;
    RecyclerView messagesContainer;
    EditText txtMessage;
    ImageButton btnSendMessage, btnVoiceNote;
    TextView view_no_new_message, labelMe, labelCompanion, progressBarText, myImageViewText;
    RelativeLayout mainContainer;
    LinearLayout progressBar, newMessageBar, offerStatusChecks, hospitalContainer, patientRightExtra,
            patientLeftExtra, bottomFiller;
    Button btnNewMessage;
    TextView txtOfferHospital, txtBedOfferNumber, txtOfferDate, txtOfferSocialWorker, txtOfferSocialWorkerNumber,
            txtOfferPatientName, txtOfferRoom, txtOfferPaySrc1, txtOfferPaySrc2, txtOfferReferrer,
            txtOfferSubmittedBy, txtHospitalAdmitDate, txtOfferDOB, txtHospitalHeader, txtFacilityName;
    CheckBox chkContacted, chkAccepted;
    private Menu currentMenu;
    private OfferActivity offerActivity;
    private ChatDialogEntry dialogEntry;
    /**
     * Backing list shared with the adapter. setupAdapter replaces it with an empty list,
     * initFragment appends the history to it, and onRefreshChatMessageEvent swaps in the chat
     * service's list. Unread counts and download updates walk whichever list is current.
     */
    private ArrayList<ChatMessageEntry> messages;
    private ChatMessageAdapter adapter;
    /**
     * Chat mode handed to each adapter and to saveMessage; empty until LoadFragmentWithOffer or
     * the history callback sets it to "GROUP".
     */
    private String dialogMode = "";
    /**
     * Number of incoming unread rows found by the last count; zeroed when the new-messages button
     * is pressed.
     */
    private int unReadMessageCount = 0;
    private BedOffer currentOffer;
    private AudioRecorder recorder = null;
    /**
     * One player shared by every voice-note row. It is null before the first play, after a track
     * completes and after onDestroy, so each use either checks it or creates it.
     */
    private MediaPlayer mediaPlayer = null;
    /**
     * Self-reposting progress updater for the row now playing; it is removed from the handler
     * before seeking or switching tracks so a stale one does not keep updating a row.
     */
    private Runnable mediaPlayerTrack = null;
    /**
     * Row whose track the player last loaded; comparing it with a tapped row separates
     * resume-in-place from switching tracks. Cleared when a track completes.
     */
    private ChatMessageAdapter.MessageViewHolder prevMediaPlayerHolder = null;
    /**
     * Last value given to setUserVisibleHint; both updateMenu overloads return at once while it is
     * false.
     */
    private boolean isVisibleToUser = false;
    /**
     * True from onCreate until the first onResume has handled the intent dialog id, so that first
     * pass keeps the id instead of clearing it.
     */
    private boolean isCreate = false;
    private boolean scrollToBottom = false;
    private boolean isJoined = false;
    private String patientID;
    /**
     * Offset string sent with the offer-info request; starts from OfferActivity and is reset to
     * "0" whenever a new offer is taken.
     */
    private String offerOffset = "0";
    private boolean retry = false;
    /**
     * Screen y of the message box's top with the keyboard hidden, taken from the first positive
     * reading; 0 means not known yet.
     */
    int fullTxtMessageTopLocation = 0;
    /**
     * Screen y seen on the previous layout pass; a pass with the same value changes nothing.
     */
    int lastTxtMessageTopLocation = 0;
    private String offerType;
    private String offerID;
    private String formID;
    OfferFragmentBinding view;
    /**
     * Switches to another offer: the id comes from the offer itself and the offset restarts at "0"
     * for the next info request. The header and chat are not reloaded here.
     */
    public void setCurrentOffer(BedOffer offer) {
        currentOffer = offer;
        offerID = offer.getOfferID();
        offerOffset = "0";
    }
    /**
     * Infers the soft keyboard from where the message box sits on screen, since a shown keyboard
     * pushes it up. The listener fires on every layout pass of the root view and compares the
     * box's top with the baseline kept in fullTxtMessageTopLocation.
     */
    private void handleKeyboardDisplay(final LinearLayout offerFragmentRootView) {
        offerFragmentRootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int[] location = new int[2];
                        txtMessage.getLocationOnScreen(location);
                        int txtMessageTopLocation = location[1];

                        if (lastTxtMessageTopLocation != txtMessageTopLocation) {
                            // The first positive reading becomes the baseline, so the keyboard is
                            // taken to be hidden when the view is first laid out.
                            if (fullTxtMessageTopLocation == 0 && txtMessageTopLocation > 0) {
                                fullTxtMessageTopLocation = txtMessageTopLocation;
                            } else if (fullTxtMessageTopLocation > 0
                                       && fullTxtMessageTopLocation > txtMessageTopLocation
                                       && lastTxtMessageTopLocation != txtMessageTopLocation) {
                                //keyboard is on
                                fullPatientDisplay(true);
                                // Box above the baseline means the keyboard is up, e.g. baseline
                                // 1800 and now 1000: the hospital block and patient extras are
                                // hidden to give the chat room, and the list jumps to its last
                                // row.
                                refreshListView(0);
                            } else if (fullTxtMessageTopLocation > 0
                                       && fullTxtMessageTopLocation == txtMessageTopLocation
                                       && lastTxtMessageTopLocation != txtMessageTopLocation) {
                                //keyboard is off
                                fullPatientDisplay(false);
                                // Box back at exactly the baseline means the keyboard closed, so
                                // the full patient details return. A reading below the baseline
                                // matches neither branch and changes nothing.
                                refreshListView(0);
                            }
                        }

                        // Recorded on every pass, changed or not, so the next pass compares
                        // against the newest position.
                        lastTxtMessageTopLocation = txtMessageTopLocation;
                    }
                });
    }

    /**
     * Copies the launch state from OfferActivity before any view exists; the cast needs the host
     * to be an OfferActivity, and any other host throws ClassCastException here.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        offerActivity = (OfferActivity) getActivity();
        offerType     = offerActivity.offerType;
        offerID       = offerActivity.offerID;
        formID        = offerActivity.formID;
        patientID     = offerActivity.patientID;
        scrollToBottom = offerActivity.scrollToBottom;
        retry          = offerActivity.retry;
        offerOffset    = offerActivity.offerOffset;
        // Marks the first resume after creation; onResume reads and resets it.
        isCreate       = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Gives the RecyclerView an empty adapter straight away, so it has something to bind until
        // the history arrives.
        setupAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with the fragment's own inflater and no parent; the fields below alias views in
        // this binding and in its nested bedOfferInfo header.
        view = OfferFragmentBinding.inflate(getLayoutInflater());
        messagesContainer = view.messagesContainer;
        txtMessage = view.messageEdit;
        btnSendMessage = view.chatSendMessage;
        view_no_new_message = view.chatViewNoNewMessage;
        mainContainer = view.messageActivityContainer;
        labelMe = view.messageLabelMe;
        labelCompanion = view.messageLabelCompanion;
        progressBar = view.messageProgressBar;
        progressBarText = view.messageProgressBarText;
        newMessageBar = view.newMessageBar;
        btnNewMessage = view.btnNewMessage;
        btnVoiceNote = view.btnVoiceNote;

        txtOfferHospital = view.bedOfferInfo.txtOfferHospital;
        txtBedOfferNumber = view.bedOfferInfo.txtBedOfferNumber;
        txtOfferDate = view.bedOfferInfo.txtOfferDate;
        txtOfferSocialWorker = view.bedOfferInfo.txtOfferSocialWorker;
        txtOfferSocialWorkerNumber = view.bedOfferInfo.txtOfferSocialWorkerNumber;
        txtOfferPatientName = view.bedOfferInfo.txtOfferPatientName;
        txtOfferRoom = view.bedOfferInfo.txtOfferRoom;
        txtOfferPaySrc1 = view.bedOfferInfo.txtOfferPaySrc1;
        txtOfferPaySrc2 = view.bedOfferInfo.txtOfferPaySrc2;
        txtOfferReferrer = view.bedOfferInfo.txtOfferReferrer;
        txtOfferSubmittedBy = view.bedOfferInfo.txtOfferSubmittedBy;
        txtHospitalAdmitDate = view.bedOfferInfo.txtHospitalAdmitDate;
        txtOfferDOB = view.bedOfferInfo.txtOfferDOB;
        myImageViewText = view.bedOfferInfo.myImageViewText;
        txtHospitalHeader = view.bedOfferInfo.txtHospitalHeader;
        txtFacilityName = view.bedOfferInfo.txtFacilityName;
        hospitalContainer = view.bedOfferInfo.hospitalContainer;
        bottomFiller = view.bedOfferInfo.bottomFiller;
        patientRightExtra = view.bedOfferInfo.patientRightExtra;
        patientLeftExtra = view.bedOfferInfo.patientLeftExtra;
        offerStatusChecks = view.bedOfferInfo.offerStatusChecks;
        chkContacted = view.bedOfferInfo.chkContacted;
        chkAccepted = view.bedOfferInfo.chkAccepted;
        // Hooked on the root so every relayout, including the keyboard opening or closing,
        // rechecks the message box position.
        handleKeyboardDisplay(view.offerFragmentRootView);
        return view.getRoot();
    }

    /**
     * Result hook for the two info requests; onSuccess receives the offer already stored in
     * currentOffer and shown in the header.
     */
    public interface GetOfferInformationCallBack {
        void onSuccess(BedOffer currentOffer);

        void onError();
    }

    /**
     * Fetches an awaiting-approval record by formID. Retrofit delivers the reply later on the main
     * thread, which the view updates in setBedOfferInfo need; nothing in this method sees the
     * result after enqueue returns.
     */
    protected void getApprovalInformation(final GetOfferInformationCallBack callBack) {
        ApprovalInfoRequest getInfoRequest = new ApprovalInfoRequest(account, formID);

        ITPLog.Log(Log.DEBUG, "OfferFragment: [getApprovalInformation] start to get formID = " + formID);

        ApiClient apiClient = OkClientWrapper.createService(ApiClient.class);

        apiClient
                .getApprovalInfo(getInfoRequest)
                .enqueue(new Callback<BedOffer>() {

                    @Override
                    public void onResponse(Call<BedOffer> call, Response<BedOffer> response) {
                        if (response.isSuccessful()) {

                            BedOffer offer = response.body();
                            ITPLog.Log(Log.DEBUG, "OfferFragment: [getApprovalInformation] got response. " + offer);

                            // A successful reply with a missing or empty offer id stops here:
                            // apart from logging an offerID that is not numeric, nothing is
                            // updated and neither callback method runs, so the caller's progress
                            // bar stays shown.
                            if (offer.getOfferID() == null || offer.getOfferID().equalsIgnoreCase("")) {
                                //no offer info

                                try {
                                    int i = Integer.parseInt(offerID);
                                    if (i > 0 && retry) {
                                    }
                                } catch (NumberFormatException nfe) {
                                    ITPLog.Log(Log.ERROR, "OfferFragment: [getApprovalInformation] can not parse offerID " + offerID);
                                }

                            } else {
                                // The server's id replaces the local one, and the offset restarts
                                // at "0" for later requests.
                                currentOffer = offer;
                                offerID = currentOffer.getOfferID();
                                offerOffset = "0";

                                ITPLog.Log(Log.DEBUG, "OfferFragment: offer homeID = " + offer.getHomeID());

                                // The header is filled before the callback, so onSuccess already
                                // finds the offer on screen.
                                setBedOfferInfo(offer);

                                if (callBack != null) {
                                    ITPLog.Log(Log.DEBUG, "OfferFragment: [getApprovalInformation] success. ");
                                    callBack.onSuccess(offer);
                                }
                            }
                        } else {
                            // Non-2xx replies and transport failures both reach onError, where
                            // HandleFragmentStart's callbacks show the retry dialog.
                            ITPLog.Log(Log.ERROR, "OfferFragment: [getApprovalInformation] error ");
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BedOffer> call, Throwable t) {
                        ITPLog.Log(Log.DEBUG, "OfferFragment: [getApprovalInformation] error ");
                        if (callBack != null) {
                            callBack.onError();
                        }
                    }
                });
    }

    /**
     * Fetches a bed offer or admitted record by offerID and the current offset; the reply handling
     * mirrors getApprovalInformation, including the silent stop on an empty offer id.
     */
    protected void getOfferInformation(final GetOfferInformationCallBack callBack) {
        // The server identifies the offer by account number, home, offerID and user, with
        // offerOffset as the last field.
        OfferInfoRequest getInfoRequest = new OfferInfoRequest(account.getAccountNum(),
                account.getHomeID(),
                offerID,
                account.getUserID(),
                offerOffset);

        ITPLog.Log(Log.DEBUG, "OfferFragment: [getOfferInformation] start to get offerID = " + offerID);

        ApiClient apiClient = OkClientWrapper.createService(ApiClient.class);

        apiClient
                .getOfferInfo(getInfoRequest)
                .enqueue(new Callback<BedOffer>() {

                    @Override
                    public void onResponse(Call<BedOffer> call, Response<BedOffer> response) {
                        if (response.isSuccessful()) {

                            BedOffer offer = response.body();
                            ITPLog.Log(Log.DEBUG, "OfferFragment: [getOfferInformation] got response. " + offer);

                            if (offer.getOfferID() == null || offer.getOfferID().equalsIgnoreCase("")) {
                                //no offer info

                                try {
                                    int i = Integer.parseInt(offerID);
                                    if (i > 0 && retry) {
                                    }
                                } catch (NumberFormatException nfe) {
                                    ITPLog.Log(Log.ERROR, "OfferFragment: [getOfferInformation] can not parse offerID " + offerID);
                                }

                            } else {
                                currentOffer = offer;
                                offerID = currentOffer.getOfferID();
                                offerOffset = "0";

                                ITPLog.Log(Log.DEBUG, "OfferFragment: offer homeID = " + offer.getHomeID());

                                setBedOfferInfo(offer);

                                if (callBack != null) {
                                    ITPLog.Log(Log.DEBUG, "OfferFragment: [getOfferInformation] success. ");
                                    callBack.onSuccess(offer);
                                }
                            }

                        } else {
                            ITPLog.Log(Log.DEBUG, "OfferFragment: [getOfferInformation] error ");
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BedOffer> call, Throwable t) {
                        ITPLog.Log(Log.DEBUG, "OfferFragment: [getOfferInformation] error ");
                        if (callBack != null) {
                            callBack.onError();
                        }
                    }
                });
    }

    /**
     * Every load runs the chat in "GROUP" mode; initFragment works from the currentOffer and
     * offerID fields, which the info callbacks have already set.
     */
    private void LoadFragmentWithOffer(final BedOffer currentOffer) {
        dialogMode = "GROUP";
        initFragment(null, null);
    }

    /**
     * Starts over with a fresh empty list and an adapter without click handling, so a reload does
     * not append history onto old rows. Called from onViewCreated, HandleFragmentStart and after a
     * successful updateOffer; initFragment later swaps in the adapter with full callbacks.
     */
    public void setupAdapter() {
        //create messages container

        messages = new ArrayList<>();

        adapter = new ChatMessageAdapter(app, messages, dialogMode, null);
        adapter.sort();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(offerActivity);
        messagesContainer.setLayoutManager(linearLayoutManager);
        messagesContainer.setAdapter(adapter);
        // Keeps up to 100 off-screen rows bound, so scrolling back to recent audio and attachment
        // rows reuses them without rebinding.
        messagesContainer.setItemViewCacheSize(100);

        newMessageBar.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Runs on each resume and on retry: shows the spinner, resets the list, then picks the request
     * by offerType compared without case. "OFFER" and "ADMITTED" use getOfferInformation and
     * "APPROVAL" uses getApprovalInformation; any other type sends nothing and leaves the spinner
     * showing.
     */
    public void HandleFragmentStart() {
        progressBar.setVisibility(View.VISIBLE);
        // Stops before touching the list if the fragment is no longer attached, for example when
        // the retry dialog fires late; the spinner has already been made visible above.
        if (!isAdded()) return;

        setupAdapter();

        //handle offer info
        if (offerType.equalsIgnoreCase("OFFER") || offerType.equalsIgnoreCase("ADMITTED")) {
            getOfferInformation(new GetOfferInformationCallBack() {

                @Override
                public void onSuccess(BedOffer currentOffer) {
                    progressBar.setVisibility(View.GONE);
                    OfferFragment.this.currentOffer = currentOffer;
                    LoadFragmentWithOffer(OfferFragment.this.currentOffer);
                }

                @Override
                public void onError() {
                    progressBar.setVisibility(View.GONE);
                    ITPLog.Log(Log.ERROR, "OfferFragment: error getting offer information, ");
                    showErrorGettingInfo("Could not get Offer Info.");
                }
            });
        } else if (offerType.equalsIgnoreCase("APPROVAL")) {
            // The contacted and accepted checkboxes are hidden for approval records.
            offerStatusChecks.setVisibility(View.GONE);
            getApprovalInformation(new GetOfferInformationCallBack() {

                @Override
                public void onSuccess(BedOffer currentOffer) {
                    progressBar.setVisibility(View.GONE);
                    OfferFragment.this.currentOffer = currentOffer;
                    LoadFragmentWithOffer(OfferFragment.this.currentOffer);
                }

                @Override
                public void onError() {
                    progressBar.setVisibility(View.GONE);
                    ITPLog.Log(Log.ERROR, "OfferFragment: error getting Approval information, ");
                    showErrorGettingInfo("Could not get Approval Info.");
                }
            });
        }
    }

    /**
     * Hides both alert buttons in the activity's toolbar, whatever isJoined is; only while the
     * fragment is visible and attached.
     */
    private void updateMenu(boolean isJoined) {
        if (!isVisibleToUser) return;

        OfferActivity activity = (OfferActivity) this.getActivity();
        if (activity != null) {
            ImageButton buttonAlertOn = activity.getButtonAlertOn();
            ImageButton buttonAlertOff = activity.getButtonAlertOff();

            buttonAlertOn.setVisibility(View.GONE);
            buttonAlertOff.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the toolbar once the fragment is visible. Both branches end with both alert
     * buttons hidden; the non-push branch logs currentOffer's id, so currentOffer must be set by
     * then.
     */
    private void updateMenu() {
        if (!isVisibleToUser) return;

        OfferActivity activity = (OfferActivity) this.getActivity();
        if (activity != null) {
            if (activity.fromPush) {
                updateMenu(true);
            } else {
                ImageButton buttonAlertOn = activity.getButtonAlertOn();
                ImageButton buttonAlertOff = activity.getButtonAlertOff();
                ITPLog.Log(Log.INFO, "OfferFragment: updateMenu offerID: " + currentOffer.getOfferID());

                buttonAlertOn.setVisibility(View.GONE);
                buttonAlertOff.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tracks visibility for the updateMenu guards and, on becoming visible, wires the toolbar
     * alert buttons to this fragment. It logs currentOffer's id first, so currentOffer must be set
     * before the fragment is reported visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The menu refresh runs 200 ms later through this handler, and updateMenu rechecks
        // isVisibleToUser at that moment, so becoming hidden within that time turns the refresh
        // into a no-op.
        Handler mUpdateUITimerHandler = new Handler();
        this.isVisibleToUser = isVisibleToUser;

        if (isVisibleToUser) {
            ITPLog.Log(Log.DEBUG, "OfferFragment: fragment become visible offerID: " + currentOffer.getOfferID());
                mUpdateUITimerHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // update the activity's menu
                        updateMenu();
                    }
                }, 200);
            if(getActivity() != null && isVisibleToUser) {
                //leave room
                offerActivity.getButtonAlertOn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ITPLog.Log(Log.INFO, "OfferFragment: leave chat room pressed.");
                        // Asks before acting; both buttons go to leaveChatConfirmationListener,
                        // which acts only on Yes.
                        new AlertDialog.Builder(getActivity()).setMessage("Are you sure you want to turn off the alert?")
                                .setPositiveButton("Yes", leaveChatConfirmationListener)
                                .setNegativeButton("No", leaveChatConfirmationListener)
                                .show();
                    }
                });
                //join room
                ((OfferActivity) getActivity()).getButtonAlertOff().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ITPLog.Log(Log.INFO, "OfferFragment: join chat room pressed.");
                    }
                });
            }
        }
    }

    /**
     * Dialog handler whose positive button refreshes the alert buttons; negative and neutral just
     * close.
     */
    DialogInterface.OnClickListener errorJoinRoomListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    updateMenu(true); break;
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
                case DialogInterface.BUTTON_NEUTRAL:
                    break;
            }
        }
    };

    /**
     * Yes refreshes the alert buttons through updateMenu(false); No only closes the dialog.
     */
    DialogInterface.OnClickListener leaveChatConfirmationListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    updateMenu(false); break;
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
            }
        }
    };

    /**
     * Requests the chat history for the current offer and, without waiting for it, attaches the
     * message box, send, new-message and focus handlers. The one Handler made per call is shared
     * by the focus scroll and by every audio callback of the adapter built here, so
     * removeCallbacks on it reaches the progress updater they post.
     */
    private void initFragment(final View view, final String dialogId) {

        ITPLog.Log(Log.DEBUG, "OfferFragment: [initFragment] start");

        final Handler handler = new Handler();

        ITPLog.Log(Log.DEBUG, "OfferFragment: [initFragment] set click listener");

        //get chat history
        ITPLog.Log(Log.DEBUG, "OfferFragment: [initFragment] start to get chatMessage, offerID: " + currentOffer.getOfferID());
        // History is keyed by offerID, patientID and formID as copied from OfferActivity.
        ChatHistoryByOfferRequest chatHistoryRequest = new ChatHistoryByOfferRequest(account, offerID, patientID, formID);

        ApiClient apiClient = OkClientWrapper.createService(ApiClient.class);

        apiClient
                .getChatHistoryByOffer(chatHistoryRequest)
                .enqueue(new Callback<ArrayList<SQLChatMessageEntry>>() {
                    @Override
                    public void onResponse(Call<ArrayList<SQLChatMessageEntry>> call, Response<ArrayList<SQLChatMessageEntry>> response) {
                        if (response.isSuccessful()) {

                            ITPLog.Log(Log.DEBUG, "OfferFragment: [initFragment] got chat message, offerID: " + currentOffer.getOfferID());

                            ArrayList<SQLChatMessageEntry> chatMessages = response.body();
                            // Each server row is converted and appended to the list setupAdapter
                            // created; an empty reply leaves that list empty.
                            for (SQLChatMessageEntry sqlChatMessageEntry : chatMessages) {
                                ChatMessageEntry chatMessageEntry = new ChatMessageEntry(sqlChatMessageEntry);
                                messages.add(chatMessageEntry);
                            }
                            // The unread bar is worked out from the rows just added, before the
                            // adapter is rebuilt.
                            checkUnreadMessageCountAndDisplay();

                            dialogMode = "GROUP";
                            // Replaces the click-less adapter from setupAdapter with one sharing
                            // the same messages list and carrying every row callback below.
                            adapter = new ChatMessageAdapter(app, messages, dialogMode,
                                    new ChatMessageAdapter.OnClickedListener() {
                                        @Override
                                        public void onClicked(ChatMessageEntry messageEntry, ChatMessageAdapter.MessageViewHolder holder) {
                                            // An attachment tap chooses between download and open:
                                            // a file still in its initial state with no local
                                            // path, or one whose last transfer failed, is queued
                                            // by posting NewIncomingFileDownloadEvent; anything
                                            // else is opened from its local path.
                                            if (messageEntry.hasAttachments()) {
                                                FileAttachment fileAttachment = messageEntry.getFileAttachment();
                                                if (fileAttachment.isInit() && TextUtils.isEmpty(fileAttachment.getOriginalUri())) {
                                                    Toast.makeText(app.getApplicationContext(), "Start Downloading...", Toast.LENGTH_SHORT).show();
                                                    Events.getDefault().post(new NewIncomingFileDownloadEvent(fileAttachment));
                                                } else {
                                                    if (fileAttachment.isError()) {
                                                        Toast.makeText(app.getApplicationContext(), "Start Downloading...", Toast.LENGTH_SHORT).show();
                                                        Events.getDefault().post(new NewIncomingFileDownloadEvent(fileAttachment));
                                                    } else {
                                                        try {
                                                            // The viewer app reads the file through the
                                                            // app's FileProvider.
                                                            Uri path = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", new File(fileAttachment.getOriginalUri()));

                                                            // Images and videos open in an external viewer
                                                            // through the content URI; audio rows open nothing
                                                            // here, since playback goes through onPlayClicked.
                                                            if (fileAttachment.isAttachmentImage()) {
                                                                //display image
                                                                Intent i = new Intent();
                                                                i.setAction(Intent.ACTION_VIEW);
                                                                // NEW_TASK is required because the activity is
                                                                // started from the application context; the read
                                                                // grant lets the viewer open the content URI.
                                                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                                i.setDataAndType(path, "image/*");
                                                                app.startActivity(i);
                                                            } else if (fileAttachment.isAttachmentVideo()) {
                                                                //display video
                                                                Intent i = new Intent();
                                                                i.setAction(Intent.ACTION_VIEW);
                                                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                                i.setDataAndType(path, "video/*");
                                                                app.startActivity(i);
                                                            } else if (fileAttachment.isAttachmentAudio()) {
                                                            }
                                                        } catch (Exception ex) {
                                                            // Any failure here, such as a path the FileProvider
                                                            // cannot map or no app to view it, ends in this
                                                            // toast.
                                                            Toast.makeText(app.getApplicationContext(), "Unable to open the attachment", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                }
                                            }

                                        }

                                        @Override
                                        public void onLongClick(final ChatMessageEntry messageEntry, View v) {
                                            // Builds the long-press menu from
                                            // chat_message_popup_menu, anchored on the pressed
                                            // row.
                                            PopupMenu popup = new PopupMenu(offerActivity, v, Gravity.CENTER);
                                            MenuInflater inflater = popup.getMenuInflater();
                                            inflater.inflate(R.menu.chat_message_popup_menu, popup.getMenu());

                                            if (messageEntry.hasAttachments()) {
                                                // The third item of that menu resource is hidden for
                                                // rows with attachments and shown for text rows.
                                                popup.getMenu().getItem(2).setVisible(false);
                                            } else {
                                                popup.getMenu().getItem(2).setVisible(true);
                                            }

                                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                                                 @Override
                                                                                 public boolean onMenuItemClick(MenuItem item) {
                                                                                     if (item.getItemId() == R.id.action_delete_message) {
                                                                                         // Delete goes to the chat service by message id,
                                                                                         // then the row is taken out of the adapter.
                                                                                         chat.DeleteMessage(messageEntry.getMessageId());
                                                                                         adapter.remove(messageEntry);
                                                                                     } else if (item.getItemId() == R.id.action_email_message) {
                                                                                         // Email shares just the message body as plain text
                                                                                         // through a chooser titled with the menu item's
                                                                                         // text.
                                                                                         Intent email = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, messageEntry.getBody());
                                                                                         offerActivity.startActivity(Intent.createChooser(email, item.getTitle()));
                                                                                     } else if (item.getItemId() == R.id.action_resend_message) {
                                                                                         // Resend saves the same message id, dialog and body
                                                                                         // again as "OUT"; the row already in the list stays
                                                                                         // as it is.
                                                                                         saveMessage(messageEntry.getRecipientId(), messageEntry.getMessageId(), messageEntry.getDialogId(), messageEntry.getBody(), messageEntry.getOfferId(),
                                                                                                 "OUT", dialogMode, formID, patientID);

                                                                                     } else if (item.getItemId() == R.id.action_copy_message) {
                                                                                         // Copy puts the body on the clipboard under the
                                                                                         // label "ITP Message".
                                                                                         ClipboardManager clipboard = (ClipboardManager) offerActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                                                                         ClipData clip = ClipData.newPlainText("ITP Message", messageEntry.getBody());
                                                                                         clipboard.setPrimaryClip(clip);

                                                                                         Toast.makeText(app.getApplicationContext(), "Message copied", Toast.LENGTH_SHORT).show();
                                                                                     }

                                                                                     // Returns false for every item, so the popup treats
                                                                                     // the click as not consumed.
                                                                                     return false;
                                                                                 }
                                                                             }
                                            );

                                            popup.show();
                                        }

                                        @Override
                                        public void onPlayClicked(ChatMessageEntry messageEntry, ChatMessageAdapter.MessageViewHolder holder) {
                                            // Voice-note play button: the same download checks as
                                            // onClicked run first, so a play tap on a file not yet
                                            // on the device starts its download instead of
                                            // playback.
                                            if (messageEntry.hasAttachments()) {
                                                FileAttachment fileAttachment = messageEntry.getFileAttachment();

                                                if (fileAttachment.isInit() && TextUtils.isEmpty(fileAttachment.getOriginalUri())) {
                                                    Toast.makeText(app.getApplicationContext(), "Start Downloading...", Toast.LENGTH_SHORT).show();
                                                    Events.getDefault().post(new NewIncomingFileDownloadEvent(fileAttachment));
                                                } else {
                                                    if (fileAttachment.isError()) {
                                                        Toast.makeText(app.getApplicationContext(), "Start Downloading...", Toast.LENGTH_SHORT).show();
                                                        Events.getDefault().post(new NewIncomingFileDownloadEvent(fileAttachment));
                                                    } else {
                                                        try {
                                                            Uri path = Uri.fromFile((new File(fileAttachment.getOriginalUri())));

                                                            if (fileAttachment.isAttachmentAudio()) {
                                                                //start audio player; a paused track that
                                                                //CheckPreviousTrackPlaying resumed goes on
                                                                CheckPreviousTrackPlaying(holder);
                                                                // For the first play or a different row this is true
                                                                // and the track is loaded fresh; for the same row
                                                                // the player was just restarted, isPlaying is true
                                                                // and StartPlaying is skipped. Any exception in this
                                                                // block is dropped.
                                                                if (prevMediaPlayerHolder != holder || !mediaPlayer.isPlaying())
                                                                    StartPlaying(path, holder, -1);
                                                            }
                                                        } catch (Exception ex) {
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onPauseClicked(ChatMessageEntry messageEntry, ChatMessageAdapter.MessageViewHolder holder) {
                                            // mediaPlayer is null until something has played.
                                            if (mediaPlayer != null) {
                                                // Pausing also ends the progress updater, since it
                                                // reposts itself only while isPlaying is true.
                                                mediaPlayer.pause();
                                            }
                                        }

                                        @Override
                                        public void onSeekBarChanged(ChatMessageEntry messageEntry, ChatMessageAdapter.MessageViewHolder holder, String action, int progress, boolean fromUser) {
                                            // action is the SeekBar event name the adapter passes;
                                            // names other than the two below are ignored.
                                            switch (action) {
                                                case "onStartTrackingTouch":
                                                    // Drag start: the updater is removed so it does not
                                                    // move the bar under the user's finger. The same row
                                                    // pauses; another row stops whatever track is
                                                    // playing.
                                                    handler.removeCallbacks(mediaPlayerTrack);
                                                    if (prevMediaPlayerHolder == holder) {
                                                        if (mediaPlayer != null) {
                                                            mediaPlayer.pause();
                                                        }
                                                    } else {
                                                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                                            mediaPlayer.stop();
                                                            mediaPlayer.reset();
                                                        }
                                                    }
                                                    break;
                                                case "onStopTrackingTouch":
                                                    // Drag end: the track restarts at the dropped
                                                    // position, which StartPlaying works out from
                                                    // progress and the track's duration through
                                                    // Utils.progressToTimer.
                                                    handler.removeCallbacks(mediaPlayerTrack);
                                                    FileAttachment fileAttachment = messageEntry.getFileAttachment();
                                                    Uri path = Uri.fromFile((new File(fileAttachment.getOriginalUri())));

                                                    CheckPreviousTrackPlaying(holder);
                                                    StartPlaying(path, holder, progress);

                                                    break;
                                                default:
                                                    break;
                                            }
                                        }

                                        @Override
                                        public void onIncomingUnreadMessage(ChatMessageEntry chatMessageEntry) {
                                            ITPLog.Log(Log.ERROR, "OfferFragment: onIncomingUnreadMessage id = " + chatMessageEntry.getMessageId());
                                            // The adapter reports an incoming unread row: the chat
                                            // service is told, the row's own read flag is set and
                                            // the unread bar is recounted.
                                            chat.ProcessMessageRead(chatMessageEntry);
                                            chatMessageEntry.setRead(true);
                                            checkUnreadMessageCountAndDisplay();
                                        }

                                        @Override
                                        public void onNewMessagesClicked() {
                                            if (adapter != null) {
                                                // Clears the offer's unread counter, then jumps to
                                                // the last row.
                                                currentOffer.setUnreadMessages(0);
                                            }

                                            refreshListView(0);
                                        }

                                        // Decides between resuming and switching. The same row as
                                        // last time resumes the player and restarts the 200 ms
                                        // updater; another row resets the old row's controls, then
                                        // stops and resets the player so StartPlaying's
                                        // setDataSource finds it idle. IllegalState and
                                        // IllegalArgument errors from the player are only printed.
                                        private void CheckPreviousTrackPlaying(ChatMessageAdapter.MessageViewHolder currentHolder) {
                                            if (prevMediaPlayerHolder == currentHolder) {
                                                mediaPlayer.start();
                                                //start track progress
                                                handler.postDelayed(mediaPlayerTrack, 200);
                                                return;
                                            }

                                            try {
                                                if (mediaPlayer != null) {
                                                    handler.removeCallbacks(mediaPlayerTrack);
                                                    if (prevMediaPlayerHolder != null) {
                                                        prevMediaPlayerHolder.setAudioPlayerStateInit("");
                                                    }
                                                    mediaPlayer.stop();
                                                    mediaPlayer.reset();
                                                }
                                            } catch (IllegalArgumentException e) {
                                                e.printStackTrace();
                                            } catch (IllegalStateException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        // Loads path into the shared player and plays from the
                                        // start, or from progress when it is above 0;
                                        // onPlayClicked passes -1, which skips the seek.
                                        private void StartPlaying(Uri path, final ChatMessageAdapter.MessageViewHolder holder, int progress) {
                                            if (mediaPlayer == null) {
                                                // MediaPlayer.create returns a player that is
                                                // already prepared, so this branch needs no prepare
                                                // call.
                                                mediaPlayer = MediaPlayer.create(app.getApplicationContext(), path);
                                            } else {
                                                if (mediaPlayer.isPlaying()) {
                                                    mediaPlayer.stop();
                                                    mediaPlayer.reset();
                                                }

                                                // A reused player takes the new source here; the
                                                // stop and reset above cover a player still playing,
                                                // and CheckPreviousTrackPlaying has reset one left
                                                // paused by another row.
                                                try {
                                                    mediaPlayer.setDataSource(app.getApplicationContext(), path);
                                                    mediaPlayer.prepare();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            mediaPlayer.setLooping(false);
                                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                                            if (progress > 0) {
                                                int currentPosition = Utils.progressToTimer(progress, mediaPlayer.getDuration());
                                                mediaPlayer.seekTo(currentPosition);
                                            }

                                            mediaPlayer.start();

                                            //start track progress
                                            mediaPlayerTrack = new Runnable() {
                                                // Every 200 ms while playing, copies duration and
                                                // position into the row and reposts itself; once the
                                                // player pauses, completes or is nulled it stops
                                                // reposting, and a resume has to post it again.
                                                public void run() {
                                                    if (mediaPlayer != null) {
                                                        if (mediaPlayer.isPlaying()) {
                                                            try {
                                                                UpdateTrackProgress(holder);
                                                                //call this again after 200 milliseconds
                                                                handler.postDelayed(this, 200);
                                                            } catch (IllegalArgumentException e) {
                                                                e.printStackTrace();
                                                            } catch (IllegalStateException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }
                                                }
                                            };
                                            handler.postDelayed(mediaPlayerTrack, 200);

                                            // Remembered so the next tap on this same row resumes
                                            // instead of reloading.
                                            prevMediaPlayerHolder = holder;

                                            // When the track ends, the player is stopped, reset
                                            // and released, so the next play creates a new one.
                                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer player) {
                                                    // The row's controls go back to their initial state,
                                                    // and prevMediaPlayerHolder is cleared with the
                                                    // player, so tapping this row again counts as a new
                                                    // track.
                                                    holder.setAudioPlayerStateInit("");

                                                    player.stop();
                                                    player.reset();
                                                    player.release();
                                                    mediaPlayer = null;
                                                    prevMediaPlayerHolder = null;
                                                }
                                            });
                                        }

                                        // Fills the row's total and elapsed labels from the
                                        // player's millisecond values and sets the seek bar to the
                                        // percentage from Utils.getProgressPercentage.
                                        private void UpdateTrackProgress(ChatMessageAdapter.MessageViewHolder holder) {
                                            // Displaying Total Duration time
                                            long totalDuration = mediaPlayer.getDuration();
                                            long currentDuration = mediaPlayer.getCurrentPosition();

                                            // Calculating percentage
                                            int progress = Utils.getProgressPercentage(currentDuration, totalDuration);

                                            holder.audioPlayerTotal.setText("" + Utils.milliSecondsToTimer(totalDuration));

                                            // Displaying time completed playing
                                            holder.audioPlayerCurrent.setText("" + Utils.milliSecondsToTimer(currentDuration));

                                            // Updating progress bar
                                            holder.audioPlayerSeekBar.setProgress(progress);
                                        }
                                    }

                            );

                            // A layout manager is added only if none is set; setupAdapter has
                            // normally set one already.
                            if (messagesContainer.getLayoutManager() == null)
                                messagesContainer.setLayoutManager(new LinearLayoutManager(offerActivity));

                            messagesContainer.setAdapter(adapter);

                            // Jumps straight to the last row once the history is on screen.
                            refreshListView(0);

                            if (scrollToBottom) {
                            }
                        } else {

                            ITPLog.Log(Log.DEBUG, "OfferFragment: [initActivity] failed to get chat history");

                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<SQLChatMessageEntry>> call, Throwable t) {
                        ITPLog.Log(Log.DEBUG, "OfferFragment: [initActivity] failed to get chat history");
                    }
                });

        txtMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Any focus change, gained or lost, scrolls to the last row 500 ms later through the
        // shared handler.
        txtMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Delay the scroll.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        messagesContainer.scrollToPosition(adapter.getItemCount() - 1);
                    }
                }, 500);
            }
        });

        // Toggles the voice-note and send buttons on empty versus non-empty text.
        // addTextChangedListener adds rather than replaces, so each run of initFragment adds one
        // more watcher doing the same toggle.
        txtMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (txtMessage.getText().length() == 0) {
                    showVoiceNote();
                } else {
                    hideVoiceNote();
                }
            }
        });

        // Moves the new-message bar away, zeroes the stored count and jumps to the newest row; the
        // rows themselves are not marked read here.
        btnNewMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideUnreadMessageBar();

                unReadMessageCount = 0;

                refreshListView(0);
            }
        });

        // Sends the typed text: builds an outgoing entry, shows it in the list at once, saves it
        // through saveMessage and clears the box.
        btnSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ITPLog.Log(Log.DEBUG, "", "send button pressed");
                String messageString = txtMessage.getText().toString();

                // Only the empty string is rejected; text of spaces alone is sent.
                if (messageString.equalsIgnoreCase("")) {
                    return;
                }

                // A message whose last character is a backslash gets one space appended;
                // saveMessage applies the same rule again before escaping.
                String lastChar = messageString.substring(messageString.length() - 1);
                if (lastChar.equalsIgnoreCase("\\")) {
                    messageString = messageString + " ";
                }
                ITPLog.Log(Log.DEBUG, "", "message: " + messageString);

                if (!TextUtils.isEmpty(messageString)) {
                    ITPLog.Log(Log.DEBUG, "", String.format("Chat Activity: before call ProcessOutgoingMessage dialog: %s opponent: %s dialogMode: %s", dialogId, getOpponentId(dialogEntry), dialogMode));
                    ITPLog.Log(Log.DEBUG, "Chat Activity: after call ProcessOutgoingMessage");

                    String currentDialogId = "";
                    // The dialog id comes from dialogEntry when there is one; otherwise, or when
                    // that id is empty, a random UUID is used for this message.
                    if (dialogEntry != null) {
                        currentDialogId = dialogEntry.getDialogId();
                    }
                    if (currentDialogId.equalsIgnoreCase("")) {
                        currentDialogId = UUID.randomUUID().toString();
                    }

                    String messageId = UUID.randomUUID().toString();
                    // dateSent is in seconds, e.g. 12,345 ms becomes 12. The body is read from the
                    // box again, so it lacks the space appended above; the recipient is the
                    // offer's other chat user and the sender is this account's chat user.
                    ChatMessageEntry outGoingMessage = new ChatMessageEntry(messageId, currentDialogId,
                            System.currentTimeMillis() / 1000L,
                            txtMessage.getText().toString(), false, currentOffer.getOtherChatUserID(), account.getChatUserId(), "OUTGOING", true, "", true, offerID);

                    // The row appears before the server has confirmed anything; a failed save is
                    // only logged.
                    adapter.UpdateMessages(outGoingMessage);

                    saveMessage(outGoingMessage.getRecipientId(), outGoingMessage.getMessageId(), outGoingMessage.getDialogId(), outGoingMessage.getBody(), outGoingMessage.getOfferId(),
                            "OUT", dialogMode, formID, patientID);

                    // Clearing the box fires the text watcher, which sets the buttons back to
                    // their empty-text state.
                    txtMessage.setText("");

                    // Scrolls after DEFAULT_REFRESH_DELAY, once the new row is in the adapter.
                    refreshListView(DEFAULT_REFRESH_DELAY);
                } else {
                    ITPLog.Log(Log.WARN, "", "message is empty");
                }
            }
        });

        // With scrollToBottom from OfferActivity the list jumps to its end now, before the history
        // has arrived; the history callback scrolls again when it lands.
        if (scrollToBottom) {
            refreshListView(0);
        }
    }

    /**
     * Slides the new-message bar down by its own height over one second; it stays VISIBLE and is
     * only moved.
     */
    private void hideUnreadMessageBar() {
        int newBottom = (int) app.getApplicationContext().getResources().getDimension(R.dimen.new_message_bar_height);
        newMessageBar.setVisibility(View.VISIBLE);
        newMessageBar.animate().setDuration(1000).translationY(newBottom).alpha(1);
    }

    /**
     * true hides the hospital block, both patient extras and the bottom filler to give the chat
     * room; false shows them again.
     */
    private void fullPatientDisplay(Boolean hide) {
        if (hide) {
            hospitalContainer.setVisibility(View.GONE);
            patientRightExtra.setVisibility(View.GONE);
            patientLeftExtra.setVisibility(View.GONE);
            bottomFiller.setVisibility(View.GONE);
        } else {
            hospitalContainer.setVisibility(View.VISIBLE);
            patientRightExtra.setVisibility(View.VISIBLE);
            patientLeftExtra.setVisibility(View.VISIBLE);
            bottomFiller.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes the count into the button, e.g. 3 gives "New Messages (3)", and slides the bar up by
     * its height over one second.
     */
    private void showUnreadMessageBar(int unReadMessages) {
        int bottom = (int) app.getApplicationContext().getResources().getDimension(R.dimen.new_message_bar_height);

        btnNewMessage.setText("New Messages (" + String.valueOf(unReadMessages) + ")");
        newMessageBar.setVisibility(View.VISIBLE);
        newMessageBar.animate().setDuration(1000).translationY(-bottom).alpha(1);
    }

    /**
     * Counts incoming rows not yet read and shows the bar with that count, or hides the bar when
     * the count is zero or the list is empty.
     */
    private void checkUnreadMessageCountAndDisplay() {
        // When the offer's showUnreadMessageCount is 0 nothing happens: the stored count and the
        // bar keep their earlier state.
        if (currentOffer.getShowUnreadMessageCount() == 0) return;

        unReadMessageCount = 0;

        if (messages != null && messages.size() > 0) {
            //get unreadMessage count
            for (ChatMessageEntry entry : messages) {
                if (entry.isIncoming() && !entry.isRead()) {
                    unReadMessageCount++;
                }
            }

            if (unReadMessageCount > 0) {
                //display unreadMessage bar
                showUnreadMessageBar(unReadMessageCount);
            } else {
                //hide unreadMessage box
                newMessageBar.setVisibility(View.GONE);
            }
        } else {
            //hide unreadMessage box
            newMessageBar.setVisibility(View.GONE);
        }
    }

    /**
     * This and hideVoiceNote both leave the voice-note button hidden and the send button shown.
     */
    private void showVoiceNote() {
        btnVoiceNote.setVisibility(View.GONE);
        btnSendMessage.setVisibility(View.VISIBLE);
    }

    private void hideVoiceNote() {
        btnVoiceNote.setVisibility(View.GONE);
        btnSendMessage.setVisibility(View.VISIBLE);
    }

    /**
     * The file-upload, status and read handlers return at once when this is false.
     */
    private boolean checkDialogEntry() {
        return dialogEntry != null;
    }

    /**
     * Scrolls to the last row at once for 0, otherwise after that many milliseconds through a
     * Handler on the calling thread.
     */
    private void refreshListView(long milliseconds) {
        final Handler handler = new Handler();

        if (milliseconds == 0) {
            messagesContainer.scrollToPosition(adapter.getItemCount() - 1);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    messagesContainer.scrollToPosition(adapter.getItemCount() - 1);
                }
            }, milliseconds);
        }
    }

    /**
     * Reports every menu item as handled, so no selection goes on to other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }

    /**
     * Saves one message to the server's chat history. message must be non-empty and offerID
     * numeric: an empty body makes substring throw and a non-numeric id makes Integer.parseInt
     * throw NumberFormatException, both before any request is made. The result is only logged.
     */
    private void saveMessage(int ownerAccountNum, String messageID, String dialogID, String message, String offerID,
                             String direction, String dialogMode,
                             String formID, String patientID) {
        String lastChar = message.substring(message.length() - 1);
        if (lastChar.equalsIgnoreCase("\\")) {
            message = message + " ";
        }

        // Escaping comes after the backslash rule, so the appended space is part of what
        // Utils.escapeString receives.
        message = Utils.escapeString(message);
        ITPLog.Log(Log.DEBUG, "OfferFragment: saveMessage");

        UpdateChatHistoryRequest updateChatHistoryRequest = new UpdateChatHistoryRequest(account,
                ownerAccountNum,
                messageID,
                dialogID,
                message,
                Integer.parseInt(offerID),
                direction,
                dialogMode,
                formID,
                patientID,
                account.getHomeID());

        ApiClient apiClient = OkClientWrapper.createService(ApiClient.class);

        // There is no retry: a failed save leaves the row shown locally with nothing stored on the
        // server.
        apiClient
                .UpdateChatHistory(updateChatHistoryRequest)
                .enqueue(new Callback<UpdateResponse>() {

                    @Override
                    public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
                        if (response.isSuccessful()) {
                            ITPLog.Log(Log.INFO, "OfferFragment: message saved in SQL ");
                        } else {
                            ITPLog.Log(Log.ERROR, "OfferFragment: fail to save message in SQL ");
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateResponse> call, Throwable t) {
                        ITPLog.Log(Log.ERROR, "OfferFragment: fail to save message in SQL ");
                    }
                });
    }

    // EVENT BUS EVENTS

    public void onNewChatMessageEvent(NewChatMessageEvent event) {
        // Adds a pushed message only once an adapter exists and only when its offer id matches
        // this fragment's offerID, ignoring case. If the reader was at the last row the list
        // follows and the message is marked read; otherwise the unread bar is recounted.
        ITPLog.Log(Log.DEBUG, "", "OfferFragment: onNewChatMessageEvent");
        if (adapter != null) {
            ChatMessageEntry message = event.getNewMessage();
            if (message.getOfferId().equalsIgnoreCase(offerID)) {
                int lastVisible = ((LinearLayoutManager) messagesContainer.getLayoutManager())
                        .findLastVisibleItemPosition();
                // findLastVisibleItemPosition is 0-based, so a reader looking at the last row sees
                // position size - 1.
                boolean endOfListAtBottom = lastVisible == messages.size() - 1;

                // The bottom check above used the size before this add, e.g. 10 rows with row 9
                // visible counts as at the bottom, and the new row becomes index 10.
                adapter.UpdateMessages(message);

                if (endOfListAtBottom) {
                    refreshListView(DEFAULT_REFRESH_DELAY);

                    // Only the chat service is told; the entry's own read flag is not changed
                    // here.
                    chat.ProcessMessageRead(event.getNewMessage());
                } else {
                    checkUnreadMessageCountAndDisplay();
                }
            }
        }
    }

    /**
     * Shows upload progress as an outgoing row of the current dialog, identified by the
     * attachment's message id, with dateSent set to now in seconds.
     */
    public void onChatFileUploadEvent(ChatFileUploadEvent event) {
        FileAttachment attachment = event.getAttachment();

        if (!checkDialogEntry()) {
            return;
        }

        if (attachment.getDialogId().equalsIgnoreCase(dialogEntry.getDialogId())) {
            ChatMessageEntry message = new ChatMessageEntry(attachment.getMessageId(), attachment.getDialogId());

            message.setDirectionOutgoing();
            message.updateAttachment(attachment);
            message.setDateSent(new Date().getTime() / 1000L);

            adapter.UpdateMessages(message);

            // Scrolls only at the start and at completion: progress 5 or 100 scrolls, 50 does not,
            // so mid-upload updates leave the scroll position alone.
            if (attachment.getProgress() < 10 || attachment.getProgress() == 100) {
                refreshListView(DEFAULT_REFRESH_DELAY);
            }
        }
    }

    /**
     * Applies download progress to the matching row in place; before setupAdapter has run there is
     * no adapter and the event is dropped.
     */
    public void onChatFileDownloadEvent(ChatFileDownloadEvent event) {
        FileAttachment attachment = event.getAttachment();
        if (adapter == null) {
            return;
        }

        // The attachment's own row in this chat takes the new state; its sender, text and time
        // stay as they are.
        for (ChatMessageEntry message : messages) {
            if (message.getMessageId().equalsIgnoreCase(attachment.getMessageId())) {
                message.updateAttachment(attachment);

                adapter.notifyDataSetChanged();

                // Only the early updates, below 10, scroll; later ones just redraw.
                if (attachment.getProgress() < 10) {
                    refreshListView(DEFAULT_REFRESH_DELAY);
                }
            }
        }
    }

    /**
     * Replaces the list reference with the chat service's messages for the event's dialog; later
     * counts and download lookups use that list.
     */
    public void onRefreshChatMessageEvent(RefreshChatMessageEvent event) {
        String dialogId = event.getDialogId();
        ITPLog.Log(Log.DEBUG, "", "OfferFragment: onRefreshChatMessageEvent");
        messages = chat.getChatMessagesByDialogId(dialogId);

        adapter.refreshMessages(messages);
    }

    /**
     * Only messages of the current dialog are looked at, and only once dialogEntry is set.
     */
    public void onChatMessageStatusEvent(ChatMessageStatusEvent event) {
        ChatMessageEntry message = event.getMessage();
        ITPLog.Log(Log.DEBUG, "", "OfferFragment: onChatMessageStatusEvent");
        if (!checkDialogEntry()) {
            return;
        }

        if (message.getDialogId().equalsIgnoreCase(dialogEntry.getDialogId())) {
            if (message.isSent()) {
            } else {
            }
        }
    }

    public void onMessageReadEvent(MessageReadEvent event) {
        ChatMessageEntry message = event.getNewMessage();
        if (!checkDialogEntry()) return;
    }

    /**
     * Each resume subscribes the handlers, reloads offer and chat through HandleFragmentStart,
     * handles the pending intent dialog id and clears this offer's notification.
     */
    @Override
    public void onResume() {
        super.onResume();

        ITPLog.Log(Log.INFO, "OfferFragment: onResume, " + offerID);
        // Sets the input buttons to the empty-text state.
        showVoiceNote();

        // Handlers are registered by method-name strings, so renaming any on…Event method needs
        // the matching string changed; they are removed in onDestroy through unsubscribe(this).
        Events.getDefault().subscribe(this, new MethodRegistration(NewChatMessageEvent.class, "onNewChatMessageEvent", RunType.MAIN));
        Events.getDefault().subscribe(this, new MethodRegistration(ChatFileUploadEvent.class, "onChatFileUploadEvent", RunType.MAIN));
        Events.getDefault().subscribe(this, new MethodRegistration(ChatFileDownloadEvent.class, "onChatFileDownloadEvent", RunType.MAIN));
        Events.getDefault().subscribe(this, new MethodRegistration(MessageReadEvent.class, "onMessageReadEvent", RunType.MAIN));
        Events.getDefault().subscribe(this, new MethodRegistration(ChatMessageStatusEvent.class, "onChatMessageStatusEvent", RunType.MAIN));
        Events.getDefault().subscribe(this, new MethodRegistration(RefreshChatMessageEvent.class, "onRefreshChatMessageEvent", RunType.MAIN));
        Events.getDefault().subscribe(this, new MethodRegistration(GroupChatJoinEvent.class, "onGroupChatJoinEvent", RunType.MAIN));
        Events.getDefault().subscribe(this, new MethodRegistration(GroupChatLeaveEvent.class, "onGroupChatLeaveEvent", RunType.MAIN));
        Events.getDefault().subscribe(this, new MethodRegistration(RoomStatusEvent.class, "onRoomStatusEvent", RunType.MAIN));

        HandleFragmentStart();

        // Every path ends in ResendPendingMessages. The intent dialog id is cleared only when it
        // differs from the current dialog and this is not the first resume after onCreate; in the
        // other paths isCreate is just reset.
        if (!chat.getIntentDialogId().equalsIgnoreCase("")) {
            if (dialogEntry == null || !chat.getIntentDialogId().equalsIgnoreCase(dialogEntry.getDialogId())) {
                if (!isCreate) {
                    chat.setIntentDialogId("");
                    ResendPendingMessages();
                } else {
                    isCreate = false;
                    ResendPendingMessages();
                }
            } else {
                isCreate = false;
                ResendPendingMessages();
            }
        } else {
            isCreate = false;
            ResendPendingMessages();
        }

        // Approval notifications are keyed by formID, the others by offerID.
        if (offerType.equalsIgnoreCase("APPROVAL")) {
            AppNotifications.clearBedOfferNotification(getActivity(), formID);
        } else {
            AppNotifications.clearBedOfferNotification(getActivity(), offerID);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        ITPLog.Log(Log.DEBUG, "", "OfferFragment: onDestroy");

        super.onDestroy();

        // Subscriptions end here rather than in onPause, so a paused fragment still receives chat
        // events.
        Events.getDefault().unsubscribe(this);

        // A voice note still playing stops with the screen; the track-progress callback ends once
        // mediaPlayer is null.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void ResendPendingMessages() {
    }

    /**
     * Tells the chat service about each incoming unread row; the entries' own read flags stay as
     * they are.
     */
    private void ReadAllMessages() {

        if (messages != null) {
            for (ChatMessageEntry entry : messages) {
                if (entry.isIncoming() && !entry.isRead()) {
                    chat.ProcessMessageRead(entry);
                }
            }
        }
    }

    /**
     * Updates isJoined when the status is for this offer's chat room, matched by room JID ignoring
     * case.
     */
    public void onRoomStatusEvent(RoomStatusEvent event) {
        ITPLog.Log(Log.DEBUG, "", "OfferFragment: onRoomStatusEvent");
        RoomStatusEvent.RoomStatus roomStatus = event.getStatus();

        if (currentOffer.getChatRoomJID().equalsIgnoreCase(roomStatus.getRoomJID())){
            isJoined = roomStatus.getStatus() == RoomStatusEvent.ROOM_STATUS_JOINED;
            updateMenu(isJoined);
        }
    }

    /**
     * Adds the sender to the offer's occupant list when the join message belongs to this offer's
     * chat dialog.
     */
    public void onGroupChatJoinEvent(GroupChatJoinEvent event) {
        ITPLog.Log(Log.DEBUG, "", "OfferFragment: onGroupChatJoinEvent");
        ChatMessageEntry message = event.getMessage();
        if (currentOffer.getChatDialogID().equalsIgnoreCase(message.getDialogId())) {
            currentOffer.addOccupantID(message.getSenderId());
        }
    }

    /**
     * Removes the sender from the offer's occupant list when the leave message belongs to this
     * offer's chat dialog.
     */
    public void onGroupChatLeaveEvent(GroupChatLeaveEvent event) {
        ITPLog.Log(Log.DEBUG, "", "OfferFragment: onGroupChatLeaveEvent");
        ChatMessageEntry message = event.getMessage();
        if (currentOffer.getChatDialogID().equalsIgnoreCase(message.getDialogId())) {
            currentOffer.removeOccupantID(message.getSenderId());
        }
    }

    /**
     * Returns -1 for any dialog; the send button's debug log prints it.
     */
    private int getOpponentId(ChatDialogEntry dialog) {
        return -1;
    }

    /**
     * Fills the header from the offer and wires the two checkboxes and the phone number. It runs
     * again on each reload, so the listeners are set afresh each time; a null offer changes
     * nothing.
     */
    private void setBedOfferInfo(final BedOffer offerEntry) {
        if (offerEntry == null) return;

        txtOfferHospital.setText(offerEntry.getHospital());
        txtHospitalAdmitDate.setText(offerEntry.getHospital());
        txtOfferDate.setText(offerEntry.getFormattedOfferDate());
        txtOfferSocialWorker.setText(offerEntry.getSocialWorker());
        txtOfferPatientName.setText(offerEntry.getPatientName());

        chkContacted.setChecked(offerEntry.isContacted());
        chkContacted.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only real taps reach the server: on a later refill setChecked fires the listener
                // left by the previous fill, and isPressed is false then.
                if (!buttonView.isPressed()) return;

                setOfferContacted(isChecked);
            }
        });

        chkAccepted.setChecked(offerEntry.isAccepted());
        chkAccepted.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) return;

                setOfferAccepted(isChecked);
            }
        });

        // The shown number is formatted and gets " x " plus the extension when there is one, e.g.
        // extension 12 shows as the number followed by " x 12".
        String socialWorkerNumber = Utils.prettyPhoneNumber(offerEntry.getOfferSocialWorkerNumber());
        String socialWorkerExt = offerEntry.getSocialWorkerNumberExt();

        if (!TextUtils.isEmpty(socialWorkerExt)) {
            socialWorkerNumber = socialWorkerNumber + " x " + offerEntry.getSocialWorkerNumberExt();
        }
        txtOfferSocialWorkerNumber.setText(socialWorkerNumber);
        txtBedOfferNumber.setText(offerEntry.getOfferNumber());
        txtOfferRoom.setText(offerEntry.getOfferRoom());
        txtOfferPaySrc1.setText(offerEntry.getOfferPaySrc1());
        txtOfferPaySrc2.setText(offerEntry.getOfferPaySrc2());
        txtOfferReferrer.setText(offerEntry.getOfferReferrer());
        txtOfferSubmittedBy.setText(offerEntry.getOfferSubmittedBy());
        // This replaces the hospital name written to the same view above, so the admit date is
        // what shows.
        txtHospitalAdmitDate.setText(offerEntry.getHospitalAdmitDate());
        txtOfferDOB.setText(offerEntry.getPatientDOB());
        txtFacilityName.setText(offerEntry.getHomeName());
        ((OfferActivity) getActivity()).getActionBarHomeName().setText(offerEntry.getHomeName());

        txtOfferSocialWorkerNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                // The dialer is started from the application context, which needs NEW_TASK; it
                // receives the raw number without formatting or extension.
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                String socialWorkerNumber = offerEntry.getOfferSocialWorkerNumber();
                String ext = offerEntry.getSocialWorkerNumberExt();
                if (!TextUtils.isEmpty(ext)) {
                }

                callIntent.setData(Uri.parse("tel://" + socialWorkerNumber));
                app.startActivity(callIntent);
            }
        });

        String stopChatMessage = offerEntry.getClosedReason();
        // A stopChat of 1 closes the chat: a closed reason of "ADMITTED" gives the admitted
        // banner, any other reason is shown after "Closed - ", and the text box and send button
        // are hidden.
        if (offerEntry.getStopChat() == 1) {
            view_no_new_message.setVisibility(View.VISIBLE);

            if (stopChatMessage.equalsIgnoreCase("ADMITTED")) {
                view_no_new_message.setText("This Offer was Admitted");
            } else {
                view_no_new_message.setText("This Offer was Closed - " + stopChatMessage);
            }

            txtMessage.setVisibility(View.GONE);
            btnSendMessage.setVisibility(View.GONE);
        }

        // Header label chosen by offerType; any other type leaves the label unchanged.
        if (offerType.equalsIgnoreCase("OFFER")) {
            myImageViewText.setText("Bed Offers");
        } else if (offerType.equalsIgnoreCase("APPROVAL")) {
            myImageViewText.setText("Awaiting Approval");
        }

        if (offerType.equalsIgnoreCase("ADMITTED")) {
            myImageViewText.setText("Admitted");
        }
    }

    /**
     * Sends offerID with contactedFamily 1 when checked and 0 when unchecked. A JSON error is
     * swallowed, so nothing is sent and the box stays as tapped.
     */
    void setOfferContacted(boolean contacted) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("offerID", currentOffer.getOfferID());
            obj.put("contactedFamily", contacted ? 1 : 0);

            updateOffer(obj.toString());

        } catch (Exception iex) {
        }
    }

    /**
     * Same as setOfferContacted, but the payload carries the accepted flag as 1 or 0.
     */
    void setOfferAccepted(boolean accepted) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("offerID", currentOffer.getOfferID());
            obj.put("accepted", accepted ? 1 : 0);

            updateOffer(obj.toString());

        } catch (Exception iex) {
        }
    }

    /**
     * Calls the server procedure "updateOffer" with a JSON payload. On success it clears the list
     * and reloads the chat history.
     */
    void updateOffer(String updateData) {
        // The fourth argument is an empty string; the procedure name "updateOffer" and the JSON
        // string complete the call.
        CallProcedureRequest updateOfferRequest =
                new CallProcedureRequest(account.getAccountNum(),
                        account.getHomeID(),
                        account.getUserID(),
                        "",
                "updateOffer",
                updateData);

        ITPLog.Log(Log.INFO, String.format("updateOffer: %s", updateData));

        ApiClient apiClient = OkClientWrapper.createService(ApiClient.class);

        apiClient
                .callProcedure(updateOfferRequest)
                .enqueue(new Callback<UpdateResponse>() {
                    @Override
                    public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
                        if (response.isSuccessful()) {
                            // After a successful update the list and adapter start over empty and
                            // the chat history is fetched again; the header is not refetched.
                            setupAdapter();
                            LoadFragmentWithOffer(currentOffer);
                        } else {
                            // A refused or failed update is only logged; the checkbox keeps the
                            // state the user gave it.
                            ITPLog.Log(Log.INFO, "OfferListAdapter: [setAccepted] failed");

                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateResponse> call, Throwable t) {
                        ITPLog.Log(Log.INFO, "OfferListAdapter: [setAccepted] failed");
                    }
                });
    }

    /**
     * Retry dialog on the host activity from CensusFragment; OK runs HandleFragmentStart again,
     * and with no cancel button only back or an outside tap dismisses it without retrying.
     */
    private void showErrorGettingInfo(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(lanvoZoActivity);

        builder.setMessage("Try again?")
                .setTitle(title + "  Check your internet connection.");

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                HandleFragmentStart();
            }
        });

        AlertDialog dialog = builder.create();

        dialog.show();
    }
}
