/*
 * Part of the backend stand-in (see StubBackend): the driving licences the stand-in's copy of the
 * transport department's licence-status page (ParivahanRoutes) knows.
 */
package backend;

import java.util.ArrayList;
import java.util.List;

public class LicenceData {

  /** One licence as the status page shows it. */
  public static class Licence {
    public String number;
    /** Date of birth as the page's form takes it, dd-MM-yyyy. */
    public String dob;
    public String holder;
    public String status;
    public String issuedOn;
    public String lastTransactionAt;
    public String validFrom;
    public String validTo;
  }

  public final List<Licence> licences = new ArrayList<>();

  public LicenceData() {
    add("MH1220150001234", "21-07-1988", "RAVI KUMAR", "ACTIVE", "12-Mar-2015", "RTO PUNE", "12-Mar-2015", "31-Dec-2030");
    add("DL-0420110012345", "02-01-1985", "RAVI KUMAR", "ACTIVE", "04-Feb-2011", "RTO DELHI", "04-Feb-2011", "03-Feb-2031");
    add("KA0320080004321", "15-05-1970", "MOHAN RAO", "EXPIRED", "10-Jun-2008", "RTO BANGALORE", "10-Jun-2008", "09-Jun-2023");
  }

  public Licence add(String number, String dob, String holder, String status, String issuedOn,
      String lastTransactionAt, String validFrom, String validTo) {
    Licence licence = new Licence();
    licence.number = number;
    licence.dob = dob;
    licence.holder = holder;
    licence.status = status;
    licence.issuedOn = issuedOn;
    licence.lastTransactionAt = lastTransactionAt;
    licence.validFrom = validFrom;
    licence.validTo = validTo;
    licences.add(licence);
    return licence;
  }

  /** The licence of this number and date of birth, or null. */
  public Licence find(String number, String dob) {
    for (Licence licence : licences) {
      if (licence.number.equalsIgnoreCase(number) && licence.dob.equals(dob)) {
        return licence;
      }
    }
    return null;
  }
}
