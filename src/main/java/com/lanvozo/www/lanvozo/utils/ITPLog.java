/*
 * Keeps one size-capped text log in the app's internal files directory and can upload it. The
 * constructor stores the Context that every file operation uses, so it must run before any
 * logging, and setAccount supplies the chat settings whose level filters entries. Log and
 * LogException apply that filter and call writeLog, which first halves the file through
 * handleFileSizeLimit once it passes FILE_LIMIT and then appends one entry. readLog supplies the
 * text for SendLogReport, which sends it to the server and clears the file after a successful
 * upload.
 */
package com.lanvozo.www.lanvozo.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lanvozo.www.lanvozo.Injection.Account;
import com.lanvozo.www.lanvozo.api.ApiClient;
import com.lanvozo.www.lanvozo.api.OkClientWrapper;
import com.lanvozo.www.lanvozo.models.ApiRequests.uploadLogRequest;
import com.lanvozo.www.lanvozo.models.UpdateResponse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Singleton
public class ITPLog {
    /**
     * Read on every Log call; while null, the default DEBUG threshold applies.
     */
    private static Account account;

    public static final String LOG_FILE_FOLDER = "LanvoZo";
    public static final String LOG_FILE_NAME = "LanvoZoErrorLog.txt";
    /**
     * 524288 bytes, checked before each write, so the file can exceed it by one entry before it is
     * halved.
     */
    public static final int FILE_LIMIT = 1024 * 512; // max 512KB file size

    private static Context context;

    /**
     * Same values as the android.util.Log priority constants; a higher value is more severe.
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;

    /**
     * Replaces the shared static Context used by every static method, so the most recent instance
     * wins.
     */
    public ITPLog(Context myContext) {
        context = myContext;
    }

    public static void Log(int level, String message) {
        Log(level, null, message);
    }

    /**
     * Any failure, including a missing files directory, is swallowed.
     */
    public static void clearLog() {
        try {
            File root = getFileRoot();
            if (root == null)
                return;
            File file = new File(root, LOG_FILE_NAME);
            if (file.exists())
                file.delete();
        } catch (Exception ex) {
        }
    }

