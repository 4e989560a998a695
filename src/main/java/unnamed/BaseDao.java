package unnamed;

/**
 * Room DAO base of an entity table: insert (ignoring a row whose key exists, then returning -1),
 * update by key, and upsert built from both. Entities are passed as Object, as the generated
 * implementations take them.
 */
public abstract class BaseDao {

    public abstract long insert(Object entity);

    public abstract void update(Object entity);

    /** Inserts the row, or updates the stored row with the same key. Implementations run it in one transaction. */
    public void upsert(Object entity) {
        if (insert(entity) == -1L) {
            update(entity);
        }
    }
}
