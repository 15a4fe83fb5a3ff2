package com.manageengine.ads.fw.i18n;

import java.util.ResourceBundle;

/**
 * Stand-in for the i18n framework's ADSResourceBundle, which this project does not have: the texts
 * of one bundle, where a key with no entry comes back as given.
 */
public class ADSResourceBundle {

  private final ResourceBundle bundle;

  public ADSResourceBundle(ResourceBundle bundle) {
    this.bundle = bundle;
  }

  public String getString(String key) {
    return bundle.containsKey(key) ? bundle.getString(key) : key;
  }
}
