/*
 * Empty contract for the student screen's data layer, with no operations.
 */
package br.com.brisavo.student;

public interface StudentInteractor {
}
