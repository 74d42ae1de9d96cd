/*
 * Wrapper for the updateProfileById response: Gson maps the JSON result object into an
 * UpdatedProfile, which callers read through getResult.
 */
package br.com.brisavo.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateProfileResult {

    @SerializedName("result")
    @Expose
    private UpdatedProfile result;

    public UpdateProfileResult() {
        //Default constructor
    }

    public UpdateProfileResult(UpdatedProfile result) {
        this.result = result;
    }

    public UpdatedProfile getResult() {
        return result;
    }

    public void setResult(UpdatedProfile result) {
        this.result = result;
    }
}
