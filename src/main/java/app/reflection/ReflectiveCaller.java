/*
 * Opens a report screen by method name: it creates a fresh ReflectiveTarget by reflection and
 * calls the named public method on it with the stored activity and id. getParameterTypes and
 * getArguments must stay in the same order, because reflection matches the signature exactly as
 * (Activity, Long).
 */
package app.reflection;

import com.ixlevio.dashboard.activity.DashboardActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class ReflectiveCaller {
  public DashboardActivity activity;
  public Long id;

  public ReflectiveCaller(DashboardActivity activity,Long id) {
    this.activity = activity;
    this.id = id;
  }

  public void invokeMethod(String methodName) {
    try {
      Class<?> reportNavigatorClass = Class.forName(ReflectiveTarget.class.getName());
      Object reportNavigatorObjectInstance = reportNavigatorClass.newInstance();
      // getMethod also finds the open*Report methods ReflectiveTarget inherits from ReportNavigator.
      Method method = reportNavigatorClass.getMethod(methodName, getParameterTypes());
      method.invoke(reportNavigatorObjectInstance, getArguments());
    } catch (Exception e) {
      // Any failure, such as an unknown name or a method that throws, is only printed, and the
      // caller gets no signal that navigation failed.
      e.printStackTrace();
    }
  }

  /** Opens the report screen whose navigator method has this name. */
  public void navigate(String methodName) {
    invokeMethod(methodName);
  }

  public final Class[] getParameterTypes() {
    ArrayList<Class> paramsTypes = new ArrayList<>();
    // The navigator's methods take any Activity.
    paramsTypes.add(android.app.Activity.class);
    // This is the boxed Long, so a target method declared with a primitive long would not be
    // found.
    paramsTypes.add(Long.class);
    return toClassArray(paramsTypes);
  }

  public final Class[] toClassArray(ArrayList<Class> listOfClasses) {
    Class[] paramsClassArray = new Class[listOfClasses.size()];
    return listOfClasses.toArray(paramsClassArray);
  }

  public final Object[] getArguments() {
    ArrayList<Object> arguments = new ArrayList<>();
    arguments.add(activity);
    arguments.add(id);
    return arguments.toArray();
  }
}
