/*
 * Static helpers turn user actions into Firebase Analytics events, all sent through one shared
 * FirebaseAnalytics instance. Most methods map an integer code (timeframe type, tab position,
 * refresh type, sort order, card type or view id) to a fixed event name and pass it to logEvent,
 * which sends an empty Bundle. The other methods build a Bundle with one parameter before logging.
 * An unmatched code usually logs nothing, but logSortEvent and logLoadMoneyCopy still log with an
 * empty suffix or label.
 */
package app.analytics;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixlevio.R;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.reports.model.ReportCardData;

import app.wallet.model.TimeframeReport;

public class AnalyticsEvents extends AnalyticsBase {

  /**
   * Set when the class is initialized, from LocoApplication.getInstance(), and reused by every
   * method here.
   */
  public static FirebaseAnalytics firebase =
      FirebaseAnalytics.getInstance(LocoApplication.getInstance());

  public static void logDialogClose(String dialogName, Integer success) {
    Bundle bundle = new Bundle();
    // The Integer is unboxed for putInt, so a null success throws NullPointerException.
    bundle.putInt("Dialog_Success", success);
    bundle.putString("Dialog_Name", dialogName);
    firebase.logEvent("Dialog_Close", bundle);
  }


  public static void logSearch(TimeframeReport type) {
    // Only type codes 0 and 1 produce an event; any other code sends nothing.
    switch (type.getType()) {
      case 0:
        logEvent("Mileage_Search");
        break;
      case 1:
        logEvent("Idling_Search");
        break;
    }
  }

  public static void logEvent(String event) {
    Bundle bundle = new Bundle();
    firebase.logEvent(event, bundle);
  }

  public static void logDialogOpen(String dialogName) {
    Bundle bundle = new Bundle();
    bundle.putString("Dialog_Name", dialogName);
    firebase.logEvent("Dialog_Open", bundle);
  }

  public static void logCardTabSelected(int position) {
    switch (position) {
      case 0:
        logEvent("Card_Screen_Passbook_Tab_Selected");
        break;
      case 1:
        logEvent("Card_Screen_Settings_Tab_Selected");
        break;
    }
  }

  public static void logDocumentItem(String category) {
    Bundle bundle = new Bundle();
    bundle.putString("Document_Category", category);
    firebase.logEvent("Documents_Item", bundle);
  }


  public static void logReportsTabSelected(int position) {
    switch (position) {
      case 0:
        logEvent("Reports_Movement_Tab_Selected");
        break;
      case 1:
        logEvent("Reports_Input_Tab_Selected");
        break;
    }
  }


  public static void logEventWithBundle(String eventName, Bundle bundle) {
    firebase.logEvent(eventName, bundle);
  }

  public static void logHomeTab(CharSequence tabName) {
    // The tab name is concatenated as given, so "Fuel" logs "HOME_Fuel_TAB_SELECTED" and a null
    // name logs "HOME_null_TAB_SELECTED".
    logEvent("HOME_" + tabName + "_TAB_SELECTED");
  }

  public static void logDashboardType(TimeframeReport type) {
    switch (type.getType()) {
      case 0:
        logEvent("Frag_Dash_Mileage");
        break;
      case 1:
        logEvent("Frag_Dash_Idling");
        break;
    }
  }

  public static void trackScreen(Activity activity, String screenName, String screenClass) {

    firebase.setCurrentScreen(activity, screenName, screenClass);
  }

  public static void logScreenEvent(String screenName, String event) {
    // A null screenName drops the event instead of logging a name starting with "null_"; the event
    // part is not checked.
    if (null != screenName) {
      logEvent(screenName + "_" + event);
    }
  }

  public static void logDashboardRefresh(int type) {
    // Codes 0 to 2 each have their own event name; other codes log nothing.
    switch (type) {
      case 0:
        logEvent("Frag_Dash_Fuel_Refresh");
        break;
      case 1:
        logEvent("Frag_Dash_Prepaid_Refresh");
        break;
      case 2:
        logEvent("Dash_Yes_Wallet_Refresh");
        break;
    }
  }

  public static void logEventWithInt(String eventName, String key, int value) {
    Bundle bundle = new Bundle();
    bundle.putInt(key, value);
    firebase.logEvent(eventName, bundle);
  }

