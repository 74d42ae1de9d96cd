/*
 * Pairs a Profile with a BrisavoGradeLevel in one mutable object so both can be passed on
 * together. Each setter replaces one reference and leaves the other unchanged.
 */
package br.com.brisavo.utils;

import br.com.brisavo.model.entity.BrisavoGradeLevel;
import br.com.brisavo.model.entity.Profile;

public class PassStudentAndBookInfo {
    private Profile profile;
    private BrisavoGradeLevel brisavoGradeLevel;

    /**
     * Nothing is checked for null, so the getters return whatever was stored.
     */
    public PassStudentAndBookInfo(Profile profile, BrisavoGradeLevel brisavoGradeLevel) {
        this.profile = profile;
        this.brisavoGradeLevel = brisavoGradeLevel;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public BrisavoGradeLevel getBrisavoGradeLevel() {
        return brisavoGradeLevel;
    }

    public void setBrisavoGradeLevel(BrisavoGradeLevel brisavoGradeLevel) {
        this.brisavoGradeLevel = brisavoGradeLevel;
    }
}
