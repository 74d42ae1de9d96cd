/*
 * Mutable holder for a class subject's state: an English flag, a test flag, a current position, a
 * profile id and a subject id. All five are set by the constructor and can be changed later
 * through setters.
 */
package br.com.brisavo.utils;

public class PassClassSubjectInfo {
    private boolean isEnglish;
    private int currentPosition;
    private boolean isTest;

    private String classSubjectProfileId;
    private String classSubjectId;

    /**
     * The argument order differs from the field order: isTest comes before currentPosition, and
     * the profile id comes before the subject id. Swapping the two booleans or the two strings
     * still compiles.
     */
    public PassClassSubjectInfo(boolean isEnglish, boolean isTest, int currentPosition, String classSubjectProfileId, String classSubjectId) {
        this.isEnglish = isEnglish;

        this.classSubjectProfileId = classSubjectProfileId;
        this.classSubjectId = classSubjectId;

        this.isTest = isTest;
        this.currentPosition = currentPosition;
    }

    public boolean isEnglish() {
        return isEnglish;
    }

    public void setEnglish(boolean englishClass) {
        this.isEnglish = englishClass;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public boolean isTest() {
        return isTest;
    }

    public void setTest(boolean isTest) {
        this.isTest = isTest;
    }

    public String getClassSubjectProfileId() {
        return classSubjectProfileId;
    }

    public void setClassSubjectProfileId(String classSubjectProfileId) {
        this.classSubjectProfileId = classSubjectProfileId;
    }

    public String getClassSubjectId() {
        return classSubjectId;
    }

    public void setClassSubjectId(String classSubjectId) {
        this.classSubjectId = classSubjectId;
    }
}
