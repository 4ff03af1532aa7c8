package app.model.item;

/**
 * Asks the older home page to load its guess-you-like books again.
 */
public class Blank {
}
