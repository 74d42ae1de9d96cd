/*
 * Stores the presenter given at construction, and no method reads it.
 */
package br.com.brisavo.student;

public class StudentInteractorImp implements StudentInteractor {

  private StudentPresenter presenter;

  public StudentInteractorImp(StudentPresenter presenter) {
    this.presenter = presenter;
  }
}
