/*
 * Receives list changes as ranges, each given by a start position and an item count.
 */
package unnamed;

public interface ListUpdateCallback {
  public void onInserted(int position, int count);

	public void onRemoved(int position, int count);

	public void onChanged(int position, int count);	
}
