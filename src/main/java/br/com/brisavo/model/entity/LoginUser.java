/*
 * Request body for the logIn cloud function over Retrofit, with the same parameters LoginInteractorImp
 * sends through ParseCloud: the login (e-mail), the password and the device's installation id.
 */
package br.com.brisavo.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginUser {

    @SerializedName("_ApplicationId")
    @Expose
    private String applicationId;
    @SerializedName("login")
    @Expose
    private String login;
    @SerializedName("password")
    @Expose
    private String password;
    /**
     * First part of the push token, before the ':'; may be left null.
     */
    @SerializedName("installationId")
    @Expose
    private String installationId;

    public LoginUser() {
        //Default constructor
    }

    public LoginUser(String applicationId, String login, String password, String installationId) {
        this.applicationId = applicationId;
        this.login = login;
        this.password = password;
        this.installationId = installationId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getInstallationId() {
        return installationId;
    }

    public void setInstallationId(String installationId) {
        this.installationId = installationId;
    }
}
