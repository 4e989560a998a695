/*
 * A Guava predicate that keeps video statuses whose direction equals the given Author, compared
 * with == by reference.
 */
package unnamed;

import com.google.common.base.Predicate;

/** Statuses of a video given in one direction. */
public final class DirectionFilter implements Predicate<VideoEntity2> {
    public final Author direction;

    public DirectionFilter(Author direction) {
        this.direction = direction;
    }

    public static DirectionFilter of(Author direction) {
        return new DirectionFilter(direction);
    }

    @Override
    public boolean apply(VideoEntity2 status) {
        return status.getDirection() == direction;
    }
}
