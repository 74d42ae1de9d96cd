package br.com.brisavo.login;

import android.util.Patterns;

import br.com.brisavo.model.entity.Profile;

import java.util.List;

public class LoginPresenterImp implements LoginPresenter, LoginInteractor.onFinishedListener{
    private LoginView view;
    private LoginInteractor interactor;

    public LoginPresenterImp(LoginView loginView) {
        this.view = loginView;
        this.interactor = new LoginInteractorImp(this);
    }
    //Presenter => handle the "view" actions and decision, and will be able to communicate with the "interactor" that has access to the database
    @Override
    public void login(String login, String password) {
        boolean error = false;

        //First it is needed to validate the form fields (if they are empty, if the email youre trying to login is valid...all this before doing any kind of request with the server)
        if((login.isEmpty() || login == null) || (password.isEmpty() || password == null)){
            error = true;
        }

        if (error) {
            view.errorMissingFields();
            return;
        }

        //It is also possible to control email string formats, minimun or maximum password needed characters to validate the form...etc
        if (!Patterns.EMAIL_ADDRESS.matcher(login).matches()) {
            view.showLoginError();
            return;
        }
        else if(password.length() < 2){
            view.showLoginError();
            return;
        }

        // Progress is shown only after all local checks pass, so local errors never start the
        // button animation.
        view.showProgress();

        //if the form is validated, the request is finally set into the interator (the class able to communicate with the database)
        interactor.login(login, password, this);
    }


    //If for some reason any kind of error occured during the login attempt, it will be handled here.
    //Will check for network errors or an invalid login
    @Override
    public void errorLogin(String message) {
        // Only the exact text "i/o failure" is treated as a network error; any other message,
        // including empty, is an invalid login.
        if(!message.equals("i/o failure")) {
            view.showLoginError();
        } else {
            view.errorNetwork();
        }
    }

    //Will take care of a successfull login
    @Override
    public void successLogin(List<Profile> profiles) {
        view.showLoginSuccess(profiles);
    }
}
