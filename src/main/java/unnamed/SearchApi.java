/*
 * Declares a search that returns results or throws SearchException on failure.
 */
package unnamed;

import java.util.List;

public interface SearchApi {

	List<SearchResult> search(String query, boolean createStash, boolean onlyBoat) throws SearchErrors.SearchException;
}
