/*
 * Immutable snapshot of loaded pages, an optional anchor position, the page config and the number
 * of placeholders before the first page. findPage maps an overall item index to the page holding
 * it, and equals and hashCode cover all four fields.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class PagingState<Key, Value> {
	public final List<PageSource.LoadResult.Page<Key, Value>> pages;
	public final Integer anchorPosition;
	public final PageConfig config;
	public final int leadingPlaceholderCount;

	/**
	 * Returns null when there are no pages or every page's data is empty.
	 */
	public final PageSource.LoadResult.Page<Key, Value> findPage(int index) {
		boolean allEmpty = true;
		if(!(this.pages instanceof Collection) || !this.pages.isEmpty()) {
			for (PageSource.LoadResult.Page<Key, Value> page : this.pages) {
				if (!page.data.isEmpty()) {
					allEmpty = false;
					break;
				}
			}
		}

		if (allEmpty) {
			return null;
		} else {
			// The offset is measured from the first loaded item. A negative offset means the index
			// lies in the leading placeholders.
			int offset = index - this.leadingPlaceholderCount;

			int pageIndex;
			// The loop skips whole pages while the offset is past the current page's last index.
			// It stops at the last page, so an index beyond all data resolves to the last page.
			// Taking lastIndex as size minus one, with 2 placeholders, pages of sizes 3, 4 and 5
			// and index 7, the offset is 5: after skipping page 0 it becomes 2, which falls within
			// page 1.
			for(pageIndex = 0; pageIndex < CollectionUtils.lastIndex(this.pages) && offset > CollectionUtils.lastIndex(this.pages.get(pageIndex).data); ++pageIndex) {
				offset -= this.pages.get(pageIndex).data.size();
			}
			// Indices inside the leading placeholders resolve to the first page.
			return (PageSource.LoadResult.Page<Key, Value>) (offset < 0 ? ListHelpers.first(this.pages) : this.pages.get(pageIndex));
		}
	}

	@Override
	public final String toString() {
		return BuilderText.appendAndBuild(StringBuilders.startWith("PagingState(pages=").append(this.pages).append(", anchorPosition=")
				.append(this.anchorPosition).append(", config=").append(this.config).append(", leadingPlaceholderCount="),
				this.leadingPlaceholderCount, ')');
	}

	public PagingState(List<PageSource.LoadResult.Page<Key, Value>> pages, Integer anchorPosition, PageConfig config, int leadingPlaceholderCount) {
		ParameterChecks.checkNotNull(config, "config");
		this.pages = pages;
		this.anchorPosition = anchorPosition;
		this.config = config;
		this.leadingPlaceholderCount = leadingPlaceholderCount;
	}

	@Override
	public final boolean equals(Object other) {
		if(other instanceof PagingState) {
			PagingState state = (PagingState) other;
			if(ParameterChecks.areEqual(this.pages, state.pages) && ParameterChecks.areEqual(this.anchorPosition, state.anchorPosition) && ParameterChecks.areEqual(this.config, state.config) && this.leadingPlaceholderCount == state.leadingPlaceholderCount) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// The hash adds the field hashes, counting a null anchor as 0, so states that are equal
		// under equals hash alike.
		int hash = this.pages.hashCode();
		Integer anchor = this.anchorPosition;
		hash += anchor != null ? anchor.hashCode() : 0;
		hash += this.config.hashCode();
		return hash + this.leadingPlaceholderCount;
	}
}
