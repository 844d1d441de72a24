/*
 * Supplies a static Dagger member-injection helper that stores the given DayDetailsViewModel
 * factory directly into a DayDetailsActivity's field.
 */
package org.welrerix.ui;

import dagger.MembersInjector;

public abstract class DayDetailsActivity_MembersInjector implements MembersInjector<DayDetailsActivity> {
  public static void injectViewModelFactory(DayDetailsActivity instance,
      DayDetailsViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
