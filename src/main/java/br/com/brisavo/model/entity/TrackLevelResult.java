/*
 * Top-level wrapper that Gson parses the getTrackLevelProfiles response into; the payload sits
 * under the JSON key result and is read through getResult.
 */
package br.com.brisavo.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackLevelResult {
    @SerializedName("result")
    @Expose
    private TrackLevelProfile result;

    public TrackLevelResult() {
        //Default constructor
    }

    public TrackLevelResult(TrackLevelProfile result) {
        this.result = result;
    }

    public TrackLevelProfile getResult() {
        return result;
    }

    public void setResult(TrackLevelProfile result) {
        this.result = result;
    }
}
