package reports;

import static org.junit.Assert.assertEquals;

import com.ixlevio.fuel.widget.model.Article;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.callback.ResultCallback2;
import app.di3.ComponentFactory;
import app.fuel.di.FuelWidgetRepository;
import support.AppTest;

/** The top stories loader: fetched from the backend once, then served from the day's cache. */
public class ArticlesLoaderTest extends AppTest {

  private List<Article> load(FuelWidgetRepository repository) {
    List<Article> loaded = new ArrayList<>();
    repository.getArticles(new ResultCallback2<List<Article>>() {
      @Override
      public void onSuccess(List<Article> articles) {
        loaded.addAll(articles);
      }

      @Override
      public void onError(Throwable throwable) {
      }
    });
    settle();
    return loaded;
  }

  @Test
  public void articlesAreFetchedOnceAndThenReadFromTheCache() {
    FuelWidgetRepository repository = ComponentFactory.getInstance().getComponent().fuelWidgetRepository();

    List<Article> first = load(repository);
    assertEquals(backend.data.reports.articles.size(), first.size());
    assertEquals(backend.data.reports.articles.get(0)[0], first.get(0).getHeading());

    int requests = backend.received.size();
    List<Article> second = load(repository);
    assertEquals(first.size(), second.size());
    assertEquals("the second load is served from the cache", requests, backend.received.size());
  }
}
