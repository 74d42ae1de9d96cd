/*
 * Holds a Gson-mapped wrapper around a list of grade levels read from the JSON key
 * "kumongradelevel". It is a plain Java object rather than a Realm entity, so it is not persisted
 * itself.
 */
package br.com.brisavo.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrisavoGradeLevels {

    /**
     * Starts as null, so when the JSON key is absent, getKumongradelevels returns null rather than
     * an empty list.
     */
    @SerializedName("kumongradelevel")
    @Expose
    private List<BrisavoGradeLevel> kumongradelevels = null;

    public BrisavoGradeLevels() {
    }

    /**
     * 
     * @param kumongradelevels
     */
    public BrisavoGradeLevels(List<BrisavoGradeLevel> kumongradelevels) {
        this.kumongradelevels = kumongradelevels;
    }

    /**
     * 
     * @return
     *     The kumongradelevels
     */
    public List<BrisavoGradeLevel> getKumongradelevels() {
        return kumongradelevels;
    }

    /**
     * 
     * @param brisavoGradeLevels
     *     The kumongradelevels
     */
    public void setKumongradelevels(List<BrisavoGradeLevel> brisavoGradeLevels) {
        this.kumongradelevels = brisavoGradeLevels;
    }
}
