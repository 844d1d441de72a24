package org.welrerix;

/**
 * SingletonC implements this, so the application-wide component is what injects
 * WelrerixApplication.
 */
public interface WelrerixApplication_GeneratedInjector {
  void injectWelrerixApplication(WelrerixApplication welrerixApplication);
}
