package game;

/**
 * A unit on the stage, the owner of a RankEntry.
 */
final class Unit {
}
