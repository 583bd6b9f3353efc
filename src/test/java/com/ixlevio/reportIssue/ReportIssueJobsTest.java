/*
 * Exercises the two report-issue view models directly against the test backend, with no screen
 * shown. await reads each request's outcome synchronously. The first test picks the second of
 * three categories, submits with a valid phone, then lists issues and applies filters. The second
 * shows that a short phone number is refused before anything reaches the backend.
 */
package com.ixlevio.reportIssue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import app.core.Outcome;
import com.ixlevio.reportIssue.models.ExistingIssuesModel;
import com.ixlevio.reportIssue.models.SelectIssuesModel;
import com.ixlevio.reportIssue.viewmodels.ExistingIssueActivityViewModel;
import com.ixlevio.reportIssue.viewmodels.ReportIssueActivityViewModel;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import support.AppTest;

/** Report an issue, then see it among the existing issues with their filters. */
public class ReportIssueJobsTest extends AppTest {

  /**
   * observeForever keeps the observer attached after this call, and the value last set before
   * settle() finishes is returned. If none arrived, the test fails with "no answer".
   */
  private <T> T await(LiveData<T> liveData) {
    AtomicReference<T> value = new AtomicReference<>();
    liveData.observeForever(value::set);
    settle();
    assertNotNull("no answer", value.get());
    return value.get();
  }

  @Test
  public void reportAnIssueThenListIt() {
    ReportIssueActivityViewModel report = new ReportIssueActivityViewModel(null);
    Outcome<List<SelectIssuesModel>> categories = await(report.fetchSelectIssueList());
    assertEquals(3, categories.getValue().size());
    report.setSelectIssueList(categories);
    report.getSelectedIssueListener().onIssueSelected(categories.getValue().get(1));
    report.setRemarks("Shows the vehicle in the lake");

    // Ten digits pass the phone check, and the category chosen at index 1 reaches the backend
    // titled "Wrong location".
    Outcome<Boolean> sent = await(report.onClickSubmitIssue("91", "9876543210", null));
    assertEquals(Boolean.TRUE, sent.getValue());
    assertEquals("Wrong location", backend.data.documents.issues.get(0).title);
    assertEquals("Shows the vehicle in the lake", backend.data.documents.issues.get(0).details);

    ExistingIssueActivityViewModel existing = new ExistingIssueActivityViewModel(null);
    Outcome<List<ExistingIssuesModel>> issues = await(existing.fetchExistingIssues());
    existing.onReceiveExistingIssues(issues);
    assertEquals(1, existing.getExistingIssueAdapter().getItemCount());
    // Filter 3 hides the new issue and filter 1 shows it again, so the new issue counts under
    // filter 1 but not filter 3.
    existing.onFilterClicked(3);
    assertEquals(0, existing.getExistingIssueAdapter().getItemCount());
    existing.onFilterClicked(1);
    assertEquals(1, existing.getExistingIssueAdapter().getItemCount());
  }

  @Test
  public void anIssueWithoutAValidPhoneIsRefused() {
    ReportIssueActivityViewModel report = new ReportIssueActivityViewModel(null);
    Outcome<List<SelectIssuesModel>> categories = await(report.fetchSelectIssueList());
    report.getSelectedIssueListener().onIssueSelected(categories.getValue().get(0));
    // Two digits break the 10-digit rule. The error comes back inside the Outcome rather than
    // being thrown, and the backend receives no issue.
    Outcome<Boolean> sent = await(report.onClickSubmitIssue("91", "12", null));
    assertTrue(sent.getError().getMessage().contains("10-digit"));
    assertTrue(backend.data.documents.issues.isEmpty());
  }
}
