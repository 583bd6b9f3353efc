/*
 * Part of the backend stand-in (see StubBackend): sign-in and the user's profile,
 * answered from UserData. Every answer about an account needs one of its session tokens in the
 * Authorization header.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserRoutes {

  private UserRoutes() {
  }

  private static StubBackend.Reply ok(Object body) {
    return new StubBackend.Reply(200, body);
  }

  private static StubBackend.Reply error(int status, String message) {
    return new StubBackend.Reply(status, Map.of("success", false, "message", message));
  }

  private static Map<String, Object> message(String text) {
    Map<String, Object> body = new LinkedHashMap<>();
    body.put("success", true);
    body.put("message", text);
    return body;
  }

  private static String string(JsonObject body, String key) {
    JsonElement value = body == null ? null : body.get(key);
    return value == null || value.isJsonNull() ? null : value.getAsString();
  }

  private static JsonObject body(StubBackend.Request request) {
    JsonElement json = request.json();
    return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
  }

  /** The account as UserDataResponse reads it. */
  static Map<String, Object> userJson(StubData data, UserData.Account account) {
    Map<String, Object> user = new LinkedHashMap<>();
    user.put("id", account.id);
    user.put("login_id", account.loginId);
    user.put("name", account.name);
    user.put("entity_name", account.entityName);
    user.put("entity", account.entity);
    user.put("alert_email", account.email);
    user.put("timezone", account.timezone);
    user.put("region_name", account.regionName);
    user.put("distance_unit", data.user.units.get(account.distanceUnit)[1]);
    user.put("vehicles_count", 0);
    user.put("kyc_status", data.wallet.kyc.status);
    user.put("authentication_token", account.tokens.isEmpty() ? null : account.tokens.get(account.tokens.size() - 1));
    if (account.phone != null) {
      Map<String, Object> phone = new LinkedHashMap<>();
      phone.put("id", account.phone.id);
      phone.put("number", account.phone.number);
      phone.put("otp_verified", account.phone.verified);
      user.put("phone_number", phone);
      user.put("contact_number", account.phone.number);
    }
    return user;
  }

  private static String newSession(UserData.Account account) {
    String token = "token-" + account.id + "-" + (account.tokens.size() + 1);
    account.tokens.add(token);
    return token;
  }

  private static String issueOtp(StubData data, String number) {
    data.otpCount++;
    String otp = String.valueOf(1000 + (data.otpCount * 7919) % 9000);
    data.issuedOtps.put(number, otp);
    return otp;
  }

  private static Map<String, Object> phoneReply(UserData.Phone phone, String text) {
    Map<String, Object> body = message(text);
    body.put("number", phone.number);
    body.put("phone_id", phone.id);
    return body;
  }

  interface AccountHandler {
    StubBackend.Reply handle(StubBackend.Request request, UserData.Account account);
  }

  /** Answers only a request carrying a session token of an account. */
  private static StubBackend.Handler signedIn(UserData user, AccountHandler handler) {
    return request -> {
      UserData.Account account = user.accountByToken(request.headers.get("authorization"));
      return account == null ? error(401, "Please sign in again") : handler.handle(request, account);
    };
  }

  static void register(StubBackend backend) {
    StubData data = backend.data;
    UserData user = data.user;
    user.seed(data);
    user.accounts.values().iterator().next().tokens.add(data.token);

    backend.route("GET", "/v1/brand_profile", request -> {
      Map<String, Object> body = new LinkedHashMap<>();
      body.put("brand_name", user.brandName);
      body.put("brand_color_code", user.brandColor);
      return ok(body);
    });

    // Sign-in by login id (or e-mail) and password
    backend.route("POST", "/v1/login", request -> {
      JsonObject body = body(request);
      String loginId = string(body, "email");
      String password = string(body, "password");
      for (UserData.Account account : user.accounts.values()) {
        boolean sameId = loginId != null && (loginId.equalsIgnoreCase(account.loginId) || loginId.equalsIgnoreCase(account.email));
        if (sameId && account.password != null && account.password.equals(password)) {
          newSession(account);
          return ok(Map.of("user", userJson(data, account)));
        }
      }
      return error(401, "Invalid login id or password");
    });

    // Sign-in or sign-up by phone number: an OTP goes to the number
    backend.route("POST", "/v1/login/number", request -> {
      String number = request.query.get("number");
      String countryCode = request.query.get("country_code");
      if (number == null || !number.matches("\\d{10}")) {
        return error(422, "Enter a valid 10 digit mobile number");
      }
      UserData.Phone phone = user.phoneByNumber(number);
      if (phone == null) {
        phone = user.newPhone(countryCode, number);
      }
      issueOtp(data, number);
      return ok(phoneReply(phone, "OTP sent to " + number));
    });

    // One-tap sign-in with the profile Truecaller shared: Truecaller itself can't be asked from
    // here, so only what the request shows is checked: the number sent must be the number the
    // profile shares, and a verified number of an account held here; anything else is refused
    backend.route("POST", "/v1/login/truecaller", request -> {
      JsonObject body = body(request);
      String number = string(body, "phone_number");
      JsonElement vendor = body.get("vendor_response");
      String shared = vendor != null && vendor.isJsonObject() ? string(vendor.getAsJsonObject(), "phoneNumber") : null;
      UserData.Phone phone = number == null ? null : user.phoneByNumber(number);
      if (phone == null || !phone.verified || phone.accountId == null || shared == null
          || !shared.replaceAll("\\D", "").endsWith(number)) {
        return error(401, "Truecaller could not verify this number");
      }
      UserData.Account account = user.accounts.get(phone.accountId);
      newSession(account);
      Map<String, Object> reply = phoneReply(phone, "Verified");
      reply.put("is_signup", false);
      reply.put("user", userJson(data, account));
      return ok(reply);
    });

    // Adds a number to the signed-in account (unverified until its OTP is entered)
    backend.route("POST", "/v1/phone_numbers", signedIn(user, (request, account) -> {
      String number = request.query.get("number");
      if (number == null || !number.matches("\\d{10}")) {
        return error(422, "Enter a valid 10 digit mobile number");
      }
      UserData.Phone phone = user.phoneByNumber(number);
      if (phone != null && phone.accountId != null && phone.accountId != account.id) {
        return error(409, "This number belongs to another account");
      }
      if (phone == null) {
        phone = user.newPhone(request.query.get("country_code"), number);
      }
      phone.accountId = account.id;
      phone.verified = false;
      account.phone = phone;
      issueOtp(data, number);
      return ok(phoneReply(phone, "OTP sent to " + number));
    }));

    backend.route("POST", "/v1/phone_numbers/{id}/otp", request -> {
      UserData.Phone phone = user.phones.get(Long.parseLong(request.pathParams[0]));
      if (phone == null) {
        return error(404, "Number not found");
      }
      issueOtp(data, phone.number);
      return ok(phoneReply(phone, "OTP sent to " + phone.number));
    });

    // The OTP entered: signs in the number's account, or signs up a new one
    backend.route("POST", "/v1/phone_numbers/{id}/otp/verify", request -> {
      UserData.Phone phone = user.phones.get(Long.parseLong(request.pathParams[0]));
      if (phone == null) {
        return error(404, "Number not found");
      }
      String otp = request.query.get("otp");
      if (otp == null || !otp.equals(data.issuedOtps.get(phone.number))) {
        return error(422, "Incorrect OTP");
      }
      data.issuedOtps.remove(phone.number);
      phone.verified = true;
      boolean signUp = phone.accountId == null;
      UserData.Account account;
      if (signUp) {
        account = user.newAccount();
        account.loginId = phone.number;
        account.name = "";
        account.signUp = true;
        account.phone = phone;
        phone.accountId = account.id;
      } else {
        account = user.accounts.get(phone.accountId);
      }
      newSession(account);
      Map<String, Object> body = phoneReply(phone, "Verified");
      body.put("is_signup", signUp);
      body.put("user", userJson(data, account));
      return ok(body);
    });

    backend.route("GET", "/v1/user", signedIn(user, (request, account) -> ok(userJson(data, account))));

    backend.route("PUT", "/v1/user", signedIn(user, (request, account) -> {
      JsonObject body = body(request);
      if (string(body, "name") != null) {
        account.name = string(body, "name");
      }
      if (string(body, "alert_email") != null) {
        account.email = string(body, "alert_email");
      }
      if (string(body, "entity_name") != null) {
        account.entityName = string(body, "entity_name");
      }
      Map<String, Object> reply = message("Profile updated");
      reply.put("id", account.id);
      reply.put("name", account.name);
      reply.put("login_id", account.loginId);
      reply.put("alert_email", account.email);
      return ok(reply);
    }));

    backend.route("GET", "/v1/user/units", request -> {
      List<Map<String, Object>> list = new ArrayList<>();
      for (Map.Entry<Integer, String[]> unit : user.units.entrySet()) {
        list.add(Map.of("value", unit.getKey(), "name", unit.getValue()[0], "abbrv", unit.getValue()[1]));
      }
      return ok(Map.of("success", true, "data", list));
    });

    backend.route("PUT", "/v1/user/unit", signedIn(user, (request, account) -> {
      JsonElement value = body(request).get("distance_unit");
      String[] unit = value == null ? null : user.units.get(value.getAsInt());
      if (unit == null) {
        return error(422, "Unknown unit");
      }
      account.distanceUnit = value.getAsInt();
      return ok(Map.of("success", true, "data", unit[1]));
    }));

    backend.route("GET", "/v1/timezones", request -> ok(Map.of("timezones", user.timezones)));

    backend.route("PUT", "/v1/user/timezone", signedIn(user, (request, account) -> {
      String timezone = request.query.get("timezone");
      if (!user.timezones.contains(timezone)) {
        return error(422, "Unknown timezone");
      }
      account.timezone = timezone;
      return ok(message("Timezone changed to " + timezone));
    }));

    backend.route("GET", "/v1/regions", request -> {
      List<Map<String, Object>> list = new ArrayList<>();
      for (Map.Entry<String, String> region : user.regions.entrySet()) {
        list.add(Map.of("id", region.getKey(), "name", region.getValue(), "flag_url", ""));
      }
      return ok(list);
    });

    backend.route("PUT", "/v1/user/region", signedIn(user, (request, account) -> {
      String region = user.regions.get(request.query.get("region_id"));
      if (region == null) {
        return error(422, "Unknown region");
      }
      account.regionName = region;
      return ok(message("Region set to " + region));
    }));

    backend.route("PUT", "/v1/user/language", signedIn(user, (request, account) -> {
      String language = string(body(request), "language");
      if (language == null) {
        return error(422, "No language");
      }
      account.language = language;
      return ok(message("Language set to " + language));
    }));

    backend.route("POST", "/v1/user/fleet_info", signedIn(user, (request, account) -> {
      JsonObject body = body(request);
      if (body.get("fleet_type") == null || body.get("fleet_size") == null) {
        return error(422, "Fleet type and size are needed");
      }
      account.fleetType = body.get("fleet_type").getAsInt();
      account.fleetSize = body.get("fleet_size").getAsInt();
      return ok(message("Fleet info saved"));
    }));

    // Distance a vehicle drove since its subscription ran out, from the track the server holds
    backend.route("GET", "/v1/vehicles/{id}/distance_travelled", request -> {
      VehicleData.Vehicle vehicle = data.vehicles.vehicles.get(Long.parseLong(request.pathParams[0]));
      if (vehicle == null) {
        return error(404, "Vehicle not found");
      }
      long since = vehicle.expires_at == null ? 0 : vehicle.expires_at;
      double km = 0;
      for (int i = 1; i < vehicle.track.size(); i++) {
        double[] from = vehicle.track.get(i - 1);
        double[] to = vehicle.track.get(i);
        if (from[2] >= since) km += VehicleRoutes.distanceKm(from[0], from[1], to[0], to[1]);
      }
      String du = backend.data.user.distanceUnit(request);
      return ok(Map.of("distance_travelled_with_unit", Map.of("value", Math.round(UserData.inUnit(km, du) * 100) / 100.0, "unit", du)));
    });

    registerGeofences(backend, user);
    registerPassword(backend, data, user);
  }

  private static Map<String, Object> geofenceJson(UserData.Geofence geofence) {
    Map<String, Object> json = new LinkedHashMap<>();
    json.put("id", geofence.id);
    json.put("name", geofence.name);
    json.put("lat", String.valueOf(geofence.lat));
    json.put("long", String.valueOf(geofence.lng));
    json.put("radius", geofence.radius);
    json.put("updated_at", geofence.updatedAt);
    return json;
  }

  private static void registerGeofences(StubBackend backend, UserData user) {
    backend.route("GET", "/v1/geofences", signedIn(user, (request, account) -> {
      String query = request.query.getOrDefault("query", "").toLowerCase();
      int offset = Integer.parseInt(request.query.getOrDefault("offset", "0"));
      int count = Integer.parseInt(request.query.getOrDefault("count", "25"));
      List<Map<String, Object>> page = new ArrayList<>();
      int index = 0;
      for (UserData.Geofence geofence : user.geofences.getOrDefault(account.id, List.of())) {
        if (!geofence.name.toLowerCase().contains(query)) continue;
        if (index >= offset && page.size() < count) page.add(geofenceJson(geofence));
        index++;
      }
      return ok(page);
    }));

    AccountHandler save = (request, account) -> {
      JsonObject body = body(request);
      String name = string(body, "name");
      if (name == null || name.trim().isEmpty() || body.get("lat") == null || body.get("long") == null) {
        return error(422, "Name and place are needed");
      }
      int radius = body.get("radius") == null ? 0 : body.get("radius").getAsInt();
      if (radius < 10 || radius > 10000) {
        return error(422, "Radius must be between 10 and 10000 m");
      }
      List<UserData.Geofence> list = user.geofences.computeIfAbsent(account.id, id -> new ArrayList<>());
      UserData.Geofence geofence = null;
      if (request.pathParams.length > 0) {
        for (UserData.Geofence g : list) {
          if (String.valueOf(g.id).equals(request.pathParams[0])) geofence = g;
        }
        if (geofence == null) return error(404, "Geofence not found");
      } else {
        geofence = user.geofence(name, 0, 0, radius);
        list.add(geofence);
      }
      geofence.name = name;
      geofence.lat = body.get("lat").getAsDouble();
      geofence.lng = body.get("long").getAsDouble();
      geofence.radius = radius;
      geofence.updatedAt = System.currentTimeMillis();
      Map<String, Object> reply = new LinkedHashMap<>();
      reply.put("success", true);
      reply.put("polygon", geofenceJson(geofence));
      return ok(reply);
    };
    backend.route("POST", "/v1/geofences", signedIn(user, save));
    backend.route("PUT", "/v1/geofences/{id}", signedIn(user, save));
  }

  private static Map<String, Object> resetReply(String text, UserData.Account account, String token) {
    Map<String, Object> reply = message(text);
    Map<String, Object> payload = new LinkedHashMap<>();
    payload.put("user_id", String.valueOf(account.id));
    String number = account.phone == null ? "" : account.phone.number;
    payload.put("phone_number", number.length() > 4 ? "******" + number.substring(number.length() - 4) : number);
    payload.put("token", token);
    reply.put("data", payload);
    return reply;
  }

  private static void registerPassword(StubBackend backend, StubData data, UserData user) {
    // Forgot password: the account is found by e-mail or phone, and an OTP goes to its phone
    backend.route("POST", "/v1/password/forgot", request -> {
      JsonObject body = body(request);
      String email = string(body, "email");
      String phone = string(body, "phone");
      for (UserData.Account account : user.accounts.values()) {
        boolean byEmail = email != null && !email.isEmpty() && email.equalsIgnoreCase(account.email);
        boolean byPhone = phone != null && account.phone != null && phone.equals(account.phone.number);
        if (byEmail || byPhone) {
          if (account.phone == null) {
            return error(422, "No phone number on this account");
          }
          user.resetOtps.put(account.id, issueOtp(data, account.phone.number));
          return ok(resetReply("OTP sent", account, null));
        }
      }
      return error(404, "No account with these details");
    });

    backend.route("POST", "/v1/password/verify_otp", request -> {
      JsonObject body = body(request);
      UserData.Account account = user.accounts.get(body.get("id") == null ? -1 : body.get("id").getAsInt());
      if (account == null) {
        return error(404, "No such account");
      }
      String otp = string(body, "otp");
      if (otp == null || !otp.equals(user.resetOtps.get(account.id))) {
        return error(422, "Incorrect OTP");
      }
      user.resetOtps.put(account.id, "verified");
      return ok(resetReply("OTP verified", account, null));
    });

    backend.route("POST", "/v1/password/reset", request -> {
      JsonObject body = body(request);
      UserData.Account account = user.accounts.get(body.get("id") == null ? -1 : body.get("id").getAsInt());
      if (account == null || !"verified".equals(user.resetOtps.get(account.id))) {
        return error(403, "Verify the OTP first");
      }
      String password = string(body, "password");
      if (password == null || password.length() < 6) {
        return error(422, "Password must have at least 6 characters");
      }
      account.password = password;
      user.resetOtps.remove(account.id);
      return ok(resetReply("Password reset", account, null));
    });

    backend.route("POST", "/v1/password/change", signedIn(user, (request, account) -> {
      JsonObject body = body(request);
      if (account.password == null || !account.password.equals(string(body, "current_password"))) {
        return error(422, "Current password is incorrect");
      }
      String password = string(body, "password");
      if (password == null || password.length() < 6) {
        return error(422, "Password must have at least 6 characters");
      }
      account.password = password;
      return ok(message("Password changed"));
    }));

    // Logs out every other session of the account and hands this device a fresh token
    backend.route("POST", "/v1/password/logout_others", signedIn(user, (request, account) -> {
      JsonElement id = body(request).get("id");
      if (id == null || id.getAsInt() != account.id) {
        return error(403, "Not your account");
      }
      account.tokens.clear();
      return ok(resetReply("Logged out of other devices", account, newSession(account)));
    }));
  }
}
