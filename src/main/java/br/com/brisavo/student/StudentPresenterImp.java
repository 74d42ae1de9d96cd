/*
 * Created by StudentFragment with itself as the view, it builds a StudentInteractorImp and passes
 * itself in.
 */
package br.com.brisavo.student;

public class StudentPresenterImp implements StudentPresenter {

  private StudentView view;
  private StudentInteractor interactor;

  public StudentPresenterImp(StudentView view) {
    this.view = view;
    interactor = new StudentInteractorImp(this);
  }

}
