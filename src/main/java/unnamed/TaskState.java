/*
 * Three task states, whose declaration order gives them ordinals 0, 1 and 2.
 */
package unnamed;

public enum TaskState {
    PENDING,
    IN_PROGRESS,
    COMPLETED;

}
