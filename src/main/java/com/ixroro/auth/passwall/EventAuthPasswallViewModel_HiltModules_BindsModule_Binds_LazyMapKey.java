package com.ixroro.auth.passwall;

// Keeps the view model type referenced under its lazy class map key name.
public final class EventAuthPasswallViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static EventAuthPasswallViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name; update it on any rename.
   */
  public static String lazyClassKeyName = "com.ixroro.auth.passwall.EventAuthPasswallViewModel";
}
