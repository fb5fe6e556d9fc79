/*
 * Maps a patient record from JSON keys onto fields and exposes them through getters, several of
 * which return "" in place of null. The name and the readmission and under-15-days flags are
 * derived from several fields, and the style text can override the numeric flag.
 */
package com.lanvozo.www.lanvozo.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Patient {
////////////////////////////input data/////////////////
    @SerializedName("BedHoldDays") String BedHoldDays;
    @SerializedName("BedType") String BedType;
    @SerializedName("CensusPatientID") String censusPatientID;
    @SerializedName("censusPatientNote") String censusPatientNote;
    @SerializedName("DOB")  String DOB;
    @SerializedName("Date") String Date;
    @SerializedName("DischargeDisplayReason") String DischargeDisplayReason;
    @SerializedName("dischargeDoctor") String dischargeDoctor;
    @SerializedName("DischargeReason")String DischargeReason;
    @SerializedName("Gender") String Gender;
    /**
     * Numeric flag with no boolean helper; read raw through getHoldBed.
     */
    @SerializedName("holdBed") int holdBed;
    @SerializedName("HomeID") private String HomeID;
    @SerializedName("Hospital") String Hospital;
    @SerializedName("OriginalVal") String OriginalVal;
    @SerializedName("PatientFirstName") String PatientFirstName;
    @SerializedName("PatientLastName") String PatientLastName;
    @SerializedName("PatientID") private String PatientID;
    @SerializedName("PaySourceID") String PaySourceID;
    @SerializedName("PaySourceID2") String PaySourceID2;
    @SerializedName("PaySourceName") String PaySourceName;
    @SerializedName("PaySourceName2") String PaySourceName2;
    @SerializedName("PaySourceType") String PaySourceType;
    @SerializedName("Room") String Room;
    @SerializedName("Term") String Term;
    @SerializedName("TranType") String TranType;
    /**
     * Numeric flag where only 1 counts as true; isLessThan15Days checks it only after the style
     * text fails to match.
     */
    @SerializedName("lessThan15Days") int lessThan15Days;
    @SerializedName("PatientFullName") String PatientFullName;
    /**
     * Free text that isLessThan15Days and isReadmission search case-insensitively for marker
     * words.
     */
    @SerializedName("style") String style;

////////////////// methods to use in code
    public String getPatientName() {
        // Plain string concatenation, so a null part prints as "null": first "Ann" with a null
        // last name gives "Ann null".
        return PatientFirstName + " " + PatientLastName;
    }
    /**
     * Prefers the server-supplied full name and builds one from first and last name only when it
     * is null or empty.
     */
    public String getPatientFullName() {
        if (TextUtils.isEmpty(PatientFullName)) return getPatientName();
        else return PatientFullName;
    }

    /**
     * A style containing "lessthan15days" in any case wins even when the flag is 0, e.g. "row
     * LessThan15Days" gives true. Otherwise the flag must equal 1; the result is a boxed Boolean.
     */
    public Boolean isLessThan15Days() {
        if (style != null && style.toLowerCase().contains("lessthan15days")) return true;
        return lessThan15Days == 1;
    }

    /**
     * Depends only on the style text; a null style gives false.
     */
    public Boolean isReadmission() {
        if (style != null && style.toLowerCase().contains("readmission")) return true;
        else return false;
    }
    public String getBedHoldDays() {    return BedHoldDays; }
    public String getBedType() {    return BedType; }
    public String getCensusPatientID() { return censusPatientID; }
    public String getCensusPatientNote() { return censusPatientNote; }
    /**
     * DOB, Date, dischargeDoctor, Gender, Hospital, OriginalVal, Term and TranType come back as ""
     * when null; the other String getters can return null.
     */
    public String getDOB() {    return (DOB == null) ? "" : DOB; }
    public String getDate() {    return (Date == null) ? "" : Date; }
    public String getDischargeDisplayReason() { return DischargeDisplayReason; }
    public String getDischargeDoctor() { return (dischargeDoctor == null) ? "" : dischargeDoctor; }
    public String getDischargeReason() { return DischargeReason; }
    public String getGender() {    return (Gender == null) ? "" : Gender; }
    public int getHoldBed() { return holdBed; }
    public String getHomeID() {    return HomeID; }
    public String getHospital() {    return (Hospital == null) ? "" : Hospital; }
    /**
     * Returns the same Room field as getRoom.
     */
    public String getOfferRoom() {    return Room; }
    public String getOriginalVal() {    return (OriginalVal == null) ? "" : OriginalVal; }
    public String getPatientID() {    return PatientID; }
    public String getPaySourceID() {    return PaySourceID; }
    public String getPaySourceID2() {    return PaySourceID2; }
    public String getPaySourceName() {    return PaySourceName; }
    public String getPaySourceName2() {    return PaySourceName2; }
    public String getPaySourceType() {    return PaySourceType; }
    public String getRoom() {    return Room; }
    public String getTerm() {    return (Term == null) ? "" : Term; }
    public String getTranType() {    return (TranType == null) ? "" : TranType; }
}
