/*
 * Contract that EmailLoginBaseActivity casts the generated component to when injecting an
 * EmailLoginActivity.
 */
package com.renneza.ui;

public interface EmailLoginActivityInjector {
    void inject(EmailLoginActivity activity);
}
