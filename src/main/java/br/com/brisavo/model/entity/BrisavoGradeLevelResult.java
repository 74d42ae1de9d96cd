/*
 * Wraps the value found under the JSON key result, so Gson reads a response shaped like {"result":
 * ...} into a BrisavoGradeLevels object returned by getResult.
 */
package br.com.brisavo.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BrisavoGradeLevelResult {

    @Expose
    @SerializedName("result")
    private BrisavoGradeLevels result;

    public BrisavoGradeLevelResult() {
    }

    public BrisavoGradeLevelResult(BrisavoGradeLevels result) {


        this.result = result;
    }

    public BrisavoGradeLevels getResult() {
        return result;
    }

    public void setResult(BrisavoGradeLevels result) {
        this.result = result;
    }
}
