/*
 * Holds the list of track levels that Gson parses from the tracklevels key; it is reached through
 * the result field of TrackLevelResult.
 */
package br.com.brisavo.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackLevelProfile {
    @SerializedName("tracklevels")
    @Expose
    private List<TrackLevel> tracklevels = null;

    public TrackLevelProfile() {
        //Default constructor
    }

    public TrackLevelProfile(List<TrackLevel> tracklevels) {
        this.tracklevels = tracklevels;
    }

    public List<TrackLevel> getTrackLevels() {
        return tracklevels;
    }

    public void setTrackLevels(List<TrackLevel> tracklevels) {
        this.tracklevels = tracklevels;
    }
}
