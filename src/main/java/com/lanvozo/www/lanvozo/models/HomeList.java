package com.lanvozo.www.lanvozo.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The account's homes, saved with the Account JSON. Home ids are unique in the list.
 */
public class HomeList {
    @SerializedName("homeList")
    private ArrayList<Home> homeList;

    /**
     * null gives an empty list.
     */
    public HomeList(List<Home> homes) {
        // A new list, so later changes to the homes argument do not reach this one.
        homeList = new ArrayList<>();
        if (homes != null) {
            homeList.addAll(homes);
        }
    }

    public List<Home> getHomeList() {
        // The live list, not a copy. Changes made through it change this HomeList.
        return homeList;
    }

    /**
     * Returns null when no home has that id.
     */
    public Home getHome(int homeID) {
        for (Home home : homeList) {
            if (home.getHomeID() == homeID) {
                return home;
            }
        }
        return null;
    }

    /**
     * Replaces the home with the same id in its place, or appends it.
     */
    public void addOrUpdateHome(Home home) {
        // Only the first match is replaced. Ids stay unique as long as every addition goes through
        // here. A null home throws.
        for (int i = 0; i < homeList.size(); i++) {
            if (homeList.get(i).getHomeID() == home.getHomeID()) {
                homeList.set(i, home);
                return;
            }
        }
        homeList.add(home);
    }
}
