/*
 * Supplies a static Dagger member-injection helper that stores the given
 * NameDetailsViewModelFactory directly into the matching field of a NameDetailsActivity.
 */
package org.welrerix.ui.namedetails;

import dagger.MembersInjector;

public abstract class NameDetailsActivity_MembersInjector implements MembersInjector<NameDetailsActivity> {
  public static void injectNameDetailsViewModelFactory(NameDetailsActivity instance,
      NameDetailsViewModelFactory nameDetailsViewModelFactory) {
    instance.nameDetailsViewModelFactory = nameDetailsViewModelFactory;
  }
}
