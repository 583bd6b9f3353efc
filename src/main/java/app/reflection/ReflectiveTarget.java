package app.reflection;

import navigation.ReportNavigator;

// Instantiated by name from ReflectiveCaller
public class ReflectiveTarget extends ReportNavigator {}
