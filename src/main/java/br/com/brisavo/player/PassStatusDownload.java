/*
 * Immutable value that carries one object's id together with a progress figure and a status code,
 * all set once in the constructor and only read afterwards.
 */
package br.com.brisavo.player;

public class PassStatusDownload {

    private final String objectId;
    private final float progress;
    private final int status;

    public PassStatusDownload(String objectId, float progress, int status) {
        this.objectId = objectId;
        this.progress = progress;
        this.status = status;
    }

    public String getObjectId() {
        return objectId;
    }

    public int getStatus() {
        return status;
    }

    public float getProgress() {
        return progress;
    }
}
