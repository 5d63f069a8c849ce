package com.selbevo.sportsbuzz11.api.model.profile;

/**
 * One row of the profile options list: its title and icon.
 */
public final class ProfileRVModel {

    private String title;

    private int image;

    public final String getTitle() {
        return this.title;
    }

    public final int getImage() {
        return this.image;
    }

    public ProfileRVModel(String title, int image) {
        this.title = title;
        this.image = image;
    }
}
