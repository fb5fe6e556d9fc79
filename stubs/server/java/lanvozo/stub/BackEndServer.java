/*
 * Stand-in for the app's back end, for running and using the app on this machine only. It is not
 * the real back end. It serves POST /AppSite/<ApiClient method name> with the request JSON as body,
 * answers from the data in stubs/server/seed.json, and keeps every change in memory while it runs.
 * Run: mvn -q test-compile exec:java@server   (args: [port, default 8089] [seed file])
 */
package lanvozo.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BackEndServer {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    static final List<String> AM_TRANS = List.of("SchedDischarge", "Overnight", "BedHold", "BedHoldSchedDischarge");
    static final List<String> PM_TRANS = List.of("Admission", "Discharge", "RoomChange", "PayorChange", "BedHold", "BedHoldSchedDischarge");

    /** A refused request: HTTP status plus a message for the JSON error body. */
    static class Refused extends Exception {
        final int status;
        Refused(int status, String message) { super(message); this.status = status; }
    }

    final Gson gson = new Gson();
    final JsonObject db;
    final JsonArray logs = new JsonArray();

    BackEndServer(JsonObject seed) {
        this.db = seed;
        // Seeded messages carry an age; turn it into a send time once, at start.
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject m : list("messages"))
            m.addProperty("dateSent", now - m.remove("minutesAgo").getAsLong() * 60);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path seedFile = Path.of(args.length > 1 ? args[1] : "stubs/server/seed.json");
        BackEndServer backEnd = new BackEndServer(JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // No executor: one thread handles every call in turn, so the in-memory data needs no locks.
        server.createContext("/AppSite/", backEnd::handle);
        server.createContext("/AppSite/files/", ex -> backEnd.file(ex, seedFile.resolveSibling("files")));
        server.start();
        System.out.println("Back-end stand-in on http://127.0.0.1:" + port + "/AppSite/ (seed " + seedFile + ")");
    }

    void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonElement answer;
        String method = ex.getRequestURI().getPath().substring("/AppSite/".length());
        try {
            if (!"POST".equals(ex.getRequestMethod())) throw new Refused(405, "POST only");
            JsonElement body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (!body.isJsonObject()) throw new Refused(400, "body must be a JSON object");
            answer = call(method, body.getAsJsonObject());
        } catch (Refused r) {
            status = r.status;
            answer = error(r.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            answer = error(String.valueOf(e));
        }
        System.out.println(status + " " + method);
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** GET files/<name>: a chat attachment's file, from the files folder beside the seed (404 if not there). */
    void file(HttpExchange ex, Path folder) throws IOException {
        Path f = folder.resolve(Path.of(ex.getRequestURI().getPath()).getFileName());
        byte[] out = Files.isRegularFile(f) ? Files.readAllBytes(f) : null;
        System.out.println((out != null ? 200 : 404) + " files/" + f.getFileName());
        ex.sendResponseHeaders(out != null ? 200 : 404, out != null ? out.length : -1);
        try (OutputStream os = ex.getResponseBody()) { if (out != null) os.write(out); }
    }

    JsonElement call(String method, JsonObject req) throws Refused {
        switch (method) {
            case "login": return login(req);
            case "getHomeList": return homeList(req);
            case "getBedOfferList": return offerList(req);
            case "callProcedure": return callProcedure(req);
            case "getOfferInfo": return offerInfo(req);
            case "getApprovalInfo": return approvalInfo(req);
            case "getChatHistoryByOffer": return chatHistory(req);
            case "UpdateChatHistory": return updateChatHistory(req);
            case "getCensusData": return censusData(req);
            case "getCensusPatient": return censusPatients(req);
            case "getCtlPatientList": return ctlPatients(req);
            case "uploadLog": return uploadLog(req);
            default: throw new Refused(404, "no such call: " + method);
        }
    }

    // ---- login and homes

    JsonElement login(JsonObject req) throws Refused {
        JsonObject account = account(s(req, "accountNum"));
        JsonObject user = null;
        for (JsonObject u : list("users"))
            if (s(u, "accountNum").equals(s(req, "accountNum"))
                    && (s(u, "email").equalsIgnoreCase(s(req, "email")) || s(u, "username").equalsIgnoreCase(s(req, "user"))))
                user = u;
        boolean byPassword = user != null && !s(req, "pw").isEmpty() && s(req, "pw").equals(s(user, "password"));
        boolean byToken = user != null && !s(req, "PWToken").isEmpty() && s(req, "PWToken").equals(s(user, "token"));
        if (account == null || !(byPassword || byToken)) throw new Refused(401, "wrong account, user or password");
        user.addProperty("session", UUID.randomUUID().toString());
        // The install's push registration rides on the login; the last token given is kept.
        if (!s(req, "pushToken").isEmpty()) {
            user.addProperty("pushType", s(req, "pushType"));
            user.addProperty("pushToken", s(req, "pushToken"));
        }
        JsonObject login = new JsonObject();
        login.addProperty("accountNum", s(account, "accountNum"));
        login.addProperty("username", s(user, "username"));
        login.addProperty("email", s(user, "email"));
        login.addProperty("phoneNumber", s(user, "phoneNumber"));
        login.addProperty("token", s(user, "token"));
        login.addProperty("session", s(user, "session"));
        login.addProperty("isBusiness", i(account, "isBusiness"));
        login.addProperty("menuManage", s(user, "menuManage"));
        login.addProperty("supportNumber", s(account, "supportNumber"));
        login.addProperty("accessNum", s(account, "accessNum"));
        login.addProperty("accountDisplay", s(account, "accountDisplay"));
        for (String flag : List.of("managedEnabled", "voipEnabled", "supportEnabled", "mobileEnabled"))
            login.addProperty(flag, account.get(flag).getAsBoolean());
        login.addProperty("isAccountBillable", i(account, "isAccountBillable"));
        return login;
    }

    JsonElement homeList(JsonObject req) throws Refused {
        JsonObject user = null;
        for (JsonObject u : list("users"))
            if (s(u, "accountNum").equals(s(req, "accountNum")) && s(u, "email").equalsIgnoreCase(s(req, "email")))
                user = u;
        boolean ok = user != null && (s(req, "pw").isEmpty()
                ? !s(req, "pwToken").isEmpty() && s(req, "pwToken").equals(s(user, "token"))
                : s(req, "pw").equals(s(user, "password")));
        if (!ok) throw new Refused(401, "wrong account, email, password or token");
        JsonArray out = new JsonArray();
        for (JsonElement e : user.getAsJsonArray("homes")) {
            JsonObject home = home(s(req, "accountNum"), s(e.getAsJsonObject(), "homeID"));
            JsonObject app = new JsonObject();
            app.addProperty("homeID", i(home, "homeID"));
            app.addProperty("userID", i(e.getAsJsonObject(), "userID"));
            app.addProperty("facilityName", s(home, "facilityName"));
            app.addProperty("homeZone", s(home, "homeZone"));
            out.add(app);
        }
        return out;
    }

    // ---- offers

    JsonElement offerList(JsonObject req) {
        JsonArray out = new JsonArray();
        if (home(s(req, "accountNum"), s(req, "homeID")) == null) return out;
        int chatId = chatUserId(s(req, "homeID"), s(req, "userID"), -1);
        List<JsonObject> offers = new ArrayList<>();
        for (JsonObject o : list("offers"))
            if (s(o, "HomeID").equals(s(req, "homeID"))
                    && (s(o, "status").equalsIgnoreCase(s(req, "status"))
                        || (i(req, "incAdmitted") == 1 && s(o, "offerType").equals("ADMITTED"))))
                offers.add(o);
        offers.sort(Comparator.comparingInt((JsonObject o) -> i(o, "createdDaysAgo"))
                .thenComparing(o -> -i(o, "OfferID")));
        for (JsonObject o : offers) out.add(offerOut(o, s(req, "userID"), chatId));
        return out;
    }

    JsonElement offerInfo(JsonObject req) throws Refused {
        String offerID = s(params(req), "offerID").isEmpty() ? s(req, "offerID") : s(params(req), "offerID");
        JsonObject offer = offer(s(req, "accountNum"), offerID);
        if (offer == null) throw new Refused(404, "no offer " + offerID);
        return offerOut(offer, s(req, "userID"), chatUserId(s(req, "homeID"), s(req, "userID"), -1));
    }

    JsonElement approvalInfo(JsonObject req) throws Refused {
        String formID = s(params(req), "formID");
        for (JsonObject o : list("offers"))
            if (!formID.isEmpty() && formID.equals(s(o, "FormID")) && s(o, "offerType").equals("APPROVAL")
                    && home(s(req, "accountNum"), s(o, "HomeID")) != null)
                return offerOut(o, s(req, "userID"), chatUserId(s(req, "homeID"), s(req, "userID"), -1));
        throw new Refused(404, "no approval form " + formID);
    }

    /** The offer as BedOffer JSON: stored keys plus those computed for the asking user. */
    JsonObject offerOut(JsonObject o, String userID, int chatId) {
        JsonObject out = o.deepCopy();
        for (String internal : List.of("status", "createdDaysAgo", "hospitalAdmitDaysAgo", "favoriteOf"))
            out.remove(internal);
        String id = s(o, "OfferID");
        JsonObject contact = find("hospitalContacts", "chatUserId", s(o, "OtherChatUserID"));
        out.addProperty("hospitalName", s(contact, "hospital"));
        out.addProperty("SocialWorkerName", s(contact, "name"));
        out.addProperty("SocialWorkerPhone", s(contact, "phone"));
        out.addProperty("SocialWorkerPhoneExt", s(contact, "ext"));
        out.addProperty("homeName", s(find("homes", "homeID", s(o, "HomeID")), "facilityName"));
        out.addProperty("createdate", daysAgo(i(o, "createdDaysAgo")));
        out.addProperty("hospitalAdmitDate", daysAgo(i(o, "hospitalAdmitDaysAgo")));
        out.addProperty("ChatUserID", chatId);
        out.addProperty("chatDialogID", "offer-" + id);
        out.addProperty("chatRoomJID", "offer-" + id + "@conference");
        Set<String> occupants = new LinkedHashSet<>(List.of(String.valueOf(chatId), s(o, "OtherChatUserID")));
        int unread = 0;
        for (JsonObject m : list("messages")) {
            if (!s(m, "offerId").equals(id)) continue;
            occupants.add(s(m, "senderId"));
            if (i(m, "senderId") != chatId && !readBy(m, chatId)) unread++;
        }
        out.addProperty("chatOccupantIDs", String.join(",", occupants));
        out.addProperty("unreadMessages", unread);
        out.addProperty("showUnreadMessageCount", 1);
        boolean favorite = false;
        for (JsonElement f : o.getAsJsonArray("favoriteOf")) favorite |= f.getAsString().equals(userID);
        out.addProperty("isFavorite", favorite ? 1 : 0);
        boolean admitted = s(o, "offerType").equals("ADMITTED");
        boolean closed = admitted || s(o, "status").equals("closed");
        out.addProperty("stopChat", closed ? 1 : 0);
        out.addProperty("closedReason", admitted ? "ADMITTED" : closed ? s(o, "closedReason") : "");
        for (JsonObject u : list("users"))
            for (JsonElement h : u.getAsJsonArray("homes"))
                if (s(h.getAsJsonObject(), "homeID").equals(s(o, "HomeID"))
                        && s(h.getAsJsonObject(), "userID").equals(s(o, "SalesManUserID")))
                    out.addProperty("SalesManName", s(u, "name"));
        return out;
    }

    // ---- procedures

    JsonElement callProcedure(JsonObject req) throws Refused {
        JsonObject p = params(req);
        switch (s(req, "proc")) {
            case "getAppMenu": {
                JsonObject user = userIn(s(req, "homeID"), s(req, "userID"));
                if (user == null || home(s(req, "accountNum"), s(req, "homeID")) == null)
                    throw new Refused(404, "no such user in this home");
                JsonArray items = new JsonArray();
                for (JsonElement command : user.getAsJsonArray("menu")) {
                    JsonObject item = find("menuItems", "command", command.getAsString()).deepCopy();
                    item.addProperty("position", items.size());
                    items.add(item);
                }
                return ok(items);
            }
            case "updateOffer": {
                JsonObject offer = offer(s(req, "accountNum"), s(p, "offerID"));
                if (offer == null) throw new Refused(404, "no offer " + s(p, "offerID"));
                if (p.has("contactedFamily")) offer.addProperty("contacted", i(p, "contactedFamily"));
                if (p.has("accepted")) offer.addProperty("isAccepted", i(p, "accepted"));
                return ok(new JsonArray());
            }
            case "updateCensusPatient": {
                // The note belongs to the patient; a census-patient ID is "<censusID>-<PatientID>".
                String cpId = s(p, "censusPatientID");
                String patientID = !s(p, "patientID").isEmpty() ? s(p, "patientID") : cpId.substring(cpId.lastIndexOf('-') + 1);
                JsonObject patient = find("patients", "PatientID", patientID);
                if (patient == null || home(s(req, "accountNum"), s(patient, "HomeID")) == null)
                    throw new Refused(404, "no patient " + patientID);
                patient.addProperty("censusPatientNote", s(p, "note"));
                return ok(new JsonArray());
            }
            default: throw new Refused(400, "unknown proc " + s(req, "proc"));
        }
    }

    // ---- chat

    JsonElement chatHistory(JsonObject req) {
        JsonObject p = params(req);
        JsonArray out = new JsonArray();
        JsonObject offer = offer(s(req, "accountNum"), s(p, "offerID"));
        if (offer == null) return out;
        int chatId = chatUserId(s(req, "homeID"), s(req, "userID"), i(p, "chatUserId"));
        String patientName = s(offer, "PatientFirstName") + " " + s(offer, "PatientLastName");
        List<JsonObject> messages = new ArrayList<>();
        for (JsonObject m : list("messages")) if (s(m, "offerId").equals(s(offer, "OfferID"))) messages.add(m);
        messages.sort(Comparator.comparingLong(m -> m.get("dateSent").getAsLong()));
        for (JsonObject m : messages) {
            JsonObject row = m.deepCopy();
            boolean outgoing = i(m, "senderId") == chatId;
            boolean readByOther = false;
            for (String reader : s(m, "readUserIDs").split(","))
                readByOther |= !reader.isEmpty() && !reader.equals(s(m, "senderId"));
            row.addProperty("directionStr", outgoing ? "OUTGOING" : "INCOMING");
            row.addProperty("isRead", (outgoing ? readByOther : readBy(m, chatId)) ? 1 : 0);
            row.addProperty("isDelivered", 1);
            row.addProperty("patientName", patientName);
            row.addProperty("bedOfferHomeID", s(offer, "HomeID"));
            row.addProperty("opponentName", chatName(i(m, "senderId")));
            row.addProperty("markable", true);
            row.addProperty("save_to_history", true);
            out.add(row);
        }
        return out;
    }

    JsonElement updateChatHistory(JsonObject req) throws Refused {
        if (s(req, "cmd").equals("callProcedure")) {
            // A sent message (params); a repeat of the same messageId changes nothing. The app sends
            // the text as an SQL literal's content (quotes doubled), stored here as the SQL would.
            JsonObject p = params(req);
            JsonObject offer = offer(s(req, "accountNum"), s(p, "offerID"));
            if (offer == null) throw new Refused(404, "no offer " + s(p, "offerID"));
            if (find("messages", "messageId", s(p, "messageId")) == null) {
                int sender = chatUserId(s(req, "homeID"), s(req, "userID"), i(p, "chatUserId"));
                JsonObject m = message(s(p, "messageId"), s(p, "dialogId"), s(offer, "OfferID"), sender, i(p, "opponentUserId"), s(p, "message").replace("''", "'"));
                m.addProperty("formID", s(p, "formID"));
                m.addProperty("patientID", s(p, "patientID"));
                db.getAsJsonArray("messages").add(m);
            }
            return ok(new JsonArray());
        }
        // A read receipt: top-level fields, no homeID; the reader's home is the offer's.
        JsonObject offer = offer(s(req, "accountNum"), s(req, "offerID"));
        if (offer == null) throw new Refused(404, "no offer " + s(req, "offerID"));
        int reader = chatUserId(s(offer, "HomeID"), s(req, "userID"), i(req, "chatUserId"));
        JsonObject m = find("messages", "messageId", s(req, "messageId"));
        if (m == null) {
            m = message(s(req, "messageId"), s(req, "dialogId"), s(offer, "OfferID"), i(req, "opponentUserId"), reader, s(req, "message"));
            db.getAsJsonArray("messages").add(m);
        }
        if (!readBy(m, reader)) m.addProperty("readUserIDs", s(m, "readUserIDs") + "," + reader);
        return ok(new JsonArray());
    }

    JsonObject message(String messageId, String dialogId, String offerId, int sender, int recipient, String body) {
        JsonObject m = new JsonObject();
        m.addProperty("messageId", messageId);
        m.addProperty("dialogId", dialogId);
        m.addProperty("offerId", offerId);
        m.addProperty("senderId", sender);
        m.addProperty("recipientId", recipient);
        m.addProperty("body", body);
        m.addProperty("dateSent", System.currentTimeMillis() / 1000);
        m.addProperty("customParameters", "");
        m.addProperty("attachments", "");
        m.addProperty("readUserIDs", String.valueOf(sender));
        return m;
    }

    boolean readBy(JsonObject m, int chatId) {
        return List.of(s(m, "readUserIDs").split(",")).contains(String.valueOf(chatId));
    }

    String chatName(int chatId) {
        for (JsonObject u : list("users")) if (i(u, "chatUserId") == chatId) return s(u, "name");
        return s(find("hospitalContacts", "chatUserId", String.valueOf(chatId)), "name");
    }

    // ---- census and patients

    JsonElement censusData(JsonObject req) throws Refused {
        JsonObject home = home(s(req, "accountNum"), s(req, "homeID"));
        JsonObject census = census(home, s(req, "type"), s(req, "censusID"));
        if (census == null) throw new Refused(404, "no census");
        String homeID = s(home, "homeID");
        int filled = 0, held = 0, hospitalized = 0, vented = 0, ventedMcr = 0;
        int[] occupied = new int[4];
        List<String> bedTypes = List.of("Regular", "Vent", "Special", "Private");
        JsonObject pay = new JsonObject();
        for (String k : List.of("MCR", "HMO", "COMM", "MCD", "HMOMCD", "MLTC", "PRIVATE", "VA", "ISNP", "HOSPICE", "WC", "OTHER"))
            pay.addProperty(k, 0);
        for (JsonObject pt : list("patients")) {
            if (!s(pt, "HomeID").equals(homeID)) continue;
            String status = s(pt, "status");
            if (status.equals("hospital") || status.equals("bedHold")) hospitalized++;
            // The census counts residents in house and those whose bed is held.
            if (!status.equals("inHouse") && !status.equals("bedHold")) continue;
            if (status.equals("inHouse")) filled++; else held++;
            String type = s(pt, "PaySourceType");
            pay.addProperty(type, i(pay, type) + 1);
            int bed = bedTypes.indexOf(s(pt, "BedType"));
            if (bed >= 0) occupied[bed]++;
            if (bed == 1) { vented++; if (type.equals("MCR")) ventedMcr++; }
        }
        int[] beds = { i(home, "regularBeds"), i(home, "ventBeds"), i(home, "specialBeds"), i(home, "privateBeds") };
        int homeBeds = beds[0] + beds[1] + beds[2] + beds[3];
        int[] empty = new int[4];
        for (int b = 0; b < 4; b++) empty[b] = Math.max(0, beds[b] - occupied[b]);
        int totEmpty = empty[0] + empty[1] + empty[2] + empty[3];
        int counted = filled + held;

        JsonObject c = new JsonObject();
        c.addProperty("censusID", s(census, "censusID"));
        c.addProperty("censusType", s(census, "censusType"));
        c.addProperty("censusDate", daysAgo(i(census, "daysAgo")));
        c.addProperty("lastSubmitDate", daysAgo(i(census, "daysAgo")));
        c.addProperty("censusStatus", s(census, "censusStatus"));
        c.addProperty("prevSubmitter", s(census, "prevSubmitter"));
        c.addProperty("notes", s(census, "notes"));
        c.addProperty("homeName", s(home, "facilityName"));
        c.addProperty("bedHoldEnabled", i(home, "bedHoldEnabled"));
        c.addProperty("homeBeds", homeBeds);
        c.addProperty("ventBeds", beds[1]);
        c.addProperty("totFilled", filled);
        c.addProperty("cntBedHold", held);
        c.addProperty("totFilledIncBedHold", counted);
        c.addProperty("totHospitalized", hospitalized);
        // Payor grouping: Medicare = MCR; Medicaid = MCD; HMO = its parts, sent as MCR (HMO Medicare, type HMO),
        // comm, MCD (HMO Medicaid, type HMOMCD) and MLTC; private = PRIVATE;
        // other = VA + ISNP + hospice + workers' comp + OTHER. The groups add up to the total.
        c.addProperty("MCR", i(pay, "HMO"));
        c.addProperty("comm", i(pay, "COMM"));
        c.addProperty("MCD", i(pay, "HMOMCD"));
        c.addProperty("MLTC", i(pay, "MLTC"));
        c.addProperty("va", i(pay, "VA"));
        c.addProperty("isnp", i(pay, "ISNP"));
        c.addProperty("hospicePay", i(pay, "HOSPICE"));
        c.addProperty("workersCompPay", i(pay, "WC"));
        c.addProperty("totMedicare", i(pay, "MCR"));
        c.addProperty("totHMO", i(pay, "HMO") + i(pay, "COMM") + i(pay, "HMOMCD") + i(pay, "MLTC"));
        c.addProperty("totMedicaid", i(pay, "MCD"));
        c.addProperty("totPrivatePay", i(pay, "PRIVATE"));
        c.addProperty("otherPay", i(pay, "VA") + i(pay, "ISNP") + i(pay, "HOSPICE") + i(pay, "WC") + i(pay, "OTHER"));
        c.addProperty("totEmptyBeds", totEmpty);
        c.addProperty("emptyBeds", empty[0]);
        c.addProperty("emptyVentBeds", empty[1]);
        c.addProperty("emptySpecialBeds", empty[2]);
        c.addProperty("emptyPrivBeds", empty[3]);
        c.addProperty("totFilledPct", pct(counted, homeBeds));
        c.addProperty("emptyBedPct", pct(totEmpty, homeBeds));
        c.addProperty("medicarePct", pct(i(pay, "MCR"), counted));
        c.addProperty("ventedCnt", String.valueOf(vented));
        c.addProperty("ventedPct", pct(vented, beds[1]));
        c.addProperty("ventedMedicareCnt", String.valueOf(ventedMcr));
        c.addProperty("ventedMedicarePct", pct(ventedMcr, vented));
        int madeThatDay = 0, pending = 0, accepted = 0;
        for (JsonObject o : list("offers")) {
            if (!s(o, "HomeID").equals(homeID)) continue;
            if (i(o, "createdDaysAgo") == i(census, "daysAgo")) madeThatDay++;
            if (s(o, "status").equals("open") && s(o, "offerType").equals("OFFER")) {
                if (i(o, "isAccepted") == 1) accepted++; else pending++;
            }
        }
        c.addProperty("bedOffers", madeThatDay);
        c.addProperty("pendingBedOffers", pending);
        c.addProperty("acceptedBedOffers", accepted);
        return c;
    }

    /** The census asked for: by ID, or ("-1") the latest of that type ("" = any type) of the home. */
    JsonObject census(JsonObject home, String type, String censusID) {
        if (home == null) return null;
        JsonObject latest = null;
        for (JsonObject c : list("censuses")) {
            if (!s(c, "homeID").equals(s(home, "homeID"))) continue;
            if (!censusID.isEmpty() && !censusID.equals("-1")) {
                if (s(c, "censusID").equals(censusID)) return c;
                continue;
            }
            if (!type.isEmpty() && !s(c, "censusType").equalsIgnoreCase(type)) continue;
            // Newer day first; on the same day the PM census comes after the AM one.
            if (latest == null || i(c, "daysAgo") < i(latest, "daysAgo")
                    || (i(c, "daysAgo") == i(latest, "daysAgo") && s(c, "censusType").equals("pm")))
                latest = c;
        }
        return latest;
    }

    /**
     * The census's patient rows: the home's patient events of the census day that fit its type (AM or PM). A bed
     * hold is listed on every census while the bed is held, as the census counts it (cntBedHold).
     */
    JsonElement censusPatients(JsonObject req) {
        JsonArray out = new JsonArray();
        JsonObject home = home(s(req, "accountNum"), s(req, "homeID"));
        String censusID = s(req, "censusID");
        JsonObject census = censusID.isEmpty() || censusID.equals("-1") ? null : census(home, "", censusID);
        if (census == null) return out;
        List<String> trans = s(census, "censusType").equals("pm") ? PM_TRANS : AM_TRANS;
        for (JsonObject pt : list("patients")) {
            if (!s(pt, "HomeID").equals(s(home, "homeID"))) continue;
            for (JsonElement e : pt.getAsJsonArray("events")) {
                JsonObject ev = e.getAsJsonObject();
                if (!trans.contains(s(ev, "tran"))) continue;
                if (s(ev, "tran").startsWith("BedHold") ? !s(pt, "status").equals("bedHold")
                        : i(ev, "daysAgo") != i(census, "daysAgo")) continue;
                JsonObject row = patientOut(pt, censusID);
                row.addProperty("TranType", s(ev, "tran"));
                row.addProperty("Date", daysAgo(i(ev, "daysAgo")));
                if (ev.has("from")) row.addProperty("OriginalVal", s(ev, "from"));
                if (ev.has("reason")) {
                    row.addProperty("DischargeReason", s(ev, "reason"));
                    row.addProperty("DischargeDisplayReason", s(ev, "displayReason"));
                }
                out.add(row);
            }
        }
        return out;
    }

    JsonElement ctlPatients(JsonObject req) {
        JsonArray out = new JsonArray();
        JsonObject home = home(s(req, "accountNum"), s(req, "homeID"));
        // dischargedHosp = every resident out to hospital; bedHold = those of them whose bed is held.
        List<String> statuses = s(req, "type").equals("dischargedHosp") ? List.of("hospital", "bedHold")
                : s(req, "type").equals("bedHold") ? List.of("bedHold") : List.of();
        if (home == null) return out;
        JsonObject latest = census(home, "", "-1");
        for (JsonObject pt : list("patients"))
            if (s(pt, "HomeID").equals(s(home, "homeID")) && statuses.contains(s(pt, "status")))
                out.add(patientOut(pt, latest == null ? null : s(latest, "censusID")));
        return out;
    }

    JsonObject patientOut(JsonObject pt, String censusID) {
        JsonObject out = pt.deepCopy();
        for (String internal : List.of("status", "hospitalDaysAgo", "events")) out.remove(internal);
        out.addProperty("PatientFullName", s(pt, "PatientLastName") + ", " + s(pt, "PatientFirstName"));
        if (censusID != null) out.addProperty("CensusPatientID", censusID + "-" + s(pt, "PatientID"));
        boolean out2Hospital = pt.has("hospitalDaysAgo");
        int days = out2Hospital ? i(pt, "hospitalDaysAgo") : 0;
        out.addProperty("holdBed", s(pt, "status").equals("bedHold") ? 1 : 0);
        out.addProperty("BedHoldDays", s(pt, "status").equals("bedHold") ? String.valueOf(days) : "");
        out.addProperty("lessThan15Days", out2Hospital && days < 15 ? 1 : 0);
        out.addProperty("style", out2Hospital && days < 15 ? "lessThan15Days" : "");
        return out;
    }

    JsonElement uploadLog(JsonObject req) {
        JsonObject p = params(req);
        JsonObject entry = new JsonObject();
        entry.addProperty("accountNum", s(req, "accountNum"));
        entry.addProperty("homeID", s(req, "homeID"));
        entry.addProperty("userID", s(req, "userID"));
        entry.addProperty("UUID", s(p, "UUID"));
        entry.addProperty("time", System.currentTimeMillis() / 1000);
        entry.addProperty("log", s(p, "log"));
        logs.add(entry);
        System.out.println("log from " + s(req, "accountNum") + "/" + s(req, "homeID") + "/" + s(req, "userID")
                + ": " + s(p, "log").length() + " chars (" + logs.size() + " kept)");
        return ok(new JsonArray());
    }

    // ---- lookups and helpers

    JsonObject account(String accountNum) { return find("accounts", "accountNum", accountNum); }

    /** Home homeID if it belongs to the account, else null. */
    JsonObject home(String accountNum, String homeID) {
        JsonObject home = find("homes", "homeID", homeID);
        return home != null && s(home, "accountNum").equals(accountNum) ? home : null;
    }

    /** Offer offerID if its home belongs to the account, else null. */
    JsonObject offer(String accountNum, String offerID) {
        JsonObject offer = find("offers", "OfferID", offerID);
        return offer != null && home(accountNum, s(offer, "HomeID")) != null ? offer : null;
    }

    /** The login holding per-home user userID in home homeID. */
    JsonObject userIn(String homeID, String userID) {
        for (JsonObject u : list("users"))
            for (JsonElement h : u.getAsJsonArray("homes"))
                if (s(h.getAsJsonObject(), "homeID").equals(homeID) && s(h.getAsJsonObject(), "userID").equals(userID))
                    return u;
        return null;
    }

    /** The chat id the app sent, or (when it sends none, -1) that of the user in that home. */
    int chatUserId(String homeID, String userID, int sent) {
        if (sent > 0) return sent;
        JsonObject user = userIn(homeID, userID);
        return user == null ? -1 : i(user, "chatUserId");
    }

    List<JsonObject> list(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) rows.add(e.getAsJsonObject());
        return rows;
    }

    JsonObject find(String table, String key, String value) {
        for (JsonObject row : list(table)) if (s(row, key).equals(value)) return row;
        return null;
    }

    /** The request's params: a string holding a JSON object ("" or absent = {}). */
    static JsonObject params(JsonObject req) {
        String p = s(req, "params");
        JsonElement e = p.isEmpty() ? null : JsonParser.parseString(p);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static int i(JsonObject o, String key) {
        String v = s(o, key);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    static String daysAgo(int days) { return LocalDate.now().minusDays(days).format(DAY); }

    static String pct(int part, int whole) { return whole == 0 ? "0%" : Math.round(100.0 * part / whole) + "%"; }

    static JsonObject ok(JsonArray data) {
        JsonObject r = new JsonObject();
        r.addProperty("Response", "OK");
        r.add("jsonData", data);
        return r;
    }

    static JsonObject error(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("error", message);
        return r;
    }
}
