/*
 * Wraps the list of bed offers read from the "offerList" key; the Parceler constructor stores the
 * list it is given.
 */
package com.lanvozo.www.lanvozo.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.ParcelConstructor;

public class OfferList {

    @SerializedName("offerList")
    ArrayList<BedOffer> bedOfferList;

    @ParcelConstructor
    public OfferList(ArrayList<BedOffer> bedOfferList) {
        this.bedOfferList = bedOfferList;
    }
}
