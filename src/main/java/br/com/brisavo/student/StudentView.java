/*
 * Contract the fragment implements, declaring only navigation to profile editing.
 */
package br.com.brisavo.student;

public interface StudentView {

  void navigateToEditarPerfil();

}
