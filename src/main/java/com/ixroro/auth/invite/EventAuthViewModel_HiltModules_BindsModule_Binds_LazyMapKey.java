package com.ixroro.auth.invite;

// Keeps the view model type referenced under its lazy class map key name.
public final class EventAuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static EventAuthViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name; update it on any rename.
   */
  public static String lazyClassKeyName = "com.ixroro.auth.invite.EventAuthViewModel";
}
