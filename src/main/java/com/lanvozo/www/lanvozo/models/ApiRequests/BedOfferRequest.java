/*
 * Base for the request bodies: it adds a "db" key set to "bedConnstr" to a subclass's serialized
 * JSON.
 */
package com.lanvozo.www.lanvozo.models.ApiRequests;

import com.google.gson.annotations.SerializedName;

public class BedOfferRequest {
    @SerializedName("db")
    String db = "bedConnstr";
}