  public static void logCardEvent(String eventName, String cardName) {
    Bundle bundle = new Bundle();
    bundle.putString("Card_Name", cardName);
    firebase.logEvent(eventName, bundle);
  }

  public static void logSortEvent(TimeframeReport type, int sortOrder) {
    // For sort orders outside 0 to 3 the suffix stays empty, so type 0 with order 7 still logs a
    // plain "Mileage_Sort".
    String suffix = "";
    switch (sortOrder) {
      case 0:
        suffix = "_H_L";
        break;
      case 1:
        suffix = "_L_H";
        break;
      case 2:
        suffix = "_AZ_L_H";
        break;
      case 3:
        suffix = "_AZ_H_L";
        break;
    }

    // The type is checked after the suffix is built, e.g. type 1 with order 2 gives
    // "Idling_Sort_AZ_L_H"; an unknown type logs nothing whatever the order.
    switch (type.getType()) {
      case 0:
        logEvent("Mileage_Sort" + suffix);
        break;
      case 1:
        logEvent("Idling_Sort" + suffix);
        break;
    }
  }


  public static void logReportCardOpened(ReportCardData cardData) {
    // Types 0 to 3 log the event "Movement_Card" and types 4 to 10 log "Input_Card", each with the
    // report name as Card_Name; other types log nothing.
    switch (cardData.getCardType()) {
      case 0:
        logCardEvent("Movement_Card", "Card_Speed_Distance_Report");
        break;

      case 1:
        logCardEvent("Movement_Card", "Card_Hourly_Report");
        break;

      case 2:
        logCardEvent("Movement_Card", "Card_Stoppage_Report");
        break;

      case 3:
        logCardEvent("Movement_Card", "Card_Trip_Report");
        break;

      case 4:
        logCardEvent("Input_Card", "Card_Fuel_Report");
        break;

      case 5:
        logCardEvent("Input_Card", "Card_Ignition_Report");
        break;

      case 6:
        logCardEvent("Input_Card", "Card_Temperature_Report");
        break;

      case 7:
        logCardEvent("Input_Card", "Card_Compressor_Report");
        break;

      case 8:
        logCardEvent("Input_Card", "Card_Ac_Report");
        break;

      case 9:
        logCardEvent("Input_Card", "Card_Door_Report");
        break;

      case 10:
        logCardEvent("Input_Card", "Card_Drum_Report");
        break;
    }
  }


  public static void logDocumentAdd(String category) {
    Bundle bundle = new Bundle();
    bundle.putString("Document_Category", category);
    firebase.logEvent("Documents_Add_Item", bundle);
  }

  public static void logAddDocument(boolean success) {
    Bundle bundle = new Bundle();
    // The boolean is sent as an int parameter: 1 for true, 0 for false.
    bundle.putInt("Status", success ? 1 : 0);
    firebase.logEvent("Add_Document", bundle);
  }

  public static void logSearchToggle(String screen, boolean enabled) {
    // The screen string is the prefix, so "Docs" with enabled true logs "Docs_Search_On".
    if (enabled) {
      logEvent(screen + "_Search_On");
    } else {
      logEvent(screen + "_Search_Off");
    }
  }

  public static void logLoadMoneyCopy(int id) {
    String label = "";
    // The ids are those of the copied field (add-money screen) or of its row (account card); an
    // unmatched id logs an event ending in "Copy_".
    switch (id) {
      case R.id.account_name:
      case R.id.accountNameLink:
        label = "Name";
        break;
      case R.id.account_number:
      case R.id.accountNumberLink:
        label = "Number";
        break;
      case R.id.account_type:
      case R.id.accountTypeLink:
        label = "Type";
        break;
      case R.id.bank_name:
      case R.id.bankNameLink:
        label = "Bank_Name";
        break;
      case R.id.ifsc_code:
      case R.id.ifscCodeLink:
        label = "Ifsc_Code";
        break;
    }

    // For example, R.id.ifscCodeLink logs "Fuel_Load_Money_Acc_Copy_Ifsc_Code".
    logEvent("Fuel_Load_Money_Acc_Copy_" + label);
  }

}
