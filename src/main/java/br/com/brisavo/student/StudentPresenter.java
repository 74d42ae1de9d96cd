/*
 * Empty presenter contract for the student screen, with no methods.
 */
package br.com.brisavo.student;

public interface StudentPresenter {
}
