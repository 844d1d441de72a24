/*
 * Assigns the supplied Preferences to the application's field through one static method, keeping
 * no state.
 */
package org.welrerix;

import dagger.MembersInjector;

import org.welrerix.preference.Preferences;

public abstract class WelrerixApplication_MembersInjector implements MembersInjector<WelrerixApplication> {
  public static void injectPreferences(WelrerixApplication instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
