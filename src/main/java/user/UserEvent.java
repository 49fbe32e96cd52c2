package user;

/**
 * A user's event on a card, handed to a list fragment's onCardEvent.
 */
public class UserEvent {
}
