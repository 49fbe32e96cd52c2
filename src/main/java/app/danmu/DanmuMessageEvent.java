/*
 * Carries the text of one chat message, delivered over EventBus to DanmuPresenter2's subscriber.
 */
package app.danmu;

public class DanmuMessageEvent {

    private CharSequence text;

    public DanmuMessageEvent(CharSequence text) {
        this.text = text;
    }

    public CharSequence getText() {
        return text;
    }
}
