/*
 * Empty abstract subclass of SignInCallbacksStub; concrete subclasses still have to implement
 * onResponse.
 */
package app.signin.callbacks;

public abstract class SignInCallbacksAdapter extends SignInCallbacksStub {
}