    public static void Log(int level, String tag, String message) {
        // With no account settings the threshold is DEBUG, so VERBOSE entries are dropped; with a
        // setting of WARN (5), INFO (4) is skipped and ERROR (6) is written.
        int logLevel = DEBUG;
        if (account != null && account.getChatSettings() != null)
            logLevel = account.getChatSettings().getLogLevel();
        if (level >= logLevel) {
            // Write errors are printed and never reach the caller.
            try {
                writeLog(level, tag, message);
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the log through readLog, so line breaks have already become backquotes, keeps the text
     * from index length/2 up to but not including the last character, deletes the file and writes
     * the kept text into a new one. For a 600000-character log, indexes 300000 to 599998 are kept.
     * Any failure is swallowed.
     */
    public static void handleFileSizeLimit() throws IOException {
        try {
            String oldFileText = readLog();
            int startPos = oldFileText.length() / 2;
            int lastPos = oldFileText.length() - 1;
            String newFileText = oldFileText.substring(startPos, lastPos);
            clearLog();

            File root = getFileRoot();
            if (root == null)
                return;
            File file = new File(root, LOG_FILE_NAME);
            FileOutputStream fos = new FileOutputStream(file,true);
            try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fos)) {
                outputStreamWriter.write(newFileText);
                outputStreamWriter.flush();
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Logs at ERROR with the tag "Exception", so the level threshold still applies.
     */
    public static void LogException(Exception ex, String msg) {
        StringWriter errors = new StringWriter();
        ex.printStackTrace(new PrintWriter(errors));

        Log(ERROR, "Exception", msg + " StackTrace: " + errors.toString());
    }

    /**
     * Each entry ends with a backquote rather than a newline, so a file holds one long line;
     * readLog also splits on real newlines and marks each break with a backquote. A file past
     * FILE_LIMIT is cut to its second half first.
     */
    public static void writeLog(int level, String tag, String message) throws IOException {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");

        // getFileStreamPath's length is 0 when the file does not exist yet, so a new log is never
        // trimmed.
        if (context.getFileStreamPath(LOG_FILE_NAME).length() > FILE_LIMIT)
            handleFileSizeLimit();

        // MODE_APPEND keeps earlier entries; getBytes encodes the entry with the platform default
        // charset.
        try (FileOutputStream fout = context.openFileOutput(LOG_FILE_NAME, Context.MODE_APPEND)) {
            if (TextUtils.isEmpty(tag))
                fout.write(String.format("%s [%s] %s `", sdf.format(date), getLogLevelText(level), message).getBytes());
            else
                fout.write(String.format("%s [%s] (%s) %s `", sdf.format(date), getLogLevelText(level), tag, message).getBytes());
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Line-based variant: each entry ends in CRLF, and when the file is absent it first writes an
     * INFO line with the app's version name, skipped when the name is empty.
     */
    public static void writeLog_20230810(int level, String tag, String message) throws IOException {
        boolean isNew=false;
        File root = getFileRoot();
        if (root == null)
            return;
        File file = new File(root, LOG_FILE_NAME);

        if (file.exists()) {
            if(file.length()>FILE_LIMIT){
                handleFileSizeLimit();
                file = new File(root, LOG_FILE_NAME);
            }
        }

        // Checked before the stream is opened, because opening it in append mode creates the file.
        if (!file.exists()) isNew = true;
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");

        FileOutputStream fos = new FileOutputStream(file,true);
        OutputStreamWriter writer =  new OutputStreamWriter(fos);
        if (isNew) {
            try {
                String version = context.getApplicationContext().getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0).versionName;
                if (!TextUtils.isEmpty(version))
                    writer.write(String.format("%s [%s] %s \r\n", sdf.format(date), getLogLevelText(INFO), "New Log File Created, App Version " + version));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(tag))
            writer.write(String.format("%s [%s] %s \r\n", sdf.format(date), getLogLevelText(level), message));
        else
            writer.write(String.format("%s [%s] (%s) %s \r\n", sdf.format(date), getLogLevelText(level), tag, message));
        writer.flush();
        writer.close();
    }

    /**
     * Uses the account argument, not the static field. The request carries the account, a fixed
     * "-1", the device's Android ID and the readLog text; the log is cleared and a toast shown
     * only on a successful HTTP response, while failures and exceptions leave the log in place.
     */
    public static void SendLogReport(final Context context, Account account) {
        try {
            final TelephonyServiceInterface tsi = new TelephonyServiceInterface(context);
            uploadLogRequest myRequest = new uploadLogRequest(account, "-1", tsi.getUUID(), ITPLog.readLog());

            OkClientWrapper.createService(ApiClient.class).uploadLog(myRequest).enqueue(new Callback<UpdateResponse>() {
                @Override
                public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
                    if (response.isSuccessful()) {
                        ITPLog.clearLog();
                        Toast.makeText(context,"Report Sent.",Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(Call<UpdateResponse> call, Throwable t) {

                }
            });
        } catch (Exception ex) {
        }
    }
    /**
     * Returns the app's internal files directory, creating it if needed.
     *
     * @return the {@link File} corresponding to the directory to write files to, or null if unavailable
     */
    public static File getFileRoot() {
        File root = null;
        try {
            root = context.getFilesDir();
        } catch (Exception | Error e) {
        }

        if (root != null) {
            root.mkdirs();
        }

        return root;
    }

    public static String readLog() {
        try (FileInputStream fis = context.openFileInput(LOG_FILE_NAME)) {
            InputStreamReader inputStreamReader = new InputStreamReader(fis);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ( (line = bufferedReader.readLine()) != null ) {
                stringBuilder.append(line).append("`");
            }
            return stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Returned on any IOException, including when no log file exists yet, so callers get this
        // text instead of null.
        return("Did not read log file");
    }

    /**
     * Line-based variant: joins lines with "\n", returns "Error Reading Log File" without a files
     * directory, and an empty or partial string when reading fails.
     */
    public static String readLog_20230810() {
        StringBuilder logForUpload = new StringBuilder();

        try {
            File root = getFileRoot();
            if (root == null)
                return "Error Reading Log File";

            File file = new File(root, LOG_FILE_NAME);

            try {
                BufferedReader br = new BufferedReader(new FileReader(file));
                String line;

                while ((line = br.readLine()) != null) {
                    logForUpload.append(line);
                    logForUpload.append("\n");
                }
                br.close();
            } catch (IOException e) {
                Log.d("ITPLog", e.toString());
            }
        } catch (Exception ex) {
        }
        return logForUpload.toString();
    }

    /**
     * Any value outside the six constants yields an empty string, so level 9 prints as "[]".
     */
    public static String getLogLevelText(int level) {
        switch(level) {
            case VERBOSE:
                return "V";
            case INFO:
                return "I";
            case WARN:
                return "W";
            case ERROR:
                return "E";
            case ASSERT:
                return "A";
            case DEBUG:
                return "D";
        }

        return "";
    }

    /**
     * From then on, Log takes its threshold from this account's chat settings.
     */
    public static void setAccount(Account account) {
        ITPLog.account = account;
    }
}
