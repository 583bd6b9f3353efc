package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;

import support.AppTest;

/** The analytics facades: events go to the real Firebase Analytics client, and the rules of the Mixpanel-style payload. */
public class AnalyticsFacadesTest extends AppTest {

  @Test
  public void analyticsFacades() {
    AnalyticsEvents.logDashboardRefresh(2);
    AnalyticsEvents.logSearchToggle("Vehicles", true);
    AnalyticsEvents.logScreenEvent(null, "Opened");

    // properties: a null string is sent as unknown, lists are joined
    EventProperties props = new EventProperties().putString("driver", null).put("count", 3).put("ok", true);
    assertEquals(MixPanelConstants.VALUE_UNKNOWN, props.getStringMap().get("driver"));
    assertEquals("3", props.getStringMap().get("count"));
    assertEquals("true", props.getStringMap().get("ok"));
  }

  @Test
  public void analyticsPayloadRules() {
    HashMap<String, String> superProps = new HashMap<>();
    for (int i = 0; i < 7; i++) {
      superProps.put("super" + i, "v" + i);
    }
    superProps.put(MixPanelConstants.RESERVED_KEY_1, "dropped");
    AnalyticsManager.INSTANCE.registerSuperProperties(superProps);
    HashMap<String, String> event = new HashMap<>();
    for (int i = 0; i < 5; i++) {
      event.put("key" + i, "e" + i);
    }
    HashMap<String, String> sent = AnalyticsManager.INSTANCE.buildSuperProperties(event);
    // at most 10 properties, super properties first, reserved keys never
    assertEquals(10, sent.size());
    assertTrue(sent.containsKey("super6"));
    assertTrue(!sent.containsKey(MixPanelConstants.RESERVED_KEY_1));
  }
}
