/*
 * Declares a factory that builds a NameDetailsViewModel from a name string.
 */
package org.welrerix.ui.namedetails;

public interface NameDetailsViewModelFactory {
  NameDetailsViewModel create(String name);
}
