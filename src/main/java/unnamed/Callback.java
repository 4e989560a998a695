/*
 * Single-method callback that hands one result of type R to onResult.
 */
package unnamed;

public interface Callback<R> {

  void onResult(R result);
}
