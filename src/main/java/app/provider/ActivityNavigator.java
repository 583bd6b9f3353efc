package app.provider;

/** Every way the app moves between screens: each method starts the screen its name points to. */
public class ActivityNavigator {

  /** A place on the map app, labelled with its address when one is given. */
  public void openLocationOnMap(com.google.android.gms.maps.model.LatLng latLng, android.app.Activity activity, String label) {
    String point = latLng.latitude + "," + latLng.longitude;
    activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
        android.net.Uri.parse("geo:" + point + "?q=" + point + (label == null ? "" : "(" + android.net.Uri.encode(label) + ")"))));
  }

  public void openLocation(android.app.Activity activity, com.google.android.gms.maps.model.LatLng latLng) {
    openLocationOnMap(latLng, activity, null);
  }

  /** The fuel statistics chart in landscape, drawn from the response already fetched. */
  public void openLandscapeChart(android.app.Activity activity, android.os.Parcelable fuelStatistic) {
    activity.startActivity(new android.content.Intent().setClassName(activity,
            "com.ixlevio.sensor.activities.FuelStatisticsChartLandscapeActivity")
        .putExtra("fuel_statistic", fuelStatistic));
  }

  /** Fuel statistics of one sensor of a vehicle. */
  public void openSensorDetail(android.content.Context context, Long vehicleId, Long sensorUuid) {
    context.startActivity(new android.content.Intent().setClassName(context,
            "com.ixlevio.sensor.activities.FuelStatisticsActivity")
        .putExtra("vehicle_id", vehicleId == null ? 0L : vehicleId)
        .putExtra("sensor_uuid", sensorUuid == null ? 0L : sensorUuid));
  }

  // Notifications and deep links

  /** A mail app, writing to the address given. */
  public void openEmail(android.content.Context context, String address) {
    context.startActivity(new android.content.Intent(android.content.Intent.ACTION_SENDTO,
        android.net.Uri.parse("mailto:" + (address == null ? "" : address)))
        .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  /** The app's own screen for a deep link (the activity whose filter takes its host and path). */
  public void openDeepLink(android.content.Context context, String deepLink, boolean clearTask) {
    if (context == null || deepLink == null || deepLink.isEmpty()) {
      return;
    }
    android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
        android.net.Uri.parse(deepLink)).setPackage(context.getPackageName())
        .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
    if (clearTask) {
      intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
    if (intent.resolveActivity(context.getPackageManager()) == null) {
      // no screen's filter takes the link (e.g. /taltazo, /vehicle): the app's router decodes it
      new app.deeplink.DeeplinkRouter(context).route(deepLink);
      return;
    }
    context.startActivity(intent);
  }

  public void openDeepLink(android.content.Context context, String deepLink) {
    openDeepLink(context, deepLink, false);
  }

  public void openDeepLinkWithFlag(android.content.Context context, String deepLink, boolean clearTask) {
    openDeepLink(context, deepLink, clearTask);
  }

  /** A page in the browser (or the app that takes its link). */
  public static void openChrome(android.content.Context context, boolean clearTask, String url, Object extra) {
    if (context == null || url == null || url.isEmpty()) {
      return;
    }
    android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
        android.net.Uri.parse(url.contains("://") ? url : "https://" + url))
        .addCategory(android.content.Intent.CATEGORY_BROWSABLE)
        .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
    if (clearTask) {
      intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
    context.startActivity(intent);
  }

  public static void openInChrome(android.content.Context context, boolean clearTask, String url, Object extra) {
    openChrome(context, clearTask, url, extra);
  }

  public static void openUrl(android.content.Context context, boolean clearTask, String url, Object extra) {
    openChrome(context, clearTask, url, extra);
  }

  /** A page in the app's own web view, under the title given (a String or a string resource id). */
  public static void openWebView(android.content.Context context, String url, Object title) {
    if (context == null) {
      return;
    }
    String text = title instanceof Integer ? context.getString((Integer) title) : title == null ? null : title.toString();
    context.startActivity(screen(context, "com.ixlevio.webview.generalWebView.GeneralWebViewActivity")
        .putExtra("url", url).putExtra("title", text)
        .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  /** The dashboard's "verify driver" card: the licence portal in the page that reads the licence and saves the driver. */
  public void openWebView(android.app.Activity activity, String url, String title) {
    activity.startActivity(screen(activity, "com.ixlevio.webview.drivinglicense.DrivingLicenseWebActivity")
        .putExtra("url", url).putExtra("title", title));
  }

  public void openUrl(android.content.Context context, String url, boolean clearTask) {
    openWebView(context, url, (Object) null);
  }

  /** A link of the app's own host goes to its screen, any other to the web view. */
  public void open(android.content.Context context, String url, boolean clearTask) {
    if (url != null && android.net.Uri.parse(url).getHost() != null && context != null
        && android.net.Uri.parse(url).getHost().equals(context.getString(com.ixlevio.R.string.ixlevio_deeplink_host))) {
      openDeepLink(context, url, clearTask);
    } else {
      openUrl(context, url, clearTask);
    }
  }

  /** The dashboard host's phone-verification tab, tagged with the screen that asked. */
  public void openPhoneVerification(android.app.Activity activity, String source) {
    activity.startActivity(screen(activity, "com.ixlevio.dashboard.activity.DashboardActivity").putExtra("verify_phone", source));
  }

  /** The payment-method choice for adding this amount to the wallet (its UPI address given). */
  public void startAddMoney(android.app.Activity activity, long amount, String upiAddress) {
    activity.startActivity(screen(activity, "com.ixlevio.dashboard.activity.DashboardActivity")
        .putExtra("SELECT_PAYMENT_MODE_FRAGMENT", "SELECT_PAYMENT_MODE_FRAGMENT")
        .putExtra("data_amount", amount).putExtra("KEY_UPI_ADDRESS", upiAddress));
  }

  /** A UPI app, to pay the amount to the address; its answer comes back to the caller (request 67). */
  public void launchUpiIntent(android.app.Activity activity, String amount, String vpa, String payee, String note) {
    if (activity == null) {
      return;
    }
    android.net.Uri uri = new android.net.Uri.Builder().scheme("upi").authority("pay")
        .appendQueryParameter("pa", vpa).appendQueryParameter("pn", payee)
        .appendQueryParameter("tn", note).appendQueryParameter("am", amount)
        .appendQueryParameter("cu", "INR").build();
    try {
      activity.startActivityForResult(android.content.Intent.createChooser(
          new android.content.Intent(android.content.Intent.ACTION_VIEW, uri), payee), 67);
    } catch (android.content.ActivityNotFoundException e) {
      app.util.ToastUtils.showShortToast(activity.getString(com.ixlevio.R.string.invalid_upi));
    }
  }

  /** The gateway's payment page for the amount, in the app's payment web view. */
  public void openPaymentGateway(android.content.Context context, String url, String title, Double amount) {
    if (context == null || url == null) {
      return;
    }
    context.startActivity(screen(context, "com.ixlevio.webview.WebViewActivity")
        .putExtra("url", url).putExtra("title", title)
        .putExtra("amount", amount == null ? -1.0 : amount));
  }

  /** The status screen that polls a UPI payment until the backend settles it. */
  public void openUpiTransactionStatus(android.content.Context context, String uniqueId, Integer amount, String intentResponse) {
    if (context == null) {
      return;
    }
    context.startActivity(screen(context, "com.ixlevio.dashboard.activity.DashboardActivity")
        .putExtra("PG_CHECK_STATUS_FRAGMENT", "PG_CHECK_STATUS_FRAGMENT")
        .putExtra("UNIQUE_ID", uniqueId).putExtra("PG_AMOUNT", amount == null ? -1 : amount)
        .putExtra("INTENT_RESPONSE", intentResponse));
  }

  /** The status screen that polls a gateway payment until the backend settles it. */
  public void openTransactionStatus(android.content.Context context, String transactionId) {
    context.startActivity(screen(context, "com.ixlevio.dashboard.activity.DashboardActivity")
        .putExtra("PG_CHECK_STATUS_FRAGMENT", "PG_CHECK_STATUS_FRAGMENT")
        .putExtra("transactionId", transactionId));
  }

  /** A TaltaZo's spending limit and its transactions, in the dashboard host (isBlocked 1: the tag is blocked). */
  public void openActiveLimit(android.content.Context context,
      app.taltazo.inject.form.LimitingTaltazoDescription limit, String taltazoId, int isBlocked) {
    context.startActivity(screen(context, "com.ixlevio.dashboard.activity.DashboardActivity")
        .putExtra("active_breached_limit_fragment", limit.getLimitingType())
        .putExtra("limit_obj", limit).putExtra("taltazo_id", taltazoId).putExtra("IS_BLOCKED", isBlocked));
  }

  /** The share chooser for a text. */
  public void share(android.app.Activity activity, String text, String title) {
    android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND)
        .setType("text/plain").putExtra(android.content.Intent.EXTRA_TEXT, text);
    activity.startActivity(android.content.Intent.createChooser(send, title));
  }

  /**
   * A wallet or payment-status deep link opens the dashboard host on it (marked as already routed,
   * so the host shows its tab instead of routing again); any other goes to its own screen.
   */
  public void openDeeplink(android.app.Activity activity, android.net.Uri uri) {
    if (activity.isFinishing()) {
      // the screen already handed the link to the splash (app not started yet)
      return;
    }
    String path = uri.getPath();
    if (path != null && (path.startsWith(activity.getString(com.ixlevio.R.string.deeplink_pg_status))
        || path.startsWith(activity.getString(com.ixlevio.R.string.deeplink_yes_wallet)))) {
      android.content.Intent intent = screen(activity, "com.ixlevio.dashboard.activity.DashboardActivity")
          .setData(uri).putExtra("afterPayment", true);
      String walletType = uri.getQueryParameter("wallet_passbook");
      if (walletType != null && walletType.matches("\\d+")) {
        // the host's tabs read the wallet from the extras: the add-money page "wallet_type", the passbook "wallet_passbook"
        intent.putExtra("load_money_request_page".equals(uri.getQueryParameter("screen")) ? "wallet_type" : "wallet_passbook",
            Integer.parseInt(walletType));
      }
      activity.startActivity(intent);
    } else {
      openDeepLink(activity, uri.toString(), false);
    }
  }

  /** The drivers list, in the dashboard host. */
  public void openDriverPage(android.app.Activity activity) {
    activity.startActivity(screen(activity, "com.ixlevio.dashboard.activity.DashboardActivity")
        .putExtra("driver_fragment", activity.getString(com.ixlevio.R.string.drivers_title)));
  }

  /** From a notification tap: the deep link's screen, as the app's router decodes it. */
  public void navigateToDeepLink(android.content.Context context, String deepLink) {
    new app.deeplink.DeeplinkRouter(context).route(deepLink);
  }

  /** The home screen (the landing tabs). */
  public void navigateToHome(android.content.Context context) {
    if (context == null) {
      return;
    }
    context.startActivity(new android.content.Intent().setClassName(context,
            "com.ixlevio.landing.landingdashboard.LandingActivity")
        .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  // The start, sign-in and the user's own screens

  private static final String HOME = "com.ixlevio.landing.landingdashboard.LandingActivity";
  private static final String DASHBOARD = "com.ixlevio.dashboard.activity.DashboardActivity";
  private static final String SUB_LOGIN = "com.ixlevio.user.login.SubLoginActivity";
  private static final String RESET_PASSWORD = "com.ixlevio.user.resetPassword.ResetPasswordActivity";
  private static final String USER_PROPERTY = "com.ixlevio.user.data.UserPropertyActivity";

  private static android.content.Intent screen(android.content.Context context, String className) {
    return new android.content.Intent().setClassName(context, className);
  }

  private static void openSubLogin(android.app.Activity activity, String tab) {
    activity.startActivity(screen(activity, SUB_LOGIN).putExtra("sub_login_fragments", tab));
  }

  /** The sign-in host, opened on phone-number sign-in (where a logged-out user starts). */
  public static void openLoginScreen(android.app.Activity activity) {
    openSubLogin(activity, "number_login");
  }

  public static void openLogin(android.app.Activity activity) {
    openSubLogin(activity, "number_login");
  }

  public static void openMobileLogin(android.app.Activity activity) {
    openSubLogin(activity, "number_login");
  }

  /** After logging out: sign-in, as the only screen of the task. */
  public static void navigateAfterLogout(android.content.Context context) {
    context.startActivity(screen(context, SUB_LOGIN).putExtra("sub_login_fragments", "number_login")
        .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK));
  }

  /** The sign-in host on the login-id (username and password) tab. */
  public static void openLoginWithId(android.app.Activity activity) {
    openSubLogin(activity, "username_login");
  }

  /** Home, as the only screen of the task. */
  public void openHome(android.app.Activity activity) {
    activity.startActivity(screen(activity, HOME).addFlags(
        android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK));
  }

  public void navigateToHome(android.app.Activity activity) {
    openHome(activity);
  }

  public void openDashboard(android.app.Activity activity) {
    openHome(activity);
  }

  public void goToHome(android.app.Activity activity) {
    openHome(activity);
  }

  /** After the onboarding carousel, or the fleet info, the user goes home. */
  public static void navigateAfterOnboarding(android.app.Activity activity) {
    new ActivityNavigator().openHome(activity);
  }

  public static void openNextScreen(android.app.Activity activity) {
    new ActivityNavigator().openHome(activity);
  }

  /** A language picked from the profile applies to every screen, so the app starts again. */
  public void navigateAfterLanguage(android.app.Activity activity) {
    restartApp(activity);
  }

  public void restartApp(android.app.Activity activity) {
    activity.startActivity(screen(activity, "com.ixlevio.splash.SplashActivity").addFlags(
        android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK));
  }

  /**
   * A screen asked for before the app was initialised: the start runs first and then opens it
   * (SplashActivity hands the bundle to openTargetScreen). Named goTo: goto is reserved in Java.
   * A screen that already handed its intent over is finishing: it starts no second splash.
   */
  public void goTo(android.app.Activity activity, android.content.Intent target) {
    if (activity.isFinishing()) {
      return;
    }
    android.os.Bundle bundle = target.getExtras() == null ? new android.os.Bundle() : new android.os.Bundle(target.getExtras());
    if (target.getComponent() != null) {
      bundle.putString("target_class", target.getComponent().getClassName());
    }
    if (target.getData() != null) {
      bundle.putString("target_data", target.getData().toString());
    }
    activity.startActivity(screen(activity, "com.ixlevio.splash.SplashActivity")
        .putExtra("targeted_intent_bundle", bundle));
  }

  /** The screen the start was asked to open, or home. */
  public void openTargetScreen(android.app.Activity activity, android.os.Bundle targetBundle) {
    String target = targetBundle == null ? null : targetBundle.getString("target_class");
    if (target == null || target.equals(activity.getClass().getName())) {
      openHome(activity);
      return;
    }
    android.content.Intent intent = screen(activity, target).putExtras(targetBundle);
    String data = targetBundle.getString("target_data");
    if (data != null) {
      intent.setData(android.net.Uri.parse(data));
    }
    activity.startActivity(intent);
  }

  /** The OTP screen for a number: source "sign_in", "forgot_sign_in" or a verification. */
  public void openOtpScreen(android.app.Activity activity, String number, Long phoneId, String source) {
    activity.startActivity(screen(activity, "com.ixlevio.user.data.EnterOtpActivityLight")
        .putExtra("number", number)
        .putExtra("phone_id", phoneId == null ? 0L : phoneId)
        .putExtra("source", source));
  }

  public void navigateToVerifyOtp(android.app.Activity activity, String number, Long phoneId, String source) {
    openOtpScreen(activity, number, phoneId, source);
  }

  /** The dashboard's verify-phone tab, where a number is entered (again). */
  public void openPhone(android.app.Activity activity, String source) {
    activity.startActivity(screen(activity, DASHBOARD).putExtra("verify_phone", source));
  }

  public void openChangeNumber(android.app.Activity activity, String source) {
    openPhone(activity, source);
  }

  /** The password screens: tag "forgot_password", "verify_phone", "reset_password" or "change_password". */
  public void navigate(android.app.Activity activity, String tag, android.os.Bundle extras) {
    android.content.Intent intent = screen(activity, RESET_PASSWORD).putExtra("reset_password_fragments", tag)
        .addFlags(android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
    if (extras != null) {
      intent.putExtras(extras);
    }
    activity.startActivity(intent);
  }

  public void openChangePassword(android.app.Activity activity, String tag, android.os.Bundle extras) {
    navigate(activity, tag, extras);
  }

  public void dialNumber(android.content.Context context, String number) {
    context.startActivity(new android.content.Intent(android.content.Intent.ACTION_DIAL,
        android.net.Uri.parse("tel:" + number)));
  }

  public void openDialer(android.content.Context context, String number) {
    dialNumber(context, number);
  }

  public void sendEmail(android.content.Context context, String email) {
    context.startActivity(new android.content.Intent(android.content.Intent.ACTION_SENDTO,
        android.net.Uri.parse("mailto:" + email)));
  }

  public void openEmailClient(android.content.Context context, String email) {
    sendEmail(context, email);
  }

  /** The language screen: source "login" (during onboarding) or "profile". */
  public void openLanguage(android.content.Context context, String source) {
    context.startActivity(screen(context, "com.ixlevio.language.activity.SelectLanguageActivity")
        .putExtra("source", source));
  }

  public void openLanguageSelection(android.app.Activity activity, String source) {
    openLanguage(activity, source);
  }

  public void openRegionSelection(android.app.Activity activity) {
    activity.startActivity(screen(activity, "com.ixlevio.onboarding.activities.SelectRegionActivity"));
  }

  /** Fleet info, on the step named by tag (e.g. "frag_vehicle_type"). */
  public void openFragment(android.app.Activity activity, String tag) {
    activity.startActivity(screen(activity, "com.ixlevio.onboarding.activities.FleetInfoInputActivity")
        .putExtra("onboarding_user_input_frag", tag));
  }

  public void openOnboarding(android.app.Activity activity) {
    activity.startActivity(screen(activity, "com.ixlevio.onboarding.activities.OnBoardingActivityLight"));
  }

  private static void openUserProperty(android.app.Activity activity, String tab) {
    activity.startActivity(screen(activity, USER_PROPERTY).putExtra("active_fragment", tab));
  }

  public void openEditProfile(android.app.Activity activity) {
    openUserProperty(activity, "edit_profile");
  }

  public void openVehicleIcon(android.app.Activity activity) {
    openUserProperty(activity, "select_icon");
  }

  /**
   * The geofence editor, opened inside the running settings host: it gets the intent the host's
   * tabs read (null geofence = a new one; the title says add or edit).
   */
  public void openGeofenceEditor(com.ixlevio.user.geofence.model.Geofence geofence, int titleRes) {
    android.content.Intent intent = new android.content.Intent()
        .putExtra("active_fragment", "add_geofence_fragment")
        .putExtra(app.analytics.AnalyticsConstants.EntityTypes.getEntityTypeKey(), titleRes)
        .putExtra("geofence", geofence);
    org.greenrobot.eventbus.EventBus.getDefault().post(new app.login.tracking.UserEvent("open_add_edit_geofence", intent));
  }

  /** The place search for the geofence editor; the place comes back with request 2779. */
  public void openPlacePicker(android.app.Activity activity) {
    openPlaceSearch(activity);
  }

  // Wallet, TaltaZo tags, payments and cards

  private static final String WALLET_DASHBOARD = "com.ixlevio.dashboard.activity.DashboardActivity";

  private static void startScreen(android.content.Context context, android.content.Intent intent) {
    if (context == null) {
      return;
    }
    if (!(context instanceof android.app.Activity)) {
      intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  private static android.content.Intent walletTab(android.content.Context context, String tab) {
    return new android.content.Intent().setClassName(context, WALLET_DASHBOARD).putExtra(tab, tab);
  }

  /** The form for a new spending limit on a TaltaZo. */
  public void openCreateLimit(android.content.Context context, String taltazoId) {
    if (context == null) {
      return;
    }
    startScreen(context, walletTab(context, "create_new_limit_fragment").putExtra("taltazo_id", taltazoId));
  }

  /** The vehicles just added for a TaltaZo request. */
  public void navigateToTaltazoAddedSuccessScreen(android.content.Context context,
      java.util.ArrayList<String> requestIds) {
    if (context == null) {
      return;
    }
    startScreen(context, walletTab(context, "added_vehicles_for_taltazo_request_fragment")
        .putStringArrayListExtra("request_ids", requestIds));
  }

  /** The payment gateway's page, in the app's web view. */
  public void launchPaymentGateway(android.content.Context context, String url, String title,
      Double amount) {
    if (context == null) {
      return;
    }
    startScreen(context, new android.content.Intent().setClassName(context,
            "com.ixlevio.webview.WebViewActivity")
        .putExtra("url", url).putExtra("title", title)
        .putExtra("amount", amount == null ? -1.0 : amount));
  }

  /** The status of a wallet payment, checked with the gateway. */
  public void openPaymentStatus(android.content.Context context, String transactionId) {
    if (context == null) {
      return;
    }
    startScreen(context, walletTab(context, "PG_CHECK_STATUS_FRAGMENT")
        .putExtra("transactionId", transactionId));
  }

  /** The status of the payment for a TaltaZo application. */
  public void openTaltazoApplication(android.content.Context context, String invoiceId) {
    if (context == null) {
      return;
    }
    startScreen(context, walletTab(context, "TALTAZO_CHECK_PAYMENT_STATUS_FRAGMENT")
        .putExtra("taltazoInvoiceId", invoiceId));
  }

  /** A call to payment support. */
  public void callSupport(android.app.Activity activity, String phone) {
    if (activity == null) {
      return;
    }
    activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_DIAL,
        android.net.Uri.parse("tel:" + (phone == null ? "" : phone))));
  }

  /** The KYC form; a rejected status (5) loads the stored details for correction. */
  public void openKyc(android.app.Activity activity, int kycStatus) {
    activity.startActivity(new android.content.Intent().setClassName(activity,
            "com.ixlevio.taltazo.kycFlow.KYCActivity").putExtra("kyc_status", kycStatus));
  }

  public void openKycForm(android.app.Activity activity, int kycStatus) {
    openKyc(activity, kycStatus);
  }

  /** Buying a new TaltaZo; with an id, the application of that TaltaZo is continued. */
  public void openBuyTaltazo(android.content.Context context, String taltazoId) {
    if (context == null) {
      return;
    }
    startScreen(context, new android.content.Intent().setClassName(context,
            "com.ixlevio.taltazo_new.activities.BuyTaltazoNewActivity")
        .putExtra("taltazo_id", taltazoId));
  }

  /** The vehicle choice of the passbook filter, with the vehicles already chosen ticked. */
  public void openVehicleSelection(androidx.fragment.app.FragmentActivity activity,
      java.util.List<String> selectedVehicles, Boolean allSelected) {
    activity.startActivity(new android.content.Intent().setClassName(activity,
            "com.ixlevio.wallet.vehicleSelection.VehicleSelectionActivity")
        .putStringArrayListExtra("selected_vehicle_list",
            selectedVehicles == null ? null : new java.util.ArrayList<>(selectedVehicles))
        .putExtra("is_all_selected", allSelected != null && allSelected));
  }

  /**
   * A link from the server: a web page opens in the app's web view under the title, with the
   * post data if any; any other link is a deep link into the app.
   */
  public void navigate(android.app.Activity activity, String link, String title, String postData,
      boolean clearTask) {
    if (activity == null || link == null) {
      return;
    }
    if (link.startsWith("http://") || link.startsWith("https://")) {
      activity.startActivity(new android.content.Intent().setClassName(activity,
              "com.ixlevio.webview.WebViewActivity")
          .putExtra("url", link).putExtra("title", title).putExtra("post_data", postData));
    } else {
      openDeepLink(activity, link, clearTask);
    }
  }

  /** A wallet's passbook, where its report is downloaded. */
  public void openPassbookDownload(android.app.Activity activity, int walletType) {
    if (activity != null) {
      openPassbook(activity, walletType);
    }
  }

  /** The detail page of a TaltaZo. */
  public void openTaltazoDetail(android.content.Context context, String taltazoId) {
    if (context == null) {
      return;
    }
    startScreen(context, new android.content.Intent().setClassName(context,
            "com.ixlevio.detailpages.DetailPageActivity").putExtra("taltazo_detail", taltazoId));
  }

  /** The detail page of a prepaid card. */
  public void openCardDetail(android.app.Activity activity, Long cardId) {
    activity.startActivity(new android.content.Intent().setClassName(activity,
            "com.ixlevio.detailpages.DetailPageActivity")
        .putExtra("card_detail", cardId == null ? 0L : cardId));
  }

  // Vehicles, live map, history and the home shell

  private static final String VEHICLE_DETAIL = "com.ixlevio.vehicle1.activity.VehicleDetailActivity";
  private static final String VEHICLE_ASSET = "com.ixlevio.vehicle1.VehicleAssetActivity";
  private static final String PLACES = "com.ixlevio.googlePlaces.activity.GooglePlacesAutocompleteActivity";

  /** One vehicle's screens, opened on the tab named by tag (null: live view, or no-GPS/expired). */
  private static void openVehicleScreen(android.app.Activity activity, Long vehicleId, String tag) {
    if (activity == null || vehicleId == null) {
      return;
    }
    android.content.Intent intent = screen(activity, VEHICLE_DETAIL).putExtra("vehicle_id", vehicleId);
    if (tag != null) {
      intent.putExtra("fragment_tag", tag);
    }
    activity.startActivity(intent);
  }

  public void openVehicleDetail(android.app.Activity activity, Long vehicleId) {
    openVehicleScreen(activity, vehicleId, null);
  }

  public void openVehicleExpired(android.app.Activity activity, Long vehicleId) {
    openVehicleScreen(activity, vehicleId, "expired_fragment");
  }

  public void openNoGps(android.app.Activity activity, Long vehicleId) {
    openVehicleScreen(activity, vehicleId, "no_gps_fragment");
  }

  public void openVehicleHistory(android.app.Activity activity, Long vehicleId) {
    openVehicleScreen(activity, vehicleId, "History");
  }

  /** A vehicle's icon and device details; it answers requestCode with the icon kind and display name. */
  public void openVehicleIconDetail(android.app.Activity activity, Long vehicleId, int requestCode) {
    if (activity == null || vehicleId == null) {
      return;
    }
    activity.startActivityForResult(screen(activity, "com.ixlevio.vehicle1.activity.VehicleIconDetailActivity")
        .putExtra("vehicle_id", vehicleId), requestCode);
  }

  /** The single-screen vehicle host, on the screen named by tag, for the vehicle given. */
  private static android.content.Intent vehicleAsset(android.content.Context context, String tag, long vehicleId) {
    return screen(context, VEHICLE_ASSET).putExtra(tag, vehicleId);
  }

  /** ETA to a place, for the vehicle the current vehicle screen shows. */
  public void openEta(androidx.fragment.app.FragmentActivity activity) {
    long vehicleId = activity.getIntent().getLongExtra("vehicle_id", 0L);
    activity.startActivity(vehicleAsset(activity, "eta_fragment", vehicleId));
  }

  /** The vehicles near the given one, on a map. */
  public void openNearestVehicles(androidx.fragment.app.FragmentActivity activity, Long vehicleId) {
    activity.startActivity(vehicleAsset(activity, "vehicle_detail_nal", vehicleId == null ? 0L : vehicleId));
  }

  /** A vehicle's settings (immobiliser). */
  public void openVehicleSettings(android.app.Activity activity, Long vehicleId) {
    activity.startActivity(vehicleAsset(activity, "user_settings", vehicleId == null ? 0L : vehicleId));
  }

  /**
   * The driver list to assign or change a vehicle's driver; changing (the live view passes true)
   * also offers "no driver".
   */
  public void openDriverPicker(android.content.Context context, boolean forChange, Long driverId) {
    startScreen(context, vehicleAsset(context, "driver_name_list", driverId == null ? 0L : driverId)
        .putExtra("add_unselect_driver", forChange));
  }

  /** Turn-by-turn navigation to the point, in the maps app. */
  public void openNavigation(androidx.fragment.app.FragmentActivity activity,
      com.google.android.gms.maps.model.LatLng latLng) {
    if (latLng == null) {
      return;
    }
    activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
        android.net.Uri.parse("google.navigation:q=" + latLng.latitude + "," + latLng.longitude)));
  }

  /** Reporting an issue about a vehicle. */
  public void openReportIssue(android.content.Context context, Long vehicleId) {
    startScreen(context, screen(context, "com.ixlevio.reportIssue.activities.ReportIssueActivity")
        .putExtra("vehicle_id", vehicleId == null ? 0L : vehicleId));
  }

  /** The issues already reported about a vehicle. */
  public void openExistingIssues(android.content.Context context, Long vehicleId) {
    startScreen(context, screen(context, "com.ixlevio.reportIssue.activities.ExistingIssuesActivity")
        .putExtra("vehicle_id", vehicleId == null ? 0L : vehicleId));
  }

  /** The place search; the choice comes back to onActivityResult (request 2779). */
  public void openPlaceSearch(android.app.Activity activity) {
    if (activity != null) {
      activity.startActivityForResult(screen(activity, PLACES), 2779);
    }
  }

  public void openLocationPicker(android.app.Activity activity) {
    openPlaceSearch(activity);
  }

  /** The nearest-vehicle locator of the dashboard. */
  public void openPrisaVel(android.app.Activity activity) {
    activity.startActivity(walletTab(activity, "asset_locator_fragment")
        .putExtra("asset_locator_fragment", activity.getString(com.ixlevio.R.string.nearest_asset_locator)));
  }

  /** The sensors of a vehicle. */
  public void openVehicleSensors(android.content.Context context, Long vehicleId) {
    startScreen(context, screen(context, "com.ixlevio.sensor.activities.SensorInformationActivity")
        .putExtra("vehicle_id", vehicleId == null ? 0L : vehicleId));
  }

  /** A WhatsApp chat with the number, the message typed in. */
  public void openWhatsappChat(String number, String message, android.content.Context context) {
    startScreen(context, new android.content.Intent(android.content.Intent.ACTION_VIEW,
        android.net.Uri.parse("https://wa.me/" + number + "?text=" + android.net.Uri.encode(message))));
  }

  /** A phone call to the number (the dialer, filled in). */
  public void makeCall(android.content.Context context, String number) {
    if (context != null && number != null && !number.isEmpty()) {
      startScreen(context, new android.content.Intent(android.content.Intent.ACTION_DIAL,
          android.net.Uri.parse("tel:" + number)));
    }
  }

  public void dialPhone(android.app.Activity activity, String number) {
    makeCall(activity, number);
  }

  /** The share sheet, with the text and the subject given. */
  public void shareText(android.app.Activity activity, String text, String subject) {
    android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(android.content.Intent.EXTRA_TEXT, text)
        .putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
    activity.startActivity(android.content.Intent.createChooser(intent, subject));
  }

  /** A link: the app's own screen for its deep links, the web view for others; null does nothing. */
  public void openLink(android.content.Context context, String link) {
    if (link != null && !link.isEmpty()) {
      open(context, link, false);
    }
  }

  /** A deep link: an outside one in the browser, the app's own to its screen. */
  public void openDeeplinkUrl(android.app.Activity activity, String url, boolean external) {
    if (external) {
      openChrome(activity, false, url, null);
    } else {
      openDeepLink(activity, url, false);
    }
  }

  /** A web page that takes a POST form value (the prepaid wallet's top-up page). */
  public void openWebView(android.app.Activity activity, String url, String title, String postData,
      boolean clearTask) {
    activity.startActivity(screen(activity, "com.ixlevio.webview.generalWebView.GeneralWebViewActivity")
        .putExtra("url", url).putExtra("title", title).putExtra("post_data", postData));
  }

  /** A vehicle tapped on the all-vehicles map: its detail page. */
  public void openVehicleInfo(android.app.Activity activity, long vehicleId) {
    openVehicleDetail(activity, vehicleId);
  }

  /** Back from the all-vehicles map: home, on the vehicles tab. */
  public void openAllVehicles(android.content.Context context) {
    String host = context.getString(com.ixlevio.R.string.ixlevio_deeplink_host);
    context.startActivity(screen(context, HOME).setData(android.net.Uri.parse("https://" + host + "/home?screen=vehicle"))
        .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP));
  }

  /** The map of all vehicles. */
  public void openMap(android.content.Context context) {
    startScreen(context, screen(context, "com.ixlevio.ixdetix.IxdeTixActivity"));
  }

  /** Requesting TaltaZos for vehicles ("Add vehicle" on the cards tab). */
  public void openAddTaltazo(android.content.Context context) {
    startScreen(context, walletTab(context, "add_vehicles_for_taltazo_request"));
  }

  /** Applying for the TaltaZo of that id (a "taltazo_" id: the open entry of a vehicle without one). */
  public void openApplyTaltazo(android.content.Context context, String taltazoId) {
    startScreen(context, walletTab(context, "apply_taltazo_fragment").putExtra("taltazo_id", taltazoId));
  }

  /** The installation-certificate form of a TaltaZo, filled with the owner's details. */
  public void openTaltazoCertificate(android.content.Context context,
      com.ixlevio.taltazo.model.FastCertificateUserDetails details, String taltazoId) {
    startScreen(context, walletTab(context, "install_taltazo_certi")
        .putExtra("taltazo_user_obj", details).putExtra("taltazo_id", taltazoId));
  }

  /** A TaltaZo purchase whose payment did not go through: its payment status. */
  public void openTaltazoCards(android.app.Activity activity,
      com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse response) {
    openPaymentStatus(activity, response == null ? null : response.getRequest_id());
  }

  /** Loading money into the wallet of the type given. */
  public void openRequestPage(android.app.Activity activity, int walletType) {
    activity.startActivity(walletTab(activity, "load_money_request_page").putExtra("wallet_type", walletType));
  }

  /** A wallet's passbook. */
  public void openPassbook(android.app.Activity activity, int walletType) {
    activity.startActivity(walletTab(activity, "wallet_passbook").putExtra("wallet_passbook", walletType));
  }

  /** The minimum-account-balance explanation of the Yes wallet. */
  public void openMab(android.content.Context context, String mab) {
    startScreen(context, walletTab(context, "mab_faq_fragment").putExtra("key_mab", mab));
  }

  /** The detail of a dashboard performance card. */
  public void openDashboardPrefDetail(android.app.Activity activity, android.os.Parcelable report) {
    activity.startActivity(walletTab(activity, "performance_fragment").putExtra("performance_fragment", report));
  }

  public void openProfile(android.app.Activity activity) {
    openUserProperty(activity, "view profile");
  }

  public void openGeofence(android.app.Activity activity) {
    openUserProperty(activity, "geofence_fragment");
  }

  public void openManageDrivers(android.app.Activity activity) {
    activity.startActivity(walletTab(activity, "driver_fragment"));
  }

  public void openHelpdesk(android.app.Activity activity) {
    activity.startActivity(walletTab(activity, "support_fragment"));
  }

  // Documents, drivers, issues, support (DASHBOARD is declared above)

  /** The add driver form, or the edit form of the driver given. */
  public void openAddDriverActivity(android.app.Activity activity,
      com.ixlevio.drivers.model.base.DriverModel driver) {
    activity.startActivity(new android.content.Intent().setClassName(activity, DASHBOARD)
        .putExtra("driver_edit_fragment", driver));
  }

  /** The vehicle picker; forDriverForm picks for the add/edit driver form. */
  public void openVehicleSelection(android.app.Activity activity, Long vehicleId, boolean forDriverForm) {
    activity.startActivity(new android.content.Intent().setClassName(activity, DASHBOARD)
        .putExtra("vehicle_name_list_fragment", vehicleId == null ? 0L : vehicleId)
        .putExtra("isFirstTimeCreation", forDriverForm));
  }

  /** The dialer with the driver's number filled in. */
  public void makePhoneCall(android.app.Activity activity, String number) {
    openDialer(activity, number);
  }

  /** A web page inside the app, with its title. */
  public void openWebViewActivity(android.app.Activity activity, String url, String title) {
    activity.startActivity(new android.content.Intent().setClassName(activity,
        "com.ixlevio.webview.WebViewActivity").putExtra("url", url).putExtra("title", title));
  }

  // The report navigator's way in

  /** Starts the screen with the bundle as its extras. */
  public void launchActivity(android.app.Activity activity, Class<?> screen, android.os.Bundle extras) {
    android.content.Intent intent = new android.content.Intent(activity, screen);
    if (extras != null) {
      intent.putExtras(extras);
    }
    activity.startActivity(intent);
  }

  // The document screens
  /** One document of a vehicle: its attachments, expiry and remark. */
  public void openDocument(android.content.Context context, com.ixlevio.document.model.Document document) {
    context.startActivity(new android.content.Intent().setClassName(context,
        "com.ixlevio.document.activity.DocumentDisplayActivity").putExtra("document_view_fragment", document));
  }

  /** The edit form of a document; a document not saved yet (no id) opens the add form of its type. */
  public void openEditDocument(android.content.Context context, com.ixlevio.document.model.Document document) {
    android.content.Intent intent = new android.content.Intent().setClassName(context,
        "com.ixlevio.document.activity.DocumentOperationsActivity");
    if (document.getId() == null) {
      intent.putExtra("document_add_fragment", document.getDocumentType() == null ? 0L : document.getDocumentType());
    } else {
      intent.putExtra("document_edit_fragment", document);
    }
    context.startActivity(intent);
  }

  /** The attachments of a document, one image after another, starting at the one given. */
  public void openImageCarousel(android.app.Activity activity, com.ixlevio.document.model.Document document, int position) {
    activity.startActivity(new android.content.Intent().setClassName(activity,
            "com.ixlevio.document.activity.DocumentOperationsActivity")
        .putExtra("document_corousel_doc", document).putExtra("current_position", position));
  }

  /** The PDF viewer, with the bundle (ViewType, FileUri, FileName, ...) as its extras. */
  public void openPdf(android.os.Bundle bundle, android.app.Activity activity) {
    android.content.Intent intent = new android.content.Intent().setClassName(activity,
        "com.ixlevio.document.fragment.display.PdfViewActivity");
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    activity.startActivity(intent);
  }

  // The terms behind the helpdesk and report-issue screens' info button and terms dialog
  /** The terms of use, in the app's web view. */
  public static void openTermsPage(android.content.Context context) {
    openWebView(context, app.dateformat.LegalLinks.TERMS_OF_USE_URL, com.ixlevio.R.string.terms_of_use);
  }

  public static void openInfoScreen(android.content.Context context) {
    openTermsPage(context);
  }

  public static void openTerms(android.content.Context context) {
    openTermsPage(context);
  }
}
