/*
 * Wrapper for the logIn and getProfiles responses: the cloud function's payload sits under the
 * JSON key "result" and is mapped into a Result, which holds the user and the profiles.
 */
package br.com.brisavo.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DefaultResult {

    @SerializedName("result")
    @Expose
    private Result result;

    public DefaultResult() {
        //Default constructor
    }

    public DefaultResult(Result result) {
        this.result = result;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
