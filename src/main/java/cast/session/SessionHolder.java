/*
 * A SessionBase subclass that keeps one InterstitialController, fixed at construction.
 */
package cast.session;

final class SessionHolder extends SessionBase {
    final InterstitialController session;

    SessionHolder(InterstitialController interstitialController) {
        this.session = interstitialController;
    }
}
