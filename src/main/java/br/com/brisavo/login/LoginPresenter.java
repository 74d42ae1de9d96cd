/*
 * Accepts raw credentials from the screen and starts validation and the login attempt.
 */
package br.com.brisavo.login;

public interface LoginPresenter {
    void login(String login, String password);
}
