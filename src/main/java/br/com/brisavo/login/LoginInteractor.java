/*
 * Runs a login with credentials and reports either the resulting profiles or an error message to a
 * listener.
 */
package br.com.brisavo.login;

import br.com.brisavo.model.entity.Profile;

import java.util.List;

public interface LoginInteractor {
    interface onFinishedListener {
        void successLogin(List<Profile> profiles);
        void errorLogin(String message);
    }

    void login(String login, String pass, onFinishedListener listener);
}
