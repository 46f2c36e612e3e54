package casino.game;

/**
 * Named by the other modules as a type only.
 */
public class listhelper {
}
