/*
 * Declares an empty final subclass of BaseModel with no members of its own.
 */
package unnamed;

public final class PokeRoomDatabase extends BaseModel {}
