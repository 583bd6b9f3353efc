package app.core.common.scroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when a list scrolled down is within a few rows of its end, unless a page
 * is loading or there are no more. A list says "no more" through isLastPage or hasMorePages, and
 * loads through loadMoreItems, loadMore or loadNextPage: it overrides one of each.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

  /** How close to the last row the next page is asked for. */
  private static final int VISIBLE_THRESHOLD = 3;

  private final LinearLayoutManager layoutManager;

  public EndlessScrollListener(LinearLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
  }

  public abstract boolean isLoading();

  public boolean isLastPage() {
    return !hasMorePages();
  }

  public boolean hasMorePages() {
    return !isLastPage();
  }

  public void loadMoreItems() {
    loadMore();
  }

  public void loadMore() {
    loadNextPage();
  }

  public void loadNextPage() {
    loadMoreItems();
  }

  @Override
  public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    if (dy <= 0 || isLoading() || isLastPage()) {
      return;
    }
    int lastVisible = layoutManager.findLastVisibleItemPosition();
    if (lastVisible + VISIBLE_THRESHOLD >= layoutManager.getItemCount()) {
      loadMoreItems();
    }
  }
}
