/*
 * Holds HTTP status constants, a success status code and three legal document URLs. Each URL is
 * built once, when the class loads, by formatting a string resource with a shared base address.
 * Because of that, LocoApplication.getContext() must already return a usable context the first
 * time any field here is read.
 */
package app.dateformat;

import com.ixlevio.R;
import com.ixlevio.common.application.LocoApplication;

public class LegalLinks {
  /**
   * HTTP_OK and HTTP_CREATED match the standard HTTP 200 and 201 codes.
   */
  public static final Integer HTTP_OK = 200;
  public static final Integer HTTP_CREATED = 201;
  public static final Integer STATUS_SUCCESS = 1;


  /**
   * PDF url of terms of use.
   */
  public static final String TERMS_OF_USE_URL = LocoApplication.getContext()
      .getString(R.string.termsofuse_pdf_suffix,"https://company.example/legal/");
  /**
   * PDF url of privacy policy.
   */
  public static final String PRIVACY_POLICY_URL = LocoApplication.getContext()
      .getString(R.string.privacypolicy_pdf_suffix,"https://company.example/legal/");

  /**
   * PDF url of service agreement.
   */

  public static final String SERVICE_AGREEMENT_URL = LocoApplication.getContext()
      .getString(R.string.serviceagreement_pdf_suffix,"https://company.example/legal/");
}
