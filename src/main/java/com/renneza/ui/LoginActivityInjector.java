/*
 * Single inject entry point for filling a LoginActivity's fields from a component.
 */
package com.renneza.ui;

public interface LoginActivityInjector {
  void inject(LoginActivity loginActivity);
}
