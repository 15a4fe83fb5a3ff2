package com.manageengine.ads.fw.i18n;

import java.util.ResourceBundle;

/**
 * Stand-in for the i18n framework's I18N, which this project does not have: it hands out the
 * application's one bundle, ApplicationResources.properties in the main resources.
 */
public final class I18N {

  private static final I18N INSTANCE = new I18N();

  private final ADSResourceBundle bundle = new ADSResourceBundle(ResourceBundle.getBundle("ApplicationResources"));

  private I18N() {
  }

  public static I18N getInstance() {
    return INSTANCE;
  }

  public ADSResourceBundle getBundle() {
    return bundle;
  }
}
