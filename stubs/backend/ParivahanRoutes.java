/*
 * Part of the backend stand-in (see StubBackend): the driving-licence status page of the
 * transport department (parivahan.gov.in/rcdlstatus/), which the verify-driver screen opens
 * through the parivahan_url setting. Its form takes a licence number and a date of birth; the
 * answer shows the licence the stand-in holds (LicenceData) in the tables the screen's script
 * reads, or says that no licence matches.
 */
package backend;

import static backend.StubBackend.escape;

final class ParivahanRoutes {

  private ParivahanRoutes() {
  }

  static void register(StubBackend backend) {
    LicenceData data = backend.data.licences;
    backend.route("GET", "/parivahan/rcdlstatus/", request -> {
      String number = request.query.getOrDefault("dl_number", "").trim();
      String dob = request.query.getOrDefault("dob", "").trim();
      StringBuilder page = new StringBuilder()
          .append("<!DOCTYPE html><html><head><title>DL Status</title></head><body>")
          .append("<div class=\"header-main\">Parivahan Sewa</div>")
          .append("<form method=\"get\" action=\"\">")
          .append("<label>Driving Licence Number <input class=\"input\" name=\"dl_number\" value=\"")
          .append(escape(number)).append("\"></label>")
          .append("<span class=\"ui-calendar\"><label>Date Of Birth <input name=\"dob\" value=\"")
          .append(escape(dob)).append("\"></label></span>")
          .append("<button type=\"submit\"><span>Check Status</span></button></form>");
      if (!number.isEmpty()) {
        LicenceData.Licence licence = data.find(number, dob);
        if (licence == null) {
          page.append("<div class=\"ui-messages-error\">No DL Details Found</div>");
        } else {
          page.append("<div class=\"ui-outputpanel\">")
              .append("<h3>Details Of Driving License: ").append(escape(licence.number)).append("</h3>")
              .append("<table class=\"table\">")
              .append(row("Current Status", licence.status))
              .append(row("Holder's Name", licence.holder))
              .append(row("Date Of Issue", licence.issuedOn))
              .append(row("Last Transaction At", licence.lastTransactionAt))
              .append("</table><h3>Driving License Validity Details</h3><table class=\"table\"><tr><td>Non-Transport</td>")
              .append("<td>From : ").append(escape(licence.validFrom)).append("</td>")
              .append("<td>To : ").append(escape(licence.validTo)).append("</td></tr></table>")
              .append("</div>");
        }
      }
      return StubBackend.page(page.append("</body></html>").toString());
    });
  }

  private static String row(String label, String value) {
    return "<tr><td class=\"font-bold\">" + escape(label) + ":</td><td>" + escape(value) + "</td></tr>";
  }
}
