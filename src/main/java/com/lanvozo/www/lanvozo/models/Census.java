/*
 * Carries one census snapshot for a home as Gson maps it from JSON: payer counts, totals of
 * filled, empty and held beds, percentages and vented figures kept as text, bed-offer tallies and
 * submission details. Values are only read through getters; nothing here computes totals or checks
 * them against each other. Primitive int fields read 0 when their key is missing, while ventBeds,
 * declared as Integer, can be null. A few getters rename their field, and censusType and notes
 * come back as "" instead of null.
 */
package com.lanvozo.www.lanvozo.models;

import com.google.gson.annotations.SerializedName;

public class Census {

    @SerializedName("MCR")
    int MCR;
    @SerializedName("MCD")
    int MCD;
    @SerializedName("MLTC")
    int MLTC;
    @SerializedName("va")
    int va;
    @SerializedName("comm")
    int comm;
    @SerializedName("isnp")
    int isnp;
    @SerializedName("hospicePay")
    int hospicePay;
    @SerializedName("workersCompPay")
    int workersCompPay;
    @SerializedName("otherPay")
    int otherPay;
    /**
     * Returned by getDateDisplay exactly as received, with no parsing or reformatting.
     */
    @SerializedName("censusDate")
    String censusDate;
    /**
     * The percentage and vented values are strings, so they are shown as the JSON supplies them
     * and never used in arithmetic here.
     */
    @SerializedName("totFilledPct")
    String totFilledPct;
    @SerializedName("emptyBedPct")
    String emptyBedPct;
    @SerializedName("prevAdmissions")
    String prevAdmissions;
    @SerializedName("totEmptyBeds")
    int totEmptyBeds;
    @SerializedName("totFilledIncBedHold")
    int totFilledIncBedHold;
    @SerializedName("totFilled")
    int totFilled;
    @SerializedName("totHospitalized")
    int totHospitalized;
    @SerializedName("totPrivatePay")
    int totPrivatePay;
    @SerializedName("totMedicaid")
    int totMedicaid;
    @SerializedName("totMedicare")
    int totMedicare;
    @SerializedName("totHMO")
    int totHMO;
    @SerializedName("medicarePct")
    String medicarePct;
    @SerializedName("ventedCnt")
    String ventedCnt;
    @SerializedName("ventedPct")
    String ventedPct;
    @SerializedName("ventedMedicareCnt")
    String ventedMedicareCnt;
    @SerializedName("ventedMedicarePct")
    String ventedMedicarePct;
    @SerializedName("bedHoldEnabled")
    int bedHoldEnabled;

    /**
     * Integer rather than int, so a missing or null JSON value stays null and getVentBeds can
     * return null; callers that unbox it must check first.
     */
    @SerializedName("ventBeds")
    Integer ventBeds;


    @SerializedName("emptySpecialBeds")
    int emptySpecialBeds;


    @SerializedName("emptyVentBeds")
    int emptyVentBeds;
    @SerializedName("emptyPrivBeds")
    int emptyPrivBeds;
    @SerializedName("emptyBeds")
    int emptyBeds;
    /**
     * Exposed through getTotalBeds rather than a getter named after the field.
     */
    @SerializedName("homeBeds")
    int homeBeds;
    /**
     * censusType and censusID are private but still filled by Gson, which sets fields by
     * reflection regardless of access.
     */
    @SerializedName("censusType")
    private String censusType;
    @SerializedName("homeName")
    String homeName;
    @SerializedName("notes")
    String notes;
    @SerializedName("emailCensusList")
    String emailCensusList;
    @SerializedName("prevSubmitter")
    String prevSubmitter;
    @SerializedName("lastSubmitDate")
    String lastSubmitDate;
    @SerializedName("cntBedHold")
    int cntBedHold;
    @SerializedName("bedOffers")
    int bedOffers;
    @SerializedName("pendingBedOffers")
    int pendingBedOffers;
    @SerializedName("acceptedBedOffers")
    int acceptedBedOffers;
    @SerializedName("censusStatus")
    String censusStatus;
    @SerializedName("censusID")
    private String censusID;
    @SerializedName("censusDisplayMsg")
    String censusDisplayMsg;

    /**
     * Boxes the int field, so the result is never null even though the return type allows it.
     */
    public Integer getAcceptedBedOffers() {
        return acceptedBedOffers;
    }

    public int getBedHoldEnabled() {
        return bedHoldEnabled;
    }

    public int getBedOffers() {
        return bedOffers;
    }

    public String getCensusDisplayMsg() {
        return censusDisplayMsg;
    }

    public String getCensusID() {
        return censusID;
    }

    public String getCensusStatus() {
        return censusStatus;
    }

    /**
     * Null becomes "" so callers can compare the type without a null check; getNotes does the same
     * for notes.
     */
    public String getCensusType() {
        if (censusType == null)
            return "";

        return censusType;
    }

    public int getCntBedHold() {
        return cntBedHold;
    }

    public int getComm() {
        return comm;
    }

    public String getDateDisplay() {
        return censusDate;
    }

    public String getEmailCensusList() {
        return emailCensusList;
    }

    public String getEmptyBedPct() {
        return emptyBedPct;
    }

    public int getEmptyBeds() {
        return emptyBeds;
    }

    public int getEmptyPrivBeds() {
        return emptyPrivBeds;
    }

    public int getEmptySpecialBeds() {
        return emptySpecialBeds;
    }

    public int getEmptyVentBeds() {
        return emptyVentBeds;
    }

    public String getHomeName() {
        return homeName;
    }

    public int getHospicePay() {
        return hospicePay;
    }

    /**
     * Returns the isnp field; getVAPay likewise returns va.
     */
    public int getISNPPay() {
        return isnp;
    }

    public String getLastSubmitDate() {
        return lastSubmitDate;
    }

    public int getMCD() {
        return MCD;
    }

    public int getMCR() {
        return MCR;
    }

    public int getMLTC() {
        return MLTC;
    }

    public String getMedicarePct() {
        return medicarePct;
    }

    public String getNotes() {
        if (notes == null) return "";
        return notes;
    }

    public int getOtherPay() {
        return otherPay;
    }

    public int getPendingBedOffers() {
        return pendingBedOffers;
    }

    public String getPrevAdmissions() {
        return prevAdmissions;
    }

    public String getPrevSubmitter() {
        return prevSubmitter;
    }

    /**
     * totEmptyBeds and emptyBeds are separate JSON values returned as sent; no relation between
     * them is enforced here.
     */
    public int getTotEmptyBeds() {
        return totEmptyBeds;
    }

    public int getTotFilled() {
        return totFilled;
    }

    public int getTotFilledIncBedHold() {
        return totFilledIncBedHold;
    }

    public String getTotFilledPct() {
        return totFilledPct;
    }

    public int getTotHMO() {
        return totHMO;
    }

    public int getTotHospitalized() {
        return totHospitalized;
    }

    public int getTotMedicaid() {
        return totMedicaid;
    }

    public int getTotMedicare() {
        return totMedicare;
    }

    public int getTotPrivatePay() {
        return totPrivatePay;
    }

    public int getTotalBeds() {
        return homeBeds;
    }

    public int getVAPay() {
        return va;
    }

    public Integer getVentBeds() {
        return ventBeds;
    }

    public String getVentedCnt() {
        return ventedCnt;
    }

    public String getVentedMedicareCnt() {
        return ventedMedicareCnt;
    }

    public String getVentedMedicarePct() {
        return ventedMedicarePct;
    }

    public String getVentedPct() {
        return ventedPct;
    }

    public int getWorkersCompPay() {
        return workersCompPay;
    }
}
