/*
 * Immutable row/column pair with value equality, usable as a hash key. version is always 0, so
 * only row and column tell instances apart.
 */
package unnamed;

public final class GridCoordinate {
    public final int column;
    public final int row;
    public final int version = 0;

    /**
     * Row comes first here, although column is declared first.
     */
    public GridCoordinate(int row, int column) {
        this.row = row;
        this.column = column;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof GridCoordinate)) {
            return false;
        }
        GridCoordinate gridCoordinate = (GridCoordinate) object;
        if (this.version == gridCoordinate.version && this.row == gridCoordinate.row && this.column == gridCoordinate.column) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For row 1 and column 2: 17*31 = 527, then 527*31 + 1 = 16338, then 16338*31 + 2 =
        // 506480.
        return (((((17 * 31) + this.version) * 31) + this.row) * 31) + this.column;
    }
}
