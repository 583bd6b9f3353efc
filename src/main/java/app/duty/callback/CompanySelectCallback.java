/*
 * Listener interface whose single method receives the Company that was selected.
 */
package app.duty.callback;

import com.ixlevio.vehicle1.duty.model.Company;

public interface CompanySelectCallback {
  public void onCompanySelected(Company company);
}
