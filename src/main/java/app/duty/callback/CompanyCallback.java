/*
 * Listener interface that hands back a Company together with its int position.
 */
package app.duty.callback;

import com.ixlevio.vehicle1.duty.model.Company;

public interface CompanyCallback {
  public void onCompanyResult(int position, Company company);
}
