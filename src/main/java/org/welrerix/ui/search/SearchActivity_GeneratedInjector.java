/*
 * Declares a single method that injects dependencies into a SearchActivity instance.
 */
package org.welrerix.ui.search;

public interface SearchActivity_GeneratedInjector {
  void injectSearchActivity(SearchActivity searchActivity);
}
