/*
 * Screen callbacks driven by the presenter: progress, one error for each kind of failure, success
 * with the fetched profiles, and navigation targets.
 */
package br.com.brisavo.login;

import br.com.brisavo.model.entity.Profile;

import java.util.List;

//Basic Login interactions
public interface LoginView {
    void navigateToEscolherPerfil();
    void navigateToEsqueciSenha();
    void navigateToMainActivity();
    void showProgress();
    void showErrorInvalidFields();
    void showLoginError();
    void errorMissingFields();
    void showLoginSuccess(List<Profile> profiles);

    void errorNetwork();
}
